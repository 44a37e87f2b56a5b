package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemDeleteTarget;
import com.ibm.etools.systems.core.ui.SystemMenuManager;
import com.ibm.etools.systems.core.ui.actions.ISystemAction;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.core.ui.actions.SystemSubMenuManager;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.view.ISystemViewInputProvider;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

/**
 * Tree viewer for managing UDA subsystem's actionmanager contents, ie, user-defined actions.
 */
public class SystemUDActionTreeView extends TreeViewer implements IMenuListener, ISystemDeleteTarget, IDoubleClickListener
{	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002.";
	private Composite parent;
	protected MenuManager menuMgr;
	protected ISystemViewInputProvider inputProvider;
	protected com.ibm.etools.systems.core.ui.actions.SystemCommonDeleteAction deleteAction;
    private SystemUDActionManager udaManager;
    private SubSystem subsystem;
		

	/**
	 * Constructor for SystemUDActionTreeView.
	 */
	public SystemUDActionTreeView(Composite parent, SubSystem ss) 
	{
		super(parent);
		this.parent = parent;
		subsystem = ss;
		init();
	}
	/**
	 * Create the internal elements of the viewer
	 */
	protected void init() 
	{
        udaManager = subsystem.getUDActionSubsystem().getUDActionManager();
        
		this.setContentProvider(udaManager); 
		this.setLabelProvider(new LabelProvider());
		addDoubleClickListener(this);
        // getChildren ignores the input value and treats any element that is neither an action nor
        // a "New..." item as the root.
        this.setInput("0");
        
        menuMgr = new MenuManager("#UDAsPopupMenu");
		// The menu is emptied before each showing, so menuAboutToShow rebuilds it every time from
		// the current selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
    	Menu menu = menuMgr.createContextMenu(getTree());
    	getTree().setMenu(menu);
	}
			
	/**
	 * Return the number of top-level items in this viewer.
	 */
	public int getNumberItems()
	{
		// The count includes the "New..." item, so it is never less than one once the input is
		// set.
		return getItemCount(getControl());
	}																						
	/**
	 * Called when the context menu is about to open.
	 */
	public void menuAboutToShow(IMenuManager menu)
	{
		fillContextMenu(menu);
	}

	/**
	 * Fill the context menu with the UDA subsystem's actions and, if appropriate, the delete action.
	 */
	public void fillContextMenu(IMenuManager menu) 
	{
		createStandardGroups(menu);
		
		// let the UDA subsystem contribute its actions...
		SystemMenuManager ourMenu = new SystemMenuManager(menu);
    	UDActionSubsystem udass = subsystem.getUDActionSubsystem();
    	udass.addActionActions(ourMenu, getShell(), this, subsystem);

		// add delete action unless the "New..." item is selected...
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		int selectionCount = selection.size();	
		// With an empty selection, no delete action is added.
		if (selectionCount != 0)
		{		
			boolean showDelete = true;
			Iterator elements = selection.iterator();
			Object element = null;
			while (elements.hasNext())
			{
				element = elements.next();
				// One "New..." item anywhere in the selection hides delete for the whole
				// selection. doDelete depends on this, because it casts every selected element to
				// UDActionElement.
				if (element instanceof UDTreeViewNewItem)
				{
					showDelete = false;
					break;
				}
			}
			if (showDelete)
			{
				ISystemAction item = getDeleteAction();
				menu.add(item); 
				item.setShell(getShell());
				item.setViewer(this);			
				item.setSelection(selection);
			}
		}
		
		// This runs after all contributions are added, so every system action and submenu,
		// including delete, gets the current shell, viewer and selection.
		IContributionItem[] items = menu.getItems();
		for (int idx=0; idx<items.length; idx++)
		{
			if (items[idx] instanceof org.eclipse.jface.action.ActionContributionItem &&
				((org.eclipse.jface.action.ActionContributionItem)items[idx]).getAction() instanceof ISystemAction)
			{
				ISystemAction item = (ISystemAction)((org.eclipse.jface.action.ActionContributionItem)items[idx]).getAction();
				item.setShell(getShell());
				item.setInputs(getShell(),this,selection);
			}
			else if (items[idx] instanceof SystemSubMenuManager)
			{
				SystemSubMenuManager item = (SystemSubMenuManager)items[idx];
				item.setShell(getShell());
				item.setInputs(getShell(),this,selection);				
			}
		}
	}
	/**
	 * Create the standard groups of the popup menu, on which will appear all our actions 
	 */
	public void createStandardGroups(IMenuManager menu)
	{
		// Because the menu is cleared before each showing, this normally runs each time, and the
		// check keeps a second "group.new" separator from being added.
		if (!menu.isEmpty()) return;

		menu.add(new Separator("group.new")); 
    }
	/**
	 * Refreshes the given element (the whole tree for null), for the wizard that adds actions.
	 */
	public void internalRefresh(Object element)
	{
		super.internalRefresh(element);
	}
	/**
	 * Get the shell in which this view lives, taken from the tree control.
	 */
	public Shell getShell()
	{
		return getTree().getShell();
	}
	/**
	 * Return the action used for deleting objects
	 */
	protected ISystemAction getDeleteAction()
	{
	    // Created once and reused for every later menu.
	    if (deleteAction == null)
	      deleteAction = new  com.ibm.etools.systems.core.ui.actions.SystemCommonDeleteAction(getShell(),this);
	    return deleteAction;
	}

	/**
	 * @see ISystemDeleteTarget#showDelete()
	 * Always show the delete menu item.
	 */
	public boolean showDelete()
	{
		return true;
	}
	/**
	 *  The delete action calls this method.  We return true or false depending on whether or not the deleted
	 *  should indeed run.
	 */
	public boolean canDelete()
	{
	    return true;
	}        
	/**
	 * Called by the delete action to delete the selected actions from the manager and the viewer.
	 */
	public boolean doDelete()
	{
		IStructuredSelection selection = (IStructuredSelection)getSelection();
		Iterator elements = selection.iterator();		  
		UDActionElement element = null;	    
		while (elements.hasNext())
		{
			element = (UDActionElement)elements.next();
			udaManager.delete(element);
	        // The element is removed from the viewer as well as from the document, so the tree
	        // updates without a full refresh.
	        remove(element);					
	    }
	    return true;
	}
	/**
	 * Double-click handler
	 */
	public void doubleClick(DoubleClickEvent event)
	{
		ISelection iselection = event.getSelection();
		if (iselection instanceof IStructuredSelection)
		{
			IStructuredSelection selection = (IStructuredSelection)iselection;
			Iterator elements = selection.iterator();		  
			Object element = null;	    
			while (elements.hasNext())
			{
				element = elements.next();
				if (element instanceof UDTreeViewNewItem)
				{
					UDTreeViewNewItem newitem = (UDTreeViewNewItem)element;
					// Only executable "New..." items open the wizard, and the item's domain is
					// passed on; the root's "New..." item uses domain -1.
					if (newitem.isExecutable)
					{
						ResourceBundle rb = SystemPlugin.getResourceBundle();
						SystemNewUDAsAction udact = new SystemNewUDAsAction(getShell(),rb, "com.ibm.etools.systems.ui.action.cascading.new", this, subsystem, newitem.domain);
						udact.run();
					}
				}
			}
		}
	}	
}
