#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin does: puts each AAR's classes on the class path,
# compiles the app's and the libraries' resources with Debian's aapt into R.java and a resources
# apk, and tells Robolectric where the manifest and that apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.eldetix.selvolor
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# Unpacks each AAR of $1 and adds its classes (and libs) to the class folder $2; prints res folders.
unpack() {
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        [ -d "$d/res" ] && echo "$d"
    done
    return 0
}
libs=$(unpack $T/aars $T/classes)
unpack $T/test-aars $T/test-classes > /dev/null

# aapt reads some AAR resources only as older tools wrote them.
res_args=(-S src/main/res)
for d in $libs; do
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
        s/<id name=/<item type="id" name=/g;
        s/<attr format="[^"]*" name="android:/<attr name="android:/g;
        s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
        s/\s*android:lStar="[^"]*"//g'
    res_args+=(-S "$d/res")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${res_args[@]}" "${assets[@]}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_

# Library classes read their own R (e.g. androidx.core.R$id): each extends the app's R, whose
# fields the JVM then finds through the superclass.
r=$T/generated-sources/r/${APP//.//}/R.java
perl -pi -e 's/public final class R/public class R/; s/public static final class (\w+)/public static class $1/' "$r"
types=$(grep -oP 'public static class \K\w+' "$r")
for d in $libs; do
    pkg=$(grep -oP 'package="\K[^"]+' "$d/AndroidManifest.xml")
    [ "$pkg" = "$APP" ] && continue
    f=$T/generated-sources/r/${pkg//.//}/R.java
    mkdir -p "$(dirname "$f")"
    {
        echo "package $pkg;"
        echo "public class R extends $APP.R {"
        for t in $types; do echo "    public static class $t extends $APP.R.$t {}"; done
        echo "}"
    } > "$f"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=$APP
EOF
