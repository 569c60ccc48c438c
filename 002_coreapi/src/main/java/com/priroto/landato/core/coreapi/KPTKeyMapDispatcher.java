package com.priroto.landato.core.coreapi;

public class KPTKeyMapDispatcher extends KPTDispatcher {
}
