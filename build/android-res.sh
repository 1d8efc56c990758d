#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's AAR and resource steps in this Maven build:
# unpacks every AAR that Maven copied to $out/aars, lays its classes into the output folder,
# compiles src/main/res with the AARs' resources through Debian's aapt into the resource table
# that Robolectric loads, writes the libraries' R classes, and names the table for Robolectric.
set -euo pipefail
out=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/aar" "$out/generated-sources/aapt"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/aapt" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt rejects <id name="…"/> and a format on a framework attr in some AAR values files;
    # the same id as an item, and the attr without the format, it reads.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=\("[^"]*"\)[^/]*\/>/<item type="id" name=\1\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -F "$out/resources.ap_" -J "$out/generated-sources/aapt" --extra-packages "$extra"
# The committed R classes of these packages hold the numbers public.xml pins; aapt's copies stay out.
rm -rf "$out/generated-sources/aapt/com/galvivia/mm" "$out/generated-sources/aapt/com/evnetix" \
  "$out/generated-sources/aapt/androidx/lifecycle/extensions"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.galvivia.mm
EOF
