package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;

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
 * An implementation of the model object '
 * <em><b>Weblogic Ejb Jar Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEjbJarTypeImpl#getDescription <em>Description</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEjbJarTypeImpl#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEjbJarTypeImpl#getSecurityRoleAssignment <em>Security Role Assignment</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEjbJarTypeImpl#getTransactionIsolation <em>Transaction Isolation</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 description, 1 enterprise beans, 2 security role
 * assignments, 3 transaction isolations.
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
	 * The cached value of the '{@link #getSecurityRoleAssignment() <em>Security Role Assignment</em>}' containment reference list.
	 * @see #getSecurityRoleAssignment()
	 */
	protected EList securityRoleAssignment = null;

	/**
	 * The cached value of the '{@link #getTransactionIsolation() <em>Transaction Isolation</em>}' containment reference list.
	 * @see #getTransactionIsolation()
	 */
	protected EList transactionIsolation = null;

	/**
	 * Instances are created through the factory, so the constructor is kept protected.
	 */
	protected WeblogicEjbJarTypeImpl() {
		super();
	}

	/**
	 * Resolves to the Weblogic Ejb Jar Type class, against which the feature IDs 0 through 3 used
	 * below are numbered.
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getWeblogicEjbJarType();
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
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEjbJarTypeImpl#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// No event is raised when nothing is listening; when listeners exist, the event is sent
		// even if the old and new values are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Enterprise Bean</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType}.
	 * @return the value of the '<em>Weblogic Enterprise Bean</em>' containment reference list.
	 */
	public EList getWeblogicEnterpriseBean() {
		if (weblogicEnterpriseBean == null) {
			// The feature ID given to each containment list must match its case number in
			// eInverseRemove, or removing a child would update the wrong list.
			weblogicEnterpriseBean = new EObjectContainmentEList(WeblogicEnterpriseBeanType.class, this, 1);
		}
		return weblogicEnterpriseBean;
	}

	/**
	 * Returns the value of the '<em><b>Security Role Assignment</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType}.
	 * @return the value of the '<em>Security Role Assignment</em>' containment reference list.
	 */
	public EList getSecurityRoleAssignment() {
		if (securityRoleAssignment == null) {
			securityRoleAssignment = new EObjectContainmentEList(SecurityRoleAssignmentType.class, this, 2);
		}
		return securityRoleAssignment;
	}

	/**
	 * Returns the value of the '<em><b>Transaction Isolation</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType}.
	 * @return the value of the '<em>Transaction Isolation</em>' containment reference list.
	 */
	public EList getTransactionIsolation() {
		if (transactionIsolation == null) {
			transactionIsolation = new EObjectContainmentEList(TransactionIsolationType.class, this, 3);
		}
		return transactionIsolation;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs) {
		// A negative ID refers to this object's own container link, not to one of its child lists.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
				case 1:
					// Each case removes the child without a back notification, which is the basic
					// half of the containment protocol for beans, role assignments and isolations.
					return ((InternalEList)getWeblogicEnterpriseBean()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getTransactionIsolation()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
			}
		}
		// Detaches this object from its container without further inverse calls.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDescription();
			case 1:
				return getWeblogicEnterpriseBean();
			case 2:
				return getSecurityRoleAssignment();
			case 3:
				return getTransactionIsolation();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription((String)newValue);
				return;
			case 1: {
				// Each list assignment is clear-then-addAll, so the old children are detached
				// first; a null collection leaves the list empty and then throws.
				getWeblogicEnterpriseBean().clear();
				getWeblogicEnterpriseBean().addAll((Collection)newValue);
				return;
			}
			case 2: {
				getSecurityRoleAssignment().clear();
				getSecurityRoleAssignment().addAll((Collection)newValue);
				return;
			}
			case 3: {
				getTransactionIsolation().clear();
				getTransactionIsolation().addAll((Collection)newValue);
				return;
			}
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				// Unsetting a list empties it but keeps the list object, so a later get returns
				// the same instance.
				getWeblogicEnterpriseBean().clear();
				return;
			case 2:
				getSecurityRoleAssignment().clear();
				return;
			case 3:
				getTransactionIsolation().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, any non-null description, even an empty one, counts as set.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				// The raw fields are tested so that asking whether a list is set never creates it;
				// null and empty both mean unset.
				return weblogicEnterpriseBean != null && !weblogicEnterpriseBean.isEmpty();
			case 2:
				return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
			case 3:
				return transactionIsolation != null && !transactionIsolation.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy reports only its base form, without the description.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //WeblogicEjbJarTypeImpl
