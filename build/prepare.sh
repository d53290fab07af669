#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs (classes onto the class paths, res/ for aapt), links
# the app's resources with Debian's aapt, writes R for the app and for each library package, and
# tells Robolectric where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/main-src
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/tmp $T/res-out

# Sources: src/main/java less the first-commit files that pom.xml's excluded.sources names.
cp -rs "$PWD/src/main/java" $T/main-src
for f in ${1:-}; do rm "$T/main-src/$f"; done

unpack() { # aar, class folder
  local aar=$1 out=$2 dir
  dir=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  rm -rf "$out/META-INF"
  true
}
IFS=: read -r -a main_aars < $T/aars.txt || true
IFS=: read -r -a test_aars < $T/test-aars.txt || true
res_args=()
for a in "${main_aars[@]}"; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
for a in "${test_aars[@]}"; do
  case ":$(cat $T/aars.txt):" in *":$a:"*) continue ;; esac
  unpack "$a" $T/test-classes
done

aapt package -f -m -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" --auto-add-overlay \
  -J $T/generated-sources/r -F $T/res-out/resources.ap_ --output-text-symbols $T/res-out \
  --min-sdk-version 21 --target-sdk-version 34 --no-version-vectors

python3 build/library_r.py $T/res-out/R.txt $T/aar $T/generated-sources/r

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res-out/resources.ap_
android_custom_package=com.lorrivel.lovistgame
PROPS
