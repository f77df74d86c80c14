#!/usr/bin/env bash
# On an Arm Linux machine Realm Kotlin's JVM library has no native code (its jar holds Linux x86-64 only).
# This builds what lets the tests' JVM use Realm's Android arm64 library instead, the same Realm core
# behind the same JNI entry points: it takes jni/arm64-v8a/librealmc.so out of io.realm.kotlin:cinterop-android,
# and compiles src/build/realm-arm64/ (the C library calls that differ from glibc's) into libc.so, which
# pom.xml's aarch64 profile preloads into the test JVM; the JVM then finds librealmc.so on LD_LIBRARY_PATH.
# usage: realm-arm64.sh <cinterop-android aar> <out-dir>
set -euo pipefail
AAR=$1; OUT=$2; SRC=$(dirname "$0")/realm-arm64
mkdir -p "$OUT"
unzip -q -o -j "$AAR" jni/arm64-v8a/librealmc.so -d "$OUT"
gcc -O2 -shared -fPIC -Wall -Wl,-soname,libc.so -Wl,--version-script="$SRC/libc.map" \
  -o "$OUT/libc.so" "$SRC/bionic-shim.c" "$SRC/forward.S" -lm
# librealmc.so also links Android's libm, libdl, liblog and libandroid: the same library stands for each
for name in libm.so libdl.so liblog.so libandroid.so; do ln -sf libc.so "$OUT/$name"; done
