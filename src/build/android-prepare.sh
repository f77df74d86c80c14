#!/usr/bin/env bash
# Turn the project's AAR dependencies into something Maven/kotlinc/Robolectric can use:
#  - unpack every AAR into target/aars/{main,test}/<name>/
#  - explode its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs)
#  - compile app res + all AAR res with aapt into target/android/resources.apk + R.java for every package
# usage: android-prepare.sh <target-dir> <framework> <AndroidManifest.xml> <app-res-dir> [rename-lstar] [app-packages]
#   <framework>: an apk, or a directory holding resources.arsc + AndroidManifest.xml
#     (android-all-14's: knows every attribute up to API 34), or Debian's framework-res.apk (API 29)
#   rename-lstar=true: with the API-29 framework, turn core's <attr name="android:lStar"/> into a
#     local attr "android_lStar" so R.styleable.ColorStateListItem_android_lStar still exists
#   app-packages: colon-separated packages that get an R class of the app's resources too
# expects <target-dir>/aar-main.cp and <target-dir>/aar-all.cp (written by dependency:build-classpath)
set -euo pipefail
T=$1; FW=$2; MANIFEST=$3; APPRES=$4; RENAME_LSTAR=${5:-false}; APP_PKGS=${6:-}
OUT=$T/android

unpack() { # aar-file dest-root classes-dir
  local aar=$1 name d; name=$(basename "$aar" .aar); d=$2/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d" "$3"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$3"
    done
    touch "$d/.done"
  fi
}
IFS=: read -r -a MAIN_AARS < "$T/aar-main.cp" || true
IFS=: read -r -a ALL_AARS < "$T/aar-all.cp" || true
# AAR set changed since the last run: its classes are mixed into target/(test-)classes, so start over
if ! cmp -s "$T/aar-main.cp" "$T/aars/.main.cp" || ! cmp -s "$T/aar-all.cp" "$T/aars/.all.cp"; then
  rm -rf "$T/aars" "$T/classes" "$T/test-classes"
fi
declare -A is_main=()
for a in "${MAIN_AARS[@]}"; do [ -n "$a" ] && is_main[$a]=1 && unpack "$a" "$T/aars/main" "$T/classes"; done
for a in "${ALL_AARS[@]}"; do [ -n "$a" ] && [ -z "${is_main[$a]:-}" ] && unpack "$a" "$T/aars/test" "$T/test-classes"; done
mkdir -p "$T/aars"; cp "$T/aar-main.cp" "$T/aars/.main.cp"; cp "$T/aar-all.cp" "$T/aars/.all.cp"

rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/lib-res"
res_args=(); pkgs=(); [ -n "$APP_PKGS" ] && IFS=: read -r -a pkgs <<< "$APP_PKGS"
for d in "$T"/aars/main/* "$T"/aars/test/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # work on a copy: aapt (v1, API 29) needs a few newer constructs rewritten
    r="$OUT/lib-res/$(basename "$d")"; cp -r "$d/res" "$r"
    find "$r" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    if [ "$RENAME_LSTAR" = true ]; then
      find "$r" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
    res_args+=(-S "$r")
  fi
  # a library needs its own R class only when it declares resources (R.txt non-empty)
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# Manifest for Robolectric = app manifest + the <activity/> entries of test-only AARs
# (e.g. ui-test-manifest's androidx.activity.ComponentActivity, needed by createComposeRule()).
acts=$(for m in "$T"/aars/test/*/AndroidManifest.xml; do tr '\n' ' ' < "$m" | grep -o '<activity[^>]*/>' || true; done)
awk -v acts="$acts" '/<\/application>/ { print acts } { print }' "$MANIFEST" > "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$OUT/AndroidManifest.xml" -I "$FW" -S "$APPRES" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$OUT/gen" -F "$OUT/resources.apk" --output-text-symbols "$OUT"
echo "android-prepare: ${#MAIN_AARS[@]} main AARs, $(ls "$T/aars/test" 2>/dev/null | wc -l) test-only AARs, $(find "$OUT/gen" -name R.java | wc -l) R.java files, resources.apk $(du -h "$OUT/resources.apk" | cut -f1)"
