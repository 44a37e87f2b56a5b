package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;

import java.util.Vector;

/**
 * The contract for things that yield results on demand.  This is the moral
 * equivalent of a function in other programming languages.
 */
public interface Invocable {
	
	/**
	 * copyright
	 */
	public static final String copyright = 
		"(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Invoke the operation and return its result.
	 * @param service ServiceProvider needed by some operations to do local
	 * invocation.
	 * @param parameters Vector Function parameters.
	 * @return  Result of the invocation.
	 * @exception Exception if there's a problem invoking the operation.
	 */
	public Parameter invoke(ServiceProvider service,
		Vector parameters) throws Exception;
	
}
