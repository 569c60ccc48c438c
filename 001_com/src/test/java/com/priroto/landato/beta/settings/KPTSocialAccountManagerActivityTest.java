package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ScrollView;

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
		ScrollView content = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());

		activity.loginUpdate(AccountType.eFACEBOOK.learnId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Facebook account added", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("kpt_facebook_first_launch"));

		activity.logOutUpdate(AccountType.eTWITTER.learnId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Twitter account removed", ShadowToast.getTextOfLatestToast());
	}
}
