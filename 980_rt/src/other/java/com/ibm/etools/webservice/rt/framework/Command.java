package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import javax.servlet.http.HttpServletRequest;

/**
 * This class represents the HTTP Methods
 * taken by an HTTP user agent.  In particular,
 * we parse out the WebService Resource next to which
 * the method was taken, and then decode the command/parameters specified
 * after the resource.
 *
 */
public class Command 
{
	public static final String 
	copyright = "(c) Copyright Sample Vendor 2000, 2002.";

	/**
	 * The WebService action named at the end of the request path
	 */
	private String action;
	/**
	 * Get the WebService Resource that the request described
	 */
	private String resource;
	
	/**
	 * Is this a WebService operation that the action points to
	 */
	private boolean operation;

	/*
	 * Built in types of commands
	 */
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

	public static final String[] BUILTINS = new String[] {
		SOAP, TEST, WSDL, WSDL_BINDING, WSDL_SERVICE,
		XSD, QUERY
	};

	/**
	 * Construct a Command object from a Group and an HTTP request.
	 */
	public Command(Group group, HttpServletRequest req)
		throws IllegalArgumentException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "Command(Group, HttpServletRequest)", "trace entry");

		// parse the PathInfo to get the resource and action
		String resourceId;
		String pathInfo = req.getPathInfo();
		// The last '/' splits the path: "/dir/a.dadx/TEST" gives action "TEST" and local path
		// "/dir/a.dadx". A path with no '/' is rejected. A trailing '/' leaves an empty action,
		// which is rejected below.
		int delimiter = pathInfo.lastIndexOf('/');
		if (delimiter == -1)
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_056",pathInfo));
		action = pathInfo.substring(delimiter + 1);
		if (action.length() == 0)
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_001",pathInfo));
		// Built from getIDPrefix, the same prefix that getResourceFromId checks, so that check is
		// met and the id maps back into the group directory.
		resourceId = group.getIDPrefix() + pathInfo.substring(0, delimiter);
		resource = group.getResourceFromId(resourceId);
		
		// determine if we are dealing with a builtin command
		for (int b = 0; b < BUILTINS.length; b++)
		{
			if (action.equals(BUILTINS[b]))
			{
				operation = false;
				return;
			}
		}
		operation = true;
	}

	// accessors
	
	/**
	 * Returns the action of this command --- this is a syntactic term that must
	 * be resolved against the particular group that is taking a command on the resource
	 */
	public String getAction()
	{	return action;
	}
	/**
	 * Return the group resource identifier (e.g., WSDL document) that this
	 * command interacts with
	 */
	public String getResource()
	{	return resource;
	}
	/**
	 * @return true iff the action is not a known builtin action
	 */
	public boolean isOperation()
	{	return operation; 
	}

}
