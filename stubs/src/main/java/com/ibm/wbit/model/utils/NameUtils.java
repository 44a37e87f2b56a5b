// Stand-in for the integration developer's model utilities (com.ibm.wbit.model.utils.NameUtils, the maker's library):
// checks of the names and namespaces that artifacts are given.
package com.ibm.wbit.model.utils;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class NameUtils {

	private static final String PLUGIN_ID = "com.ibm.wbit.model.utils"; //$NON-NLS-1$

	/** OK for a namespace that is a URI reference without blanks; an error otherwise. */
	public static IStatus validateNamespace(String namespace) {
		if (namespace == null || namespace.trim().length() == 0)
			return error("The namespace is empty."); //$NON-NLS-1$
		if (namespace.indexOf(' ') >= 0)
			return error("The namespace must not contain spaces."); //$NON-NLS-1$
		try {
			new URI(namespace);
		} catch (URISyntaxException e) {
			return error("The namespace is not a valid URI: " + e.getReason()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/** OK for a name that is an XML non-colonized name (NCName); an error otherwise. */
	public static IStatus validateArtifactName(String name) {
		if (name == null || name.length() == 0)
			return error("The name is empty."); //$NON-NLS-1$
		if (!isNameStart(name.charAt(0)))
			return error("The name must start with a letter or an underscore."); //$NON-NLS-1$
		for (int i = 1; i < name.length(); i++)
			if (!isNameStart(name.charAt(i)) && !Character.isDigit(name.charAt(i)) && "-.".indexOf(name.charAt(i)) < 0) //$NON-NLS-1$
				return error("The name must not contain the character '" + name.charAt(i) + "'."); //$NON-NLS-1$ //$NON-NLS-2$
		return Status.OK_STATUS;
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}
}
