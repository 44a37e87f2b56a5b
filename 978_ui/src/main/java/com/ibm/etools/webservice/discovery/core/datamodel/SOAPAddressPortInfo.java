package com.ibm.etools.webservice.discovery.core.datamodel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.lang.model.SourceVersion;
import javax.xml.namespace.QName;

/** One port of a WSDL service with its SOAP address and the binding it uses. */
public class SOAPAddressPortInfo {
	private final String portName;
	private final String bindingQNameString;
	private final String soapAddress;
	private final QName portTypeQName;

	public SOAPAddressPortInfo(String portName, String bindingQNameString, String soapAddress) {
		this(portName, bindingQNameString, soapAddress, null);
	}

	public SOAPAddressPortInfo(String portName, String bindingQNameString, String soapAddress, QName portTypeQName) {
		this.portName = portName;
		this.bindingQNameString = bindingQNameString;
		this.soapAddress = soapAddress;
		this.portTypeQName = portTypeQName;
	}

	public String getPortName() {
		return portName;
	}

	public String getBindingQNameString() {
		return bindingQNameString;
	}

	public String getSoapAddress() {
		return soapAddress;
	}

	/**
	 * The full name of the proxy bean class the Web service client generator makes for this port: the port
	 * type's name with "Proxy", in the package mapped from the port type's namespace (host name reversed, then
	 * the path segments); null when the port's binding names no port type.
	 */
	public String getProxyBeanClassName() {
		if (portTypeQName == null)
			return null;
		String pkg = packageName(portTypeQName.getNamespaceURI());
		String cls = javaIdentifier(portTypeQName.getLocalPart());
		cls = Character.toUpperCase(cls.charAt(0)) + cls.substring(1) + "Proxy"; //$NON-NLS-1$
		return pkg.length() == 0 ? cls : pkg + "." + cls; //$NON-NLS-1$
	}

	private static String packageName(String namespace) {
		if (namespace == null || namespace.length() == 0)
			return ""; //$NON-NLS-1$
		String host;
		String path = ""; //$NON-NLS-1$
		try {
			URL u = new URL(namespace);
			host = u.getHost();
			path = u.getPath();
		} catch (MalformedURLException e) {
			host = namespace.indexOf(':') >= 0 ? namespace.substring(namespace.indexOf(':') + 1) : namespace;
			if (host.indexOf('/') >= 0)
				host = host.substring(0, host.indexOf('/'));
		}
		StringBuilder sb = new StringBuilder();
		String[] words = host.split("[.:]"); //$NON-NLS-1$
		for (int i = words.length - 1; i >= 0; i--)
			addWord(sb, words[i]);
		for (StringTokenizer st = new StringTokenizer(path, "/"); st.hasMoreTokens();) //$NON-NLS-1$
			addWord(sb, st.nextToken());
		return sb.toString();
	}

	private static void addWord(StringBuilder sb, String word) {
		if (word.length() == 0)
			return;
		if (sb.length() > 0)
			sb.append('.');
		String w = javaIdentifier(word.toLowerCase());
		sb.append(SourceVersion.isKeyword(w) ? w + "_" : w); //$NON-NLS-1$
	}

	private static String javaIdentifier(String name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(i == 0 ? (Character.isJavaIdentifierStart(c) ? c : '_') : (Character.isJavaIdentifierPart(c) ? c : '_'));
		}
		return sb.length() == 0 ? "_" : sb.toString(); //$NON-NLS-1$
	}
}
