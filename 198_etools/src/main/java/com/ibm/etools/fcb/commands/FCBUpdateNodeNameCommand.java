package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;

import org.eclipse.gef.commands.Command;

/**
 * A command to update the name of a node.
 * 
 */
public class FCBUpdateNodeNameCommand extends Command {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
		+ " Schedule Contract with IBM Corp."; //$NON-NLS-1$
		
	protected FCMNode fNode;
	protected AbstractString fOldName;
	protected AbstractString fNewName;
	

	/**
	 * Creates a command to update the name of a node.
	 * 
	 * @param node The node to edit
	 * @param myName The new name of the node as a string
	 */
	public FCBUpdateNodeNameCommand(FCMNode node, String myName) {

		super(FCBPlugin.getString("cmdl0054")); //$NON-NLS-1$
		
		ConstantString newName = MOF.utilityFactory.createConstantString();		
		newName.setString(myName);
		
		fNode = node;
		// The current name is captured at construction, so undo restores the name the node had
		// when the command was made.
		fOldName = node.getTranslation();
		fNewName = newName;
		
	}

	public boolean canExecute() {

		// An empty new name is refused.
		if (fNode == null || fNewName == null || fNewName.getStringValue().equals(""))  { //$NON-NLS-1$
			return false;
		}
		
		return true;
	}

	public void execute() {
	
		fNode.setTranslation(fNewName);
		// External resource properties follow the node's new name and are updated again on undo
		// with the old name.
		FCBUtils.updateExternalResourceProperties(fNode.getComposition(), fNode, fNewName.getStringValue(), false);
		
	}

	public void undo() {
		
		fNode.setTranslation(fOldName);	
		FCBUtils.updateExternalResourceProperties(fNode.getComposition(), fNode, fOldName.getStringValue(), false);
	}
}
