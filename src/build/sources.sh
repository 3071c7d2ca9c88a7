#!/usr/bin/env bash
# Lays out the sources that build: src/main/java and stubs/android (the library stand-ins) into
# target/build-src, less every path that src/build/excluded.txt names (the one list of files still
# outside the build; each line there gives its reason); src/test/java and stubs/server (the local
# server and the host's start) into target/build-test-src.
# Usage: sources.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASEDIR=$1
OUT=$2
LIST=$BASEDIR/src/build/excluded.txt

layout() { # $1 = destination, rest = source roots
  local dest=$1; shift
  rm -rf "$dest"; mkdir -p "$dest"
  for root in "$@"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) -print0) |
    while IFS= read -r -d '' f; do
      f=${f#./}
      mkdir -p "$dest/$(dirname "$f")"
      # a later root's file of the same path replaces the link, never writes through it
      rm -f "$dest/$f"
      ln "$root/$f" "$dest/$f" 2>/dev/null || cp "$root/$f" "$dest/$f"
    done
  done
}
layout "$OUT/build-src" "$BASEDIR/src/main/java" "$BASEDIR/stubs/android"
layout "$OUT/build-test-src" "$BASEDIR/src/test/java" "$BASEDIR/stubs/server"

# excluded.txt: one path a line, relative to src/main/java (a file, a folder, or a glob), then " # reason"
if [ -f "$LIST" ]; then
  cd "$OUT/build-src"
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" | while IFS= read -r pattern; do
    # shellcheck disable=SC2086
    rm -rf -- $pattern
  done
fi
