package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.ParamType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link ParamType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class ParamTypeImpl extends EObjectImpl implements ParamType {
	protected ParamTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getParamType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getParamType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getParamType_Name(), value);
	}

	public String getValue() {
		return (String) eGet(LibraryPackage.eINSTANCE.getParamType_Value(), true);
	}

	public void setValue(String value) {
		eSet(LibraryPackage.eINSTANCE.getParamType_Value(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getParamType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getParamType_Description(), value);
	}
}
