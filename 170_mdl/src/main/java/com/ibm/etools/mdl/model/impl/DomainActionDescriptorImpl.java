package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.DomainActionDescriptorType;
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
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Domain Action Descriptor</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#getActionType <em>Action Type</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#isDefault <em>Default</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#getDomainActionDescriptorExtension <em>Domain Action Descriptor Extension</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl#getExtractFields <em>Extract Fields</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DomainActionDescriptorImpl extends EObjectImpl implements DomainActionDescriptor {
	/**
	 * The default value of the '{@link #getActionType() <em>Action Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionType()
	 * @generated
	 * @ordered
	 */
	protected static final DomainActionDescriptorType ACTION_TYPE_EDEFAULT = DomainActionDescriptorType.CREATE_LITERAL;

	/**
	 * The cached value of the '{@link #getActionType() <em>Action Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionType()
	 * @generated
	 * @ordered
	 */
	protected DomainActionDescriptorType actionType = ACTION_TYPE_EDEFAULT;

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
	 * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DEFAULT_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDefault()
	 * @generated
	 * @ordered
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDomainActionDescriptorExtension() <em>Domain Action Descriptor Extension</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainActionDescriptorExtension()
	 * @generated
	 * @ordered
	 */
	protected DomainActionDescriptorExtension domainActionDescriptorExtension = null;

	/**
	 * The cached value of the '{@link #getExtractFields() <em>Extract Fields</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtractFields()
	 * @generated
	 * @ordered
	 */
	protected EList extractFields = null;

	// Lazily loaded element type of the extract fields list
	static Class extractFieldClass;

	protected DomainActionDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDomainActionDescriptor();
	}

	public DomainActionDescriptorType getActionType() {
		return actionType;
	}

	public void setActionType(DomainActionDescriptorType newActionType) {
		DomainActionDescriptorType oldActionType = actionType;
		actionType = newActionType == null ? ACTION_TYPE_EDEFAULT : newActionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldActionType, actionType));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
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

	public boolean isDefault() {
		return default_;
	}

	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDefault, default_));
	}

	public DomainActionDescriptorExtension getDomainActionDescriptorExtension() {
		return domainActionDescriptorExtension;
	}

	public NotificationChain basicSetDomainActionDescriptorExtension(DomainActionDescriptorExtension newDomainActionDescriptorExtension, NotificationChain msgs) {
		DomainActionDescriptorExtension oldDomainActionDescriptorExtension = domainActionDescriptorExtension;
		domainActionDescriptorExtension = newDomainActionDescriptorExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDomainActionDescriptorExtension, newDomainActionDescriptorExtension);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDomainActionDescriptorExtension(DomainActionDescriptorExtension newDomainActionDescriptorExtension) {
		if (newDomainActionDescriptorExtension != domainActionDescriptorExtension) {
			NotificationChain msgs = null;
			if (domainActionDescriptorExtension != null)
				msgs = ((InternalEObject)domainActionDescriptorExtension).eInverseRemove(this, -5, null, msgs);
			if (newDomainActionDescriptorExtension != null)
				msgs = ((InternalEObject)newDomainActionDescriptorExtension).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetDomainActionDescriptorExtension(newDomainActionDescriptorExtension, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newDomainActionDescriptorExtension, newDomainActionDescriptorExtension));
	}

	public EList getExtractFields() {
		if (extractFields == null) {
			extractFields = new EObjectResolvingEList(extractFieldClass == null ? (extractFieldClass = loadClass("com.ibm.etools.mdl.model.ExtractField")) : extractFieldClass, this, 5);
		}
		return extractFields;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return basicSetDomainActionDescriptorExtension(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getActionType();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getDomainActionDescriptorExtension();
			case 5:
				return getExtractFields();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setActionType((DomainActionDescriptorType)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setDomainActionDescriptorExtension((DomainActionDescriptorExtension)newValue);
				return;
			case 5:
				getExtractFields().clear();
				getExtractFields().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setActionType(ACTION_TYPE_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				setDefault(DEFAULT_EDEFAULT);
				return;
			case 4:
				setDomainActionDescriptorExtension((DomainActionDescriptorExtension)null);
				return;
			case 5:
				getExtractFields().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return actionType != ACTION_TYPE_EDEFAULT;
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return default_ != DEFAULT_EDEFAULT;
			case 4:
				return domainActionDescriptorExtension != null;
			case 5:
				return extractFields != null && !extractFields.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (actionType: ");
		result.append(actionType);
		result.append(", name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", default: ");
		result.append(default_);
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

} //DomainActionDescriptorImpl
