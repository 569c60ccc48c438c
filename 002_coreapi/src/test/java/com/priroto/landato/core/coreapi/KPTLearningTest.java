package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Learning (E4) and learning from files (E5) through KPTCore. */
public class KPTLearningTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private final KPTCore mCore = new KPTCore();
	private final KPTParamLearnFromFile mFile = new KPTParamLearnFromFile(1);

	@Before
	public void create() throws IOException {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mFolder.getRoot().getPath(), true));
		File file = mFolder.newFile("sent.txt");
		Files.write(file.toPath(), "good morning\ngood night\n".getBytes());
		mFile.setFilePath(file.getPath());
		mFile.setParserId(KPTParseFile.KPTPARSEFILE_BESTMATCH);
		mFile.setOptions(KPTParseFile.KPT_PARSE_STD_ALL);
		mFile.setIsLocationFile(true);
		mFile.setLocationId(3);
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	@Test
	public void learnsAndUnlearnsBuffers() {
		KPTParamLearning previous = new KPTParamLearning(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_SETOPTIONS,
				new KPTParamLearning(1, KPTParamLearning.KPT_LEARN_WORD_GROUP), previous));
		assertEquals(KPTParamLearning.KPT_LEARN_ALL, previous.getOptionsLearning());
		KPTParamLearning options = new KPTParamLearning(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_GETOPTIONS, options));
		assertEquals(KPTParamLearning.KPT_LEARN_WORD_GROUP, options.getOptionsLearning());

		KPTParamLearning learning = new KPTParamLearning(1);
		learning.setLearnBuffer("see you soon", 12, KPTParamLearning.KPT_LEARNPHASE_SINGLE, 0, 0, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER, learning));
		learning.setLearnBufferWithPrune("see you later", 13, null, 0, 0, 0);
		KPTParamAppContextInfo sms = new KPTParamAppContextInfo(1);
		sms.setmAppType(5);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER_WITHPRUNING, learning, sms));
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		insertion.setInsertString("thanks", 6, 0, 0, 0, null);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_INSERTSTRING, insertion);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_CONTENTS, learning));
		assertEquals(Integer.valueOf(1), KPTEngineStandIn.sWords.get("thanks"));
		assertEquals(Integer.valueOf(2), KPTEngineStandIn.sWords.get("you"));
		assertEquals(Map.of("soon", 1, "later", 1), KPTEngineStandIn.sFollowers.get("you"));

		learning.setUnLearnBuffer("you soon", 8, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_BUFFER, learning));
		assertEquals(Integer.valueOf(1), KPTEngineStandIn.sWords.get("you"));
		assertFalse(KPTEngineStandIn.sWords.containsKey("soon"));
		assertEquals(Map.of("later", 1), KPTEngineStandIn.sFollowers.get("you"));
	}

	@Test
	public void learnsAndUnlearnsAFile() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals(Integer.valueOf(2), KPTEngineStandIn.sWords.get("good"));
		assertEquals(Map.of("morning", 1, "night", 1), KPTEngineStandIn.sFollowers.get("good"));

		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_LOCFILE, mFile));
		assertTrue(KPTEngineStandIn.sWords.isEmpty());
	}

	@Test
	public void aCancelledOrMissingFileLearnsNothing() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCancelCmd());
		assertEquals(KPT_SC_CANCELLED, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertTrue(KPTEngineStandIn.sWords.isEmpty());
		// The cancel request ends with the command it stopped.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals(Integer.valueOf(2), KPTEngineStandIn.sWords.get("good"));

		mFile.setFilePath(new File(mFolder.getRoot(), "missing.txt").getPath());
		assertEquals(KPT_SC_READFAILED, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals(KPT_SC_READFAILED, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_LOCFILE, mFile));
		assertEquals(Integer.valueOf(2), KPTEngineStandIn.sWords.get("good"));
	}
}
