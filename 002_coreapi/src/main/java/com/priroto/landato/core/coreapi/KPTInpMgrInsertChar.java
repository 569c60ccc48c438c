package com.priroto.landato.core.coreapi;

/**
 * One character of an insert-char-with-autocorrect or pre-insert request.
 */
public class KPTInpMgrInsertChar {
	private int mInsertChar;
	private int mId;
	private int mAttributes;

	public KPTInpMgrInsertChar(int insertChar, int id, int attributes) {
		mInsertChar = insertChar;
		mId = id;
		mAttributes = attributes;
	}

	/** The character in the low 16 bits. */
	public int getInsertChar() {
		return mInsertChar;
	}

	public int getId() {
		return mId;
	}

	public int getAttributes() {
		return mAttributes;
	}
}
