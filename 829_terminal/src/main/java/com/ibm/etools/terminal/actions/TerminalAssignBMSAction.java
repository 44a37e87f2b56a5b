package com.ibm.etools.terminal.actions;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.bms.assign.BMSAssignWizard;
import com.ibm.etools.terminal.bms.assign.BMSAssignWizardDialog;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Opens the BMS assignment wizard for the current terminal screen.
 */
public class TerminalAssignBMSAction extends EditorAction {

   public static final String copyright =
"Licensed Materials - Property of Example Vendor 5724-B75 "+
"AIMCSFM00 "+
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+
" Schedule Contract with Example Vendor";

   private TerminalEditor editor;

   public TerminalAssignBMSAction(TerminalEditor editor) {
       super("AssignBMS", "Terminal");
       this.editor = editor;
       this.setEnabled(false);
       setTextValue("TipAssignBMS");
       setImage("icons/assignbms.gif");
       setActiveEditor(this.editor);
   }

   /**
    * Adds entry tracing and then defers to the shared enable logic.
    */
   public void setEnabled(boolean enableIt) {

       if (Ras.debug) {
           Ras.entry(769,
                     "TerminalAssignBMSAction",
                     "setEnabled",
                     "(" + enableIt + ")");
		 }

       // Invoke the super method to achieve the desired effect.
       super.setEnabled(enableIt);
   }

   //
   // Follows the active page when it is a TerminalEditor
   //
   public void setActivePage (IEditorPart page) {
       // Only terminal editor pages replace the target; other page types leave the previous editor
       // in place.
       super.setActivePage(page);
       if (page instanceof TerminalEditor) {
           editor = (TerminalEditor)page;
       }
   }

   public void run() {

      // create the wizard and the wizard dialog
      BMSAssignWizard wizard = new BMSAssignWizard();
      wizard.init();

      // pass the TerminalScreenModel into wizard
      TerminalScreenModel screenModel = new TerminalScreenModel(editor);
      wizard.setScreenModel(screenModel);

      // get the current screen from the terminal model
      TerminalScreenDesc screenDesc = editor.getTerminalModel().getScreenIdentifier().getCurrScreen();
      xmlScreen screen = screenDesc.getScreen();

      // pass the XmlScreen into wizard
      wizard.setXmlScreen(screen);

      // initially, no need to update from bms
      wizard.setUpdateFromBMS(false);
		
      // create the wizard dialog and open
      Shell shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();
      BMSAssignWizardDialog wizardDialog = new BMSAssignWizardDialog(shell, wizard);
      // Opening blocks until the wizard closes, so the update flag below reflects the user's
      // choice.
      wizardDialog.open();

      // if the wizard asks for an update from BMS, refresh the screen
      if (wizard.getUpdateFromBMS()) {

          // get the file of the current screen
          IFile file = screenDesc.getFile();

          // do the update
          ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
          try {
              visitor.visit(screen, file);
          } catch (Exception e) {
              // A visit failure is logged and reported; the flag is still reset afterwards.
              TerminalPlugin.getLogger().write(this, "run", 4, e);
              TerminalPlugin.errorInternalDialog(null);
          }

          // once done, reset flag
          wizard.setUpdateFromBMS(false);
      }
   }
}
