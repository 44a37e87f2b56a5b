package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Open;
import com.ibm.etools.umlx.cobol.model.OpenMode;
import com.ibm.etools.umlx.cobol.model.Resource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Open</b></em>'.
 *
 * @generated
 */
public class OpenImpl extends StatementImpl implements Open {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected Resource resource;
	protected static final OpenMode MODE_EDEFAULT = OpenMode.INPUT_LITERAL;

	protected OpenMode mode = MODE_EDEFAULT;
	protected static final boolean REVERSE_EDEFAULT = false;

	protected boolean reverse = REVERSE_EDEFAULT;

	protected OpenImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.OPEN;
	}

	public Resource getResource() {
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

	public void setResource(Resource newValue) {
		Resource oldResource = resource;
		resource = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldResource, resource));
	}

	public OpenMode getMode() {
		return mode;
	}

	public void setMode(OpenMode newValue) {
		OpenMode oldMode = mode;
		mode = newValue == null ? MODE_EDEFAULT : newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMode, mode));
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean newValue) {
		boolean oldReverse = reverse;
		reverse = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReverse, reverse));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve) return getResource();
				return basicGetResource();
			case 1:
				return getMode();
			case 2:
				return isReverse() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setResource((Resource)newValue);
				return;
			case 1:
				setMode((OpenMode)newValue);
				return;
			case 2:
				setReverse(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setResource((Resource)null);
				return;
			case 1:
				setMode(MODE_EDEFAULT);
				return;
			case 2:
				setReverse(REVERSE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return resource != null;
			case 1:
				return mode != MODE_EDEFAULT;
			case 2:
				return reverse != REVERSE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mode: "); //$NON-NLS-1$
		result.append(mode);
		result.append(", reverse: "); //$NON-NLS-1$
		result.append(reverse);
		result.append(')');
		return result.toString();
	}

} //OpenImpl
