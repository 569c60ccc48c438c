package com.priroto.landato.core.coreapi;

import java.nio.file.Files;

/**
 * The binding's example: creates the framework on the engine, prints its version and destroys it.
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

		System.out.println("destroy: " + core.KPTFwkDestroy());
	}
}
