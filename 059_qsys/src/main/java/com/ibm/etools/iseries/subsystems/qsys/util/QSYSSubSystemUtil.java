package com.ibm.etools.iseries.subsystems.qsys.util;

import java.util.Arrays;

public class QSYSSubSystemUtil {
	public static String copyright = "© Copyright Sample Vendor 2008, 2011."; //$NON-NLS-1$

	private static char[] CHARACTERS_TO_ESCAPE = { '\\', '/', ':', '"', '<', '>', '|', '_', '%', '#', '¥' };
	private static String[] ESCAPE_STRINGS = null;

	/**
	 * 
	 * @param name
	 *            A name to be checked for a device name.
	 * @return true if name is a device name
	 */
	public static boolean isDeviceName(String name) {
		String[] deviceNames = { "AUX", "COM1", "COM2", "COM3", "COM4", "COM5", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"COM6", "COM7", "COM8", "COM9", "CON", "LPT1", "LPT2", "LPT3", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9", "NUL", "PRN" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		name = name.toUpperCase();
		// binarySearch needs deviceNames in ascending order, so keep the list alphabetical when
		// adding names.
		int i = Arrays.binarySearch(deviceNames, 0, deviceNames.length, name);
		boolean isDeviceName = i >= 0;
		return isDeviceName;

	}

	/**
	 * This assumes the name has no parent segment
	 */
	public static String escapeSegment(String name){
		String extension = null;
		String base = name;
		int i = name.lastIndexOf('.');
		if (i >= 0){
			extension = name.substring(i + 1);
			base = name.substring(0, i);
		}

		// Only the part before the last '.' is checked for a device name; the extension is escaped
		// for characters only.
		base = escapeDeviceName(base);
		base = escapeCharacters(base);

		if (extension != null){
			extension = escapeCharacters(extension);
			name = base + '.' +  extension;
		}
		else {
			name = base;
		}
		
		return name;
	}

	/**
	 * This assumes the name has no parent segment
	 */
	public static String unescapeSegment(String name){
		String extension = null;
		String base = name;
		int i = name.lastIndexOf('.');
		if (i >= 0){
			extension = name.substring(i + 1);
			base = name.substring(0, i);
		}

		// Unescaping runs in the reverse order of escapeSegment, with characters first and then
		// the device-name suffix.
		base = unescapeCharacters(base);
		base = unescapeDeviceName(base);
		
		if (extension != null){
			extension = unescapeCharacters(extension);
			name = base + '.' +  extension;
		}
		else {
			name = base;
		}
		
		return name;
	}

	public static String escapeFileName(String name){
		name = escapeCharacters(name);
		name = escapeDeviceName(name);
		
		return name;
	}

	public static String unEscapeFileName(String name){
		// The order here is the reverse of escapeFileName.
		name = unescapeDeviceName(name);
		name = unescapeCharacters(name);
		
		return name;
	}

	private static String escapeCharacters(String name){
		populateEscapeStrings();
		StringBuffer buffer = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++){
			char c = name.charAt(i);
			// The binarySearch depends on populateEscapeStrings having sorted
			// CHARACTERS_TO_ESCAPE, and index p also selects the matching ESCAPE_STRINGS entry.
			int p = Arrays.binarySearch(CHARACTERS_TO_ESCAPE, c);
			if (p >= 0){
				buffer.append(ESCAPE_STRINGS[p]);
			}
			else {
				buffer.append(c);
			}
		}
		
		name = buffer.toString();
		
		return name;
			
	}

	private static String unescapeCharacters(String name){
		populateEscapeStrings();
		for (int i = 0; i < ESCAPE_STRINGS.length; i++){
			String s = ESCAPE_STRINGS[i];
			String t = Character.toString(CHARACTERS_TO_ESCAPE[i]);
			name = name.replace(s, t);
		}
		
		return name;
	}

	
	private static String escapeDeviceName(String name){
		if (isDeviceName(name))
			name += '~';
		
		return name;
	}
	
	private static String unescapeDeviceName(String name){
		int n = name.length() - 1;
		// The '~' is removed only when what remains is a device name, so other names that end in
		// '~' stay as they are.
		if (n >= 0 && name.charAt(n) == '~'){
			String temp = name.substring(0, n);
			if (isDeviceName(temp))
				name = temp;
		}
		
		return name;
	}
	
	// Sorts the escaped characters and maps each one to '_' followed by its two hex digits
	private static void populateEscapeStrings(){
		if (ESCAPE_STRINGS == null){
			// Sorting happens once, before the escape strings are built, so each index in
			// ESCAPE_STRINGS matches the sorted character at that index.
			Arrays.sort(CHARACTERS_TO_ESCAPE);
			ESCAPE_STRINGS = new String[CHARACTERS_TO_ESCAPE.length];
			for (int i = 0; i < CHARACTERS_TO_ESCAPE.length; i++){
				char c = CHARACTERS_TO_ESCAPE[i];
				// A char at or above 0x100 would keep only its last two hex digits; every current
				// entry fits in two.
				String s = Integer.toHexString(c);
				s = "00" + s; //$NON-NLS-1$
				s = s.substring(s.length() - 2);
				s = s.toUpperCase();
				// For example, ':' (0x3A) becomes "_3A" and '_' (0x5F) becomes "_5F".
				ESCAPE_STRINGS[i] = "_" + s;  //$NON-NLS-1$
			}
		}
	}

	

	/**
	 * The QSYS services' failure (their own message type) as an RSE system message exception,
	 * with the same message id, severity indicator and texts.
	 */
	public static org.eclipse.rse.services.clientserver.messages.SystemMessageException toRSEException(com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e)
	{
		com.ibm.etools.iseries.services.qsys.rse.SystemMessage m = e.getSystemMessage();
		org.eclipse.rse.services.clientserver.messages.SystemMessageException rse = m == null
				? new org.eclipse.rse.services.clientserver.messages.SystemMessageException(e.getMessage())
				: new org.eclipse.rse.services.clientserver.messages.SystemMessageException(new org.eclipse.rse.services.clientserver.messages.SystemMessage(
						m.getComponent(), m.getSubComponent(), m.getMessageNumber(), m.getIndicator(), m.getLevelOneText(), m.getLevelTwoText()));
		rse.initCause(e);
		return rse;
	}

	/** Whether the local file is the copy of a QSYS member (its path runs through QSYS.LIB). */
	public static boolean isFromQSYS(java.io.File f)
	{
		return f != null && f.getPath().replace('\\', '/').toUpperCase().contains("/QSYS.LIB/"); //$NON-NLS-1$
	}
}
