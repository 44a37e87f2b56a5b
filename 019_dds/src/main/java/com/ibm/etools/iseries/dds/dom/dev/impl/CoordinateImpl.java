package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Coordinate</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.CoordinateImpl#getRow <em>Row</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.CoordinateImpl#getCol <em>Col</em>}</li>
 * </ul>
 * </p>
 */
public class CoordinateImpl extends EObjectImpl implements Coordinate {
  public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";  //$NON-NLS-1$
  
	/**
	 * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected static final int ROW_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected int row = ROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected static final int COL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected int col = COL_EDEFAULT;

	/**
	 * Both coordinates start at 0, which is also the unset state, so eIsSet reports a coordinate
	 * of 0 as not set.
	 */
	protected CoordinateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getCoordinate();
	}

	public int getRow() {
		return row;
	}

	/**
	 * Notifies with feature ID 0 even when the value is unchanged.
	 */
	public void setRow(int newRow) {
		int oldRow = row;
		row = newRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRow, row));
	}

	public int getCol() {
		return col;
	}

	/**
	 * Column is feature ID 1. These IDs must match the case labels in eGet, eSet, eUnset and
	 * eIsSet.
	 */
	public void setCol(int newCol) {
		int oldCol = col;
		col = newCol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCol, col));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Ints are boxed for the reflective API, and eSet expects an Integer back.
				return new Integer(getRow());
			case 1:
				return new Integer(getCol());
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRow(((Integer)newValue).intValue());
				return;
			case 1:
				setCol(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRow(ROW_EDEFAULT);
				return;
			case 1:
				setCol(COL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return row != ROW_EDEFAULT;
			case 1:
				return col != COL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// Proxies show only the default text, because their attributes are not resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (row: "); //$NON-NLS-1$
		result.append(row);
		result.append(", col: "); //$NON-NLS-1$
		result.append(col);
		result.append(')');
		return result.toString();
	}

} //CoordinateImpl
