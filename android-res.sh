#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Needs Debian packages: aapt android-framework-res unzip.
set -euo pipefail
cd "$(dirname "$0")"; B=$PWD/target; X=$B/aar-x
rm -rf "$X" "$B/r-src"; mkdir -p "$X" "$B/r-src" "$B/classes" "$B/test-classes/com/android/tools"
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
S=(); P=(com.calbedor.channellib)
for a in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  out=$B/classes; case $a in */aar-test/*) out=$B/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$B/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 can't parse aapt2's <id name=..>, a format on android: attrs, nor android:lStar (API 31; framework-res is API 29)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
    # the old support library's res clashes with androidx core's: its R comes from the androidx res of the same names
    case $a in */support-*|*/viewpager-28*) ;; *) S+=(-S "$d/res");; esac
  fi
  [ -s "$d/R.txt" ] && P+=("$(pkg "$d/AndroidManifest.xml")")   # its code reads <package>.R
done
rm -rf "$B"/aar "$B"/aar-test   # re-copied each build, so a changed version leaves no stale AAR
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$B/r-src" -F "$B/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" "$(pkg src/main/AndroidManifest.xml)" \
  > "$B/test-classes/com/android/tools/test_config.properties"
