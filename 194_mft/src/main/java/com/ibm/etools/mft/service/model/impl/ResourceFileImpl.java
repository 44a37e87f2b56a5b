/*
 * Holds a resource file of the service model as three string attributes: content type, contents
 * and name. Each setter stores the new string and, when adapters are attached, sends a SET
 * notification with the old and new values. The reflective eGet, eSet, eUnset and eIsSet methods
 * map feature IDs onto these accessors, so generic and typed access share one state.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ResourceFile'.
 */
public class ResourceFileImpl extends EObjectImpl implements ResourceFile {
	/**
	 * All three defaults are null, so eUnset simply stores null and eIsSet reduces to a null
	 * check.
	 */
	protected static final String CONTENT_TYPE_EDEFAULT = null;
	protected String contentType = CONTENT_TYPE_EDEFAULT;
	protected static final String CONTENTS_EDEFAULT = null;
	protected String contents = CONTENTS_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected ResourceFileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.RESOURCE_FILE;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * There is no check against the old value, so storing the same string again still sends a
	 * notification whose old and new values are equal.
	 */
	public void setContentType(String newContentType) {
		String oldContentType = contentType;
		contentType = newContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.RESOURCE_FILE__CONTENT_TYPE, oldContentType, contentType));
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String newContents) {
		String oldContents = contents;
		contents = newContents;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.RESOURCE_FILE__CONTENTS, oldContents, contents));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.RESOURCE_FILE__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILE__CONTENT_TYPE:
				return getContentType();
			case ServicePackage.RESOURCE_FILE__CONTENTS:
				return getContents();
			case ServicePackage.RESOURCE_FILE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILE__CONTENT_TYPE:
				setContentType((String)newValue);
				return;
			case ServicePackage.RESOURCE_FILE__CONTENTS:
				setContents((String)newValue);
				return;
			case ServicePackage.RESOURCE_FILE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILE__CONTENT_TYPE:
				setContentType(CONTENT_TYPE_EDEFAULT);
				return;
			case ServicePackage.RESOURCE_FILE__CONTENTS:
				setContents(CONTENTS_EDEFAULT);
				return;
			case ServicePackage.RESOURCE_FILE__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.RESOURCE_FILE__CONTENT_TYPE:
				// Any non-null string counts as set; storing null makes the attribute unset again,
				// exactly as eUnset does.
				return CONTENT_TYPE_EDEFAULT == null ? contentType != null : !CONTENT_TYPE_EDEFAULT.equals(contentType);
			case ServicePackage.RESOURCE_FILE__CONTENTS:
				return CONTENTS_EDEFAULT == null ? contents != null : !CONTENTS_EDEFAULT.equals(contents);
			case ServicePackage.RESOURCE_FILE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Prints all three attributes, including the whole contents string; a null attribute
		// appears as the text null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (contentType: ");
		result.append(contentType);
		result.append(", contents: ");
		result.append(contents);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
