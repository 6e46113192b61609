#!/usr/bin/env bash
# android-prepare.sh <basedir> <build dir>: unpacks the AARs and runs aapt (R.java + resources.ap_ for Robolectric).
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
base="$1"; out="$2"
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
unpack_aars() { # <dir of .aar files> <unpack dir> <classes dest>
  rm -rf "$2"; mkdir -p "$2" "$3"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="$2/$(basename "$a" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$3" && jar xf "$j"); done
  done
  rm -rf "$3/META-INF"
}
unpack_aars "$out/aar-files/main" "$out/aars" "$out/classes"
unpack_aars "$out/aar-files/test" "$out/test-aars" "$out/test-aar-classes"
res_args=(-S "$base/src/main/res"); pkgs=()
for d in "$out"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$out/generated-sources/r" "${extra[@]}" -F "$out/resources.ap_"
