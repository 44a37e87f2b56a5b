package com.ibm.etools.struts.staticanalyzer;

import java.util.List;

/**
 * Interface for holding any useful information
 * that can be collected from the analysis of a action
 * class.
 * 
 *  
 * 
 */
public interface ActionClassInfo
{
	/**
	 * 
	 * Returns a list of CastData objects that correspond
	 * to the casts to the action form class that
	 * appeared in the action class.
	 * This information can be used to determine which
	 * form properties are accessed by the action class.
	 * 
	 * @return a list of CastData objects
	 */
	List getFormCasts();

	/**
	 * 
	 * Returns the object containing information
	 * on the return statements that appear in the
	 * action class.
	 * ReturnStatementInfo contains information on whether
	 * the ActionErrors object was empty and on the
	 * forward targets returned by the methods in
	 * the action class.
	 * 
	 * @return an object representing information on
	 * the methods's return statements
	 */
	List getReturnStatements();
	
	/**
	 * 
	 * Holds information on a return statement that appears
	 * in the execute() method of the action class
	 * 
	 *
	 */
	interface ReturnStatementInfo
	{
		/**
		 * 
		 * Returns a location representing the position of
		 * the return statement in the class file
		 * 
		 * @return a location for the statement
		 */
		Location getLocation();
		
		/**
		 * 
		 * Returns a list of ForwardLookupData objects representing
		 * the values returned by the getForward()'s in the method that
		 * generated this return statement
		 * 
		 * @return a list of ForwardLookupData objects
		 */
		List getForwardLookups();
		
		/**
		 * 
		 * Returns a list of PathData objects representing the possible
		 * paths returned by the method.
		 * Each of these paths corresponds to a forward identifier
		 * value.
		 * 
		 * @return a list of PathData objects
		 */
		List getPathValues();
		
		/**
		 * 
		 * Returns a BooleanState object that indicates whether
		 * the methods used to set the redirection state of
		 * ActionForwards were invoked with a 'true' parameter
		 * (possibly redirect) or a 'false' parameter
		 * (certainly NO redirect)
		 * 
		 * @return BooleanState.TRUE to indicate that 'true' is the
		 * only value used to invoke the set(r)Redirect() methods,
		 * BooleanState.FALSE to indicate that 'false' is the only
		 * value used, or BooleanState.EITHER to indicate that
		 * both possibilities exist	
		 */
		BooleanState getRedirectionFlagValue();
		
		/**
		 * 
		 * Returns a BooleanState object that indicates whether
		 * the method invokes Response.getWriter() or getOutputStream()
		 * 
		 * @return BooleanState indicating whether the method obtains a 
		 * PrintWriter or ServletOutputStream to write output
		 */
		BooleanState getResponseWritten();
		
		/**
		 * 
		 * Returns BooleanState.TRUE if something in the
		 * code path guarantees that null is returned.
		 * In other words, returns true if there is a return statement
		 * where the return value is null.
		 * BooleanState.FALSE is never returned since
		 * there is always at least 1 return statement.
		 * BooleanState.EITHER is returned if the return statement cannot
		 * be executed (i.e. there is a System.exit() before the
		 * return statement) or if the return statement does not
		 * always happen (e.g. method returns false when exception is thrown.
		 * 
		 * @return BooleanState to indicate if null is returned
		 */
		BooleanState getReturnsNull();
		
		/**
		 * 
		 * Returns if it is possible to reach the return statement
		 * without returning null AND without a call to a 
		 * Response.getQueue() or getWriter().
		 * 
		 * 
		 * @return BooleanState.TRUE to indicate that null
		 * is never returned properly and a call to Response.getWriter()
		 * or Response.getQueue() is guaranteed to occur; BooleanState.EITHER
		 * to indicate that it is possible for null to not be returned
		 * and a call to Response.getWriter() or Response.getQueue() is not
		 * always made; BooleanState.FALSE to indicate that it is always
		 * possible to reach the statement without returning null and
		 * without making a call to Response.getWriter() or Response.getQueue()
		 */
		BooleanState couldReturnNullWithoutResponse();
		
		/**
		 * 
		 * Returns BooleanState.TRUE if there is
		 * exists a trace from the entry point of the
		 * method to the return statement where an ActionForward
		 * object is returned and a call to Response.getQueue() or
		 * Response.getWriter() was performed.
		 * Returns BooleanState.EITHER if the call to
		 * Response.getQueue()/getWriter() was performed only
		 * in some traces to the return statement.
		 * Returns BooleanState.FALSE if either no call to
		 * Response.getQueue()/getWriter() is executed or
		 * the return statement cannot be reached without returning
		 * a null value
		 * 
		 * @return BooleanState
		 */
		BooleanState couldReturnObjectRefAndResponse();
		
		/**
		 * 
		 * Returns a list of SetAttributeData objects representing
		 * the attributes set by the method. 
		 * Even if a call to Request.setAttribute() always precedes
		 * the return statement, the call is included in the list
		 * with a certainly of 'EITHER' if there exists at least one
		 * execution trace to the return statement where setAttribute
		 * was not called. 
		 * If not calls to Request.setAttribute() exist, the return
		 * value is the empty list.
		 * 
		 * @return a list of SetAttributeData objects
		 */
		List getAttributesSet();
		
		/**
		 * 
		 * Returns a list of AttributeData objects representing
		 * the attributes read by the method. 
		 * Even if a call to Request.getAttribute() always precedes
		 * the return statement, the call is included in the list
		 * with a certainly of 'EITHER' if there exists at least one
		 * execution trace to the return statement where getAttribute
		 * was not called. 
		 * If not calls to Request.getAttribute() exist, the return
		 * value is the empty list.
		 * 
		 * @return a list of AttributeData objects
		 */
		List getAttributesRead();
		
		/**
		 * 
		 * Returns a list of AttributeData objects representing
		 * the attributes removed by the method.
		 * Even if a call to Request.removeAttribute() always precedes
		 * the return statement, the call is included in the list
		 * with a certainly of 'EITHER' if there exists at least one
		 * execution trace to the return statement where removeAttribute
		 * was not called. 
		 * If not calls to Request.setAttribute() exist, the return
		 * value is the empty list.
		 * 
		 * @return a list of AttributeData objects
		 */
		List getAttributesRemoved();
		
		/**
		 * 
		 * Returns a BooleanState object with a certainly
		 * of TRUE if the ActionErrors passed as the second
		 * parameter to execute() was empty before the return
		 * statement was encountered.
		 * It returns EITHER if it is possible for the ActionErrors
		 * to have been empty but it is not always the case. 
		 * 
		 * @return BooleanState indicating the certainly of error
		 * clearance
		 */
		BooleanState getErrorsCleared();
		
		/**
		 * 
		 * Returns a list of StringData objects representing
		 * the names of ActionErrors that could have been
		 * saved to the ActionErrors object
		 * 
		 * @return a list of StringData objects
		 */
		List getErrorNames();
		
	}
}
