package com.ibm.etools.webtools.customtag.jstl.databind.templates;

/**
 * Interface used within the DataGrid template.  The template works
 * with operations on a Java Bean.  Accessing the values from the Java Bean
 * is accomplished via this interface.
 */
public interface DatagridInterface extends BeanInterface {

	/**
	 * Action type codes; ACTION_NONE makes a non-nested grid run its own execute tag.
	 */
	public static final int ACTION_DISPLAY = 0;
	
	public static final int ACTION_CREATE = 1;
	
	public static final int ACTION_NONE = 2;
	
	/**
	 * A nested grid iterates data taken from an outer one, so it must not emit its own execute.
	 */
	public boolean isNested();

	public String getVar();
	
	public String getColumnControl(int pos);
	
	public String getColumnLabel(int pos);
	
	public int getActionType();
	
}
