/*
 * Stand-in for libvpl, the native video decoder library behind com.mirazo.ffmpeg.Video, which
 * can't be had here. It opens nothing: init accepts a well-formed rtsp:// URL
 * (rtsp://[user:password@]host[:port][/path]) whose user:password matches the system property
 * vpl.credentials when that is set (as a camera checks its login), and fixes a frame size;
 * stepFrame makes the next plain generated frame (a colour that changes per frame with a bar
 * moving across it) at a steady pace, currentImage2 hands it out as packed RGBA bytes, close
 * frees it. One stream at a time.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FRAME_WIDTH 320
#define FRAME_HEIGHT 240
#define FRAME_NANOS 100000000L /* 10 frames a second */

static unsigned char *pixels;
static long frame;
static struct timespec due;

/* Whether the URL's user:password is the one the system property vpl.credentials names (any when unset). */
static int credentialsMatch(JNIEnv *env, const char *userinfo, size_t length)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "vpl.credentials"));
    const char *expected;
    int match;

    if (value == NULL)
        return 1;
    expected = (*env)->GetStringUTFChars(env, value, NULL);
    match = userinfo != NULL && strlen(expected) == length && strncmp(expected, userinfo, length) == 0;
    (*env)->ReleaseStringUTFChars(env, value, expected);
    return match;
}

static int acceptable(JNIEnv *env, const char *url)
{
    const char *authority, *end, *at, *colon, *userinfo = NULL;
    size_t length = 0;

    if (strncmp(url, "rtsp://", 7) != 0)
        return 0;
    authority = url + 7;
    end = strchr(authority, '/');
    if (end == NULL)
        end = authority + strlen(authority);
    at = memchr(authority, '@', end - authority);
    if (at != NULL) {
        /* user and password both non-empty, and only one '@' */
        colon = memchr(authority, ':', at - authority);
        if (colon == NULL || colon == authority || colon + 1 == at || memchr(at + 1, '@', end - at - 1) != NULL)
            return 0;
        userinfo = authority;
        length = at - authority;
        authority = at + 1;
    }
    return authority < end && *authority != ':' && credentialsMatch(env, userinfo, length);
}

static void drawFrame(void)
{
    int x, y, bar = (int) (frame * 8 % FRAME_WIDTH);
    unsigned char r = (unsigned char) (frame * 40), g = (unsigned char) (frame * 90), b = 160;

    for (y = 0; y < FRAME_HEIGHT; y++) {
        for (x = 0; x < FRAME_WIDTH; x++) {
            unsigned char *p = pixels + ((long) y * FRAME_WIDTH + x) * 4;
            int onBar = x >= bar && x < bar + 16;
            p[0] = onBar ? 255 : r;
            p[1] = onBar ? 255 : g;
            p[2] = onBar ? 255 : b;
            p[3] = 255;
        }
    }
}

JNIEXPORT jint JNICALL Java_com_mirazo_ffmpeg_Video_init(JNIEnv *env, jobject self, jstring url, jboolean preferTcp)
{
    const char *text = (*env)->GetStringUTFChars(env, url, NULL);
    int ok = text != NULL && acceptable(env, text);

    if (text != NULL)
        (*env)->ReleaseStringUTFChars(env, url, text);
    free(pixels);
    pixels = NULL;
    if (!ok)
        return -1;
    pixels = malloc((size_t) FRAME_WIDTH * FRAME_HEIGHT * 4);
    if (pixels == NULL)
        return -1;
    frame = 0;
    drawFrame();
    clock_gettime(CLOCK_MONOTONIC, &due);
    return 1;
}

JNIEXPORT jobject JNICALL Java_com_mirazo_ffmpeg_Video_currentBitmap(JNIEnv *env, jobject self)
{
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_mirazo_ffmpeg_Video_currentImage2(JNIEnv *env, jobject self)
{
    if (pixels == NULL)
        return NULL;
    return (*env)->NewDirectByteBuffer(env, pixels, (jlong) FRAME_WIDTH * FRAME_HEIGHT * 4);
}

JNIEXPORT jboolean JNICALL Java_com_mirazo_ffmpeg_Video_stepFrame(JNIEnv *env, jobject self)
{
    if (pixels == NULL)
        return JNI_FALSE;
    due.tv_nsec += FRAME_NANOS;
    if (due.tv_nsec >= 1000000000L) {
        due.tv_sec++;
        due.tv_nsec -= 1000000000L;
    }
    clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &due, NULL);
    frame++;
    drawFrame();
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_mirazo_ffmpeg_Video_sourceWidth(JNIEnv *env, jobject self)
{
    return pixels == NULL ? 0 : FRAME_WIDTH;
}

JNIEXPORT jint JNICALL Java_com_mirazo_ffmpeg_Video_sourceHeight(JNIEnv *env, jobject self)
{
    return pixels == NULL ? 0 : FRAME_HEIGHT;
}

JNIEXPORT jint JNICALL Java_com_mirazo_ffmpeg_Video_close(JNIEnv *env, jobject self)
{
    free(pixels);
    pixels = NULL;
    return 0;
}
