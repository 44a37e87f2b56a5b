/*
 * Binds one EAttribute and one EObject to a shared EObjectProperties group. Setting a value is
 * delegated to that group, so the attribute change is combined with the group's add/remove
 * handling in the same PropertiesCommand.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.commands.PropertiesCommand;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class EObjectAttributeProperties {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private EObjectProperties fEObjectProperties;

	private EAttribute fEAttribute;

	private EObject fEObject;

	public EObjectAttributeProperties(EObjectProperties eObjectProperties, EObject eObject, EAttribute eAttribute) {

		super();

		this.fEObjectProperties = eObjectProperties;
		this.fEAttribute = eAttribute;
		this.fEObject = eObject;
	}

	/**
	 * @return Returns the eAttribute.
	 */
	public EAttribute getEAttribute() {
		return fEAttribute;
	}

	/**
	 * @param command
	 * @param eObject
	 * @param newValue
	 */
	public void appendSetValueCommand(PropertiesCommand command, EObject eObject, Object newValue) {
		// Uses the eObject passed in rather than the stored fEObject, and the stored attribute as
		// the feature to set.
		fEObjectProperties.appendSetValueCommand(command, eObject, getEAttribute(), newValue);
	}

	/**
	 * @return Returns the fEObjectProperties.
	 */
	public EObjectProperties getEObjectProperties() {
		return fEObjectProperties;
	}

	/**
	 * @return Returns the fEObject.
	 */
	public EObject getEObject() {
		return fEObject;
	}
}
