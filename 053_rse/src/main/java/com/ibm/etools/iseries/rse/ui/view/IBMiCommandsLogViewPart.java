package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.internal.command.ui.view.IBMiCommandsLogViewWorkbook;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.SystemBaseDummyAction;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;

/**
 * This ViewPart is a folder for the system command log.
 * It is where interesting messages returned from
 * executing system commands are dumped.
 * This view does not persist between sessions, but is
 * updated as needed.
 *
 */
public class IBMiCommandsLogViewPart extends ViewPart implements IMenuListener, ISystemResourceChangeListener 
{
	
	public static final String Copyright = "(C) Copyright Sample Corp. 2003  All Rights Reserved.";

	/**
	 * Created in createPartControl; setFocus, the action handlers and updateActionStates guard
	 * against it still being null, but other methods dereference it directly.
	 */
	private IBMiCommandsLogViewWorkbook _folder = null;
	/**
	 * Holds the subsystem captured on the event thread for the queued UI runnable; a later event
	 * can overwrite it before the runnable runs, so the runnable shows the latest value.
	 */
	private ISubSystem _updatedSubSys = null;
	/**
	 * Like _updatedSubSys, this is written by the event handler and read later by the queued UI
	 * runnable, so a later delete event can replace it first.
	 */
	private IHost _updatedSysConn = null;
	private ClearAction _clearAction = null;
	public static final String ID = "com.ibm.etools.iseries.rse.ui.view.cmdlog"; //$NON-NLS-1$

	// the ShowLogAction class models each dropdown action
	// for showing a particular subsystem connection
	private class ShowLogAction extends Action
	{
		private ISubSystem _cmdSubSys = null;
		
		public ShowLogAction(ISubSystem cmdSubSys)
		{
			// The menu label is the host alias, so cmdSubSys must not be null or construction
			// fails here.
			super(cmdSubSys.getHostAliasName());
			_cmdSubSys = cmdSubSys;
			SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.iseriescommandsshowmessagelog0001"); //$NON-NLS-1$
		}
		
		public void run()
		{
			showSubSystem(_cmdSubSys);
		}
	}	
	
	public class ClearAction extends Action
	{
		public ClearAction()
		{
			super(SystemResources.ACTION_CLEAR_LABEL, 
				RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.clearIcon")); //$NON-NLS-1$
			setToolTipText(SystemResources.ACTION_CLEAR_LABEL);
		}
		
		/**
		 * Clear is enabled only while the workbook has a selected tab; callers must re-run this
		 * after tabs are shown or removed, which updateActionStates does.
		 */
		public void checkEnabledState()
		{
			Object input = _folder.getSelectedTab();
			if (input == null)
				setEnabled(false);
			else
				setEnabled(true);
		}
		
		public void run()
		{
			_folder.clearCurrentSubSystem();
		}
		
		
	}
	

	/**
	 *	Constructor for IBMiCommandsLogViewPart
	 */
	public IBMiCommandsLogViewPart() 
	{
		super();
	}

	/**
	 * The framework injects this method call when this view gets arrowed to.
	 */
	public void setFocus() 
	{
		if (_folder != null)
		{
			if (_folder.getCurrentTabItem() != null) {
				_folder.getCurrentTabItem().setFocus();
				_folder.getCurrentTabItem().refresh();
			}
		}
	}

	/**
	 * Return the shell (ie, the composite providing the GUI components for this view)
	 */
	public Shell getShell()
	{
		return _folder.getShell();
	}
	
	/**
	 * The framework injects this method call when the view is opened, 
	 * creates a workbook (with no pages) as the content of this view part
	 */
	public void createPartControl(Composite parent) 
	{
		_folder = new IBMiCommandsLogViewWorkbook(parent, this);
		// Registration here must be matched by the removal in dispose, or the registry keeps
		// calling a disposed view.
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
	    SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.iseriescommandsshowmessagelog0000"); //$NON-NLS-1$
		// The toolbar is built after the workbook exists, because the clear action checks the
		// selected tab when it is created.
		fillLocalToolBar();		
   }

	/**
	* Shows the messages of the given command subsystem in the workbook.
	*/
   public void showSubSystem(ISubSystem subsystem)
   {
   		_folder.showSubSystem(subsystem);
   }

	/*
	 * This should figure out which tab the system containing this subsystem corresponds to, and
	 * update the tab's model.  It will automatically update the GUI if this is the selected tab.
	 */
	public void updateSubSystem(ISubSystem subsystem) 
	{
		_folder.showSubSystem(subsystem);	
	}
	
	/*
	 * This should be invoked when a connection is removed from the system view tree.
	 */
	public void removeSubSystem(ISubSystem subsystem)
	{
		_folder.removeSubSystem(subsystem);
	}
	
	/**
	 * Remove the all the tab items for the command subsystems of the given host
	 * from the tree folder.
	 */
	public void removeSubSystem(IHost syscon) 
	{
		_folder.removeSubSystem(syscon);	
	}	
	
	/**
	 * The framework calls this method when this view part is closed.
	 */
	public void dispose()
	{
		// The listener is unregistered before the workbook is disposed, so no new event can queue
		// work against disposed widgets.
		RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
		_folder.dispose();
		super.dispose();
	}
	
	// ----------------------------------
	// RETRIEVE AND FILL THE TOOLBAR ITEMS
	// for this part
	// ----------------------------------
    public void fillLocalToolBar()
    {
        IActionBars actionBars = getViewSite().getActionBars();
        IToolBarManager toolBarManager = actionBars.getToolBarManager();
        addToolBarItems(toolBarManager);
        IMenuManager menuManager = actionBars.getMenuManager();
        addMenuItems(menuManager);
         
        // Paste operations  
		actionBars.setGlobalActionHandler(
			"paste", //$NON-NLS-1$
			new Action()
			{
				public void run()
				{
					if (_folder != null)
						_folder.doPaste();
				}
			}
		);
		// Copy operations
		actionBars.setGlobalActionHandler(
			"copy", //$NON-NLS-1$
			new Action()
			{
				public void run()
				{
					if (_folder != null)
						_folder.doCopy();
				}
			}
		);		
        actionBars.updateActionBars();
    }

	private void addToolBarItems(IToolBarManager toolBarManager) 
	{
		// The toolbar is emptied first so that calling fillLocalToolBar again does not add a
		// duplicate clear button.
		toolBarManager.removeAll(); // clear existing items
		_clearAction = new ClearAction();
		_clearAction.checkEnabledState();
		toolBarManager.add(_clearAction);
	}
	
	//-------
    // MENU
    //--------
    private void addMenuItems(IMenuManager menuManager)
    {
    	
		IMenuManager showlogMenu = new MenuManager(IBMiUIResources.RESID_ACTION_SHOWMSGLOG_LABEL);
		// A placeholder item keeps the submenu non-empty so that it shows and fires
		// menuAboutToShow, which replaces it with the real entries.
		showlogMenu.add(new SystemBaseDummyAction());
		showlogMenu.addMenuListener(this);
		menuManager.add(showlogMenu);
		// The flag passed to SystemViewMenuListener is kept as it stands.
		menuManager.addMenuListener(new SystemViewMenuListener(true));
    }
    
    /*
     * Called just before the show log menu item shows. We dynamically fill the menu, 
     * adding an action per connection that is defined.
     */
    public void menuAboutToShow(IMenuManager menuManager)
    {      
       // remove all the items for the old menu
       menuManager.removeAll();
      
       // add all the items for the updated menu
       IBMiConnection[] connections = IBMiConnection.getConnections();
       // One entry is rebuilt per connection each time the menu opens, so new or removed
       // connections show without extra bookkeeping; with no connections the submenu is left
       // empty.
       for (int i = 0; i < connections.length; i ++)
       {
       	 QSYSCommandSubSystem cmdSubSys = (connections[i]).getCommandSubSystem();
       	 ShowLogAction action = new ShowLogAction(cmdSubSys);
         menuManager.add(action);
       }
    }   
    
	// ---------------------
	// ISystemResourceChangeListener methods...
	// ---------------------
   public void systemResourceChanged(ISystemResourceChangeEvent event)
   {
   	 int type = event.getType();
   	 Object source = event.getSource();
   	 
   	 // command change event
   	 if (type == 110)
   	 {
   	 	if (source instanceof ISystemRemoteCommand)
   	 	{
   	 		ISystemRemoteCommand rmtCmd = (ISystemRemoteCommand)source;
   	 		ISubSystem subsys = rmtCmd.getSubSystem();
   	 		if (subsys instanceof QSYSCommandSubSystem)
   	 		{
   	 			_updatedSubSys = (QSYSCommandSubSystem) subsys;
   	 			// Registry events may arrive off the UI thread, so widget updates are posted to
   	 			// the display thread and the clear action is re-evaluated after the tab changes.
   	 			Display.getDefault().asyncExec(
   	 					new Runnable() 
   	 					{
   	 						public void run() 
   	 						{
   	 							IBMiCommandsLogViewPart.this.updateSubSystem(_updatedSubSys);
   	 							IBMiCommandsLogViewPart.this.updateActionStates();
   	 						}
	   	 				});
   	 		}
   	 	}
   	 }
   	 // catch a delete event from user removing a connection
   	 else if (type == 60 && source instanceof IHost)
	 {
	 	IHost syscon = (IHost)source;
	 	String systemTypeID = syscon.getSystemType().getId();
	 	// remove that system from the picture
	 	if (systemTypeID.equalsIgnoreCase("org.eclipse.rse.systemtype.iseries")) //$NON-NLS-1$
	 	{
	 		_updatedSysConn = syscon;
	 			Display.getDefault().asyncExec(
	 					new Runnable() 
	 					{
	 						public void run() 
	 						{
	 							IBMiCommandsLogViewPart.this.removeSubSystem(_updatedSysConn);
	 							IBMiCommandsLogViewPart.this.updateActionStates();
	 						}
	   	 				});	 		
	 	}
	 }
   }
   
   /**
     * After the contents of a log are updated (shown or cleared),
     * the dynamic action states need to be re-evaluated.
     */
    public void updateActionStates()
    {
    	if (_clearAction != null)
    		_clearAction.checkEnabledState();
    }

	

}
