/*
 * Holds one available SMS conversion, as a source and target language each given by an id and a
 * KPTLanguage. KPTSMSDispatcher fills one instance per entry it decodes.
 */
package com.priroto.landato.core.coreapi;

public class KPTSMSConversion
{
  /**
   * The ids are stored apart from the KPTLanguage objects and are set and read independently of
   * them.
   */
  private int mSourceLangId, mTargetLangId;
  private KPTLanguage mSourceLang;
  private KPTLanguage mTargetLang;

  public void setSourceLangId(int srcLangId)
  {
    mSourceLangId = srcLangId;
  }
  
  public int getSourceLangId()
  {
    return mSourceLangId;
  }

  public void setTargetLangId(int targetLangId)
  {
    mTargetLangId = targetLangId;
  }
  
  public int getTargetLangId()
  {
    return mTargetLangId;
  }
  
  public void setSourceLang(KPTLanguage srcLang)
  {
    mSourceLang = srcLang;
  }
  
  public KPTLanguage getSourceLang()
  {
    return mSourceLang;
  }
  
  public void setTargetLang(KPTLanguage targetLang)
  {
    mTargetLang = targetLang;
  }
  
  public KPTLanguage getTargetLang()
  {
    return mTargetLang;
  }
}
