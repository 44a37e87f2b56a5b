package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.DropAttributeType;
import com.ibm.etools.webtools.library.core.model.DropInfoType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PathType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link DropInfoType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class DropInfoTypeImpl extends EObjectImpl implements DropInfoType {
	protected DropInfoTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getDropInfoType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<DropAttributeType> getInitAttribute() {
		return (EList<DropAttributeType>) eGet(LibraryPackage.eINSTANCE.getDropInfoType_InitAttribute(), true);
	}

	public PathType getStylesheetLinks() {
		return (PathType) eGet(LibraryPackage.eINSTANCE.getDropInfoType_StylesheetLinks(), true);
	}

	public void setStylesheetLinks(PathType value) {
		eSet(LibraryPackage.eINSTANCE.getDropInfoType_StylesheetLinks(), value);
	}

	public PathType getJsIncludes() {
		return (PathType) eGet(LibraryPackage.eINSTANCE.getDropInfoType_JsIncludes(), true);
	}

	public void setJsIncludes(PathType value) {
		eSet(LibraryPackage.eINSTANCE.getDropInfoType_JsIncludes(), value);
	}

	public boolean isAllowsChildren() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getDropInfoType_AllowsChildren(), true)).booleanValue();
	}

	public void setAllowsChildren(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getDropInfoType_AllowsChildren(), Boolean.valueOf(value));
	}

	public void unsetAllowsChildren() {
		eUnset(LibraryPackage.eINSTANCE.getDropInfoType_AllowsChildren());
	}

	public boolean isSetAllowsChildren() {
		return eIsSet(LibraryPackage.eINSTANCE.getDropInfoType_AllowsChildren());
	}
}
