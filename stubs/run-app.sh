#!/bin/sh
# Starts the app under Robolectric (its host here) against stubs/StubServer.java, the stand-in for
# its feed and update servers on 127.0.0.1: the runner com.norvino.tv.AppStart points the settings
# feed_url/update_url at it, starts SplashActivity, and prints what the main screen then holds.
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
java stubs/StubServer.java > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do grep -q '^http' target/stub-server.log && break; sleep 0.2; done
url=$(head -n 1 target/stub-server.log)
echo "Stub server: $url"
mvn -q test -Dtest=AppStart -Dstub.url="$url" "$@"
