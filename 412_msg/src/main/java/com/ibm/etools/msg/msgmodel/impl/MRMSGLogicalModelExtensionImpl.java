package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRBaseLogicalModelextensionImpl;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>LM Ext</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getInterpretValueAs <em>Interpret Value As</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getMessageAlias <em>Message Alias</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRMSGLogicalModelExtensionImpl extends MRBaseLogicalModelextensionImpl implements
        MRMSGLogicalModelExtension {
    /**
     * The default value of the '{@link #getInterpretValueAs() <em>Interpret Value As</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterpretValueAs()
     * @generated
     * @ordered
     */
    protected static final MRInterpretValueAsKind INTERPRET_VALUE_AS_EDEFAULT = MRInterpretValueAsKind.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getInterpretValueAs() <em>Interpret Value As</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterpretValueAs()
     * @generated
     * @ordered
     */
    protected MRInterpretValueAsKind interpretValueAs = INTERPRET_VALUE_AS_EDEFAULT;

    /**
     * The default value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMessageAlias()
     * @generated
     * @ordered
     */
    protected static final String MESSAGE_ALIAS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMessageAlias()
     * @generated
     * @ordered
     */
    protected String messageAlias = MESSAGE_ALIAS_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected MRMSGLogicalModelExtensionImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return MSGModelPackage.Literals.MRMSG_LOGICAL_MODEL_EXTENSION;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public MRInterpretValueAsKind getInterpretValueAs() {
        return interpretValueAs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setInterpretValueAs(MRInterpretValueAsKind newInterpretValueAs) {
        MRInterpretValueAsKind oldInterpretValueAs = interpretValueAs;
        interpretValueAs = newInterpretValueAs == null ? INTERPRET_VALUE_AS_EDEFAULT : newInterpretValueAs;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInterpretValueAs,
                    interpretValueAs));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getMessageAlias() {
        return messageAlias;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMessageAlias(String newMessageAlias) {
        String oldMessageAlias = messageAlias;
        messageAlias = newMessageAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMessageAlias,
                    messageAlias));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getInterpretValueAs();
            case 1:
                return getMessageAlias();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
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

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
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

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return interpretValueAs != INTERPRET_VALUE_AS_EDEFAULT;
            case 1:
                return MESSAGE_ALIAS_EDEFAULT == null ? messageAlias != null : !MESSAGE_ALIAS_EDEFAULT.equals(messageAlias);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (interpretValueAs: ");
        result.append(interpretValueAs);
        result.append(", messageAlias: ");
        result.append(messageAlias);
        result.append(')');
        return result.toString();
    }

} // MRMSGLogicalModelExtensionImpl
