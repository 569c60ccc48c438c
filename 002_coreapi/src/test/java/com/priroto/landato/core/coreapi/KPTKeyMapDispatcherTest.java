/*
 * Tests the keymap commands: opening with or without creation, setting and reading layouts, and
 * saving. It also covers listing available, open and active keymaps, layout details, querying
 * keys, closing and deleting. id() builds a new but equal id on every call, so the tests show that
 * keymaps are matched by the id's values, not by object. Only a saved keymap can be reopened after
 * closing, and reading a layout or activating a keymap needs it open.
 */
package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import org.junit.Test;

public class KPTKeyMapDispatcherTest extends KPTCoreFixture {

	/**
	 * Every id shares manufacturer, device and group, so only the language id tells these keymaps
	 * apart.
	 */
	private static KPTParamKeymapId id(int languageId) {
		KPTParamKeymapId id = new KPTParamKeymapId(0);
		id.setLanguageId(languageId);
		id.setManufacturer("maker");
		id.setDevice("phone");
		id.setGroup(1);
		return id;
	}

	/**
	 * One operations type carries open, list, active and query requests; the create flag matters
	 * for open.
	 */
	private static KPTParamKeyMapOperations operations(boolean createIfRequired) {
		KPTParamKeyMapOperations operations = new KPTParamKeyMapOperations(0);
		operations.setCreateIfRequiredOpen(createIfRequired);
		return operations;
	}

	/** Opens a new keymap with these keys. */
	private KPTParamKeymapId openWith(int languageId, KPTKeymapKey... keys) {
		// The open passes the create flag because the keymap is new; the layout count is the
		// number of keys given, which may be zero.
		KPTParamKeymapId id = id(languageId);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_OPEN, id, operations(true)));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SETLAYOUT, new KPTParamKeyMapLayout(0, keys.length, id, keys)));
		return id;
	}

	/**
	 * Makes exactly these keymaps active, passing the array and its length.
	 */
	private KPTStatusCode setActive(KPTParamKeymapId... ids) {
		KPTParamKeyMapOperations operations = operations(false);
		operations.setActiveKeyMap(ids, ids.length);
		return mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SETACTIVE, operations);
	}

	@Test
	public void keymapIsCreatedLaidOutSavedActivatedQueriedClosedAndDeleted() {
		KPTParamKeyMapOperations open = operations(true);
		// With the create flag set, opening language 7 creates it, and isCreatedOpen reports the
		// creation.
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_OPEN, id(7), open));
		assertTrue(open.isCreatedOpen());
		// Each key is id, vid and code.
		KPTKeymapKey[] keys = {new KPTKeymapKey(1, 30, 'a'), new KPTKeymapKey(2, 48, 'b')};
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SETLAYOUT, new KPTParamKeyMapLayout(0, 2, id(7), keys)));
		// A layout with count 0 and no keys is filled in by GETLAYOUT with the two keys, in the
		// order they were set.
		KPTParamKeyMapLayout layout = new KPTParamKeyMapLayout(0, 0, id(7), null);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETLAYOUT, layout));
		assertEquals(2, layout.getCount());
		assertEquals('b', layout.getKeys()[1].getCode());

		// After the save, the available list holds this one keymap.
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SAVE, id(7)));
		KPTParamKeyMapOperations lists = operations(false);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETAVAILABLE, lists));
		assertEquals(1, lists.getAvailCount());
		assertEquals("phone", lists.getAvailKeymapIds()[0].getDevice());
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, setActive(id(7)));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETACTIVE, lists));
		assertEquals(7, lists.getIdsActive()[0].getLanguageId());
		KPTParamLayoutDetails details = new KPTParamLayoutDetails(0);
		// This succeeds once a keymap is active; in the last test, with none active, the same
		// command is an invalid operation.
		details.SetLayout(320, 200, 0.5f, new KPTKeymapRow[0], new KPTKeymapKeyInfo[0]);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SETLAYOUTDETAILS, details));
		// With no layout given, the query searches the active keymap, here for code a, which is
		// key 1.
		lists.setQueryRequest(null, false, 'a', KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_CODE);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, lists));
		assertEquals(1, lists.getKeysQuery()[0].getId());

		// Close leaves no keymap open, and delete then removes the saved keymap from the available
		// list.
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_CLOSE, id(7)));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETOPEN, lists));
		assertEquals(0, lists.getKeymapOpenCount());
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_DELETE, id(7)));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETAVAILABLE, lists));
		assertEquals(0, lists.getAvailCount());
	}

	@Test
	public void queryMatchesTheSearchedFieldInTheActiveKeymapsOrTheGivenLayout() {
		// Keymap 1 is made active, and keymap 2 is only open; both have a key with vid 30.
		KPTParamKeymapId active = openWith(1, new KPTKeymapKey(1, 30, 'a'), new KPTKeymapKey(2, 1, 'b'));
		KPTParamKeymapId other = openWith(2, new KPTKeymapKey(1, 30, 'x'));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, setActive(active));
		KPTParamKeyMapOperations query = operations(false);

		// Searching id 1 in the active keymap finds only key a, while searching vid 1 finds b,
		// whose id is 2, so the searched field decides the match.
		query.setQueryRequest(null, false, 1, KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_ID);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, query));
		assertEquals(1, query.getCountQuery());
		assertEquals('a', query.getKeysQuery()[0].getCode());
		query.setQueryRequest(null, false, 1, KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_VID);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, query));
		assertEquals('b', query.getKeysQuery()[0].getCode());
		// With a layout id and the flag set, the query searches that keymap instead. Vid 30 there
		// is x, and code a, which only the active keymap has, gives a count of 0.
		query.setQueryRequest(other, true, 30, KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_VID);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, query));
		assertEquals(1, query.getCountQuery());
		assertEquals('x', query.getKeysQuery()[0].getCode());
		query.setQueryRequest(other, true, 'a', KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_CODE);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, query));
		assertEquals(0, query.getCountQuery());

		// 0 is not a search field, so the query is an invalid argument.
		query.setQueryRequest(null, false, 1, 0);
		assertEquals(KPTStatusCode.KPT_SC_INVALIDARGUMENT, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_QUERY, query));
	}

	@Test
	public void onlySavedKeymapsOutliveClosingAndOnlyOpenOnesTakeLayouts() {
		KPTParamKeyMapOperations open = operations(false);
		// Without the create flag, a keymap that does not exist is not found and isCreatedOpen
		// stays false.
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_OPEN, id(1), open));
		assertFalse(open.isCreatedOpen());
		KPTParamKeymapId saved = openWith(1, new KPTKeymapKey(1, 30, 'a'));
		// Language 2 is opened and laid out with no keys, but never saved.
		openWith(2);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SAVE, saved));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_CLOSE, saved));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_CLOSE, id(2)));

		// After closing, even the saved keymap is not open, so its layout cannot be read and it
		// cannot be made active. With nothing active, setting layout details is an invalid
		// operation.
		assertEquals(KPTStatusCode.KPT_SC_NOTOPEN, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETLAYOUT, new KPTParamKeyMapLayout(0, 0, saved, null)));
		assertEquals(KPTStatusCode.KPT_SC_NOTOPEN, setActive(saved));
		assertEquals(KPTStatusCode.KPT_SC_INVALIDOPERATION, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_SETLAYOUTDETAILS, new KPTParamLayoutDetails(0)));
		// Reopening without create finds only the saved keymap, and its one key comes back with
		// it.
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_OPEN, id(2), open));
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_OPEN, saved, open));
		KPTParamKeyMapLayout layout = new KPTParamKeyMapLayout(0, 0, saved, null);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_KEYMAP_GETLAYOUT, layout));
		assertEquals(1, layout.getCount());
	}
}
