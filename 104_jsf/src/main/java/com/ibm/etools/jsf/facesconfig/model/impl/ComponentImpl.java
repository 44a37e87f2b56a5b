package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Component;
import com.ibm.etools.jsf.facesconfig.model.ComponentClass;
import com.ibm.etools.jsf.facesconfig.model.ComponentType;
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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Component</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getId <em>Id</em>}
 * </li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getDisplayName
 * <em>Display Name</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getIcon <em>Icon</em>}
 * </li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getComponentType
 * <em>Component Type</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getComponentClass
 * <em>Component Class</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getAttribute
 * <em>Attribute</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getProperty
 * <em>Property</em>}</li>
 * <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getComponentExtension
 * <em>Component Extension</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class ComponentImpl extends EObjectImpl implements Component {
    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getId()
     * @generated_NOT
     * @ordered_NOT
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getId()
     * @generated_NOT
     * @ordered_NOT
     */
    protected String id = ID_EDEFAULT;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getDescription()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList description = null;

    /**
     * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getDisplayName()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList displayName = null;

    /**
     * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment
     * reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getIcon()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList icon = null;

    /**
     * The cached value of the '{@link #getComponentType() <em>Component Type</em>}'
     * containment reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getComponentType()
     * @generated_NOT
     * @ordered_NOT
     */
    protected ComponentType componentType = null;

    /**
     * The cached value of the '{@link #getComponentClass() <em>Component Class</em>}'
     * containment reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getComponentClass()
     * @generated_NOT
     * @ordered_NOT
     */
    protected ComponentClass componentClass = null;

    /**
     * The cached value of the '{@link #getAttribute() <em>Attribute</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getAttribute()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList attribute = null;

    /**
     * The cached value of the '{@link #getProperty() <em>Property</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getProperty()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList property = null;

    /**
     * The cached value of the '{@link #getComponentExtension() <em>Component Extension</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getComponentExtension()
     * @generated_NOT
     * @ordered_NOT
     */
    protected EList componentExtension = null;

    /** Cached element classes of the containment lists. */
    static Class descriptionClass;
    static Class displayNameClass;
    static Class iconClass;
    static Class attributeClass;
    static Class propertyClass;
    static Class componentExtensionClass;

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    protected ComponentImpl() {
        // All references and lists start null. The lists are created when first read, and the
        // single references stay null until they are set.
        super();
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getComponent();
    }

    /**
     * Returns the value of the '<em><b>Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Id</em>' attribute.
     * @see #setId(String)
     * @model
     * @generated_NOT
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getId <em>Id</em>}'
     * attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @param value the new value of the '<em>Id</em>' attribute.
     * @see #getId()
     * @generated_NOT
     */
    public void setId(String value) {
        String oldId = id;
        id = value;
        // This uses feature ID 0, which matches the id cases in the reflective methods.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
    }

    /**
     * Returns the value of the '<em><b>Description</b></em>' containment
     * reference list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Description}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the value of the '<em>Description</em>' containment reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.Description"
     *        containment="true"
     * @generated_NOT
     */
    public EList getDescription() {
        if (description == null) {
            // Each list is built on first access with its own feature ID, here 1 for description.
            // These IDs, 1 to 8 across the list and reference features, must match the cases in
            // every reflective switch below. Each element class is cached in a static field after
            // its first load.
            description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 1);
        }
        return description;
    }

    /**
     * Returns the value of the '<em><b>Display Name</b></em>' containment
     * reference list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.DisplayName}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the value of the '<em>Display Name</em>' containment reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.DisplayName"
     *        containment="true"
     * @generated_NOT
     */
    public EList getDisplayName() {
        if (displayName == null) {
            displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 2);
        }
        return displayName;
    }

    /**
     * Returns the value of the '<em><b>Icon</b></em>' containment reference
     * list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Icon}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the value of the '<em>Icon</em>' containment reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.Icon"
     *        containment="true"
     * @generated_NOT
     */
    public EList getIcon() {
        if (icon == null) {
            icon = new EObjectContainmentEList(iconClass == null ? (iconClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 3);
        }
        return icon;
    }

    /**
     * Returns the value of the '<em><b>Component Type</b></em>' containment
     * reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Component Type</em>' containment reference.
     * @see #setComponentType(ComponentType)
     * @model containment="true"
     */
    public ComponentType getComponentType() {
        return componentType;
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public NotificationChain basicSetComponentType(ComponentType newComponentType, NotificationChain msgs) {
        // This only swaps the field and queues a notification. The caller must already have
        // detached the old child and attached the new one.
        ComponentType oldComponentType = componentType;
        componentType = newComponentType;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldComponentType, newComponentType);
            // When no chain has been started yet, this notification becomes the head of the chain.
            // Otherwise it is appended so that the caller can send every event in a single
            // dispatch.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getComponentType
     * <em>Component Type</em>}' containment reference. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @param newComponentType the new value of the '<em>Component Type</em>' containment
     * reference.
     * @see #getComponentType()
     * @generated_NOT
     */
    public void setComponentType(ComponentType newComponentType) {
        // The container side is updated first: the old child is detached and the new one attached,
        // using the negative ID -5 for feature 4, that is -1 minus the feature ID. Then the field
        // is set, and all queued events are dispatched together.
        if (newComponentType != componentType) {
            NotificationChain msgs = null;
            if (componentType != null)
                msgs = ((InternalEObject)componentType).eInverseRemove(this, -5, null, msgs);
            if (newComponentType != null)
                msgs = ((InternalEObject)newComponentType).eInverseAdd(this, -5, null, msgs);
            msgs = basicSetComponentType(newComponentType, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newComponentType, newComponentType));
    }

    /**
     * Returns the value of the '<em><b>Component Class</b></em>' containment
     * reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Component Class</em>' containment reference.
     * @see #setComponentClass(ComponentClass)
     * @model containment="true"
     */
    public ComponentClass getComponentClass() {
        return componentClass;
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public NotificationChain basicSetComponentClass(ComponentClass newComponentClass, NotificationChain msgs) {
        ComponentClass oldComponentClass = componentClass;
        componentClass = newComponentClass;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldComponentClass, newComponentClass);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.ComponentImpl#getComponentClass
     * <em>Component Class</em>}' containment reference. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @param newComponentClass the new value of the '<em>Component Class</em>' containment
     * reference.
     * @see #getComponentClass()
     * @generated_NOT
     */
    public void setComponentClass(ComponentClass newComponentClass) {
        // This follows the same order as setComponentType, with -6 standing for feature 5.
        if (newComponentClass != componentClass) {
            NotificationChain msgs = null;
            if (componentClass != null)
                msgs = ((InternalEObject)componentClass).eInverseRemove(this, -6, null, msgs);
            if (newComponentClass != null)
                msgs = ((InternalEObject)newComponentClass).eInverseAdd(this, -6, null, msgs);
            msgs = basicSetComponentClass(newComponentClass, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, newComponentClass, newComponentClass));
    }

    /**
     * Returns the value of the '<em><b>Attribute</b></em>' containment
     * reference list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Attribute}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the value of the '<em>Attribute</em>' containment reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.Attribute"
     *        containment="true"
     * @generated_NOT
     */
    public EList getAttribute() {
        if (attribute == null) {
            attribute = new EObjectContainmentEList(attributeClass == null ? (attributeClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Attribute")) : attributeClass, this, 6);
        }
        return attribute;
    }

    /**
     * Returns the value of the '<em><b>Property</b></em>' containment
     * reference list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Property}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the value of the '<em>Property</em>' containment reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.Property"
     *        containment="true"
     * @generated_NOT
     */
    public EList getProperty() {
        if (property == null) {
            property = new EObjectContainmentEList(propertyClass == null ? (propertyClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Property")) : propertyClass, this, 7);
        }
        return property;
    }

    /**
     * Returns the value of the '<em><b>Component Extension</b></em>'
     * containment reference list. The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.ComponentExtension}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Component Extension</em>' containment
     * reference list.
     * @model type="com.ibm.etools.jsf.facesconfig.model.ComponentExtension"
     *        containment="true"
     * @generated_NOT
     */
    public EList getComponentExtension() {
        if (componentExtension == null) {
            componentExtension = new EObjectContainmentEList(componentExtensionClass == null ? (componentExtensionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.ComponentExtension")) : componentExtensionClass, this, 8);
        }
        return componentExtension;
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
                case 4:
                    // A single containment reference is cleared with basicSet rather than through
                    // the setter, so the child being removed is not detached a second time.
                    return basicSetComponentType(null, msgs);
                case 5:
                    return basicSetComponentClass(null, msgs);
                case 6:
                    return ((InternalEList)getAttribute()).basicRemove(otherEnd, msgs);
                case 7:
                    return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
                case 8:
                    return ((InternalEList)getComponentExtension()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative feature ID means this component's own container is dropping it, so only the
        // container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 1:
                return getDescription();
            case 2:
                return getDisplayName();
            case 3:
                return getIcon();
            case 4:
                return getComponentType();
            case 5:
                return getComponentClass();
            case 6:
                return getAttribute();
            case 7:
                return getProperty();
            case 8:
                return getComponentExtension();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                getDescription().clear();
                // The list is cleared before addAll, so a null newValue leaves the list empty and
                // then throws.
                getDescription().addAll((Collection)newValue);
                return;
            case 2:
                getDisplayName().clear();
                getDisplayName().addAll((Collection)newValue);
                return;
            case 3:
                getIcon().clear();
                getIcon().addAll((Collection)newValue);
                return;
            case 4:
                setComponentType((ComponentType)newValue);
                return;
            case 5:
                setComponentClass((ComponentClass)newValue);
                return;
            case 6:
                getAttribute().clear();
                getAttribute().addAll((Collection)newValue);
                return;
            case 7:
                getProperty().clear();
                getProperty().addAll((Collection)newValue);
                return;
            case 8:
                getComponentExtension().clear();
                getComponentExtension().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                getDescription().clear();
                return;
            case 2:
                getDisplayName().clear();
                return;
            case 3:
                getIcon().clear();
                return;
            case 4:
                // Unsetting goes through the full setter, so the old child is detached from this
                // container and listeners are notified.
                setComponentType((ComponentType)null);
                return;
            case 5:
                setComponentClass((ComponentClass)null);
                return;
            case 6:
                getAttribute().clear();
                return;
            case 7:
                getProperty().clear();
                return;
            case 8:
                getComponentExtension().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 1:
                // A list that was never created, or one that is empty, both count as unset, so
                // reading it through eIsSet never allocates a list.
                return description != null && !description.isEmpty();
            case 2:
                return displayName != null && !displayName.isEmpty();
            case 3:
                return icon != null && !icon.isEmpty();
            case 4:
                // For the references, only null counts as unset.
                return componentType != null;
            case 5:
                return componentClass != null;
            case 6:
                return attribute != null && !attribute.isEmpty();
            case 7:
                return property != null && !property.isEmpty();
            case 8:
                return componentExtension != null && !componentExtension.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated_NOT
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

    /**
     * <!-- begin-user-doc -->
     * Loads the class with the given name.
     * @param aClassName String
     * @generated_NOT
     */
    static Class loadClass(String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            // A model class that cannot be found becomes an unchecked Error. Lazy list creation
            // depends on this because it cannot throw a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
