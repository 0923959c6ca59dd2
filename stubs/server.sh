# Stand-in for the app's backend server (which can't be had): compiles stubs/backend and runs it in the foreground.
# Usage: bash stubs/server.sh [port]   (default 8090, bound to 127.0.0.1)
set -euo pipefail
root="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
out="$root/target/backend"
mkdir -p "$out"
javac -encoding UTF-8 -source 8 -target 8 -Xlint:-options -d "$out" "$root"/stubs/backend/*.java
exec java -cp "$out" backend.BackendServer "${1:-8090}"
