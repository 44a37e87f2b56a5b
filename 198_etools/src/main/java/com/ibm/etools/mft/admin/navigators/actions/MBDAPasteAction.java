/*
 * Pastes clipboard entries for brokers and execution groups into the selected navigator element.
 * isValid reads the clipboard into ivObjects through setPastedElement. It accepts only when every
 * entry's type equals the selection's type and the entry id shares the selection's domain prefix.
 * run wraps performPasteOnMbdaElements in a WorkspaceModifyOperation, which clones each referenced
 * element, queues the creation commands in one ArtifactCommandList and sends them to the model in
 * a single call. ivObjects is filled only by isValid, so run depends on an earlier isValid call.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.dnd.MBDAElementTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Pastes an MBDAElement from the clipboard to the MBDAViewPart.
 *
 */
public class MBDAPasteAction extends MBDAElementAction implements ICMPModelConstants {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected	Clipboard	ivClipboard;
	/**
	 * Clipboard entries from the last isValid call; each entry is an Object[] holding Integers in
	 * slots 0 and 1, an id in slot 2 and a domain name in slot 3.
	 */
	protected	Object[]	ivObjects;
	
	public MBDAPasteAction(Clipboard clipboard) {
		super("PasteMbdaElementAction");
		this.ivClipboard = clipboard;
	}

	protected boolean isValid() {
		if (!super.isValid())
			return false;
		
		// The clipboard is read again on every check, so enablement follows what the clipboard
		// holds now.
		setPastedElement();
		if (ivObjects == null)
			return false;
		
		// Any malformed entry, such as a wrong cast, a short array or a null id, lands in the
		// catch and disables the action instead of throwing.
		try {
			for (int i=0; i<ivObjects.length; i++) {
				Object[] elem = (Object[]) ivObjects[i];
				if (!isSelectedObjectCompatibleWith(((Integer) elem[1]).intValue(), elem[2].toString()))
					return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns true if this accepts paste of an object of the given type and the selected object is of the same type.
	 */
	protected boolean isSelectedObjectCompatibleWith(int objectType, String id) {
		// Entries of type 10 or 11 are refused when the context has no topics editor, before the
		// domain or type comparison runs.
		if (getActionContext().getTopicsEditor() == null && (objectType == 11 || objectType == 10))
			return false;
			
		if (!isDomainCompatibleWith(id))
			return false;
		
		if (getType() == objectType)
			return true;
		
		return false;
	}
	
	/**
	 * Returns true if the paste action's domain model is the same as the domain model of the object given in the paste ID.
	 */
	protected boolean isDomainCompatibleWith(String id) {
		// Get the domain id prefix
		String domainIdPrefix = id.substring(0, 1 + id.indexOf(']'));
		
		// The prefix runs up to and including the first ']', e.g. id "[D1]a.b" gives "[D1]", and
		// the selection's own id must start with it.
		if (!getMBDANavigObject().getId().startsWith(domainIdPrefix))
			return false;
		
		return true;
	}
	
	public void run() {		
		// The paste runs inside a WorkspaceModifyOperation handed to the action context, and
		// progress goes to the monitor passed to execute.
		WorkspaceModifyOperation copyOperation = new WorkspaceModifyOperation() {
					public void execute(IProgressMonitor monitor) {
						performPasteOnMbdaElements(monitor);
				}
		};
		
		getActionContext().run(copyOperation);
	}

	/**
	 * Pastes the brokers and execution groups from the clipboard into the selected element.
	 */
	protected void performPasteOnMbdaElements(IProgressMonitor monitor) {
		monitor.beginTask(PASTE_PROGRESS_BEGINTASK, 100);
		
		// All creations build up in one command list so they reach the model in one
		// sendCommandToCMP call after the loop; nothing is sent when every lookup failed.
		ArtifactCommandList commandList = new ArtifactCommandList(true);
		int count = ivObjects.length;
		
		MBDAElement target = getActionContext().getMBDAElement();
		
		if (target != null
			&& MbdaModelUtil.canInitiateCMPChangeOn(target)){
			BAWorkbenchModel model = target.getBAModel();
			// These lists gather the names given to copies in this batch and are passed into
			// modifyBrokerProperties and cloneAndUpdate, so later copies see the names of earlier
			// ones.
			List uiNames = new Vector();
			List qmgrNames = new Vector();
			
			for (int i=0; i<count; i++) {
				Object[] elem = (Object[]) ivObjects[i];
				
				int elemType = ((Integer) elem[0]).intValue();
				String id = (String) elem[2];
				// Only the text after the last '.' is used for the lookup, e.g. "[D1]a.b.BRK"
				// becomes "BRK"; with no dot, lastIndexOf gives -1 and the whole id is kept.
				id = id.substring(1 + id.lastIndexOf('.'));
				String domainName = (String) elem[3];
				
				if (elemType == 6) {
					// Type 6 entries need the target to be a BrokerTopology; otherwise the cast
					// throws.
					BrokerTopology t = (BrokerTopology) target;
					Broker broker = (Broker) model.getElementFor(t, domainName, id);

					if (broker != null){						
						// A clone is changed and created, so the source broker in the model is
						// left untouched.
						broker = (Broker) broker.clone(true);
					
						t.modifyBrokerProperties(broker, uiNames, qmgrNames);
					
						uiNames.add(broker.getName());
						qmgrNames.add(broker.getQueueMgrName());
					
						t.createBroker(broker, false, commandList, false);
					
						// Each execution group under the cloned broker is queued as well, after
						// its broker.
						Iterator children = broker.getChildren().listIterator();
					
						while(children.hasNext()) {
							ExecutionGroup eg = (ExecutionGroup) children.next();
							broker.createExecutionGroup(eg, commandList, false);
						}
					} else {
						// A missing source element shows error 878 with no inserts and clears the
						// clipboard; the loop still goes on to the remaining entries.
						Object[] error = new Object[0];
						AdminConsolePluginUtil.openError(878, error, error);
						
						// Clear the clipboard.
						ivClipboard.setContents(new Object[0], new Transfer[0]);
					}
				} else if (elemType == 7) {
					// Type 7 entries need the target to be a Broker; otherwise the cast throws.
					Broker target6 = (Broker) target;
					
					ExecutionGroup executionGroup = (ExecutionGroup) model.getElementFor(target6, domainName, id);

					if (executionGroup != null) {
						executionGroup = (ExecutionGroup) executionGroup.cloneAndUpdate(true, target6, uiNames);
					
						uiNames.add(executionGroup.getName());
					
						target6.createExecutionGroup(executionGroup, commandList, false);
					} else {
						Object[] error = new Object[0];
						AdminConsolePluginUtil.openError(878, error, error);
						
						// Clear the clipboard.
						ivClipboard.setContents(new Object[1], new Transfer[]{MBDAElementTransfer.getInstance()});
					}
				} 
				// Each entry reports 100/(2*count) units with integer division, e.g. 3 entries
				// report 16 each, 48 in all.
				monitor.worked(100 / (2*count));
			}
	
			if (!commandList.isEmpty()) {
				// The monitor is handed to the model before sending, so the send reports on the
				// same progress task.
				model.setProgressMonitor(monitor);
				model.sendCommandToCMP(target, commandList);
			}
		}
		
		monitor.done();
	}
	
	/**
	 * Reads the pasted elements from the clipboard, or null if there are none.
	 */
	private void setPastedElement() {
		try {
			// A non-array value raises ClassCastException, which is shown as an error while
			// ivObjects keeps its earlier value.
			Object contents = ivClipboard.getContents(MBDAElementTransfer.getInstance());
			if (contents != null)
				ivObjects = (Object[]) contents;
			else
				ivObjects = null;
		} catch (ClassCastException e) {
			AdminConsolePluginUtil.openErrorOnException(e);
		}
	}
}
