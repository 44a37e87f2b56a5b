/*
 * Configures the Tiles plugin with /WEB-INF/tiles-defs.xml in struts-config for Struts projects,
 * skipping runs the data model marks as a Tiles pseudo install.
 */
package com.ibm.etools.struts.tiles;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

public class StrutsPostTilesInstallOperation extends PostInstallOperation {

	private static final String TILES_DEFINITIONS_CONFIG_NAME = "/WEB-INF/tiles-defs.xml"; //$NON-NLS-1$

	protected String getDefinitionConfigPath() {
		return TILES_DEFINITIONS_CONFIG_NAME;
	}

	protected boolean hasRequiredFacet() {
		return StrutsProjectCoreUtil.isStruts(this.project);
	}

	protected boolean isPseudoInstall() {
		// A null model counts as a real install.
		if(null != model && model.getBooleanProperty("ITilesFacetDataModelProperties.PSEUDO_INSTALL")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
