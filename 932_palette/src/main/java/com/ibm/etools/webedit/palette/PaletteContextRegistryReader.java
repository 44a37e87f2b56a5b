package com.ibm.etools.webedit.palette;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The palette contexts (written for the build: in no part): each context id added with the inspector that decides
 * whether the context applies to the page being edited. No part names the extension point that contributes them,
 * so they are added with {@link #addContext}; with none added no context is active.
 */
public class PaletteContextRegistryReader {

	private static final Map<String, PaletteContextInspector> contexts = new LinkedHashMap<String, PaletteContextInspector>();

	private PaletteContextRegistryReader() {
	}

	/** Adds (or replaces) the context of the id. */
	public static synchronized void addContext(String contextId, PaletteContextInspector inspector) {
		if (contextId != null && inspector != null)
			contexts.put(contextId, inspector);
	}

	/**
	 * @return the id of the first added context whose inspector finds it active for the edit domain, or null when
	 *         there is none (the palette then shows its default context); a page outside a project has none
	 */
	public static synchronized String getActiveContext(IProject project, HTMLEditDomain editDomain) {
		if (project == null || editDomain == null)
			return null;
		for (Map.Entry<String, PaletteContextInspector> entry : contexts.entrySet()) {
			if (entry.getValue().isContextActive(editDomain))
				return entry.getKey();
		}
		return null;
	}
}
