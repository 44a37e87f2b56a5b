/*
 * Finds files anywhere in the Eclipse workspace by exact name, by base name plus extension, by
 * extension alone, or by extension plus a type ID that a debug helper reports. Each public search
 * assigns a fresh static result set, then walks the whole workspace tree from its root with a
 * local IResourceVisitor that adds matching IFile objects to that set, and returns it. The name
 * and extension filters are kept in static fields that the visitors read, so each call overwrites
 * the filters of the previous one.
 */
package com.ibm.etools.mft.debug.common.resource;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.file.IFileUtil;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * This class allows resources to be discovered.
 * 
 * 
 */
public class ResourceDiscovery {
	public static final String COPYRIGHT = ("\n\nLicensed Materials - Property of IBM\n5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n").intern();  //$NON-NLS-1$
	/**
	 * Used only by discoverResourcesOfType; the other searches report a CoreException through
	 * WBIErrorUtils.displayError instead.
	 */
	private static Logger logger = new Logger(ResourceDiscovery.class);
	
    /**
     * Base name without extension, written by discoverResources(String, String) and read by its
     * visitor.
     */
    private static String name;
    /**
     * Extension without a leading dot, written by three of the searches and compared by their
     * visitors.
     */
    private static String extension;
    /**
     * Each call assigns a new set before visiting, so a set returned by an earlier call is not
     * changed by later calls.
     */
    private static HashSet resources;
    
    /**
     * Finds the workspace files whose name is exactly the given name.
     * 
     * @param fileName could either be like filename, or like filename.dpl
     */
    public static HashSet discoverResources(String fileName) {
        // Binary filtering is off here, so matching files inside output folders are returned too.
        return discoverResources(fileName, false);
    }
    public static HashSet discoverResources(final String fileName, boolean ignorebinary) {
        
        resources = new HashSet();

		if (fileName == null) {
			return resources;
		}
		
        // Copied into final locals so that the local Visitor class can read them.
        final boolean filterBinaryFolder = ignorebinary;

        final String nameWithExt = fileName;
        
        class Visitor implements IResourceVisitor {    
            public boolean visit(IResource resource) {
    	        // The whole file name must match with equals, so "a.dpl" finds that file in any
    	        // project or folder. When filtering is on, files that IFileUtil places in an
    	        // output folder are skipped.
    	        if(resource instanceof IFile && (!filterBinaryFolder || !IFileUtil.isInOutputFolder((IFile)resource)) && resource.getName().equals(nameWithExt)){
    	            resources.add((IFile)resource);
    	        }
                // Returning true makes the walk descend into every child, so the whole workspace
                // is searched.
                return true; 
            }    
        }    
        try{
            ResourcesPlugin.getWorkspace().getRoot().accept(new Visitor());
        }
        catch(CoreException e){
            // The set returned after a failure holds whatever files were added before the
            // exception.
            WBIErrorUtils.displayError(11, e);
        }
        return resources;
    }
    
    public static HashSet discoverResources(String fileName, String extension) {
        
        ResourceDiscovery.name = fileName;
        ResourceDiscovery.extension = extension;
        resources = new HashSet();

		if (ResourceDiscovery.name == null || ResourceDiscovery.extension == null) {
			return resources;
		}
			
        class Visitor implements IResourceVisitor {    
            public boolean visit(IResource resource) {
    	        if(resource instanceof IFile){
    	            String ext = resource.getFileExtension();
    	            // Both tests must pass: with name "flow" and extension "dpl", only files named
    	            // exactly "flow.dpl" are kept.
    	            if(ext != null && ext.equals(ResourceDiscovery.extension) && resource.getName().equals(ResourceDiscovery.name + "." + ResourceDiscovery.extension)) { //$NON-NLS-1$ 
                        resources.add((IFile)resource);
                    }
    	        }
                return true; 
            }    
        }    
        try{
            ResourcesPlugin.getWorkspace().getRoot().accept(new Visitor());
        }
        catch(CoreException e){
            WBIErrorUtils.displayError(11, e);
        }
        return resources;
    }

    public static HashSet discoverResourcesWithExt(String inputExt) {
        
        ResourceDiscovery.extension = inputExt;
        resources = new HashSet();

		if (ResourceDiscovery.extension == null) {
			return resources;
		}
			
        class Visitor implements IResourceVisitor {    
            public boolean visit(IResource resource) {
    	        if(resource instanceof IFile){
    	            String ext = resource.getFileExtension();
    	            // Comparison uses case-sensitive equals, so "dpl" matches "a.dpl" and "b.dpl"
    	            // but not "a.DPL".
    	            if(ext != null && ext.equals(ResourceDiscovery.extension)) {
                        resources.add((IFile)resource);
                    }
    	        }
                return true; 
            }    
        }    
        try{ 
            ResourcesPlugin.getWorkspace().getRoot().accept(new Visitor());
        }
        catch(CoreException e){
            WBIErrorUtils.displayError(11, e);
        }
        return resources;
    }

    public static HashSet discoverResourcesOfType(final String processType, final String extension, final String subType){
    	// An empty exclude list means no path is skipped.
    	return discoverResourcesOfType(processType, extension, subType, new String[0]);
    }
    
    public static HashSet discoverResourcesOfType(final String processType, final String extension, final String subType, final String[] excludeList){
        
        String processID;
        String subID;
        
        processID = processType;
        ResourceDiscovery.extension = extension;
        subID = subType;
        
        // getFileExtension returns the extension without its dot, so stripping one here makes
        // ".dpl" and "dpl" behave alike.
        if (extension.startsWith(".")) //$NON-NLS-1$
        	ResourceDiscovery.extension = extension.substring(1);
        
        resources = new HashSet();

		if (processType == null || ResourceDiscovery.extension == null) {
			return resources;
		}
			
        class Visitor implements IResourceVisitor {
        	
            public boolean visit(IResource resource) {
    	        if(resource instanceof IFile){
    	        	
    	        	String loc = resource.getFullPath().toOSString();
    	        	// Exclusion is a substring test on the full workspace path, so excluding "bin"
    	        	// skips "/proj/bin/x.dpl" and also "/cabinet/y.dpl".
    	        	for(int i = 0; i < excludeList.length; i++){	//Skip the excluded
    	        		if(loc.indexOf(excludeList[i]) >= 0)
    	        			return true;
    	        	}
    	        		
    	        	String ext = resource.getFileExtension();
    	        	if(ext != null && ext.equals(ResourceDiscovery.extension)) {
    	        		// keep the file if the sub type's debug helper reports the requested type for it
    	        		String tempType;
    	        		// The helper picked by subID computes each candidate's type; the file is
    	        		// kept only when that equals processType.
    	        		tempType = CDADirector.getDebugHelperDelegate(subID).getTypeID((IFile)resource);
    	        		if(processID.equals(tempType)){
        				   resources.add((IFile)resource);
        				   return true;
        			   }
    	        	}
    	        	
    	           return true;
    	        }
                return true;       
            }
        }
        
        try{ 
            ResourcesPlugin.getWorkspace().getRoot().accept(new Visitor());
        }
        catch(CoreException e){
            // Here a failure is only logged, and the partly filled set is still returned.
            logger.error("Resource cannot be loaded");         
        }
        return resources;
    }
}
