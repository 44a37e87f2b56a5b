/*
 * Describes one portlet facet version, identified by the id and version attributes of its
 * configuration element. It also records the runtime component versions the facet runs on and the
 * portlet modes and markups declared for each. The constructor parses the element's children into
 * RuntimeCapabilities entries, and merge appends the entries of a further element for the same
 * facet. Runtime queries walk these entries in order and answer from the first one whose target
 * component version is among the runtime's components.
 */
package com.ibm.etools.portlet.facets.description;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class PortletFacetDescription {

	/**
	 * Child element names matched during parsing: runtime-component under a facet element, and the
	 * two support elements under each runtime-component.
	 */
	public static final String RUNTIME = "runtime-component";
	public static final String MODES = "supported-modes";
	public static final String MARKUPS = "supported-markups";

	/**
	 * Attribute names; id and version are read both from the facet element and from each
	 * runtime-component child.
	 */
	public static final String ATTR_ID = "id";
	public static final String ATTR_VERSION = "version";
	public static final String ATTR_MODES = "modes";
	public static final String ATTR_MAKRUPS = "markups";

	/**
	 * Pairs one runtime component version with the modes and markups declared for it; either array
	 * stays null when its child element is absent.
	 */
	private class RuntimeCapabilities {

		private IRuntimeComponentVersion targetRuntime;

		private String[] modes;
		private String[] markups;
		
		public String[] getMarkups() {
			return markups;
		}

		public void setMarkups(String[] markups) {
			this.markups = markups;
		}

		public String[] getModes() {
			return modes;
		}

		public void setModes(String[] modes) {
			this.modes = modes;
		}

		public IRuntimeComponentVersion getTargetRuntime() {
			return targetRuntime;
		}

		public void setTargetRuntime(IRuntimeComponentVersion targetRuntime) {
			this.targetRuntime = targetRuntime;
		}

		/**
		 * returns true if the given IRuntime contains this runtime
		 * @param runtime current runtime
		 * @return <code>true</code> if the runtime passed in has targetRuntime as one of its runtime components,
		 *          <code>false</code> otherwise
		 */
		public boolean isSupportedBy(IRuntime runtime) {
			List components = runtime.getRuntimeComponents();
			Iterator itr = components.iterator();
			
			while (itr.hasNext()) {
				IRuntimeComponent comp = (IRuntimeComponent)itr.next();
				
				// Matches on the exact component version, so a runtime holding the same component
				// type at another version does not count.
				if (comp.getRuntimeComponentVersion().equals(targetRuntime)) {
					return true;
				}
				
			}
			return false;
		}
	}
	
	
	/**
	 * Resolved lazily by getFacet and cached afterwards.
	 */
	private IProjectFacetVersion facet;
	private IConfigurationElement configElement;
	/**
	 * Kept in contribution order, with merged entries appended after earlier ones; this order
	 * decides which entry answers a runtime query.
	 */
	private RuntimeCapabilities[] capabilities;

	
	public PortletFacetDescription(IConfigurationElement configElement) {
		this.configElement = configElement;
		// parseFacet leaves out runtime components that are undefined or have an unknown version,
		// so this array can be shorter than the child count.
		capabilities = (RuntimeCapabilities[])parseFacet(configElement).toArray(new RuntimeCapabilities[0]);
	}

	
	/**
	 * @param newElement element to compare with this description
	 * @return <code>true</code> if newElement has the same facet id and version as this description
	 */
	public boolean isForSameFacet(IConfigurationElement newElement) {
		String id = newElement.getAttribute(ATTR_ID);
		String ver = newElement.getAttribute(ATTR_VERSION);
		
		// Both attributes must be equal as strings, so versions "1.0" and "1.00" count as
		// different facets.
		if (id.equals(getFacetId()) && ver.equals(getFacetVersion())) {
			return true;
		}
		return false;
	}

	/**
	 * merge the facet description in the same element type as this one.
	 * 
	 * @param newElement
	 */
	public void merge(IConfigurationElement newElement) {
			
			// Guards direct callers; the registry reader already checks this before calling.
			if (!isForSameFacet(newElement)) {
				return;
			}
	
			List newCaps = parseFacet(newElement);
	
			RuntimeCapabilities[] old = capabilities;
			// Grows by copying: old entries keep their positions and new ones are appended. For
			// example, 2 existing entries plus 1 new one give 3 entries, with the new one at index
			// 2.
			capabilities = new RuntimeCapabilities[old.length + newCaps.size()];
	
			System.arraycopy(old, 0, capabilities, 0, old.length);
			System.arraycopy(newCaps.toArray(), 0, capabilities, old.length, newCaps.size());
	}
	
	public String getFacetId() {
		return configElement.getAttribute(ATTR_ID);
	}
	
	public String getFacetVersion() {
		return  configElement.getAttribute(ATTR_VERSION);		
	}
	
	public IProjectFacetVersion getFacet() {
		if (facet == null) {
			String id = configElement.getAttribute(ATTR_ID);
			String version = configElement.getAttribute(ATTR_VERSION);
			// Looks up the facet by id through the facet framework, then picks the named version
			// from it.
			facet = ProjectFacetsManager.getProjectFacet(id).getVersion(version);
		}
		return facet;
	}


	/**
	 * 
	 * @param targetRuntime
	 * @return the list of modes supported for this runtime, null otherwise
	 */
	public String[] getSupportedModesForRuntime(IRuntime targetRuntime) {
		
		// The first entry whose target runtime belongs to the runtime wins, even if its modes are
		// null and a later entry would also match.
		for (int i = 0; i < capabilities.length; i++) {
			if (capabilities[i].isSupportedBy(targetRuntime)) {
				return capabilities[i].getModes();
			}
		}
		
		return null;
	}
	

	/**
	 * 
	 * @param targetRuntime IRuntime to check if this facet is supported
	 * @return String[] of supported markups for this facet and the targetRuntime. null if not supported.
	 */
	public String[] getSupportedMarkupsForRuntime(IRuntime targetRuntime) {
		
		// Uses the same first-match order as getSupportedModesForRuntime, so both answers come
		// from the same capability entry.
		for (int i = 0; i < capabilities.length; i++) {
			if (capabilities[i].isSupportedBy(targetRuntime)) {
				return capabilities[i].getMarkups();
			}
		}
		
		return null;
	}
	

	private List parseFacet(IConfigurationElement element) {
        List ret = null;
        
        // Each child is treated as a runtime-component element; its name is not checked.
        IConfigurationElement[] children = element.getChildren();

        if (children != null) {
			ret = new ArrayList();
			
			for (int i = 0; i < children.length; i++) {
				IConfigurationElement runtimeElement = children[i];
				RuntimeCapabilities newCap = new RuntimeCapabilities();
				
				String serverID = runtimeElement.getAttribute(ATTR_ID);
				
				// A child naming a runtime component type that the runtime manager does not define
				// is skipped without notice.
				if (RuntimeManager.isRuntimeComponentTypeDefined(serverID)) {
					IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType(serverID);
					IRuntimeComponentVersion version = type.getVersion(runtimeElement.getAttribute(ATTR_VERSION));
					// The child is also skipped when the type does not know the requested version.
					if (version != null) {
						newCap.setTargetRuntime(version);
						
						IConfigurationElement[] supports = runtimeElement.getChildren();
						
						for (int j = 0; j < supports.length; j++) {
							if (supports[j].getName().equals(MODES)) {
								// The attribute is split on commas without trimming, so "view,
								// edit" yields "view" and " edit".
								newCap.setModes(supports[j].getAttribute(ATTR_MODES).split(","));
							} else if (supports[j].getName().equals(MARKUPS)) {
								newCap.setMarkups(supports[j].getAttribute(ATTR_MAKRUPS).split(","));
							}
						}				
						
						ret.add(newCap);
					} 
				}
            }
			return ret;
        }
        
        return ret;
	}
	
	public String toString() {
		StringBuffer ret = new StringBuffer("Facet: ");
		
		ret.append(configElement.getAttribute(ATTR_ID));
		ret.append(" ");
		ret.append(configElement.getAttribute(ATTR_VERSION));
		ret.append("\nRuntimes: \n");
		
		// Lists each capability's target runtime on its own indented line.
		for (int i = 0; i < capabilities.length; i++) {
			ret.append("          ");
			ret.append(capabilities[i].getTargetRuntime().toString());
			ret.append("\n");
		}
		
		
		return ret.toString();
	}

}
