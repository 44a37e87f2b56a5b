/*
 * Applies the command's source and target terminals to an existing wire and redraws it.
 * primExecute saves the wire's current terminals, copies the command's terminals onto the wire,
 * and calls refresh. primUndo puts the saved terminals back and refreshes again.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BARefreshConnectionCommand
	extends BAAbstractConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Hold the wire's terminals from before the last primExecute. Both stay null until it runs, so
	 * an undo without an execute writes null terminals.
	 */
	private String ivOldSourceTerminal = null;
	private String ivOldTargetTerminal = null;

	
	public BARefreshConnectionCommand() {
		super();
	}
	public BARefreshConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
		initialize();
	}

	protected void primExecute(){
		// remember terminals
		ivOldSourceTerminal = getWireEditPart().getSourceTerminal();
		getWireEditPart().setSourceTerminal(getSourceTerminal());
		ivOldTargetTerminal = getWireEditPart().getTargetTerminal();
		getWireEditPart().setTargetTerminal(getTargetTerminal());
		
		getWireEditPart().refresh();
	}
	
	protected void primUndo(){
		getWireEditPart().setSourceTerminal(ivOldSourceTerminal);
		getWireEditPart().setTargetTerminal(ivOldTargetTerminal);
		getWireEditPart().refresh();
	}
}
