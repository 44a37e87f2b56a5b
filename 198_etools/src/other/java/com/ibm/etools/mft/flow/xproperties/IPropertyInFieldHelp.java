/*
 * Lets an editor hold in-field help text, along with a flag telling whether that text is being
 * worked on, each with a setter and a getter.
 */
package com.ibm.etools.mft.flow.xproperties;

public interface IPropertyInFieldHelp {
	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	public void setInFieldHelpText(String InFieldHelp);
	public String getInFieldHelpText();
	public void setPerformingInFieldHelpTextWork(boolean IsPerformingWork);
	public boolean getPerformingInFieldHelpTextWork();

}
