#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): there is no Android Gradle plugin here.
#  1. mirrors src/main/java into target/src-built, leaving out the files the pom lists as not built yet;
#  2. unzips every AAR (copied by maven-dependency-plugin) and puts its classes where every class path sees them;
#  3. compiles the app's res/ with every AAR's res/ with Debian's aapt 1 into R.java and a resources apk;
#  4. writes one R class per library package and the Robolectric test_config.properties.
set -euo pipefail
shopt -s nullglob
base=$1; target=$2; pkg=$3; shift 3
excluded="$*"
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/classes" "$target/test-classes" "$target/src-built" "$target/android" "$target/generated-sources/aapt"
mkdir -p "$target/classes" "$target/test-classes" "$target/android" "$target/generated-sources/aapt" \
         "$target/generated-test-resources/robolectric/com/android/tools"

# 1. sources to build
cp -rs "$base/src/main/java" "$target/src-built"
for f in $excluded; do rm -rf "$target/src-built/$f"; done

# 2. AARs
resdirs=()
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/unpacked/$scope/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      # aapt 1 fix-ups, on the unpacked copy
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" 
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' || true; done
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  done
done
# 3. app resources, with the aapt 1 fix-ups
res=$target/android/res
if [ -d "$base/src/main/res" ]; then cp -r "$base/src/main/res" "$res"; else mkdir -p "$res"; fi
if [ -d "$res/navigation" ]; then
  mkdir -p "$res/xml"
  for n in "$res"/navigation/*.xml; do mv "$n" "$res/xml/"; done
  rm -rf "$res/navigation"
fi
find "$res" -name '*.xml' -exec sed -i -e 's#@navigation/#@xml/#g' {} +
find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$res" "${resdirs[@]}" "${assets[@]}" \
  -J "$target/generated-sources/aapt" --output-text-symbols "$target/android" \
  -F "$target/android/resources.ap_"

# 4. R.navigation (graphs were compiled as xml), library R classes, Robolectric config
appr=$target/generated-sources/aapt/${pkg//.//}/R.java
python3 "$base/tools/library-r.py" "$target/android/R.txt" "$target/aar/unpacked/main" "$target/generated-sources/aapt" "$pkg"
if [ -d "$base/src/main/res/navigation" ]; then
  nav=$(for n in "$base"/src/main/res/navigation/*.xml; do b=$(basename "$n" .xml)
        awk -v b="$b" '$2 == "xml" && $3 == b { print "public static final int " b "=" $4 ";" }' "$target/android/R.txt"; done)
  python3 - "$appr" "$nav" <<'PY'
import sys
path, fields = sys.argv[1], sys.argv[2]
src = open(path).read()
i = src.rstrip().rfind('}')
open(path, 'w').write(src[:i] + '    public static final class navigation {\n' +
    ''.join('        ' + f + '\n' for f in fields.splitlines() if f) + '    }\n' + src[i:])
PY
fi
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=$pkg
PROPS
