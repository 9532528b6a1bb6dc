/*
 * libSgpUtility: the native methods of com.solrodex.sgp.SgpUtility. The data file is plain UTF-8
 * text, kept in the app's files folder (tA false) or in the external storage folder (tA true).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* The folder's absolute path, got from the context (or Environment) through JNI; NULL if none. */
static jstring folder(JNIEnv *env, jobject context, jboolean tA)
{
    jobject dir;
    if (tA) {
        jclass environment = (*env)->FindClass(env, "android/os/Environment");
        dir = (*env)->CallStaticObjectMethod(env, environment,
                (*env)->GetStaticMethodID(env, environment, "getExternalStorageDirectory", "()Ljava/io/File;"));
    } else {
        if (context == NULL) return NULL;
        dir = (*env)->CallObjectMethod(env, context,
                (*env)->GetMethodID(env, (*env)->GetObjectClass(env, context), "getFilesDir", "()Ljava/io/File;"));
    }
    if (dir == NULL || (*env)->ExceptionCheck(env)) return NULL;
    return (*env)->CallObjectMethod(env, dir,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getAbsolutePath", "()Ljava/lang/String;"));
}

/* fileName in the folder, else the default file of server number serverNo; free() it. NULL if none. */
static char *file_path(JNIEnv *env, jobject context, jstring fileName, jboolean tA, jint serverNo)
{
    jstring dir = folder(env, context, tA);
    if (dir == NULL || (*env)->ExceptionCheck(env)) return NULL;
    char defaultName[32];
    snprintf(defaultName, sizeof defaultName, "SgpUtility%d.dat", (int) serverNo);
    const char *dirChars = (*env)->GetStringUTFChars(env, dir, NULL);
    const char *name = fileName ? (*env)->GetStringUTFChars(env, fileName, NULL) : defaultName;
    size_t size = strlen(dirChars) + strlen(name) + 2;
    char *path = malloc(size);
    snprintf(path, size, "%s/%s", dirChars, name);
    if (fileName) (*env)->ReleaseStringUTFChars(env, fileName, name);
    (*env)->ReleaseStringUTFChars(env, dir, dirChars);
    return path;
}

JNIEXPORT jstring JNICALL Java_com_solrodex_sgp_SgpUtility_nativeReadFile(JNIEnv *env, jclass clazz,
        jobject context, jstring fileName, jboolean tA, jint nServerNo)
{
    char *path = file_path(env, context, fileName, tA, nServerNo);
    FILE *file = path ? fopen(path, "rb") : NULL;
    free(path);
    if (file == NULL) return (*env)->NewStringUTF(env, "");

    size_t size = 0, capacity = 4096, count;
    char *data = malloc(capacity);
    while ((count = fread(data + size, 1, capacity - size, file)) > 0) {
        size += count;
        if (size == capacity) data = realloc(data, capacity *= 2);
    }
    int failed = ferror(file);
    fclose(file);
    if (failed) {
        free(data);
        return (*env)->NewStringUTF(env, "");
    }

    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) size);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) size, (const jbyte *) data);
    free(data);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObject(env, string, (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V"),
            bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT jint JNICALL Java_com_solrodex_sgp_SgpUtility_nativeWriteFile(JNIEnv *env, jclass clazz,
        jobject context, jstring fileName, jboolean tA, jint nServerNo, jstring dataStr)
{
    char *path = file_path(env, context, fileName, tA, nServerNo);
    FILE *file = path ? fopen(path, "wb") : NULL;
    free(path);
    if (file == NULL) return -1;

    jclass string = (*env)->FindClass(env, "java/lang/String");
    jbyteArray bytes = (*env)->CallObjectMethod(env, dataStr,
            (*env)->GetMethodID(env, string, "getBytes", "(Ljava/lang/String;)[B"), (*env)->NewStringUTF(env, "UTF-8"));
    jsize size = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    size_t written = fwrite(data, 1, (size_t) size, file);
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    int closed = fclose(file);
    return (written == (size_t) size && closed == 0) ? 0 : -2;
}

JNIEXPORT jint JNICALL Java_com_solrodex_sgp_SgpUtility_nativeDeleteFile(JNIEnv *env, jclass clazz,
        jobject context, jstring fileName, jboolean tA, jint Type)
{
    char *path = file_path(env, context, fileName, tA, Type);
    int result = path ? remove(path) : -1;
    free(path);
    return result == 0 ? 0 : -1;
}

JNIEXPORT jstring JNICALL Java_com_solrodex_sgp_SgpUtility_nativeTest(JNIEnv *env, jclass clazz, jobject context)
{
    return folder(env, context, JNI_FALSE);
}
