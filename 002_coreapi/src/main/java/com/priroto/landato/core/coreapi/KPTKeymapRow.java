package com.priroto.landato.core.coreapi;

public class KPTKeymapRow {
}
