/*
 * Holds context parameters, servlets and filters together in one ordered feature map that is
 * created on first use. The three typed lists are filtered views of that map. The reflective
 * methods dispatch on feature IDs 0 to 3 (group, context param, servlet, filter), use those same
 * accessors and pass any other ID to the superclass.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterType;
import com.ibm.etools.jsf.library.emf.ParamType;
import com.ibm.etools.jsf.library.emf.ServletType;
import com.ibm.etools.jsf.library.emf.WebXmlEditType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Web Xml Edit Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.WebXmlEditTypeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.WebXmlEditTypeImpl#getContextParam <em>Context Param</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.WebXmlEditTypeImpl#getServlet <em>Servlet</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.WebXmlEditTypeImpl#getFilter <em>Filter</em>}</li>
 * </ul>
 */
public class WebXmlEditTypeImpl extends EObjectImpl implements WebXmlEditType {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	protected WebXmlEditTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.WEB_XML_EDIT_TYPE;
	}

	/**
	 * Owner is this object and feature ID 0, and later calls return the same instance, so all
	 * three list views share one backing store.
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, 0);
		}
		return group;
	}

	/**
	 * Returns a live view rather than a copy, so adding here adds an entry to the group, placed
	 * among any servlets and filters already there.
	 */
	public EList<ParamType> getContextParam() {
		return getGroup().list(FacesLibraryPackage.Literals.WEB_XML_EDIT_TYPE__CONTEXT_PARAM);
	}

	public EList<ServletType> getServlet() {
		return getGroup().list(FacesLibraryPackage.Literals.WEB_XML_EDIT_TYPE__SERVLET);
	}

	public EList<FilterType> getFilter() {
		return getGroup().list(FacesLibraryPackage.Literals.WEB_XML_EDIT_TYPE__FILTER);
	}

	/**
	 * Removes a contained child from the matching list without sending the inverse notification
	 * back, adding any notifications to msgs.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getContextParam()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getServlet()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList)getFilter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With coreType the raw feature map is returned; otherwise the caller gets its
				// wrapper.
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 1:
				return getContextParam();
			case 2:
				return getServlet();
			case 3:
				return getFilter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			// newValue must be a Collection or the cast fails; the list is cleared first, so it
			// ends up holding exactly the new elements.
			case 1:
				getContextParam().clear();
				getContextParam().addAll((Collection)newValue);
				return;
			case 2:
				getServlet().clear();
				getServlet().addAll((Collection)newValue);
				return;
			case 3:
				getFilter().clear();
				getFilter().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getGroup().clear();
				return;
			case 1:
				// Clearing one view removes only entries of that feature from the group; the other
				// kinds stay.
				getContextParam().clear();
				return;
			case 2:
				getServlet().clear();
				return;
			case 3:
				getFilter().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field directly, so asking about the group never creates it; a null map
				// and an empty map both count as unset.
				return group != null && !group.isEmpty();
			case 1:
				// Unlike case 0, this goes through the getter, which creates the group if it was
				// still null.
				return !getContextParam().isEmpty();
			case 2:
				return !getServlet().isEmpty();
			case 3:
				return !getFilter().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(')');
		return result.toString();
	}

} // WebXmlEditTypeImpl
