package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.BAFile;
import com.ibm.etools.mft.admin.model.artifacts.BAServerToolsProject;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Removes .bar files and bar files projects from the Navigator, 
 * and corresponding domain connections from the Model.
 */
public class DeleteBAResourceAction 
    extends MBDANavigResourceAction {
    
    
    /**
     * Maps and accumulates domain connections (to be deleted) 
     * with the same domain parameters together.
     */
    Hashtable ivDCFiles;
    
    /**
     * Stores all bar files selected
     */
    List ivBARFiles;
    
    /**
     * Stores all projects selected
     */
    List ivProjects;
    
    /**
     * Represents the total number of bar files and domain connections to be deleted
     */
    int ivSize = 0;

    /**
     * The id passed here is also the key of the confirmation message used in run.
     */
    public DeleteBAResourceAction() {
        super("DeleteBAFileAction");
    }

    protected boolean isValid() {
         // Type 25 is handled in storeAllBAFiles but is not accepted here, so that branch is never
         // reached through this check.
         if (super.isValid() && 
                 (getType() == 23 ||
                  getType() == 26 ||
                  getType() == 22) ) {
             return true;
         } else {
             return false;
         }
    }
    
    /**
     * Removes .bar files from the Navigator and corresponding domain 
     * connections from the Model.
     * If the number of constituent domain connections for a domain is the same as 
     * the number of domain connections for that domain selected for deletion, then
     * the user is allowed to remove the domain, if it is connected.
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        
        // With several elements selected, the confirmation gets null instead of one named object.
        com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject singleSelection = null;
        
        if (getStructuredSelection().size() == 1) {
            singleSelection = getMBDANavigObject();
         }
        
        // if user cancels, do nothing
        if (!confirm("DeleteBAFileAction", singleSelection)) {
            return;
        }
        
        // The deletions run as a single workspace modification, so resource change events are
        // batched.
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
        
            public void execute(IProgressMonitor monitor) 
                throws CoreException {
                // The lists are rebuilt on every run because one action instance is reused across
                // selections; ivSize has to be final before beginTask.
                storeAllBAFiles();
                monitor.beginTask(DELETE_PROGRESS_BEGINTASK, ivSize);
                
                // delete .bar files
                Iterator iter = ivBARFiles.listIterator();
                while(iter.hasNext()){
                    ((BAFile) iter.next()).delete(monitor);
                    monitor.worked(1);        
                 }
                
                // domain removal, if applicable, & deletion of .dc files
                Collection colValues = ivDCFiles.values();
                Iterator outerIter = colValues.iterator();
                while (outerIter.hasNext()) {
                    List listDC = (List)outerIter.next();
                    iter = listDC.listIterator();
                    
                    // Each list holds every selected domain connection that shares one set of
                    // domain parameters, so the domain question is asked once per domain.
                    if (domainRemoval(listDC)) {
                        // delete the .dc files
                        while (iter.hasNext()) {
                            ((BAFile) iter.next()).delete(monitor);
                            monitor.worked(1);
                        }
                    } else {
                        // keep the parent projects by taking them off the list of
                        // projects to delete
                        while (iter.hasNext()) {
                            BAFile f = (BAFile) iter.next();
                            // If the user keeps the domain, the projects holding those connections
                            // are removed from the project list so they survive. The monitor still
                            // ticks once per file, which keeps the total equal to ivSize.
                            ivProjects.remove(f.getParent());
                            monitor.worked(1);
                        }
                    }
                }
             
                // Projects are deleted last, after their contents and after any project kept
                // because of a domain has been taken off the list.
                Iterator iter_projects = ivProjects.listIterator();
                while(iter_projects.hasNext()){
                    ((BAServerToolsProject) iter_projects.next()).delete(monitor);
                    monitor.worked(1);
                }
                 
                monitor.done();
                
            }
        };
        getActionContext().run(operation);
    }

    /**
     * @see com.ibm.etools.mft.admin.navigators.actions.MBDANavigResourceAction#isMultiSelection
     */
    protected boolean isMultiSelection() {
        return true;
    }
    
    /**
     * Determines whether the user wants to remove the domain corresponding to the 
     * list of .dc files specified.
     * @param dcFiles
     * @return true if the .dc files may be deleted
     */
    final boolean domainRemoval (List dcFiles) {
        
        boolean okToDelete = true;
        
        // Callers pass only non-empty lists: storeDomainConnection creates a list and adds to it
        // in the same call.
        DomainConnection dc = (DomainConnection)dcFiles.get(0);
        BAElementsModel model = BAElementsModel.getInstance();
        
        // get the number of domain connections for this domain (across all projects)
        int dcPerDomain = BAResourcesModel.getInstance().
            getDomainConnectionsWithSameParameters(dc.getParameters()).size();
        
        // The domain question is asked only when the selection covers every connection with these
        // parameters across all projects. For example, 2 selected out of 3 existing means the
        // domain stays and the files are deleted with no prompt.
        if (dcPerDomain == dcFiles.size()) {
            DomainModel dm = model.getDomainModelWith(dc); 
            
            if (dm != null) {
                Domain d = dm.getDomain();
                // A matching domain that is not connected, or has no model, is deleted without
                // asking.
                if (dm.isConnected()) {
                    okToDelete = confirm ("RemoveDomainAction", d);
                }
            }
        }
        return okToDelete;     
    }
    
   /**
    * Stores references to all user selected artifacts (to be deleted) 
    * in the Navigator's Structured Selection:
    * bar files, bar project, domain connections (to be stored as a "map" then list) 
    */
   final void storeAllBAFiles() {
       
       // re-initialise the variables for this objects re-use
       ivProjects = new ArrayList();
       ivBARFiles = new ArrayList();
       ivDCFiles  = new Hashtable();
       ivSize    = 0;
       
       Iterator iter_selected = getStructuredSelection().iterator();
       IMBDANavigResource selectedResource;
       
       while (iter_selected.hasNext()) {
           selectedResource = (IMBDANavigResource) iter_selected.next();
           
           // Types not listed here are ignored, which means they add nothing to ivSize.
           switch (selectedResource.getType()) {
           case 23:
               storeDomainConnection((DomainConnection)selectedResource);
               break;
           case 22:
               // A project adds 1 to ivSize, and each distinct child connection adds 1 more in
               // storeDomainConnection. For example, a project with 2 connections gives 3.
               ivProjects.add(selectedResource);
               ivSize++;
               
               List dcList = ((BAServerToolsProject)selectedResource).getChildren();
               Iterator iter_dc = dcList.listIterator();
               
               while (iter_dc.hasNext()) {
                   storeDomainConnection((DomainConnection)iter_dc.next());
               }
               break;
           case 26:
               ivBARFiles.add(selectedResource);
               ivSize++;
               break;
           case 25:
               ivProjects.add(selectedResource);
               ivSize++;
               
               List barList = ((BAServerToolsProject)selectedResource).getChildren();
               // Bar files under a selected project are added even if they were also selected one
               // by one, so a file can be listed twice.
               ivBARFiles.addAll(barList);
               ivSize += barList.size();
               break;   
           } 
       } 
   }
   
   /**
    * stores a domain connection in the map
    */
   private void storeDomainConnection(DomainConnection dc) {
       
       // get the domain parameters
       String params = dc.getParameters().toString();
       
       // looks for a list of dc with the same domain parameters
       List list = (List)ivDCFiles.get(params);
       
       // if no list exists, we need to create one the first time round
       if (list == null) {
           list = new ArrayList();
           // Connections are grouped by the string form of their parameters, so two connections
           // with equal text go to the same domain.
           ivDCFiles.put(params, list);  
       }
       
       // add the domain connection to the list of .dc files with the same 
       // domain parameters, unless it is there already (several .bars 
       // selected in each .dc project)
       if (!list.contains(dc)) {
           list.add(dc);
           ivSize++;
       } 
   }
}
