/* The app's JNI library: the URLs of the ad-id and update documents on the config server.
 * The server's base URL is the system property frc.config.url, by default this machine. */
#include <jni.h>
#include <stdio.h>

static jstring configUrl(JNIEnv *env, const char *document) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "frc.config.url"), (*env)->NewStringUTF(env, "http://127.0.0.1:18642"));
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s/%s", chars, document);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_zalravex_frenchgkmillionairequizapp_FrcSplashScreen_getAdsUrl(JNIEnv *env, jobject thiz) {
    return configUrl(env, "ads.json");
}

JNIEXPORT jstring JNICALL
Java_com_zalravex_frenchgkmillionairequizapp_FrcSplashScreen_getUpdateUrl(JNIEnv *env, jobject thiz) {
    return configUrl(env, "update.json");
}
