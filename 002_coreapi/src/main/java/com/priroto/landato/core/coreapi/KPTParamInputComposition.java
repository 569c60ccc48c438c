/*
 * Carries three groups of input-composition data from the core to its caller: a current-word
 * update (attribute array, offset, count), a composition update (string, id and attribute arrays,
 * lengths, original string) and the current word (fixed prefix and suffix with lengths, suggestion
 * offset). Each group has one public bulk setter, and every single-field setter is private, so
 * fields change only through those calls. Two field masks go with the composition and current-word
 * groups. Lengths are stored as passed, not derived from the strings.
 */
package com.priroto.landato.core.coreapi;

/**
 * KPTParamInputComposition is a supplementary class to encapsulate the parameters with composition.
 * 
 */
public class KPTParamInputComposition extends KPTParamBase {
	/**
	 * Per-character attribute bits can be ORed; an ambiguous upper-case character would carry
	 * 0x0003.
	 */
	public static final int KPT_CHARACTER_AMBIGUOUS = 0x0001;
	public static final int KPT_CHARACTER_UPPER = 0x0002;
	public static final int KPT_CHARACTER_SYMBOL = 0x0004;
	
	public static final int KPT_COMPOSITION_MASK_COMP_STRING = 0x0001;
	public static final int KPT_COMPOSITION_MASK_IDS = 0x0002;
	public static final int KPT_COMPOSITION_MASK_ATTRIBUTES = 0x0004;
	public static final int KPT_COMPOSITION_MASK_ORIG_COMP_STRING = 0x0008;
	/**
	 * OR of the four composition bits: 0x0001 | 0x0002 | 0x0004 | 0x0008 = 0x000F.
	 */
	public static final int KPT_COMPOSITION_MASK_ALL = (KPT_COMPOSITION_MASK_COMP_STRING | KPT_COMPOSITION_MASK_IDS |
			KPT_COMPOSITION_MASK_ATTRIBUTES |  KPT_COMPOSITION_MASK_ORIG_COMP_STRING);
	
	/**
	 * The single current-word bits are package-private while their union below is public, so code
	 * outside the package can name only the combined value.
	 */
	static final int KPT_CURRENT_WORD_MASK_FIXED_PREFIX = 0x0001;
	static final int KPT_CURRENT_WORD_MASK_FIXED_SUFFIX = 0x0002;
	static final int KPT_CURRENT_WORD_MASK_COMPOSITION =  0x0004;
	/**
	 * 0x0001 | 0x0002 | 0x0004 = 0x0007.
	 */
	public static final int KPT_CURRENT_WORD_MASK_ALL = (KPT_CURRENT_WORD_MASK_FIXED_PREFIX | KPT_CURRENT_WORD_MASK_FIXED_SUFFIX |
			KPT_CURRENT_WORD_MASK_COMPOSITION);

	// parameters for current word update
	private int[] mAttributesCurrentWordUpdate;
	/**
	 * The offset and count are stored independently of the attribute array's length, and no check
	 * ties them together.
	 */
	private int mOffsetCurrentWordUpdate;
	private int mCountCurrentWordUpdate;
	
	// parameters for composition update
	private int mFieldMaskComposition;
	private String mCompString;
	private int[] mIdsComposition;
	private int[] mAttributesComposition;
	/**
	 * Kept apart from mCompString, so it can differ from mCompString.length() if the caller passes
	 * another value.
	 */
	private int mCompStringLength;
	private String mOriginalCompString;
	private int mOriginalCompStringLength;
	
	// parameters for current word
	private int mFieldMaskCurrentWord;
	private String mFixedPrefix;
	private int mFixedPrefixLength;
	private String mFixedSuffix;
	private int mFixedSuffixLength;
	private int mSuggestionOffset;
	private int mCompositionOffset;
			
	public KPTParamInputComposition(int pInfoWhat) {
		super(pInfoWhat);
	}
	
    // Use this method to set the method parameters for current word update
	public void setCurrentWordUpdateInfo(int []pAtrributes, int pOffset, int pCount) {
		// Stores the array reference as given, without copying, so later changes the caller makes
		// to that array show through getAttributesCurrentWord.
		setAttributesCurrentWord(pAtrributes);
		setOffsetCurrentWord(pOffset);
		setCountCurrentWord(pCount);
	} 
	
    // Use this method to set the method parameters for composition
	public void setCompositionInfo(int pFieldMaskComposition, String pCompString, int []pIds, int []pAtrributes, int pCompStringLength, String pOriginalCompString, int pOriginalCompStringLength) {
		// Sets the composition mask together with its data; the arrays are kept by reference, like
		// the current-word attributes.
		setFieldMaskComposition(pFieldMaskComposition);
		setCompString(pCompString);
		setIdsComposition(pIds);
		setAttributesComposition(pAtrributes);
		setCompStringLength(pCompStringLength);
		setOriginalCompString(pOriginalCompString);
		setOriginalCompStringLength(pOriginalCompStringLength);
	}
	
	
    // Use this method to set the method parameters for current word
	public void setCurrentWord(int pFieldMaskCurrentWord, String pFixedPrefix, int pFixedPrefixLength, String pFixedSuffix, int pFixedSuffixLength, int pSuggestionOffset) {
		// Writes the current-word mask again, so whichever of setCurrentWord or
		// setCurrentWordFieldMaskInfo runs last decides its value.
		setFieldMaskCurrentWord(pFieldMaskCurrentWord);
		setFixedPrefix(pFixedPrefix);
		setFixedPrefixLength(pFixedPrefixLength);
		setFixedSuffix(pFixedSuffix);
		setFixedSuffixLength(pFixedSuffixLength);
		setSuggestionOffset(pSuggestionOffset);
	}
	
	// Use this method to set the method parameters to current word
	public void setCurrentWordFieldMaskInfo(int pFieldMaskCurrentWord, int pFieldMaskComposition) {
		// Replaces both masks while leaving all data fields as they are, so a later mask of 0 sits
		// beside strings and arrays set earlier.
		setFieldMaskCurrentWord(pFieldMaskCurrentWord);
		setFieldMaskComposition(pFieldMaskComposition);
	}	

	/**
     * This is the offset in the current word of the suggestions.
     */
	private void setSuggestionOffset(int pSuggestionOffset) {
		this.mSuggestionOffset = pSuggestionOffset;
	}
	/**
	 * Set only by setCurrentWord, and 0 until that call.
	 */
	public int getSuggestionOffset() {
		return mSuggestionOffset;
	}
	public int getCompositionOffset()  {
		return mCompositionOffset;
	}
	
	private void setAttributesCurrentWord(int []pAttributes) {
		this.mAttributesCurrentWordUpdate = pAttributes;
	}
	public int[] getAttributesCurrentWord() {
		return this.mAttributesCurrentWordUpdate;
	}
	
	private void setOffsetCurrentWord(int pOffset) {
		this.mOffsetCurrentWordUpdate = pOffset;
	}	
	public int getOffsetCurrentWord() {
		return this.mOffsetCurrentWordUpdate;
	}
	
	private void setCountCurrentWord(int pCount) {
		this.mCountCurrentWordUpdate = pCount;
	}
	public int getCountCurrentWord() {
		return this.mCountCurrentWordUpdate;
	}
	
	private void setFieldMaskComposition(int pFieldMaskComposition) {
		this.mFieldMaskComposition = pFieldMaskComposition;
	}
	public int getFieldMaskComposition() {
		return mFieldMaskComposition;
	}
	
	private void setCompString(String pCompString) {
		this.mCompString = pCompString;
	}
	/**
	 * Null if setCompositionInfo was never called or was given null.
	 */
	public String getCompString() {
		return this.mCompString;
	}
	
	private void setIdsComposition(int []pIds)	{
		this.mIdsComposition = pIds;
	}
	public int[] getIdsComposition() {
		return mIdsComposition;
	}
	
	private void setAttributesComposition(int []pAttributes) {
		this.mAttributesComposition = pAttributes;
	}
	public int [] getAttributesComposition() {
		return mAttributesComposition;
	}
	
	private void setOriginalCompString(String pOriginalCompString) {
		this.mOriginalCompString = pOriginalCompString;
	}
	public String getOriginalCompString() {
		return mOriginalCompString;
	}
	
	private void setCompStringLength(int pCompStringLength) {
		this.mCompStringLength = pCompStringLength;
	}
	public int getCompStringLength() {
		return mCompStringLength;
	}
	
	private void setOriginalCompStringLength(int pOriginalCompStringLength) {
		this.mOriginalCompStringLength = pOriginalCompStringLength;
	}
	public int getOriginalCompStringLength()  {
		return mOriginalCompStringLength;
	}	
		
	private void setFieldMaskCurrentWord(int pFieldMaskCurrentWord)	{
		this.mFieldMaskCurrentWord = pFieldMaskCurrentWord;
	}
	public int getFieldMaskCurrentWord() {
		return mFieldMaskCurrentWord;
	}
	
	private void setFixedPrefix(String pfixedPrefix) {
		this.mFixedPrefix = pfixedPrefix;
	}
	public String getFixedPrefix() {
		return mFixedPrefix;
	}
	
	private void setFixedPrefixLength(int pfixedPrefixLength) {
		this.mFixedPrefixLength = pfixedPrefixLength;
	}
	public int getFixedPrefixLength() {
		return mFixedPrefixLength;
	}
	
	private void setFixedSuffix(String pfixedSuffix) {
		this.mFixedSuffix = pfixedSuffix;
	}
	public String getFixedSuffix() {
		return mFixedSuffix;
	}
	
	private void setFixedSuffixLength(int pfixedSuffixLength) {
		this.mFixedSuffixLength = pfixedSuffixLength;
	}
	public int getFixedSuffixLength() {
		return mFixedSuffixLength;
	}
}
