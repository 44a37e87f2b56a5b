package com.ibm.etools.websphere.tools.servers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class contains the list of all debugging related constants
 */
public class DebugConstants {

    /**
     * Both flags are computed once per run from marker files under a relative path, so the working
     * directory decides whether they are found.
     */
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    /** Flag to output tracing */
    private static boolean traceOn = false;
    private static boolean traceRead = false;
    /** Flag to output a system dump */
    private static boolean dumpOn = false;
    private static boolean dumpRead = false;

    /** Whether to output a system dump; set when the debug.dump file exists */
    public static boolean getDump() {
        FileInputStream fis = null;
        // Only the first call checks the file; a file created or deleted later is not seen.
        if (!dumpRead) {
            try {
                fis = new FileInputStream("com\\ibm\\ivj\\control\\debug.dump");
                // Only existence matters; the file is opened just to test for it and closed at
                // once.
                dumpOn = true;
            } catch (FileNotFoundException fnfe) {
                // If the file is not found, turn the flag off.
                dumpOn = false;
            } finally {
                dumpRead = true;
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        return dumpOn;
    }

    /** Whether to output tracing; set when the debug.trace file exists */
    public static boolean getTrace() {
        FileInputStream fis = null;
        // Cached the same way as getDump, on the first call only.
        if (!traceRead) {
            try {
                fis = new FileInputStream("com\\ibm\\ivj\\control\\debug.trace");
                traceOn = true;
            } catch (FileNotFoundException fnfe) {
                // If the file is not found, turn the flag off.
                traceOn = false;
            } finally {
                traceRead = true;
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        return traceOn;
    }
}
