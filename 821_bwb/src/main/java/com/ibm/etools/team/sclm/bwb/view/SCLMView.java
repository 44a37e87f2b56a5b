package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.BrowseDialogPage;
import com.ibm.etools.team.sclm.bwb.pages.ViewPropertySheetPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.view.actions.BrowseAction;
import com.ibm.etools.team.sclm.bwb.view.actions.BrowseDeletedVersionAction;
import com.ibm.etools.team.sclm.bwb.view.actions.LoadViewAction;
import com.ibm.etools.team.sclm.bwb.view.actions.PopulateProjectAction;
import com.ibm.etools.team.sclm.bwb.view.actions.RefreshProjectViewAction;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/** 
 *	<code>SCLMView</code> displays a tree of SCLM & WorkBench resources 
 */
public class SCLMView
    extends SCLMViewPart
    implements ISCLMView
{

	/* tag for copyright inclusion */
	public static final String copyright =
	"Licensed Materials - Property of Example Corp. 5655-S72 (C) Copyright Example Corp. 2005, 2006, 2007 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 *  Name of the Explorer View as it will appear in the view's tab
	 */
	public static final String EXPLORER_VIEW_NAME = NLS.getString("SCLMView.ExplorerName"); //$NON-NLS-1$
	
	/**
	 *  Name of the Developer View as it will appear in the view's tab
	 */
	public static final String DEVELOPER_VIEW_NAME = NLS.getString("SCLMView.DeveloperName"); //$NON-NLS-1$

	/**
	 *  Display name of SCLM, used for the root node and message titles
	 */
	public static final String SCLM_NAME = NLS.getString("SCLM.SCLM"); //$NON-NLS-1$

	/**
	 * The view ID
	 */
	public static final String ID = "com.ibm.etools.team.sclm.bwb.view.SCLMView"; //$NON-NLS-1$
	
	private TreeViewer           viewer = null;
	private SCLMViewContentProvider  sclmViewContent = null;
	private static String FILENAME = "SCLMView.dat"; //$NON-NLS-1$

	private Action             showLongNames    = null;
	private Action             clearView        = null;
	private Action             switchView       = null;
    private MenuManager        menuMgr = null;
    private IMenuListener      menuListener = null;
    private IDoubleClickListener dclickListener = null;
    
    private boolean showingGroups = false;
    
    public void setViewName(int style) {
    	// Style 0 is the explorer view, which shows groups; any other value gives the developer
    	// view without groups.
    	if(style == 0) {
    		this.setPartName(EXPLORER_VIEW_NAME);
    		showingGroups = true;
    	} else {
    		this.setPartName(DEVELOPER_VIEW_NAME);
    		showingGroups = false;
    	}
    }
    
	public boolean isShowingGroups() {
		return showingGroups;
	}

	/**
	 * This is a callback that will allow us
	 * to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent)
	{

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.populateSCLMView"); //$NON-NLS-1$
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);

		sclmViewContent = new SCLMViewContentProvider();
		viewer.setContentProvider(sclmViewContent);
		viewer.setLabelProvider(sclmViewContent);
		viewer.setSorter(new SCLMViewSorter());
		viewer.setInput(ResourcesPlugin.getWorkspace());
		
		// register the view for double-click and action enablement listeners
		dclickListener = createDoubleClickListener();
		viewer.addDoubleClickListener(dclickListener);
		
		hookContextMenu();
		
		makeActions();
		
		// add actions to menu bar and toolbar
		IActionBars bars = getViewSite().getActionBars();
		bars.getMenuManager().add(showLongNames);
		bars.getToolBarManager().add(showLongNames);
		bars.getMenuManager().add(clearView);
		bars.getToolBarManager().add(clearView);
		bars.getMenuManager().add(switchView);
		bars.getToolBarManager().add(switchView);
		bars.updateActionBars();

		// Contents are set after the input and providers are in place, then the viewer is
		// refreshed to show the restored tree.
		sclmViewContent.setContents(getContents()); // load view from save file or create blank view
		getViewSite().setSelectionProvider(viewer);
		viewer.refresh();
		
		// set view name (per its saved state)
		setViewName(SCLMTeamPlugin.getSCLMData().getInt("sclm view style")); //$NON-NLS-1$
	}

	private IDoubleClickListener createDoubleClickListener() {
		return new SCLMDoubleClickListener();
	}
	
	private void hookContextMenu() {
		menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied on each show and rebuilt by the listener, so the "additions"
		// separator is where other contributions are added.
		menuMgr.setRemoveAllWhenShown(true);
		
		menuListener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(showLongNames);
				manager.add(clearView);
				manager.add(switchView);				
				manager.add(new Separator("additions")); //$NON-NLS-1$
			}
		};
		
		menuMgr.addMenuListener(menuListener);
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}
	
	/*
	 * Creates the show long names, clear view and switch view actions
	 */
	private void makeActions()
	{
		showLongNames =
			new Action(NLS.getString("SCLMView.ShowLong"), IAction.AS_CHECK_BOX) //$NON-NLS-1$
			{
				public void run()
				{
					sclmViewContent.setShowExtraInfo(isChecked());
					refresh();
				}
			};
		PlatformUI.getWorkbench().getHelpSystem().setHelp(showLongNames, "com.ibm.etools.team.sclm.bwb.cshelp.Show_long"); //$NON-NLS-1$
		// Long names start checked, and the provider is set to match before the tree is first
		// drawn.
		showLongNames.setChecked(true);
		sclmViewContent.setShowExtraInfo(showLongNames.isChecked());
		showLongNames.
			setToolTipText(NLS.getString("SCLMView.ShowLong.tooltip")); //$NON-NLS-1$
		showLongNames.setImageDescriptor(SCLMImages.getImage(3));

		clearView = new Action(NLS.getString("SCLMView.clearView"), Action.AS_PUSH_BUTTON) //$NON-NLS-1$
		{
			public void run()
			{
				handleClearViewAction(true);
			}
		};
		clearView.setImageDescriptor(SCLMImages.getImage(15));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(clearView, "com.ibm.etools.team.sclm.bwb.cshelp.clearSCLMView"); //$NON-NLS-1$
				
		switchView = new Action(NLS.getString("SCLMView.SwitchView"), Action.AS_PUSH_BUTTON) //$NON-NLS-1$
		{
			public void run()
			{
				handleSwitchViewAction();
			}
		};
		switchView.setImageDescriptor(SCLMImages.getImage(12));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(switchView, "com.ibm.etools.team.sclm.bwb.cshelp.Switch_View"); //$NON-NLS-1$
 				
	}
	/**
	 * Switch the SCLM View: clears the view and toggles the view style
	 */
	protected boolean handleSwitchViewAction() {
		boolean cleared = false;
		
		ITreeRootElement[] roots = getContents();
		if(roots.length > 1 && 
				!MessageDialog.openConfirm(SCLMTeamPlugin.getActiveWorkbenchShell(),
						NLS.getString("SCLMMainPrefPage.SwitchView"),  //$NON-NLS-1$
						NLS.getString("SCLMMainPrefPage.SwitchViewConfirm"))) { //$NON-NLS-1$
			return false;
		}

		// clear the view, then switch the view mode setting
		cleared  = handleClearViewAction(false);
		if(cleared) {
			// toggle the style setting
			int newViewMode = 0;
			// The style is taken from the current tab name: a developer view switches to style 0,
			// the explorer view, and anything else switches to style 1.
			if(getPartName().equalsIgnoreCase(DEVELOPER_VIEW_NAME)) {
				newViewMode = 0;
			} else {
				newViewMode = 1;
			}
			// The new style is stored in the plugin data so that createPartControl restores it
			// when the view is next opened.
			SCLMTeamPlugin.getSCLMData().setValue("sclm view style", newViewMode); //$NON-NLS-1$
			setViewName(newViewMode);
		}
		return cleared;
	}
	
	/**
	 *  Handle the Clear View action (remove all SCLM members from the View)
	 */
	protected boolean handleClearViewAction(boolean needPrompt) {
		ITreeRootElement[] roots = getContents();
		// The prompt appears only when there is more than the single default root and the caller
		// asked for it; switching the view prompts on its own and passes false.
		if(roots.length > 1 && needPrompt && 
				!MessageDialog.openConfirm(SCLMTeamPlugin.getActiveWorkbenchShell(), 
						NLS.getString("SCLMView.ClearViewTitle"),  //$NON-NLS-1$
						NLS.getString("SCLMView.ClearViewConfirm"))) { //$NON-NLS-1$
			return false;
		}
		boolean result = true; // for now we have no reason to return false
		for(int i = 0; i < roots.length; i++) {
			ITreeRootElement nextRoot = roots[i];
			// Project view nodes under each root are disposed before the content is cleared, so
			// they release their resources before being dropped.
			if( ((TreeElement) nextRoot).hasChildren()) {
				ArrayList children = ((TreeElement) nextRoot).getChildrenInstancesOf(TreeProjectView.class);
				Iterator childProjects = children.iterator();
				while(childProjects.hasNext()) {					
					TreeProjectView nextProject = (TreeProjectView)childProjects.next();
					nextProject.dispose();
				}
			}
		}
		sclmViewContent.clearContent();
		// After clearing, the view always holds exactly one empty root, matching what getContents
		// builds when nothing is saved.
		sclmViewContent.addContent(new TreeRoot(SCLMView.SCLM_NAME, "")); //$NON-NLS-1$
        refresh();
        // delete any saved view file:
  	    File file = new File(SCLMTeamPlugin.getPath().append(FILENAME).toOSString());
    	if (file.exists()) {
    		file.delete();
       	}	
	
		return result;
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus()
	{
		viewer.getControl().setFocus();
	}
	
	public ITreeRootElement [] getContents()
	{
		ITreeRootElement[] contents = sclmViewContent.getContents();
		if (contents.length == 0)
		{
			// Only an empty provider triggers a load from the save file; when it already holds
			// roots they are returned unchanged.
			contents = (ITreeRootElement[]) null;
				
		    FileInputStream  fis = null;
		    // The save file is read only when the "save SCLM view" preference is on; otherwise a
		    // blank view is built.
		    if (SCLMTeamPlugin.getSCLMData().getBoolean("save SCLM view")) { //$NON-NLS-1$
		    	try
					{
						fis = new FileInputStream(SCLMTeamPlugin.getPath().append(FILENAME).toOSString());
						ObjectInputStream  ois = new ObjectInputStream(fis);
						contents = (ITreeRootElement[]) ois.readObject();
					}
					catch (FileNotFoundException fnfe)
					{
						// File not created yet
					}
					catch (EOFException eofe)
					{
						// Happens when file is empty
						contents = (ITreeRootElement[]) null;
					}
					catch (Exception e)
					{
						// Any other read or cast failure is logged, and the user is told only
						// while the workbench is running, so shutdown or headless runs raise no
						// dialog.
						contents = (ITreeRootElement[]) null;
						SCLMTeamPlugin.log(2, e.toString(), e);
						if ( PlatformUI.isWorkbenchRunning() )
						{
							MessageDialog.openError( SCLMTeamPlugin.getActiveWorkbenchShell(), 
								                     SCLMView.SCLM_NAME, 
								                     NLS.getString("SCLMView.RestoreFailed")); //$NON-NLS-1$
						}
					}
					finally
					{
						try
						{
							if (fis != null)
								fis.close();
						}
						catch (Exception e)
						{  }
					}
		    }
			// Every failure path leaves contents null, so the caller always gets at least one root
			// named after SCLM.
			if (contents == null)
			{
				contents = new ITreeRootElement[1];
				contents[0] = new TreeRoot(SCLMView.SCLM_NAME, ""); //$NON-NLS-1$
			}
			return contents;
		}
		else
			return sclmViewContent.getContents();
	}
	
	public void setContents(ITreeRootElement [] content)
	{
		sclmViewContent.setContents(content);
	}

	public void addRoot(ITreeRootElement newRoot)
	{
		sclmViewContent.addContent(newRoot);
	}
	
	public void clear()
	{
		handleClearViewAction(false);
	}

	public void refresh()
	{
		viewer.refresh();
	}

	public void expand(Object element, int level)
	{
		// The viewer is refreshed first so newly added children exist before expanding; a null
		// element expands the whole tree to the given level.
		viewer.refresh();
		if (element == null) {
			viewer.expandToLevel(level);
		} else {
			viewer.expandToLevel(element, level);
		}
	}
	
	/**
	 *  Dispose of current View and all related structures, according to Eclipse requirements
	 *  Writes View data to file, if required, or clears data if user don't want to save state
	 */
	@Override
	public void dispose() {
		// release the listeners:
        if(menuListener != null) {
    		try {
                menuMgr.removeMenuListener(menuListener);
    		} catch(Exception e) {}
    	}
        if(dclickListener != null) {
        	try {
        		viewer.removeDoubleClickListener(dclickListener);
        	} catch(Exception e) {}
        }
        
	    FileOutputStream fos = null;
        try 	
		{
        	// With saving on, the current contents are serialized to the save file; with saving
        	// off, the file is deleted and the view cleared so nothing is kept.
        	if(SCLMTeamPlugin.getSCLMData().getBoolean("save SCLM view")) { //$NON-NLS-1$
        		fos = new FileOutputStream(SCLMTeamPlugin.getPath().append(FILENAME).toOSString());

		  	    ObjectOutputStream out = new ObjectOutputStream(fos);
		    		// getContents builds a single default root when the provider is empty, so the
		    		// file always holds at least one root.
		    		out.writeObject(getContents());
		    		out.flush();
			    	out.close();
        	} else {
        	    // Delete saved file if one exists:
		  	    File file = new File(SCLMTeamPlugin.getPath().append(FILENAME).toOSString());
		    	if (file.exists()) {
		    		file.delete();
		       	} 
		    	this.clear(); // remove the data, we're not saving it
        	}	
		}
		catch (IOException e)
		{
			SCLMTeamPlugin.log(4, e.toString(), e);
		}
        finally
        {
        	// The stream is closed here as well because writing can fail before out.close runs.
        	if (fos != null) {
        		try {
					fos.close();
				} catch (Exception e) { /* no worries */}
        	}
        }
	}

	/**
	 *  Remove the indicated node representing a Remote Edit
	 *  Could be used to remove a broken node: Editor Request to open File fails
	 *  or could be called within a process to refresh 
	 */
	private void removeRemoteEditElement(TreeRemoteEditMember remoteMember) {
	 
		SCLMTeamPlugin.log(1, "removeRemoteEditElement", remoteMember.getName()); //$NON-NLS-1$
		// The node is rebuilt as a plain TreeMember from a copy of its info, so the new node
		// shares no info object with the removed one.
		MemberInformation newInfo = remoteMember.getMemberInfo().createCopy();
		TreeMember unlockedMember = new TreeMember(newInfo.getShortName(), newInfo.getLanguage(), remoteMember.getShowGroup());
		unlockedMember.setMemberInfo(newInfo);
		TreeElement parent = remoteMember.getParent();
		// The remote edit record is removed from the project before the node is detached from its
		// parent.
		remoteMember.getProject().removeRemoteEditFile(remoteMember);
		parent.removeChild(remoteMember);
		parent.addChild(unlockedMember);
		// Other nodes showing the same member are updated from the removed node's info to the
		// copied info.
		updateSimilarNodes(remoteMember.getMemberInfo(), newInfo);
		this.refresh();
	}
	
	/*
	 * Supplies a property sheet page for this view
	 */
	@Override
	public Object getAdapter(Class key) {
		// A new property sheet page is created on every request for IPropertySheetPage.
		if (IPropertySheetPage.class.equals(key))
		{
			PropertySheetPage page = new ViewPropertySheetPage();
			return page;
		}
		return super.getAdapter(key);
	}
	
	private class SCLMDoubleClickListener implements IDoubleClickListener {
		
		public void doubleClick(DoubleClickEvent event) {
			StructuredSelection selection = (StructuredSelection)event.getSelection();
			Object item1 = selection.getFirstElement();
		
			if (item1 instanceof TreeRemoteEditMember) {

				// open an editor on the associated file if it exists, otherwise remove the node
				TreeRemoteEditMember member = (TreeRemoteEditMember)item1;
				try {
					IFile file = member.getFile();
					if(file != null) {
						EditorManagement.openEditor(file);
						
					} else {
						// a removed resource does not throw an exception
						MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
								NLS.getString("SCLM.RemoteEdit"), //$NON-NLS-1$
								NLS.getString("RemoteEditTmpFileDeleted")); //$NON-NLS-1$
						removeRemoteEditElement(member);
					}	 
				} catch(Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLMView.RemoteEditOpenFailure"), e); //$NON-NLS-1$
				}
			
			} else if (item1 instanceof TreeMember) {
				try {
					// Each action is given the double-click selection and this view as its active
					// part before run, as if it had been chosen from a menu.
					BrowseAction.browseMember((TreeMember) item1, new SCLMCoreActions(null));
				} catch (Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLM.FailedMsg"), e); //$NON-NLS-1$
				}
				
			} else if (item1 instanceof VersionElement) {

				VersionElement verEl = (VersionElement)item1;
				VersionInformation info = verEl.getVersionInfo();	
					try {
						BrowseDialogPage page = new BrowseDialogPage(
								NLS.getString("SCLMView.VerInfoBrowseTitle"), //$NON-NLS-1$
								info.toPrintableString(),
								50, 100, 0,
								true);
							SCLMDialog dialog = new SCLMDialog(SCLMTeamPlugin.getActiveWorkbenchShell(), page);
							if (dialog.open() == Window.OK) return;	
					} catch(Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLMView.VerInfoBrowseFailure"), e); //$NON-NLS-1$
					}
			} else if (item1 instanceof AuditElement) {

					AuditElement auditEl = (AuditElement)item1;
					VersionInformation info = auditEl.getVersionInfo();	
						try {
							BrowseDialogPage page = new BrowseDialogPage(
									NLS.getString("SCLMView.AuditInfoBrowseTitle"), //$NON-NLS-1$
									info.toPrintableString(),
									50, 100, 0,
									true);
								SCLMDialog dialog = new SCLMDialog(SCLMTeamPlugin.getActiveWorkbenchShell(), page);
								if (dialog.open() == Window.OK) return;	
						} catch(Exception e) {
							SCLMTeamPlugin.log(4, NLS.getString("SCLMView.AuditInfoBrowseFailure"), e); //$NON-NLS-1$
						}
			} else if (item1 instanceof DeletedVersion) {
				try {
					BrowseDeletedVersionAction browse = new BrowseDeletedVersionAction();
					browse.execute(null);
				} catch (Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLM.FailedMsg"), e); //$NON-NLS-1$
				}
				
			} else if (item1 instanceof TreeProjectView) {
				try {
					RefreshProjectViewAction populateAction = new RefreshProjectViewAction();
					populateAction.selectionChanged(null, event.getSelection());
					populateAction.setActivePart(null, SCLMView.this);
					populateAction.run();
				} catch (Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLM.FailedMsg"), e); //$NON-NLS-1$
				}
				
			} else if (item1 instanceof ITreeRootElement) {
				try {
					LoadViewAction loadViewAction = new LoadViewAction();
					loadViewAction.selectionChanged(null, event.getSelection());
					loadViewAction.setActivePart(null, SCLMView.this);
					loadViewAction.run();
				} catch (Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("SCLM.FailedMsg"), e); //$NON-NLS-1$
				}
			} else if (item1 instanceof TreeGroup) {

					TreeGroup group = (TreeGroup)item1;
					SCLMView.this.expand(group, 1);
			
			} else if (item1 instanceof TreeType && SCLMTeamPlugin.getSCLMData().getInt("sclm view style") != 0) { //$NON-NLS-1$

					TreeType type = (TreeType)item1;
					SCLMView.this.expand(type, 1);
				
			}
		}
	};

	public void select(TreeElement elt) {
		StructuredSelection ss = new StructuredSelection(elt);
		viewer.setSelection(ss, true);
	}

	/**
	 *  Callback to allow a different SCLM View format
	 */
	public boolean switchStyle() {
		return this.handleSwitchViewAction();
	}

	
	public void updateSimilarNodes(MemberInformation obsoleteMember, MemberInformation newInfo) {
		updateSimilarNodes(obsoleteMember, newInfo, null);
	}
	
	/**
	 *  Insures that all Display elements around this member reflect the current state:
	 *  it could be on multiple states: updates these to reflect the new state
	 */
	public void updateSimilarNodes(MemberInformation obsoleteMember, MemberInformation newInfo, IFile tmpFile) {
	
		// Both the old and the new info start in the skip list, so nodes already showing either
		// one are left alone.
		ArrayList<MemberInformation> handledMembers = new ArrayList<MemberInformation>();
		handledMembers.add(obsoleteMember);
		handledMembers.add(newInfo);

		ITreeRootElement[] roots = sclmViewContent.getContents();
		for(int i = 0; i < roots.length; i++) {
			TreeRoot root = (TreeRoot)roots[i];
			ArrayList projectList = root.getChildrenInstancesOf(TreeProjectView.class);
			Iterator projectNodes = projectList.iterator();							// find Project to contain type & member
				
			while(projectNodes.hasNext()) {
				TreeProjectView projectNode = (TreeProjectView)projectNodes.next();

				// Only projects whose name matches the new member's project, ignoring case, are
				// searched for nodes to update.
				if(projectNode.getProjectName().equalsIgnoreCase(newInfo.getProjectName())) { 
					// traverse down to type node children:
					ArrayList typesList = projectNode.getChildrenInstancesOf(TreeType.class);
					Iterator typeKids = typesList.iterator();
					while(typeKids.hasNext()) {
						TreeType tpKid = (TreeType)typeKids.next();
						ArrayList<MemberInformation> newlyHandled = updateNodesWithinType(obsoleteMember, newInfo, tpKid, tmpFile, handledMembers);
						if(!newlyHandled.isEmpty()) {
							handledMembers.addAll(newlyHandled);
						}
					}
				}
			}
				
			
		}
	}
	
	/**
	 *  Subroutine of updateSimilarNodes, to step down under a type node 
	 *  For our purposes we always display nodes by type then by member
	 */
	private ArrayList<MemberInformation> updateNodesWithinType(MemberInformation obsoleteMember, MemberInformation newInfo, TreeType typeNode, 
			   IFile tmpFile, ArrayList<MemberInformation> membersToSkip) {

		// A member counts as remote-edited when its new status equals the MYLOCK status; such
		// members are rebuilt as TreeRemoteEditMember nodes bound to tmpFile, all others as plain
		// TreeMember nodes.
		boolean isRemoteEdit = newInfo.getStatus().equalsIgnoreCase(PrptyMng.MYLOCK);
		ArrayList<MemberInformation> processedMembers = new ArrayList<MemberInformation>();

		// Look for any node to replace 
		ArrayList membersList = typeNode.getChildrenInstancesOf(TreeMember.class);
		Iterator members = membersList.iterator();
		while(members.hasNext()) {
			TreeMember nextNode = (TreeMember)members.next();
			MemberInformation nextNodeInfo = nextNode.getMemberInfo();
			// A node is replaced only when project, type and long name all match the obsolete
			// member and its info is not in the skip list or already handled in this pass, so one
			// update never rewrites the same member twice.
			if(!processedMembers.contains(nextNodeInfo) &&
					!membersToSkip.contains(nextNodeInfo) && 
							nextNodeInfo.getProjectName().equals(obsoleteMember.getProjectName()) &&
							nextNodeInfo.getType().equals(obsoleteMember.getType()) &&
							nextNodeInfo.getLongName().equals(obsoleteMember.getLongName())) {
				MemberInformation newMemInfo = newInfo.createCopy();							// this node needs to be updated
				TreeMember newUpdatedMember =  isRemoteEdit ? new TreeRemoteEditMember(newMemInfo.getShortName(), 
						                  newMemInfo.getLanguage(), tmpFile, newMemInfo, this.isShowingGroups()) :
									                new TreeMember(newMemInfo.getShortName(),
								                                        newMemInfo.getLanguage(), this.isShowingGroups());
				newUpdatedMember.setMemberInfo(newMemInfo);									// set info and add it:
				TreeElement rightNewParent = getRightParent(nextNode, newMemInfo);
				if(rightNewParent == null) {
					rightNewParent = nextNode.getParent();
				}
				
				// The project's remote edit record must be dropped before the node leaves the
				// tree, or the project keeps a reference to a node that is no longer shown.
				if(nextNode instanceof TreeRemoteEditMember) {
					nextNode.getProject().removeRemoteEditFile((TreeRemoteEditMember)nextNode);
				}
				// force a "slam" of the original node: helps keep remote edit structures in synch:
				nextNode.getParent().removeChild(nextNode);
				// addIfNew may hand back an existing equal child, so the returned node, not the
				// one built here, is the one kept.
				newUpdatedMember = (TreeMember)rightNewParent.addIfNew(newUpdatedMember, 0);	
				// The copied info is recorded so the caller can add it to the skip list for the
				// remaining types and projects.
				processedMembers.add(newMemInfo);
			}						
		}
		return processedMembers;
	}
	
	/**
	 *  Get the new parent element, as necessary to accommodate a 
	 *  member within the view that copies an older one
	 */
	public TreeElement getRightParent(TreeMember oldMember, MemberInformation newInfo) {
	
		TreeElement result = null;
		// A detached member yields null, and the caller then falls back to the old node's parent.
		if(oldMember.getParent() == null) {	// may happen in some transient situations: must copy in new
			return null;
		}
		// When groups are shown a member sits under a type node keyed by type and group, so a
		// changed group may need a different or newly created type node; otherwise the member
		// stays under its current parent.
		if(this.isShowingGroups()) {
			TreeType rightType = oldMember.getProject().findOrCreateType(newInfo.getType(), newInfo.getGroup());
			result = rightType;
		} else {
			result = oldMember.getParent();
		}
		return result;
	}
	
}
