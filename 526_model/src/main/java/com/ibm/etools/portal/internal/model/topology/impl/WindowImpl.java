package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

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
 * An implementation of the model object '<em><b>Window</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getLayoutElementRef <em>Layout Element Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getApplicationElementRef <em>Application Element Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#isIsSpot <em>Is Spot</em>}</li>
 *   <li>{@link com.ibm.etools.portal.internal.model.topology.impl.WindowImpl#getUniqueName <em>Unique Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class WindowImpl extends EObjectImpl implements Window {
    /**
     * The cached value of the '{@link #getTitle() <em>Title</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTitle()
     * @generated
     * @ordered
     */
	protected Title title = null;

	/**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
	protected Description description = null;

	/**
     * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParameter()
     * @generated
     * @ordered
     */
	protected EList parameter = null;

	/**
     * The default value of the '{@link #getLayoutElementRef() <em>Layout Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutElementRef()
     * @generated
     * @ordered
     */
	protected static final String LAYOUT_ELEMENT_REF_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getLayoutElementRef() <em>Layout Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLayoutElementRef()
     * @generated
     * @ordered
     */
	protected String layoutElementRef = LAYOUT_ELEMENT_REF_EDEFAULT;

	/**
     * The default value of the '{@link #getApplicationElementRef() <em>Application Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationElementRef()
     * @generated
     * @ordered
     */
	protected static final String APPLICATION_ELEMENT_REF_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getApplicationElementRef() <em>Application Element Ref</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationElementRef()
     * @generated
     * @ordered
     */
	protected String applicationElementRef = APPLICATION_ELEMENT_REF_EDEFAULT;

	/**
     * The default value of the '{@link #isIsSpot() <em>Is Spot</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isIsSpot()
     * @generated
     * @ordered
     */
	protected static final boolean IS_SPOT_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isIsSpot() <em>Is Spot</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isIsSpot()
     * @generated
     * @ordered
     */
	protected boolean isSpot = IS_SPOT_EDEFAULT;

	/**
     * This is true if the Is Spot attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	protected boolean isSpotESet = false;

	/**
     * The default value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUniqueName()
     * @generated
     * @ordered
     */
	protected static final String UNIQUE_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getUniqueName()
     * @generated
     * @ordered
     */
	protected String uniqueName = UNIQUE_NAME_EDEFAULT;

	protected WindowImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TopologyPackage.eINSTANCE.getWindow();
	}

	public Title getTitle() {
		return title;
	}

	public NotificationChain basicSetTitle(Title newTitle, NotificationChain msgs) {
		Title oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldTitle, newTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTitle(Title newTitle) {
		if (newTitle != title) {
			NotificationChain msgs = null;
			if (title != null)
				msgs = ((InternalEObject)title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newTitle != null)
				msgs = ((InternalEObject)newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetTitle(newTitle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newTitle, newTitle));
	}

	public Description getDescription() {
		return description;
	}

	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDescription, newDescription));
	}

	public EList getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList(Parameter.class, this, 2);
		}
		return parameter;
	}

	public String getLayoutElementRef() {
		return layoutElementRef;
	}

	public void setLayoutElementRef(String newLayoutElementRef) {
		String oldLayoutElementRef = layoutElementRef;
		layoutElementRef = newLayoutElementRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLayoutElementRef, layoutElementRef));
	}

	public String getApplicationElementRef() {
		return applicationElementRef;
	}

	public void setApplicationElementRef(String newApplicationElementRef) {
		String oldApplicationElementRef = applicationElementRef;
		applicationElementRef = newApplicationElementRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldApplicationElementRef, applicationElementRef));
	}

	public boolean isIsSpot() {
		return isSpot;
	}

	public void setIsSpot(boolean newIsSpot) {
		boolean oldIsSpot = isSpot;
		isSpot = newIsSpot;
		boolean oldIsSpotESet = isSpotESet;
		isSpotESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldIsSpot, isSpot, !oldIsSpotESet));
	}

	public void unsetIsSpot() {
		boolean oldIsSpot = isSpot;
		boolean oldIsSpotESet = isSpotESet;
		isSpot = IS_SPOT_EDEFAULT;
		isSpotESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldIsSpot, IS_SPOT_EDEFAULT, oldIsSpotESet));
	}

	public boolean isSetIsSpot() {
		return isSpotESet;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String newUniqueName) {
		String oldUniqueName = uniqueName;
		uniqueName = newUniqueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUniqueName, uniqueName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetTitle(null, msgs);
				case 1:
					return basicSetDescription(null, msgs);
				case 2:
					return ((InternalEList)getParameter()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTitle();
			case 1:
				return getDescription();
			case 2:
				return getParameter();
			case 3:
				return getLayoutElementRef();
			case 4:
				return getApplicationElementRef();
			case 5:
				return isIsSpot() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getUniqueName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTitle((Title)newValue);
				return;
			case 1:
				setDescription((Description)newValue);
				return;
			case 2:
				getParameter().clear();
				getParameter().addAll((Collection)newValue);
				return;
			case 3:
				setLayoutElementRef((String)newValue);
				return;
			case 4:
				setApplicationElementRef((String)newValue);
				return;
			case 5:
				setIsSpot(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setUniqueName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTitle((Title)null);
				return;
			case 1:
				setDescription((Description)null);
				return;
			case 2:
				getParameter().clear();
				return;
			case 3:
				setLayoutElementRef(LAYOUT_ELEMENT_REF_EDEFAULT);
				return;
			case 4:
				setApplicationElementRef(APPLICATION_ELEMENT_REF_EDEFAULT);
				return;
			case 5:
				unsetIsSpot();
				return;
			case 6:
				setUniqueName(UNIQUE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return title != null;
			case 1:
				return description != null;
			case 2:
				return parameter != null && !parameter.isEmpty();
			case 3:
				return LAYOUT_ELEMENT_REF_EDEFAULT == null ? layoutElementRef != null : !LAYOUT_ELEMENT_REF_EDEFAULT.equals(layoutElementRef);
			case 4:
				return APPLICATION_ELEMENT_REF_EDEFAULT == null ? applicationElementRef != null : !APPLICATION_ELEMENT_REF_EDEFAULT.equals(applicationElementRef);
			case 5:
				return isSetIsSpot();
			case 6:
				return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (layoutElementRef: ");
		result.append(layoutElementRef);
		result.append(", applicationElementRef: ");
		result.append(applicationElementRef);
		result.append(", isSpot: ");
		if (isSpotESet) result.append(isSpot); else result.append("<unset>");
		result.append(", uniqueName: ");
		result.append(uniqueName);
		result.append(')');
		return result.toString();
	}

} //WindowImpl
