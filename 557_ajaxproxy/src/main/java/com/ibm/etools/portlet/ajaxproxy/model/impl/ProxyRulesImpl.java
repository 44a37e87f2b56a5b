/*
 * Implements the root object of the proxy rules model as an EMF object with two string attributes
 * and two containment lists, one of Mapping children and one of Policy children. The typed getters
 * and setters hold the real state. The reflective eGet, eSet, eUnset and eIsSet switch on
 * ModelPackage feature IDs and route to those same accessors, so generic EMF code and direct
 * callers read and write the same fields. Each list is created on first access, and eInverseRemove
 * lets EMF detach a child from whichever list holds it.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Mapping;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.model.Policy;
import com.ibm.etools.portlet.ajaxproxy.model.ProxyRules;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object ProxyRules.
 */
public class ProxyRulesImpl extends EObjectImpl implements ProxyRules {
	protected ProxyRulesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.PROXY_RULES;
	}

	/**
	 * A null default means "unset" is the same as "null" for this attribute; eIsSet and eUnset
	 * both rely on this constant.
	 */
	protected static final String XML_NS_XSI_EDEFAULT = null;

	protected String xmlNsXsi = XML_NS_XSI_EDEFAULT;

	public String getXmlNsXsi() {
		return xmlNsXsi;
	}

	/**
	 * The old value is kept before assignment so the SET notification carries both old and new
	 * values; the notification object is built only when eNotificationRequired reports listening
	 * adapters.
	 */
	public void setXmlNsXsi(String newXmlNsXsi) {
		String oldXmlNsXsi = xmlNsXsi;
		xmlNsXsi = newXmlNsXsi;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PROXY_RULES__XML_NS_XSI, oldXmlNsXsi, xmlNsXsi));
	}

	protected static final String XML_NS_NO_NAMESPACE_SCEHMA_LOCATION_EDEFAULT = null;

	protected String xmlNsNoNamespaceScehmaLocation = XML_NS_NO_NAMESPACE_SCEHMA_LOCATION_EDEFAULT;

	public String getXmlNsNoNamespaceScehmaLocation() {
		return xmlNsNoNamespaceScehmaLocation;
	}

	public void setXmlNsNoNamespaceScehmaLocation(String newXmlNsNoNamespaceScehmaLocation) {
		String oldXmlNsNoNamespaceScehmaLocation = xmlNsNoNamespaceScehmaLocation;
		xmlNsNoNamespaceScehmaLocation = newXmlNsNoNamespaceScehmaLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION, oldXmlNsNoNamespaceScehmaLocation, xmlNsNoNamespaceScehmaLocation));
	}

	/**
	 * Stays null until getMapping is first called, which is why eIsSet checks for null before
	 * checking emptiness.
	 */
	protected EList<Mapping> mapping;

	public EList<Mapping> getMapping() {
		if (mapping == null) {
			// A containment list makes this object the container of every Mapping added, and the
			// feature ID tells EMF which feature holds the child.
			mapping = new EObjectContainmentEList<Mapping>(Mapping.class, this, ModelPackage.PROXY_RULES__MAPPING);
		}
		return mapping;
	}

	protected EList<Policy> policy;

	public EList<Policy> getPolicy() {
		if (policy == null) {
			policy = new EObjectContainmentEList<Policy>(Policy.class, this, ModelPackage.PROXY_RULES__POLICY);
		}
		return policy;
	}

	/**
	 * EMF calls this when a child leaves this object, for example when it is added to another
	 * container. basicRemove takes it out of the matching list without starting a second inverse
	 * update.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.PROXY_RULES__MAPPING:
				return ((InternalEList<?>) getMapping()).basicRemove(otherEnd, msgs);
			case ModelPackage.PROXY_RULES__POLICY:
				return ((InternalEList<?>) getPolicy()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.PROXY_RULES__XML_NS_XSI:
				return getXmlNsXsi();
			case ModelPackage.PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION:
				return getXmlNsNoNamespaceScehmaLocation();
			case ModelPackage.PROXY_RULES__MAPPING:
				return getMapping();
			case ModelPackage.PROXY_RULES__POLICY:
				return getPolicy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.PROXY_RULES__XML_NS_XSI:
				setXmlNsXsi((String) newValue);
				return;
			case ModelPackage.PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION:
				setXmlNsNoNamespaceScehmaLocation((String) newValue);
				return;
			case ModelPackage.PROXY_RULES__MAPPING:
				// Clearing first makes the list equal to newValue's elements rather than appending
				// to the current ones; the same pattern is used for the policy list below.
				getMapping().clear();
				getMapping().addAll((Collection<? extends Mapping>) newValue);
				return;
			case ModelPackage.PROXY_RULES__POLICY:
				getPolicy().clear();
				getPolicy().addAll((Collection<? extends Policy>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.PROXY_RULES__XML_NS_XSI:
				setXmlNsXsi(XML_NS_XSI_EDEFAULT);
				return;
			case ModelPackage.PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION:
				setXmlNsNoNamespaceScehmaLocation(XML_NS_NO_NAMESPACE_SCEHMA_LOCATION_EDEFAULT);
				return;
			case ModelPackage.PROXY_RULES__MAPPING:
				getMapping().clear();
				return;
			case ModelPackage.PROXY_RULES__POLICY:
				getPolicy().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.PROXY_RULES__XML_NS_XSI:
				// Because the default is null, any non-null value counts as set, including an
				// empty string: setXmlNsXsi("") makes this return true.
				return XML_NS_XSI_EDEFAULT == null ? xmlNsXsi != null : !XML_NS_XSI_EDEFAULT.equals(xmlNsXsi);
			case ModelPackage.PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION:
				return XML_NS_NO_NAMESPACE_SCEHMA_LOCATION_EDEFAULT == null ? xmlNsNoNamespaceScehmaLocation != null : !XML_NS_NO_NAMESPACE_SCEHMA_LOCATION_EDEFAULT.equals(xmlNsNoNamespaceScehmaLocation);
			case ModelPackage.PROXY_RULES__MAPPING:
				// An empty list counts as unset, so eUnset's clear() makes this return false
				// again, just as when the list was never created.
				return mapping != null && !mapping.isEmpty();
			case ModelPackage.PROXY_RULES__POLICY:
				return policy != null && !policy.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not had its fields loaded, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		// Only the two string attributes are printed; the Mapping and Policy lists are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlNsXsi: ");
		result.append(xmlNsXsi);
		result.append(", xmlNsNoNamespaceScehmaLocation: ");
		result.append(xmlNsNoNamespaceScehmaLocation);
		result.append(')');
		return result.toString();
	}
}
