// Stand-in for Host On-Demand's session bean (com.ibm.eNetwork.beans.HOD.Session): lists the host
// code pages a session type can use. 3270 ("1") and 5250 ("2") sessions use EBCDIC code pages, VT
// ("3") sessions ASCII-based ones; the list holds the IBM code pages (as HOD numbers them, at least
// three digits) whose charset this Java runtime has and whose encoding of 'A' fits the type.
package com.ibm.eNetwork.beans.HOD;

import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Session {

	private static final Pattern IBM_NAME = Pattern.compile("(?:x-)?(?:IBM|Cp|cp|ibm)-?0*(\\d+)"); //$NON-NLS-1$

	/** The session properties a new session starts with (name to default value), as in a 3270 display session. */
	public static Properties defaults() {
		String[] pairs = { "host", "", "port", "23", "sessionType", "1", "screenSize", "2", "codePage", "037", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
				"autoConnect", "false", "autoReconnect", "true", "sessionName", "", "LUName", "", "LUNamePool", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
				"TNEnhanced", "true", "SSL", "false", "SSLServerAuthentication", "false", "workstationID", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				"connectionTimeout", "0", "numeralShape", "NOMINAL", "textOrientation", "LEFT_TO_RIGHT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"History", "true", "HistorySize", "64", "VTTerminalType", "1", "VTID", "1", "VTLocalEcho", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
		Properties p = new Properties();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			p.setProperty(pairs[i], pairs[i + 1]);
		}
		return p;
	}

	public static Enumeration listCodePages(String sessionType) {
		boolean ebcdic = "1".equals(sessionType) || "2".equals(sessionType); //$NON-NLS-1$ //$NON-NLS-2$
		boolean ascii = "3".equals(sessionType); //$NON-NLS-1$
		TreeSet pages = new TreeSet();
		for (Iterator it = Charset.availableCharsets().values().iterator(); it.hasNext();) {
			Charset cs = (Charset) it.next();
			String number = ibmNumber(cs);
			if (number == null || !cs.canEncode()) {
				continue;
			}
			byte[] a;
			try {
				a = "A".getBytes(cs.name()); //$NON-NLS-1$
			} catch (Exception e) {
				continue;
			}
			int first = a.length > 0 ? (a[a.length - 1] & 0xFF) : -1;
			if ((ebcdic && first == 0xC1) || (ascii && first == 0x41)) {
				pages.add(number);
			}
		}
		return new Vector(pages).elements();
	}

	private static String ibmNumber(Charset cs) {
		String number = match(cs.name());
		for (Iterator it = cs.aliases().iterator(); number == null && it.hasNext();) {
			number = match((String) it.next());
		}
		return number;
	}

	private static String match(String name) {
		Matcher m = IBM_NAME.matcher(name);
		if (!m.matches()) {
			return null;
		}
		String n = m.group(1);
		while (n.length() < 3) {
			n = "0" + n; //$NON-NLS-1$
		}
		return n;
	}
}
