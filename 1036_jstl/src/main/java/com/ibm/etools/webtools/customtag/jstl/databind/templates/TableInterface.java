package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/** The model of the JSTL templates for a table of bound properties: label and input control markup per row. */
public interface TableInterface extends Interface {
	String getLabel(int row);
	String getControl(int row);
}
