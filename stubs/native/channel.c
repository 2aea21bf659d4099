/*
 * Stand-in for the native tunnel library "channel" that com.veltazo.lib.SignalHelper loads.
 * A device, so plain: connect() opens a TCP connection to the host at its first port and moves
 * bytes between the tun descriptor and that connection until disconnect(); isConnecting() is true
 * until that connection stands; getStat() counts the bytes (up, down, packets); sendPing() times
 * a TCP connect to each ip.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

/* True except while a tunnel connection stands. */
static volatile int connecting = 1, stop_requested = 0;
static volatile long long up_bytes = 0, down_bytes = 0, packets = 0;
static int wake_pipe[2] = {-1, -1};
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jboolean proto_tcp = JNI_TRUE, proto_udp = JNI_TRUE;
static jint random_ports[4];

static long long now_us(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000000 + tv.tv_usec;
}

/* Connects to ip:port within timeout_ms; returns the socket or -1. */
static int open_tcp(const char *ip, int port, int timeout_ms) {
    struct addrinfo hints, *res = NULL;
    char service[16];
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    if (ip == NULL || getaddrinfo(ip, service, &hints, &res) != 0) return -1;
    int fd = socket(res->ai_family, SOCK_STREAM, 0);
    if (fd >= 0) {
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);
        int rc = connect(fd, res->ai_addr, res->ai_addrlen);
        if (rc < 0 && errno == EINPROGRESS) {
            struct pollfd p = {fd, POLLOUT, 0};
            int err = 0;
            socklen_t len = sizeof err;
            rc = (poll(&p, 1, timeout_ms) == 1 && getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) == 0 && err == 0) ? 0 : -1;
        }
        if (rc < 0) {
            close(fd);
            fd = -1;
        } else {
            fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) & ~O_NONBLOCK);
        }
    }
    freeaddrinfo(res);
    return fd;
}

static int first_port(JNIEnv *env, jintArray udp, jintArray tcp) {
    jintArray ports = (udp != NULL && (*env)->GetArrayLength(env, udp) > 0) ? udp : tcp;
    jint port = -1;
    if (ports != NULL && (*env)->GetArrayLength(env, ports) > 0) (*env)->GetIntArrayRegion(env, ports, 0, 1, &port);
    return port;
}

/* Copies what one side has to the other; returns the byte count or -1 when that side closed. */
static long pump(int from, int to) {
    char buf[32768];
    ssize_t n = read(from, buf, sizeof buf);
    if (n <= 0) return -1;
    for (ssize_t off = 0; off < n;) {
        ssize_t w = write(to, buf + off, n - off);
        if (w <= 0) return -1;
        off += w;
    }
    return n;
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_connect(JNIEnv *env, jobject self, jint tun, jstring host,
        jintArray udp, jintArray tcp, jlong token, jlong user, jstring cipher, jboolean backup, jint proto) {
    const char *h = host == NULL ? NULL : (*env)->GetStringUTFChars(env, host, NULL);
    pthread_mutex_lock(&lock);
    stop_requested = 0;
    pthread_mutex_unlock(&lock);
    int sock = open_tcp(h, first_port(env, udp, tcp), 10000);
    if (h != NULL) (*env)->ReleaseStringUTFChars(env, host, h);
    pthread_mutex_lock(&lock);
    if (sock >= 0 && (stop_requested || pipe(wake_pipe) != 0)) {
        close(sock);
        sock = -1;
    }
    connecting = sock < 0;
    pthread_mutex_unlock(&lock);
    if (sock < 0) {
        close(tun);
        return;
    }
    struct pollfd fds[3] = {{tun, POLLIN, 0}, {sock, POLLIN, 0}, {wake_pipe[0], POLLIN, 0}};
    for (;;) {
        if (poll(fds, 3, -1) < 0 && errno != EINTR) break;
        if (fds[2].revents) break;
        if (fds[0].revents) {
            long n = pump(tun, sock);
            if (n < 0) break;
            up_bytes += n;
            packets++;
        }
        if (fds[1].revents) {
            long n = pump(sock, tun);
            if (n < 0) break;
            down_bytes += n;
            packets++;
        }
    }
    pthread_mutex_lock(&lock);
    close(wake_pipe[0]);
    close(wake_pipe[1]);
    wake_pipe[0] = wake_pipe[1] = -1;
    connecting = 1;
    pthread_mutex_unlock(&lock);
    close(sock);
    close(tun);
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_disconnect(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    if (wake_pipe[1] >= 0) {
        char b = 1;
        if (write(wake_pipe[1], &b, 1) < 0) perror("disconnect");
    } else {
        stop_requested = 1;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_veltazo_lib_SignalHelper_isConnecting(JNIEnv *env, jobject self) {
    return connecting ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlongArray JNICALL Java_com_veltazo_lib_SignalHelper_getStat(JNIEnv *env, jobject self) {
    jlong stat[3] = {up_bytes, down_bytes, packets};
    jlongArray result = (*env)->NewLongArray(env, 3);
    (*env)->SetLongArrayRegion(env, result, 0, 3, stat);
    return result;
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_setProto(JNIEnv *env, jobject self, jboolean tcp, jboolean udp) {
    proto_tcp = tcp;
    proto_udp = udp;
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_setRandomPort(JNIEnv *env, jobject self, jint tcpMin, jint tcpMax,
        jint udpMin, jint udpMax) {
    random_ports[0] = tcpMin;
    random_ports[1] = tcpMax;
    random_ports[2] = udpMin;
    random_ports[3] = udpMax;
}

/* Each ping is the time in ms (at least 1) of the first TCP connect that answers, -1 when none does. */
JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_sendPing(JNIEnv *env, jobject self, jint timeout, jobjectArray ips,
        jobjectArray keys, jintArray ports, jintArray pings) {
    jsize count = (*env)->GetArrayLength(env, ips), port_count = (*env)->GetArrayLength(env, ports);
    jint *port = (*env)->GetIntArrayElements(env, ports, NULL);
    for (jsize i = 0; i < count; i++) {
        jstring ip = (jstring) (*env)->GetObjectArrayElement(env, ips, i);
        const char *s = ip == NULL ? NULL : (*env)->GetStringUTFChars(env, ip, NULL);
        jint delay = -1;
        for (jsize p = 0; p < port_count && delay < 0; p++) {
            long long start = now_us();
            int fd = open_tcp(s, port[p], timeout);
            if (fd >= 0) {
                close(fd);
                delay = (jint) ((now_us() - start + 999) / 1000);
                if (delay < 1) delay = 1;
            }
        }
        if (s != NULL) (*env)->ReleaseStringUTFChars(env, ip, s);
        (*env)->SetIntArrayRegion(env, pings, i, 1, &delay);
    }
    (*env)->ReleaseIntArrayElements(env, ports, port, JNI_ABORT);
}
