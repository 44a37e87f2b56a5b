package com.ibm.etools.portlet.facets.markupinfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The portal markups contributed to the extension point com.ibm.etools.portlet.wizard.markupInfo
 * (elements markup with name, contentType and optional primary="true"), read once.
 */
public class MarkupInfoRegistryReader {

	public static final String EXTENSION_POINT = "com.ibm.etools.portlet.wizard.markupInfo"; //$NON-NLS-1$

	private static MarkupInfoRegistryReader instance;

	private final List<MarkupInformation> markups = new ArrayList<MarkupInformation>();

	public static synchronized MarkupInfoRegistryReader getInstance() {
		if (instance == null) {
			instance = new MarkupInfoRegistryReader(Platform.getExtensionRegistry());
		}
		return instance;
	}

	MarkupInfoRegistryReader(IExtensionRegistry registry) {
		IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
				: registry.getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			String name = elements[i].getAttribute("name"); //$NON-NLS-1$
			String type = elements[i].getAttribute("contentType"); //$NON-NLS-1$
			if ("markup".equals(elements[i].getName()) && name != null && type != null) { //$NON-NLS-1$
				markups.add(new MarkupInformation(name, type, Boolean.parseBoolean(elements[i].getAttribute("primary")))); //$NON-NLS-1$
			}
		}
	}

	/** The content types of all markups, each once, in contribution order. */
	public String[] getContentTypes() {
		Set<String> types = new LinkedHashSet<String>();
		for (MarkupInformation m : markups) {
			types.add(m.getContentType());
		}
		return types.toArray(new String[types.size()]);
	}

	/** The names of all markups, each once, in contribution order. */
	public String[] getMarkupTypes() {
		Set<String> names = new LinkedHashSet<String>();
		for (MarkupInformation m : markups) {
			names.add(m.getName());
		}
		return names.toArray(new String[names.size()]);
	}

	public MarkupInformation[] getMarkupDefinitionsForContentType(String contentType) {
		List<MarkupInformation> list = new ArrayList<MarkupInformation>();
		for (MarkupInformation m : markups) {
			if (m.getContentType().equals(contentType)) {
				list.add(m);
			}
		}
		return list.toArray(new MarkupInformation[list.size()]);
	}

	/** The primary markup of the content type, else its first markup; null when it has none. */
	public MarkupInformation getPrimaryMarkupDefinitionForContentType(String contentType) {
		MarkupInformation[] all = getMarkupDefinitionsForContentType(contentType);
		for (int i = 0; i < all.length; i++) {
			if (all[i].isPrimary()) {
				return all[i];
			}
		}
		return all.length > 0 ? all[0] : null;
	}
}
