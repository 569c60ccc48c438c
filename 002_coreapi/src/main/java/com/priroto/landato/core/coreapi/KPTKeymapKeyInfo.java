package com.priroto.landato.core.coreapi;

/**
 * A key of a keymap layout, as KPTParamLayoutDetails carries it; the code uses none of its
 * members, so it declares none.
 */
public class KPTKeymapKeyInfo {
}
