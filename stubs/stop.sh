#!/usr/bin/env bash
# Stops the stand-ins that start.sh started.
cd "$(dirname "$0")"
for p in run/*.pid; do [ -f "$p" ] && kill "$(cat "$p")" 2>/dev/null; rm -f "$p"; done
exit 0
