/*
 * Runs the clipboard and editing panel that the input method shows in place of its keys, with
 * arrow, select, cut, copy, paste, delete and return buttons. showClipboard sizes the panel to the
 * input view, looks up and styles the buttons, and registers this object as their click,
 * long-click and touch listener. Each button then forwards to a matching LandatoIME method.
 * Holding left, right, delete, up or down starts a Handler loop that repeats the action until
 * release. After each action, updateDrawables reads clipboard, selection and password state from
 * the IME and sets which of paste, copy and cut are focusable, which onClick checks before acting.
 */
package com.priroto.landato.beta.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priroto.landato.beta.LandatoIME;
import com.priroto.landato.beta.R;

/**
 * One instance listens to every panel button and tells them apart by view id, so adding a button
 * needs a branch here and a listener registration in showClipboard.
 */
public class KPTClipboard implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	/**
	 * These codes serve both as Message.what for the repeat handler and as the keys removeMessages
	 * clears.
	 */
	private static final int MSG_LEFT = 0;
	private static final int MSG_RIGHT = 1;
	private static final int MSG_DELETE = 2;
	private static final int MSG_UP = 3;
	private static final int MSG_DOWN = 4;
	/**
	 * Both delays are milliseconds: the first repeat fires 500 ms after press, then one every 100
	 * ms.
	 */
	private static final int REPEAT_INTERVAL = 100;
	private static final int REPEAT_START_DELAY = 500;
	/**
	 * This is a count of handled repeats compared with DELAY, not a time. Left, right and delete
	 * pass true once DELAY exceeds 5. So the first six repeats, at 500 to 1000 ms, pass false, and
	 * from the seventh, at 1100 ms, they pass true.
	 */
	private static final int LONGPRESS_DELAY = 5;
	/**
	 * Passed as the volume argument of playSoundEffect for the delete key sound.
	 */
	private final float FX_VOLUME = -1.0f;
	/**
	 * Counts repeat messages handled since the current press. Left, right and delete reset it to 0
	 * on release, and only those three read it.
	 */
	private int DELAY = 0;
	private GestureDetector mGestureDetector;
	/**
	 * True while selection mode is on. A select click toggles it, a select long press sets it, and
	 * cut, copy, paste, delete and hideClipboard clear it.
	 */
	public boolean mSelectionON = false;
	private TextView mSelectView;
	private TextView mRightArrow;
	private TextView mLeftArrow;
	private TextView mUpArrow;
	private TextView mDownArrow;
	private TextView mPasteView;
	private TextView mCutView;
	private TextView mCopyView;
	private TextView mDeleteView;
	/**
	 * Starts true because the panel is not shown until showClipboard runs.
	 */
	private boolean isHidden = true;
	public boolean isHidden() {
		return isHidden;
	}
	private Vibrator mVibratorService;
	private boolean	mVibratePref;
	/**
	 * Vibration length in milliseconds used by performHapticfeedback.
	 */
	private int vibrate_generic = 20;
	private AudioManager mAudioManager;
	private boolean mSoundPref;

	public KPTClipboard(Context context) {
		mContext = context;
		mResources = mContext.getResources();
		// The detector is fed from onTouch for every registered view, and only its fling callback
		// is overridden.
		mGestureDetector = new GestureDetector(new CloseGestureDetector());
	}

	private KPTLandatoTheme mTheme;
	/**
	 * View container for clip board buttons in LandaTo.
	 */
	private LinearLayout mClipboardView;
	private LandatoIME mKptLandatoIME;
	/**
	 * Context to get the resources.
	 */
	private Context mContext;
	private Resources mResources;
	private boolean mIsEnableSelection;

	/**
	 * Preconditions are setView, setKPTLandatoIME and setTheme, and the IME input view must exist.
	 * The vibrate and sound preferences are read again on every show.
	 */
	public void showClipboard(boolean isEnableSelection) {
		isHidden = false;
		this.mIsEnableSelection = isEnableSelection;
		LinearLayout viewParent = (LinearLayout) mClipboardView.findViewById(R.id.llParent);
		ViewGroup.LayoutParams paramas = mClipboardView.getLayoutParams();
		int mHeight = 0;
		int candidateHeight = 0; 
		// candidateHeight is always 0, so the panel takes exactly the input view's current height.
		mHeight = mKptLandatoIME.mInputView.getHeight() + candidateHeight;
		paramas.height = mHeight;
		mKptLandatoIME.mInputView.setVisibility(View.VISIBLE);
		Log.e("VMC", "SHOW CLIPBOARD ");
		mKptLandatoIME.setSuggestionStripShown(false);
		
		
		LinearLayout mRow1 = (LinearLayout) mClipboardView.findViewById(R.id.clipboard_row1);
		LinearLayout mRow2 = (LinearLayout) mClipboardView.findViewById(R.id.clipboard_row2);
		LinearLayout mRow3 = (LinearLayout) mClipboardView.findViewById(R.id.clipboard_row3);
		
		ViewGroup.LayoutParams mRow1Params = mRow1.getLayoutParams();
		ViewGroup.LayoutParams mRow2Params = mRow2.getLayoutParams();
		ViewGroup.LayoutParams mRow3Params = mRow3.getLayoutParams();
		
		// Each of the three rows gets a third of the height by integer division. A 600 px input
		// view gives 200 px rows, and 601 px also gives 200 px rows, dropping the extra pixel.
		if(mRow1Params != null )
		{
			mRow1Params.height = mHeight/3;
			mRow1.setLayoutParams(mRow1Params);
		}
		if(mRow2Params != null )
		{
			mRow2Params.height = mHeight/3;
			mRow2.setLayoutParams(mRow2Params);
		}
		if(mRow3Params != null )
		{
			mRow3Params.height = mHeight/3;
			mRow3.setLayoutParams(mRow3Params);
		}
		
		// The services and both preferences are fetched again on every show, so a settings change
		// takes effect the next time the panel opens.
		mVibratorService =   (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		// A missing key reads as false, so vibration and sound stay off until the preference is
		// stored.
		mVibratePref  = sp.getBoolean("vibrate_on", false);
		mSoundPref = sp.getBoolean("sound_on", false);
		mClipboardView.setLayoutParams(paramas);
		mClipboardView.setVisibility(View.VISIBLE);
		mClipboardView.setClickable(true);
		mClipboardView.setLongClickable(true);
		mSelectView = (TextView) mClipboardView.findViewById(R.id.clip_select);
		mPasteView = (TextView) mClipboardView.findViewById(R.id.clip_paste);
		mCutView = (TextView) mClipboardView.findViewById(R.id.clip_cut);
		mCopyView = (TextView) mClipboardView.findViewById(R.id.clip_copy);
		mDeleteView = (TextView) mClipboardView.findViewById(R.id.clip_delete);
		mRightArrow = (TextView) mClipboardView.findViewById(R.id.clip_right);
		mLeftArrow = (TextView) mClipboardView.findViewById(R.id.clip_left);
		mUpArrow = (TextView) mClipboardView.findViewById(R.id.clip_up);
		mDownArrow = (TextView) mClipboardView.findViewById(R.id.clip_down);		
		mRightArrow.setTypeface(mTheme.getCustomFontTypeface());
		mRightArrow.setText(mResources.getText(R.string.kpt_icontext_clipboard_right));
		mLeftArrow.setTypeface(mTheme.getCustomFontTypeface());
		mLeftArrow.setText(mResources.getText(R.string.kpt_icontext_clipboard_left));
		mUpArrow.setTypeface(mTheme.getCustomFontTypeface());
		mUpArrow.setText(mResources.getText(R.string.kpt_icontext_clipboard_up));
		mDownArrow.setTypeface(mTheme.getCustomFontTypeface());
		mDownArrow.setText(mResources.getText(R.string.kpt_icontext_clipboard_down));
		// With selection disabled, select and the four arrows are made non-clickable, disabled,
		// grey and non-focusable below.
		mSelectView.setClickable(this.mIsEnableSelection);
		
		if(mIsEnableSelection)
		{
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mRightArrow.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mLeftArrow.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mUpArrow.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mDownArrow.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
		}
		else
		{
			mSelectView.setTextColor(Color.DKGRAY);
			mSelectView.setFocusable(false);
			mRightArrow.setTextColor(Color.DKGRAY);
			mRightArrow.setFocusable(false);
			mLeftArrow.setTextColor(Color.DKGRAY);
			mLeftArrow.setFocusable(false);
			mUpArrow.setTextColor(Color.DKGRAY);
			mUpArrow.setFocusable(false);
			mDownArrow.setTextColor(Color.DKGRAY);
			mDownArrow.setFocusable(false);
		}
		
		// Enabled and clickable are set in both cases, and they follow the argument of this show.
		mSelectView.setEnabled(this.mIsEnableSelection);
		mRightArrow.setClickable(this.mIsEnableSelection);
		mLeftArrow.setClickable(this.mIsEnableSelection);
		mDownArrow.setClickable(this.mIsEnableSelection);
		mUpArrow.setClickable(this.mIsEnableSelection);
		
		mRightArrow.setEnabled(this.mIsEnableSelection);
		mLeftArrow.setEnabled(this.mIsEnableSelection);
		mDownArrow.setEnabled(this.mIsEnableSelection);
		mUpArrow.setEnabled(this.mIsEnableSelection);
		
		mDeleteView.setTypeface(mTheme.getCustomFontTypeface());
		// Setting a listener replaces any earlier one, so calling showClipboard repeatedly does
		// not stack duplicate callbacks.
		mClipboardView.findViewById(R.id.clip_cut).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_up).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_delete).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_left).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_select).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_right).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_copy).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_down).setOnClickListener(this);
		mClipboardView.findViewById(R.id.clip_paste).setOnClickListener(this);
		// The return key gets only a click listener. It takes no long-click or touch listener, so
		// it has no repeat or fling handling of its own.
		TextView returnToKB = (TextView)mClipboardView.findViewById(R.id.clip_keyboard_return);
		returnToKB.setOnClickListener(this);
		returnToKB.setTypeface(mTheme.getCustomFontTypeface());
		returnToKB.setText(mResources.getText(R.string.kpt_icontext_clipboard_close));

		// Left and right need a long-click listener only to consume the long press; delete's
		// long press deletes by word, and no click follows it on release.
		mClipboardView.findViewById(R.id.clip_left).setOnLongClickListener(this);
		mClipboardView.findViewById(R.id.clip_delete).setOnLongClickListener(this);
		mClipboardView.findViewById(R.id.clip_right).setOnLongClickListener(this);
		// A long press on select selects all text instead of toggling selection mode.
		mClipboardView.findViewById(R.id.clip_select).setOnLongClickListener(this);
		mSelectView.setTypeface(mTheme.getCustomFontTypeface());

		// The container and every button except return pass touches to onTouch, so a fling that
		// starts on any of them can close the panel.
		mClipboardView.setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_left).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_right).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_delete).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_up).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_down).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_cut).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_copy).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_select).setOnTouchListener(this);
		mClipboardView.findViewById(R.id.clip_paste).setOnTouchListener(this);
		// This must follow the view lookups above, because updateDrawables writes to those fields.
		updateDrawables();
		
	}

	/**
	 * Set theme.
	 * 
	 * @param theme
	 */
	public void setTheme(KPTLandatoTheme theme) {
		mTheme = theme;
	}

	@Override
	public void onClick(View v) {
		// Each branch forwards to the IME and then, for most buttons, refreshes button states
		// through updateDrawables. Up and down skip that refresh.
		int id = v.getId();
		if( id == R.id.clip_cut )
		{
			// Focusability is used as the enabled flag. updateDrawables makes cut focusable only
			// when the IME reports selected text, and a long press reaches here through
			// performClick, so the same check applies.
			if(!v.isFocusable())
			{
				return;
			}
			mKptLandatoIME.updateQuickAccessSuggestions();
			mKptLandatoIME.clipboardCut();
			mSelectionON = false;
			updateDrawables();
		}
		else if( id == R.id.clip_up )
		{
			mKptLandatoIME.updateQuickAccessSuggestions();
			mKptLandatoIME.clipboardUp();
		}
		else if( id == R.id. clip_left )
		{
			mKptLandatoIME.clipboardLeft(false);
			updateDrawables();
		}
		else if( id == R.id.clip_select )
		{
			// Turning selection on starts the IME's select operation. Turning it off only
			// recolours the button and asks the IME for nothing.
			mSelectionON = !mSelectionON;
			if(mSelectionON)
			{
				mSelectView.setTextColor(mResources.getColor(R.color.kpt_green_color_text));
				mKptLandatoIME.updateQuickAccessSuggestions();
				mKptLandatoIME.clipboardSelectOperation();
				Log.e("VMC","CLIPBOARD *");
				mKptLandatoIME.setSuggestionStripShown(false);
			}
			else
			{
				mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
				Log.e("VMC","CLIPBOARD *");
				mKptLandatoIME.setSuggestionStripShown(false);
			}
			updateDrawables();
		}
		else if( id == R.id.clip_right )
		{
			mKptLandatoIME.clipboardRight(false);
			updateDrawables();
		}
		else if( id == R.id.clip_copy )
		{
			if(!v.isFocusable())
			{
				return;
			}
			mKptLandatoIME.updateQuickAccessSuggestions();
			mKptLandatoIME.clipboardCopy();
			mSelectionON = false;
			updateDrawables();
		}
		else if( id == R.id.clip_down )
		{
			mKptLandatoIME.updateQuickAccessSuggestions();
			mKptLandatoIME.clipboardDown();
		}
		else if( id == R.id.clip_paste )
		{
			if(!v.isFocusable())
			{
				return;
			}
			// Paste is checked twice: focusability from the last refresh, and the clipboard's
			// current content. Selection mode is cleared even when nothing is pasted.
			if(mKptLandatoIME.isClipBoardHasText())
			{
				mKptLandatoIME.updateQuickAccessSuggestions();
				mKptLandatoIME.clipboardPaste();
			}
			mSelectionON = false;
			updateDrawables();
		}
		else if( id == R.id.clip_delete )
		{
			// Only a single delete click gives vibration or sound. The held-key repeats and the
			// long-press delete do not.
			mKptLandatoIME.updateQuickAccessSuggestions();
			mKptLandatoIME.clipboardDelete(false);
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mSelectionON = false;
			updateDrawables();
			performHapticfeedback();
		}
		
		else if( id == R.id.clip_keyboard_return )
		{
			// hideClipboard also clears isComputeInsetsDoneOnce, but only when both the IME and
			// the view are set.
			hideClipboard();
			mKptLandatoIME.isComputeInsetsDoneOnce = false;
		}
		
	}
	/**
	 * Uses the services that showClipboard fetched, so it relies on the panel having been shown
	 * first.
	 */
	private void performHapticfeedback() {
		if(mVibratePref)
		{
			mVibratorService.vibrate(vibrate_generic);
		}
		
		if(mSoundPref)
		{
			mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE,FX_VOLUME);
		}
	}
	/**
	 * Hide the clipboard view and show the keyboard again.
	 */
	public void hideClipboard() {
		// The hidden flag is set even when the guard below skips the view changes.
		isHidden = true;
		if (mKptLandatoIME != null && mClipboardView != null) {
			mClipboardView.setVisibility(View.GONE);
			mKptLandatoIME.mInputView.setVisibility(View.VISIBLE);
			mSelectionON = false;
			mKptLandatoIME.isComputeInsetsDoneOnce = false;
		}
	}
	
	/**
	 * Set service context.
	 * 
	 * @param kptLandatoIME
	 *            Service context.
	 */
	public void setKPTLandatoIME(LandatoIME kptLandatoIME) {
		mKptLandatoIME = kptLandatoIME;
	}
	
	/**
	 * Assign view to LandaTo.
	 * 
	 * @param clipboardView
	 *            View to set.
	 */
	public void setView(LinearLayout clipboardView) {
		mClipboardView = clipboardView;
	}
	
	/**
	 * The candidate view container is not used by the clipboard.
	 * 
	 * @param kptCandidateViewContainer
	 *            Ignored.
	 */
	public void setCandidateViewContainer( KPTCandidateViewContainer kptCandidateViewContainer) {
		
	}

	@Override
	public boolean onLongClick(View v) {
		// For cut, up, copy, down and paste, a long press counts as one click. performClick runs
		// onClick with the same checks, and returning true marks the long press as consumed.
		int id = v.getId();
		if( id == R.id.clip_cut || id == R.id.clip_up || id == R.id.clip_copy || id == R.id.clip_down
				|| id == R.id.clip_paste )
		{
			v.performClick();
			return true;
		}
		else if( id == R.id.clip_left )
		{
			// Left and right do nothing here because holding them is handled by the repeat loop
			// that onTouch starts.
			return true;
		}
		else if( id == R.id.clip_right )
		{
			return true;
		}
		else if( id == R.id.clip_select )
		{
			mKptLandatoIME.clipboardSelectAll();
			mSelectionON = true;
			updateDrawables();
			return true;
		}
		else if( id == R.id.clip_delete )
		{
			// Deleting with true here is separate from the repeat loop. The MSG_DELETE messages
			// posted on touch-down keep running until release.
			mKptLandatoIME.handleDeleteOnLongPress(true);
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
			mSelectionON = false;
			return true;
		}
		
		// Ids without a branch, such as the return key, leave the long press unconsumed.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		
		// When the gesture detector reports the event as handled, the repeat logic below is
		// skipped for that event.
		if(mGestureDetector.onTouchEvent(e))
		{
			return true;
		}
		int action = e.getAction();
		
		int id = v.getId();
		if ( id == R.id.clip_left )
		{
			if ( MotionEvent.ACTION_DOWN == action )
			{
				// The first repeat waits REPEAT_START_DELAY, so a short tap is handled only by
				// onClick. Each handled message then reposts itself until ACTION_UP or
				// ACTION_CANCEL calls removeMessages.
				Message msg = mHandler.obtainMessage(MSG_LEFT);
				mHandler.sendMessageDelayed(msg, REPEAT_START_DELAY);
			}
			else if ( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
			{
				// Release and cancel both stop every pending repeat, so the loop cannot outlive
				// the touch that started it.
				removeMessages();
				DELAY = 0;
			}
		}
		else if ( id == R.id.clip_right )
		{
			if ( MotionEvent.ACTION_DOWN == action )
			{
				Message msg = mHandler.obtainMessage(MSG_RIGHT);
				mHandler.sendMessageDelayed(msg, REPEAT_START_DELAY);
			}
			else if ( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
			{
				removeMessages();
				DELAY = 0;
			}
		}
		else if ( id == R.id.clip_delete )
		{
			if ( MotionEvent.ACTION_DOWN == action )
			{
				Message msg = mHandler.obtainMessage(MSG_DELETE);
				mHandler.sendMessageDelayed(msg, REPEAT_START_DELAY);
			}
			else if ( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
			{
				removeMessages();
				DELAY = 0;
			}
		}
		else if ( id == R.id.clip_up )
		{
			if ( MotionEvent.ACTION_DOWN == action )
			{
				Message msg = mHandler.obtainMessage(MSG_UP);
				mHandler.sendMessageDelayed(msg, REPEAT_START_DELAY);
			}
			else if ( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
			{
				// Up and down do not reset DELAY because their repeat cases never read it.
				removeMessages();
			}
		}
		else if ( id == R.id.clip_down )
		{
			if ( MotionEvent.ACTION_DOWN == action )
			{
				Message msg = mHandler.obtainMessage(MSG_DOWN);
				mHandler.sendMessageDelayed(msg, REPEAT_START_DELAY);
			}
			else if ( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
			{
				removeMessages();
			}
		}
		
		// Returning false lets the view go on with its own handling, which is what produces
		// onClick and onLongClick. Consuming the event here would disable those.
		return false;
	}
	
	// Repeats the pressed navigation/delete action while the key is held down.
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case posts the next message of the same kind, so the loop runs until
			// removeMessages clears the queue. Left and right act before reposting, and delete, up
			// and down repost first. Either way the next repeat comes 100 ms later.
			switch (msg.what) {
			case MSG_LEFT:
				if ( DELAY > LONGPRESS_DELAY )
				{
					mKptLandatoIME.clipboardLeft(true);
				}
				else
				{
					mKptLandatoIME.clipboardLeft(false);
				}
				
				Message msgLeft = Message.obtain(this, MSG_LEFT);
				sendMessageDelayed(msgLeft, REPEAT_INTERVAL);
				DELAY++;
				// Left and right refresh the button states on each repeat because moving the
				// cursor can change the selection. Delete, up and down do not refresh.
				updateDrawables();
				break;
			case MSG_RIGHT:
				if ( DELAY > LONGPRESS_DELAY )
				{
					mKptLandatoIME.clipboardRight(true);
				}
				else
				{
					mKptLandatoIME.clipboardRight(false);
				}
				
				Message msgRight = Message.obtain(this, MSG_RIGHT);
				sendMessageDelayed(msgRight, REPEAT_INTERVAL);
				DELAY++;
				updateDrawables();
				break;
			case MSG_DELETE:
				Message msgVDelete = Message.obtain(this, MSG_DELETE);
				sendMessageDelayed(msgVDelete, REPEAT_INTERVAL);
				
				if ( DELAY > LONGPRESS_DELAY )
				{
					mKptLandatoIME.clipboardDelete(true);
				}
				else
				{
					mKptLandatoIME.clipboardDelete(false);
				}
				DELAY++;
				break;
			case MSG_UP:
				Message msgUp = Message.obtain(this, MSG_UP);
				sendMessageDelayed(msgUp, REPEAT_INTERVAL);
				mKptLandatoIME.clipboardUp();
				break;
			case MSG_DOWN:
				Message msgDown = Message.obtain(this, MSG_DOWN);
				sendMessageDelayed(msgDown, REPEAT_INTERVAL);
				mKptLandatoIME.clipboardDown();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Refreshes the select colour and the paste, copy and cut states from the IME. It needs
	 * setView, setKPTLandatoIME and a prior showClipboard, which looks up the views used here.
	 */
	private void updateDrawables() {
		// Priority is active selection in green, then selectable in white, then disabled in grey.
		// The order matters because a selection can be on while selection is enabled.
		if( mSelectionON ) 
		{
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_green_color_text));
		}
		else if(mIsEnableSelection)
		{
			mSelectView.setTextColor(mResources.getColor(R.color.kpt_white_color_text));
		}
		else
		{
			mSelectView.setTextColor(Color.DKGRAY);
		}
		
		// Paste is enabled only while the IME reports clipboard text. Copy and cut follow the
		// IME's selected-text state below.
		if ( !mKptLandatoIME.isClipBoardHasText() )
		{
			mPasteView.setCompoundDrawablesWithIntrinsicBounds( 
					0,
					R.drawable.kpt_clipboard_paste_dis, 0, 0);
			mPasteView.setFocusable(false);
		}
		else
		{
			mPasteView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_paste, 0, 0);
			mPasteView.setFocusable(true);
		}
		
		if ( !mKptLandatoIME.isAnySelectedText() )
		{
			mCopyView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_copy_dis, 0, 0);
			mCutView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_cut_dis, 0, 0);
			mCutView.setFocusable(false);
			mCopyView.setFocusable(false);
		}
		else
		{
			mCopyView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_copy, 0, 0);
			mCutView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_cut, 0, 0);
			mCutView.setFocusable(true);
			mCopyView.setFocusable(true);
		}
		
		// This runs last, so in a password field it overrides the copy and paste icons chosen
		// above. It clears clickable rather than focusable, and cut is left as the selection check
		// set it.
		if (mKptLandatoIME.isPasswordField())
		{
			mCopyView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_copy_dis, 0, 0);
			mCopyView.setClickable(false);
			
			mPasteView.setCompoundDrawablesWithIntrinsicBounds( 
					0, 
					R.drawable.kpt_clipboard_paste_dis, 0, 0);
			mPasteView.setClickable(false);
		}
	}
	
	/**
	 * All five codes are removed whichever key started the loop, so one call stops any repeat in
	 * progress.
	 */
	public void removeMessages() {
		mHandler.removeMessages(MSG_DOWN);
		mHandler.removeMessages(MSG_UP);
		mHandler.removeMessages(MSG_DELETE);
		mHandler.removeMessages(MSG_RIGHT);
		mHandler.removeMessages(MSG_LEFT);
	}
	
	// Closes the clipboard on a long, fast horizontal or vertical swipe.
	class CloseGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent downMotionEvent,
				MotionEvent currentMotionEvent, float velocityX, float velocityY) {
			// Thresholds scale with the input view. For a 1080 by 600 px view, the fling speed
			// must exceed 648 px per second, and the travel must exceed 540 px across or 300 px
			// down or up.
			int mSwipeThreshold = (int) (mKptLandatoIME.mInputView.getWidth() * 0.6);			
			int MIN_SWIPE_DISTANCE_HORI = mKptLandatoIME.mInputView.getWidth() / 2;
			int MIN_SWIPE_DISTANCE_VERT = mKptLandatoIME.mInputView.getHeight() / 2;
			float swipeX = 0 ;
			float swipeY = 0 ; 
	
			swipeX = currentMotionEvent.getX() - downMotionEvent.getX();
			swipeY = currentMotionEvent.getY() - downMotionEvent.getY();
			
			// The horizontal test runs first, so a diagonal fling that passes both tests closes
			// the panel through this branch.
			if (Math.abs(velocityX) > mSwipeThreshold && Math.abs(swipeX) > MIN_SWIPE_DISTANCE_HORI) 
			{
				// Any exception from hiding or from the IME calls is swallowed, so a failed close
				// leaves the touch handling running.
				try 
				{
					hideClipboard();
					if(mKptLandatoIME.isAnySelectedText())
					{
						mKptLandatoIME.setSuggestionStripShown(false);
					}
						Log.e("VMC","ON FLING 1");
					
					
				} catch (Exception e) {
				}
			}
			else if (Math.abs(velocityY) > mSwipeThreshold && Math.abs(swipeY) > MIN_SWIPE_DISTANCE_VERT)
			{
				try {
					hideClipboard();
					if(mKptLandatoIME.isAnySelectedText())
					{
						mKptLandatoIME.setSuggestionStripShown(false);
					}
					Log.e("VMC","ON FLING 2");
				} catch (Exception e) {
					
				}
			}
	
			// Returning false lets onTouch go on to its per-button repeat handling even after the
			// panel has closed.
			return false;
		}

	}
}
