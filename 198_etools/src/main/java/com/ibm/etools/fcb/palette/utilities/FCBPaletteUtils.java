/*
 * Loads "palette.xmi" from the named plugin into a new EMF resource set; any exception raised
 * while resolving or loading yields null instead of propagating.
 */
package com.ibm.etools.fcb.palette.utilities;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class FCBPaletteUtils {

	
	public static Resource loadPalette(String pluginName){
		
		// create resource and content set
		URI uri = URI.createURI("platform:/plugin/" + pluginName + "/palette.xmi");
		Resource resource = null;
		try {
			ResourceSet contentSet = new ResourceSetImpl();
			resource = contentSet.getResource(uri, true);
			
		} 
		catch (Exception exception){
			resource = null;
		}
		
		return resource;
			
	} 

	
}
