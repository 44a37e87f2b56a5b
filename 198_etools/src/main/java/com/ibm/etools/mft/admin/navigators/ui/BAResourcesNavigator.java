package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.navigators.actions.AdminResourcesNavigatorActionGroup;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.ui.actions.OpenFileAction;

public class BAResourcesNavigator extends MBDATreeViewerPart {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public BAResourcesNavigator() {
		super();

		// The model is a singleton, so every navigator instance listens to and shows the same
		// resource model.
		ivModel = BAResourcesModel.getInstance();
		/*
		 * Resource change listener added to keep tree in sync with workspace Only interesting for BA resource navigator
		 */
		AdminConsolePluginUtil.getWorkspace().addResourceChangeListener((BAResourcesModel) ivModel);
	}

	/**
	 * Get content provider to use
	 */
	protected IStructuredContentProvider getContentProvider() {
		return new BAResourcesNavigatorContentProvider();
	}

	/**
	 * Called whenever a change occur on model so we've to adapt GUI
	 */
	public void adminModelChanged(BAEventObject event) {
		Trace.traceEnterMethod("BAResourceNavigator.adminModelChanged(...)"); //$NON-NLS-1$
		Trace.traceInfo("Navig=" + this.getTitle()); //$NON-NLS-1$
		Trace.traceInfo("Event=" + event); //$NON-NLS-1$

		// Nature 4 carries a resource event and is cast as one; nature 3 comes from preference
		// changes and redraws everything. Other natures are ignored.
		switch (event.getNature()) {
			case 4:
				processModelResourceEvent((MBDANavigResourceEvent) event);
				break;

			case 3:
				getTreeViewer().refresh();
				Trace.traceInfo("refresh entire view (preference synchronization)"); //$NON-NLS-1$
				break;

			default:
				break;
		}
		Trace.traceExitMethod("BAResourceNavigator.adminModelChanged(...)"); //$NON-NLS-1$
	}

	/**
	 * Open a file resource when clicked
	 */
	public IAction createOpenAction() {
		return new OpenFileAction(getSite().getPage());
	}

	/**
	 * Process any model resource event and update the UI accordingly
	 */
	private void processModelResourceEvent(MBDANavigResourceEvent event) {

		Trace.traceEnterMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$
		IMBDANavigResource resource = event.getNavigResource();

		// When the event has no resource, the group taken from the event is refreshed instead of
		// the resource's parent.
		MBDANavigGroup group = null;
		if (resource == null) {
			group = event.getNavigGroup();
		} else {
			group = MbdaModelUtil.getGroup(resource);
		}

		// A missing group cannot be refreshed; exit traces are kept balanced on this early return.
		if (group == null) {
			Trace.traceWarning("Invalid null object for event!"); //$NON-NLS-1$
			Trace.traceExitMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$
			return;
		}

		// We've to synchronize the model / view so based on events type, we perform appropriate actions on view to
		// update it
		switch (event.getType()) {
			case 12:
				// A new object has been added to model, so update the view, add
				// select it
				getTreeViewer().refresh(group);

				Trace.traceInfo("refresh: " + group.getLabel()); //$NON-NLS-1$
				// For events built from a group alone, resource may be null here.
				select(resource);
				break;

			case 13:
				// An object has been removed from model, update view accordingly then select it
				getTreeViewer().refresh(group);
				Trace.traceInfo("refresh: " + group.getLabel()); //$NON-NLS-1$
				select(resource);
				break;

			// No select here, because the moved object is already detached and the event arrives
			// again for its new location.
			case 15:
				// An object has been moved, update its parent but don't select it!
				// since this event is only for signal that the object as been removed from its parent and detached
				getTreeViewer().refresh(group);
				Trace.traceInfo("refresh: " + group.getLabel()); //$NON-NLS-1$
				Trace.traceInfo("No selection for moved object as this event was sent " //$NON-NLS-1$
						+ "for signal the remove from parent source"); //$NON-NLS-1$
				break;

			case 16:
				// An object has changed, but label has been reset (so changeLabel is not triggered)
				// so we have to update manually, without changing selection.
				getTreeViewer().refresh(group);
				Trace.traceInfo("refresh BA element (no selection): " + group); //$NON-NLS-1$
				break;

			// Redraws the whole tree with no selection change; the group found above is not used.
			case 40:
				// An specific refresh of view
				// In this case, nothing to do (model is already updated)
				// so just ask the treeviewer to refresh the whole view
				getTreeViewer().refresh();

				Trace.traceInfo("refresh entire view (no selection)"); //$NON-NLS-1$
				break;

			default:
				Trace.traceInfo("Do nothing!"); //$NON-NLS-1$
		}

		Trace.traceExitMethod("BAResourceNavigator.processModelResourceEvent(...)"); //$NON-NLS-1$
	}

	public String getContextID() {
		return IContextIDs.BA_RESOURCES_NAVIGATOR;
	}

	/**
	 * Special create actions for BA resources
	 */
	protected void createActionGroup() {
		setActionGroup(new AdminResourcesNavigatorActionGroup(this));
	}
}
