package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/** The model of the JSTL templates for a table of a bean's properties. */
public interface JavaBeanPropertiesTableInterface extends Interface {
	int rowCount();
	String rowLabel(int row);
	String rowControl(int row);
}
