#!/usr/bin/env bash
# Build step (Maven generate-sources): puts the AARs' classes on the class path, then makes R and the
# resource apk with aapt, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar-x $T/aar-res $T/generated-sources/r
# UltraViewPager and ARouter are served only as android.support builds: rewrite them to AndroidX
java -cp "$T/jetifier/*" scripts/Jetify.java $T/jetifier/ultraviewpager.aar $T/aar/com.alibaba.android.ultraviewpager.aar
java -cp "$T/jetifier/*" scripts/Jetify.java $T/jetifier/arouter-api.aar $T/aar/com.alibaba.arouter-api.aar
res_args=()
pkgs=(com.mirafen.lib_common_ui com.mirafen.lib_audio com.mirafen.lib_base com.fenmerio.stu com.bigkoo.pickerview)
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  unzip -q -o "$aar" -d "$x"
  case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$out"; fi
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$T/aar-res/$name"
    res_args+=(-S "$T/aar-res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ -f "$x/classes.jar" ] && { unzip -p "$x/classes.jar" || true; } | grep -qa "${pkg//.//}/R\\$"; then
    pkgs+=("$pkg")
  fi
done
# AAR resources are aapt2 output; aapt 10 needs three things written its way
find $T/aar-res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find $T/aar-res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_args[@]}" \
  --auto-add-overlay -J $T/generated-sources/r --custom-package com.mirira --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenmerio.stu
PROPS
