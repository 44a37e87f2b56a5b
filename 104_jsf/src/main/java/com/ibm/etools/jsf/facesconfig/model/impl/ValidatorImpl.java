/*
 * Implements the Validator model type as an EMF object with three string features and five child
 * lists. The features have fixed integer IDs: 0 to 2 for id, validatorClass and validatorId, and 3
 * to 7 for description, displayName, icon, attribute and property. The reflective eGet, eSet,
 * eUnset and eIsSet methods switch on that ID to reach the typed accessors, and any unmatched ID
 * goes to the inherited dynamic handling. The setters send change notifications with the same IDs,
 * and eInverseRemove uses them to route a departing child to its list.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Validator;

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

public class ValidatorImpl extends EObjectImpl implements Validator {
    /**
     * Null default used at construction, by eUnset and by eIsSet; because it is null, id counts as
     * set exactly when it is non-null.
     */
    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected static final String VALIDATOR_CLASS_EDEFAULT = null;

    protected String validatorClass = VALIDATOR_CLASS_EDEFAULT;

    protected static final String VALIDATOR_ID_EDEFAULT = null;

    protected String validatorId = VALIDATOR_ID_EDEFAULT;

    /**
     * Stays null until getDescription first runs. eIsSet reads this field directly, so asking
     * whether the feature is set never creates the list.
     */
    protected EList description = null;

    protected EList displayName = null;

    protected EList icon = null;

    protected EList attribute = null;

    protected EList property = null;

    /**
     * Protected, so only this package and subclasses can construct instances directly.
     */
    protected ValidatorImpl() {
        super();
    }

    /**
     * Tells the EMF base class which metamodel class this object belongs to.
     */
    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getValidator();
    }

    public String getId() {
        return id;
    }

    /**
     * The old value is captured before assigning so the notification carries both, e.g. null to
     * "v1". Feature ID 0 here matches case 0 in every reflective switch below.
     */
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        // The event object is built only when listeners need it, so a plain set costs just the
        // assignment.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldId, id));
    }

    public String getValidatorClass() {
        return validatorClass;
    }

    /**
     * Same pattern as setId, with feature ID 1.
     */
    public void setValidatorClass(String newValidatorClass) {
        String oldValidatorClass = validatorClass;
        validatorClass = newValidatorClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    oldValidatorClass, validatorClass));
    }

    public String getValidatorId() {
        return validatorId;
    }

    /**
     * Same pattern, with feature ID 2.
     */
    public void setValidatorId(String newValidatorId) {
        String oldValidatorId = validatorId;
        validatorId = newValidatorId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2,
                    oldValidatorId, validatorId));
    }

    /**
     * Creates the list on the first call and returns that same instance afterwards, so callers
     * edit it in place. It is a containment list owned by this object under feature ID 3, so an
     * added child gets this object as its container.
     */
    public EList getDescription() {
        if (description == null) {
            // The element class is resolved once through loadClass and cached in a static field
            // shared by all instances.
            description = new EObjectContainmentEList(
                    descriptionClass == null ? (descriptionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Description"))
                            : descriptionClass, this, 3);
        }
        return description;
    }

    /**
     * Same lazy scheme as getDescription, with feature ID 4.
     */
    public EList getDisplayName() {
        if (displayName == null) {
            displayName = new EObjectContainmentEList(
                    displayNameClass == null ? (displayNameClass = loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName"))
                            : displayNameClass, this,
                    4);
        }
        return displayName;
    }

    public EList getIcon() {
        if (icon == null) {
            icon = new EObjectContainmentEList(iconClass == null ? (iconClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Icon"))
                    : iconClass, this, 5);
        }
        return icon;
    }

    public EList getAttribute() {
        if (attribute == null) {
            attribute = new EObjectContainmentEList(
                    attributeClass == null ? (attributeClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Attribute"))
                            : attributeClass, this,
                    6);
        }
        return attribute;
    }

    /**
     * Same lazy scheme, with feature ID 7, the last list feature.
     */
    public EList getProperty() {
        if (property == null) {
            property = new EObjectContainmentEList(
                    propertyClass == null ? (propertyClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Property"))
                            : propertyClass, this,
                    7);
        }
        return property;
    }

    /**
     * Runs when a child leaves this object. A non-negative featureID is mapped to a list, and
     * basicRemove drops the child while adding its notification to msgs without triggering the
     * inverse update again.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 3:
                return ((InternalEList) getDescription()).basicRemove(otherEnd,
                        msgs);
            case 4:
                return ((InternalEList) getDisplayName()).basicRemove(otherEnd,
                        msgs);
            case 5:
                return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
            case 6:
                return ((InternalEList) getAttribute()).basicRemove(otherEnd,
                        msgs);
            case 7:
                return ((InternalEList) getProperty()).basicRemove(otherEnd,
                        msgs);
            // IDs outside 3 to 7 are handed to the dynamic feature store inherited from
            // EObjectImpl.
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass,
                        msgs);
            }
        }
        // A negative featureID refers to this object's own container link, so that link is cleared
        // instead.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * resolve only matters for dynamic features. A list feature returns the live list, creating it
     * if needed.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getId();
        case 1:
            return getValidatorClass();
        case 2:
            return getValidatorId();
        case 3:
            return getDescription();
        case 4:
            return getDisplayName();
        case 5:
            return getIcon();
        case 6:
            return getAttribute();
        case 7:
            return getProperty();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each newValue is cast to the feature's type: a String for IDs 0 to 2 and a Collection for
     * the list features. A mismatched argument fails with ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setId((String) newValue);
            return;
        case 1:
            setValidatorClass((String) newValue);
            return;
        case 2:
            setValidatorId((String) newValue);
            return;
        case 3:
            // A list is replaced in two steps: clearing detaches the old children, then addAll
            // adopts every element of newValue.
            getDescription().clear();
            getDescription().addAll((Collection) newValue);
            return;
        case 4:
            getDisplayName().clear();
            getDisplayName().addAll((Collection) newValue);
            return;
        case 5:
            getIcon().clear();
            getIcon().addAll((Collection) newValue);
            return;
        case 6:
            getAttribute().clear();
            getAttribute().addAll((Collection) newValue);
            return;
        case 7:
            getProperty().clear();
            getProperty().addAll((Collection) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Scalar features return to their null defaults through the setters, so listeners are
     * notified. List features are emptied but kept, which eIsSet then reports as unset.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setId(ID_EDEFAULT);
            return;
        case 1:
            setValidatorClass(VALIDATOR_CLASS_EDEFAULT);
            return;
        case 2:
            setValidatorId(VALIDATOR_ID_EDEFAULT);
            return;
        case 3:
            getDescription().clear();
            return;
        case 4:
            getDisplayName().clear();
            return;
        case 5:
            getIcon().clear();
            return;
        case 6:
            getAttribute().clear();
            return;
        case 7:
            getProperty().clear();
            return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            // With a null default this reduces to id != null; the equals branch applies only to a
            // non-null default.
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        case 1:
            return VALIDATOR_CLASS_EDEFAULT == null ? validatorClass != null
                    : !VALIDATOR_CLASS_EDEFAULT.equals(validatorClass);
        case 2:
            return VALIDATOR_ID_EDEFAULT == null ? validatorId != null
                    : !VALIDATOR_ID_EDEFAULT.equals(validatorId);
        case 3:
            // Checks the field rather than getDescription so that an untouched list is not
            // created. A created but empty list also counts as unset.
            return description != null && !description.isEmpty();
        case 4:
            return displayName != null && !displayName.isEmpty();
        case 5:
            return icon != null && !icon.isEmpty();
        case 6:
            return attribute != null && !attribute.isEmpty();
        case 7:
            return property != null && !property.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy prints only the base form. Otherwise the three scalars are appended, e.g. "... (id:
     * v1, validatorClass: null, validatorId: req)", and the lists are left out.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        result.append(id);
        result.append(", validatorClass: ");
        result.append(validatorClass);
        result.append(", validatorId: ");
        result.append(validatorId);
        result.append(')');
        return result.toString();
    }

    // Element classes of the containment lists, loaded lazily by name.
    static Class descriptionClass;

    static Class displayNameClass;

    static Class iconClass;

    static Class attributeClass;

    static Class propertyClass;

    /**
     * Resolves an element class by name. A missing class becomes an unchecked NoClassDefFoundError
     * with the same message, so the list getters need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
