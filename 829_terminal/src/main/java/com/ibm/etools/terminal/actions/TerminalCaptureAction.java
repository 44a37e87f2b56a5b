/*
 * Opens the screen capture dialog for a terminal editor and then marks the controller as needing a
 * name refresh; the target editor follows the active page.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.terminal.ScreenCaptureDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Opens the screen capture dialog for the terminal editor.
 */
public class TerminalCaptureAction extends EditorAction {

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";
	
   private TerminalEditor editor;
  
   public TerminalCaptureAction(TerminalEditor editor) {
       // Starts disabled, in group Terminal, with its label from key TipCapture and the capture
       // icon.
       super("ScreenCapture", "Terminal");
       this.editor = editor;
       setTextValue("TipCapture");
       this.setEnabled(false);
       setImage("icons/capturescreen.gif");
       setActiveEditor(this.editor);
   }

   public void run() {
       Shell shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();
       ScreenCaptureDialog dialog = new ScreenCaptureDialog(shell, this.editor);
       dialog.open();   
       // The refresh flag is set after open returns, whatever the user did in the dialog.
       editor.getTerminalController().setNameRefreshRequired(true);
   }
	
   //
   // Follows the active page when it is a TerminalEditor
   //
   public void setActivePage (IEditorPart page) {
       // Pages that are not TerminalEditors leave the previous editor in place, so run still
       // targets the last terminal editor seen.
       super.setActivePage(page);
       if (page instanceof TerminalEditor) {
           this.editor = (TerminalEditor)page;
       }
   }
}
