/*
 * Opens the prompt for a new screen recognition on the screen model of the editor it was built
 * with, and is offered in group Screen.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.terminal.screen.ScreenRecogPromptDialog;
import com.ibm.etools.terminal.screen.TerminalScreenEditor;

/**
 * ScreenRecognitionAction class
 *  Prompts for a new screen recognition on the editor's screen model.
 */
public class ScreenRecognitionAction extends EditorAction {

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";

   private TerminalScreenEditor editor;

   /**
    * Enabled from the start, with the session icon and a label from key scrTipRecognize; the
    * editor also becomes the active editor.
    */
   public ScreenRecognitionAction(TerminalScreenEditor editor) {
       super("ScreenRecognition","Screen");
       this.editor = editor;
       setTextValue("scrTipRecognize");
       this.setEnabled(true);
       setImage("icons/sess16.gif");
       setActiveEditor(this.editor);
   }

   public void run() {         
       ScreenRecogPromptDialog.promptNew(editor.getScreenModel());
   }
}
