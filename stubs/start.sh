#!/usr/bin/env bash
# Starts the stand-ins in the background (one java process each) and waits until they answer.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run
# The update-check server (port 18081).
java UpdateCheck.java 18081 data/update-versions.properties > run/update.log 2>&1 &
echo $! > run/update.pid
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/18081) 2>/dev/null && break; sleep 0.3; done
