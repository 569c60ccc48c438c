/*
 * Checks table lookup: a table of items is set, a filter picks the column matched against the
 * current word, and GETSUGGESTIONS returns the chosen text column with each row's context.
 * setTable runs before each test and types la, so la is the current word.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class KPTTableLookupTest extends KPTCoreFixture {

	@Before
	public void setTable() {
		insert("la");
		// Each row is a pair of items that share their third argument, 1 to 3, with column 0 for
		// the short form and column 1 for its expansion. The last argument is the text's length,
		// for example 17 for laughing out loud.
		KPTParamTableInfo table = new KPTParamTableInfo(0, new KPTTableLookupItem[] {
				new KPTTableLookupItem(0, "lol", 1, 3), new KPTTableLookupItem(1, "laughing out loud", 1, 17),
				new KPTTableLookupItem(0, "brb", 2, 3), new KPTTableLookupItem(1, "be right back", 2, 13),
				new KPTTableLookupItem(0, "lad", 3, 3), new KPTTableLookupItem(1, "young man", 3, 9)});
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_TABLELOOKUP_SETTABLE, table));
	}

	private String lookup(int column) {
		KPTParamTableInfo table = new KPTParamTableInfo(0);
		table.setSuggestionTextColumn(column);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_TABLELOOKUP_GETSUGGESTIONS, table));
		StringBuilder found = new StringBuilder();
		for (int i = 0; i < table.getSuggestionCount(); i++) {
			KPTSuggEntry entry = table.getSuggestions()[i];
			found.append(entry.getTableLookupContext()).append(':').append(entry.getSuggestionString()).append(';');
		}
		return found.toString();
	}

	@Test
	public void filterColumnsMatchTheCurrentWordAndTheTextColumnIsSuggested() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_TABLELOOKUP_SETFILTER, new KPTParamTableFilterInfo(0, new int[] {0})));
		// Filtering on column 0 matches lad against la, since lol and brb do not start with la,
		// and suggests its column 1 text with context 3.
		assertEquals("3:young man;", lookup(1));
		mCore.KPTFwkRunCmd(KPTCMD_TABLELOOKUP_SETFILTER, new KPTParamTableFilterInfo(0, new int[] {1}));
		// Filtering on column 1 matches laughing out loud and suggests its column 0 text, lol,
		// with context 1.
		assertEquals("1:lol;", lookup(0));

		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_TABLELOOKUP_CLEARTABLE, null));
		// After CLEARTABLE the lookup still succeeds but returns nothing.
		assertEquals("", lookup(1));
	}
}
