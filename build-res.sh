#!/usr/bin/env bash
# Run by Maven before compiling: unpacks each AAR (classes.jar to the class paths, res/ to aapt),
# then makes R for the app and every library, and the resource package that Robolectric loads.
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")/target"
rm -rf aars; mkdir -p aars classes test-classes generated-sources/r
res=(); pkgs=()
for a in aar/*.aar test-aar/*.aar; do
  d=aars/$(basename "$a" .aar); out=classes; [[ $a == test-* ]] && out=test-classes
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ $out = classes ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name=("[^"]*")[^>]*\/>/<item type="id" name=\1\/>/g' {} +
    res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
