/*
 * Tests the auto-text shortcut commands on a framework the fixture creates for each test. Entries
 * are added, read back by shortcut, listed, and deleted one at a time or all at once. A shortcut
 * that is not present reports not found and leaves the entry untouched.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KPTATRTest extends KPTCoreFixture {

	/**
	 * Reads the whole shortcut list into one string, in the order the list gives it, writing each
	 * entry as shortcut=substitution followed by a semicolon; an empty list gives the empty
	 * string.
	 */
	private String list() {
		KPTParamATRDictInfo dict = new KPTParamATRDictInfo(0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_GET_ATRLIST, dict));
		StringBuilder list = new StringBuilder();
		for (KPTParamATRInfo entry : dict.getATREntries()) {
			list.append(entry.getShortcut()).append('=').append(entry.getSubstitution()).append(';');
		}
		return list.toString();
	}

	@Test
	public void shortcutsAreAddedReadListedAndDeleted() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(0, "brb", "be right back")));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(0, "ty", "thank you")));
		assertEquals("brb=be right back;ty=thank you;", list());

		// Only the shortcut is given, and GET_ATRENTRY fills in the empty substitution; the same
		// object then names the entry to delete.
		KPTParamATRInfo entry = new KPTParamATRInfo(0, "ty", "");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_GET_ATRENTRY, entry));
		assertEquals("thank you", entry.getSubstitution());

		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_DELETE_ATRENTRY, entry));
		assertEquals("brb=be right back;", list());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_DELETE_ALL_ATRENTRIES, null));
		assertEquals("", list());
	}

	@Test
	public void missingShortcutIsNotFound() {
		// The substitution is preset so the test can show that a failed lookup leaves it as it
		// was.
		KPTParamATRInfo entry = new KPTParamATRInfo(0, "gn", "unchanged");
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_GET_ATRENTRY, entry));
		assertEquals("unchanged", entry.getSubstitution());
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_DELETE_ATRENTRY, entry));
	}
}
