package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.DynamicTableDisplayType;
import com.ibm.etools.mdl.model.DynamicTableMapping;
import com.ibm.etools.mdl.model.ModelPackage;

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
 * An implementation of the model object '<em><b>Dynamic Table</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getDisplayType <em>Display Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getDomainActionDescriptor <em>Domain Action Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getDynamicTableMapping <em>Dynamic Table Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableImpl#getPersistentFields <em>Persistent Fields</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DynamicTableImpl extends EObjectImpl implements DynamicTable{
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDisplayType()
     * @generated
     * @ordered
     */
    protected static final DynamicTableDisplayType DISPLAY_TYPE_EDEFAULT = DynamicTableDisplayType.LABEL_ONLY_LITERAL;

    /**
     * The cached value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDisplayType()
     * @generated
     * @ordered
     */
    protected DynamicTableDisplayType displayType = DISPLAY_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The cached value of the '{@link #getDomainActionDescriptor() <em>Domain Action Descriptor</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDomainActionDescriptor()
     * @generated
     * @ordered
     */
    protected DomainActionDescriptor domainActionDescriptor = null;

    /**
     * The cached value of the '{@link #getDynamicTableMapping() <em>Dynamic Table Mapping</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDynamicTableMapping()
     * @generated
     * @ordered
     */
    protected DynamicTableMapping dynamicTableMapping = null;

    /**
     * The cached value of the '{@link #getPersistentFields() <em>Persistent Fields</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPersistentFields()
     * @generated
     * @ordered
     */
    protected EList persistentFields = null;

    // Lazily loaded element type of the persistent fields list
    static Class persistentFieldClass;

    protected DynamicTableImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getDynamicTable();
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
    }

    public DynamicTableDisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DynamicTableDisplayType newDisplayType) {
        DynamicTableDisplayType oldDisplayType = displayType;
        displayType = newDisplayType == null ? DISPLAY_TYPE_EDEFAULT : newDisplayType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDisplayType, displayType));
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDescription, description));
    }

    public DomainActionDescriptor getDomainActionDescriptor() {
        return domainActionDescriptor;
    }

    public NotificationChain basicSetDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor, NotificationChain msgs) {
        DomainActionDescriptor oldDomainActionDescriptor = domainActionDescriptor;
        domainActionDescriptor = newDomainActionDescriptor;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDomainActionDescriptor, newDomainActionDescriptor);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor) {
        if (newDomainActionDescriptor != domainActionDescriptor) {
            NotificationChain msgs = null;
            if (domainActionDescriptor != null)
                msgs = ((InternalEObject)domainActionDescriptor).eInverseRemove(this, -4, null, msgs);
            if (newDomainActionDescriptor != null)
                msgs = ((InternalEObject)newDomainActionDescriptor).eInverseAdd(this, -4, null, msgs);
            msgs = basicSetDomainActionDescriptor(newDomainActionDescriptor, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newDomainActionDescriptor, newDomainActionDescriptor));
    }

    public DynamicTableMapping getDynamicTableMapping() {
        return dynamicTableMapping;
    }

    public NotificationChain basicSetDynamicTableMapping(DynamicTableMapping newDynamicTableMapping, NotificationChain msgs) {
        DynamicTableMapping oldDynamicTableMapping = dynamicTableMapping;
        dynamicTableMapping = newDynamicTableMapping;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDynamicTableMapping, newDynamicTableMapping);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setDynamicTableMapping(DynamicTableMapping newDynamicTableMapping) {
        if (newDynamicTableMapping != dynamicTableMapping) {
            NotificationChain msgs = null;
            if (dynamicTableMapping != null)
                msgs = ((InternalEObject)dynamicTableMapping).eInverseRemove(this, -5, null, msgs);
            if (newDynamicTableMapping != null)
                msgs = ((InternalEObject)newDynamicTableMapping).eInverseAdd(this, -5, null, msgs);
            msgs = basicSetDynamicTableMapping(newDynamicTableMapping, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newDynamicTableMapping, newDynamicTableMapping));
    }

    public EList getPersistentFields() {
        if (persistentFields == null) {
            persistentFields = new EObjectContainmentEList(persistentFieldClass == null ? (persistentFieldClass = loadClass("com.ibm.etools.mdl.model.PersistentField")) : persistentFieldClass, this, 5);
        }
        return persistentFields;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    return basicSetDomainActionDescriptor(null, msgs);
                case 4:
                    return basicSetDynamicTableMapping(null, msgs);
                case 5:
                    return ((InternalEList)getPersistentFields()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getDisplayType();
            case 2:
                return getDescription();
            case 3:
                return getDomainActionDescriptor();
            case 4:
                return getDynamicTableMapping();
            case 5:
                return getPersistentFields();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setDisplayType((DynamicTableDisplayType)newValue);
                return;
            case 2:
                setDescription((String)newValue);
                return;
            case 3:
                setDomainActionDescriptor((DomainActionDescriptor)newValue);
                return;
            case 4:
                setDynamicTableMapping((DynamicTableMapping)newValue);
                return;
            case 5:
                getPersistentFields().clear();
                getPersistentFields().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setDisplayType(DISPLAY_TYPE_EDEFAULT);
                return;
            case 2:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 3:
                setDomainActionDescriptor((DomainActionDescriptor)null);
                return;
            case 4:
                setDynamicTableMapping((DynamicTableMapping)null);
                return;
            case 5:
                getPersistentFields().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return displayType != DISPLAY_TYPE_EDEFAULT;
            case 2:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 3:
                return domainActionDescriptor != null;
            case 4:
                return dynamicTableMapping != null;
            case 5:
                return persistentFields != null && !persistentFields.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", displayType: ");
        result.append(displayType);
        result.append(", description: ");
        result.append(description);
        result.append(')');
        return result.toString();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

} //DynamicTableImpl
