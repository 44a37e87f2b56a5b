package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.DropAttributeType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link DropAttributeType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class DropAttributeTypeImpl extends EObjectImpl implements DropAttributeType {
	protected DropAttributeTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getDropAttributeType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getDropAttributeType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getDropAttributeType_Name(), value);
	}

	public String getValue() {
		return (String) eGet(LibraryPackage.eINSTANCE.getDropAttributeType_Value(), true);
	}

	public void setValue(String value) {
		eSet(LibraryPackage.eINSTANCE.getDropAttributeType_Value(), value);
	}
}
