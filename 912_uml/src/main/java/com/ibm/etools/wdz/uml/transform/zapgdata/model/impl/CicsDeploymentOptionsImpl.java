/*
 * Holds nine string settings for a CICS deployment as an EMF object: target system, transaction
 * name, user, group, pipeline, URI prefix, bind options, bind package and DSN system. Each field
 * starts at its default constant, and the typed accessors read and write the fields directly. For
 * reflective callers, eGet, eSet, eUnset and eIsSet map feature IDs 0 to 8 onto those accessors.
 * Every setter captures the old value, stores the new one and sends a SET notification with the
 * matching feature ID when listeners are attached.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CicsDeploymentOptionsImpl extends EObjectImpl implements CicsDeploymentOptions {
	/**
	 * Every default here is a non-null string; some are empty and some carry preset text. eUnset
	 * writes these constants back, and eIsSet compares each field against its constant.
	 */
	protected static final String TARGET_SYSTEM_EDEFAULT = "";
	protected String targetSystem = TARGET_SYSTEM_EDEFAULT;
	protected static final String TRANSACTION_NAME_EDEFAULT = "CPIH";
	protected String transactionName = TRANSACTION_NAME_EDEFAULT;
	protected static final String USER_EDEFAULT = "";
	protected String user = USER_EDEFAULT;
	protected static final String GROUP_EDEFAULT = "";
	protected String group = GROUP_EDEFAULT;
	protected static final String PIPELINE_EDEFAULT = "";
	protected String pipeline = PIPELINE_EDEFAULT;
	/**
	 * The URI prefix default is a fixed string, not built from the target system or any other
	 * field.
	 */
	protected static final String URI_PREFIX_EDEFAULT = "http://server:port/zosdb2/";
	protected String uriPrefix = URI_PREFIX_EDEFAULT;
	protected static final String BIND_OPTIONS_EDEFAULT = "DB2BIND";
	protected String bindOptions = BIND_OPTIONS_EDEFAULT;
	protected static final String BIND_PACKAGE_EDEFAULT = "DB2PKG";
	protected String bindPackage = BIND_PACKAGE_EDEFAULT;
	protected static final String DSN_SYSTEM_EDEFAULT = "";
	protected String dsnSystem = DSN_SYSTEM_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected CicsDeploymentOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CICS_DEPLOYMENT_OPTIONS;
	}

	public String getTargetSystem() {
		return targetSystem;
	}

	public void setTargetSystem(String newTargetSystem) {
		String oldTargetSystem = targetSystem;
		// Unlike the bidi settings, a null argument is stored as given; eIsSet then reports the
		// feature as set, because the non-null default never equals null.
		targetSystem = newTargetSystem;
		// The notification is sent only when eNotificationRequired reports attached adapters, with
		// ID 0 matching the eGet case for this feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetSystem, targetSystem));
	}

	public String getTransactionName() {
		return transactionName;
	}

	public void setTransactionName(String newTransactionName) {
		String oldTransactionName = transactionName;
		// Storing text equal to the default leaves eIsSet(1) false, yet a SET notification is
		// still sent because no equality check is made here.
		transactionName = newTransactionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTransactionName, transactionName));
	}

	public String getUser() {
		return user;
	}

	public void setUser(String newUser) {
		String oldUser = user;
		// Feature ID 2 in the notification matches the reflective switch cases.
		user = newUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUser, user));
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String newGroup) {
		String oldGroup = group;
		group = newGroup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGroup, group));
	}

	public String getPipeline() {
		return pipeline;
	}

	public void setPipeline(String newPipeline) {
		String oldPipeline = pipeline;
		pipeline = newPipeline;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPipeline, pipeline));
	}

	public String getUriPrefix() {
		return uriPrefix;
	}

	public void setUriPrefix(String newUriPrefix) {
		String oldUriPrefix = uriPrefix;
		// Feature ID 5; the stored prefix is not checked or normalised, so any string, including
		// null, is kept as given.
		uriPrefix = newUriPrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUriPrefix, uriPrefix));
	}

	public String getBindOptions() {
		return bindOptions;
	}

	public void setBindOptions(String newBindOptions) {
		String oldBindOptions = bindOptions;
		bindOptions = newBindOptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBindOptions, bindOptions));
	}

	public String getBindPackage() {
		return bindPackage;
	}

	public void setBindPackage(String newBindPackage) {
		String oldBindPackage = bindPackage;
		bindPackage = newBindPackage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBindPackage, bindPackage));
	}

	public String getDsnSystem() {
		return dsnSystem;
	}

	public void setDsnSystem(String newDsnSystem) {
		String oldDsnSystem = dsnSystem;
		// Feature ID 8, the last one handled by the switches below.
		dsnSystem = newDsnSystem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDsnSystem, dsnSystem));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Cases 0 to 8 follow field declaration order and the setters' notification IDs; unknown
		// IDs fall through to the inherited lookup.
		switch (featureID) {
			case 0:
				return getTargetSystem();
			case 1:
				return getTransactionName();
			case 2:
				return getUser();
			case 3:
				return getGroup();
			case 4:
				return getPipeline();
			case 5:
				return getUriPrefix();
			case 6:
				return getBindOptions();
			case 7:
				return getBindPackage();
			case 8:
				return getDsnSystem();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Every feature is a String, so each value is cast to String: a non-String value makes the
		// cast throw ClassCastException, while null passes through to the setter unchanged.
		switch (featureID) {
			case 0:
				setTargetSystem((String)newValue);
				return;
			case 1:
				setTransactionName((String)newValue);
				return;
			case 2:
				setUser((String)newValue);
				return;
			case 3:
				setGroup((String)newValue);
				return;
			case 4:
				setPipeline((String)newValue);
				return;
			case 5:
				setUriPrefix((String)newValue);
				return;
			case 6:
				setBindOptions((String)newValue);
				return;
			case 7:
				setBindPackage((String)newValue);
				return;
			case 8:
				setDsnSystem((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets by calling the setter with the default constant, so a SET notification is sent
		// with the previous value as its old value.
		switch (featureID) {
			case 0:
				setTargetSystem(TARGET_SYSTEM_EDEFAULT);
				return;
			case 1:
				setTransactionName(TRANSACTION_NAME_EDEFAULT);
				return;
			case 2:
				setUser(USER_EDEFAULT);
				return;
			case 3:
				setGroup(GROUP_EDEFAULT);
				return;
			case 4:
				setPipeline(PIPELINE_EDEFAULT);
				return;
			case 5:
				setUriPrefix(URI_PREFIX_EDEFAULT);
				return;
			case 6:
				setBindOptions(BIND_OPTIONS_EDEFAULT);
				return;
			case 7:
				setBindPackage(BIND_PACKAGE_EDEFAULT);
				return;
			case 8:
				setDsnSystem(DSN_SYSTEM_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Each case uses the null-safe pattern, where a null default would mean set equals
		// non-null; because every default here is non-null, the equals branch always runs. For
		// example, after setTransactionName(null), equals(null) is false, so eIsSet(1) is true,
		// and after eUnset(1) it is false again.
		switch (featureID) {
			case 0:
				return TARGET_SYSTEM_EDEFAULT == null ? targetSystem != null : !TARGET_SYSTEM_EDEFAULT.equals(targetSystem);
			case 1:
				return TRANSACTION_NAME_EDEFAULT == null ? transactionName != null : !TRANSACTION_NAME_EDEFAULT.equals(transactionName);
			case 2:
				return USER_EDEFAULT == null ? user != null : !USER_EDEFAULT.equals(user);
			case 3:
				return GROUP_EDEFAULT == null ? group != null : !GROUP_EDEFAULT.equals(group);
			case 4:
				return PIPELINE_EDEFAULT == null ? pipeline != null : !PIPELINE_EDEFAULT.equals(pipeline);
			case 5:
				return URI_PREFIX_EDEFAULT == null ? uriPrefix != null : !URI_PREFIX_EDEFAULT.equals(uriPrefix);
			case 6:
				return BIND_OPTIONS_EDEFAULT == null ? bindOptions != null : !BIND_OPTIONS_EDEFAULT.equals(bindOptions);
			case 7:
				return BIND_PACKAGE_EDEFAULT == null ? bindPackage != null : !BIND_PACKAGE_EDEFAULT.equals(bindPackage);
			case 8:
				return DSN_SYSTEM_EDEFAULT == null ? dsnSystem != null : !DSN_SYSTEM_EDEFAULT.equals(dsnSystem);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited representation, without its field values.
		if (eIsProxy()) return super.toString();

		// Fields are appended in feature-ID order after the inherited text, and a null field
		// prints as the word null because StringBuffer.append renders a null String that way.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetSystem: ");
		result.append(targetSystem);
		result.append(", transactionName: ");
		result.append(transactionName);
		result.append(", user: ");
		result.append(user);
		result.append(", group: ");
		result.append(group);
		result.append(", pipeline: ");
		result.append(pipeline);
		result.append(", uriPrefix: ");
		result.append(uriPrefix);
		result.append(", bindOptions: ");
		result.append(bindOptions);
		result.append(", bindPackage: ");
		result.append(bindPackage);
		result.append(", dsnSystem: ");
		result.append(dsnSystem);
		result.append(')');
		return result.toString();
	}
}
