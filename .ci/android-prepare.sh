#!/bin/sh
# Called by the pom in generate-sources: android-prepare.sh <target dir> <android-all jar>
# Unpacks the classes of every AAR the dependency plugin copied (test-only ones into test-classes),
# then runs aapt once: R.java for the app and every library package, and the resources APK.
set -e
T="$1"
ANDROID_ALL="$2"
B="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }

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

# aapt v1 does not know the <id name="x"/> shorthand of newer AARs
find "$T/aars/main" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +

# framework-res.apk is API 29; the AARs use newer framework attrs (android:lStar). An extra "android"
# package holds every android.R.attr of the android-all jar past API 29 (0x01010607 on) with its id.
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
} > "$X/res/values/attrs.xml"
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
# the warnings that the extra package's attr table is longer than framework-res's are harmless
if ! aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES \
  -I "$FRAMEWORK" -I "$X/android-extra.apk" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$EXTRA" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2
  exit 1
fi
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' "$T/aapt.log" || true
