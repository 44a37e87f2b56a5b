package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesContextFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF model object for FacesContextFactory (written for the build, after DefaultLocaleImpl): a text value (feature 0) and an id (feature 1).
 * IDs must match FacesConfigPackage's order for FacesContextFactory and the numbers passed in
 * notifications.
 */
public class FacesContextFactoryImpl extends EObjectImpl implements FacesContextFactory {
    protected static final String VALUE_EDEFAULT = null;
    protected String value = VALUE_EDEFAULT;
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;
  
    protected FacesContextFactoryImpl() {
    }

    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getFacesContextFactory();
    }

    public String getValue() {
        return this.value;
    }
  
    /**
     * Sends a set notification for feature 0 only when adapters are listening; the field is
     * assigned either way.
     */
    public void setValue(String newValue) {
        String oldValue = this.value;
        this.value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 0, oldValue, this.value));
    }
  
    public String getId() {
        return this.id;
    }
  
    public void setId(String newId) {
        String oldId = this.id;
        this.id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 1, oldId, this.id));
    }
  
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getValue();
        
            case 1:
                return getId();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * newValue must be a String or null; any other type throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setValue((String) newValue);
                return;
            
            case 1:
                setId((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }
  
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setValue(VALUE_EDEFAULT);
                return;
            
            case 1:
                setId(ID_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }
  
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // The default is null, so any non-null value, including an empty string, counts as
                // set.
                return VALUE_EDEFAULT == null ? this.value != null : !VALUE_EDEFAULT.equals(this.value);
            
            case 1:
                return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
        }
        return eDynamicIsSet(eFeature);
    }
  
    public String toString() {
        // An unresolved proxy has no loaded fields, so only the base form is printed.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (value: ");
        result.append(this.value);
        result.append(", id: ");
        result.append(this.id);
        result.append(')');
        return result.toString();
    }
}
