#!/bin/bash
# Starts the app under Robolectric with the stand-ins up: bash start.sh [COMMAND ...]
# (commands such as "tap id_tab_me"; with none, they are read from standard input).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" com.ixderex.start.Launch "$@"
