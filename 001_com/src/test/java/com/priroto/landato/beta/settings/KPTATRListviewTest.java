/*
 * Checks that the shortcut list screen shows entries added to the engine. addShortcut adds a
 * shortcut and its substitution through KPTCore's command interface and requires a success code;
 * rows copies the list adapter's items as strings. The screen is created first, both shortcuts are
 * added, and only then is it started and resumed, and the test expects each to appear as a
 * "shortcut = substitution" row.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTCore;
import com.priroto.landato.core.coreapi.KPTParamATRInfo;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KPTATRListviewTest {

	/**
	 * A core instance of its own, used only to add entries.
	 */
	private final KPTCore mCore = new KPTCore();

	private void addShortcut(String shortcut, String substitution) {
		// The first argument is the bit number of the ATR command.
		KPTParamATRInfo entry = new KPTParamATRInfo(KPTCmd.KPTCMD_ATR.getBitNumber(), shortcut, substitution);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_ADD_ATRENTRY, entry));
	}

	private static List<String> rows(ActivityController<KPTATRListview> controller) {
		ListAdapter adapter = controller.get().getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each adapter item is a String of the form "shortcut = substitution".
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	@Test
	public void listShowsTheEnginesShortcuts() {
		ActivityController<KPTATRListview> controller = Robolectric.buildActivity(KPTATRListview.class).create();
		addShortcut("omw", "on my way");
		addShortcut("ttyl", "talk to you later");
		List<String> rows = rows(controller.start().resume().visible());
		// The list itself is the failure message, so a mismatch shows what was listed.
		assertTrue(rows.toString(), rows.contains("omw = on my way") && rows.contains("ttyl = talk to you later"));
		controller.pause().stop().destroy();
	}
}
