package com.ibm.etools.mapping.maplang;

import com.ibm.etools.mapping.emf.ISchemaIntegrity;

import org.eclipse.emf.ecore.EObject;

/**
 *<p> This class defines the interface which is used to access and setting the intrigity of the map node.
 * </p>
 */
public interface IIntegrity extends EObject {
	/**
	 * Returns the integrity object of this node
	 */
	public ISchemaIntegrity getIntegrity();
	/**
	 * Replaces the integrity object that getIntegrity returns for this node.
	 */
	public void setIntegrity(ISchemaIntegrity value);
}
