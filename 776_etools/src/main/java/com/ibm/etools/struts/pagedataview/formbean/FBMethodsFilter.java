/*
 * Removes method, method-parameter and method-result entries from an array of bean attributes,
 * keeping every other entry in its original order.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodResult;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters out all the method descriptor attributes
 */
public class FBMethodsFilter implements JBAttributesFilter {

	/**
	 * @see JBAttributesFilter#filter(IWTJBFormFieldData[])
	 */
	public IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes) {

		List ret = new ArrayList();

		for (int i = 0; i < attributes.length; i++) {
			if (!((attributes[i] instanceof IWTJBMethod)
				|| (attributes[i] instanceof IWTJBMethodParameter)
				|| (attributes[i] instanceof IWTJBMethodResult))) {
				ret.add(attributes[i]);
			}
		}

		// When nothing is left, including for an empty input, the result is null rather than an
		// empty array.
		if (ret.isEmpty()) {
			return null;
		} else {
			// The result array has type WTJBFormFieldData[], so each kept element must be a
			// WTJBFormFieldData or toArray throws ArrayStoreException.
			return (IWTJBFormFieldData[]) ret.toArray(new WTJBFormFieldData[0]);
		}

	}

}
