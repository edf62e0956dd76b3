#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and makes the R classes and the resource apk.
# Copies src/main/java less the files on left-out.txt to the folder both compilers read.
# $1: Maven's target folder. Called by the build (pom.xml, phase generate-sources).
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/filtered-src" && mkdir -p "$target/filtered-src"
tar -C "$root/src/main/java" -cf - --exclude-from="$root/left-out.txt" . | tar -C "$target/filtered-src" -xf -
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar-unpacked
# unzip exits 11 when a jar holds nothing but META-INF
# (Kotlin needs the META-INF/*.kotlin_module files to see top-level functions)
extract() {
  unzip -qo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  unzip -qo "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
}
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar" "$target/classes"; fi
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then extract "$jar" "$target/classes"; fi; done
    # this aapt knows <item type="id"/>, not the newer <id/> tag
    if [ -d "$dir/res" ]; then find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +; fi
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# packages of the project's own library modules, whose R classes the code imports
packages+=(com.seltatix.toolkit com.seltatix.drabelio.feature.paymentmethods)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.olo.bubbas33
PROPS
