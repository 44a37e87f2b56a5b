package com.ibm.etools.jsf.library.extension;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Providers list the taglib URIs they support, either globally or filtered to one project.
 */
public interface ITaglibUriProvider {

	/**
	 * This method returns the list of taglib URIs supported by the provider.
	 * This method is not scoped (not related to any one web project).
	 * 
	 * The expected string is of the format
	 *   http://taglib.example/sample
	 * 
	 * @return the supported taglib URIs
	 */
	List<String> getJsfTaglibUris();
	
    /**
     * This method returns the taglib URIs supported by the provider but
     * narrow down to the set of taglibs available in the specified 
     * project.
     * 
     * The expected string is of the format
     *    http://taglib.example/sample
     * 
     * @param project
     * 
     * @return the taglib URIs available in the project
     */	
	String[] getInstalledJsfTaglibUris(IProject project);
}
