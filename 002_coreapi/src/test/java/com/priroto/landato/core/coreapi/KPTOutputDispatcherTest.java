/*
 * Checks that enabling output makes the engine print one line naming the native command it runs,
 * and that disabling output prints nothing. To do this, each test redirects System.out into a
 * buffer, and restore puts the real stream back afterwards.
 */
package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KPTOutputDispatcherTest extends KPTCoreFixture {

	/**
	 * Kept so that restore can reinstate the real stream; without it, the capture would swallow
	 * the output of later tests in the same JVM.
	 */
	private final PrintStream mOut = System.out;
	private final ByteArrayOutputStream mPrinted = new ByteArrayOutputStream();

	@Before
	public void capture() {
		System.setOut(new PrintStream(mPrinted, true));
	}

	@After
	public void restore() {
		System.setOut(mOut);
	}

	private KPTStatusCode saveKeymap() {
		return mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SAVE, new KPTParamKeymapId(0));
	}

	@Test
	public void enabledOutputPrintsEachCommandTheEngineRuns() {
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_OUTPUT_ENABLEOUTPUT, null));
		// KEYMAP_SAVE is expected to fail with NOTOPEN here yet still print its line, so printing
		// does not depend on the command succeeding.
		assertEquals(KPTStatusCode.KPT_SC_NOTOPEN, saveKeymap());
		assertEquals(String.format("kptframeworkv2: KPTRunCmdKeymapSaveNative%n"), mPrinted.toString());
	}

	@Test
	public void disabledOutputPrintsNothing() {
		saveKeymap();
		mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_OUTPUT_ENABLEOUTPUT, null);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_OUTPUT_DISABLEOUTPUT, null));
		// Discards whatever the earlier save and the enable step printed, so only the second save
		// is checked.
		mPrinted.reset();
		saveKeymap();
		assertEquals("", mPrinted.toString());
	}
}
