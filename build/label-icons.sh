#!/usr/bin/env bash
# Remakes the placeholder images of the controls that show only an image: one solid shape with the
# control's word in DejaVu Sans Condensed Bold. "cut" takes the letters out of the shape (the code
# tints these, so the word shows the background in any tint); "ink" writes them in black or white,
# whichever has more contrast with the shape's colour. Needs ImageMagick (Debian's imagemagick).
set -e
cd "$(dirname "$0")/../src/main/res/drawable-nodpi"
font=/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf
im=/usr/bin/convert
t=$(mktemp --suffix=.png); trap 'rm -f "$t"' EXIT
# name  word (| starts a new line)  size  shape (circle, square, round)  colour  cut|ink  [turn: the
# degrees a layout rotates the view by, turned back in the file so the word stands upright]
while read -r name word size shape colour mode turn; do
  [ -z "$name" ] || [ "${name:0:1}" = "#" ] && continue
  w=${size%x*}; h=${size#*x}
  case $shape in
    circle) draw="ellipse $((w / 2)),$((h / 2)) $((w / 2)),$((h / 2)) 0,360"; box=$((w * 88 / 100))x$((h * 32 / 100)) ;;
    square) draw="rectangle 0,0 $((w - 1)),$((h - 1))"; box=$((w - 6))x$((h - 6)) ;;
    *) draw="roundrectangle 0,0 $((w - 1)),$((h - 1)) $((h / 5)),$((h / 5))"; box=$((w - 6))x$((h - 6)) ;;
  esac
  $im -background none -fill black -font $font -gravity center -size $box \
    caption:"${word//|/$'\n'}" -gravity center -extent ${w}x${h} "$t"
  if [ "$mode" = cut ]; then
    $im -size ${w}x${h} xc:none -fill "#$colour" -draw "$draw" \
      "$t" -compose DstOut -composite -strip "$name.png"
  else
    ink=$($im xc:"#$colour" -colorspace RGB -format '%[fx:luminance > 0.179 ? 0 : 1]' info:)
    [ "$ink" = 1 ] && ink=white || ink=black
    $im -size ${w}x${h} xc:none -fill "#$colour" -draw "$draw" \
      \( "$t" -fill $ink -colorize 100 \) -compose Over -composite -strip "$name.png"
  fi
  [ -z "$turn" ] || $im "$name.png" -rotate "-$turn" -strip "$name.png"
done <<'EOF'
ic_back           BACK       48x48 round  6B68FF cut
chevron_left      BACK       48x48 round  565353 cut
ic_shortcut       SHORT|CUT  48x48 round  6B68FF cut
ic_shortcuts      SHORT|CUT  48x48 round  6B68FF cut
ic_power          POWER      48x48 circle B42D2D cut
power             POWER      48x48 circle B42D2D cut
ic_button_power   POWER      48x48 circle B42D2D cut
ic_eject          EJECT      48x48 round  565353 cut
ic_mute           MUTE       48x48 square 565353 cut
ic_menu           MENU       48x48 square 1C1B1C cut
panel             MENU       48x36 square 565353 cut
ic_stop           STOP       48x48 square 565353 cut
stop              STOP       48x48 square 565353 cut
ic_play           PLAY       48x48 round  565353 cut
play              PLAY       48x48 round  565353 cut
ic_pause          PAUSE      48x48 square 565353 cut
pause             PAUSE      48x48 square 565353 cut
ic_previous_track PREV       48x48 round  565353 cut
previous          PREV       48x48 round  565353 cut
ic_rewind         REW        48x48 round  565353 cut
backward          REW        48x48 round  565353 cut
ic_fast_forward   FWD        48x48 round  565353 cut
forward           FWD        48x48 round  565353 cut
ic_next_track     NEXT       48x48 round  565353 cut
next              NEXT       48x48 round  565353 cut
ic_arrow_up       UP         48x48 round  565353 cut
ic_arrow_down     DOWN       48x48 round  565353 cut
ic_arrow_left     LEFT       48x48 round  565353 cut
ic_arrow_right    RIGHT      48x48 round  565353 cut
ic_plus           +          48x48 square 565353 cut
ic_minus          −          48x48 square 565353 cut
ic_extra_commands EXTRA      48x48 round  565353 cut
ic_gamburger      EXTRA      48x36 square 565353 cut
ic_color_buttons  COLOR      48x48 circle D32F2F cut
ic_stick          STICK      48x48 circle 565353 cut
ic_pult           STICK      48x48 circle 5A6470 cut
ic_touchpad       TOUCH      48x48 round  565353 cut
ic_tuch           TOUCH      48x48 square 5A6470 cut
ic_keyboard       KEYS       48x36 square 565353 cut
ic_edit           EDIT       48x48 round  5B59FE cut
b_exit            EXIT       48x48 square 565353 cut
b_toback          BACK       48x48 round  565353 cut
ic_crown_dark     ADS        48x48 round  FFD34D ink
ic_crown_light    ADS        48x48 round  F2B100 ink
ic_question_dark  HELP       40x24 round  BDCBFF ink
ic_question_light HELP       40x24 round  514EF1 ink
old_remove_ad     ADS        48x48 round  FFB300 ink
old_back          BACK       48x48 round  607D8B ink
mirroring_back    BACK       48x48 round  333333 ink
old_plus          ADD        48x48 round  43A047 ink
old_power         POWER      64x64 circle E53935 ink
old_mute          MUTE       56x56 circle 8E24AA ink
old_menu          MENU       56x56 round  5E35B1 ink
old_extra         EXTRA      56x56 round  00897B ink
old_exit          EXIT       56x56 round  546E7A ink
old_index         INDEX      56x56 round  6D4C41 ink
old_temp_up       TEMP|+     64x64 round  FB8C00 ink
old_temp_down     TEMP|−     64x64 round  039BE5 ink 180
EOF
