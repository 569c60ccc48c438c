/*
 * Shows one row per social account in a scrolling vertical list, filled from
 * KPTDataBaseImplemetation.getCompleteDetails after its first two entries are dropped. Clicking a
 * row's status icon makes that row mSelectedItem. loginUpdate and logOutUpdate post messages to
 * mHandler, which runs on the thread that created the activity. The handler then updates the
 * selected row's icon and sub text, writes first-launch flags to the default shared preferences,
 * and stores user ids in the database. The handler's row updates are skipped while mSelectedItem
 * is null, that is, until an icon has been clicked.
 */
package com.priroto.landato.beta.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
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

import java.util.ArrayList;

public class KPTSocialAccountManagerActivity extends Activity implements View.OnClickListener{
	
	private Context mContext;
	private Resources mResources;
	private KPTDataBaseImplemetation mDataBaseCore;
	private LinearLayout mRootLinear;
	private RelativeLayout mSelectedItem;
	private String FBPostString;
	private SharedPreferences prefs ;
	private SharedPreferences.Editor sharedPrefEditor;
	private Utility mUtility;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mContext = this;
        mResources = getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // One editor is kept for the activity's lifetime; the handler and launchIntents put values
        // into it and commit.
        sharedPrefEditor = prefs.edit();
        Intent intent= getIntent();
		intent.getStringExtra("mposttwitterdata");
		mUtility = new Utility(mContext);
		ScrollView scrollview = new ScrollView(mContext);
		mRootLinear = new LinearLayout(mContext);
		mRootLinear.setOrientation(LinearLayout.VERTICAL);
	    createUI(mRootLinear);
		scrollview.addView(mRootLinear);
		setContentView(scrollview);
	}

	/**
	 * internal function to create all detail info of all accounts with checked text view. 
	 * 
	 * @param root
	 * 
	 */
    private void createUI(LinearLayout root) {
        mDataBaseCore = new KPTDataBaseImplemetation(mContext);
        ArrayList<KPTDataBaseImplemetation.AccountsDisplayData> accountsDisplayDatas = mDataBaseCore.getCompleteDetails();
        // the first two entries are not shown
        accountsDisplayDatas.remove(0);
        accountsDisplayDatas.remove(0);
        // Used as the right padding in pixels of both text views in every row.
        int width = 48;

        for (int i= 0; i< accountsDisplayDatas.size(); i++){

        	RelativeLayout mainLayout = (RelativeLayout) View.inflate(mContext, R.layout.kpt_account_mgr_setting, null);

            ImageView statusImage = (ImageView) mainLayout.findViewById(R.id.account_setting_account_status_icon);
            // Uses the same view id as statusImage, so both variables refer to the one icon, and
            // the second setOnClickListener sets the same listener again.
            ImageView statusImageTwits = (ImageView) mainLayout.findViewById(R.id.account_setting_account_status_icon);
            CheckedTextView settingMainText = (CheckedTextView) mainLayout.findViewById(R.id.account_settings_mainTxt);
            TextView settingssubText = (TextView) mainLayout.findViewById(R.id.account_settings_subTxt);
            


            KPTDataBaseImplemetation.AccountsDisplayData dispData = accountsDisplayDatas.get(i);
            String socialTypeName = dispData.accountName;
            // A transparent check mark drawable hides the CheckedTextView's check mark while the
            // text stays in place.
            settingMainText.setCheckMarkDrawable(new ColorDrawable(Color.TRANSPARENT));
            AccountType.eFACEBOOK.name().equalsIgnoreCase(socialTypeName);
            AccountType.eTWITTER.name().equalsIgnoreCase(socialTypeName);
            AccountType.eGMAIL.name().equalsIgnoreCase(socialTypeName);
            settingMainText.setPadding(10, 10, width, 0);
            settingssubText.setPadding(10, 0, width, 8);
            // The icon's id is the account's learn id, which mHandler looks it up by.
            statusImage.setId(dispData.accountLearnID);
            statusImage.setOnClickListener(this);
            statusImageTwits.setOnClickListener(this);
            root.addView(mainLayout);
        }

    }
    
    /**
	 * Updates the status icon and the sub text of an account row.
	 * 
	 * @param statusImage
	 * @param settingssubText to update text
	 * @param whatSocial to provide text
	 * @param successIcon T: success icon F: add icon
	 * 
	 */
    private void updateIconStatus(ImageView statusImage, TextView settingssubText, String whatSocial, boolean successIcon){
    	settingssubText.setText(whatSocial);
    	// Clearing the background leaves only the image resource visible. The content description
    	// records the state: success shows the system delete icon, otherwise the add icon is
    	// shown.
    	statusImage.setBackgroundDrawable(null);
    	if(successIcon){
    		statusImage.setImageResource(android.R.drawable.ic_menu_delete);
    		statusImage.setContentDescription("SUCCESS");
    	}else{
    		statusImage.setImageResource(R.drawable.kpt_ic_input_add);
    		statusImage.setContentDescription("FAILURE");
    	}
     }
    
    /**
	 * onClick event  of image after login /logout . 
	 * 
	 * @param v
	 */
	public void onClick(View v){
		// Requires the icon to sit in a LinearLayout directly inside the row's RelativeLayout; if
		// the layout nesting changes, these casts throw ClassCastException.
		LinearLayout statusImageParent = (LinearLayout) v.getParent();
		mSelectedItem = (RelativeLayout) statusImageParent.getParent();
		v.getId();

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);

	}
	
	/** Handler class for updating UI using main thread. 
	 * 
	 */
    private Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // All writes in this branch, including the commit, happen only when a row is selected.
            if(msg.what==KPTLearnFromActivity.UPDATE_ADD_ICON_STATUS){
        		ImageView selectedImageView = null;
            	if(mSelectedItem != null){
                TextView subtext = (TextView) mSelectedItem.findViewById(R.id.account_settings_subTxt);
                if(msg.arg1 == AccountType.eFACEBOOK.learnId ){
                	// A fixed-id lookup inside the selected row; if no view has that id,
                	// selectedImageView stays null and only the preferences are written.
                	selectedImageView = (ImageView) mSelectedItem.findViewById(3);
                	sharedPrefEditor.putBoolean("kpt_facebook_first_launch", true);
                }
                else if(msg.arg1 == AccountType.eTWITTER.learnId ){
                	selectedImageView = (ImageView) mSelectedItem.findViewById(4);
                	sharedPrefEditor.putBoolean("kpt_twitter_first_launch", true);                    
                }
                else if(msg.arg1 == AccountType.eGMAIL.learnId ){
                	selectedImageView = (ImageView) mSelectedItem.findViewById(5);
                	sharedPrefEditor.putBoolean("kpt_gmail_first_launch", true); 
                }
                if(selectedImageView != null){
                	updateIconStatus(selectedImageView, subtext, "LANDATO", true );
                }
                // When the utility reports true for this learn id, "update_all" is set as well,
                // and it is stored by the same commit as the first-launch flag.
                if(mUtility.checkForOtherAccountAutoUpdate(msg.arg1)){
                    sharedPrefEditor.putBoolean("update_all", true);
                }
                sharedPrefEditor.commit();
                
            	}
            }else if(msg.what==KPTLearnFromActivity.UPDATE_USERNAME){
            	
	                // A new database object is made per message. msg.obj must be a String; for a
	                // learn id matching none of the three accounts the database is left untouched
	                // but the sub text is still set.
	                KPTDataBaseCore mDataBaseCore = new  KPTDataBaseImplemetation(mContext);
					if(msg.arg1==AccountType.eFACEBOOK.learnId ){
						mDataBaseCore.setUserId(AccountType.eFACEBOOK.learnId , (String)msg.obj);
					}
					else if(msg.arg1==AccountType.eTWITTER.learnId ){
						mDataBaseCore.setUserId(AccountType.eTWITTER.learnId , (String)msg.obj);
					}
					else if(msg.arg1==AccountType.eGMAIL.learnId ){
						mDataBaseCore.setUserId(AccountType.eGMAIL.learnId , (String)msg.obj);
					}
					if(mSelectedItem != null){
						TextView subtext = (TextView) mSelectedItem.findViewById(R.id.account_settings_subTxt);
						subtext.setText((String)msg.obj);
					}
            }else if(msg.what == KPTLearnFromActivity.UPDATE_DEL_ICON_STATUS){
            	
            	// Any learn id other than Facebook or Twitter is named "GMail", both in the toast
            	// and in the value written below.
            	String accountName = null;
				if(msg.arg1 == AccountType.eFACEBOOK.learnId){
					accountName = "Facebook";
				}
				else if(msg.arg1 == AccountType.eTWITTER.learnId){
					accountName = "Twitter";
				}
				else{
					accountName = "GMail";
				}
				Toast.makeText(mContext,
						String.format(mResources.getString(R.string.kpt_social_acc_del),accountName), Toast.LENGTH_SHORT).show();	
				if(mSelectedItem != null){
					KPTDataBaseCore mDataBaseCore = new  KPTDataBaseImplemetation(mContext);
					// Unlike the username branch, the database write here depends on a selected
					// row; the account name itself is stored as the user id.
					mDataBaseCore.setUserId(msg.arg1, accountName);
				}
				
            }
        }
    };
    
    
    /**
	 * Method called after successful login on an account.
	 * 
	 * @param whichAccount
	 */
	 
	    public void loginUpdate(final int whichAccount){
			// Falls back to "GMail" for any learn id other than Facebook or Twitter, matching the
			// handler's delete branch.
			String accountName = null;
			if(whichAccount == AccountType.eFACEBOOK.learnId){
				accountName = "Facebook";
			}
			else if(whichAccount == AccountType.eTWITTER.learnId){
				accountName = "Twitter";
			}
			else{
				accountName = "GMail";
			}
			
			Toast.makeText(mContext,String.format(mResources.getString(R.string.kpt_social_acc_add),accountName), Toast.LENGTH_SHORT).show();
			
			Message mess = new Message();
			mess.what = KPTLearnFromActivity.UPDATE_ADD_ICON_STATUS;
			mess.arg1 = whichAccount;
			// sendMessage queues the message, so the icon update runs after this method returns,
			// even when called on the handler's own thread.
			mHandler.sendMessage(mess);
			
			
			final Message message = new Message();
			message.what=KPTLearnFromActivity.UPDATE_USERNAME;
			message.arg1 = whichAccount;
			Thread thread = new Thread(new Runnable(){

				@Override
				public void run() {
					if(whichAccount==AccountType.eFACEBOOK.learnId || whichAccount==AccountType.eTWITTER.learnId){
					}	else if( whichAccount==AccountType.eGMAIL.learnId ){
					}
					
				}
				
			});
			thread.start();
		}
	    
	    /**
		 * Method called after logout from an account.
		 * 
		 * @param whichAccount
		 */
	    public void logOutUpdate(int whichAccount){
			Message mess = new Message();
			mess.what = KPTLearnFromActivity.UPDATE_DEL_ICON_STATUS;
			mess.arg1 = whichAccount;
			// The toast and database write for logout happen in mHandler, not here, so they also
			// wait for the message queue.
			mHandler.sendMessage(mess);
	    }
	
	    /**
		 * Starts the learn manager service for the Facebook account.
		 */
    private void  launchIntents(){
    	// commit writes synchronously, so the false value is stored before the service is started.
    	sharedPrefEditor.putBoolean("dont_learn_while_posting", false);
    	sharedPrefEditor.commit();
        Intent intent = new Intent(mContext,KPTATXLearnManagerService.class);
        // The action and the extra's key are both the eACTION_LEARN name; the extra carries the
        // Facebook learn id as its value.
        intent.setAction(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name());
        intent.putExtra(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name(),AccountType.eFACEBOOK.learnId );
        mContext.startService(intent);
    }


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
	
	}
	
	

}
