package com.ibm.etools.mft.admin.model.artifacts;

/**
 * Interface defining access to the state of an element.
 */
public interface IActivObject extends IMBDAElementDescription {
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	
	/**
	 * @return the state of this object.
	 */
	public IBAElementState getState();

	/**
	 * This method provides the ability to set the state on an IMBDAElement.
	 * This is used to reset the state currently associated with the MBDAElement to the
	 * state parameter. 
	 * 
	 * @param theState the state of the element.
	 */
	public void setState(IBAElementState theState);
}
