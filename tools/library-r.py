#!/usr/bin/env python3
"""Writes one R.java per library package: the symbols of that library's R.txt with the ids aapt gave the merged
resources (what the Android Gradle plugin does for each AAR). Usage: library-r.py merged-R.txt unpacked-dir out pkg"""
import os, re, sys

merged_txt, unpacked, out, app_pkg = sys.argv[1:5]
merged = {}
for line in open(merged_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    merged[(typ, name)] = (kind, value)

packages = {}
for lib in sorted(os.listdir(unpacked)):
    rtxt, manifest = os.path.join(unpacked, lib, 'R.txt'), os.path.join(unpacked, lib, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(manifest)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if pkg == app_pkg:
        continue
    symbols = packages.setdefault(pkg, {})
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            symbols.setdefault(parts[1], set()).add(parts[2])

for pkg, symbols in packages.items():
    if not symbols:
        continue
    lines = [f'package {pkg};\n\npublic final class R {{']
    for typ in sorted(symbols):
        lines.append(f'    public static final class {typ} {{')
        for name in sorted(symbols[typ]):
            kind, value = merged[(typ, name)]
            lines.append(f'        public static final {kind} {name} = {value.strip()};')
        lines.append('    }')
    lines.append('}\n')
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines))
