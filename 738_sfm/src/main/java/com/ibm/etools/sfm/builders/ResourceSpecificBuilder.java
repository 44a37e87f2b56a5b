package com.ibm.etools.sfm.builders;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Base class for builders of specific resource types.
 * All resource handlers do nothing by default.
 */
public abstract class ResourceSpecificBuilder {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * Determines if a particiular IPath object has a file
	 * extention associated with it.
	 * 
	 * @param path
	 * @return boolean true if the IPath passed in is not null and has a file extention,
	 * false otherwise
	 */
	public boolean isType(IPath path){
		// A path with any extension counts; subclasses decide whether it is their type.
		if (path == null || path.getFileExtension() == null){
			return false;
		}
		else
			return true;
	}

	/**
	 * The resource could have been added in the workspace from
	 * any number of sources
	 * 
	 * @param resource
	 */
	public void added(IResource resource) {
		}

	/**
	 * The resource get's removed from the workspace 
	 * @param resource
	 */
	public void removed(IResource resource) {
	}

	/**
	 * The resource has been relocated from one path to another
	 * the builder may or may not need to rebuild all of it's dependancies
	 * @param oldresource
	 * @param newresource
	 */
	public void moved(IResource oldresource, IResource newresource) {
	}

	/**
	 * The resource manager has had the resource changed somehow 
	 * @param resource
	 */
	public void changed(IResource resource) {
	}

	/**
	 * Builds up the set of dependencies for the resource
	 * @param resource
	 */
	public void buildDependencies(IResource resource) {
		}

	/**
	 * The resource instance may have dependencies that need to be validated
	 * @param resource
	 */
	public void validate(IResource resource) {
	}
	
	/**
	 * Builds the IProject associated with the build call
	 * @param project
	 */
	public void fullBuild(IProject project) {
	}

	
}
