/*
 * Takes its PurchaseUnionBean by removing the sticky EventBus event, so each posted bean serves
 * one screen. If none was posted, it finishes at once. The list shows the main channel first and
 * then each union channel's name, so position 0 is the main channel.
 */
package com.dalvevo.tw.pay.union;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvevo.common.pay.bean.ChannelMenusResult;
import com.dalvevo.tw.R;
import com.dalvevo.tw.pay.union.bean.PurchaseUnionBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay-union chooser: lists the main channel and each channel of the union. The one tapped goes
 * on through onNext; leaving without a choice ends the purchase through onFinish.
 */
public class PurchaseUnionActivity extends Activity {
    private PurchaseUnionBean bean;
    private boolean chosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_tw_pay_activity_union);
        bean = EventBus.getDefault().removeStickyEvent(PurchaseUnionBean.class);
        // With no bean, onDestroy skips onFinish too, because it checks bean first.
        if (bean == null) {
            finish();
            return;
        }
        final List<String> channels = new ArrayList<>();
        channels.add(bean.getMainChannel());
        if (bean.getChannelBeanList() != null) {
            for (ChannelMenusResult.ChannelBean channel : bean.getChannelBeanList()) {
                channels.add(channel.getChannel());
            }
        }
        ListView list = findViewById(R.id.e_tw_pay_union_channels);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, channels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Set before finish, so onDestroy knows a channel was picked and does not also call
            // onFinish.
            chosen = true;
            finish();
            // The name is passed on, not the position: with the main channel plus two union
            // channels, position 2 passes the second union channel.
            bean.getPurchaseNextCallback().onNext(channels.get(position));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bean != null && !chosen) {
            bean.getPurchaseNextCallback().onFinish();
        }
    }
}
