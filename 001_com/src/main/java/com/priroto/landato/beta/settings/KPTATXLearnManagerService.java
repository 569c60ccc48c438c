/*
 * Collects text kept on the device, such as sent SMS bodies and contact details, and passes it to
 * the core engine's learning. onStartCommand accepts learn requests only while the
 * "kpt_ime_running" preference is true, and it queues each account type once. runLearn then starts
 * a LearnAsyncTask, which reads the source into the shared mLearningBuffer off the main thread.
 * saveToCore brackets the learn call with maintenance flags, both in shared preferences and on the
 * engine. When a task ends it starts the next queued type, and once the queue is empty
 * checkSelfKill stops the service. A set of date helpers turns timestamp strings into Date values,
 * and several of them write into the one shared mCalendar.
 */
package com.priroto.landato.beta.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.priroto.landato.beta.R;
import com.priroto.landato.beta.core.coreservice.KPTCoreEngine;
import com.priroto.landato.beta.core.coreservice.KPTCoreServiceHandler;
import com.priroto.landato.beta.database.KPTDataBaseCore;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;
import com.priroto.landato.beta.util.AccountType;
import com.priroto.landato.beta.util.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.TimeZone;

/**
 * This service acts as an intermediate between the KPT IME and the Learn
 * activities. It enqueues learn and post requests and performs the
 * appropriate IO operations asynchronously, so that requests do not block
 * the UI.
 */
public class KPTATXLearnManagerService extends Service implements OnSharedPreferenceChangeListener {

    /**
     * The names are compared with the intent action string in onStartCommand, and the same string
     * is the extras key that carries the account type.
     */
    public static enum KPTManagerServiceAction {
        eACTION_LEARN,
        eACTION_POST,
        eACTION_SUSPEND 
    }

    public static final String MPOSTFBDATA = "mpostfbdata";

    public static final String MPOSTTWITTERDATA = "mposttwitterdata";

    private boolean mSuspendFB ;

    private boolean mSuspendTwitter ;

    private boolean mSuspendGmail ;

    private KPTDataBaseCore mDataBaseCore;

    private Context mContext;

    KPTCoreEngine mCoreEngine;

    private LearnAsyncTask mLearnAsyncTask;

    private PostAsyncTask mPostAsyncTask;

    /**
     * Shared by the contact and SMS readers and by saveToCore. Each reader appends
     * newline-terminated entries, and doInBackground sets it back to null after saving, so every
     * learning run starts from an empty buffer.
     */
    private volatile StringBuffer mLearningBuffer;

    /**
     * Account types waiting to post. PostAsyncTask removes one entry per run in onPreExecute and
     * starts a new task while entries remain.
     */
    private Queue<Integer> mQueueForPost; 

    /**
     * Account types waiting to be learned. onStartCommand refuses a type that is already present,
     * and LearnAsyncTask.onPreExecute removes SMS and phone entries before their work starts.
     */
    private Queue<Integer> mQueueForLearn; 

    private boolean mShouldCheckTimeStamp = false;

    /**
     * True from a post task's onPreExecute until a post task finds the queue empty. checkSelfKill
     * stops the service only when this flag and mLearnServiceCompleted are both false.
     */
    private boolean mPostServiceCompleted;

    /**
     * True from a learn task's onPreExecute until onPostExecute finds mQueueForLearn empty. It is
     * paired with mPostServiceCompleted in checkSelfKill.
     */
    private boolean mLearnServiceCompleted;

    private KPTCoreServiceHandler mCoreServiceHandler;
    
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static String TAG = KPTATXLearnManagerService.class.getName();

    private Utility mUtility;

    private int SIMPLE_NOTFICATION_ID = 0;

    private int mForLogLenght;

    /**
     * Actions passed to postNotification. The two learning values return early there, so only the
     * two post results can produce a notification.
     */
    private static final int LEARNING_STARTED=1;

    private static final int LEARNING_FINISHED=2;

    private static final int POST_SUCCESSFUL=3;

    private static final int POST_FAIL=4;

    /**
     * The start id of the latest request. checkSelfKill passes it to stopSelfResult, which does
     * nothing if a newer start has arrived since.
     */
    private int mStartId;

    /**
     * Read from kpt_ime_running on every start and cleared by onSharedPreferenceChanged.
     * doInBackground reads it on the worker thread, so learning is skipped if the IME stopped
     * after the request was queued.
     */
    private boolean mKPTIMERunning; 

    /**
     * Extras key read on each start request. When it holds true, postNotification returns before
     * building anything.
     */
    public static String DONOT_POST_NOTIFICATION = "Notification_Not_Required";

    private ArrayList<String> mFacebookListToPost;

    private ArrayList<String> mTwitterListToPost;

    private ArrayList<String> mEventsIds;

    private String mFacebookUserID;

    private String mTwitterUserID;

    private SharedPreferences mPrefs;


    private int mGCClearanceCounter = 1;

    /**
     * One calendar reused by dbNthFetch, parseFBDate, firstFetchDate and firstFetchDateForGmail.
     * Each result depends on the fields set by the call before it, so these calls must not run at
     * the same time.
     */
    private Calendar mCalendar;

    /**
     * Read from the intent extras. When true, no notification is shown.
     */
    private boolean isNotificationNotRequired;
    
    /**
     * Sets up shared state before any request arrives. Registering the preference listener here
     * lets a change to kpt_ime_running reach mKPTIMERunning while a learn task is already queued
     * or running.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mQueueForLearn = new LinkedList<Integer>();
        mDataBaseCore = new KPTDataBaseImplemetation(mContext);
        mUtility = new Utility(mContext);
        mEventsIds = new ArrayList<String>();
        mCoreServiceHandler = KPTCoreServiceHandler.getCoreServiceInstance(getApplicationContext());
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mPrefs.registerOnSharedPreferenceChangeListener(this);
        mCalendar = Calendar.getInstance();

    }


    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// A null intent changes no state. Returning START_REDELIVER_INTENT asks the system to hand
    	// the last intent back if the process is killed.
    	if( intent == null )
            return START_REDELIVER_INTENT;
        mStartId = startId;
        /**
         * Requests are only handled while the IME is running. Learn requests
         * are added to mQueueForLearn unless the account is already queued.
         */

        mKPTIMERunning = mPrefs.getBoolean("kpt_ime_running", false);

        // The flag is read fresh on every start, so a request that arrives after the IME stopped
        // goes straight to checkSelfKill.
        if (mKPTIMERunning) {
            String actionString = intent.getAction();
            Bundle bundle = intent.getExtras();
            // The account type is stored in the extras under a key equal to the action string. For
            // example, action eACTION_LEARN with the extra eACTION_LEARN = 2 queues learning from
            // phone contacts.
            int accountType = bundle.getInt(actionString);
            
            // Overwritten by every request and read by every later notification, so the most
            // recent request decides whether notifications appear.
            isNotificationNotRequired = bundle.getBoolean( DONOT_POST_NOTIFICATION );
            if (actionString.equals(KPTManagerServiceAction.eACTION_LEARN.name())) {
                switch (accountType) {
                    case 1:
                        // The contains check stops SMS learning from being queued twice.
                        // onPreExecute polls type 1 before working, so a new SMS request made
                        // while SMS learning runs is accepted and runs again afterwards. The
                        // learning_sms flag is set true here, and doInBackground sets it false
                        // after saving.
                        if (mQueueForLearn != null && !mQueueForLearn.contains(accountType)) {
                            setSYNCSharePrefrence(accountType, true);
                            mQueueForLearn.add(accountType);
                            runLearn(accountType);
                        }
                        break;

                    case 2:
                         // Same steps as case 1 for phone contacts, using the learning_phone flag.
                         if (mQueueForLearn != null && !mQueueForLearn.contains(accountType)) {
                            setSYNCSharePrefrence(accountType, true);
                            mQueueForLearn.add(accountType);
                            runLearn(accountType);
                        }
                        break;

                }
            }
            else if (actionString.equals(KPTManagerServiceAction.eACTION_POST.name())) {
                // No account type has a case here, so a post request changes nothing.
                switch (accountType) {
                    default:
                        break;
                }
            }
            else if (actionString.equals(KPTManagerServiceAction.eACTION_SUSPEND.name())) {
                // Suspend requests only set a per-account flag for types 3, 4 and 5. Any other
                // type is ignored.
                switch (accountType) {
                    case 3:
                        mSuspendFB = true;
                        break;

                    case 4:
                        mSuspendTwitter = true;
                        break;

                    case 5:
                        mSuspendGmail = true;
                        break;
                }
            }
        }
        else{
            // When the IME is not running the request is dropped, and the service stops if no
            // learn or post task is in progress.
            checkSelfKill();
        }

        //restart the service exactly like the way it was started
        return START_REDELIVER_INTENT;
    }


    /**
     * Destroys the engine before the core service, as the comment below requires, then drops
     * references and unregisters the preference listener. An exception thrown inside the try block
     * is swallowed, so it does not escape onDestroy.
     */
    @Override
    public void onDestroy() {
        //Destroy the core engine
        if (mCoreServiceHandler != null) {
            if (mCoreEngine != null) {
            	/* First call destroy core and then destory service */
            	mCoreEngine.destroyCore();
            }
            mCoreServiceHandler.destroyCoreService();
            //Assign the objects to null for free the resources
            mCoreEngine = null;
            mCoreServiceHandler = null;
        }
        try {
            // Assign all the variable to null
            mDataBaseCore = null;
            mQueueForLearn = null;
            mUtility = null;
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);
            mGCClearanceCounter = 0;
        } catch (Exception e) {
        }
    }


    /**
     * Starts the post async task for the given account if no post task is
     * running.
     * 
     * @param accountType
     *            -account to post for
     */
    private void runPost(int accountType) {
        // A new task starts only when none exists or the previous one has FINISHED. Otherwise the
        // running task's onPostExecute picks up the queued entries.
        if (mPostAsyncTask == null || mPostAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            mPostAsyncTask = new PostAsyncTask();
            if (mQueueForPost != null) {
                mPostAsyncTask.execute(accountType);
            }
        }
    }


    /**
     * This method is responsible to run async task appropriate for sync
     * operation.
     * 
     * @param accountType
     *            -account to learn from
     */
    private void runLearn(int accountType) {
    	
        // Only one LearnAsyncTask runs at a time. While one is pending or running, a new request
        // stays in mQueueForLearn until that task's onPostExecute starts the next task. The second
        // parameter is 1 for Facebook, Twitter and Gmail and 0 for anything else, but
        // doInBackground works from currentActionId, not from these parameters.
        if (mLearnAsyncTask == null || mLearnAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            mLearnAsyncTask = new LearnAsyncTask();
            if (mQueueForLearn != null) {
                if (accountType == AccountType.eFACEBOOK.learnId) {
                    int mFacebookPriorityID = 1;
                    mLearnAsyncTask.execute(accountType, mFacebookPriorityID);
                } else if (accountType == AccountType.eTWITTER.learnId) {
                    int mTwitterPriorityID = 1;
                    mLearnAsyncTask.execute(accountType, mTwitterPriorityID);
                }
                else if (accountType == AccountType.eGMAIL.learnId) {
                    int mGmailPriorityID = 1;
                    mLearnAsyncTask.execute(accountType, mGmailPriorityID);
                }
                else {
                    mLearnAsyncTask.execute(accountType, 0);
                }
            }
        }
    }


    /**
     * This method is responsible for collecting the contact names from phone
     * and buffer the words.
     */
    private void learningFromPhone() {

        // Created lazily because doInBackground sets the buffer to null after each save.
        if (mLearningBuffer == null) {
            mLearningBuffer = new StringBuffer();
        }

        // Only contact names are gathered on this path. Nicknames, notes, organizations, addresses
        // and websites each have their own reader.
        learningPhoneNames();
    }


    /**
     * This method is responsible for collecting nickName from phone and buffer
     * the words.
     */
    private void learningPhoneNickName(){
        
        String[] projection = new String[] {
                // Give the identifier field in the base table.
                android.provider.ContactsContract.Data._ID,
                
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.Data.DATA1,

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // Selects every Data row whose MIME type is the nickname kind. For that kind, DATA1 holds
        // the nickname itself.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE }, null);
         // moveToFirst is called only when getCount is above zero. If a read still lands on an
         // invalid position, the catch closes the cursor.
         try {
            if (cursor != null){
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String nickName = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DATA1));
                        // Null or empty values are skipped. Each kept value goes on its own line,
                        // which is the separator the buffer uses for every source.
                        if(nickName != null && nickName.length() > 0){
                            mLearningBuffer = mLearningBuffer.append(nickName + "\n");
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    
    /**
     * This method is responsible for collecting Notes from phone and buffer
     * the words.
     */
    private void learningPhoneNotes(){
        String[] projection = new String[] {
                // Give the identifier field in the base table.
                android.provider.ContactsContract.Data._ID,
                
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.Data.DATA1,

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // Same query shape as learningPhoneNickName, filtered to the note MIME type, where DATA1
        // is the note text.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE }, null);

         try {
            if (cursor != null){
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String notes = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DATA1));
                        if(notes != null && notes.length() > 0){
                            // A note is left out when it starts with "Type", because indexOf
                            // returns 0 only for a leading match. So "Typewriter repair" is
                            // skipped, while "My Type list" is kept.
                            if(notes.indexOf("Type") != 0){
                                mLearningBuffer = mLearningBuffer.append(notes + "\n");
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    
    /**
     * This method is responsible for collecting Company or Organization
     * from phone and buffer the words.
     */
    private void learningPhoneOrganization(){
        String[] projection = new String[] {
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.Data.DATA1,

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // For the organization kind, DATA1 is the company name, so only the company is learned and
        // not the job title.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE }, null);

         try {
            if (cursor != null){
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String organizition = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DATA1));
                        if(organizition != null && organizition.length() > 0){
                            mLearningBuffer = mLearningBuffer.append(organizition + "\n");
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    
    /**
     * This method is responsible for collecting address from phone
     * from phone and buffer the words.
     */
    private void learningPhonePostalAddress(){
        String[] projection = new String[] {
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                android.provider.ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                android.provider.ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // Street, city and country come back as separate columns.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE }, null);

         try {
            if (cursor != null){
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        
                        String streetName = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.StructuredPostal.STREET));

                        String cityName = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    
                        String countryName = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                        
                       
                        // Each non-empty part is appended on its own line, so a row with a street
                        // and a city but no country adds two lines.
                        if(streetName != null && streetName.length() > 0){
                            mLearningBuffer = mLearningBuffer.append(streetName + "\n");
                        }
                        if(cityName != null && cityName.length() > 0){
                            mLearningBuffer = mLearningBuffer.append(cityName+ "\n");
                        }
                        if (countryName != null && countryName.length() > 0) {
                            mLearningBuffer = mLearningBuffer.append(countryName+ "\n");
                        }
                                                  
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    
    /**
     * This method is responsible for collecting web site from phone
     * from phone and buffer the words.
     */
    private void learningPhoneWebSite(){
        String[] projection = new String[] {
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.Data.DATA1,

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // For the website kind, DATA1 is the URL, which is appended whole as one line.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE }, null);

        try {
             if(cursor != null){
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String webSite = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DATA1));

                        if (webSite != null && webSite.length() > 0) {
                            mLearningBuffer = mLearningBuffer.append(webSite + "\n");
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    /**
     * This method is responsible for collecting Name from phone
     * from phone and buffer the words.
     */
    private void learningPhoneNames(){
        
        String[] projection = new String[] {
                // Give the name of the column containing the data values.
                android.provider.ContactsContract.Data.DATA1,

        };
        ContentResolver cr = mContext.getContentResolver();
        
        // For the structured name kind, DATA1 is the display name, so each name row adds one line.
        Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, projection, 
                android.provider.ContactsContract.Data.MIMETYPE + " = ?",
                new String[] { android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }, null);

        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        String displayName = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DATA1));
                        if(displayName != null && displayName.length() > 0){
                            mLearningBuffer = mLearningBuffer.append(displayName + "\n");
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (CursorIndexOutOfBoundsException e) {
            /* Zero rows returned make the cursor currently invalid to the current position */
            cursor.close();
        }
    }
    
    
    /**
     * This method is responsible for collection learning resource from local SMS
     * and buffer the words.
     */
    private void learningFromSMS() {

        // Reads the sent-messages provider with all columns and no selection.
        Uri allMessages = Uri.parse("content://sms/sent");
        if (mLearningBuffer == null) {
            mLearningBuffer = new StringBuffer();
        }

        Cursor cursor = this.getContentResolver().query(allMessages, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    // A row contributes its body only when both the address and the body are
                    // non-null.
                    if (address != null && body != null) {
                        mLearningBuffer = mLearningBuffer.append(body + "\n");
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
    

    /**
     * This method is responsible for collection learning resource from local SMS
     * and buffer the words based on Date.
     */
    private void learningFromSMS(boolean firstTimeFetch, Date deltaDate) {
       // Formats the message's millisecond timestamp into the "date T time" shape that
       // parsingDateToSMS splits.
       SimpleDateFormat cursorSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
         
         Date cursorDate = null;
         String cursorDateString = null;
        Uri allMessages = Uri.parse("content://sms/sent");
        if (mLearningBuffer == null) {
            mLearningBuffer = new StringBuffer();
        }
        Cursor cursor = this.getContentResolver().query(allMessages, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // On a first fetch every sent body is taken, whatever its date.
                    if(firstTimeFetch){
                        String address = cursor.getString(cursor.getColumnIndex("address"));
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        if (address != null && body != null) {
                            mLearningBuffer = mLearningBuffer.append(body + "\n");
                        }
                    }
                    else{
                        // The Date column holds milliseconds since the epoch. It is formatted in
                        // local time and then parsed back into a Date by parsingDateToSMS.
                        cursorDateString = cursor.getString(cursor.getColumnIndex("Date"));
                        cursorDateString = cursorSimpleDateFormat.format(new Date(Long.parseLong(cursorDateString)));
                        cursorDate = parsingDateToSMS(cursorDateString,false);
                        // Only messages strictly after deltaDate are kept. A null deltaDate or a
                        // failed parse skips the row.
                        if(deltaDate != null && cursorDate != null){
                            if(deltaDate.before(cursorDate)){
                                String address = cursor.getString(cursor.getColumnIndex("address"));
                                String body = cursor.getString(cursor.getColumnIndex("body"));
                                if (address != null && body != null) {
                                    mLearningBuffer = mLearningBuffer.append(body + "\n");
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     *This method is responsible for Parsing Date for SMS in yyyy-MM-dd'T'HH:mm:ss format
     *@param  deltaDateString date to parse when not fetching for the first time
     *@param  firstTimeFetch true for first time fetching, returns the date 4 months back from current time,
     *              false for nth time fetching
     *@return Date return the date object
     */
    
    public Date parsingDateToSMS(String deltaDateString ,boolean firstTimeFetch) {
        String dateInString = null;
        Date deltaDate = null;
        
         // A first fetch ignores deltaDateString and starts four months before now. That date goes
         // through the same string form that later fetches use.
         if(firstTimeFetch ){
         Calendar calendar = Calendar.getInstance();
         calendar.add(Calendar.MONTH, -4);
         
         Date date =new Date(calendar.getTimeInMillis());
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
         
         dateInString = dateFormat.format(date).toString();
         }
         else{
             dateInString = deltaDateString;
         }
        
        // The string must be a date, "T", then a time with three colon-separated fields. The month
        // is reduced by one because Calendar months start at 0, so "03" becomes 2. For the time
        // "10:20:30", the hour is 10, the minute 20 and the second 30.
        String [] strSplitDateTime = dateInString.split("T");
        if(strSplitDateTime != null){
            Calendar caldate = Calendar.getInstance();
            String strDate = strSplitDateTime[0];
            String strTime = strSplitDateTime[1];
            if (strDate != null && strTime != null) {
                String strSplitDate[] = strDate.split("-");
                String strSplitTime[] = strTime.split(":");
                if (strSplitDate != null && strSplitDateTime != null) {
                    
                    // The milliseconds are never set, so they keep the value that
                    // Calendar.getInstance took from the current time.
                    caldate.set(Integer.parseInt(strSplitDate[0]), Integer.parseInt(strSplitDate[1]) - 1,
                            Integer.parseInt(strSplitDate[2]), Integer.parseInt(strSplitTime[0]),
                            Integer.parseInt(strSplitTime[1]));
                    caldate.set(Calendar.SECOND, Integer.parseInt(strSplitTime[2]));
                    deltaDate = new Date(caldate.getTimeInMillis());
                    return deltaDate;
                }
            }
        }
        return null;
    }
    
    /**
     * Parses the string as local time, reformats it in GMT, then sets those GMT digits into
     * mCalendar in the local zone. In a UTC+5:30 zone, 10:00 becomes 04:30 local. Seconds and
     * milliseconds are left as mCalendar last held them.
     */
    private Date dbNthFetch(String delta){    
        Date d1 = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            d1 = dateFormat.parse(delta);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));  
            String str = dateFormat.format(d1);
            String[] splitString = str.split("T");
            String strDate = splitString[0];
            String strTime = splitString[1];
            
            if(strDate != null && strTime != null){
                String strSplitDate[] = strDate.split("-");
                String strSplitTime[] = strTime.split(":");
                // mCalendar is shared with parseFBDate, firstFetchDate and firstFetchDateForGmail,
                // so calls to these must not overlap.
                mCalendar.set(Integer.parseInt(strSplitDate[0]), Integer
                        .parseInt(strSplitDate[1]) - 1, Integer
                        .parseInt(strSplitDate[2]), Integer
                        .parseInt(strSplitTime[0]), Integer
                        .parseInt(strSplitTime[1]));
            }
            return new Date(mCalendar.getTimeInMillis());
        } catch (ParseException e) {
        }
        return null;
    }
    
    /**
     * Reads a server timestamp such as "...T09:23:36+0000". Everything from the last "+" onward is
     * dropped, so the offset is ignored and the digits are read in the local zone. Only the year,
     * month, day, hour and minute are set on the shared mCalendar, so the seconds are whatever
     * mCalendar held last. A string without "+" makes substring throw, and createDate turns that
     * into false.
     */
    private Date parseFBDate(String fbdate){    
        
        /**
         * This function will parse the  Time and Date string from server 
         * @param fbdate date string from server
         * @return Date Object of server Date
         */
        String str = fbdate.substring(0, fbdate.lastIndexOf("+"));
        
        String[] splitString = str.split("T");
        String strDate = splitString[0];
        String strTime = splitString[1];
        if (strDate != null && strTime != null) {
            String strSplitDate[] = strDate.split("-");
            String strSplitTime[] = strTime.split(":");
            mCalendar.set(Integer.parseInt(strSplitDate[0]), Integer
                    .parseInt(strSplitDate[1]) - 1, Integer
                    .parseInt(strSplitDate[2]), Integer
                    .parseInt(strSplitTime[0]), Integer
                    .parseInt(strSplitTime[1]));
        }
        return new Date(mCalendar.getTimeInMillis());
    }
    
    /**
     * Builds a start point four months back. The current time is formatted and parsed again, which
     * drops the milliseconds, then reformatted in GMT. Those GMT digits are set into mCalendar in
     * the local zone, with the month reduced by 1 + 4.
     */
    private Date firstFetchDate(){    
        Date d1 = null;
        try {
            Date date =new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            
            String s = dateFormat.format(date).toString();
            d1 = dateFormat.parse(s);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));  
            String str = dateFormat.format(d1);
            String[] splitString = str.split("T");
            String strDate = splitString[0];
            String strTime = splitString[1];
            
            if(strDate != null && strTime != null){
                String strSplitDate[] = strDate.split("-");
                String strSplitTime[] = strTime.split(":");
                // Calendar is lenient by default, so a month of "02" gives -3, which rolls back to
                // October of the previous year.
                mCalendar.set(Integer.parseInt(strSplitDate[0]), Integer
                        .parseInt(strSplitDate[1]) - 1 - 4, Integer
                        .parseInt(strSplitDate[2]), Integer
                        .parseInt(strSplitTime[0]), Integer
                        .parseInt(strSplitTime[1]));
            }
            return new Date(mCalendar.getTimeInMillis());
        } catch (ParseException e) {
        }
        return null;
    }
    
    /**
     * Same steps as firstFetchDate, but it goes back only one month.
     */
    private Date firstFetchDateForGmail(){    
        Date d1 = null;
        try {
            Date date =new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            
            String s = dateFormat.format(date).toString();
            d1 = dateFormat.parse(s);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));  
            String str = dateFormat.format(d1);
            String[] splitString = str.split("T");
            String strDate = splitString[0];
            String strTime = splitString[1];
            
            if(strDate != null && strTime != null){
                String strSplitDate[] = strDate.split("-");
                String strSplitTime[] = strTime.split(":");
                // With a month of "01" the value is -1, which the lenient Calendar turns into
                // December of the previous year.
                mCalendar.set(Integer.parseInt(strSplitDate[0]), Integer
                        .parseInt(strSplitDate[1]) - 1 - 1, Integer
                        .parseInt(strSplitDate[2]), Integer
                        .parseInt(strSplitTime[0]), Integer
                        .parseInt(strSplitTime[1]));
            }
            return new Date(mCalendar.getTimeInMillis());
        } catch (ParseException e) {
        }
        return null;
    }
   
    /**
     *This method is responsible for Parsing Date for Facebook Server format eg 2010-11-19T09:23:36+0000
     *@param  deltaDateString != null if parsing server Date 
     *@param  deltaDateString null if for returning FirstTime Fetch Date, which is one year from current time
     *@param  firstTimeFetch true for first time fetching, 
     *              false for nth tiem fetching
     *@return Date return the date object
     */
    public Date parsingDate(String deltaDateString ,boolean firstTimeFetch, boolean faceBookServerString) {
        String dateInString = null;
        Date deltaDate = null;
    
        // A first fetch starts exactly one year before now. Otherwise deltaDateString must be
        // non-null, because it is split directly.
        if(firstTimeFetch ){
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,  calendar.get(Calendar.YEAR) - 1);
            
            Date date =new Date(calendar.getTimeInMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            
            dateInString = dateFormat.format(date).toString();
        }
        else{
            dateInString = deltaDateString;
        }
        String [] strSplitDateTime = dateInString.split("T");

        // Server strings carry an offset after the seconds, so "36+0000" gives second 36. The
        // offset digits are discarded and the time is read in the local zone.
        if(faceBookServerString){
            if(strSplitDateTime != null){
                Calendar caldate = Calendar.getInstance();
                String strDate = strSplitDateTime[0];
                String strTime = strSplitDateTime[1];
                if (strDate != null && strTime != null) {
                    String strSplitDate[] = strDate.split("-");
                    String strSplitTime[] = strTime.split(":");
                    if (strSplitDate != null && strSplitDateTime != null) {
                
                        caldate.set(Integer.parseInt(strSplitDate[0]), Integer.parseInt(strSplitDate[1]) - 1,
                                Integer.parseInt(strSplitDate[2]), Integer.parseInt(strSplitTime[0]),
                                Integer.parseInt(strSplitTime[1]));
                        if(strSplitTime[2] != null){
                            caldate.set(Calendar.SECOND, Integer.parseInt(strSplitTime[2].substring(0,strSplitTime[2].indexOf("+"))));
                        }
                        deltaDate = new Date(caldate.getTimeInMillis());
                        return deltaDate;
                    }
                }
            }
        }
        else{
            // Plain strings must have a bare seconds field such as "30", which is parsed whole.
            if(strSplitDateTime != null){
                Calendar caldate = Calendar.getInstance();
                String strDate = strSplitDateTime[0];
                String strTime = strSplitDateTime[1];
                if (strDate != null && strTime != null) {
                    String strSplitDate[] = strDate.split("-");
                    String strSplitTime[] = strTime.split(":");
                    if (strSplitDate != null && strSplitDateTime != null) {
                
                        caldate.set(Integer.parseInt(strSplitDate[0]), Integer.parseInt(strSplitDate[1]) - 1,
                                Integer.parseInt(strSplitDate[2]), Integer.parseInt(strSplitTime[0]),
                                Integer.parseInt(strSplitTime[1]));
                        caldate.set(Calendar.SECOND, Integer.parseInt(strSplitTime[2]));
                        deltaDate = new Date(caldate.getTimeInMillis());
                        return deltaDate;
                    }
                }
            }
        }
        
        return deltaDate;
    }

    
    
    /**
     * Passes one newline-separated buffer to the engine. The handler and engine are fetched lazily
     * and the engine is initialized once. Later saves reuse mCoreEngine until onDestroy clears it.
     */
    private void saveToCore(StringBuffer learningBuffer,int apptype) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Editor sharedPrefEditor = sharedPref.edit();
        if (mCoreServiceHandler == null)
            mCoreServiceHandler = KPTCoreServiceHandler.getCoreServiceInstance(getApplicationContext());
        
        if (mCoreServiceHandler != null && mCoreEngine == null) {
            mCoreEngine = mCoreServiceHandler.getCoreInterface();
            if (mCoreEngine != null)
            	mCoreEngine.initializeCore(this);
        }
        // The maintanence_mode and Core_learning preferences are committed true before the engine
        // enters maintenance. They are set false only after it leaves, so anything reading them
        // sees learning in progress for the whole call. commit writes synchronously, which is
        // acceptable here because saveToCore runs on the worker thread.
        sharedPrefEditor.putBoolean("maintanence_mode", true);
        sharedPrefEditor.putBoolean("Core_learning", true);
        sharedPrefEditor.commit();

        //Make maintenance start
        if (mCoreEngine != null)
            mCoreEngine.setCoreMaintenanceMode(true);
        
        if (mCoreEngine != null && learningBuffer != null && learningBuffer.length() > 0) {
            // The length passed is that of the full string. The apptype is 5 for SMS and 1 for
            // phone, as doInBackground calls it, and saveUserContext runs right after learning.
            mCoreEngine.learnBufferWithPrunning(learningBuffer.toString(), learningBuffer.toString().length(),apptype);
            mCoreEngine.saveUserContext();

        }
        
        //Make system maintenance stop
        if (mCoreEngine != null)
            mCoreEngine.setCoreMaintenanceMode(false);
        // A fresh editor is used for the reset. Both flags are cleared even when no engine was
        // available or the buffer was empty.
        sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.putBoolean("maintanence_mode", false);
        sharedPrefEditor.putBoolean("Core_learning", false);
        sharedPrefEditor.commit();
    }

    /**
     * This method is responsible for maintaining the information in shared
     * preferences that the service is engaged with sync/split so that it wont
     * redundant repeatedly.
     */
    private void setSYNCSharePrefrence(int learnType, boolean flag) {

        // Maps account types to keys: 1 to learning_sms, 2 to learning_phone, 3 to
        // learning_facebook, 4 to learning_twitter and 5 to Gmail. Any other type writes nothing,
        // though the empty editor is still committed.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Editor sharedPrefEditor = prefs.edit();
        if (flag) {
            switch (learnType) {
                case 1:
                    sharedPrefEditor.putBoolean("learning_sms", true);
                    break;

                case 2:
                    sharedPrefEditor.putBoolean("learning_phone", true);
                    break;

                case 3:
                    sharedPrefEditor.putBoolean("learning_facebook", true);
                    break;

                case 4:
                    sharedPrefEditor.putBoolean("learning_twitter", true);
                    break;
                    
                case 5:
                    sharedPrefEditor.putBoolean("Gmail", true);
                    break;

            }
        } else {
            switch (learnType) {
                case 1:
                    sharedPrefEditor.putBoolean("learning_sms", false);
                    break;

                case 2:
                    sharedPrefEditor.putBoolean("learning_phone", false);
                    break;

                case 3:
                    sharedPrefEditor.putBoolean("learning_facebook", false);
                    break;

                case 4:
                    sharedPrefEditor.putBoolean("learning_twitter", false);
                    break;

                case 5:
                    sharedPrefEditor.putBoolean("Gmail", false);
                    break;
            }
        }
        sharedPrefEditor.commit();
    }


    /**
     * This method stores the account type and the current time stamp in
     * shared preferences.
     * 
     * @param learnType
     *            -account type
     */
    private void setElapsedTimeStampInSharedPreference(int learnType) {
        // Only types 3, 4 and 7 record anything, and they share one pair of keys. So each such
        // call overwrites the account type and the millisecond time stored by the previous one.
        // Types 2 and 5, and any other value, commit an empty editor.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Editor sharedPrefEditor = prefs.edit();
        switch (learnType) {
            case 2:
                break;

            case 3:
                sharedPrefEditor.putInt("elapsed_accountType", learnType);
                sharedPrefEditor.putLong("elapsed_timeStamp", System.currentTimeMillis());
                break;

            case 4:
                sharedPrefEditor.putInt("elapsed_accountType", learnType);
                sharedPrefEditor.putLong("elapsed_timeStamp", System.currentTimeMillis());
                break;

            case 5:
                break;

            case 7:
                sharedPrefEditor.putInt("elapsed_accountType", learnType);
                sharedPrefEditor.putLong("elapsed_timeStamp", System.currentTimeMillis());
                break;
        }
        sharedPrefEditor.commit();
    }


    /**
     * This method is responsible for performing operation in back ground IO
     * thread whenever user click on sync or post sync. This asynchronous task
     * is responsible for collecting the learning resources, send the Request
     * for execution and process the response back to user UI. This asynchronous
     * task spins off very short-lived background worker threads, but only has
     * one task that can be executed.
     */
    private class LearnAsyncTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Chosen in onPreExecute from the head of the queue. doInBackground and onPostExecute use
         * it instead of the execute parameters.
         */
        private int currentActionId;
        /**
         * Every task starts these at 1. onPostExecute increments its own copy before starting the
         * next task, so that next Facebook or Twitter task is executed with 2.
         */
        private int mFacebookPriorityID = 1;
        private int mTwitterPriorityID = 1;
        private int mGmailPriorityID = 1;
        private StringBuffer mFacebookDetail;
        private StringBuffer mTwitterDetail;
        private ArrayList<String> mFieldsStringList;
        private SimpleDateFormat mDateFormat;
        private String[] mDeltaTime;
        private boolean firstTimeFetchStatus;
        private String firstTimeFetchTimeString;
        private boolean filterFlag;
        private java.util.Date deltaDate;

        @Override
        protected void onPreExecute() {
        	
        	// Marks learning as in progress. checkSelfKill stops the service only after
        	// onPostExecute clears this flag because the queue is empty.
        	mLearnServiceCompleted = true;

            // Facebook, Twitter and Gmail entries are only peeked, so they stay queued while their
            // task runs. Any other type, including SMS 1 and phone 2 from onStartCommand, is
            // removed here before work starts.
            if ((mQueueForLearn != null
                    && (((mQueueForLearn.peek()) == AccountType.eFACEBOOK.learnId)
                     || ((mQueueForLearn.peek()) == AccountType.eTWITTER.learnId ) 
                     || ((mQueueForLearn.peek()) == AccountType.eGMAIL.learnId)))) {
                currentActionId = (mQueueForLearn.peek());
            } else {
                currentActionId = mQueueForLearn.poll();
            }
        }


        @Override
        protected String doInBackground(Integer... params) {
        	
        	// Runs on the worker thread. Each branch checks mKPTIMERunning again, since the
        	// preference listener may have cleared it after the request was queued. If it is
        	// false, all work is skipped.
        	switch (currentActionId) {
                
                case 1:
                    if(mKPTIMERunning)
                    {
	                    postNotification(currentActionId, LEARNING_STARTED);
	                    learningFromSMS();
	                    // The database is told that this source has had its first fetch, and the
	                    // fetch time is recorded, before the buffer is saved.
	                    mDataBaseCore.setFirstTimeCheck(AccountType.eSENT_SMS.learnId,false);
	                    mDataBaseCore.updateFetchTime(AccountType.eSENT_SMS.learnId);
	                        if (mLearningBuffer != null && mLearningBuffer.length() > 0){
	                            // The buffer is nulled after saving, so the next source starts
	                            // empty instead of learning this text again.
	                            saveToCore(mLearningBuffer,5); 
	                            mLearningBuffer = null;
	                        }
	                       
	                    postNotification(currentActionId, LEARNING_FINISHED);
	                    // Resets learning_sms, which onStartCommand set when the request was
	                    // queued.
	                    setSYNCSharePrefrence(currentActionId, false);
                    }
                    break;

                case 2:
                	if(mKPTIMERunning)
                    {
	                    // Same sequence as the SMS branch, using the phone learn id and app type 1
	                    // for the engine.
	                    postNotification(currentActionId, LEARNING_STARTED);
	                    learningFromPhone();
	                    mDataBaseCore.setFirstTimeCheck(AccountType.ePHONE.learnId,false);
	                    mDataBaseCore.updateFetchTime(AccountType.ePHONE.learnId);
	                        if (mLearningBuffer != null && mLearningBuffer.length() > 0){
	                            saveToCore(mLearningBuffer,1); 
	                            mLearningBuffer = null;
	                        }
	                    postNotification(currentActionId, LEARNING_FINISHED);
	                    setSYNCSharePrefrence(currentActionId, false);
	                }
                    break;
            }
            return null;
        }
        
        /**
         * This method is responsible for set priority ID when post process done.  
         */
        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread. If the queue is not empty, a new task is started. For
            // example, with SMS running and a phone request queued, one entry remains, and the new
            // task polls it. With an empty queue the learning flag is cleared and the service may
            // stop.
            if ((mQueueForLearn != null && mQueueForLearn.size() > 0)) {
	            if( currentActionId == AccountType.eFACEBOOK.learnId )
	            {
	                mFacebookPriorityID = mFacebookPriorityID +1;
	                mLearnAsyncTask = new LearnAsyncTask();
	                mFieldsStringList.clear();
	                mLearnAsyncTask.execute(currentActionId, mFacebookPriorityID);
	            }
	            else if( currentActionId == AccountType.eTWITTER.learnId )
	            {
	                mTwitterPriorityID = mTwitterPriorityID + 1;
	                mLearnAsyncTask = new LearnAsyncTask();
	                mLearnAsyncTask.execute(currentActionId, mTwitterPriorityID);
	            }
	            else{
	                mLearnAsyncTask = new LearnAsyncTask();
	                mLearnAsyncTask.execute(currentActionId, 0);
	            }
            } else {
            	mLearnServiceCompleted = false;
                checkSelfKill();
            }
        }
        /**
         *  Checks whether deltaDate is after the given Facebook date.
         *  @param deltaDate date to compare
         *  @param facebookDate date string from server
         *  @return true if deltaDate is after the Facebook date, false otherwise or on parse failure
         */
        private boolean createDate(Date deltaDate, String facebookDate){
            // Any failure while parsing, such as a string without "+" or with too few fields, is
            // caught and reported as false.
            try {
                Date fbDate = parseFBDate(facebookDate);
                if (deltaDate.after(fbDate)){
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        
        /**
    	 * Learn from gmail.
    	 */
        public void learnFromGmail() {}


    	/**
    	 * On complete data.
    	 */
        public void onCompleteData(String twitterResponse){
        }
    	    	
    	/**
    	 * Fetch Twitter data.
    	 */
    	
    	private void fetchTwitterData(boolean firstTimeFetch){
    	}
    	
    	
    }

    /**
     * This inner class performing content post operation asynchronously. It
     * spins off very short-lived background worker threads, but only has one
     * task that can be executed.
     */
    
    private class PostAsyncTask extends AsyncTask<Integer, Void, String> {
        private int currentActionId;

        @Override
        protected void onPreExecute() {
        	
        	// Marks posting as in progress. A queued account type is removed here, while an empty
        	// or null queue leaves currentActionId at 0.
        	mPostServiceCompleted = true;

            if ((mQueueForPost != null && mQueueForPost.size() > 0)) {
                currentActionId = (mQueueForPost.poll());
            }
        }


        @Override
        protected String doInBackground(Integer... params) {
            // None of the cases does any work, so every path returns null right away.
            switch (currentActionId) {
                case 3:
                    break;

                case 4:
                    break;

                case 5:
                    break;
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            // The next task is executed with the head of the queue, but its onPreExecute polls
            // that same entry, so each entry is taken once.
            if ((mQueueForPost != null && mQueueForPost.size() > 0)) {
                mPostAsyncTask = new PostAsyncTask();
                mPostAsyncTask.execute((mQueueForPost.peek()));
            } else {
            	mPostServiceCompleted = false;
                checkSelfKill();
            }
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    
    
    /**
     * Holds a thread that sleeps for 15 seconds.
     */
    public class ChildThread {
        /**
         * The thread is only constructed here. It sleeps 15 seconds once something calls start on
         * it, and an interrupt ends the sleep early with no error.
         */
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                        Thread.sleep(15000);
                    
                } catch (InterruptedException e) {
                }
            }
        });
    
    }
    
    
    /**
     * Stops the service once neither a learn nor a post task is running.
     */
    public void checkSelfKill(){
        
        // Both flags are false only when no learn or post task is between its onPreExecute and the
        // end of its queue. stopSelfResult ignores the request if a newer start id has been
        // delivered since mStartId was stored.
        if( !mLearnServiceCompleted && !mPostServiceCompleted )
        {
            stopSelfResult(mStartId);
        }
    }

    /**
     * This method is responsible for creating System notification.
     * 
     * @param accountID
     *            account the notification is about
     * @param notifyAction
     *            action type which specify the proper notification message
     */

    private void postNotification(int accountID, int notifyAction) {
        
        /**
         * If we do not want notification does not show notification.
         */

    	if( notifyAction == LEARNING_STARTED || notifyAction == LEARNING_FINISHED)
    		return;
        
        // Learning start and finish actions return just above, so only POST_SUCCESSFUL and
        // POST_FAIL reach this point. These are dropped too when the latest request asked for no
        // notification.
        if( isNotificationNotRequired ){
            return;
        }

        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notifyDetails;
        Intent notifyIntent=null;

        CharSequence contentTitle = null;

        // The two post results open KPTSocialAccountManagerActivity when tapped. Each title
        // formats the account's display name into a string resource.
        switch (notifyAction) {
            case LEARNING_STARTED:
                notifyIntent = new Intent();
                contentTitle = String.format(mContext.getResources().getString(R.string.kpt_social_fetch_notify), getProperDisplayName(accountID)); 
                break;

            case LEARNING_FINISHED:
                notifyIntent = new Intent();
                contentTitle = String.format(mContext.getResources().getString(R.string.kpt_social_fetch_finish), getProperDisplayName(accountID));
                break;
                
            case POST_SUCCESSFUL:
                notifyIntent = new Intent(mContext, KPTSocialAccountManagerActivity.class);
                contentTitle = String.format(mContext.getResources().getString(R.string.kpt_content_posted_success), getProperDisplayName(accountID));
                break;

            case POST_FAIL:
                notifyIntent = new Intent(mContext, KPTSocialAccountManagerActivity.class);
                contentTitle = String.format(mContext.getResources().getString(R.string.kpt_content_posted_failed), getProperDisplayName(accountID));
                break;
        }

        notifyDetails = new Notification(R.drawable.kpt_notification_icon, 
                contentTitle, System.currentTimeMillis());
        // The compound assignment adds FLAG_AUTO_CANCEL to the notification, so a tap dismisses
        // it. The resulting flags are also passed as the PendingIntent flags argument.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, notifyDetails.flags |= Notification.FLAG_AUTO_CANCEL);

        notifyDetails.setLatestEventInfo(mContext, contentTitle, contentTitle, pIntent);

        // The id is always 0, so each new notification replaces the previous one instead of
        // stacking.
        nManager.notify(SIMPLE_NOTFICATION_ID, notifyDetails);
    }

    /**
     * Method to get the Display name of the account
     * 
     * @param accountID 
     * 				account id
     * @return	the proper display name
     */
    
    private String getProperDisplayName(int accountID){
        
        // Only SMS (1) and phone (2) have display names. Any other id returns null.
        String result = null;
        switch (accountID) {
        case 1:
            result = mContext.getResources().getString(R.string.kpt_account_type_sms);
            break;
        case 2:
            result = mContext.getResources().getString(R.string.kpt_account_type_phone);
            break;
    }
        return result;
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        
        // Only a change of kpt_ime_running to false clears mKPTIMERunning, which lets a queued or
        // running doInBackground skip its work. A change back to true takes effect only at the
        // next onStartCommand.
        if( "maintanence_mode".equalsIgnoreCase(key) ){
            boolean isSystemMaintanceMode = sharedPreferences.getBoolean("maintanence_mode", false);
        } else if ( "kpt_ime_running".equalsIgnoreCase(key) ){
            boolean isKPTRunning = sharedPreferences.getBoolean("kpt_ime_running", false);
            if( !isKPTRunning){
                mKPTIMERunning = false;
            }
        }
    }
    
    
    
    
    
}
