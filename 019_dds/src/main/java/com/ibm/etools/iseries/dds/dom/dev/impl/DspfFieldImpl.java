/*
 * Models one field of a display-file record as an EMF object on top of the shared device-field
 * behaviour, and adds two attributes: a keyboard shift (feature 18) and an optional
 * subfile-message field type (feature 19). The keyboard shift is kept in step with the data
 * type/shift character in both directions: setKeyboardShift derives a character from the shift,
 * and synchDTSCharFeatures maps a character back to a shift. Setting the subfile-message type
 * marks the field as a subfile message field. It also adds or removes the matching SFLMSGKEY or
 * SFLPGMQ keyword, hides positions, changes the default usage, skips attribute generation and
 * replaces the data length with a virtual one. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on feature IDs 0 to 19, which must match the order in DevPackage.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.KeyboardShift;
import com.ibm.etools.iseries.dds.dom.dev.SFLMSGFieldType;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <b>DspfFieldImpl</b> implements the behavior of the EMF class
 * {@link com.ibm.etools.iseries.dds.dom.dev.DspfField}
 */
public class DspfFieldImpl extends DeviceFieldImpl implements DspfField
{
    public static final String copyright = " \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved.";

    /**
     * The default value of the '{@link #getKeyboardShift() <em>Keyboard Shift</em>}' attribute.
     *
     * @see #getKeyboardShift()
     */
    protected static final KeyboardShift KEYBOARD_SHIFT_EDEFAULT = KeyboardShift.ALPHANUMERIC_LITERAL;

    /**
     * The cached value of the '{@link #getKeyboardShift() <em>Keyboard Shift</em>}' attribute.
     *
     * @see #getKeyboardShift()
     */
    protected KeyboardShift keyboardShift = KEYBOARD_SHIFT_EDEFAULT;

    /**
     * The default value of the '{@link #getSFLMSGFieldType() <em>SFLMSG Field Type</em>}' attribute.
     *
     * @see #getSFLMSGFieldType()
     */
    protected static final SFLMSGFieldType SFLMSG_FIELD_TYPE_EDEFAULT = SFLMSGFieldType.SFLMSGKEY_LITERAL;

    /**
     * The cached value of the '{@link #getSFLMSGFieldType() <em>SFLMSG Field Type</em>}' attribute.
     *
     * @see #getSFLMSGFieldType()
     */
    protected SFLMSGFieldType sflmsgFieldType = SFLMSG_FIELD_TYPE_EDEFAULT;

    /**
     * This is true if the SFLMSG Field Type attribute has been set.
     *
     * @see #getSFLMSGFieldType()
     */
    protected boolean sflmsgFieldTypeESet = false;

    /**
     * <b>DspfFieldImpl</b> constructs a <em>DspfField</em>.
     */
    protected DspfFieldImpl()
    {
        super();
    }

    /**
     * <b>eStaticClass</b> method provides the static reference to the
     * meta-object.
     *
     * @return Metaobject for this class
     */
    protected EClass eStaticClass()
    {
        // The returned meta-object is what eDerivedStructuralFeatureID uses to turn features into
        // the numeric IDs in the switch statements below.
        return DevPackage.eINSTANCE.getDspfField();
    }

    /**
     * <b>getKeyboardShift</b> method to get the keyboard shift attribute of
     * the receiver.
     *
     * @return keyboardShift
     */
    public KeyboardShift getKeyboardShift()
    {
        return keyboardShift;
    }

    /**
     * <b>setKeyboardShift</b> method to set the keyboard shift attribute for
     * the receiver.
     *
     * @param newKeyboardShift
     */
    public void setKeyboardShift(KeyboardShift newKeyboardShift)
    {
        // A null shift is ignored, so the field keeps its current shift and character and no
        // notification is sent.
        if (newKeyboardShift == null) return;

        // The shift picks the character that suits this field, then the data type/shift character
        // is resynchronised. setKeyboardShiftGen runs last, so the stored shift ends up equal to
        // the argument whatever that synchronisation did to it.
        char newTypeShiftChar = newKeyboardShift.getDefaultShiftChar(this);
        setDataTypeShiftChar(newTypeShiftChar, true, false, true);

        setKeyboardShiftGen(newKeyboardShift);
    }

    /**
     * <b>setKeyboardShiftGen</b> method just sets the keyboard shift
     * attribute.
     *
     * @param newKeyboardShift
     */
    public void setKeyboardShiftGen(KeyboardShift newKeyboardShift)
    {
        KeyboardShift oldKeyboardShift = keyboardShift;
        keyboardShift = newKeyboardShift;
        // Feature ID 18 matches case 18 in eGet and eSet, so listeners see the same feature that
        // reflective access uses.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldKeyboardShift, keyboardShift));
    }

    /**
     * <b>getSFLMSGFieldType</b> method to get the <em>sfl/msg field type</em>
     * attribute of the receiver.
     *
     * @return sflmsgFieldType, or null if it is not set
     */
    public SFLMSGFieldType getSFLMSGFieldType()
    {
        // When the flag is clear this returns null, not the stored default, and callers such as
        // isSFLMSGField and getDataLength rely on null meaning not a subfile message field.
        return (isSetSFLMSGFieldType()) ? sflmsgFieldType : null;
    }

    /**
     * <b>setSFLMSGFieldTypeGen</b> method just sets the <em>sfl/msg field
     * type</em> of the receiver.
     *
     * @param newSFLMSGFieldType
     */
    public void setSFLMSGFieldTypeGen(SFLMSGFieldType newSFLMSGFieldType)
    {
        SFLMSGFieldType oldSFLMSGFieldType = sflmsgFieldType;
        // A null argument is stored as the default literal while the flag still becomes true, so
        // the field counts as set after this call.
        sflmsgFieldType = (newSFLMSGFieldType == null) ? SFLMSG_FIELD_TYPE_EDEFAULT : newSFLMSGFieldType;
        boolean oldSFLMSGFieldTypeESet = sflmsgFieldTypeESet;
        sflmsgFieldTypeESet = true;
        // The final flag tells listeners whether the set state changed: it is true only when the
        // attribute was unset before this call.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldSFLMSGFieldType, sflmsgFieldType,
                    !oldSFLMSGFieldTypeESet));
    }

    /*
     * Adds, changes or deletes the SFLMSGKEY/SFLPGMQ keyword as the field type changes.
     */
    public void setSFLMSGFieldType(SFLMSGFieldType newSFLMSGFieldType)
    {
        // The old type is read through the getter before the new value is stored, so an unset
        // field passes null and no keyword is removed. Example: going from SFLMSGKEY to SFLPGMQ
        // removes the SFLMSGKEY keyword and creates SFLPGMQ if it is absent.
        updateSFLKeywords(getSFLMSGFieldType(), newSFLMSGFieldType);
        setSFLMSGFieldTypeGen(newSFLMSGFieldType);
    }

    /**
     * <b>unsetSFLMSGFieldType</b> method to unset the <em>SFL/MSG Field Type</em>
     * attribute of the receiver.
     */
    public void unsetSFLMSGFieldType()
    {
        // Only the attribute and its flag are reset here; keyword changes happen in
        // setSFLMSGFieldType.
        SFLMSGFieldType oldSFLMSGFieldType = sflmsgFieldType;
        boolean oldSFLMSGFieldTypeESet = sflmsgFieldTypeESet;
        sflmsgFieldType = SFLMSG_FIELD_TYPE_EDEFAULT;
        sflmsgFieldTypeESet = false;
        // The final flag reports whether the attribute had been set, so listeners can tell an
        // actual unset from an unset on an already unset field.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 19, oldSFLMSGFieldType, SFLMSG_FIELD_TYPE_EDEFAULT,
                    oldSFLMSGFieldTypeESet));
    }

    /**
     * <b>isSetSFLMSGFieldType</b> method to determine if the SFLMSG Field Type attribute has
     * been set.
     *
     * @return
     */
    public boolean isSetSFLMSGFieldType()
    {
        return sflmsgFieldTypeESet;
    }

    public CheckAttributes getCheckAttributes()
    {
        // A new wrapper around this field is built on each call, so two calls return distinct
        // objects that share the same underlying field.
        return new CheckAttributesImpl(this);
    }

    public DisplayAttributes getDisplayAttributes()
    {
        return new DisplayAttributesImpl(this);
    }

    public boolean isSFLMSGField()
    {
        // A field is a subfile message field exactly when the subfile-message type flag is set,
        // whatever the stored literal is.
        return isSetSFLMSGFieldType();
    }

    public boolean isPositionsAllowed()
    {
        // Subfile message fields never take row/column positions, whatever the superclass would
        // allow.
        if (isSFLMSGField()) return false;
        return super.isPositionsAllowed();
    }

    protected char getDefaultDataTypeChar(FieldType newType)
    {
        char newTypeShiftChar = super.getDefaultDataTypeChar(newType);
        // Example: a numeric field whose default character is 'S' and which has both decimal
        // positions and editing resolves to 'Y' instead.
        if (newTypeShiftChar == 'S')
        {
            // S is the default, but a number with editing should be Y
            if (isDecimalPositionSpecified() && isEditingSpecified()) newTypeShiftChar = 'Y';
        }
        return newTypeShiftChar;
    }

    protected void synchDTSCharFeatures(char newDataTypeShiftChar, boolean updateFieldType, boolean updateKeyboardShift, boolean updateDecimalPosition)
    {
        // The superclass features are synchronised first, then the keyboard shift, which this
        // class adds, is brought in line.
        super.synchDTSCharFeatures(newDataTypeShiftChar, updateFieldType, updateKeyboardShift, updateDecimalPosition);

        setKShiftGenThroughDTSChar(newDataTypeShiftChar, updateKeyboardShift);
    }

    /**
     * <b>setKShiftGenThroughDTSChar</b> method sets the keyboard shift that
     * matches the given data type/shift character.
     *
     * @param newDataTypeShiftChar
     * @param updateKeyboardShift
     */
    protected void setKShiftGenThroughDTSChar(char newDataTypeShiftChar, boolean updateKeyboardShift)
    {
        if (updateKeyboardShift)
        {
            // The character is upper-cased so lowercase and uppercase codes map to the same shift,
            // and the lookup also receives this field.
            KeyboardShift newShift = KeyboardShift.getKeyboardShift(Character.toUpperCase(newDataTypeShiftChar), this);
            // The Gen setter only stores and notifies, so the data type/shift character is not
            // derived again from the shift. The identity check avoids a notification when the
            // shift is unchanged.
            if (newShift != getKeyboardShift()) setKeyboardShiftGen(newShift);
        }
    }

    protected FieldType getFieldTypeForDataTypeShiftChar(char keyboardShift)
    {
        // This starting value is replaced in both branches below.
        FieldType ft = FieldType.FT_ALPHA_LITERAL;

        // Only X, W, M and Y are mapped here; every other character goes to the superclass
        // mapping, so the switch below never sees anything else.
        if ("XWMY".indexOf(keyboardShift) == -1)
        {
            ft = super.getFieldTypeForDataTypeShiftChar(keyboardShift);
        }
        else
        {
            // 0 is alphanumeric, 1 is numeric
            int resultantType = 0;
            switch (keyboardShift)
            {
                case 'X':
                case 'W':
                case 'M':
                    resultantType = 0;
                break;
                case 'Y':
                    resultantType = 1;
                break;
            }

            // Example: 'Y' gives FieldType.get(1), and 'X', 'W' or 'M' gives FieldType.get(0).
            ft = FieldType.get(resultantType);
        }

        return ft;
    }

    /**
     * <b>updateSFLKeywords</b> method to handle SFLMSG keyword adds/deletes depending
     * on the field type.
     * @param oldType
     * @param newType
     */
    private void updateSFLKeywords(SFLMSGFieldType oldType, SFLMSGFieldType newType)
    {
        // A keyword container is required, because a null container would throw on the first
        // removeKeyword or createKeyword call.
        KeywordContainer kc = getKeywordContainer();
        // The keyword tied to the old type is removed first, so at most one of SFLMSGKEY and
        // SFLPGMQ is left for the new type. A null old type removes nothing.
        if (SFLMSGFieldType.SFLMSGKEY_LITERAL.equals(oldType))
        {
            kc.removeKeyword(KeywordId.SFLMSGKEY_LITERAL);
        }
        else if (SFLMSGFieldType.SFLPGMQ_LITERAL.equals(oldType))
        {
            kc.removeKeyword(KeywordId.SFLPGMQ_LITERAL);
        }

        if (SFLMSGFieldType.SFLMSGKEY_LITERAL.equals(newType))
        {
            // If the keyword is already present it is kept as is, so any parameters it has survive
            // the type change.
            if (!kc.isKeywordSpecified(KeywordId.SFLMSGKEY_LITERAL))
            {
                kc.createKeyword(KeywordId.SFLMSGKEY_LITERAL, DdsType.DSPF_LITERAL);
            }
        }
        else if (SFLMSGFieldType.SFLPGMQ_LITERAL.equals(newType))
        {
            if (!kc.isKeywordSpecified(KeywordId.SFLPGMQ_LITERAL))
            {
                kc.createKeyword(KeywordId.SFLPGMQ_LITERAL, DdsType.DSPF_LITERAL);
            }
        }
    }

    /**
     * For the single-valued references 1, 3 and 8, the object currently held is detached from its
     * opposite first, through a negative opposite ID, before the new one is stored. Case 5 is the
     * containing record.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 1:
                    if (annotationContainer != null) msgs = ((InternalEObject) annotationContainer).eInverseRemove(this, -2,
                            null, msgs);
                    return basicSetAnnotationContainer((AnnotationContainer) otherEnd, msgs);
                case 3:
                    if (keywordContainer != null) msgs = ((InternalEObject) keywordContainer).eInverseRemove(this, -4, null,
                            msgs);
                    return basicSetKeywordContainer((KeywordContainer) otherEnd, msgs);
                case 5:
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 5, msgs);
                case 8:
                    if (reference != null) msgs = ((InternalEObject) reference).eInverseRemove(this, -9, null, msgs);
                    return basicSetReference((Reference) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means otherEnd is becoming the container through a feature with no
        // opposite, so the field first leaves its current container.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Each case clears this side of a bidirectional link that the other end is breaking, without
     * calling back to that end.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 1:
                    return basicSetAnnotationContainer(null, msgs);
                case 2:
                    return basicSetCommentContainer(null, msgs);
                case 3:
                    return basicSetKeywordContainer(null, msgs);
                case 5:
                    return eBasicSetContainer(null, 5, msgs);
                case 6:
                    return basicSetDataLength(null, msgs);
                case 7:
                    return basicSetDecimalPosition(null, msgs);
                case 8:
                    return basicSetReference(null, msgs);
                case 14:
                    return basicSetCondition(null, msgs);
                case 16:
                    // The positions list is many-valued, so only otherEnd is removed from it,
                    // using the list's non-notifying inverse removal.
                    return ((InternalEList) getPositions()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        // Container feature 5 is the owning record, and in the record's own numbering the fields
        // sit at feature 6, which is the ID passed below.
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case 5:
                    return eContainer.eInverseRemove(this, 6, Record.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For a container reached through a feature with no opposite, the negative container ID is
        // converted back to the ID that container expects.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Cases 0 to 17 are features inherited from the superclasses and 18 and 19 belong to this
     * class; primitive values are boxed so callers always receive objects.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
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
                return getDataLength();
            case 7:
                return getDecimalPosition();
            case 8:
                return getReference();
            case 9:
                return getName();
            case 10:
                return getType();
            case 11:
                return getUsage();
            case 12:
                return isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                return new Character(getDataTypeShiftChar());
            case 14:
                return getCondition();
            case 15:
                return getSampleText();
            case 16:
                return getPositions();
            case 17:
                return new Integer(getDisplayLength());
            case 18:
                return getKeyboardShift();
            case 19:
                // Through the getter an unset subfile-message type is reported as null, not as its
                // default.
                return getSFLMSGFieldType();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each cast assumes newValue has the feature's type. For features 0, 12, 13 and 17 a null
     * value throws when it is unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer) newValue);
                return;
            case 2:
                setCommentContainer((CommentContainer) newValue);
                return;
            case 3:
                setKeywordContainer((KeywordContainer) newValue);
                return;
            case 4:
                setLine((DdsLine) newValue);
                return;
            case 5:
                setRecord((Record) newValue);
                return;
            case 6:
                setDataLength((Length) newValue);
                return;
            case 7:
                setDecimalPosition((Length) newValue);
                return;
            case 8:
                setReference((Reference) newValue);
                return;
            case 9:
                setName((String) newValue);
                return;
            case 10:
                setType((FieldType) newValue);
                return;
            case 11:
                setUsage((Usage) newValue);
                return;
            case 12:
                setReferenceField(((Boolean) newValue).booleanValue());
                return;
            case 13:
                setDataTypeShiftChar(((Character) newValue).charValue());
                return;
            case 14:
                setCondition((Condition) newValue);
                return;
            case 15:
                // Many-valued features are replaced wholesale: the list is cleared and then
                // refilled from the given collection.
                getSampleText().clear();
                getSampleText().addAll((Collection) newValue);
                return;
            case 16:
                getPositions().clear();
                getPositions().addAll((Collection) newValue);
                return;
            case 17:
                setDisplayLength(((Integer) newValue).intValue());
                return;
            case 18:
                // This goes through setKeyboardShift, so the data type/shift character is
                // resynchronised, and a null value leaves the field unchanged.
                setKeyboardShift((KeyboardShift) newValue);
                return;
            case 19:
                // This goes through setSFLMSGFieldType rather than the Gen setter, so the
                // SFLMSGKEY/SFLPGMQ keywords follow the new type.
                setSFLMSGFieldType((SFLMSGFieldType) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each feature returns to the value that eIsSet treats as not set. Examples are a blank data
     * type/shift character, a display length of zero and empty lists.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(false);
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer) null);
                return;
            case 2:
                setCommentContainer((CommentContainer) null);
                return;
            case 3:
                setKeywordContainer((KeywordContainer) null);
                return;
            case 4:
                setLine((DdsLine) null);
                return;
            case 5:
                setRecord((Record) null);
                return;
            case 6:
                setDataLength((Length) null);
                return;
            case 7:
                setDecimalPosition((Length) null);
                return;
            case 8:
                setReference((Reference) null);
                return;
            case 9:
                setName(NAME_EDEFAULT);
                return;
            case 10:
                setType(TYPE_EDEFAULT);
                return;
            case 11:
                setUsage(USAGE_EDEFAULT);
                return;
            case 12:
                setReferenceField(false);
                return;
            case 13:
                setDataTypeShiftChar(' ');
                return;
            case 14:
                setCondition((Condition) null);
                return;
            case 15:
                getSampleText().clear();
                return;
            case 16:
                getPositions().clear();
                return;
            case 17:
                setDisplayLength(0);
                return;
            case 18:
                // Resetting through setKeyboardShift also changes the data type/shift character to
                // the one derived from the default shift.
                setKeyboardShift(KEYBOARD_SHIFT_EDEFAULT);
                return;
            case 19:
                // Unlike the other features, the subfile-message type has a real unset state, so
                // its flag is cleared rather than a default being assigned.
                unsetSFLMSGFieldType();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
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
                // The record is the EMF container, so it is read through getRecord rather than
                // from a field.
                return getRecord() != null;
            case 6:
                return dataLength != null;
            case 7:
                return decimalPosition != null;
            case 8:
                return reference != null;
            case 9:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 10:
                return type != TYPE_EDEFAULT;
            case 11:
                return usage != USAGE_EDEFAULT;
            case 12:
                return referenceField;
            case 13:
                // A blank character is the unset state, matching the blank that eUnset assigns.
                return dataTypeShiftChar != ' ';
            case 14:
                return condition != null;
            case 15:
                return sampleText != null && !sampleText.isEmpty();
            case 16:
                return positions != null && !positions.isEmpty();
            case 17:
                return getDisplayLength() != 0;
            case 18:
                // Identity against the default means a shift explicitly set to
                // ALPHANUMERIC_LITERAL is reported as not set.
                return keyboardShift != KEYBOARD_SHIFT_EDEFAULT;
            case 19:
                return isSetSFLMSGFieldType();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <b>toString</b> method for the <em>DspfField</em>.
     *
     * @return String
     */
    public String toString()
    {
        // A proxy has no loaded attributes, so only the superclass description is returned.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (keyboardShift: ");
        result.append(keyboardShift);
        result.append(", SFLMSGFieldType: ");
        // The flag is checked directly because the stored literal holds the default even when the
        // attribute is unset.
        if (sflmsgFieldTypeESet) result.append(sflmsgFieldType);
        else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

    public void setDataLength(int i)
    {
        // The int is wrapped in a Length created by the DOM factory and then stored through the
        // Length-based setter.
        Length lengthObj = DomPackage.eINSTANCE.getDomFactory().createLength(i);
        setDataLength(lengthObj);
    }

    public Usage getResolvedDftUsage()
    {
        // The default usage is hidden for subfile message fields and output for all others.
        if (isSFLMSGField()) return Usage.HIDDEN_LITERAL;
        else return Usage.OUTPUT_LITERAL;
    }

    protected void generateFieldAttributes(ISourceGenerationTarget generationTarget)
    {
        // Subfile message fields emit no field attributes at all.
        if (isSFLMSGField()) return;

        super.generateFieldAttributes(generationTarget);
    }

    /**
     * The casts assume this field's position manager is a DspfPositionManager and the model's file
     * level is a DspfFileLevel, and either would throw otherwise.
     */
    protected void generateChildren(ISourceGenerationTarget generationTarget)
    {
        ((DspfPositionManager) getPositionManager()).generateSecondaryPositionLine(generationTarget, (DspfFileLevel) getModel().getFileLevel());
    }

    /**
     * Resolution table: blank on a subfile message field stays blank. Blank with decimals and
     * editing gives 'Y', blank with decimals only gives 'S', and blank without decimals gives 'A'.
     * 'S' with editing gives 'Y', and any other character is returned unchanged.
     */
    public char getResolvedDataTypeShiftChar()
    {
        if (getDataTypeShiftChar() == ' ')
        {
            if (isSFLMSGField()) return ' ';

            if (isDecimalPositionSpecified())
            {
                if (isEditingSpecified()) return 'Y';
                return 'S';
            }
            else return 'A';
        }
        else if (getDataTypeShiftChar() == 'S')
        {
            if (isEditingSpecified()) return 'Y';
            else return 'S';
        }
        else return getDataTypeShiftChar();
    }

    public int getRow(Device device)
    {
        // Each of these three accessors returns 0 when the field has no position for the given
        // device.
        FieldPosition pos = getFieldPosition(device);
        if (pos != null)
        {
            return pos.getRow();
        }
        return 0;
    }

    public int getRowWithSlno(Device device)
    {
        FieldPosition pos = getFieldPosition(device);
        if (pos != null)
        {
            // The cast assumes the position for this device is a DspfFieldPosition, which carries
            // the row adjusted for SLNO.
            return ((DspfFieldPosition) pos).getRowWithSlno();
        }
        return 0;
    }

    public int getCol(Device device)
    {
        FieldPosition pos = getFieldPosition(device);
        if (pos != null)
        {
            return pos.getCol();
        }
        return 0;
    }

    /**
     * <b>getDataLength</b> method returns the data length; subfile message
     * fields get a virtual length derived from their keyword.
     *
     * @return Virtual length Length
     */
    public Length getDataLength()
    {
        // A new Length is created on each call for subfile message fields and is not stored.
        // Example: SFLPGMQ(12) gives 12, while a non-numeric parameter, a parameter count other
        // than one, or a missing keyword gives 10.
        if (getSFLMSGFieldType() == SFLMSGFieldType.SFLPGMQ_LITERAL)
        {
            KeywordContainer kc = getKeywordContainer();
            Keyword kwd = kc.findKeyword(KeywordId.SFLPGMQ_LITERAL);
            if (kwd != null)
            {
                // The first parameter is assumed to be a ParmLeaf, because any other parameter
                // type would throw on the cast.
                if (kwd.getParms().size() == 1)
                {
                    try
                    {
                        int num = Integer.parseInt(((ParmLeaf) kwd.getParmAt(0)).getValue());
                        return DomPackage.eINSTANCE.getDomFactory().createLength(num);
                    }
                    catch (NumberFormatException e)
                    {
                        return DomPackage.eINSTANCE.getDomFactory().createLength(10);
                    }
                }
                else
                {
                    return DomPackage.eINSTANCE.getDomFactory().createLength(10);
                }
            }
            else
            {
                return DomPackage.eINSTANCE.getDomFactory().createLength(10);
            }
        }
        else if (getSFLMSGFieldType() == SFLMSGFieldType.SFLMSGKEY_LITERAL)
        {
            // SFLMSGKEY fields always report a length of 4, and fields that are not subfile
            // message fields use the stored length.
            return DomPackage.eINSTANCE.getDomFactory().createLength(4);
        }
        else return super.getDataLength();
    }

}
