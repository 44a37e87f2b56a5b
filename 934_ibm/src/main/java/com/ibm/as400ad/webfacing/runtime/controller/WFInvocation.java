package com.ibm.as400ad.webfacing.runtime.controller;

import com.ibm.as400.access.AS400;
import com.ibm.as400ad.webfacing.common.CheckForPlugins;
import com.ibm.as400ad.webfacing.common.Encoder;
import com.ibm.as400ad.webfacing.common.InvocationProperties;
import com.ibm.as400ad.webfacing.common.WFAppProperties;
import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.core.WebfacingInternalException;
import com.ibm.as400ad.webfacing.runtime.host.WFSSOConnection;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFCommonUtilities;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnection;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnectionException;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFHatsXmlParser;

import java.io.IOException;
import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Invocation settings of a webfacing application and the logon to the host.
 */
public class WFInvocation implements Serializable {
	public static final String COPYRIGHT = new String(
			"© Copyright IBM Corporation 1999, 2007, all rights reserved"); //$NON-NLS-1$

	private static ResourceBundle _resmri = WebfacingConstants.RUNTIME_MRI_BUNDLE;

	public static final String WFINVOCATION_BEAN = "WFInvocation"; //$NON-NLS-1$

	private String invname, clcmd, host, port, userid, password;

	private WFConnection connection;

	private String refererPage;

	private String applicationTitle;

	private String fixedRowHeight;

	private boolean forceDFRWRT;

	private String wWidth;

	private String insertKeyMode;

	private boolean interoperate;

	private boolean pgmInv;

	public WFInvocation() {
		reset(false);
		userid = null;
		password = null;
		pgmInv = false;
	}

	/**
	 * Initializes the WFInvocation object.
	 * 
	 * @throws WebfacingInternalException
	 */
	public void init(WFClient wfclient, WFApplication wfapp, boolean fromIndex,
			boolean isPgmInv, String formInv, String formClcmd,
			String formHost, String formPort, String refererStr,
			String invPropClcmd, String contextPath)
			throws WebfacingInternalException, MissingResourceException {
		InvocationProperties invocationProperties = getInvocationProperties(
				formInv, wfapp, this);
		WFAppProperties WFAppProp = wfapp.getWfAppProp();
		wfclient.setErrorJSPDetailLevel(Integer.parseInt(WFAppProp
				.getErrorJSPDetail()));
		pgmInv = isPgmInv;
		// Make sure that the invocation object exists if indexForward or
		// pgmForward occurs
		if (fromIndex || isPgmInv) {
			// Need to check that cl command is valid if hidden empty parameter
			// exists
			if (formClcmd != null && formClcmd.equalsIgnoreCase("")) //$NON-NLS-1$
				throw new WebfacingInternalException(_resmri
						.getString("WF0122")); //$NON-NLS-1$
			// ERROR if both CL command from Programmable invocation and
			// application properties are null
			if (invocationProperties != null) {
				String mycl = invocationProperties.getCLCommand();
				if ((mycl == null || mycl.length() < 1)
						&& (clcmd == null || clcmd.equalsIgnoreCase(""))
						&& formClcmd == null) //$NON-NLS-1$
					throw new WebfacingInternalException(_resmri
							.getString("WF0122")); //$NON-NLS-1$
			} else if (invocationProperties == null && formClcmd == null) {
				throw new WebfacingInternalException(_resmri
						.getString("WF0122")); //$NON-NLS-1$
			}
			refererPage = refererStr;
			// Get the application title
			if (invocationProperties != null)
				applicationTitle = invocationProperties.getTitle();
			else
				applicationTitle = ""; //$NON-NLS-1$
			// Retrieve the fixed height property
			if (invocationProperties != null
					&& invocationProperties.getFixedHeight() != null
					&& !invocationProperties.getFixedHeight().equals(""))
				fixedRowHeight = invocationProperties.getFixedHeight();
			else
				fixedRowHeight = WFAppProp.getFixedHeight();
			// Set the initial width from the application properties
			wWidth = WFAppProp.getInitialWWidth();
			// if invocation properties does not have property, then check
			// application level properties
			if (invocationProperties != null
					&& invocationProperties.forceDFRWRT() != null)
				forceDFRWRT = invocationProperties.forceDFRWRT()
						.booleanValue();
			else
				forceDFRWRT = WFAppProp.forceDFRWRT();
			// Set the insert key mode for the client
			insertKeyMode = null;
			if (invocationProperties != null)
				insertKeyMode = invocationProperties.getInsertMode();
			// if invocation properties does not have property, then check
			// application level properties
			if (insertKeyMode == null)
				insertKeyMode = WFAppProp.getInsertMode();
			// still insertMode is null, then default to false
			if (insertKeyMode == null)
				insertKeyMode = "false"; //$NON-NLS-1$
			wfclient.setInsertKeyMode(insertKeyMode);
			invname = formInv;
			if (clcmd == null || invPropClcmd != null || formClcmd != null)
				clcmd = getClCommand(invPropClcmd, formClcmd);
			// Check if interoperating
			interoperate = wfapp.isInteroperate();
			// The host name maybe specified in as many as 4 different ways. The
			// order of precedence is:
			// 1) Logon Screen
			// 2) Ask host object (if interoperate)
			// 3) Invocation properties
			// 4) Application properties
			// Set host name from the logon screen. formHost is not null only on
			// a logon screen
			if (formHost != null && !formHost.equals("")) { //$NON-NLS-1$
				host = formHost;
			} else if (interoperate) {
				host = WFHatsXmlParser.getInstance().getHostName();
			} else if (invocationProperties != null
					&& invocationProperties.getHostAddress() != null
					&& !invocationProperties.getHostAddress().equals("")) { //$NON-NLS-1$
				host = invocationProperties.getHostAddress();
			} else {
				host = WFAppProp.getHostName(); // This could still be null
			}
			if (host == null) {
				wfclient.handleError(new WebfacingInternalException(_resmri
						.getString("WF0030")), _resmri.getString("WF0104")); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			// The port number maybe specified as many as 4 different ways. The
			// order of precedence is:
			// 1) Logon Screen
			// 2) Ask host object (if interoperate)
			// 3) Invocation properties
			// 4) Application properties
			// We want to get the port from the logon screen if present.
			if (formPort != null && !formPort.equals("")) { //$NON-NLS-1$
				port = formPort;
			} else if (interoperate) {
				port = WFHatsXmlParser.getInstance().getHostPort();
			} else {
				// If the user specified a host port use it otherwise default
				if (invocationProperties != null
						&& invocationProperties.getHostPort() != null
						&& !invocationProperties.getHostPort().equals("")) { //$NON-NLS-1$
					port = invocationProperties.getHostPort();
				} else {
					port = WFAppProp.getHostPort();
				}
			}
		}
	}

	/**
	 * reset invoke object
	 */
	public void reset(boolean endApp) {
		// Disconnect
		if (connection != null) {
			if (!endApp && connection.isInteroperate()) {
				try {
					// Send log off and close session
					connection.logoff();
				} catch (WFConnectionException e) {
				} finally {
					if (connection.getSocket() != null
							&& !connection.getSocket().isClosed()) {
						try {
							connection.getSocket().close(); // Just in case
						} catch (IOException ie) {
						}
					}
				}
			} else {
				connection.deallocateLicense();
				if (connection.getSocket() != null
						&& !connection.getSocket().isClosed()) {
					try {
						connection.getSocket().close();
					} catch (IOException ie) {
					}
				}
			}
			connection = null;
		}
		clcmd = null;
		host = null;
		port = null;
		applicationTitle = null;
		fixedRowHeight = null;
		forceDFRWRT = false;
		wWidth = null;
		insertKeyMode = "false"; //$NON-NLS-1$
		refererPage = null;
	}

	public String getClcmd() {
		return clcmd;
	}

	public String getHost() {
		return host;
	}

	public String getPassword() {
		return password;
	}

	public String getPort() {
		return port;
	}

	public String getUserid() {
		return userid;
	}

	public void setClcmd(String clcmd) {
		this.clcmd = clcmd;
	}

	public void setHost(String host) {
		if (host != null) {
			this.host = host.trim();
		} else {
			this.host = null;
		}
	}

	public void setPassword(String password) {
		if (password != null) {
			this.password = password.trim();
		} else {
			this.password = null;
		}
	}

	public void setPort(String port) {
		try {
			Integer.parseInt(port);
		} catch (Throwable e) {
			this.port = "4004"; //$NON-NLS-1$
		}
		if (port != null) {
			this.port = port.trim();
		} else {
			this.port = "4004"; //$NON-NLS-1$
		}
	}

	public void setUserid(String userid) {
		if (userid != null) {
			this.userid = userid.trim();
		} else {
			this.userid = null;
		}
	}

	public String getApplicationTitle() {
		return applicationTitle;
	}

	public String getFixedRowHeight() {
		return fixedRowHeight;
	}

	public String getInsertKeyMode() {
		return insertKeyMode;
	}

	public String getRefererPage() {
		return refererPage;
	}

	public String getWWidth() {
		return wWidth;
	}

	boolean isForceDFRWRT() {
		return forceDFRWRT;
	} // Keep default access

	public void setApplicationTitle(String applicationTitle) {
		this.applicationTitle = applicationTitle;
	}

	public void setFixedRowHeight(String fixedRowHeight) {
		this.fixedRowHeight = fixedRowHeight;
	}

	public void setForceDFRWRT(boolean forceDFRWRT) {
		this.forceDFRWRT = forceDFRWRT;
	}

	public void setInsertKeyMode(String insertKeyMode) {
		this.insertKeyMode = insertKeyMode;
	}

	public void setRefererPage(String refererPage) {
		this.refererPage = refererPage;
	}

	public void setWWidth(String wWidth) {
		if (wWidth == null) {
			this.wWidth = "13"; //$NON-NLS-1$
		} else {
			this.wWidth = wWidth;
		}
	}

	public String getInvname() {
		return invname;
	}

	public void setInvname(String name) {
		invname = name;
	}

	public WFConnection getConnection() {
		return connection;
	}

	public void setConnection(WFConnection connection) {
		this.connection = connection;
	}

	public static InvocationProperties getInvocationProperties(
			String invocationName, WFApplication wfapp, WFInvocation wfinvocation) {
		InvocationProperties invocationProperties = null;

		if (invocationName == null) {
			invocationName = wfinvocation.getInvname();
		}

		if (invocationName != null && invocationName.length() > 0) {
			invocationProperties = wfapp
					.getInvocationProperties(invocationName);
		}

		return invocationProperties;
	}

	/**
	 * Connects to the host with a user id and password.
	 */
	private static void iseriesLogon(WFApplication wfapp, WFClient wfclient,
			boolean fromLogon, boolean isValidCredentials, String formInv,
			String formClcmd, String formCommand, String formUserid,
			String formPassword, String sessionId)
			throws WFConnectionException {
		ITraceLogger trace = wfclient.getTraceLogger();
		WFInvocation wfinvocation = wfclient.getWFinvocation();
		WFConnection connection = null;
		WFAppProperties WFAppProp = wfapp.getWfAppProp();
		InvocationProperties invocationProperties = getInvocationProperties(
				formInv, wfapp, wfinvocation);
		// Pick up the userid from the invocation or application properties
		String userID;
		if (invocationProperties != null
				&& invocationProperties.getUserID() != null
				&& !invocationProperties.getUserID().equals("")) //$NON-NLS-1$
			userID = invocationProperties.getUserID();
		else
			userID = WFAppProp.getUserID();
		// Pick up the password from the invocation or application properties
		String password;
		if (invocationProperties != null
				&& invocationProperties.getPassword() != null
				&& !invocationProperties.getPassword().equals("")) //$NON-NLS-1$
			password = invocationProperties.getPassword();
		else
			password = WFAppProp.getPassword();
		// Password may be in the clear. If this is the case we need to encode
		// it
		if (password != null && password.length() <= 128)
			password = Encoder.encodePassword(password);
		// Check if need to prompt at runtime from invocation properties or
		// application level
		boolean needToPrompt = true;
		if (invocationProperties != null
				&& invocationProperties.isPromptAtRuntime() != null)
			needToPrompt = invocationProperties.isPromptAtRuntime()
					.booleanValue();
		else
			needToPrompt = WFAppProp.needToPrompt();
		// If a password or user id is missing or if prompt at runtime is
		// specified see if credentials were retained previously. If so use
		// them.
		boolean credentialsRetained = false;
		if ((password == null || password.equals("") || userID == null
				|| userID.equals("") || needToPrompt) //$NON-NLS-1$
				&& WFAppProp.promptRetain() && wfinvocation.getUserid() != null
				&& wfinvocation.getPassword() != null) {
			// Use the previously entered credentials
			userID = wfinvocation.getUserid();
			password = wfinvocation.getPassword();
			credentialsRetained = true;
		}
		// Check for cancel of logon operation
		boolean credentialsFromPrompt = false;
		if (formCommand != null && formCommand.equalsIgnoreCase("cancel")) {
			wfclient.endApp();
			return;
		}
		// See if credentials have been supplied
		if ((formCommand != null && formCommand.equalsIgnoreCase("logon") || //$NON-NLS-1$
				formInv != null || formClcmd != null) && isValidCredentials) {
			userID = formUserid;
			password = formPassword;
			needToPrompt = false; // User has now answered the prompt
			if (fromLogon) {
				credentialsFromPrompt = true;
			} // User has now supplied credentials from the prompt
		}
		wfinvocation.setUserid(userID);
		if (password == null || password.equals("") || userID == null //$NON-NLS-1$
				|| userID.equals("") || userID.length() > 10 || //$NON-NLS-1$
				(needToPrompt && !credentialsRetained)) {
			wfclient.setForward("logon");
			return;
		}
		String cl_command = wfinvocation.getClcmd();
		if (TraceLogger.EVT)
			trace.evt(1,
					(new StringBuffer()).append("Connecting to ")
							.append(wfinvocation.getHost()).append(" at port ")
							.append(wfinvocation.getPort()).append(
									" with user id ").append(userID).append(
									" to invoke command ").append(cl_command)
							.toString());
		// An interoperating connection needs the device code page and
		// workstation details
		if (wfapp.isInteroperate()) {
			WFHatsXmlParser instance = WFHatsXmlParser.getInstance();

			// Get the code page, keyboard type, lang, charset
			String codePageString = instance.getDeviceCodePage();

			int[] x = WFCommonUtilities
					.getCharSetAndHostCodePage(codePageString);
			String kbtype = WFCommonUtilities
					.getKbdTypeFromCodePageKey(WFCommonUtilities
							.getCodePageKeyFromCodePage(codePageString));

			int chrset = x[0];
			int codepage = x[1];
			int wstype = WFCommonUtilities.getWorkstationType(codePageString,
					instance.getDeviceScreenSize());

			connection = new WFConnection(wfinvocation.getHost(), wfinvocation
					.getPort(), userID.trim(), password.trim(), cl_command,
					wfclient.getTimeout(), kbtype, chrset, codepage, wstype,
					true, sessionId);
		} else
			connection = new WFConnection(wfinvocation.getHost(), wfinvocation
					.getPort(), userID.trim(), password.trim(), cl_command,
					wfclient.getTimeout());

		if (TraceLogger.DBG && trace != null)
			trace.dbg(3, connection.getLicenseMessage());
		wfclient.setConnection(connection);
		if (CheckForPlugins.hasAE()) { // Extended plugin exists
			// Create a host object as well
			AS400 hostObj = new AS400(wfinvocation.getHost(), userID.trim(),
					Encoder.decodePassword(password.trim()));
			wfclient.setHostObj(hostObj);
		}
		if (WFAppProp.promptRetain() && credentialsFromPrompt && fromLogon) {
			wfinvocation.setPassword(password);
			wfinvocation.setUserid(userID);
		} else if (!WFAppProp.promptRetain()) {
			// This will prevent caching of the password.
			wfinvocation.setPassword(null);
			wfinvocation.setUserid(null);
		}
	}

	/**
	 * Connects to the host using single signon.
	 */
	private static void singleSignon(WFApplication wfapp, WFClient wfclient,
			String sessionId) throws WFConnectionException {
		ITraceLogger trace = wfclient.getTraceLogger();
		WFInvocation wfinvocation = wfclient.getWFinvocation();
		WFConnection connection = null;
		WFAppProperties wfappprop = wfapp.getWfAppProp();
		String cl_command = wfinvocation.getClcmd();
		if (TraceLogger.EVT)
			trace.evt(1,
					(new StringBuffer()).append("Connecting to ").append(
							wfinvocation.getHost()).append(" at port ")
							.append(wfinvocation.getPort()).append(
									" using single signon ").append(
									" to invoke command ").append(cl_command)
							.toString());
		// An interoperating connection needs the device code page and
		// workstation details
		if (wfapp.isInteroperate()) {
			WFHatsXmlParser instance = WFHatsXmlParser.getInstance();
			// Get the code page, keyboard type, lang, charset
			String codePageString = instance.getDeviceCodePage();

			int[] x = WFCommonUtilities
					.getCharSetAndHostCodePage(codePageString);
			String kbtype = WFCommonUtilities
					.getKbdTypeFromCodePageKey(WFCommonUtilities
							.getCodePageKeyFromCodePage(codePageString));

			int chrset = x[0];
			int codepage = x[1];
			int wstype = WFCommonUtilities.getWorkstationType(codePageString,
					instance.getDeviceScreenSize());

			connection = new WFSSOConnection(wfinvocation.getHost(),
					wfinvocation.getPort(), cl_command,
					wfclient.getTimeout(), wfappprop.getSSOResType(),
					wfappprop.getSSOResRef(), kbtype, chrset, codepage,
					wstype, true, sessionId);
		} else
			connection = new WFSSOConnection(wfinvocation.getHost(),
					wfinvocation.getPort(), cl_command,
					wfclient.getTimeout(), wfappprop.getSSOResType(),
					wfappprop.getSSOResRef());
		if (TraceLogger.DBG && trace != null)
			trace.dbg(3, connection.getLicenseMessage());
		wfclient.setConnection(connection);

		CheckForPlugins.hasAE();
	}

	private static String getClCommand(String invPropClcmd, String formClcmd) {
		// if neither one, then set as empty string
		String cl_command = ""; //$NON-NLS-1$

		// The form cl command takes precedence over the invocation one
		String clcmd = formClcmd;
		if (clcmd == null) {
			clcmd = invPropClcmd;
		}
		if (clcmd != null)
			cl_command = clcmd;
		return cl_command;
	}

	public static void logon(WFApplication wfapp, WFClient wfclient,
			boolean fromLogon, boolean isValidCredentials, String formInv,
			String formClcmd, String formCommand, String formUserid,
			String formPassword, String sessionId)
			throws WFConnectionException {
		wfclient.setForward("webfacing");
		wfclient.setState(WFState.WAIT_FOR_HOST_BUFFER);
		if (wfapp.useSingleSignon())
			singleSignon(wfapp, wfclient, sessionId);
		else {
			iseriesLogon(wfapp, wfclient, fromLogon, isValidCredentials,
					formInv, formClcmd, formCommand, formUserid, formPassword,
					sessionId);

		}
	}

	public boolean isPgmInv() {
		return pgmInv;
	}
}
