/*
 * Decides whether platform resource URIs fall inside a set of Eclipse working sets, and filters
 * builder table rows by a URI column on that basis. The constructor adapts each working set
 * element to IResource and records URI strings: files exactly, projects and folders as container
 * URIs. filterPlatformUri then tests a URI against those sets, and filterRowsByWorkingSet groups
 * rows by URI value and keeps the rows whose URI passes a freshly built filter.
 */
package com.ibm.etools.mft.uri.workingset;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IWorkingSet;

public class WorkingSetFilter {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
  
  /**
   * True when there are no working sets or an element is the workspace root; every URI then passes
   * without consulting the sets.
   */
  final boolean passEverything;
  final IWorkingSet[] workingSets;
  final Set workingSetProjects;
  final Set workingSetFolders; 
  final Set workingSetFiles;
  
  public WorkingSetFilter(IWorkingSet[] workingSets) {
    this.workingSets=workingSets;
    this.workingSetProjects=new HashSet();
    this.workingSetFolders=new HashSet();
    this.workingSetFiles=new HashSet();
    // Must run after the three sets are created, because initialise fills them.
    this.passEverything=initialise(workingSets);
    
  }

  /**
   * @param wSets
   * @return true if all files should pass the filter
   */
  private boolean initialise(IWorkingSet[] wSets) {
    // collect all elements (Files, Folders or Projects)
    
    if (wSets==null||wSets.length==0) return true;
    
    for (int i=0; i<wSets.length; i++)
    {
      IAdaptable[] elements=wSets[i].getElements();
      for (int j=0; j<elements.length; j++)
      {
        IAdaptable elt=elements[j];
        IResource resource=null;
        // The IResource class is looked up by name once and kept in the static resourceClass field
        // for every later element and instance.
        Class resourceClass = WorkingSetFilter.resourceClass;
        // Only evaluated once  
        if (resourceClass == null) {
          try {
            resourceClass = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
          } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
          }      
          WorkingSetFilter.resourceClass = resourceClass;
        }        
        // Elements that do not adapt to IResource are skipped by the continue below.
        Object adapter = elt.getAdapter(resourceClass);
        if (adapter != null) 
          resource=(IResource)adapter;
        if (resource==null)
        {
          continue;
        }
        switch(resource.getType())
        {
          case IResource.FILE:
          {
            workingSetFiles.add(PlatformProtocol.createForResource(resource));
            break;
          }
          case IResource.FOLDER:
          {
            // The visitor is called directly on the selected folder rather than through a
            // traversal, so only that folder's own URI is recorded, not its subfolders.
            IResourceVisitor visitor = new IResourceVisitor() {
              
              public boolean visit(IResource resource2) {
                switch (resource2.getType()) {
                  case IResource.PROJECT: {
                    if (((IProject)resource2).isAccessible())
                    {
                      workingSetFolders.add(PlatformProtocol.createForResource(resource2));
                      return true;  
                    } else return false;
                  }
                  case IResource.FOLDER: {
                    workingSetFolders.add(PlatformProtocol.createForResource(resource2));
                    return true;
                  }
                }
                return false;   
              }};
            try
            {
              visitor.visit(resource);
            }
            catch (CoreException ex)
            {
             // ignore
            }
            break;
          }
          case IResource.PROJECT:
          {
            workingSetFolders.add(PlatformProtocol.createForResource(resource));
            break;
          }
          // A root element returns at once, leaving any remaining elements uncollected and making
          // passEverything true.
          case IResource.ROOT:
          {
            // have selected root (COULD BE REALLY BAD!)
            return true; // give up -> everything gets included
          }
        }
      }
    }
    return false;
  }

  
  public boolean filterPlatformUri(IResource resource) {
    String uri=PlatformProtocol.createForResource(resource);
    return filterPlatformUri(uri);
  }
  
  public boolean filterPlatformUri(URI uri) {
    return filterPlatformUri(uri.toString());
  }
  
  /**
   * Checks run cheapest first: pass-all flag, exact file match, plugin URI, enclosing project,
   * then immediate parent folder.
   */
  public boolean filterPlatformUri(String uriString) {
    if (passEverything) return true;
    if (workingSetFiles.contains(uriString)) return true;
    
    int firstSlash;
    // plugin uris always pass
    if (PlatformProtocol.isInPlugin(uriString))
    {
      return true;
    }
    // remember that the uri was produced by the EMF resource 
    // mapping layer
    // in a working set it would be the IProject or IFolder so only the next
    // level needs to be consider
    else if (PlatformProtocol.isInWorkspace(uriString))
    {
      firstSlash=uriString.indexOf('/',PlatformProtocol.PROTOCOL_RESOURCE_LENGTH+1);
       String projecturiString=uriString.substring(0,firstSlash);
      if (workingSetFolders.contains(projecturiString)) return true;
    }
    // check enclosing folder
    int lastSlash=uriString.lastIndexOf('/');
    String folderUriString=uriString.substring(0,lastSlash);
    if (workingSetFolders.contains(folderUriString)) return true;
    
    return false;
  }
 

  /**
   * Answer the input rows which match the working set.
   *
   */
  protected IRow[] filterRowsByWorkingSet(IRow[] rows, IColumn uriColumn) {
	  
	  // Unlike the filter itself, missing working sets here yield no rows rather than all rows.
	  if (rows == null || rows.length == 0 || 
	      workingSets == null || workingSets.length == 0) {
	  		return BaseTable.emptyResult; 
	  	}
      
    // build map from uri value -> IRow[]
    Map m=new HashMap(rows.length);
    Object objectValue;
    for (int iter=0; iter< rows.length; iter++)
    {
    	objectValue = rows[iter].getColumnValue(uriColumn);
      List l=(List) m.get(objectValue);
      if (l==null) {
         l=new ArrayList();
        m.put(objectValue, l); 
      }
      l.add(rows[iter]);
    }
    // now filter the set of input uri strings agains the working set
    WorkingSetFilter filter=new WorkingSetFilter(workingSets);
    List result=new ArrayList(rows.length);
    Iterator keyIter=m.keySet().iterator();
    while(keyIter.hasNext())
    {
      // The cast requires the URI column to hold String values.
      String uriString=(String) keyIter.next();
      if (filter.filterPlatformUri(uriString)) 
      {
    	result.addAll((List) m.get(uriString));
      }
    }
    int resultSize = result.size();
    if(resultSize == 0) {
      return BaseTable.emptyResult;
    }
    // When every row passes, the caller gets back the same input array instead of a copy.
    if (resultSize == rows.length) {
    	return rows;
    }
    IRow[] rtnRows = new IRow[result.size()];
    result.toArray(rtnRows);
    return rtnRows;
  }
  /**
   * Shared by all instances; filled lazily by initialise on first use.
   */
  static Class resourceClass;

}
