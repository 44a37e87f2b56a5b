package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.artifacts.BAFile;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.artifacts.BAServerToolsProject;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import com.ibm.etools.mft.admin.navigators.actions.MBDANavigResourceAction;

public class DeleteBAResourceAction extends MBDANavigResourceAction 
{
  public static final String copyright = 
    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Example Ltd.";
    
  // All the files that will be deleted.
  Hashtable ivDCFiles;
  /**
   * Filled by storeAllBAFiles on each run, so these fields hold the previous run's selection until
   * the next one.
   */
  List ivBARFiles;
  List ivProjects;
  /**
   * Total units of work for the progress monitor: one per project, BAR file and distinct domain
   * connection.
   */
  int ivSize = 0;

      
  /**
   * Constructor for DeleteBAResourceAction.
   */
  public DeleteBAResourceAction() 
  {
    super("DeleteBAFileAction");
  }

  protected boolean isValid()
  {
    return super.isValid() && 
       (getType() == 23 ||
        getType() == 26 ||
        getType() == 22);
  }

  public void run() 
  {
    // The confirmation names the object only for a single selection; multiple selections pass
    // null.
    if ( !confirm("DeleteBAFileAction", 
                  getStructuredSelection().size()==1? getMBDANavigObject():null) )
    {
      return;
    }
    
    WorkspaceModifyOperation op = new WorkspaceModifyOperation()
    {
      public void execute( IProgressMonitor monitor )
        throws CoreException
    	{
    	  // Rebuilds the lists from the current selection before the work total is known, so it
    	  // must precede beginTask.
    	  storeAllBAFiles();

    	  // Put a "please wait" into the status line.
    	  monitor.beginTask(IUiActionsConstants.DELETE_PROGRESS_BEGINTASK, ivSize);
    	  
        Iterator i = ivBARFiles.listIterator();
        while( i.hasNext() )
        {
          ((BAFile)i.next()).delete(monitor);
          monitor.worked(1);
        }

        Collection coll = ivDCFiles.values();
        i = coll.iterator(); 
        while( i.hasNext() )
        {
          List list = (List)i.next();
          Iterator j = list.listIterator();

          // Connections of a domain are deleted only when domainRemoval agrees; otherwise their
          // projects are spared below.
          if (domainRemoval(list)) 
          {
            // now delete the Rad files.
            while( j.hasNext() )
            {
              ((BAFile)j.next()).delete(monitor);
              monitor.worked(1);
            }
          }
          else
          {
            // The domain is not to be removed, so need to delete
            // any associated projects from the ivProjects array.
            while( j.hasNext() )
            {
              BAFile file = (BAFile)j.next();
              // A project holding a connection whose domain is kept must not be deleted, so it is
              // dropped from the project list.
              ivProjects.remove(file.getParent());
              monitor.worked(1);
            }
          }
        }

        // Now loop the projects deleting each one in turn.
        i = ivProjects.listIterator();
        // Projects are deleted last, after the lists above may have removed some of them.
        while( i.hasNext() )
        {
          ((BAServerToolsProject)i.next()).delete(monitor);
          monitor.worked(1);
        }
        
        
        monitor.done();
    	}
    };
  
    // Now run the op. 	
    getActionContext().run(op);
  }

  // This Action supports multi selections. 
  protected boolean isMultiSelection()
  {
    return true;
  }

  /** 
   * This method will discover if we can remove the domain that 
   * is associated with the DCs list.
   *
   * Compare how many rad resources are left for this domain
   * and how many are in the set to be deleted. If all of them are
   * deleted and the domain is connected, the user is asked first.
   */
  final boolean domainRemoval(List list)
  {
    boolean removeDomain = true;
    // The list is never empty, since storeDomainConnection creates it only when adding a
    // connection.
    DomainConnection dc = (DomainConnection)list.get(0);
      
    // Obtain the Rad Facade Model which all resources are stored in. 
    BAElementsModel barf = BAElementsModel.getInstance();

    // get all the Rad resources associated with this domain
    // from the Rad resources model.
    BAResourcesModel barm = BAResourcesModel.getInstance();
    // Connections are grouped by matching parameters, so several connections may point at the same
    // domain.
    List publicDC = barm.getDomainConnectionsWithSameParameters(dc.getParameters());

    // Only ask when all the resources for this domain are being deleted.
    if (publicDC.size() == list.size())
    {
      // We have to find the Rad Files Model associated with the domain
      // and see if it is currently connected to the CMP.
      // Call this method in the Rad Facade Model.
      DomainModel brfm = barf.getDomainModelWith(dc);
        
      // If have successfully found the Domian Model
      if (brfm != null)
      {
        Domain domain = brfm.getDomain();

        // If the Rad Files Module is connected to the CMP, need to
        // confirm with user that it is ok to disconnect first.
        if (brfm.isConnected())
        {
          // A disconnected domain, or one with no domain model, is removed without asking.
          removeDomain = confirm("RemoveDomainAction", domain);
        } 
      }
    }

    return removeDomain;

  }


  /**
   * This method will store all the BAFile objects in the selection.
   *
   * They are stored in domains in a hashtable, and into projects in a list.
   *
   * We count the number of objects to be deleted.
   */
  final void storeAllBAFiles()
  {
    ivProjects = new ArrayList();
    ivBARFiles = new ArrayList();
    ivDCFiles = new Hashtable();
    ivSize = 0;

    Iterator i = getStructuredSelection().iterator();
    while (i.hasNext())
    {
 	   IMBDANavigResource resource = (IMBDANavigResource)i.next();
 	   // Resource types outside 22, 23, 25 and 26 are ignored and add no work.
 	   switch (resource.getType())
 	   {
        case 22 :
 	      ivProjects.add(resource);
 	      ivSize++;
 	      // Now add all the domain connections in this project.
 	      Iterator ri = ((BAServerToolsProject)resource).getChildren().listIterator();
 	      while (ri.hasNext())
 	      {
 	        DomainConnection rf = (DomainConnection)ri.next();
 	        storeDomainConnection(rf); 
 	      }
 	      break;
        case 23 :
 	      storeDomainConnection((DomainConnection)resource);
 	      break;
        case 25 :
 	      ivProjects.add(resource);
 	      ivSize++;
          // Now add all the files in this project to
          // the list of Rad Files.
          List children = ((BAServerToolsProject)resource).getChildren();
 	      ivBARFiles.addAll(children);
          // The project counts once and each child file once, e.g. a project with 3 files adds 4.
          ivSize+= children.size();
          break;
        case 26 :
          ivBARFiles.add(resource);
 	      ivSize++;
 	      break;
 	    }
    }
  }

  private void storeDomainConnection(DomainConnection dc)
  {
	 // Keyed by the parameters' string form so connections with equal parameters share one list.
	 List list = (List)ivDCFiles.get(dc.getParameters().toString());
 	 if ( list == null )
 	 {
 		list = new ArrayList();
 		ivDCFiles.put(dc.getParameters().toString(), list);
 	 }
 	 // Duplicate connections, e.g. one selected directly and also through its project, are stored
 	 // and counted once.
 	 if ( !list.contains(dc))
 	 {
 	   list.add(dc);
 	   ivSize++;
 	 }
  }    
}
