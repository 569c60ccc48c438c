/*
 * Drives package installation, listing and removal, and component loading, through KPTCore. It
 * uses a temporary packages folder that writePackages creates before each test. A package file
 * here is text whose first line is a language and a script separated by a comma, followed by one
 * word per line; notes.txt lacks that line and is refused. The install, components and load
 * helpers wrap single commands, so tests can follow the effect on the fixture's suggestions: words
 * of installed, loaded components are suggested, and those of uninstalled or unloaded ones are
 * not.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

/** Packages and their components through KPTCore. */
public class KPTPackageTest extends KPTCoreFixture {

	/**
	 * One request object is reused for every package command, and each command fills in the result
	 * fields that later assertions read.
	 */
	private final KPTParamPackageInfo mInfo = new KPTParamPackageInfo(1);

	@Before
	public void writePackages() throws IOException {
		File packages = mFolder.newFolder("packages");
		// The header line English,Latin supplies the dictionary language and script asserted
		// below; hello and help are the package's words.
		Files.write(new File(packages, "en.txt").toPath(), "English,Latin\nhello\nhelp\n".getBytes());
		Files.write(new File(packages, "notes.txt").toPath(), "hello\nhelp\n".getBytes());
		mInfo.setPackageDirPath(packages.getPath());
	}

	private KPTTypes.KPTStatusCode install(String name) {
		mInfo.setPkgNameToInstall(name);
		return mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_INSTALL, mInfo);
	}

	private KPTParamComponentInfo[] components(KPTCommands.KPTCmd cmd) {
		KPTParamComponentsOperations operations = new KPTParamComponentsOperations(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(cmd, operations));
		// Only GETLOADED is read from the loaded list; every other command's result is taken from
		// the available list.
		return cmd == KPTCMD_COMPONENTS_GETLOADED ? operations.getLoadedComponents() : operations.getAvailComponents();
	}

	private KPTTypes.KPTStatusCode load(KPTCommands.KPTCmd cmd, int id) {
		// Builds a component request for the given id; every other constructor argument is the
		// same fixed value for both load and unload.
		return mCore.KPTFwkRunCmd(cmd, new KPTParamComponentInfo(1, id, 2, 0, null, false, false));
	}

	@Test
	public void installsListsAndUninstallsPackages() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_GETAVAILABLE, mInfo));
		assertEquals(1, mInfo.getNumAvailPackages());
		KPTPackage available = mInfo.getAvailPackages()[0];
		assertEquals("en.txt", available.getPackageName());
		assertEquals("Latin", available.getComponents()[0].getLanguage().getScript());
		// An available package that is not yet installed has no extra dictionary; one appears on
		// the installed package below.
		assertNull(available.getComponents()[0].getExtraDictionary());

		assertEquals(KPT_SC_SUCCESS, install("en.txt"));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_GETINSTALLED, mInfo));
		KPTPackage installed = mInfo.getInstalledPackages()[0];
		assertEquals(mInfo.getPkgIdInstalled(), installed.getPackageId());
		KPTParamDictionary dictionary = installed.getComponents()[0].getExtraDictionary();
		assertEquals("en.txt", dictionary.getDictFileName());
		assertEquals("English", dictionary.getDictLanguage().getLanguage());
		assertEquals(installed.getComponents()[0].getComponentId(), dictionary.getComponentId());
		// The uppercase prefix HEL still yields the lowercase hello and help, so prefix matching
		// ignores case.
		assertEquals("hello,help", suggestions("HEL"));

		mInfo.setPkgIdToUninstall(installed.getPackageId());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_UNINSTALL, mInfo));
		// Uninstalling the same id a second time finds nothing and returns NOTFOUND.
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_UNINSTALL, mInfo));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_GETINSTALLED, mInfo));
		assertEquals(0, mInfo.getNumInstalledPackages());
		assertEquals("", suggestions("hel"));
	}

	@Test
	public void onlyAFileWithALanguageLineInstallsOnce() {
		// A file without a language line gives HEADERCHECKFAILED and an absent file gives
		// NOTFOUND. A second install of en.txt gives ALREADYEXISTS and leaves one installed
		// package.
		assertEquals(KPT_SC_HEADERCHECKFAILED, install("notes.txt"));
		assertEquals(KPT_SC_NOTFOUND, install("missing.txt"));
		assertEquals(KPT_SC_SUCCESS, install("en.txt"));
		assertEquals(KPT_SC_ALREADYEXISTS, install("en.txt"));
		mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_GETINSTALLED, mInfo);
		assertEquals(1, mInfo.getNumInstalledPackages());

		mInfo.setPackageDirPath(new File(mFolder.getRoot(), "missing").getPath());
		// Listing a package directory that does not exist returns NOTFOUND.
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_GETAVAILABLE, mInfo));
	}

	@Test
	public void loadsAndUnloadsComponents() {
		install("en.txt");
		KPTParamComponentInfo component = components(KPTCMD_COMPONENTS_GETAVAILABLE)[0];
		// Installing is expected to leave the component loaded and active at once, with an
		// unlimited license.
		assertTrue(component.getIsLoaded() && component.getIsActive());
		assertEquals(KPTParamComponentInfo.KPTLicenseStateT.eKPTLicenseUnlimited, component.getLicenseState());
		assertEquals("Latin", component.getExtraDetails().getDictLanguage().getScript());

		assertEquals(KPT_SC_SUCCESS, load(KPTCMD_COMPONENTS_UNLOAD, component.getComponentId()));
		// Unloading removes the component from the loaded list but keeps it available, and its
		// words are not suggested until it is loaded again.
		assertEquals(0, components(KPTCMD_COMPONENTS_GETLOADED).length);
		assertEquals(1, components(KPTCMD_COMPONENTS_GETAVAILABLE).length);
		assertEquals("", suggestions("hel"));
		assertEquals(KPT_SC_SUCCESS, load(KPTCMD_COMPONENTS_LOAD, component.getComponentId()));
		assertEquals(1, components(KPTCMD_COMPONENTS_GETLOADED).length);
		assertEquals("hello,help", suggestions("hel"));

		// An id one past the installed component names nothing, so both load and unload report
		// NOTFOUND.
		assertEquals(KPT_SC_NOTFOUND, load(KPTCMD_COMPONENTS_LOAD, component.getComponentId() + 1));
		assertEquals(KPT_SC_NOTFOUND, load(KPTCMD_COMPONENTS_UNLOAD, component.getComponentId() + 1));
	}
}
