package com.priroto.landato.beta;

import android.content.ClipboardManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Start of the keyboard: under Robolectric, as a host does, starts the keyboard on an editor
 * holding some text, prints what its input view shows, opens the clipboard panel, selects a
 * word, copies it and pastes it, printing the panel, the text and the system clipboard; then
 * opens the panel in a password field.
 */
public class KPTKeyboardStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Show.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Show {

		@Test
		public void show() {
			KPTKeyboardHost host = new KPTKeyboardHost("Hello world", InputType.TYPE_CLASS_TEXT);
			print(host, "keyboard started on the editor");
			host.tap(R.id.kpt_key_clipboard);
			print(host, "tap Clipboard");
			host.tap(R.id.clip_select, R.id.clip_left, R.id.clip_left, R.id.clip_left, R.id.clip_left, R.id.clip_left);
			print(host, "tap Select, then Left five times");
			host.tap(R.id.clip_copy, R.id.clip_up, R.id.clip_paste);
			print(host, "tap Copy, Up, Paste");
			host.tap(R.id.clip_keyboard_return);
			print(host, "tap Close");
			host.destroy();
			host = new KPTKeyboardHost("secret", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			host.tap(R.id.kpt_key_clipboard);
			print(host, "password field: tap Clipboard");
			host.destroy();
		}

		private static void print(KPTKeyboardHost host, String step) {
			System.out.println("== " + step);
			ClipboardManager clipboard = host.mIme.getSystemService(ClipboardManager.class);
			System.out.println("editor: \"" + host.mEditor.getText() + "\" selection " + host.mEditor.getSelectionStart()
					+ "-" + host.mEditor.getSelectionEnd() + ", clipboard: "
					+ (clipboard.hasPrimaryClip() ? "\"" + clipboard.getPrimaryClip().getItemAt(0).getText() + "\"" : "empty")
					+ ", engine: \"" + host.engineText() + "\"");
			print("", host.mInputView);
		}

		/** Prints the shown views: each row of buttons on a line, buttons that are on in [], off in (). */
		private static void print(String indent, View view) {
			if (!view.isShown()) {
				return;
			}
			String name = view.getId() == View.NO_ID ? "input view" : view.getResources().getResourceEntryName(view.getId());
			StringBuilder line = new StringBuilder(indent + name + " " + view.getWidth() + "x" + view.getHeight() + ":");
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child instanceof TextView) {
					boolean on = child.isEnabled() && child.isClickable() && child.isFocusable();
					line.append(on ? " [" : " (").append(((TextView) child).getText()).append(on ? "]" : ")");
				}
			}
			System.out.println(line);
			for (int i = 0; i < group.getChildCount(); i++) {
				if (!(group.getChildAt(i) instanceof TextView)) {
					print(indent + "  ", group.getChildAt(i));
				}
			}
		}
	}
}
