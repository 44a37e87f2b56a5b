package com.ibm.etools.webedit.linkfixup;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.RegistryFactory;

import com.ibm.etools.references.management.ILink;

/**
 * Link styles that plug-ins set for the links of a file type, read from the extension point
 * com.ibm.etools.webedit.common.linkStyle (linkStyle: extension, style = the link style, e.g.
 * document relative or document root relative); null when none is set for a file's type, and
 * the general preference applies.
 */
public class LinkStyleModerator {

	private static LinkStyleModerator instance;
	private final Map<String, String> styles = new HashMap<String, String>();

	public static synchronized LinkStyleModerator getInstance() {
		if (instance == null)
			instance = new LinkStyleModerator(RegistryFactory.getRegistry());
		return instance;
	}

	LinkStyleModerator(IExtensionRegistry registry) {
		if (registry == null)
			return;
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.webedit.common.linkStyle"); //$NON-NLS-1$
		for (int i = 0; i < elements.length; i++) {
			String ext = elements[i].getAttribute("extension"); //$NON-NLS-1$
			String style = elements[i].getAttribute("style"); //$NON-NLS-1$
			if (ext != null && style != null)
				styles.put(ext.toLowerCase(Locale.US), style);
		}
	}

	/** The style set for the type of the file at location, or null. */
	public String getLinkStyle(IPath location, ILink link) {
		String ext = location != null ? location.getFileExtension() : null;
		return ext != null ? styles.get(ext.toLowerCase(Locale.US)) : null;
	}
}
