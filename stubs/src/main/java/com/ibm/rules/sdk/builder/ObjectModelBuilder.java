/*
 * Stand-in for the maker's rules SDK object model builder (com.ibm.rules.sdk.builder, ODM rules SDK),
 * which no registry serves. It names the business object model class that an XML schema type is bound
 * to, following the usual XML-to-Java binding names: the package from the namespace, the class from
 * the type's local name. Only the members the project calls are present.
 */
package com.ibm.rules.sdk.builder;

import java.net.URI;

import javax.xml.namespace.QName;

public class ObjectModelBuilder {

	public ObjectModelBuilder() {
	}

	/** the fully qualified BOM class name the given schema type binds to */
	public String getParameterType(QName xmlType) {
		String pkg = packageName(xmlType.getNamespaceURI());
		String cls = javaName(xmlType.getLocalPart(), true);
		return pkg.length() == 0 ? cls : pkg + '.' + cls;
	}

	private static String packageName(String namespace) {
		if (namespace == null || namespace.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		StringBuilder pkg = new StringBuilder();
		String[] parts;
		try {
			URI uri = new URI(namespace);
			if (uri.getHost() != null) {
				// host parts reversed, "www" dropped, then the path segments
				String[] host = uri.getHost().split("\\."); //$NON-NLS-1$
				java.util.List<String> list = new java.util.ArrayList<String>();
				for (int i = host.length - 1; i >= 0; i--) {
					if (!(i == 0 && "www".equals(host[i]))) { //$NON-NLS-1$
						list.add(host[i]);
					}
				}
				if (uri.getPath() != null) {
					for (String s : uri.getPath().split("/")) { //$NON-NLS-1$
						if (s.length() > 0) {
							list.add(s);
						}
					}
				}
				parts = list.toArray(new String[list.size()]);
			} else {
				parts = namespace.split("[:/]+"); //$NON-NLS-1$
			}
		} catch (java.net.URISyntaxException e) {
			parts = namespace.split("[:/]+"); //$NON-NLS-1$
		}
		for (String part : parts) {
			String id = javaName(part, false).toLowerCase();
			if (id.length() == 0) {
				continue;
			}
			if (pkg.length() > 0) {
				pkg.append('.');
			}
			pkg.append(id);
		}
		return pkg.toString();
	}

	private static String javaName(String name, boolean upperFirst) {
		StringBuilder sb = new StringBuilder();
		boolean up = upperFirst;
		for (char c : name.toCharArray()) {
			if (Character.isJavaIdentifierPart(c) && c != '_' && c != '$') {
				sb.append(up ? Character.toUpperCase(c) : c);
				up = false;
			} else {
				up = upperFirst;
			}
		}
		if (sb.length() > 0 && !Character.isJavaIdentifierStart(sb.charAt(0))) {
			sb.insert(0, '_');
		}
		return sb.toString();
	}
}
