/*
 * Models a named relationship-caching entry as an EMF object: a caching name string plus a list of
 * contained CachingElementType children. The name is set through a notifying setter under feature
 * ID 0. The child list is created on first access as a containment list under feature ID 1, and
 * that list handles container bookkeeping for each child added or removed. eInverseRemove lets a
 * departing child drop out of the list. The reflective methods send IDs 0 and 1 to the typed
 * accessors, and any other ID to EMF's dynamic handlers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType;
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

public class RelationshipCachingTypeImpl extends EObjectImpl implements
        RelationshipCachingType {

    protected static final String CACHING_NAME_EDEFAULT = null;

    protected String cachingName = CACHING_NAME_EDEFAULT;

    /**
     * Null until getCachingElement first runs; eIsSet reads it directly and allows for that.
     */
    protected EList cachingElement = null;

    protected RelationshipCachingTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return WeblogicRdbms20Persistence700Package.eINSTANCE.getRelationshipCachingType();
    }

    public String getCachingName() {
        return cachingName;
    }

    /**
     * Sends a SET even if the new name equals the old one, as long as listeners exist.
     */
    public void setCachingName(String newCachingName) {
        String oldCachingName = cachingName;
        cachingName = newCachingName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldCachingName, cachingName));
    }

    // element type of the list, looked up once by name
    static Class cachingElementClass;
    
    /**
     * The list is created on first call as a containment list typed to CachingElementType, with
     * feature ID 1. The element class is found by name once and kept in the static field. A
     * missing class surfaces as NoClassDefFoundError.
     */
    public EList getCachingElement() {
        if (cachingElement == null) {
        	
        	Class type = cachingElementClass;
            if (type == null) {
                try {
                    type = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachingElementClass = type;
            }          
            // Being a containment list, adding a child makes this object its container, and
            // removing one clears that link.
            cachingElement = new EObjectContainmentEList(
                    type,
                    this,
                    1);
        }
        return cachingElement;
    }

    /**
     * For feature 1, basicRemove takes the child out of the list without calling back into it,
     * since the child has already started the removal. A negative ID means this object is leaving
     * its own container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return ((InternalEList) getCachingElement()).basicRemove(
                            otherEnd, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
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

    /**
     * Clearing first detaches every old child; the collection's elements then become the new
     * children in order. newValue must be a Collection, otherwise the cast throws
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setCachingName((String) newValue);
                return;
            case 1:
                getCachingElement().clear();
                getCachingElement().addAll((Collection) newValue);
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
                getCachingElement().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * The list counts as set only when it exists and has at least one child.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return CACHING_NAME_EDEFAULT == null
                        ? cachingName != null
                        : !CACHING_NAME_EDEFAULT.equals(cachingName);
            case 1:
                return cachingElement != null && !cachingElement.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Only the caching name is printed; the children are left out.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (cachingName: ");
        result.append(cachingName);
        result.append(')');
        return result.toString();
    }

}
