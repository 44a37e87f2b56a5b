package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Bean;
import com.ibm.etools.tiles.definitions.SetProperty;
import com.ibm.etools.tiles.definitions.TilesPackage;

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
 * A bean entry of a Tiles 1.1 putList: the bean's class (classType) and the setProperty children that
 * fill its properties. Feature 0 is the contained setProperties list, feature 1 the class type.
 */
public class BeanImpl extends EObjectImpl implements Bean {
	protected EList setProperties = null;

	protected static final String CLASS_TYPE_EDEFAULT = null;
	protected String classType = CLASS_TYPE_EDEFAULT;
	protected boolean classTypeESet = false;

	protected BeanImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getBean();
	}

	public EList getSetProperties() {
		if (setProperties == null) {
			setProperties = new EObjectContainmentEList(SetProperty.class, this, 0);
		}
		return setProperties;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String newClassType) {
		String oldClassType = classType;
		classType = newClassType;
		boolean oldClassTypeESet = classTypeESet;
		classTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldClassType, classType, !oldClassTypeESet));
	}

	public void unsetClassType() {
		String oldClassType = classType;
		boolean oldClassTypeESet = classTypeESet;
		classType = CLASS_TYPE_EDEFAULT;
		classTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldClassType, CLASS_TYPE_EDEFAULT, oldClassTypeESet));
	}

	public boolean isSetClassType() {
		return classTypeESet;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getSetProperties()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSetProperties();
			case 1:
				return getClassType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSetProperties().clear();
				getSetProperties().addAll((Collection)newValue);
				return;
			case 1:
				setClassType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSetProperties().clear();
				return;
			case 1:
				unsetClassType();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return setProperties != null && !setProperties.isEmpty();
			case 1:
				return isSetClassType();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (classType: "); //$NON-NLS-1$
		if (classTypeESet) result.append(classType); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //BeanImpl
