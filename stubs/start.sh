#!/usr/bin/env bash
# Starts the stand-ins in the background (one java process each) and waits until they answer.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run
