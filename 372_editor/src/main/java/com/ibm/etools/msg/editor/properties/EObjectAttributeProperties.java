package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.commands.PropertiesCommand;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Binds one attribute to an EObjectProperties so that setting it also attaches the right candidate
 * object.
 */
public class EObjectAttributeProperties {

	static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private EObjectProperties fEObjectProperties;
	private EAttribute fEAttribute;
	private EObject fEObject;
	
	/**
	 * Create a new EObjectAttributeProperties.
	 * @param ebjectProperties
	 * @param eObject
	 * @param eAttribute
	 */
	public EObjectAttributeProperties(EObjectProperties ebjectProperties, EObject eObject, EAttribute eAttribute) {
		// Nothing here is checked for null, so a null properties argument fails only when a set is
		// appended.
		fEObjectProperties = ebjectProperties;
		fEAttribute = eAttribute;
		fEObject = eObject;
	}

	/**
	 * @return Returns the attribute.
	 */
	public EAttribute getEAttribute() {
		return fEAttribute;
	}
	
	/**
	 * Append a SetValueCommand
	 * @param propertiesCommand
	 * @param childObject
	 * @param newValue
	 */
	public void appendSetValueCommand(PropertiesCommand propertiesCommand, EObject childObject, Object newValue){		
		// Delegates so the candidate swap is appended to the same command before the attribute
		// set.
		fEObjectProperties.appendSetValueCommand(propertiesCommand,childObject, getEAttribute(), newValue);
	}
	
	/**
	 * @return Returns the EObjectProperties.
	 */
	public EObjectProperties getEObjectProperties() {
		return fEObjectProperties;
	}

    /**
     * @return Returns the EObject.
     */
    public EObject getEObject() {
        return fEObject;
    }

}
