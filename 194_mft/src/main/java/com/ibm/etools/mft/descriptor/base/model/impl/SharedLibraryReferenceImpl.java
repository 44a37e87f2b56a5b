package com.ibm.etools.mft.descriptor.base.model.impl;

import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage;
import com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Shared Library Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.impl.SharedLibraryReferenceImpl#getLibraryName <em>Library Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SharedLibraryReferenceImpl extends EObjectImpl implements SharedLibraryReference {
	/**
	 * The default value of the '{@link #getLibraryName() <em>Library Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLibraryName()
	 * @generated
	 * @ordered
	 */
	protected static final String LIBRARY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLibraryName() <em>Library Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLibraryName()
	 * @generated
	 * @ordered
	 */
	protected String libraryName = LIBRARY_NAME_EDEFAULT;

	protected SharedLibraryReferenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BaseDescriptorPackage.Literals.SHARED_LIBRARY_REFERENCE;
	}

	@Override
	public String getLibraryName() {
		return libraryName;
	}

	@Override
	public void setLibraryName(String newLibraryName) {
		String oldLibraryName = libraryName;
		libraryName = newLibraryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE__LIBRARY_NAME, oldLibraryName,
					libraryName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE__LIBRARY_NAME:
				return getLibraryName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE__LIBRARY_NAME:
				setLibraryName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE__LIBRARY_NAME:
				setLibraryName(LIBRARY_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE__LIBRARY_NAME:
				return LIBRARY_NAME_EDEFAULT == null ? libraryName != null : !LIBRARY_NAME_EDEFAULT
						.equals(libraryName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (libraryName: ");
		result.append(libraryName);
		result.append(')');
		return result.toString();
	}

} //SharedLibraryReferenceImpl
