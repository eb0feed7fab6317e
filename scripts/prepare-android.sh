#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aars/<scope>, puts their classes on the class paths and runs aapt for R and the .ap_.
set -euo pipefail
target="$1"
base="$(cd "$target/.." && pwd)"
mkdir -p "$target/aars/compile" "$target/aars/runtime" "$target/aars/test" "$target/aars/provided" \
  "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_dirs=()
for scope in compile runtime provided test; do
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    fi
    out="$target/classes"
    [ "$scope" = test ] && out="$target/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    [ "$scope" != test ] && [ -d "$dir/res" ] && res_dirs+=("$dir/res")
  done
done
rm -rf "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"
args=()
for d in $(printf '%s\n' "${res_dirs[@]}" | sort); do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${args[@]}" \
  -J "$target/generated-sources/r" \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.mediacompat:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:com.github.gcacace.signaturepad:com.google.zxing.client.android:com.transitionseverywhere:de.hdodenhof.circleimageview \
  -F "$target/app.ap_"
