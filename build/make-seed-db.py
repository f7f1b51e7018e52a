#!/usr/bin/env python3
"""Writes src/main/assets/seed.db, the IR catalogue the app's Room database is created from.

Run from the repository root: python3 build/make-seed-db.py
The data is made here, not fetched: brand names are invented, and every code is computed below
(NEC-style frames), so no code matches a real device. The schema is AppDatabase's at version 4,
column for column, so Room's schema check accepts the file; Room adds room_master_table itself.
"""
import json, os, sqlite3

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets', 'seed.db')

SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `Brand` (`id` INTEGER NOT NULL, `title` TEXT, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `categoryTitle` TEXT, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `BrandRemotes` (`id` INTEGER NOT NULL, `remoteCount` INTEGER NOT NULL, `remoteArray` TEXT, `categoryTitle` TEXT, `brandTitle` TEXT, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `WifiRemotesTable` (`name` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`name`))",
    "CREATE TABLE IF NOT EXISTS `track_events` (`event` TEXT NOT NULL, `eventType` TEXT NOT NULL, `wasWifiEnabled` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
    "CREATE INDEX IF NOT EXISTS `index_track_events_timeMillis` ON `track_events` (`timeMillis`)",
]
VERSION = 4

CARRIER = 38000


def us_to_cycles(us):
    return round(us * CARRIER / 1_000_000)


def nec_us(address, command):
    """An NEC frame as on/off durations in microseconds: leader, 32 bits LSB first, stop mark."""
    durations = [9000, 4500]
    for byte in (address, address ^ 0xFF, command, command ^ 0xFF):
        for bit in range(8):
            durations += [560, 1690 if (byte >> bit) & 1 else 560]
    return durations + [560]


def cycles_code(address, command):
    """The "frequency,cycles..." form the older screens send with PatternType.Cycles."""
    return ','.join(str(v) for v in [CARRIER] + [us_to_cycles(d) for d in nec_us(address, command)])


DIGITS = ['num_%d' % i for i in range(10)]
ARROWS = ['up', 'down', 'left', 'right', 'ok']
PLAYBACK = ['play', 'pause', 'stop', 'rewind', 'fast_forward', 'previous_track', 'next_track']
COLOURS = ['red', 'green', 'yellow', 'blue']
# Keys are RemoteCommand.commandId() names; the older screens use the same keys.
KEYS = {
    'TV': ['power', 'mute', 'vol_up', 'vol_down', 'ch_up', 'ch_down', 'menu', 'guide', 'exit', 'source', 'info',
           'back', 'home'] + ARROWS + DIGITS + COLOURS,
    'Set-top Box': ['power', 'mute', 'vol_up', 'vol_down', 'ch_up', 'ch_down', 'menu', 'guide', 'exit', 'back',
                    'info', 'index'] + ARROWS + DIGITS + COLOURS,
    'DVD Player': ['power', 'eject', 'mute', 'menu', 'vol_up', 'vol_down', 'back'] + ARROWS + PLAYBACK,
    'Projector': ['power', 'menu', 'source', 'mute', 'vol_up', 'vol_down', 'page_up', 'page_down', 'back'] + ARROWS,
    'A/V Reciever': ['power', 'menu', 'source', 'mute', 'vol_up', 'vol_down', 'bass_up', 'bass_down', 'treble_up',
                     'treble_down'] + ARROWS + PLAYBACK,
}
# Set-top boxes also list extra keys: "extra" names them, and each is a key of its own.
STB_EXTRA = ['text', 'subtitle', 'audio']

CATEGORIES = [  # id, title (RemoteCategory.title), image (older drawable name)
    (1, 'TV', 'tv'), (2, 'AC', 'ac'), (3, 'Set-top Box', 'stb'),
    (4, 'DVD Player', 'dvd'), (5, 'Projector', 'projector'), (6, 'A/V Reciever', 'a_c_reciever'),
]
BRANDS = {  # category title -> [(brand, number of remotes)]
    'TV': [('Arvena', 3), ('Belmont', 2), ('Corlan', 1)],
    'AC': [('Frostline', 2), ('Polaris Air', 1)],
    'Set-top Box': [('Skylink', 2), ('Castbox', 1)],
    'DVD Player': [('Discora', 2), ('Vidmax', 1)],
    'Projector': [('Lumora', 2), ('Beamtek', 1)],
    'A/V Reciever': [('Sonoris', 2), ('Audiona', 1)],
}


def ir_code_set(category, address):
    keys = KEYS[category] + (STB_EXTRA if category == 'Set-top Box' else [])
    codes = {key: cycles_code(address, 0x10 + n) for n, key in enumerate(keys)}
    if category == 'Set-top Box':
        codes['extra'] = ','.join(STB_EXTRA)
    return codes


MODES = ['Cool', 'Heat', 'Auto']
FANS = ['Fan Auto', 'Fan Low', 'Fan Medium', 'Fan High']
SWINGS = ['swing auto', 'swing up', 'swing middle', 'swing down']
MIN_TEMP, MAX_TEMP = 18, 30


def ac_state_us(address, power, mode, fan, swing, temp):
    """An AC sends its whole state each time: address, power, mode, fan, swing and temperature."""
    durations = [9000, 4500]
    for byte in (address, power, MODES.index(mode), FANS.index(fan), SWINGS.index(swing), temp):
        for bit in range(8):
            durations += [560, 1690 if (byte >> bit) & 1 else 560]
    return ','.join(str(d) for d in durations + [560])


def ac_code_set(address):
    """The "raw" + "type" format: one raw code (microseconds) per state the AC screens can set."""
    state = dict(mode='Cool', fan='Fan Medium', swing='swing auto', temp=26)
    codes = {'raw': 'true', 'type': 'state', 'min Temp': MIN_TEMP, 'max Temp': MAX_TEMP,
             'Power On': ac_state_us(address, 1, **state), 'Power Off': ac_state_us(address, 0, **state)}
    for mode in MODES:
        codes[mode] = ac_state_us(address, 1, **dict(state, mode=mode))
    for fan in FANS:
        codes[fan] = ac_state_us(address, 1, **dict(state, fan=fan))
    for swing in SWINGS:
        codes[swing] = ac_state_us(address, 1, **dict(state, swing=swing))
    for temp in range(MIN_TEMP, MAX_TEMP + 1):
        codes['Temp %d' % temp] = ac_state_us(address, 1, **dict(state, temp=temp))
    return codes


def main():
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    for sql in SCHEMA:
        db.execute(sql)
    brand_id = 0
    address = 0x20
    for cat_id, title, image in CATEGORIES:
        db.execute('INSERT INTO Category (id, title, image, parentId, level) VALUES (?, ?, ?, ?, ?)',
                   (cat_id, title, image, 0, 0))
        for brand, count in BRANDS[title]:
            brand_id += 1
            db.execute('INSERT INTO Brand (id, title, parentId, level, categoryTitle) VALUES (?, ?, ?, ?, ?)',
                       (brand_id, brand, cat_id, 1, title))
            remotes = []
            for index in range(count):
                address += 1
                codes = ac_code_set(address) if title == 'AC' else ir_code_set(title, address)
                # Each entry is {"<index>": {code set}}, index being its place in the list.
                remotes.append(json.dumps({str(index): codes}, separators=(',', ':')))
            db.execute('INSERT INTO BrandRemotes (id, remoteCount, remoteArray, categoryTitle, brandTitle) '
                       'VALUES (?, ?, ?, ?, ?)', (brand_id, count, json.dumps(remotes), title, brand))
    db.execute('PRAGMA user_version = %d' % VERSION)
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
