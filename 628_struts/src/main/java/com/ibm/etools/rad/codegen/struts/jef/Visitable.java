package com.ibm.etools.rad.codegen.struts.jef;

/**
 * Title: Visitable
 * Description: This Interface is the element side of a Visitor Pattern.
 * @see com.ibm.etools.rad.codegen.struts.jef.Visitor
 */

public interface Visitable {

	/**
	 * Accepts the given Visitor.
	 * @param visitor Visitor
	 * @return an Object reference
	 * @exception Throws a JefException if an error occurs during accept()
	 * @see com.ibm.etools.rad.codegen.struts.jef.Visitor
	 */
	Object accept(Visitor visitor) throws JefException;

	/**
	 * @return tracing information of this Visitable
	 * @see com.ibm.etools.rad.codegen.struts.jef.TraceInfo
	 */
	TraceInfo getTraceInfo();

	/**
	 * @return object identity of this visitable.
	 */
	Object objectId();
}
