/*
 * Holds one description entry of the faces-config model as an EMF object with three string
 * features: value (0), id (1) and lang (2). Each setter stores its string and, when listeners are
 * attached, sends a SET notification carrying that number and the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet switch on the same numbers, so each number stays bound
 * to one field throughout. An instance added to a converter's description list takes that
 * converter as its container.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Description;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DescriptionImpl extends EObjectImpl implements Description {
    /**
     * All three defaults are null, so a field counts as set exactly when it holds a non-null
     * string.
     */
    protected static final String VALUE_EDEFAULT = null;
    protected String value = VALUE_EDEFAULT;
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;
    protected static final String LANG_EDEFAULT = null;
    protected String lang = LANG_EDEFAULT;

    protected DescriptionImpl() {}

    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getDescription();
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Notification type 1 is Notification.SET, tagged with feature 0 so listeners and the
     * reflective switches agree on which field changed. It is built only when
     * eNotificationRequired reports an interested adapter.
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

    /**
     * Same pattern for id, with feature number 1.
     */
    public void setId(String newId) {
        String oldId = this.id;
        this.id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 1, oldId, this.id));
    }

    public String getLang() {
        return this.lang;
    }

    /**
     * Same pattern for lang, with feature number 2.
     */
    public void setLang(String newLang) {
        String oldLang = this.lang;
        this.lang = newLang;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 2, oldLang, this.lang));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getValue();
            case 1:
                return getId();
            case 2:
                return getLang();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each case casts to String, so a value of any other type throws ClassCastException; unknown
     * features go to eDynamicSet.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setValue((String) newValue);
                return;
            case 1:
                setId((String) newValue);
                return;
            case 2:
                setLang((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets go through the setters, so listeners see a SET notification back to null rather than
     * a silent change.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setValue(VALUE_EDEFAULT);
                return;
            case 1:
                setId(ID_EDEFAULT);
                return;
            case 2:
                setLang(LANG_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * After setLang("en") case 2 returns true; setting it back to null, or calling eUnset, makes
     * it false again.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return VALUE_EDEFAULT == null ? this.value != null : !VALUE_EDEFAULT.equals(this.value);
            case 1:
                return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
            case 2:
                return LANG_EDEFAULT == null ? this.lang != null : !LANG_EDEFAULT.equals(this.lang);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy, standing for an unresolved object, prints only the inherited text. Otherwise all
     * three strings are appended, with null shown as "null", e.g. " (value: Converts dates, id:
     * null, lang: en)".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (value: ");
        result.append(this.value);
        result.append(", id: ");
        result.append(this.id);
        result.append(", lang: ");
        result.append(this.lang);
        result.append(')');
        return result.toString();
    }
}
