/*
 * Joins the shared core engine on create, rebuilds its list of ATR shortcuts from the engine on
 * each resume, and on destroy gives up its share of the engine and of the service handler.
 */
package com.priroto.landato.beta.settings;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.priroto.landato.beta.core.coreservice.KPTCoreEngine;
import com.priroto.landato.beta.core.coreservice.KPTCoreServiceHandler;
import com.priroto.landato.core.coreapi.KPTParamATRInfo;

import java.util.ArrayList;

/**
 * Lists the engine's ATR shortcuts, each with its substitution.
 */
public class KPTATRListview extends ListActivity {

	private KPTCoreServiceHandler mCoreServiceHandler;
	private KPTCoreEngine mCoreEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCoreServiceHandler = KPTCoreServiceHandler.getCoreServiceInstance(getApplicationContext());
		mCoreEngine = mCoreServiceHandler.getCoreInterface();
		// Creates the framework only if no other user holds it; it is paired with the
		// destroyCore() in onDestroy.
		mCoreEngine.initializeCore(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ArrayList<String> rows = new ArrayList<String>();
		// Read again on every resume, so the list follows changes made elsewhere; a null result
		// shows an empty list.
		KPTParamATRInfo[] entries = mCoreEngine.getATRShortcuts();
		if (entries != null) {
			for (KPTParamATRInfo entry : entries) {
				rows.add(entry.getShortcut() + " = " + entry.getSubstitution());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The engine is released before the handler, in the reverse order of onCreate.
		mCoreEngine.destroyCore();
		mCoreServiceHandler.destroyCoreService();
	}
}
