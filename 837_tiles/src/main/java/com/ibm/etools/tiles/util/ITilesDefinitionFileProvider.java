package com.ibm.etools.tiles.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Contributes Tiles definition files of a web component beyond those named in its web.xml (e.g.
 * Struts' tiles-defs.xml), registered through TilesDefinitionProviderRegistry.
 */
public interface ITilesDefinitionFileProvider {
	/**
	 * The definition files of the component that apply to file, as paths relative to the web
	 * content root (e.g. "/WEB-INF/tiles-defs.xml"), or null when it has none.
	 */
	String[] getDefinitionFiles(IVirtualComponent virtualComponent, IFile file);
}
