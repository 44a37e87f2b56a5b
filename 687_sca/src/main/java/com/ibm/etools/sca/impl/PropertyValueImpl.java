/*
 * Extends SCAPropertyBaseImpl with two string attributes, file and source. Each reflective method
 * handles just these two feature IDs and passes the rest to SCAPropertyBaseImpl, so the inherited
 * features keep working through the same calls.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>PropertyValue</b></em>'.
 */
public class PropertyValueImpl extends SCAPropertyBaseImpl implements PropertyValue {

	protected static final String FILE_EDEFAULT = null;
	/**
	 * Null by default; eIsSet reports set for any non-null value, including an empty string.
	 */
	protected String file = FILE_EDEFAULT;
	protected static final String SOURCE_EDEFAULT = null;
	protected String source = SOURCE_EDEFAULT;

	protected PropertyValueImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.PROPERTY_VALUE;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String newFile) {
		String oldFile = file;
		file = newFile;
		// Listeners are notified only when attached, with both the old and new string.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.PROPERTY_VALUE__FILE, oldFile, file));
	}

	public String getSource() {
		return source;
	}

	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.PROPERTY_VALUE__SOURCE, oldSource, source));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.PROPERTY_VALUE__FILE:
				return getFile();
			case ScaPackage.PROPERTY_VALUE__SOURCE:
				return getSource();
		}
		// Every other ID, including the inherited ones, is answered by SCAPropertyBaseImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.PROPERTY_VALUE__FILE:
				setFile((String) newValue);
				return;
			case ScaPackage.PROPERTY_VALUE__SOURCE:
				setSource((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.PROPERTY_VALUE__FILE:
				// Writes null through setFile, so listeners receive a SET with a null new value
				// rather than an UNSET.
				setFile(FILE_EDEFAULT);
				return;
			case ScaPackage.PROPERTY_VALUE__SOURCE:
				setSource(SOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.PROPERTY_VALUE__FILE:
				return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT.equals(file);
			case ScaPackage.PROPERTY_VALUE__SOURCE:
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		// super.toString() already ends with the base class's parenthesized attributes, so the
		// result has two groups, for example "... (element: null, many: <unset>, name: p, type:
		// null, value: null) (file: null, source: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (file: ");
		result.append(file);
		result.append(", source: ");
		result.append(source);
		result.append(')');
		return result.toString();
	}

}
