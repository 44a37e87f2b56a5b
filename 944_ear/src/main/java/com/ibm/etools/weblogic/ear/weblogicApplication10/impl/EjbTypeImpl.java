/*
 * Models an EJB settings element as an EMF object with a contained list of entity-cache objects
 * (feature index 0) and one string attribute for starting MDBs with the application (index 1). The
 * list is created lazily, with this object as the container of its elements. The string setter
 * notifies listeners only when adapters are attached. The reflective eGet, eSet, eUnset and eIsSet
 * methods map features to those two indices and forward to the typed accessors.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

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

public class EjbTypeImpl
    extends EObjectImpl
    implements EjbType
{
    
    
    protected EjbTypeImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return WeblogicApplication10Package.eINSTANCE.getEjbType();
    }

    /**
     * Null until first read through getEntityCache, so eIsSet can report the feature unset without
     * creating a list.
     */
    protected EList entityCache = null;
    /**
     * Static cache for the element class, resolved by name on first use and reused by every
     * instance.
     */
    static Class entityCacheTypeClass = null;    
    public EList getEntityCache()
    {
        if (entityCache == null) {
            // The index 0 given here is the feature ID the list reports when elements are added or
            // removed, and it matches the case label in eInverseRemove.
            entityCache = new EObjectContainmentEList((entityCacheTypeClass == null) ? (entityCacheTypeClass = classForName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType")) : entityCacheTypeClass, this, 0);
        }
        return entityCache;
    }

    protected static final String START_MDBS_WITH_APPLICATION_EDEFAULT = null;
    protected String startMdbsWithApplication = START_MDBS_WITH_APPLICATION_EDEFAULT;
    public String getStartMdbsWithApplication()
    {
        return startMdbsWithApplication;
    }
    
    public void setStartMdbsWithApplication(String newStartMdbsWithApplication)
    {
        String oldStartMdbsWithApplication = startMdbsWithApplication;
        startMdbsWithApplication = newStartMdbsWithApplication;
        // Index 1 must match the case labels for this attribute in the reflective switches below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          1, 
                                          oldStartMdbsWithApplication, 
                                          startMdbsWithApplication));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A non-negative ID means a contained entity cache is leaving the list; a negative ID
        // clears this object's own link to its container.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getEntityCache()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }


    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getEntityCache();
            case 1:
                return getStartMdbsWithApplication();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Replaces rather than appends: setting a collection of three entity caches leaves
                // exactly those three in the list.
                getEntityCache().clear();
                getEntityCache().addAll((Collection)newValue);
                return;
            case 1:
                setStartMdbsWithApplication((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // The list object is kept and only emptied, so later calls to getEntityCache
                // return the same instance.
                getEntityCache().clear();
                return;
            case 1:
                setStartMdbsWithApplication(START_MDBS_WITH_APPLICATION_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // An empty list counts as unset, even after getEntityCache has created it.
                return entityCache != null && !entityCache.isEmpty();
            case 1:
                // With a null default this is a plain null check: "true" yields set, and null
                // yields unset.
                return START_MDBS_WITH_APPLICATION_EDEFAULT == null ? startMdbsWithApplication != null : !START_MDBS_WITH_APPLICATION_EDEFAULT.equals(startMdbsWithApplication);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        // The entity-cache list is not included; only the string attribute is printed.
        result.append(" (startMdbsWithApplication: ");
        result.append(startMdbsWithApplication);
        result.append(')');
        return result.toString();
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converting to NoClassDefFoundError lets the list initializer in getEntityCache call
            // this without handling a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

}
