/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a log file line by line in the given character set. readLine gives null at the end of
 * what the file holds; the confidence buffer and footer sizes are kept for the callers that set
 * them (a footer that size is left unread at the end of the file).
 */
public class BufferedPeriodicReader {
    private final String fileName;
    private String charset = System.getProperty("file.encoding");
    private int confidenceBufferSize;
    private int fileFooterSize;
    private boolean multiFile;
    private boolean flushingMode;
    private BufferedReader reader;
    private long remaining;

    private String converterCommand;
    private String converterShell;

    public BufferedPeriodicReader(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A reader of a log that a converter command makes: prepare first runs the command (through the
     * shell when one is given, as "shell -c command"), which writes the file to read.
     */
    public BufferedPeriodicReader(String fileName, String converterCommand, String converterShell) {
        this.fileName = fileName;
        this.converterCommand = converterCommand;
        this.converterShell = converterShell;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setConfidenceBufferSize(int size) {
        this.confidenceBufferSize = size;
    }

    public void setFileFooterSize(int size) {
        this.fileFooterSize = size;
    }

    public void setMultiFile(boolean multiFile) {
        this.multiFile = multiFile;
    }

    public void setFlushingMode(boolean flushingMode) {
        this.flushingMode = flushingMode;
    }

    /** Opens the file; fails when it cannot be read. */
    public void prepare() throws IOException {
        if (converterCommand != null && converterCommand.trim().length() > 0 && reader == null)
            convert();
        File file = new File(fileName);
        if (!file.isFile())
            throw new IOException("Log file not found: " + fileName);
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
        remaining = Math.max(0, file.length() - fileFooterSize);
    }

    /** The size of the file in bytes. */
    public long getSize() {
        return new File(fileName).length();
    }

    /** The next line, or null at the end (or when the file was never prepared). */
    public String readLine() throws IOException {
        if (reader == null || remaining <= 0)
            return null;
        String line = reader.readLine();
        if (line != null)
            remaining -= line.getBytes(charset).length + 1;
        return line;
    }

    public void close() throws IOException {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    private void convert() throws IOException {
        ProcessBuilder pb = converterShell != null && converterShell.trim().length() > 0
                ? new ProcessBuilder(new String[] { converterShell.trim(), "-c", converterCommand })
                : new ProcessBuilder(converterCommand.trim().split("\\s+"));
        pb.redirectErrorStream(true);
        pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        try {
            int rc = pb.start().waitFor();
            if (rc != 0)
                throw new IOException("The converter command ended with " + rc + ": " + converterCommand);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("The converter command was interrupted: " + converterCommand);
        }
    }
}
