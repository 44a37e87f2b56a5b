package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.ui.actions.AdminResourcesNavigatorActionGroup;
import com.ibm.etools.mft.admin.ui.model.BAEventObject;
import com.ibm.etools.mft.admin.ui.model.BAResourcesModel;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigResource;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.ui.provider.BAResourcesNavigatorContentProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.OpenFileAction;

/**
 * Tree view over the BAResourcesModel singleton. It refreshes groups of the tree when the model
 * reports changes.
 */
public class BAResourcesNavigator extends MBDATreeViewerPart {

	public static final String copyright = "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
		                                     + "5724-E11, 5724-E26 " //$NON-NLS-1$
		                                     + "(c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		                                     + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		                                     + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Constructs a BAResourcesNavigator
	 */
	public BAResourcesNavigator() {
		super();

		ivModel = BAResourcesModel.getInstance();

		// ivModel is held as its field's type, so it is cast back to register the model for
		// workspace resource changes.
		AdminConsolePlugin.getWorkspace().addResourceChangeListener((BAResourcesModel)ivModel);
	}
	
	/**
	 * @see com.ibm.etools.mft.admin.ui.MBDATreeViewerPart#getContentProvider()
	 */
	protected IStructuredContentProvider getContentProvider() {
		return new BAResourcesNavigatorContentProvider();
	}
	
	/**
	 * Update the view after a change in the model.
	 */	
	public void adminModelChanged(BAEventObject event) {

		Trace.traceEnterMethod("BAResourceNavigator.adminModelChanged(...)"); //$NON-NLS-1$
		Trace.traceInfo("Navig=" + "" + this.getTitle()); //$NON-NLS-1$ //$NON-NLS-2$
		Trace.traceInfo("Event=" + "" + event); //$NON-NLS-1$ //$NON-NLS-2$

		// Only natures 4 and 3 change the view; any other nature is ignored. Nature 4 events are
		// cast to MBDANavigResourceEvent, so an event of another class with that nature throws
		// ClassCastException.
		switch (event.getNature())
			{
			case 4 :
				this.processModelResourceEvent((MBDANavigResourceEvent)event);
				break;

	        // refresh the view when preferences are synchronized with the file
            case 3 :
                ((StructuredViewer)this.getTreeViewer()).refresh();
                Trace.traceInfo("refresh entire view (preference synchronization)"); //$NON-NLS-1$
                break;
                
			default :
				break;
		}

		Trace.traceExitMethod("BAResourceNavigator.adminModelChanged(...)"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mft.admin.ui.MBDATreeViewerPart#createOpenAction()
	 */
	public IAction createOpenAction() {
		return new OpenFileAction(((IWorkbenchSite)this.getSite()).getPage());
	}

	/**
	 * A model information event has occurred
	 */
	private void processModelResourceEvent(MBDANavigResourceEvent event) {

		Trace.traceEnterMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$

		Object obj = null;
		MBDANavigObject parent = null;

		// BAEventObject either provides the MBDANavigResource or directly
		// the appropriate group
		IMBDANavigResource res = event.getNavigResource();
		if (res == null) {
			// for events directly targeted at the group
			parent = event.getNavigGroup();
		} else {
			// for targeted parents
			parent = MbdaModelUtil.getGroup(res);
		}

		// Either source may give null. The exit trace is written before returning so the enter and
		// exit traces stay paired.
		if (parent == null) {
			Trace.traceWarning("Invalid null object for event!"); //$NON-NLS-1$
			Trace.traceExitMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$
			return;
		}

		// decides what elements need to be updated
		switch (event.getType()) {
			case 12 :
			    
			    // refresh the targeted object
			    ((StructuredViewer)this.getTreeViewer()).refresh(parent);
			    
			    Trace.traceInfo("refresh: " + parent.getLabel()); //$NON-NLS-1$
			    
			    // res is null when the event targeted the group directly. It is passed to select
			    // unchanged.
			    this.select(res);
			    
			    break;

            case 13 :
                
                // refresh the targeted object
                ((StructuredViewer)this.getTreeViewer()).refresh(parent);
                
                Trace.traceInfo("refresh: " + parent.getLabel()); //$NON-NLS-1$
                
                this.select(res);

                break;
                
			case 15 :
			    
			    // refresh the targeted object
			    ((StructuredViewer)this.getTreeViewer()).refresh(parent);
			    Trace.traceInfo("refresh: " + parent.getLabel()); //$NON-NLS-1$
			    
                // no selection here: this event signals the removal from the source group
			    Trace.traceInfo("No selection for moved object as this event was sent for signal the remove from parent source"); //$NON-NLS-1$
			    break;

			case 16 :
			    
			    // refresh the targeted object
			    ((StructuredViewer)this.getTreeViewer()).refresh(parent);
			    Trace.traceInfo("refresh BA element (no selection): " + parent); //$NON-NLS-1$
			    
			    break;
			    
			// The whole tree is refreshed, but this case is only reached when a group was
			// resolved, because a null parent returns earlier.
			case 40 :
			    
			    // refresh the complete view
			    ((StructuredViewer)this.getTreeViewer()).refresh();
			    Trace.traceInfo("refresh entire view (no selection)"); //$NON-NLS-1$
			    
			    break;

			default :
			    Trace.traceInfo("Do nothing!"); //$NON-NLS-1$
			    break;
		}

		Trace.traceExitMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mft.admin.ui.MBDATreeViewerPart#getContextID()
	 */
	public String getContextID() {
		return "com.ibm.etools.mft.admin.BAResourcesNavigator"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mft.admin.ui.MBDATreeViewerPart#createActionGroup()
	 */
	protected void createActionGroup() {
		this.setActionGroup(new AdminResourcesNavigatorActionGroup(this));
	}
}
