package com.ibm.etools.webservice.consumption.util;

import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Port;
import javax.wsdl.PortType;

import org.apache.axis.wsdl.toJava.Utils;

/**
 * WSDL helpers of the web service tools: the Java package a WSDL element's namespace maps to and
 * the Java form of a port name.
 */
public class WSDLUtils {

	/** The package of the port's binding. */
	public static String getPackageName(Port port, Map ns2PkgMap) {
		return getPackageName(port.getBinding(), ns2PkgMap);
	}

	public static String getPackageName(Binding binding, Map ns2PkgMap) {
		return getPackageNameForNamespace(binding.getQName().getNamespaceURI(), ns2PkgMap);
	}

	public static String getPackageName(PortType portType, Map ns2PkgMap) {
		return getPackageNameForNamespace(portType.getQName().getNamespaceURI(), ns2PkgMap);
	}

	/**
	 * The user's namespace-to-package mapping wins; otherwise the package is derived from the
	 * namespace the way the emitter does it.
	 */
	public static String getPackageNameForNamespace(String namespace, Map ns2PkgMap) {
		if (ns2PkgMap != null && ns2PkgMap.get(namespace) != null)
			return (String) ns2PkgMap.get(namespace);
		return Utils.makePackageName(namespace);
	}

	/** Drops each '.' of the name and upper-cases the character after it. */
	public static String resolveDotInPortName(String name) {
		if (name == null)
			return null;
		StringBuffer sb = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '.') {
				upper = true;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
