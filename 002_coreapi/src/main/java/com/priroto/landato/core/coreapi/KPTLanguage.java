/*
 * Holds a language name and script string, plus a settable numeric id and match value, tagged with
 * the type passed to the base class. Language and script can only be set through the
 * three-argument constructor, because their setters are private. The one-argument constructor
 * leaves both null.
 */
package com.priroto.landato.core.coreapi;

public class KPTLanguage extends KPTParamBase {

    public final static int KPT_LANG_FILTERING         = 0;
    public final static int KPT_LANG_LOOKUP            = 1;


    private String mLanguage;


    private String mScript;

    private int       mId;
    private int       mLanguageMatch;


    public KPTLanguage( int aType){
        super(aType);
    }

    public KPTLanguage(int aType, String aLangauge, String aScript) {
        super(aType);
        setLanguage(aLangauge);
        setScript(aScript);
    }


    private void setScript( String aScript ){
        mScript = aScript;
    }

    public String getScript(){
        return  mScript;
    }


    private void setLanguage( String aLangauge ){
        mLanguage = aLangauge;

    }

    public  String getLanguage(){
        return  mLanguage;
    }


    public void setId( int aId ){
        mId = aId;
    }
    public int getId( ){
        return  mId;
    }

    public void setLanguageMatch( int aLanguageMatch ){
        mLanguageMatch = aLanguageMatch;
    }

    public int getLanguageMatch( ){
        return  mLanguageMatch;
    }




    /**
     * Returns true only when both the language and the script of the two objects are equal by
     * compareTo. Both objects need non-null language and script, since compareTo is called on this
     * object's fields and receives the other's.
     */
    public  Boolean isEquals(KPTLanguage aLanguage){
        if( 0 != mLanguage.compareTo(aLanguage.getLanguage()) ) return false;

        if (mScript.compareTo(aLanguage.getScript()) != 0) return false;
        return true;
    }
}
