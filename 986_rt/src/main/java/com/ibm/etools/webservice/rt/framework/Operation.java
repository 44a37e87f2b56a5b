package com.ibm.etools.webservice.rt.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Element;

/**
 * interface for operations. 
 */
public interface Operation extends Invocable {
	/**
	 * copyright
	 */
	public static final String copyright = 
		"(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Add element defs or includes to the given schema document.
	 * @param document Schema
	 * @exception Exception
	 */
	void addSchemaDefinitions(Schema document) throws Exception;

	/**
	 * Executes the function and writes the output to the client
	 * as specified by the generator for this SOAP engine.
	 *
	 * @param servletname the service invoker being called
	 * @param req the HttpServletRequest
	 * @param resp the HttpServletResponse
	 */
	void exec(ServiceInvoker servletname, 
		HttpServletRequest req, HttpServletResponse resp)
		throws Exception;

	/**
	 * Get the documentation for this operation.
	 * @return String
	 */
	public String getDocumentation();

	/**
	 * Get the encoding style URI to be used in all its parameter elements,
	 * per SOAP.
	 * @return String
	 */
	public String getEncodingStyleUri();

	/**
	 * Gets the name of this operation.
	 * @return String
	 */
	public String getName();

	/**
	 * Gets parameters which includes all arguments and "out", "in_out" 
	 * parameters.
	 * @return OperationParameter[]
	 */
	public OperationParameter[] getParameters();
	/**
	 * Returns the service for this operation.
	 * @return Service
	 */
	public Service getService();

	/**
	 * Import an element holding documentation URLs.
	 * @param docElement Element    Element with dads-doc URLs.
	 */
	public void importDocumentation(Element docElement);
}
