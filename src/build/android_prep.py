#!/usr/bin/env python3
"""Android build step for Maven (no Gradle, no Android SDK), run by exec-maven-plugin at
generate-sources after maven-dependency-plugin copied every AAR dependency into AARS:
0. copies src/main/java, less the files named in EXCLUDED (one path a line, relative to
   src/main/java: files that do not compile yet), to JAVA_SRC, which the compilers read;
1. unpacks each AAR; extracts its classes.jar (+ libs/*.jar) into CLASSES (target/classes),
   where javac, kotlinc/kapt (see <output> in the pom) and surefire all see them;
2. makes the AARs' res/ (written for aapt2 and a newer framework) linkable by Debian's aapt v1
   against framework-res.apk of API 29;
3. runs aapt: R.java for the app and for each library package whose classes use their R,
   and the resources file (.ap_);
4. writes com/android/tools/test_config.properties for Robolectric's binary resources."""
import glob, os, re, shutil, subprocess, sys, zipfile

aars, work, classes, test_classes, gen, ap_, manifest, res, assets, src, framework, excluded, java_src = sys.argv[1:14]
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'
stats = {'dropped dirs': 0, 'edited files': 0, 'renamed attrs': set()}

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], check=True,
                         capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))

def extract_jar(jar, r_refs):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                    or n.startswith('META-INF/versions/'):
                continue
            data = z.read(n)
            if n.endswith('.class'):
                r_refs.update(m.decode().replace('/', '.') for m in re.findall(rb'([\w/]+)/R\$', data))
            dest = os.path.join(classes, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if n.startswith('META-INF/services/'):          # merge service files
                with open(dest, 'ab') as f:
                    f.write(data + b'\n')
            else:
                with open(dest, 'wb') as f:
                    f.write(data)

def collect_macros(res_dirs):
    # aapt2-only <macro name="x">value</macro>: aapt v1 needs the value inlined at each @macro/x
    macros = {}
    for f in [f for r in res_dirs for f in glob.glob(os.path.join(r, 'values*', '*.xml'))]:
        s = open(f, encoding='utf-8').read()
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
        open(f, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
    return macros

def sanitize(res_dir, fw, macros):
    def keep(m, alt):
        if m.group(1) in fw:
            return m.group(0)
        stats['renamed attrs'].add(m.group(1))
        return alt
    for sub in os.listdir(res_dir):
        v = re.search(r'-v(\d+)(-|$)', sub)
        if v and int(v.group(1)) > 29:              # values-v31 etc.: newer than framework-res
            shutil.rmtree(os.path.join(res_dir, sub))
            stats['dropped dirs'] += 1
            continue
        for f in glob.glob(os.path.join(res_dir, sub, '*.xml')):
            s = o = open(f, encoding='utf-8').read()
            while '@macro/' in s:
                s = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], s)
            if sub.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                s = re.sub(r'<attr (?:format="[^"]*" )?name="(android:\w+)"(?: format="[^"]*")?',
                           r'<attr name="\1"', s)       # aapt v1: no format on a framework attr
                # styleable entry for a framework attr newer than API 29: same R field name
                s = re.sub(r'<attr name="android:(\w+)"\s*/>',
                           lambda m: keep(m, '<attr name="android_%s" format="%s"/>' % (m.group(1), ANY)), s)
                s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: keep(m, ''), s)
            else:
                s = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: keep(m, ''), s)
                s = s.replace('"@id/', '"@+id/')     # aapt2 allows forward references to ids
            if s != o:
                open(f, 'w', encoding='utf-8').write(s)
                stats['edited files'] += 1

def copy_sources():
    skip = {l.strip() for l in open(excluded, encoding='utf-8') if l.strip() and not l.startswith('#')}
    missing = [p for p in skip if not os.path.isfile(os.path.join(src, p))]
    if missing:
        sys.exit('android_prep: %s names files that do not exist:\n  %s' % (excluded, '\n  '.join(sorted(missing))))
    shutil.rmtree(java_src, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in skip:
                os.makedirs(os.path.join(java_src, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(java_src, rel))
    return len(skip)

n_excluded = copy_sources()
fw = framework_attrs()
shutil.rmtree(work, ignore_errors=True)
res_dirs, lib_packages, r_refs = [], [], set()
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    d = os.path.join(work, os.path.basename(aar)[:-4])
    zipfile.ZipFile(aar).extractall(d)
    for jar in glob.glob(os.path.join(d, 'classes.jar')) + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        extract_jar(jar, r_refs)
    if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
        res_dirs.append(os.path.join(d, 'res'))
        lib_packages.append(re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1))
macros = collect_macros(res_dirs)
for r in res_dirs:
    sanitize(r, fw, macros)
# an R class only for library packages whose classes use it, and not where src/ has its own R.java
packages = [p for p in lib_packages
            if p in r_refs and not os.path.exists(os.path.join(src, *p.split('.'), 'R.java'))]

def r_fields(path):
    """{(class, field): int or tuple of ints} of an R.java, hand-kept or written by aapt."""
    text, out, cls = open(path, encoding='utf-8').read(), {}, None
    for m in re.finditer(r'class (\w+)|int\s+(\w+)\s*=\s*(-?\w+)\s*;|int\[\]\s*(\w+)\s*=\s*\{([^}]*)\}', text):
        if m.group(1):
            cls = m.group(1)
        elif m.group(2):
            out[(cls, m.group(2))] = int(m.group(3), 0) & 0xffffffff
        else:
            out[(cls, m.group(4))] = tuple(int(v, 0) & 0xffffffff for v in re.findall(r'-?\w+', m.group(5)))
    return out

def pin_ids(base_cmd, checked_in, pins_dir):
    """aapt v1 has no stable-ids option; <public> in res/values pins ids. Writes pins_dir/values/public.xml:
    every 0x7f id of each checked-in library R.java, plus one entry of every other type, because aapt aborts
    with "First type is not attr!" when type 0x01 holds anything but attr: 0x01 must stay empty or be attr."""
    shutil.rmtree(pins_dir, ignore_errors=True)
    listing = os.path.join(os.path.dirname(pins_dir), 'aapt-unpinned-public.xml')
    subprocess.run(base_cmd + ['-P', listing], check=True)      # pass 1, no -F/-J: 0.2 s
    names = {}                                                   # type -> resource names, aapt order
    for t, n in re.findall(r'<public type="(\w+)" name="([^"]+)"', open(listing).read()):
        names.setdefault(t, []).append(n)
    pins, type_ids, errors = {}, {}, []
    for r_java in checked_in:
        for (cls, field), v in r_fields(r_java).items():
            if cls == 'styleable' or isinstance(v, tuple) or v >> 24 != 0x7f:
                continue                 # styleable arrays/indices follow from the attr ids (aapt sorts by id)
            name = next((n for n in names.get(cls, []) if re.sub(r'\W', '_', n) == field), None)
            if name is None:
                errors.append('%s: no resource %s/%s in the merged res' % (r_java, cls, field))
                continue
            if type_ids.setdefault(cls, v >> 16 & 0xff) != v >> 16 & 0xff:
                errors.append('%s: %s.%s has type id 0x%02x, others 0x%02x' % (r_java, cls, field, v >> 16 & 0xff, type_ids[cls]))
            pins[(cls, name)] = v
    if errors:
        sys.exit('android_prep: cannot pin ids:\n  ' + '\n  '.join(errors))
    if 'attr' not in type_ids and 'attr' in names:
        type_ids['attr'] = 1
        pins[('attr', names['attr'][0])] = 0x7f010000
    free = (i for i in range(2, 0x100) if i not in type_ids.values())
    for t in names:
        if t not in type_ids:
            type_ids[t] = next(free)
            pins[(t, names[t][0])] = 0x7f000000 | type_ids[t] << 16
    os.makedirs(os.path.join(pins_dir, 'values'))
    with open(os.path.join(pins_dir, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(
            '    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v) for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1])))
    return len(pins), ' '.join('%s=0x%02x' % kv for kv in sorted(type_ids.items(), key=lambda kv: kv[1]))

def check_pins(checked_in, app_r):
    """every field of a checked-in R must equal the same field of the R that aapt wrote for the app"""
    got = r_fields(app_r)
    bad = ['%s: %s.%s = %s, aapt: %s' % (r, c, f, v, got.get((c, f))) for r in checked_in
           for (c, f), v in r_fields(r).items() if got.get((c, f)) != v]
    if bad:
        sys.exit('android_prep: checked-in R ids differ from aapt\'s:\n  ' + '\n  '.join(bad))

shutil.rmtree(gen, ignore_errors=True)   # no stale R.java (e.g. of a package that now has a checked-in R)
os.makedirs(gen, exist_ok=True)
checked_in = [os.path.join(src, *p.split('.'), 'R.java') for p in lib_packages
              if os.path.exists(os.path.join(src, *p.split('.'), 'R.java'))]
base = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework] + \
       [a for r in [res] + res_dirs for a in ('-S', r)]
pinned = ''
if checked_in:
    pins_dir = os.path.join(work, '..', 'aapt-pins')
    n, types = pin_ids(base, checked_in, pins_dir)
    base += ['-S', pins_dir]                 # last: it only holds <public>, precedence is unchanged
    pinned = ', %d ids pinned (types %s)' % (n, types)
cmd = base + ['-J', gen, '-F', ap_]
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
subprocess.run(cmd, check=True)

app_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
if checked_in:
    check_pins(checked_in, os.path.join(gen, *app_pkg.split('.'), 'R.java'))
os.makedirs(os.path.join(test_classes, 'com', 'android', 'tools'), exist_ok=True)
with open(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
            % (os.path.abspath(ap_), os.path.abspath(manifest), app_pkg))
print('android_prep: %d source files left out;' % n_excluded)
print('android_prep: %d AARs, %d res dirs (%d -v30+ dirs dropped, %d files edited, attrs newer than '
      'API 29: %s), R for %s + %s%s' % (len(glob.glob(os.path.join(aars, '*.aar'))), len(res_dirs),
      stats['dropped dirs'], stats['edited files'], ' '.join(sorted(stats['renamed attrs'])) or '-',
      app_pkg, ' '.join(packages), pinned))
