"""Writes an R class for each library package, holding the symbols of that library's R.txt with
the values the app's link gave them (0 where the app's R lacks one)."""
import os, re, sys

app_txt, aar_dir, out_dir = sys.argv[1:4]


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


app = read_symbols(app_txt)
done = set()
for lib in sorted(os.listdir(aar_dir)):
    r_txt = os.path.join(aar_dir, lib, 'R.txt')
    manifest = os.path.join(aar_dir, lib, 'AndroidManifest.xml')
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in done or package == 'com.lorrivel.lovistgame':
        continue
    done.add(package)
    by_type = {}
    for (kind, name), (jtype, value) in read_symbols(r_txt).items():
        jtype, value = app.get((kind, name), (jtype, '{ }' if jtype == 'int[]' else '0'))
        by_type.setdefault(kind, []).append((jtype, name, value.replace('{', '').replace('}', '')
                                              if jtype == 'int[]' else value))
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append(f'  public static final class {kind} {{')
        for jtype, name, value in sorted(by_type[kind], key=lambda e: e[1]):
            value = '{' + value + '}' if jtype == 'int[]' else value
            lines.append(f'    public static final {jtype} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
