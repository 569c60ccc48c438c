package com.priroto.landato.core.coreapi;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine library kptframeworkv2 (the prediction engine, not rebuilt here).
 * The JNI entry points of libkptframeworkv2.so call these static methods. This class keeps the
 * framework's state and the word store that the command groups share; every result comes from
 * that state, put there by earlier commands or by files the engine is given.
 */
public final class KPTEngineStandIn {

	static final short[] VERSION = {2, 0, 0, 1};

	static KPTInitItemsForFrameWork sInitItems;
	static boolean sLocked;
	static volatile boolean sCancelled;
	static final Map<Integer, ByteBuffer> sReplies = new HashMap<Integer, ByteBuffer>();
	static int sNextHandle = 1;

	/** Every known word and how often it was used. */
	static final Map<String, Integer> sWords = new LinkedHashMap<String, Integer>();
	/** The words learned after each word, with their counts. */
	static final Map<String, Map<String, Integer>> sFollowers = new HashMap<String, Map<String, Integer>>();
	/** ATR shortcuts and their substitutions. */
	static final Map<String, String> sAtr = new LinkedHashMap<String, String>();
	/** The personal dictionary: its words in order, with their ids. */
	static final Map<String, Integer> sPersonal = new LinkedHashMap<String, Integer>();
	static int sNextPersonalId = 1;
	/** The dictionary components of the installed packages, by component id. */
	static final Map<Integer, Component> sComponents = new LinkedHashMap<Integer, Component>();

	/** The dictionary component of an installed package. */
	static final class Component {
		int mId;
		int mPackageId;
		String mPackageName;
		String mLanguage;
		String mScript;
		List<String> mWords = new ArrayList<String>();
		boolean mLoaded = true;
		boolean mActive = true;
		int mPriority;
	}

	private KPTEngineStandIn() {
	}

	static int status(KPTTypes.KPTStatusCode code) {
		return code.getBitNumber();
	}

	static final int SUCCESS = 0;

	/** Adds each word of the text to the store, and each word as a follower of the one before. */
	static void learn(String text) {
		String previous = null;
		for (String word : text.split("[^\\p{L}\\p{N}']+")) {
			if (word.isEmpty()) {
				continue;
			}
			sWords.merge(word, 1, Integer::sum);
			if (previous != null) {
				sFollowers.computeIfAbsent(previous, k -> new LinkedHashMap<String, Integer>()).merge(word, 1, Integer::sum);
			}
			previous = word;
		}
	}

	/**
	 * Words of the store and of the loaded, active dictionary components that start with the
	 * prefix, ignoring case, most used first.
	 */
	static List<String> complete(String prefix, int max) {
		List<String> words = new ArrayList<String>(sWords.keySet());
		for (Component component : sComponents.values()) {
			if (component.mLoaded && component.mActive) {
				words.addAll(component.mWords);
			}
		}
		List<String> found = new ArrayList<String>();
		for (String word : words) {
			if (!found.contains(word) && word.toLowerCase().startsWith(prefix.toLowerCase())) {
				found.add(word);
			}
		}
		found.sort((a, b) -> sWords.getOrDefault(b, 0) - sWords.getOrDefault(a, 0));
		return found.subList(0, Math.min(max, found.size()));
	}

	/** Writes a reply buffer: little-endian, the result first and the handle last. */
	static final class Reply {
		private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();

		Reply i32(int value) {
			for (int i = 0; i < 4; i++) {
				mBytes.write(value >> (8 * i));
			}
			return this;
		}

		Reply b(int value) {
			mBytes.write(value);
			return this;
		}

		/** The chars of the text as UTF-16. */
		Reply u16(String text) {
			for (char c : text.toCharArray()) {
				mBytes.write(c);
				mBytes.write(c >> 8);
			}
			return this;
		}

		/** The length in bytes, then the bytes of the text in the platform charset. */
		Reply bytes(String text) {
			byte[] data = text.getBytes();
			i32(data.length);
			mBytes.write(data, 0, data.length);
			return this;
		}

		/** Appends the handle and keeps the buffer until it is released by that handle. */
		ByteBuffer done() {
			int handle = sNextHandle++;
			i32(handle);
			ByteBuffer buffer = wrap();
			sReplies.put(handle, buffer);
			return buffer;
		}

		ByteBuffer wrap() {
			byte[] data = mBytes.toByteArray();
			ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
			buffer.put(data).flip();
			return buffer;
		}
	}

	/** A reply holding only a failed result: nothing to release. */
	static ByteBuffer failed(KPTTypes.KPTStatusCode code) {
		return new Reply().i32(status(code)).wrap();
	}

	/** Creates the framework and reads back the saved user state. */
	static int KPTFwkCreateNative(Object initItems) {
		if (sInitItems != null) {
			return status(KPTTypes.KPTStatusCode.KPT_SC_ALREADYINITIALISED);
		}
		sInitItems = (KPTInitItemsForFrameWork) initItems;
		return KPTLearnStandIn.start();
	}

	static int KPTInitFwkNative(Object initItems, byte[] data, String dataPath, int localeList, int inputMode) {
		return KPTFwkCreateNative(initItems);
	}

	static int KPTFwkDestroyNative() {
		if (sInitItems == null) {
			return status(KPTTypes.KPTStatusCode.KPT_SC_NOTOPEN);
		}
		sInitItems = null;
		sLocked = false;
		sReplies.clear();
		sWords.clear();
		sFollowers.clear();
		sAtr.clear();
		sPersonal.clear();
		sNextPersonalId = 1;
		sComponents.clear();
		KPTInputStandIn.clear();
		KPTDictionaryStandIn.clear();
		return SUCCESS;
	}

	static int KPTFwkGetVersionNative(short[] version) {
		System.arraycopy(VERSION, 0, version, 0, VERSION.length);
		return SUCCESS;
	}

	static int KPTFwkGetLockNative(int mutex) {
		if (sLocked) {
			return status(KPTTypes.KPTStatusCode.KPT_SC_LOCKFAILED);
		}
		sLocked = true;
		return SUCCESS;
	}

	static int KPTFwkReleaseLockNative() {
		if (!sLocked) {
			return status(KPTTypes.KPTStatusCode.KPT_SC_UNLOCKFAILED);
		}
		sLocked = false;
		return SUCCESS;
	}

	/** Asks the long-running command in progress to stop; see KPTLearnStandIn.eachLine. */
	static int KPTFwkCancelCmdNative() {
		sCancelled = true;
		return SUCCESS;
	}

	static int KPTFwkReleaseAllocNative() {
		sReplies.clear();
		return SUCCESS;
	}

	static int KPTRunCmdMemoryFreeNative(int handle) {
		return sReplies.remove(handle) != null ? SUCCESS : status(KPTTypes.KPTStatusCode.KPT_SC_INVALIDHANDLE);
	}
}
