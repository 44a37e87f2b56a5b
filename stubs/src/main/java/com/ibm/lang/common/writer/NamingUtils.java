// Stand-in for outside code (the integration developer's language writer library, com.ibm.lang.common):
// the Java package name of a namespace URI, derived as JAXB derives it (host reversed, path appended).
package com.ibm.lang.common.writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NamingUtils {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(("abstract assert boolean break byte case catch char "
			+ "class const continue default do double else enum extends false final finally float for goto if implements import "
			+ "instanceof int interface long native new null package private protected public return short static strictfp super "
			+ "switch synchronized this throw throws transient true try void volatile while").split(" ")));

	public static String getPackageNameFromNamespaceURI(String namespace) {
		if (namespace == null)
			return "";
		String s = namespace;
		int colon = s.indexOf(':');
		boolean hasHost = s.startsWith("//");
		if (colon > 0 && s.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
			s = s.substring(colon + 1);
			hasHost = s.startsWith("//");
		}
		while (s.startsWith("/"))
			s = s.substring(1);
		s = s.replaceFirst("\\.(xsd|wsdl|html?)$", "");
		List<String> parts = new ArrayList<String>();
		for (String token : s.split("[/:]"))
			if (token.length() > 0)
				parts.add(token);
		if (parts.isEmpty())
			return "";
		if (hasHost) {
			List<String> host = new ArrayList<String>(Arrays.asList(parts.get(0).split("\\.")));
			if (!host.isEmpty() && host.get(0).equalsIgnoreCase("www"))
				host.remove(0);
			java.util.Collections.reverse(host);
			parts.remove(0);
			parts.addAll(0, host);
		}
		StringBuilder name = new StringBuilder();
		for (String part : parts) {
			StringBuilder p = new StringBuilder();
			for (char c : part.toLowerCase().toCharArray())
				p.append(Character.isJavaIdentifierPart(c) ? c : '_');
			if (p.length() == 0)
				continue;
			if (!Character.isJavaIdentifierStart(p.charAt(0)) || KEYWORDS.contains(p.toString()))
				p.insert(0, '_');
			if (name.length() > 0)
				name.append('.');
			name.append(p);
		}
		return name.toString();
	}
}
