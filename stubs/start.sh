#!/usr/bin/env bash
# Starts the stand-ins in the background (one java process each) and waits until they answer.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run

# The REST API stand-in (RestApi.java) on port 18080, serving the records in data/rest.
java RestApi.java 18080 data/rest > run/rest-api.log 2>&1 &
echo $! > run/rest-api.pid
for _ in $(seq 1 150); do
  (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null && break
  sleep 0.2
done
(exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null || { echo "REST API stand-in did not start: see stubs/run/rest-api.log" >&2; exit 1; }

# The update-check stand-in (UpdateCheck.java) on port 18081, with the versions in data/update-versions.properties.
java UpdateCheck.java 18081 data/update-versions.properties > run/update-check.log 2>&1 &
echo $! > run/update-check.pid
for _ in $(seq 1 150); do
  (exec 3<>/dev/tcp/127.0.0.1/18081) 2>/dev/null && break
  sleep 0.2
done
(exec 3<>/dev/tcp/127.0.0.1/18081) 2>/dev/null || { echo "Update-check stand-in did not start: see stubs/run/update-check.log" >&2; exit 1; }
