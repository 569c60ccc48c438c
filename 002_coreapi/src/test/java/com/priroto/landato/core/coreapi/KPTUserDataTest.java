/*
 * Checks that user state set through mCore survives a framework restart. Each test starts from a
 * framework created with the mFolder root as the data path and a new "user" subfolder as the user
 * path. It changes the state by commands, saves it, then destroys and recreates the framework and
 * asserts what comes back. The second test also checks that backup and restore fail before any
 * save, and that a restored state outlasts a later save.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Before;
import org.junit.Test;

/** User data through KPTCore: save, read back by create, backup and restore. */
public class KPTUserDataTest extends KPTCoreFixture {

	private String mData;
	private String mUser;

	/**
	 * Replaces the fixture's framework with one that also has a user data folder, so each test
	 * reads and writes user state in its own new subfolder.
	 */
	@Before
	public void createWithUserData() throws IOException {
		mCore.KPTFwkDestroy();
		mData = mFolder.getRoot().getPath();
		mUser = mFolder.newFolder("user").getPath();
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData, mUser, true));
	}

	/**
	 * Passes the whole text with its length as the count, and all remaining arguments zero; the
	 * learn command must succeed.
	 */
	private void learn(String text) {
		KPTParamLearning learning = new KPTParamLearning(1);
		learning.setLearnBuffer(text, text.length(), 0, 0, 0, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER, learning));
	}

	@Test
	public void createReadsBackWhatSaveWrote() {
		learn("hello world");
		KPTParamPersonalDict dict = new KPTParamPersonalDict(1);
		dict.setWordsTemp(new String[] {"Zoe"}, 1);
		// The statuses of these two commands are not asserted; the reads after the restart show
		// whether they took effect.
		mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_ADDWORDS, dict);
		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "brb", "be right back"));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null));

		// The restart drops the in-memory state, so every assertion below rests on what the user
		// save wrote.
		mCore.KPTFwkDestroy();
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData, mUser, true));
		assertEquals("world", following("hel"));
		KPTParamATRInfo entry = new KPTParamATRInfo(1, "brb", "");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_GET_ATRENTRY, entry));
		assertEquals("be right back", entry.getSubstitution());
		KPTParamPersonalDictWordIdOperations op = new KPTParamPersonalDictWordIdOperations(1);
		op.setWord("Zoe");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));

		// Without a user data path the state is kept under the data path; a Chinese save writes it too.
		mCore.KPTFwkDestroy();
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData, true));
		assertEquals("", suggestions("hel"));
		learn("chinese");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CHINESE_USER_SAVE, null));
		mCore.KPTFwkDestroy();
		// This create's status is not asserted; the suggestion check below stands in for it.
		mCore.KPTFwkCreate(0, 0, mData, true);
		assertEquals("chinese", suggestions("chi"));
	}

	@Test
	public void restoreBringsBackTheBackedUpState() throws IOException {
		KPTParamUserInfo backup = new KPTParamUserInfo(1);
		backup.setBackUpDirPath(mFolder.newFolder("backup").getPath());
		// The backup folder is new and nothing has been saved yet, so both copies are expected to
		// fail with KPT_SC_COPYFAILED.
		assertEquals(KPT_SC_COPYFAILED, mCore.KPTFwkRunCmd(KPTCMD_BACKUP_CHINESE_USER_FILES, backup));
		assertEquals(KPT_SC_COPYFAILED, mCore.KPTFwkRunCmd(KPTCMD_RESTORE_CHINESE_USER_FILES, backup));

		learn("kept");
		mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_BACKUP_CHINESE_USER_FILES, backup));
		learn("later");
		mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null);

		// The restore must drop "later", which was saved only after the backup. The recreate below
		// shows that the restored files also replaced the later save on disk.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_RESTORE_CHINESE_USER_FILES, backup));
		assertEquals("kept", suggestions("ke"));
		assertEquals("", suggestions("la"));
		mCore.KPTFwkDestroy();
		mCore.KPTFwkCreate(0, 0, mData, mUser, true);
		assertEquals("", suggestions("la"));
	}
}
