package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * This interface defines the logical model for a message.
 * 
 *
 */
public interface MRMessage extends MRBaseModelElement {

	/**
	 * The message definition is a single association to an MRGlobalElement and has no unset
	 * method. The representations are a raw EList that callers must cast.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRMessageRep}
	 * objects associated with MR_Message.
	 */
	EList getMRMessageRep();

	/**
	 * Gets the value of the {@link MRGlobalElement}
	 * object associated with MR_Message.
	 */
	MRGlobalElement getMessageDefinition();
	
	/**
	 * Changes the value of MR_Message's
	 * Message_Definition association
	 * to the specified {@link MRGlobalElement}
	 * object.
	 */
	void setMessageDefinition(MRGlobalElement newMessageDefinition);

}
