#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-files/{main,test}
# into (1) classes on the compile/test classpath, (2) one aapt1 resource table + R.java
# for the app and every AAR that has resources, (3) Robolectric's test_config.properties.
# Usage: aapt.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

EX=$T/aar                       # exploded AARs
GEN=$T/generated-sources/r      # R.java for app + libraries
rm -rf "$EX" "$GEN"; mkdir -p "$EX" "$GEN" "$T/classes" "$T/test-classes"

explode() {  # $1 = aar file, $2 = class output dir
  local name; name=$(basename "$1" .aar)
  [ -d "$EX/$name" ] && return 0
  mkdir -p "$EX/$name"; unzip -q -o "$1" -d "$EX/$name"
  # classes.jar (+ libs/*.jar) -> class output dir, so javac and surefire see them
  for j in "$EX/$name/classes.jar" "$EX/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}
for a in "$T"/aar-files/main/*.aar; do [ -f "$a" ] && explode "$a" "$T/classes"; done
for a in "$T"/aar-files/test/*.aar; do [ -f "$a" ] && explode "$a" "$T/test-classes"; done

RES_ARGS=(); PKGS=()
for d in "$EX"/*; do
  [ -d "$d/res" ] || continue
  # aapt1 (Android 10) does not know the <id name=".."/> shorthand that newer AARs use
  find "$d/res" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # android:lStar is an API 31 attribute; framework-res.apk is API 29 (androidx.core >= 1.7)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
  RES_ARGS+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Only libraries whose bytecode references an R class get one (11 of 24 here); halves javac time.
REFS=$(find "$T/classes" "$T/test-classes" -name '*.class' -print0 2>/dev/null \
        | xargs -0 grep -a -ohE '[A-Za-z0-9_/]+/R\$[a-z]+' 2>/dev/null | sed 's#/R\$.*##' | tr / . | sort -u || true)
EXTRA=$(for p in "${PKGS[@]}"; do if grep -qxF "$p" <<<"$REFS"; then echo "$p"; fi; done | paste -sd:)

ASSETS=""; [ -d "$BASE/src/main/assets" ] && ASSETS="$BASE/src/main/assets"

# The app's res comes first so it wins over library overlays.
CMD=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${RES_ARGS[@]}"
  ${ASSETS:+-A "$ASSETS"}
  ${EXTRA:+--extra-packages "$EXTRA"}
  -I "$FW"
  -J "$GEN"
  -F "$T/resources.ap_")
echo "${CMD[*]}" > "$T/aapt-command.txt"
"${CMD[@]}"

# androidx.core (>= 1.7) reads R.styleable.ColorStateListItem_android_lStar on API >= 31. That attr was
# dropped above, so alias the field to the app-namespace lStar slot of the same styleable.
for f in $(grep -rl --include=R.java 'ColorStateListItem_lStar = ' "$GEN" || true); do
  grep -q 'ColorStateListItem_android_lStar' "$f" || sed -i -E \
    's#^( *)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$f"
done

# Robolectric's "build system API": read from the test classpath by RobolectricTestRunner.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt.sh: $(ls "$EX" | wc -l) AARs, ${#PKGS[@]} with res/, R.java for $PKG:$EXTRA"
