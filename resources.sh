#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class
# paths, pins every resource src/main/res defines to its id in the committed R.java, packages
# the app's and the AARs' resources with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
res=$base/src/main/res
manifest=$base/src/main/AndroidManifest.xml
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/res-public/values"

dirs=()
packages=()
for file in "$aars"/*.aar; do
    name=$(basename "$file" .aar)
    aar=$aars/$name/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    case $name in
        monitor|espresso-idling-resource) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$aar"res ]; then
        # aapt1 reads <item type="id" name="x"/>, not the <id name="x"/> the AARs write
        find "$aar"res -path '*/values*/*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        dirs+=(-S "${aar%/}/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done

# public.xml from R.java: each resource defined here keeps the number the code was built with
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    type=
    while read -r line; do
        if [[ $line =~ class\ ([a-z]+)\ \{ ]]; then
            type=${BASH_REMATCH[1]}
        elif [[ $line =~ int\ ([A-Za-z0-9_]+)\ =\ ([0-9]+)\; ]]; then
            name=${BASH_REMATCH[1]}
            id=$(printf '0x%08x' "${BASH_REMATCH[2]}")
            case $type in
                id) echo "    <item type=\"id\" name=\"$name\"/>" ;;
                color | string) grep -qs "<$type name=\"$name\"" "$res"/values/*.xml || continue ;;
                style)
                    dotted=${name//_/.}
                    if grep -qs "<style name=\"$dotted\"" "$res"/values/*.xml; then name=$dotted
                    else grep -qs "<style name=\"$name\"" "$res"/values/*.xml || continue; fi ;;
                *) compgen -G "$res/$type*/$name.*" > /dev/null || continue ;;
            esac
            echo "    <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
        fi
    done < "$base/src/main/java/com/quarolix/playvipmember/R.java"
    echo '</resources>'
} > "$target/res-public/values/public.xml"

aapt package -f -m --auto-add-overlay \
    -M "$manifest" -S "$target/res-public" -S "$res" "${dirs[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the committed R.java is the app's R
rm "$target/generated-sources/r/com/quarolix/playvipmember/R.java"

mkdir -p "$target/resources-test/com/android/tools"
cat > "$target/resources-test/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.quarolix.playvipmember
EOF
