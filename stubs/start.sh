#!/bin/sh
# Starts the stand-in server in run/ with the built plugin (and GameAPI, unless --without-gameapi); actions come from standard input.
set -e
cd "$(dirname "$0")/.."
mkdir -p run/plugins
cp plugin/target/1vs1.jar run/plugins/
if [ "$1" = "--without-gameapi" ]; then rm -f run/plugins/GameAPI.jar; else cp stubs/gameapi/target/GameAPI.jar run/plugins/; fi
cd run && exec java -jar ../stubs/server/target/server.jar
