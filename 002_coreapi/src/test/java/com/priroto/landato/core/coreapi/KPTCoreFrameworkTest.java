/*
 * Tests the framework lifecycle, the lock and allocation release on the engine the fixture creates
 * before each test, and checks that command-group codes report not implemented.
 */
package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.util.Arrays;
import org.junit.Test;

public class KPTCoreFrameworkTest extends KPTCoreFixture {

	@Test
	public void createReadsTheVersionAndDestroyEndsTheFramework() {
		// This object only carries the version back; the check needs at least one of the four
		// version parts to be non-zero.
		KPTFrameWork frameWork = new KPTFrameWork(new KPTInitItemsForFrameWork(0, 0), "data", null, true);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkGetVersion(frameWork));
		assertFalse(Arrays.equals(new short[4], frameWork.getVersion()));

		// The fixture has already created the framework, so a second create is refused. After a
		// destroy, a second destroy finds nothing open, and the final create leaves a framework
		// for the fixture's destroy.
		assertEquals(KPTStatusCode.KPT_SC_ALREADYINITIALISED, mCore.KPTFwkCreate(0, 0, "data", "user", true));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkDestroy());
		assertEquals(KPTStatusCode.KPT_SC_NOTOPEN, mCore.KPTFwkDestroy());
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, "data", "user", true));
	}

	@Test
	public void lockIsHeldUntilReleased() {
		// The lock does not nest: a second get fails while it is held, and a release with no lock
		// held fails.
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkGetLock(0));
		assertEquals(KPTStatusCode.KPT_SC_LOCKFAILED, mCore.KPTFwkGetLock(0));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkReleaseLock());
		assertEquals(KPTStatusCode.KPT_SC_UNLOCKFAILED, mCore.KPTFwkReleaseLock());
	}

	@Test
	public void releaseAllocSucceeds() {
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkReleaseAlloc());
	}

	@Test
	public void unroutedCommandIsNotImplemented() {
		// Both the single-parameter form and the array form are checked, each with a group code
		// rather than a concrete command.
		assertEquals(KPTStatusCode.KPTCMD_NOT_IMPLEMENTED, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT, null, (KPTParamBase) null));
		assertEquals(KPTStatusCode.KPTCMD_NOT_IMPLEMENTED,
				mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP, new KPTParamBase[] {null}, new KPTParamBase[] {null}));
	}
}
