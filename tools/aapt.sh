#!/usr/bin/env bash
# Makes R for the app, its extra packages and the AARs, and packages the resources
# (target/resources.ap_) for Robolectric's default (binary) resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/aars"
# Unpack each AAR once; its classes (and libs) go on the class path through the output folders.
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for a in "$T"/aar-files/$kind/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d="$T/aars/$n"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
    fi
    if [ ! -f "$d/.unpacked-$kind" ]; then
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      done
      touch "$d/.unpacked-$kind"
    fi
  done
done
RES_ARGS=(-S src/main/res)
# Assets (fonts the screens load with createFromAsset) travel in the package too: Robolectric's
# binary mode reads them from android_resource_apk.
ASSET_ARGS=(); [ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
PKGS=(com.hyphenate.easeui wss.www.ycode.cn.rxandroidlib)
for a in "$T"/aar-files/main/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.valtenex.rmdconsultant
PROPS
