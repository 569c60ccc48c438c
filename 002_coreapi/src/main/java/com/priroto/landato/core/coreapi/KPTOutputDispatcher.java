package com.priroto.landato.core.coreapi;

public class KPTOutputDispatcher extends KPTDispatcher {
}
