/*
 * Wraps the native kptframeworkv2 library: a static block loads it, the constructor calls
 * KPTTypes.KPTTypesMap, and KPTFwkCreate builds a KPTFrameWork from locale, input mode and data
 * paths, creates the native framework and reads back its version. Each native result used here is
 * an int that getSC and KPTGetStatusCode turn into a KPTStatusCode. Commands go through
 * KPTFwkRunCmd, which uses getDispatcherType to map a KPTCmd to a category code, builds a new
 * dispatcher for that code in getdispatcherFactory, stores it in mDispatcher and hands it the
 * parameters. The destroy, lock, cancel and release methods are thin wrappers over their native
 * counterparts.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTTypes.KPTGetStatusCode;
import static com.priroto.landato.core.coreapi.KPTTypes.getSC;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

/**
 * This class provides the primary interface to the native KPT library.
 * KPTCore loads the Jni library, creates the framework and dispatches
 * API commands to the matching dispatcher.
 *
 */
public class KPTCore {

	/**
	 * Category codes returned by getDispatcherType and matched in getdispatcherFactory. They are
	 * used as switch case labels, so each must stay a final field with a constant initializer, and
	 * no two may share a value, or the switch will not compile.
	 */
	private final int KPTDISPATCH_COMPONENT = 1;
	private final int KPTDISPATCH_CONFIG = 2;
	private final int KPTDISPATCH_DICTIONARY = 3;
	private final int KPTDISPATCH_ERRORMGT = 4;
	private final int KPTDISPATCH_INPUTMGT = 5;
	private final int KPTDISPATCH_KEYMAPPING = 6;
	private final int KPTDISPATCH_LEARNING = 7;
	private final int KPTDISPATCH_LEARNFILE = 8;
	private final int KPTDISPATCH_LICENSING = 9;
	private final int KPTDISPATCH_OUTPUT = 10;
	private final int KPTDISPATCH_PKGMGT = 11;
	private final int KPTDISPATCH_PDICT = 12;
	private final int KPTDISPATCH_SESS = 13;
	private final int KPTDISPATCH_SMS = 14;
	private final int KPTDISPATCH_SUGG = 15;
	private final int KPTDISPATCH_TABLOOKUP = 16;
	private final int KPTDISPATCH_USERS = 17;
	private final int KPTDISPATCH_ATR = 18;

	/**
	 * Replaced by each KPTFwkCreate call, which also writes the native version into it.
	 */
	private KPTFrameWork mFrameWork;
	/**
	 * Overwritten by every KPTFwkRunCmd call and read only inside that same synchronized call.
	 */
	private KPTDispatcher mDispatcher;

	/**
	 * Loads the kpt framework JNI library
	 */
	static {
		// The link error is caught and printed, so the class still loads; any later native method
		// call would then throw UnsatisfiedLinkError instead.
		try {
            System.loadLibrary("kptframeworkv2");
        }
        catch (UnsatisfiedLinkError e) {
            System.out.println("Native code library failed to load.\n" + e);
        }
	}

	/**
	 * Constructor KPTCore
	 * calls KPTTypesMap().
	 */
	public KPTCore()
	{
		// Runs before any framework can be created through this instance, since KPTFwkCreate is an
		// instance method.
		KPTTypes.KPTTypesMap();
	}

	private native int KPTFwkCreateNative(Object initItems);
	/**
	 * Creates the framework from the given init items and, on success,
	 * reads the native version into the framework.
	 * @return the status code of the create call, or of the version call if create succeeded.
	 */	
	public KPTStatusCode KPTFwkCreate(int localeList , int inputMode , String dataPath , boolean isLearningOn)
	{
		// This overload passes null as the user data path; otherwise it matches the overload
		// below.
		KPTInitItemsForFrameWork initItems = new KPTInitItemsForFrameWork(localeList, inputMode) ;
		mFrameWork = new KPTFrameWork(initItems, dataPath,null, isLearningOn);
		KPTStatusCode sStatusCode = KPTGetStatusCode(getSC(KPTFwkCreateNative(mFrameWork.getinititems())));
		
		// The version is read only after a successful create, so the returned status is the create
		// failure or, after success, the result of the version call.
		if(sStatusCode == KPTStatusCode.KPT_SC_SUCCESS)
		{
			// Four slots for the version parts; Java sets them to 0, so any slot the native call
			// leaves unwritten stays 0.
			short[] KPTDataPtr = new short[4];
			sStatusCode = KPTGetStatusCode(getSC(KPTFwkGetVersionNative(KPTDataPtr)));
			// setVersion runs whatever the version call returned, so on a failed version call the
			// framework receives whatever the array holds.
			mFrameWork.setVersion(KPTDataPtr[0], KPTDataPtr[1], KPTDataPtr[2], KPTDataPtr[3]);
		}

		return sStatusCode;
	}
	
	/**
	 * Same steps as the overload above, except that userDataPath is handed to KPTFrameWork instead
	 * of null.
	 */
	public KPTStatusCode KPTFwkCreate(int localeList , int inputMode , String dataPath,String userDataPath , boolean isLearningOn)
	{
		KPTInitItemsForFrameWork initItems = new KPTInitItemsForFrameWork(localeList, inputMode) ;
		mFrameWork = new KPTFrameWork(initItems, dataPath,userDataPath, isLearningOn);
		KPTStatusCode sStatusCode = KPTGetStatusCode(getSC(KPTFwkCreateNative(mFrameWork.getinititems())));
		
		if(sStatusCode == KPTStatusCode.KPT_SC_SUCCESS)
		{
			short[] KPTDataPtr = new short[4];
			sStatusCode = KPTGetStatusCode(getSC(KPTFwkGetVersionNative(KPTDataPtr)));
			mFrameWork.setVersion(KPTDataPtr[0], KPTDataPtr[1], KPTDataPtr[2], KPTDataPtr[3]);
		}

		return sStatusCode;
	}

	private native int KPTInitFwkNative(Object initItems,byte[] data , String dataPath , int localeList , int inputMode );	
	private native int KPTFwkDestroyNative();
	/**
	 * Destroys the native framework instance.
	 * @return the status code of the native call.
	 */	
	public KPTStatusCode KPTFwkDestroy()
	{

		return KPTGetStatusCode(getSC(KPTFwkDestroyNative()));
	}

	private native int KPTFwkGetVersionNative(short[] pKPTFrameWorkData);
	/**
	 * Fills the framework object passed in rather than mFrameWork, and calls setVersion on it
	 * whatever status the native call returns.
	 */
	public KPTStatusCode KPTFwkGetVersion(KPTFrameWork p_KPTFrameWork)
	{
		short[] KPTDataPtr = new short[4];
		KPTStatusCode sStatusCode = KPTGetStatusCode(getSC(KPTFwkGetVersionNative(KPTDataPtr)));
		p_KPTFrameWork.setVersion(KPTDataPtr[0], KPTDataPtr[1], KPTDataPtr[2], KPTDataPtr[3]);
		return sStatusCode;

	}

	/**
	 * Acquires the given framework mutex.
	 * @param p_KPT_Mutex_Enum the mutex to acquire
	 * @return the status code of the native call.
	 * @see		#KPTFwkReleaseLock
	 * @see		#KPTFwkRunCmd
	 */	
	private native int KPTFwkGetLockNative(int p_KPT_Mutex_Enum);
	/**
	 * Pairs with KPTFwkReleaseLock, which takes no mutex argument.
	 */
	public KPTStatusCode KPTFwkGetLock(int p_KPT_Mutex_Enum)
	{
		return KPTGetStatusCode(getSC(KPTFwkGetLockNative(p_KPT_Mutex_Enum)));
		
	}
	
	private native int KPTFwkReleaseLockNative();
	public KPTStatusCode KPTFwkReleaseLock()
	{

		return KPTGetStatusCode(getSC(KPTFwkReleaseLockNative()));

	}
	
	/**
	 * Cancels any potentially long-running commands that are currently in progress.
	 * @return the status code of the native call.
	 * @see		#KPTFwkDestroy
     */
	private native int KPTFwkCancelCmdNative();	
	/**
	 * Not synchronized, so another thread can call it while a KPTFwkRunCmd call holds this
	 * object's monitor.
	 */
	public KPTStatusCode KPTFwkCancelCmd()
	{

		return KPTGetStatusCode(getSC(KPTFwkCancelCmdNative()));
		
	}

	/**
	 * All four overloads are synchronized on this KPTCore, so only one command runs through them
	 * at a time and mDispatcher cannot be replaced between the factory call and dispatch. A fresh
	 * dispatcher is built for every command. This overload takes arrays for both inputs and
	 * outputs.
	 */
	public synchronized KPTStatusCode KPTFwkRunCmd(KPTCmd command , KPTParamBase[] p_KPT_params , KPTParamBase[] p_KPT_returnvalues )
	{
		mDispatcher = getdispatcherFactory(command);
		return mDispatcher.dispatch(command, p_KPT_params, p_KPT_returnvalues);
	}

	/**
	 * Single input object, array of outputs.
	 */
	public synchronized KPTStatusCode KPTFwkRunCmd(KPTCmd command , KPTParamBase p_KPT_params , KPTParamBase[] p_KPT_returnvalues )
	{
		mDispatcher = getdispatcherFactory(command);
		return mDispatcher.dispatch(command, p_KPT_params, p_KPT_returnvalues);
	}

	/**
	 * Single input object and single output object.
	 */
	public synchronized KPTStatusCode KPTFwkRunCmd(KPTCmd command , KPTParamBase p_KPT_params , KPTParamBase p_KPT_returnvalues )
	{
		mDispatcher = getdispatcherFactory(command);
		return mDispatcher.dispatch(command, p_KPT_params, p_KPT_returnvalues);
	}

	/**
	 * The same object is passed as both input and output, so the dispatcher reads parameters from
	 * it and writes results back into it.
	 */
	public synchronized KPTStatusCode KPTFwkRunCmd(KPTCmd command , KPTParamBase p_KPT_params )
	{
		mDispatcher = getdispatcherFactory(command);
		return mDispatcher.dispatch(command, p_KPT_params, p_KPT_params);
	}

	/**
	 * Frees the intermediate buffers allocated by the native library during KPT operations.
	 * @return the status code of the native call.
	 */	
	private native int KPTFwkReleaseAllocNative();
	public KPTStatusCode KPTFwkReleaseAlloc()
	{
		return KPTGetStatusCode(getSC(KPTFwkReleaseAllocNative()));
		
	}
	

	
	/**
	 * Maps a category code to a new dispatcher instance. Several codes share a class:
	 * KPTDISPATCH_ERRORMGT and KPTDISPATCH_SESS both yield KPTComponentDispatcher, like
	 * KPTDISPATCH_COMPONENT.
	 */
	private KPTDispatcher getdispatcherFactory(KPTCmd command)
	{
		KPTDispatcher dispatcher = null;
		int dispatchertype = getDispatcherType(command);

		switch(dispatchertype)
		{
		case KPTDISPATCH_COMPONENT:
			dispatcher = new KPTComponentDispatcher();
			break;
		case KPTDISPATCH_CONFIG:
			dispatcher = new KPTConfigDispatcher();
			break;
		case KPTDISPATCH_DICTIONARY:
			dispatcher = new KPTDictionaryDispatcher();
			break;
		case KPTDISPATCH_LEARNING:
			dispatcher = new KPTLearningDispatcher();
			break;
		case KPTDISPATCH_LEARNFILE:
			dispatcher = new KPTLearnFromFileDispatcher();
			break;			
		case KPTDISPATCH_KEYMAPPING:
			dispatcher = new KPTKeyMapDispatcher();
			break;
		case KPTDISPATCH_PKGMGT:
			dispatcher = new KPTPackageDispatcher();
			break;
		case KPTDISPATCH_INPUTMGT:
			dispatcher =  new KPTInputManagerDispatcher();
			break;
		case KPTDISPATCH_PDICT:
			dispatcher = new KPTPersonalDictDispatcher();
			break;
		// Example: KPTCMD_ERROR_POPSTACK gives 4 in getDispatcherType, which lands here and yields
		// a KPTComponentDispatcher.
		case KPTDISPATCH_ERRORMGT:
			dispatcher = new KPTComponentDispatcher();
			break;
		case KPTDISPATCH_SESS:
			dispatcher = new KPTComponentDispatcher();
			break;
		case KPTDISPATCH_SUGG:
			dispatcher = new KPTSuggestionEngineDispatcher();
			break;
		case KPTDISPATCH_SMS:
			dispatcher = new KPTSMSDispatcher();
			break;
		case KPTDISPATCH_OUTPUT:
			dispatcher =  new KPTOutputDispatcher();
			break;
		case KPTDISPATCH_LICENSING:
			dispatcher =  new KPTLicensingDispatcher();
			break;
		case KPTDISPATCH_USERS:
			dispatcher = new KPTUserDispatcher();
			break;
		case KPTDISPATCH_TABLOOKUP:
			dispatcher = new KPTTableLookupDispatcher();
			break;
                case KPTDISPATCH_ATR:
                        dispatcher =  new KPTATRSuggestionEngineDispatcher();
			break;
		// Reached for code 0, which getDispatcherType returns for any unlisted command, so such
		// commands go to the base KPTDispatcher.
		default:
			dispatcher = new KPTDispatcher();
			break;
		}
		return dispatcher;	
	}
	/**
	 * Groups each KPTCmd value into one category code. A null command makes the enum switch throw
	 * NullPointerException, and a command listed in no group falls through to 0.
	 */
	private int getDispatcherType(KPTCmd command)
	{
		switch(command)
		{
		case KPTCMD_INPUTMGR:
		case KPTCMD_INPUTMGR_INSERTSUGG:
		case KPTCMD_INPUTMGR_INSERTSTRING:
		case KPTCMD_INPUTMGR_INSERTCHAR:
		case KPTCMD_INPUTMGR_PREINSERTCHAR:
		case KPTCMD_INPUTMGR_SYNCTOSUGG:
		case KPTCMD_INPUTMGR_REMOVE:
		case KPTCMD_INPUTMGR_RESET:
		case KPTCMD_INPUTMGR_REPLACECONTENTS:
		case KPTCMD_INPUTMGR_GETCURRWORD:
		case KPTCMD_INPUTMGR_UPDATECURRWORD:
		case KPTCMD_INPUTMGR_GETCURSOR:
		case KPTCMD_INPUTMGR_MOVECURSOR:
		case KPTCMD_INPUTMGR_GETCONFIG:
		case KPTCMD_INPUTMGR_SETCONFIG:
		case KPTCMD_INPUTMGR_GETIPINFO:
		case KPTCMD_INPUTMGR_GETBUFFERTEXT:
		case KPTCMD_INPUTMGR_CORESYNC:
		case KPTCMD_INPUTMGR_SETPARAM:
		case KPTCMD_INPUTMGR_GETPARAM:
		case KPTCMD_INPUTMGR_REPLACEACCENTS:
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_GETCURSOR:
		case KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_STATUS:
		case KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_STATUS:
		case KPTCMD_INPUTMGR_GETCOMPOSEWINDOW_CONFIG:
		case KPTCMD_INPUTMGR_SETCOMPOSEWINDOW_CONFIG:
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_MOVECURSOR:
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_REMOVE:
		case KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_TEXT:
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_REVERT:
		case KPTCMD_INPUTMGR_FREEZEWORD:
		case KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR:
		case KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_TEXT:
		case KPTCMD_INPUTMGR_SETTHAIBEHAVIOR:
		case KPTCMD_INPUTMGR_INSERTCHAR_WITHAC:
			return KPTDISPATCH_INPUTMGT;

		case KPTCMD_LEARN :
		case KPTCMD_LEARN_CONTENTS :
		case KPTCMD_LEARN_BUFFER  :
		case KPTCMD_UNLEARN_BUFFER :
		case KPTCMD_LEARN_SETOPTIONS :
		case KPTCMD_LEARN_GETOPTIONS :
		case KPTCMD_LEARN_BUFFER_WITHPRUNING :
			return KPTDISPATCH_LEARNING;

		// Example: KPTCMD_LEARNFILE_RUN returns 8, and getdispatcherFactory turns 8 into a
		// KPTLearnFromFileDispatcher.
		case KPTCMD_LEARNFILE:
		case KPTCMD_UNLEARN_LOCFILE :		
		case KPTCMD_LEARNFILE_RUN :
		    return KPTDISPATCH_LEARNFILE;
		
		case KPTCMD_PERSONAL_GETENTRYCOUNT:
		case KPTCMD_PERSONAL_OPENVIEW:
		case KPTCMD_PERSONAL_CLOSEVIEW:
		case KPTCMD_PERSONAL_VIEWPAGE:
		case KPTCMD_PERSONAL_REMOVEWORDS:
		case KPTCMD_PERSONAL_REMOVEALLWORDS:
		case KPTCMD_PERSONAL_ADDWORDS:
		case KPTCMD_PERSONAL_GETIDFORWORD:
		case KPTCMD_PERSONAL_GETWORDFORID:
		case KPTCMD_PERSONAL_IMPORTFROMFILE:
		case KPTCMD_PERSONAL_EXPORTTOFILE:
		case KPTCMD_PERSONAL_SETCONFIG:
		case KPTCMD_PERSONAL_GETCONFIG:
		case KPTCMD_PERSONAL:
			return KPTDISPATCH_PDICT;

		case KPTCMD_KEYMAP_GETOPEN:
		case KPTCMD_KEYMAP_GETAVAILABLE:
		case KPTCMD_KEYMAP_GETACTIVE:
		case KPTCMD_KEYMAP_SETACTIVE:
		case KPTCMD_KEYMAP_DELETE:
		case KPTCMD_KEYMAP_OPEN:
		case KPTCMD_KEYMAP_CLOSE:
		case KPTCMD_KEYMAP_SAVE:
		case KPTCMD_KEYMAP_GETLAYOUT:
		case KPTCMD_KEYMAP_SETLAYOUT:
		case KPTCMD_KEYMAP_SETLAYOUTDETAILS:
		case KPTCMD_KEYMAP_QUERY:
		case KPTCMD_KEYMAP:
			return KPTDISPATCH_KEYMAPPING;

		case KPTCMD_CONFIG_GETLOCKINGSTATE :
		case KPTCMD_CONFIG_SETLOCKINGSTATE:
		case KPTCMD_CONFIG:
			return KPTDISPATCH_CONFIG;

		case KPTCMD_PACKAGE_INSTALL:
		case KPTCMD_PACKAGE_GETAVAILABLE:
		case KPTCMD_PACKAGE_GETINSTALLED:
		case KPTCMD_PACKAGE_UNINSTALL:
		case KPTCMD_PACKAGE:
			return KPTDISPATCH_PKGMGT;

		case KPTCMD_COMPONENTS_GETAVAILABLE:
		case KPTCMD_COMPONENTS_GETLOADED:
		case KPTCMD_COMPONENTS_LOAD:
		case KPTCMD_COMPONENTS_UNLOAD:
		case KPTCMD_COMPONENTS:
			return KPTDISPATCH_COMPONENT;
			
		case KPTCMD_DICT_GETLIST:
		case KPTCMD_DICT_GETLANGLIST:
		case KPTCMD_DICT_GETSTATE:
		case KPTCMD_DICT_SETSTATES:
		case KPTCMD_DICTIONARY_GETIDFORWORD:
		case KPTCMD_DICT:
		case KPTCMD_DICT_GETSUPPORTEDMODES:
			return KPTDISPATCH_DICTIONARY;

		case KPTCMD_ERROR_POPSTACK:
		case KPTCMD_ERROR_CLEARSTACK:
		case KPTCMD_ERROR:
			return KPTDISPATCH_ERRORMGT;

		case KPTCMD_SUGGS_GETSUGGESTIONS:
		case KPTCMD_SUGGS_GETPHRASESUGGESTION:
		case KPTCMD_SUGGS_GETCONFIG:
		case KPTCMD_SUGGS_SETCONFIG:
		case KPTCMD_SUGGS_SELECTLANGUAGES:
		case KPTCMD_SUGGS_SELECTDICTIONARIES:
		case KPTCMD_SUGGS__SETAPPCONTEXT_NAME:
		case KPTCMD_SETAPPCTXTSTATE:
		case KPTCMD_SUGGS:
		case KPTCMD_SUGGS_GETSPELLCORRECTIONS:
                case KPTCMD_SUGGS_GETRECENTEMOJI:
			return KPTDISPATCH_SUGG;

		case KPTCMD_SMS_CONVERTCONTENTS:
		case KPTCMD_SMS_CONVERTBUFFER:
		case KPTCMD_SMS:
		case KPTCMD_SMS_GETAVAILABLE:
			return KPTDISPATCH_SMS;

		case KPTCMD_OUTPUT_GETOPTIONS:
		case KPTCMD_OUTPUT_SETOPTIONS:
		case KPTCMD_OUTPUT:
		case KPTCMD_OUTPUT_GETCATEGORIES:
		case KPTCMD_OUTPUT_SETCATEGORIES:
		case KPTCMD_OUTPUT_GETLOGGINGSTATE:
		case KPTCMD_OUTPUT_SETLOGGINGSTATE:
		case KPTCMD_OUTPUT_MODIFYINDENT:
		case KPTCMD_OUTPUT_ENABLEOUTPUT:
		case KPTCMD_OUTPUT_DISABLEOUTPUT:
		case KPTCMD_OUTPUT_ADDCUSTOMOUTPUT:
		case KPTCMD_OUTPUT_REMOVECUSTOMOUTPUT:
		case KPTCMD_OUTPUT_WRITE:
			return KPTDISPATCH_OUTPUT;
	
		
		case KPTCMD_LICENSE_FRAMEWORK:
		case KPTCMD_LICENSE_WITHFILE:
		case KPTCMD_LICENSE_WITHKEY:			
		case KPTCMD_LICENSE:
			return KPTDISPATCH_LICENSING;
			
		case KPTCMD_USER:
		case KPTCMD_USER_SAVE:
		case KPTCMD_CHINESE_USER_SAVE:
		case KPTCMD_BACKUP_CHINESE_USER_FILES:
		case KPTCMD_RESTORE_CHINESE_USER_FILES:
			return  KPTDISPATCH_USERS;
			
		case KPTCMD_TABLELOOKUP:
		case KPTCMD_TABLELOOKUP_SETTABLE:
		case KPTCMD_TABLELOOKUP_CLEARTABLE:
		case KPTCMD_TABLELOOKUP_SETFILTER:
		case KPTCMD_TABLELOOKUP_GETSUGGESTIONS:
			return  KPTDISPATCH_TABLOOKUP;
                // The ATR commands map to 18, which yields a KPTATRSuggestionEngineDispatcher.
                case KPTCMD_ATR:
		case KPTCMD_ADD_ATRENTRY:
                case KPTCMD_DELETE_ATRENTRY:
		case KPTCMD_GET_ATRENTRY:
		case KPTCMD_GET_ATRLIST:
		case KPTCMD_DELETE_ALL_ATRENTRIES:	
			 	return KPTDISPATCH_ATR;
                 
		// 0 matches none of the category codes, which start at 1, so the factory falls to its
		// default case.
		default:
			return 0;
		}

	}
	
}
