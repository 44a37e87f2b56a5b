/*
 * Resolves the first selected region of the editor's host screen composite to its field. It then
 * looks that field up by position in the editor's screen model. The selection listener methods do
 * nothing.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.screen.TerminalScreenEditor;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * ScreenRecoAddTextAction class
 *  Looks up the screen field behind the first selected region of the host screen.
 */
public class ScreenRecoAddTextAction extends EditorAction implements SelectionListener{

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";

   private TerminalScreenEditor editor;


   public ScreenRecoAddTextAction(TerminalScreenEditor editor) {
       // Starts disabled, in group Dialog, with its label from key popupRecoText; the editor
       // passed in also becomes the active editor.
       super("DialogCreate","Dialog");
       this.editor = editor;
       setTextValue("popupRecoText");
       this.setEnabled(false);
       setActiveEditor(this.editor);
   }

   public void run() {
       HostScreenComposite hscomp = editor.getHostScreenComposite();
       // With no selection, or when the first region is not a field selection, the run ends
       // without effect.
       if (hscomp.getSelectionRegions().getRegions().isEmpty()) {
           return;
       }
       HostScreenComposite.SelectionRegion selRegion
              = (HostScreenComposite.SelectionRegion)(hscomp.getSelectionRegions().getRegions().get(0));
       if ( !(selRegion instanceof HostScreenComposite.SelectionField) ) {
          return;
       }
       xmlField field = ((HostScreenComposite.SelectionField)selRegion).getField();   
       // A field selection that has no field behind it is also ignored.
       if (null != field)
       {
          // The field's position is the key for the lookup in the editor's current screen.
          int position = field.getPosition();
          editor.getScreenModel().getScreen().getFieldByPosition(position);
       }
   }
   public void widgetDefaultSelected(SelectionEvent event) {
   }
   public void widgetSelected(SelectionEvent event) {
   }
}
