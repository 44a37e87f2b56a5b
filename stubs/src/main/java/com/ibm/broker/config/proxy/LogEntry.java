// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): an entry of a domain's event log:
// message number, source, detail and time, kept in the string form getLogEntryFromString reads
// (fields separated by '|': timestamp millis|message|source|detail).
package com.ibm.broker.config.proxy;

import java.util.Date;

public class LogEntry {

	private final Date timestamp;
	private final String message;
	private final String source;
	private final String detail;

	public LogEntry(Date timestamp, String message, String source, String detail) {
		this.timestamp = timestamp;
		this.message = message;
		this.source = source;
		this.detail = detail;
	}

	public static LogEntry getLogEntryFromString(String entry) {
		String[] f = entry.split("\\|", 4); //$NON-NLS-1$
		Date time = new Date(Long.parseLong(f[0]));
		return new LogEntry(time, f.length > 1 ? f[1] : "", f.length > 2 ? f[2] : "", f.length > 3 ? f[3] : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getMessage() {
		return message;
	}

	public String getSource() {
		return source;
	}

	/** An error message's number, its first word, ends in 'E' (for example "BIP2087E: ..."). */
	public boolean isErrorMessage() {
		String number = message == null ? "" : message.trim().split("[:\\s]", 2)[0]; //$NON-NLS-1$ //$NON-NLS-2$
		return number.endsWith("E"); //$NON-NLS-1$
	}

	public String getDetail() {
		return detail;
	}

	public String toString() {
		return timestamp.getTime() + "|" + message + "|" + source + "|" + detail; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The message number: the message's first word without a trailing ':' (for example "BIP2087E"). */
	public String getMessageNumber() {
		return message == null ? "" : message.trim().split("[:\\s]", 2)[0]; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Inserts are the detail's '|'-free parts separated by tabs (none when the detail is empty). */
	public int getInsertsSize() {
		return detail == null || detail.length() == 0 ? 0 : detail.split("\t").length; //$NON-NLS-1$
	}

	public String getInsert(int index) {
		return detail.split("\t")[index]; //$NON-NLS-1$
	}
}
