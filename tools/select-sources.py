#!/usr/bin/env python3
"""Copy the sources the build compiles: every file of SRC but those that match a glob of $EXCLUDED.

usage: select-sources.py SRC OUT   (env EXCLUDED: globs relative to SRC, one a line; '*' spans folders too)
OUT is made anew, so a file taken off the list is compiled on the next build.
"""
import fnmatch, os, shutil, sys

src, out = sys.argv[1], sys.argv[2]
globs = [g.strip() for g in os.environ.get('EXCLUDED', '').splitlines() if g.strip() and not g.strip().startswith('#')]
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src).replace(os.sep, '/')
        if any(fnmatch.fnmatchcase(rel, g) for g in globs):
            left += 1
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(path, dest)
        kept += 1
print(f'select-sources: {kept} files in the build, {left} left out (pom.xml build.excluded)')
