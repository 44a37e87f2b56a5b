/*
 * A tree view over the shared elements model. It shows the domains' content through the
 * navigator's content provider, minus whatever its own alert filter rejects. The filter lasts as
 * long as the view and is attached once the viewer exists. Model change events raised elsewhere
 * schedule a refresh on the UI thread.
 */
package com.ibm.etools.mft.admin.alert.ui;

import com.ibm.etools.mft.admin.alert.actions.AlertActionGroup;
import com.ibm.etools.mft.admin.alert.model.AlertsFilter;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.navigators.actions.OpenEditorAction;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * The alerts view: the domains' elements, as in the domains navigator, less those the user's alert
 * filter hides; it follows the elements model.
 */
public class AlertViewer extends MBDATreeViewerPart {

	private final AlertsFilter ivAlertsFilter = new AlertsFilter();

	public AlertViewer() {
		super();
		// ivModel is inherited, and this view points it at the shared singleton model.
		ivModel = BAElementsModel.getInstance();
	}

	public AlertsFilter getAlertsFilter() {
		return ivAlertsFilter;
	}

	protected IStructuredContentProvider getContentProvider() {
		return new MBDADomainsNavigContentProvider();
	}

	protected void createViewer(Composite parent) {
		super.createViewer(parent);
		getViewer().addFilter(ivAlertsFilter);
	}

	public IAction createOpenAction() {
		return new OpenEditorAction();
	}

	protected void createActionGroup() {
		setActionGroup(new AlertActionGroup());
		// The new group builds the context from this view, so the context can only be set after
		// setActionGroup.
		getActionGroup().setContext(getActionGroup().getBAContext(this));
	}

	/** Shows the elements again (after the filter changed). */
	public void refresh() {
		// Skips the refresh before the viewer exists or after its control is disposed, since a
		// refresh queued by adminModelChanged can run after the view closes.
		if (getViewer() != null && !getViewer().getControl().isDisposed())
			getViewer().refresh();
	}

	public void adminModelChanged(BAEventObject event) {
		// Events this view raised itself are ignored.
		if (event.getSource() == this)
			return;
		Display display = Display.getDefault();
		// asyncExec runs the refresh later on the UI thread, whichever thread delivered the event,
		// without making the caller wait.
		display.asyncExec(new Runnable() {
			public void run() {
				refresh();
			}
		});
	}
}
