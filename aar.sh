#!/bin/bash
# Unpacks the AARs that Maven lists in target/aars.txt into target/classes and makes R with aapt.
set -e
cd target
res=() packages=()
for aar in $(tr : ' ' < aars.txt); do
    dir=aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads an id only in its long form
        find "$dir/res" -path '*/values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$dir/res")
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -d classes $(find r -name R.java)
