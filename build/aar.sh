#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar (main) or target/test-aar (test) on the
# class path, and for main makes R.java and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
kind=$1
if [ "$kind" = main ]; then src=target/aar; classes=target/classes; else src=target/test-aar; classes=target/test-classes; fi
out=target/unpacked-$kind
rm -rf "$out"; mkdir -p "$out" "$classes"
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]  # 11: no META-INF
  done
done
[ "$kind" = main ] || exit 0

# aapt v1 rejects some resources of newer libraries: rewrite them in the unpacked copy only.
find "$out" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
  -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g'
find "$out" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#"@id/ps_tv_selected_word"#"@+id/ps_tv_selected_word"#g'

args=(-S src/main/res)
packages=()
for dir in "$out"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -f "src/main/java/${pkg//.//}/R.java" ] || packages+=("$pkg")
  fi
done
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=(); [ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" "${assets[@]}" "${extra[@]}" \
  -J target/generated-sources/r -F target/resources.ap_
