// Stands for the IR library's pattern kind (AndroidInfraRed, com.obd.infrared, not served): how
// the timings of an IrPattern are given. Written from the old IR screens' calls only.
package com.obd.infrared.patterns;

public enum PatternType {
    /** Timings counted in periods of the carrier; PatternEncoder turns them into microseconds. */
    Cycles
}
