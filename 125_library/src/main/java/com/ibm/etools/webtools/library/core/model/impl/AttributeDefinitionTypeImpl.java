package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link AttributeDefinitionType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class AttributeDefinitionTypeImpl extends EObjectImpl implements AttributeDefinitionType {
	protected AttributeDefinitionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getAttributeDefinitionType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Name(), value);
	}

	public String getType() {
		return (String) eGet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Type(), true);
	}

	public void setType(String value) {
		eSet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Type(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getAttributeDefinitionType_Description(), value);
	}
}
