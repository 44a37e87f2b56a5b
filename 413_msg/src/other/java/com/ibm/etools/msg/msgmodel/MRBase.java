package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * 
 * This is the base interface for certain entity types.
 * 
 * 
 */
public interface MRBase extends ENamedElement, EModelElement {

	/**
	 * Name and annotations come from the EMF ENamedElement and EModelElement interfaces.
	 * Description has explicit unset support, so a cleared description can be told apart from one
	 * set to an empty string. The alternate descriptions are a separate raw EList.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	/**
	 * Gets the value of the {@link String}
	 * object representing the
	 * user documentation of the object.
	 */
	String getDescription();

	/**
	 * @see #getDescription()
	 */
	void setDescription(String newDescription);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetDescription();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetDescription();

	/**
	 * Returns the list of {@link String}
	 * objects associated with MR_Base.
	 */
	EList getAlternateDescription();

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo}
	 * object associated with MR_Base.
	 */
	MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo();

	/**
	 * Changes the value of MR_Base's
	 * MR_Base_AuxiliaryInfo association
	 * to the specified {@link com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo}
	 * object.
	 */
	void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo);

}
