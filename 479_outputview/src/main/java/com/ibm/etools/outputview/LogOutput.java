/*
 * Tees standard output and error into a file: start saves the current streams, opens the log, and
 * installs LogOutput wrappers so every byte written reaches both the file and the original stream;
 * stop restores the saved streams and closes the file. Both wrappers share one static log, so
 * output and error interleave in it.
 */
package com.ibm.etools.outputview;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class LogOutput extends PrintStream {
    public static final String copyright = "(c) Copyright Sample Software Ltd 2002.";

    static OutputStream logfile;

    static PrintStream oldStdout;

    static PrintStream oldStderr;

    LogOutput(PrintStream stream) {
        super(stream);
    }

    public static void start(String fileName) throws IOException {
        oldStdout = System.out;
        oldStderr = System.err;
        // Buffered, so the file may lack recent output until stop closes it.
        logfile = new PrintStream(new BufferedOutputStream(new FileOutputStream(fileName)));
        System.setOut(new LogOutput(System.out));
        System.setErr(new LogOutput(System.err));
    }

    public static void stop() {
        System.setOut(oldStdout);
        System.setErr(oldStderr);
        try {
            logfile.close();
        } catch (Exception e) {
            OutputViewPlugin.getPlugin().writeLog(
                    4, 0,
                    "LogOutput:stop.", e); //$NON-NLS-1$
        }
    }

    public void write(int b) {
        try {
            logfile.write(b);
        } catch (Exception e) {
            OutputViewPlugin.getPlugin().writeLog(
                    4, 0,
                    "LogOutput:write.", e); //$NON-NLS-1$
            // Marks this stream as failed, which callers can see through checkError.
            setError();
        }
        // Forwarded to the original stream even when the log write failed, so console output
        // continues.
        super.write(b);
    }

    public void write(byte[] buf, int off, int len) {
        try {
            logfile.write(buf, off, len);
        } catch (Exception e) {
            OutputViewPlugin.getPlugin().writeLog(
                    4, 0,
                    "LogOutput:write.", e);
            setError();
        }
        super.write(buf, off, len);
    }
}
