package com.ibm.etools.wdz.uml.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessController;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;


/**
 * Formats records as a padded header line (level, source, thread id, time) followed by the message
 * and any stack trace.
 */
class SfmTraceFileFormatter extends SimpleFormatter {
	/**
	 * Shared Date and args are reused on each call, which is why format is synchronized.
	 */
	Date dat = new Date();
	private final static String timestampFormat = "{0,time,HH:mm:ss.SSS} {0,date,ddMMMyy} ";
	private MessageFormat formatter;

  // Line separator string.  This is the value of the line.separator
  // property at the moment that the formatter was created.
  private String lineSeparator 
	  = (String) AccessController.doPrivileged(
      new java.security.PrivilegedAction() { public Object run() { return System.getProperty("line.separator"); } }); // sun.security.action.GetPropertyAction is not part of the Java 8 API

	private Object args[] = new Object[1];
	

  /**
   * Format the given LogRecord as a header line with level, source,
   * thread id and timestamp, followed by the message and any stack trace.
   * @param record the log record to be formatted.
   * @return a formatted log record
   */
  @Override
  public synchronized String format(LogRecord record) {
	  	int MAX_LEVEL_NAME_LENGTH = 10;
		int MAX_SOURCE_NAME_LENGTH = 50; 
		
		StringBuffer sb = new StringBuffer();
		sb.append(lineSeparator);
		sb.append(record.getLevel().getLocalizedName());
		// Pads the level name to 10 columns; longer names are not cut.
		for (int i = record.getLevel().getLocalizedName().length(); i < MAX_LEVEL_NAME_LENGTH; i++) {
			sb.append(" ");
		}
		int cmLength = 0;
		if (record.getSourceClassName() != null) {
			sb.append(record.getSourceClassName());
			cmLength += record.getSourceClassName().length();
		} else	{
	    	sb.append(record.getLoggerName());
	    	cmLength += record.getLoggerName().length();
	    }
		if (record.getSourceMethodName() != null) {
			sb.append(".");
			sb.append(record.getSourceMethodName());
			cmLength += record.getSourceMethodName().length() + 1;
		}
		// Pads class.method to 50 columns so thread ids line up; longer names push the rest right.
		for (int i = cmLength; i < MAX_SOURCE_NAME_LENGTH; i++) {
			sb.append(" ");
		}
		sb.append(record.getThreadID());
		sb.append("   ");
		
	dat.setTime(record.getMillis());
	args[0] = dat;
	StringBuffer timestampBuf = new StringBuffer();
        if (formatter == null) formatter = new MessageFormat(timestampFormat);
        formatter.format(args, timestampBuf, null);
	sb.append(timestampBuf);
	sb.append(lineSeparator);
	
	String message = formatMessage(record);
		// Frame CONFIG trace with a line of asterisks
		if (record.getLevel() == Level.CONFIG) {
			// The asterisk frame matches the message length up to 80, e.g. a 30-character message
			// gets 30 asterisks.
			for (int i = 0; i < Math.min(80,message.length()); i++)
				sb.append("*");
			sb.append(lineSeparator);
		}
		
		sb.append(message);
		
		sb.append(lineSeparator);
		
		// Frame CONFIG trace with a line of asterisks
		if (record.getLevel() == Level.CONFIG) {
			for (int i = 0; i < Math.min(80, message.length()); i++)
				sb.append("*");
			sb.append(lineSeparator);
		}
		
		if (record.getThrown() != null) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				sb.append(sw.toString());
			} catch (Exception ex) {
				// No exception should be generated
			}
		}
	return sb.toString();
	
  }
  
}
