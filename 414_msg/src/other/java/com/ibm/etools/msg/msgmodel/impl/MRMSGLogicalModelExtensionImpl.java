package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRBaseLogicalModelextensionImpl;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>MRMSG Logical Model Extension</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getInterpretValueAs
 * <em>Interpret Value As</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMSGLogicalModelExtensionImpl#getMessageAlias
 * <em>Message Alias</em>}</li>
 * </ul>
 * 
 */
public class MRMSGLogicalModelExtensionImpl extends
		MRBaseLogicalModelextensionImpl implements MRMSGLogicalModelExtension {
	/**
	 * The default value of the '{@link #getInterpretValueAs()
	 * <em>Interpret Value As</em>}' attribute.
	 * @see #getInterpretValueAs()
	 */
	protected static final MRInterpretValueAsKind INTERPRET_VALUE_AS_EDEFAULT = MRInterpretValueAsKind.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getInterpretValueAs()
	 * <em>Interpret Value As</em>}' attribute.
	 * @see #getInterpretValueAs()
	 */
	protected MRInterpretValueAsKind interpretValueAs = INTERPRET_VALUE_AS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
	 * @see #getMessageAlias()
	 */
	protected static final String MESSAGE_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageAlias() <em>Message Alias</em>}' attribute.
	 * @see #getMessageAlias()
	 */
	protected String messageAlias = MESSAGE_ALIAS_EDEFAULT;

	/**
	 * Protected so that creation goes through the package's factory.
	 */
	protected MRMSGLogicalModelExtensionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs here start at 0: only interpretValueAs (0) and messageAlias (1) are handled
		// locally, and everything else is dynamic.
		return MSGModelPackage.eINSTANCE.getMRMSGLogicalModelExtension();
	}

	@Override
	public MRInterpretValueAsKind getInterpretValueAs() {
		return interpretValueAs;
	}

	@Override
	public void setInterpretValueAs(MRInterpretValueAsKind newInterpretValueAs) {
		MRInterpretValueAsKind oldInterpretValueAs = interpretValueAs;
		// Null is stored as NONE_LITERAL, so the field is never null and eIsSet can compare by
		// identity.
		interpretValueAs = newInterpretValueAs == null ? INTERPRET_VALUE_AS_EDEFAULT
				: newInterpretValueAs;
		if (eNotificationRequired())
			// 0 is the interpretValueAs feature ID
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldInterpretValueAs, interpretValueAs));
	}

	public String getMessageAlias() {
		return messageAlias;
	}

	/**
	 * Unlike the enum setter, null is stored as given, and null is also the default.
	 */
	public void setMessageAlias(String newMessageAlias) {
		String oldMessageAlias = messageAlias;
		messageAlias = newMessageAlias;
		if (eNotificationRequired())
			// 1 is the messageAlias feature ID
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldMessageAlias, messageAlias));
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getInterpretValueAs();
		case 1:
			return getMessageAlias();
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setInterpretValueAs((MRInterpretValueAsKind) newValue);
			return;
		case 1:
			setMessageAlias((String) newValue);
			return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setInterpretValueAs(INTERPRET_VALUE_AS_EDEFAULT);
			return;
		case 1:
			setMessageAlias(MESSAGE_ALIAS_EDEFAULT);
			return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// Identity comparison works because enum literals are singletons and a null argument
			// is already replaced by the default.
			return interpretValueAs != INTERPRET_VALUE_AS_EDEFAULT;
		case 1:
			// An alias explicitly set to null reads as unset.
			return MESSAGE_ALIAS_EDEFAULT == null ? messageAlias != null
					: !MESSAGE_ALIAS_EDEFAULT.equals(messageAlias);
		}
		return eDynamicIsSet(feature);
	}

	@Override
	public String toString() {
		// A proxy shows only its base description, without attribute values.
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
