/*
 * Ties one JFace action to an SWT tool item and to popup menus, keeping the item's image, tooltip
 * and enabled state in step with the action's setters. Callers set the active editor and then call
 * setupToolItem, which registers that editor as the item's selection listener and stores the
 * action as item data. After that, setImageDescriptor, setToolTipText and setEnabled push their
 * values to the item. Subclasses override run and addMenuContributions; showDropDown and
 * createEditorActionMenu turn those contributions into a popup under the tool item whose entries
 * run their actions.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ITerminalEditorPart;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;

/**
 * EditorAction class
 *  Common base for Actions in the Terminal Editor. It links a single Action
 * to both a Menu Item and a ToolBar Item, so that the operator can
 * access an Action either via a menu item, or a click on a
 * corresponding ToolBar button on the TerminalEditor GUI.
 * The tool item follows the enabled state of the action.
 */
public class EditorAction extends Action {

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";
   /**
    * Menu group name, null with the one-argument constructor; MenuContribution compares it between
    * neighbouring actions to decide where separators go.
    */
   private String    group=null;	
   protected Shell   shell;
   protected IEditorPart activeEditor;
   protected IEditorPart activePage;
   protected ToolItem item;
   protected Widget  widget;
   protected boolean submenu=false; // Assume that we are a leaf node in the tree
 
   /**
    * Updated only when setEnabled gets past the tool item update; if that update throws, this
    * keeps its earlier value even though the action's own state changed.
    */
   private boolean lastEnableState = false;

   public EditorAction(String text) {
       super(text);
       this.group=null;
   }
   public EditorAction(String text, String group) {
       super(text);
       this.group=group;
   }
   public EditorAction(String text, String group, int buttonType) {
       super(text,buttonType);
       this.group=group;
   }

   public void setShell(Shell shell) {
       this.shell=shell;
   }
   /**
    * Only an active editor implementing ITerminalEditorPart is told to connect, and that editor
    * must also be a TerminalEditor for the cast.
    */
   public void run() {
       String title="Empty_Editor_Name";
       if (activeEditor!=null && activeEditor instanceof ITerminalEditorPart) {
          TerminalEditor editor = (TerminalEditor)activeEditor;
          editor.getTerminalModel().connect();
          title=editor.getTitle();
       }
   }
   public void setActiveEditor (IEditorPart editor) {
       this.activeEditor=editor;
   }
   public void setActivePage (IEditorPart page) {
       this.activePage=page;
   }
   public void setupToolItem(ToolItem item) {
       // A tool item can be bound only once: a different item is rejected with a message and a
       // stack dump, while passing the same item again repeats the whole setup.
       if (this.item!=null && this.item!=item) {
           System.out.println("Cannot set a new item into this EditorAction. Already setup!");
           Thread.dumpStack();
       } else {
           this.item=item;
           if (getImageDescriptor()!=null) {
               ImageData id = getImageDescriptor().getImageData();
               if (id!=null) {
                   Image im = new Image(null,id);
                   this.item.setImage(im);
               }
           }
		   this.item.setToolTipText(this.getText());
		   // The active editor becomes the item's selection listener, so setActiveEditor must be
		   // called first with an editor that implements SelectionListener.
		   this.item.addSelectionListener((SelectionListener)activeEditor);
		   this.item.setEnabled(this.isEnabled());
           // Storing the action as item data lets a selection handler get from the clicked item
           // back to its action.
           this.item.setData(this);
           if (Ras.debug) {
               Ras.trace(773,"EditorAction","setupToolItem",this+" <-action/item-> "+item);
           }
       }
   }
   public void setupWidget   (Widget widget) {
       this.widget=widget;

   }
   public void setTextValue(String key) {
       // Resources are loaded before the message lookup, and the tooltip then copies the resolved
       // text.
       TerminalPlugin.getResources();
       String s = TerminalMessages.getMessage(key);
       setText(s);
       setToolTipText(this.getText());
   }
   public void setImage(String key) {
        setImageDescriptor(TerminalPlugin.getPlugin().getImageDescriptor(key));
   }
   public void setImageDescriptor(ImageDescriptor newImage) {
       if (Ras.debug) {
           Ras.entry(773,"EditorAction","setImageDescriptor",this+"( "+newImage+" )");
       }
       // Once a tool item is bound, the descriptor must be non-null, because an image for the item
       // is created from it.
       if (item!=null) {
           Image img = newImage.createImage();
           if (Ras.debug) {
               Ras.trace(773,"EditorAction","setImageDescriptor",this + " item = "+item+".setImage( " +img+" )");
           }
           item.setImage(img);
       }
       super.setImageDescriptor(newImage);
   }
   public void setToolTipText(String tip) {
       if (Ras.debug) {
           Ras.entry(773,"EditorAction","setToolTipText",this+"( "+tip+" )");
       }
       super.setToolTipText(tip);
       if (item!=null) {
           if (Ras.debug) {
               Ras.trace(773,"EditorAction","setToolTipText",this +" item = "+ item + ".setToolTipText( "+tip+" )");
           }
           item.setToolTipText(tip);
       }
   }
   /**
    * The action's state changes first and the item then mirrors it; if the item update throws, the
    * method returns before recording lastEnableState.
    */
   public void setEnabled(boolean enable) {
       super.setEnabled(enable);
       if (item!=null) {
           try {
               item.setEnabled(enable);
           } catch (Exception e) {
               if (Ras.debug) {Ras.exception(513,"EditorAction","setEnabled", this.toString(), e);}
               return;
           }
       }

       this.lastEnableState = enable;
   }

   /**
    * @return The state at the last time setEnabled() completed, or false if
    * setEnabled() was never called.
    */
   public boolean getLastEnableState() {
      return this.lastEnableState;
   }

public String getGroup() {
	return group;
} 
	  /**
   * By default, add nothing
   */
  public void addMenuContributions(IMenuManager treeMenu) {
  }
  public boolean isSubMenu() {
      return submenu;
  }
public void setSubMenu(boolean submenu) {
	this.submenu = submenu;
}


  /**
   * Drop down the appropriate menu
   */
  public void showDropDown() {
      Menu popupMenu = null;
      Point loc;
      // Without a bound tool item nothing is shown; otherwise the menu opens at the item's
      // bottom-left corner, converted from toolbar coordinates to display coordinates.
      if (item!=null) {
          popupMenu = createEditorActionMenu(item.getParent());
          if (popupMenu!=null) {
              Rectangle r = item.getBounds();
              loc = item.getParent().toDisplay(
                    new Point(r.x,
                              r.y+r.height)
              );
              popupMenu.setLocation( loc.x, loc.y);
              popupMenu.setVisible(true);
          }
        return;
       }
  }
    /**
     * Builds a popup menu holding this action's menu contributions.
     */
    public Menu createEditorActionMenu(Composite parent) {
        // Every contribution a subclass adds must be an ActionContributionItem wrapping an
        // EditorAction, as MenuManager.add(IAction) produces, because each one is cast to that
        // type; an action with null text shows as <>.
        Menu popupMenu = new Menu(parent);
        MenuManager mm = new MenuManager();
        addMenuContributions(mm);
        IContributionItem[] ii = mm.getItems();
        for (int count=0; count<ii.length; count++) {
            MenuItem mitem = new MenuItem(popupMenu,SWT.PUSH);
            EditorAction action = (EditorAction)((ActionContributionItem)ii[count]).getAction();
            mitem.setData(action);
            if (action.getText()!=null) {
                mitem.setText(action.getText());
            } else {
                mitem.setText("<>");
            }
            // The listener reads the action from the selected item's data instead of capturing it,
            // so the same code serves every entry.
            mitem.addSelectionListener(new SelectionListener() {
                public void widgetSelected(SelectionEvent se) {
                   ((EditorAction)(se.widget.getData())).run();
                }
                public void widgetDefaultSelected(SelectionEvent se) {
                }
            } );
        }
        return popupMenu;
    }
	public ToolItem getItem() {
		return item;
	}

}
