package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jem.java.Method;

/**
 * Filters out the methods of a bean, keeping its properties: an attribute whose Java model object is a
 * method. Written for the code behind bean wizard pages (JBResult_List/JBResult_Object_WizardPage),
 * which add it to their JavaBeanPageDataNode.
 */
public class JBMethodsFilter implements JBAttributesFilter {

	/**
	 * @see JBAttributesFilter#filter(IWTJBFormFieldData[])
	 */
	public IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes) {
		List kept = new ArrayList();
		for (int i = 0; i < attributes.length; i++) {
			if (!(attributes[i].getMofNode() instanceof Method))
				kept.add(attributes[i]);
		}
		if (kept.size() == attributes.length)
			return attributes;
		return (IWTJBFormFieldData[]) kept.toArray(new IWTJBFormFieldData[kept.size()]);
	}
}
