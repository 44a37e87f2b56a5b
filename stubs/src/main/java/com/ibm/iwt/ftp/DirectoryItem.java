// Stand-in for the maker's old web tooling FTP client (com.ibm.iwt.ftp), which no registry serves: a
// directory entry read from one line of a LIST reply (Unix "ls -l" or DOS "dir" form).
package com.ibm.iwt.ftp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class DirectoryItem implements IDirectoryItem {
	private final String name;
	private final boolean directory;
	private final long size;
	private final Date timestamp;

	public DirectoryItem(String name, boolean directory, long size, Date timestamp) {
		this.name = name;
		this.directory = directory;
		this.size = size;
		this.timestamp = timestamp;
	}

	/**
	 * Reads one line of a LIST reply; null for lines that name no entry ("total 12", blank lines).
	 */
	public static DirectoryItem parse(String line) {
		if (line == null || line.trim().length() == 0 || line.startsWith("total ")) { //$NON-NLS-1$
			return null;
		}
		StringTokenizer tok = new StringTokenizer(line);
		String[] f = new String[tok.countTokens()];
		for (int i = 0; i < f.length; i++) {
			f[i] = tok.nextToken();
		}
		if (f.length >= 4 && Character.isDigit(f[0].charAt(0))) {
			// DOS form: 01-31-24  10:15AM  <DIR>  name   or   01-31-24  10:15AM  1234  name
			boolean dir = "<DIR>".equalsIgnoreCase(f[2]); //$NON-NLS-1$
			long size = dir ? 0 : toLong(f[2]);
			String name = rest(line, 3);
			Date date = parseDate(f[0] + " " + f[1], new String[] { "MM-dd-yy hh:mma", "MM-dd-yyyy hh:mma", "MM-dd-yy HH:mm" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return new DirectoryItem(name, dir, size, date);
		}
		if (f.length >= 9) {
			// Unix form: drwxr-xr-x 2 user group 4096 Jan 31 10:15 name
			boolean dir = f[0].charAt(0) == 'd';
			long size = toLong(f[4]);
			String name = rest(line, 8);
			if (f[0].charAt(0) == 'l' && name.indexOf(" -> ") > 0) { //$NON-NLS-1$
				name = name.substring(0, name.indexOf(" -> ")); //$NON-NLS-1$
			}
			Date date;
			if (f[7].indexOf(':') > 0) {
				Calendar now = Calendar.getInstance();
				date = parseDate(f[5] + " " + f[6] + " " + now.get(Calendar.YEAR) + " " + f[7], new String[] { "MMM d yyyy HH:mm" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if (date != null && date.getTime() > now.getTimeInMillis() + 86400000L) {
					// a time without a year is within the last twelve months
					Calendar c = Calendar.getInstance();
					c.setTime(date);
					c.add(Calendar.YEAR, -1);
					date = c.getTime();
				}
			}
			else {
				date = parseDate(f[5] + " " + f[6] + " " + f[7], new String[] { "MMM d yyyy" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return new DirectoryItem(name, dir, size, date);
		}
		// Anything else: the line's last word is the name.
		return new DirectoryItem(f[f.length - 1], false, 0, null);
	}

	/** The text of the line from its field number 'field' on (names may hold blanks). */
	private static String rest(String line, int field) {
		int pos = 0;
		for (int i = 0; i < field; i++) {
			while (pos < line.length() && Character.isWhitespace(line.charAt(pos))) pos++;
			while (pos < line.length() && !Character.isWhitespace(line.charAt(pos))) pos++;
		}
		while (pos < line.length() && Character.isWhitespace(line.charAt(pos))) pos++;
		return line.substring(pos);
	}

	private static long toLong(String s) {
		try {
			return Long.parseLong(s);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Date parseDate(String text, String[] patterns) {
		for (int i = 0; i < patterns.length; i++) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(patterns[i], Locale.ENGLISH);
				format.setLenient(false);
				return format.parse(text);
			}
			catch (ParseException e) {
				// try the next form
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public boolean isDirectory() {
		return directory;
	}

	public long getSize() {
		return size;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String toString() {
		return name;
	}
}
