/*
 * Holds a row and column position for a web setting annotation and converts it to and from a
 * single "row col" value string. The value string is split by setValue into two integers, which
 * are stored through setRowGen and setColGen; getValue joins the two back together. Each store
 * calls initialize first, fires an EMF SET notification when listeners exist, then calls persist;
 * only the public setRow and setCol also call validate. The reflective eGet, eSet, eUnset and
 * eIsSet add row and column as features 7 and 8 after the inherited features 0 to 6. The inverse
 * and container methods manage the link to the annotation container (feature 3) and the persister
 * (feature 2).
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>WS Position</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSPositionImpl#getRow <em>Row</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSPositionImpl#getCol <em>Col</em>}</li>
 * </ul>
 * </p>
 */
public class WSPositionImpl extends WebSettingImpl implements WSPosition {

	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected static final int ROW_EDEFAULT = -1;

	/**
	 * The default value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected static final int COL_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected int row = ROW_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected int col = COL_EDEFAULT;

	/**
	 * Replaces the level set by the superclass, so a position is tied to a field rather than a
	 * record.
	 */
	protected WSPositionImpl() {
		super();
		this.ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSPosition();
	}

	/**
	 * Calls initialize before reading, so a caller sees the row after any lazy setup; -1 is the
	 * default and means no row.
	 */
	public int getRow() {
		initialize();
		return row;
	}

	/**
	 * Stores, notifies and persists through setRowGen first, so validate runs only once the new
	 * row is already in place.
	 */
	public void setRow(int newRow) {
		setRowGen(newRow);
		this.validate();
	}

	/**
	 * Unlike setRow this never calls validate; setValue uses this variant, so parsing a value
	 * string stores both parts without running validation.
	 */
	public void setRowGen(int newRow) {
		initialize();
		int oldRow = row;
		row = newRow;
		// The notification carries both the old and new row so listeners can react to the change;
		// feature id 7 is the same id eGet uses for the row.
		if (eNotificationRequired()) {
			// feature 7 is the row attribute
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldRow, row));
		}
		// Runs on every call, even when the new row equals the old one.
		this.persist();
	}

	public int getCol() {
		initialize();
		return col;
	}

	/**
	 * Same order as setRow: store, notify and persist, then validate the result.
	 */
	public void setCol(int newCol) {
		setColGen(newCol);
		this.validate();
	}

	/**
	 * Mirrors setRowGen for the column, notifying under feature id 8.
	 */
	public void setColGen(int newCol) {
		initialize();
		int oldCol = col;
		col = newCol;
		if (eNotificationRequired()) {
			// feature 8 is the col attribute
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldCol, col));
		}
		this.persist();
	}

	/**
	 * Handles the other end adding this object; for the container feature the current container
	 * link is dropped before the new one is set, so the object is never held by two containers.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id is a container feature not declared in this class; the old container is
		// still detached before the new link is set.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end drops its link: feature 2 clears the persister reference, and
	 * feature 3 clears the container without calling back into the container that started the
	 * removal.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When held through feature 3, asks the container to remove this object from its own feature
	 * 2, which is the container's numbering for its annotations.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return ((InternalEObject) eContainer)
						.eInverseRemove(
								this,
								2,
								AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For an undeclared containment the id is stored negated, so the container-side feature is
		// recovered as EOPPOSITE_FEATURE_BASE minus the stored id.
		return ((InternalEObject) eContainer).eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// feature IDs: 0 type, 1 short form, 2 persister, 3 annotation container,
		// 4 error level, 5 key, 6 value, 7 row, 8 col
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getKey();
		case 6:
			return getValue();
		case 7:
			// The int row is boxed so the reflective API can return it as an Object.
			return new Integer(getRow());
		case 8:
			return new Integer(getCol());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Routes every feature through the public setters, so reflective row and column changes are
	 * also validated; newValue for features 7 and 8 must be an Integer.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			setRow(((Integer) newValue).intValue());
			return;
		case 8:
			setCol(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Row and column are reset to -1 through setRow and setCol, so an unset is notified, persisted
	 * and validated like any other set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setKey(KEY_EDEFAULT);
			return;
		case 6:
			setValue(VALUE_EDEFAULT);
			return;
		case 7:
			setRow(ROW_EDEFAULT);
			return;
		case 8:
			setCol(COL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when its value differs from its default; for row and column that
	 * means anything other than -1.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null
					: !VALUE_EDEFAULT.equals(getValue());
		case 7:
			// Reads the field directly rather than through getRow, so no initialize call happens
			// here.
			return row != ROW_EDEFAULT;
		case 8:
			return col != COL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Reads the row and column fields directly, so it never triggers initialize; a result ends
	 * with " (row: 3, col: 10)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (row: "); //$NON-NLS-1$
		result.append(row);
		result.append(", col: "); //$NON-NLS-1$
		result.append(col);
		result.append(')');
		return result.toString();
	}

	/**
	 * Parses a value such as "3 10" into row 3 and column 10; the string is split only on spaces.
	 */
	public void setValue(String newValue) {
		StringTokenizer st = new StringTokenizer(newValue, " ");
		// Any other token count, such as "3" or "3 10 2", leaves both row and column unchanged.
		if (st.countTokens() == 2) {

			String attribute = st.nextToken();
			// Space-delimited tokens are never empty, but a token made only of other whitespace,
			// such as a tab, trims to "" and resets the row to -1.
			if (attribute.trim().equals("")) {
				this.setRowGen(-1);
			} else {
				try {
					this.setRowGen(Integer.parseInt(attribute));
				} catch (NumberFormatException nfe) {
					_logger.log(createErrorLog("DDW0001", new String[] {attribute}, null, this,
							null, null, false, AnnotationErrorLevel.ERROR_LITERAL));
					this.setRowGen(-1);
				}
			}

			attribute = st.nextToken();
			if (attribute.trim().equals("")) {
				this.setColGen(-1);
			} else {
				try {
					this.setColGen(Integer.parseInt(attribute));
				} catch (NumberFormatException nfe) {
					_logger.log(createErrorLog("DDW0001", new String[] {attribute}, null, this,
							null, null, false, AnnotationErrorLevel.ERROR_LITERAL));
					this.setColGen(-1);
				}
			}
		}
	}

	/**
	 * Goes through getRow and getCol, so initialize runs, and joins the two converted numbers with
	 * one space, the same form that setValue accepts.
	 */
	public String getValue() {

		return this.getIntegerAsString(this.getRow()) + " "
				+ this.getIntegerAsString(this.getCol());
	}

	/**
	 * Identifies this setting as the position kind among the web setting types.
	 */
	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_POSITION_LITERAL;
	}

} //WSPositionImpl
