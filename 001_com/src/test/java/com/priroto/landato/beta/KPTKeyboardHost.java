package com.priroto.landato.beta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTCore;
import com.priroto.landato.core.coreapi.KPTParamInputBuffer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part for the keyboard under Robolectric, for the tests and the start: an activity
 * whose window shows an editor and, below it, the keyboard's input view; the keyboard is
 * created and its input started on the editor, which has the focus.
 */
final class KPTKeyboardHost {

	final EditText mEditor;
	final LandatoIME mIme;
	final View mInputView;
	private final ServiceController<LandatoIME> mService;

	KPTKeyboardHost(String text, int inputType) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mEditor = new EditText(activity);
		mEditor.setInputType(inputType);
		mEditor.setText(text);
		mEditor.setSelection(text.length());
		mService = Robolectric.buildService(LandatoIME.class).create();
		mIme = mService.get();
		mInputView = mIme.onCreateInputView();
		LinearLayout window = new LinearLayout(activity);
		window.setOrientation(LinearLayout.VERTICAL);
		window.addView(mEditor);
		window.addView(mInputView);
		activity.setContentView(window);
		mEditor.setFocusableInTouchMode(true);
		mEditor.requestFocus();
		EditorInfo info = new EditorInfo();
		mIme.onCreateInputMethodInterface().startInput(mEditor.onCreateInputConnection(info), info);
		idle(0);
	}

	View view(int id) {
		return mInputView.findViewById(id);
	}

	/** Taps each view in turn as a finger does: down, up, then the click the view posts. */
	void tap(int... ids) {
		for (int id : ids) {
			touch(view(id), MotionEvent.ACTION_DOWN, 1);
			touch(view(id), MotionEvent.ACTION_UP, 1);
			idle(0);
		}
	}

	/** Sends a touch at x, y 1 of the view, now. */
	void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1, 0));
	}

	/** Lets the given time pass, running what falls due in it. */
	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** The text in the engine's input buffer. */
	String engineText() {
		KPTParamInputBuffer buffer = new KPTParamInputBuffer(KPTCmd.KPTCMD_INPUTMGR.getBitNumber());
		new KPTCore().KPTFwkRunCmd(KPTCmd.KPTCMD_INPUTMGR_GETBUFFERTEXT, buffer);
		return buffer.getBufferText();
	}

	void destroy() {
		mService.destroy();
	}
}
