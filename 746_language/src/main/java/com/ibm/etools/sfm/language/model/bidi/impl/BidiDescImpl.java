/*
 * Implements the bidirectional-text descriptor model object: four attributes (text type, text
 * orientation, symmetric swapping, numeric swapping) plus every feature inherited from the
 * inclusion representation base class. Each setter stores the new value and then, if a listener
 * needs it, sends a SET notification whose feature ID is the one the reflective methods use. eGet,
 * eSet, eUnset and eIsSet turn a feature into an ID with eDerivedStructuralFeatureID. IDs 0 to 11
 * go to inherited members, 12 to 15 to this class's fields, and any other ID goes to the
 * dynamic-feature fallbacks. eInverseAdd and eInverseRemove keep containment links consistent when
 * EMF attaches or detaches children or the container.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>Bidi Desc</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl#getTextType <em>Text Type</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl#getTextOrientation <em>Text Orientation</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl#isSymmetricSwapping <em>Symmetric Swapping</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl#isNumericSwapping <em>Numeric Swapping</em>}</li>
 * </ul>
 */
public class BidiDescImpl extends MRInclusionRepImpl implements BidiDesc {
	/**
	 * The default value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
	protected static final BidiTextTypeEnum TEXT_TYPE_EDEFAULT = BidiTextTypeEnum.VISUAL_LITERAL;

	/**
	 * The cached value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
	protected BidiTextTypeEnum textType = TEXT_TYPE_EDEFAULT;

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
	 * @see #getTextOrientation()
	 */
	protected static final BidiFieldTextOrientationEnum TEXT_ORIENTATION_EDEFAULT = BidiFieldTextOrientationEnum.INHERITS_FROM_SCREEN_ORIENTATION_LITERAL;

	/**
	 * The cached value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
	 * @see #getTextOrientation()
	 */
	protected BidiFieldTextOrientationEnum textOrientation = TEXT_ORIENTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSymmetricSwapping() <em>Symmetric Swapping</em>}' attribute.
	 * @see #isSymmetricSwapping()
	 */
	protected static final boolean SYMMETRIC_SWAPPING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSymmetricSwapping() <em>Symmetric Swapping</em>}' attribute.
	 * @see #isSymmetricSwapping()
	 */
	protected boolean symmetricSwapping = SYMMETRIC_SWAPPING_EDEFAULT;

	/**
	 * The default value of the '{@link #isNumericSwapping() <em>Numeric Swapping</em>}' attribute.
	 * @see #isNumericSwapping()
	 */
	protected static final boolean NUMERIC_SWAPPING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNumericSwapping() <em>Numeric Swapping</em>}' attribute.
	 * @see #isNumericSwapping()
	 */
	protected boolean numericSwapping = NUMERIC_SWAPPING_EDEFAULT;

	/**
	 * Instances are created through the Bidi factory.
	 */
	protected BidiDescImpl() {
		super();
	}

	/**
	 * Returns the model class of this object.
	 */
	@Override
	protected EClass eStaticClass() {
		// The EClass returned here is what eDerivedStructuralFeatureID resolves features against,
		// so the numeric case labels throughout this class depend on the feature order in that
		// class.
		return BidiPackage.eINSTANCE.getBidiDesc();
	}

	public BidiTextTypeEnum getTextType() {
		return this.textType;
	}

	/**
	 * Passing null does not store null: it falls back to the default, so textType is never null
	 * and getTextType never returns null.
	 */
	public void setTextType(BidiTextTypeEnum newTextType) {
		BidiTextTypeEnum oldTextType = this.textType;
		this.textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
		// Notifies with feature ID 12, matching case 12 in the reflective methods. The event is
		// sent even when the old and new values are equal, because there is no equality check
		// first.
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTextType, this.textType));
	}

	public BidiFieldTextOrientationEnum getTextOrientation() {
		return this.textOrientation;
	}

	/**
	 * Same pattern as setTextType: null becomes TEXT_ORIENTATION_EDEFAULT, and the notification
	 * uses feature ID 13.
	 */
	public void setTextOrientation(BidiFieldTextOrientationEnum newTextOrientation) {
		BidiFieldTextOrientationEnum oldTextOrientation = this.textOrientation;
		this.textOrientation = newTextOrientation == null ? TEXT_ORIENTATION_EDEFAULT : newTextOrientation;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTextOrientation, this.textOrientation));
	}

	public boolean isSymmetricSwapping() {
		return this.symmetricSwapping;
	}

	/**
	 * Plain boolean, so there is no null fallback; the notification uses feature ID 14.
	 */
	public void setSymmetricSwapping(boolean newSymmetricSwapping) {
		boolean oldSymmetricSwapping = this.symmetricSwapping;
		this.symmetricSwapping = newSymmetricSwapping;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSymmetricSwapping, this.symmetricSwapping));
	}

	public boolean isNumericSwapping() {
		return this.numericSwapping;
	}

	/**
	 * The notification uses feature ID 15; the default is false, as for symmetric swapping.
	 */
	public void setNumericSwapping(boolean newNumericSwapping) {
		boolean oldNumericSwapping = this.numericSwapping;
		this.numericSwapping = newNumericSwapping;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 15, oldNumericSwapping, this.numericSwapping));
	}

	/**
	 * Called by EMF when another object sets a bidirectional reference to this object, so the
	 * local end can be updated without firing a second inverse call.
	 */
	@Override
	public NotificationChain eInverseAdd(
			InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID stands for a
		// containment link from a new container, handled after the switch.
		if (featureID >= 0) {
			// case labels are the feature IDs of the Bidi Desc class
			switch (this.eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Only the annotations list (ID 0) takes inverse adds here; basicAdd inserts the
				// element without starting another inverse update.
				return ((InternalEList) this.getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return this.eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is first detached from any current container, and the removal notifications
		// are chained into msgs, so it never has two containers at once.
		if (this.eContainer != null)
			msgs = this.eBasicRemoveFromContainer(msgs);
		return this.eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd, used when a child or the container drops its link to this object.
	 */
	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (this.eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) this.getEAnnotations()).basicRemove(otherEnd, msgs);
			// IDs 3 and 8 are contained lists and lose the element. IDs 5, 6, 7 and 9 are single
			// contained references, cleared by basic setters that pass null and queue their
			// notifications in msgs.
			case 3:
				return ((InternalEList) this.getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 5:
				return this.basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6:
				return this.basicSetChangeHistory(null, msgs);
			case 7:
				return this.basicSetLogicalModelExtension(null, msgs);
			case 8:
				return ((InternalEList) this.getSchemaRules()).basicRemove(otherEnd, msgs);
			case 9:
				return this.basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return this.eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container link is cleared.
		return this.eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Returns the value of any feature by ID. IDs 12 and 13 give the enum fields, which are
		// never null; 14 and 15 give boxed Booleans.
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return this.getEAnnotations();
		case 1:
			return this.getName();
		case 2:
			return this.getDescription();
		case 3:
			return this.getAlternateDescription();
		case 4:
			// With resolve false, the unresolved reference may still be a proxy, so no proxy
			// loading happens. ID 11 follows the same rule.
			if (resolve)
				return this.getSchemaObject();
			return this.basicGetSchemaObject();
		case 5:
			return this.getMRBaseAuxiliaryInfo();
		case 6:
			return this.getChangeHistory();
		case 7:
			return this.getLogicalModelExtension();
		case 8:
			return this.getSchemaRules();
		case 9:
			return this.getMRBaseModelElementAuxiliaryInfo();
		case 10:
			return this.getMessageSetDefaultRep();
		case 11:
			if (resolve)
				return this.getMessageSetDefaults();
			return this.basicGetMessageSetDefaults();
		case 12:
			return this.getTextType();
		case 13:
			return this.getTextOrientation();
		case 14:
			return this.isSymmetricSwapping() ? Boolean.TRUE : Boolean.FALSE;
		case 15:
			return this.isNumericSwapping() ? Boolean.TRUE : Boolean.FALSE;
		}
		// A feature with no case here is handed to the dynamic storage of the EMF base class.
		return this.eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
		// List features (0, 3 and 8) are replaced in full: cleared, then filled from newValue,
		// which must be a Collection or the cast throws ClassCastException.
		case 0:
			this.getEAnnotations().clear();
			this.getEAnnotations().addAll((Collection) newValue);
			return;
		case 1:
			this.setName((String) newValue);
			return;
		case 2:
			this.setDescription((String) newValue);
			return;
		case 3:
			this.getAlternateDescription().clear();
			this.getAlternateDescription().addAll((Collection) newValue);
			return;
		case 4:
			this.setSchemaObject((XSDComponent) newValue);
			return;
		case 5:
			this.setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case 6:
			this.setChangeHistory((MRHistory) newValue);
			return;
		case 7:
			this.setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
			return;
		case 8:
			this.getSchemaRules().clear();
			this.getSchemaRules().addAll((Collection) newValue);
			return;
		case 9:
			this.setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		case 10:
			this.setMessageSetDefaultRep((String) newValue);
			return;
		case 11:
			this.setMessageSetDefaults((MRMessageSetRep) newValue);
			return;
		case 12:
			// An enum set to null through this path ends up at its default, because the setter
			// maps null to the default.
			this.setTextType((BidiTextTypeEnum) newValue);
			return;
		case 13:
			this.setTextOrientation((BidiFieldTextOrientationEnum) newValue);
			return;
		case 14:
			// newValue must be a non-null Boolean; null would throw NullPointerException when
			// unboxed.
			this.setSymmetricSwapping(((Boolean) newValue).booleanValue());
			return;
		case 15:
			this.setNumericSwapping(((Boolean) newValue).booleanValue());
			return;
		}
		this.eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Resets each feature to its default: lists are emptied, references set to null,
		// attributes given their EDEFAULT value, each through the normal setter so listeners are
		// notified.
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			this.getEAnnotations().clear();
			return;
		case 1:
			this.setName(NAME_EDEFAULT);
			return;
		case 2:
			this.setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 3:
			this.getAlternateDescription().clear();
			return;
		case 4:
			this.setSchemaObject((XSDComponent) null);
			return;
		case 5:
			this.setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
			return;
		case 6:
			this.setChangeHistory((MRHistory) null);
			return;
		case 7:
			this.setLogicalModelExtension((MRBaseLogicalModelextension) null);
			return;
		case 8:
			this.getSchemaRules().clear();
			return;
		case 9:
			this.setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
			return;
		case 10:
			this.setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
			return;
		case 11:
			this.setMessageSetDefaults((MRMessageSetRep) null);
			return;
		case 12:
			this.setTextType(TEXT_TYPE_EDEFAULT);
			return;
		case 13:
			this.setTextOrientation(TEXT_ORIENTATION_EDEFAULT);
			return;
		case 14:
			this.setSymmetricSwapping(SYMMETRIC_SWAPPING_EDEFAULT);
			return;
		case 15:
			this.setNumericSwapping(NUMERIC_SWAPPING_EDEFAULT);
			return;
		}
		this.eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set only when it differs from its default, so resetting a value by
		// hand makes eIsSet false again, just as eUnset does.
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return this.eAnnotations != null && !this.eAnnotations.isEmpty();
		case 1:
			return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
		case 2:
			return DESCRIPTION_EDEFAULT == null ? this.description != null : !DESCRIPTION_EDEFAULT.equals(this.description);
		case 3:
			return this.alternateDescription != null && !this.alternateDescription.isEmpty();
		case 4:
			return this.schemaObject != null;
		case 5:
			return this.mrBaseAuxiliaryInfo != null;
		case 6:
			return this.changeHistory != null;
		case 7:
			return this.logicalModelExtension != null;
		case 8:
			return this.schemaRules != null && !this.schemaRules.isEmpty();
		case 9:
			return this.mrBaseModelElementAuxiliaryInfo != null;
		case 10:
			return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? this.messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(this.messageSetDefaultRep);
		case 11:
			// Uses the unresolved reference, so checking whether it is set never loads a proxy.
			return this.basicGetMessageSetDefaults() != null;
		case 12:
			// Enum values are compared by reference, which holds when each enumerator literal is
			// one shared instance.
			return this.textType != TEXT_TYPE_EDEFAULT;
		case 13:
			return this.textOrientation != TEXT_ORIENTATION_EDEFAULT;
		case 14:
			// With a default of false, the field's value is itself the answer. For example, after
			// setSymmetricSwapping(true) this returns true, and after setSymmetricSwapping(false)
			// it returns false again.
			return this.symmetricSwapping;
		case 15:
			return this.numericSwapping;
		}
		return this.eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy has not loaded its attributes, so only the base text is returned.
		if (this.eIsProxy())
			return super.toString();

		// Appends this class's four fields to the base text, giving for example "... (textType: X,
		// textOrientation: Y, symmetricSwapping: false, numericSwapping: true)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (textType: "); //$NON-NLS-1$
		result.append(this.textType);
		result.append(", textOrientation: "); //$NON-NLS-1$
		result.append(this.textOrientation);
		result.append(", symmetricSwapping: "); //$NON-NLS-1$
		result.append(this.symmetricSwapping);
		result.append(", numericSwapping: "); //$NON-NLS-1$
		result.append(this.numericSwapping);
		result.append(')');
		return result.toString();
	}

} //BidiDescImpl
