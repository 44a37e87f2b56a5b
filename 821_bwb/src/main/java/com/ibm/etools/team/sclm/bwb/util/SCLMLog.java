package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeLog;
import com.ibm.etools.team.sclm.bwb.view.TreeRoot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;

/**
 * This is a cache of the log information in TreeRoot.
 * Log entries are kept as TreeLog elements grouped by day.  Each log entry is written
 * to a separate file in the log folder.
 * The cache of the overall structure persists in a single log cache file.
 */

public class SCLMLog extends TreeRoot {

	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"5724-T07" +
		"(C) Copyright IBM Corp. 2009 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	
	private static String LOGFILE = "SCLMlog.dat";
	private static SCLMLog log = null;
	private transient PrintWriter out;
	private transient TreeLog logElement;  // the element that is on log, if we need to fail it
	private boolean enabled;
	private boolean startLog = true;
	public static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;	
	private static String logFolderName = SCLMTeamPlugin.getSCLMData().getString("log location");

	
	public SCLMLog(String name, String label) {
		super(name, label);
	}
	
	/**
	 * This is a lazy singleton. The cached tree is read from SCLMlog.dat when it exists, and a new
	 * empty log is used when the file is missing, empty or unreadable.
	 */
	public static SCLMLog getLog() {
		if (log == null) {
			try {
				File dir = new File(logFolderName);
				dir.mkdirs();
			} catch (Exception e) {
				// don't care
			}
			FileInputStream fis = null;
			try {
				IPath logPath = SCLMTeamPlugin.getPath().append(LOGFILE);
				File logFile = logPath.toFile();
				// A new empty file is left here, so the next read of it fails and ends up on the
				// fresh-log path.
				if (! logFile.exists()) { 
					logFile.createNewFile();
				}
				else {
					fis = new FileInputStream(logPath
							.toOSString());
					ObjectInputStream ois = new ObjectInputStream(fis);
					log = (SCLMLog)ois.readObject();
				}
			} catch (Exception e) {
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.LogRdErr"), e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
						// don't care
					}
				}
			}
			if (log == null) {
				log = new SCLMLog("SCLM"+NLS.getString("SCLM.Log"), "");
			}
		}
		return log;
	}
	
	/**
	 * Start a new log entry.
	 * Add a TreeLog for the current date, if new, and a TreeLog for the current time
	 * under it, then open the log file for this entry in the log folder
	 * @param operation name of the log
	 */
	public void start(String operation) throws SCLMException {
		// Any entry still open is closed before the settings are checked, so an old file never
		// stays open when logging is off.
		if (out != null) {
			out.flush();
			out.close();
			out = null;
		}
		enabled = SCLMTeamPlugin.getSCLMData().getBoolean("enable log");
		if (! enabled) {
			return;
		}
		if (! startLog) {
			return;
		}
		
		checkLogCache();

		Date now = new Date();
		String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
		String time = new SimpleDateFormat("HH.mm.ss.SS").format(now);
		String fileName = makeLogFilename(date, time, operation);
		File file = new File(logFolderName + File.separator + fileName);
		// Days and entries go in at index 0, so the newest appear first.
		TreeElement logDay = addIfNew(new TreeLog(date, ""), 0); 
		logElement = new TreeLog(time, operation.trim());
		logDay.addChild(logElement, 0); // add at the top

			try {
				out = new PrintWriter(new FileOutputStream(file));
				out.println(NLS.getString("SCLM.StartLog"));
			} catch (FileNotFoundException fnfe) {
				// When the file can't be opened, logging is turned off until the next start, and
				// println, flush and stop do nothing.
				enabled = false;
				out = null;
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.LogRdErr"), fnfe);
			}
	}
	
	public static String makeLogFilename(String date, String time, String operation) {
		String result = (date + "_" + time + "_" + operation).trim();
		result += ".log";
		return result;
	}

	/**
	 * Log a line of stuff
	 * @param line
	 */
	public void println(String line) {
		if (! enabled || out == null) {
			return;
		}
		out.println(line);
	}
	
	/**
	 * Command Failed, indicate that in the Log
	 */
	public void fail() {
		if (logElement != null) {
			logElement.setFailed(true);
		}
	}
	
	/**
	 * Clear out the file buffers
	 */
	public void flush() {
		if (! enabled || out == null) {
			return;
		}
		out.flush();
	}
	
	/**
	 * Stop the log operation
	 */
	public void stop() {
		if (! enabled || out == null) {
			return;
		}
		out.println(NLS.getString("SCLM.LogEnded"));
		out.flush();
		out.close();
		out = null;
	}
	
	public File getLogFile(TreeElement log) {
		String fileName = makeLogFilename(log.getParent().getName(), log.getName(), log.getLabel());
		File file = new File(logFolderName + File.separator + fileName);
		return file;
	}
	
	/**
	 * Store the cache of the log to the file system for future use
	 */
	public void store() {
		FileOutputStream fos = null;
		try {
			flush();
			fos = new FileOutputStream(SCLMTeamPlugin
					.getPath().append(LOGFILE).toOSString());
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(this);
			oos.flush();
		} catch (IOException ioe) {
			SCLMTeamPlugin.log(IStatus.ERROR, ioe.toString(), ioe);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					// we don't care
				}
			}
		}
	}
	
	
	/**
	 * Switch the on-off of the logging
	 */
	public void setStartLog(boolean startLog) {
		this.startLog = startLog;
	}
	

	protected void checkLogCache() {
		int maxAge = SCLMTeamPlugin.getSCLMData().getInt("log max age");
		// Settings are in days and MB; a value of 0 turns that limit off. For example, 5 MB
		// becomes 5242880 bytes.
		int maxCacheSpace = SCLMTeamPlugin.getSCLMData().getInt("log max size")*1024*1024;
		if (maxAge == 0 && maxCacheSpace == 0) {
			return; // don't bother, nothing to do
		}
		IPath logPath = SCLMTeamPlugin.getPath().append("SCLMLogs");
		File logDir = logPath.toFile();
		if (logDir == null || ! logDir.isDirectory() || ! logDir.exists()) {
			return;
		}
		File[] fileList = logDir.listFiles();
		if (maxAge > 0) {
			// maxAge * MILLIS_IN_DAY is done in long arithmetic because MILLIS_IN_DAY is a long.
			long cutoffTime = System.currentTimeMillis() - (maxAge * MILLIS_IN_DAY);
			Date cutoffDate = new Date(cutoffTime);
			for (int i=0; i<fileList.length; i++) {
				File nextFile = fileList[i];
				// remove files older than the max allowable
				long modified = nextFile.lastModified();
				Date modDate = new Date(modified);
				if (modDate.before(cutoffDate)) {
					nextFile.delete();
				}
			}
		}
		if (maxCacheSpace > 0) {
			long totalSize = 0L;
			// Files are ordered by path. Names start with the date and time, so the highest sort
			// last and are counted first; older files are deleted once the total would pass the
			// limit.
			Arrays.sort(fileList); // keep the newer (higher sorted) files
			for (int i=fileList.length-1; i>=0; i--) {
				File nextFile = fileList[i];
				// This skips files already deleted by the age pass.
				if (nextFile.exists()) {
					if (totalSize + nextFile.length() > maxCacheSpace) {
						nextFile.delete();
					}
					else {
						totalSize += nextFile.length();
					}
				}
			}

		}
	}

}
