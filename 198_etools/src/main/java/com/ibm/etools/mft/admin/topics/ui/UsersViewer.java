/*
 * Tree viewer over the users and groups of a topics model: initViewer installs the content
 * provider, label provider and principal sorter, then runs the parent wrapper's setup. Model
 * events of nature 0 refresh a changed principal, and selection events of type 20 are mirrored
 * into this tree. The viewer's own selection changes are broadcast as selection events through the
 * topics model.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.alert.ui.AlertViewer;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigator;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.outline.TopicsOutlinePage;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Tree;

public class UsersViewer extends AbstractTopicsTreeViewerWrapper {

	public static final String copyright = 
		   "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Constructor for <code>UsersViewer</code>.
	 */
	public UsersViewer(Tree tree, TopicsModel model) {
		super(tree, model);
	}

	/**
	 * Method initViewer.
	 */
	public void initViewer() { 
		getViewer().setContentProvider(new UsersContentProvider());
		getViewer().setLabelProvider(new UsersLabelProvider());
		getViewer().setSorter(new PrincipalSorter());
		// The providers and sorter are set first, so they are in place when the parent's setup
		// runs.
		super.initViewer();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener#adminModelChanged(com.ibm.etools.mft.admin.model.event.BAEventObject)
	 */
	public void adminModelChanged(BAEventObject event) {
		Trace.traceEnterMethod("Users.adminModelChanged(...)"); //$NON-NLS-1$
		Trace.traceInfo("Event=" + event); //$NON-NLS-1$
		
		// Only nature 0 and nature 2 are handled; unlike the ACL viewer, nature 1 is ignored.
		switch (event.getNature()) {
			case 0:
				processObjectEvent(event);
				break;

			case 2:
				processSelectionEvent((BASelectionEvent)event);
				break;
		}

		Trace.traceExitMethod("Users.adminModelChanged(...)"); //$NON-NLS-1$
	}


	/**
	 * @param event
	 */
	private void processObjectEvent(BAEventObject event) {

		Object object = event.getSource();

		// The event's source is the changed element; only principals are refreshed, and other
		// sources are ignored.
		if (object instanceof PrincipalElement) {

			// refresh the changed user or group
			getViewer().refresh(object);
		}

	}
	
	/**
	 * @param event
	 */
	private void processSelectionEvent(BASelectionEvent event) {
		
		Object source = event.getSource();
		// An event whose source is this viewer returns early unless it is also one of the listed
		// types.
		if ((source == this)
			&& !(source instanceof MBDADomainsNavigator)
			&& !(source instanceof TopicsOutlinePage)
			&& !(source instanceof AlertViewer)) { return; }

		switch (event.getType()) {

			case 20 :

				// don't fire model change events when processing a selection
				setFiringBAEvents(false);

				try {
					// if required, select corresponding items in the other viewers
					IStructuredSelection selection = event.getStructuredSelection();

					TreeViewer tv = (TreeViewer) getTreeViewer();

					// reveal the selection
					PrincipalElement selectedObject = MbdaModelUtil.getSelectedPrincipalElement(selection);
					if (selectedObject != null)	tv.reveal(selectedObject);

					// see if we need to edit the selection
					PrincipalElement element = MbdaModelUtil.getEquivalentPrincipaElement(selection, tv);

					// The selection is set only when it differs from the current one, so repeated
					// events do not cause extra setSelection calls.
					if ((element != null) && (!element.equals(MbdaModelUtil.getSelectedPrincipalElement((IStructuredSelection) tv.getSelection())))) {
						tv.setSelection(new StructuredSelection(element), true);

						Trace.traceMethodInfo("UsersViewer.processSelectionEvent(...)","set selection on " + element); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} catch (ClassCastException ex) {
					Trace.traceError("ClassCastException: " + ex); //$NON-NLS-1$
				}

				// Re-enabled after the try, including after a logged ClassCastException.
				setFiringBAEvents(true);
				break;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Skipped while a mirrored selection is being applied; the event carries this viewer as
		// its source.
		if (isFiringBAEvents()) {
			TopicsModel model = getTopicsModel();
			model.fireAdminModelChanged(new BASelectionEvent(this, event.getSelection()));
		}
	}
}
