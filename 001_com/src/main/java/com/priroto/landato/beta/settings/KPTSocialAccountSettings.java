/*
 * Shows and edits the learning settings of one account, chosen by the "account_id" intent extra,
 * as one row per title in a string array inside a ScrollView. onCreate reads the account's
 * learning flag from the default shared preferences, builds a looping status animation and fills
 * rootLinear through createUI. Later code finds rows only by their position in rootLinear and by a
 * view id equal to that position: row 0 starts learning, row 1 toggles auto-update, and any other
 * row opens the cycle dialog, so onClick, displayDialog and mHandler all rely on createUI's order.
 * A preference listener, registered in onCreate and removed in onDestroy, watches the account's
 * learning key and, when it turns false, asks mHandler to stop the animation. Toggles and cycle
 * choices are written to the database before Utility reschedules the account's alarm.
 */
package com.priroto.landato.beta.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priroto.landato.beta.R;
import com.priroto.landato.beta.database.KPTDataBaseCore;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;
import com.priroto.landato.beta.util.AccountType;
import com.priroto.landato.beta.util.Utility;

public class KPTSocialAccountSettings extends Activity implements
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    /**
     * Tag for the class
     */
    private String TAG = "KPTSocialAccountSettings";

    /**
     * Animation shown on the status icon while learning is running
     */
    private AnimationDrawable animation;

    /**
     * Context instance variable
     */
    private Context mContext;

    /**
     * Account id passed in the launching intent
     */
    private int accountID;

    /**
     * Boolean value for is running in each account
     */
    private boolean mIsLearning;

    /**
     * Database instance variable. Used to modify the data of each
     * account
     */
    private KPTDataBaseCore mDataBaseCore;

    /**
     * Root linear layout for the activity
     */
    private LinearLayout rootLinear;

    /**
     * KPTutility class instance
     */
    private Utility mUtility;

    /**
     * arrays for storing update-cycles	
     */
    private String[] mUpdateCycles;

    public static final int APP_BASED_SUGGGESTIONS = 0;

    /**
     * ID for the SMS account
     */
    public static final int SMS_ID = 1;

    /**
     * ID for the phone book account
     */
    public static final int PHONEBOOK_ID = 2;

    /**
     * ID for the Facebook account
     */
    public static final int FACEBOOK_ID = 3;

    /**
     * ID for the Twitter account
     */
    public static final int TWITTER_ID = 4;

    /**
     * ID for the Gmail account
     */
    public static final int GMAIL_ID = 5;

    /**
     * ID for importing a dictionary
     */
    public static final int IMPORT_DICTIONARY_ID = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no case in the switch below, so mIsLearning stays
        // false and the default title is kept.
        accountID = intent.getIntExtra("account_id", 0);
        mContext = this;

        mDataBaseCore = new KPTDataBaseImplemetation(mContext);
        mUtility = new Utility(mContext);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The listener must be registered before the "update_all" write below, so that write also
        // reaches onSharedPreferenceChanged, which ignores it because the key matches no account
        // key.
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Only these two ids read a learning flag and set a title; any other account starts with
        // mIsLearning false, so its status icon is never animated on open.
        switch (accountID) {
            case SMS_ID:
                mIsLearning = prefs.getBoolean("learning_sms", false);
                setTitle(getResources().getString(R.string.kpt_account_type_sms));
                break;
            case PHONEBOOK_ID:
                mIsLearning = prefs.getBoolean("learning_phone", false);
                setTitle(getResources().getString(R.string.kpt_account_type_phone));
                break;
        }

        // Six frames of 100 ms each make one 600 ms cycle, and setOneShot(false) repeats it until
        // stop() is called in mHandler.
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress1), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress2), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress3), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress4), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress5), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress6), 100);
        animation.setOneShot(false);

        // Index 0 is the label shown for the weekly duration and index 1 for any other stored
        // value; createUI and displayDialog both depend on this order.
        mUpdateCycles = getResources().getStringArray(R.array.kpt_auto_update_cycle);

        // When the database reports false, "update_all" is set to true, and commit writes it
        // before the UI is built.
        if (!mDataBaseCore.getAtleastOneAccountsFirstLaunch()) {
            SharedPreferences.Editor sharedPrefEditor = prefs.edit();
            sharedPrefEditor.putBoolean("update_all", true);
            sharedPrefEditor.commit();
        }

        // rootLinear is kept in a field because onClick, displayDialog and mHandler reach its rows
        // by index after creation.
        ScrollView scrollView = new ScrollView(mContext);
        rootLinear = new LinearLayout(mContext);
        rootLinear.setOrientation(LinearLayout.VERTICAL);
        createUI(rootLinear, accountID);
        scrollView.addView(rootLinear);
        setContentView(scrollView);
    }

    /**
     * This method creates the account settings linear layout.
     * 
     * @param root the root linear layout to refresh the data
     * @param acctId the account type account to modify the settings of
     *            perticular account
     */
    @SuppressWarnings("deprecation")
    private void createUI(LinearLayout root, int acctId) {
        String[] settingTitles = getResources().getStringArray(R.array.kpt_learn_from_settings);
        // The account's display data is read once here and used for rows 1 and 2; later changes
        // are written straight into the views rather than rebuilding the list.
        KPTDataBaseImplemetation.AccountsDisplayData accountsDisplayDatas = mDataBaseCore
                .getValuesOfAccountType(acctId);
        for (int i = 0; i < settingTitles.length; i++) {
            // Each row is inflated with no parent and is added to root only at the end of the
            // pass, so child index i always equals the loop index.
            RelativeLayout mainLayout = (RelativeLayout)View.inflate(mContext, R.layout.kpt_account_settings, null);

            ImageView statusImage = (ImageView)mainLayout.findViewById(R.id.account_setting_account_status_icon);
            CheckedTextView settingMainText = (CheckedTextView)mainLayout.findViewById(R.id.account_settings_mainTxt);
            TextView settingssubText =
                    (TextView)mainLayout.findViewById(R.id.account_settings_subTxt);
            // Only row 1 keeps a visible check mark; every other row gets a transparent check
            // drawable, so it reads as plain text.
            if (i != 1) {
                settingMainText.setCheckMarkDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            settingMainText.setText(settingTitles[i]);
            if (i == 0) {
                boolean autoupdate = mDataBaseCore.getAutoUpdateStatus(accountID);
                // While learning, the animation becomes the icon background. Any pending post of
                // it is removed first, so the drawable is not posted twice, and posting it starts
                // the frame loop from the view's queue.
                if (mIsLearning) {
                    statusImage.setBackgroundDrawable(animation);
                    if ((statusImage.getBackground() instanceof AnimationDrawable)
                            && ((AnimationDrawable)statusImage.getBackground()).isRunning()) {
                        statusImage.removeCallbacks(animation);
                    }
                    statusImage.post(animation);
                } else if (autoupdate) {
                    statusImage.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.kpt_progress1));
                } else {
                    statusImage.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.kpt_ic_popup_sync_1));
                }
                // SMS and phone accounts get a fixed label as subtitle, and every other account
                // shows the user id stored in the database.
                if (acctId == AccountType.eSENT_SMS.learnId) {
              		settingssubText.setText(getResources().getString(
							R.string.kpt_account_type_sms));
				} else if (acctId == AccountType.ePHONE.learnId) {
					settingssubText.setText(getResources().getString(
							R.string.kpt_account_type_phone));
				} else {
					settingssubText.setText(mDataBaseCore.getUserID(acctId));
				}
                settingMainText.setPadding(10, 10, 100, 0);
                settingssubText.setPadding(10, 0, 100, 8);
            } else if (i == 1) {
                settingMainText.setChecked(accountsDisplayDatas.autoUpdateEnable);
                String currentCycle = "";
                // A stored weekly value shows mUpdateCycles[0]; monthly or any other value shows
                // mUpdateCycles[1].
                int cycleValue = accountsDisplayDatas.autoUpdateCycleValue;
                if (cycleValue == AccountType.AutoUpdateDuration.eWEEKLY.time) {
                    currentCycle = mUpdateCycles[0];
                } else {
                    currentCycle = mUpdateCycles[1];
                }
                settingssubText.setText(currentCycle);
                // The toggle row has no status icon, so its image view is removed from layout.
                statusImage.setVisibility(View.GONE);
            } else {
                // The cycle row is drawn in the disabled colour while auto-update is off, and
                // onClick recolours it whenever row 1 is toggled.
                if (!accountsDisplayDatas.autoUpdateEnable) {
                    settingMainText.setTextColor(getResources().getColor(
                            R.color.kpt_auto_update_frequence_color_disable));
                }
                settingssubText.setText(" ");
                statusImage.setBackgroundResource(R.drawable.kpt_ic_menu_more);
                settingMainText.setPadding(10, 10, 100, 0);
                settingssubText.setPadding(10, 0, 100, 8);
            }
            // Setting the id to the loop index is what lets onClick tell the rows apart with
            // v.getId().
            mainLayout.setId(i);
            mainLayout.setOnClickListener(this);
            root.addView(mainLayout);
        }
    }

    /**
     * getting the data for particular account Calling method for Dialog and
     * Spinner
     */
    private void displayDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.kpt_cycle));
        // The preselected item follows the same mapping as createUI: weekly selects 0, anything
        // else selects 1.
        int val = 0;
        KPTDataBaseImplemetation.AccountsDisplayData accountsDisplayDatas = mDataBaseCore
                .getValuesOfAccountType(accountID);
        int cycleValue = accountsDisplayDatas.autoUpdateCycleValue;
        if (cycleValue == AccountType.AutoUpdateDuration.eWEEKLY.time) {
            val = 0;
        } else {
            val = 1;
        }
        builder.setInverseBackgroundForced(true);
        // There is no confirm button: choosing an item stores it, reschedules the alarm and closes
        // the dialog at once.
        builder.setSingleChoiceItems(R.array.kpt_auto_update_cycle, val,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String msg;
                        int selectedItem;
                        // Item 0 stores the weekly duration and any other item stores monthly,
                        // matching the array order used in createUI.
                        if (which == 0) {
                            msg = mUpdateCycles[0];
                            selectedItem = AccountType.AutoUpdateDuration.eWEEKLY.time;
                        } else {
                            selectedItem = AccountType.AutoUpdateDuration.eMONTHLY.time;
                            msg = mUpdateCycles[1];
                        }
                        // The duration is stored before setAlarmService is called with the
                        // database, so the alarm is set from the value just chosen.
                        mDataBaseCore.setAutoUpdateDuration(accountID, selectedItem);
                        setAlarmFromSpinner(accountID);
                        // Row 1's subtitle is updated in place with the chosen label, so it
                        // matches the stored cycle without rebuilding the list.
                        View cycleView = rootLinear.getChildAt(1);
                        ((TextView)cycleView.findViewById(R.id.account_settings_subTxt)).setText(msg);
                        dialog.dismiss();
                    }
                });
        // Cancel has an empty listener, so the dialog closes and nothing is stored.
        builder.setNegativeButton(R.string.kpt_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }

        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Reschedules the account's alarm at the cycle just stored.
     */
    private void setAlarmFromSpinner(int accountID) {
        mUtility.setAlarmService(accountID, mDataBaseCore);
    }

    /**
     * Stores the account's auto-update status, then sets or cancels its alarm to match.
     */
    private void setAlarm(int accountID, boolean check) {
        mDataBaseCore.setAutoUpdateStatus(accountID, check);
        mUtility.setAlarmService(accountID, mDataBaseCore);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Account ids map to their learning keys, and any other account, including Gmail, falls
        // back to "Gmail". For example, an SMS account whose "learning_sms" becomes false sends
        // the stop message, while a change to "update_all" is ignored.
        String accountType = "Gmail";
        if (accountID == AccountType.eSENT_SMS.learnId) {
            accountType = "learning_sms";
        } else if (accountID == AccountType.ePHONE.learnId) {
            accountType = "learning_phone";
        } else if (accountID == AccountType.eTWITTER.learnId) {
            accountType = "learning_twitter";
        } else if (accountID == AccountType.eFACEBOOK.learnId) {
            accountType = "learning_facebook";
        }
        if (accountType.equalsIgnoreCase(key)) {
            boolean isLearning = sharedPreferences.getBoolean(key, false);
            // Only a change to false acts here; a learning flag turning true does not start the
            // animation from this listener.
            if (!isLearning) {
                // Sending a message instead of touching views directly means the icon reset runs
                // on the thread the handler was created on, the one that built this activity.
                mHandler.sendEmptyMessage(KPTLearnFromActivity.UPDATE_STOP_ANIMATION);
            }
        }
    }

    /**
     * Handler that resets the status icon once learning has stopped
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == KPTLearnFromActivity.UPDATE_STOP_ANIMATION) {
                try {
                    // Row 0 holds the status icon, so this depends on createUI having added that
                    // row first.
                    RelativeLayout layout = (RelativeLayout)rootLinear.getChildAt(0);
                    ImageView imageView =
                            (ImageView)layout.findViewById(R.id.account_setting_account_status_icon);
                    if (imageView != null) {
                        // The animation field always holds the drawable last shown, since onClick
                        // replaces it before displaying a new one.
                        animation.stop();
                        imageView.clearAnimation();
                        // The background is cleared and the still icon is set as the image, chosen
                        // by the stored auto-update status as in createUI.
                        imageView.setBackgroundDrawable(null);
                        boolean autoupdate = mDataBaseCore.getAutoUpdateStatus(accountID);
                        if (autoupdate) {
                            imageView.setImageResource(R.drawable.kpt_progress1);
                        } else {
                            imageView.setImageResource(R.drawable.kpt_ic_popup_sync_1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == 0) {
            // Learning starts only when no animation is running, which blocks a second start
            // during a run, and never for Facebook, Twitter or Gmail accounts.
            if (!animation.isRunning() && accountID != AccountType.eFACEBOOK.learnId
                    && accountID != AccountType.eTWITTER.learnId && accountID != AccountType.eGMAIL.learnId) {
                // Both the action and the extra key are the learn action's enum name, and the
                // extra carries the account id.
                Intent serviceIntent = new Intent(mContext, KPTATXLearnManagerService.class);
                serviceIntent.setAction(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name());
                serviceIntent.putExtra(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name(),
                        accountID);
                startService(serviceIntent);
                RelativeLayout layout = (RelativeLayout)rootLinear.getChildAt(0);
                ImageView imageView =
                        (ImageView)layout.findViewById(R.id.account_setting_account_status_icon);
                // The new drawable replaces the animation field, so the isRunning() check above and
                // animation.stop() in mHandler act on the one shown.
                animation = new AnimationDrawable();
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress1), 100);
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress2), 100);
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress3), 100);
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress4), 100);
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress5), 100);
                animation.addFrame(getResources().getDrawable(R.drawable.kpt_progress6), 100);
                animation.setOneShot(false);
                // Both background and image are cleared, so a still icon set earlier with
                // setImageResource cannot draw over the new animation.
                imageView.setBackgroundDrawable(null);
                imageView.setImageDrawable(null);
                imageView.setBackgroundDrawable(animation);
                imageView.post(animation);
            }
        } else if (viewId == 1) {
            // v is the whole row. toggle() flips the check before isChecked() is read, so the
            // branch follows the new state: unchecked, then clicked, becomes checked, so the cycle
            // row is enabled and setAlarm is called with true.
            CheckedTextView checkedTextView =
                    (CheckedTextView)v.findViewById(R.id.account_settings_mainTxt);
            checkedTextView.toggle();
            RelativeLayout frequenaceTextBeforeselect = (RelativeLayout)rootLinear.getChildAt(2);
            CheckedTextView mainTextBeforeselect =
                    (CheckedTextView)frequenaceTextBeforeselect
                            .findViewById(R.id.account_settings_mainTxt);
            if (checkedTextView.isChecked()) {
                mainTextBeforeselect.setTextColor(getResources().getColor(
                        R.color.kpt_auto_update_frequence_color_enable));
                RelativeLayout layout = (RelativeLayout)rootLinear.getChildAt(0);
                ImageView imageView =
                        (ImageView)layout.findViewById(R.id.account_setting_account_status_icon);
                // The still icon replaces the current one only when no learning animation is
                // running, while the stored status and alarm are updated in either case.
                if (!(imageView.getBackground() instanceof AnimationDrawable)
                        || !((AnimationDrawable)imageView.getBackground()).isRunning()) {
                    imageView.setBackgroundDrawable(null);
                    imageView.setImageResource(R.drawable.kpt_progress1);
                }
                setAlarm(accountID, true);
            } else {
                mainTextBeforeselect.setTextColor(getResources().getColor(
                        R.color.kpt_auto_update_frequence_color_disable));
                RelativeLayout layout = (RelativeLayout)rootLinear.getChildAt(0);
                ImageView imageView =
                        (ImageView)layout.findViewById(R.id.account_setting_account_status_icon);
                if (!(imageView.getBackground() instanceof AnimationDrawable)
                        || !((AnimationDrawable)imageView.getBackground()).isRunning()) {
                    imageView.setBackgroundDrawable(null);
                    imageView.setImageResource(R.drawable.kpt_ic_popup_sync_1);
                }
                setAlarm(accountID, false);
            }
        } else {
            // Any row after the toggle opens the cycle dialog, but only while row 1 is checked, so
            // the cycle cannot be changed with auto-update off.
            RelativeLayout autoUpdateRow = (RelativeLayout)rootLinear.getChildAt(1);
            CheckedTextView mainTextBeforeselect =
                    (CheckedTextView)autoUpdateRow
                            .findViewById(R.id.account_settings_mainTxt);
            if (mainTextBeforeselect.isChecked()) {
                displayDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the listener registered in onCreate, so preference changes no longer reach
        // this activity once it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(mContext).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Shows the no-network message as a short toast.
     */
    private void postToast() {
        Toast.makeText(mContext, getResources().getString(R.string.kpt_no_network_connectivity),
                Toast.LENGTH_SHORT).show();
    }
}
