package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Rule Message Level Base</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRRuleMessageLevelBaseImpl#getSourceElementPath <em>
 * Source Element Path</em>}</li>
 * </ul>
 */
public abstract class MRRuleMessageLevelBaseImpl extends MRRuleBaseImpl implements MRRuleMessageLevelBase {

	/** The default value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * @see #getSourceElementPath() */
	protected static final String SOURCE_ELEMENT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * @see #getSourceElementPath() */
	protected String sourceElementPath = SOURCE_ELEMENT_PATH_EDEFAULT;

	/**
	 * The class is abstract; the constructor is reachable only from subclasses and the EMF
	 * factory.
	 */
	protected MRRuleMessageLevelBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_RULE_MESSAGE_LEVEL_BASE;
	}

	@Override
	public String getSourceElementPath() {
		return sourceElementPath;
	}

	@Override
	public void setSourceElementPath(String newSourceElementPath) {
		String oldSourceElementPath = sourceElementPath;
		sourceElementPath = newSourceElementPath;
		// The SET notification carries no "was set" flag, because eIsSet decides the state by
		// comparing with the null default.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
				oldSourceElementPath, sourceElementPath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return getSourceElementPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setSourceElementPath((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			// Unsetting means setting back to the null default, which sends an ordinary SET
			// notification.
			setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// Because the default is null, this reduces to sourceElementPath != null.
			return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT
				.equals(sourceElementPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only its base form, since its attribute values are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceElementPath: ");
		result.append(sourceElementPath);
		result.append(')');
		return result.toString();
	}

} //MRRuleMessageLevelBaseImpl
