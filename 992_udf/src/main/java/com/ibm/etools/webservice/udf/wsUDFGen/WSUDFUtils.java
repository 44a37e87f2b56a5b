package com.ibm.etools.webservice.udf.wsUDFGen;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Utility class controling output of messages.
 */
public class WSUDFUtils
{
    private static boolean verbose = false;
    private static PrintWriter writer = null;

    /**
     * Sets verbose mode. Messages are printed only when verbose mode is
     * <code>true</code>; nothing is printed for <code>false</code>.
     */
    public static void setVerbose(boolean flag)
    {
        verbose = flag;
    }

    /**
     * Attaches output stream to PrintWriter object.
     *
     * @param sink an output stream which serves as a data sink for all messages
     * to be printed.
     */
    public static void setWriter(OutputStream sink)
    {
        // Closing the old writer first also closes its underlying stream or file.
        if (writer != null)
            closeWriter();
        writer = new PrintWriter(sink);
    }

    /**
     * Opens a file and attaches it stream to PrintWriter object.
     *
     * @param fileName name of a file which serves as a data sink for all messages
     * to be printed.
     */
    public static void setWriter(String fileName) throws IOException
    {
        if (writer != null)
            closeWriter();
        // FileWriter truncates an existing file; on IOException the old writer is already closed
        // and writer stays null.
        writer = new PrintWriter(new FileWriter(fileName));
    }

    /**
     * Flushes internal PrintWriter and closes a data sink, if any.
     */
    public static void closeWriter()
    {
        // Safe to call twice; the null check makes the second call do nothing.
        if (writer != null)
        {
            writer.close();
            writer = null;
        }
    }

    /**
     * Prints out a text messages followed by a new line character.
     */
    public static void outln(String outStr)
    {
        // Both verbose and a writer are needed; otherwise the message is dropped silently.
        if (verbose && writer != null)
        {
            writer.println(outStr);
            // Flushing after each message makes output visible at once, even if the writer is
            // never closed.
            writer.flush();
        }
    }

    /**
     * Prints out a text messages without any trailing characters.
     */
    public static void out(String outStr)
    {
        if (verbose && writer != null)
        {
            writer.print(outStr);
            writer.flush();
        }
    }

}
