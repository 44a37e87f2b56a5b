package com.ibm.etools.mft.pattern.worklight.service.code.service;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Binds the "service" prefix used in ServiceParser's XPaths to the namespace of a service
 * project's service.descriptor (the service model's namespace, ServicePackage.eNS_URI); other
 * prefixes go to the parent context when there is one.
 */
public class ServiceNamespaceContext implements NamespaceContext {
	public static final String SERVICE_PREFIX = "service"; //$NON-NLS-1$
	public static final String SERVICE_NAMESPACE = "http://com.ibm.etools.mft.service"; //$NON-NLS-1$

	private final NamespaceContext parent;

	public ServiceNamespaceContext(NamespaceContext parent) {
		this.parent = parent;
	}

	public String getNamespaceURI(String prefix) {
		if (SERVICE_PREFIX.equals(prefix)) {
			return SERVICE_NAMESPACE;
		}
		return parent != null ? parent.getNamespaceURI(prefix) : XMLConstants.NULL_NS_URI;
	}

	public String getPrefix(String namespaceURI) {
		if (SERVICE_NAMESPACE.equals(namespaceURI)) {
			return SERVICE_PREFIX;
		}
		return parent != null ? parent.getPrefix(namespaceURI) : null;
	}

	public Iterator getPrefixes(String namespaceURI) {
		if (SERVICE_NAMESPACE.equals(namespaceURI)) {
			return Collections.singletonList(SERVICE_PREFIX).iterator();
		}
		return parent != null ? parent.getPrefixes(namespaceURI) : Collections.emptyList().iterator();
	}
}
