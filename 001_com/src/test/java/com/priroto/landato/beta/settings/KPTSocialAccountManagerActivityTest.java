/*
 * Robolectric tests of the social account list. With no stored account the list has no rows, and
 * loginUpdate and logOutUpdate still post their toasts. With a stored Facebook row, clicking its
 * icon and then logging in marks that row and sets the first-launch preference. Toasts appear only
 * after the main looper runs.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priroto.landato.beta.R;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;
import com.priroto.landato.beta.util.AccountType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KPTSocialAccountManagerActivityTest {

	@Test
	public void listsNoSocialAccountAndToastsLoginAndLogout() {
		Application app = RuntimeEnvironment.getApplication();
		KPTSocialAccountManagerActivity activity = Robolectric.setupActivity(KPTSocialAccountManagerActivity.class);
		// The content view's first child is a ScrollView whose first child holds one row per
		// account, so this cast chain depends on that layout.
		ScrollView content = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());

		// No icon was clicked before this login, and the check below expects
		// kpt_facebook_first_launch to stay unset.
		activity.loginUpdate(AccountType.eFACEBOOK.learnId);
		// Runs the posted work so that the toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Facebook account added", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("kpt_facebook_first_launch"));

		// A logout for an account that was never added still shows its toast.
		activity.logOutUpdate(AccountType.eTWITTER.learnId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Twitter account removed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginMarksTheSelectedAccountsRow() {
		Application app = RuntimeEnvironment.getApplication();
		// Stores a Facebook account before launch so that the list builds one row for it; only the
		// id and name are checked here.
		new KPTDataBaseImplemetation(app).setAllValues(AccountType.eFACEBOOK.learnId, "Facebook", true, 7, 1, "");
		KPTSocialAccountManagerActivity activity = Robolectric.setupActivity(KPTSocialAccountManagerActivity.class);
		ScrollView content = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup row = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// The row's first child holds the status icon as its first child.
		ImageView icon = (ImageView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
		// Clicking the icon selects this row, and the loginUpdate that follows marks it with
		// SUCCESS and the LANDATO sub text.
		icon.performClick();
		activity.loginUpdate(AccountType.eFACEBOOK.learnId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SUCCESS", icon.getContentDescription());
		assertEquals("LANDATO", ((TextView) row.findViewById(R.id.account_settings_subTxt)).getText().toString());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("kpt_facebook_first_launch", false));
	}
}
