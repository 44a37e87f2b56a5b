package com.ibm.etools.webedit.taglib.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the tag library chooser contributed to the extension point
 * com.ibm.etools.webedit.editor.tagLib (element tagLib, attribute class); the first one that can
 * be created is kept.
 */
public class TagLibUtil {
	private static final String EXTENSION_POINT = "com.ibm.etools.webedit.editor.tagLib"; //$NON-NLS-1$
	private static TagLibUtil instance;
	private ITagLib tagLib;
	private boolean read;

	private TagLibUtil() {
	}

	public static synchronized TagLibUtil getInstance() {
		if (instance == null)
			instance = new TagLibUtil();
		return instance;
	}

	/** The contributed chooser, null when none is installed. */
	public synchronized ITagLib getIClass() {
		if (!read && Platform.getExtensionRegistry() != null) {
			read = true;
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
			for (int i = 0; i < elements.length && tagLib == null; i++) {
				try {
					Object o = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
					if (o instanceof ITagLib)
						tagLib = (ITagLib) o;
				} catch (CoreException e) {
					Platform.getLog(TagLibUtil.class).log(e.getStatus());
				}
			}
		}
		return tagLib;
	}
}
