/*
 * Stand-in for the engine library kptframeworkv2: the framework natives of KPTCore and the
 * release of reply buffers, forwarded to KPTEngineStandIn.
 */
#include "standin.h"

#define ENGINE "KPTEngineStandIn"

CORE_INT(ENGINE, KPTFwkCreateNative, "(Ljava/lang/Object;)I", (JNIEnv *env, jobject self, jobject initItems), initItems)
CORE_INT(ENGINE, KPTInitFwkNative, "(Ljava/lang/Object;[BLjava/lang/String;II)I",
	(JNIEnv *env, jobject self, jobject initItems, jbyteArray data, jstring dataPath, jint localeList, jint inputMode),
	initItems, data, dataPath, localeList, inputMode)
CORE_INT(ENGINE, KPTFwkDestroyNative, "()I", (JNIEnv *env, jobject self))
CORE_INT(ENGINE, KPTFwkGetVersionNative, "([S)I", (JNIEnv *env, jobject self, jshortArray version), version)
CORE_INT(ENGINE, KPTFwkGetLockNative, "(I)I", (JNIEnv *env, jobject self, jint mutex), mutex)
CORE_INT(ENGINE, KPTFwkReleaseLockNative, "()I", (JNIEnv *env, jobject self))
CORE_INT(ENGINE, KPTFwkCancelCmdNative, "()I", (JNIEnv *env, jobject self))
CORE_INT(ENGINE, KPTFwkReleaseAllocNative, "()I", (JNIEnv *env, jobject self))
DISPATCH_INT(ENGINE, KPTRunCmdMemoryFreeNative, "(I)I", (JNIEnv *env, jobject self, jint handle), handle)
