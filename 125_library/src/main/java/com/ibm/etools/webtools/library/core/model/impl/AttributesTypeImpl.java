package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link AttributesType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class AttributesTypeImpl extends EObjectImpl implements AttributesType {
	protected AttributesTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getAttributesType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<AttributeDefinitionType> getAttribute() {
		return (EList<AttributeDefinitionType>) eGet(LibraryPackage.eINSTANCE.getAttributesType_Attribute(), true);
	}
}
