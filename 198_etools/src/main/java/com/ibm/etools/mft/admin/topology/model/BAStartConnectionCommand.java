/*
 * A command whose execute and undo do nothing. It only carries a WireEditPart created with the
 * command, and callers set and read the wire's source terminal through the delegating accessors.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BAStartConnectionCommand
	extends AbstractTopologyEditPartCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Each command makes one wire at construction, and getWireEditPart returns that same instance
	 * every time.
	 */
	private WireEditPart ivWireEditPart = new WireEditPart();
	public WireEditPart getWireEditPart() {
		return ivWireEditPart;
	}

	public String getSourceTerminal(){
		return ivWireEditPart.getSourceTerminal();
	}

	public void setSourceTerminal(String newSourceTerminal) {
		ivWireEditPart.setSourceTerminal(newSourceTerminal);
	}

	
	protected void primExecute(){
		//NOP
	}

	protected void primUndo(){
		//NOP
	}

	
}
