package com.ibm.etools.wdz.uml.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Sfm Logging Output Formatter (for the console), as com.ibm.etools.sfm has it
 */

class SfmEclipseConsoleFormatter extends SimpleFormatter {

    // Create a Date object to use in formatting the log date and
    // time records for each log record.

    Date dat = new Date();

    /**
     * Console lines show the time only, with milliseconds.
     */
    private final static String timestampFormat = "{0,time,HH:mm:ss.SSS} "; //$NON-NLS-1$
    private MessageFormat formatter;
    private Object args[] = new Object[1];

    // Line separator string.  This is the value of the line.separator
    // property at the moment that the formatter was created.

    private String lineSeparator = (String) java.security.AccessController.doPrivileged(
	               (java.security.PrivilegedAction<String>) () -> System.getProperty("line.separator")); //$NON-NLS-1$
	    /**
	     * Format the given LogRecord.
	     * @param record the log record to be formatted.
	     * @return a formatted log record
	     */
	    public synchronized String format(LogRecord record) {
	// The formatter instance keeps shared date and args state, so format is synchronized.
	StringBuffer s = new StringBuffer();

	// Minimize memory allocations here.
	dat.setTime(record.getMillis());
	args[0] = dat; 
    StringBuffer text = new StringBuffer();
    // The MessageFormat is created lazily on the first record, then reused.
    if (formatter == null) {
	    formatter = new MessageFormat(timestampFormat);
	}
	formatter.format(args, text, null);
	s.append(text);
	
	if (record.getSourceClassName() != null) {
		s.append(record.getSourceClassName());
	} else {
		// Falls back to the logger name when the record has no source class.
		s.append(record.getLoggerName());
	}
	if (record.getSourceMethodName() != null) {
            s.append("."); //$NON-NLS-1$
		s.append(record.getSourceMethodName());
	}
	s.append(" "); //$NON-NLS-1$

	// Performs {0} parameter substitution and localization on the message.
	String message = formatMessage(record);
	s.append (record.getLevel().getLocalizedName());
    s.append(": "); //$NON-NLS-1$
	s.append(message);
	s.append(lineSeparator);
	if (record.getThrown() != null) {
	    // Any failure while printing the stack trace is ignored, so the rest of the entry is still
	    // written.
	    try {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		record.getThrown().printStackTrace(pw);
		pw.close();
		s.append(sw.toString());
	    } catch (Exception ex) {
	    }
	}

	return s.toString();
    }
}
