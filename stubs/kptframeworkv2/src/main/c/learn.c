/*
 * Stand-in for the engine library kptframeworkv2: the natives of learning, learn from file,
 * personal dictionary, user data, packages, components, SMS conversion, configuration locking
 * and licensing, forwarded to KPTLearnStandIn.
 */
#include "standin.h"

#define LEARN "KPTLearnStandIn"
#define P "Lcom/priroto/landato/core/coreapi/"
#define STR "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"

/* Learning */
DISPATCH_INT(LEARN, KPTRunCmdLearnSetOptionsNative, "(I" P "KPTParamBase;)I", (JNIEnv *env, jobject self, jint options, jobject out), options, out)
DISPATCH_INT(LEARN, KPTRunCmdLearnGetOptionsNative, "(" P "KPTParamBase;)I", (JNIEnv *env, jobject self, jobject out), out)
DISPATCH_INT(LEARN, KPTRunCmdLearnContentsNative, "(IIII)I", (JNIEnv *env, jobject self, jint stage, jint range, jint progress, jint context),
	stage, range, progress, context)
DISPATCH_INT(LEARN, KPTRunCmdLearnBufferNative, "(" STR "IIIII)I",
	(JNIEnv *env, jobject self, jstring buffer, jint size, jint stage, jint language, jint progress, jint context),
	buffer, size, stage, language, progress, context)
DISPATCH_INT(LEARN, KPTRunCmdLearnBufferWithPruneNative, "(" STR "I" STR "IIII)I",
	(JNIEnv *env, jobject self, jstring buffer, jint size, jstring path, jint language, jint progress, jint context, jint appType),
	buffer, size, path, language, progress, context, appType)
DISPATCH_INT(LEARN, KPTRunCmdUnLearnBufferNative, "(" STR "II)I", (JNIEnv *env, jobject self, jstring buffer, jint size, jint language),
	buffer, size, language)

/* Learn from file */
DISPATCH_INT(LEARN, KPTRunCmdLearnFileRunNative, "(" STR "IIZI)I",
	(JNIEnv *env, jobject self, jstring path, jint parser, jint options, jboolean isLocationFile, jint locationId),
	path, parser, options, isLocationFile, locationId)
DISPATCH_INT(LEARN, KPTRunCmdUnLearnLocFileNative, "(" STR "III)I", (JNIEnv *env, jobject self, jstring path, jint parser, jint options, jint locationId),
	path, parser, options, locationId)

/* Personal dictionary */
DISPATCH_INT(LEARN, KPTRunCmdPersonalOpenViewNative, "(" P "KPTParamPersonalDict;)I", (JNIEnv *env, jobject self, jobject view), view)
DISPATCH_INT(LEARN, KPTRunCmdPersonalGetEntryCountNative, "(" P "KPTParamPersonalDict;)I", (JNIEnv *env, jobject self, jobject dict), dict)
DISPATCH_INT(LEARN, KPTRunCmdPersonalCloseViewNative, "(" P "KPTParamPersonalDict;)I", (JNIEnv *env, jobject self, jobject view), view)
DISPATCH_OBJ(LEARN, KPTRunCmdPersonalViewPageNative, "(JII)" OBJ, (JNIEnv *env, jobject self, jlong handle, jint offset, jint count),
	handle, offset, count)
DISPATCH_INT(LEARN, KPTRunCmdPersonalAddWordsNative, "([" STR "I)I", (JNIEnv *env, jobject self, jobjectArray words, jint count), words, count)
DISPATCH_INT(LEARN, KPTRunCmdPersonalRemoveWordsNative, "([" STR "[IIII)I",
	(JNIEnv *env, jobject self, jobjectArray words, jintArray ids, jint tag, jint fieldType, jint count), words, ids, tag, fieldType, count)
DISPATCH_INT(LEARN, KPTRunCmdPersonalRemoveAllNative, "()I", (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdPersonalGetWordForIdNative, "(" P "KPTParamPersonalDictWordIdOperations;)I", (JNIEnv *env, jobject self, jobject op), op)
DISPATCH_INT(LEARN, KPTRunCmdPersonalGetIdForWordNative, "(" P "KPTParamPersonalDictWordIdOperations;)I", (JNIEnv *env, jobject self, jobject op), op)
DISPATCH_INT(LEARN, KPTRunCmdPersonalImportFromFileNative, "(" STR "I)I", (JNIEnv *env, jobject self, jstring path, jint format), path, format)
DISPATCH_INT(LEARN, KPTRunCmdPersonalExportToFileNative, "(" STR "I)I", (JNIEnv *env, jobject self, jstring path, jint format), path, format)
DISPATCH_INT(LEARN, KPTRunCmdPersonalGetConfigNative, "(" P "KPTParamPersonalDict;)I", (JNIEnv *env, jobject self, jobject dict), dict)
DISPATCH_INT(LEARN, KPTRunCmdPersonalSetConfigNative, "(I)I", (JNIEnv *env, jobject self, jint maxEntries), maxEntries)

/* User data (backup and restore have no "Native" suffix) */
DISPATCH_INT(LEARN, KPTRunCmdUserSaveNative, "()I", (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdChineseUserSaveNative, "()I", (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdBackUpChineseUserFiles, "(" STR ")I", (JNIEnv *env, jobject self, jstring folder), folder)
DISPATCH_INT(LEARN, KPTRunCmdRestoreChineseUserFiles, "(" STR ")I", (JNIEnv *env, jobject self, jstring folder), folder)

/* Packages */
DISPATCH_OBJ(LEARN, KPTRunCmdPackageGetAvailableNative, "(" STR ")" OBJ, (JNIEnv *env, jobject self, jstring folder), folder)
DISPATCH_OBJ(LEARN, KPTRunCmdPackageGetInstalledNative, "()" OBJ, (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdPackageInstallNative, "(" P "KPTParamPackageInfo;)I", (JNIEnv *env, jobject self, jobject info), info)
DISPATCH_INT(LEARN, KPTRunCmdPackageUnInstallNative, "(I)I", (JNIEnv *env, jobject self, jint packageId), packageId)

/* Components */
DISPATCH_OBJ(LEARN, KPTRunCmdComponentsGetAvailableNative, "()" OBJ, (JNIEnv *env, jobject self))
DISPATCH_OBJ(LEARN, KPTRunCmdComponentsGetLoadedNative, "()" OBJ, (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdComponentsLoadNative, "(I)I", (JNIEnv *env, jobject self, jint id), id)
DISPATCH_INT(LEARN, KPTRunCmdComponentsUnLoadNative, "(I)I", (JNIEnv *env, jobject self, jint id), id)

/* SMS conversion */
DISPATCH_OBJ(LEARN, KPTRunCmdSMSGetAvailableNative, "()" OBJ, (JNIEnv *env, jobject self))
DISPATCH_INT(LEARN, KPTRunCmdSMSConvertBufferNative, "(" P "KPTParamSMS;)I", (JNIEnv *env, jobject self, jobject sms), sms)
DISPATCH_INT(LEARN, KPTRunCmdSMSConvertContentsNative, "(" P "KPTParamSMS;)I", (JNIEnv *env, jobject self, jobject sms), sms)

/* Configuration locking */
DISPATCH_INT(LEARN, KPTRunCmdConfigurationGetLockingStateNative, "(" P "KPTParamBase;)I", (JNIEnv *env, jobject self, jobject out), out)
DISPATCH_INT(LEARN, KPTRunCmdConfigurationSetLockingStateNative, "(ZZ" P "KPTParamBase;)I",
	(JNIEnv *env, jobject self, jboolean inValid, jboolean on, jobject previous), inValid, on, previous)

/* Licensing: always refused */
DISPATCH_INT(LEARN, KPTRunCmdLicenseWithFileNative, "(" STR ")I", (JNIEnv *env, jobject self, jstring path), path)
DISPATCH_INT(LEARN, KPTRunCmdLicenseWithKeyNative, "(" P "KPTParamLicense;)I", (JNIEnv *env, jobject self, jobject license), license)
DISPATCH_INT(LEARN, KPTRunCmdLicenseFrameworkNative, "([B)I", (JNIEnv *env, jobject self, jbyteArray userInfo), userInfo)
