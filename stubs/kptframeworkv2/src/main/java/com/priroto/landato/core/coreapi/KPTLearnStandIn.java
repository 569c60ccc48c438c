package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTEngineStandIn.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the engine library kptframeworkv2 (the prediction engine, not rebuilt here): the
 * natives of learning, learn from file, the personal dictionary, user data, packages, components,
 * SMS conversion, configuration locking and licensing. They work on the shared state of
 * KPTEngineStandIn and on the state of these groups below.
 */
public final class KPTLearnStandIn {

	/** The user state file, under the user data path (else the data path). */
	static final String USER_FILE = "kptuser.dat";
	/** A word, as learning splits text. */
	static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}']+");
	static final int DICTIONARY = KPTPackageComponentInfo.COMPONENT_TYPE_DICTIONARY;
	static final int UNLIMITED = KPTParamComponentInfo.KPTLicenseStateT.eKPTLicenseUnlimited.getLicenseStateInt();

	static int sLearnOptions;
	static boolean sLockingInValid;
	static boolean sLockingOn;
	/** The most entries of the personal dictionary; 0 for no limit. */
	static int sMaxEntries;
	/** The open views of the personal dictionary: their words, by handle. */
	static final Map<Long, List<String>> sViews = new HashMap<Long, List<String>>();
	static long sNextView;
	static int sNextPackageId;
	static int sNextComponentId;

	private KPTLearnStandIn() {
	}

	/** Called by create: this group's state afresh, then the saved user state read back. */
	static int start() {
		sLearnOptions = 0;
		sLockingInValid = false;
		sLockingOn = false;
		sMaxEntries = 0;
		sViews.clear();
		sNextView = 1;
		sNextPackageId = 1;
		sNextComponentId = 1;
		return read(userFile());
	}

	/** Takes one use of each word of the text from the store; a word used no more is forgotten. */
	static void unlearn(String text) {
		Matcher word = WORD.matcher(text);
		while (word.find()) {
			if (sWords.computeIfPresent(word.group(), (k, n) -> n > 1 ? n - 1 : null) == null) {
				forget(word.group());
			}
		}
	}

	/** Drops the word from the store and from the followers. */
	static void forget(String word) {
		sWords.remove(word);
		sFollowers.remove(word);
		for (Map<String, Integer> followers : sFollowers.values()) {
			followers.remove(word);
		}
	}

	/** The lines of a text file, or null if it cannot be read. */
	static List<String> lines(String path) {
		try {
			return Files.readAllLines(Paths.get(path));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Runs the action on each line of a text file; a cancel request sent while it runs stops it
	 * between lines, one sent before it started is dropped.
	 */
	static int eachLine(String path, Consumer<String> action) {
		sCancelled = false;
		List<String> lines = lines(path);
		if (lines == null) {
			return status(KPT_SC_READFAILED);
		}
		for (String line : lines) {
			if (sCancelled) {
				break;
			}
			action.accept(line);
		}
		return sCancelled ? status(KPT_SC_CANCELLED) : SUCCESS;
	}

	// Learning

	/** Stores the new options; the old ones go to the output. */
	static int KPTRunCmdLearnSetOptionsNative(int options, KPTParamBase out) {
		KPTRunCmdLearnGetOptionsNative(out);
		sLearnOptions = options;
		return SUCCESS;
	}

	static int KPTRunCmdLearnGetOptionsNative(KPTParamBase out) {
		((KPTParamLearning) out).setOptionsLearning(sLearnOptions);
		return SUCCESS;
	}

	/** Learns the words of the input buffer. */
	static int KPTRunCmdLearnContentsNative(int stage, int range, int progress, int context) {
		learn(KPTInputStandIn.sText.toString());
		return SUCCESS;
	}

	static int KPTRunCmdLearnBufferNative(String buffer, int size, int stage, int language, int progress, int context) {
		learn(buffer);
		return SUCCESS;
	}

	/** Learns the buffer as learn buffer does; the path and the app type change nothing here. */
	static int KPTRunCmdLearnBufferWithPruneNative(String buffer, int size, String path, int language, int progress,
			int context, int appType) {
		return KPTRunCmdLearnBufferNative(buffer, size, 0, language, progress, context);
	}

	static int KPTRunCmdUnLearnBufferNative(String buffer, int size, int language) {
		unlearn(buffer);
		return SUCCESS;
	}

	// Learn from file

	static int KPTRunCmdLearnFileRunNative(String path, int parser, int options, boolean isLocationFile, int locationId) {
		return eachLine(path, KPTEngineStandIn::learn);
	}

	/** Unlearns the words of the file. */
	static int KPTRunCmdUnLearnLocFileNative(String path, int parser, int options, int locationId) {
		return eachLine(path, KPTLearnStandIn::unlearn);
	}

	// Personal dictionary

	/**
	 * Opens a view of the entries that start with the query (ignoring case), in the order asked
	 * for. Every entry is committed when it is added, so the uncommitted filter finds none.
	 */
	static int KPTRunCmdPersonalOpenViewNative(KPTParamPersonalDict view) {
		List<String> words = new ArrayList<String>();
		String query = view.getQuery() == null ? "" : view.getQuery().toLowerCase();
		for (String word : sPersonal.keySet()) {
			if (view.getFilterState() != KPTParamPersonalDict.KPT_PD_VIEWFILTER_UNCOMMITTED
					&& word.toLowerCase().startsWith(query)) {
				words.add(word);
			}
		}
		switch (view.getViewOption()) {
			case KPTParamPersonalDict.KPT_PD_VIEW_ALPHA_ASCENDING:
				words.sort(String.CASE_INSENSITIVE_ORDER);
				break;
			case KPTParamPersonalDict.KPT_PD_VIEW_ALPHA_DESCENDING:
				words.sort(String.CASE_INSENSITIVE_ORDER.reversed());
				break;
			case KPTParamPersonalDict.KPT_PD_VIEW_NEWEST_FIRST:
				Collections.reverse(words);
				break;
			default:
				break;
		}
		sViews.put(sNextView, words);
		view.setViewHandle(sNextView++);
		view.setNumWordsFoundFromOpenView(words.size());
		return SUCCESS;
	}

	/** The words of the view from the offset, as many as asked for as far as the end. */
	static Object KPTRunCmdPersonalViewPageNative(long handle, int offset, int count) {
		List<String> words = sViews.get(handle);
		if (words == null) {
			return failed(KPT_SC_INVALIDHANDLE);
		}
		List<String> page = words.subList(Math.min(offset, words.size()), Math.min(offset + count, words.size()));
		Reply reply = new Reply().i32(SUCCESS).i32(page.size());
		for (String word : page) {
			reply.i32(word.length()).u16(word);
		}
		return reply.done();
	}

	static int KPTRunCmdPersonalCloseViewNative(KPTParamPersonalDict view) {
		return sViews.remove(view.getViewHandle()) != null ? SUCCESS : status(KPT_SC_INVALIDHANDLE);
	}

	static int KPTRunCmdPersonalGetEntryCountNative(KPTParamPersonalDict dict) {
		dict.setNumWordsFound(sPersonal.size());
		return SUCCESS;
	}

	static int KPTRunCmdPersonalAddWordsNative(String[] words, int count) {
		return add(Arrays.asList(words).subList(0, count));
	}

	/**
	 * Adds the words not yet there, each with a new id, while there is room; they join the word
	 * store too.
	 */
	static int add(List<String> words) {
		for (String word : words) {
			if (!sPersonal.containsKey(word)) {
				if (sMaxEntries > 0 && sPersonal.size() >= sMaxEntries) {
					return status(KPT_SC_BUFFERFULL);
				}
				sPersonal.put(word, sNextPersonalId++);
				sWords.putIfAbsent(word, 1);
			}
		}
		return SUCCESS;
	}

	/**
	 * Removes the entries given by word or by id, and forgets them in the word store. The stand-in
	 * keeps no tags, so removal by tag finds nothing.
	 * @return KPT_SC_NOTFOUND when no entry was removed.
	 */
	static int KPTRunCmdPersonalRemoveWordsNative(String[] words, int[] ids, int tag, int fieldType, int count) {
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			String word = fieldType == KPTParamPersonalDict.KPT_PD_REMOVE_BY_WORD ? words[i]
					: fieldType == KPTParamPersonalDict.KPT_PD_REMOVE_BY_ID ? wordFor(ids[i]) : null;
			if (sPersonal.remove(word) != null) {
				found.add(word);
			}
		}
		found.forEach(KPTLearnStandIn::forget);
		return found.isEmpty() ? status(KPT_SC_NOTFOUND) : SUCCESS;
	}

	static int KPTRunCmdPersonalRemoveAllNative() {
		sPersonal.keySet().forEach(KPTLearnStandIn::forget);
		sPersonal.clear();
		return SUCCESS;
	}

	/** The personal word with the id, or null. */
	static String wordFor(int id) {
		for (Map.Entry<String, Integer> entry : sPersonal.entrySet()) {
			if (entry.getValue() == id) {
				return entry.getKey();
			}
		}
		return null;
	}

	static int KPTRunCmdPersonalGetWordForIdNative(KPTParamPersonalDictWordIdOperations op) {
		String word = wordFor(op.getId());
		if (word == null) {
			return status(KPT_SC_NOTFOUND);
		}
		op.setWord(word);
		return SUCCESS;
	}

	static int KPTRunCmdPersonalGetIdForWordNative(KPTParamPersonalDictWordIdOperations op) {
		Integer id = sPersonal.get(op.getWord());
		if (id == null) {
			return status(KPT_SC_NOTFOUND);
		}
		op.setId(id);
		return SUCCESS;
	}

	/** Adds the words of a word-list file, a word a line. */
	static int KPTRunCmdPersonalImportFromFileNative(String path, int format) {
		List<String> lines = lines(path);
		if (lines == null) {
			return status(KPT_SC_READFAILED);
		}
		lines.replaceAll(String::trim);
		lines.removeIf(String::isEmpty);
		return add(lines);
	}

	/** Writes the words to a word-list file, a word a line. */
	static int KPTRunCmdPersonalExportToFileNative(String path, int format) {
		try {
			Files.write(Paths.get(path), sPersonal.keySet());
			return SUCCESS;
		} catch (IOException e) {
			return status(KPT_SC_WRITEFAILED);
		}
	}

	static int KPTRunCmdPersonalGetConfigNative(KPTParamPersonalDict dict) {
		dict.setMaxEntries(sMaxEntries);
		return SUCCESS;
	}

	static int KPTRunCmdPersonalSetConfigNative(int maxEntries) {
		sMaxEntries = maxEntries;
		return SUCCESS;
	}

	// User data

	static File userFile() {
		return new File(sInitItems.mUserDataPath != null ? sInitItems.mUserDataPath : sInitItems.mDataPath, USER_FILE);
	}

	/** Writes the user state: learned words and followers, personal dictionary, ATR. */
	static int KPTRunCmdUserSaveNative() {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(userFile())))) {
			put(out, sWords);
			out.writeInt(sFollowers.size());
			for (Map.Entry<String, Map<String, Integer>> entry : sFollowers.entrySet()) {
				out.writeUTF(entry.getKey());
				put(out, entry.getValue());
			}
			put(out, sPersonal);
			out.writeInt(sNextPersonalId);
			put(out, sAtr);
			return SUCCESS;
		} catch (IOException e) {
			return status(KPT_SC_WRITEFAILED);
		}
	}

	/** Replaces the user state by the one saved in the file, when there is one. */
	static int read(File file) {
		sWords.clear();
		sFollowers.clear();
		sPersonal.clear();
		sAtr.clear();
		if (!file.exists()) {
			return SUCCESS;
		}
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			get(in, sWords, Integer::valueOf);
			for (int n = in.readInt(); n > 0; n--) {
				Map<String, Integer> followers = new LinkedHashMap<String, Integer>();
				sFollowers.put(in.readUTF(), followers);
				get(in, followers, Integer::valueOf);
			}
			get(in, sPersonal, Integer::valueOf);
			sNextPersonalId = in.readInt();
			get(in, sAtr, Function.identity());
			return SUCCESS;
		} catch (IOException e) {
			return status(KPT_SC_READFAILED);
		}
	}

	static void put(DataOutputStream out, Map<String, ?> map) throws IOException {
		out.writeInt(map.size());
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			out.writeUTF(entry.getKey());
			out.writeUTF(String.valueOf(entry.getValue()));
		}
	}

	static <V> void get(DataInputStream in, Map<String, V> map, Function<String, V> value) throws IOException {
		for (int n = in.readInt(); n > 0; n--) {
			map.put(in.readUTF(), value.apply(in.readUTF()));
		}
	}

	/** The stand-in keeps one user state: this saves it as user save does. */
	static int KPTRunCmdChineseUserSaveNative() {
		return KPTRunCmdUserSaveNative();
	}

	/** Copies the saved user state file into the folder. */
	static int KPTRunCmdBackUpChineseUserFiles(String folder) {
		return copy(userFile(), new File(folder, USER_FILE));
	}

	/** Copies the user state file back from the folder and reads it. */
	static int KPTRunCmdRestoreChineseUserFiles(String folder) {
		int result = copy(new File(folder, USER_FILE), userFile());
		return result == SUCCESS ? read(userFile()) : result;
	}

	static int copy(File from, File to) {
		try {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return SUCCESS;
		} catch (IOException e) {
			return status(KPT_SC_COPYFAILED);
		}
	}

	// Packages: a package is a text file, first line "language,script", then a word a line;
	// it has one dictionary component.

	/** The dictionary component of a package file, not installed; null if it has no language line. */
	static Component readPackage(File file) {
		List<String> lines = lines(file.getPath());
		if (lines == null || lines.isEmpty() || lines.get(0).indexOf(',') < 0) {
			return null;
		}
		String[] language = lines.get(0).split(",", 2);
		Component component = new Component();
		component.mPackageName = file.getName();
		component.mLanguage = language[0].trim();
		component.mScript = language[1].trim();
		for (String word : lines.subList(1, lines.size())) {
			if (!word.isBlank()) {
				component.mWords.add(word.trim());
			}
		}
		return component;
	}

	/**
	 * The record of a dictionary component. Its language id, as in the SMS
	 * conversions, is the component id.
	 */
	static Reply dictionaryRecord(Reply reply, Component c) {
		return reply.i32(0).i32(0x0F).bytes(c.mPackageName).i32(c.mLanguage.length()).u16(c.mLanguage).i32(c.mId)
				.bytes(c.mLanguage).bytes(c.mScript).i32(0).b(0).i32(0x0F).b(c.mId).i32(c.mId).b(c.mActive ? 1 : 0)
				.i32(c.mPriority).b(c.mLoaded ? 1 : 0).i32(UNLIMITED);
	}

	/** The record of a package component; only an installed one carries its dictionary block. */
	static void packageComponentRecord(Reply reply, Component c, boolean installed) {
		reply.i32(c.mId).i32(DICTIONARY).i32(0).bytes(c.mLanguage).bytes(c.mScript).b(installed ? 1 : 0);
		if (installed) {
			dictionaryRecord(reply, c);
		}
	}

	/** The packages in the folder, by file name; files without a language line are no packages. */
	static Object KPTRunCmdPackageGetAvailableNative(String folder) {
		File[] files = new File(folder).listFiles(File::isFile);
		if (files == null) {
			return failed(KPT_SC_NOTFOUND);
		}
		Arrays.sort(files);
		List<Component> packages = new ArrayList<Component>();
		for (File file : files) {
			Component component = readPackage(file);
			if (component != null) {
				packages.add(component);
			}
		}
		Reply reply = new Reply().i32(SUCCESS).i32(packages.size());
		for (Component c : packages) {
			packageComponentRecord(reply.bytes(c.mPackageName).i32(1), c, false);
		}
		return reply.done();
	}

	static Object KPTRunCmdPackageGetInstalledNative() {
		Reply reply = new Reply().i32(SUCCESS).i32(sComponents.size());
		for (Component c : sComponents.values()) {
			packageComponentRecord(reply.i32(c.mPackageId).bytes(c.mPackageName).i32(1), c, true);
		}
		return reply.done();
	}

	/** Installs the named package file of the package folder as a loaded, active component. */
	static int KPTRunCmdPackageInstallNative(KPTParamPackageInfo info) {
		File file = new File(info.getPackageDirPath(), info.getPkgNameToInstall());
		Component component = readPackage(file);
		if (component == null) {
			return status(file.isFile() ? KPT_SC_HEADERCHECKFAILED : KPT_SC_NOTFOUND);
		}
		for (Component installed : sComponents.values()) {
			if (installed.mPackageName.equals(component.mPackageName)) {
				return status(KPT_SC_ALREADYEXISTS);
			}
		}
		component.mId = sNextComponentId++;
		component.mPackageId = sNextPackageId++;
		sComponents.put(component.mId, component);
		info.setPkgIdInstalled(component.mPackageId);
		return SUCCESS;
	}

	/** Removes the package's component, and so its words. */
	static int KPTRunCmdPackageUnInstallNative(int packageId) {
		return sComponents.values().removeIf(c -> c.mPackageId == packageId) ? SUCCESS : status(KPT_SC_NOTFOUND);
	}

	// Components

	static Object KPTRunCmdComponentsGetAvailableNative() {
		return components(false);
	}

	static Object KPTRunCmdComponentsGetLoadedNative() {
		return components(true);
	}

	/** The component records of the installed components, or of the loaded ones. */
	static Object components(boolean loadedOnly) {
		List<Component> list = new ArrayList<Component>();
		for (Component c : sComponents.values()) {
			if (c.mLoaded || !loadedOnly) {
				list.add(c);
			}
		}
		Reply reply = new Reply().i32(SUCCESS).i32(list.size());
		for (Component c : list) {
			dictionaryRecord(reply.i32(c.mId).i32(DICTIONARY).i32(0).b(c.mLoaded ? 1 : 0).b(c.mActive ? 1 : 0).b(UNLIMITED).b(1), c);
		}
		return reply.done();
	}

	static int KPTRunCmdComponentsLoadNative(int id) {
		return load(id, true);
	}

	static int KPTRunCmdComponentsUnLoadNative(int id) {
		return load(id, false);
	}

	static int load(int id, boolean loaded) {
		Component component = sComponents.get(id);
		if (component == null) {
			return status(KPT_SC_NOTFOUND);
		}
		component.mLoaded = loaded;
		return SUCCESS;
	}

	// SMS conversion

	/** One conversion for each installed dictionary: from its language to the same language. */
	static Object KPTRunCmdSMSGetAvailableNative() {
		Reply reply = new Reply().i32(SUCCESS).i32(sComponents.size());
		for (Component c : sComponents.values()) {
			reply.i32(c.mId).bytes(c.mLanguage).bytes(c.mScript).i32(c.mId).bytes(c.mLanguage).bytes(c.mScript);
		}
		return reply.done();
	}

	static int KPTRunCmdSMSConvertBufferNative(KPTParamSMS sms) {
		return convert(sms, sms.getInputText());
	}

	/** Converts the input buffer's text from the first char index up to (not including) the last. */
	static int KPTRunCmdSMSConvertContentsNative(KPTParamSMS sms) {
		return convert(sms, KPTInputStandIn.sText.substring(sms.getFirstCharIndex(), sms.getLastCharIndex()));
	}

	/** Replaces each word that is an ATR shortcut by its substitution. */
	static int convert(KPTParamSMS sms, String text) {
		String converted = WORD.matcher(text)
				.replaceAll(word -> Matcher.quoteReplacement(sAtr.getOrDefault(word.group(), word.group())));
		sms.setConvertedText(converted);
		sms.setConvertedTextLength(converted.length());
		return SUCCESS;
	}

	// Configuration locking

	static int KPTRunCmdConfigurationGetLockingStateNative(KPTParamBase out) {
		((KPTParamConfigSetting) out).setLockingInValid(sLockingInValid);
		((KPTParamConfigSetting) out).setLockingOn(sLockingOn);
		return SUCCESS;
	}

	/** Stores the new state; the previous one goes to the output. */
	static int KPTRunCmdConfigurationSetLockingStateNative(boolean inValid, boolean on, KPTParamBase previous) {
		KPTRunCmdConfigurationGetLockingStateNative(previous);
		sLockingInValid = inValid;
		sLockingOn = on;
		return SUCCESS;
	}

	// Licensing: always refused; no key is made.

	static int KPTRunCmdLicenseWithFileNative(String path) {
		return status(KPT_SC_ACCESSDENIED);
	}

	static int KPTRunCmdLicenseWithKeyNative(KPTParamLicense license) {
		return status(KPT_SC_ACCESSDENIED);
	}

	static int KPTRunCmdLicenseFrameworkNative(byte[] userInfo) {
		return status(KPT_SC_ACCESSDENIED);
	}
}
