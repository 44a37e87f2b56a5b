package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;

/**
 * A command to rename a terminal on a node. Creates a command to rename a
 * terminal on a node based on the name of the terminal.
 * 
 */
public class FCBUpdateTerminalNameCommand extends Command {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
			+ " Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected TranslatableString fOldName;
	protected TranslatableString fNewName;
	protected FCMNode fTerminalNode;
	protected String fOldID;
	protected String fNewID;

	/**
	 * Represents a command to rename a terminal on a node based on the name of
	 * the terminal. Constructs a new <code>{@link FCBUpdateTerminalNameCommand}</code>.
	 * 
	 * @param terminalNode
	 *            The FCMPrimitiveTerminal that corresponds to the source or
	 *            sink on the node to be updated
	 *  @param newName
	 *            A <code>String</code> that represents the name of the
	 *            terminal
	 */
	public FCBUpdateTerminalNameCommand(FCMNode terminalNode, String newName) {
		super(FCBPlugin.getString("cmdl0086")); //$NON-NLS-1$
		this.fTerminalNode = terminalNode;

		fOldName = (TranslatableString) terminalNode.getTranslation();
		fOldID = MOF.getID(terminalNode);

		// Formulate the new ID
		if (terminalNode instanceof FCMSource) {
			fNewID = FCBUtils.makeInTerminalID(newName);
		} else if (terminalNode instanceof FCMSink) {
			fNewID = FCBUtils.makeOutTerminalID(newName);
		}

		fNewName = MOF.utilityFactory.createTranslatableString();
		fNewName.setKey(fNewID);
		// The bundle and plugin of the old name are reused, so only the key changes.
		fNewName.setBundleName(fOldName.getBundleName());
		fNewName.setPluginId(fOldName.getPluginId());
	}

	/**
	 * Re-setting each link's terminal to its own value makes the links pick up the renamed
	 * terminal. Sinks fix inbound links and sources fix outbound links.
	 */
	protected void fixConnections() {
		if (fTerminalNode instanceof FCMSink) {
			Iterator links = fTerminalNode.getInbound().iterator();
			while (links.hasNext()) {
				TerminalToTerminalLink link =
					(TerminalToTerminalLink) links.next();
				link.setTargetTerminal(link.getTargetTerminal());
			}
		}

		else if (fTerminalNode instanceof FCMSource) {
			Iterator links = fTerminalNode.getOutbound().iterator();
			while (links.hasNext()) {
				TerminalToNodeLink link =
					(TerminalToNodeLink) links.next();
				link.setSourceTerminal(link.getSourceTerminal());
			}
		}
	}

	public boolean canExecute() {
		if (fTerminalNode == null || fNewName == null) {
			return false;
		}
		return true;
	}

	public void execute() {
		fTerminalNode.setTranslation(fNewName);
		fixConnections();
	}

	public void undo() {
		fTerminalNode.setTranslation(fOldName);
		fixConnections();
	}

}
