package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * One part of a structure declaration: its level, its item, its bounds and its attributes. Bounds
 * and attributes are live ordered lists with no setters, so callers change them in place.
 */
public interface StructurePart extends PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Level</b></em>' reference.
	 * @return the value of the '<em>Level</em>' reference.
	 * @see #setLevel(Level)
	 */
	Level getLevel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StructurePart#getLevel <em>Level</em>}' reference.
	 * @param value the new value of the '<em>Level</em>' reference.
	 * @see #getLevel()
	 */
	void setLevel(Level value);

	/**
	 * Returns the value of the '<em><b>Structure Part Item</b></em>' reference.
	 * @return the value of the '<em>Structure Part Item</em>' reference.
	 * @see #setStructurePartItem(StructurePartItem)
	 */
	StructurePartItem getStructurePartItem();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StructurePart#getStructurePartItem <em>Structure Part Item</em>}' reference.
	 * @param value the new value of the '<em>Structure Part Item</em>' reference.
	 * @see #getStructurePartItem()
	 */
	void setStructurePartItem(StructurePartItem value);

	/**
	 * Returns the value of the '<em><b>Bounds</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Bounds}.
	 * @return the value of the '<em>Bounds</em>' reference list.
	 */
	List<Bounds> getBounds();

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Attributes</em>' reference list.
	 */
	List<Attribute> getAttributes();

} // StructurePart
