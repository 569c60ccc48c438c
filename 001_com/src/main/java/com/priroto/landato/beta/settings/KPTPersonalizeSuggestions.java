/*
 * Builds the personalized-suggestions preference screen and opens KPTATRListview when the ATR
 * settings entry is clicked. On each resume it enables or disables the ATR checkbox, Learn and My
 * Dictionary entries together. They are enabled only when the default shared preferences show the
 * core initialized at least once, no maintenance mode and no add-on install or uninstall in
 * progress, and getInstalledAddonsCount finds at least one add-on. The ATR settings entry itself
 * is never toggled.
 */
package com.priroto.landato.beta.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.priroto.landato.beta.R;
import com.priroto.landato.beta.packageinstaller.KPTDbAdapter;

import java.util.Map;

public class KPTPersonalizeSuggestions extends PreferenceActivity {
	
	private static final String MY_DICTIONARY_KEY = "my_dictionary";
	private static final String LEARN_KEY = "Learn";
	private static final String ATR_SETTINGS = "atr_settings";
	public static final String ATR_FEATURE = "atr_feature";
	private static final String TAG = "KPTPersonalizeSuggestions";
	private CheckBoxPreference mATRCheckBoxPreference;
	private Preference mATRSettings;
	private Preference mLearn;
	private Preference mMyDict;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs_personalsugg);
		// The preference XML must declare entries under these four keys, and ATR_FEATURE must be a
		// CheckBoxPreference or the cast fails.
		mATRCheckBoxPreference = (CheckBoxPreference) findPreference(ATR_FEATURE);
		mATRSettings = findPreference(ATR_SETTINGS);
		mLearn = findPreference(LEARN_KEY);
		mMyDict = findPreference(MY_DICTIONARY_KEY); 
		mATRSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(KPTPersonalizeSuggestions.this, KPTATRListview.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Returning false tells the framework the click was not consumed, so the
				// preference's default click handling still runs after the list is started.
				return false;
			}
			
		});
		mATRCheckBoxPreference.isChecked();


	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check runs in onResume rather than onCreate so the entries' state is refreshed each
		// time the user comes back, for example after an add-on install finishes. All four flags
		// default to false when absent.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isCoreMaintMode =  prefs.getBoolean("maintanence_mode",false);
		boolean isCoreInitializedAtleastOnce =  prefs.getBoolean("core_initialized",false);
		boolean isAddonBeingInstalled=prefs.getBoolean("package_install",false);
		boolean isAddonBeingUnInstalled=prefs.getBoolean("package_uninstall",false);
		int addonCount = getInstalledAddonsCount();
		// Example: core_initialized true, maintenance and both package flags false, but addonCount
		// 0, so all three entries are disabled.
		if( isCoreInitializedAtleastOnce && !isCoreMaintMode && !isAddonBeingInstalled && !isAddonBeingUnInstalled
			&& (addonCount>0)){
			mATRCheckBoxPreference.setEnabled(true);
			mMyDict.setEnabled(true);
			mLearn.setEnabled(true);
		}else{
			mATRCheckBoxPreference.setEnabled(false);
			mLearn.setEnabled(false);
			mMyDict.setEnabled(false);
		}
		
	}

    /**
     * Counts each key stored in the private "versionInfo" preferences as one add-on.
     */
    private int getInstalledAddonsCount(){
    	int count=0;
		SharedPreferences sPrefs = getSharedPreferences("versionInfo",Context.MODE_PRIVATE);
		Map<String, ?> installedAddonMap = sPrefs.getAll();
		count=installedAddonMap.size();
		// fall back to the add-on database when no version info is stored
		if(count==0){
		    // The adapter is opened and closed within this call, so no database handle outlives
		    // it.
		    KPTDbAdapter mDbAdapter = new KPTDbAdapter(this);
			mDbAdapter.open();
			count=mDbAdapter.getCount();
			mDbAdapter.close();
		}
		return count;
		
    }

}
