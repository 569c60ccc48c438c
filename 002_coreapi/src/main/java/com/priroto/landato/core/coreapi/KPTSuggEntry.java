/*
 * Holds one suggestion's data exactly as its caller sets it, through plain getters and setters.
 * The integer type is meant to be one of the constants declared below. Only the two dictionary
 * flags convert their input, turning a byte into a boolean.
 */
package com.priroto.landato.core.coreapi;

public class KPTSuggEntry
{
  /**
   * Suggestion type codes to compare with getSuggestionType. They run from 0 to 34, with no
   * constant declared for 26, 27 or 28. Some names use a KPTSUGGSTYPE prefix instead of
   * KPT_SUGGS_TYPE.
   */
  public static final int KPT_SUGGS_TYPE_EMPTY                  = 0;
  public static final int KPT_SUGGS_TYPE_WORD                   = 1;
  public static final int KPT_SUGGS_TYPE_ELISION                = 2;
  public static final int KPT_SUGGS_TYPE_PHRASE_TEXT            = 3;
  public static final int KPT_SUGGS_TYPE_PHRASE_DELIMITER       = 4;
  public static final int KPT_SUGGS_TYPE_PHRASE_PUNCTUATION     = 5;
  public static final int KPT_SUGGS_TYPE_PREFIX_MATCH           = 6;
  public static final int KPT_SUGGS_TYPE_CONTENT                = 7;
  public static final int KPT_SUGGS_TYPE_PUNCTUATION_LIST       = 8;
  public static final int KPT_SUGGS_TYPE_ACRONYM_EXPANSION      = 9;
  public static final int KPT_SUGGS_TYPE_ERROR_CORRECTION       = 10;
  public static final int KPT_SUGGS_TYPE_SPACE_CORRECTION       = 11;
  public static final int KPT_SUGGS_TYPE_SPACE_CONTRACTION      = 12;
  public static final int KPT_SUGGS_TYPE_NEXT_LETTER            = 13;
  public static final int KPT_SUGGS_TYPE_TABLE_LOOKUP           = 14;
  public static final int KPT_SUGGS_TYPE_REVERT_CORRECTION      = 15;
  public static final int KPT_SUGGS_TYPE_COMPOSITION            = 16;
  public static final int KPT_SUGGS_TYPE_AUTO_ERROR_CORRECTION  = 17;
  public static final int KPT_SUGGS_TYPE_ATR                    = 18;
  public static final int KPT_SUGGS_TYPE_CJK_SMS                = 19;
  public static final int KPTSUGGSTYPE_CHINESEABBREVIATION      = 20;
  public static final int KPTSUGGSTYPE_PINYIN_EC_CANDIDATE      = 21;
  public static final int KPTSUGGSTYPE_PINYIN_AC_CANDIDATE      = 22;
  public static final int KPTSUGGSTYPE_PINYIN_NULL_CANDIDATE    = 23;
  public static final int KPTSUGGSTYPE_PINYIN_ABBR_CANDIDATE    = 24;
  public static final int KPTSUGGSTYPE_PINYIN_AMBIG_CANDIDATE   = 25;
  public static final int KPT_SUGGS_TYPE_GLIDE_STEM             = 29;
  public static final int KPT_SUGGS_TYPE_GLIDE_FULLWORD         = 30;
  public static final int KPT_SUGGS_TYPE_CONTXT_ATR         	= 31;
  public static final int KPT_SUGGS_TYPE_PINYIN_BILINGUAL     	= 32;
  public static final int KPTSUGGSTYPE_JAP_ROMANJI_AC           = 33;
  public static final int KPT_SUGGS_TYPE_JAP_LATIN      		= 34;
 
  
  private int mSuggestionId;
  private int mSuggestionType;
  private String mSuggestionString;
  private int mSuggestionLength;
  /**
   * These boxed Booleans start as null. Each flag's setter must run before its getter, or unboxing
   * throws NullPointerException.
   */
  private Boolean mIsPersonalDictWord, mIsSubjectDictWord;
  private int mExtraDetails;
  private int mTableLookupContext;
  private int mTableLookupColumn;
  /**
   * This value is stored by setNullSuggestionLength and read back through
   * getNumberofCharecterstoRemoveinCW.
   */
  private int mNullSuggestionLength;
  private int mEmojiCount;
  private String mEmojiString;
  
  public void setTableLookupContext(int tableLookupContext)
  {
    mTableLookupContext = tableLookupContext;
  }
  
  public int getTableLookupContext()
  {
    return mTableLookupContext;
  }
  
  public void setTableLookupColumn(int tableLookupColumn)
  {
    mTableLookupColumn = tableLookupColumn;
  }
  
  public int getTableLookupColumn()
  {
    return mTableLookupColumn;
  }

  public void setSuggestionId(int id)
  {
    mSuggestionId = id;
  }
  
  /**
   * Only a zero byte gives false, so any nonzero byte, negative values such as -1 included, gives
   * true.
   */
  public void setIsPersonalDictWord(byte type)
  {
    if (type == 0)
      mIsPersonalDictWord = false;
    else
      mIsPersonalDictWord = true;
  }
  
  /**
   * Uses the same zero-or-nonzero rule as setIsPersonalDictWord.
   */
  public void setIsSubjectDictWord(byte type) 
  {
    if (type == 0)
      mIsSubjectDictWord = false;
    else
      mIsSubjectDictWord = true;
  }
  
  public void setSuggestionType(int type)
  {
    mSuggestionType = type;
  }
  
  public void setSuggestionString(String str)
  {
    mSuggestionString = str;
  }
  
  public void setSuggestionLength(int length)
  {
    mSuggestionLength = length;
  }
  
  public void setNullSuggestionLength(int suggLength)
  {
    mNullSuggestionLength =  suggLength;
  }
  
  public void setEmojiCount(int emoCount)
  {
    mEmojiCount = emoCount;
  }
  
  public void setEmojiString(String emoString)
  {
    mEmojiString = emoString;
  }
  
  public int getSuggestionId()
  {
    return mSuggestionId;
  }
  
  /**
   * Unboxes mIsPersonalDictWord, so it throws if setIsPersonalDictWord has not been called yet.
   */
  public boolean getIsPersonalDictWord()
  {
    return mIsPersonalDictWord;
  }
  
  /**
   * Unboxes mIsSubjectDictWord, so it throws if setIsSubjectDictWord has not been called yet.
   */
  public boolean getIsSubjectDictWord()
  {
    return mIsSubjectDictWord;
  }
  
  public int getSuggestionType()
  {
    return mSuggestionType;
  }
  
  public String getSuggestionString()
  {
    return mSuggestionString;
  }

  public int getSuggestionLength()
  {
    return mSuggestionLength;
  }
  
  /**
   * Returns the value passed to setNullSuggestionLength, or zero if that setter was never called.
   */
  public int getNumberofCharecterstoRemoveinCW()
  {
    return mNullSuggestionLength;
    
  }
  
  /**
   * Returns zero until setEmojiCount is called, and the count is not checked against mEmojiString.
   */
  public int getEmojiCount()
  {
    return mEmojiCount;
    
  }

  /**
   * Returns null until setEmojiString is called.
   */
  public String getEmojiString()
   {
     return mEmojiString;
     
   }
}
