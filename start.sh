#!/bin/bash
# Starts the app under Robolectric with the stand-ins up: bash start.sh [COMMAND ...]
# (commands such as "tap id_tab_me"; with none, they are read from standard input).
# The stand-in cutter takes Wi-Fi links on 127.0.0.1 port $CUTTER_PORT (9100 unless set).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath </dev/null
exec java -Dcutter.port="${CUTTER_PORT:-9100}" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.installFakeMediaProvider=false --add-opens java.base/java.io=ALL-UNNAMED -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" com.ixderex.start.Launch "$@"
