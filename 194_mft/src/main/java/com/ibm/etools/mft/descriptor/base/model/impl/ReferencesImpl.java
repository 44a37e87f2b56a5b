package com.ibm.etools.mft.descriptor.base.model.impl;

import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage;
import com.ibm.etools.mft.descriptor.base.model.References;
import com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>References</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.impl.ReferencesImpl#getSharedLibraryReference <em>Shared Library Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ReferencesImpl extends EObjectImpl implements References {
	/**
	 * The cached value of the '{@link #getSharedLibraryReference() <em>Shared Library Reference</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedLibraryReference()
	 * @generated
	 * @ordered
	 */
	protected EList<SharedLibraryReference> sharedLibraryReference = null;

	protected ReferencesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BaseDescriptorPackage.Literals.REFERENCES;
	}

	@Override
	public EList<SharedLibraryReference> getSharedLibraryReference() {
		if (sharedLibraryReference == null) {
			sharedLibraryReference = new EObjectContainmentEList<SharedLibraryReference>(
					SharedLibraryReference.class, this,
					BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE);
		}
		return sharedLibraryReference;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE:
				return ((InternalEList<?>) getSharedLibraryReference()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE:
				return getSharedLibraryReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE:
				getSharedLibraryReference().clear();
				getSharedLibraryReference().addAll(
						(Collection<? extends SharedLibraryReference>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE:
				getSharedLibraryReference().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.REFERENCES__SHARED_LIBRARY_REFERENCE:
				return sharedLibraryReference != null && !sharedLibraryReference.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ReferencesImpl
