#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that Maven copied into
# target/aar (main) and target/aar-test (Robolectric's own), puts their classes on the class path,
# makes R and the resource apk with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
frameworkRes="$1"
cd "$(dirname "$0")"
target="${2:-target}"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

resDirs=()
packages=()
unpack() { # $1 = folder of .aar files, $2 = classes folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        if [ "$2" = "$target/classes" ]; then
            if [ -d "$dir/res" ]; then
                # aapt 1 knows no <id name="x"/> form of newer AARs
                find "$dir/res" -path '*values*' -name '*.xml' -exec \
                    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
                resDirs+=(-S "$dir/res")
            fi
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$frameworkRes" \
    -S src/main/res "${resDirs[@]}" --extra-packages "$extra" "${assets[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.velvotor.igphotovideo
EOF
