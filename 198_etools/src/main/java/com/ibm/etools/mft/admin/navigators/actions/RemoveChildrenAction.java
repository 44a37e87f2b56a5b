/*
 * Navigator action that, once the user confirms, removes all children of the selected element
 * through an artifact command. It is offered only for element types 6 and 7, and run reads a
 * single navigator object. run builds the confirmation text, shows a plain or a warning dialog,
 * and hands over to the inherited run only when the user accepts. getCommand builds the command to
 * run. For type 6 it also queues a new execution group after the removal.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

public class RemoveChildrenAction extends ActivObjectAction {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public RemoveChildrenAction() {
		super("RemoveChildrenAction"); //$NON-NLS-1$
	}

	/**
	 * Both the type test and the inherited check must pass. Because && short-circuits,
	 * super.isValid is not called for any type other than 6 or 7.
	 */
	protected boolean isValid() {
		boolean result = false;
		if ((getType() == 7 || getType() == 6)
				&& super.isValid()) {
			result = true;
		}
		return result;
	}

	/**
	 * Type 6 casts the selected element to Broker, so that element must be a Broker or a
	 * ClassCastException follows. Every other type gets a bare remove-all-children command.
	 */
	protected ArtifactElementCommand getCommand() {
		if (this.getType() == 6) {
			// Remove all children of the broker, then recreate its default execution group
			Broker parent = (Broker) getMBDAElement();
			ArtifactCommandList rootCommand = new ArtifactCommandList(true);
			ArtifactRemoveAllChildrenCommand delCommand = new ArtifactRemoveAllChildrenCommand(true);
			delCommand.setEditedElement(parent);
			// The removal goes into the list first, ahead of whatever createExecutionGroup adds
			// below.
			rootCommand.append(delCommand);
			ExecutionGroup executionGroup = new ExecutionGroup();
			executionGroup.setName(EXECUTION_GROUP_DEFAULT_NAME);
			// The architecture of the new group is read from the plugin preference store under
			// MBDA_PROCESS_ARCHITECTURE.
			executionGroup.setArchitecture(AdminConsolePluginUtil.getPreferenceStore().getString(
					"MBDA_PROCESS_ARCHITECTURE")); //$NON-NLS-1$
			parent.createExecutionGroup(executionGroup, rootCommand, false);
			return rootCommand;
		} else {
			return new ArtifactRemoveAllChildrenCommand(true);
		}
	}

	/**
	 * run works from getMBDANavigObject, which yields one item, so this action declares no
	 * multi-selection.
	 */
	protected boolean isMultiSelection() {
		return false;
	}

	public void run() {
		IMBDANavigObject item = getMBDANavigObject();
		String title = MBDAActionsMessages.getInstance().getString("RemoveChildrenAction.dialog.title"); //$NON-NLS-1$
		String key = "RemoveChildrenAction.dialog.message"; //$NON-NLS-1$
		// Type 6 swaps in its own message key. The item's label is then formatted into whichever
		// message is chosen.
		if (getType() == 6) {
			key = "BrokerRemoveChildrenAction.dialog.message";//$NON-NLS-1$
		}
		String message = MBDAActionsMessages.getInstance().format(key, item.getLabel());
		boolean result = false;
		// Only type 7 gets the plain confirm dialog; type 6 gets the warning variant. Cancelling
		// either dialog leaves result false, and nothing is removed.
		if (getType() == 7) {
			result = MBDAMessageDialog.openConfirm(title, message);
		} else {
			result = MBDAMessageDialog.openWarningConfirm(title, message);
		}
		if (result) {
			super.run();
		}
	}
}
