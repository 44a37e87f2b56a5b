package com.ibm.etools.subuilder.adapter;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.editor.RoutineInput;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/*
 * An adapter for the RLUDF model object that is in the SUBuilder Database
 *
 * This adapter closes the editors on the UDF when it is deleted,
 * and saves the UDF again when its name or source changes.
 */
public class SUBuilderRLUDFAdapter extends AdapterImpl implements INotifyChangedListener {
    


	public SUBuilderRLUDFAdapter() {
		super();

	} // SUBuilderRLUDFAdapter
		 
	/**
	 * Not used; notifications are handled by notifyChanged(Notification).
	 * @see org.eclipse.emf.edit.provider.INotifyChangedListener#notifyChanged(java.lang.Object, int, Object, Object, 
	 * Object, int)
	 * */ 	    
    public void notifyChanged(Object notifier, int featureID, Object feature, Object oldValue, Object newValue, int eventType)
    {
    }
    
    /**
     * Called when a notifier (RLUDF) change or deletion happens.
     *
     *  1.  When the Containing Database is deleted - then close the editor
     *  2.  When the name or the source changes - then save the UDF
     */
    public void notifyChanged(Notification notification)     
    {
		EClass rlspEClass = ((EObject)notification.getNotifier()).eClass();  
		EStructuralFeature rlspFeature = (EStructuralFeature)notification.getFeature();

		RLUDF notifier = null;
    	boolean shouldClose = false;

    	// parentSource is the source associated with the UDF
    	RLSource parentSource = null;            
    		    		    		
    	// The cast assumes this adapter is attached only to RLUDF objects; any other notifier
    	// throws ClassCastException here.
    	notifier = (RLUDF)notification.getNotifier();	
    			    	
    	// the schema was removed from the UDF
    	if ((notification.getEventType() == 2) && (notification.getOldValue() instanceof RDBSchema)) {
	    	RDBSchema database = (RDBSchema)notification.getOldValue();
			String dbURI = database.getDatabase().getDocumentPath();	
			
			// findMember returns null when the database document path is no longer in the
			// workspace, and the chained getLocation then throws.
			String dbLoc =((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(dbURI).getLocation().toOSString();
			String wsLoc = ((IResource)ResourcesPlugin.getWorkspace().getRoot()).getLocation().toOSString();
	
			RLRoutine routine = (RLRoutine)notifier;
			
			// Java UDFs close their editors whenever the schema is unset; other languages close
			// only when the database sits at the workspace root location.
			if (routine.getLanguage().equalsIgnoreCase("Java")) {
				shouldClose = true;
				
			}
			else {
				if (dbLoc.equals(wsLoc)) {
					shouldClose = true;
				}
			}					    		
		}
    	// this adapter is being removed from the UDF
    	else if ((notification.getEventType() == 8) && (notification.getOldValue() instanceof SUBuilderRLUDFAdapter)) {
    		// Only Java UDFs close editors when the adapter is removed.
    		if (((RLRoutine)notifier).getLanguage().equalsIgnoreCase("Java")) {
				shouldClose = true;
				
			}
    	}

	    if (shouldClose) {
			// close the editors that are open on this UDF
			handleDeletedUDF(notifier);
		}

	    // save the data if the name changed or the body of the UDF changed
    	
    	// Save the data if the SOURCE is ADDED but the OLD value is NULL - 
    	// we are getting events on childerned when the UDF is DELETED - THIS IS A BUG
    	if ((rlspFeature == rlspEClass.getEStructuralFeature(19) ||
    		 rlspFeature == rlspEClass.getEStructuralFeature(0)) && (notification.getOldValue() != null)
    		 && ((EObject)notifier).eResource() != null) {
    		 
    		SUBuilderPersistence persist = new SUBuilderPersistence();
    		try {
    			persist.save((RLUDF)notification.getNotifier());
    		}
    		catch(Exception e) {
    	       SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
    		}    			    		
    	}
    		    	
    } // NotifyChanged
    
   /**
    * This method closes all editors on a particular UDF 
    */
    private void handleDeletedUDF(RLUDF currentSP) {
		
        // get the UI plugin
		RSCCoreUIPlugin rscUIPlugin = RSCCoreUIPlugin.getRSCCoreUIPlugin();
		IWorkbench workbench = rscUIPlugin.getWorkbench();
		IWorkbenchWindow[] workbenchWindows = workbench.getWorkbenchWindows();

		// loop thru the list of windows to close all of the OPEN editors that are impacted
		for (int i=0; i<workbenchWindows.length; i++) {
				
			IWorkbenchPage[] pages = workbenchWindows[i].getPages();
							
			for (int k = 0; k < pages.length; k++){

				IEditorReference[] editorRefs = pages[k].getEditorReferences();
			
				for (int j = 0; j < editorRefs.length; j++){
				
					// Passing false returns only editors already created, so editors that are not
					// yet restored are neither opened nor closed.
					IEditorPart editorPart = editorRefs[j].getEditor(false);
					
					if (editorPart != null) {
					
						// try to close the editor 
						IEditorInput editorInput = editorPart.getEditorInput();
					
						// if they are the same we want to close the editor
						// This Close is done ASync 	
						 if (((RLRoutine)currentSP).getLanguage().equalsIgnoreCase("Java")) {
						    // if the file location of the java source is NULL or zero length
						    // then we don't have to close the editor
						    
						    Iterator iterator = ((RLRoutine) currentSP).getSource().iterator();
						    while (iterator.hasNext()) {
						        RLSource tmpSource = (RLSource) iterator.next();
						        // Sources with no file name cannot be matched to an editor file,
						        // so they are skipped.
						        if (tmpSource.getFileName() == null || tmpSource.getFileName().length() <= 0) continue;
						        String fileLocation = new Path(tmpSource.getFileName()).toOSString(); // turn into OS specific path

						        String editorLocation = "";
						        if (editorInput instanceof IFileEditorInput) {
						            editorLocation = ((IFileEditorInput)editorInput).getFile().getLocation().toOSString();
						        }	
						        else if (editorInput instanceof RoutineInput) {
						            // Only the first source of the editor's routine is compared,
						            // and its file name is used as is, without conversion to an OS
						            // path.
						            editorLocation = ((RLSource)((List)((RoutineInput)editorInput).getRoutine().getSource()).get(0)).getFileName();
						        }
	 						        
						        // close any editor on a java file associated with the UDF,
						        // e.g. a class with two methods, each is a separate routine
						        if (fileLocation.equals(editorLocation))
						        {
		                            IWorkbenchPage thePage = pages[k];
		                            // The close is queued on the UI thread with asyncExec, so it
		                            // runs after this notification returns.
		                            Display.getDefault().asyncExec(new SUBuilderRLUDFAdapter.CloseEditor(thePage, editorPart));
						        }
						    } // while source iterator has next
						}
						else {
							if (editorInput instanceof RoutineInput) {
								// if they are the same close the editor
								RLRoutine editorRoutine = ((RoutineInput)editorInput).getRoutine();
								if (editorRoutine != null) {
									// Non-Java UDFs match editors by routine equality, not by file
									// location.
									if (editorRoutine.equals(currentSP)) {
										IWorkbenchPage thePage = pages[k];
										Display.getDefault().asyncExec(new SUBuilderRLUDFAdapter.CloseEditor(thePage, editorPart));
									}
								}
							}
						}
					} // editorPart != null
				} // for (int j = 0; j < editorRefs.length; j++)
			} // for (int k = 0; k < pages.length; k++)
		} // end for (i=0; i<workbenchWindows.length; i++)
	} // handleDeletedUDF
    
    /**
     * Inner class for closing editors asynchronously
     *
     */ 	  
    public class CloseEditor implements Runnable {
	 
		protected IWorkbenchPage page;
		protected IEditorPart editor;
	 
		/**
		 * @param thePage
		 * @param current
		 */
		public CloseEditor(IWorkbenchPage thePage, IEditorPart current) {

			this.page = thePage;
			this.editor = current;
		 
		} // CloseEditor
	 
		/**
		 * By passing the false parameter there will not be a prompt with the "are you sure
		 * you want to close this edito rmessage.  This is what we wantr
		 */
		public void run() {

			// Passing false closes the editor without prompting to save, so unsaved changes are
			// lost.
			page.closeEditor(editor, false);	
		 
		} // run
	 
    } 
	    
}
