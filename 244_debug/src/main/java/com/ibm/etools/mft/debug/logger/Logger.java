/*
 * Builds trace lines for one class and sends them to standard output, an append-only file and the
 * workbench log. The constructor reads a trace switch, a semicolon-separated list of class-name
 * keywords and a file name from the logger resource bundle. compose turns a message into a
 * timestamped line only when the class name contains a keyword. debug picks where that line goes
 * from the bundle switch, a preference-store flag and the static isAttackLogging flag, and the
 * other logging methods call it.
 */
package com.ibm.etools.mft.debug.logger;

import com.ibm.etools.mft.debug.comm.CommPlugin;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger 
{
	private static final String copyright = "Licensed Material - Property of Example Company  5724-I66 (C) Copyright Example Company 2005, 2008 - All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Example Company.".intern(); //$NON-NLS-1$
	
	private static java.util.logging.Logger log = java.util.logging.Logger.getLogger(Logger.class.getName());
	
	boolean trace_flag = false;
	String filename = ""; //$NON-NLS-1$
	String[] parms = null;
	private Class loggerClass = null;
	/**
	 * Static, so setting it turns on workbench-log output for every Logger instance at once.
	 */
	public static boolean isAttackLogging = false;
	
	public Logger(Class clazz) {
		loggerClass = clazz;
		try {	 
			String traceFlag = LoggerBundle.getString("Logger.trace"); //$NON-NLS-1$
			// A missing key makes the bundle return the key wrapped in exclamation marks, which is
			// not "Y", so tracing stays off.
			if (traceFlag != null && traceFlag.equals("Y")) { //$NON-NLS-1$
				trace_flag = true;
			} else {
				trace_flag = false;
			}
	
			String keywords = LoggerBundle.getString("Logger.parm"); //$NON-NLS-1$
			if (keywords != null || keywords.equals("")) { //$NON-NLS-1$
				StringTokenizer parmToks = new StringTokenizer(keywords, ";"); //$NON-NLS-1$
				parms = new String[parmToks.countTokens()];
				for (int i=0; i<parms.length; i++) {
					parms[i] = parmToks.nextToken();
					// Asterisks become spaces that trim removes, so "*comm*" becomes "comm" and
					// matches any class name containing it.
					parms[i] = parms[i].replace('*', ' ');				
					parms[i] = parms[i].trim();
				}
			}			
			filename = LoggerBundle.getString("Logger.file"); //$NON-NLS-1$
			filename = filename.trim();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static Logger getLogger(Class clazz) {
		return new Logger(clazz);
	}
	
	public String compose(String msg){		
		StringBuffer buff = new StringBuffer();
		if (loggerClass != null) {
			String className = loggerClass.getName();
			if (parms != null) {
				for (int i=0; i<parms.length; i++) {
					// Each keyword found in the class name appends a whole entry, so two matching
					// keywords put the message twice on one line; with no match the result is an
					// empty string.
					if ( className.indexOf(parms[i]) > -1) {
						DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
						Date d = new Date();
						buff.append(df.format(d)).append(","); //$NON-NLS-1$
						// Milliseconds within the current second, without padding: time 1234567
						// gives 567 and 1234005 gives 5.
						buff.append(d.getTime() % 1000).append(" "); //$NON-NLS-1$
						buff.append(className).append(" "); //$NON-NLS-1$
						buff.append(msg);
					}
				}
			}
		}
		
		return buff.toString();
	}
	
	public void printToSystemOut(String msg) {
		if (msg != null && !msg.equals("")) { //$NON-NLS-1$
			System.out.println(msg);
		}
	}

	public void printToFile(String msg) {
		try {		
			if (msg != null && !msg.equals("") && filename!=null && !filename.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
				File f = new File(filename);
				if (! f.exists()) {
					f.createNewFile();
				}
				
				RandomAccessFile raf = new RandomAccessFile(f, "rw"); //$NON-NLS-1$
				// Seeking to the current length makes each write append rather than overwrite
				// earlier entries.
				raf.seek(raf.length());
				raf.writeBytes(msg + "\r"); //$NON-NLS-1$
				raf.close();
				CommPlugin.debug(msg);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void debug(String msg) {
		String m = null;
		
		/* if trace_flag is turn on through logger property or eclipse preference or we need to attack logging, then compose the log message */
		if (trace_flag || checkPreferenceTraceLevel() || isAttackLogging) {
			m = compose(msg);
		}
		
		/* if trace_flag is turn on through logger properties or eclipse preference, then print to System.out and file */
		if (trace_flag || checkPreferenceTraceLevel()) {
			printToSystemOut(m);
			printToFile(m);
		}
		
		/* we need to attack logging, then log the message in eclipse log */
		if (isAttackLogging) {
			CommPlugin.getDefault().getLog().log(new Status(IStatus.OK, CommPlugin.getPluginId(), IStatus.OK, m, null));
		}
	}
	
	public void info(String msg) {
		debug(msg);
	}
	
	/**
	 * The exception only gates the call: only msg is logged, and nothing at all when ex is null.
	 */
	public void debug(String msg, Exception ex) {
		if (ex != null) {
			debug(msg);	
		}
	}
	
	public void debug(Exception ex) {
		if (ex != null) {
			debug(ex.getMessage());	
		}
	}

	public void error(String msg) {
		debug(msg);
	}
	
	public void error(Throwable x) {
		if (x != null) {
			debug(x.getMessage());	
		}
	}
	
	/**
	 * check whether tracing is enabled in the eclipse preference store.
	 */
	private boolean checkPreferenceTraceLevel(){
		// The preference is read on each debug call, so a change takes effect without creating a
		// new logger.
		boolean isTraceEnable = CommPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.wbit.debug.comm.logger"); //$NON-NLS-1$
		return isTraceEnable;
	}
}
