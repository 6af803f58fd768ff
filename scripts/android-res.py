#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources, or by hand).

Needs the AARs that maven-dependency-plugin copied in `initialize` (target/aar/main: compile and
runtime scope, target/aar/all: with test scope) and target/aar/android-link.jar.

1. unpacks each AAR (target/aar/x/NAME); the classes of main AARs go into target/classes, those of
   test-only AARs into target/test-classes; target/classpath.txt lists the compile class path;
2. compiles every AAR's res/ and src/main/res with aapt2 (material's <macro>s inlined first: this
   aapt2 can't compile them) and links them with the app's manifest against android-link.jar;
3. writes com.norvino.tv.R and one R per library package (its own symbols, final ids) into
   target/generated-sources/r;
4. writes com/android/tools/test_config.properties, with which Robolectric finds the resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
X = os.path.join(AAR, "x")
RES = os.path.join(T, "res")
GEN = os.path.join(T, "generated-sources", "r")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.norvino.tv"
AAPT2 = os.environ.get("AAPT2", "aapt2")

# link order: later overlays win; the app comes last
LATE = ["appcompat-resources", "appcompat", "constraintlayout", "recyclerview", "material",
        "media3-ui", "mediarouter", "play-services-base", "play-services-cast-framework"]


def stem(aar_file):
    return aar_file[:-len(".aar")]


def artifact(name):
    return re.sub(r"-\d[\w.\-]*$", "", name)


def run(cmd):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout)
        sys.exit("failed (exit %d): %s" % (p.returncode, " ".join(cmd)))
    return p.stdout


def unpack_aars():
    main = sorted(stem(f) for f in os.listdir(os.path.join(AAR, "main")) if f.endswith(".aar"))
    every = sorted(stem(f) for f in os.listdir(os.path.join(AAR, "all")) if f.endswith(".aar"))
    for name in every:
        src = os.path.join(AAR, "all", name + ".aar")
        dst = os.path.join(X, name)
        if not os.path.isdir(dst) or os.path.getmtime(src) > os.path.getmtime(dst):
            shutil.rmtree(dst, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dst)
    return main, [n for n in every if n not in main]


def jars_of(name):
    d = os.path.join(X, name)
    jars = [os.path.join(d, "classes.jar")] if os.path.exists(os.path.join(d, "classes.jar")) else []
    libs = os.path.join(d, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    return jars


def unpack_classes(names, out):
    stamp = os.path.join(out, ".aar-classes")
    want = "\n".join(names)
    if os.path.exists(stamp) and open(stamp).read() == want:
        return
    os.makedirs(out, exist_ok=True)
    for name in names:
        for jar in jars_of(name):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.endswith(".class") or (
                            not info.is_dir() and (not info.filename.startswith("META-INF/")
                                                or info.filename.startswith("META-INF/services/"))):
                        z.extract(info, out)
    with open(stamp, "w") as f:
        f.write(want)


def write_classpath(main):
    jars = open(os.path.join(AAR, "jars-classpath.txt")).read().strip().split(os.pathsep)
    for name in main:
        jars += jars_of(name)
    with open(os.path.join(T, "classpath.txt"), "w") as f:
        f.write(os.pathsep.join(j for j in jars if j))


def needs_rewrite(res_dir):
    for root, _, files in os.walk(res_dir):
        for fn in files:
            if fn.endswith(".xml"):
                text = open(os.path.join(root, fn), encoding="utf-8").read()
                if "<macro " in text or "@android:drawable/" in text:
                    return True
    return False


# This aapt2 crashes (SIGSEGV) on any @android:drawable/ reference looked up in the android-all 14
# table; the libraries hold one (androidx.media's notification cancel button icon): dropped.
FRAMEWORK_DRAWABLE = re.compile(r'\s+[\w:]+="@android:drawable/[\w.]+"')


def inline_macros(res_dir, out_dir):
    """Copy res_dir to out_dir with each @macro/NAME replaced by the macro's text, <macro>s dropped,
    and attributes that name a framework drawable dropped."""
    macros = {}
    pat = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
    for root, _, files in os.walk(res_dir):
        for fn in files:
            if fn.endswith(".xml"):
                for m in pat.finditer(open(os.path.join(root, fn), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    ref = re.compile(r"@macro/([A-Za-z0-9_.]+)")

    def expand(text):
        for _ in range(10):
            new = ref.sub(lambda m: macros[m.group(1)], text)
            if new == text:
                break
            text = new
        return text

    shutil.rmtree(out_dir, ignore_errors=True)
    for root, _, files in os.walk(res_dir):
        rel = os.path.relpath(root, res_dir)
        os.makedirs(os.path.join(out_dir, rel), exist_ok=True)
        for fn in files:
            src = os.path.join(root, fn)
            dst = os.path.join(out_dir, rel, fn)
            if fn.endswith(".xml"):
                text = open(src, encoding="utf-8").read()
                if "macro" in text:
                    text = expand(re.sub(r"[ \t]*<macro name=\"[^\"]+\">.*?</macro>\n?", "", text, flags=re.S))
                if "@android:drawable/" in text:
                    text = FRAMEWORK_DRAWABLE.sub("", text)
                with open(dst, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(src, dst)
    return len(macros)


def compile_libs(main):
    os.makedirs(os.path.join(RES, "compiled"), exist_ok=True)
    zips = []
    for name in main:
        res = os.path.join(X, name, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(RES, "compiled", name + ".zip")
        if not os.path.exists(out) or os.path.getmtime(out) < max(os.path.getmtime(os.path.join(X, name)),
                                                                  os.path.getmtime(__file__)):
            if needs_rewrite(res):
                inlined = os.path.join(RES, "inlined", name)
                inline_macros(res, inlined)
                res = inlined
            run([AAPT2, "compile", "--dir", res, "-o", out])
        zips.append((name, out))

    def rank(item):
        a = artifact(item[0])
        return (LATE.index(a) + 1 if a in LATE else 0, item[0])
    return [z for _, z in sorted(zips, key=rank)]


def merge_assets(main):
    out = os.path.join(RES, "assets")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for d in [os.path.join(X, n, "assets") for n in main] + [APP_ASSETS]:
        if os.path.isdir(d):
            shutil.copytree(d, out, dirs_exist_ok=True)
    return out


def link(lib_zips, assets):
    app_zip = os.path.join(RES, "compiled", "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    inputs = list(lib_zips)
    if os.path.isdir(APP_RES) and any(os.scandir(APP_RES)):
        run([AAPT2, "compile", "--dir", APP_RES, "-o", app_zip])
        inputs.append(app_zip)
    java = os.path.join(RES, "java")
    shutil.rmtree(java, ignore_errors=True)
    os.makedirs(java)
    apk = os.path.join(RES, "app.apk")
    cmd = [AAPT2, "link", "-o", apk, "-I", os.path.join(AAR, "android-link.jar"),
           "--manifest", MANIFEST, "--auto-add-overlay", "--no-version-vectors",
           "-A", assets, "--java", java, "--output-text-symbols", os.path.join(RES, "R.txt"),
           inputs[0]]
    for z in inputs[1:]:
        cmd += ["-R", z]
    run(cmd)
    return apk, java


def read_symbols(path):
    """R.txt -> {(type, name): (javatype, value)} in file order."""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def write_r(package, symbols, final):
    by_type = {}
    for (typ, name), (jtype, _) in symbols.items():
        value = final.get((typ, name))
        if value is None or value[0] != jtype:
            value = (jtype, "{ }" if jtype == "int[]" else "0")
        by_type.setdefault(typ, []).append((name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name, (jtype, value) in by_type[typ]:
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def write_r_classes(main, java):
    shutil.rmtree(GEN, ignore_errors=True)
    shutil.copytree(java, GEN)
    final = read_symbols(os.path.join(RES, "R.txt"))
    per_package = {}
    for name in main:
        rtxt = os.path.join(X, name, "R.txt")
        pkg = manifest_package(os.path.join(X, name, "AndroidManifest.xml"))
        if pkg and pkg != APP_PACKAGE and os.path.exists(rtxt) and os.path.getsize(rtxt):
            per_package.setdefault(pkg, {}).update(read_symbols(rtxt))
    for pkg, symbols in per_package.items():
        write_r(pkg, symbols, final)
    return len(per_package)


def write_test_config(apk, assets):
    d = os.path.join(T, "classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    if not os.path.isdir(os.path.join(AAR, "all")):
        sys.exit("run `mvn initialize` first: it copies the AARs into target/aar")
    os.makedirs(os.path.join(T, "tmp"), exist_ok=True)  # java.io.tmpdir of the tests (surefire argLine)
    main_aars, test_aars = unpack_aars()
    unpack_classes(main_aars, os.path.join(T, "classes"))
    unpack_classes(test_aars, os.path.join(T, "test-classes"))
    write_classpath(main_aars)
    lib_zips = compile_libs(main_aars)
    assets = merge_assets(main_aars)
    apk, java = link(lib_zips, assets)
    n = write_r_classes(main_aars, java)
    write_test_config(apk, assets)
    print("android-res: %d AARs, %d library R classes, %s" % (len(main_aars), n, apk))


if __name__ == "__main__":
    main()
