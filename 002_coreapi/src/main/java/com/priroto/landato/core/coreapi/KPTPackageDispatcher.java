/*
 * Implements the package commands: listing the packages available in a directory, listing the
 * installed packages, installing and uninstalling. For both list commands native code returns a
 * ByteBuffer, which is read little-endian into KPTPackage, KPTPackageComponentInfo and
 * KPTParamDictionary objects. The resulting array and count are stored back on the input
 * KPTParamPackageInfo. A trailing handle is then read and passed to the native memory-free call.
 * Fields are read strictly in sequence with no offsets, so a single misread field shifts every
 * field after it. Install passes the whole param object through, and uninstall passes only a
 * package id.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KPTPackageDispatcher extends KPTDispatcher {

    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd aCmd, KPTParamBase aInParamBase, KPTParamBase aOutParamBase) {
        KPTTypes.KPTStatusCode lRet;

        // Every command requires a KPTParamPackageInfo. The list commands also store their results
        // on this same object.
        if (!(aInParamBase instanceof KPTParamPackageInfo)) {
            return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }

        String lPkgDirPath;

        // These locals are declared once because both list cases share them in the switch's single
        // scope.
        int lResult = 0;
        int lStringLength = 0;

        int lMaskInfo;
        int lPackageId;
        int lNumPackages = 0;
        int lMemMapHandle = 0;
        int i;
        int j;
        switch(aCmd)
        {
            case KPTCMD_PACKAGE_GETAVAILABLE:
                lPkgDirPath = ((KPTParamPackageInfo) aInParamBase).getPackageDirPath();
                ByteBuffer lByteBuffer = (ByteBuffer) KPTRunCmdPackageGetAvailableNative(lPkgDirPath);
                // The order must be set before the first getInt, because a new ByteBuffer is
                // big-endian. For example, the bytes 01 00 00 00 read as 1 in little-endian but as
                // 16777216 in big-endian.
                lByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The first int is the result code. On failure the method returns that status
                // before reading anything else.
                lResult = lByteBuffer.getInt();
                if(!KPTTypes.KPTIsResultSuccess(lResult)) {
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(lResult));
                }
                // A package count follows. Each package record is a length-prefixed name, a
                // component count, and then that many component records.
                lNumPackages = lByteBuffer.getInt();
                KPTPackage[] lAvailablePackages = new KPTPackage[lNumPackages];
                for(i = 0; i < lNumPackages; i++) {
                    lAvailablePackages[i] = new KPTPackage();
                    lStringLength = lByteBuffer.getInt();
                    byte[] lNameBytes = new byte[lStringLength];
                    lByteBuffer.get(lNameBytes, 0, lStringLength);
                    // new String(bytes) decodes the name with the platform default charset.
                    String lName = new String(lNameBytes);
                    lAvailablePackages[i].setPackageName(lName);
                    int lNumberOfComp = lByteBuffer.getInt();
                    lAvailablePackages[i].setNumComponents(lNumberOfComp);
                    KPTPackageComponentInfo[] lAvailableComp = new KPTPackageComponentInfo[lNumberOfComp];
                    // Each component is read as id, type and version ints, then a length-prefixed
                    // language string and a length-prefixed script string.
                    for(j = 0;  j < lNumberOfComp; j++) {
                        int lAvilCompId = lByteBuffer.getInt();
                        int lAvilCompType = lByteBuffer.getInt();
                        int lAvilCompVer = lByteBuffer.getInt();
                        int lLanguageLength = lByteBuffer.getInt();
                        byte[] lLanBytes = new byte[lLanguageLength];
                        lByteBuffer.get(lLanBytes, 0, lLanguageLength);
                        String lLanName = new String(lLanBytes);
                        int lScriptLength = lByteBuffer.getInt();
                        byte[] lScriptBytes = new byte[lScriptLength];
                        lByteBuffer.get(lScriptBytes, 0, lScriptLength);
                        String lScriptName = new String(lScriptBytes);
                        KPTLanguage lLanguage = new KPTLanguage(1, lLanName, lScriptName);
                        lAvailableComp[j] = new KPTPackageComponentInfo(lAvilCompId, lAvilCompType, lAvilCompVer, lLanguage);


                        // Only dictionary components carry an extra block, preceded by one exists
                        // byte. For other types nothing more is read, so the next component begins
                        // right after the script.
                        if (lAvilCompType == KPTPackageComponentInfo.COMPONENT_TYPE_DICTIONARY) {
                            // get() returns a signed byte. Only the value 1 causes the dictionary
                            // block to be read; any other value reads nothing further.
                            int lExists = lByteBuffer.get();
                            if (lExists == 1) {
                                // This int is consumed only to keep the position aligned with the
                                // fields that follow.
                                lByteBuffer.getInt();
                                lMaskInfo = lByteBuffer.getInt();
                                lStringLength = lByteBuffer.getInt();
                                lNameBytes = new byte[lStringLength];
                                lByteBuffer.get(lNameBytes, 0, lStringLength);
                                String lDictName = new String(lNameBytes);

                                // Display name is stored as UTF-16 chars
                                int lDisplayNameLength = lByteBuffer.getInt();
                                // The char view starts at the current position and decodes UTF-16
                                // in the little-endian order set above. toString copies every
                                // remaining char up to the limit, and substring keeps only the
                                // first lDisplayNameLength of them.
                                String lDisplayName = lByteBuffer.asCharBuffer().toString().substring(0, lDisplayNameLength);
                                // Advance past the name by hand, two bytes per char: a 12-char
                                // name moves the position 24 bytes.
                                lByteBuffer.position(lByteBuffer.position() + lDisplayNameLength * 2);

                                // A language id comes next, then length-prefixed language and
                                // script strings. These are combined into a KPTLanguage that
                                // carries that id.
                                int lIdLang = lByteBuffer.getInt();

                                int lLanLength = lByteBuffer.getInt();
                                byte[] lLanguageBytes = new byte[lLanLength];
                                lByteBuffer.get(lLanguageBytes, 0, lLanLength);
                                String lLan = new String(lLanguageBytes);

                                int lScriptLan = lByteBuffer.getInt();
                                byte[] lScriptBytesLan = new byte[lScriptLan];
                                lByteBuffer.get(lScriptBytesLan, 0, lScriptLan);
                                String lScriptLan1 = new String(lScriptBytesLan);
                                KPTLanguage lLanguage1 = new KPTLanguage(1, lLan, lScriptLan1);
                                lLanguage1.setId(lIdLang);


                                // A fixed-width tail follows: five ints (version, mask state,
                                // component id, priority, license state) and four bytes (emoji,
                                // language code, active, loaded), 24 bytes in all. A byte flag is
                                // true only when it is positive, so 0x80 to 0xFF read as negative
                                // and give false.
                                int lDictVersion = lByteBuffer.getInt();
                                Boolean lHasEmoji = lByteBuffer.get() > 0;
                                int lMaskState = lByteBuffer.getInt();
                                byte lLanguageCode = lByteBuffer.get();
                                int lComponentId = lByteBuffer.getInt();
                                Boolean lActive = lByteBuffer.get() > 0;
                                int lPriority = lByteBuffer.getInt();
                                Boolean lLoaded = lByteBuffer.get() > 0;
                                int lLicenseState = lByteBuffer.getInt();
                                // The state and the info are decoded separately and both set on
                                // one dictionary, which is then attached to the component just
                                // built.
                                KPTParamDictionary lDictionary = new KPTParamDictionary(1);
                                lDictionary.setDictState(lMaskState, lComponentId, lActive, lPriority, lLoaded, lLicenseState);
                                lDictionary.setDictInfo(lMaskInfo, lDictName, lDisplayName, lLanguage1, lDictVersion, lLanguageCode, lHasEmoji);
                                lAvailableComp[j].setExtraDictionary(lDictionary);
                            }
                        }

                    }
                    // The components are attached only after the inner loop has filled the array.
                    lAvailablePackages[i].setComponents(lAvailableComp);
                }
                // One int follows all the package records: the handle of the native memory. It can
                // only be read after every record has been consumed.
                lMemMapHandle = lByteBuffer.getInt();
                ((KPTParamPackageInfo) aInParamBase).setAvailPackages(lAvailablePackages);
                ((KPTParamPackageInfo) aInParamBase).setNumAvailPackages(lNumPackages);
                // The status built from lResult is replaced on the next line, so the returned
                // status is the result of the memory-free call.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(lResult));
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(lMemMapHandle)));
                break;
            // The installed list uses the same layout as the available list, except that each
            // package record begins with a package id int.
            case KPTCMD_PACKAGE_GETINSTALLED:
                // lByteBuffer is the variable declared in the GETAVAILABLE case; this case reuses
                // it through the shared switch scope.
                lByteBuffer = (ByteBuffer) KPTRunCmdPackageGetInstalledNative();
                lByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                lResult = lByteBuffer.getInt();
                if(!KPTTypes.KPTIsResultSuccess(lResult)) {
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(lResult));
                }
                // Get number of Installed packages
                lNumPackages = lByteBuffer.getInt();
                KPTPackage[] lInstalledPackages = new KPTPackage[lNumPackages];

                for(i = 0; i < lNumPackages; i++) {
                    // Get each installed package
                    lInstalledPackages[i] = new KPTPackage();
                    // Get packageId
                    lPackageId = lByteBuffer.getInt();
                    lInstalledPackages[i].setPackageId(lPackageId);
                    //Get PackageName
                    lStringLength = lByteBuffer.getInt();
                    byte[] lNameBytes = new byte[lStringLength];
                    lByteBuffer.get(lNameBytes, 0, lStringLength);
                    String lName = new String(lNameBytes);
                    lInstalledPackages[i].setPackageName(lName);
                    // Get package Components
                    int lNumberOfComp = lByteBuffer.getInt();
                    lInstalledPackages[i].setNumComponents(lNumberOfComp);
                    KPTPackageComponentInfo[] lAvailableComp = new KPTPackageComponentInfo[lNumberOfComp];

                    for(j = 0;  j < lNumberOfComp; j++) {
                        int lAvilCompId = lByteBuffer.getInt();
                        int lAvilCompType = lByteBuffer.getInt();
                        int lAvilCompVer = lByteBuffer.getInt();
                        int lLanguageLength = lByteBuffer.getInt();
                        byte[] lLanBytes = new byte[lLanguageLength];
                        lByteBuffer.get(lLanBytes, 0, lLanguageLength);
                        String lLanName = new String(lLanBytes);
                        int lScriptLength = lByteBuffer.getInt();
                        byte[] lScriptBytes = new byte[lScriptLength];
                        lByteBuffer.get(lScriptBytes, 0, lScriptLength);
                        String lScriptName = new String(lScriptBytes);
                        KPTLanguage lLanguage = new KPTLanguage(1, lLanName, lScriptName);
                        lAvailableComp[j] = new KPTPackageComponentInfo(lAvilCompId, lAvilCompType, lAvilCompVer, lLanguage);


                        // Geting Extra Dictionary Information

                        if (lAvilCompType == KPTPackageComponentInfo.COMPONENT_TYPE_DICTIONARY) {
                            // The dictionary block read here matches the available-list decoding
                            // byte for byte. A change to one must be made to both.
                            int lExists = lByteBuffer.get();
                            if (lExists == 1) {
                                lByteBuffer.getInt();
                                lMaskInfo = lByteBuffer.getInt();
                                lStringLength = lByteBuffer.getInt();
                                lNameBytes = new byte[lStringLength];
                                lByteBuffer.get(lNameBytes, 0, lStringLength);
                                String lDictName = new String(lNameBytes);

                                // Display name is stored as UTF-16 chars
                                int lDisplayNameLength = lByteBuffer.getInt();
                                // Same UTF-16 name handling as in the available list: the view
                                // does not move the position, so it is advanced by two bytes per
                                // char.
                                String lDisplayName = lByteBuffer.asCharBuffer().toString().substring(0, lDisplayNameLength);
                                lByteBuffer.position(lByteBuffer.position() + lDisplayNameLength * 2);

                                int lIdLang = lByteBuffer.getInt();

                                int lLanLength = lByteBuffer.getInt();
                                byte[] lLanguageBytes = new byte[lLanLength];
                                lByteBuffer.get(lLanguageBytes, 0, lLanLength);
                                String lLan = new String(lLanguageBytes);

                                int lScriptLan = lByteBuffer.getInt();
                                byte[] lScriptBytesLan = new byte[lScriptLan];
                                lByteBuffer.get(lScriptBytesLan, 0, lScriptLan);
                                String lScriptLan1 = new String(lScriptBytesLan);
                                KPTLanguage lLanguage1 = new KPTLanguage(1, lLan, lScriptLan1);
                                lLanguage1.setId(lIdLang);


                                int lDictVersion = lByteBuffer.getInt();
                                Boolean lHasEmoji = lByteBuffer.get() > 0;
                                int lMaskState = lByteBuffer.getInt();
                                byte lLanguageCode = lByteBuffer.get();
                                int lComponentId = lByteBuffer.getInt();
                                Boolean lActive = lByteBuffer.get() > 0;
                                int lPriority = lByteBuffer.getInt();
                                Boolean lLoaded = lByteBuffer.get() > 0;
                                int lLicenseState = lByteBuffer.getInt();
                                KPTParamDictionary lDictionary = new KPTParamDictionary(1);
                                lDictionary.setDictState(lMaskState, lComponentId, lActive, lPriority, lLoaded, lLicenseState);
                                lDictionary.setDictInfo(lMaskInfo, lDictName, lDisplayName, lLanguage1, lDictVersion, lLanguageCode, lHasEmoji);
                                lAvailableComp[j].setExtraDictionary(lDictionary);
                            }
                        }

                    }
                    lInstalledPackages[i].setComponents(lAvailableComp);

                }
                // The trailing handle is read and freed exactly as in the available list.
                lMemMapHandle = lByteBuffer.getInt();
                ((KPTParamPackageInfo) aInParamBase).setInstalledPackages(lInstalledPackages);
                ((KPTParamPackageInfo) aInParamBase).setNumInstalledPackages(lNumPackages);
                // As above, the memory-free result replaces this status.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(lResult));
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(lMemMapHandle)));
                break;
            case KPTCMD_PACKAGE_INSTALL:
                // The whole param object is handed to native code, which reads what it needs from
                // it.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPackageInstallNative((KPTParamPackageInfo) aInParamBase)));
                break;
            case KPTCMD_PACKAGE_UNINSTALL:
                // Only the package id from getPkgIdToUninstall is passed to native code.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPackageUnInstallNative(((KPTParamPackageInfo) aInParamBase).getPkgIdToUninstall())));
                break;
            default:
                lRet = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                break;
        }
        return lRet;
    }
}
