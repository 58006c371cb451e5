#!/usr/bin/env python3
"""UPS stand-in (not a real device): a pseudo-terminal that answers each Q1 command with one
status line in the Q1 form, from the readings given on the command line.

    python3 stubs/ups.py [--volt 220.0] [--freq 50.0] ...
It prints the terminal's path; give that path to SerialTest.
"""
import argparse, os, tty

p = argparse.ArgumentParser()
p.add_argument("--volt", type=float, default=220.0, help="input voltage")
p.add_argument("--fault-volt", type=float, default=220.0, help="input fault voltage")
p.add_argument("--out-volt", type=float, default=220.0, help="output voltage")
p.add_argument("--load", type=int, default=45, help="output load, percent")
p.add_argument("--freq", type=float, default=50.0, help="input frequency")
p.add_argument("--bat-volt", type=float, default=2.26, help="battery voltage per cell")
p.add_argument("--temp", type=float, default=30.0, help="temperature")
p.add_argument("--status", default="00001000", help="status bits b7..b0")
a = p.parse_args()
line = "(%05.1f %05.1f %05.1f %03d %04.1f %04.2f %04.1f %s\r" % (
    a.volt, a.fault_volt, a.out_volt, a.load, a.freq, a.bat_volt, a.temp, a.status)

master, slave = os.openpty()
tty.setraw(slave)
print(os.ttyname(slave), flush=True)
buf = b""
while True:
    buf += os.read(master, 100)
    while b"\r" in buf:
        cmd, buf = buf.split(b"\r", 1)
        if cmd.strip() == b"Q1":
            os.write(master, line.encode())
