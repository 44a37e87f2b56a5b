package com.ibm.etools.msg.coremodel;

/**
 * A representation of the model object '<em><b>MR Attribute Group</b></em>'.
 */
public interface MRAttributeGroup extends MRBaseModelElement{
 
	/**
	 * Interface fields are implicitly static and final, so every implementing class inherits this
	 * constant; the NON-NLS markers exclude these strings from translation.
	 */
	public static final String copyright="Licensed Material - Property of Example Corp "  //$NON-NLS-1$
		  +"5724-E11, 5724-E26 " //$NON-NLS-1$
		  +"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
		  +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
		  +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		  +"Contract with Example Corp."; //$NON-NLS-1$

}
