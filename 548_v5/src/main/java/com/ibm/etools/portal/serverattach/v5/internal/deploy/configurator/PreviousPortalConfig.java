/*
 * Keeps a per-server snapshot of the last deployed topology in the project's working location for
 * this plugin, in a folder named after the server plus FOLDER_SUFFIX. The constructor loads an
 * existing snapshot into paaModel. Both updatePreviousConfig variants replace the file, either by
 * copying a workspace file or by saving a model, and then reload paaModel from it. They return
 * false on a CoreException or a failed save.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class PreviousPortalConfig extends PortalConfiguration {

	private String server;
	private File configFile;
	private IPath fullPath;
	public final static String  FOLDER_SUFFIX = "_prevConfig";
	
	public PreviousPortalConfig(IProject project, String server) {
		super(project);		
		this.server = server;
		// The resulting path is working location / <server>_prevConfig / ibm-portal-topology.xml,
		// and configFile points at the same file.
		fullPath = project.getWorkingLocation(ServerAttachV5Plugin.getInstance().getBundle().getSymbolicName());
		fullPath = fullPath.append(this.server+FOLDER_SUFFIX);
		fullPath = fullPath.append("ibm-portal-topology.xml");		
		configFile = new File(fullPath.toString());
		if(configFile.exists()){
			DocumentRoot modelRoot = (DocumentRoot)loadModel(fullPath.toString());
			this.paaModel = modelRoot.getIbmPortalTopology();
		}		
	}
	
   /**
    * When the resource has no workspace file, or that file does not exist, nothing is copied. The
    * method still returns true and reloads whatever snapshot is already on disk.
    */
   public boolean updatePreviousConfig(Resource current){
    	
        IFile file = WorkbenchResourceHelper.getFile(current);
    	try {
    		if(file != null && file.exists()){
    			// The folder is created before the old snapshot is deleted, so the copy, made with
    			// force set, has a place to land.
    			prepareFolder();
    			if(configFile.exists()){
    				configFile.delete();
    			}

    			file.copy(fullPath,true,null);
    		}
    	} catch (CoreException e) {
    		return false;
    	}

    	if(configFile.exists()){
			DocumentRoot modelRoot = (DocumentRoot)loadModel(fullPath.toString());
			this.paaModel = modelRoot.getIbmPortalTopology();
    	}    	
		return true;
    }
	   
   public boolean updatePreviousConfig(IbmPortalTopology paaModel){
   	
   	try {
			
			if(configFile.exists()){
				configFile.delete();
			}
			prepareFolder();
			ResourceSet resSet = new ResourceSetImpl();
			
			resSet.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);

			Resource res = resSet.createResource(URI.createFileURI(fullPath.toString()));
			if(paaModel != null){
				// The model's container, not the model itself, is added as the root. A false
				// return from add ends the method with false before anything is saved.
				if(!res.getContents().add(paaModel.eContainer()))
					return false;
			}// otherwise an empty resource is saved
			
	        Map options = new HashMap();
			try {
				res.save(options);
			} catch (IOException e) {
				return false;
			}

    	} catch (CoreException e) {
    		return false;
    	}

    	// On success, paaModel is reloaded from disk rather than kept as the object passed in.
    	if(configFile.exists()){
			DocumentRoot modelRoot = (DocumentRoot)loadModel(fullPath.toString());
			this.paaModel = modelRoot.getIbmPortalTopology();
    	}    	
		return true;
    }
	   
	   protected void prepareFolder() throws CoreException{
		    // Parent folder of the snapshot; mkdir creates only that one level, so the working
		    // location itself must already exist for it to succeed.
		    File folder = fullPath.removeLastSegments(1).toFile();
			if(!folder.exists()){
				folder.mkdir();
			}
	   }

}
