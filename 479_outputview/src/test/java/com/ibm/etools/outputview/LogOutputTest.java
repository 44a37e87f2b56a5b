/*
 * Checks that LogOutput.start sends what is printed to System.out and System.err into the named
 * file, and that LogOutput.stop puts the original console streams back.
 */
package com.ibm.etools.outputview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class LogOutputTest {

    @Test
    public void copiesStdoutAndStderrToLogFileAndRestoresStreams() throws Exception {
        File log = File.createTempFile("logoutput", ".log");
        log.deleteOnExit();
        // The original streams are kept so that assertSame can prove stop restored these exact
        // objects.
        PrintStream out = System.out;
        PrintStream err = System.err;

        LogOutput.start(log.getPath());
        try {
            System.out.print("to-out;");
            System.err.print("to-err;");
            System.out.flush();
            System.err.flush();
        } finally {
            // Stopping in finally restores the console even when a print throws, so later tests
            // are not left writing into the file.
            LogOutput.stop();
        }

        assertSame(out, System.out);
        assertSame(err, System.err);
        // Both writes land in print order with nothing between them, and the file is read back as
        // UTF-8.
        assertEquals("to-out;to-err;",
                new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }
}
