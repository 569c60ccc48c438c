package com.priroto.landato.beta.core.coreservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the process's one core engine to its callers and to registered listeners. Each
 * getCoreServiceInstance() is paired with one destroyCoreService().
 */
public class KPTCoreServiceHandler {

	private static KPTCoreServiceHandler sInstance;
	private static final KPTCoreEngine sCoreEngine = new KPTCoreEngineImpl();

	private final List<KPTCoreServiceListener> mListeners = new ArrayList<KPTCoreServiceListener>();
	private int mUsers;

	private KPTCoreServiceHandler() {
	}

	public static synchronized KPTCoreServiceHandler getCoreServiceInstance(Context context) {
		if (sInstance == null) {
			sInstance = new KPTCoreServiceHandler();
		}
		sInstance.mUsers++;
		return sInstance;
	}

	public KPTCoreEngine getCoreInterface() {
		return sCoreEngine;
	}

	/** The listener is given the engine at once, since it is ready. */
	public void registerCallback(KPTCoreServiceListener listener) {
		mListeners.add(listener);
		listener.serviceConnected(sCoreEngine);
	}

	public void unregisterCallback(KPTCoreServiceListener listener) {
		mListeners.remove(listener);
	}

	public void destroyCoreService() {
		synchronized (KPTCoreServiceHandler.class) {
			if (--mUsers == 0) {
				mListeners.clear();
				sInstance = null;
			}
		}
	}
}
