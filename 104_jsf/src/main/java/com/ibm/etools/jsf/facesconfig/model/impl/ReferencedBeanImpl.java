package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ReferencedBean;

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
 * An implementation of the model object '<em><b>Referenced Bean</b></em>'. <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getReferencedBeanClass <em>Referenced Bean Class</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getReferencedBeanName <em>Referenced Bean Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ReferencedBeanImpl#getIcon <em>Icon</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ReferencedBeanImpl extends EObjectImpl implements ReferencedBean {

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
	 * The default value of the '{@link #getReferencedBeanClass() <em>Referenced Bean Class</em>}' attribute.
	 * @see #getReferencedBeanClass()
	 */
	protected static final String REFERENCED_BEAN_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReferencedBeanClass() <em>Referenced Bean Class</em>}' attribute.
	 * @see #getReferencedBeanClass()
	 */
	protected String referencedBeanClass = REFERENCED_BEAN_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReferencedBeanName() <em>Referenced Bean Name</em>}' attribute.
	 * @see #getReferencedBeanName()
	 */
	protected static final String REFERENCED_BEAN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReferencedBeanName() <em>Referenced Bean Name</em>}' attribute.
	 * @see #getReferencedBeanName()
	 */
	protected String referencedBeanName = REFERENCED_BEAN_NAME_EDEFAULT;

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
	 * Instances are meant to come from the package factory rather than direct construction, which
	 * is why the constructor is protected.
	 */
	protected ReferencedBeanImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getReferencedBean();
	}

	public String getId() {
		return id;
	}

	/**
	 * Notification carries feature ID 0, the same number eGet and eSet use for id; the ID must
	 * stay in step with the package's feature order.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getReferencedBeanClass() {
		return referencedBeanClass;
	}

	public void setReferencedBeanClass(String newReferencedBeanClass) {
		String oldReferencedBeanClass = referencedBeanClass;
		referencedBeanClass = newReferencedBeanClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReferencedBeanClass, referencedBeanClass));
	}

	public String getReferencedBeanName() {
		return referencedBeanName;
	}

	public void setReferencedBeanName(String newReferencedBeanName) {
		String oldReferencedBeanName = referencedBeanName;
		referencedBeanName = newReferencedBeanName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReferencedBeanName, referencedBeanName));
	}

	/**
	 * Stays null until the first getDescription call, and is shared by every instance once set.
	 */
	static Class descriptionClass;

	public EList getDescription() {
		if (description == null) {
			// The element class is loaded once and cached in a static field; feature ID 3 must
			// match the switch cases below, or inverse removal and reflective access reach the
			// wrong list.
			description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 3);
		}
		return description;
	}

	static Class displayNameClass;

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 4);
		}
		return displayName;
	}

	static Class iconClass;

	public EList getIcon() {
		if (icon == null) {
			icon = new EObjectContainmentEList(iconClass == null ? (iconClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 5);
		}
		return icon;
	}

	/**
	 * Called when a contained child is moved or removed elsewhere; IDs 3 to 5 take it out of the
	 * matching list without firing the reverse removal again.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means the other end was this object's container, so only the
		// container link is dropped.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature IDs 0 to 5 follow the order of the features in the class comment; anything else is
	 * handed to the dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getReferencedBeanClass();
			case 2 :
				return getReferencedBeanName();
			case 3 :
				return getDescription();
			case 4 :
				return getDisplayName();
			case 5 :
				return getIcon();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String)newValue);
				return;
			case 1 :
				setReferencedBeanClass((String)newValue);
				return;
			case 2 :
				setReferencedBeanName((String)newValue);
				return;
			// Replaces the whole list: clearing first means a later addAll failure leaves the list
			// empty rather than half old and half new.
			case 3 :
				getDescription().clear();
				getDescription().addAll((Collection)newValue);
				return;
			case 4 :
				getDisplayName().clear();
				getDisplayName().addAll((Collection)newValue);
				return;
			case 5 :
				getIcon().clear();
				getIcon().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes go back to their null defaults; lists are cleared but keep their instance.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setReferencedBeanClass(REFERENCED_BEAN_CLASS_EDEFAULT);
				return;
			case 2 :
				setReferencedBeanName(REFERENCED_BEAN_NAME_EDEFAULT);
				return;
			case 3 :
				getDescription().clear();
				return;
			case 4 :
				getDisplayName().clear();
				return;
			case 5 :
				getIcon().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, any non-null id, the empty string included, counts as set.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return REFERENCED_BEAN_CLASS_EDEFAULT == null ? referencedBeanClass != null : !REFERENCED_BEAN_CLASS_EDEFAULT.equals(referencedBeanClass);
			case 2 :
				return REFERENCED_BEAN_NAME_EDEFAULT == null ? referencedBeanName != null : !REFERENCED_BEAN_NAME_EDEFAULT.equals(referencedBeanName);
			case 3 :
				// A list that was never created or is empty counts as unset, so reading a getter
				// alone does not change this result.
				return description != null && !description.isEmpty();
			case 4 :
				return displayName != null && !displayName.isEmpty();
			case 5 :
				return icon != null && !icon.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded values, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", referencedBeanClass: ");
		result.append(referencedBeanClass);
		result.append(", referencedBeanName: ");
		result.append(referencedBeanName);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// A missing model class is turned into an error rather than a checked exception, so
			// the lazy list getters need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
