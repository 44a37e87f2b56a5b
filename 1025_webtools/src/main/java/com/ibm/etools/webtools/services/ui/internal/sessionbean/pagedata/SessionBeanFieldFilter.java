/*
 * Field filter for session bean nodes that returns a new list holding every input field in its
 * original order. No field is removed, and the caller's list is only read.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.pagedata;

import com.ibm.etools.webtools.pagedataview.javabean.FieldDefinition;
import com.ibm.etools.webtools.pagedataview.javabean.FieldFilter;

import java.util.ArrayList;
import java.util.List;

public class SessionBeanFieldFilter implements FieldFilter{

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.javabean.FieldFilter#filter(java.util.List)
	 */
	public List<FieldDefinition> filter(List<FieldDefinition>fields) {
		List<FieldDefinition> allFields = new ArrayList<>();
		for (int i=0;i<fields.size();i++) {
			allFields.add((FieldDefinition)fields.get(i));
		}
		return allFields;
	}

}
