/*
 * Stand-in for the tun device behind VpnService.Builder.establish() (device.ShadowTunBuilder):
 * a socket pair, one end for the tunnel, the other the device's side, which can send and read.
 */
#include <jni.h>
#include <poll.h>
#include <sys/socket.h>
#include <unistd.h>

JNIEXPORT jboolean JNICALL Java_device_ShadowTunBuilder_socketPair(JNIEnv *env, jclass cls, jintArray fds) {
    int pair[2];
    if (socketpair(AF_UNIX, SOCK_STREAM, 0, pair) != 0) return JNI_FALSE;
    (*env)->SetIntArrayRegion(env, fds, 0, 2, pair);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_device_ShadowTunBuilder_send(JNIEnv *env, jclass cls, jint fd, jbyteArray bytes) {
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
    ssize_t w = write(fd, b, n);
    (*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
    return (jint) w;
}

/* Reads what has come back within the timeout, up to the array's size; -1 at the end. */
JNIEXPORT jint JNICALL Java_device_ShadowTunBuilder_receive(JNIEnv *env, jclass cls, jint fd, jbyteArray bytes, jint timeout) {
    struct pollfd p = {fd, POLLIN, 0};
    if (poll(&p, 1, timeout) != 1) return 0;
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
    ssize_t r = read(fd, b, n);
    (*env)->ReleaseByteArrayElements(env, bytes, b, 0);
    return r > 0 ? (jint) r : -1;
}
