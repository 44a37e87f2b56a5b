package com.ibm.etools.pushable.resource.impl;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.PushableAdapterFactory;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelFactory;
import com.ibm.etools.pushable.resource.modelPackage;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Local Pushable Resource</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#getResource <em>Resource</em>}</li>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#isMapped <em>Mapped</em>}</li>
 *   <li>{@link com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#isValid <em>Valid</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LocalPushableResourceImpl extends EObjectImpl
		implements LocalPushableResource {

	public List<Long> getMarkers() {
		return markers;
	}

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved"; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * This is true if the Id attribute has been set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean idESet = false;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * This is true if the Name attribute has been set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nameESet = false;

	/**
	 * The default value of the '{@link #getResource() <em>Resource</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResource()
	 * @generated
	 * @ordered
	 */
	protected static final IResource RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResource() <em>Resource</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResource()
	 * @generated
	 * @ordered
	 */
	protected IResource resource = RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isMapped() <em>Mapped</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isMapped()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MAPPED_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALID_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated NOT
	 * @ordered
	 */
	protected boolean valid = VALID_EDEFAULT;

	protected List<Long> markers = new Vector<Long>();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected LocalPushableResourceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return modelPackage.Literals.LOCAL_PUSHABLE_RESOURCE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getId() {
		if (isSetId() || isSetName()){
			return id;
		} else {
			try {
				String[] defaultLoc = PropertyUtils.getDefaultLocationFromProps(PropertyUtils.readProperties(resource.getProject()), resource);
				if (defaultLoc != null && defaultLoc.length >= 2) return defaultLoc[0];
			} catch (IOException e){
				e.printStackTrace();
			}
			return id;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		boolean oldIdESet = idESet;
		idESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__ID, oldId, id, !oldIdESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetId() {
		String oldId = id;
		boolean oldIdESet = idESet;
		id = ID_EDEFAULT;
		idESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__ID, oldId, ID_EDEFAULT, oldIdESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetId() {
		return idESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getName() {
		if (isSetName() || isSetId()){
			return name;
		} else {
			try {
				String[] defaultLoc = PropertyUtils.getDefaultLocationFromProps(PropertyUtils.readProperties(resource.getProject()), resource);
				if (defaultLoc != null && defaultLoc.length >= 2) return defaultLoc[1];
			} catch (IOException e){
				e.printStackTrace();
			}
			return name;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME, oldName, name, !oldNameESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired() && ((oldName == null ? name != null
				: !oldName.equals(name)) || oldNameESet != nameESet))
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME, oldName, NAME_EDEFAULT, oldNameESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetName() {
		return nameESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IResource getResource() {
		return resource;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setResource(IResource newResource) {
		IResource oldResource = resource;
		resource = newResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__RESOURCE, oldResource, resource));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public LocalPushableContainer getParent() {
		if (eContainerFeatureID != modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT)
			return null;
		return (LocalPushableContainer)eContainer();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParent(LocalPushableContainer newParent, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newParent, modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT, msgs);
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(LocalPushableContainer newParent) {
		if (newParent != eInternalContainer() || (eContainerFeatureID != modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT && newParent != null)) {
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 6 is the children feature of the container
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, 6, LocalPushableContainer.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT, newParent, newParent));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isMapped() {
		if (isSetId() || isSetName() || isDefaultAvailable()) return true;
		else return false;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setValid(boolean newValid) {
		boolean oldValid = valid;
		valid = newValid;
		if (eNotificationRequired() && oldValid != valid)
			eNotify(new ENotificationImpl(this, Notification.SET,
					modelPackage.LOCAL_PUSHABLE_RESOURCE__VALID, oldValid, valid));
	}

	public PushableRemoteResource getRemoteResource(){
		LocalPushableResource p = this;
		for (;;){
			if (p instanceof LocalPushableProject) break;
			p = p.getParent();
		}
		return PushableAdapterFactory.getPushableRemoteResource(getId(), ((LocalPushableProject)p).getHost(), getName());
	}

	public LocalPushableResource clone(){
		LocalPushableResource newResource = modelFactory.eINSTANCE.createLocalPushableResource();
		if (this.isSetId()) newResource.setId(this.getId());
		else newResource.unsetId();
		if (this.isSetName()) newResource.setName(this.getName());
		else newResource.unsetName();
		newResource.setResource(this.getResource());
		return newResource;
	}

	public boolean isDefaultAvailable(){
		String[] defaultLoc;
		try {
			defaultLoc = PropertyUtils.getDefaultLocationFromProps(PropertyUtils.readProperties(resource.getProject()), resource);
			if (defaultLoc == null || defaultLoc.length < 2) return false;
			else return true;
		} catch (IOException e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParent((LocalPushableContainer)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				return basicSetParent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				return eInternalContainer().eInverseRemove(this, 6, LocalPushableContainer.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__ID:
				return getId();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME:
				return getName();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__RESOURCE:
				return getResource();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				return getParent();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__MAPPED:
				return isMapped() ? Boolean.TRUE : Boolean.FALSE;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__VALID:
				return isValid() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__ID:
				setId((String)newValue);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME:
				setName((String)newValue);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__RESOURCE:
				setResource((IResource)newValue);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				setParent((LocalPushableContainer)newValue);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__VALID:
				setValid((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__ID:
				unsetId();
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME:
				unsetName();
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__RESOURCE:
				setResource(RESOURCE_EDEFAULT);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				setParent((LocalPushableContainer)null);
				return;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__VALID:
				setValid(VALID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__ID:
				return isSetId();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__NAME:
				return isSetName();
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__RESOURCE:
				return RESOURCE_EDEFAULT == null ? resource != null : !RESOURCE_EDEFAULT.equals(resource);
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__PARENT:
				return getParent() != null;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__MAPPED:
				return isMapped() != MAPPED_EDEFAULT;
			case modelPackage.LOCAL_PUSHABLE_RESOURCE__VALID:
				return valid != VALID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: "); //$NON-NLS-1$
		if (idESet) result.append(id); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", name: "); //$NON-NLS-1$
		if (nameESet) result.append(name); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", resource: "); //$NON-NLS-1$
		result.append(resource);
		result.append(", valid: "); //$NON-NLS-1$
		result.append(valid);
		result.append(')');
		return result.toString();
	}

	String serialize(){
		String result = null;
		if (isSetId() || isSetName()){
			result = getResource().getProjectRelativePath().toString();
			if (isSetId()){
				result += "|" + getId();
				if (isSetName()){
					result += "|" + getName();
				}
			} else if (isSetName()) {
				result += "||" + getName();
			}
		}
		return result;
	}

} // LocalPushableResourceImpl
