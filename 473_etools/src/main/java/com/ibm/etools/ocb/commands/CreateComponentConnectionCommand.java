/*
 * Adds a connection between two model objects to a composition as one undoable command. execute
 * creates a new Connection and two new Command nodes, one performed by the source object and one
 * by the target. It records through a CommandBuilder that the connection and both nodes are added
 * to the composition, links the connection to the nodes, then runs the built command. setSource
 * and setTarget must be called before execute. undo and redo forward to the built command, so they
 * need execute to have run first.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.emf.commands.CommandBuilder;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

public class CreateComponentConnectionCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected RefObject source;

	protected RefObject target;

	protected Composition fComposition;

	/**
	 * Created anew on each execute call and holds every setting recorded there; undo, redo and
	 * dispose all act on the command it produces.
	 */
	protected CommandBuilder cmdBuilder;

	/**
	 * Constructor of the object.
	 * 
	 * @param target
	 *            the composition the new connection and nodes are added to
	 */
	public CreateComponentConnectionCommand(Composition target) {
		this.fComposition = target;
	}

	/**
	 * Sets the source
	 * 
	 * @param composite
	 *            The source to set
	 */
	public void setSource(RefObject composite) {
		this.source = composite;
	}

	/**
	 * Sets the target
	 * 
	 * @param target
	 *            The target to set
	 */
	public void setTarget(RefObject target) {
		this.target = target;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public void execute() {
		cmdBuilder = new CommandBuilder(OCBNls.RESBUNDLE
				.getString("Create_connection_command")); //$NON-NLS-1$
		OCMFactory factory = OCMModelConstants.getOCMPackage().getOCMFactory();
		Connection newConnection = factory.createConnection();
		cmdBuilder.applyAttributeSetting(fComposition,
				OCMFactoryImpl.getPackage().getComposition_Connections(),
				newConnection);
		// The source side is modelled as a new Command node that the source object performs, not
		// as a direct link to the source object.
		Command sourceCommand = factory.createCommand();
		cmdBuilder.applyAttributeSetting(fComposition,
				OCMFactoryImpl.getPackage().getComposition_Nodes(),
				sourceCommand);
		cmdBuilder.applyAttributeSetting(sourceCommand,
				OCMFactoryImpl.getPackage().getCommand_PerformedBy(), source);
		Command targetCommand = factory.createCommand();
		cmdBuilder.applyAttributeSetting(fComposition,
				OCMFactoryImpl.getPackage().getComposition_Nodes(),
				targetCommand);
		cmdBuilder.applyAttributeSetting(targetCommand,
				OCMFactoryImpl.getPackage().getCommand_PerformedBy(), target);
		// These two references are set directly on the new connection object rather than recorded
		// through cmdBuilder like the other settings.
		newConnection.setSourceNode(sourceCommand);
		newConnection.setTargetNode(targetCommand);
		// Runs the combined command built from all the settings recorded above; undo and redo
		// later replay that same command.
		cmdBuilder.getCommand().execute();
	}

	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	public void redo() {
		cmdBuilder.getCommand().redo();
	}

	/**
	 * cmdBuilder stays null until execute runs, so a command disposed without being executed skips
	 * the forward.
	 */
	public void dispose() {
		if (cmdBuilder != null)
			cmdBuilder.getCommand().dispose();
		super.dispose();
	}
}
