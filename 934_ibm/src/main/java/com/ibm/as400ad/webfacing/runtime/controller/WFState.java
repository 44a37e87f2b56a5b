package com.ibm.as400ad.webfacing.runtime.controller;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.host.IWFServerProtocol;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.etools.iseries.webfacing.runtime.performance.IWFArmTransaction;

import java.io.Serializable;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * WFState contains the methods for checking and setting the controller state
 * and for processing a request based on that state.
 */
public class WFState implements IWFServerProtocol, Serializable {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2000-2007.  All Rights Reserved.";  //$NON-NLS-1$

	protected static ResourceBundle _resmri = WebfacingConstants.RUNTIME_MRI_BUNDLE;

	/* State Definitions */
	public static final int INVALID_STATE = -1;
	public static final int WAIT_FOR_INVOCATION = 0;
	public static final int WAIT_FOR_HOST_BUFFER = 1;
	public static final int WAIT_FOR_CLIENT_REQUEST = 2;
	public static final int INVALID_SESSION = 3;
	public static final int IMMEDIATE_WRITE_PENDING = 4;
	public static final int REFRESH = 5;

	private int state = INVALID_STATE;
	
	public static void processRequest(WFApplication wfapp, WFClient wfclient,
			HttpServletRequest request) {
		ITraceLogger trace = wfclient.getTraceLogger();

			// Start PMI Transaction instance
			IWFArmTransaction tx = wfapp.getTransaction();
			if (tx != null){
				tx.start(2);
			}
			
			// DO
			// {
			// based on current state, remain in
			// Wait For Host Data or Wait For Browser Request,
			// otherwise move to other state.
			// }
			// WHILE an error has not occurred and new state is not
			// Wait For Browser Request or Immediate Write
			// This WHILE loop is required for any code path that results
			// in a state change and non-pendable actions being taken.
			do {
				// based on current state, select action to be taken.
				switch (wfclient.getState()) {
					case WAIT_FOR_HOST_BUFFER: {
						// Set new state pending I/O result
						wfclient.resetState(WAIT_FOR_CLIENT_REQUEST);
						if (TraceLogger.EVT && trace != null)
							trace.evt(
								3,
								"About to process host data");  //$NON-NLS-1$
						ApplicationRequest.processHostData(wfclient, wfapp);
						break;
					}

					case WAIT_FOR_CLIENT_REQUEST: {
						// state pending I/O result
						wfclient.resetState(WAIT_FOR_CLIENT_REQUEST);
						if (TraceLogger.EVT && trace != null)
							trace.evt(
								3,
								"About to process browser request");  //$NON-NLS-1$
						ClientRequest.process(wfapp, wfclient, request);
						break;
					}

					case INVALID_SESSION: {
						wfclient.resetState(WAIT_FOR_CLIENT_REQUEST);
						if (TraceLogger.EVT && trace != null)
							trace.evt(
								3,
								"About to display Invalid Session message.");  //$NON-NLS-1$
						wfclient.handleError(WebfacingConstants.replaceSubstring(
								_resmri.getString("WF0094"), //$NON-NLS-1$ 
								"&1", Integer.toString(wfclient.getTimeout() / 60)));  //$NON-NLS-1$
						break;
					}

					case IMMEDIATE_WRITE_PENDING: {
						// state pending result
						wfclient.resetState(WAIT_FOR_CLIENT_REQUEST);
						ClientRequest.processImmediateWrite(wfclient);
						break;
					}

					case REFRESH: {
						wfclient.resetState(WAIT_FOR_CLIENT_REQUEST);
						if (TraceLogger.EVT && trace != null)
							trace.evt(
								3,
								"About to refresh the screen");  //$NON-NLS-1$
						request.getParameter("DUMMY");
						ClientRequest.processRefresh(wfclient);
						break;
					}
				}
				// WHILE an error has not occurred and new state is not Wait
				// For Browser Request or Immediate Write
			} while (!wfclient.isError()
					&& wfclient.getState() != WAIT_FOR_CLIENT_REQUEST
					&& wfclient.getState() != IMMEDIATE_WRITE_PENDING);
			
			// Stop PMI Transaction instance
			if (tx != null){
				tx.stop(2, 0);
			}
	}

	public int getState(ITraceLogger traceLogger) {
		if (state == INVALID_STATE) {
			if (TraceLogger.DBG && traceLogger != null)
				traceLogger.dbg(2, "No initial controller state. Initializing to WaitForInvocation");  //$NON-NLS-1$
			state = INVALID_SESSION;
		}
		if (TraceLogger.DBG && traceLogger != null) {

			String stateName = "Invalid State :" + Integer.toString(state);  //$NON-NLS-1$
			switch (state) {
				case WAIT_FOR_HOST_BUFFER:
					stateName = "Wait For Host Buffer";  //$NON-NLS-1$
					break;
				case WAIT_FOR_CLIENT_REQUEST:
					stateName = "Wait For Browser Request";  //$NON-NLS-1$
					break;
				case INVALID_SESSION:
					stateName = "Invalid Session";  //$NON-NLS-1$
					break;
				case IMMEDIATE_WRITE_PENDING:
					stateName = "Immediate Write";  //$NON-NLS-1$
					break;
				case REFRESH:
					stateName = "Refresh";  //$NON-NLS-1$
					break;
			}
			traceLogger.dbg(2, "Current controller state is: " + stateName);  //$NON-NLS-1$
		}
		return state;
	}

	public void setState(int newState, ITraceLogger traceLogger)
	{
		state = newState;
		if (TraceLogger.DBG && traceLogger != null) {

			String stateName = "Invalid State :" + state;  //$NON-NLS-1$
			switch (state) {
				case WAIT_FOR_HOST_BUFFER:
					stateName = "Wait For Host Buffer";  //$NON-NLS-1$
					break;
				case WAIT_FOR_CLIENT_REQUEST:
					stateName = "Wait For Browser Request";  //$NON-NLS-1$
					break;
				case INVALID_SESSION:
					stateName = "Invalid Session";  //$NON-NLS-1$ 
					break;
				case IMMEDIATE_WRITE_PENDING:
					stateName = "Immediate Write";  //$NON-NLS-1$
					break;
				case REFRESH:
					stateName = "Refresh";  //$NON-NLS-1$
					break;
			}

			traceLogger.dbg(4, "Controller state set to " + stateName);  //$NON-NLS-1$
		}
	}

}
