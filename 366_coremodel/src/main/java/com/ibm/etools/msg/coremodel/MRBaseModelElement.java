package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

/**
 * Extends MRBase with change history, a logical model extension, auxiliary info and schema rules,
 * all held as containment.
 */
public interface MRBaseModelElement extends MRBase {

	/**
	 * Returns the value of the 'Change History' containment reference
	 */
	MRHistory getChangeHistory();

	/**
	 * Sets the value of the '<em>Change History</em>' containment reference
	 */
	void setChangeHistory(MRHistory value);

	/**
	 * Returns the value of the 'Logical Model Extension' containment reference
	 */
	MRBaseLogicalModelextension getLogicalModelExtension();

	/**
	 * Sets the value of the '<em>Logical Model Extension</em>' containment reference
	 */
	void setLogicalModelExtension(MRBaseLogicalModelextension value);

	/**
	 * Returns the value of the 'MR Base Model Element Auxiliary Info' containment reference
	 */
	MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo();

	/**
	 * Sets the value of the '<em>MR Base Model Element Auxiliary Info</em>' containment reference
	 */
	void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo value);

	/**
	 * Returns the value of the 'Schema Rules' containment reference list
	 */
	EList getSchemaRules();

} // MRBaseModelElement
