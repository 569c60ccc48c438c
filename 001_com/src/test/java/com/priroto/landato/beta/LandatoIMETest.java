/*
 * Checks the keyboard's clipboard panel through KPTKeyboardHost, which holds the input method, an
 * editor and helpers that tap views, send touches and advance time. Each test builds its own host
 * with a starting text and input type, and the After method destroys it. Assertions read the
 * editor's text and selection, the system clipboard, and the visibility and enabled state of the
 * panel views.
 */
package com.priroto.landato.beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandatoIMETest {

	/**
	 * Set by each test; destroyKeyboard needs a test to have created it.
	 */
	private KPTKeyboardHost mHost;

	@After
	public void destroyKeyboard() {
		mHost.destroy();
	}

	private ClipboardManager clipboard() {
		return mHost.mIme.getSystemService(ClipboardManager.class);
	}

	private String clip() {
		// Reads the text of the first clip item; used only after a copy or cut has set a clip.
		return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
	}

	private String text() {
		return mHost.mEditor.getText().toString();
	}

	@Test
	public void panelSelectsCopiesPastesCutsDeletesAndCloses() {
		mHost = new KPTKeyboardHost("ab cd", InputType.TYPE_CLASS_TEXT);
		// With the cursor at the end of "ab cd", select mode and two left presses extend the
		// selection over "cd", as the next assertion checks.
		mHost.tap(R.id.kpt_key_clipboard, R.id.clip_select, R.id.clip_left, R.id.clip_left);
		assertEquals(View.VISIBLE, mHost.view(R.id.llParent).getVisibility());
		assertEquals("cd", mHost.mIme.getCurrentInputConnection().getSelectedText(0).toString());
		// Copy puts "cd" on the clipboard, and up moves the cursor to the start, so paste inserts
		// it there: "cdab cd".
		mHost.tap(R.id.clip_copy, R.id.clip_up, R.id.clip_paste);
		assertEquals("cdab cd", text());
		assertEquals("cd", clip());
		// The cursor now sits at 2; select and right mark the "a", so cut leaves "cdb cd" with "a"
		// on the clipboard.
		mHost.tap(R.id.clip_select, R.id.clip_right, R.id.clip_cut);
		assertEquals("cdb cd", text());
		assertEquals("a", clip());
		// From position 2, select and left mark the "d"; the first delete removes it and the
		// second removes the "c" before the cursor, leaving "b cd".
		mHost.tap(R.id.clip_select, R.id.clip_left, R.id.clip_delete, R.id.clip_delete);
		assertEquals("b cd", text());
		// The engine's own copy of the text has to match the editor after these edits.
		assertEquals("b cd", mHost.engineText());
		mHost.tap(R.id.clip_keyboard_return);
		assertEquals(View.GONE, mHost.view(R.id.llParent).getVisibility());
	}

	@Test
	public void pasteWithAnEmptyClipboardAndCutWithNoSelectionAreIgnored() {
		mHost = new KPTKeyboardHost("ab cd", InputType.TYPE_CLASS_TEXT);
		// The clipboard is empty and nothing is selected, so neither key changes the text or sets
		// a clip.
		mHost.tap(R.id.kpt_key_clipboard, R.id.clip_paste, R.id.clip_cut);
		assertEquals("ab cd", text());
		assertNull(clipboard().getPrimaryClip());
	}

	@Test
	public void passwordFieldHasNoSelectionCopyOrPaste() {
		mHost = new KPTKeyboardHost("secret", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// A clip is present, so an unchanged text shows that paste was refused and not merely
		// empty.
		clipboard().setPrimaryClip(ClipData.newPlainText(null, "x"));
		mHost.tap(R.id.kpt_key_clipboard, R.id.clip_select, R.id.clip_left, R.id.clip_paste);
		assertEquals("secret", text());
		// The cursor stays at 6, the end of "secret", so the left press did nothing.
		assertEquals(6, mHost.mEditor.getSelectionStart());
		assertFalse(mHost.view(R.id.clip_select).isEnabled() || mHost.view(R.id.clip_left).isEnabled());
		assertFalse(mHost.view(R.id.clip_copy).isClickable() || mHost.view(R.id.clip_paste).isClickable());
	}

	@Test
	public void heldLeftRepeatsByCharactersThenByWordsUntilReleasedOrCancelled() {
		mHost = new KPTKeyboardHost("the quick brown fox jumps", InputType.TYPE_CLASS_TEXT);
		mHost.tap(R.id.kpt_key_clipboard);
		View left = mHost.view(R.id.clip_left);
		// The text is 25 characters long; after 1000 ms of holding left the cursor has moved six
		// characters to 19, and 100 ms later it jumps by a word to 16, the start of "fox".
		mHost.touch(left, MotionEvent.ACTION_DOWN, 1);
		mHost.idle(1000);
		assertEquals(19, mHost.mEditor.getSelectionStart());
		mHost.idle(100);
		assertEquals(16, mHost.mEditor.getSelectionStart());
		// After release no further repeats run, so the cursor stays at 16.
		mHost.touch(left, MotionEvent.ACTION_UP, 1);
		mHost.idle(1000);
		assertEquals(16, mHost.mEditor.getSelectionStart());
		// A 550 ms hold moves one character, to 15, and a cancel stops the repeats just as a
		// release does.
		mHost.touch(left, MotionEvent.ACTION_DOWN, 1);
		mHost.idle(550);
		mHost.touch(left, MotionEvent.ACTION_CANCEL, 1);
		mHost.idle(1000);
		assertEquals(15, mHost.mEditor.getSelectionStart());
	}

	@Test
	public void onlyALongFastFlingClosesThePanel() {
		mHost = new KPTKeyboardHost("ab cd", InputType.TYPE_CLASS_TEXT);
		mHost.tap(R.id.kpt_key_clipboard);
		// A distance of 100 in 100 ms leaves the panel open, while 300 closes it and shows the
		// keyboard again.
		fling(100);
		assertEquals(View.VISIBLE, mHost.view(R.id.llParent).getVisibility());
		fling(300);
		assertEquals(View.GONE, mHost.view(R.id.llParent).getVisibility());
		assertTrue(mHost.view(R.id.kpt_keyboard).isShown());
	}

	/** Swipes right across the copy button by the distance in 100 ms. */
	private void fling(float distance) {
		View copy = mHost.view(R.id.clip_copy);
		mHost.touch(copy, MotionEvent.ACTION_DOWN, 1);
		mHost.idle(50);
		// The move at the midpoint gives the gesture a sample between the down and the up events.
		mHost.touch(copy, MotionEvent.ACTION_MOVE, 1 + distance / 2);
		mHost.idle(50);
		mHost.touch(copy, MotionEvent.ACTION_UP, 1 + distance);
	}
}
