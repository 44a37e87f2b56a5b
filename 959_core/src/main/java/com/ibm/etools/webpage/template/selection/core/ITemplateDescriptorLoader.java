package com.ibm.etools.webpage.template.selection.core;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Loads list of <code>ITemplateDescriptor</code> based on provided project (e.g. by reading some descriptor xml file located in the project) 
 * 
 * <p>Implement and extend <em>myTemplateLoader</em> extension point to register custom template loader.</p>
 * 
 */
public interface ITemplateDescriptorLoader {
	
	/**
	 *
	 * Custom template descriptor providers may use an an utility method
	 * <br>	
	 * <code>boolean projectHasFacet(IProject project, String facetID, String facetVersion)</code> 
	 * <br> 
	 * in {@link com.ibm.etools.webpage.template.selection.core.internal.ProjectFacetsUtil} to obtain 
	 * information about project facets and determine if certain template is suitable for the project
	 * @param project - a currently opened project
	 * @return list of valid template descriptors for a current project
	 */
	public List<ITemplateDescriptor> getTemplates(IProject project);
	
}
