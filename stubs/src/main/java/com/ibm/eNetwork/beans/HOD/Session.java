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

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

public class Session implements SendKeyListener {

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

	// ---- the session bean: its properties (over defaults()), listeners and communication state. There
	// is no host here: starting communication leaves the session not connected (status 1) and tells the
	// comm listeners so; keys sent to it are typed into its presentation space.

	/** Communication status of a session that is not connected. */
	public static final int COMM_NOT_CONNECTED = 1;

	private final Properties props;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private final VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private final Vector commListeners = new Vector(), oiaListeners = new Vector(), psListeners = new Vector(), guiListeners = new Vector();
	private ECLSession eclSession;
	private ECLPS ps;

	public Session(Properties properties) throws PropertyVetoException {
		props = defaults();
		if (properties != null) {
			for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
				String k = (String) e.nextElement();
				props.setProperty(k, properties.getProperty(k));
			}
		}
	}

	private String p(String key) { return props.getProperty(key, ""); } //$NON-NLS-1$
	private boolean b(String key) { return Boolean.valueOf(p(key)).booleanValue(); }
	private int i(String key) { try { return Integer.parseInt(p(key).trim()); } catch (NumberFormatException e) { return 0; } }

	private void set(String key, String value) throws PropertyVetoException {
		String old = props.getProperty(key);
		if (value.equals(old)) return;
		vetos.fireVetoableChange(key, old, value);
		props.setProperty(key, value);
		changes.firePropertyChange(key, old, value);
	}

	public Properties getProperties() { return (Properties) props.clone(); }

	public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
	public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }
	public void addVetoableChangeListener(VetoableChangeListener l) { vetos.addVetoableChangeListener(l); }
	public void removeVetoableChangeListener(VetoableChangeListener l) { vetos.removeVetoableChangeListener(l); }
	public void addCommListener(CommListener l) { commListeners.addElement(l); }
	public void removeCommListener(CommListener l) { commListeners.removeElement(l); }
	public void addOIAListener(OIAListener l) { oiaListeners.addElement(l); }
	public void removeOIAListener(OIAListener l) { oiaListeners.removeElement(l); }
	public void addPSListener(PSListener l) { psListeners.addElement(l); }
	public void removePSListener(PSListener l) { psListeners.removeElement(l); }
	public void addGUIListener(GUIListener l) { guiListeners.addElement(l); }
	public void removeGUIListener(GUIListener l) { guiListeners.removeElement(l); }

	public ECLSession getECLSession() {
		if (eclSession == null) eclSession = new ECLSession(props);
		return eclSession;
	}

	/** The presentation space, sized by the screenSize property (2: 24x80, 3: 32x80, 4: 43x80, 5: 27x132). */
	public ECLPS getECLPS() {
		if (ps == null) {
			String size = p("screenSize"); //$NON-NLS-1$
			int rows = "3".equals(size) ? 32 : "4".equals(size) ? 43 : "5".equals(size) ? 27 : 24; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ps = new ECLPS(getECLSession(), rows, "5".equals(size) ? 132 : 80); //$NON-NLS-1$
		}
		return ps;
	}

	/**
	 * No connection is opened in this stub: every call only tells each comm listener, in order,
	 * that the session is not connected (status 1). The Host On-Demand bean starts communication
	 * with the configured host.
	 */
	public void startCommunication() {
		CommEvent e = new CommEvent(this, COMM_NOT_CONNECTED);
		for (int n = 0; n < commListeners.size(); n++) ((CommListener) commListeners.elementAt(n)).CommEvent(e);
	}

	/**
	 * This stub only calls startCommunication, so stopping fires the same not-connected event as
	 * starting. The Host On-Demand bean ends the host connection instead.
	 */
	public void stopCommunication() { startCommunication(); }
	/**
	 * These are fixed values in this stub: the status is always 1, and communication, device name
	 * and workstation ID never count as started or ready, whatever was called before. The Host
	 * On-Demand bean reports its live connection state.
	 */
	public int getCommStatus() { return COMM_NOT_CONNECTED; }
	public boolean isCommStarted() { return false; }
	public boolean isDeviceNameReady() { return false; }
	public boolean isWorkstationIDReady() { return false; }
	/**
	 * This stub gives back the configured LUName property, or "" when it is unset, since no host
	 * is ever reached here to assign a device name.
	 */
	public String getDeviceName() { return p("LUName"); } //$NON-NLS-1$
	public void setTraceLevel(int level) throws PropertyVetoException { set("traceLevel", String.valueOf(level)); } //$NON-NLS-1$

	public void sendKeys(SendKeyEvent e) { getECLPS().SendKeys(e.getKeys()); }

	private final Vector traceListeners = new Vector(), transportListeners = new Vector();
	public void addTraceListener(com.ibm.eNetwork.beans.HOD.trace.TraceListener l) { traceListeners.addElement(l); }
	public void removeTraceListener(com.ibm.eNetwork.beans.HOD.trace.TraceListener l) { traceListeners.removeElement(l); }
	public void addTransportListener(com.ibm.eNetwork.beans.HOD.event.TransportListener l) { transportListeners.addElement(l); }
	/** A transport event for the session: passed on to its transport listeners. */
	public void transportHandler(com.ibm.eNetwork.beans.HOD.event.TransportEvent e) {
		for (int n = 0; n < transportListeners.size(); n++) ((com.ibm.eNetwork.beans.HOD.event.TransportListener) transportListeners.elementAt(n)).transportHandler(e);
	}

	public void dispose() {
		commListeners.clear(); oiaListeners.clear(); psListeners.clear(); guiListeners.clear();
	}

	private static Enumeration list(String values) { return new Vector(java.util.Arrays.asList(values.split(","))).elements(); } //$NON-NLS-1$

	public static Enumeration listSessionTypes() { return list("1,2,3"); } //$NON-NLS-1$
	public static Enumeration listScreenSizes(String sessionType) { return list("2".equals(sessionType) ? "2,5" : "2,3,4,5"); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	public Enumeration listHistorySizes(String sessionType) { return list("64,128,256,512,1024"); } //$NON-NLS-1$
	public static Enumeration listBIDIModes() { return list("BIDIMODEON,BIDIMODEOFF"); } //$NON-NLS-1$
	public static Enumeration listCICSGWCodePages() { return list("037,273,277,278,280,284,285,297,500"); } //$NON-NLS-1$
	public static Enumeration listCursorDirections() { return list("LEFT_TO_RIGHT,RIGHT_TO_LEFT"); } //$NON-NLS-1$
	public static Enumeration listNumeralShapes() { return list("NOMINAL,NATIONAL,CONTEXTUAL"); } //$NON-NLS-1$
	public static Enumeration listNumeralShapesDisp() { return list("NOMINAL,NATIONAL,CONTEXTUAL"); } //$NON-NLS-1$
	public static Enumeration listPasteTabOptions() { return list("1,2,3"); } //$NON-NLS-1$
	public static Enumeration listRoundTripModes() { return list("ON,OFF"); } //$NON-NLS-1$
	public static Enumeration listTextOrientations() { return list("LEFT_TO_RIGHT,RIGHT_TO_LEFT"); } //$NON-NLS-1$
	public static Enumeration listTextTypes() { return list("VISUAL,LOGICAL"); } //$NON-NLS-1$
	public static Enumeration listTextTypesDisp() { return list("VISUAL,LOGICAL"); } //$NON-NLS-1$
	public static Enumeration listThaiDisplayModes() { return list("1,2,3,4,5"); } //$NON-NLS-1$
	public static Enumeration listVTTerminalTypes() { return list("1,2,3"); } //$NON-NLS-1$
	public Enumeration listVTIDs() { return list("1,2,3"); } //$NON-NLS-1$

	// property accessors
	public String getAllocateSpaceForLamAlef() { return p("allocateSpaceForLamAlef"); }
	public void setAllocateSpaceForLamAlef(String v) throws PropertyVetoException { set("allocateSpaceForLamAlef", String.valueOf(v)); }
	public boolean isAutoConnect() { return b("autoConnect"); }
	public void setAutoConnect(boolean v) throws PropertyVetoException { set("autoConnect", String.valueOf(v)); }
	public boolean isAutoReconnect() { return b("autoReconnect"); }
	public void setAutoReconnect(boolean v) throws PropertyVetoException { set("autoReconnect", String.valueOf(v)); }
	public String getBIDIMode() { return p("BIDIMode"); }
	public void setBIDIMode(String v) throws PropertyVetoException { set("BIDIMode", String.valueOf(v)); }
	public String getCICSGWCodePage() { return p("CICSGWCodePage"); }
	public void setCICSGWCodePage(String v) throws PropertyVetoException { set("CICSGWCodePage", String.valueOf(v)); }
	public String getCICSServerName() { return p("CICSServerName"); }
	public void setCICSServerName(String v) throws PropertyVetoException { set("CICSServerName", String.valueOf(v)); }
	public String getCodePage() { return p("codePage"); }
	public void setCodePage(String v) throws PropertyVetoException { set("codePage", String.valueOf(v)); }
	public boolean isCopyAltSignLocation() { return b("copyAltSignLocation"); }
	public void setCopyAltSignLocation(boolean v) throws PropertyVetoException { set("copyAltSignLocation", String.valueOf(v)); }
	public boolean isCopyOnlyIfTrimmed() { return b("copyOnlyIfTrimmed"); }
	public void setCopyOnlyIfTrimmed(boolean v) throws PropertyVetoException { set("copyOnlyIfTrimmed", String.valueOf(v)); }
	public String getCursorDirection() { return p("cursorDirection"); }
	public void setCursorDirection(String v) throws PropertyVetoException { set("cursorDirection", String.valueOf(v)); }
	public boolean getCursorMovementState() { return b("cursorMovementState"); }
	public void setCursorMovementState(boolean v) throws PropertyVetoException { set("cursorMovementState", String.valueOf(v)); }
	public boolean isENPTUI() { return b("ENPTUI"); }
	public void setENPTUI(boolean v) throws PropertyVetoException { set("ENPTUI", String.valueOf(v)); }
	public String getGraphicsCellSize() { return p("graphicsCellSize"); }
	public void setGraphicsCellSize(String v) throws PropertyVetoException { set("graphicsCellSize", String.valueOf(v)); }
	public boolean isHistory() { return b("History"); }
	public void setHistory(boolean v) throws PropertyVetoException { set("History", String.valueOf(v)); }
	public String getHistorySize() { return p("HistorySize"); }
	public void setHistorySize(String v) throws PropertyVetoException { set("HistorySize", String.valueOf(v)); }
	public String getHost() { return p("host"); }
	public void setHost(String v) throws PropertyVetoException { set("host", String.valueOf(v)); }
	public boolean isHostGraphics() { return b("hostGraphics"); }
	public void setHostGraphics(boolean v) throws PropertyVetoException { set("hostGraphics", String.valueOf(v)); }
	public boolean isIgnoreWellKnownTrustedCAs() { return b("ignoreWellKnownTrustedCAs"); }
	public void setIgnoreWellKnownTrustedCAs(boolean v) throws PropertyVetoException { set("ignoreWellKnownTrustedCAs", String.valueOf(v)); }
	public boolean isInsertOffOnAIDKEY() { return b("insertOffOnAIDKEY"); }
	public void setInsertOffOnAIDKEY(boolean v) throws PropertyVetoException { set("insertOffOnAIDKEY", String.valueOf(v)); }
	public String getLUMLicensing() { return p("LUMLicensing"); }
	public void setLUMLicensing(String v) throws PropertyVetoException { set("LUMLicensing", String.valueOf(v)); }
	public int getLUMPort() { return i("LUMPort"); }
	public void setLUMPort(int v) throws PropertyVetoException { set("LUMPort", String.valueOf(v)); }
	public String getLUMServer() { return p("LUMServer"); }
	public void setLUMServer(String v) throws PropertyVetoException { set("LUMServer", String.valueOf(v)); }
	public String getLUName() { return p("LUName"); }
	public void setLUName(String v) throws PropertyVetoException { set("LUName", String.valueOf(v)); }
	public boolean isNVTLocalEcho() { return b("NVTLocalEcho"); }
	public void setNVTLocalEcho(boolean v) throws PropertyVetoException { set("NVTLocalEcho", String.valueOf(v)); }
	public String getNumeralShape() { return p("numeralShape"); }
	public void setNumeralShape(String v) throws PropertyVetoException { set("numeralShape", String.valueOf(v)); }
	public String getNumeralShapeDisp() { return p("numeralShapeDisp"); }
	public void setNumeralShapeDisp(String v) throws PropertyVetoException { set("numeralShapeDisp", String.valueOf(v)); }
	public boolean isNumericFieldLock() { return b("numericFieldLock"); }
	public void setNumericFieldLock(boolean v) throws PropertyVetoException { set("numericFieldLock", String.valueOf(v)); }
	public boolean isNumericSwapEnabled() { return b("numericSwapEnabled"); }
	public void setNumericSwapEnabled(boolean v) throws PropertyVetoException { set("numericSwapEnabled", String.valueOf(v)); }
	public boolean isPasteFieldWrap() { return b("pasteFieldWrap"); }
	public void setPasteFieldWrap(boolean v) throws PropertyVetoException { set("pasteFieldWrap", String.valueOf(v)); }
	public boolean isPasteLineWrap() { return b("pasteLineWrap"); }
	public void setPasteLineWrap(boolean v) throws PropertyVetoException { set("pasteLineWrap", String.valueOf(v)); }
	public boolean isPasteStopAtProtectedLine() { return b("pasteStopAtProtectedLine"); }
	public void setPasteStopAtProtectedLine(boolean v) throws PropertyVetoException { set("pasteStopAtProtectedLine", String.valueOf(v)); }
	public int getPasteTabColumns() { return i("pasteTabColumns"); }
	public void setPasteTabColumns(int v) throws PropertyVetoException { set("pasteTabColumns", String.valueOf(v)); }
	public String getPasteTabOptions() { return p("pasteTabOptions"); }
	public void setPasteTabOptions(String v) throws PropertyVetoException { set("pasteTabOptions", String.valueOf(v)); }
	public int getPasteTabSpaces() { return i("pasteTabSpaces"); }
	public void setPasteTabSpaces(int v) throws PropertyVetoException { set("pasteTabSpaces", String.valueOf(v)); }
	public boolean isPasteToTrimmedArea() { return b("pasteToTrimmedArea"); }
	public void setPasteToTrimmedArea(boolean v) throws PropertyVetoException { set("pasteToTrimmedArea", String.valueOf(v)); }
	public boolean isPasteWordBreak() { return b("pasteWordBreak"); }
	public void setPasteWordBreak(boolean v) throws PropertyVetoException { set("pasteWordBreak", String.valueOf(v)); }
	public int getPort() { return i("port"); }
	public void setPort(int v) throws PropertyVetoException { set("port", String.valueOf(v)); }
	public boolean isPrintDestination() { return b("printDestination"); }
	public void setPrintDestination(boolean v) throws PropertyVetoException { set("printDestination", String.valueOf(v)); }
	public String getPrintFileName() { return p("printFileName"); }
	public void setPrintFileName(String v) throws PropertyVetoException { set("printFileName", String.valueOf(v)); }
	public String getPrinterName() { return p("printerName"); }
	public void setPrinterName(String v) throws PropertyVetoException { set("printerName", String.valueOf(v)); }
	public String getProxyAuthenMethod() { return p("proxyAuthenMethod"); }
	public void setProxyAuthenMethod(String v) throws PropertyVetoException { set("proxyAuthenMethod", String.valueOf(v)); }
	public String getProxyServerName() { return p("proxyServerName"); }
	public void setProxyServerName(String v) throws PropertyVetoException { set("proxyServerName", String.valueOf(v)); }
	public int getProxyServerPort() { return i("proxyServerPort"); }
	public void setProxyServerPort(int v) throws PropertyVetoException { set("proxyServerPort", String.valueOf(v)); }
	public String getProxyType() { return p("proxyType"); }
	public void setProxyType(String v) throws PropertyVetoException { set("proxyType", String.valueOf(v)); }
	public String getProxyUserID() { return p("proxyUserID"); }
	public void setProxyUserID(String v) throws PropertyVetoException { set("proxyUserID", String.valueOf(v)); }
	public String getProxyUserPassword() { return p("proxyUserPassword"); }
	public void setProxyUserPassword(String v) throws PropertyVetoException { set("proxyUserPassword", String.valueOf(v)); }
	public String getRoundTrip() { return p("roundTrip"); }
	public void setRoundTrip(String v) throws PropertyVetoException { set("roundTrip", String.valueOf(v)); }
	public String getSLPAS400Name() { return p("SLPAS400Name"); }
	public void setSLPAS400Name(String v) throws PropertyVetoException { set("SLPAS400Name", String.valueOf(v)); }
	public boolean isSLPEnabled() { return b("SLPEnabled"); }
	public void setSLPEnabled(boolean v) throws PropertyVetoException { set("SLPEnabled", String.valueOf(v)); }
	public int getSLPMaxWaitTime() { return i("SLPMaxWaitTime"); }
	public void setSLPMaxWaitTime(int v) throws PropertyVetoException { set("SLPMaxWaitTime", String.valueOf(v)); }
	public String getSLPScope() { return p("SLPScope"); }
	public void setSLPScope(String v) throws PropertyVetoException { set("SLPScope", String.valueOf(v)); }
	public boolean isSLPThisScopeOnly() { return b("SLPThisScopeOnly"); }
	public void setSLPThisScopeOnly(boolean v) throws PropertyVetoException { set("SLPThisScopeOnly", String.valueOf(v)); }
	public boolean isSSL() { return b("SSL"); }
	public void setSSL(boolean v) throws PropertyVetoException { set("SSL", String.valueOf(v)); }
	public boolean isSSLBrowserKeyringAdded() { return b("SSLBrowserKeyringAdded"); }
	public void setSSLBrowserKeyringAdded(boolean v) throws PropertyVetoException { set("SSLBrowserKeyringAdded", String.valueOf(v)); }
	public String getSSLCertificateHash() { return p("SSLCertificateHash"); }
	public void setSSLCertificateHash(String v) throws PropertyVetoException { set("SSLCertificateHash", String.valueOf(v)); }
	public String getSSLCertificateName() { return p("SSLCertificateName"); }
	public void setSSLCertificateName(String v) throws PropertyVetoException { set("SSLCertificateName", String.valueOf(v)); }
	public String getSSLCertificatePassword() { return p("SSLCertificatePassword"); }
	public void setSSLCertificatePassword(String v) throws PropertyVetoException { set("SSLCertificatePassword", String.valueOf(v)); }
	public boolean isSSLCertificatePromptBeforeConnect() { return b("SSLCertificatePromptBeforeConnect"); }
	public void setSSLCertificatePromptBeforeConnect(boolean v) throws PropertyVetoException { set("SSLCertificatePromptBeforeConnect", String.valueOf(v)); }
	public String getSSLCertificatePromptHowOften() { return p("SSLCertificatePromptHowOften"); }
	public void setSSLCertificatePromptHowOften(String v) throws PropertyVetoException { set("SSLCertificatePromptHowOften", String.valueOf(v)); }
	public boolean isSSLCertificatePrompted() { return b("SSLCertificatePrompted"); }
	public void setSSLCertificatePrompted(boolean v) throws PropertyVetoException { set("SSLCertificatePrompted", String.valueOf(v)); }
	public boolean isSSLCertificateProvided() { return b("SSLCertificateProvided"); }
	public void setSSLCertificateProvided(boolean v) throws PropertyVetoException { set("SSLCertificateProvided", String.valueOf(v)); }
	public boolean isSSLCertificateRemembered() { return b("SSLCertificateRemembered"); }
	public void setSSLCertificateRemembered(boolean v) throws PropertyVetoException { set("SSLCertificateRemembered", String.valueOf(v)); }
	public String getSSLCertificateSource() { return p("SSLCertificateSource"); }
	public void setSSLCertificateSource(String v) throws PropertyVetoException { set("SSLCertificateSource", String.valueOf(v)); }
	public String getSSLCertificateURL() { return p("SSLCertificateURL"); }
	public void setSSLCertificateURL(String v) throws PropertyVetoException { set("SSLCertificateURL", String.valueOf(v)); }
	public boolean isSSLServerAuthentication() { return b("SSLServerAuthentication"); }
	public void setSSLServerAuthentication(boolean v) throws PropertyVetoException { set("SSLServerAuthentication", String.valueOf(v)); }
	public boolean isSSLTelnetNegotiated() { return b("SSLTelnetNegotiated"); }
	public void setSSLTelnetNegotiated(boolean v) throws PropertyVetoException { set("SSLTelnetNegotiated", String.valueOf(v)); }
	public String getScreenSize() { return p("screenSize"); }
	public void setScreenSize(String v) throws PropertyVetoException { set("screenSize", String.valueOf(v)); }
	public String getSecurityProtocol() { return p("securityProtocol"); }
	public void setSecurityProtocol(String v) throws PropertyVetoException { set("securityProtocol", String.valueOf(v)); }
	public boolean isSeparateFiles() { return b("separateFiles"); }
	public void setSeparateFiles(boolean v) throws PropertyVetoException { set("separateFiles", String.valueOf(v)); }
	public String getServiceMgrHost() { return p("serviceMgrHost"); }
	public void setServiceMgrHost(String v) throws PropertyVetoException { set("serviceMgrHost", String.valueOf(v)); }
	public String getSessionID() { return p("sessionID"); }
	public void setSessionID(String v) throws PropertyVetoException { set("sessionID", String.valueOf(v)); }
	public String getSessionName() { return p("sessionName"); }
	public void setSessionName(String v) throws PropertyVetoException { set("sessionName", String.valueOf(v)); }
	public String getSessionType() { return p("sessionType"); }
	public void setSessionType(String v) throws PropertyVetoException { set("sessionType", String.valueOf(v)); }
	public boolean isShowTextAttributesEnabled() { return b("showTextAttributesEnabled"); }
	public void setShowTextAttributesEnabled(boolean v) throws PropertyVetoException { set("showTextAttributesEnabled", String.valueOf(v)); }
	public String getSmartOrdering() { return p("smartOrdering"); }
	public void setSmartOrdering(String v) throws PropertyVetoException { set("smartOrdering", String.valueOf(v)); }
	public boolean isSymmetricSwapEnabled() { return b("symmetricSwapEnabled"); }
	public void setSymmetricSwapEnabled(boolean v) throws PropertyVetoException { set("symmetricSwapEnabled", String.valueOf(v)); }
	public boolean isTNEnhanced() { return b("TNEnhanced"); }
	public void setTNEnhanced(boolean v) throws PropertyVetoException { set("TNEnhanced", String.valueOf(v)); }
	public String getTextOrientation() { return p("textOrientation"); }
	public void setTextOrientation(String v) throws PropertyVetoException { set("textOrientation", String.valueOf(v)); }
	public String getTextType() { return p("textType"); }
	public void setTextType(String v) throws PropertyVetoException { set("textType", String.valueOf(v)); }
	public String getTextTypeDisp() { return p("textTypeDisp"); }
	public void setTextTypeDisp(String v) throws PropertyVetoException { set("textTypeDisp", String.valueOf(v)); }
	public int getThaiDisplayMode() { return i("thaiDisplayMode"); }
	public void setThaiDisplayMode(int v) throws PropertyVetoException { set("thaiDisplayMode", String.valueOf(v)); }
	public int getTimeout() { return i("timeout"); }
	public void setTimeout(int v) throws PropertyVetoException { set("timeout", String.valueOf(v)); }
	public boolean isTrimRectRemainAfterEdit() { return b("trimRectRemainAfterEdit"); }
	public void setTrimRectRemainAfterEdit(boolean v) throws PropertyVetoException { set("trimRectRemainAfterEdit", String.valueOf(v)); }
	public boolean isTrimRectSizingHandles() { return b("trimRectSizingHandles"); }
	public void setTrimRectSizingHandles(boolean v) throws PropertyVetoException { set("trimRectSizingHandles", String.valueOf(v)); }
	public String getVTAnswerBackMsg() { return p("VTAnswerBackMsg"); }
	public void setVTAnswerBackMsg(String v) throws PropertyVetoException { set("VTAnswerBackMsg", String.valueOf(v)); }
	public boolean isVTAutowrap() { return b("VTAutowrap"); }
	public void setVTAutowrap(boolean v) throws PropertyVetoException { set("VTAutowrap", String.valueOf(v)); }
	public boolean isVTBackspace() { return b("VTBackspace"); }
	public void setVTBackspace(boolean v) throws PropertyVetoException { set("VTBackspace", String.valueOf(v)); }
	public boolean isVTCursor() { return b("VTCursor"); }
	public void setVTCursor(boolean v) throws PropertyVetoException { set("VTCursor", String.valueOf(v)); }
	public String getVTID() { return p("VTID"); }
	public void setVTID(String v) throws PropertyVetoException { set("VTID", String.valueOf(v)); }
	public boolean isVTKeypad() { return b("VTKeypad"); }
	public void setVTKeypad(boolean v) throws PropertyVetoException { set("VTKeypad", String.valueOf(v)); }
	public boolean isVTLocalEcho() { return b("VTLocalEcho"); }
	public void setVTLocalEcho(boolean v) throws PropertyVetoException { set("VTLocalEcho", String.valueOf(v)); }
	public boolean isVTNewLine() { return b("VTNewLine"); }
	public void setVTNewLine(boolean v) throws PropertyVetoException { set("VTNewLine", String.valueOf(v)); }
	public String getVTPDTName() { return p("VTPDTName"); }
	public void setVTPDTName(String v) throws PropertyVetoException { set("VTPDTName", String.valueOf(v)); }
	public boolean isVTPrintConvert() { return b("VTPrintConvert"); }
	public void setVTPrintConvert(boolean v) throws PropertyVetoException { set("VTPrintConvert", String.valueOf(v)); }
	public boolean isVTReverseScreen() { return b("VTReverseScreen"); }
	public void setVTReverseScreen(boolean v) throws PropertyVetoException { set("VTReverseScreen", String.valueOf(v)); }
	public String getVTTerminalType() { return p("VTTerminalType"); }
	public void setVTTerminalType(String v) throws PropertyVetoException { set("VTTerminalType", String.valueOf(v)); }
	public String getWorkstationID() { return p("workstationID"); }
	public void setWorkstationID(String v) throws PropertyVetoException { set("workstationID", String.valueOf(v)); }
}
