/*
 * Holds an owned, ordered list of filter-pattern objects and answers EMF's reflective get, set,
 * unset and is-set calls for that one list, which sits at feature ID 0. The list is created lazily
 * on first use. Because it is a containment list, adding a pattern makes this object its
 * container, and eInverseRemove detaches a pattern when it is taken away.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterPatternType;
import com.ibm.etools.jsf.library.emf.FilterServletMappingType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Filter Servlet Mapping Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterServletMappingTypeImpl#getServletName <em>Servlet Name</em>}</li>
 * </ul>
 */
public class FilterServletMappingTypeImpl extends EObjectImpl implements FilterServletMappingType {
    /**
	 * The cached value of the '{@link #getServletName() <em>Servlet Name</em>}' containment reference list.
	 * @see #getServletName()
	 */
	protected EList<FilterPatternType> servletName;

	protected FilterServletMappingTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.FILTER_SERVLET_MAPPING_TYPE;
	}

	public EList<FilterPatternType> getServletName() {
		if (servletName == null) {
			// Feature ID 0 ties the list's notifications and container links to this feature. The
			// reflective methods and eInverseRemove below must use the same ID.
			servletName = new EObjectContainmentEList<FilterPatternType>(FilterPatternType.class, this, 0);
		}
		return servletName;
	}

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getServletName()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getServletName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    @SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replacing means clear, then add. newValue must be a Collection of
				// FilterPatternType, and anything else throws ClassCastException after the old
				// contents are already gone.
				getServletName().clear();
				getServletName().addAll((Collection<? extends FilterPatternType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting empties the list through the getter, which creates the list if it was
				// still null; afterwards eIsSet reports false.
				getServletName().clear();
				return;
		}
		super.eUnset(featureID);
	}

    public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Checks the field rather than the getter, so asking does not create the list. A
				// list that exists but is empty counts as unset, the same as one never touched.
				return servletName != null && !servletName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
