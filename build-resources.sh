#!/usr/bin/env bash
# Build steps Maven has no plugin for, run by exec-maven-plugin.
#   main: aapt makes R and the resources apk that Robolectric reads, and the support library's
#         classes are unpacked where javac looks.
#   test: the AARs that Robolectric brings are unpacked where surefire looks.
set -euo pipefail
cd "$(dirname "$0")"

unpack() { # unpack AARS_DIR DEST: puts each AAR's classes.jar contents into DEST
	mkdir -p "$2"
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		local tmp
		tmp=$(mktemp -d)
		(cd "$tmp" && jar xf "$OLDPWD/$aar" classes.jar)
		[ -f "$tmp/classes.jar" ] && (cd "$2" && jar xf "$tmp/classes.jar")
		rm -rf "$tmp"
	done
}

case "$1" in
main)
	mkdir -p target/generated-sources/r target/test-config/com/android/tools
	aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
		-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
		-J target/generated-sources/r -F target/resources.ap_
	unpack target/aar/main target/classes
	cat > target/test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=melrera.wordtoeic
EOF
	;;
test)
	unpack target/aar/test target/test-classes
	;;
esac
