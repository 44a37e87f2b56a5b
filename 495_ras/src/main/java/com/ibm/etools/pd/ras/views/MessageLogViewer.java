/*
 * Trace viewer for message logs. It creates a MessageLogPage for each object it shows and reacts
 * to profile events by refreshing the page or setting the title. isValidObject accepts only
 * objects that lead to records. getObjectToView narrows a process down to its agent when that
 * process has exactly one usable Logging agent. makeActions adds its toolbar separator only once
 * per viewer.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.util.Enumeration;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.IPage;

public class MessageLogViewer extends TraceViewer {

	protected final String _title = RASPlugin.getResourceString("STR_MSG_VIEW_TITLE");
	private String _role = "message";
	/**
	 * Constructor for MessageLogViewer.
	 */
	public MessageLogViewer() {
		super();
	}
	/**
	 * Creates the message log page for the given object.
	 */
	public TraceViewerPage createPage(EObject mofObject) {
		return new MessageLogPage(mofObject, this);
	}

	/**
	 * handles profile events relating to this event
	 */
	public void handleProfileEvents(ProfileEvent[] event) {
		for (int i = 0; i < event.length; i++) {
			Object anObject = (Object) event[i].getSource();
			// An event of kind 64 refreshes the page for the resolved object and then returns, so
			// later events in the array are not handled. Each earlier event of another kind sets
			// the view title from its source.
			if (event[i].getKind() == 64) {
				if (anObject instanceof EObject)
					refreshPage(getObjectToView((EObject) anObject));
				return;
			} else {
				setViewTitle(anObject);
			}
		}
	}

	public void dispose() {
		// Every page held in _pages is disposed before the superclass disposes itself.
		for (Enumeration pageEnum = super._pages.elements(); pageEnum
				.hasMoreElements();) {
			((IPage) pageEnum.nextElement()).dispose();
		}
		super.dispose();
	}
	/**
	 * Sets up the toolbar.
	 */
	public void makeActions() {
		// Bail out if we've been here before
		if (isInitializedMenu()) return;
		// After this flag is set, later calls return at once, so the separator is added only once.
		initializedMenu(true);
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		getViewSite().getActionBars().updateActionBars();
	}


	public void setFocus() {
		if (getCurrentPage() != null){
			getCurrentPage().setFocus();
		}
	}

	public boolean isValidObject(Object anObject) {
		if (anObject == null)
			return false;
		// An agent with no default records is rejected.
		if (anObject instanceof TRCAgent
				&& ((List) ((TRCAgent) anObject).getDefaultRecords()).size() == 0)
			return false;
		// p.agent.records size
		if (anObject instanceof TRCProcessProxy) {
			// A process is valid only if one of its agents is non-null, not a proxy, and has
			// records. An empty agent list returns false.
			List agents = ((TRCProcessProxy) anObject).getAgents();
			for (int i = 0; i < agents.size(); i++) {
				TRCAgent aAgent = (TRCAgent) agents.get(i);
				if (aAgent != null && !aAgent.eIsProxy() && ((List)aAgent.getDefaultRecords()).size() > 0)
					return true;
			}
			return false;
		}
		// Any other non-null object is accepted.
		return true;
	}


  public EObject getObjectToView(EObject aObject) {
    if ( aObject == null ) return aObject;
    if (aObject instanceof TRCProcessProxy) {
      // Count the number of recored agents
      int agentCount = 0;
      TRCAgent recordAgent = null;
      List agentList = ((TRCProcessProxy) aObject).getAgents();
      for (int i = 0; i < agentList.size(); i++) {
        TRCAgent thisAgent = (TRCAgent) agentList.get(i);
        // Counts the agents that are non-null, not proxies, and of type "Logging", and remembers
        // the last one found.
        if (thisAgent != null && !thisAgent.eIsProxy()
          && thisAgent.getType().equals("Logging")) {
          agentCount++;
          recordAgent = thisAgent;
        }
      }
      // Example: one such agent returns that agent; none or two return the process itself.
      if (agentCount == 1)
        return recordAgent;
      else
        return aObject;
    }
    else {
      return aObject;
    }
  }

	public String getViewTitle(){
		return _title;
	}
	
}
