/*
 * EMF model object for a mapping with two string attributes, contextPath and url, both defaulting
 * to null. Each setter notifies listeners of the change. The reflective eGet, eSet, eUnset and
 * eIsSet switch on the feature id to reach the matching accessor and leave other ids to the
 * superclass.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Mapping;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object Mapping.
 */
public class MappingImpl extends EObjectImpl implements Mapping {
	protected MappingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links instances to the Mapping class in the model package.
		return ModelPackage.Literals.MAPPING;
	}

	protected static final String CONTEXT_PATH_EDEFAULT = null;

	protected String contextPath = CONTEXT_PATH_EDEFAULT;

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String newContextPath) {
		String oldContextPath = contextPath;
		contextPath = newContextPath;
		// The notification, with the old and new context path, is built only if an adapter needs
		// it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MAPPING__CONTEXT_PATH, oldContextPath, contextPath));
	}

	protected static final String URL_EDEFAULT = null;

	protected String url = URL_EDEFAULT;

	public String getUrl() {
		return url;
	}

	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		// Same pattern as the context path, under the url feature id.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MAPPING__URL, oldUrl, url));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.MAPPING__CONTEXT_PATH:
				return getContextPath();
			case ModelPackage.MAPPING__URL:
				return getUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.MAPPING__CONTEXT_PATH:
				// Casts to String; any other type throws ClassCastException.
				setContextPath((String) newValue);
				return;
			case ModelPackage.MAPPING__URL:
				setUrl((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.MAPPING__CONTEXT_PATH:
				// Unset goes through the setters, so listeners see the reset to null.
				setContextPath(CONTEXT_PATH_EDEFAULT);
				return;
			case ModelPackage.MAPPING__URL:
				setUrl(URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.MAPPING__CONTEXT_PATH:
				// With null defaults each case is a plain non-null test, and an empty string
				// counts as set.
				return CONTEXT_PATH_EDEFAULT == null ? contextPath != null : !CONTEXT_PATH_EDEFAULT.equals(contextPath);
			case ModelPackage.MAPPING__URL:
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Prints both attributes: a mapping with contextPath "/p" and url null ends with
		// (contextPath: /p, url: null).
		result.append(" (contextPath: ");
		result.append(contextPath);
		result.append(", url: ");
		result.append(url);
		result.append(')');
		return result.toString();
	}
}
