package com.ibm.etools.webtools.pagedatamodel.util;

import java.beans.Introspector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/** Java naming rules for page data properties (written in; only the members the composite dialogs and the page code call). */
public class JavaTypeUtil {

	/** The status of name as a Java property (field) name: an error when it is no valid identifier or a keyword. */
	public static IStatus validatePropertyName(String name) {
		return JavaConventions.validateFieldName(name, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
	}

	/** The property name as a Java bean field is named (JavaBeans rule: "Name" gives "name", "URL" stays "URL"); null stays null. */
	public static String decapitalizePropertyName(String name) {
		return name == null ? null : Introspector.decapitalize(name);
	}

	/** The property an accessor method names (getName, setName, isName give "name"); other names are only decapitalized. */
	public static String getPropertyName(String methodName) {
		String[] prefixes = { "get", "set", "is" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < prefixes.length; i++) {
			if (methodName.startsWith(prefixes[i]) && methodName.length() > prefixes[i].length())
				return decapitalizePropertyName(methodName.substring(prefixes[i].length()));
		}
		return decapitalizePropertyName(methodName);
	}

	/** The property name as it follows get/set/do in a method name: the first letter upper-cased, unless the name starts with two capitals ("URL" stays "URL"). */
	public static String getMethodNameSuffix(String name) {
		if (name == null || name.length() == 0)
			return name;
		if (name.length() >= 2 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1)))
			return name;
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
