package com.priroto.landato.core.coreapi;

public class KPTDictionaryDispatcher extends KPTDispatcher {
}
