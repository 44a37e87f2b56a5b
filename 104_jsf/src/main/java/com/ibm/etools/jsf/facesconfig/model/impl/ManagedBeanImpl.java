package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;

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
 * An implementation of the model object '<em><b>Managed Bean</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getManagedBeanClass <em>Managed Bean Class</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getManagedBeanName <em>Managed Bean Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getManagedBeanScope <em>Managed Bean Scope</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getManagedProperty <em>Managed Property</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getMapEntries <em>Map Entries</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl#getListEntries <em>List Entries</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ManagedBeanImpl extends EObjectImpl implements ManagedBean {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getManagedBeanClass() <em>Managed Bean Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanClass()
	 * @generated
	 * @ordered
	 */
	protected static final String MANAGED_BEAN_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getManagedBeanClass() <em>Managed Bean Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanClass()
	 * @generated
	 * @ordered
	 */
	protected String managedBeanClass = MANAGED_BEAN_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getManagedBeanName() <em>Managed Bean Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanName()
	 * @generated
	 * @ordered
	 */
	protected static final String MANAGED_BEAN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getManagedBeanName() <em>Managed Bean Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanName()
	 * @generated
	 * @ordered
	 */
	protected String managedBeanName = MANAGED_BEAN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getManagedBeanScope() <em>Managed Bean Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanScope()
	 * @generated
	 * @ordered
	 */
	protected static final String MANAGED_BEAN_SCOPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getManagedBeanScope() <em>Managed Bean Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedBeanScope()
	 * @generated
	 * @ordered
	 */
	protected String managedBeanScope = MANAGED_BEAN_SCOPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcon()
	 * @generated
	 * @ordered
	 */
	protected EList icon = null;

	/**
	 * The cached value of the '{@link #getManagedProperty() <em>Managed Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedProperty()
	 * @generated
	 * @ordered
	 */
	protected EList managedProperty = null;

	/**
	 * The cached value of the '{@link #getMapEntries() <em>Map Entries</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMapEntries()
	 * @generated
	 * @ordered
	 */
	protected MapEntries mapEntries = null;

	/**
	 * The cached value of the '{@link #getListEntries() <em>List Entries</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListEntries()
	 * @generated
	 * @ordered
	 */
	protected ListEntries listEntries = null;

	protected ManagedBeanImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getManagedBean();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getManagedBeanClass() {
		return managedBeanClass;
	}

	public void setManagedBeanClass(String newManagedBeanClass) {
		String oldManagedBeanClass = managedBeanClass;
		managedBeanClass = newManagedBeanClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldManagedBeanClass, managedBeanClass));
	}

	public String getManagedBeanName() {
		return managedBeanName;
	}

	public void setManagedBeanName(String newManagedBeanName) {
		String oldManagedBeanName = managedBeanName;
		managedBeanName = newManagedBeanName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldManagedBeanName, managedBeanName));
	}

	public String getManagedBeanScope() {
		return managedBeanScope;
	}

	public void setManagedBeanScope(String newManagedBeanScope) {
		String oldManagedBeanScope = managedBeanScope;
		managedBeanScope = newManagedBeanScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldManagedBeanScope, managedBeanScope));
	}

	static Class descriptionClass;

	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(descriptionClass != null ? descriptionClass : (descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description")), this, 4);
		}
		return description;
	}

	static Class displayNameClass;

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(displayNameClass != null ? displayNameClass : (displayNameClass = classForName("com.ibm.etools.jsf.facesconfig.model.DisplayName")), this, 5);
		}
		return displayName;
	}

	static Class iconClass;

	public EList getIcon() {
		if (icon == null) {
			icon = new EObjectContainmentEList(iconClass != null ? iconClass : (iconClass = classForName("com.ibm.etools.jsf.facesconfig.model.Icon")), this, 6);
		}
		return icon;
	}

	static Class managedPropertyClass;

	public EList getManagedProperty() {
		if (managedProperty == null) {
			managedProperty = new EObjectContainmentEList(managedPropertyClass != null ? managedPropertyClass : (managedPropertyClass = classForName("com.ibm.etools.jsf.facesconfig.model.ManagedProperty")), this, 7);
		}
		return managedProperty;
	}

	public MapEntries getMapEntries() {
		return mapEntries;
	}

	public NotificationChain basicSetMapEntries(MapEntries newMapEntries, NotificationChain msgs) {
		MapEntries oldMapEntries = mapEntries;
		mapEntries = newMapEntries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldMapEntries, newMapEntries);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMapEntries(MapEntries newMapEntries) {
		if (newMapEntries != mapEntries) {
			NotificationChain msgs = null;
			if (mapEntries != null)
				msgs = ((InternalEObject)mapEntries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newMapEntries != null)
				msgs = ((InternalEObject)newMapEntries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetMapEntries(newMapEntries, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newMapEntries, newMapEntries));
	}

	public ListEntries getListEntries() {
		return listEntries;
	}

	public NotificationChain basicSetListEntries(ListEntries newListEntries, NotificationChain msgs) {
		ListEntries oldListEntries = listEntries;
		listEntries = newListEntries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldListEntries, newListEntries);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setListEntries(ListEntries newListEntries) {
		if (newListEntries != listEntries) {
			NotificationChain msgs = null;
			if (listEntries != null)
				msgs = ((InternalEObject)listEntries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newListEntries != null)
				msgs = ((InternalEObject)newListEntries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetListEntries(newListEntries, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newListEntries, newListEntries));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
				case 4:
					return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
				case 7:
					return ((InternalEList)getManagedProperty()).basicRemove(otherEnd, msgs);
				case 8:
					return basicSetMapEntries(null, msgs);
				case 9:
					return basicSetListEntries(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getManagedBeanClass();
			case 2:
				return getManagedBeanName();
			case 3:
				return getManagedBeanScope();
			case 4:
				return getDescription();
			case 5:
				return getDisplayName();
			case 6:
				return getIcon();
			case 7:
				return getManagedProperty();
			case 8:
				return getMapEntries();
			case 9:
				return getListEntries();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setManagedBeanClass((String)newValue);
				return;
			case 2:
				setManagedBeanName((String)newValue);
				return;
			case 3:
				setManagedBeanScope((String)newValue);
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
				getManagedProperty().clear();
				getManagedProperty().addAll((Collection)newValue);
				return;
			case 8:
				setMapEntries((MapEntries)newValue);
				return;
			case 9:
				setListEntries((ListEntries)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setManagedBeanClass(MANAGED_BEAN_CLASS_EDEFAULT);
				return;
			case 2:
				setManagedBeanName(MANAGED_BEAN_NAME_EDEFAULT);
				return;
			case 3:
				setManagedBeanScope(MANAGED_BEAN_SCOPE_EDEFAULT);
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
				getManagedProperty().clear();
				return;
			case 8:
				setMapEntries((MapEntries)null);
				return;
			case 9:
				setListEntries((ListEntries)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return MANAGED_BEAN_CLASS_EDEFAULT == null ? managedBeanClass != null : !MANAGED_BEAN_CLASS_EDEFAULT.equals(managedBeanClass);
			case 2:
				return MANAGED_BEAN_NAME_EDEFAULT == null ? managedBeanName != null : !MANAGED_BEAN_NAME_EDEFAULT.equals(managedBeanName);
			case 3:
				return MANAGED_BEAN_SCOPE_EDEFAULT == null ? managedBeanScope != null : !MANAGED_BEAN_SCOPE_EDEFAULT.equals(managedBeanScope);
			case 4:
				return description != null && !description.isEmpty();
			case 5:
				return displayName != null && !displayName.isEmpty();
			case 6:
				return icon != null && !icon.isEmpty();
			case 7:
				return managedProperty != null && !managedProperty.isEmpty();
			case 8:
				return mapEntries != null;
			case 9:
				return listEntries != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", managedBeanClass: ");
		result.append(managedBeanClass);
		result.append(", managedBeanName: ");
		result.append(managedBeanName);
		result.append(", managedBeanScope: ");
		result.append(managedBeanScope);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
