/*
 * Extends the base logical model extension with two attributes: interpretValueAs, an enum value
 * defaulting to NONE_LITERAL, and messageAlias, a string defaulting to null. Both can be reached
 * through typed accessors and through the reflective eGet, eSet, eUnset and eIsSet under feature
 * IDs 0 and 1; other IDs fall through to the superclass. Neither attribute has a set flag, so it
 * counts as set only while it differs from its default, and unsetting writes the default back
 * through the setter. Each setter sends an EMF SET notification only when listeners need it.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRBaseLogicalModelextensionImpl;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MRMSG Logical Model Extension</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getInterpretValueAs <em>Interpret
 *       Value As</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getMessageAlias <em>Message
 *       Alias</em>}</li>
 * </ul>
 * </p>
 */
public class MRMSGLogicalModelExtensionImpl extends MRBaseLogicalModelextensionImpl implements
        MRMSGLogicalModelExtension {
    /**
     * The default value of the '{@link #getInterpretValueAs() <em>Interpret Value As</em>}' attribute.
     * 
     * @see #getInterpretValueAs()
     */
    protected static final MRInterpretValueAsKind INTERPRET_VALUE_AS_EDEFAULT = MRInterpretValueAsKind.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getInterpretValueAs() <em>Interpret Value As</em>}' attribute.
     * 
     * @see #getInterpretValueAs()
     */
    protected MRInterpretValueAsKind interpretValueAs = INTERPRET_VALUE_AS_EDEFAULT;

    /**
     * The default value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
     * 
     * @see #getMessageAlias()
     */
    protected static final String MESSAGE_ALIAS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
     * 
     * @see #getMessageAlias()
     */
    protected String messageAlias = MESSAGE_ALIAS_EDEFAULT;

    /**
     * Protected, so only subclasses and same-package code construct instances; both attributes
     * start at their defaults.
     */
    protected MRMSGLogicalModelExtensionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MSGModelPackage.Literals.MRMSG_LOGICAL_MODEL_EXTENSION;
    }

    public MRInterpretValueAsKind getInterpretValueAs() {
        return interpretValueAs;
    }

    public void setInterpretValueAs(MRInterpretValueAsKind newInterpretValueAs) {
        MRInterpretValueAsKind oldInterpretValueAs = interpretValueAs;
        // Null is replaced with NONE_LITERAL, so interpretValueAs is never null and
        // setInterpretValueAs(null) has the same effect as eUnset(0).
        interpretValueAs = newInterpretValueAs == null ? INTERPRET_VALUE_AS_EDEFAULT : newInterpretValueAs;
        // The old value is captured first so the notification reports the transition; nothing is
        // allocated when no listener needs it.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldInterpretValueAs,
                    interpretValueAs));
    }

    public String getMessageAlias() {
        return messageAlias;
    }

    public void setMessageAlias(String newMessageAlias) {
        String oldMessageAlias = messageAlias;
        // Stored as given, null included; null equals the default, so eIsSet(1) then returns
        // false.
        messageAlias = newMessageAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldMessageAlias, messageAlias));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Only IDs 0 and 1 are handled here; resolve and coreType are just passed on for other
        // IDs.
        switch (featureID) {
        case 0:
            return getInterpretValueAs();
        case 1:
            return getMessageAlias();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // The casts throw ClassCastException for a value of the wrong type, before any field
        // changes.
        switch (featureID) {
        case 0:
            setInterpretValueAs((MRInterpretValueAsKind) newValue);
            return;
        case 1:
            setMessageAlias((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // With no set flag to clear, unsetting writes the defaults through the setters, so
        // listeners see a SET notification, not an UNSET one.
        switch (featureID) {
        case 0:
            setInterpretValueAs(INTERPRET_VALUE_AS_EDEFAULT);
            return;
        case 1:
            setMessageAlias(MESSAGE_ALIAS_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // Reference comparison against NONE_LITERAL: after setInterpretValueAs(null) the field
            // holds that literal, so this returns false.
            return interpretValueAs != INTERPRET_VALUE_AS_EDEFAULT;
        case 1:
            // With a null default this reduces to messageAlias != null.
            return MESSAGE_ALIAS_EDEFAULT == null ? messageAlias != null : !MESSAGE_ALIAS_EDEFAULT.equals(messageAlias);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy prints only the inherited description.
        if (eIsProxy())
            return super.toString();

        // Appends both attribute values after the inherited text; a null messageAlias prints as
        // "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (interpretValueAs: ");
        result.append(interpretValueAs);
        result.append(", messageAlias: ");
        result.append(messageAlias);
        result.append(')');
        return result.toString();
    }

} //MRMSGLogicalModelExtensionImpl
