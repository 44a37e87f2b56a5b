/*
 * Holds one converter entry of the faces-config model as an EMF object: four string fields and
 * five lazily created containment lists of description, display name, icon, attribute and property
 * children. Each typed setter stores its value and, when listeners are attached, sends a SET
 * notification tagged with a feature number from 0 to 8. The reflective eGet, eSet, eUnset and
 * eIsSet switch on those same numbers, so each number must stay paired with one field in every
 * method. eInverseRemove uses numbers 4 to 8 to take a child out of its list when EMF moves or
 * detaches it.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.Converter;
import com.ibm.etools.jsf.facesconfig.model.Description;
import com.ibm.etools.jsf.facesconfig.model.DisplayName;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Icon;
import com.ibm.etools.jsf.facesconfig.model.Property;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ConverterImpl extends EObjectImpl implements Converter {
    /**
     * Every string feature defaults to null, so to eIsSet and eUnset a field never assigned looks
     * the same as one set back to null.
     */
    protected static final String CONVERTER_CLASS_EDEFAULT = null;
    protected String converterClass = CONVERTER_CLASS_EDEFAULT;
    protected static final String CONVERTER_FOR_CLASS_EDEFAULT = null;
    protected String converterForClass = CONVERTER_FOR_CLASS_EDEFAULT;
    protected static final String CONVERTER_ID_EDEFAULT = null;
    protected String converterId = CONVERTER_ID_EDEFAULT;
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;
    /**
     * Child lists stay null until their getter first runs; eIsSet reads these fields directly, so
     * asking whether a list is set never allocates one.
     */
    protected EList description = null;
    protected EList displayName = null;
    protected EList icon = null;
    protected EList attribute = null;
    protected EList property = null;

    protected ConverterImpl() {}

    /**
     * Supplies the EClass whose feature order yields the numbers that eDerivedStructuralFeatureID
     * hands to the switches below.
     */
    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getConverter();
    }

    public String getConverterClass() {
        return this.converterClass;
    }

    /**
     * Stores the value, then builds a notification of type 1 (Notification.SET) for feature 0, the
     * number eGet maps to getConverterClass. It carries the old and new values so a listener can
     * see what changed, and it is sent even when both values are equal.
     */
    public void setConverterClass(String newConverterClass) {
        String oldConverterClass = this.converterClass;
        this.converterClass = newConverterClass;
        // The notification object is built only when eNotificationRequired reports an interested
        // adapter, so edits with no listeners create no event objects.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 0, oldConverterClass, this.converterClass));
    }

    public String getConverterForClass() {
        return this.converterForClass;
    }

    /**
     * Same store-then-notify pattern as setConverterClass, tagged with feature number 1.
     */
    public void setConverterForClass(String newConverterForClass) {
        String oldConverterForClass = this.converterForClass;
        this.converterForClass = newConverterForClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 1, oldConverterForClass, this.converterForClass));
    }

    public String getConverterId() {
        return this.converterId;
    }

    /**
     * Same pattern, feature number 2, matching case 2 in the reflective methods.
     */
    public void setConverterId(String newConverterId) {
        String oldConverterId = this.converterId;
        this.converterId = newConverterId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 2, oldConverterId, this.converterId));
    }

    public String getId() {
        return this.id;
    }

    /**
     * Same pattern, feature number 3.
     */
    public void setId(String newId) {
        String oldId = this.id;
        this.id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 3, oldId, this.id));
    }

    /**
     * Creates the list on first call as a containment list of Description objects with feature
     * number 4, so each added child takes this converter as its container. Later calls return the
     * same list instance.
     */
    @SuppressWarnings("unchecked")
	public EList getDescription() {
        if (this.description == null)
            this.description = new EObjectContainmentEList(Description.class, this, 4);
        return this.description;
    }

    /**
     * Lazy containment list of DisplayName children with feature number 5; it follows the same
     * rules as getDescription.
     */
    @SuppressWarnings("unchecked")
	public EList getDisplayName() {
        if (this.displayName == null)
            this.displayName = new EObjectContainmentEList(DisplayName.class, this, 5);
        return this.displayName;
    }

    /**
     * Lazy containment list of Icon children with feature number 6.
     */
    @SuppressWarnings("unchecked")
	public EList getIcon() {
        if (this.icon == null)
           this.icon = new EObjectContainmentEList(Icon.class, this, 6);
        return this.icon;
    }

    /**
     * Lazy containment list of Attribute children with feature number 7.
     */
    @SuppressWarnings("unchecked")
	public EList getAttribute() {
        if (this.attribute == null)
            this.attribute = new EObjectContainmentEList(Attribute.class, this, 7);
        return this.attribute;
    }

    /**
     * Lazy containment list of Property children with feature number 8.
     */
    @SuppressWarnings("unchecked")
	public EList getProperty() {
        if (this.property == null)
            this.property = new EObjectContainmentEList(Property.class, this, 8);
        return this.property;
    }

    /**
     * EMF calls this when a child contained here is moved or detached. For numbers 4 to 8,
     * basicRemove drops the child from the matching list and appends its notification to msgs
     * instead of firing it. The chain is returned for the caller to dispatch, and any other
     * non-negative number goes to dynamic handling.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // In EMF a negative featureID refers to this object's own link to its container rather
        // than to one of its lists.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
                case 6:
                    return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
                case 7:
                    return ((InternalEList) getAttribute()).basicRemove(otherEnd, msgs);
                case 8:
                    return ((InternalEList) getProperty()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Reached only for a negative featureID: the container link is set to null and its
        // notifications are merged into msgs.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Returns the field for feature numbers 0 to 8. Going through the getters for 4 to 8 means a
     * reflective read creates an empty list if none exists yet. The resolve flag is passed on only
     * for features outside this switch.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getConverterClass();
            case 1:
                return getConverterForClass();
            case 2:
                return getConverterId();
            case 3:
                return getId();
            case 4:
                return getDescription();
            case 5:
                return getDisplayName();
            case 6:
                return getIcon();
            case 7:
                return getAttribute();
            case 8:
                return getProperty();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Strings are cast directly, so a non-String value throws ClassCastException. List features
     * have their whole content replaced: the list is cleared, then every element of the given
     * Collection is added, and each added element enters containment under this converter.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setConverterClass((String) newValue);
                return;
            case 1:
                setConverterForClass((String) newValue);
                return;
            case 2:
                setConverterId((String) newValue);
                return;
            case 3:
                setId((String) newValue);
                return;
            case 4:
                getDescription().clear();
                getDescription().addAll((Collection) newValue);
                return;
            case 5:
                getDisplayName().clear();
                getDisplayName().addAll((Collection) newValue);
                return;
            case 6:
                getIcon().clear();
                getIcon().addAll((Collection) newValue);
                return;
            case 7:
                getAttribute().clear();
                getAttribute().addAll((Collection) newValue);
                return;
            case 8:
                getProperty().clear();
                getProperty().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * String features go back to their null defaults through the setters, so listeners still get a
     * SET notification. List features are emptied, and clearing through the getter creates an
     * empty list if none existed.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setConverterClass(CONVERTER_CLASS_EDEFAULT);
                return;
            case 1:
                setConverterForClass(CONVERTER_FOR_CLASS_EDEFAULT);
                return;
            case 2:
                setConverterId(CONVERTER_ID_EDEFAULT);
                return;
            case 3:
                setId(ID_EDEFAULT);
                return;
            case 4:
                getDescription().clear();
                return;
            case 5:
                getDisplayName().clear();
                return;
            case 6:
                getIcon().clear();
                return;
            case 7:
                getAttribute().clear();
                return;
            case 8:
                getProperty().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * With null defaults each ternary reduces to a non-null test: after setId("c1") case 3 gives
     * true, and after setId(null) it gives false. A list counts as set only when it exists and
     * holds at least one child, so a list created by a getter but left empty reports false.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return CONVERTER_CLASS_EDEFAULT == null ? this.converterClass != null : !CONVERTER_CLASS_EDEFAULT.equals(this.converterClass);
            case 1:
                return CONVERTER_FOR_CLASS_EDEFAULT == null ? this.converterForClass != null : !CONVERTER_FOR_CLASS_EDEFAULT.equals(this.converterForClass);
            case 2:
                return CONVERTER_ID_EDEFAULT == null ? this.converterId != null : !CONVERTER_ID_EDEFAULT.equals(this.converterId);
            case 3:
                return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
            case 4:
                return (this.description != null) && (!this.description.isEmpty());
            case 5:
                return (this.displayName != null) && (!this.displayName.isEmpty());
            case 6:
                return (this.icon != null) && (!this.icon.isEmpty());
            case 7:
                return (this.attribute != null) && (!this.attribute.isEmpty());
            case 8:
                return (this.property != null) && (!this.property.isEmpty());
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy stands for an object not yet resolved, so only the inherited text is returned for
     * it. Otherwise the four strings are appended, with null printed as "null", e.g. "
     * (converterClass: a.B, converterForClass: null, converterId: c1, id: null)"; the child lists
     * are not printed.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (converterClass: ");
        result.append(this.converterClass);
        result.append(", converterForClass: ");
        result.append(this.converterForClass);
        result.append(", converterId: ");
        result.append(this.converterId);
        result.append(", id: ");
        result.append(this.id);
        result.append(')');
        return result.toString();
    }
}
