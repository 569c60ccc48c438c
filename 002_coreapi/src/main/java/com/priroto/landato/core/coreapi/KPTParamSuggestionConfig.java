/*
 * Carries the engine's suggestion settings, with one field for each setting and an int mask of
 * KPT_SUGGS_CONFIG_* bits stored beside them. Each constant is a single bit, so a caller ORs the
 * bits it wants: MAX_SUGGESTIONS | COMPLETION gives 1 | 64 = 65. The long constructor fills the
 * common settings in one call. Page size, component IDs, counts, cap-next, next-word prediction,
 * Pinyin EC candidates and app context are set only by their own setters. Every value is stored as
 * given, and the class makes no checks between the mask and the fields.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamSuggestionConfig extends KPTParamBase{
	// Bit mask identifiers for the suggestion config fields
	public final static int KPT_SUGGS_CONFIG_MAX_SUGGESTIONS=		1; 
	public final static int KPT_SUGGS_CONFIG_MAX_PHRASE=			2; 
	public final static int KPT_SUGGS_CONFIG_MAX_ELISIONS=			4; 
	public final static int KPT_SUGGS_CONFIG_THRESHOLD=				8; 
	public final static int KPT_SUGGS_CONFIG_PUNCT_SPACE_IN_PHRASE= 16; 
	public final static int KPT_SUGGS_CONFIG_ERROR_CORRECTION=		32; // on/off
	public final static int KPT_SUGGS_CONFIG_COMPLETION=  			64; // on/off
	public final static int KPT_SUGGS_CONFIG_USE_STORED_CAPS=  		128; // on/off, means do not modify caps
	public final static int KPT_SUGGS_CONFIG_FORCE_LOWER=  			256; // on/off, means force all to lower case
	public final static int KPT_SUGGS_CONFIG_FORCE_UPPER=  			512; // on/off, means force all to upper case
	public final static int KPT_SUGGS_CONFIG_SENTENCE_CASE=			1024; // on/off, means force sentence case
	public final static int KPT_SUGGS_CONFIG_USER_CAPS=				2048; // on/off, means force user caps
	public final static int KPT_SUGGS_CONFIG_CAP_NEXT=				4096; // means force the caps next of user word 
	public final static int KPT_SUGGS_CONFIG_CAP_NEXT_WORDPREDICTION = 8192; // means force the caps
	public final static int KPT_SUGGS_CONFIG_PAGE_SIZE = 			16384;
	public final static int KPT_SUGGS_CONFIG_NUM_PINYIN_EC_CANDIDATES = 32768;
	/**
	 * No constant uses bit 65536, which lies between 32768 and 131072. So
	 * KPT_SUGGS_CONFIG_MASK_ALL is 2^22 - 1 = 4194303 minus 65536 = 4128767, the OR of exactly the
	 * 21 single-bit masks declared here.
	 */
	public final static int KPT_SUGGS_CONFIG_MAX_PHRASE_LEVELS = 	131072;
	public final static int KPT_SUGGS_CONFIG_WORD_GLIDE_ENABLE = 	262144; 	
	public final static int KPT_SUGGS_CONFIG_EMOTICON = 			524288;//on/off
	public final static int KPT_SUGGS_CONFIG_KORBILING_SUGGS = 		1048576; // on/off
	public final static int KPT_SUGGS_CONFIG_MISSING_SPACE_CORRECTION = 2097152; //on/off
	// Combination of all the config field masks above
	public final static int KPT_SUGGS_CONFIG_MASK_ALL = 			4128767;

	/**
	 * Bit set built from the KPT_SUGGS_CONFIG_* values. It is read through getFiledMask and
	 * written through setFiledMask or the long constructor. Storing a boolean setting never sets
	 * or clears its bit here.
	 */
	private int mFieldMask;
	/**
	 * A second mask kept beside mFieldMask. Nothing in this class combines or compares the two.
	 */
	private int mFieldMasktemp;
	private int mMaxNumSuggestions;
	private int mMaxPhraseWords;
	private int mNumElisionCompletions;
	private int mSuggestionThreshold;
	private int mPageSize;
	private boolean mIncludePunctSpaceInPhrase;
	private boolean mErrorCorrectionOn;
	private boolean mCompletionOn;
	private boolean mUseStoredCaps;
	private boolean mForceLower;
	private boolean mForceUpper;
	private boolean mUseSentenceCase;
	private boolean mHonourUserCaps;
	private boolean mCapNext;
	private boolean mNextWordPrediction;
	private boolean mWordGlideEnable;	
	private int mMaxPhraseLevels;
	/**
	 * Each array is independent of its count. setLanguageId and the long constructor leave
	 * mNumLanguages untouched, so the count must be set to match the array. The same holds for
	 * mComponentId and mNumComponents.
	 */
	private int[] mLanguageId;
	private int mNumLanguages;
	private int[] mComponentId;
	private int mNumComponents;
	private int mNumPinyinECCandidates;
	private int mEnableAppContext;
	private boolean mEmoticon;
	private boolean mKoreanBilingSuggs;
	private boolean mMissingSpaceCorrection;
	
	public KPTParamSuggestionConfig(int type){
		super(type);
	}
	
	/**
	 * Each Boolean argument is unboxed into a primitive field, so passing null for any of them
	 * throws NullPointerException. The languageId array is stored by reference, not copied.
	 * mFieldMask takes configMasks exactly as passed, whatever the boolean arguments say.
	 */
	public KPTParamSuggestionConfig(int type, int configMasks, int configMasktemp, int maxSuggestions, int maxPhraseWords, int numElisionCompletions, int suggestionThreshold, Boolean setPunctSpaceInPhrase, Boolean setErrorCorrection, Boolean setCompletion,
				Boolean setStoreCaps, Boolean setForceLower, Boolean setForceUpper, Boolean setUsesSentenceCase, Boolean setHonourUsersCaps, int [] languageId, int maxPhraseLevels, Boolean setWordGlide, Boolean emoticon, Boolean setMissingSpaceCorrection){
			super(type);
			mFieldMask						= configMasks;
			setFieldMasktemp(configMasktemp);
			mMaxNumSuggestions 				= maxSuggestions;
			mMaxPhraseWords					= maxPhraseWords;
			mNumElisionCompletions 			= numElisionCompletions;
			mSuggestionThreshold 			= suggestionThreshold;
			mIncludePunctSpaceInPhrase		= setPunctSpaceInPhrase;
			mErrorCorrectionOn				= setErrorCorrection; 
			mCompletionOn					= setCompletion; 
			mUseStoredCaps					= setStoreCaps; 
			mForceLower						= setForceLower; 
			mForceUpper						= setForceUpper; 
			mUseSentenceCase				= setUsesSentenceCase; 
			mHonourUserCaps					= setHonourUsersCaps;
			mLanguageId						= languageId; //Sets the language Id's
			mMaxPhraseLevels				= maxPhraseLevels;
			mWordGlideEnable				= setWordGlide;
			mEmoticon						= emoticon;
			// No parameter carries this flag, so this constructor always leaves it false.
			// setmKoreanBilingSuggs is the only way to turn it on.
			mKoreanBilingSuggs				= false;
			mMissingSpaceCorrection			= setMissingSpaceCorrection;
	}
	
	public int getFiledMask(){
		return mFieldMask;
	}
	
	public int getMaxNumSuggestions(){
		return mMaxNumSuggestions;
	}
	
	public int getMaxPhraseWords(){
		return mMaxPhraseWords;
	}
	
	public int getMaxPhraseLevels(){
		return mMaxPhraseLevels;
	}
	/**
	 * Each Boolean getter boxes a primitive field, so it never returns null. A field that was
	 * never set returns false.
	 */
	public Boolean getWordGlideStatus(){
		return mWordGlideEnable;
	}
	
	
	public int getNumElisionCompletions(){
		return mNumElisionCompletions;
	}
	
	public int getSuggestionThreshold(){
		return mSuggestionThreshold;
	}
	/**
	 * Returns 0 unless setPageSize was called, because the long constructor has no page-size
	 * parameter.
	 */
	public int getPageSize(){
		return mPageSize;
	}
	public Boolean getErrorCorrectionOn() {
		return mErrorCorrectionOn;
	}
	
	public Boolean getincludePunctSpaceInPhrase() {
		return mIncludePunctSpaceInPhrase;
	}
	
	public Boolean getCompletionOn() {
		return mCompletionOn;
	}

	public Boolean getUseStoredCaps() {
		return mUseStoredCaps;
	}

	public Boolean getForceLower() {
		return mForceLower;
	}

	public Boolean getForceUpper() {
		return mForceUpper;
	}

	public Boolean getUseSentenceCase() {
		return mUseSentenceCase;
	}

	public Boolean getHonourUserCaps() {
		return mHonourUserCaps;
	}

	public int [] getLanguageId(){
		return mLanguageId;
	}
	
	public int [] getComponentId(){
		return mComponentId;
	}
	
	/**
	 * Returns false unless setNextWordPredictionStatus was called, because neither constructor
	 * sets this flag.
	 */
	public Boolean getNextWordPredictionStatus() {
		return mNextWordPrediction;
	}

	public Boolean getEmoticonOn(){
		return mEmoticon;
	}
	
	public Boolean getMissingSpaceCorrectionOn() {
		return mMissingSpaceCorrection;
	}
	
	/**
	 * Replaces the whole mask. To add one setting, OR its bit into getFiledMask() first: a mask of
	 * 65 with THRESHOLD (8) added gives 73.
	 */
	public void setFiledMask(int masks){
		mFieldMask = masks;
	}
	
	public void setMaxNumSuggestions(int maxSuggestions){
		mMaxNumSuggestions = maxSuggestions;
	}
	
	public void setMaxPhraseWords(int maxPhraseWords){
		mMaxPhraseWords = maxPhraseWords;
	}
	
	public void setMaxPhraseLevels(int maxPhraseLevels){
		mMaxPhraseLevels =maxPhraseLevels;
	}
	
	/**
	 * Unboxes its argument, so a null throws NullPointerException. The same applies to every
	 * setter in this class that takes a Boolean.
	 */
	public void setWordGlideStatus(Boolean WordGlideStatus){
		mWordGlideEnable = WordGlideStatus;
	}
	
	public void setNumElisionCompletions(int numElisionCompletions){
		mNumElisionCompletions = numElisionCompletions;
	}
	
	public void setSuggestionThreshold(int suggestionThreshold){
		mSuggestionThreshold = suggestionThreshold;
	}
	public void setPageSize(int pageSize){
		mPageSize = pageSize;
	}
	
	public void setincludePunctSpaceInPhrase(Boolean punctSpace) {
		mIncludePunctSpaceInPhrase = punctSpace;
	}
	
	public void setErrorCorrectionOn(Boolean errorCorrection) {
		mErrorCorrectionOn = errorCorrection;
	}
	
	public void setCompletionOn(Boolean completion) {
		mCompletionOn = completion;
	}

	public void setUseStoredCaps(Boolean userStoredCaps) {
		mUseStoredCaps = userStoredCaps;
	}

	public void setForceLower(Boolean forceLower) {
		mForceLower = forceLower;
	}

	public void setForceUpper(Boolean forceUpper) {
		mForceUpper = forceUpper;
	}

	public void setUseSentenceCase(Boolean sentenceCase) {
		mUseSentenceCase = sentenceCase;
	}

	public void setHonourUserCaps(Boolean UserCaps) {
		mHonourUserCaps = UserCaps;
	}

	public void setLanguageId(int [] langIndex){
		mLanguageId = langIndex;
	}
	public void setComponentId(int [] compIndex){
		mComponentId = compIndex;
	}

	public void setFieldMasktemp(int filedmaskTemp) {
		this.mFieldMasktemp = filedmaskTemp;
	}
	public int getFieldMasktemp() {
		return mFieldMasktemp;
	}
	public void setNumLanguages(int NumLanguages) {
		this.mNumLanguages = NumLanguages;
	}
	public int getNumLanguages() {
		return mNumLanguages;
	}
	public void setNumComponents(int NumComponents) {
		this.mNumComponents = NumComponents;
	}
	public int getNumComponents() {
		return mNumComponents;
	}
	
	public void setCapNext(boolean capNext){
		this.mCapNext = capNext;
	}
	
	public boolean isCapNext(){
		return this.mCapNext;
	}
	
	public void setNextWordPredictionStatus(boolean nextWordPrediction) {
		this.mNextWordPrediction = nextWordPrediction;
	}
	public void setNumECCandidates(int numECCandidates){
		mNumPinyinECCandidates = numECCandidates;
	}
	public int getNumECCandidates(){
		return mNumPinyinECCandidates;
	}
	
	/**
	 * An int, unlike the other on/off settings. It is stored and returned unchanged, and none of
	 * the mask constants refers to it.
	 */
	public int getmEnableAppContext() {
		return mEnableAppContext;
	}
	public void setmEnableAppContext(int mEnableAppContext) {
		this.mEnableAppContext = mEnableAppContext;
	}
	
	public void setEmoticonOn(boolean emoticon){
		mEmoticon = emoticon;
	}
	
	public boolean ismKoreanBilingSuggs() {
		return mKoreanBilingSuggs;
	}

	public void setmKoreanBilingSuggs(boolean mKoreanBilingSuggs) {
		this.mKoreanBilingSuggs = mKoreanBilingSuggs;
	}

	public void setMissingSpaceCorrectionOn(boolean missingSpaceCorrection) {
		mMissingSpaceCorrection = missingSpaceCorrection;
	}
}
