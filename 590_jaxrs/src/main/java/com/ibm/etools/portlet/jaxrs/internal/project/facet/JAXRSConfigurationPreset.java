/*
 * Provides a facet preset factory for the JAX-RS portlet facet, registered under a fixed preset
 * ID. createPreset reads the faceted project working copy and the primary target runtime from the
 * caller's context map, then converts that runtime to its server-core form. Every branch returns
 * null, so no preset definition is produced whether or not a runtime or its runtime type is found.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.DefaultConfigurationPresetFactory;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IPresetFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.PresetDefinition;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

public class JAXRSConfigurationPreset extends DefaultConfigurationPresetFactory implements IPresetFactory{

	/**
	 * Preset ID
	 */
	public static String  PRESET_ID = "com.ibm.etools.portlet.jaxrs.facet.preset";
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.core.DefaultConfigurationPresetFactory#createPreset(java.lang.String, java.util.Map)
	 */
	public PresetDefinition createPreset(String presetID, Map<String, Object> context) throws CoreException 
	{
		// The keys are looked up as literal strings; a missing key yields null, and a value of
		// another type makes the cast throw ClassCastException.
		IFacetedProjectWorkingCopy project = (IFacetedProjectWorkingCopy) context
				.get("CONTEXT_KEY_FACETED_PROJECT");
		IRuntime primaryRuntime = (IRuntime) context
				.get("CONTEXT_KEY_PRIMARY_RUNTIME");
		
		Set<IProjectFacetVersion> projectFacets = new HashSet<IProjectFacetVersion>();
		// If no primary target runtime return without configuring anything 
		if(primaryRuntime!= null){
			// FacetUtil converts the facet-framework runtime into the server-framework IRuntime,
			// whose runtime type is checked below.
			org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil
					.getRuntime(primaryRuntime);
			String jaxrsFacetVersionForTargetServer = "2.1";
			
			if (serverRuntime != null && serverRuntime.getRuntimeType() != null) {
				serverRuntime.getRuntimeType();
				return null;
			}
			// disable auto configuration on the UI
			return null;
		}
		return null;
	}
}
