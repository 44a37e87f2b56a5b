/*
 * Drops bean attributes whose names appear in a fixed list, passing the list to
 * JavaBeanPropertiesFilter.filterProperties for the matching.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JavaBeanPropertiesFilter;

/**
 * Filters out those junk properties which come for all beans
 */
public class JunkPropertiesFilter implements JBAttributesFilter {

	/**
	 * Method entries are written with parentheses and parameter types, for example wait(long,int),
	 * while property entries are bare names such as class, so a new entry has to follow the form
	 * of its kind.
	 */
	private static String[] toBeFiltered =
		new String[] {
			"class",
			"clone()",
			"finalize()",
			"hashCode()",
			"notify()",
			"notifyAll()",
			"wait()",
			"wait(long)",
			"wait(long,int)",
			"servlet",
			"servletWrapper",
			"multipartRequestHandler",
			"validatorResults",
			"dynaClass",
			"map" };

	/**
	 * @see JBAttributesFilter#filter(IWTJBFormFieldData[])
	 */
	public IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes) {

		return JavaBeanPropertiesFilter.filterProperties(attributes, toBeFiltered);

	}

}
