package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SMS conversion (E14), configuration locking (E15) and licensing (E16) through KPTCore. */
public class KPTSmsConfigLicenseTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private final KPTCore mCore = new KPTCore();

	@Before
	public void create() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mFolder.getRoot().getPath(), true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	@Test
	public void convertsAtrShortcutsInSms() throws IOException {
		Files.write(new File(mFolder.getRoot(), "en.txt").toPath(), "English,Latin\nhello\n".getBytes());
		KPTParamPackageInfo info = new KPTParamPackageInfo(1);
		info.setPackageDirPath(mFolder.getRoot().getPath());
		info.setPkgNameToInstall("en.txt");
		mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_INSTALL, info);
		KPTParamSMS sms = new KPTParamSMS(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_GETAVAILABLE, sms));
		assertEquals(1, sms.getNumConversions());
		assertEquals("English", sms.getSMSConversions()[0].getTargetLang().getLanguage());

		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "brb", "be right back"));
		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "u", "you"));
		sms.setInputText("brb, see u ubrb $1");
		sms.setInputTextLength(18);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_CONVERTBUFFER, sms));
		assertEquals("be right back, see you ubrb $1", sms.getConvertedText());
		assertEquals(30, sms.getConvertedTextLength());
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		insertion.setInsertString("ok u", 4, 0, 0, 0, null);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_INSERTSTRING, insertion);
		sms.setFirstCharIndex(3);
		sms.setLastCharIndex(4);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SMS_CONVERTCONTENTS, sms));
		assertEquals("you", sms.getConvertedText());
	}

	@Test
	public void setLockingStateHandsBackThePreviousOne() {
		KPTParamConfigSetting state = new KPTParamConfigSetting(1, true, true);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CONFIG_GETLOCKINGSTATE, state));
		assertFalse(state.getLockingInValid() || state.getLockingOn());

		KPTParamConfigSetting previous = new KPTParamConfigSetting(1, true, true);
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
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_WITHFILE, license));
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_WITHKEY, license));
		assertEquals(KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCMD_LICENSE_FRAMEWORK, license));
	}
}
