/*
 * Builds a list of portlet facet descriptions from this plugin's "description" extension point and
 * answers lookups against it. The single reader is created on the first getInstance call. Its
 * constructor runs readRegistry, which hands each contributed configuration element to
 * readElement. Each "facet" element either merges its runtime capabilities into a description
 * already held for the same facet id and version, or becomes a new description.
 */
package com.ibm.etools.portlet.facets.description;

import com.ibm.etools.portlet.facets.PortletFacetsPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jem.util.RegistryReader;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class FacetsDescriptionRegistryReader extends RegistryReader {

	public static final String EXTENSION_PNT_ID = "description";
	public static final String FACET = "facet";
	private static FacetsDescriptionRegistryReader instance;
	
	public static FacetsDescriptionRegistryReader getInstance() {
		if (instance == null) {
			instance = new FacetsDescriptionRegistryReader();
		}
		return instance;
	}

	private List portletProjectFacets;
	
	private FacetsDescriptionRegistryReader() {
		super(PortletFacetsPlugin.PLUGIN_ID, EXTENSION_PNT_ID);
		// The list must exist before readRegistry runs, because readElement adds to it during that
		// call.
		portletProjectFacets = new ArrayList(5);
		readRegistry();
	}

	public boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(FACET)) {
			boolean merged = false;
			
			Iterator itr = portletProjectFacets.iterator();
			while (itr.hasNext()) {
				PortletFacetDescription desc = (PortletFacetDescription)itr.next();
				
				// Every matching description is merged, not only the first, because the loop keeps
				// going after a match.
				if (desc.isForSameFacet(element)) {
					desc.merge(element);
					merged = true;
				}
				
			}
			
			if (!merged) {
				portletProjectFacets.add(new PortletFacetDescription(element));
			}
			
			return true;
		}
		
		// Elements with any other name are ignored but still reported as handled.
		return true;
	}

	/**
	* @return Returns the portletProjectFacets.
	*/
	public List getPortletFacetDescriptions() {
		return portletProjectFacets;
	}
	
	/**
	 * return the PortletFacetDescription that represents the given portletFacet.
	 * @param portletFacet 
	 * @return PortletFacetDescription null if not found
	 */
	public PortletFacetDescription getPortletFacetDescription(IProjectFacetVersion portletFacet) {
		Iterator itr = portletProjectFacets.iterator();
		while (itr.hasNext()) {
			PortletFacetDescription desc = (PortletFacetDescription)itr.next();

			// Compares against the facet version each description resolves lazily. The first match
			// in contribution order is returned.
			if (desc.getFacet().equals(portletFacet)) {
				return desc;
			}
		}
		return null;
	}
}
