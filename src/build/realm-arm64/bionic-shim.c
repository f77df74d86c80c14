/*
 * Lets Realm's Android arm64 library (librealmc.so from io.realm.kotlin:cinterop-android, built against
 * Android's C library) run in the tests' JVM on an Arm Linux machine, where Realm Kotlin's JVM library has
 * no native code. The JVM preloads this library (LD_PRELOAD, pom.xml's aarch64 profile); its soname is
 * libc.so and it defines the version LIBC that librealmc.so asks for. Each symbol below is bound to
 * LIBC as a hidden version, so only librealmc.so reaches it; the rest of its LIBC calls go straight to
 * glibc, whose functions take the same arguments on arm64. The ones here differ between the two C
 * libraries in a struct size, a constant or an argument order, or exist only on Android.
 */
#define _GNU_SOURCE
#include <errno.h>
#include <pthread.h>
#include <signal.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

#define LIBC(name) __asm__(".symver shim_" #name ", " #name "@LIBC");

/* Android reads the stack protector's canary at tpidr_el0 + 40. glibc keeps the first module's static
 * TLS there; preloaded before any other library with TLS, this block is that module, so the canary
 * stays the same for the life of every thread. */
__attribute__((used)) static __thread unsigned long stack_guard[4] = {
    0x5a17c0de5a17c0deUL, 0x5a17c0de5a17c0deUL, 0x5a17c0de5a17c0deUL, 0x5a17c0de5a17c0deUL};

LIBC(__errno)
int *shim___errno(void) { return &errno; }

/* Android's stdin, stdout and stderr are the three FILE structs of __sF, 152 bytes each on arm64. */
#define ANDROID_FILE_SIZE 152
LIBC(__sF)
char shim___sF[3 * ANDROID_FILE_SIZE];

static FILE *file(FILE *stream) {
    char *p = (char *) stream;
    if (p < shim___sF || p >= shim___sF + sizeof shim___sF) return stream;
    switch ((p - shim___sF) / ANDROID_FILE_SIZE) {
        case 0: return stdin;
        case 1: return stdout;
        default: return stderr;
    }
}

LIBC(vfprintf)
int shim_vfprintf(FILE *stream, const char *format, va_list args) { return vfprintf(file(stream), format, args); }
LIBC(fprintf)
int shim_fprintf(FILE *stream, const char *format, ...) {
    va_list args;
    va_start(args, format);
    int n = vfprintf(file(stream), format, args);
    va_end(args);
    return n;
}
LIBC(fputs)
int shim_fputs(const char *s, FILE *stream) { return fputs(s, file(stream)); }
LIBC(fputc)
int shim_fputc(int c, FILE *stream) { return fputc(c, file(stream)); }
LIBC(fwrite)
size_t shim_fwrite(const void *p, size_t size, size_t n, FILE *stream) { return fwrite(p, size, n, file(stream)); }
LIBC(fread)
size_t shim_fread(void *p, size_t size, size_t n, FILE *stream) { return fread(p, size, n, file(stream)); }
LIBC(fflush)
int shim_fflush(FILE *stream) { return fflush(stream ? file(stream) : NULL); }
LIBC(fclose)
int shim_fclose(FILE *stream) { return fclose(file(stream)); }
LIBC(feof)
int shim_feof(FILE *stream) { return feof(file(stream)); }
LIBC(ferror)
int shim_ferror(FILE *stream) { return ferror(file(stream)); }
LIBC(clearerr)
void shim_clearerr(FILE *stream) { clearerr(file(stream)); }
LIBC(fileno)
int shim_fileno(FILE *stream) { return fileno(file(stream)); }
LIBC(getc)
int shim_getc(FILE *stream) { return getc(file(stream)); }
LIBC(ungetc)
int shim_ungetc(int c, FILE *stream) { return ungetc(c, file(stream)); }
LIBC(fseek)
int shim_fseek(FILE *stream, long offset, int whence) { return fseek(file(stream), offset, whence); }
LIBC(ftell)
long shim_ftell(FILE *stream) { return ftell(file(stream)); }
LIBC(fgets)
char *shim_fgets(char *s, int n, FILE *stream) { return fgets(s, n, file(stream)); }
/* Android's order of arguments; glibc's __fgets_chk takes (s, size, n, stream). */
LIBC(__fgets_chk)
char *shim___fgets_chk(char *s, int n, FILE *stream, size_t size) { (void) size; return fgets(s, n, file(stream)); }

/* Android's character classes: _U 0x01, _L 0x02, _N 0x04, _S 0x08, _P 0x10, _C 0x20, _X 0x40, _B 0x80,
 * read as _ctype_[1 + c], _ctype_ being a pointer to the table. The table is the "C" locale's. */
static unsigned char ctype_table[257];
LIBC(_ctype_)
const unsigned char *shim__ctype_ = ctype_table;
__attribute__((constructor)) static void fill_ctype(void) {
    for (int c = 0; c < 256; c++) {
        unsigned char m = 0;
        if (c < 128) {
            if (c >= 'A' && c <= 'Z') m |= 0x01;
            if (c >= 'a' && c <= 'z') m |= 0x02;
            if (c >= '0' && c <= '9') m |= 0x04;
            if (c == ' ' || (c >= '\t' && c <= '\r')) m |= 0x08;
            if (c > ' ' && c < 127 && !(m & 0x07)) m |= 0x10;
            if (c < ' ' || c == 127) m |= 0x20;
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) m |= 0x40;
            if (c == ' ' || c == '\t') m |= 0x80;
        }
        ctype_table[1 + c] = m;
    }
}

/* Android's sysconf names: only _SC_PAGESIZE (39) and _SC_PAGE_SIZE (40) are asked for. */
LIBC(sysconf)
long shim_sysconf(int name) {
    if (name == 39 || name == 40) return sysconf(_SC_PAGESIZE);
    errno = EINVAL;
    return -1;
}

/* Android's strerror_r is the POSIX one. */
int __xpg_strerror_r(int error, char *buf, size_t size);
LIBC(strerror_r)
int shim_strerror_r(int error, char *buf, size_t size) { return __xpg_strerror_r(error, buf, size); }

LIBC(__strlen_chk)
size_t shim___strlen_chk(const char *s, size_t size) { (void) size; return strlen(s); }
LIBC(__strchr_chk)
char *shim___strchr_chk(const char *s, int c, size_t size) { (void) size; return strchr(s, c); }
LIBC(__strrchr_chk)
char *shim___strrchr_chk(const char *s, int c, size_t size) { (void) size; return strrchr(s, c); }
LIBC(__strncpy_chk2)
char *shim___strncpy_chk2(char *dst, const char *src, size_t n, size_t dst_size, size_t src_size) {
    (void) dst_size; (void) src_size;
    return strncpy(dst, src, n);
}

/* Android's pthread_mutex_t is 40 bytes and its pthread_attr_t 56; glibc's initialisers clear 48 and 64.
 * A zeroed mutex is a default one in both; glibc keeps its attributes in the first 56 bytes. */
LIBC(pthread_mutex_init)
int shim_pthread_mutex_init(pthread_mutex_t *mutex, const pthread_mutexattr_t *attr) {
    pthread_mutex_t m;
    int result = pthread_mutex_init(&m, attr);
    memcpy(mutex, &m, 40);
    return result;
}
LIBC(pthread_attr_init)
int shim_pthread_attr_init(pthread_attr_t *attr) {
    pthread_attr_t a;
    int result = pthread_attr_init(&a);
    memcpy(attr, &a, 56);
    return result;
}

/* Signal handlers stay the JVM's: Realm's are not installed, and an old action reads as the default. */
LIBC(sigaction)
int shim_sigaction(int sig, const void *action, void *old_action) {
    (void) sig; (void) action;
    if (old_action) memset(old_action, 0, 32);
    return 0;
}

LIBC(android_set_abort_message)
void shim_android_set_abort_message(const char *message) { fprintf(stderr, "realm: %s\n", message); }

int __android_log_write(int priority, const char *tag, const char *text) {
    (void) priority;
    return fprintf(stderr, "%s: %s\n", tag, text);
}
int __android_log_print(int priority, const char *tag, const char *format, ...) {
    (void) priority;
    va_list args;
    va_start(args, format);
    int n = fprintf(stderr, "%s: ", tag) + vfprintf(stderr, format, args) + fprintf(stderr, "\n");
    va_end(args);
    return n;
}

/* Android's event loop: no thread has one here. */
void *ALooper_forThread(void) { return NULL; }
void ALooper_acquire(void *looper) { (void) looper; }
void ALooper_release(void *looper) { (void) looper; }
int ALooper_addFd(void *looper, int fd, int ident, int events, void *callback, void *data) {
    (void) looper; (void) fd; (void) ident; (void) events; (void) callback; (void) data;
    return -1;
}
int ALooper_removeFd(void *looper, int fd) { (void) looper; (void) fd; return -1; }
