package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PreferenceType;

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
 * 
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Preference Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.PreferenceTypeImpl#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.PreferenceTypeImpl#getValue <em>Value</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.PreferenceTypeImpl#getReadOnly
 * <em>Read Only</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.PreferenceTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class PreferenceTypeImpl extends EObjectImpl implements PreferenceType {
    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' containment
     * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected NameType name = null;

    /**
     * The cached value of the '{@link #getValue() <em>Value</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getValue()
     * @generated
     * @ordered
     */
    protected EList value = null;

    /**
     * The default value of the '{@link #getReadOnly() <em>Read Only</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReadOnly()
     * @generated
     * @ordered
     */
    protected static final String READ_ONLY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getReadOnly() <em>Read Only</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReadOnly()
     * @generated
     * @ordered
     */
    protected String readOnly = READ_ONLY_EDEFAULT;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getId()
     * @generated
     * @ordered
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getId()
     * @generated
     * @ordered
     */
    protected String id = ID_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected PreferenceTypeImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return JSRPortletPackage.eINSTANCE.getPreferenceType();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getReadOnly() {
        return readOnly;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setReadOnly(final String newReadOnly) {
        final String oldReadOnly = readOnly;
        readOnly = newReadOnly;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadOnly, readOnly));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getId() {
        return id;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setId(final String newId) {
        final String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldId, id));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NameType getName() {
        return name;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain basicSetName(final NameType newName, NotificationChain msgs) {
        final NameType oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    JSRPortletPackage.PREFERENCE_TYPE__NAME, oldName, newName);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setName(final NameType newName) {
        if (newName != name) {
            NotificationChain msgs = null;
            if (name != null)
                msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PREFERENCE_TYPE__NAME,
                        null, msgs);
            if (newName != null)
                msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PREFERENCE_TYPE__NAME, null,
                        msgs);
            msgs = basicSetName(newName, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PREFERENCE_TYPE__NAME, newName, newName));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    static Class valueTypeClass;

    public EList getValue() {
        if (value == null) {
            Class clazz = valueTypeClass;
            try {
                if (clazz == null)
                    valueTypeClass = clazz = Class.forName("com.ibm.etools.portal.model.app10.ValueType"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            value = new EObjectContainmentEList(clazz, this, JSRPortletPackage.PREFERENCE_TYPE__VALUE);
        }
        return value;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final Class baseClass, final NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case JSRPortletPackage.PREFERENCE_TYPE__NAME:
                    return basicSetName(null, msgs);
                case JSRPortletPackage.PREFERENCE_TYPE__VALUE:
                    return ((InternalEList) getValue()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(final EStructuralFeature eFeature, final boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case JSRPortletPackage.PREFERENCE_TYPE__NAME:
                return getName();
            case JSRPortletPackage.PREFERENCE_TYPE__VALUE:
                return getValue();
            case JSRPortletPackage.PREFERENCE_TYPE__READ_ONLY:
                return getReadOnly();
            case JSRPortletPackage.PREFERENCE_TYPE__ID:
                return getId();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(final EStructuralFeature eFeature, final Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case JSRPortletPackage.PREFERENCE_TYPE__NAME:
                setName((NameType) newValue);
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__VALUE:
                getValue().clear();
                getValue().addAll((Collection) newValue);
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__READ_ONLY:
                setReadOnly((String) newValue);
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__ID:
                setId((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(final EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case JSRPortletPackage.PREFERENCE_TYPE__NAME:
                setName((NameType) null);
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__VALUE:
                getValue().clear();
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__READ_ONLY:
                setReadOnly(READ_ONLY_EDEFAULT);
                return;
            case JSRPortletPackage.PREFERENCE_TYPE__ID:
                setId(ID_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(final EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case JSRPortletPackage.PREFERENCE_TYPE__NAME:
                return name != null;
            case JSRPortletPackage.PREFERENCE_TYPE__VALUE:
                return value != null && !value.isEmpty();
            case JSRPortletPackage.PREFERENCE_TYPE__READ_ONLY:
                return READ_ONLY_EDEFAULT == null ? readOnly != null : !READ_ONLY_EDEFAULT.equals(readOnly);
            case JSRPortletPackage.PREFERENCE_TYPE__ID:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (readOnly: "); //$NON-NLS-1$
        result.append(readOnly);
        result.append(", id: "); //$NON-NLS-1$
        result.append(id);
        result.append(')');
        return result.toString();
    }

} //PreferenceTypeImpl
