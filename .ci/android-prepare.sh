#!/bin/sh
# Called by the pom in generate-sources: android-prepare.sh <target dir> <android-all jar>
# Needs: JDK (jar, javap), aapt + android-framework-res (apt-get install aapt android-framework-res).
# 1) unpacks every AAR copied by maven-dependency-plugin and puts its classes on the classpath
#    (compile/runtime AARs -> target/classes, test-only AARs such as androidx.test:monitor -> target/test-classes)
# 2) runs aapt once: R.java for the app + every library package, and the binary resources APK for Robolectric
set -e
T="$1"
ANDROID_ALL="$2"
B="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir with *.aar, $2 = classes dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}"
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# aapt (v1) does not know the <id name="x"/> shorthand that newer AARs use in values/: rewrite it
find "$T/aars/main" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +

# Debian's framework-res.apk is API 29. AARs reference newer framework attrs (androidx.core: android:lStar, API 31).
# Build a small extra "android" package (-x => package id 0x01) holding every android.R.attr of the android-all
# jar beyond API 29 with its real public id, and give it to aapt as a second -I.
X="$T/android-extra-attrs"
rm -rf "$X" && mkdir -p "$X/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
{
  echo '<resources>'
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
    | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
    | while read -r n v; do
        if [ "$v" -ge 16844295 ]; then
          printf '  <attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"
        fi
      done
  echo '</resources>'
} > "$X/res/values/attrs.xml"   # 16844295 = 0x01010607, first attr id after API 29
aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$X/android-extra.apk"

RES=""
PKGS=""
for d in "$T"/aars/main/*/; do
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then PKGS="$PKGS $p"; fi
done
EXTRA=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
# aapt warns once per lookup that the extra package's attr table is longer than framework-res's: harmless, hidden.
if ! aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $RES \
  -I "$FRAMEWORK" -I "$X/android-extra.apk" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$EXTRA" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2
  exit 1
fi
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' "$T/aapt.log" || true
