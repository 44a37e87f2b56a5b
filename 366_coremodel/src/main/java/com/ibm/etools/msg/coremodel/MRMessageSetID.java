package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * The repository ID is a boxed Integer, so it can be null. The message set ID and level are
 * shorts, limited to -32768 through 32767.
 */
public interface MRMessageSetID extends ENamedElement, EModelElement {

	/**
	 * Returns the value of the 'Repository Id' attribute
	 */
	Integer getRepositoryId();

	/**
	 * Sets the value of the '<em>Repository Id</em>' attribute
	 */
	void setRepositoryId(Integer value);

	/**
	 * Returns the value of the 'Message Set Id' attribute
	 */
	short getMessageSetId();

	/**
	 * Sets the value of the '<em>Message Set Id</em>' attribute
	 */
	void setMessageSetId(short value);

	/**
	 * Returns the value of the 'Level' attribute
	 */
	short getLevel();

	/**
	 * Sets the value of the '<em>Level</em>' attribute
	 */
	void setLevel(short value);

} // MRMessageSetID
