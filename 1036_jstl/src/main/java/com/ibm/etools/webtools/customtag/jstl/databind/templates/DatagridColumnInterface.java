package com.ibm.etools.webtools.customtag.jstl.databind.templates;

/**
 * Interface used within the DataGrid Column template.  The template works
 * with operations on a Java Bean.  Accessing the values from the Java Bean
 * is accomplished via this interface.
 */
public interface DatagridColumnInterface extends BeanInterface {
	
	/**
	 * Label text for this column.
	 */
	public String getLabel();
	
}
