package de.almetix.go;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrorix.ad.RalrorixAdsManager;

public class AlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.alarm.action.PUSH".equals(intent.getAction())){
			RalrorixAdsManager.getInstance().receivePushMessage(context, true);
		}
	}}
