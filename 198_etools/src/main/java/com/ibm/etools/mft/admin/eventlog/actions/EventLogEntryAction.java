package com.ibm.etools.mft.admin.eventlog.actions;

import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;

import org.eclipse.core.runtime.IAdaptable;

/**
 * All descendants are actions that can be performed on an event log entry.
 */
abstract public class EventLogEntryAction extends MBDAElementAction implements IAdaptable, IEventLogConstants {

public static final String copyright = 
	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All " //$NON-NLS-1$
		+ "Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Corp."; //$NON-NLS-1$
	
public EventLogEntryAction(String actionId) {
	super(actionId);
}

/**
 * All of these monitoring Actions require a monitoring Model
 */
protected boolean isValid() {
	// Only an event model is required here. Subclasses add further conditions on top of this.
	EventLogModel model = getActionContext().getEventModel();
	return (model != null);
}

/**
 * Get the driving event
 * @return the EventLogEntry object
 */
public EventLogEntry getEventLogEntry() {
	// Returns null when the selection is not an EventLogEntry, including when nothing is selected.
	MBDAElement selectedElement = getMBDAElement();
	if (selectedElement instanceof EventLogEntry)
		return (EventLogEntry) selectedElement;
	else
		return null;
}


/**
 * If the event log has child entries then it is not empty.
 */
protected boolean eventLogIsNotEmpty() {
	// Returns false when there is no model or no log. Otherwise the result is whatever hasChildren
	// reports.
	EventLogModel model = getActionContext().getEventModel();
	boolean retVal = false;
	if (model != null) {
		EventLog log = model.getEventLog();
		if (log != null) {
			retVal = log.hasChildren();
		}
	}
	return retVal;
}
}
