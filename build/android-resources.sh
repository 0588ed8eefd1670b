#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build; run by exec-maven-plugin in generate-sources.
# Inputs come as environment variables from pom.xml (TARGET, CLASSES, TEST_CLASSES, MANIFEST, APP_RES, AAPT,
# FRAMEWORK_RES, APP_ASSETS). Steps:
#  1. unzip every AAR that maven-dependency-plugin copied to $TARGET/aar-files/{main,test}/ into $TARGET/aars/<scope>/<name>/
#  2. extract each AAR's classes.jar and libs/*.jar into $CLASSES (main) or $TEST_CLASSES (test-only AARs),
#     so that javac and surefire find them (Maven puts no AAR on a class path)
#  3. make the AARs' res/ digestible for aapt 1 (Debian's aapt 10, which links against API 29 framework-res)
#  4. aapt package: the app's res/ plus every AAR's res/ -> $TARGET/resources.ap_ (read by Robolectric) and
#     $TARGET/generated-sources/r: R.java for the app, plus one R.java per library package built from that
#     library's R.txt with the app's final ids
# Needs: bash, unzip (or the JDK's jar), sed, awk, grep, find, xargs, comm; apt packages aapt, android-framework-res.
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
command -v "$AAPT" >/dev/null || { echo "$AAPT not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

here=$(cd "$(dirname "$0")" && pwd)

unzip_to() { # archive dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
list_files() { # archive
  { if command -v unzip >/dev/null; then unzip -Z1 "$1"; else jar tf "$1"; fi; } | grep -v '/$' || true
}

# --- 1 + 2: unpack the AARs, extract their classes --------------------------------------------------------------
# Classes extracted by an earlier run are removed first (listed in aar-classes.lst), so that an AAR whose
# version changed leaves no stale classes in target/classes.
extracted="$TARGET/aar-classes.lst"
if [ -f "$extracted" ]; then xargs -r -d '\n' rm -f < "$extracted"; fi
: > "$extracted"

rm -rf "$TARGET/aars"
for scope in main test; do
  [ -d "$TARGET/aar-files/$scope" ] || continue
  if [ $scope = main ]; then classes=$CLASSES; else classes=$TEST_CLASSES; fi
  for aar in "$TARGET/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir="$TARGET/aars/$scope/$(basename "$aar" .aar)"
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip_to "$jar" "$classes"
      list_files "$jar" | sed "s#^#$classes/#" >> "$extracted"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
done

# --- 3: make newer AAR resources digestible for aapt 1 ----------------------------------------------------------
main="$TARGET/aars/main"
mkdir -p "$main"
# the old support library (Dexter calls its ContextCompat/ActivityCompat) gives classes only: its resources
# are AndroidX core's under the same names, some with other formats
rm -rf "$main"/com.android.support.*/res
# (a) aapt2-era syntax in values files:
#     <id name="x"/>  -> <item type="id" name="x"/>
#     <attr format="float" name="android:alpha"/> in a declare-styleable -> <attr name="android:alpha"/>
#     (aapt 1 reads the format as a new definition of the android: attribute: "has already been defined")
#     <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
find "$main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# (b) resource dirs for API 30 and up (values-v31, color-v31, values-night-v31, ...) refer to framework
#     resources that API 29 lacks (@android:color/system_accent1_100 ...): drop them, as on an API 29 device
find "$main" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' \
  | { grep -E -- '-v(3[0-9]|[4-9][0-9]|[1-9][0-9]{2})$' || true; } | xargs -r rm -rf
# (c) android: attributes newer than API 29 (android:lStar in androidx.core >= 1.7 ColorStateListItem):
#     in a declare-styleable, <attr name="android:X"/> becomes an app attribute android_X, so that the
#     library's R.styleable.<Styleable>_android_X field still exists; uses of android:X="..." are dropped
fw_attrs="$TARGET/aapt-framework-attrs.txt"
if [ ! -s "$fw_attrs" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" \
    | sed -n -E 's/.*spec resource 0x[0-9a-f]+ android:attr\/([^:]+): flags=0x40000000.*/\1/p' | sort -u > "$fw_attrs"
fi
unknown=$( { grep -rhoE '(<attr name="android:[A-Za-z0-9_]+"|<item name="android:[A-Za-z0-9_]+")' "$main" --include='*.xml' || true
             find "$main" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -print0 \
               | xargs -0 -r grep -hoE '\sandroid:[A-Za-z0-9_]+="' || true; } \
  | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -23 - "$fw_attrs")
for attr in $unknown; do
  echo "aapt: android:$attr is not in $FRAMEWORK_RES: renamed in declare-styleable, uses dropped"
  { grep -rlE "android:$attr\b" "$main" --include='*.xml' || true; } | xargs -r sed -i -E \
    -e "s#<attr name=\"android:$attr\"\s*/>#<attr name=\"android_$attr\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>#g" \
    -e "s#<item name=\"android:$attr\">[^<]*</item>##g" \
    -e "s#\sandroid:$attr=\"[^\"]*\"##g"
done
# (d) <macro name="x">?attr/y</macro> (aapt2 4.1+; material >= 1.7): aapt 1 has no macros: put each macro's
#     body in place of its @macro/x references, then drop the definitions
for dir in "$main"/*/; do
  [ -d "$dir/res" ] || continue
  defs=$(grep -rhoE '<macro name="[^"]+">[^<|&\\]*</macro>' "$dir/res" --include='*.xml' || true)
  [ -n "$defs" ] || continue
  echo "$defs" | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$TARGET/aapt-macros.sed"
  { grep -rlE '@macro/|<macro ' "$dir/res" --include='*.xml' || true; } \
    | xargs -r sed -i -E -f "$TARGET/aapt-macros.sed" -e 's#<macro name="[^"]+">[^<]*</macro>##g'
  echo "aapt: inlined $(echo "$defs" | wc -l) macros of $(basename "$dir")"
done
# (e) aapt 1 cannot resolve a forward @id/x reference to an @+id/x further down the same layout (aapt2 can):
#     declare the ids that the AAR's XML files create with @+id/ as value resources, less those its values declare
for dir in "$main"/*/; do
  [ -d "$dir/res" ] || continue
  created=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$dir/res" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  [ -n "$created" ] || continue
  declared=$(grep -rhoE '<item [^>]*type="id"[^>]*>' "$dir/res" --include='*.xml' \
             | grep -oE 'name="[^"]*"' | sed 's/name="//; s/"//' | sort -u || true)
  missing=$(comm -23 <(echo "$created") <(echo "$declared"))
  [ -n "$missing" ] || continue
  mkdir -p "$dir/res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for id in $missing; do echo "  <item type=\"id\" name=\"$id\"/>"; done
    echo '</resources>'; } > "$dir/res/values/aapt1-ids.xml"
done

# --- 4: aapt package ---------------------------------------------------------------------------------------------
# -S order = precedence (first wins): the app's res/ first, then the AARs (alphabetical by groupId.artifactId)
res_args=(-S "$APP_RES")
libs=()
for dir in "$main"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then libs+=("$dir"); fi   # the library has resources: its classes use <package>.R
done

# the app's assets (fonts, cms.json) go into the same APK, where Robolectric's AssetManager reads them
assets_args=()
if [ -d "${APP_ASSETS:-}" ]; then assets_args=(-A "$APP_ASSETS"); fi

out_r="$TARGET/generated-sources/r"
symbols="$TARGET/aapt-symbols"
rm -rf "$out_r" "$symbols"; mkdir -p "$out_r" "$symbols"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  ${assets_args[@]+"${assets_args[@]}"} \
  -I "$FRAMEWORK_RES" \
  -F "$TARGET/resources.ap_" \
  ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"} \
  -J "$out_r" \
  --output-text-symbols "$symbols"

# R.java for each library package: the names in the library's R.txt, with the app's ids
# (aapt --extra-packages would write every resource into every package: ~2 MB of source each)
for dir in "${libs[@]}"; do
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  mkdir -p "$out_r/${pkg//.//}"
  awk -v pkg="$pkg" -f "$here/r-from-symbols.awk" "$symbols/R.txt" "$dir/R.txt" > "$out_r/${pkg//.//}/R.java"
done
echo "aapt: $TARGET/resources.ap_, R.java for the app and ${#libs[@]} library packages"
