#!/usr/bin/env bash
# Starts the app in Robolectric, its host: the launcher activity and each one it starts, with a PNG of each screen
# in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
mvn -B -q test -Pstart
