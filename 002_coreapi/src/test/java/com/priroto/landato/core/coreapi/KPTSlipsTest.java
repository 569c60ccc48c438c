package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import org.junit.Test;

/** The three mended slips. */
public class KPTSlipsTest extends KPTCoreFixture {

	@Test
	public void keyLengthIsKeptApartFromTheKey() {
		byte[] key = {1, 2, 3};
		KPTParamLicense license = new KPTParamLicense(0, null, key, null, 0);
		license.setKeyLen(key.length);
		assertEquals(3, license.getKeyLen());
		assertSame(key, license.getKeyInfo());
	}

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
		assertEquals(130 + 38 * 20, suggestionBufferSize(159));
	}

	@Test
	public void transliterationMaskIsABitOfItsOwn() {
		int others = KPTParamInputConfig.KPT_INP_MGR_CONFIG__MASK_ALL;
		assertEquals(1, Integer.bitCount(KPTParamInputConfig.KPT_INP_MGR_CONFIG_MASK_TRANSLITERATION));
		assertEquals(0, KPTParamInputConfig.KPT_INP_MGR_CONFIG_MASK_TRANSLITERATION & others);
	}
}
