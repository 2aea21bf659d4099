#!/usr/bin/env bash
# Starts the app: starts the stand-in server on a free local port, then runs the app in
# Robolectric from its launcher activity (building it if needed), with its settings pointing at
# that server, tapping the given view ids one after another ("back" is the back key).
# Usage: scripts/run-app.sh [view id | back] ...
# GEOIP_URL replaces the geo-IP service's address (for example with one that fails); REFERRER is
# an install referrer for the store to broadcast (utm_source=...&source=...&uid=...).
set -euo pipefail
cd "$(dirname "$0")/.."
portfile=$(mktemp)
java stubs/server/stub/StubServer.java 0 "$portfile" &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$portfile"' EXIT
for _ in $(seq 100); do [ -s "$portfile" ] && break; sleep 0.2; done
base="http://127.0.0.1:$(cat "$portfile")/"
mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false \
    -Dvpn.api.host="$base" -Dvpn.moreapps.url="$base" -Dvpn.ip.url="${base}app/ip/get" \
    -Dvpn.geoip.url="${GEOIP_URL:-${base}geoip}" -Dfirebase.remoteconfig.url="${base}remote_config.json" \
    -Dapp.referrer="${REFERRER:-}" -Dapp.taps="$*"
