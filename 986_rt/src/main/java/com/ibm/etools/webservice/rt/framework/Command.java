package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import javax.servlet.http.HttpServletRequest;

/**
 * Specifies what is to be executed.
 */
public class Command {
	/**
	 * copyright
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public static final String SOAP = "SOAP";
	public static final String TEST = "TEST";
	public static final String WSDL = "WSDL";
	public static final String WSDL_BINDING = "WSDLbinding";
	public static final String WSDL_SERVICE = "WSDLservice";
	public static final String XSD = "XSD";
	
	public static final String DADX2DD = "DD";
	public static final String QUERY = "QUERY";
	public static final String LIST = "LIST";
	
	public static final String WSIL = "inspection.wsil";
	
	/**
	 * List of built-in commands (actions).
	 */
	public static final String[] BUILTINS = {
		SOAP, TEST, WSDL, WSDL_BINDING, WSDL_SERVICE, XSD,
		QUERY
	};
	
	/**
	 * Relative path to the web service, in other words a
	 * full resource id minus the group's prefix.
	 */	
	private String resource;
	/**
	 * Action (builtin or operation) to execute on the web service.
	 */
	private String action;
	/**
	 * True if action is an operation, false if it's a built-in.
	 */
	private boolean operation;
	
	/**
	 * Construct a command for a group and HTTP request.
	 * 
	 * @param group  group for request.
	 * @param request  HTTP request.
	 * @exception IllegalArgumentException Illegal URL for given group
	 */
	public Command(Group group, HttpServletRequest request)
		throws IllegalArgumentException {
		/*
		 * Get relative path from request.
		 */
        WORFLogger.getLogger().log((short) 4, this, "Command(Group, HttpServletRequest)", "trace entry");
		// getPathInfo() may return null when the request has no extra path, in which case the next
		// line throws NullPointerException rather than IllegalArgumentException.
		String pathInfo = request.getPathInfo();
		int lastSlashPos = pathInfo.lastIndexOf('/');
		if (lastSlashPos == -1) {
			throw new IllegalArgumentException(
				WORFMessages.getMessage("WORF_MSG_056", pathInfo));
		}
		/*
		 * Get everything after trailing slash as action.
		 */
		
		action = pathInfo.substring(lastSlashPos + 1);
		// A path ending in a slash, such as "/svc/", yields an empty action and is rejected.
		if (action.length() == 0) {
			throw new IllegalArgumentException(
				WORFMessages.getMessage("WORF_MSG_001", pathInfo));
		}
		/*
		 * Get everything before trailing slash as resource path.
		 * We'll avoid the WSDL overhead and build the resource
		 * from the group's resource/prefix and the pathInfo from
		 * the HTTP request.
		 */
		resource =
			group.getResourceFromId(
				group.getGroupIDPrefix() + pathInfo.substring(0, lastSlashPos));
		/*
		 * If action is not built-in, then it is an operation.
		 */
		boolean isBuiltin = false;
		// Matching is exact and case-sensitive, so "soap" is treated as an operation name, not the
		// SOAP built-in. DADX2DD, LIST and WSIL are not in BUILTINS, so those names also count as
		// operations here.
		for (int bi = 0; bi < BUILTINS.length; bi++) {
			if (action.equals(BUILTINS[bi])) {
				isBuiltin = true;
			}
		}
		// An action is an operation exactly when it matched no entry of BUILTINS.
		operation = !isBuiltin;
		return;
	}
	
	/**
	 * Get action to be executed on web service.
	 * @return String
	 */
	public String getAction() {
		return action;
	}
		
	/**
	 * Get path of web service relative to its group.
	 * @return String
	 */
	public String getResource() {
		return resource;
	}
		
	/**
	 * Get flag indicating if action is a business operation.
	 * @return boolean    true if an operation, false if built-in
	 */
	public boolean isOperation() {
		return operation;
	}
}
