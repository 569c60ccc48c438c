/*
 * Exercises the learning commands on the live KPTCore from KPTCoreFixture: setting and reading
 * learning options, learning and unlearning text buffers, and learning a file and then unlearning
 * it as a location file. Each test checks the status codes first. It then checks the effect
 * through the fixture's suggestions and following helpers, so the assertions state what the engine
 * should offer after each step. writeFile prepares the shared mFile request before every test, and
 * tests that point it elsewhere do so only after that setup.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import org.junit.Before;
import org.junit.Test;

/** Learning and learning from files through KPTCore. */
public class KPTLearningTest extends KPTCoreFixture {

	/**
	 * Shared learn-from-file request; JUnit 4 builds a new test object per test method, so each
	 * test starts from a fresh instance that writeFile then fills in.
	 */
	private final KPTParamLearnFromFile mFile = new KPTParamLearnFromFile(1);

	@Before
	public void writeFile() throws IOException {
		File file = mFolder.newFile("sent.txt");
		// Both lines start with good, so after the file run both morning and night are expected to
		// follow goo.
		Files.write(file.toPath(), "good morning\ngood night\n".getBytes());
		mFile.setFilePath(file.getPath());
		mFile.setParserId(KPTParseFile.KPTPARSEFILE_BESTMATCH);
		mFile.setOptions(KPTParseFile.KPT_PARSE_STD_ALL);
		// Marks the run as a location file with id 3; learnsAndUnlearnsAFile hands this same
		// request to KPTCMD_UNLEARN_LOCFILE to undo the run.
		mFile.setIsLocationFile(true);
		mFile.setLocationId(3);
	}

	@Test
	public void learnsAndUnlearnsBuffers() {
		KPTParamLearning previous = new KPTParamLearning(1);
		// SETOPTIONS takes the new options first and writes the old ones into the second
		// parameter, which the next assertion expects to be the default KPT_LEARN_ALL.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_SETOPTIONS,
				new KPTParamLearning(1, KPTParamLearning.KPT_LEARN_WORD_GROUP), previous));
		assertEquals(KPTParamLearning.KPT_LEARN_ALL, previous.getOptionsLearning());
		KPTParamLearning options = new KPTParamLearning(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_GETOPTIONS, options));
		assertEquals(KPTParamLearning.KPT_LEARN_WORD_GROUP, options.getOptionsLearning());

		KPTParamLearning learning = new KPTParamLearning(1);
		learning.setLearnBuffer("see you soon", 12, KPTParamLearning.KPT_LEARNPHASE_SINGLE, 0, 0, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER, learning));
		// The same learning object is reused for the pruning variant, with an app context whose
		// type is set to 5.
		learning.setLearnBufferWithPrune("see you later", 13, null, 0, 0, 0);
		KPTParamAppContextInfo sms = new KPTParamAppContextInfo(1);
		sms.setmAppType(5);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_BUFFER_WITHPRUNING, learning, sms));
		// Both buffers put a word after you, so following yo is expected to list soon before
		// later.
		assertEquals("soon,later", following("yo"));
		// Resets the input manager so that the editor holds only thanks when KPTCMD_LEARN_CONTENTS
		// learns the current contents.
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_RESET, null);
		insert("thanks");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARN_CONTENTS, learning));
		assertEquals("thanks", suggestions("tha"));

		// Unlearning you soon (8 characters) must drop soon but keep you, which also occurs in see
		// you later, and leave later as the only follower.
		learning.setUnLearnBuffer("you soon", 8, 0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_BUFFER, learning));
		assertEquals("you", suggestions("yo"));
		assertEquals("", suggestions("soo"));
		assertEquals("later", following("yo"));
	}

	@Test
	public void learnsAndUnlearnsAFile() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals("morning,night", following("goo"));

		// Unlearning with the same location request must remove every word the run added,
		// including good, so nothing is suggested for goo.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_LOCFILE, mFile));
		assertEquals("", suggestions("goo"));
	}

	@Test
	public void aCancelStopsOnlyTheRunInProgress() throws Exception {
		// A cancel with nothing running succeeds and must not carry over, since the run that
		// follows still learns good.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCancelCmd());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals("good", suggestions("goo"));

		// The run reads a pipe: it is in progress from the moment the pipe opens until it is closed.
		File pipe = new File(mFolder.getRoot(), "pipe.txt");
		// mkfifo makes a named pipe, so the async run blocks on opening it until the writer below
		// opens the other end; the test needs a system that provides mkfifo.
		assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
		mFile.setFilePath(pipe.getPath());
		CompletableFuture<KPTTypes.KPTStatusCode> run = CompletableFuture.supplyAsync(() -> mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		try (Writer writer = Files.newBufferedWriter(pipe.toPath())) {
			// The cancel is sent while the run is in progress, so the words written after it must
			// not be learned and the run reports KPT_SC_CANCELLED.
			assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCancelCmd());
			writer.write("cancelled words\n");
		}
		assertEquals(KPT_SC_CANCELLED, run.get());
		assertEquals("", suggestions("cance"));
	}

	@Test
	public void aMissingFileIsNotRead() {
		mFile.setFilePath(new File(mFolder.getRoot(), "missing.txt").getPath());
		// For a path that does not exist, both learning and location unlearning report
		// KPT_SC_READFAILED rather than succeeding with nothing learned.
		assertEquals(KPT_SC_READFAILED, mCore.KPTFwkRunCmd(KPTCMD_LEARNFILE_RUN, mFile));
		assertEquals(KPT_SC_READFAILED, mCore.KPTFwkRunCmd(KPTCMD_UNLEARN_LOCFILE, mFile));
	}
}
