/*
 * Supplies the tree viewer with relationship search results and loads a relation's existing
 * relationships in the background. When the viewer expands a RelationData, getChildren returns a
 * loading placeholder at once and schedules a LoadModelJob and an animation job. The LoadModelJob
 * calls updateModel, which fills the shared rootElements cache, then schedules a
 * ClearPlaceHolderJob to replace the placeholder with the result. Relationship nodes expand into
 * rows of paired key columns that DeferredLabelProvider knows how to draw. The viewer must be set
 * through inputChanged before loads start, and dispose cancels and waits for the last load job.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import com.ibm.etools.sdo.jdbc.ui.internal.JDBCUiPlugin;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DeferredContentProvider implements ITreeContentProvider {

  private AbstractTreeViewer viewer;
  private final static Object[] NO_CHILDREN = new Object[0];
  /**
   * Compared with an IFile's extension in hasChildren, so only files whose extension is "deferred"
   * are reported as expandable.
   */
  private static final Object  PROPERTIES_EXT = "deferred";
  
  /**
   * A node whose name equals this value is a root: DeferredTreeData.getParent then returns its
   * container instead of its parent node.
   */
  static final String MODEL_ROOT = "root";
  
  
  //Caches the relations loaded for each RelationData
  private final Map rootElements = new HashMap();
  /**
   * Only the most recently scheduled load job is kept, because getChildren overwrites it;
   * stopLoadRelationshipJob can therefore cancel only that one.
   */
  private LoadModelJob fLoadModelJob;
  
  public Object[] getChildren(final Object parentElement) {
    Object[] children = (Object[]) null ;
    if (parentElement instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) parentElement;
      children = data.getChildren();
    } else  if (parentElement instanceof RelationshipData) {

      children = getRelationshipChildrenObject((RelationshipData)parentElement);
      
    } else if (parentElement instanceof RelationData) {
      
      final RelationData modelFile = (RelationData) parentElement;
      // While a load for this relation is already running, a placeholder is shown and no second
      // job is started.
      if (LoadingModelNode.isBeingLoaded(modelFile)) {
        children = new Object[] {LoadingModelNode.createPlaceHolder(modelFile)};
      } else if (rootElements instanceof DeferredTreeData && rootElements.containsKey(modelFile)) {
        DeferredTreeData model = (DeferredTreeData) rootElements.get(modelFile);
        children = model != null ? model.getChildren() : NO_CHILDREN;
      } else {
        
        // The placeholder is returned at once, and the relations are fetched off the UI thread;
        // the job later swaps the placeholder out through ClearPlaceHolderJob.
        final LoadingModelNode placeHolder = LoadingModelNode.createPlaceHolder(modelFile);
        if (LoadingModelNode.canBeginLoading(modelFile)) {
          // The job gets whatever viewer inputChanged last stored; it is null if no
          // AbstractTreeViewer has been set yet.
          fLoadModelJob = new LoadModelJob((AbstractTreeViewer)viewer, placeHolder,modelFile);
          fLoadModelJob.schedule();
        }
        LoadingModelUIAnimationJob updateUIJob = new LoadingModelUIAnimationJob((AbstractTreeViewer)viewer, placeHolder);
        updateUIJob.schedule();
        children = new Object[]{placeHolder}; 
      }
    }
    return children != null ? children : NO_CHILDREN;
    
  }
  
  /**
   * Called from LoadModelJob.run on a worker thread; the first call for a file fetches and caches
   * its relations, and later calls return the cached array. Being synchronized on the provider
   * makes the check and the put one step with respect to other calls of this method.
   */
  private synchronized RelationshipData[] updateModel(final RelationData modelFile, IProgressMonitor monitor) {
    RelationshipData[] ret = new RelationshipData[0];
    if (rootElements.containsKey(modelFile) && ((rootElements.get(modelFile)) instanceof RelationshipData[]))
    {
      ret = (RelationshipData[]) rootElements.get(modelFile) ;
    }
    else {
      ret = modelFile.getExistingRelations(monitor);
      rootElements.put(modelFile,ret);
    }
    return ret;
  }

  public Object getParent(final Object element) {
    if (element instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) element;
      return data.getParent();
    }
    return null;
  }

  public boolean hasChildren(final Object element) {
    boolean hasChildren = false;
    if (element instanceof DeferredTreeData) {
      DeferredTreeData data = (DeferredTreeData) element;
      hasChildren = data.getChildren().length > 0;
    } else if (element instanceof RelationshipData) {
      // Builds the full row list only to test its length, so a relationship is expandable exactly
      // when it has at least one parent column (or parent primary key column for other relation
      // types).
      hasChildren = getRelationshipChildrenObject((RelationshipData)element).length > 0;
    } else if (element instanceof IFile) {
      hasChildren = PROPERTIES_EXT.equals(((IFile) element).getFileExtension());
    }

    return hasChildren;
  }

  public Object[] getElements(final Object inputElement) {
    // An array input becomes the top-level rows; an empty array is replaced by two message
    // strings, which the label provider shows as plain text with no icon.
    if (inputElement instanceof RelationshipData[]) {
      RelationshipData[] results = (RelationshipData[]) inputElement;
      if (results.length > 0){
        return results;
      } else {
        return new String[] {ResourceHandler.NO_EXISTING_FKS, ResourceHandler.USE_CREATE_A_NEW};
      }
    }
    return getChildren(inputElement);
  }

  public void dispose() {
    stopLoadRelationshipJob();
    rootElements.clear();
  }

  public void inputChanged(final Viewer aViewer, final Object oldInput, final Object newInput) {
    // A real change of input drops every cached result, so the next expansion loads afresh; the
    // first input (old input null) clears nothing.
    if (oldInput != null && !oldInput.equals(newInput)){
    	rootElements.clear(); 
    	if (newInput instanceof RelationData) {
			((RelationData)newInput).clearExistingRelations();
    	}
    }
	// If the viewer is not an AbstractTreeViewer the error is logged and the previous viewer (null
	// at first) is kept.
	if (aViewer instanceof AbstractTreeViewer) {
		this.viewer = (AbstractTreeViewer) aViewer;
	} else {
		// Only an AbstractTreeViewer is supported.
		JDBCUiPlugin.logError(0, ResourceHandler.DEFERRED_WARNING, null);
	}
  }
  
  
  public class LoadModelJob extends Job {
    private LoadingModelNode placeHolder;
    private AbstractTreeViewer viewer;
    private RelationData modelFile;
    
    public LoadModelJob(AbstractTreeViewer viewer, LoadingModelNode placeHolder,final RelationData modelFile) {
      super(ResourceHandler.SEARCHING_FOR_FKR);
      this.viewer = viewer;
      this.placeHolder = placeHolder;
      this.modelFile = modelFile;
      // The relation is the job's scheduling rule, so the job manager will not run this job at the
      // same time as another job whose rule conflicts with it.
      setRule (modelFile);
    }

    protected IStatus run(final IProgressMonitor monitor) {
      RelationshipData[] root = (RelationshipData[]) null;
      try {
        monitor.beginTask("Update Model", 10);
        // If updateModel throws, root stays null and the finally block still hands null on to
        // ClearPlaceHolderJob.
        root = updateModel(modelFile, monitor);
      } finally {
        // Runs in finally so the placeholder is disposed and cleared even when the load fails or
        // is cancelled.
        placeHolder.dispose();
        new ClearPlaceHolderJob(viewer, placeHolder,modelFile, root).schedule(); //ONCE LOADING IS COMPLETE, DELETE PLACE HOLDER
        monitor.done();
      }
      return Status.OK_STATUS;
    }
  }
  


  	/**
   	* This method gets the children objects in the right format to display.
   	* 
   	* @param	relData a RelationshipData element in the result of a search.
   	* @return   an Object containing the children of this RelationshipData in the correct format to display.
   	*/
  private Object[] getRelationshipChildrenObject(RelationshipData relData) {
      Object[] ret = (Object[]) null;
      List columnList = new ArrayList();
      
      // Each row is {left column, right column, relData, index}; the label provider reads slots 0
      // and 1 for text and slot 2 for the icon. Example: 3 parent columns and 2 child columns give
      // a third row {P3, null, relData, 2}, labelled with the unspecified-column text.
      if (relData.getRelationType() == 0) {
        // The Parent table is the result table. The columns are from both the result table and the table with
        // the foreign key.
        for (int i=0; i<relData.getParentColumns().length; i++) {
          Object[] rowObject;
          if (relData.getChildColumns() != null && i < relData.getChildColumns().length) {
            rowObject = new Object[] {relData.getParentColumns()[i], relData.getChildColumns()[i], relData, new Integer(i)};
            columnList.add(rowObject);
          } else {
      	    rowObject = new Object[] {relData.getParentColumns()[i], null, relData, new Integer(i)};
      	    columnList.add(rowObject);
          }
        }
      } else if (relData.getRelationType() == 1) {
        // The Child Table is the result table. The columns are from both the result table and the table with
        // the primary key.
        for (int i=0; i<relData.getParentColumns().length; i++) {
	      // The loop still counts parent columns, but here the child column goes in the left slot
	      // and the parent column in the right.
	      Object[] rowObject;
          if (relData.getChildColumns() != null && i < relData.getChildColumns().length) {
            rowObject = new Object[] {relData.getChildColumns()[i], relData.getParentColumns()[i], relData, new Integer(i)};
            columnList.add(rowObject);
          } else {
      	    rowObject = new Object[] {null, relData.getParentColumns()[i], relData, new Integer(i)};
      	    columnList.add(rowObject);
          }
        }
	  } else {  // Primary just displays the parent key columns
       	  // Any relation type other than 0 and 1 pairs the primary key columns of both tables
       	  // instead.
       	  for (int i=0; i< relData.getParentPrimKeyColumns().length; i++) {
        	  Object[] rowObject;
              if (relData.getChildPrimKeyColumns() != null && i < relData.getChildPrimKeyColumns().length) {
                rowObject = new Object[] {relData.getParentPrimKeyColumns()[i], relData.getChildPrimKeyColumns()[i], relData, new Integer(i)};
                columnList.add(rowObject);
              }
              else {
          	    rowObject = new Object[] {relData.getParentPrimKeyColumns()[i], null, relData, new Integer(i)};
          	    columnList.add(rowObject);
              }
           }
      }
      
      ret = (Object[]) columnList.toArray(new Object[columnList.size()]);
	  return ret;
  }

  
  /**
   * Cancelling only requests a stop; join then blocks the caller until the job has ended. If the
   * wait is interrupted, the trace is printed and the method returns without waiting.
   */
  public void stopLoadRelationshipJob() {
    if (fLoadModelJob != null) {
      fLoadModelJob.cancel();
      
      try {
        fLoadModelJob.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
