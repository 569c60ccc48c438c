package com.priroto.landato.beta.core.coreservice;

/**
 * Told when the core engine is ready to be used.
 */
public interface KPTCoreServiceListener {

	void serviceConnected(KPTCoreEngine coreEngine);
}
