/*
 * Holds the bidirectional-text settings of a structure representation (text type, text
 * orientation, and the symmetric and numeric swapping flags) on top of the inherited message-model
 * structure rep, as an EMF model object. Typed getters and setters keep each value in a field and,
 * when listeners are attached, send a SET notification carrying feature IDs 12 to 15. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on the derived feature ID. IDs 0 to 11
 * go to inherited accessors, 12 to 15 go to the accessors here, and any other ID goes to the
 * dynamic fallbacks. eInverseAdd and eInverseRemove keep containment and container links
 * consistent when the opposite end changes them.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;
import com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum;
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
 * An implementation of the model object '<em><b>Structure Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl#getTextType <em>Text Type</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl#getTextOrientation <em>Text Orientation</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl#isSymmetricSwapping <em>Symmetric Swapping</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl#isNumericSwapping <em>Numeric Swapping</em>}</li>
 * </ul>
 * </p>
 */
public class BidiStructureRepImpl extends MRStructureRepImpl implements BidiStructureRep {
    public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 5724T07 (C) Copyright Examplesoft 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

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

    /**
     * The default value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
     * @see #getTextOrientation()
     */
    protected static final BidiTextOrientationEnum TEXT_ORIENTATION_EDEFAULT = BidiTextOrientationEnum.LTR_LITERAL;

    /**
     * The cached value of the '{@link #getTextOrientation() <em>Text Orientation</em>}' attribute.
     * @see #getTextOrientation()
     */
    protected BidiTextOrientationEnum textOrientation = TEXT_ORIENTATION_EDEFAULT;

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
     * Callable only from this package or from subclasses. The four bidi fields start at their
     * defaults, so eIsSet reports each of them as unset on a fresh instance.
     */
    protected BidiStructureRepImpl() {
        super();
    }

    /**
     * Supplies the metaclass from the package singleton. eDerivedStructuralFeatureID numbers
     * features against it, which is what ties the case labels 12 to 15 below to the four bidi
     * attributes.
     */
    protected EClass eStaticClass() {
        return BidiPackage.eINSTANCE.getBidiStructureRep();
    }

    /**
     * Never returns null, because the field starts at the default literal and the setter maps a
     * null argument back to that default.
     */
    @Override
    public BidiTextTypeEnum getTextType() {
        return textType;
    }

    @Override
    public void setTextType(BidiTextTypeEnum newTextType) {
        // The old value is captured before assignment so the notification can report both old and
        // new values.
        BidiTextTypeEnum oldTextType = textType;
        // A null argument is stored as VISUAL_LITERAL instead of null. So eSet with null and
        // eUnset both leave the default in place, and eIsSet then reports false.
        textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
        // The notification is built only when adapters are listening, and it is sent even when the
        // new value equals the old one. Its ID 12 must match the textType case in the reflective
        // switches below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTextType, textType));
    }

    @Override
    public BidiTextOrientationEnum getTextOrientation() {
        return textOrientation;
    }

    @Override
    public void setTextOrientation(BidiTextOrientationEnum newTextOrientation) {
        BidiTextOrientationEnum oldTextOrientation = textOrientation;
        // As with text type, a null falls back to LTR_LITERAL. The ID 13 used in the notification
        // is the same one the reflective switches use for textOrientation.
        textOrientation = newTextOrientation == null ? TEXT_ORIENTATION_EDEFAULT : newTextOrientation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTextOrientation,
                            textOrientation));
    }

    @Override
    public boolean isSymmetricSwapping() {
        return symmetricSwapping;
    }

    @Override
    public void setSymmetricSwapping(boolean newSymmetricSwapping) {
        boolean oldSymmetricSwapping = symmetricSwapping;
        // This is a primitive boolean, so there is no null case. Notification 14 carries the old
        // and new values whenever listeners exist, whether or not the value changed.
        symmetricSwapping = newSymmetricSwapping;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSymmetricSwapping,
                            symmetricSwapping));
    }

    @Override
    public boolean isNumericSwapping() {
        return numericSwapping;
    }

    @Override
    public void setNumericSwapping(boolean newNumericSwapping) {
        boolean oldNumericSwapping = numericSwapping;
        // Follows the same pattern as symmetric swapping, under feature ID 15.
        numericSwapping = newNumericSwapping;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldNumericSwapping,
                            numericSwapping));
    }

    /**
     * Called when the other end of a bidirectional reference adds this object. A non-negative ID
     * names one of this object's features, and only eAnnotations (0) is handled here, by adding to
     * the list without calling back the opposite end. Other IDs go to the dynamic handler.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0: // eAnnotations
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means this object is being placed in a container. It is first detached
        // from its current container, with that removal's notifications chained into msgs, so it
        // is never held by two containers at once.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Undoes eInverseAdd for features held by containment or opposite reference. List features (0,
     * 3, 8) drop otherEnd through basicRemove. Single-valued ones (5, 6, 7, 9) are set to null
     * through their basicSet methods, which return the chained notifications without calling back
     * the other end.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0: // eAnnotations
                    return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3: // alternateDescription
                    return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 5: // mrBaseAuxiliaryInfo
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 6: // changeHistory
                    return basicSetChangeHistory(null, msgs);
                case 7: // logicalModelExtension
                    return basicSetLogicalModelExtension(null, msgs);
                case 8: // schemaRules
                    return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
                case 9: // mrBaseModelElementAuxiliaryInfo
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container is dropping this object, so the container link is
        // cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reflective read. Cases 4 and 11 honour resolve: with false, the basicGet form returns the
     * stored reference without resolving a proxy. Cases 14 and 15 box the primitive flags into the
     * shared Boolean constants.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0: // eAnnotations
                return getEAnnotations();
            case 1: // name
                return getName();
            case 2: // description
                return getDescription();
            case 3: // alternateDescription
                return getAlternateDescription();
            case 4: // schemaObject
                if (resolve)
                    return getSchemaObject();
                return basicGetSchemaObject();
            case 5: // mrBaseAuxiliaryInfo
                return getMRBaseAuxiliaryInfo();
            case 6: // changeHistory
                return getChangeHistory();
            case 7: // logicalModelExtension
                return getLogicalModelExtension();
            case 8: // schemaRules
                return getSchemaRules();
            case 9: // mrBaseModelElementAuxiliaryInfo
                return getMRBaseModelElementAuxiliaryInfo();
            case 10: // messageSetDefaultRep
                return getMessageSetDefaultRep();
            case 11: // messageSetDefaults
                if (resolve)
                    return getMessageSetDefaults();
                return basicGetMessageSetDefaults();
            case 12: // textType
                return getTextType();
            case 13: // textOrientation
                return getTextOrientation();
            case 14: // symmetricSwapping
                return isSymmetricSwapping() ? Boolean.TRUE : Boolean.FALSE;
            case 15: // numericSwapping
                return isNumericSwapping() ? Boolean.TRUE : Boolean.FALSE;
        }
        // Any ID outside 0 to 15 is read from the dynamic feature storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective write. List features (0, 3, 8) are replaced wholesale: cleared, then refilled
     * from newValue, which must be a Collection. For example, setting schemaRules to a two-element
     * list leaves exactly those two entries.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0: // eAnnotations
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection) newValue);
                return;
            case 1: // name
                setName((String) newValue);
                return;
            case 2: // description
                setDescription((String) newValue);
                return;
            case 3: // alternateDescription
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection) newValue);
                return;
            case 4: // schemaObject
                setSchemaObject((XSDComponent) newValue);
                return;
            case 5: // mrBaseAuxiliaryInfo
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
                return;
            case 6: // changeHistory
                setChangeHistory((MRHistory) newValue);
                return;
            case 7: // logicalModelExtension
                setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
                return;
            case 8: // schemaRules
                getSchemaRules().clear();
                getSchemaRules().addAll((Collection) newValue);
                return;
            case 9: // mrBaseModelElementAuxiliaryInfo
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
                return;
            case 10: // messageSetDefaultRep
                setMessageSetDefaultRep((String) newValue);
                return;
            case 11: // messageSetDefaults
                setMessageSetDefaults((MRMessageSetRep) newValue);
                return;
            case 12: // textType
                // A null here is accepted and stored as the default by setTextType;
                // setTextOrientation does the same below.
                setTextType((BidiTextTypeEnum) newValue);
                return;
            case 13: // textOrientation
                setTextOrientation((BidiTextOrientationEnum) newValue);
                return;
            case 14: // symmetricSwapping
                // newValue must be a non-null Boolean. A null fails with a NullPointerException
                // when unboxed, and any other type fails the cast.
                setSymmetricSwapping(((Boolean) newValue).booleanValue());
                return;
            case 15: // numericSwapping
                setNumericSwapping(((Boolean) newValue).booleanValue());
                return;
        }
        // Features this switch does not know are written to the dynamic storage.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its default: lists are emptied, references are set to null, and
     * attributes are set to their EDEFAULT constants. After any of these, eIsSet returns false for
     * that feature.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0: // eAnnotations
                getEAnnotations().clear();
                return;
            case 1: // name
                setName(NAME_EDEFAULT);
                return;
            case 2: // description
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 3: // alternateDescription
                getAlternateDescription().clear();
                return;
            case 4: // schemaObject
                setSchemaObject((XSDComponent) null);
                return;
            case 5: // mrBaseAuxiliaryInfo
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
                return;
            case 6: // changeHistory
                setChangeHistory((MRHistory) null);
                return;
            case 7: // logicalModelExtension
                setLogicalModelExtension((MRBaseLogicalModelextension) null);
                return;
            case 8: // schemaRules
                getSchemaRules().clear();
                return;
            case 9: // mrBaseModelElementAuxiliaryInfo
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
                return;
            case 10: // messageSetDefaultRep
                setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
                return;
            case 11: // messageSetDefaults
                setMessageSetDefaults((MRMessageSetRep) null);
                return;
            case 12: // textType
                setTextType(TEXT_TYPE_EDEFAULT);
                return;
            case 13: // textOrientation
                setTextOrientation(TEXT_ORIENTATION_EDEFAULT);
                return;
            case 14: // symmetricSwapping
                setSymmetricSwapping(SYMMETRIC_SWAPPING_EDEFAULT);
                return;
            case 15: // numericSwapping
                setNumericSwapping(NUMERIC_SWAPPING_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default. Lists count as set only when they have
     * been created and are non-empty. String attributes compare with their EDEFAULT using a
     * null-safe form chosen by whether the default is null.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0: // eAnnotations
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1: // name
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2: // description
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 3: // alternateDescription
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4: // schemaObject
                return schemaObject != null;
            case 5: // mrBaseAuxiliaryInfo
                return mrBaseAuxiliaryInfo != null;
            case 6: // changeHistory
                return changeHistory != null;
            case 7: // logicalModelExtension
                return logicalModelExtension != null;
            case 8: // schemaRules
                return schemaRules != null && !schemaRules.isEmpty();
            case 9: // mrBaseModelElementAuxiliaryInfo
                return mrBaseModelElementAuxiliaryInfo != null;
            case 10: // messageSetDefaultRep
                return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT
                                .equals(messageSetDefaultRep);
            case 11: // messageSetDefaults
                // Uses basicGetMessageSetDefaults instead of the resolving getter, so the check
                // does not resolve a proxied target.
                return basicGetMessageSetDefaults() != null;
            case 12: // textType
                // Identity comparison is enough because enum values are singleton literals. Since
                // setTextType turns null into the default, setting null also reads as unset.
                return textType != TEXT_TYPE_EDEFAULT;
            case 13: // textOrientation
                return textOrientation != TEXT_ORIENTATION_EDEFAULT;
            case 14: // symmetricSwapping
                // The flags count as set only when true, because both defaults are false.
                return symmetricSwapping != SYMMETRIC_SWAPPING_EDEFAULT;
            case 15: // numericSwapping
                return numericSwapping != NUMERIC_SWAPPING_EDEFAULT;
        }
        // Unknown features are checked against the dynamic storage.
        return eDynamicIsSet(eFeature);
    }

    @Override
    public String toString() {
        // For a proxy only the inherited text is returned. The bidi fields are appended only for a
        // non-proxy object.
        if (eIsProxy())
            return super.toString();

        // Appends the four values after the inherited text. For a fresh object the flags part
        // reads ", symmetricSwapping: false, numericSwapping: false)", preceded by the two default
        // enum literals' own text.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (textType: ");
        result.append(textType);
        result.append(", textOrientation: ");
        result.append(textOrientation);
        result.append(", symmetricSwapping: ");
        result.append(symmetricSwapping);
        result.append(", numericSwapping: ");
        result.append(numericSwapping);
        result.append(')');
        return result.toString();
    }

} //BidiStructureRepImpl
