// Stand-in: the mapping engine's MappingEnvironmentUI (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.environment;

import java.util.HashMap;
import java.util.Map;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.domain.MappingDomainUI;

/** Stand-in for the mapping engine's MappingEnvironmentUI (com.ibm.msl.mapping.ui, not available): the UI environment of a kind of map; it keeps one domain UI per domain ID and extension. */
public class MappingEnvironmentUI {
	private final Map<String, MappingDomainUI> domainUIs = new HashMap<String, MappingDomainUI>();
	private final UIMessageProvider messageProvider = new UIMessageProvider();

	/** The texts of the environment's UI. */
	public UIMessageProvider getUIMessageProvider() {
		return messageProvider;
	}

	/** The domain UI of the domain (created on first request, then reused). */
	public MappingDomainUI getMappingDomainUIInstance(String domainID, String domainIDExtension, MappingRoot root) {
		String key = domainID + "/" + domainIDExtension; //$NON-NLS-1$
		MappingDomainUI domainUI = domainUIs.get(key);
		if (domainUI == null) {
			domainUI = new MappingDomainUI(domainID);
			domainUIs.put(key, domainUI);
		}
		return domainUI;
	}
}
