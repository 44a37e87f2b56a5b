/*
 * Sets the performed-by attribute of one end node of a connection to a new component, choosing the
 * source or the target node by the change flag. The work is done by an
 * ApplyAttributeSettingCommand created on each execute, and undo, redo and dispose delegate to it,
 * so execute must run before undo or redo.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.gef.emf.commands.ApplyAttributeSettingCommand;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

public class ChangeConnectionActivityCommand extends AbstractCommand {
	
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public static final int CHANGE_SOURCE	= 1;
	public static final int CHANGE_TARGET	= 2;
	
	protected Connection connection;	
	protected Object newComponent;	
	protected ApplyAttributeSettingCommand applyAttributeSettingCommand;
	protected int change;	
	protected Command flowNode;
	protected String name;

	public ChangeConnectionActivityCommand(Connection connection,
	                                       Object newComponent,
	                                       int change,
	                                       String name) {
		super();
		this.connection = connection;
		this.newComponent = newComponent;
		this.change = change;
		this.name = name;
	}
	
	public void execute() {
		applyAttributeSettingCommand = new ApplyAttributeSettingCommand();
		// Any value other than CHANGE_SOURCE or CHANGE_TARGET leaves flowNode as it was, which is
		// null before the first execute.
		switch (change) {
			case CHANGE_SOURCE:
				// The node is cast to the model's Command type, not the framework command
				// interface, so the chosen end must be such a node.
				flowNode = (Command)this.connection.getSourceNode();
				break;
			case CHANGE_TARGET:
				flowNode = (Command)this.connection.getTargetNode();
				break;
			default:
				break;
		}
		applyAttributeSettingCommand.setTarget(flowNode);
		applyAttributeSettingCommand.setAttribute(
	                                OCMFactoryImpl.getPackage().getCommand_PerformedBy());
		applyAttributeSettingCommand.setAttributeSettingValue(newComponent);
		applyAttributeSettingCommand.execute();
	}

	/**
	 * @see com.ibm.etools.common.command.Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * @see com.ibm.etools.common.command.Command#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.common.command.Command#redo()
	 */
	public void redo() {
		applyAttributeSettingCommand.redo();
	}

	/**
	 * @see com.ibm.etools.common.command.Command#undo()
	 */
	public void undo() {
		applyAttributeSettingCommand.undo();
	}
	
	public void dispose() {
		// The inner command exists only after execute, so it is disposed only when present.
		if (applyAttributeSettingCommand != null)
			applyAttributeSettingCommand.dispose();
		super.dispose();
	}
}
