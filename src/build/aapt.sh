#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, runs Debian's aapt over the app's and the
# AARs' res/, writes R.java (app + library packages) and the resource APK that Robolectric reads,
# and unzips the AARs' classes.jar (+ libs/*.jar) into target/classes (test-only AARs into
# target/test-classes) so that kotlinc, javac and surefire all see them.
# Usage: aapt.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASEDIR=$1
OUT=$2
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
APK=$OUT/app-res.apk
# com.android.databinding.library.R stands in the sources with the fixed numbers the library reads
KEEP_OUT=com.android.databinding.library

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir of *.aar files, $2 = dir to unpack into, $3 = dir to unzip classes into
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "${2:?}/$name"
    unzip -q -o "$aar" -d "$2/$name"
    for jar in "$2/$name"/classes.jar "$2/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
}
unpack "$OUT/aar-files" "$OUT/aar" "$OUT/classes"
unpack "$OUT/aar-test-files" "$OUT/aar-test" "$OUT/test-classes"

RES_ARGS=(-S "$BASEDIR/src/main/res")
EXTRA=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for dir in "$OUT"/aar/*/; do
  [ -d "$dir/res" ] && RES_ARGS+=(-S "${dir}res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ "$pkg" != "$KEEP_OUT" ] && EXTRA+=("$pkg")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA_PKGS" \
  -F "$APK"
