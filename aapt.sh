#!/bin/bash
# Makes R.java and the resource package from src/main/res and the unpacked AARs' res folders.
set -e
cd "$(dirname "$0")"
out=target; mkdir -p $out/generated-sources/r $out/classes
args=(); pkgs=()
for a in $out/aars/*.aar; do d=${a%.aar}; [ -d "$d" ] || unzip -q -o "$a" -d "$d"; done
for d in $out/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r --extra-packages "$extra" -F $out/resources.ap_
# The manifest declares the push permission, so aapt writes a Manifest.java; the app keeps its own.
rm -f $out/generated-sources/r/com/velrafen/shop/Manifest.java
mkdir -p $out/classes/com/android/tools
echo "android_resource_apk=$PWD/$out/resources.ap_" > $out/classes/com/android/tools/test_config.properties
for j in $out/aars/*/classes.jar; do (cd $out/classes && unzip -o -q "../../$j" -x 'META-INF/*' 2>/dev/null || true); done
