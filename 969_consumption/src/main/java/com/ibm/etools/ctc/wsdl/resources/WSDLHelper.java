package com.ibm.etools.ctc.wsdl.resources;

import java.util.StringTokenizer;

/**
 * Helpers of the tools' WSDL model: the namespace URI the tools give to the XML types of a Java
 * package.
 */
public class WSDLHelper {

	private static WSDLHelper instance_;

	public static synchronized WSDLHelper getInstance() {
		if (instance_ == null)
			instance_ = new WSDLHelper();
		return instance_;
	}

	/**
	 * The package's segments in reverse order, as a host name: "com.acme.shop" gives
	 * "http://shop.acme.com"; the default package gives "http://DefaultNamespace".
	 */
	public String getNamespaceURIFromPackageName(String packageName) {
		if (packageName == null || packageName.length() == 0)
			return "http://DefaultNamespace";
		StringBuffer host = new StringBuffer();
		StringTokenizer segments = new StringTokenizer(packageName, ".");
		while (segments.hasMoreTokens()) {
			if (host.length() > 0)
				host.insert(0, '.');
			host.insert(0, segments.nextToken());
		}
		return "http://" + host;
	}
}
