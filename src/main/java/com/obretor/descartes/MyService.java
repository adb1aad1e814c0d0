package com.obretor.descartes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.obretor.descartes.common.Util;

/**
 * Started service that stays in the foreground for a delay, then opens the launch activity of the
 * given package and stops itself.
 */
public class MyService extends Service {
    private Handler handler = new Handler();
    private static long stopDelayed = 2000;// 延迟停止服务时间

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // "Delayed" is in milliseconds and defaults to 1000. It is static, so it replaces the 2000
        // initial value for all instances.
        stopDelayed = intent.getLongExtra("Delayed", 1000);
        final String packageName = intent.getStringExtra("PackageName");
        Util.LogInfo("服务挂起");
        if (android.os.Build.VERSION.SDK_INT < 18) {
            startForeground(520520, new Notification());
        } else {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(520520, notification(this));
        }
        // 延迟后拉起启动界面并停止服务
        handler.postDelayed(()->
        {
            // The "PackageName" extra must name a package that has a launch intent.
            startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
            Util.LogInfo("打印延迟回调");
            // Stops only when no later start is still waiting.
            stopSelf(startId);
        },stopDelayed);
        // Restarted after the system kills it with the same intent, until stopped for it.
        return START_REDELIVER_INTENT;
    }

    /** An empty notification; from Android 8 on it needs a channel. */
    static Notification notification(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 26) {
            return new Notification();
        }
        NotificationChannel channel = new NotificationChannel("MyService", "MyService", NotificationManager.IMPORTANCE_MIN);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return new Notification.Builder(context, channel.getId()).build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public MyService getMyService() {
            return MyService.this;
        }
    }


    public String getAuthorName() {
        return "example_author";
    }
}
