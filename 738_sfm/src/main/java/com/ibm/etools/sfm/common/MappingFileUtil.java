/*
 * Loads a mapping file from the Eclipse workspace as an EMF resource and has
 * MappingResourceProcessor turn it into a MappingRoutineCollection. The String overload turns a
 * URI into a workspace path, resolves it to an IFile and delegates to the IFile overload. That
 * overload loads the file into the caller's resource set, or a new one, and returns null when
 * loading fails.
 */
package com.ibm.etools.sfm.common;

import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.sfm.Ras;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * this class is used to get mapping file content
 *
 */
public class MappingFileUtil {
    public static final String copyright =
        "Licensed Materials - Property of Examplesoft " +
        "AIMCSFM00 5724T07" +
        " (C) Copyright Examplesoft Corp. 2005, 2008 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Corp.";
    
    /**
     * get mapping file content.
     * @param uri
     * @param rs
     * @return
     */
    public static MappingRoutineCollection getMappingRoutineCollection(String uri, ResourceSet rs){
    	URI u = URI.createURI(uri);
    	// For a file URI this yields the local path string; for other schemes such as platform
    	// URIs it is null.
    	String filestr = u.toFileString();
    	
    	// a platform resource URI has no file string; use the workspace path after the prefix
    	if (filestr == null && uri.startsWith("platform:/resource/")) {
    		// For example "platform:/resource/Proj/a.map" becomes "Proj/a.map", which the
    		// workspace root reads as project Proj, file a.map.
    		filestr = uri.substring("platform:/resource/".length());
    	}
    	
		IFile resourceToOpen = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filestr));
        return getMappingRoutineCollection(resourceToOpen, rs);
    }
    
    /**
     * get mapping file content.
     * @param mappingFile
     * @param resourceSet
     * @return
     */
	public static MappingRoutineCollection getMappingRoutineCollection(
			IFile mappingFile, ResourceSet resourceSet) {
		URI uri = URI.createPlatformResourceURI(mappingFile.getFullPath().toString());

		Resource resource = null;
		// Without a caller's set, each call loads into its own new set, so nothing is shared
		// between calls.
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
		}
		resource = resourceSet.createResource(uri);
		try {
			resource.load(resourceSet.getLoadOptions());
		} catch (IOException e) {
			// A load failure is logged and turned into a null result, so callers must check for
			// null.
			Ras.writeMsg(4, e.getMessage(), e);
			return null;
		}
        MappingResourceProcessor proc = new MappingResourceProcessor(mappingFile);        
        MappingRoutineCollection routineCollection = proc.getMappingRoutineCollection(resource);
		return routineCollection;
	}
}
