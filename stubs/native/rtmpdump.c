/* Stand-in for the native rtmpdump library that Rtmpdump.java loads: it opens no stream; it logs through
   android.util.Log, tag "rtmpdump", the arguments that run() receives, and each stopRun(). */
#include <jni.h>

static void log_info(JNIEnv *env, jstring message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "rtmpdump"), message);
}

JNIEXPORT void JNICALL Java_com_obvidor_neo_pro_rtmpdump_Rtmpdump_initNative(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_obvidor_neo_pro_rtmpdump_Rtmpdump_run(JNIEnv *env, jobject self, jobjectArray args) {
    jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
    jmethodID toString = (*env)->GetStaticMethodID(env, arrays, "toString", "([Ljava/lang/Object;)Ljava/lang/String;");
    log_info(env, (jstring) (*env)->CallStaticObjectMethod(env, arrays, toString, args));
}

JNIEXPORT void JNICALL Java_com_obvidor_neo_pro_rtmpdump_Rtmpdump_stopRun(JNIEnv *env, jobject self) {
    log_info(env, (*env)->NewStringUTF(env, "stopRun"));
}
