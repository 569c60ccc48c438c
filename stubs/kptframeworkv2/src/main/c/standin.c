/*
 * Stand-in for the engine library kptframeworkv2: calls the Java stand-in methods.
 * A missing method leaves its NoSuchMethodError pending for the caller.
 */
#include <stdarg.h>
#include <stdio.h>
#include "standin.h"

static jclass find(JNIEnv *env, const char *cls, const char *name, const char *sig, jmethodID *method)
{
	char path[256];
	snprintf(path, sizeof path, "com/priroto/landato/core/coreapi/%s", cls);
	jclass found = (*env)->FindClass(env, path);
	*method = found ? (*env)->GetStaticMethodID(env, found, name, sig) : NULL;
	return found;
}

/* Lets the stand-in print the native's name while output is enabled. */
static void trace(JNIEnv *env, const char *name)
{
	jmethodID method;
	jclass found = find(env, "KPTDictionaryStandIn", "trace", "(Ljava/lang/String;)V", &method);
	if (method)
		(*env)->CallStaticVoidMethod(env, found, method, (*env)->NewStringUTF(env, name));
}

jint standin_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	trace(env, name);
	jmethodID method;
	jclass found = find(env, cls, name, sig, &method);
	if (!method)
		return 1;
	va_list args;
	va_start(args, sig);
	jint result = (*env)->CallStaticIntMethodV(env, found, method, args);
	va_end(args);
	return result;
}

jobject standin_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	trace(env, name);
	jmethodID method;
	jclass found = find(env, cls, name, sig, &method);
	if (!method)
		return NULL;
	va_list args;
	va_start(args, sig);
	jobject result = (*env)->CallStaticObjectMethodV(env, found, method, args);
	va_end(args);
	return result;
}
