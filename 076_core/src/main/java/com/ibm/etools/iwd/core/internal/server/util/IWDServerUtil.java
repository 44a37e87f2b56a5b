package com.ibm.etools.iwd.core.internal.server.util;

import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IServer;

/**
 * Helpers of the IWD server definitions: the stored password form, the comparison of the
 * appliance's time stamps and the one-time skip of resource changes the tools made themselves.
 */
public class IWDServerUtil {

	/** The forms the appliance writes its time stamps in, besides milliseconds since 1970. */
	private static final String[] TIMESTAMP_FORMATS = { "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", //$NON-NLS-1$ //$NON-NLS-2$
			"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss" }; //$NON-NLS-1$ //$NON-NLS-2$

	private IWDServerUtil() {
	}

	/**
	 * The password as the server definition stores it (Base64 of its UTF-8 bytes) turned back into
	 * the password; a value that is not such a form is returned as it is.
	 */
	public static String getDecodedPassword(String encoded) {
		if (encoded == null || encoded.isEmpty() || !Base64.isBase64(encoded)) {
			return encoded;
		}
		try {
			return new String(Base64.decodeBase64(encoded), "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			return encoded;
		}
	}

	/**
	 * Whether the first time stamp is later than the second. Both are the appliance's stamps:
	 * milliseconds since 1970 or a date and time; a stamp that can't be read is never later.
	 */
	public static boolean after(String timestamp, String otherTimestamp) {
		long first = toMillis(timestamp);
		long second = toMillis(otherTimestamp);
		if (first < 0 || second < 0) {
			return false;
		}
		return first > second;
	}

	private static long toMillis(String timestamp) {
		if (timestamp == null) {
			return -1;
		}
		String value = timestamp.trim();
		if (value.isEmpty()) {
			return -1;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			// a date form then
		}
		for (String format : TIMESTAMP_FORMATS) {
			try {
				SimpleDateFormat parser = new SimpleDateFormat(format);
				parser.setLenient(false);
				Date date = parser.parse(value);
				return date.getTime();
			} catch (ParseException e) {
				// next form
			}
		}
		return -1;
	}

	/**
	 * Whether the change of the resource at the path was marked by the tools (for the server's
	 * behaviour) to be skipped once; the mark is used up.
	 */
	public static boolean canSkipResourceChangeOnce(IServer server, IPath path) {
		if (server == null || path == null) {
			return false;
		}
		IWDServerBehaviour behaviour = (IWDServerBehaviour) server.loadAdapter(IWDServerBehaviour.class, null);
		return behaviour != null && behaviour.canSkipResourceChangeOnce(path);
	}
}
