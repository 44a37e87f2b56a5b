/*
 * Builds a mapping file by loading it through the mapping domain and revalidating its first
 * MappingRoot, so problem markers on the file are refreshed. It also records, as dependencies, the
 * non-plugin resources that hold the map's inputs and outputs. Each constructor ends in the Object
 * one, storing the map's URI as a string. Both build and SFMapDependencyNode.computeDependencies
 * cast that string back and resolve it to a workspace file. createSFMDependencyNode pairs this
 * object with an SFMapDependencyNode, which links it into the shared SFMDependencyTable.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.validation.IMappingModelValidator;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The SFMapBuildableObject specialization of BuildableObject.
 * <p>
 * SFMapBuildableObject provides the implementation specific to
 * handling build operations associated with maps.
 *
 */

public class SFMapBuildableObject extends AbstractBuildableObject 
                                  
{
  public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
	+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
	+ "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
	+ "disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
	+ "with IBM Corp."; //$NON-NLS-1$

  public SFMapBuildableObject(IFile mappingFile)
  {
   // Turns the workspace path into a platform resource URI, e.g. /Proj/a.map becomes
   // platform:/resource/Proj/a.map, and passes it to the URI constructor.
   this(URI.createPlatformResourceURI(mappingFile.getFullPath().toString()));
  }

  public SFMapBuildableObject(URI uri)
  {
    // Stores the URI in string form, because build and computeDependencies cast the stored object
    // back to String.
    this(uri.toString());
  }

  /**
   * Callers using this constructor directly must pass a URI string, or the String cast in build
   * fails.
   */
  public SFMapBuildableObject(Object object)
  {
    super(object);
  }
  
  /**
   * Build implementation for the map.
   * At present this is simply forcing a revalidate via the mapping domain's validator
   * It is assumed the file exists
   */
  public void build() 
  {
    if (Ras.debug)
    {
      Ras.trace(256, Ras.ENTRY, "SFMapBuildableObject", "build",
                "Building " + getObject().toString()
               );
    }
    String uriString = (String) object;
    URI uri = URI.createURI(uriString);
    // Resolves the workspace file and asks the domain's resolver for the URI it uses for that
    // file. It then loads the file through the resolver's resource set; the true argument makes
    // getResource load the file if it is not already loaded.
    IFile file = PlatformProtocol.getWorkspaceFile(uri);
    IDomain domain = MappingUtils.getDomain();
    URI mappingURI = domain.getResourcesResolver().getURI(file);
    ResourceSet resourceSet = domain.getResourcesResolver().getResourceSet(mappingURI);
    Resource resource = resourceSet.getResource(mappingURI, true);
     
    if (resource != null) 
    {
      MappingRoot root = null;
      // Only the first MappingRoot among the resource's top-level contents is used. If there is
      // none, validation is skipped but the resource is still unloaded.
      Iterator i = resource.getContents().iterator();
      while (i.hasNext())
      {
        Object content = i.next();
        if (content instanceof MappingRoot)
        {
          root = (MappingRoot) content;
          break;
        }
      }
  	  if (root != null)
  	  {
  	  	IMappingModelValidator validator = domain.getValidator();
  	  	HashMap options = new HashMap();
  	  	// The updateMarkers option hands the workspace file to the validator as the target for
  	  	// problem markers.
  	  	options.put("updateMarkers",file);
  	  	validator.validateModel(root,options);
  	  }
  	  // Unloading drops the loaded model, so the next build or dependency pass loads the file
  	  // afresh instead of reusing these contents.
  	  resource.unload();
    }
  }

  /**
   * Method calls createSFMDependencyNode with true for computeDependencies
   * 
   * @return an SFMDependencyNode
   */
  public SFMDependencyNode createSFMDependencyNode()
  {
    // Dependencies are computed by default; pass false to create the node without computing them.
    return createSFMDependencyNode(true);
  }

  /**
   * Method creates an SFMDependencyNode
   * 
   * @param computeDependencies
   * @return an SFMDependencyNode
   */
  public SFMDependencyNode createSFMDependencyNode(boolean computeDependencies)
  {
    if (Ras.debug)
    {
      Ras.trace(256, Ras.ENTRY, "SFMapBuildableObject", "createSFMDependencyNode",
                "Creating dependency node for " + getObject().toString()
               );
    }
    // The node is an inner-class instance tied to this object, and its computeDependencies casts
    // the buildable object back to SFMapBuildableObject.
    SFMDependencyNode node = new SFMapDependencyNode(this,computeDependencies);
    return node;
  }

  
  /**
   * Dependency node for a map, whose dependencies are the resources its input and output
   * designators point into.
   */
  class SFMapDependencyNode extends SFMDependencyNode
  {
    public SFMapDependencyNode(BuildableObject object,boolean computeDependencies)
    {
      super(object,computeDependencies);
    }

    /**
     * Implementation of computeDependencies for map objects
     */
    public void computeDependencies()
    {
        if (Ras.debug)
        {
            Ras.trace(256, Ras.ENTRY, "SFMapBuildableObject.SFMapDependencyNode", "computeDependencies",
                      "Computing dependencies of " 
                      + ((AbstractBuildableObject) getBuildableObject()).getObject().toString()
                     );
        }
        SFMapBuildableObject sfmapBuildableObject = (SFMapBuildableObject) getBuildableObject();
        String uriString = (String) sfmapBuildableObject.getObject();
        URI uri = URI.createURI(uriString);
        IFile file = PlatformProtocol.getWorkspaceFile(uri);
        IDomain domain = MappingUtils.getDomain();
        URI mappingURI = domain.getResourcesResolver().getURI(file);
        ResourceSet resourceSet = domain.getResourcesResolver().getResourceSet(mappingURI);
        Resource resource = resourceSet.getResource(mappingURI, true);
        List dependencyLocations = new ArrayList();
        if (resource != null) 
        {
          MappingRoot root = null;
          Iterator i = resource.getContents().iterator();
          while (i.hasNext())
          {
            Object content = i.next();
            if (content instanceof MappingRoot)
            {
              root = (MappingRoot) content;
              break;
            }
          }
          if (root != null)
          {
          	// Records the URI of the resource holding each input designator's object. It skips
          	// designators with no object, objects with no resource, and platform plugin URIs. A
          	// resource used by several designators is recorded once per designator.
          	List inputs = root.getInputs();
          	Iterator iter = inputs.iterator();
          	while (iter.hasNext())
          	{
          		MappingDesignator md = (MappingDesignator)iter.next();
          		EObject obj = md.getObject();
          		if (obj != null)
          		{
            		Resource r = obj.eResource();
            		if (r != null)
            		{
              			URI u = r.getURI();
              			if (u != null && !u.isPlatformPlugin())
              				dependencyLocations.add(u.toString());
            		}
          		}
          	}
  
          	// Outputs are handled exactly like inputs, and their locations are appended after the
          	// input locations.
          	List outputs = root.getOutputs();
          	iter = outputs.iterator();
          	while (iter.hasNext())
          	{
          		MappingDesignator md = (MappingDesignator)iter.next();
          		EObject obj = md.getObject();
          		if (obj != null)
          		{
        	  		Resource r = obj.eResource();
        	  		if (r != null)
        	  		{
        		  		URI u = r.getURI();
        		  		if (u != null && !u.isPlatformPlugin())
        		    	dependencyLocations.add(u.toString());
        	  		}
          		}	
          	}
          }
          // The model is unloaded before the table work below, which uses only the collected
          // location strings.
          resource.unload();
        }  
        
        if (dependencyLocations.size() > 0)
        {
          // Each location is wrapped in a GenericBuildableObject and used as a key into the shared
          // singleton table.
          SFMDependencyTable table = SFMDependencyTable.getInstance();
          for (int i = 0; i < dependencyLocations.size(); i++)
          {
            String loc = (String) dependencyLocations.get(i);
            GenericBuildableObject genObject = new GenericBuildableObject(loc);
            SFMDependencyNode node = table.getSFMDependencyNode(genObject);
            if (node != null)
            {
              // The link goes both ways: this node depends on the found node, and the found node
              // lists this node as a dependent.
              addDependency(node);
              node.addDependent(this);
            }
            else
            {
              // A location with no node yet is parked in the table against this node, to be
              // matched when that node appears.
              table.addUnmatchedDependency(genObject,this);
            }
          }
        }
        // Runs even when no locations were collected, e.g. for a map with no root or no
        // designators.
        resolveUnmatchedDependencies();
    }  // end computeDependencies method
  } // end member class
}
