#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven can't) and links the Android resources with aapt2:
# classes go to target/classes (test-only AARs to target/test-classes), R.java to
# target/generated-sources/r and the resources apk, assets included, to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/res-zips $T/generated-sources/r

unpack() { # aar, classes folder
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  [ -d "$dir" ] && return 1
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  return 0
}

for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if unpack "$aar" $T/classes && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # API 29's framework lacks android:lStar: make it an attribute of the library's own
    find "$dir/res" -name '*.xml' -exec sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/; s/android:lStar/android_lStar/g' {} +
    aapt2 compile --dir "$dir/res" -o $T/res-zips/$name.zip
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" $T/test-classes || true
done

packages=com.adapty
libs=()
for zip in $T/res-zips/*.zip; do
  name=$(basename "$zip" .zip)
  libs+=(-R "$zip")
  if [ -s "$T/aar/$name/R.txt" ]; then
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1)"
  fi
done
rm -f $T/app-res.zip
aapt2 compile --dir src/main/res -o $T/app-res.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $T/app-res.zip "${libs[@]}" -A src/main/assets \
  --java $T/generated-sources/r --extra-packages "$packages" -o $T/resources.ap_
