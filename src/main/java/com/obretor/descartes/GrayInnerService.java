package com.obretor.descartes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MyService: takes the same foreground id, then leaves the foreground and stops, which
 * takes the notification away while MyService stays in the foreground.
 */
public class GrayInnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(520520, MyService.notification(this));
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
