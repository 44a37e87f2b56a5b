package com.ibm.etools.webtools.codebehind.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The code behind languages contributed to the extension point
 * com.ibm.etools.webtools.codebehind.codeBehindLanguage (element language: name, factory class, optional
 * requiredNature), read once; each factory is created on first use.
 */
public class CodeBehindLanguageRegistry {
	public static final String EXTENSION_POINT = "com.ibm.etools.webtools.codebehind.codeBehindLanguage"; //$NON-NLS-1$
	private static CodeBehindLanguageRegistry registry;
	private final Map elements = new HashMap();
	private final Map factories = new HashMap();

	public static synchronized CodeBehindLanguageRegistry getRegistry() {
		if (registry == null)
			registry = new CodeBehindLanguageRegistry();
		return registry;
	}

	private CodeBehindLanguageRegistry() {
		if (Platform.getExtensionRegistry() == null)
			return;
		IConfigurationElement[] ce = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < ce.length; i++) {
			String name = ce[i].getAttribute("name"); //$NON-NLS-1$
			if (name != null && !elements.containsKey(name))
				elements.put(name, ce[i]);
		}
	}

	/** The factories of the languages a page of the project may use: those without requiredNature or whose nature the project has. */
	public synchronized List getValidCodeBehindLanguagesFactories(IProject project) {
		List result = new ArrayList();
		for (Iterator it = new ArrayList(elements.keySet()).iterator(); it.hasNext();) {
			String name = (String) it.next();
			IConfigurationElement ce = (IConfigurationElement) elements.get(name);
			String nature = ce.getAttribute("requiredNature"); //$NON-NLS-1$
			try {
				if (nature != null && (project == null || !project.isAccessible() || !project.hasNature(nature)))
					continue;
			} catch (CoreException e) {
				continue;
			}
			ICBLanguageFactory factory = getCodeBehindLanguageFactory(name);
			if (factory != null)
				result.add(factory);
		}
		return result;
	}

	/** The factory of the language, or null when no plug-in contributes it (or it cannot be created). */
	public synchronized ICBLanguageFactory getCodeBehindLanguageFactory(String language) {
		ICBLanguageFactory factory = (ICBLanguageFactory) factories.get(language);
		IConfigurationElement ce = (IConfigurationElement) elements.get(language);
		if (factory == null && ce != null) {
			try {
				factory = (ICBLanguageFactory) ce.createExecutableExtension("class"); //$NON-NLS-1$
				factories.put(language, factory);
			} catch (CoreException | ClassCastException e) {
				elements.remove(language);
			}
		}
		return factory;
	}
}
