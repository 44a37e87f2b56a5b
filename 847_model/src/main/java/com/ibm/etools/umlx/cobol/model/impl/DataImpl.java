package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.Data;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Data</b></em>'.
 *
 * @generated
 */
public abstract class DataImpl extends EObjectImpl implements Data {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static final String DEPTH_EDEFAULT = null;

	protected String depth = DEPTH_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;
	protected static final Integer OCCURS_EDEFAULT = null;

	protected Integer occurs = OCCURS_EDEFAULT;
	protected Data redefines;
	protected static final String USAGE_EDEFAULT = null;

	protected String usage = USAGE_EDEFAULT;
	protected static final boolean TO_COPY_BOOK_EDEFAULT = false;

	protected boolean toCopyBook = TO_COPY_BOOK_EDEFAULT;

	protected DataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DATA;
	}

	public String getDepth() {
		return depth;
	}

	public void setDepth(String newValue) {
		String oldDepth = depth;
		depth = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDepth, depth));
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldName = name;
		name = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public Integer getOccurs() {
		return occurs;
	}

	public void setOccurs(Integer newValue) {
		Integer oldOccurs = occurs;
		occurs = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOccurs, occurs));
	}

	public Data getRedefines() {
		if (redefines != null && redefines.eIsProxy()) {
			InternalEObject oldRedefines = (InternalEObject)redefines;
			redefines = (Data)eResolveProxy(oldRedefines);
			if (redefines != oldRedefines) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldRedefines, redefines));
			}
		}
		return redefines;
	}

	public Data basicGetRedefines() {
		return redefines;
	}

	public void setRedefines(Data newValue) {
		Data oldRedefines = redefines;
		redefines = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRedefines, redefines));
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String newValue) {
		String oldUsage = usage;
		usage = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUsage, usage));
	}

	public boolean isToCopyBook() {
		return toCopyBook;
	}

	public void setToCopyBook(boolean newValue) {
		boolean oldToCopyBook = toCopyBook;
		toCopyBook = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5, oldToCopyBook, toCopyBook));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDepth();
			case 1:
				return getName();
			case 2:
				return getOccurs();
			case 3:
				if (resolve) return getRedefines();
				return basicGetRedefines();
			case 4:
				return getUsage();
			case 5:
				return isToCopyBook() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDepth((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setOccurs((Integer)newValue);
				return;
			case 3:
				setRedefines((Data)newValue);
				return;
			case 4:
				setUsage((String)newValue);
				return;
			case 5:
				setToCopyBook(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDepth(DEPTH_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setOccurs(OCCURS_EDEFAULT);
				return;
			case 3:
				setRedefines((Data)null);
				return;
			case 4:
				setUsage(USAGE_EDEFAULT);
				return;
			case 5:
				setToCopyBook(TO_COPY_BOOK_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DEPTH_EDEFAULT == null ? depth != null : !DEPTH_EDEFAULT.equals(depth);
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return OCCURS_EDEFAULT == null ? occurs != null : !OCCURS_EDEFAULT.equals(occurs);
			case 3:
				return redefines != null;
			case 4:
				return USAGE_EDEFAULT == null ? usage != null : !USAGE_EDEFAULT.equals(usage);
			case 5:
				return toCopyBook != TO_COPY_BOOK_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (depth: "); //$NON-NLS-1$
		result.append(depth);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", occurs: "); //$NON-NLS-1$
		result.append(occurs);
		result.append(", usage: "); //$NON-NLS-1$
		result.append(usage);
		result.append(", toCopyBook: "); //$NON-NLS-1$
		result.append(toCopyBook);
		result.append(')');
		return result.toString();
	}

} //DataImpl
