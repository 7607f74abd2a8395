#!/usr/bin/env bash
# One command: install the Debian tools if missing, then build and test with Maven.
#   ./build.sh                 -> mvn -B test (build, then the tests under Robolectric)
#   ./build.sh -o test         -> any mvn arguments instead of 'verify'
#   M2_REPO=/some/dir ./build.sh   -> use another local Maven repository
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v python3 >/dev/null || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  echo "build.sh: installing ${need[*]}"
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
args=(-B)
[ -n "${M2_REPO:-}" ] && args+=("-Dmaven.repo.local=$M2_REPO")
if [ $# -eq 0 ]; then set -- test; fi
exec mvn "${args[@]}" "$@"
