package com.ibm.etools.vfd.comm.logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This class is for logging the trace entry of debug component. 
 * It will print trace entry according to the config file
 * 
 */
public class Logger {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		" 5724-I66" + //$NON-NLS-1$
		" (C) Copyright IBM Corporation 2005, 2006 - All Rights Reserved. " + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights " + //$NON-NLS-1$
        "- Use, duplication or disclosure ".intern() + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * Tracing is off unless the bundle's Logger.trace value is exactly "Y"; without it debug, info
	 * and error print nothing.
	 */
	boolean trace_flag = false;
	String filename = ""; //$NON-NLS-1$
	String[] parms = null;

	private Class loggerClass;

	public Logger(Class clazz) {
		this.loggerClass = clazz;
		try {
			String value = LoggerBundle.getString("Logger.trace"); //$NON-NLS-1$
			if (value != null && value.equals("Y")) //$NON-NLS-1$
				trace_flag = true;
			else
				trace_flag = false;

			// Logger.parm holds ';'-separated class-name fragments. Each '*' becomes a space and
			// is then trimmed, so "*engine*" matches as "engine".
			String parmsString = LoggerBundle.getString("Logger.parm"); //$NON-NLS-1$
			if (parmsString != null || !parmsString.equals("")) { //$NON-NLS-1$
				// separate the string
				StringTokenizer tokenizer = new StringTokenizer(parmsString, ";"); //$NON-NLS-1$
				// Sized from countTokens so the loop below reads exactly that many tokens.
				parms = new String[tokenizer.countTokens()];
				for (int i = 0; i < parms.length; i++) {
					parms[i] = tokenizer.nextToken();
					parms[i] = parms[i].replace('*', ' ');
					parms[i] = parms[i].trim();
				}
			}

			// A missing key comes back as "!Logger.file!" rather than null, so that text would be
			// used as the file name.
			filename = LoggerBundle.getString("Logger.file"); //$NON-NLS-1$
			filename = filename.trim();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Logger getLogger(Class clazz) {
		return new Logger(clazz);
	}

	/**
	 * Prefix the message with a timestamp for every configured parameter
	 * contained in the logger class name
	 */
	public String compose(String message) {
		// The result stays empty when no fragment matches the class name, and the print methods
		// skip empty strings, so such classes log nothing.
		StringBuffer sb = new StringBuffer();
		if (loggerClass != null) {
			String name = loggerClass.getName();
			if (parms != null) {
				for (int i = 0; i < parms.length; i++) {
					// One prefixed copy of the message is appended per matching fragment, so two
					// matching fragments give the message twice on one line.
					if (name.indexOf(parms[i]) > -1) {
						DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
                        Date aDate = new Date();
                        sb.append(dateFormat.format(aDate)).append(","); //$NON-NLS-1$
                        // The remainder of the epoch time by 1000 is the milliseconds part, e.g.
                        // 1234567 ms gives ",567".
                        sb.append(aDate.getTime() % 1000).append(" "); //$NON-NLS-1$
						sb.append(" "); //$NON-NLS-1$
						sb.append(message);
					}
				}
			}
		}
		return sb.toString();
	}

	public void printToSystemOut(String str) {
		if (str != null && !str.equals("")) { //$NON-NLS-1$
			System.out.println(str);
		}
	}

	public void printToFile(String str) {
		try {
			if (str != null && !str.equals(""))
				if (filename != null && !filename.equals("")) {
					File tfile = new File(filename);
					if (!tfile.exists())
						tfile.createNewFile();

					RandomAccessFile raf = new RandomAccessFile(tfile, "rw");
					// Seeking to the end makes each write an append.
					raf.seek(raf.length());
					// writeBytes keeps only the low byte of each char, and lines end with '\r'
					// alone.
					raf.writeBytes(str + "\r");
					raf.close();
				}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Log the trace to console and file
	 */
	public void debug(String str) {
		if (trace_flag == true) {
			String newstr = compose(str);
			printToSystemOut(newstr);
			printToFile(newstr);
		}
	}

	public void info(String str) {
		debug(str);
	}

	/**
	 * Log the message only if an exception is given
	 */
	public void debug(String str, Exception e) {

		if (e != null) {
			debug(str);
		}
	}

	public void debug(Exception e) {

		if (e != null) {
			String str = e.getMessage();
			debug(str);
		}
	}

	public void error(String str) {
		debug(str);
	}

	public void error(Throwable e) {
		if (e != null) {
			String str = e.getMessage();
			debug(str);
		}
	}

}
