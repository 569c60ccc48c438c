package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTEngineStandIn.SUCCESS;
import static com.priroto.landato.core.coreapi.KPTEngineStandIn.failed;
import static com.priroto.landato.core.coreapi.KPTEngineStandIn.sComponents;
import static com.priroto.landato.core.coreapi.KPTEngineStandIn.status;

import com.priroto.landato.core.coreapi.KPTEngineStandIn.Component;
import com.priroto.landato.core.coreapi.KPTEngineStandIn.Reply;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the engine library kptframeworkv2 (the prediction engine, not rebuilt here): the
 * dictionary, keymap and output natives. The dictionaries are the dictionary components of the
 * installed packages; keymaps exist once opened with "create if required" and stay available
 * once saved; while output is enabled the library prints the name of each native it runs.
 */
final class KPTDictionaryStandIn {

	/** Every keymap the engine holds, by {@link #name}. */
	static final Map<String, Keymap> sKeymaps = new LinkedHashMap<String, Keymap>();
	static boolean sOutput;

	/** A keymap: its id, its keys, and whether it is open, active and saved. */
	static final class Keymap {
		int mLanguageId;
		String mManufacturer;
		String mDevice;
		int mGroup;
		KPTKeymapKey[] mKeys = new KPTKeymapKey[0];
		KPTParamLayoutDetails mDetails;
		boolean mOpen;
		boolean mActive;
		boolean mSaved;
	}

	private KPTDictionaryStandIn() {
	}

	static void clear() {
		sKeymaps.clear();
		sOutput = false;
	}

	/** Called by the library before each native it runs. */
	static void trace(String nativeName) {
		if (sOutput) {
			System.out.println("kptframeworkv2: " + nativeName);
		}
	}

	static int KPTRunCmdOutputEnableNative(boolean enable) {
		sOutput = enable;
		return SUCCESS;
	}

	// Dictionaries

	/** The record of each installed dictionary component. */
	static Object KPTRunCmdDictGetListNative() {
		Reply reply = new Reply().i32(SUCCESS).i32(sComponents.size());
		for (Component component : sComponents.values()) {
			KPTLearnStandIn.dictionaryRecord(reply, component);
		}
		return reply.done();
	}

	/**
	 * The languages of the installed dictionaries, each once, with the language id that the record
	 * gives the first dictionary of that language (its component id).
	 */
	static Object KPTRunCmdDictGetLangListNative() {
		Map<String, Component> languages = new LinkedHashMap<String, Component>();
		for (Component component : sComponents.values()) {
			languages.putIfAbsent(component.mLanguage + "," + component.mScript, component);
		}
		Reply reply = new Reply().i32(SUCCESS).i32(languages.size());
		for (Component component : languages.values()) {
			reply.i32(component.mId).bytes(component.mLanguage).bytes(component.mScript);
		}
		return reply.done();
	}

	static int KPTRunCmdDictGetStateNative(KPTParamDictionary dictionary) {
		Component component = sComponents.get(dictionary.getComponentId());
		if (component == null) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		dictionary.setDictState(dictionary.getFieldMaskState(), component.mId, component.mActive, component.mPriority,
				component.mLoaded, KPTLearnStandIn.UNLIMITED);
		return SUCCESS;
	}

	/**
	 * Sets the states that the field mask names. The stand-in keeps no licences (every dictionary
	 * is unlimited), so a licence state is refused, as the licensing commands are.
	 */
	static int KPTRunCmdDictSetStateNative(KPTParamDictionary dictionary) {
		Component component = sComponents.get(dictionary.getComponentId());
		int mask = dictionary.getFieldMaskState();
		if (component == null) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		if ((mask & KPTParamDictionary.KPT_DICT_STATE_LICENSE) != 0) {
			return status(KPTStatusCode.KPT_SC_ACCESSDENIED);
		}
		if ((mask & KPTParamDictionary.KPT_DICT_STATE_ACTIVE) != 0) {
			component.mActive = dictionary.isDictActive();
		}
		if ((mask & KPTParamDictionary.KPT_DICT_STATE_PRIORITY) != 0) {
			component.mPriority = dictionary.getDictPriority();
		}
		if ((mask & KPTParamDictionary.KPT_DICT_STATE_LOADED) != 0) {
			component.mLoaded = dictionary.isDictLoaded();
		}
		return SUCCESS;
	}

	/**
	 * The id of a word: in a loaded dictionary, its component id in the high 16 bits and its
	 * position there (from 1) in the low ones; in the personal dictionary, its personal id. The
	 * search option says which to prefer when the word is in both.
	 */
	static int KPTRunCmdDictGetIdForWordNative(KPTParamSubjectDictionaryWordIdOperations word) {
		Integer personal = KPTEngineStandIn.sPersonal.get(word.getWord());
		Integer subject = null;
		for (Component component : sComponents.values()) {
			int index = component.mWords.indexOf(word.getWord());
			if (component.mLoaded && index >= 0) {
				subject = component.mId << 16 | (index + 1);
				break;
			}
		}
		boolean preferPersonal = word.getSearchOption() == KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_PERSONAL_DICTIONARY;
		Integer id = preferPersonal && personal != null || subject == null ? personal : subject;
		if (id == null) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		word.setId(id);
		return SUCCESS;
	}

	/** A dictionary here is a plain word list, typed in the default input mode only. */
	static int KPTRunCmdDictGetSupportedModesNative(KPTParamDictionary dictionary) {
		if (!sComponents.containsKey(dictionary.getComponentId())) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		dictionary.setSupportingModes(KPTParamDictionary.KPT_INPUT_DEFAULT_MODE);
		dictionary.setNumOfSuppModes(1);
		return SUCCESS;
	}

	// Keymaps

	static String name(KPTParamKeymapId id) {
		return id.getLanguageId() + "/" + Objects.toString(id.getManufacturer(), "") + "/" + Objects.toString(id.getDevice(), "") + "/" + id.getGroup();
	}

	/** The open keymap of that id, or null. */
	static Keymap open(KPTParamKeymapId id) {
		Keymap keymap = id == null ? null : sKeymaps.get(name(id));
		return keymap != null && keymap.mOpen ? keymap : null;
	}

	static Object ids(Predicate<Keymap> which) {
		List<Keymap> found = new ArrayList<Keymap>();
		for (Keymap keymap : sKeymaps.values()) {
			if (which.test(keymap)) {
				found.add(keymap);
			}
		}
		Reply reply = new Reply().i32(SUCCESS).i32(found.size());
		for (Keymap keymap : found) {
			reply.i32(keymap.mLanguageId).bytes(keymap.mManufacturer).bytes(keymap.mDevice).i32(keymap.mGroup);
		}
		return reply.done();
	}

	static Object keys(List<KPTKeymapKey> keys) {
		Reply reply = new Reply().i32(SUCCESS).i32(keys.size());
		for (KPTKeymapKey key : keys) {
			reply.i32(key.getId()).i32(key.getVid()).i32(key.getCode());
		}
		return reply.done();
	}

	static Object KPTRunCmdKeymapGetAvailableNative() {
		return ids(keymap -> keymap.mSaved);
	}

	static Object KPTRunCmdKeymapGetOpenNative() {
		return ids(keymap -> keymap.mOpen);
	}

	static Object KPTRunCmdKeymapGetActiveNative() {
		return ids(keymap -> keymap.mActive);
	}

	/** Makes these open keymaps the active ones. */
	static int KPTRunCmdKeymapSetActiveNative(KPTParamKeymapId[] ids, int count) {
		List<Keymap> active = new ArrayList<Keymap>();
		for (int i = 0; i < count; i++) {
			Keymap keymap = open(ids[i]);
			if (keymap == null) {
				return status(KPTStatusCode.KPT_SC_NOTOPEN);
			}
			active.add(keymap);
		}
		for (Keymap keymap : sKeymaps.values()) {
			keymap.mActive = active.contains(keymap);
		}
		return SUCCESS;
	}

	/** Opens a keymap the engine holds, or a new empty one if the operations ask to create it. */
	static int KPTRunCmdKeymapOpenNative(KPTParamKeymapId id, KPTParamKeyMapOperations operations) {
		Keymap keymap = sKeymaps.get(name(id));
		operations.setCreatedOpen(keymap == null && operations.isCreateIfRequiredOpen());
		if (operations.isCreatedOpen()) {
			keymap = new Keymap();
			keymap.mLanguageId = id.getLanguageId();
			keymap.mManufacturer = Objects.toString(id.getManufacturer(), "");
			keymap.mDevice = Objects.toString(id.getDevice(), "");
			keymap.mGroup = id.getGroup();
			sKeymaps.put(name(id), keymap);
		}
		if (keymap == null) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		keymap.mOpen = true;
		return SUCCESS;
	}

	/** Closes a keymap; one never saved is dropped. */
	static int KPTRunCmdKeymapCloseNative(KPTParamKeymapId id) {
		Keymap keymap = open(id);
		if (keymap == null) {
			return status(KPTStatusCode.KPT_SC_NOTOPEN);
		}
		keymap.mOpen = false;
		keymap.mActive = false;
		if (!keymap.mSaved) {
			sKeymaps.remove(name(id));
		}
		return SUCCESS;
	}

	/** Keeps an open keymap among the available ones. */
	static int KPTRunCmdKeymapSaveNative(KPTParamKeymapId id) {
		Keymap keymap = open(id);
		if (keymap == null) {
			return status(KPTStatusCode.KPT_SC_NOTOPEN);
		}
		keymap.mSaved = true;
		return SUCCESS;
	}

	/** Removes a saved keymap from the available ones; it stays open until closed. */
	static int KPTRunCmdKeymapDeleteNative(KPTParamKeymapId id) {
		Keymap keymap = sKeymaps.get(name(id));
		if (keymap == null || !keymap.mSaved) {
			return status(KPTStatusCode.KPT_SC_NOTFOUND);
		}
		keymap.mSaved = false;
		if (!keymap.mOpen) {
			sKeymaps.remove(name(id));
		}
		return SUCCESS;
	}

	static Object KPTRunCmdKeymapGetLayoutNative(KPTParamKeymapId id) {
		Keymap keymap = open(id);
		return keymap == null ? failed(KPTStatusCode.KPT_SC_NOTOPEN) : keys(Arrays.asList(keymap.mKeys));
	}

	static int KPTRunCmdKeymapSetLayoutNative(KPTParamKeyMapLayout layout) {
		Keymap keymap = open(layout.getId());
		if (keymap == null) {
			return status(KPTStatusCode.KPT_SC_NOTOPEN);
		}
		keymap.mKeys = Arrays.copyOf(layout.getKeys(), layout.getCount());
		return SUCCESS;
	}

	/** The details describe the keyboard in use: they go to the active keymaps. */
	static int KPTRunCmdKeymapSetLayoutDetailsNative(KPTParamLayoutDetails details) {
		int active = 0;
		for (Keymap keymap : sKeymaps.values()) {
			if (keymap.mActive) {
				keymap.mDetails = details;
				active++;
			}
		}
		return active > 0 ? SUCCESS : status(KPTStatusCode.KPT_SC_INVALIDOPERATION);
	}

	/** The keys whose id, vid or code (by the search kind) is the value: in one open layout, or in the active keymaps. */
	static Object KPTRunCmdKeymapQueryNative(KPTParamKeymapId layoutId, boolean useLayout, int value, int search) {
		if (search < KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_ID || search > KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_CODE) {
			return failed(KPTStatusCode.KPT_SC_INVALIDARGUMENT);
		}
		Keymap layout = open(layoutId);
		if (useLayout && layout == null) {
			return failed(KPTStatusCode.KPT_SC_NOTOPEN);
		}
		List<KPTKeymapKey> found = new ArrayList<KPTKeymapKey>();
		for (Keymap keymap : sKeymaps.values()) {
			if (useLayout ? keymap != layout : !keymap.mActive) {
				continue;
			}
			for (KPTKeymapKey key : keymap.mKeys) {
				int field = search == KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_ID ? key.getId()
						: search == KPTParamKeyMapOperations.KPT_KEYMAP_SEARCH_VID ? key.getVid() : key.getCode();
				if (field == value) {
					found.add(key);
				}
			}
		}
		return keys(found);
	}
}
