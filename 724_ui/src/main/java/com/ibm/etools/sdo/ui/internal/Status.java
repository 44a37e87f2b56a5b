package com.ibm.etools.sdo.ui.internal;

import com.ibm.icu.util.StringTokenizer;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Extends the platform status so the message can be replaced after construction and a null message
 * kept, with a priority value that callers set and read back.
 */
public class Status extends org.eclipse.core.runtime.Status{

	private static final String MESSAGE_IS_NULL = ("null");
	private String fMessage = null;



	/**
	 * Creates a status with the given severity and message.
	 */
	public Status(int severity, String message) {
		this(severity,message,null);
	}
		
	protected int priority = 0;
	static Class pluginClass;
	
	public Status (int severity, String message, Throwable exception) {
		// The plugin class name is used as the plugin id, and the severity is also passed as the
		// status code.
		super(severity, getPluginClass().getName(),severity,message,exception);
		fMessage = message;
	}
	
	
	/**
	 * Looks up the plugin class by name and caches it.
	 */
	private static Class getPluginClass() {
		// The lookup runs on first use only; if two threads race here, both resolve the same
		// class, so the cached value is the same.
		if (pluginClass == null) {
			try {
				pluginClass=Class.forName("com.ibm.etools.sdo.ui.internal.SDOUiPlugin");
			} catch (ClassNotFoundException e) {
				// The checked lookup failure is turned into an error, so the declared
				// ClassNotFoundException is never thrown from here.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return pluginClass;
	}
	
	/**
	 * Creates a status with the given severity and no message.
	 */
	public Status(int severity) {
		this(severity,MESSAGE_IS_NULL);
	}
	
	/**
	 * Creates a status with an OK severity and no message.
	 */
	public Status() {
		this(OK,MESSAGE_IS_NULL);
	}

	/**
	 * Sets the info message to be displayed in the status bar
	 * @param message the message to be set
	 */
	public  void setInfo(String message) {
		setSeverity(OK);
		setMessage(message);	
	}

	/**
	 * Sets the error message to be displayed in the status bar
	 * @param message the message to be set
	 */
	public void setError(String message) {
		setSeverity(ERROR);
		setMessage(message);	
	}

	/**
	 * Sets the warning message to be displayed in the status bar
	 * @param message the message to be set
	 */
	public void setWarning(String message) {
		setSeverity(WARNING);
		setMessage(message);		
	}

	/**
	 * Returns true if this status has severity set to ERROR, otherwise false is returned.
	 * @return true if this status has severity set to ERROR
	 */
	public boolean isError() {
		if (getSeverity() == ERROR)
			return true;
		else 
			return false;
	}

	public boolean isWarning() {
		if (getSeverity() == WARNING)
			return true;
		else 
			return false;
	}
	
	/**
	 * Returns priority 
	 * @return priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Sets the priority for this Status object
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Helper method that maps IStatus severity into IMessageProvider severity level.
	 */
	public int getMessageProviderSeverity() {
		return getMessageProviderSeverity(getSeverity());
	}

	/**
	 * Helper method that maps IStatus severity into IMessageProvider severity level.
	 */
	public static int getMessageProviderSeverity(int severity) {
		// A severity that is not OK, INFO, WARNING or ERROR (for example CANCEL or a combined bit
		// mask) maps to NONE.
		int sev = IMessageProvider.NONE;
		switch (severity) {
			case IStatus.OK:
				sev = IMessageProvider.NONE;
				break;
			case IStatus.INFO:
				sev = IMessageProvider.INFORMATION;
				break;
			case IStatus.WARNING:
				sev = IMessageProvider.WARNING;
				break;
			case IStatus.ERROR:
				sev = IMessageProvider.ERROR;
				break;
		}
		return sev;
	}



	public String getMessage() {
		return fMessage;
	}

	/**
	 * Sets the status's detail message.
	 * A null message is passed on to the superclass as "null".
	 */
	protected void setMessage(String message) {
		// The superclass gets "null" in place of a null message, while getMessage still returns
		// the real null kept in fMessage.
		super.setMessage(message != null ? message : MESSAGE_IS_NULL);
		fMessage = message;
	}

	/**
	 * Returns a printable representation of this status consisting of its
	 * severity, plugin id, code, message and exception.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("Status ");

		// Severity is matched as a single value, so a combined mask falls through to the numeric
		// "severity=" form.
		if (getSeverity() == OK)
			buf.append("OK");
		else if (getSeverity() == ERROR)
			buf.append("ERROR");
		else if (getSeverity() == WARNING)
			buf.append("WARNING");
		else if (getSeverity() == INFO)
			buf.append("INFO");
		else if (getSeverity() == CANCEL)
			buf.append("CANCEL");
		else {
			buf.append("severity=");
			buf.append(getSeverity());
		}

		buf.append(": ");
		buf.append(getPlugin());
		buf.append(" code=");
		buf.append(getCode());
		buf.append(' ');
		buf.append(getMessage());
		buf.append(' ');
		buf.append(getException());

		return buf.toString();
	}



	public MultiStatus makeMultiStatusFromThowable() {
		try {
			StringTokenizer tokenizer =
				new StringTokenizer(
					getStackTraceAsString(getException()),
					System.getProperty("line.separator"));
			// The first line of the trace is the exception's own description and is skipped; the
			// MultiStatus message comes from the exception itself.
			String s = tokenizer.nextToken();
			MultiStatus status =
				new MultiStatus(
					getPlugin(),
					getSeverity(),
					getException().getLocalizedMessage()!=null ? getException().getLocalizedMessage() :"Null Pointer Exception",
					getException());
			Status next = null;
			while (tokenizer.hasMoreElements()) {
				s = tokenizer.nextToken();
				// every remaining stack trace line becomes an indented error child status
				s = s.replace('\t',' ');
				next = new Status(Status.ERROR,(new StringBuffer().append("    ").append(s)).toString());
				status.add(next);
			};
			return status;
		} catch (Throwable t) {
			// Any failure, including a checked exception from a child Status constructor, is
			// rethrown unchanged without being declared.
			throw sneakyThrow(t);
		}
	}

	public static String getStackTraceAsString(Throwable exception) {
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw));
		String st = sw.toString();
		// The "==" test compares references, so it is true only when toString returns that same
		// empty-string instance.
		if (st == null || st==""){
			exception.fillInStackTrace();
			exception.printStackTrace(new PrintWriter(sw));
			st = sw.toString();
		}
		return st;
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic erasure lets a checked throwable pass out of a method that does not declare it;
		// the method never returns normally.
		throw (T) thrown;
	}

}
