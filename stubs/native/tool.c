/*
 * Stand-in for the platform's key library libtool.so, which is not in the tree and which no
 * registry serves. It answers ToolUtilts.getkeKey() with a test DES key of our own choosing
 * (8 bytes, the length DES takes), not the platform's secret. This is the one source of the key:
 * the app and the platform replacement both read it through ToolUtilts.getkeKey().
 * Built by the Maven build (exec-maven-plugin) into ${project.build.directory}/native/libtool.so.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_torsaza_driver_utils_ToolUtilts_getkeKey(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "t3stK3y8");
}
