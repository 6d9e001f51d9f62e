#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs copied to target/aars, puts their classes on the
# class paths (androidx.test ones for the tests only), links the app's resources with theirs
# through aapt into target/resources.ap_, writes R for the app and each library package, and
# tells Robolectric where the resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
manifest=src/main/AndroidManifest.xml
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r

res=()
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    unzip -qo "$aar" -d "$dir"
    case "$name" in
        androidx.test.*) out=target/test-classes ;;
        *) out=target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)")
    fi
done

aapt package -f -m --auto-add-overlay -M "$manifest" -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/$manifest
android_custom_package=nhubpro.vpn.ph
EOF
