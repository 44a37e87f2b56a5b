package com.ibm.etools.sfm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Sfm Logging Output Formatter
 */

class SfmTraceFileFormatter extends SimpleFormatter {

	    // Create a Date object to use in formatting the log date and
	    // time records for each log record.

	    Date dat = new Date();

	    /**
	     * File entries carry the date as well as the time, for example "14:03:07.125 05Mar07".
	     */
	    private final static String timestampFormat = "{0,time,HH:mm:ss.SSS} {0,date,ddMMMyy} ";
	    private MessageFormat formatter;
	    private Object args[] = new Object[1];

	    // Line separator string.  This is the value of the line.separator
	    // property at the moment that the Sfm tracefile formatter is created.
	    private String lineSeparator = (String) java.security.AccessController.doPrivileged(
	               (java.security.PrivilegedAction<String>) () -> System.getProperty("line.separator"));
	    /**
	     * Format the given LogRecord.
	     * @param record the log record to be formatted.
	     * @return a formatted log record
	     */
	    public synchronized String format(LogRecord record) {
	    	// Level names are padded to 10 columns and the class.method header to 50; text longer
	    	// than that simply pushes later fields to the right.
	    	final int paddedLevelSize = 10;
	    	final int paddedSourceHeader = 50;
			StringBuffer s = new StringBuffer();
			StringBuffer text;
			int cumulativeStart;
			
			int i;
	
			//Minimize memory allocations here.
			s.append(lineSeparator);
			s.append (record.getLevel().getLocalizedName());
			
			// level+alignment width
			for (i=record.getLevel().getLocalizedName().length(); i<paddedLevelSize; i++) {
				s.append(" "); //$NON-NLS-1$
			}
			
			cumulativeStart = 0;
			if (record.getSourceClassName() != null) {
				s.append(record.getSourceClassName());
				// Counts the header width so the thread ID column lines up.
				cumulativeStart += record.getSourceClassName().length();
			} else {
				s.append(record.getLoggerName());
				cumulativeStart += record.getLoggerName().length();
			}
			if (record.getSourceMethodName() != null) {
				s.append(".");
				s.append(record.getSourceMethodName());
				cumulativeStart += 1+record.getSourceMethodName().length();
			}
			
			for (i=cumulativeStart; i<paddedSourceHeader; i++) {
				s.append(" ");				
			}
			// The header line holds the level, the source, the thread ID, then the timestamp.
			s.append(record.getThreadID()); //$NON-NLS-1$
			s.append("   ");
			

			dat.setTime(record.getMillis());
			args[0] = dat; 
		    text = new StringBuffer();
		    if (formatter == null) {
			    formatter = new MessageFormat(timestampFormat);
			}
			formatter.format(args, text, null);
			s.append(text);
			s.append(lineSeparator);
			
			String message = formatMessage(record);
			// CONFIG messages are boxed with rows of asterisks as long as the message, up to 80.
			if (record.getLevel() == Level.CONFIG) {
				for (i=0; i< Math.min(80, message.length()); i++)
					s.append("*");
				s.append(lineSeparator);				
			}
			s.append(message);
			s.append(lineSeparator);
			
			if (record.getLevel() == Level.CONFIG) {
				for (i=0; i< Math.min(80, message.length()); i++)
					s.append("*");
				s.append(lineSeparator);				
			}
	
			if (record.getThrown() != null) {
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
