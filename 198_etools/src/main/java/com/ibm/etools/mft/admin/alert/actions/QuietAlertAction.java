/*
 * A single action that switches between quieting alerts and showing them again, and keeps track of
 * its current mode through its id. Running it applies ALERT_QUIET or ALERT_RINGING to the whole
 * selection through the shared model. It then rewrites the id from the state of getMBDAElement, so
 * the next run does the opposite. It is enabled only for a non-empty selection whose elements all
 * share the same warned flag.
 */
package com.ibm.etools.mft.admin.alert.actions;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

public class QuietAlertAction extends MBDAElementAction implements IAlertConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public QuietAlertAction() {
		super("QuietAlertAction"); //$NON-NLS-1$
	}
	
	@SuppressWarnings("unchecked")
	public void run() {
		AdminConsolePluginUtil.setCursorToWait(AdminConsolePluginUtil.getShell());
		// The id QuietAlertAction means quiet; any other id, such as ShowAlertAction after
		// changeId, sets the alerts to ringing.
		int state = "QuietAlertAction".equals(getId()) ? ALERT_QUIET: ALERT_RINGING; //$NON-NLS-1$
		getActionContext().getBAElementsModel().modifyAlerts(state, getStructuredSelection().toList());
		// This call must come after modifyAlerts so that the new id reflects the updated alert
		// state.
		changeId();
		AdminConsolePluginUtil.setCursorToDefault(AdminConsolePluginUtil.getShell());
	}
	
	protected void changeId() {
		if( getMBDAElement() != null) {
			// For example, an element now in ALERT_QUIET gets the id ShowAlertAction, so the next
			// run sets it to ALERT_RINGING.
			String newId = getMBDAElement().getAlertState() == ALERT_QUIET ? "ShowAlertAction": "QuietAlertAction"; //$NON-NLS-1$ //$NON-NLS-2$
			setId(newId);
		}
	}
	
	protected boolean isMultiSelection() {
		return true;
	}

	private boolean sameStateSelection(IStructuredSelection sel) {
		Iterator it = sel.iterator();
		// Requires a non-empty selection, which isValid checks before calling this; on an empty
		// selection it.next() throws NoSuchElementException.
		boolean state = ((IMBDAElement)it.next()).isWarned();
		while( it.hasNext()) {
			if( ((IMBDAElement)it.next()).isWarned() != state) return false;
		}
		return true;
	}
	
	protected boolean isValid() {
		IStructuredSelection sel = getStructuredSelection();
		if( sel == null || sel.size() <= 0) return false;
		// Mixed warned flags disable the action, because one run gives every selected element the
		// same state.
		if( getActionContext().getBAElementsModel() == null || !sameStateSelection(sel) ) return false;
		return true;
	}
}
