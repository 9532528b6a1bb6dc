/*
 * libMainActivity: the native methods of com.ralvolin.MainActivity. The super calls go through the
 * activity's trampolines access$101 (onCreate) and access$001 (onNewIntent).
 */
#include <jni.h>

/* Keeps the URI (data string) of the intent in deeplinkStr. */
static void keep_deeplink(JNIEnv *env, jobject activity, jobject intent)
{
    jobject uri = NULL;
    if (intent != NULL) {
        uri = (*env)->CallObjectMethod(env, intent,
                (*env)->GetMethodID(env, (*env)->GetObjectClass(env, intent), "getDataString", "()Ljava/lang/String;"));
    }
    (*env)->SetObjectField(env, activity,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, activity), "deeplinkStr", "Ljava/lang/String;"), uri);
}

JNIEXPORT void JNICALL Java_com_ralvolin_MainActivity_onCreate(JNIEnv *env, jobject thiz, jobject bundle)
{
    jclass activity = (*env)->GetObjectClass(env, thiz);
    (*env)->CallStaticVoidMethod(env, activity, (*env)->GetStaticMethodID(env, activity, "access$101",
            "(Lcom/ralvolin/MainActivity;Landroid/os/Bundle;)V"), thiz, bundle);
    if ((*env)->ExceptionCheck(env)) return;
    keep_deeplink(env, thiz, (*env)->CallObjectMethod(env, thiz,
            (*env)->GetMethodID(env, activity, "getIntent", "()Landroid/content/Intent;")));
}

JNIEXPORT void JNICALL Java_com_ralvolin_MainActivity_onNewIntent(JNIEnv *env, jobject thiz, jobject intent)
{
    jclass activity = (*env)->GetObjectClass(env, thiz);
    (*env)->CallStaticVoidMethod(env, activity, (*env)->GetStaticMethodID(env, activity, "access$001",
            "(Lcom/ralvolin/MainActivity;Landroid/content/Intent;)V"), thiz, intent);
    if ((*env)->ExceptionCheck(env)) return;
    keep_deeplink(env, thiz, intent);
}

JNIEXPORT jstring JNICALL Java_com_ralvolin_MainActivity_GetDeeplinkStr(JNIEnv *env, jobject thiz)
{
    return (*env)->GetObjectField(env, thiz,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "deeplinkStr", "Ljava/lang/String;"));
}

JNIEXPORT void JNICALL Java_com_ralvolin_MainActivity_setSecure(JNIEnv *env, jobject thiz, jboolean secure)
{
    jclass runnableClass = (*env)->FindClass(env, "com/ralvolin/SecureRunnable");
    jobject runnable = (*env)->NewObject(env, runnableClass,
            (*env)->GetMethodID(env, runnableClass, "<init>", "(Lcom/ralvolin/MainActivity;Z)V"), thiz, secure);
    (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "runOnUiThread",
            "(Ljava/lang/Runnable;)V"), runnable);
}
