#!/bin/bash
# The start command: starts the replacement server (stubs/backend) and runs the app under
# Robolectric, choosing that server in SelectServerActivity; prints the screens it reaches.
cd "$(dirname "$0")/.."
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
