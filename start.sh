#!/usr/bin/env bash
# Builds PinoyZ and starts it in MicroEmulator's window, with the stand-in for the
# bonus content server (stubs/ContentServer) beside it; the server stops with the window.
# Where there is no display: xvfb-run -a bash start.sh
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
port=${BONUS_PORT:-8642}
java -cp target/classes ContentServer "$port" stubs/content &
server=$!
trap 'kill $server 2>/dev/null' EXIT
trap 'exit 1' INT TERM HUP
# content.example is reached through the stand-in, set as the emulator's HTTP proxy
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
	-cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main --quit PinoyZ
