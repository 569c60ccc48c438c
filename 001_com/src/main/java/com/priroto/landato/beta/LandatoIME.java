package com.priroto.landato.beta;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.LinearLayout;

import com.priroto.landato.beta.core.coreservice.KPTCoreEngine;
import com.priroto.landato.beta.core.coreservice.KPTCoreServiceHandler;
import com.priroto.landato.beta.view.KPTClipboard;
import com.priroto.landato.beta.view.KPTLandatoTheme;

/**
 * The keyboard: its input view holds the keyboard area, with one key that opens the clipboard
 * panel, and the panel itself, which lies over the keyboard area while shown.
 */
public class LandatoIME extends InputMethodService {

	/** The keyboard area; the clipboard panel takes its size. */
	public View mInputView;
	/** Cleared by the clipboard panel when it closes. */
	public boolean isComputeInsetsDoneOnce;

	private KPTCoreServiceHandler mCoreServiceHandler;
	private KPTCoreEngine mCoreEngine;
	private KPTClipboard mClipboard;
	/** The fixed end of the selection that the arrows make in the panel's selection mode. */
	private int mSelectionAnchor;

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("kpt_ime_running", true).commit();
		mCoreServiceHandler = KPTCoreServiceHandler.getCoreServiceInstance(this);
		mCoreEngine = mCoreServiceHandler.getCoreInterface();
		mCoreEngine.initializeCore(this);
	}

	@Override
	public void onDestroy() {
		mCoreEngine.saveUserContext();
		mCoreEngine.destroyCore();
		mCoreServiceHandler.destroyCoreService();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("kpt_ime_running", false).commit();
		super.onDestroy();
	}

	@Override
	public View onCreateInputView() {
		View inputView = getLayoutInflater().inflate(R.layout.kpt_input_view, null);
		mInputView = inputView.findViewById(R.id.kpt_keyboard);
		mClipboard = new KPTClipboard(this);
		mClipboard.setView((LinearLayout) inputView.findViewById(R.id.llParent));
		mClipboard.setKPTLandatoIME(this);
		mClipboard.setTheme(new KPTLandatoTheme());
		inputView.findViewById(R.id.kpt_key_clipboard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClipboard.showClipboard(!isPasswordField());
			}
		});
		return inputView;
	}

	/** Shows or hides the suggestion strip, the platform's candidates view. */
	public void setSuggestionStripShown(boolean shown) {
		setCandidatesViewShown(shown);
	}

	/**
	 * Brings the engine's text and cursor in line with the editor's once the panel's edit under
	 * way is done: the panel calls this just before its edit.
	 */
	public void updateQuickAccessSuggestions() {
		mInputView.post(new Runnable() {
			@Override
			public void run() {
				ExtractedText text = getEditorText();
				mCoreEngine.syncCoreBuffer(text.text.toString(), cursor(text));
			}
		});
	}

	/** Cuts the selected text to the system clipboard. */
	public void clipboardCut() {
		getCurrentInputConnection().performContextMenuAction(android.R.id.cut);
	}

	/** Copies the selected text to the system clipboard. */
	public void clipboardCopy() {
		getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
	}

	/** Pastes the system clipboard's text over the selection. */
	public void clipboardPaste() {
		getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
	}

	/** Selects all the editor's text, from the start. */
	public void clipboardSelectAll() {
		mSelectionAnchor = 0;
		getCurrentInputConnection().performContextMenuAction(android.R.id.selectAll);
	}

	/** Starts a selection at the cursor: the arrows then move its other end. */
	public void clipboardSelectOperation() {
		mSelectionAnchor = cursor(getEditorText());
		getCurrentInputConnection().setSelection(mSelectionAnchor, mSelectionAnchor);
	}

	/** Moves the cursor one character, or with byWord one word, to the left. */
	public void clipboardLeft(boolean byWord) {
		ExtractedText text = getEditorText();
		moveCursor(byWord ? wordStep(text.text, cursor(text), -1) : Math.max(cursor(text) - 1, 0));
	}

	/** Moves the cursor one character, or with byWord one word, to the right. */
	public void clipboardRight(boolean byWord) {
		ExtractedText text = getEditorText();
		moveCursor(byWord ? wordStep(text.text, cursor(text), 1) : Math.min(cursor(text) + 1, text.text.length()));
	}

	/** Moves the cursor to the same column of the line above, or from the first line to the start. */
	public void clipboardUp() {
		ExtractedText text = getEditorText();
		String s = text.text.toString();
		int start = lineStart(s, cursor(text));
		moveCursor(start == 0 ? 0 : Math.min(lineStart(s, start - 1) + cursor(text) - start, start - 1));
	}

	/** Moves the cursor to the same column of the line below, or from the last line to the end. */
	public void clipboardDown() {
		ExtractedText text = getEditorText();
		String s = text.text.toString();
		int end = s.indexOf('\n', cursor(text));
		int belowEnd = end < 0 ? -1 : s.indexOf('\n', end + 1);
		int column = cursor(text) - lineStart(s, cursor(text));
		moveCursor(end < 0 ? s.length() : Math.min(end + 1 + column, belowEnd < 0 ? s.length() : belowEnd));
	}

	/** Deletes the selected text, or else the character, or with byWord the word, before the cursor. */
	public void clipboardDelete(boolean byWord) {
		if (isAnySelectedText()) {
			getCurrentInputConnection().commitText("", 1);
			return;
		}
		ExtractedText text = getEditorText();
		getCurrentInputConnection().deleteSurroundingText(byWord ? cursor(text) - wordStep(text.text, cursor(text), -1) : 1, 0);
	}

	/** Deletes on a long press of the panel's delete key, as clipboardDelete does. */
	public void handleDeleteOnLongPress(boolean byWord) {
		clipboardDelete(byWord);
	}

	public boolean isClipBoardHasText() {
		ClipboardManager clipboard = getSystemService(ClipboardManager.class);
		return clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
	}

	public boolean isAnySelectedText() {
		return !TextUtils.isEmpty(getCurrentInputConnection().getSelectedText(0));
	}

	public boolean isPasswordField() {
		int variation = getCurrentInputEditorInfo().inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
		return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}

	/** The editor's whole text, with its selection. */
	private ExtractedText getEditorText() {
		return getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
	}

	/** The cursor: the end of the editor's selection that is not the anchor. */
	private int cursor(ExtractedText text) {
		return text.selectionStart == mSelectionAnchor ? text.selectionEnd : text.selectionStart;
	}

	/** Puts the cursor at the offset; in the panel's selection mode the anchor stays. */
	private void moveCursor(int to) {
		getCurrentInputConnection().setSelection(mClipboard.mSelectionON ? mSelectionAnchor : to, to);
	}

	/** The offset where the line holding the offset starts. */
	private static int lineStart(String s, int offset) {
		return s.lastIndexOf('\n', offset - 1) + 1;
	}

	/** The offset one word from the cursor: across the spaces next to it, then across the word. */
	private static int wordStep(CharSequence text, int from, int step) {
		int i = from;
		int next = step < 0 ? -1 : 0;
		while (i + next >= 0 && i + next < text.length() && Character.isWhitespace(text.charAt(i + next))) {
			i += step;
		}
		while (i + next >= 0 && i + next < text.length() && !Character.isWhitespace(text.charAt(i + next))) {
			i += step;
		}
		return i;
	}
}
