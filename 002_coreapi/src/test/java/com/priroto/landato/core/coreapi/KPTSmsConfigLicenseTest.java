/*
 * Covers three command groups on the fixture's KPTCore. SMS conversion replaces ATR shortcut
 * words, in a buffer or in a span of the editor contents, with their expansions. The configuration
 * locking state is read and set, with set handing back the previous state. Each of the three
 * license commands is expected to be refused.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import org.junit.Test;

/** SMS conversion, configuration locking and licensing through KPTCore. */
public class KPTSmsConfigLicenseTest extends KPTCoreFixture {

	@Test
	public void convertsAtrShortcutsInSms() throws IOException {
		// The installed English package gives the single SMS conversion target asserted below.
		install("en.txt", "English", "Latin", "hello");
		KPTParamSMS sms = new KPTParamSMS(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_GETAVAILABLE, sms));
		assertEquals(1, sms.getNumConversions());
		assertEquals("English", sms.getSMSConversions()[0].getTargetLang().getLanguage());

		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "brb", "be right back"));
		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "u", "you"));
		sms.setInputText("brb, see u ubrb $1");
		// 18 is the full length of the input text.
		sms.setInputTextLength(18);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_CONVERTBUFFER, sms));
		// Only whole words are replaced: brb before the comma and the lone u expand, while ubrb
		// and $1 stay, growing 18 characters to 30.
		assertEquals("be right back, see you ubrb $1", sms.getConvertedText());
		assertEquals(30, sms.getConvertedTextLength());
		insert("ok u");
		// In ok u, indices 3 to 4 span the trailing u, so CONVERTCONTENTS returns only its
		// expansion.
		sms.setFirstCharIndex(3);
		sms.setLastCharIndex(4);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_CONVERTCONTENTS, sms));
		assertEquals("you", sms.getConvertedText());
	}

	@Test
	public void setLockingStateHandsBackThePreviousOne() {
		KPTParamConfigSetting state = new KPTParamConfigSetting(1, true, true);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CONFIG_GETLOCKINGSTATE, state));
		// The core starts with locking neither invalid nor on, even though state was built with
		// both flags true.
		assertFalse(state.getLockingInValid() || state.getLockingOn());

		KPTParamConfigSetting previous = new KPTParamConfigSetting(1, true, true);
		// SETLOCKINGSTATE writes the previous state into its second parameter. The first set turns
		// invalid on, which the second set reports back before switching to on.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CONFIG_SETLOCKINGSTATE,
				new KPTParamConfigSetting(1, true, false), previous));
		assertFalse(previous.getLockingInValid() || previous.getLockingOn());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CONFIG_SETLOCKINGSTATE,
				new KPTParamConfigSetting(1, false, true), previous));
		assertTrue(previous.getLockingInValid());
		assertFalse(previous.getLockingOn());
		mCore.KPTFwkRunCmd(KPTCMD_CONFIG_GETLOCKINGSTATE, state);
		assertFalse(state.getLockingInValid());
		assertTrue(state.getLockingOn());
	}

	@Test
	public void licensingIsAlwaysRefused() {
		KPTParamLicense license = new KPTParamLicense(1, new byte[] {1, 2}, new byte[] {3, 4}, "licence.txt", 2);
		// With this license data, licensing by file, by key and for the framework all return
		// ACCESSDENIED.
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_WITHFILE, license));
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_WITHKEY, license));
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_FRAMEWORK, license));
	}
}
