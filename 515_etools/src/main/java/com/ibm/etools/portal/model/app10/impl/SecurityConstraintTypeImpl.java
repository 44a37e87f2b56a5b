package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;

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
 * <em><b>Security Constraint Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.SecurityConstraintTypeImpl#getDisplayName
 * <em>Display Name</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.SecurityConstraintTypeImpl#getPortletCollection
 * <em>Portlet Collection</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.SecurityConstraintTypeImpl#getUserDataConstraint
 * <em>User Data Constraint</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.impl.SecurityConstraintTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class SecurityConstraintTypeImpl extends EObjectImpl implements SecurityConstraintType {
    /**
     * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDisplayName()
     * @generated
     * @ordered
     */
    protected EList displayName = null;

    /**
     * The cached value of the
     * '{@link #getPortletCollection() <em>Portlet Collection</em>}' containment
     * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getPortletCollection()
     * @generated
     * @ordered
     */
    protected PortletCollectionType portletCollection = null;

    /**
     * The cached value of the
     * '{@link #getUserDataConstraint() <em>User Data Constraint</em>}'
     * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getUserDataConstraint()
     * @generated
     * @ordered
     */
    protected UserDataConstraintType userDataConstraint = null;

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
    protected SecurityConstraintTypeImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return JSRPortletPackage.eINSTANCE.getSecurityConstraintType();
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
     * @generated NOT
     */
    static Class displayNameTypeClass;

    public EList getDisplayName() {
        if (displayName == null) {
            Class clazz = displayNameTypeClass;
            try {
                if (clazz == null)
                    displayNameTypeClass = clazz = Class.forName("com.ibm.etools.portal.model.app10.DisplayNameType"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            displayName = new EObjectContainmentEList(clazz, this, JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME);
        }
        return displayName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public PortletCollectionType getPortletCollection() {
        return portletCollection;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain basicSetPortletCollection(final PortletCollectionType newPortletCollection, NotificationChain msgs) {
        final PortletCollectionType oldPortletCollection = portletCollection;
        portletCollection = newPortletCollection;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, oldPortletCollection, newPortletCollection);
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
    public void setPortletCollection(final PortletCollectionType newPortletCollection) {
        if (newPortletCollection != portletCollection) {
            NotificationChain msgs = null;
            if (portletCollection != null)
                msgs = ((InternalEObject) portletCollection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, null, msgs);
            if (newPortletCollection != null)
                msgs = ((InternalEObject) newPortletCollection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, null, msgs);
            msgs = basicSetPortletCollection(newPortletCollection, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION,
                    newPortletCollection, newPortletCollection));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public UserDataConstraintType getUserDataConstraint() {
        return userDataConstraint;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain basicSetUserDataConstraint(final UserDataConstraintType newUserDataConstraint, NotificationChain msgs) {
        final UserDataConstraintType oldUserDataConstraint = userDataConstraint;
        userDataConstraint = newUserDataConstraint;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, oldUserDataConstraint, newUserDataConstraint);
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
    public void setUserDataConstraint(final UserDataConstraintType newUserDataConstraint) {
        if (newUserDataConstraint != userDataConstraint) {
            NotificationChain msgs = null;
            if (userDataConstraint != null)
                msgs = ((InternalEObject) userDataConstraint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, null, msgs);
            if (newUserDataConstraint != null)
                msgs = ((InternalEObject) newUserDataConstraint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, null, msgs);
            msgs = basicSetUserDataConstraint(newUserDataConstraint, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT,
                    newUserDataConstraint, newUserDataConstraint));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final Class baseClass, final NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
                    return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
                case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
                    return basicSetPortletCollection(null, msgs);
                case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
                    return basicSetUserDataConstraint(null, msgs);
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
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
                return getDisplayName();
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
                return getPortletCollection();
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
                return getUserDataConstraint();
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__ID:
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
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
                getDisplayName().clear();
                getDisplayName().addAll((Collection) newValue);
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
                setPortletCollection((PortletCollectionType) newValue);
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
                setUserDataConstraint((UserDataConstraintType) newValue);
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__ID:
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
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
                getDisplayName().clear();
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
                setPortletCollection((PortletCollectionType) null);
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
                setUserDataConstraint((UserDataConstraintType) null);
                return;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__ID:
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
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
                return displayName != null && !displayName.isEmpty();
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
                return portletCollection != null;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
                return userDataConstraint != null;
            case JSRPortletPackage.SECURITY_CONSTRAINT_TYPE__ID:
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
        result.append(" (id: "); //$NON-NLS-1$
        result.append(id);
        result.append(')');
        return result.toString();
    }

} //SecurityConstraintTypeImpl
