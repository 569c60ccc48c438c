package com.priroto.landato.core.example;

import com.priroto.landato.core.coreapi.KPTCommands;
import com.priroto.landato.core.coreapi.KPTCore;
import com.priroto.landato.core.coreapi.KPTFrameWork;
import com.priroto.landato.core.coreapi.KPTInitItemsForFrameWork;
import com.priroto.landato.core.coreapi.KPTParamInputInsertion;
import com.priroto.landato.core.coreapi.KPTParamSuggestion;
import java.nio.file.Files;

/**
 * The binding's example, used from a package of its own as a caller does: creates the framework on the engine, prints its version, types some text,
 * prints the suggestions for the word being typed and destroys the framework.
 */
public class KPTCoreExample {

	public static void main(String[] args) throws Exception {
		KPTCore core = new KPTCore();
		String dataPath = Files.createTempDirectory("kptdata").toString();
		System.out.println("create: " + core.KPTFwkCreate(0, 0, dataPath, true));

		KPTFrameWork frameWork = new KPTFrameWork(new KPTInitItemsForFrameWork(0, 0), dataPath, null, true);
		core.KPTFwkGetVersion(frameWork);
		short[] version = frameWork.getVersion();
		System.out.println("version: " + version[0] + "." + version[1] + "." + version[2] + "." + version[3]);

		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		String text = "help hello, hello world. hel";
		insertion.setInsertString(text, text.length(), 0, 0, 0, null);
		System.out.println("insert \"" + text + "\": " + core.KPTFwkRunCmd(KPTCommands.KPTCmd.KPTCMD_INPUTMGR_INSERTSTRING, insertion));
		KPTParamSuggestion suggestion = new KPTParamSuggestion(0);
		System.out.println("suggestions: " + core.KPTFwkRunCmd(KPTCommands.KPTCmd.KPTCMD_SUGGS_GETSUGGESTIONS, suggestion));
		for (int i = 0; i < suggestion.getCount(); i++) {
			System.out.println("  " + suggestion.getSuggestionEntries()[i].getSuggestionString());
		}

		System.out.println("destroy: " + core.KPTFwkDestroy());
	}
}
