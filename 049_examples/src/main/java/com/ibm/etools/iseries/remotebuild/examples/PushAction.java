package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.perspective.internal.actions.RefreshAllAction;
import com.ibm.etools.iseries.perspective.internal.ui.navigator.ISeriesNavigator;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeRoot;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaFilter;
import com.ibm.etools.iseries.remotebuild.RBResourceVisitor;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;

/**
 * An action that pushes project resources.
 */
public abstract class PushAction 
    extends RemoteAction
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

 // ==========================================================================
 // Marks
 // ==========================================================================

    /** Push file and member contents. */
    static protected final int M_CONTENTS = 0;     
    /** Push library and file object & member parsed properties. */
    static protected final int M_PROPERTIES = 1;   
    /** Used to mark objects whose parents need to be created first. */
    static protected final int M_EXISTENCE = 2;		

 // ==========================================================================
 // Fields
 // ==========================================================================

    private RBProject snapshot;
    /**
     * The host of the current project, set at the start of each performAction. Every push and
     * check in this run targets it.
     */
    private RBSystem system;

    /**
     * Conflict policy for content pushes. Force and Skip are set only by the "to all" buttons in
     * resolveContentsConflict.
     */
    private static final int Ask = 0; // Ask for conflict resolution
    private static final int Force = 1; // Force push of this resource
    private static final int Skip = 2; // Skip push of this resource

    private int conflictAction = Ask;

 // ==========================================================================
 // Abstract   
 // ==========================================================================

    protected abstract void markResources(RBResourceDelta delta);
    protected abstract RBStatus checkResources(List deltas);
    protected abstract String getTaskName();

 // ==========================================================================
 // Customization (since RemoteAction)
 // ==========================================================================

    /**
     * Initializes the action. This is invoked before any actions are performed.
     */
    protected void initialize()
    {
        super.initialize();
        // Reset on each run, so a "Yes to all" or "No to all" answer from an earlier run does not
        // carry over.
        conflictAction = Ask; // Ask for conflict resolution
    }

    /**
     * Performs the action.
     */
    protected final RBStatus performAction(IProgressMonitor monitor)
    {
        RBProject project = getProject();
        system = project.getSystem();
        // Returning here means no snapshot is loaded or saved, so the next run still compares
        // against the older snapshot.
        if(system == null)
            {
                // Nothing to do
                return RBStatus.OK;
            }

    // -----------------------------
    // Search local project tree for marked local resources
    // -----------------------------
        snapshot = project.load();
        // The delta compares the snapshot saved by the previous run with the current project.
        // markResources then decides which entries get pushed.
        RBResourceDelta delta = RBResourceDelta.merge(snapshot,project);
        markResources(delta);


    // -----------------------------
    // Check to see which resources/deltas need to be updated.
    // -----------------------------

        RBResourceDeltaFilter filter = new RBResourceDeltaFilter()
            {
                public boolean accept(RBResourceDelta d)
                {
                    // Only deltas marked by markResources pass the filter and are checked and
                    // pushed.
                    return d.isMarked();
                }
            };
        List deltas = delta.apply(filter);
        RBStatus status = checkResources(deltas);
        if(status.isOK())
            {
    	    // -----------------------------
	        // Push resources to the host.
	        // -----------------------------
			int n = deltas.size();
            String taskName = getTaskName();
			// One work unit per delta, matching the monitor.worked(1) call after each item.
			monitor.beginTask(taskName, n);

        	Runnable op = new Runnable()
	        	{
	    	    	public void run()
	        	    	{
        	        		// The loop stops at the next item after a cancel. A cancel can come
        	        		// from the monitor, a declined confirmation, or Cancel in the conflict
        	        		// dialog.
        	        		for(Iterator z=deltas.iterator(); z.hasNext() && !isCanceled(); )
            	    	    	{
                	        		RBResourceDelta d = (RBResourceDelta) z.next();
									monitor.subTask(d.getRemoteName());
                	        		RBStatus status = pushResource(d);
                            
                            		if(!status.isOK())
                                    	{
											String message = status.getMessage();
											// Confirming continues with the next resource.
											// Declining cancels all remaining pushes.
											if(!MessageDialog.openConfirm(getShell(),null,message))
										    	{
	                                	    		setCanceled(true);
												}
                                    	}

									monitor.worked(1);
									if(monitor.isCanceled())
										{
											setCanceled(true);
										}
                            	}  	    
                    	}
            	};
            
			runWorkspaceOperation(op);
            monitor.done();
            }
        else
            {
            	// When the check fails nothing is pushed, but the snapshot below is still saved.
            	String message = status.getMessage();
                showError(message);
            }

        // -----------------------------
        // Store the result for comparison with the existing resource
        // the next time the command is executed
        // -----------------------------

        snapshot = (RBProject) delta.flatten();
        snapshot.save();

        // Returns the status of checkResources. Failures of individual pushes are not reflected
        // here.
        return status;
    }

    /**
     * Performs post-action tasks like cleaning up and refreshing.
     */
    protected void performPostActions()
    {
        // At most one refresh does anything: the navigator refresh when the library is
        // remote-included, the RSE refresh when it is not.
        performNavigatorRefresh();
        performRSERefresh();
    }

    /**
     * Refreshes the iSeries navigator only if the library being used
     * is part of the remote object model.
     */
    private void performNavigatorRefresh()
    {
        ISeriesNavigator navigator = null;

        AbstractISeriesNativeLibrary library = getModelLibrary();
        if(library!=null && library.getRemoteIncluded()) 
            {
                IViewReference[] refs = getActivePart().getSite().getPage().getViewReferences();
                for(int i=0;i<refs.length;i++) 
                    {
                        IViewReference ref = refs[i];
                        // getView(true) restores a view that has not been created yet, so the
                        // navigator is found even if it was never shown.
                        IViewPart part = ref.getView(true);
                        if(part instanceof ISeriesNavigator)
                            {
                                navigator = (ISeriesNavigator) part;
                                break;                                
                            }
                    }
                                    
            }
                
        if(navigator != null)
            {
                RefreshAllAction action = new RefreshAllAction(navigator);
                action.selectionChanged(getSelection());                
                action.run();
            }
    }

    /**
     * Refreshes any base RSE objects associated with the current project
     * when the library is not part of the remote object model.
     */
    private void performRSERefresh()
    {
        AbstractISeriesNativeLibrary library = getModelLibrary();
        
        if(library!=null && !library.getRemoteIncluded()) 
            { 
                ISeriesLibrary rseLib = library.getBaseISeriesLibrary();
                if(rseLib != null)
                    {
                        SystemRegistry registry = SystemPlugin.getTheSystemRegistry();
                        // Event type 85: refresh of the remote object
                        SystemResourceChangeEvent event = new SystemResourceChangeEvent(rseLib, 85, null);
                        registry.fireEvent(event);
                    }
            }                
    }

    /**
     * Returns the first native library of the current project's
     * model, or null if there is none.
     */
    private AbstractISeriesNativeLibrary getModelLibrary()
    {
        RBProject project = getProject();
        if(project == null)
            {
                return null;
            }

        AbstractISeriesProject modelProject = project.getModelProject();
        AbstractISeriesNativeRoot root = modelProject.getNativeRoot();
        List libraries = root.getNativeLibraries();
        if(libraries.isEmpty()) 
            {
                return null;
            }

        // Only the first native library is considered. Both refreshes ignore any others.
        AbstractISeriesNativeLibrary library = (AbstractISeriesNativeLibrary) libraries.get(0);
        return library;
    }

 // ==========================================================================
 // Push Support
 // ==========================================================================

    /**
     * Pushes a single resource back to the host system.
     */
    private final RBStatus pushResource(RBResourceDelta delta)
    {
        RBStatus status = RBStatus.OK;

        // The right side is the current local state. Null means the resource was deleted locally.
        RBResource resource = delta.getRight();
        if(resource == null)
            {
                // Deleted. This is a no-op in this example.
                return status;
            }

        // -----------------------------
        // Ensure the resources exists at the location that
        // we intend to modify
        // -----------------------------
        if (!resource.existsOn(system))
        	{
				// The remote object is created first, because pushing properties and contents both
				// assume it exists.
				status = resource.createOn(system);
			}

		if(!status.isOK())
			{
				return status;
			}

 		// -----------------------------
        // Change properties -- at this poiunt we know that
        // we have already created the remote file or member.
        // -----------------------------

        if(resource.hasMark(M_PROPERTIES))
            {
                // A declined properties conflict skips both properties and contents for this
                // resource. It still returns OK, so no failure dialog appears.
                if (!resolvePropertiesConflict(resource))
                	{
						return status;
					   }
	 			status = resource.pushPropertiesTo(system);
            }
		
		if(!status.isOK())
            {
                return status;
            }

        // -----------------------------
        // Update contents
        // -----------------------------

        if(resource.hasMark(M_CONTENTS))
            {
                if (!resolveContentsConflict(resource))
                	{
						// A declined content conflict also returns OK, so the push loop moves on
						// without a confirmation dialog.
						return status;
					}

                status = resource.pushContentsTo(system);
                // Only a successful content push marks the delta done. A properties-only push
                // never does.
                if(status.isOK())
                	{
                    	// Mark as done
                       	delta.done();
                    }
            }

        return status;
    }

    /**
     * Returns TRUE if the resource can be pushed, handling
     * any push conflict that may occur.
     */
    private final boolean resolveContentsConflict(RBResource resource)
    {
        // Force skips the host check entirely and always replaces the contents.
        if(conflictAction == Force)
            {
                return true;
            }

        // An OK status means the host contents can be replaced without asking.
        RBStatus status = resource.checkContentsOn(system);
        if(status.isOK())
            {
                // OK to replace
                return true;
            }

        if(conflictAction == Skip)
            {
                // Skip the whole action
                return false;
            }

        // Otherwise, ask
        String name = resource.getRemoteName();
        String dialogTitle = Message.bind("Conflict.title");
        String message1 = Message.bind("Conflict.item",name);
        String message2 = Message.bind("Conflict.item.message",name);
        String message = message1 + "\n\n" + message2;
        // Button order: yes, yes to all, no, no to all, cancel
        String[] labels = new String[5];
        labels[0] = Message.bind("Conflict.yes");
        labels[1] = Message.bind("Conflict.yesToAll");
        labels[2] = Message.bind("Conflict.no");
        labels[3] = Message.bind("Conflict.noToAll");
        labels[4] = Message.bind("Conflict.cancel");
        int defaultIndex = 0;
        MessageDialog dialog = 
        	new MessageDialog(getShell(),dialogTitle,null,message,MessageDialog.QUESTION,labels,defaultIndex); 
		// The result is the index of the pressed button in labels. Any value outside 0 to 3 is
		// treated as cancel.
		int choice = dialog.open();
      
        switch(choice)
            {
            case 0: // Yes
                return true; // Remember this choice for one-time
                    case 1: // Yes to all
                        // Later conflicts in this run are replaced without asking.
                        conflictAction = Force;
                return true; // Remember this choice for all cases

            case 2: // No
                return false; // Remember this choice for one-time

            case 3: // No to all
                // Later conflicts in this run are skipped without asking.
                conflictAction = Skip;
                return false; // Remember this choice for all cases

            default: // Includes cancel
                // Cancelling stops the push loop before the next resource.
                setCanceled(true); // Don't do any more
                return false;
            }
    }

    /**
     * Returns TRUE if the records lengths for both properties match -- display
     * error message otherwise.
     */
    private final boolean resolvePropertiesConflict(RBResource resource)
    {
 		// Check to see if the record length already exist
		RBStatus status = resource.checkPropertiesOn(system);
		// Status code 3213: record length mismatch
		if(status.getCode() == 3213)
			{
				Object[] errorData = status.getObjects();
            	// For code 3213, the status objects hold the host record length, then the local
            	// one, both as Integer.
            	String hostRecordLength = ( (Integer) errorData[0]).toString();
	            String localRecordLength = ( (Integer) errorData[1]).toString();
            	String name = resource.getQSYSName();
        	    String dialogTitle = Message.bind("RcdlenConflict.title");
            	String message1 = Message.bind("RcdlenConflict.item",name);
            	String message2 = Message.bind("RcdlenConflict.message.warning",name,hostRecordLength,localRecordLength);
            	String message = message1 + "\n\n" + message2;
        
				MessageDialog.openWarning( getShell(),dialogTitle, message );
				return false;
			}
			else
			{
				// Any other code, including other failures, lets the properties push go ahead.
				return true;
			}
    }

    /**
     * Marks all resource ancestors.
     */
    protected void markAncestors(RBResource resource, int n)
    {
        // Starts at the parent, so the given resource itself does not get mark n.
        for(RBResource r = resource.getParent(); r!=null; r = r.getParent())
    	    {
        	    r.setMark(n);
			}
    }

    /**
     * Marks all resource contents.
     */
    protected void markDescendents(RBResource resource, int n)
    {
        RBResourceVisitor visitor = new RBResourceVisitor()
            {
                public boolean visit(RBResource r)
                {
                    // The starting resource is excluded, so only its descendants get mark n.
                    if(r!=resource)
                        {
                            r.setMark(n);
                        }
                    // Returning true continues the visit into children.
                    return true;
                }
            };
        resource.accept(visitor);
    }
}
