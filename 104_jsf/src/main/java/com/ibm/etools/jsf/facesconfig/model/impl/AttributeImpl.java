/*
 * Implements an EMF model object with four string attributes (attributeClass, defaultValue, id,
 * suggestedValue), four lazily created containment lists and one single containment child of type
 * AttributeName. Each setter stores the new value and, when listeners are attached, sends a SET
 * notification tagged with that feature's ID. The reflective methods eGet, eSet, eUnset and eIsSet
 * map a feature to IDs 0 to 8 and hand off to the typed accessors, so both paths share the same
 * fields and notifications. setAttributeName keeps the parent–child link consistent by pairing
 * inverse remove/add calls on the old and new child with basicSetAttributeName, then dispatching
 * the collected notifications together.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.AttributeName;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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
 * Feature IDs: 0 attributeClass, 1 defaultValue, 2 id, 3 suggestedValue,
 * 4 description, 5 displayName, 6 icon, 7 attributeName, 8 attributeExtension.
 */
public class AttributeImpl extends EObjectImpl implements Attribute {
    /**
     * The default value of the '{@link #getAttributeClass() <em>Attribute Class</em>}' attribute.
     * @see #getAttributeClass()
     */
    protected static final String ATTRIBUTE_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAttributeClass() <em>Attribute Class</em>}' attribute.
     * @see #getAttributeClass()
     */
    protected String attributeClass = ATTRIBUTE_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
     * @see #getDefaultValue()
     */
    protected static final String DEFAULT_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
     * @see #getDefaultValue()
     */
    protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected String id = ID_EDEFAULT;

    /**
     * The default value of the '{@link #getSuggestedValue() <em>Suggested Value</em>}' attribute.
     * @see #getSuggestedValue()
     */
    protected static final String SUGGESTED_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSuggestedValue() <em>Suggested Value</em>}' attribute.
     * @see #getSuggestedValue()
     */
    protected String suggestedValue = SUGGESTED_VALUE_EDEFAULT;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
     * @see #getDescription()
     */
    protected EList description = null;

    /**
     * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
     * @see #getDisplayName()
     */
    protected EList displayName = null;

    /**
     * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
     * @see #getIcon()
     */
    protected EList icon = null;

    /**
     * The cached value of the '{@link #getAttributeName() <em>Attribute Name</em>}' containment reference.
     * @see #getAttributeName()
     */
    protected AttributeName attributeName = null;

    /**
     * The cached value of the '{@link #getAttributeExtension() <em>Attribute Extension</em>}' containment reference list.
     * @see #getAttributeExtension()
     */
    protected EList attributeExtension = null;

    /**
     * Protected, so only subclasses or code in this package can construct instances.
     */
    protected AttributeImpl() {
        super();
    }

    /**
     * The feature IDs used in every switch below are resolved against this EClass, taken from the
     * package singleton.
     */
    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getAttribute();
    }

    public String getAttributeClass() {
        return attributeClass;
    }

    /**
     * The old value is captured before assignment so the notification can carry both values. There
     * is no equality check, so setting the same value still notifies. For example,
     * setAttributeClass("x") on a fresh object sends SET on feature 0 with old null and new "x".
     */
    public void setAttributeClass(String newAttributeClass) {
        String oldAttributeClass = attributeClass;
        attributeClass = newAttributeClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAttributeClass, attributeClass));
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String newDefaultValue) {
        String oldDefaultValue = defaultValue;
        defaultValue = newDefaultValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDefaultValue, defaultValue));
    }

    public String getId() {
        return id;
    }

    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
    }

    public String getSuggestedValue() {
        return suggestedValue;
    }

    public void setSuggestedValue(String newSuggestedValue) {
        String oldSuggestedValue = suggestedValue;
        suggestedValue = newSuggestedValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSuggestedValue, suggestedValue));
    }

    /**
     * The list is created on first access rather than in the constructor, with this object as
     * owner and 4 as its feature ID. Its element class is loaded once and cached in a static
     * field. Adding an element through this list makes this object that element's container.
     */
    public EList getDescription() {
        if (description == null) {
            description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 4);
        }
        return description;
    }

    public EList getDisplayName() {
        if (displayName == null) {
            displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 5);
        }
        return displayName;
    }

    public EList getIcon() {
        if (icon == null) {
            icon = new EObjectContainmentEList(iconClass == null ? (iconClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 6);
        }
        return icon;
    }

    public AttributeName getAttributeName() {
        return attributeName;
    }

    /**
     * Only swaps the field and records a notification. It does not touch the child's own container
     * link, so callers must do that themselves. If msgs is null, the new notification becomes the
     * chain. The chain is returned undispatched.
     */
    public NotificationChain basicSetAttributeName(AttributeName newAttributeName, NotificationChain msgs) {
        AttributeName oldAttributeName = attributeName;
        attributeName = newAttributeName;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldAttributeName, newAttributeName);
            if (msgs == null)
                msgs = notification;
                else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Replaces the contained child while keeping both ends of the containment in step. All
     * notifications go into one chain that is fired once at the end.
     */
    public void setAttributeName(AttributeName newAttributeName) {
        if (newAttributeName != attributeName) {
            NotificationChain msgs = null;
            // -8 is the opposite-feature ID for the attributeName containment (feature 7)
            if (attributeName != null)
                msgs = ((InternalEObject)attributeName).eInverseRemove(this, -8, null, msgs);
            // The new child records this object as its container under the same opposite-feature
            // ID.
            if (newAttributeName != null)
                msgs = ((InternalEObject)newAttributeName).eInverseAdd(this, -8, null, msgs);
            // The field is updated only after both inverse calls, so its notification joins the
            // same chain.
            msgs = basicSetAttributeName(newAttributeName, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newAttributeName, newAttributeName));
        }
    }

    public EList getAttributeExtension() {
        if (attributeExtension == null) {
            attributeExtension = new EObjectContainmentEList(attributeExtensionClass == null ? (attributeExtensionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.AttributeExtension")) : attributeExtensionClass, this, 8);
        }
        return attributeExtension;
    }

    /**
     * Called when a contained object leaves this one. A non-negative featureID names which of this
     * object's containment features loses otherEnd, and the child is removed from that list. Case
     * 7 just nulls the field without calling back into the child. A negative ID means this
     * object's own container link is being cleared.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
                case 6:
                    return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
                case 7:
                    return basicSetAttributeName(null, msgs);
                case 8:
                    return ((InternalEList)getAttributeExtension()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * The resolve flag is only passed on for features outside IDs 0 to 8. The own features are
     * returned straight from the fields or lazy getters.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getAttributeClass();
            case 1:
                return getDefaultValue();
            case 2:
                return getId();
            case 3:
                return getSuggestedValue();
            case 4:
                return getDescription();
            case 5:
                return getDisplayName();
            case 6:
                return getIcon();
            case 7:
                return getAttributeName();
            case 8:
                return getAttributeExtension();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * List features are replaced wholesale, first by clearing and then by adding all. newValue
     * must be a Collection or the cast fails. For example, eSet on icon with [a, b] while icon
     * holds [c] removes c and then appends a and b.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setAttributeClass((String)newValue);
                return;
            case 1:
                setDefaultValue((String)newValue);
                return;
            case 2:
                setId((String)newValue);
                return;
            case 3:
                setSuggestedValue((String)newValue);
                return;
            case 4:
                getDescription().clear();
                getDescription().addAll((Collection)newValue);
                return;
            case 5:
                getDisplayName().clear();
                getDisplayName().addAll((Collection)newValue);
                return;
            case 6:
                getIcon().clear();
                getIcon().addAll((Collection)newValue);
                return;
            case 7:
                setAttributeName((AttributeName)newValue);
                return;
            case 8:
                getAttributeExtension().clear();
                getAttributeExtension().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Strings go back to their null defaults through the setters, so listeners are notified. Lists
     * are cleared but not discarded. The child is removed through setAttributeName, which also
     * detaches its container link.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setAttributeClass(ATTRIBUTE_CLASS_EDEFAULT);
                return;
            case 1:
                setDefaultValue(DEFAULT_VALUE_EDEFAULT);
                return;
            case 2:
                setId(ID_EDEFAULT);
                return;
            case 3:
                setSuggestedValue(SUGGESTED_VALUE_EDEFAULT);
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
                setAttributeName((AttributeName)null);
                return;
            case 8:
                getAttributeExtension().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Every EDEFAULT is null, so each string case reduces to a non-null check. A list counts as
     * set only once it has been created and is non-empty, so calling getDescription() alone leaves
     * it unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ATTRIBUTE_CLASS_EDEFAULT == null ? attributeClass != null : !ATTRIBUTE_CLASS_EDEFAULT.equals(attributeClass);
            case 1:
                return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
            case 2:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 3:
                return SUGGESTED_VALUE_EDEFAULT == null ? suggestedValue != null : !SUGGESTED_VALUE_EDEFAULT.equals(suggestedValue);
            case 4:
                return description != null && !description.isEmpty();
            case 5:
                return displayName != null && !displayName.isEmpty();
            case 6:
                return icon != null && !icon.isEmpty();
            case 7:
                return attributeName != null;
            case 8:
                return attributeExtension != null && !attributeExtension.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy shows only the base text. Otherwise only the four string fields are appended, for
     * example " (attributeClass: x, defaultValue: null, id: null, suggestedValue: null)". The
     * lists and the child are left out.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (attributeClass: ");
        result.append(attributeClass);
        result.append(", defaultValue: ");
        result.append(defaultValue);
        result.append(", id: ");
        result.append(id);
        result.append(", suggestedValue: ");
        result.append(suggestedValue);
        result.append(')');
        return result.toString();
    }

    /**
     * These static class caches are shared by all instances and filled on first use by the list
     * getters through loadClass.
     */
    static Class descriptionClass;

    static Class displayNameClass;

    static Class iconClass;

    static Class attributeExtensionClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. This lets the list
     * getters avoid declaring a checked exception, and a missing class surfaces as an Error on
     * first list access.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}//AttributeImpl
