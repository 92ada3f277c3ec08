/*
 * Stand-in for the game engine's natives of com.ht.adsdk.ads.Ads (the engine implements them in
 * the game; it is not rebuilt here). Each call is handed to engine.AdsNatives.record, so that a
 * run can read it back from Java. Built by the pom with the machine's gcc as libadsnatives.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *call)
{
    jclass recorder = (*env)->FindClass(env, "engine/AdsNatives");
    if (recorder == NULL) {
        return;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, recorder, "record", "(Ljava/lang/String;)V");
    if (method != NULL) {
        (*env)->CallStaticVoidMethod(env, recorder, method, (*env)->NewStringUTF(env, call));
    }
}

JNIEXPORT void JNICALL Java_com_ht_adsdk_ads_Ads_showRewardVideoComplete(JNIEnv *env, jclass ads)
{
    record(env, "showRewardVideoComplete");
}

JNIEXPORT void JNICALL Java_com_ht_adsdk_ads_Ads_showRewardVideoFailure(JNIEnv *env, jclass ads)
{
    record(env, "showRewardVideoFailure");
}

JNIEXPORT void JNICALL Java_com_ht_adsdk_ads_Ads_showGameNewReward(JNIEnv *env, jclass ads, jint scoreToAdd)
{
    char call[48];
    snprintf(call, sizeof call, "showGameNewReward:%d", (int) scoreToAdd);
    record(env, call);
}
