/*
 * An editor action, bound to a command id, that sends the PF12 key to the terminal held by the
 * given terminal model. The model is fixed at construction, but its terminal is looked up again on
 * each run.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.etools.terminal.TerminalModel;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.beans.Terminal;

public class SendPF12 extends EditorAction {
	
	public static final String copyright = "Licensed Materials - Property of IBM " +
	"AIMCSFM00 " + 
	"(C) Copyright IBM Corp. 2005 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.";

	private TerminalModel terminalModel;

// =========================== Constructors ===========================

	public SendPF12(TerminalModel terminalModel) {
		super("SendPF12");
    setActionDefinitionId("com.ibm.etools.sfm.commands.sendPF12");
    this.terminalModel = terminalModel;
	}

  public void run() {
  	// With no model or no terminal attached yet, run does nothing and reports nothing.
  	if (terminalModel != null && terminalModel.getTerminal() != null) {
    	Terminal terminal = terminalModel.getTerminal();
    	// The key is sent as the bracketed mnemonic string, with the terminal itself as the event
    	// source.
    	terminal.sendKeys(new SendKeyEvent(terminal, "[pf12]", null));
    }
  }

}
