package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.commands.Command;

/**
 * Moves a connection's target end to a new node and, for terminal-to-terminal links, a new
 * in-terminal, keeping the source.
 */
public class FCBUpdateConnectionTargetCommand extends Command {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";
	protected Composition fRoot = null;
	protected Connection fConnection;
	protected Node fSource = null;
	protected Node fTarget = null;
	protected InTerminal fTargetTerminal = null;
	protected Node fOldTarget = null;
	protected InTerminal fOldTargetTerminal = null;

	/**
	 * This constructor creates an UpdateConnectionTargetCommand using a specified label and the new target
	 * Node for the input Connection.
	 * 
	 * @param label String The label for the Command
	 * @param link Connection The Connection object on which the target is to be reset
	 * @param newTarget Node
	 * @param newTargetTerminal InTerminal
	 */
	public FCBUpdateConnectionTargetCommand(
		final String label,
		final Connection link,
		final Node newTarget,
		final InTerminal newTargetTerminal) {
		super(label);
		this.fConnection = link;
		this.fTarget = newTarget;
		this.fTargetTerminal = newTargetTerminal;
		fRoot = link.getComposition();
		fSource = link.getSourceNode();
	}

	/**
	 * Constructor for UpdateConnectionTargetCommand.
	 * Creates an UpdateConnectionTargetCommand using a default label and specifying the new target
	 * Node for the input Connection.
	 * 
	 * @param link Connection The Connection object on which the target is to be reset
	 * @param newTarget Node
	 * @param newTargetTerminal InTerminal
	 */
	public FCBUpdateConnectionTargetCommand(
		Connection link,
		Node newTarget,
		InTerminal newTargetTerminal) {
		this(FCBPlugin.getString("cmdl0034"), link, newTarget, newTargetTerminal);
	}

	public void cancel() {
	}
	
	public Connection getConnection() {
		return fConnection;
	}

	public Composition getRoot() {
		return fRoot;
	}
	
	public Node getSource() {
		return fSource;
	}

	public Node getTarget() {
		return fTarget;
	}
	
	public InTerminal getTargetTerminal() {
		return fTargetTerminal;
	}
	
	private void move(
		final Connection link,
		final Node source,
		final Node oldTarget,
		final Node newTarget,
		final InTerminal oldTerminalname,
		final InTerminal newTerminalname) {
		// The inbound and outbound lists are cleared only if the composition held the link. The
		// link is always re-added afterwards.
		if (source.getComposition().getConnections().remove(link)) {
			source.getOutbound().remove(link);
			oldTarget.getInbound().remove(link);
		}
		link.setTargetNode(newTarget);
		if (link instanceof TerminalToTerminalLink) {
			((TerminalToTerminalLink) link).setTargetTerminal(newTerminalname);
		}
		link.setSourceNode(source);
		source.getComposition().getConnections().add(link);
	}

	/**
	 * Method canExecute.
	 * @return boolean
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		// A move to the same target, and same terminal for terminal links, is rejected as a no-op.
		if (fRoot == null || fConnection == null || fTarget == null)
			return false;

		if (fConnection instanceof TerminalToTerminalLink) {
			if (fTargetTerminal == null) {
				return false;
			} else if (
				((TerminalToTerminalLink) fConnection).getTargetTerminal()
					== fTargetTerminal
					&& fConnection.getTargetNode() == fTarget) {
				return false;
			}
		} else {
			if (fConnection.getTargetNode() == fTarget) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method execute.
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		if ((fConnection instanceof TerminalToTerminalLink
			&& fTargetTerminal == null)) {
			return;
		}
		// The previous target is recorded before the move so undo can restore it.
		fOldTarget = fConnection.getTargetNode();
		if (fConnection instanceof TerminalToTerminalLink) {
			try {
				fOldTargetTerminal =
					((TerminalToTerminalLink) fConnection).getTargetTerminal();
			} catch (Exception e) {
				fOldTargetTerminal = null;
			}
		}
		move(fConnection, fSource, fOldTarget, fTarget,
			fOldTargetTerminal, fTargetTerminal);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Undo reuses move with the old and new targets swapped.
		move(fConnection, fSource, fTarget, fOldTarget, fTargetTerminal,
			fOldTargetTerminal);
	}

	public void setTarget(Node newTarget) {
		this.fTarget = newTarget;
	}

	public void setTargetTerminal(InTerminal newTargetTerminal) {
		this.fTargetTerminal = newTargetTerminal;
	}
}
