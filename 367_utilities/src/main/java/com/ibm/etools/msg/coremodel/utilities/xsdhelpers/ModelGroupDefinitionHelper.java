package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class ModelGroupDefinitionHelper extends ParticleHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static ModelGroupDefinitionHelper fInstance;

	protected ModelGroupDefinitionHelper() {
	}

	/**
	 * Get the single instance of this helper.
	 * 
	 * 
	 * @return {@link ModelGroupDefinitionHelper}
	 */
	public static ModelGroupDefinitionHelper getInstance() {
		// The instance is created lazily with no synchronization, so concurrent first calls may
		// create more than one helper.
		if (fInstance == null) {
			fInstance = new ModelGroupDefinitionHelper();
		}

		return fInstance;
	}

	/**
	 * Returns the <code>maxOccurs</code> value of the given group reference.
	 * 
	 * 
	 * @param groupRef
	 *            The group reference.
	 * 
	 * @return The maximum number of times that the group should occur
	 */
	public int getMaxOccurs(XSDModelGroupDefinition groupRef) {

		// The occurrence value is read through the shared ParticleHelper logic, the same way
		// element declarations and wildcards do it.
		return internalGetMaxOccurs(groupRef);
	}

	/**
	 * Returns the <code>minOccurs</code> value of the given group reference.
	 * 
	 * 
	 * @param groupRef
	 *            The group reference.
	 * 
	 * @return The minimum number of times that the group should occur
	 */
	public int getMinOccurs(XSDModelGroupDefinition groupRef) {

		return internalGetMinOccurs(groupRef);
	}

	/**
	 * This method returns weather or not the model group definition is global. A model group definition is global if
	 * its container is a schema.
	 * 
	 * @param group
	 *            The model group definition. Null is allowed.
	 * 
	 * @return Return true if it is global, false otherwise.
	 */
	public boolean isGlobalGroup(XSDModelGroupDefinition group) {

		if (group == null) {
			return false;
		}

		// This uses eContainer(), whereas the element helper uses getContainer(); the schema has
		// to be the direct EMF parent for the group to count as global.
		EObject ownerContainer = group.eContainer();

		return ownerContainer instanceof XSDSchema;
	}

	/**
	 * This method returns false for invalid input.
	 * 
	 * 
	 * 
	 * @param group
	 *            The group definition.
	 * 
	 * @return Return true if it is a group reference, false otherwise.
	 */
	public boolean isGroupRef(XSDModelGroupDefinition group) {

		if (group == null) {
			return false;
		}

		// A reference that is never resolved still counts as a reference here, because only the
		// reference flag is tested.
		return group.isModelGroupDefinitionReference();
	}

	/**
	 * Sets the maxOccurs value of the given model group.
	 * 
	 * 
	 * @param groupRef
	 *            The group declaration.
	 * @param occurs
	 *            The occurs value to set.
	 */
	public void setMaxOccurs(XSDModelGroupDefinition groupRef, int occurs) {

		internalSetMaxOccurs(groupRef, occurs);
	}

	/**
	 * Sets the minOccurs value of the given model group.
	 * 
	 * 
	 * @param groupRef
	 *            The group declaration.
	 * @param occurs
	 *            The occurs value to set.
	 */
	public void setMinOccurs(XSDModelGroupDefinition groupRef, int occurs) {

		internalSetMinOccurs(groupRef, occurs);
	}
}
