#!/usr/bin/env python3
"""Unpacks the copied AARs and links all resources with aapt.

Usage: prepare.py TARGET_DIR APP_MAIN_DIR

- TARGET/jars/<aar>.jar: each AAR's classes.jar (an empty jar where it has none), and
  TARGET/jars/<aar>-<name>.jar for each jar in its libs/.
- TARGET/res/<aar>/: each AAR's res/, less what the API-29 framework that Debian's aapt links
  against can't hold (qualifiers above v29, attributes it doesn't know).
- TARGET/generated-sources/r: R.java for the app's package and every library package with resources.
- TARGET/resources.ap_ and TARGET/test-config/com/android/tools/test_config.properties, which
  Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target, app_main = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aar")
jar_dir = os.path.join(target, "jars")
res_root = os.path.join(target, "res")
gen_dir = os.path.join(target, "generated-sources", "r")
for d in (jar_dir, res_root, gen_dir):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


known = framework_attrs()
# Attributes newer than API 29 that library code reads through R.styleable, with their platform ids.
NEWER_ATTRS = {"lStar": 0x0101056b}
dropped = set()  # (styleable, attr) pairs that linking had to leave out
too_new = re.compile(r"-v(3[0-9]|[4-9][0-9])(-|$)")


def dedupe_styleable(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'\s*<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', once, m.group(0), flags=re.S)


def note_dropped(text):
    for block in re.finditer(r'<declare-styleable\s+name="([^"]+)".*?</declare-styleable>', text, re.S):
        for attr in re.findall(r'<attr\s+name="android:([A-Za-z0-9_]+)"', block.group(0)):
            if attr not in known and attr in NEWER_ATTRS:
                dropped.add((block.group(1), attr))


def restore_dropped(path):
    """Puts the dropped platform attributes back into the generated styleable arrays, in id order."""
    text = open(path).read()
    for styleable, attr in sorted(dropped):
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)\}' % styleable, text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new_id = NEWER_ATTRS[attr]
        pos = sum(1 for i in ids if i < new_id)
        ids.insert(pos, new_id)
        text = text[:m.start()] + m.group(1) + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        }" + text[m.end():]

        def shift(c):
            return "%s = %d;" % (c.group(1), int(c.group(2)) + (1 if int(c.group(2)) >= pos else 0))
        text = re.sub(r'(public static final int %s_[A-Za-z0-9_]+) = (\d+);' % styleable, shift, text)
        text = text.replace("public static final int %s_" % styleable,
                            "public static final int %s_android_%s = %d;\n        public static final int %s_" % (styleable, attr, pos, styleable), 1)
    open(path, "w").write(text)


def to_aapt1(text):
    """aapt2 forms in compiled AAR values that aapt1 doesn't read: <id>, <macro>, repeated attrs."""
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, text, flags=re.S)


def strip_unknown(text):
    def unknown(name):
        return name not in known
    text = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text, flags=re.S)
    text = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text


macros = {}
for name in sorted(os.listdir(aar_dir)):
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        for n in z.namelist():
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(n).decode("utf-8"), re.S):
                    macros[m.group(1)] = m.group(2).strip()

packages = []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    base = name[:-4]
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        names = z.namelist()
        jar = os.path.join(jar_dir, base + ".jar")
        if "classes.jar" in names:
            with open(jar, "wb") as f:
                f.write(z.read("classes.jar"))
        else:
            zipfile.ZipFile(jar, "w").close()
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                with open(os.path.join(jar_dir, base + "-" + os.path.basename(n)), "wb") as f:
                    f.write(z.read(n))
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res_files:
            continue
        out = os.path.join(res_root, base)
        for n in res_files:
            folder = n.split("/")[1]
            if too_new.search(folder):
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                note_dropped(data.decode("utf-8"))
                data = to_aapt1(strip_unknown(data.decode("utf-8"))).encode("utf-8")
            path = os.path.join(out, n[len("res/"):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        if os.path.isdir(out) and package not in packages:
            packages.append(package)

apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(app_main, "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
       "-I", FRAMEWORK, "-J", gen_dir, "-F", apk, "--extra-packages", ":".join(packages)]
if os.path.isdir(os.path.join(app_main, "res")):
    cmd += ["-S", os.path.join(app_main, "res")]
for d in sorted(os.listdir(res_root)):
    cmd += ["-S", os.path.join(res_root, d)]
if os.path.isdir(os.path.join(app_main, "assets")):
    cmd += ["-A", os.path.join(app_main, "assets")]
subprocess.run(cmd, check=True)
for folder, _, files in os.walk(gen_dir):
    for f in files:
        if f == "R.java":
            restore_dropped(os.path.join(folder, f))

config = os.path.join(target, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (os.path.abspath(manifest), os.path.abspath(apk), "com.aboutai.startgirl2025"))
