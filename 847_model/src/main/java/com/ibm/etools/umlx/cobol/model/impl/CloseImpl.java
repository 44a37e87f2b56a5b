/*
 * Stores the one resource that a Close statement refers to, as an EMF object. The reflective eGet,
 * eSet, eUnset and eIsSet route feature 0 to the typed accessors and pass any other feature ID to
 * StatementImpl. The reference does not own its target. getResource resolves a proxy on first read
 * and caches the result, while basicGetResource returns the stored value as it is.
 */
package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.Close;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Resource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Close</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CloseImpl#getResource <em>Resource</em>}</li>
 * </ul>
 */
public class CloseImpl extends StatementImpl implements Close {
	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * The cached value of the '{@link #getResource() <em>Resource</em>}' reference.
	 * @see #getResource()
	 */
	protected Resource resource;

	protected CloseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CLOSE;
	}

	/**
	 * Returns the resource, resolving it first if it is a proxy.
	 */
	public Resource getResource() {
		// Only a proxy is resolved. If resolution fails, eResolveProxy hands back the same proxy,
		// so the identity check below sends no RESOLVE notification.
		if (resource != null && resource.eIsProxy()) {
			InternalEObject oldResource = (InternalEObject)resource;
			resource = (Resource)eResolveProxy(oldResource);
			if (resource != oldResource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldResource, resource));
			}
		}
		return resource;
	}

	public Resource basicGetResource() {
		return resource;
	}

	public void setResource(Resource newResource) {
		Resource oldResource = resource;
		resource = newResource;
		// Notifies even when the new value equals the old one, since no comparison is made before
		// building the SET notification.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldResource, resource));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// When resolve is false the field is returned untouched, so a caller can read a
				// proxy without triggering resolution.
				if (resolve) return getResource();
				return basicGetResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setResource((Resource)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting stores null, which matches eIsSet, where any non-null resource counts
				// as set.
				setResource((Resource)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return resource != null;
		}
		return super.eIsSet(featureID);
	}

} //CloseImpl
