/*
 * Holds an EMF model object whose only feature of its own is a list of taglib URI strings, created
 * lazily on first access. The reflective eGet, eSet, eUnset and eIsSet methods send that feature's
 * ID to the list and pass every other ID to EObjectImpl, and toString appends the list unless the
 * object is a proxy.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.TaglibDependencyType;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>Taglib Dependency Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TaglibDependencyTypeImpl#getTaglibUri <em>Taglib Uri</em>}</li>
 * </ul>
 * </p>
 */
public class TaglibDependencyTypeImpl extends EObjectImpl implements TaglibDependencyType {
	/**
	 * The cached value of the '{@link #getTaglibUri() <em>Taglib Uri</em>}' attribute list.
	 * @see #getTaglibUri()
	 */
	protected EList<String> taglibUri;

	protected TaglibDependencyTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.TAGLIB_DEPENDENCY_TYPE;
	}

	public EList<String> getTaglibUri() {
		if (taglibUri == null) {
			// Created on first call only. Passing this object and the feature ID ties the list to
			// this feature, so EMF reports changes to it as notifications on that feature.
			taglibUri = new EDataTypeEList<String>(String.class, this, LibraryPackage.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI);
		}
		return taglibUri;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case LibraryPackage.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI:
				return getTaglibUri();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case LibraryPackage.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI:
				getTaglibUri().clear();
				// Replaces the contents but not the list, so callers holding the earlier list
				// still see the new values. newValue must be a Collection, or the cast throws
				// ClassCastException.
				getTaglibUri().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case LibraryPackage.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI:
				getTaglibUri().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case LibraryPackage.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI:
				// Reads the field directly so that asking does not create the list. A null list
				// and an empty list both count as unset, which matches eUnset, since it only
				// clears.
				return taglibUri != null && !taglibUri.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (taglibUri: "); //$NON-NLS-1$
		result.append(taglibUri);
		result.append(')');
		return result.toString();
	}

} //TaglibDependencyTypeImpl
