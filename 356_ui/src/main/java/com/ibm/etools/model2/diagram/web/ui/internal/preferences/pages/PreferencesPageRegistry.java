package com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The preference pages shown with the web diagram page: the web diagram page itself, the pages
 * contributed under it (org.eclipse.ui.preferencePages with that category) and the ids diagram
 * plug-ins register with {@link WebDiagramPreferences}.
 */
public class PreferencesPageRegistry {

	static final String WEB_DIAGRAM_PAGE = "com.ibm.etools.model2.diagram.web.ui.preferences.pages.WebDiagramPreferencePage"; //$NON-NLS-1$

	public static List<String> getIds() {
		List<String> ids = new ArrayList<String>();
		ids.add(WEB_DIAGRAM_PAGE);
		if (Platform.getExtensionRegistry() != null) {
			IConfigurationElement[] pages = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages"); //$NON-NLS-1$
			for (IConfigurationElement page : pages) {
				String id = page.getAttribute("id"); //$NON-NLS-1$
				if (id != null && WEB_DIAGRAM_PAGE.equals(page.getAttribute("category")) && !ids.contains(id)) //$NON-NLS-1$
					ids.add(id);
			}
		}
		for (String id : WebDiagramPreferences.getInstance().getIds())
			if (!ids.contains(id))
				ids.add(id);
		return ids;
	}
}
