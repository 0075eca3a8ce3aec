#!/usr/bin/env bash
# ./run.sh test   installs what the build needs, builds and runs the tests
# ./run.sh start  installs what the build needs, builds, and starts the app (see README.md)
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi

case "${1:-test}" in
  test) mvn -B test ;;
  start)
    mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
    cat app/target/start/screens.txt
    echo "screenshots: app/target/start/*.png" ;;
  *) echo "usage: ./run.sh test|start" >&2; exit 2 ;;
esac
