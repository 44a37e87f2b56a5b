/*
 * Maps a host CCSID to a Java encoding name, taking a fixed name for a few listed CCSIDs and
 * otherwise asking the Toolbox CharConverter, whose answer is checked before it is returned.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.CharConverter;

import java.io.UnsupportedEncodingException;

public class ISeriesCCSIDToEncodingMapper {
	public static String getEncoding(int ccsidVal)
			throws UnsupportedEncodingException {
		String encoding = null;
		// Listed values bypass CharConverter and are returned without a check; for example, 5035
		// and 1399 both yield Cp939.
		if (ccsidVal == 5026) {
			encoding = "Cp930";
		} else if (ccsidVal == 5035) {
			encoding = "Cp939";
		} else if (ccsidVal == 1399) {
			encoding = "Cp939";
		} else if (ccsidVal == 28709) {
			encoding = "Cp948";
		} else if (ccsidVal == 425 || ccsidVal == 62251) {
			encoding = "Cp1046";
		} else if (ccsidVal == 12708 || ccsidVal == 62224 || ccsidVal == 8612) {
			encoding = "Cp420";
		} else if (ccsidVal == 62211 || ccsidVal == 62235 || ccsidVal == 62245) {
			encoding = "ISO8859_8";
		} else {
			CharConverter conv = new CharConverter(ccsidVal);
			encoding = conv.getEncoding();
			// Use the encoding once, so that an unsupported encoding fails
			// here with an UnsupportedEncodingException
			String tmp = "test";
			// The returned byte array is discarded; only a thrown exception matters.
			tmp.getBytes(encoding);
		}
		return encoding;
	}
}
