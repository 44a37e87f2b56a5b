/*
 * Models a display-file constant that is shown at a screen position, adding display and check
 * attribute views, constant-kind tests and per-device row and column lookup to the inherited
 * constant field. The constant kind comes from keyword ids 211 (system), 217 (user) and 229
 * (HTML), which isDefiningKeyword accepts and getDisplayedText maps to the text it shows. The EMF
 * reflective methods share one mapping of feature ids: 0 error flag, 1 annotation container, 2
 * comment container, 3 keyword container, 4 line, 5 owning record, 6 condition, 7 defining keyword
 * and 8 positions. Containment links are kept two-way through eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Dspf Constant</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfConstantImpl#getPositions <em>Positions</em>}</li>
 * </ul>
 * </p>
 */
public class DspfConstantImpl extends ConstantFieldImpl implements DspfConstant {
	public static final String copyright = " (c) Copyright Sample Software Ltd 2005. All rights reserved."; //$NON-NLS-1$

	protected DspfConstantImpl() {
		super();
	}

	/**
	 * Gives EMF the metaclass from which eDerivedStructuralFeatureID resolves the feature ids used
	 * in the switches below.
	 */
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getDspfConstant();
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant#getCheckAttributes()
	 */
	public CheckAttributes getCheckAttributes() {
		// A new wrapper around this constant is built on every call, so callers should not rely on
		// getting the same instance back twice.
		return new CheckAttributesImpl(this);
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant#getDisplayAttributes()
	 */
	public DisplayAttributes getDisplayAttributes() {
		return new DisplayAttributesImpl(this);
	}

	/* for constant */

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant#isHtmlConstant()
	 */
	public boolean isHtmlConstant() {
		// The type code is compared with the same 229 that isDefiningKeyword and getDisplayedText
		// treat as the HTML-constant keyword id.
		if (getConstantType() == 229) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant#isUserConstant()
	 */
	public boolean isUserConstant() {
		if (getConstantType() == 217) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant#isSystemConstant()
	 */
	public boolean isSystemConstant() {
		if (getConstantType() == 211) {
			return true;
		}
		return false;
	}

	/* ecore */

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id is a modelled feature; a negative id means the container holds this
		// object through a feature with no declared opposite, handled after the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // annotation container
					// The old annotation container is detached first, so the constant never stays
					// listed in two containers.
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3: // keyword container
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				case 5: // record
					// Moving to a new record first removes the constant from its current
					// container, which keeps single ownership.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a negative id, the object is detached from its old container and then set under the
		// raw container id.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end of a two-way link drops this object, so only the local side is
	 * cleared here; the other side has already been updated.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 5:
					return eBasicSetContainer(null, 5, msgs);
				case 6:
					return basicSetCondition(null, msgs);
				case 8:
					// basicRemove drops the position from the list without sending the inverse
					// call back to it, which would otherwise loop.
					return ((InternalEList)getPositions()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5:
					// When owned by a record (feature 5), the record is asked to drop this
					// constant from its own feature 6.
					return eContainer.eInverseRemove(this, 6, Record.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container id, the opposite id is computed as EOPPOSITE_FEATURE_BASE minus
		// that id, mirroring the negative branch of eInverseAdd.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The primitive flag is boxed because the reflective API returns Objects.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getRecord();
			case 6:
				return getCondition();
			case 7:
				return getDefiningKeyword();
			case 8:
				return getPositions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 5:
				setRecord((Record)newValue);
				return;
			case 6:
				setCondition((Condition)newValue);
				return;
			case 7:
				setDefiningKeyword((ConditionableKeyword)newValue);
				return;
			case 8:
				// The positions list is replaced as a whole: it is cleared, then every element of
				// the new collection is added in order.
				getPositions().clear();
				getPositions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting the error flag stores false, which eIsSet then reports as not set.
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 5:
				setRecord((Record)null);
				return;
			case 6:
				setCondition((Condition)null);
				return;
			case 7:
				setDefiningKeyword((ConditionableKeyword)null);
				return;
			case 8:
				getPositions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				// The owning record is reached through getRecord, because it lives in the EMF
				// container reference and has no field of its own.
				return getRecord() != null;
			case 6:
				return condition != null;
			case 7:
				return definingKeyword != null;
			case 8:
				// A null list and an empty list both count as unset, so a cleared positions list
				// is not treated as set.
				return positions != null && !positions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/** basic methods */

	public boolean isDefiningKeyword(Keyword keyword) {
		// Any of the three constant keyword ids marks this object's defining keyword; every other
		// id is passed to the superclass.
		switch (keyword.getId().getValue()) {
			case 211: // system constant
			case 217: // user constant
			case 229: // HTML constant
				return true;
			default:
				return super.isDefiningKeyword(keyword);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConstantField#getDisplayedText()
	 */
	public String getDisplayedText() {
		// With no defining keyword, or with an id outside the three cases, the text comes from the
		// superclass.
		if (getDefiningKeyword() != null) {
			switch (getDefiningKeyword().getId().getValue()) {
				case 211: // system constant
					// A system constant shows eight fill characters and a user constant ten, so
					// layout width can be worked out without a runtime value.
					return "SSSSSSSS"; //$NON-NLS-1$
				case 217: // user constant
					return "UUUUUUUUUU"; //$NON-NLS-1$
				case 229: // HTML constant
					return ""; //$NON-NLS-1$
			}
		}
		return super.getDisplayedText();
	}

	/* position */

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.Field#getRow(com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public int getRow(Device device) {
		// When the constant has no position for the given device, the result falls back to 0.
		FieldPosition pos = getFieldPosition(device);
		if (pos != null)
			return pos.getRow();
		return 0;
	}

	public int getRowWithSlno(Device device) {
		FieldPosition pos = getFieldPosition(device);
		// The cast expects every position held by this constant to be a DspfFieldPosition; 0 is
		// returned when there is no position for the device.
		if (pos != null)
			return ((DspfFieldPosition)pos).getRowWithSlno();
		return 0;
	}
	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.Field#getCol(com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public int getCol(Device device) {
		// Like getRow, this returns 0 when there is no position for the device, so callers cannot
		// tell that case apart from a real column 0.
		FieldPosition pos = getFieldPosition(device);
		if (pos != null)
			return pos.getCol();
		return 0;
	}
} // DspfConstantImpl
