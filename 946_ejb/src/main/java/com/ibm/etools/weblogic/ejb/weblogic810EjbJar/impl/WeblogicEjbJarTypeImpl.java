package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * 'Weblogic Ejb Jar Type'. <!-- end-user-doc --> <p> The following features are
 * implemented:
 * <ul>
 * <li>{@link WeblogicEjbJarTypeImpl#getDescription <em>Description</em>}</li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getWeblogicEnterpriseBean <em>Weblogic
 * Enterprise Bean</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getSecurityRoleAssignment <em>Security Role
 * Assignment</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getRunAsRoleAssignment <em>Run As Role
 * Assignment</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getSecurityPermission <em>Security
 * Permission</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getTransactionIsolation <em>Transaction
 * Isolation</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getIdempotentMethods <em>Idempotent
 * Methods</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getEnableBeanClassRedeploy <em>Enable Bean
 * Class Redeploy</em>}
 * </li>
 * <li>
 * {@link WeblogicEjbJarTypeImpl#getDisableWarning <em>Disable Warning</em>}
 * </li>
 * </ul>
 * </p>
 */
public class WeblogicEjbJarTypeImpl extends EObjectImpl implements
        WeblogicEjbJarType {
    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The cached value of the '{@link #getWeblogicEnterpriseBean()
     * <em>Weblogic Enterprise Bean</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getWeblogicEnterpriseBean()
     */
    protected EList weblogicEnterpriseBean = null;

    /**
     * The cached value of the '{@link #getSecurityRoleAssignment()
     * <em>Security Role Assignment</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getSecurityRoleAssignment()
     */
    protected EList securityRoleAssignment = null;

    /**
     * The cached value of the '{@link #getRunAsRoleAssignment()
     * <em>Run As Role Assignment</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getRunAsRoleAssignment()
     */
    protected EList runAsRoleAssignment = null;

    /**
     * The cached value of the '{@link #getSecurityPermission()
     * <em>Security Permission</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getSecurityPermission()
     */
    protected SecurityPermissionType securityPermission = null;

    /**
     * The cached value of the '{@link #getTransactionIsolation()
     * <em>Transaction Isolation</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getTransactionIsolation()
     */
    protected EList transactionIsolation = null;

    /**
     * The cached value of the '{@link #getIdempotentMethods()
     * <em>Idempotent Methods</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getIdempotentMethods()
     */
    protected IdempotentMethodsType idempotentMethods = null;

    /**
     * The default value of the '{@link #getEnableBeanClassRedeploy()
     * <em>Enable Bean Class Redeploy</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getEnableBeanClassRedeploy()
     */
    protected static final String ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEnableBeanClassRedeploy()
     * <em>Enable Bean Class Redeploy</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @see #getEnableBeanClassRedeploy()
     */
    protected String enableBeanClassRedeploy = ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT;

    /**
     * The cached value of the '{@link #getDisableWarning() <em>Disable
     * Warning</em>}' attribute list. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * 
     * @see #getDisableWarning()
     */
    protected EList disableWarning = null;

    /**
     * Instances are meant to come from the package factory, so the constructor is not public.
     */
    protected WeblogicEjbJarTypeImpl() {
        super();
    }

    /**
     * Binds this class to its metadata entry. The feature IDs 0 to 8 used below are indexes into
     * that EClass.
     */
    protected EClass eStaticClass() {
        return Weblogic810EjbJarPackage.eINSTANCE.getWeblogicEjbJarType();
    }

    /**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Description</em>' attribute isn't clear, there
     * really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Description</em>' attribute.
     * 
     * @see #setDescription(String)
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the '{@link WeblogicEjbJarTypeImpl#getDescription
     * <em>Description</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * 
     * @param newDescription
     *            the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     */
    public void setDescription(String newDescription) {
        // The old value is kept only for the notification. A notification is sent even when the
        // new value equals the old one.
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldDescription, description));
    }

    /**
     * Returns the value of the '<em><b>Weblogic Enterprise Bean</b></em>'
     * containment reference list. The list contents are of type
     * {@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Weblogic Enterprise Bean</em>' containment
     * reference list isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Weblogic Enterprise Bean</em>' containment
     *         reference list.
     */
    public EList getWeblogicEnterpriseBean() {
        // The list is created on first access and then kept. The container is this object and the
        // feature ID is 1, so added beans are moved here from any other container.
        if (weblogicEnterpriseBean == null) {
            // The element class is looked up once and cached in a static field shared by all
            // instances. Later calls reuse the cached class.
            weblogicEnterpriseBean = new EObjectContainmentEList(
                    weblogicEnterpriseBeanClass != null ? weblogicEnterpriseBeanClass
                            : (weblogicEnterpriseBeanClass = classForName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType")),
                    this, 1);
        }
        return weblogicEnterpriseBean;
    }

    /**
     * Returns the value of the '<em><b>Security Role Assignment</b></em>'
     * containment reference list. The list contents are of type
     * {@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Security Role Assignment</em>' containment
     * reference list isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Security Role Assignment</em>' containment
     *         reference list.
     */
    public EList getSecurityRoleAssignment() {
        // Lazy containment list with feature ID 2. It must agree with case 2 in eInverseRemove,
        // eGet, eSet, eUnset and eIsSet.
        if (securityRoleAssignment == null) {
            securityRoleAssignment = new EObjectContainmentEList(
                    securityRoleAssignmentClass != null ? securityRoleAssignmentClass
                            : (securityRoleAssignmentClass = classForName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType")),
                    this,
                    2);
        }
        return securityRoleAssignment;
    }

    /**
     * Returns the value of the '<em><b>Run As Role Assignment</b></em>'
     * containment reference list. The list contents are of type
     * {@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Run As Role Assignment</em>' containment
     * reference list isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Run As Role Assignment</em>' containment
     *         reference list.
     */
    public EList getRunAsRoleAssignment() {
        // Lazy containment list with feature ID 3.
        if (runAsRoleAssignment == null) {
            runAsRoleAssignment = new EObjectContainmentEList(
                    runAsRoleAssignmentClass != null ? runAsRoleAssignmentClass
                            : (runAsRoleAssignmentClass = classForName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType")),
                    this,
                    3);
        }
        return runAsRoleAssignment;
    }

    /**
     * Returns the value of the '<em><b>Security Permission</b></em>'
     * containment reference. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Security Permission</em>' containment
     * reference isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Security Permission</em>' containment
     *         reference.
     * 
     * @see #setSecurityPermission(SecurityPermissionType)
     */
    public SecurityPermissionType getSecurityPermission() {
        return securityPermission;
    }

    /**
     * Stores the value and queues a notification without touching the child's container link.
     * Callers such as setSecurityPermission and the eInverseRemove case 4 do the link work. The
     * result is the chain passed in, a new chain if msgs was null and notification is on, or null.
     */
    public NotificationChain basicSetSecurityPermission(
            SecurityPermissionType newSecurityPermission,
            NotificationChain msgs) {
        SecurityPermissionType oldSecurityPermission = securityPermission;
        securityPermission = newSecurityPermission;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    4,
                    oldSecurityPermission, newSecurityPermission);
            // If no chain exists yet, the notification itself becomes the chain. Otherwise it is
            // appended so that one dispatch sends all of them.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of the '{@link WeblogicEjbJarTypeImpl#getSecurityPermission
     * <em>Security Permission</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @param newSecurityPermission
     *            the new value of the '<em>Security Permission</em>' containment
     *            reference.
     * @see #getSecurityPermission()
     */
    public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
        // Nothing is done when the same object is set again, and it is never detached from itself.
        // A notification still goes out, with old and new equal, so listeners see every set call.
        if (newSecurityPermission != securityPermission) {
            NotificationChain msgs = null;
            // The old child is detached first, so its container pointer is cleared before the new
            // child takes the slot. The ID EOPPOSITE_FEATURE_BASE minus 4 tells the child that its
            // container held it through feature 4.
            if (securityPermission != null)
                msgs = ((InternalEObject) securityPermission)
                        .eInverseRemove(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 4,
                                null, msgs);
            // The new child is attached with the same negative ID that eInverseRemove reads back
            // as a container link. If the child was already held elsewhere, EMF removes it from
            // that old container there.
            if (newSecurityPermission != null)
                msgs = ((InternalEObject) newSecurityPermission)
                        .eInverseAdd(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 4,
                                null, msgs);
            // The field is assigned only after both inverse calls. All notifications from the
            // detach, the attach and the set are batched in msgs and sent together by one
            // dispatch.
            msgs = basicSetSecurityPermission(newSecurityPermission, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this,
                    Notification.SET,
                    4,
                    newSecurityPermission, newSecurityPermission));
    }

    /**
     * Returns the value of the '<em><b>Transaction Isolation</b></em>'
     * containment reference list. The list contents are of type
     * {@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Transaction Isolation</em>' containment
     * reference list isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Transaction Isolation</em>' containment
     *         reference list.
     */
    public EList getTransactionIsolation() {
        // Lazy containment list with feature ID 5.
        if (transactionIsolation == null) {
            transactionIsolation = new EObjectContainmentEList(
                    transactionIsolationClass != null ? transactionIsolationClass
                            : (transactionIsolationClass = classForName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType")),
                    this,
                    5);
        }
        return transactionIsolation;
    }

    /**
     * Returns the value of the '<em><b>Idempotent Methods</b></em>'
     * containment reference. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Idempotent Methods</em>' containment reference
     * isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Idempotent Methods</em>' containment
     *         reference.
     * 
     * @see #setIdempotentMethods(IdempotentMethodsType)
     */
    public IdempotentMethodsType getIdempotentMethods() {
        return idempotentMethods;
    }

    /**
     * Counterpart of basicSetSecurityPermission for feature 6. The container link is left
     * unchanged, and the possibly new chain is returned for the caller to dispatch.
     */
    public NotificationChain basicSetIdempotentMethods(
            IdempotentMethodsType newIdempotentMethods, NotificationChain msgs) {
        IdempotentMethodsType oldIdempotentMethods = idempotentMethods;
        idempotentMethods = newIdempotentMethods;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    6,
                    oldIdempotentMethods, newIdempotentMethods);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of the '{@link WeblogicEjbJarTypeImpl#getIdempotentMethods
     * <em>Idempotent Methods</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @param newIdempotentMethods
     *            the new value of the '<em>Idempotent Methods</em>' containment
     *            reference.
     * @see #getIdempotentMethods()
     */
    public void setIdempotentMethods(IdempotentMethodsType newIdempotentMethods) {
        // Same pattern as setSecurityPermission, for feature 6. A repeated identical value only
        // sends a SET notification with old equal to new.
        if (newIdempotentMethods != idempotentMethods) {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE minus 6 marks the link as containment through feature 6, so
            // the child's eInverseRemove call back lands in case 6 here.
            if (idempotentMethods != null)
                msgs = ((InternalEObject) idempotentMethods)
                        .eInverseRemove(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 6,
                                null, msgs);
            if (newIdempotentMethods != null)
                msgs = ((InternalEObject) newIdempotentMethods)
                        .eInverseAdd(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 6,
                                null, msgs);
            // Assignment follows the inverse calls so the chain holds every change before a single
            // dispatch.
            msgs = basicSetIdempotentMethods(newIdempotentMethods, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this,
                    Notification.SET,
                    6,
                    newIdempotentMethods, newIdempotentMethods));
    }

    /**
     * Returns the value of the '<em><b>Enable Bean Class Redeploy</b></em>'
     * attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Enable Bean Class Redeploy</em>' attribute
     * isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Enable Bean Class Redeploy</em>' attribute.
     * 
     * @see #setEnableBeanClassRedeploy(String)
     */
    public String getEnableBeanClassRedeploy() {
        return enableBeanClassRedeploy;
    }

    /**
     * Sets the value of the '{@link WeblogicEjbJarTypeImpl#getEnableBeanClassRedeploy
     * <em>Enable Bean Class Redeploy</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     * @param newEnableBeanClassRedeploy
     *            the new value of the '<em>Enable Bean Class Redeploy</em>'
     *            attribute.
     * @see #getEnableBeanClassRedeploy()
     */
    public void setEnableBeanClassRedeploy(String newEnableBeanClassRedeploy) {
        // Like setDescription, with feature ID 7. An equal value still produces a SET notification
        // when notification is on.
        String oldEnableBeanClassRedeploy = enableBeanClassRedeploy;
        enableBeanClassRedeploy = newEnableBeanClassRedeploy;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this,
                    Notification.SET,
                    7,
                    oldEnableBeanClassRedeploy, enableBeanClassRedeploy));
    }

    /**
     * Returns the value of the '<em><b>Disable Warning</b></em>' attribute
     * list. The list contents are of type {@link java.lang.String}. <!--
     * begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Disable Warning</em>' attribute list isn't
     * clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Disable Warning</em>' attribute list.
     */
    public EList getDisableWarning() {
        // An attribute list of plain strings, not a containment list, so elements get no container
        // link. Feature ID 8 matches the reflective switches.
        if (disableWarning == null) {
            disableWarning = new EDataTypeEList(
                    stringClass != null ? stringClass
                            : (stringClass = classForName("java.lang.String")), this,
                    8);
        }
        return disableWarning;
    }

    /**
     * Called when a contained child leaves this object. A non-negative ID names the feature here
     * that held the child. A negative ID means this object is leaving its own container, and the
     * container link is cleared instead.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // The case numbers must match the feature IDs passed to the list constructors and
            // notifications (1, 2, 3, 5 for lists, 4 and 6 for single children). Attribute
            // features 0, 7 and 8 hold no objects, so they never reach this switch.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return ((InternalEList) getWeblogicEnterpriseBean())
                            .basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList) getSecurityRoleAssignment())
                            .basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList) getRunAsRoleAssignment())
                            .basicRemove(otherEnd, msgs);
                case 4:
                    // The single child is dropped by nulling the field and queuing the
                    // notification. The child's side is already handled by the caller.
                    return basicSetSecurityPermission(null, msgs);
                case 5:
                    return ((InternalEList) getTransactionIsolation())
                            .basicRemove(otherEnd, msgs);
                case 6:
                    return basicSetIdempotentMethods(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID,
                            baseClass, msgs);
            }
        }
        // This object is being removed from its own container.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reflective getter. Feature IDs 0 to 8 follow the order of the fields and notifications in
     * this class. Unknown features fall through to dynamic storage. The resolve flag plays no part
     * here, because none of these features are proxy-resolving references.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getDescription();
            case 1:
                return getWeblogicEnterpriseBean();
            case 2:
                return getSecurityRoleAssignment();
            case 3:
                return getRunAsRoleAssignment();
            case 4:
                return getSecurityPermission();
            case 5:
                return getTransactionIsolation();
            case 6:
                return getIdempotentMethods();
            case 7:
                return getEnableBeanClassRedeploy();
            case 8:
                return getDisableWarning();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective setter. For list features the whole content is replaced: cleared, then filled
     * from newValue, which must be a Collection. A null newValue fails after the clear, so the
     * list is left empty.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription((String) newValue);
                return;
            case 1:
                getWeblogicEnterpriseBean().clear();
                getWeblogicEnterpriseBean().addAll((Collection) newValue);
                return;
            case 2:
                getSecurityRoleAssignment().clear();
                getSecurityRoleAssignment().addAll((Collection) newValue);
                return;
            case 3:
                getRunAsRoleAssignment().clear();
                getRunAsRoleAssignment().addAll((Collection) newValue);
                return;
            case 4:
                setSecurityPermission((SecurityPermissionType) newValue);
                return;
            case 5:
                getTransactionIsolation().clear();
                getTransactionIsolation().addAll((Collection) newValue);
                return;
            case 6:
                setIdempotentMethods((IdempotentMethodsType) newValue);
                return;
            case 7:
                setEnableBeanClassRedeploy((String) newValue);
                return;
            case 8:
                getDisableWarning().clear();
                getDisableWarning().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores the default: null for the strings and single children, an empty list for list
     * features. Lists are created by their getter if they are still null.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 1:
                getWeblogicEnterpriseBean().clear();
                return;
            case 2:
                getSecurityRoleAssignment().clear();
                return;
            case 3:
                getRunAsRoleAssignment().clear();
                return;
            case 4:
                setSecurityPermission((SecurityPermissionType) null);
                return;
            case 5:
                getTransactionIsolation().clear();
                return;
            case 6:
                setIdempotentMethods((IdempotentMethodsType) null);
                return;
            case 7:
                setEnableBeanClassRedeploy(ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT);
                return;
            case 8:
                getDisableWarning().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A list counts as set only if it exists and has at least one element, so an empty list and a
     * never-created list look the same. Strings count as set when they differ from their default,
     * which is null.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return DESCRIPTION_EDEFAULT == null ? description != null
                        : !DESCRIPTION_EDEFAULT.equals(description);
            case 1:
                return weblogicEnterpriseBean != null
                        && !weblogicEnterpriseBean.isEmpty();
            case 2:
                return securityRoleAssignment != null
                        && !securityRoleAssignment.isEmpty();
            case 3:
                return runAsRoleAssignment != null
                        && !runAsRoleAssignment.isEmpty();
            case 4:
                return securityPermission != null;
            case 5:
                return transactionIsolation != null
                        && !transactionIsolation.isEmpty();
            case 6:
                return idempotentMethods != null;
            case 7:
                return ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT == null ? enableBeanClassRedeploy != null
                        : !ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT
                                .equals(enableBeanClassRedeploy);
            case 8:
                return disableWarning != null && !disableWarning.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Only attribute values are printed. Contained children are left out to keep the output short
     * and avoid walking the tree. A proxy prints only its base form, because its fields are not
     * loaded.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (description: ");
        result.append(description);
        result.append(", enableBeanClassRedeploy: ");
        result.append(enableBeanClassRedeploy);
        result.append(", disableWarning: ");
        result.append(disableWarning);
        result.append(')');
        return result.toString();
    }

    // Loads a list element class by name, as the cached class fields below need.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by every instance. The value is filled on the first getter call and reused after
     * that.
     */
    static Class weblogicEnterpriseBeanClass;

    static Class securityRoleAssignmentClass;

    static Class runAsRoleAssignmentClass;

    static Class transactionIsolationClass;

    /**
     * Element type check for the disableWarning attribute list.
     */
    static Class stringClass;
} // WeblogicEjbJarTypeImpl
