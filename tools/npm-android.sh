#!/usr/bin/env bash
# package.json's npm packages for the Maven build: only their android/ folders (React Native's AAR as
# a Maven repository, the add-ons' Java sources), unpacked from `npm pack`; a full `npm install`
# brings 750 packages. Runs again only when package.json changes.
set -euo pipefail
cd "$(dirname "$0")/.."
cmp -s package.json node_modules/.package.json && exit 0
rm -rf node_modules && mkdir -p node_modules/.pack
for spec in $(node -p 'Object.entries(require("./package.json").dependencies).map(d => d.join("@")).join(" ")'); do
  name=${spec%@*}
  mkdir -p "node_modules/$name"
  tar -xzf "node_modules/.pack/$(cd node_modules/.pack && npm pack -q "$spec")" -C "node_modules/$name" --strip-components=1 package/package.json package/android
done
rm -rf node_modules/.pack
cp package.json node_modules/.package.json
