package com.ibm.etools.mft.flow.xproperties;

/*
 * Properties that implement this interface have an in-field help text.
 */
public interface IPropertyInFieldHelp {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	/**
	 * The help text is held separately from the property value itself.
	 */
	public void setInFieldHelpText( String inFieldHelpText );
	
	public String getInFieldHelpText();

	/*
	 * Set the flag that indicates that in-field help text work is being performed.
	 */
	public void setPerformingInFieldHelpTextWork( boolean bPerformingInFieldHelpTextWork);
	
	/**
	 * Lets code check whether help-text handling is in progress before it treats the widget
	 * contents as a real value.
	 */
	public boolean getPerformingInFieldHelpTextWork();

}
