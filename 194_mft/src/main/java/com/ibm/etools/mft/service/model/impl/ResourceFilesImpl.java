/*
 * Owns a list of resource files through an EMF containment list that getResourceFiles creates
 * lazily, so a file added here takes this object as its container and leaves any earlier one.
 * eSet, eUnset and eInverseRemove reach the list through that getter. eIsSet reads the field
 * directly, so checking never allocates the list.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.ServicePackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'ResourceFiles'.
 */
public class ResourceFilesImpl extends EObjectImpl implements ResourceFiles {
	protected EList<ResourceFile> resourceFiles;

	protected ResourceFilesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.RESOURCE_FILES;
	}

	public EList<ResourceFile> getResourceFiles() {
		if (resourceFiles == null) {
			// The feature ID given to the list tells each added resource file which feature of
			// this object contains it.
			resourceFiles = new EObjectContainmentEList<ResourceFile>(ResourceFile.class, this, ServicePackage.RESOURCE_FILES__RESOURCE_FILES);
		}
		return resourceFiles;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILES__RESOURCE_FILES:
				// EMF calls this when a contained resource file moves to another container;
				// basicRemove takes it out of the list without calling back into the file.
				return ((InternalEList<?>)getResourceFiles()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILES__RESOURCE_FILES:
				return getResourceFiles();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILES__RESOURCE_FILES:
				// Replaces the whole list: clearing first detaches the current files, then every
				// element of newValue, which must be a Collection, is added in order.
				getResourceFiles().clear();
				getResourceFiles().addAll((Collection<? extends ResourceFile>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILES__RESOURCE_FILES:
				// Only empties the list; if it did not exist yet, getResourceFiles creates it
				// first.
				getResourceFiles().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILES__RESOURCE_FILES:
				// A list that was never created and an empty list both count as unset.
				return resourceFiles != null && !resourceFiles.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
