/*
 * Carries a snapshot of the editor text, the cursor position and a language-change flag for
 * syncing with the core. The individual setters are private, so setCoreSyncText is the one public
 * way to fill them, and it writes all three together. The text is stored as given, including null.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputCoreSync extends KPTParamBase {

    private String mPlatformText;
    private int mCursorPos;
    private boolean mLanguageChange;

    public KPTParamInputCoreSync(int reserved) {
        super(reserved);
    }

    public void setCoreSyncText(String platformText,int cursorPos,boolean langaugeChange) {

        setPlatformText(platformText);
        setCursorPos(cursorPos);
        setLanguageChange(langaugeChange);

    }

    private void setPlatformText(String platformText) {
        mPlatformText = platformText;
    }

    private void setCursorPos(int cursorPos) {
        mCursorPos = cursorPos;
    }

    private void setLanguageChange(boolean languageChange) {
        mLanguageChange = languageChange;
    }

    public  String getPlatformText() {
        return mPlatformText;
    }

    public int getCursorPos() {
        return mCursorPos;
    }

    public boolean getLanguageChange() {
        return mLanguageChange ;
    }
}
