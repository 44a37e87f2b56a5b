package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;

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
 * Model object for the root of the weblogic-ejb-jar descriptor: a description string plus the
 * beans, role assignments, permission, isolation settings and idempotent methods it contains,
 * tracked by feature IDs 0 to 5.
 */
public class WeblogicEjbJarTypeImpl extends EObjectImpl implements WeblogicEjbJarType {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWeblogicEnterpriseBean() <em>Weblogic Enterprise Bean</em>}' containment reference list.
	 * @see #getWeblogicEnterpriseBean()
	 */
	protected EList weblogicEnterpriseBean = null;

	/**
	 * The cached value of the '{@link #getSecurityRoleAssignment()
	 * <em>Security Role Assignment</em>}' containment reference list.
	 * @see #getSecurityRoleAssignment()
	 */
	protected EList securityRoleAssignment = null;

	/**
	 * The cached value of the '{@link #getSecurityPermission() <em>Security Permission</em>}' containment reference.
	 * @see #getSecurityPermission()
	 */
	protected SecurityPermissionType securityPermission = null;

	/**
	 * The cached value of the '{@link #getTransactionIsolation()
	 * <em>Transaction Isolation</em>}' containment reference list.
	 * @see #getTransactionIsolation()
	 */
	protected EList transactionIsolation = null;

	/**
	 * The cached value of the '{@link #getIdempotentMethods()
	 * <em>Idempotent Methods</em>}' containment reference.
	 * @see #getIdempotentMethods()
	 */
	protected IdempotentMethodsType idempotentMethods = null;

	protected WeblogicEjbJarTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getWeblogicEjbJarType();
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		// The old value is kept so listeners receive both values even when the new one equals the
		// old.
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Enterprise Bean</b></em>' containment reference list.
	 * @return the value of the '<em>Weblogic Enterprise Bean</em>' containment reference list.
	 */
	public EList getWeblogicEnterpriseBean() {
		// The list is built lazily on first access, so a null field means the feature was never
		// read, and eIsSet treats that the same as an empty list.
		if (weblogicEnterpriseBean == null) {
			// The trailing 1 is the feature ID of this list; it must match the case 1 branches in
			// eInverseRemove, eGet, eSet, eUnset and eIsSet, or children will be detached from the
			// wrong feature.
			weblogicEnterpriseBean = new EObjectContainmentEList(WeblogicEnterpriseBeanType.class, this, 1);
		}
		return weblogicEnterpriseBean;
	}

	/**
	 * Returns the value of the '<em><b>Security Role Assignment</b></em>'
	 * containment reference list.
	 * 
	 * @return the value of the '<em>Security Role Assignment</em>' containment
	 *         reference list.
	 */
	public EList getSecurityRoleAssignment() {
		if (securityRoleAssignment == null) {
			// Feature ID 2, matching the case 2 branches of the reflective methods below.
			securityRoleAssignment = new EObjectContainmentEList(SecurityRoleAssignmentType.class, this, 2);
		}
		return securityRoleAssignment;
	}

	/**
	 * Returns the value of the '<em><b>Security Permission</b></em>' containment reference.
	 * @return the value of the '<em>Security Permission</em>' containment reference.
	 * @see #setSecurityPermission(SecurityPermissionType)
	 */
	public SecurityPermissionType getSecurityPermission() {
		return securityPermission;
	}

	/**
	 * Stores the reference and queues a SET notification without touching the inverse side;
	 * callers such as setSecurityPermission and eInverseRemove handle containment themselves, and
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		SecurityPermissionType oldSecurityPermission = securityPermission;
		securityPermission = newSecurityPermission;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldSecurityPermission, newSecurityPermission);
			// Without an existing chain the new notification becomes the chain, so the caller
			// still has a single object to dispatch.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType#getSecurityPermission <em>Security Permission</em>}' containment reference.
	 * @param newSecurityPermission the new value of the '<em>Security Permission</em>' containment reference.
	 * @see #getSecurityPermission()
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		// Replacing the child first detaches the old one from this container, then moves the new
		// one here, which also removes it from any previous container, and only then stores the
		// field, so that all notifications go out together in one dispatch.
		if (newSecurityPermission != securityPermission) {
			NotificationChain msgs = null;
			if (securityPermission != null)
				msgs = ((InternalEObject) securityPermission).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newSecurityPermission != null)
				msgs = ((InternalEObject) newSecurityPermission).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetSecurityPermission(newSecurityPermission, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSecurityPermission, newSecurityPermission));
	}

	/**
	 * Returns the value of the '<em><b>Transaction Isolation</b></em>' containment reference list.
	 * @return the value of the '<em>Transaction Isolation</em>' containment reference list.
	 */
	public EList getTransactionIsolation() {
		if (transactionIsolation == null) {
			// Feature ID 4, matching the case 4 branches below.
			transactionIsolation = new EObjectContainmentEList(TransactionIsolationType.class, this, 4);
		}
		return transactionIsolation;
	}

	/**
	 * Returns the value of the '<em><b>Idempotent Methods</b></em>' containment reference.
	 * @return the value of the '<em>Idempotent Methods</em>' containment reference.
	 * @see #setIdempotentMethods(IdempotentMethodsType)
	 */
	public IdempotentMethodsType getIdempotentMethods() {
		return idempotentMethods;
	}

	/**
	 * Same pattern as basicSetSecurityPermission, for feature ID 5.
	 */
	public NotificationChain basicSetIdempotentMethods(IdempotentMethodsType newIdempotentMethods, NotificationChain msgs) {
		IdempotentMethodsType oldIdempotentMethods = idempotentMethods;
		idempotentMethods = newIdempotentMethods;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldIdempotentMethods, newIdempotentMethods);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType#getIdempotentMethods <em>Idempotent Methods</em>}' containment reference.
	 * @param newIdempotentMethods the new value of the '<em>Idempotent Methods</em>' containment reference.
	 * @see #getIdempotentMethods()
	 */
	public void setIdempotentMethods(IdempotentMethodsType newIdempotentMethods) {
		// Same detach, attach, store, dispatch order as setSecurityPermission, using feature ID 5.
		if (newIdempotentMethods != idempotentMethods) {
			NotificationChain msgs = null;
			if (idempotentMethods != null)
				msgs = ((InternalEObject) idempotentMethods).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newIdempotentMethods != null)
				msgs = ((InternalEObject) newIdempotentMethods).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetIdempotentMethods(newIdempotentMethods, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newIdempotentMethods, newIdempotentMethods));
	}

	/**
	 * Called when a contained child leaves this object. Non-negative IDs name one of this object's
	 * own features; negative IDs fall through to clearing this object's own container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getWeblogicEnterpriseBean()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
				case 3 :
					// Single-valued containments are cleared with the basic setter, because the
					// child is already leaving and calling setSecurityPermission would remove it
					// again.
					return basicSetSecurityPermission(null, msgs);
				case 4 :
					return ((InternalEList) getTransactionIsolation()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetIdempotentMethods(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is not used for these features; every value is contained, so none is a
	 * proxy that needs resolving.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescription();
			case 1 :
				// Returns the live list rather than a copy, and calling it creates the list if it
				// is missing.
				return getWeblogicEnterpriseBean();
			case 2 :
				return getSecurityRoleAssignment();
			case 3 :
				return getSecurityPermission();
			case 4 :
				return getTransactionIsolation();
			case 5 :
				return getIdempotentMethods();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription((String) newValue);
				return;
			case 1 :
				// For lists, the new value replaces the contents: the list is cleared, then every
				// element of the given collection is added. A null value throws at addAll after
				// the clear has already emptied the list.
				getWeblogicEnterpriseBean().clear();
				getWeblogicEnterpriseBean().addAll((Collection) newValue);
				return;
			case 2 :
				getSecurityRoleAssignment().clear();
				getSecurityRoleAssignment().addAll((Collection) newValue);
				return;
			case 3 :
				setSecurityPermission((SecurityPermissionType) newValue);
				return;
			case 4 :
				getTransactionIsolation().clear();
				getTransactionIsolation().addAll((Collection) newValue);
				return;
			case 5 :
				setIdempotentMethods((IdempotentMethodsType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting the description restores the default, which is null.
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1 :
				// The list object stays in place, empty, and eIsSet then reports false.
				getWeblogicEnterpriseBean().clear();
				return;
			case 2 :
				getSecurityRoleAssignment().clear();
				return;
			case 3 :
				setSecurityPermission(null);
				return;
			case 4 :
				getTransactionIsolation().clear();
				return;
			case 5 :
				setIdempotentMethods(null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default this reduces to description != null; the general form stays
				// correct if the default ever becomes non-null.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1 :
				// The field is read directly rather than through the getter, so checking whether
				// the feature is set never creates the list.
				return weblogicEnterpriseBean != null && !weblogicEnterpriseBean.isEmpty();
			case 2 :
				return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
			case 3 :
				return securityPermission != null;
			case 4 :
				return transactionIsolation != null && !transactionIsolation.isEmpty();
			case 5 :
				return idempotentMethods != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded values, so only the base form is printed.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //WeblogicEjbJarTypeImpl
