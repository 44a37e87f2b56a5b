package com.ibm.etools.logging.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Message logger writing to the log of its plug-in (the workspace .log); without a plug-in, to
 * standard error. Levels from WARNING up are logged as errors or warnings, the others as
 * information. Once given a file name, it writes its messages to that file instead (plain text
 * lines or XML records, optionally time-stamped); a file that would grow past the maximum size is
 * archived (renamed with a time-stamp suffix) when archiving is on, else started afresh.
 */
public class MsgLogger extends AbstractMessageLogger {

	private static final AbstractMessageLoggerFactory FACTORY = new AbstractMessageLoggerFactory() {
		protected AbstractMessageLogger createLogger(String name, IPluginHelper helper) {
			MsgLogger logger = new MsgLogger(name, helper instanceof Plugin ? (Plugin) helper : null);
			if (helper instanceof Plugin)
				logger.setMsgLoggerConfig(helper.getMsgLoggerConfig((Plugin) helper));
			return logger;
		}
	};

	public static AbstractMessageLoggerFactory getFactory() {
		return FACTORY;
	}

	private final Plugin plugin;

	private String fileName;
	private boolean archive;
	private long maxSize;
	private boolean timeStamp;
	private boolean xmlFormat;
	private Writer out;

	protected MsgLogger(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	/** Writes the messages to this file from now on (null or empty: back to the plug-in log). */
	public synchronized void setFileName(String fileName) {
		closeFile();
		this.fileName = fileName == null || fileName.length() == 0 ? null : fileName;
	}

	/** On: a full file is renamed with a time-stamp suffix; off: it is started afresh. */
	public void setArchiveOnOff(boolean archive) {
		this.archive = archive;
	}

	/** The size in bytes the file may reach (0 or less: no limit). */
	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	public void setIncludeTimeStamp(boolean timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setXMLFormat(boolean xmlFormat) {
		this.xmlFormat = xmlFormat;
	}

	/** Flushes and closes the log file; the next message opens it again. */
	public synchronized void closeFile() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				// nothing more to write to
			}
			out = null;
		}
	}

	protected void record(int messageLevel, Object message) {
		if (fileName != null) {
			recordToFile(messageLevel, message);
			return;
		}
		IStatus status = toStatus(messageLevel, message);
		ILog log = plugin == null ? null : plugin.getLog();
		if (log != null) {
			log.log(status);
		} else {
			System.err.println(getName() + " " + status);
			if (status.getException() != null)
				status.getException().printStackTrace();
		}
	}

	private synchronized void recordToFile(int messageLevel, Object message) {
		IStatus status = toStatus(messageLevel, message);
		String text = status.getMessage();
		if (status.getException() != null)
			text += LINE + printStackToString(status.getException());
		String time = timeStamp ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) : null;
		StringBuffer rec = new StringBuffer();
		if (xmlFormat) {
			rec.append("<record>");
			if (time != null)
				rec.append("<date>").append(time).append("</date>");
			rec.append("<level>").append(messageLevel).append("</level><logger>").append(escape(getName()))
					.append("</logger><message>").append(escape(text)).append("</message></record>");
		} else {
			if (time != null)
				rec.append('[').append(time).append("] ");
			rec.append(messageLevel).append(' ').append(text);
		}
		rec.append(LINE);
		try {
			File file = new File(fileName);
			if (maxSize > 0 && file.length() + rec.length() > maxSize && file.length() > 0) {
				closeFile();
				if (!archive || !file.renameTo(new File(fileName + "." + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))))
					file.delete();
			}
			if (out == null) {
				if (file.getAbsoluteFile().getParentFile() != null)
					file.getAbsoluteFile().getParentFile().mkdirs();
				out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			}
			out.write(rec.toString());
			out.flush();
		} catch (IOException e) {
			System.err.println(getName() + " " + fileName + ": " + e);
		}
	}

	private static final String LINE = System.getProperty("line.separator");

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The status a message is logged as. */
	IStatus toStatus(int messageLevel, Object message) {
		if (message instanceof IStatus)
			return (IStatus) message;
		int severity = messageLevel >= SEVERE ? IStatus.ERROR : messageLevel >= WARNING ? IStatus.WARNING : IStatus.INFO;
		if (message instanceof Throwable) {
			Throwable t = (Throwable) message;
			return new Status(severity, getName(), String.valueOf(t.getMessage()), t);
		}
		return new Status(severity, getName(), String.valueOf(message));
	}
}
