/*
 * Holds one suggestion request or its result as a mutable set of values on top of KPTParamBase. A
 * caller fills the request side: tag, set, ID, page request, emoji count, glide request and
 * language dictionary ID. The entries array and its count are then read back. No method derives
 * one field from another, so each value keeps its Java default until a constructor or setter
 * stores it.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamSuggestion extends KPTParamBase {
	private int mSuggestionRequestTag;
	private int mPageRequestID;
	private int mSuggestionSet;
	private int mSuggestionCount;
	private KPTSuggEntry[] mSuggestions;
	private int mNumEmojiRequired;
	private byte mIsEOP;
	private int mSuggestionID;
	private byte langDictId;

	/**
	 * Leaves every field at its default: the ints and bytes are 0, and the entries array and glide
	 * request are null.
	 */
	public KPTParamSuggestion(int type){
		super(type);
	}
	
	public KPTParamSuggestion(int type, int suggestionRequestTag){
		super(type);
		this.mSuggestionRequestTag = suggestionRequestTag;
	}
	
	public KPTParamSuggestion(int type, int suggestionSet, int suggestionID){
		super(type);
		this.mSuggestionSet = suggestionSet;
		this.mSuggestionID = suggestionID;
	}
	
	public void setSuggestionSet(int suggestionSet){
		this.mSuggestionSet = suggestionSet;
	}
	
	/**
	 * The count is stored apart from the entries array and is never checked against its length.
	 * setSuggestionEntries does not update it, so the two disagree unless both are set.
	 */
	public void setCount(int suggestionCount){
		this.mSuggestionCount = suggestionCount;
	}
	
	public void setIsEOP(byte endOfParagraph){
		this.mIsEOP = endOfParagraph;
	}

	public void setNumEmojiRequired(int numEmojSugg) {
		this.mNumEmojiRequired = numEmojSugg;
	}
	
	public int getNumEmojiRequried(){
		return this.mNumEmojiRequired;
	}
	
	public int getSuggestionRequestTag(){
		return this.mSuggestionRequestTag;
	}
	public int getPageRequestID(){
		return mPageRequestID;
	}
	public void SetPageRequestID(int PageRequest){
		mPageRequestID = PageRequest;
	}
	public int getSuggestionSet(){
		return this.mSuggestionSet;
	}
	public int getCount(){
		return this.mSuggestionCount;
	}
	public byte getIsEOP(){
		return this.mIsEOP;
	}
	public KPTSuggEntry[] getSuggestionEntries(){
		return this.mSuggestions;
	}
	
	public void setSuggestionEntries(KPTSuggEntry[] entries){
		this.mSuggestions = entries;
	}

	public void setSuggestionID(int suggsID){
		this.mSuggestionID = suggsID;
	}
	
	public int getSuggestionID(){
		return this.mSuggestionID;
	}	
	private KPTGlideSuggRequest mGlideSuggRequest;
	
	public KPTGlideSuggRequest getGlideSuggRequest() {
		return mGlideSuggRequest;
	}

	public void setGlideSuggRequest(KPTGlideSuggRequest mGlideSuggRequest) {
		this.mGlideSuggRequest = mGlideSuggRequest;
	}

	public byte getLangDictId() {
		return langDictId;
	}

	public void setLangDictId(byte langDictId) {
		this.langDictId = langDictId;
	}

}
