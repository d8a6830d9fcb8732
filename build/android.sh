#!/usr/bin/env bash
# Fetches the androidx libraries of build/android-deps.txt flat (their POMs can't be resolved by
# Maven), unpacks their classes onto the class path, links the app's and the AARs' resources with
# aapt into target/app.apk and R classes, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r"

if [ ! -f "$T/deps/.done" ]; then
    {
        echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
        while read -r gav type _; do
            IFS=: read -r g a v <<< "$gav"
            [ "$type" = aar ] || type=jar
            echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type>"
            echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        done < build/android-deps.txt
        echo '</dependencies></project>'
    } > "$T/deps-pom.xml"
    mvn -B -q -f "$T/deps-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
        -DoutputDirectory="$T/deps"
    touch "$T/deps/.done"
fi

if [ ! -f "$T/aar/.done" ]; then
    while read -r gav type scope; do
        IFS=: read -r g a v <<< "$gav"
        dest=$T/classes
        [ "$type" = test ] || [ "$scope" = test ] && dest=$T/test-classes
        if [ "$type" = aar ]; then
            d=$T/aar/$g.$a
            unzip -qo "$T/deps/$a-$v.aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
            done
            [ "$scope" = test ] && rm -rf "$d"
        else
            unzip -qo "$T/deps/$a-$v.jar" -d "$dest"
        fi
    done < build/android-deps.txt
    touch "$T/aar/.done"
fi

res=() pkgs=()
for d in "$T"/aar/*/; do
    [ -d "$d/res" ] || continue
    find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' -e 's#android:lStar="[^"]*"##g' {} +
    res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -F "$T/app.apk" -J "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=com.meltarix.portal.android.mail.login
PROPS
