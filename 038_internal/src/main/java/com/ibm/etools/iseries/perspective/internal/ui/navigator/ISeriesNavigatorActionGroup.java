package com.ibm.etools.iseries.perspective.internal.ui.navigator;

import com.ibm.etools.iseries.core.resources.ISeriesEditableSrcPhysicalFileMember;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.internal.actions.AddSequenceNumbersAction;
import com.ibm.etools.iseries.perspective.internal.actions.AddToProjectAction;
import com.ibm.etools.iseries.perspective.internal.actions.ImportOtherAction;
import com.ibm.etools.iseries.perspective.internal.actions.RemoveSequenceNumbersAction;
import com.ibm.etools.iseries.perspective.internal.actions.ReplaceFromLibraryAction;
import com.ibm.etools.iseries.perspective.internal.actions.SequenceNumbersAction;
import com.ibm.etools.iseries.perspective.internal.actions.ShowInRSE;
import com.ibm.etools.iseries.perspective.internal.actions.ShowRemoteObjectsAction;
import com.ibm.etools.iseries.perspective.internal.actions.VerifyProjectSourceAction;
import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesNativeObject;
import com.ibm.etools.iseries.perspective.internal.util.ImageUtil;
import com.ibm.etools.iseries.perspective.internal.util.SelectionUtil;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.AddBookmarkAction;
import org.eclipse.ui.actions.AddTaskAction;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.views.navigator.GotoActionGroup;
import org.eclipse.ui.views.navigator.OpenActionGroup;
import org.eclipse.ui.views.navigator.RefactorActionGroup;
import org.eclipse.ui.views.navigator.ResourceNavigatorMessages;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

/**
 * Context menu, action bar and double click handling for the iSeries navigator, combining standard
 * navigator action groups with iSeries-specific actions.
 */
public class ISeriesNavigatorActionGroup extends ISeriesNavigatorBaseActionGroup 
{
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2003, 2007.  All Rights Reserved.";	 //$NON-NLS-1$
	
	protected AddBookmarkAction addBookmarkAction;
	protected AddTaskAction addTaskAction;
	protected PropertyDialogAction propertyDialogAction;
	protected ImportResourcesAction importAction;
	protected ExportResourcesAction exportAction;
	protected ShowRemoteObjectsAction showRemoteObjectsAction;
	protected AddToProjectAction addToProjectAction;
	protected ImportOtherAction importOtherAction;
	protected ShowInRSE showInRSE;
	protected ReplaceFromLibraryAction replaceFromLibraryAction;
	protected RemoveSequenceNumbersAction removeSequenceNumbersAction;
    protected SequenceNumbersAction addSequenceNumbersAction;
	protected VerifyProjectSourceAction verifyProjectSourceAction;
	protected VerifyProjectSourceAction verifyProjectSourceActionPrompt;
		
	// Action groups
	protected ISeriesNavigatorWorkspaceActionGroup workspaceGroup;
	protected ISeriesNavigatorToolbarActionGroup toolbarGroup;
	
	protected GotoActionGroup gotoGroup;
	protected OpenActionGroup openGroup;
	protected RefactorActionGroup refactorGroup;
	
	public ISeriesNavigatorActionGroup(ISeriesNavigator navigator) {
		super(navigator);
	}	
	
	/**
	 * Groups are created before single actions; the order is kept as it stands.
	 */
	protected void makeAllActions()
	{
		// Creates all the action groups which make IResource actions
		makeIResourceActionGroups();
		
		// Creates all the action groups which make ISeriesResource actions
		makeISeriesActionGroups();
		
		// Creates all the Non-group IResource actions
		makeIResourceActions();
		
		// Creates all the Non-group ISeriesResource actions
		makeISeriesActions();
	}	
		
	
	private void makeIResourceActions() {
		Shell shell = iSeriesNavigator.getSite().getShell();
		IWorkbenchWindow window= iSeriesNavigator.getSite().getWorkbenchWindow();
		
		addBookmarkAction= new AddBookmarkAction(shell);
		addTaskAction= new AddTaskAction(shell);
		propertyDialogAction= new PropertyDialogAction(new SameShellProvider(shell), iSeriesNavigator.getTreeViewer());
		importAction= new ImportResourcesAction(window);
		importAction.setDisabledImageDescriptor(ImageUtil.getResourceNavigatorImageDescriptor("dtool16/import_wiz.gif"));  //$NON-NLS-1$
		importAction.setImageDescriptor(ImageUtil.getResourceNavigatorImageDescriptor("etool16/import_wiz.gif"));  //$NON-NLS-1$
		exportAction= new ExportResourcesAction(window);
		exportAction.setDisabledImageDescriptor(ImageUtil.getResourceNavigatorImageDescriptor("dtool16/export_wiz.gif"));  //$NON-NLS-1$
		exportAction.setImageDescriptor(ImageUtil.getResourceNavigatorImageDescriptor("etool16/export_wiz.gif"));       //$NON-NLS-1$
		verifyProjectSourceAction = new VerifyProjectSourceAction(shell, false);
		verifyProjectSourceActionPrompt = new VerifyProjectSourceAction(shell, true);		
	}
	
	private void makeISeriesActions() {
		showRemoteObjectsAction = new ShowRemoteObjectsAction(iSeriesNavigator);
		addToProjectAction = new AddToProjectAction(iSeriesNavigator);
		importOtherAction = new ImportOtherAction(iSeriesNavigator);
		showInRSE = new ShowInRSE(iSeriesNavigator);
		replaceFromLibraryAction = new ReplaceFromLibraryAction(iSeriesNavigator);
		removeSequenceNumbersAction = new RemoveSequenceNumbersAction(iSeriesNavigator);
		addSequenceNumbersAction = new AddSequenceNumbersAction(iSeriesNavigator);		
	}
	
	/**
	 * These standard navigator groups receive only the IResource part of the selection; see
	 * setContext.
	 */
	protected void makeIResourceActionGroups()
	{
		gotoGroup = new GotoActionGroup(iSeriesNavigator);
		openGroup = new OpenActionGroup(iSeriesNavigator);
		refactorGroup = new RefactorActionGroup(iSeriesNavigator);			
	}

	protected void makeISeriesActionGroups() 
	{
		workspaceGroup = new ISeriesNavigatorWorkspaceActionGroup(iSeriesNavigator);
		toolbarGroup = new ISeriesNavigatorToolbarActionGroup(iSeriesNavigator);
	}
	
	protected ISeriesNavigatorToolbarActionGroup getToolbarActionGroup()
	{
		return toolbarGroup;
	}

	/* 
	 * Called when the context menu is about to open.
	 * Override from ISeriesNavigatorBaseActionGroup.
	 */
	protected void updateLocalIResourceActions(IStructuredSelection iresourceSSel)
	{
		importAction.selectionChanged(iresourceSSel);
		exportAction.selectionChanged(iresourceSSel);
		addBookmarkAction.selectionChanged(iresourceSSel);
		addTaskAction.selectionChanged(iresourceSSel);		
	}
	
	/**
	 * Called when the context menu is about to open.
	 * Override from ISeriesNavigatorBaseActionGroup.
	 */
	protected void updateLocalISeriesActions(IStructuredSelection iseriesSSel)
	{
		showRemoteObjectsAction.selectionChanged(iseriesSSel);
		addToProjectAction.selectionChanged(iseriesSSel);
		importOtherAction.selectionChanged(iseriesSSel);
		showInRSE.selectionChanged(iseriesSSel);
		replaceFromLibraryAction.selectionChanged(iseriesSSel);
		propertyDialogAction.selectionChanged(iseriesSSel);
		verifyProjectSourceAction.selectionChanged(iseriesSSel);
		verifyProjectSourceActionPrompt.selectionChanged(iseriesSSel);
	}	

	/* 
	 * Override from ActionGroup.  
	 * Set the context for sub action 
	 */
	public void setContext(ActionContext context) 
	{
		super.setContext(context);
		
		workspaceGroup.setContext(context);
		toolbarGroup.setContext(context);
		
		ActionContext iresourceContext = null;
		if (context != null)
			iresourceContext = new ActionContext(getContextIResourceSelection());
		
		gotoGroup.setContext(iresourceContext);
		openGroup.setContext(iresourceContext);
		refactorGroup.setContext(iresourceContext);	
	}
	
	/**
	 * Override from ActionGroup.  Fills the context menu group.
	 */
	public void fillContextMenu(IMenuManager menu) 
	{
		// Actions are refreshed from the current selection before any of them are added, so
		// enablement matches what the menu shows.
		updateLocalActions();
		
		IStructuredSelection iresourceSSel = getContextIResourceSelection();
		IStructuredSelection iseriesSSel = getContextISeriesSelection();
		
		// A mixed selection still gets the four named separators, so contributions aimed at those
		// group names keep their place even though no actions are listed.
		if (isMixedSelection(iseriesSSel, iresourceSSel))
		{
			// At present no actions are supported for mixed selections
			
			// In order to be consistent with base class and have most ISeries actions in correct place - need to 
			// add the iseries groups even if empty (else updateLocal method will end up with selection of zero size
		    menu.add(new Separator("remoteBuild")); //$NON-NLS-1$  
		    menu.add(new Separator("remoteBuild-end")); //$NON-NLS-1$    	    
		    menu.add(new Separator("additions")); //$NON-NLS-1$
		    menu.add(new Separator("additions-end")); //$NON-NLS-1$
			
			return;
		}
		
		boolean onlyFilesSelected = !iresourceSSel.isEmpty() && ResourceSelectionUtil.allResourcesAreOfType(iresourceSSel, IResource.FILE);
		boolean onlyProjectsSelected = !iresourceSSel.isEmpty() && ResourceSelectionUtil.allResourcesAreOfType(iresourceSSel, IResource.PROJECT);
		
		boolean hasAllSavfSelection = ISeriesNativeObjectUtil.hasAllLocalSavfSelection(iseriesSSel);
		
		// Don't show menus that are only for local selections unless its local or nothing selected
		// Exception - savf context menu will show regardless of whether local or remote
		if (iseriesSSel.isEmpty() || isLocalSelection(iseriesSSel, iresourceSSel))
		{		
			// File New sub-menu. 
			String newMenuLabel = "Navigator.Actions.NewMenu_label"; //$NON-NLS-1$
			newMenuLabel = ISeriesPerspectivePlugin.getResourceString(newMenuLabel);		
			MenuManager newMenu = new MenuManager(newMenuLabel);
			
			menu.add(newMenu);
			new NewWizardMenu(newMenu, iSeriesNavigator.getSite().getWorkbenchWindow(), false);
			
			// Updated of the Goto Action Group
			gotoGroup.fillContextMenu(menu);
			
			// The goto group contributes a Go To Resource entry that this navigator drops; only
			// its first match, searching depth first into sub-menus, is removed.
			hackGotoActionGroup(menu);
			
			// Open actions are left out when any local save file is selected.
			if (!ISeriesNativeObjectUtil.hasAnyLocalSavfSelection(iseriesSSel))
				openGroup.fillContextMenu(menu);		       
		
			menu.add(new Separator());	
			
			// For a project selection add the ISeries actions
			if (onlyProjectsSelected)
			{
				menu.add(importOtherAction);
				menu.add(showRemoteObjectsAction);
			}
			
			// For an RSE selection (objects or folders) add show in RSE option
			if (ISeriesModelUtil.allISeriesResourcesAreOfType(iseriesSSel, 384))
			{
				menu.add(showInRSE);
			}

			// For ISeries Source physical file/members add replace from library option
			if (ISeriesModelUtil.allISeriesResourcesAreOfType(iseriesSSel, 256) || hasAllSavfSelection)
			{
				menu.add(replaceFromLibraryAction);
			}
			
			IPreferenceStore store = ISeriesPerspectivePlugin.getDefault().getPreferenceStore();
			boolean showSequenceNumberActions = store.getBoolean("com.ibm.etools.iseries.projects.preference.enableSequenceNumberActions"); //$NON-NLS-1$
			// don't show sequence number options for savf
			if (showSequenceNumberActions && (!hasAllSavfSelection))
			{
				// enable add & remove sequence number actions if a selection exists.
				boolean selectionEmpty = iseriesSSel.isEmpty();
				addSequenceNumbersAction.setEnabled(!selectionEmpty);
				menu.add(addSequenceNumbersAction);
				removeSequenceNumbersAction.setEnabled(!selectionEmpty);
				menu.add(removeSequenceNumbersAction);				
			}
			
			menu.add(new Separator());
			
			refactorGroup.fillContextMenu(menu);
			
			menu.add(new Separator());
			
			menu.add(importAction);
			menu.add(exportAction);
			
			menu.add(new Separator());
			
			if (onlyFilesSelected) 
			{
				menu.add(addBookmarkAction);
				menu.add(new Separator());
			}	
		}

		
		// For a remote selection with at least one remote resource in it, add the Add To Project option
		int resourceMask = 384;
		// Remote selections get Add To Project and Show in RSE here; a local selection already
		// received Show in RSE in the block above.
		if ( isRemoteSelection(iseriesSSel, iresourceSSel) && ISeriesModelUtil.allISeriesResourcesAreOfType(iseriesSSel, resourceMask) )
		{
			menu.add(addToProjectAction);
			menu.add(showInRSE);
			menu.add(new Separator());
		}
		
		/* the actions defined here go directly to the Navigator class and shouldn't be automatically delegated
		 * by fill action for the folder/project
		 */
		workspaceGroup.fillContextMenu(menu);
		
		// These groups are defined in the base, but must be added here for consistency with adds above
	    menu.add(new Separator("remoteBuild")); //$NON-NLS-1$    	    
	    menu.add(new Separator("remoteBuild-end")); //$NON-NLS-1$
	    menu.add(new Separator("additions")); //$NON-NLS-1$
	    
	    // If the selection only consists of physical file members they are checked for common verify actions
	    if(onlyFilesSelected && addVerifyAction(iresourceSSel))
	    {   
	    	menu.add(verifyProjectSourceAction);
	    	menu.add(verifyProjectSourceActionPrompt);
	    }
	    menu.add(new Separator("additions-end")); //$NON-NLS-1$
	    menu.add(new Separator());
	    
	    // Properties are shown only for a single selected resource, refreshed here against the
	    // IResource selection instead of the iSeries one used in updateLocalISeriesActions.
	    if (iresourceSSel.size() == 1) 
		{
			propertyDialogAction.selectionChanged(iresourceSSel);
			menu.add(propertyDialogAction);
		}
	}	   
	
	/**
	 * Override from ActionGroup.  
	 * Allows sub-action groups to fill the action bars.
	 */
	public void fillActionBars(IActionBars actionBars) 
	{
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyDialogAction); // set property action to global action handler
		actionBars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), addBookmarkAction); // for bookmarks
		actionBars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), addTaskAction); // for tasks

		gotoGroup.fillActionBars(actionBars);
		openGroup.fillActionBars(actionBars);
		refactorGroup.fillActionBars(actionBars);
		workspaceGroup.fillActionBars(actionBars);
		
		toolbarGroup.fillActionBars(actionBars);
	}
	
	/**
	 * Override from ActionGroup.  
	 * Update the currently selected action bars.
	 */
	public void updateActionBars() 
	{
		updateLocalActions();
		gotoGroup.updateActionBars();
		openGroup.updateActionBars();
		refactorGroup.updateActionBars();
		workspaceGroup.updateActionBars();
		toolbarGroup.updateActionBars();
	}
	
	/**
	 * Override from ActionGroup.  
	 * Run the double click action.
	 */
	public void runDefaultAction(IStructuredSelection selection) 
	{
		// Before we run the default action we need to see if the objects in the selection
		// are safe to open.  At present that are not safe to open remote SAVF objects
		List l = new Vector();
		Iterator iter = selection.iterator();
		boolean add = true;
		while (iter.hasNext()) 
		{
			Object obj = iter.next();
						
			add = true;
			if (obj instanceof IResource)
			{
				AbstractISeriesResource iSeriesResource = SelectionUtil.findISeriesResource(((IResource)obj), false);
				if (iSeriesResource != null && iSeriesResource instanceof ISeriesNativeObject)
				{
					// We have to test here for a mapped file,, could definitely be cached
					IResource resource = (IResource)obj;
					if (resource instanceof IFile)
					{
						IFile file = (IFile) resource;
						String extension = file.getFileExtension();
						if (extension != null && extension.equalsIgnoreCase("savf")) //$NON-NLS-1$
							add = false;
					}
				}
			}
			
			if (add)
			{
				l.add(obj);
			}			
		}
		
		if (!l.isEmpty())
		{
			IStructuredSelection newSelection = new StructuredSelection(l);
			openGroup.runDefaultAction(newSelection);
		}
	}
	
	/**
	 * Override from ActionGroup.  
	 * Handle a key press.
	 */
	public void handleKeyPressed(KeyEvent event) 
	{
		refactorGroup.handleKeyPressed(event);
		workspaceGroup.handleKeyPressed(event);
	}
	
	/**
	 * Override from ActionGroup.  
	 * Dispose the action subgroup
	 */
	public void dispose()
	{
		gotoGroup.dispose();
		openGroup.dispose();
		refactorGroup.dispose();
		workspaceGroup.dispose();
		toolbarGroup.dispose();
		
		super.dispose();
	}
	
	// Removes the first "Go To Resource" action found in the menu or its sub-menus
	private void hackGotoActionGroup(IMenuManager menu)
	{
		IContributionItem[] items = menu.getItems();	    
	    for(int i=0; i<items.length; i++) 
	    {
	    	if (items[i] instanceof ActionContributionItem)
	    	{
	    		String currentMenuItemName = ((ActionContributionItem)items[i]).getAction().getText();
	    		if (currentMenuItemName.equals(ResourceNavigatorMessages.getString("ResourceNavigator.resourceText"))) //$NON-NLS-1$
	    		{
	    			menu.remove(items[i]);
	    			return;
	    		}
	    	}
	    	else if (items[i] instanceof IMenuManager)
	    		hackGotoActionGroup((IMenuManager)items[i]);		
	    }
	}

	/**
	 * Assumes every element is an IFile; the caller checks onlyFilesSelected first, and any other
	 * element would cause a ClassCastException. The loop stops at the first verifiable extension,
	 * and files with no extension are skipped.
	 */
	public boolean addVerifyAction(IStructuredSelection iresourceSSel)
	{
		Iterator it = iresourceSSel.iterator();
		boolean foundVerifiableType = false;
		while (it.hasNext() && !foundVerifiableType) {
			Object selObj = it.next();
			String type = ((IFile) selObj).getFileExtension();
	
			if (type != null
					&& ISeriesEditableSrcPhysicalFileMember.isVerifiableSourceType(type)) {
				foundVerifiableType = true;
			}
	
		}
		return foundVerifiableType;
	}
} // end of class ISeriesNavigatorActionGroup
