/*
 * Stand-in for the engine library kptframeworkv2: the dictionary, keymap and output natives of
 * KPTDispatcher, forwarded to KPTDictionaryStandIn.
 */
#include "standin.h"

#define DICT "KPTDictionaryStandIn"
#define P(cls) "Lcom/priroto/landato/core/coreapi/" #cls ";"

DISPATCH_OBJ(DICT, KPTRunCmdDictGetListNative, "()Ljava/lang/Object;", (JNIEnv *env, jobject self))
DISPATCH_OBJ(DICT, KPTRunCmdDictGetLangListNative, "()Ljava/lang/Object;", (JNIEnv *env, jobject self))
DISPATCH_INT(DICT, KPTRunCmdDictGetStateNative, "(" P(KPTParamDictionary) ")I", (JNIEnv *env, jobject self, jobject dict), dict)
DISPATCH_INT(DICT, KPTRunCmdDictSetStateNative, "(" P(KPTParamDictionary) ")I", (JNIEnv *env, jobject self, jobject dict), dict)
DISPATCH_INT(DICT, KPTRunCmdDictGetIdForWordNative, "(" P(KPTParamSubjectDictionaryWordIdOperations) ")I",
	(JNIEnv *env, jobject self, jobject word), word)
DISPATCH_INT(DICT, KPTRunCmdDictGetSupportedModesNative, "(" P(KPTParamDictionary) ")I", (JNIEnv *env, jobject self, jobject dict), dict)

DISPATCH_OBJ(DICT, KPTRunCmdKeymapGetAvailableNative, "()Ljava/lang/Object;", (JNIEnv *env, jobject self))
DISPATCH_OBJ(DICT, KPTRunCmdKeymapGetOpenNative, "()Ljava/lang/Object;", (JNIEnv *env, jobject self))
DISPATCH_OBJ(DICT, KPTRunCmdKeymapGetActiveNative, "()Ljava/lang/Object;", (JNIEnv *env, jobject self))
DISPATCH_INT(DICT, KPTRunCmdKeymapSetActiveNative, "([" P(KPTParamKeymapId) "I)I",
	(JNIEnv *env, jobject self, jobjectArray ids, jint count), ids, count)
DISPATCH_INT(DICT, KPTRunCmdKeymapOpenNative, "(" P(KPTParamKeymapId) P(KPTParamKeyMapOperations) ")I",
	(JNIEnv *env, jobject self, jobject id, jobject operations), id, operations)
DISPATCH_INT(DICT, KPTRunCmdKeymapCloseNative, "(" P(KPTParamKeymapId) ")I", (JNIEnv *env, jobject self, jobject id), id)
DISPATCH_INT(DICT, KPTRunCmdKeymapSaveNative, "(" P(KPTParamKeymapId) ")I", (JNIEnv *env, jobject self, jobject id), id)
DISPATCH_INT(DICT, KPTRunCmdKeymapDeleteNative, "(" P(KPTParamKeymapId) ")I", (JNIEnv *env, jobject self, jobject id), id)
DISPATCH_OBJ(DICT, KPTRunCmdKeymapGetLayoutNative, "(" P(KPTParamKeymapId) ")Ljava/lang/Object;",
	(JNIEnv *env, jobject self, jobject id), id)
DISPATCH_INT(DICT, KPTRunCmdKeymapSetLayoutNative, "(" P(KPTParamKeyMapLayout) ")I", (JNIEnv *env, jobject self, jobject layout), layout)
DISPATCH_INT(DICT, KPTRunCmdKeymapSetLayoutDetailsNative, "(" P(KPTParamLayoutDetails) ")I",
	(JNIEnv *env, jobject self, jobject details), details)
DISPATCH_OBJ(DICT, KPTRunCmdKeymapQueryNative, "(" P(KPTParamKeymapId) "ZII)Ljava/lang/Object;",
	(JNIEnv *env, jobject self, jobject id, jboolean useLayout, jint value, jint search), id, useLayout, value, search)

DISPATCH_INT(DICT, KPTRunCmdOutputEnableNative, "(Z)I", (JNIEnv *env, jobject self, jboolean enable), enable)
