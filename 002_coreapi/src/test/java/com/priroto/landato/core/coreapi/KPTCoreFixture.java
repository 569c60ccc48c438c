package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;

import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import org.junit.After;
import org.junit.Before;

/** Creates the framework on the engine before each test and destroys it after. */
public abstract class KPTCoreFixture {

	protected final KPTCore mCore = new KPTCore();

	@Before
	public void create() {
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, "data", true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}
}
