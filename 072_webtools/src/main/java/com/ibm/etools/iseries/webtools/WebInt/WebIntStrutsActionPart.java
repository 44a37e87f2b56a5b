/*
 * Gathers the pages linked to one Struts action mapping, along with flags that describe them. The
 * constructor derives the wit name and path from the mapping name. inspectActionMappingPart then
 * walks the mapping's input edges and its local-forward output edges, resolving each neighbouring
 * node to a root-relative page path and sorting it into realized or unrealized lists. It finishes
 * with uniqGenOutputPages and uniqForwardName, which only lower the uniqGenPages, oneGenPage and
 * uniqForwardName flags that callers read afterwards. updateDupPageName later reuses the same
 * resolution to retarget a forward's node to a new page path.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.model2.contributions.reference.resolution.providers.RefResContribMgr;
import com.ibm.etools.model2.providers.edge.IEdgeProvider;
import com.ibm.etools.model2.providers.model.IModelNodeProvider;
import com.ibm.etools.model2.providers.reference.resolution.IReferenceResolutionProvider;
import com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider;
import com.ibm.etools.struts.graphical.providers.reference.ActionMappingInputReferenceProvider;
import com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class WebIntStrutsActionPart {
	public static final String Copyright = "(C) Copyright Acme Software 2002  All Rights Reserved.";
	private WebIntActionMappingProvider _actionPart = null;
	private String _strActionName = null;
	private boolean _bNewWit = true;
	private String _strWitFullPath = null;
	private IProject _workingProj = null;
	/**
	 * Page paths each begin with "/"; the getters hand out these list objects themselves, so
	 * callers' changes reach this object.
	 */
	private ArrayList _arrlInputPages = new ArrayList();
	private ArrayList _arrlOutputPages = new ArrayList();
	/**
	 * The generated (unrealized) lists are only filled when the wit file does not exist yet.
	 */
	private ArrayList _arrlGenInputPages = new ArrayList();
	private ArrayList _arrlGenOutputPages = new ArrayList();
	/**
	 * Holds WTPair entries of forward name and page path, alongside the realized and unrealized
	 * output path lists.
	 */
	private ArrayList _arrlWebDiagramOutputPages = new ArrayList(); 
	private ArrayList _arrlWebDiagramGenOutputPages = new ArrayList();
	/**
	 * Every local forward name that resolved to a page, with duplicates kept so uniqForwardName
	 * can detect them.
	 */
	private ArrayList _arrlForwardNames = new ArrayList();
	/**
	 * These flags start at their default values and the inspection methods only lower them;
	 * otherEdgeType is raised when an output edge is not a local forward.
	 */
	protected boolean uniqGenPages = true;
	protected boolean oneGenPage = true;
	protected boolean otherEdgeType = false;
	protected boolean uniqForwardName = true;
	
	public WebIntStrutsActionPart(WebIntActionMappingProvider actionP) {
		_actionPart = actionP;
		_strActionName = _actionPart.getName();
		// The leading slash is removed so the name works as a project-relative file name, e.g.
		// "/order" gives "order" and the file "order.wit" at the project root.
		if (_strActionName.charAt(0) == '/')
			_strActionName = _strActionName.substring(1);
		_workingProj = _actionPart.getProject();
		
		IFile file = _workingProj.getFile(_strActionName + ".wit");		
		// getLocation gives the file-system path, so the path is known even before the file
		// exists.
		_strWitFullPath = file.getLocation().toString();
		if (file.exists()) 
			_bNewWit = false;
		// Runs last because inspection reads _bNewWit through isNewWit.
		inspectActionMappingPart();
	}
	
	public String getWitPrefix() {
		return _strActionName;
	}
	
	public String getWitFullPath() {
		return _strWitFullPath;	
	}
	
	public boolean isNewWit() {				
		return _bNewWit;		
	}
	
	public IProject getWorkingProject() {
		return _workingProj;
	}
		
	public ArrayList getInputPages() {		
		return _arrlInputPages;
	}
	
	public ArrayList getOutputPages() {
		return _arrlOutputPages;
	}

	public ArrayList getGenInputPages() {		
		return _arrlGenInputPages;
	}
	
	public ArrayList getGenOutputPages() {
		return _arrlGenOutputPages;
	}
	
	public ArrayList getWebDiagramOutputPages() {
		return _arrlWebDiagramOutputPages;
	}

	public ArrayList getWebDiagramGenOutputPages() {
		return _arrlWebDiagramGenOutputPages;
	}

	/**
	 * Copies the generated output pages and lowers oneGenPage when there is more than one, counted
	 * before any filtering. When generated input pages also exist, the output list is rebuilt
	 * without any page that is also an input, and uniqGenPages is lowered for each page removed.
	 * Example: outputs ["/a.jsp", "/b.jsp"] with inputs ["/b.jsp"] leave outputs ["/a.jsp"], and
	 * both flags end up false.
	 */
	public void uniqGenOutputPages()
	{
		ArrayList arrlUniq = new ArrayList();		
		
		if ((_arrlGenOutputPages != null) && (_arrlGenOutputPages.size() > 0))
		{
		    Iterator iterator = _arrlGenOutputPages.iterator(); 
			 
		    while (iterator.hasNext()) {
			    // Get the name of the content file.
				String strName = (String)iterator.next();
							
				arrlUniq.add(strName);
		    }	
		    
		    if (arrlUniq.size() > 1)
		    	setOneGenPage(false);		    	
		}
		
		// Generate unique generated output pages, could be duplicate if one of the output pages is a generated input page
		if ((_arrlGenOutputPages != null) && (_arrlGenOutputPages.size() > 0) 
			&& (_arrlGenInputPages != null) && (_arrlGenInputPages.size() > 0))
		{
		    // Clearing is possible because arrlUniq already holds the copy being iterated.
		    _arrlGenOutputPages.clear();
		    Iterator iterator = arrlUniq.iterator(); 
			 
		    while (iterator.hasNext()) {
			    // Get the name of the content file.
				String strName = (String)iterator.next();
							
				if (_arrlGenInputPages.indexOf(strName) == -1)
  				    _arrlGenOutputPages.add(strName);
				else
					setUniqGenPages(false);
		    }
		}
		
	}
	
	/**
	 * A name is a duplicate when its first and last positions differ; e.g. ["ok", "err", "ok"]
	 * gives indexOf 0 and lastIndexOf 2 for "ok", lowering uniqForwardName. An empty list leaves
	 * the flag unchanged.
	 */
	public void uniqForwardName()
	{
		if ((_arrlForwardNames != null) && (_arrlForwardNames.size() > 0))
		{
		    Iterator iterator = _arrlForwardNames.iterator();
		    String forwardName = null; 
			 
		    while (iterator.hasNext()) {
			    forwardName = (String)iterator.next();		
				// Get duplicate forward name
				if (_arrlForwardNames.indexOf(forwardName) != _arrlForwardNames.lastIndexOf(forwardName))
  				    setUniqForwardName(false);
		    }
		}
	}
	
	public void setUniqGenPages(boolean bUniqGenPages) {
		uniqGenPages = bUniqGenPages;
	}
	
	public boolean isUniqGenPages() {
		return uniqGenPages;
	}

	public void setOneGenPage(boolean bOneGenPage) {
		oneGenPage = bOneGenPage;
	}
	
	public boolean isOneGenPage() {
		return oneGenPage;
	}	
	
	public void setUniqForwardName(boolean bUniqForwardName) {
		uniqForwardName = bUniqForwardName;
	}
	
	public boolean isUniqForwardName() {
		return uniqForwardName;
	}	
	
	public void setOtherEdgeType(boolean bOtherEdgeType) {
		otherEdgeType = bOtherEdgeType;
	}
	
	public boolean isOtherEdgeType() {
		return otherEdgeType;
	}
	
	/**
	 * Resolves each local-forward output edge the same way inspection does. When the resolved page
	 * path equals modelOldPath, ignoring case, it sets the target node's "Web Page Path" property
	 * to modelNewPath. Both arguments get the same slash handling as the resolved path before the
	 * comparison. Any failure is logged under IWTL0006 and not rethrown.
	 */
	public void updateDupPageName(String modelOldPath, String modelNewPath)
	{
		try	{
			List outputEdgeProviders = _actionPart.getOutputs();
			List noResolutionPages = null;
			
			if (outputEdgeProviders.size() > 0) {
			
			    Iterator edgeIt = outputEdgeProviders.iterator();
			    IEdgeProvider edgeP = null;
			    IModelNodeProvider targetModelNodeProvider = null;
			    Object refP = null;
			                        
			    noResolutionPages = new ArrayList();
			    ArrayList newInputPages = new ArrayList();

			    // Edges whose type is not LocalForward are skipped here without touching
			    // otherEdgeType.
			    while (edgeIt.hasNext()) {
				                                
				    // Get the next edge provider.
				    edgeP = (IEdgeProvider)edgeIt.next();
				                        
				    // Get the target of the edge.
				    targetModelNodeProvider = edgeP.getTargetProvider();
				    refP = null;
				    String strPath = null;
				    
				    // Only local forwards are resolved
				    if (edgeP.getEdgeType().equalsIgnoreCase("com.ibm.etools.struts.edgeType.LocalForward"))
					{
					    // Get the Reference Resolution provider from the target resolution provider.
					    ArrayList referenceResolutionProviders = (ArrayList)RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(targetModelNodeProvider.getProviderId(),
					    			"com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider");
					    if (referenceResolutionProviders != null) {
					        Iterator it = referenceResolutionProviders.iterator();
					        // The first provider whose synthReference is non-null decides the
					        // path; the break ignores the rest.
					        while (it.hasNext()){
						        // Get the reference provider.
						        refP = ((IReferenceResolutionProvider)it.next()).synthReference(
						        		"com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider", targetModelNodeProvider, edgeP.getProviderContext());
                                if (refP != null) 
                                {
              					    // Get the model node's path and its full path
									strPath = ((ActionMappingLocalForwardReferenceProvider)refP).getRootRelativePath();
									strPath = "/" + WebIntUtils.stripLeadingSlash(strPath);
									modelOldPath = "/" + WebIntUtils.stripLeadingSlash(modelOldPath);
									modelNewPath = "/" + WebIntUtils.stripLeadingSlash(modelNewPath);
									
									if (modelOldPath.equalsIgnoreCase(strPath)) 
									{
									    // Only the model node changes; the page lists built during
									    // construction are not updated.
									    targetModelNodeProvider.setPropertyValue("Web Page Path", modelNewPath);    
									}
									break;            
								}
                            }
				        }
				    }
				
		        }	
		    }
		}
		catch (Throwable t) {
			WebIntPlugin.logExceptionError("IWTL0006", t);
			System.out.println(" throwable caught = " + t.toString());
		}	
	}
	
	/**
	 * Input edges are read first, then output edges; each edge's node becomes a path through the
	 * first reference-resolution provider that synthesizes a reference for it.
	 */
	private void inspectActionMappingPart() {		
		try	{
			List inputEdgeProviders = _actionPart.getInputs();
			if (inputEdgeProviders.size() > 0) {
			
			    Iterator edgeIt = inputEdgeProviders.iterator();
			    IEdgeProvider edgeP = null;
			    IModelNodeProvider sourceModelNodeProvider = null;
			    Object refP = null;
			                        
			    ArrayList newGenInputPages = new ArrayList();
			    ArrayList newInputPages = new ArrayList();

			    while (edgeIt.hasNext()) {
				                                
				    // Get the next edge provider.
				    edgeP = (IEdgeProvider)edgeIt.next();
				                        
				    // Get the source of the edge.
				    sourceModelNodeProvider = edgeP.getSourceProvider();
				    refP = null;
				                        				                
		            // Get the Reference Resolution provider from the source model node provider.
				    ArrayList referenceResolutionProviders = (ArrayList)RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(sourceModelNodeProvider.getProviderId(), 
				    		"com.ibm.etools.struts.graphical.providers.reference.ActionMappingInputReferenceProvider");
					// A null provider list means the edge adds no page.
					if (referenceResolutionProviders != null) {
				        Iterator it = referenceResolutionProviders.iterator();
				        while (it.hasNext()){
					        // Get the reference provider.
					        refP = ((IReferenceResolutionProvider)it.next()).synthReference(
				    		    "com.ibm.etools.struts.graphical.providers.reference.ActionMappingInputReferenceProvider", sourceModelNodeProvider, edgeP.getProviderContext());
				            if (refP != null) 
				            { 
				                // Get the model node's path and its full path
				                String strPath = ((ActionMappingInputReferenceProvider)refP).getRootRelativePath();
				            	strPath = "/" + WebIntUtils.stripLeadingSlash(strPath);
				            	// For a new wit, realized sources become input pages and
				            	// unrealized ones become generated input pages; for an existing
				            	// wit, unrealized sources are dropped.
				            	if (isNewWit())
				            	{
				            		if (sourceModelNodeProvider.isRealized()) 
					                 	  newInputPages.add(strPath);
				            		else
				            			newGenInputPages.add(strPath);					                 	  
				            	}
			            		else 
			            		{
			            			if (sourceModelNodeProvider.isRealized()) 
					                 	_arrlInputPages.add(strPath);
			            		}
								break;            
							}
                        }
				    }
				
		        }	
				
		        // Collected lists replace the fields only when non-empty, so an empty result keeps
		        // the initial empty list.
		        if (isNewWit())
	            {           	 
		   	 	    if (newInputPages.size() > 0)
		   	 	    	_arrlInputPages = newInputPages;		    	 
		   	 	    if (newGenInputPages.size() > 0)
		   	 	    	_arrlGenInputPages = newGenInputPages;
	            }	
			}			
			
			List outputEdgeProviders = _actionPart.getOutputs();
			if (outputEdgeProviders.size() > 0) {
			
			    Iterator edgeIt = outputEdgeProviders.iterator();
			    IEdgeProvider edgeP = null;
			    IModelNodeProvider targetModelNodeProvider = null;
			    Object refP = null;
			                        
			    ArrayList newGenOutputPages = new ArrayList();
			    ArrayList newOutputPages = new ArrayList();
				ArrayList newWebDiagramGenOutputPages = new ArrayList(); 
				ArrayList newWebDiagramOutputPages = new ArrayList();

			    while (edgeIt.hasNext()) {
				                                
				    // Get the next edge provider.
				    edgeP = (IEdgeProvider)edgeIt.next();
				                        
				    // Get the target of the edge.
				    targetModelNodeProvider = edgeP.getTargetProvider();
				    refP = null;
				    String strPath = null;
					String forwardName = null;
				    
				    // Only local forwards are resolved; any other edge type is flagged
				    if (edgeP.getEdgeType().equalsIgnoreCase("com.ibm.etools.struts.edgeType.LocalForward"))
					{
						
						// The cast relies on the LocalForward edge type coming from this provider
						// class.
						forwardName = ((ActionMappingLocalForwardEdgeProvider)edgeP).getName();
					    // Get the Reference Resolution provider from the target resolution provider.
					    ArrayList referenceResolutionProviders = (ArrayList)RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(targetModelNodeProvider.getProviderId(), 
					    		"com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider");
					    if (referenceResolutionProviders != null) {
					        Iterator it = referenceResolutionProviders.iterator();
					        while (it.hasNext()){
						        // Get the reference provider.
						        refP = ((IReferenceResolutionProvider)it.next()).synthReference(
						        		"com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider", targetModelNodeProvider, edgeP.getProviderContext());
                                if (refP != null) 
                                {                     
              					    // Get the model node's path and its full path
									strPath = ((ActionMappingLocalForwardReferenceProvider)refP).getRootRelativePath();
									strPath = "/" + WebIntUtils.stripLeadingSlash(strPath);
									WTPair pair = null;
									pair = new WTPair(forwardName, strPath);
									// The name is recorded for realized and unrealized targets,
									// and for new and existing wit files alike.
									_arrlForwardNames.add(forwardName);
									if (isNewWit())
				                 	{
										if (targetModelNodeProvider.isRealized()) {
				                 	  		newOutputPages.add(strPath);
											newWebDiagramOutputPages.add(pair);
										}
				                 	    else {
				                 	    	newGenOutputPages.add(strPath);
											newWebDiagramGenOutputPages.add(pair);	
										}
				                 	}
				                 	else 
				                 	{
										if (targetModelNodeProvider.isRealized()) {
											_arrlOutputPages.add(strPath);
											_arrlWebDiagramOutputPages.add(pair);
										}
			                		}
									break;            
								}
                            }
				        }
				    }
					else
                        setOtherEdgeType(true);				
			        
		        }	
				
		       if (isNewWit())
				{
		
					if (newOutputPages.size() > 0)
						_arrlOutputPages = newOutputPages;		    	 
					if (newGenOutputPages.size() > 0)
						_arrlGenOutputPages = newGenOutputPages;				 
					if (newWebDiagramOutputPages.size() > 0)
						_arrlWebDiagramOutputPages = newWebDiagramOutputPages;
					if (newWebDiagramGenOutputPages.size() > 0)
						_arrlWebDiagramGenOutputPages = newWebDiagramGenOutputPages;
				}    	 	    
		    }
			// Runs after both edge walks, because filtering needs both generated lists. An
			// exception earlier skips it and leaves every flag at its default.
			uniqGenOutputPages();
		    uniqForwardName();
		} 
		catch (Throwable t) {
			// Any failure, including errors, is logged and swallowed, so the constructor still
			// completes with whatever lists were filled so far.
			WebIntPlugin.logExceptionError("IWTL0006", t);
			System.out.println(" throwable caught = " + t.toString());
		}
	}
}
