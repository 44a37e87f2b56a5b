package com.ibm.etools.systems.application.visual.editor;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.MEditingDomainElement;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IPersistableElement;

/**
 * This implementation of IEditorInput represents an ApplicationModel editor.
 * This class is a wrapper for the ApplicationModel root object.
 */
public class AppModelEditorInput implements IAppModelEditorInput, MEditingDomainElement {
	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

    /**
     * The appmdl root object for this editor input.
     */
    private ApplicationModel appModel;

    /**
     * The diagram that is the contents of the editor.
     */
    private Diagram diagram = null;
        
    /**
     * The ResourceSet for this editor input.
     */
    private ResourceSet resourceSet = null;

    /**
     * The diagram editing domain for this ApplicationModel model editor input. 
     */
    private TransactionalEditingDomain appModelEditingDomain = null;   
   
    /**
     * The displayed name of the editor.
     */
    private String inputName = null;
    
    /**
     * The tooltip for the editor.
     */
    private String tooltipText = null;
    
    /**
     * The external file path of the diagram model file for this editor input.
     */
    private String diagramFilePath = null;
          
    
    private GraphicalUtils graphicalUtils = null;
    
    /**
     * Constructor for AppModelEditorInput.
     */
    public AppModelEditorInput(ApplicationModel model) {
        this(model, null, null, null);  
    }
      
    /**
     * Constructor for the AppModelEditorInput.
     */
    public AppModelEditorInput(ApplicationModel model, ResourceSet resourceSet) {
        this(model, resourceSet, null, null);
    }    
    
    /**
     * Constructor for the AppModelEditorInput.
     */    
    public AppModelEditorInput(ApplicationModel model, ResourceSet resourceSet, String editorName, String editorTooltip) {         
        // Store the appmdl root object as the EObject for this editor input.
        appModel = model; 
        
        this.resourceSet = resourceSet;
        
        inputName = editorName;
        tooltipText = editorTooltip;
        
        // The editing domain is built from the resource set given here; with the one-argument
        // constructor that resource set is null at this point.
        appModelEditingDomain = this.getEditingDomain();
        
        
        
    }
  
    /**
     * Creates a resource set with the provided appmdl model contents
     * and diagram contents, using platform resource URIs derived from
     * the diagram file.
     *
     * @param appModel
     * @param diagram
     * @param diagramFile
     * 
     * @return ResourceSet for specified diagram and model.
     */
    public ResourceSet createResourceSet(ApplicationModel appModel, Diagram diagram, IFile diagramFile)
    {
          ResourceSet res = new ResourceSetImpl(); // ResourceSet

          Resource diagramResource = res.createResource(URI.createPlatformResourceURI(diagramFile.getFullPath().toString()));
          // The model resource shares the diagram file's path and base name, with the extension
          // replaced by ".appmdl". Example: /p/a.appmdl_diagram pairs with /p/a.appmdl.
          Resource semanticResource = res.createResource(URI.createPlatformResourceURI(diagramFile.getFullPath().removeFileExtension().toString() + ".appmdl")); //$NON-NLS-1$

          EList contents = semanticResource.getContents();
          contents.add(appModel);
          contents = diagramResource.getContents();
          contents.add(diagram);
          return res;
     }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput#getApplicationModel()
     */
    public ApplicationModel getApplicationModel() {
       return appModel;
    }  
    

    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput#getResourceSet()
     */
    public ResourceSet getResourceSet()
    {
        return resourceSet;
    }  
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput#setResourceSet(org.eclipse.emf.ecore.resource.ResourceSet)
     */    
    public void setResourceSet(ResourceSet resourceSet)
    {
        this.resourceSet = resourceSet;
    }     
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorInput#exists()
     */
    public boolean exists() {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
     */
    public ImageDescriptor getImageDescriptor() {
        return getGraphicalUtils().getImageDescriptor("icon_system_navigator_editor", "__SIZE_S"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    
    /**
     * Get the graphical utils so we can get the image
     * descriptor
     */
    private GraphicalUtils getGraphicalUtils() {
    	if (graphicalUtils==null) {
    	    graphicalUtils = new GraphicalUtils();
    	}
    	
    	return graphicalUtils;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorInput#getName()
     */
    public String getName() {
        if (inputName == null)
        {
        	if (appModel != null)
        	{
        		EList artifacts = appModel.getArtifacts();
        		if (artifacts != null)
        		{
        		    // Assumes at least one artifact: an empty list throws
        		    // IndexOutOfBoundsException here. The computed name is cached in inputName, so
        		    // later changes to the artifacts are not picked up.
        		    Artifact b = (Artifact) artifacts.get(0);    		   
        		    inputName = b.getName();
        	        if (artifacts.size()>1) {
        		        inputName += SystemGraphicalEditorMessages.More;
        	        }
        		    
        		}
        	}
        	else
        	    inputName = ISystemGraphicalEditorConstants.APPLICATION_MODEL_DEFAULT_DIAGRAMNAME;
        }
        
        return inputName;   
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorInput#getToolTipText()
     */
    public String getToolTipText() {
        
        if (tooltipText == null)
        {
        	if (appModel != null)
        	{
        		EList artifacts = appModel.getArtifacts();
        		if (artifacts != null)
        		{
        			// Exactly one artifact uses the single tooltip; zero artifacts fall into the
        			// multi branch, where get(0) throws.
        			if (artifacts.size() == 1)
        			{
        		        Artifact b = (Artifact) artifacts.get(0);    		   
        		        tooltipText = NLS.bind(SystemGraphicalEditorMessages.Editor_tooltip_single, b.getName());
        			}
        		    else
        		    {
        		    	Artifact b = (Artifact) artifacts.get(0);    		   
        		        tooltipText = NLS.bind(SystemGraphicalEditorMessages.Editor_tooltip_multi, b.getName());
        		    }
        		}
        	}         
            else
            	tooltipText = NLS.bind(SystemGraphicalEditorMessages.Editor_tooltip_single, getName());
        }
            
        return tooltipText;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorInput#getPersistable()
     */
    public IPersistableElement getPersistable() {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        return null;
    }
    
    /**
     * Obtain the main diagram and return it if found.
     * 
     * @return the diagram contained in this IEditorInput, or null if no valid
     * diagram can be found.
     */
    public Diagram getDiagram() 
    {
        // The first Diagram found is cached. The break leaves only the inner loop, so later
        // resources are still scanned and a Diagram found in a later resource replaces the cached
        // one.
        if (diagram != null)
          return diagram;     
        
        // Requires a resource set; called after dispose() or on an input built without one, this
        // throws NullPointerException.
        EList resources = resourceSet.getResources();
        Iterator it = resources.iterator();
        while (it.hasNext()) 
        {
            Resource nextResource = (Resource) it.next();
            nextResource.getURI();

            EList contents = nextResource.getContents();
            Iterator it2 = contents.iterator();
            while (it2.hasNext()) 
            {
                EObject content = (EObject) it2.next();
              
                if (content instanceof Diagram) 
                {
                    diagram = (Diagram) content;              
                    break;
                }
            }
        }

        return diagram;
}       
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput#getEditingDomain()
     */
     public TransactionalEditingDomain getEditingDomain() {
      
         if (appModelEditingDomain == null)
         {
             // Created once and reused until dispose(), which disposes it and clears the field so
             // a later call would create a new one.
             appModelEditingDomain = DiagramEditingDomainFactory.getInstance().createEditingDomain(this.getResourceSet());
         }
        
         return appModelEditingDomain;
    } 
    
     public String getDiagramFilePath() {
    	 if (resourceSet != null) {
    	     if (diagramFilePath != null)
    		     return diagramFilePath;
    	     
    		 Iterator it = this.resourceSet.getResources().iterator(); 
    		 // Search for the associated diagram file.
    		    URI uri = null;
    		    String extension = null;              
    			while (it.hasNext()) 
    		    {
    				Resource nextResource = (Resource) it.next(); 
    		           
    				uri = nextResource.getURI();
    				extension = uri.fileExtension();
    		        
    				// Returns the first resource whose extension matches the diagram extension,
    				// ignoring case. toFileString() gives null for non-file URIs such as platform
    				// resource URIs.
    				if (extension != null && extension.equalsIgnoreCase(ISystemGraphicalEditorConstants.EXTENSION_APPLICATION_DIAGRAM_EXT))
    		        {
    					return uri.toFileString();     		    
    		        }
    			}
    			
    			return null;
    	 }
    	 else 
    		 return null;
     }
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput#dispose()
     */      
    public void dispose() 
    {
      if (appModelEditingDomain != null) {
          appModelEditingDomain.dispose(); 
          appModelEditingDomain = null;
      }
      
      if (diagram != null)
      {
    	  diagram = null;
      }
      
      if (appModel != null)
      {
    	  // Unloading the model's resource releases its contents before the references are
    	  // dropped.
    	  if (appModel.eResource() != null)
    	      appModel.eResource().unload();
    	  appModel = null;
      }
      
      resourceSet = null;
      tooltipText = null;
      inputName = null;
      diagramFilePath = null;
      graphicalUtils = null;
    }    
}
