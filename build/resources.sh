#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars (classes into target/classes, resources beside them)
# and runs Debian's aapt to build R.java and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res_args=()
pkgs=(app.login)
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 can't read what newer build tools allow: v30+ folders, <id/> tags, format on android: attrs.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"[^/]*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' {} +
    for f in $(grep -rhoE '<dimen name="[^"]*">[0-9.]+%' "$d/res" | sed -E 's/.*name="([^"]*)".*/\1/'); do
      find "$d/res" -name '*.xml' -exec sed -i -E -e "s|@dimen/$f\\b|@fraction/$f|g" \
        -e "s|<dimen name=\"$f\">([0-9.]+%)</dimen>|<item type=\"fraction\" name=\"$f\">\\1</item>|" {} +
    done
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Every id used before its @+id in some AAR is declared once up front.
grep -rhoE '@\+id/[A-Za-z0-9_]+' "$T"/aar/*/res 2>/dev/null | sed 's|@+id/||' | sort -u |
  awk 'BEGIN{print "<resources>"} {print "<item type=\"id\" name=\"" $1 "\"/>"} END{print "</resources>"}' \
  > "$T/aar/ids.xml"
mkdir -p "$T/aar/ids/values" && mv "$T/aar/ids.xml" "$T/aar/ids/values/ids.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -S "$T/aar/ids" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
