/*
 * Toolbar action, enabled as soon as it is built, that opens the terminal properties dialog for
 * the editor's project and terminal model.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.terminal.ScreenPromptDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.TerminalPlugin;

public class TerminalPropertiesAction extends EditorAction {

  public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private TerminalEditor editor;
  
  public TerminalPropertiesAction(TerminalEditor aVPGEditor) {
      
		super("TerminalProperties", "Terminal");
		this.editor = aVPGEditor;

      	setTextValue("TipProperties");
		setEnabled(true);
		setImage("icons/filex16.gif");
		
		setActiveEditor(editor);    
  }

  public void run() 
  {
	 
  	// The dialog is parented to the active workbench window's shell.
  	ScreenPromptDialog.properties(editor.getProject(), editor.getTerminalModel(), TerminalPlugin.getActiveWorkbenchWindow().getShell());
  }
}
