/*
 * Loads a UML Model from a workspace file through the shared registered transactional editing
 * domain. It returns null instead of throwing when loading fails. The workspace-relative path is
 * turned into a platform resource URI and loaded through the domain's resource set. The first root
 * object of the resulting resource is cast to Model, and each failure is logged through Debug.
 */
package com.ibm.etools.tpm.framework.ui.utilities;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Model;

public class UMLModelUtil {
	public static Model loadModel(String modelPath) {
		// All the Runtime/Plugin UML Model Access stuff
	    Model model = null;
	    Path relativeTargetPath = new Path(modelPath);
	    //returns /full/path/to/model
	    IPath absoluteTargetPath = relativeTargetPath.makeAbsolute();
	    Debug.log("Trying to load model file: " + absoluteTargetPath.toOSString()); //$NON-NLS-1$
	    try {
	    	TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"); //$NON-NLS-1$
	    	ResourceSet resourceSet = eglDomain.getResourceSet();                
	    	// The file handle is resolved against the workspace root, so the URI names the file by
	    	// its workspace full path rather than its disk location; true asks for the path to be
	    	// encoded.
	    	URI targetPathURI = URI.createPlatformResourceURI(ResourcesPlugin.getWorkspace().getRoot().getFile(relativeTargetPath).getFullPath().toOSString(), true);
	    	// Going through the domain's shared resource set reuses a resource already loaded
	    	// there; true demands a load otherwise.
	    	Resource resource = resourceSet.getResource(targetPathURI, true);
	    	if (resource != null) {
	    		// An empty contents list throws IndexOutOfBoundsException and a non-Model root
	    		// throws ClassCastException; both land in the catch below, which leaves model
	    		// null.
	    		model = (Model)resource.getContents().get(0);
	    	} else {
	    		Debug.log("Failed to load model, no resource returned"); //$NON-NLS-1$
	    	}
	    	
	    	if (model == null) {
	    		Debug.log("Failed to load model, null returned from resource"); //$NON-NLS-1$
	    	}
	    	
	    } catch (Exception e) {
	    	Debug.log("An unexpected error occurred opening the target model:  ", e); //$NON-NLS-1$
	    }
	   
	    return model;
	}
}
