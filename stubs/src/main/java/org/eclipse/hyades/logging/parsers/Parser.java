/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: the base of a log parser. setConfiguration opens the log named by
 * "file_path" (in "charset", or the platform's); the subclass's parseNext turns the lines it reads
 * with readALine into a batch of Common Base Events in messages, returning null when done.
 */
package org.eclipse.hyades.logging.parsers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

public abstract class Parser {
    /** Events in one batch. */
    protected static int MessageArraySize = 50;

    protected static EventFactory eventFactory = EventFactory.eINSTANCE;
    protected CommonBaseEvent[] messages;
    protected int arrayIndex;
    protected int recordCount;
    protected long curLineNumber;
    protected String curLine;
    protected String file_path;
    protected String charset;
    /** This host, as the location of the events' source component, and its format. */
    protected String localHostId;
    protected String localHostIdFormat;
    protected String localHostName;
    protected BufferedReader logFile;
    /** A program run before parsing that turns the log into the file parsed (see setFilename). */
    private String[] converterCommand;
    /** The locale of the log's text (config "file_locale", e.g. "en_US"; else the default). */
    protected Locale fileLocale = Locale.getDefault();
    protected String originLocale = fileLocale.toString();
    /** Where a parser traces what it builds, when one is set. */
    protected TraceLogger logger;

    public interface TraceLogger {
        void trace(Object traced);
    }

    public void setConfiguration(Hashtable config) throws LogParserException {
        file_path = (String) config.get("file_path");
        charset = (String) config.get("charset");
        Object size = config.get("array_size");
        if (size != null) {
            try {
                MessageArraySize = Integer.parseInt(size.toString().trim());
            } catch (NumberFormatException e) {
                throw new LogParserException("Invalid array_size: " + size);
            }
        }
        Object locale = config.get("file_locale");
        if (locale != null) {
            String[] p = locale.toString().split("[_-]");
            fileLocale = p.length > 1 ? new Locale(p[0], p[1]) : new Locale(p[0]);
            originLocale = fileLocale.toString();
        }
        try {
            InetAddress host = InetAddress.getLocalHost();
            localHostName = host.getHostName();
            localHostId = host.getHostAddress();
            localHostIdFormat = localHostId.indexOf(':') >= 0 ? "IPV6" : "IPV4";
        } catch (IOException e) {
            localHostName = localHostId = "localhost";
            localHostIdFormat = "Hostname";
        }
        messages = new CommonBaseEvent[MessageArraySize];
        for (int i = 0; i < MessageArraySize; i++) messages[i] = eventFactory.createCommonBaseEvent();
    }

    /** The file to parse instead of the configured one (e.g. a converter's output). */
    public void setFilename(String path) {
        file_path = path;
    }

    public void setConverterCommand(String[] command) {
        converterCommand = command;
    }

    /** A converter given as one command line (split at blanks); null or empty sets none. */
    public void setConverterCommand(String command) {
        converterCommand = command == null || command.trim().length() == 0 ? null : command.trim().split("\\s+");
    }

    /** Grows the batch by MessageArraySize fresh events, keeping those already filled. */
    protected void increaseMsgArraySize() {
        CommonBaseEvent[] bigger = new CommonBaseEvent[messages.length + MessageArraySize];
        System.arraycopy(messages, 0, bigger, 0, messages.length);
        for (int i = messages.length; i < bigger.length; i++) bigger[i] = eventFactory.createCommonBaseEvent();
        messages = bigger;
    }

    /** Runs the converter command, if one is set, then opens the log file. */
    public void preParse() throws LogParserException {
        if (converterCommand != null) {
            try {
                Process p = Runtime.getRuntime().exec(converterCommand);
                p.getOutputStream().close();
                if (p.waitFor() != 0) throw new LogParserException("Converter failed: " + converterCommand[0]);
            } catch (IOException e) {
                throw new LogParserException("Cannot run converter " + converterCommand[0], e);
            } catch (InterruptedException e) {
                throw new LogParserException(e);
            }
        }
        if (file_path == null) throw new LogParserException("No file_path configured");
        try {
            FileInputStream in = new FileInputStream(file_path);
            logFile = new BufferedReader(charset == null ? new InputStreamReader(in) : new InputStreamReader(in, charset));
        } catch (IOException e) {
            throw new LogParserException("Cannot open log file " + file_path, e);
        }
        curLineNumber = 0;
        recordCount = 0;
        arrayIndex = 0;
    }

    public abstract CommonBaseEvent[] parseNext() throws LogParserException;

    /** Closes the log file. */
    public void postParse() throws LogParserException {
        try {
            if (logFile != null) logFile.close();
        } catch (IOException e) {
            throw new LogParserException(e);
        } finally {
            logFile = null;
        }
    }

    /** The next line of the log, or null at its end. */
    protected String readALine() throws LogParserException {
        if (logFile == null) return null;
        try {
            curLine = logFile.readLine();
        } catch (IOException e) {
            throw new LogParserException("Cannot read " + file_path, e);
        }
        if (curLine != null) curLineNumber++;
        return curLine;
    }

    /**
     * Runs the whole parse: every event of the log, in order. After each batch the returned events
     * are kept and their slots get fresh events, so the next batch cannot overwrite them.
     */
    public List parse() throws LogParserException {
        List events = new ArrayList();
        preParse();
        try {
            CommonBaseEvent[] batch;
            while ((batch = parseNext()) != null) {
                for (int i = 0; i < batch.length && batch[i] != null; i++) {
                    events.add(batch[i]);
                    batch[i] = eventFactory.createCommonBaseEvent();
                }
                if (isEndOfFile()) break;
            }
        } finally {
            postParse();
        }
        return events;
    }

    protected boolean isEndOfFile() {
        return false;
    }

    /** True when the len characters of s from start are all digits (false past its end). */
    protected boolean isNum(String s, int start, int len) {
        if (start < 0 || start + len > s.length()) return false;
        for (int i = start; i < start + len; i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    protected boolean isNum(String s, int pos) {
        return isNum(s, pos, 1);
    }

    /** True when the len characters of s from start are all letters (false past its end). */
    protected boolean isLet(String s, int start, int len) {
        if (start < 0 || start + len > s.length()) return false;
        for (int i = start; i < start + len; i++) if (!Character.isLetter(s.charAt(i))) return false;
        return true;
    }

    protected boolean isLet(String s, int pos) {
        return isLet(s, pos, 1);
    }

    /** True when s holds the character c at pos. */
    protected boolean isChar(String s, int pos, char c) {
        return pos >= 0 && pos < s.length() && s.charAt(pos) == c;
    }

    public abstract String getName();

    public abstract String getVersion();

    /** A string-valued extended data element. */
    public static ExtendedDataElement createStringEDE(String name, String value) {
        ExtendedDataElement e = EventFactory.eINSTANCE.createExtendedDataElement();
        e.setName(name);
        e.setValuesAsString(value);
        return e;
    }
}
