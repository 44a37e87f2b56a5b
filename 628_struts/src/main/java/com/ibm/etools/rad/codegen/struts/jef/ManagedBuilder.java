package com.ibm.etools.rad.codegen.struts.jef;

/**
 * Title: ManagedBuilder
 * Description: This is an Interface that subclasses Builder.  It loads and stores
 * property values.
 * @see com.ibm.etools.rad.codegen.struts.jef.Builder
 */

public interface ManagedBuilder extends Builder {
	
	/**
	 * @see com.ibm.etools.rad.codegen.struts.jef.VisitorContext
	 * @return the VisitorContext for this Builder
	 */
	VisitorContext getVisitorContext();
	
	/**
	 * Sets the VisitorContext for this Builder.
	 * @param context VisitorContext
	 * @see com.ibm.etools.rad.codegen.struts.jef.VisitorContext
	 */
	void setVisitorContext(VisitorContext context);
			
	/**
	 * Load property values of this Builder.
	 * @exception Throws a JefException if there is a problem related
	 * to this Builder.
	 * @see com.ibm.etools.rad.codegen.struts.jef.JefException
	 */
	void load() throws JefException;
	
	/**
	 * Store property values of this Builder.
	 * @exception Throws a JefException if there is a problem related
	 * to this Builder.
	 * @see com.ibm.etools.rad.codegen.struts.jef.JefException
	 */
	void store() throws JefException;

	/**
	 * Tracing Information about this Builder.
	 * @see com.ibm.etools.rad.codegen.struts.jef.TraceInfo
	 * @return TraceInfo
	 */
	TraceInfo getTraceInfo();
	
	/**
	 * Set tracing information for this Builder.
	 * @param info Tracing information.
	 * @see com.ibm.etools.rad.codegen.struts.jef.TraceInfo
	 */	
	void setTraceInfo(TraceInfo info);
	
	/**
	 * @return object identity of this Builder.
	 */
	Object objectId();
}
