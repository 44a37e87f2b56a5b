package com.ibm.etools.portlet.bp.util.templates;

/**
 * A template that writes the business process controls (submit/cancel buttons) of a
 * generated page, bound to the page's code-behind bean.
 */
public interface IBusinessProcessTemplate {

	/**
	 * Returns the page markup whose actions call the named code-behind bean.
	 */
	public String generate(String codeBehindBeanName);
}
