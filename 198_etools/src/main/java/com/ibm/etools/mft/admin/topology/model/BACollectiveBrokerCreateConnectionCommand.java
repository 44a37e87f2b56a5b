/*
 * Creates a connection between a collective and a broker, and can turn it around first.
 * primExecute calls reverseIfNecessary, which swaps the source and target parts and terminals when
 * the reverse flag is set, and then calls executeCreateConnection. primUndo deletes the
 * connection. The model command adds the edit part's element under the parent edit part's element.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BACollectiveBrokerCreateConnectionCommand
	extends BAAbstractCollectiveBrokerConnectionCommand {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Only the two-argument constructor can set this flag. reverseIfNecessary clears it after one
	 * reversal.
	 */
	private boolean ivShouldBeReversed = false;
	
	public BACollectiveBrokerCreateConnectionCommand() {
		super();
	}
	
	public BACollectiveBrokerCreateConnectionCommand(WireEditPart wirePart) {
		super(wirePart);
	}
	
	public BACollectiveBrokerCreateConnectionCommand(WireEditPart wirePart, boolean shouldBeReversed) {
		super(wirePart);
		ivShouldBeReversed = shouldBeReversed;
	}
	
	/**
	 * The parent comes from getParentEditPart and the child from getEditPart, both inherited from
	 * the collective-broker base rather than taken from the wire.
	 */
	protected IArtifactElementCommand createCMPCommand() {
		ArtifactAddChildCommand command = new ArtifactAddChildCommand(true);
		command.setEditedElement(getParentEditPart().getMBDAElement());
		command.setEditedSubcomponent(getEditPart().getMBDAElement());
		return command;
	}
	
	protected void primExecute(){
		reverseIfNecessary();
		executeCreateConnection();
	}
	
	protected void primUndo(){
		executeDeleteConnection();
	}

	/**
	 * Swaps the ends, then rewrites the terminal prefixes. The source becomes "IN" plus what
	 * follows the first three characters of the old target terminal, and the target becomes "OUT"
	 * plus what follows the first two characters of the old source terminal. For example, source
	 * "IN1" and target "OUT2" become source "IN2" and target "OUT1".
	 */
	public void reverseIfNecessary() {
		if (! ivShouldBeReversed) {
			return;
		}
		
		// swap source and target
		ITopologyEditPart oldSrc = getSource();
		setSource(getTarget());
		setTarget(oldSrc);
		
		// swap source and target terminals
		String oldSrcTerminal = getSourceTerminal();
		setSourceTerminal(getTargetTerminal());
		setTargetTerminal(oldSrcTerminal);
		
		
		// reverse terminals
		if (getSourceTerminal().length() > "OUT".length()) {
			String suffix = getSourceTerminal().substring("OUT".length());			
			setSourceTerminal("IN" + suffix);
		} else {
			setSourceTerminal("IN");			
		}
		if (getTargetTerminal().length() > "IN".length()) {
			String suffix = getTargetTerminal().substring("IN".length());
			setTargetTerminal("OUT" + suffix);			
		} else {
			setTargetTerminal("OUT");
		}
		// Clearing the flag means a repeated primExecute, as on redo, creates the connection
		// without swapping the ends back.
		ivShouldBeReversed = false;
	}

}
