/*
 * Holds the bidirectional-text settings of a message representation on top of the inherited
 * message representation model: an attribute-set selector, a text type, a text orientation and two
 * swapping flags, each starting at its default. Typed setters replace a null enum value with the
 * default, store the value and send a SET notification carrying the feature number when listeners
 * are attached. The reflective eGet, eSet, eUnset and eIsSet methods switch on the derived feature
 * number: 0 to 11 go to inherited accessors, 12 to 16 go to the bidi attributes, and anything else
 * falls through to the dynamic handlers. The numbers used in the setters' notifications must stay
 * equal to these switch cases.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;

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
 * Extends the base message representation and adds five bidi attributes as features 12 to 16,
 * after the inherited features 0 to 11 handled in the switches below.
 */
public class BidiMessageRepImpl extends MRMessageRepImpl implements BidiMessageRep {
    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The default value of the '{@link #getSetBidiAttributes() <em>Set Bidi Attributes</em>}' attribute.
     * 
     * @see #getSetBidiAttributes()
     */
    protected static final SetBidiAttributesEnum SET_BIDI_ATTRIBUTES_EDEFAULT = SetBidiAttributesEnum.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getSetBidiAttributes() <em>Set Bidi Attributes</em>}' attribute.
     * 
     * @see #getSetBidiAttributes()
     */
    protected SetBidiAttributesEnum setBidiAttributes = SET_BIDI_ATTRIBUTES_EDEFAULT;

    /**
     * The default value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
     * 
     * @see #getTextType()
     */
    protected static final BidiTextTypeEnum TEXT_TYPE_EDEFAULT = BidiTextTypeEnum.VISUAL_LITERAL;

    /**
     * The cached value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
     * 
     * @see #getTextType()
     */
    protected BidiTextTypeEnum textType = TEXT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
     * 
     * @see #getTextOrientation()
     */
    protected static final BidiTextOrientationEnum TEXT_ORIENTATION_EDEFAULT = BidiTextOrientationEnum.LTR_LITERAL;

    /**
     * The cached value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
     * 
     * @see #getTextOrientation()
     */
    protected BidiTextOrientationEnum textOrientation = TEXT_ORIENTATION_EDEFAULT;

    /**
     * The default value of the '{@link #isSymmetricSwapping() <em>Symmetric Swapping</em>}' attribute.
     * 
     * @see #isSymmetricSwapping()
     */
    protected static final boolean SYMMETRIC_SWAPPING_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSymmetricSwapping() <em>Symmetric Swapping</em>}' attribute.
     * 
     * @see #isSymmetricSwapping()
     */
    protected boolean symmetricSwapping = SYMMETRIC_SWAPPING_EDEFAULT;

    /**
     * The default value of the '{@link #isNumericSwapping() <em>Numeric Swapping</em>}' attribute.
     * 
     * @see #isNumericSwapping()
     */
    protected static final boolean NUMERIC_SWAPPING_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNumericSwapping() <em>Numeric Swapping</em>}' attribute.
     * 
     * @see #isNumericSwapping()
     */
    protected boolean numericSwapping = NUMERIC_SWAPPING_EDEFAULT;

    /**
     * Protected, so only subclasses or code in this package can create instances; all five
     * attributes start at their defaults from the field initialisers.
     */
    protected BidiMessageRepImpl() {
        super();
    }

    /**
     * Returns the metaclass registered in the bidi package singleton; eDerivedStructuralFeatureID
     * relies on it to turn a feature into the numbers switched on below.
     */
    protected EClass eStaticClass() {
        return BidiPackage.eINSTANCE.getBidiMessageRep();
    }

    @Override
    public SetBidiAttributesEnum getSetBidiAttributes() {
        return setBidiAttributes;
    }

    @Override
    public void setSetBidiAttributes(SetBidiAttributesEnum newSetBidiAttributes) {
        // The old value is captured before assignment so the notification can report both sides of
        // the change.
        SetBidiAttributesEnum oldSetBidiAttributes = setBidiAttributes;
        // Null is not stored but replaced by the default, so setSetBidiAttributes(null) leaves the
        // same state as eUnset on this feature.
        setBidiAttributes = newSetBidiAttributes == null ? SET_BIDI_ATTRIBUTES_EDEFAULT
                : newSetBidiAttributes;
        // A notification object is only built when adapters are listening, and it is sent even if
        // the new value equals the old one; the number 12 must match this attribute's case in
        // eGet, eSet, eUnset and eIsSet.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    12, oldSetBidiAttributes,
                    setBidiAttributes));
    }

    @Override
    public BidiTextTypeEnum getTextType() {
        return textType;
    }

    @Override
    public void setTextType(BidiTextTypeEnum newTextType) {
        BidiTextTypeEnum oldTextType = textType;
        // As with the other enum setters, null falls back to TEXT_TYPE_EDEFAULT, and the
        // notification below uses feature number 13.
        textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    13, oldTextType, textType));
    }

    @Override
    public BidiTextOrientationEnum getTextOrientation() {
        return textOrientation;
    }

    @Override
    public void setTextOrientation(BidiTextOrientationEnum newTextOrientation) {
        BidiTextOrientationEnum oldTextOrientation = textOrientation;
        // Null falls back to TEXT_ORIENTATION_EDEFAULT; the notification uses feature number 14.
        textOrientation = newTextOrientation == null ? TEXT_ORIENTATION_EDEFAULT
                : newTextOrientation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    14, oldTextOrientation,
                    textOrientation));
    }

    @Override
    public boolean isSymmetricSwapping() {
        return symmetricSwapping;
    }

    @Override
    public void setSymmetricSwapping(boolean newSymmetricSwapping) {
        // Primitive flag, so no null handling is needed; the notification reports the old and new
        // values under feature number 15.
        boolean oldSymmetricSwapping = symmetricSwapping;
        symmetricSwapping = newSymmetricSwapping;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    15, oldSymmetricSwapping,
                    symmetricSwapping));
    }

    @Override
    public boolean isNumericSwapping() {
        return numericSwapping;
    }

    @Override
    public void setNumericSwapping(boolean newNumericSwapping) {
        // Same pattern as the symmetric flag, with feature number 16.
        boolean oldNumericSwapping = numericSwapping;
        numericSwapping = newNumericSwapping;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    16, oldNumericSwapping,
                    numericSwapping));
    }

    /**
     * Called when the other end of a bidirectional reference adds this object; a non-negative
     * featureID names one of this object's own features, while a negative one describes the
     * containment link to a new container.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                // Only the annotations list, feature 0, takes part in inverse adds here; basicAdd
                // inserts without calling back to the other end, which has already linked itself.
                return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // An object has at most one container, so it is detached from the current one first and
        // the removal notifications are merged into msgs.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        // Records the new container and its containment feature, returning the chain for the
        // caller to dispatch.
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Reverse of eInverseAdd: drops this object's side of a link that the other end is removing,
     * without calling back to it.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
            // Multi-valued features remove just otherEnd from their list, while the single-valued
            // contained features 5, 6, 7 and 9 are cleared to null whatever otherEnd is.
            case 3:
                return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
            case 5:
                return basicSetMRBaseAuxiliaryInfo(null, msgs);
            case 6:
                return basicSetChangeHistory(null, msgs);
            case 7:
                return basicSetLogicalModelExtension(null, msgs);
            case 8:
                return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
            case 9:
                return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means the container itself is releasing this object, so the
        // container reference is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reflective read: maps the feature to its number and returns the matching accessor's value;
     * unknown features go to eDynamicGet.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getEAnnotations();
        case 1:
            return getName();
        case 2:
            return getDescription();
        case 3:
            return getAlternateDescription();
        case 4:
            // With resolve false the raw reference comes from basicGetSchemaObject, letting
            // callers inspect a proxy without resolving it; case 11 follows the same rule.
            if (resolve)
                return getSchemaObject();
            return basicGetSchemaObject();
        case 5:
            return getMRBaseAuxiliaryInfo();
        case 6:
            return getChangeHistory();
        case 7:
            return getLogicalModelExtension();
        case 8:
            return getSchemaRules();
        case 9:
            return getMRBaseModelElementAuxiliaryInfo();
        case 10:
            return getMessageSetDefaultRep();
        case 11:
            if (resolve)
                return getMessageSetDefaults();
            return basicGetMessageSetDefaults();
        case 12:
            return getSetBidiAttributes();
        case 13:
            return getTextType();
        case 14:
            return getTextOrientation();
        case 15:
            // Primitive flags are returned as the shared Boolean constants because eGet must
            // return an Object.
            return isSymmetricSwapping() ? Boolean.TRUE : Boolean.FALSE;
        case 16:
            return isNumericSwapping() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective write; newValue must already be of the feature's type, since each case casts it
     * and a wrong type throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            // Many-valued features are replaced as a whole: the list is cleared and refilled from
            // the given Collection, so an empty collection leaves the list empty.
            getEAnnotations().clear();
            getEAnnotations().addAll((Collection) newValue);
            return;
        case 1:
            setName((String) newValue);
            return;
        case 2:
            setDescription((String) newValue);
            return;
        case 3:
            getAlternateDescription().clear();
            getAlternateDescription().addAll((Collection) newValue);
            return;
        case 4:
            setSchemaObject((XSDComponent) newValue);
            return;
        case 5:
            setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
            return;
        case 6:
            setChangeHistory((MRHistory) newValue);
            return;
        case 7:
            setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
            return;
        case 8:
            getSchemaRules().clear();
            getSchemaRules().addAll((Collection) newValue);
            return;
        case 9:
            setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
            return;
        case 10:
            setMessageSetDefaultRep((String) newValue);
            return;
        case 11:
            setMessageSetDefaults((MRMessageSetRep) newValue);
            return;
        case 12:
            setSetBidiAttributes((SetBidiAttributesEnum) newValue);
            return;
        case 13:
            setTextType((BidiTextTypeEnum) newValue);
            return;
        case 14:
            setTextOrientation((BidiTextOrientationEnum) newValue);
            return;
        case 15:
            // newValue must be a non-null Boolean here, since it is unboxed with booleanValue.
            setSymmetricSwapping(((Boolean) newValue).booleanValue());
            return;
        case 16:
            setNumericSwapping(((Boolean) newValue).booleanValue());
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its unset state: lists are emptied, references set to null and
     * attributes reset to their default constants.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            getEAnnotations().clear();
            return;
        case 1:
            setName(NAME_EDEFAULT);
            return;
        case 2:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case 3:
            getAlternateDescription().clear();
            return;
        case 4:
            setSchemaObject((XSDComponent) null);
            return;
        case 5:
            setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
            return;
        case 6:
            setChangeHistory((MRHistory) null);
            return;
        case 7:
            setLogicalModelExtension((MRBaseLogicalModelextension) null);
            return;
        case 8:
            getSchemaRules().clear();
            return;
        case 9:
            setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
            return;
        case 10:
            setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
            return;
        case 11:
            setMessageSetDefaults((MRMessageSetRep) null);
            return;
        case 12:
            // Resetting goes through the setters, so listeners see a SET notification for the
            // reset rather than an UNSET one.
            setSetBidiAttributes(SET_BIDI_ATTRIBUTES_EDEFAULT);
            return;
        case 13:
            setTextType(TEXT_TYPE_EDEFAULT);
            return;
        case 14:
            setTextOrientation(TEXT_ORIENTATION_EDEFAULT);
            return;
        case 15:
            setSymmetricSwapping(SYMMETRIC_SWAPPING_EDEFAULT);
            return;
        case 16:
            setNumericSwapping(NUMERIC_SWAPPING_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reports whether a feature holds something other than its unset state; lists count as set
     * only when they are non-empty.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
            // The null check on the default chooses between a null test and equals, so a null
            // default is never dereferenced; for example, when NAME_EDEFAULT is null, only a
            // non-null name counts as set.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
                    .equals(description);
        case 3:
            return alternateDescription != null && !alternateDescription.isEmpty();
        case 4:
            return schemaObject != null;
        case 5:
            return mrBaseAuxiliaryInfo != null;
        case 6:
            return changeHistory != null;
        case 7:
            return logicalModelExtension != null;
        case 8:
            return schemaRules != null && !schemaRules.isEmpty();
        case 9:
            return mrBaseModelElementAuxiliaryInfo != null;
        case 10:
            return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null
                    : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
        case 11:
            // Uses basicGetMessageSetDefaults so that checking feature 11 never resolves a proxy.
            return basicGetMessageSetDefaults() != null;
        case 12:
            // Enum attributes are compared by reference with their default constants, so a value
            // counts as set whenever it is not that exact instance.
            return setBidiAttributes != SET_BIDI_ATTRIBUTES_EDEFAULT;
        case 13:
            return textType != TEXT_TYPE_EDEFAULT;
        case 14:
            return textOrientation != TEXT_ORIENTATION_EDEFAULT;
        case 15:
            // Flags count as set only when they differ from their default of false, so setting a
            // flag back to false makes eIsSet report it unset.
            return symmetricSwapping != SYMMETRIC_SWAPPING_EDEFAULT;
        case 16:
            return numericSwapping != NUMERIC_SWAPPING_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public String toString() {
        // A proxy has no loaded attribute values, so only the inherited text is returned.
        if (eIsProxy())
            return super.toString();

        // Appends the five bidi attributes in parentheses after the inherited text, in the form "
        // (setBidiAttributes: X, textType: Y, textOrientation: Z, symmetricSwapping: false,
        // numericSwapping: false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (setBidiAttributes: "); //$NON-NLS-1$
        result.append(setBidiAttributes);
        result.append(", textType: "); //$NON-NLS-1$
        result.append(textType);
        result.append(", textOrientation: "); //$NON-NLS-1$
        result.append(textOrientation);
        result.append(", symmetricSwapping: "); //$NON-NLS-1$
        result.append(symmetricSwapping);
        result.append(", numericSwapping: "); //$NON-NLS-1$
        result.append(numericSwapping);
        result.append(')');
        return result.toString();
    }

} //BidiMessageRepImpl
