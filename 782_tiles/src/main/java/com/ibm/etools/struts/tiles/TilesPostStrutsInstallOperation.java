/*
 * Adds the Tiles plugin to struts-config for projects with the Tiles facet, taking the
 * definitions-config value from WebXmlDefinitionProvider and skipping runs marked as a Struts
 * pseudo install.
 */
package com.ibm.etools.struts.tiles;

import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.tiles.util.WebXmlDefinitionProvider;

public class TilesPostStrutsInstallOperation extends PostInstallOperation {

	/**
	 * Built on first request and then cached for the life of this instance.
	 */
	private String definitionConfigPath;

	/**
	 * Create the definitionConfigPath value; derived from WebXmlDefinitionProvider
	 */
	private String createDefinitionConfigPath() {
		String[] files = new WebXmlDefinitionProvider().getDefinitionFiles(component,null);
		if(null != files) {
			// Several files are joined with ", ", so {"/WEB-INF/a.xml", "/WEB-INF/b.xml"} gives
			// "/WEB-INF/a.xml, /WEB-INF/b.xml"; a null or empty result gives an empty string.
			switch (files.length) {
				case 0:
					return ""; //$NON-NLS-1$
				case 1:
					return files[0];
				default:
					StringBuffer buffer = new StringBuffer(files[0]);
					for (int i = 1; i < files.length; i++) {
						buffer.append(", ").append(files[i]); //$NON-NLS-1$
					}
					return buffer.toString();
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @see PostInstallOperation#getDefinitionConfigPath()
	 */
	protected String getDefinitionConfigPath() {
		// Depends on component, which execute sets before this is reached.
		if(definitionConfigPath == null) {
			definitionConfigPath = createDefinitionConfigPath();
		}
		return definitionConfigPath;
	}

	protected boolean hasRequiredFacet() {
		return TilesFacetUtil.hasTilesFacet(component);
	}

	protected boolean isPseudoInstall() {
		if(null != model && model.getBooleanProperty("IStrutsFacetDataModelProperties.PSEUDO_INSTALL")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
