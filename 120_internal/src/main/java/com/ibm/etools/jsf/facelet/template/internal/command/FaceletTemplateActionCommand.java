package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Holds the target model, the optional client node and the command name given at construction.
 * Subclasses' doExecute use it to get a dialog parent and to decide whether the chosen node is a
 * template client.
 */
public abstract class FaceletTemplateActionCommand extends RangeCommand {
	protected IDOMModel targetModel = null;

	/**
	 * isActiveNodeTemplateClient may overwrite this with the focused node, so its value can change
	 * after construction.
	 */
	protected Node clientNode = null;

	private String commandName = null;

	public FaceletTemplateActionCommand(IDOMModel targetModel, String commandName) {
		this(targetModel, null, commandName);
	}

	public FaceletTemplateActionCommand(IDOMModel targetModel, Node clientNode, String commandName) {
		super(commandName);
		this.targetModel = targetModel;
		this.clientNode = clientNode;
		this.commandName = commandName;
	}

	protected IDOMModel getTargetModel() {
		return this.targetModel;
	}

	protected Node getClientNode() {
		return this.clientNode;
	}

	protected String getCommandName() {
		return this.commandName;
	}

	/**
	 * Prefers the command target's dialog parent; with no target, it falls back to the active
	 * workbench window's shell.
	 */
	protected Shell getActiveShell() {
		HTMLCommandTarget target = getCommandTarget();
		Shell shell = null;
		if (target != null) {
			shell = target.getDialogParent();
		} else {
			shell = Workbench.getInstance().getActiveWorkbenchWindow()
					.getShell();
		}
		return shell;
	}

	/**
	 * Uses the constructor's client node, or else the command target's focused node. It returns
	 * true only when the local name is exactly composition or decorate, which is a case-sensitive
	 * test. On success it stores the node in clientNode, so a later getClientNode returns it.
	 */
	protected boolean isActiveNodeTemplateClient() {
		Node selectedNode = clientNode;
		if (selectedNode == null) {
			selectedNode = getCommandTarget().getSelectionMediator()
					.getFocusedNode();
		}
		// Nodes with no local name, such as text nodes, are not template clients.
		if ((selectedNode == null) || (selectedNode.getLocalName() == null)) {
			return false;
		} else {
			if ((selectedNode.getLocalName().equals("composition")) || (selectedNode.getLocalName().equals("decorate"))) {
				clientNode = selectedNode;
				return true;
			} else {
				return false;
			}
		}
	}
}
