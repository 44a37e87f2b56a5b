package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filters out those junk properties which come for all beans: the members of java.lang.Object (the
 * same names as the Struts form bean's JunkPropertiesFilter, without its form-bean ones). Written for
 * the code behind bean wizard pages (JBResult_List/JBResult_Object_WizardPage), which add it to their
 * JavaBeanPageDataNode.
 */
public class JunkPropertiesFilter implements JBAttributesFilter {

	/** Names of Object members; method entries carry their parameter types, for example wait(long,int). */
	private static final List toBeFiltered = Arrays.asList(new String[] {
			"class", //$NON-NLS-1$
			"clone()", //$NON-NLS-1$
			"finalize()", //$NON-NLS-1$
			"hashCode()", //$NON-NLS-1$
			"notify()", //$NON-NLS-1$
			"notifyAll()", //$NON-NLS-1$
			"wait()", //$NON-NLS-1$
			"wait(long)", //$NON-NLS-1$
			"wait(long,int)" }); //$NON-NLS-1$

	/**
	 * @see JBAttributesFilter#filter(IWTJBFormFieldData[])
	 */
	public IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes) {
		List kept = new ArrayList();
		for (int i = 0; i < attributes.length; i++) {
			if (!toBeFiltered.contains(attributes[i].getId()))
				kept.add(attributes[i]);
		}
		if (kept.size() == attributes.length)
			return attributes;
		return (IWTJBFormFieldData[]) kept.toArray(new IWTJBFormFieldData[kept.size()]);
	}
}
