/*
 * EMF model object holding two string attributes and a containment list of nested
 * CachingElementType children, so instances can form a tree. Each feature has a fixed ID (0 for
 * cmrField, 1 for groupName, 2 for the child list). The setters use these IDs in their change
 * notifications, and the reflective eGet, eSet, eUnset and eIsSet switches dispatch on them. The
 * child list is created lazily, and eInverseRemove routes a child's detachment back into that same
 * list.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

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
 * An implementation of the model object '<em><b>Caching Element Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.CachingElementTypeImpl#getCmrField <em>Cmr Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.CachingElementTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.CachingElementTypeImpl#getCachingElement <em>Caching Element</em>}</li>
 * </ul>
 * </p>
 */
public class CachingElementTypeImpl extends EObjectImpl implements CachingElementType {
    /**
	 * The default value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * @see #getCmrField()
	 */
    protected static final String CMR_FIELD_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * @see #getCmrField()
	 */
    protected String cmrField = CMR_FIELD_EDEFAULT;

    /**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
    protected static final String GROUP_NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
    protected String groupName = GROUP_NAME_EDEFAULT;

    /**
	 * The cached value of the '{@link #getCachingElement() <em>Caching Element</em>}' containment reference list.
	 * @see #getCachingElement()
	 */
    protected EList cachingElement = null;

    protected CachingElementTypeImpl() {
		super();
	}

    protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getCachingElementType();
	}

    public String getCmrField() {
		return cmrField;
	}

    /**
     * The old value is captured before assignment so the SET notification, with feature ID 0, can
     * carry both old and new values; it is sent only when eNotificationRequired reports listeners.
     */
    public void setCmrField(String newCmrField) {
		String oldCmrField = cmrField;
		cmrField = newCmrField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCmrField, cmrField));
	}

    public String getGroupName() {
		return groupName;
	}

    public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGroupName, groupName));
	}

    /**
     * Created on first access as a containment list owned by this object under feature ID 2, so
     * adding a child makes this object its container.
     */
    public EList getCachingElement() {
		if (cachingElement == null) {
			cachingElement = new EObjectContainmentEList(CachingElementType.class, this, 2);
		}
		return cachingElement;
	}

    /**
     * Called when a contained object is detached elsewhere. A non-negative ID names one of this
     * object's features, and ID 2 removes the child from the list without triggering further
     * inverse updates. A negative ID means the other end is this object's container, which is then
     * cleared.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getCachingElement()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCmrField();
			case 1:
				return getGroupName();
			case 2:
				return getCachingElement();
		}
		return eDynamicGet(eFeature, resolve);
	}

    /**
     * For ID 2, newValue must be a Collection, or the cast throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCmrField((String)newValue);
				return;
			case 1:
				setGroupName((String)newValue);
				return;
			case 2:
				// Clearing before adding makes this a full replacement, so eSet with a two-element
				// collection leaves exactly those two children, not the old ones plus two.
				getCachingElement().clear();
				getCachingElement().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

    public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCmrField(CMR_FIELD_EDEFAULT);
				return;
			case 1:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 2:
				getCachingElement().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

    /**
     * With null defaults, an attribute counts as set exactly when it is non-null. The list case
     * reads the field directly rather than the getter, so the check never allocates the list, and
     * an empty list counts as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return CMR_FIELD_EDEFAULT == null ? cmrField != null : !CMR_FIELD_EDEFAULT.equals(cmrField);
			case 1:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 2:
				return cachingElement != null && !cachingElement.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

    /**
     * Proxies print only the base form. The child list is left out, so the output shows just the
     * two attributes.
     */
    public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cmrField: ");
		result.append(cmrField);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(')');
		return result.toString();
	}

} //CachingElementTypeImpl
