#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts
# their classes on the class paths, and has aapt make every R class and the resource apk
# (target/resources.ap_) that Robolectric loads.
set -e
cd target
res=() packages=()
for aar in aar/*.aar aar-test/*.aar; do
    dir=unpacked/$(basename "$aar" .aar)
    classes=$PWD/classes; [[ $aar == aar-test/* ]] && classes=$PWD/test-classes
    mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "../../$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$OLDPWD/$jar")
    done
    [[ $aar == aar-test/* ]] && continue
    if [ -d "$dir/res" ]; then
        # aapt v1 takes neither the <id name/> shorthand nor android:lStar (newer than its framework).
        find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item name="\1" type="id"\/>/g' \
            -e 's/"android:lStar"\/>/"android_lStar" format="float"\/>/' {} +
        res+=(-S "$dir/res")
    fi
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -m -J generated-sources/r \
    --extra-packages "$extra" -F resources.ap_
