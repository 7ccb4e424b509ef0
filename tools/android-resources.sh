#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin unpacked each AAR
# to target/aar/<artifactId>.aar. Does three things:
#  0. unpacks each AAR to target/aar/<artifactId>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac and surefire see them;
#  2. links src/main/res plus every AAR's res/ with aapt (v1) against the Android 10 framework-res.apk,
#     writing R.java for the app package and every library package that has resources
#     (target/generated-sources/aapt, compiled here into target/classes) and the binary resource table
#     target/resources.ap_ for Robolectric.
set -euo pipefail
BASEDIR=${1:-.}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
cd "$BASEDIR"
T=target
AAR=$T/aar
GEN=$T/generated-sources/aapt
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-resources.sh: '$tool' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-resources.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p $T/classes "$GEN"

# Unpack each target/aar/<artifactId>.aar into target/aar/<artifactId>/ (only when the .aar is newer).
for f in "$AAR"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    # aapt v1 cannot read two aapt2-era forms found in AAR values: rewrite them.
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="..." name="android:y"> -> <attr name="android:y"> (re-declaring a framework attr's format)
    #  (and, below, forward references in layouts etc.)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      #  "@id/x" forward references (aapt2 allows them, aapt v1 does not) -> "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
done

# AAR directories in pom.xml order (dependents first = resource priority), then any others (e.g. test-scope AARs).
ordered=()
for a in $(grep '<type>aar</type>' pom.xml | sed 's/<exclusions>.*//' | sed -n 's/.*<artifactId>\([^<]*\)<\/artifactId>.*/\1/p'); do
  [ -d "$AAR/$a" ] && ordered+=("$AAR/$a")
done
for d in "$AAR"/*/; do
  d=${d%/}
  [[ " ${ordered[*]} " == *" $d "* ]] || ordered+=("$d")
done

resdirs=(-S src/main/res)
pkgs=()
for d in "${ordered[@]}"; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# Relink only when the app's resources, the manifest, this script or the AAR set changed; R.java is compiled here,
# once per link, into target/r-classes and target/classes, and the app is then recompiled in full (R constants are inlined).
stamp=$T/aapt.stamp
sum=$( { md5sum src/main/AndroidManifest.xml "$0"; ls "$AAR"/*.aar; find src/main/res -type f -exec md5sum {} +; } | sort | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f $T/resources.ap_ ]; then exit 0; fi
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m \
  -M src/main/AndroidManifest.xml \
  "${resdirs[@]}" \
  -I "$FRAMEWORK" \
  --auto-add-overlay \
  --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 29 \
  -J "$GEN" \
  -F $T/resources.ap_
set +x
find "$GEN" -name R.java > $T/r-sources.txt
rm -rf $T/r-classes; mkdir -p $T/r-classes
javac -nowarn -encoding UTF-8 -d $T/r-classes @$T/r-sources.txt
cp -r $T/r-classes/. $T/classes/
rm -rf $T/maven-status/maven-compiler-plugin/compile
echo "$sum" > "$stamp"
