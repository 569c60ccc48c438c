package com.priroto.landato.core.coreapi;

/**
 * Base of every parameter object passed to KPTCore.KPTFwkRunCmd.
 */
public abstract class KPTParamBase {
	private int mType;

	protected KPTParamBase(int type) {
		mType = type;
	}
}
