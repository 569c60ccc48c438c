package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import org.junit.Test;

/** A mended slip: the suggestion width of language keys above 127. */
public class KPTSlipsTest extends KPTCoreFixture {

	/** The size of the suggestion buffer the dispatcher hands to the engine for that language key. */
	private static int suggestionBufferSize(int langDictId) {
		KPTParamSuggestion request = new KPTParamSuggestion(0);
		request.setLangDictId((byte) langDictId);
		KPTSuggestionEngineDispatcher dispatcher = new KPTSuggestionEngineDispatcher();
		dispatcher.dispatch(KPTCmd.KPTCMD_SUGGS_GETSUGGESTIONS, request, request);
		return dispatcher.aOutSuggArray.length;
	}

	@Test
	public void languageKeysAbove127ChooseTheirSuggestionWidth() {
		assertEquals(340 + 20 * 32, suggestionBufferSize(195));
		assertEquals(130 + 42 * 20, suggestionBufferSize(155));
	}
}
