#!/usr/bin/env bash
# Called by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aars/.
# 1. unpacks each AAR; puts classes.jar (+ libs/*.jar) contents into target/classes (compile+test classpath)
# 2. makes the AAR res/ digestible for aapt v1 with API-29 framework-res (see notes)
# 3. one aapt run: app res + all library res -> target/resources.ap_ (manifest, resources.arsc, assets) + app R.java,
#    then R.java for every library package that ships an R.txt
set -euo pipefail
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$OLDPWD/$1"); fi; }
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
resdirs=(); libs=()
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  x "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$T/classes"
  done
  # every library that ships a non-empty R.txt reads its own <package>.R at run time
  [ -s "$d/R.txt" ] && libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  [ -d "$d/res" ] || continue
  # drop qualifier dirs for API >= 30 (they use attrs/colors that API-29 framework-res lacks)
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  # aapt2-only syntax -> aapt v1: <macro> (Material 1.9+) expanded inline, <id name=/> -> <item type="id">
  if grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null; then
    sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' "$d/res/values/values.xml" > "$d/macros.sed"
    sed -i '/^ *<macro /d' "$d/res/values/values.xml"
    grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
  fi
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # aapt2 accepts forward @id/ references in layouts; aapt v1 needs @+id/
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  resdirs+=(-S "$d/res")
done
# the one attribute renamed above needs a definition (android:lStar is API 31)
mkdir -p "$T/aar/_compat/res/values"
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$T/aar/_compat/res/values/values.xml"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${resdirs[@]}" -S "$T/aar/_compat/res" "${assets[@]}" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --output-text-symbols "$T"
# R for each library package = the symbols of its R.txt, with the ids aapt just gave them (what AGP does;
# aapt --extra-packages would instead write a full copy of the app R per library: ~2.5 MB x 29, +20 s javac)
for lib in "${libs[@]}"; do
  pkg=${lib%%=*}; out="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k]=v; decl[k]=$1; next }
    { k=$2" "$3; if (!(k in val)) { miss++; next }; if (!($2 in body)) order[++n]=$2
      body[$2]=body[$2] "    public static " decl[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i=1; i<=n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}"
          if (miss) printf "android-res: %s: %d R.txt symbols not in app R (e.g. only in dropped -v30+ dirs)\n", pkg, miss > "/dev/stderr" }' "$T/R.txt" "${lib#*=}" > "$out"
done
