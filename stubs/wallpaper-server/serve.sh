#!/usr/bin/env bash
# Stand-in for the wallpaper server (not to be had here): serves this folder's five JSON lists and
# placeholder images on this machine at http://localhost:8765/, the default of VTBUrl.
cd "$(dirname "$0")" && exec python3 -m http.server 8765 --bind 127.0.0.1
