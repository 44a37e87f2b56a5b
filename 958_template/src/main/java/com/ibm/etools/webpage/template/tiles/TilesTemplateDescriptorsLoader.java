/*
 * Lists the Tiles definitions of a project as template descriptors. A project without a web
 * component, without a facet utility or without the Tiles facet yields an empty list. Otherwise
 * the definition utility is bound to the component, and each valid definition it reports becomes
 * one descriptor, in the order returned. The utility is disposed afterwards.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptorLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This loader class creates a template descriptor for each valid Tiles definition
 * of a project that has the Tiles facet.
 */
public class TilesTemplateDescriptorsLoader implements ITemplateDescriptorLoader {
	
	/**
	 * Always returns a new list, possibly empty, and never null.
	 */
	public List<ITemplateDescriptor> getTemplates(IProject project) {
		List<ITemplateDescriptor> templates = new ArrayList<ITemplateDescriptor>();
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null)
			return templates;
		boolean hasTilesFacet = false;
		ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
		if(facetUtil!=null)
			hasTilesFacet = facetUtil.hasTilesFacet(component);
		// Stays false when no facet utility is registered, so definitions are looked up only for
		// Tiles projects.
		if(hasTilesFacet){
			ITilesDefinitionUtil tilesUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
			tilesUtil.initComponent(component);
			// One descriptor per reported name; a repeated name gives repeated descriptors.
			String[] tilesDefs = tilesUtil.getValidDefinitions();
			for (int i = 0; i < tilesDefs.length; i++) {
				TilesTemplateDescriptor current = new TilesTemplateDescriptor(tilesDefs[i], project);
				templates.add(current);
			}
			// Disposed only after the loop completes.
			tilesUtil.dispose();	
		}
		return templates;
	}

}
