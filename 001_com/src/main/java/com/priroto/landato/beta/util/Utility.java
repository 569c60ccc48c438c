package com.priroto.landato.beta.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.priroto.landato.beta.database.KPTDataBaseCore;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation.AccountsDisplayData;
import com.priroto.landato.beta.settings.KPTATXLearnManagerService;

/**
 * Auto-update of the learning accounts: the alarm that starts the learn manager service for an
 * account at its stored cycle.
 */
public class Utility {

	private Context mContext;

	public Utility(Context context) {
		mContext = context;
	}

	/**
	 * While the account's auto-update is on, sets a repeating alarm every stored cycle (in days)
	 * that starts the learn manager service for it; while it is off, cancels that alarm.
	 */
	public void setAlarmService(int learnId, KPTDataBaseCore dataBaseCore) {
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mContext, KPTATXLearnManagerService.class);
		intent.setAction(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name());
		intent.putExtra(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name(), learnId);
		// The learn id is the request code, so each account has its own alarm.
		PendingIntent pendingIntent = PendingIntent.getService(mContext, learnId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (dataBaseCore.getAutoUpdateStatus(learnId)) {
			long cycle = dataBaseCore.getAutoUpdateDuration(learnId) * AlarmManager.INTERVAL_DAY;
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + cycle, cycle, pendingIntent);
		} else {
			alarmManager.cancel(pendingIntent);
		}
	}

	/** Turns auto-update on, with its alarm, for each account the menu looks at. */
	public void menuAutoUpdateEnable(KPTDataBaseCore dataBaseCore) {
		setMenuAutoUpdate(dataBaseCore, true);
	}

	/** Turns auto-update off, cancelling its alarm, for each account the menu looks at. */
	public void menuAutoUpdateDisable(KPTDataBaseCore dataBaseCore) {
		setMenuAutoUpdate(dataBaseCore, false);
	}

	/** The menu looks at the accounts with ids 1 to 4 that are past their first fetch. */
	private void setMenuAutoUpdate(KPTDataBaseCore dataBaseCore, boolean status) {
		for (AccountsDisplayData account : dataBaseCore.getCompleteDetails()) {
			int learnId = account.accountLearnID;
			if (learnId <= 4 && !dataBaseCore.getFirstTimeCheck(learnId)) {
				dataBaseCore.setAutoUpdateStatus(learnId, status);
				setAlarmService(learnId, dataBaseCore);
			}
		}
	}

	/** Whether any account other than the given one has auto-update on. */
	public boolean checkForOtherAccountAutoUpdate(int learnId) {
		for (AccountsDisplayData account : new KPTDataBaseImplemetation(mContext).getCompleteDetails()) {
			if (account.accountLearnID != learnId && account.autoUpdateEnable) {
				return true;
			}
		}
		return false;
	}
}
