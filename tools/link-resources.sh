#!/usr/bin/env bash
# Joins the AAR libraries to the build, as Android's own build would: their classes go beside the
# app's classes, and Debian's aapt links their res with the app's res into target/resources.ap_
# and writes R for the app and for each library package. Robolectric reads that package through
# com/android/tools/test_config.properties. Usage: link-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  # androidx.test parts come with Robolectric alone, so their classes belong to the tests.
  case $(basename "$dir") in androidx.test.*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mivorio.dev692039.app740859
PROPS
