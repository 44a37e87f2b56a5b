package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.perspective.internal.actions.RefreshAllAction;
import com.ibm.etools.iseries.perspective.internal.ui.navigator.ISeriesNavigator;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeRoot;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaFilter;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;

/**
 * Superclass for all actions that push from the local repository
 * to the AS/400.
 */
public abstract class PushAction extends RemoteAction {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


	// Dirty marks

	protected final static int M_CONTENTS = 0;
	protected final static int M_PROPERTIES = 1;
	protected final static int M_EXISTENCE = 2;


	// Project snapshot

	private RBProject snapshot;
	

	// Other variables

	private RBSystem system;


	// Conflict action, and constants

	private static final int Ask   = 0;
	private static final int Force = 1;
	private static final int Skip  = 2;
	private int conflictAction = Ask;


	// Do not override

	protected void initialize() {
		
		super.initialize();
		conflictAction = Ask;
		// The action is canceled when the dirty-editor check does not pass; the conflict choice
		// resets to Ask for each run.
		setCanceled(!checkDirtyEditors());
	}


	// Do not override

	protected final RBStatus performAction(final IProgressMonitor monitor)  {
		
		if (!isConnectionValid())  {
			setCanceled(true);
			return RBStatus.OK;
		}

		RBProject project = getProject();
		system = project.getSystem();
		if (system == null) return RBStatus.OK;

		// The saved snapshot is merged with the live project; the delta records what changed since
		// the last push.
		snapshot = project.load();
		RBResourceDelta delta = RBResourceDelta.merge(snapshot, project);

		markResources(delta);
	
		RBResourceDeltaFilter filter = new RBResourceDeltaFilter() { 
			public boolean accept(RBResourceDelta d) { 
				RBMarking m = d.getIntentMarking();
				// Only deltas marked to be verified or created are pushed.
				boolean result = (m.pushVerify || m.pushCreate);
				return result;
			}
		};


		List deltas = delta.apply(filter);
		final List deltas2 = deltas;

		RBStatus status = checkResources(deltas2);
		if (status.isOK() && !isCanceled()) {
		
			int n = deltas2.size();
			String taskName = getTaskName();
			monitor.beginTask(taskName, n);

			final IProgressMonitor monitor2 = monitor;

			Runnable op = new Runnable()  {				
				public void run()  {
					Iterator iterator = deltas2.iterator();
					// Stops between resources once canceled; a failing resource shows its message
					// but does not stop the rest.
					while (iterator.hasNext() && !isCanceled()) {
						RBResourceDelta d = (RBResourceDelta)iterator.next();	
						monitor2.subTask(d.getRemoteName());
						RBStatus status = pushResource(d);
						if (!status.isOK()) showStatusMessage(status);
						monitor2.worked(1);
						if (monitor2.isCanceled()) setCanceled(true);
					}
				}
			};
			
			runWorkspaceOperation(op);
			monitor.done();
		}
		
		if (!status.isOK()) showStatusMessage(status);

		// The snapshot is saved even after errors or cancel, so the actual markings recorded so
		// far carry into the next push.
		snapshot = (RBProject)delta.flatten();		
		snapshot.save();

		return status;
	}


	// Navigator refresh after job is complete.
	// Do not override.

	protected void performPostActions()  {

		// Navigator refresh
		performNavigatorRefresh();

		// Other RSE views refresh
		performRSERefresh();
	}

	private void performNavigatorRefresh() {

		// Find an iSeries Navigator view in the active part's page.
		ISeriesNavigator navigator = null;

		// If the library is not shown in the native iSeries Navigator, don't
		// bother refreshing the view.
		AbstractISeriesNativeLibrary nlib = getModelLibrary();
		// The navigator view is refreshed only when the library is shown there; otherwise
		// performRSERefresh handles it, so exactly one of the two acts.
		if (nlib != null && nlib.getRemoteIncluded()) {

			// Get list of views in perspective
			IViewReference[] viewRefs = getActivePart().getSite().getPage().getViewReferences();
			for (int i =0; i < viewRefs.length; i++) {
				IViewReference viewRef = viewRefs[i];
				IViewPart viewPart = viewRef.getView(true);
				if (viewPart instanceof ISeriesNavigator) {
					navigator = (ISeriesNavigator)viewPart;
					break;
				}
			}
		}

		// If navigator exists in the same perspective
		if (navigator != null) {
			RefreshAllAction action = new RefreshAllAction(navigator);
			action.selectionChanged(getSelection());
			action.run();
		}			
	}

	private void performRSERefresh() {


		AbstractISeriesNativeLibrary nlib = getModelLibrary();
		if (nlib != null && !nlib.getRemoteIncluded()) {
			ISeriesLibrary rseLib = nlib.getBaseISeriesLibrary();
			if (rseLib != null) {
				// Notify RSE views that the library changed.
				SystemRegistry registry = SystemPlugin.getTheSystemRegistry();
				SystemResourceChangeEvent rceEvent = new SystemResourceChangeEvent(rseLib, 85, null);
				registry.fireEvent(rceEvent);
			}
		}
	}
	
	
	// Get corresponding model library.
	// @return The iSeries library, or null if none.

	private AbstractISeriesNativeLibrary getModelLibrary() {

		RBProject p = getProject();
		if (p == null) return null;

		AbstractISeriesProject mp = p.getModelProject();
		AbstractISeriesNativeRoot nr = mp.getNativeRoot();
		List nlibs = nr.getNativeLibraries();
		if (nlibs.isEmpty()) return null;

		// Only the first native library of the project is used.
		AbstractISeriesNativeLibrary nlib = (AbstractISeriesNativeLibrary)nlibs.get(0);
		return nlib;

	}


 
    // Push a resource to the host.
    // @param delta The resource delta to push.
    // @return The resulting status.

	private final RBStatus pushResource(RBResourceDelta delta) {

		RBStatus status = RBStatus.OK;
		RBMarking actual = new RBMarking();
		RBMarking intent = delta.getIntentMarking();
		RBResource resource = delta.getRight();

		actual.pushVerify = resource.existsOn(system);
		// An existing member counts as verified; otherwise it is created, and a failed create
		// stops every later step for this resource.
		if (!actual.pushVerify) {
			status = resource.createOn(system);
			actual.pushCreate = status.isOK();
		}

		if (status.isOK() && (intent.pushProperties)) {
			// Properties are checked first; a record-length mismatch only warns and still lets the
			// push go on.
			status = resolvePropertiesConflict(resource);
			if (status.isOK()) {
				status = resource.pushPropertiesTo(system);
				actual.pushProperties = status.isOK();
			}
		}

		if (status.isOK() && intent.pushSourceType) {
			status = resource.pushSourceTypeTo(system);
			actual.pushSourceType = status.isOK();
		}

		if (status.isOK() && intent.pushContents) {
			status = resolveContentsConflict(resource);
			if (status.isOK()) {
				status = resource.pushContentsTo(system);
				actual.pushContents = status.isOK();
			}
		}

		// The actual marking records only the steps that succeeded, even when a later step failed.
		delta.addActualMarking(actual);
		return status;
	}
	
	
 	/**
 	 * Resolve contents conflict.
	 * @param resource The resource.
	 * @return The resulting status.
 	 */

	private final RBStatus resolveContentsConflict(RBResource resource)  {

		RBStatus status = RBStatus.OK;

		// After "Yes to all" every later conflict is overwritten without checking the host.
		if (conflictAction == Force) {
			return status;
		}

		status = resource.checkContentsOn(system);
		if (status.isOK()) {
			return status;
		}

		// Only status 3211 is treated as a conflict the user can resolve; other failures are
		// returned as they are.
		if (status.getCode() != 3211) {
			return status;
		}

		if (conflictAction == Skip) {
			return status;
		}
	
		String name = resource.getRemoteName();
		String dialogTitle = Message.bind("Conflict.title");
		String message1 = Message.bind("Conflict.item", name);
		String message2 = Message.bind("Conflict.item.message", name);
		String message = message1 + "\n\n" + message2;

		String[] labels = new String[5];
		labels[0] = IDialogConstants.YES_LABEL;
		labels[1] = IDialogConstants.YES_TO_ALL_LABEL;
		labels[2] = IDialogConstants.NO_LABEL;
		labels[3] = IDialogConstants.NO_TO_ALL_LABEL;
		labels[4] = IDialogConstants.CANCEL_LABEL;
		
		int defaultIndex = 0;
		
		MessageDialog dialog = new MessageDialog(getShell(), dialogTitle, null, message, MessageDialog.QUESTION, labels, defaultIndex);
		int choice = dialog.open();

		// Yes and Yes to all return OK so the contents are pushed; No and No to all keep the
		// failing status so the resource is skipped. Cancel or closing the dialog cancels the
		// whole action.
		switch (choice) {
			case 0  : return RBStatus.OK;
			case 1  : conflictAction = Force;  return RBStatus.OK;
			case 2  : return status;
			case 3  : conflictAction = Skip;  return status;
		}
		
		setCanceled(true);
		return status;
		
	}
	

	/**
 	 * Resolve conflict over record length.
	 * @param resource The resource.
	 * @return The resulting status.
 	 */

	private final RBStatus resolvePropertiesConflict(RBResource resource)  {

		RBStatus status = resource.checkPropertiesOn(system);

		// For status 3213 the objects hold the host record length then the local one; the user is
		// warned and the status turns OK so the push goes on.
		if (status.getCode() == 3213) {

			Object[] errorData = status.getObjects();
			String hostRecordLength = ((Integer)errorData[0]).toString();
			String localRecordLength = ((Integer)errorData[1]).toString();
			String name = resource.getQSYSName();

			String dialogTitle = Message.bind("RcdlenConflict.title");
			String message1 = Message.bind("RcdlenConflict.item", name);
			String message2 = Message.bind("RcdlenConflict.message", name, hostRecordLength, localRecordLength);
			String message = message1 + "\n\n" + message2;

			MessageDialog.openWarning(getShell(), dialogTitle, message);
			status = RBStatus.OK;
		}

		else if (!status.isOK()) {
			showStatusMessage(status);
		}

		return status;		
	}


	/**
	 * Mark resource deltas for push.
	 * @param delta The root delta.
	 */

	protected abstract void markResources(RBResourceDelta delta);


	/**
	 * Mark ancestors of specified delta for push verify.
	 * @param delta The delta to start with.
	 */

	protected void verifyAncestors(RBResourceDelta delta) {

		RBResourceDelta d = delta.getParent();
		while (d != null) {
			RBMarking m = d.getIntentMarking();
			m.pushVerify = true;
			d = d.getParent();
		}
	}


	/**
	 * Mark descendents of specified delta.
	 * @param delta The delta.
	 * @param marking The marking.
	 */

	protected void markDescendents(final RBResourceDelta delta, final RBMarking marking) {

		RBResourceDeltaVisitor visitor = new RBResourceDeltaVisitor() { 
			public boolean visit(RBResourceDelta d) { 
				// The start delta itself is left unmarked; each descendant gets its own copy so
				// later changes to one marking do not touch the others.
				if (d != delta) d.addIntentMarking(marking.copy());
				return true;
			}
		};

		delta.accept(visitor);
	}


	/**
	 * Get task name (for monitor display).
	 * @return The task name.
	 */

	protected abstract String getTaskName();


	/**
	 * Check resources prior to action.
	 */

	protected abstract RBStatus checkResources(List deltas);
}
