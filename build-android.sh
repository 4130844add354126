#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes.jar and libs/*.jar onto the class paths, res for aapt)
# and runs Debian's aapt: R for the app, its own packages and every AAR package, and resources.ap_
# (resources, the manifest, and the app's and the AARs' assets) for Robolectric.
# Usage: build-android.sh <target dir> <own R packages, colon separated>
set -euo pipefail
target=$1
own=$2
base=$(cd "$(dirname "$0")" && pwd)
android=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$android/unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

stamp=$android/stamp
if [ ! -f "$stamp" ] || [ "$(ls "$android/all-aars")" != "$(cat "$stamp")" ] || [ -n "$(find "$android/all-aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  for aar in "$android"/all-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$android/unpacked/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$android/aars/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
  ls "$android/all-aars" > "$stamp"
fi

res=(); pkgs=(); aarassets=()
for dir in "$android"/unpacked/*; do
  name=$(basename "$dir")
  [ -f "$android/aars/$name.aar" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then aarassets+=(-A "$dir/assets"); fi
done
extra=$own
for p in "${pkgs[@]}"; do extra=$extra:$p; done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
assets+=("${aarassets[@]}") # the AARs' assets (fonts and such) too; aapt keeps the first of two same names
mkdir -p "$base/src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$android/resources.ap_"
