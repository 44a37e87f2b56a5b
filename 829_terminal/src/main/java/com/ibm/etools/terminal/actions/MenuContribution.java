package com.ibm.etools.terminal.actions;

import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;

/**
 * Contributes the Terminal Services menu, filled from the menu
 * contributions of the active terminal action editor.
 */
public class MenuContribution extends BasicTextEditorActionContributor {

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";
   private MenuManager treeMenu; 

   /**
    * Contributes a Terminal Services Menu.
    */
   public void contributeToMenu(IMenuManager menu) {
	   TerminalPlugin.getResources();
       // Resources must be loaded before the menu title is looked up.
       treeMenu = new MenuManager(TerminalMessages.getMessage("%TERMINAL_SERVICES_MENU"));
       menu.insertAfter("additions",treeMenu);
   }
   public void init(IActionBars bars) {
       super.init(bars);
   }

   public void setActiveEditor(IEditorPart part) {
       super.setActiveEditor(part);
      if (part instanceof ITerminalActionEditor) {
         ITerminalActionEditor h = (ITerminalActionEditor)part;
         // The menu is rebuilt from scratch on each activation, so stale entries never remain.
         treeMenu.removeAll();
         // Starts as an empty string rather than null, so the equals call below works when the
         // first action has no group.
         String group = "";
         Vector mcv = h.getMenuContributions();
         //
         // First item needs to get a group...
         //
         if (mcv.size()>0) {
             group=((EditorAction)(mcv.elementAt(0))).getGroup();
             if (group != null) {
                 treeMenu.add(new Separator(group));  // Just add it to the end.
             }
         }
         for (int count=0; count<mcv.size(); count++) {
             // A separator is added only when the group changes, so runs of equal groups are kept
             // together; a null group here makes the next equals throw.
             if (!group.equals(((EditorAction)(mcv.elementAt(count))).getGroup())) {
                 group=((EditorAction)(mcv.elementAt(count))).getGroup();
                 treeMenu.add(new Separator(group));  // Just add it to the end.
             }
             if (((EditorAction)(mcv.elementAt(count))).isSubMenu()) {
                 //
                 // This one wants a sub menu, so head off and get its sources...
                 //
                 MenuManager mm = new MenuManager(((EditorAction)(mcv.elementAt(count))).getText());
                 // Submenu actions fill their own manager instead of being added as a single
                 // entry.
                 treeMenu.add(mm);
                 ((EditorAction)(mcv.elementAt(count))).addMenuContributions(mm);
             } else {
                 treeMenu.add(((EditorAction)(mcv.elementAt(count))));
             }
         }
         // Forces the menu widgets to reflect the rebuilt contents.
         treeMenu.update(true);
      }
   }
}
