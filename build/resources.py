#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}; its classes.jar and libs/*.jar
   are exploded into target/classes (test-only AARs into target/test-classes).
2. Rewrites the few AAR values that Debian's aapt 1 rejects.
3. Runs `aapt package` over src/main/res and every AAR's res/, giving target/resources.ap_ and R.txt.
4. Writes an R class per AAR package with the names of its own R.txt and the ids of the merged table.
5. Fails when the committed net.fenrolia.surveyapp.R and the compiled table disagree on an id.
6. Writes the test_config.properties that Robolectric reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "net.fenrolia.surveyapp"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
COMMITTED_R = os.path.join(ROOT, "src/main/java/net/fenrolia/surveyapp/R.java")


def unpack(aar, dest, classes):
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(dest, name)
    stamp = os.path.join(out, ".unpacked")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    os.makedirs(classes, exist_ok=True)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                        target = os.path.join(classes, entry)
                        if entry.endswith("/"):
                            os.makedirs(target, exist_ok=True)
                        elif not os.path.exists(target):
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with z.open(entry) as src, open(target, "wb") as dst:
                                shutil.copyfileobj(src, dst)
    return out


def fix_res(res):
    """Rewrites what aapt 1 rejects, in place: <id name=""/>, format= on android: attrs, @id used before @+id."""
    if not os.path.isdir(res):
        return
    ids = set()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_declared_ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt as {(type, name): (javatype, value)}."""
    table = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_library_r(package, own, merged, out_dir):
    classes = {}
    for (rtype, name) in own:
        if (rtype, name) in merged:
            classes.setdefault(rtype, []).append((name,) + merged[(rtype, name)])
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype in sorted(classes):
            f.write("    public static final class %s {\n" % rtype)
            for name, jtype, value in sorted(classes[rtype]):
                value = value.replace("{", "{ ").replace("}", " }") if jtype == "int[]" else value
                f.write("        public static final %s %s = %s;\n" % (jtype, name, value))
            f.write("    }\n")
        f.write("}\n")


def check_committed_ids(merged):
    rtype, drift = None, []
    with open(COMMITTED_R, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"public static final class (\w+)", line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r"public static int (\w+) = (0x[0-9a-fA-F]+);", line)
            if m and (rtype, m.group(1)) in merged and int(merged[(rtype, m.group(1))][1], 16) != int(m.group(2), 16):
                drift.append("R.%s.%s: committed %s, compiled %s" % (rtype, m.group(1), m.group(2), merged[(rtype, m.group(1))][1]))
    if drift:
        sys.exit("Committed R ids and the compiled resources disagree:\n  " + "\n  ".join(drift))


def main():
    aar_root = os.path.join(TARGET, "aar")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars/main/*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, "aars/test/*.aar"))) if os.path.basename(a) not in main_names]
    unpacked = [unpack(a, aar_root, os.path.join(TARGET, "classes")) for a in main_aars]
    for a in test_aars:
        unpack(a, aar_root, os.path.join(TARGET, "test-classes"))

    res_dirs = [APP_RES] + [os.path.join(u, "res") for u in unpacked if os.path.isdir(os.path.join(u, "res"))]
    symbols = os.path.join(TARGET, "aapt")
    app_r = os.path.join(TARGET, "aapt-r")
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(app_r, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", app_r, "--output-text-symbols", symbols, "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    merged = read_symbols(os.path.join(symbols, "R.txt"))
    check_committed_ids(merged)

    generated = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(generated, ignore_errors=True)
    for u in unpacked:
        own_txt, manifest = os.path.join(u, "R.txt"), os.path.join(u, "AndroidManifest.xml")
        if os.path.exists(own_txt) and os.path.getsize(own_txt) and os.path.exists(manifest):
            package = package_of(manifest)
            if package != APP_PACKAGE:
                write_library_r(package, read_symbols(own_txt), merged, generated)

    config = os.path.join(TARGET, "generated-test-resources/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" % (apk, MANIFEST, APP_PACKAGE))


if __name__ == "__main__":
    main()
