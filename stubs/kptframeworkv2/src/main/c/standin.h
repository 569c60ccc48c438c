/*
 * Stand-in for the engine library kptframeworkv2 (the prediction engine, not rebuilt here).
 * Each JNI entry point forwards its arguments to a static Java method of the same name and
 * signature on a stand-in class in com.priroto.landato.core.coreapi (stubs/kptframeworkv2/src/main/java),
 * which keeps a small in-memory engine.
 */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>

jint standin_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jobject standin_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);

/* A native of KPTCore returning int. */
#define CORE_INT(cls, name, sig, params, ...) \
	JNIEXPORT jint JNICALL Java_com_priroto_landato_core_coreapi_KPTCore_##name params \
	{ return standin_int(env, cls, #name, sig, ##__VA_ARGS__); }

/* A native of KPTDispatcher returning int. */
#define DISPATCH_INT(cls, name, sig, params, ...) \
	JNIEXPORT jint JNICALL Java_com_priroto_landato_core_coreapi_KPTDispatcher_##name params \
	{ return standin_int(env, cls, #name, sig, ##__VA_ARGS__); }

/* A native of KPTDispatcher returning a reply ByteBuffer. */
#define DISPATCH_OBJ(cls, name, sig, params, ...) \
	JNIEXPORT jobject JNICALL Java_com_priroto_landato_core_coreapi_KPTDispatcher_##name params \
	{ return standin_obj(env, cls, #name, sig, ##__VA_ARGS__); }

#endif
