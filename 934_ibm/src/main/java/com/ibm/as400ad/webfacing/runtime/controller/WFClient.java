package com.ibm.as400ad.webfacing.runtime.controller;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.help.HelpException;
import com.ibm.as400ad.webfacing.runtime.help.IAppHelpTable;
import com.ibm.as400ad.webfacing.runtime.host.HostJobInfo;
import com.ibm.as400ad.webfacing.runtime.httpcontroller.ClientLock;
import com.ibm.as400ad.webfacing.runtime.view.ScreenBuilderModel;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnection;
import com.ibm.etools.iseries.webfacing.systemscreens.HtmlOutputContainer;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class WFClient implements Serializable, HttpSessionBindingListener {

	public static final String COPYRIGHT = new String(
			"\u00a9 Copyright Sample Works 1999, 2007, all rights reserved");

	public static final String WFCLIENT_BEAN = "WFClient";

	public static final String MARKUP_HTML = "html";

	private WFState wfstate;

	private int timeout;

	private ITraceLogger traceLogger;

	private HostJobInfo hostJobInfo;

	private ScreenBuilderModel screenBuilder;

	private int pageID;

	private String forward;

	private boolean immediateWriteRequest;

	private IAppHelpTable helpTable;

	private Object hostObj;

	private ClientLock clientLock;

	private WFError wferror;

	private int errorJSPDetailLevel;

	private String markup;

	private String urlEncoding;

	private String insertKeyMode;

	private WFInvocation wfinvocation;

	private HtmlOutputContainer _hoc = null;

	private Object _screenRenderingInteraction = null;

	private String uniqueId = "SCREEN";

	private short recordWaitTime;

	private int jobCCSID;

	private boolean _logoffPending = false;//true when logoff is pending

	private boolean _invocationPending = false;// true when invocation is issued

	private boolean _forwardToHATSRequired;

	private boolean _forwardedToHATS;

	private boolean _appLaunchedByHATS;

	/**
	 * The timeout is also the client lock timeout; the no-argument form uses 1800000.
	 */
	public WFClient(int timeout) {
		wfstate = new WFState();
		this.timeout = timeout;
		initClientLock(timeout);
		traceLogger = null;
		hostJobInfo = null;
		screenBuilder = null;
		pageID = 0;
		immediateWriteRequest = false;
		helpTable = null;
		hostObj = null;
		wfinvocation = new WFInvocation();
		resetInsertKeyMode();
		markup = MARKUP_HTML;
		urlEncoding = "";
		// -1 means no record wait time has been set.
		this.recordWaitTime = -1;
		this.errorJSPDetailLevel = 1;
	}

	public WFClient() {
		this(1800000);
	}

	/**
	 * Releases and drops the client lock, resets the state, host job, page ID,
	 * immediate write flag, help table, host object, error, markup and HATS
	 * flags, and closes the trace logger.
	 */
	public void reset() {

		if (clientLock != null) {
			clientLock.releaseLock();
			clientLock = null;
		}
		// -1 marks the state as reset.
		wfstate.setState(-1, traceLogger);
		hostJobInfo = null;
		screenBuilder = null;
		pageID = 0;
		immediateWriteRequest = false;
		helpTable = null;
		hostObj = null;
		resetInsertKeyMode();
		wferror = null;
		markup = MARKUP_HTML;
		urlEncoding = "";
		recordWaitTime = -1;
		_hoc = null;
		_screenRenderingInteraction = null;

		_forwardToHATSRequired = false;
		_forwardedToHATS = false;
		_appLaunchedByHATS = false;

		if (traceLogger != null) {
			if (TraceLogger.DBG)
				traceLogger.dbg(5,
						"WFClient: reset() is called");
			// On a close failure the logger is dropped; on success the closed logger stays
			// referenced.
			try {
				traceLogger.close();
			} catch (Throwable ignored) {
				traceLogger = null;
			}
		}
	}

	/**
	 * Sets the state of the client and clears the forward target. Other
	 * properties of the client remain unchanged.
	 * 
	 * @param finalState
	 */
	public void resetState(int finalState) {
		wfstate.setState(finalState, traceLogger);
		forward = null;
	}

	/**
	 * Resets the current invocation, telling it whether the application has
	 * ended.
	 */
	public void resetWFinvocation() {
		// The invocation reset is told whether the current forward ends the application, so it
		// must run before the forward is changed.
		if (wfinvocation != null)
			wfinvocation.reset(isEndApp());
	}

	/**
	 * Save insertKeyMode from wfinvocation to client, or "false" when there is
	 * no invocation.
	 */
	private void resetInsertKeyMode() {
		// The insert key mode is copied when the invocation is set and is not read from it again,
		// so it can differ from the invocation later.
		if (wfinvocation != null)
			insertKeyMode = wfinvocation.getInsertKeyMode();
		else
			insertKeyMode = "false";
	}

	/**
	 * Logs off any open connection, then resets the client and clears the
	 * error.
	 */
	public void resetSession() {
		if (TraceLogger.DBG && traceLogger != null)
			traceLogger.dbg(5,
					"WFClient: resetSession() is called");

		WFConnection wfconnection = getConnection();

		if (wfconnection != null) {
			try {
				// The failure of logoff or of the final read is ignored so that the session is
				// always reset.
				logoff();
				// Passing false presumably requests the final data without blocking further; any
				// exception is ignored.
				wfconnection.getDataImmediate(false);
			} catch (Throwable ex) {
			}
			setConnection(null);
		}

		reset();
		clearError();

		// reset() keeps the logger after a successful close, so a null logger here means the close
		// failed.
		if (TraceLogger.DBG && traceLogger == null)
			System.out
					.println("WFClient.resetSession(), trace logger check failed");
	}

	/**
	 * Clears the error bean and the forward target if it points to the error
	 * page.
	 */
	public void clearError() {
		this.wferror = null;

		if (forward != null && forward.equals("error")) {
			forward = null;
		}

	}

	/**
	 * @return true if an error bean is present
	 */
	public boolean isError() {
		if (wferror != null) {
			return true;
		}

		return false;
	}

	/**
	 * Forwards to the close window page when there is no referer page,
	 * otherwise to the end page.
	 */
	public void endApp() {
		// With no referer page the window is closed; otherwise the end page is shown.
		if (wfinvocation.getRefererPage() == null)
			forward = "closeWindow";
		else
			forward = "end";

	}

	/**
	 * @return true if view() is about to return HTML for the End Page or
	 *         forward to the referer page for close window.
	 */
	public boolean isEndApp() {
		// Both the end and close-window forwards count as an ended application.
		if (forward != null
				&& (forward.equals("end") || forward
						.equals("closeWindow")))
			return true;
		else
			return false;

	}

	public void handleError(Throwable th, String userMessage,
			String adminMessage) {
		wferror = new WFError(th);
		wferror.extractExceptionInfo();
		wferror.setDetailLevel(this.errorJSPDetailLevel);

		if (userMessage != null) {
			wferror.setEndUserMessage(userMessage);
		}
		if (adminMessage != null) {
			wferror.setAdminMessage(adminMessage);
		}
		if (TraceLogger.DBG && traceLogger != null)
			traceLogger.dbg(2,
					"Error bean has been placed in the session : " + wferror);

		// A help error keeps the host session alive, so only other errors log off; the error
		// forward is set after logoff() because logoff() clears forward.
		if (!(wferror.getException() instanceof HelpException)) {
			logoff();
		}

		forward = "error";
	}

	public void handleError(Throwable th, String userMessage) {
		handleError(th, userMessage, null);
	}

	public void handleError(String userMessage) {
		wferror = new WFError(userMessage);
		wferror.extractExceptionInfo();
		wferror.setDetailLevel(this.errorJSPDetailLevel);

		if (TraceLogger.DBG && traceLogger != null)
			traceLogger.dbg(2,
					"Error bean has been placed in the session : " + wferror);

		if (!(wferror.getException() instanceof HelpException)) {
			logoff();
		}

		forward = "error";
	}

	public void handleError(String userMessage, String adminMessage) {
		wferror = new WFError(userMessage, adminMessage);
		wferror.extractExceptionInfo();
		wferror.setDetailLevel(this.errorJSPDetailLevel);

		if (TraceLogger.DBG && traceLogger != null)
			traceLogger.dbg(2,
					"Error bean has been placed in the session : " + wferror);

		if (!(wferror.getException() instanceof HelpException)) {
			logoff();
		}

		forward = "error";
	}

	/**
	 * Logs off the host connection, closes its socket and drops the
	 * connection, then resets the state and ends the application unless an
	 * error is present.
	 */
	public void logoff() {

		try {

			WFConnection wfconnection = getConnection();
			if (wfconnection != null) {

				try {
					wfconnection.logoff();
				} catch (Throwable th) {
					if (TraceLogger.DBG && traceLogger != null)
						traceLogger
								.dbg(5,
										"WFClient.logoff() execption during wfconnection.logoff() - "
												+ th);
				} finally {

					// The socket is closed in finally so that it is released even when the host
					// logoff throws.
					if (wfconnection.getSocket() != null
							&& !wfconnection.getSocket().isClosed()) {
						try {
							wfconnection.getSocket().close();
						} catch (IOException e) {
						}
					}
					setConnection(null, false);
				}

			}

			// This clears forward, so endApp() must come after it to set the end or close-window
			// target; an error forward set earlier is also cleared here and restored by
			// handleError afterwards.
			resetState(2);// forward = null

			if (!isError())
				endApp();

		} catch (Throwable ignored) {
		}
	}

	/**
	 * Logs off on behalf of the browser. When there is no connection yet, the
	 * logoff is kept pending until a connection is set.
	 */
	public void browserLogoff() {
		try {

			boolean wasConnected = getConnection() != null;

			// With no connection yet, the logoff is only recorded as pending; the logoff() call
			// below then just resets the state and ends the application.
			if (!wasConnected) {
				setConnection(null, true);
			}

			logoff();

		} catch (Throwable ignored) {
		}
	}

	public WFConnection getConnection() {
		return wfinvocation.getConnection();
	}

	public HostJobInfo getHostJobInfo() {
		return hostJobInfo;
	}

	public ScreenBuilderModel getScreenBuilder() {
		// A model is created on first use so callers never get null.
		if (screenBuilder == null) {
			screenBuilder = new ScreenBuilderModel();
			if (TraceLogger.DBG && traceLogger != null)
				traceLogger
						.dbg(5,
								"WFClient: screen builder model was null; creating a new screen builder model");
		}
		return screenBuilder;
	}

	public int getState() {
		return wfstate.getState(traceLogger);
	}

	/**
	 * The instance check may fail; the logger is returned either way.
	 */
	public ITraceLogger getTraceLogger() {
		if (traceLogger != null)
			try {
				traceLogger.checkInstance();
			} catch (Throwable e) {
			}
		return traceLogger;
	}

	public void setConnection(WFConnection wfconnection) {
		setConnection(wfconnection, false);// Default value for logoff
	}

	/**
	 * Sets or clears the connection. A logoff request is kept pending and is
	 * carried out once a connection is present.
	 * 
	 * @param wfconnection
	 * @param logoff
	 *            - true marks a logoff as pending
	 */
	private void setConnection(WFConnection wfconnection, boolean logoff) {

		synchronized (this) {

			// handle invocationPending and wfconnection
			if (logoff == false || wfconnection != null) {
				// set or reset wfconnection
				wfinvocation.setConnection(wfconnection);
				setInvocationPending(false);
			}

			if (logoff == true)
				_logoffPending = true;

			// A pending logoff runs as soon as a connection is present, so a browser logoff that
			// arrived before the connection existed still takes effect; both pending flags are
			// cleared before the call because logoff() re-enters this method through
			// setConnection(null, false).
			if (_logoffPending == true && getConnection() != null) {
				_logoffPending = false;
				_invocationPending = false;
				logoff();
			}
		}
	}

	public void setHostJobInfo(HostJobInfo job) {
		hostJobInfo = job;
	}

	public void setScreenBuilder(ScreenBuilderModel screenBuilder) {
		this.screenBuilder = screenBuilder;
	}

	public void setState(int state) {
		wfstate.setState(state, traceLogger);
	}

	public void setTraceLogger(ITraceLogger traceLogger) {
		this.traceLogger = traceLogger;
	}

	public int getPageID() {
		return pageID;
	}

	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	public void incrPageID() {
		pageID++;
	}

	public String getForward() {
		return forward;
	}

	public void setForward(String fwd)
	{
		forward = fwd;
	}

	public boolean isImmediateWriteRequest() {
		return immediateWriteRequest;
	}

	public void setImmediateWriteRequest(boolean value) {
		immediateWriteRequest = value;
	}

	public IAppHelpTable getHelpTable() {
		return helpTable;
	}

	public void setHelpTable(IAppHelpTable table) {
		helpTable = table;
	}

	public Object getHostObj() {
		return hostObj;
	}

	public void setHostObj(Object obj) {
		hostObj = obj;
	}

	/**
	 * Without a lock the caller is told it is the last thread instead of waiting.
	 */
	public int acquireLockWithWait() {
		if (clientLock != null)
			return clientLock.acquireLockWithWait();
		else
			return ClientLock.LASTTHREAD;
	}

	public void releaseLock() {
		if (clientLock != null)
			clientLock.releaseLock();
	}

	public boolean isClientLockNull() {
		if (clientLock == null)
			return true;
		else
			return false;
	}

	public void initClientLock(int timeout) {
		// An existing lock is kept, so a later timeout has no effect once a lock exists.
		if (clientLock == null)
			clientLock = new ClientLock(timeout);
	}

	public void setWFinvocation(WFInvocation wfinvocation) {
		this.wfinvocation = wfinvocation;
		resetInsertKeyMode();
	}

	public String getFixedRowHeight() {
		return wfinvocation.getFixedRowHeight();
	}

	public String getInsertKeyMode() {
		return insertKeyMode;
	}

	public boolean isForceDFRWRT() {
		return wfinvocation.isForceDFRWRT();
	}

	public String getWWidth() {
		return wfinvocation.getWWidth();
	}

	/**
	 * 
	 * @return referer URL
	 */
	public String getRefererPage() {
		return wfinvocation.getRefererPage();
	}

	/**
	 * 
	 * @return String defining application title
	 */
	public String getApplicationTitle() {
		return wfinvocation.getApplicationTitle();
	}

	public void setInsertKeyMode(String insertKeyMode) {
		this.insertKeyMode = insertKeyMode;
	}

	/**
	 * Getter method for the WFInvocation class
	 * 
	 * @return the current invocation
	 */
	public WFInvocation getWFinvocation() {
		return wfinvocation;
	}

	/**
	 * Never returns null: a missing error bean is replaced with a generic one and the session is
	 * logged off, since the bean is lost when the session is not kept.
	 */
	public WFError getWferror() {
		if (wferror == null) {

			wferror = new WFError(
					"Error bean not found in session. Ensure you have cookies enabled.");
			logoff();

		}
		return wferror;
	}

	public int getErrorJSPDetailLevel() {
		return errorJSPDetailLevel;
	}

	public void setErrorJSPDetailLevel(int level) {
		this.errorJSPDetailLevel = level;
	}

	public void setHtmlOutputContainer(HtmlOutputContainer hoc) {

		_hoc = hoc;
	}

	public HtmlOutputContainer getHtmlOutputContainer() {

		return _hoc;

	}

	public boolean hasHtml() {
		if (_hoc != null)
			return true;

		return false;
	}

	public void setUniqueId(String uid) {
		uniqueId = uid;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setScreenRenderingInteraction(Object sri) {
		_screenRenderingInteraction = sri;
	}

	public Object getScreenRenderingInteraction() {
		return _screenRenderingInteraction;
	}

	public String getMarkup() {
		return markup;
	}

	public void setMarkup(String value) {
		markup = value;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getUrlEncoding() {
		return urlEncoding;
	}

	public void setUrlEncoding(String value) {
		urlEncoding = value;
	}

	public String getJsVersionedPrefix() {
		return WebfacingConstants.JS_VERSIONED_PREFIX;
	}

	public void setRecordWaitTime(short wait) {
		recordWaitTime = wait;
	}

	public short getRecordWaitTime() {
		// The wait time applies only to an INVITE screen; otherwise -1 is returned whatever was
		// set.
		if (screenBuilder != null && screenBuilder.isINVITE())
			return recordWaitTime;
		return -1;
	}

	public void valueBound(HttpSessionBindingEvent event) {
	}

	/**
	 * Releases the connection and closes the trace logger when this client is
	 * unbound from its session.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {

		if (getConnection() != null) {
			// An interoperating connection that has not already ended is logged off on the host;
			// otherwise the license is released and the socket closed directly.
			if (!isEndApp() && getConnection().isInteroperate()) {
				// logoff() takes care of socket close

				try {
					logoff();
				} catch (Throwable ignored) {
				}
			} else {
				getConnection().deallocateLicense();
				if (getConnection().getSocket() != null
						&& !getConnection().getSocket().isClosed()) {
					try {
						getConnection().getSocket().close();
					} catch (IOException e) {
					}
				}
			}

			// The connection is dropped in both branches so that no later call reuses it.
			setConnection(null, false);
		}

		if (traceLogger != null) {
			if (TraceLogger.DBG)
				traceLogger.dbg(5,
						"WFClient is being unbound from the session ("
								+ event.getSession().getId() + ")");

			try {
				traceLogger.close();
			} catch (Throwable ignored) {
			}
			traceLogger = null;
		}
	}

	public int getJobCCSID() {
		int rv = this.jobCCSID;
		// fall back to CCSID 37 for unset or unsupported values
		if (rv == 0 || rv > 28671 || 31 == rv)
			rv = 37;
		return rv;
	}

	public void setJobCCSID(int jobCCSID) {
		this.jobCCSID = jobCCSID;
	}

	public void setForwardToHATSRequired(boolean value) {
		_forwardToHATSRequired = value;
	}

	public void setForwardedToHATS(boolean value) {
		_forwardedToHATS = value;
	}

	public void setAppLaunchedByHATS(boolean value) {
		_appLaunchedByHATS = value;
	}

	public boolean isForwardToHATSRequired() {
		return _forwardToHATSRequired;
	}

	public boolean isForwardedToHATS() {
		return _forwardedToHATS;
	}

	public boolean isAppLaunchedByHATS() {
		return _appLaunchedByHATS;
	}

	public void setInvocationPending(boolean value) {
		_invocationPending = value;
	}

	/**
	 * Clears a help error or otherwise logs off, then releases the client lock
	 * and ends the application if no connection remains.
	 */
	public void releaseErrorLock() {
		// getWferror() creates an error and logs off when none is present, so this path always has
		// an error to test.
		if (getWferror().getException() instanceof HelpException)
			clearError();
		else {
			logoff();
			_logoffPending = false;
			_invocationPending = false;
		}
		releaseLock();
		// After a logoff the connection is gone, so the application is ended even though an error
		// was present when logoff() skipped endApp().
		if (getConnection() == null) {
			endApp();
		}
	}
}
