/*
 * Reads and writes the project's portal topology file,
 * PortalConfiguration/ibm-portal-topology.xml, which sits in the parent of the folder behind the
 * component's root. The constructor fixes that location and, if the file exists, loads it into the
 * inherited paaModel. updateProjectConfig later writes a given topology to the same place. Only
 * after the save and the workspace refresh both succeed does it make that topology the new
 * paaModel.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ProjectPortalConfig extends PortalConfiguration{
	
	/**
	 * Absolute file-system location of the topology file, computed once in the constructor and
	 * reused as the save target by updateProjectConfig.
	 */
	private IPath path;
	
	public ProjectPortalConfig(IVirtualComponent component){
		super(component);
		
		path = getComponentRoot(component).getLocation().append("PortalConfiguration/ibm-portal-topology.xml");
	  
	  // When the file is absent, paaModel is not assigned here.
	  if(path.toFile().exists()){
		  paaModel = ((DocumentRoot)loadModel(path.toFile().toString())).getIbmPortalTopology();
	  }
	}
	
	
	public boolean updateProjectConfig(IbmPortalTopology portalTopology){
	  
	  //prepare target resource file
	  ResourceSet resourceSet = new ResourceSetImpl();
	  resourceSet.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);  
	  URI fileURI = URI.createFileURI(path.toString());
	  Resource resource = resourceSet.createResource(fileURI);

	  //attach the structure model
	  if(portalTopology != null ){
		  // The topology's container, not the topology itself, goes into the resource, so the
		  // saved document starts from its root. A null topology skips this step, and an empty
		  // resource is then saved.
		  if(!resource.getContents().add(portalTopology.eContainer()))
			  return false;
	  }
	  
	  IFile file = getComponentRoot(component).getFile(new Path("PortalConfiguration/ibm-portal-topology.xml"));

	  // The workspace file is checked before anything is written; a refusal returns false and
	  // leaves the file on disk untouched.
	  if (!validateEdit(file))
		  return false;

	  //save
	  Map options =  new HashMap();
	  try {
		  resource.save(options);
	  } catch (IOException e) {
		  return false;
	  }

	  try {
		  // EMF writes straight to disk, so the workspace is refreshed to see the change. If this
		  // fails, false is returned even though the file is already saved, and paaModel keeps its
		  // old value.
		  file.refreshLocal(IResource.DEPTH_INFINITE, null);
	  } catch (CoreException e) {
		  return false;
	  }
	  paaModel = portalTopology;
	  return true;	  
	}
	
	/**
	 * The configuration folder lives in the parent of the folder backing the component's root, not
	 * inside the root folder itself.
	 */
	private IContainer getComponentRoot(IVirtualComponent component){
		return component.getRootFolder().getUnderlyingFolder().getParent();
	}

}
