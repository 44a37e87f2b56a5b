/*
 * Models a named caching group: a name string plus an ordered list of contained CachingElementType
 * children, with EMF change notifications. The child list is created on first read and, being a
 * containment list, sets each added child's container to this object. eInverseRemove is the hook
 * that drops a child from that list when it is detached elsewhere. Reflective eGet, eSet, eUnset
 * and eIsSet map local ids 0 (name) and 1 (elements) to the typed members and fall back to
 * EObjectImpl's dynamic handlers otherwise.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Relationship Caching Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.RelationshipCachingTypeImpl#getCachingName <em>Caching Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.RelationshipCachingTypeImpl#getCachingElement <em>Caching Element</em>}</li>
 * </ul>
 * </p>
 */
public class RelationshipCachingTypeImpl extends EObjectImpl implements RelationshipCachingType {
	/**
	 * The default value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingName()
	 * @ordered
	 */
	protected static final String CACHING_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingName()
	 * @ordered
	 */
	protected String cachingName = CACHING_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCachingElement() <em>Caching Element</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingElement()
	 * @ordered
	 */
	protected EList cachingElement = null;

	protected RelationshipCachingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getRelationshipCachingType();
	}

	public String getCachingName() {
		return cachingName;
	}

	public void setCachingName(String newCachingName) {
		String oldCachingName = cachingName;
		cachingName = newCachingName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCachingName, cachingName));
	}

	public EList getCachingElement() {
		if (cachingElement == null) {
			// cachingElement stays null until first read; id 1 ties list notifications and inverse
			// removal to this feature.
			cachingElement = new EObjectContainmentEList(CachingElementType.class, this, 1);
		}
		return cachingElement;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// basicRemove takes the child out of the list without calling back into it,
					// since the child is already breaking the link.
					return ((InternalEList)getCachingElement()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object itself is leaving its container, so only the
		// container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCachingName();
			case 1:
				return getCachingElement();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCachingName((String)newValue);
				return;
			case 1:
				// Replaces all children: clear detaches the current ones, then addAll contains the
				// new ones; newValue must be a non-null Collection of CachingElementType.
				getCachingElement().clear();
				getCachingElement().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCachingName(CACHING_NAME_EDEFAULT);
				return;
			case 1:
				// Unset empties the list and detaches its children rather than nulling the field.
				getCachingElement().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return CACHING_NAME_EDEFAULT == null ? cachingName != null : !CACHING_NAME_EDEFAULT.equals(cachingName);
			case 1:
				// A list that was never read and an empty list both count as unset.
				return cachingElement != null && !cachingElement.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only cachingName is printed; child elements are left out.
		result.append(" (cachingName: ");
		result.append(cachingName);
		result.append(')');
		return result.toString();
	}

} //RelationshipCachingTypeImpl
