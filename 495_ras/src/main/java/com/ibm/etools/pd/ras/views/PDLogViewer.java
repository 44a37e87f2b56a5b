package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.util.ColumnsDialog;
import com.ibm.etools.pd.ras.util.SortDialog;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.util.Enumeration;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * View class for the log view of logging agents.
 * 
 */
public class PDLogViewer extends TraceViewer {
	protected final String _title = RASPlugin
			.getResourceString("STR_WAS_VIEW_TITLE"); //$NON-NLS-1$
	private String _role = "was";
	private PDLogPage logPage;

	/**
	 * Generates a <code>PDLogPage</code> as the content of this viewer.
	 * 
	 * @param actor EObject - the underlying log processing model element.
	 * @return TraceViewerPage the log page.
	 */
	public TraceViewerPage createPage(EObject actor) {
		logPage = new PDLogPage(actor, this);
		return (logPage);
	}

	/**
	 * Used this method to receive all events thrown by the model node that
	 * is in catch mode.
	 * 
	 * @param event An event signifies some error or change that has occured.
	 * 		  The page of the event's model object is refreshed for the
	 * 		  handled event kinds.
	 */
	public void handleProfileEvent(ProfileEvent event) {
		// Only events of kind 64 or 2048 trigger a refresh; all other kinds are ignored. The
		// source is mapped through getObjectToView so the refreshed page is the one keyed by the
		// same object the view shows.
		if (64 == event.getKind() || 2048 == event.getKind()) {
			if (event.getSource() instanceof EObject) {
				EObject actor = getObjectToView((EObject) event.getSource());
				refreshPage(actor);
			}
		}
	}

	/**
	 * The dispose method for this view. This method should be called when
	 * the view is finished with its function and should clear the contents
	 * associated with this view.
	 * 
	 * @see WorkbenchPart
	 */
	public void dispose() {
		// Each page is disposed before the view itself, so page resources are released while the
		// view is still valid.
		Enumeration pageobject = _pages.elements();
		while (pageobject.hasMoreElements()) {
			((IPage) pageobject.nextElement()).dispose();
		}
		super.dispose();
	}

	/**
	 * The makeActions method registers the actions for the tool bar.
	 */
	public void makeActions() {
		// Guards against adding the sort and filter buttons to the tool bar a second time when
		// makeActions is called again.
		if (isInitializedMenu())
			return;
		initializedMenu(true);

		String sortTitle = RASPlugin.getResourceBundle().getString("STR_SORT");
		Action sort = new Action(sortTitle) {
			public void run() {
				final Window button = new SortDialog(
						getViewSite().getShell(), RASPlugin
								.getResourceString("STR_ST_SORT_COL_SETTINGS"), //$NON-NLS-1$
						null);
				button.open();
				if (button.getReturnCode() == Window.OK) {
					final IPage currentPage = getCurrentPage();
					// The page is fetched after the dialog closes, so the refresh applies to
					// whichever page is current at that moment. The update runs under a busy
					// cursor because it can be slow for large logs.
					if (currentPage != null && currentPage instanceof TraceViewerPage) {
						BusyIndicator.showWhile(null, new Runnable() {
							public void run() {
								((TraceViewerPage) currentPage).update(false);
							}
						});
					}
				}
			}
		};

		sort.setText(sortTitle);
		RASPluginImages.setImageDescriptors(sort, "lcl16", "sortrecords_co.gif"); //$NON-NLS-1$
		sort.setDescription(sortTitle);
		sort.setToolTipText(sortTitle);

		String filterTitle = RASPlugin.getResourceBundle().getString(
				"STR_FILTER");
		Action filter = new Action(filterTitle) {
			public void run() {
				final Window button = new ColumnsDialog(
						getViewSite().getShell(), RASPlugin
								.getResourceString("STR_ST_COL_SETTINGS"), //$NON-NLS-1$
						null);
				button.open();

				if (button.getReturnCode() == Window.OK) {
					final IPage currentPage = getCurrentPage();
					BusyIndicator.showWhile(null, new Runnable() {
						public void run() {
							if (currentPage != null
									&& currentPage instanceof TraceViewerPage) {
								((TraceViewerPage) currentPage).update(false);
							}
						}
					});
				}
			}
		};

		filter.setText(filterTitle);
		RASPluginImages.setImageDescriptors(filter, "lcl16", "filter_ps.gif"); //$NON-NLS-1$
		filter.setDescription(filterTitle);
		filter.setToolTipText(filterTitle);

		IContributionManager toolManager = getViewSite().getActionBars()
				.getToolBarManager();
		toolManager.add(sort);
		toolManager.add(filter);
		// Without this call the newly added tool bar items may not be shown.
		getViewSite().getActionBars().updateActionBars();
	}

	/**
	 * Sets the focus to the currently active page.
	 * 
	 * @see WorkbenchPart
	 */
	public void setFocus() {
		if (getCurrentPage() != null) {
			getCurrentPage().setFocus();
		}
	}

	/**
	 * Tests whether the object is consumable by this View.
	 * 
	 * @param object Object - the underlying log processing model element.
	 * @return boolean
	 */
	public boolean isValidObject(Object object) {
		if (object == null)
			return false;
		// An agent whose type is not "Logging" falls through to the final return, which also
		// accepts it.
		if (object instanceof TRCAgent
				&& ((TRCAgent) object).getType().equals("Logging"))
			return true;
		// A process is consumable only when at least one loaded agent holds log entries or new
		// problem artifacts. A process whose agents are all proxies or empty is rejected.
		if (object instanceof TRCProcessProxy) {
			TRCProcessProxy process = (TRCProcessProxy) object;
			List agents = process.getAgents();
			for (int ii = 0; ii < agents.size(); ii++) {
				TRCAgent agent = (TRCAgent) agents.get(ii);
				if (agent != null) {
					if (!agent.eIsProxy()) {
						if (agent.getWasLogEntries().size() > 0
								|| agent.getProblemArtifactsNew().size() > 0)
							return true;
					}
				}
			}
			return false;
		}
		// Any non-null object that is neither a logging agent nor a process is accepted.
		return true;
	}

	/**
	 * Derives a valid model element from the provided object.
	 * 
	 * @return an object according to a valid interface that the view can consume.
	 */
	public EObject getObjectToView(EObject object) {
		if (object == null)
			return object;
		if (object instanceof TRCProcessProxy) {
			int count = 0;
			TRCAgent retValue = null;
			TRCProcessProxy process = (TRCProcessProxy) object;
			List agents = process.getAgents();
			for (int ii = 0; ii < agents.size(); ii++) {
				TRCAgent agent = (TRCAgent) agents.get(ii);
				if (agent != null) {
					// Proxies are skipped because they are not loaded model objects. Only agents
					// of type "Logging" are counted.
					if (!agent.eIsProxy() && agent.getType().equals("Logging")) {
						count++;
						retValue = agent;
					}
				}
			}
			// A single logging agent stands in for its process. With zero or several, the process
			// itself is returned so no one agent is picked arbitrarily.
			if (count == 1)
				return retValue;
		}
		return object;
	}

	/**
	 * Internal method to return the title of the view.
	 * 
	 * @return String the title of the view.
	 */
	public String getViewTitle() {
		return _title;
	}

	/**
	 * Set the currently selected record.
	 * 
	 * @param record EObject - model object to eventually be located in the view.
	 * @param object EObject - the underlying log processing model element.
	 */
	public void setRecordSelection(EObject record, EObject object) {
		// The cast below assumes every page in this view is a PDLogPage, which createPage
		// guarantees.
		if (getPage(object) == null)
			return;
		LogViewerUI ui = ((PDLogPage) getPage(object)).getView();
		if ((ui != null) && (ui.getViewer() != null)) {
			StructuredViewer viewer = (StructuredViewer) ui.getViewer();
			// The second argument asks the viewer to scroll the selected record into view.
			viewer.setSelection(new StructuredSelection(record), true);
		}
	}

	/**
	 * Set the title of the view, according to the agent selected.
	 * 
	 * @param object Object the selected model element.
	 */
	protected void setViewTitle(Object object) {
		boolean isTitleSet = false;
		if (object != null) {
			if (object instanceof EObject)
				object = getObjectToView((EObject)object);
			if (object instanceof TRCAgent) {
				TRCAgent agent = (TRCAgent) object;
				TString.getAgentLabel(agent);
				setTitle(_title + " - " + agent.getName() + " " + //$NON-NLS-2$//$NON-NLS-1$
						agent.getProcessProxy().getName());
				isTitleSet = true;
			}
		}

		// Falls back to the plain title for null or non-agent objects.
		if (!isTitleSet) {
			setTitle(getViewTitle());
		}
	}
}
