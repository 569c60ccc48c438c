package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** User data (E7) through KPTCore: save, read back by create, backup and restore. */
public class KPTUserDataTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private final KPTCore mCore = new KPTCore();
	private File mData;
	private File mUser;

	@Before
	public void create() throws IOException {
		mData = mFolder.newFolder("data");
		mUser = mFolder.newFolder("user");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData.getPath(), mUser.getPath(), true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	private void learn(String text) {
		KPTParamLearning learning = new KPTParamLearning(1);
		learning.setLearnBuffer(text, text.length(), 0, 0, 0, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER, learning));
	}

	private int idOf(String word) {
		KPTParamPersonalDictWordIdOperations op = new KPTParamPersonalDictWordIdOperations(1);
		op.setWord(word);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));
		return op.getId();
	}

	private void addPersonal(String word) {
		KPTParamPersonalDict dict = new KPTParamPersonalDict(1);
		dict.setWordsTemp(new String[] {word}, 1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_ADDWORDS, dict));
	}

	@Test
	public void createReadsBackWhatSaveWrote() {
		learn("hello world");
		addPersonal("Zoë");
		addPersonal("tab\tbed");
		mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(1, "brb", "be right back"));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null));
		assertTrue(new File(mUser, KPTLearnStandIn.USER_FILE).isFile());
		assertFalse(new File(mData, KPTLearnStandIn.USER_FILE).exists());

		mCore.KPTFwkDestroy();
		assertTrue(KPTEngineStandIn.sWords.isEmpty());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData.getPath(), mUser.getPath(), true));
		assertEquals(Integer.valueOf(1), KPTEngineStandIn.sWords.get("hello"));
		assertEquals(Map.of("world", 1), KPTEngineStandIn.sFollowers.get("hello"));
		assertEquals(Map.of("brb", "be right back"), KPTEngineStandIn.sAtr);
		assertEquals(1, idOf("Zoë"));
		assertEquals(2, idOf("tab\tbed"));
		addPersonal("next");
		assertEquals(3, idOf("next"));

		// Without a user data path the state goes under the data path; a Chinese save writes it too.
		mCore.KPTFwkDestroy();
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mData.getPath(), true));
		assertTrue(KPTEngineStandIn.sWords.isEmpty());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_CHINESE_USER_SAVE, null));
		assertTrue(new File(mData, KPTLearnStandIn.USER_FILE).isFile());
	}

	@Test
	public void restoreBringsBackTheBackedUpState() throws IOException {
		KPTParamUserInfo backup = new KPTParamUserInfo(1);
		backup.setBackUpDirPath(mFolder.newFolder("backup").getPath());
		assertEquals(KPT_SC_COPYFAILED, mCore.KPTFwkRunCmd(KPTCMD_BACKUP_CHINESE_USER_FILES, backup));
		assertEquals(KPT_SC_COPYFAILED, mCore.KPTFwkRunCmd(KPTCMD_RESTORE_CHINESE_USER_FILES, backup));

		learn("kept");
		mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_BACKUP_CHINESE_USER_FILES, backup));
		learn("later");
		mCore.KPTFwkRunCmd(KPTCMD_USER_SAVE, null);

		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_RESTORE_CHINESE_USER_FILES, backup));
		assertEquals(Map.of("kept", 1), KPTEngineStandIn.sWords);
		mCore.KPTFwkDestroy();
		mCore.KPTFwkCreate(0, 0, mData.getPath(), mUser.getPath(), true);
		assertEquals(Map.of("kept", 1), KPTEngineStandIn.sWords);
	}
}
