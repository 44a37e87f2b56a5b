/*
 * Hosts the VARPG project tree as a workbench view. When NativeWindowsCalls.isCODEInstalled()
 * returns false, it shows only a message text. Otherwise it wires a VARPGTreeViewer to a
 * ViewContentProvider and a ViewLabelProvider, with the plugin object as input so the stored
 * folder list forms the roots. The single content provider is handed to every toolbar and
 * context-menu action. The context menu is rebuilt on each opening: menuAboutToShow lays out named
 * groups, then creates fresh actions for the current selection. Selection changes refresh the
 * status line with the selected project's tooltip text.
 */
package com.ibm.etools.iseries.varpg.internal.view;

import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.NativeWindowsCalls;
import com.ibm.etools.iseries.core.dstore.common.ISeriesMiscUtil;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.actions.BrowseCompileListingAction;
import com.ibm.etools.iseries.varpg.internal.actions.BuildJavaAction;
import com.ibm.etools.iseries.varpg.internal.actions.BuildWindowsAction;
import com.ibm.etools.iseries.varpg.internal.actions.DebugWindowsAction;
import com.ibm.etools.iseries.varpg.internal.actions.DeleteFolderAction;
import com.ibm.etools.iseries.varpg.internal.actions.DeleteProjectAction;
import com.ibm.etools.iseries.varpg.internal.actions.DuplicateProjectAction;
import com.ibm.etools.iseries.varpg.internal.actions.EditAction;
import com.ibm.etools.iseries.varpg.internal.actions.EditPromptAction;
import com.ibm.etools.iseries.varpg.internal.actions.MoveAction;
import com.ibm.etools.iseries.varpg.internal.actions.NewFolderButtonAction;
import com.ibm.etools.iseries.varpg.internal.actions.NewGUIProjectButtonAction;
import com.ibm.etools.iseries.varpg.internal.actions.NewNonGUIProjectButtonAction;
import com.ibm.etools.iseries.varpg.internal.actions.OpenAction;
import com.ibm.etools.iseries.varpg.internal.actions.PackageAction;
import com.ibm.etools.iseries.varpg.internal.actions.RefreshButtonAction;
import com.ibm.etools.iseries.varpg.internal.actions.RenameAction;
import com.ibm.etools.iseries.varpg.internal.actions.RunJavaAction;
import com.ibm.etools.iseries.varpg.internal.actions.RunWindowsAction;
import com.ibm.etools.iseries.varpg.internal.actions.SearchButtonAction;
import com.ibm.etools.iseries.varpg.model.ParentFolder;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

public class VARPGView extends ViewPart implements ISetSelectionTarget, IMenuListener {
	/**
	 * Null until createPartControl builds the tree, and it stays null if that method takes the
	 * not-installed path.
	 */
	private VARPGTreeViewer fViewer = null;
	
	private IStatusLineManager	statusLineManager = null;
	/**
	 * One instance is shared by the viewer and by every action created in this view, so all of
	 * them work on the same folder list.
	 */
	private ViewContentProvider	fContentProvider = null;

	
	// Various groups the actions are in
	private static String GROUP_EDIT = "varpg.edit";
	private static String GROUP_MISC = "varpg.misc";
	private static String GROUP_BUILD = "varpg.build";
	private static String GROUP_RUN   = "varpg.run";
	
	/**
 	 * Defines where to put separators that allow plugins to insert themselves
     */
	    public static final String ADDITIONS_GROUP = "additions"; //$NON-NLS-1$
	/**
	 * The constructor.
	 */
	public VARPGView() {
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {	
		// sets the focus to something which makes sense.
		if (fViewer != null)
			fViewer.getTree().setFocus();
	}
	
	/**
	 * This is a callback that will allow us
	 * to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent) {
		// Returns early with only a wrapped text message; the tree, menu, toolbar and status line
		// are never set up, so fViewer stays null, which setFocus guards against.
		if (!NativeWindowsCalls.isCODEInstalled()) {
			Text text = new Text(parent, SWT.WRAP);
			String msg = VARPGPlugin.getPlugin().getResourceKey("varpg.notinstalled.msg");
			// The product name is substituted into the localized message before it is shown.
			msg = ISeriesMiscUtil.substitute(msg, 1, ISeriesSystemPlugin.getProductName());
			text.setText(msg);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(text,  "com.ibm.etools.iseries.varpg.viewdesc");
			return;
		}
		
		// SWT.MULTI allows several nodes to be selected; the status line then stays empty, and the
		// context menu is chosen from the first selected node only.
		Tree tree = new Tree(parent, SWT.MULTI | SWT.BORDER);
		
		fViewer = new VARPGTreeViewer(tree);
		
		fContentProvider = new ViewContentProvider(fViewer);
		// The content provider has to be set before setInput, which asks it for the root elements.
		fViewer.setContentProvider(fContentProvider);
		fViewer.setLabelProvider(new ViewLabelProvider());
		// The plugin object is the invisible root; getElements maps it to the stored parent
		// folders.
		fViewer.setInput(VARPGPlugin.getPlugin());
		fViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick (DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});
		fViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged(event);
			}
		});	
		
		// Create menu. Used "#PopupMenu" as the id to make it match the
		// popup menu id, so extensions to the popup menu also extend the
		// view's context menu
		MenuManager menuMgr = new MenuManager("#PopupMenu");  //$NON-NLS-1$
		// With this set, the manager empties the menu and calls menuAboutToShow each time it
		// opens, so the entries always match the current selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
		Menu menu = menuMgr.createContextMenu(fViewer.getTree());
		fViewer.getTree().setMenu(menu);
		
		// register the context menu
		getSite().registerContextMenu(menuMgr.getId(), menuMgr, fViewer);

		// Must be assigned before updateStatusLine, which uses it without a null check.
		statusLineManager = getViewSite().getActionBars().getStatusLineManager();
		// Sets the initial message; with nothing selected yet this is the empty string.
		updateStatusLine();
		
		addViewActions();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(tree, "com.ibm.etools.iseries.varpg.viewdesc"); 
		// Publishes the tree selection to the workbench, which other views such as Properties
		// listen to.
		getSite().setSelectionProvider(fViewer);

	}

	// Double-click has no action
	private void handleDoubleClick(DoubleClickEvent event) {
	}

	private void addViewActions() {
		IActionBars actionBars = getViewSite().getActionBars();
		IToolBarManager toolBar = actionBars.getToolBarManager();
		// These separators create the named groups that the appendToGroup calls below need; CREATE
		// is added first, so the project-creation buttons come before the folder buttons.
		toolBar.add(new Separator("CREATE"));  //$NON-NLS-1$
		toolBar.add(new Separator("ADD"));   //$NON-NLS-1$
		
		toolBar.appendToGroup("CREATE", new NewGUIProjectButtonAction(fContentProvider)); //$NON-NLS-1$
		toolBar.appendToGroup("CREATE", new NewNonGUIProjectButtonAction(fContentProvider)); //$NON-NLS-1$
		toolBar.appendToGroup("ADD", new NewFolderButtonAction(fContentProvider)); //$NON-NLS-1$
		toolBar.appendToGroup("ADD", new SearchButtonAction(fContentProvider)); //$NON-NLS-1$
		toolBar.appendToGroup("ADD", new RefreshButtonAction(fContentProvider)); //$NON-NLS-1$
	}
			
	// Implementation of interface ISetSelectionTarget
	public void selectReveal(ISelection selection) {
		// Passing true also reveals the selected nodes, expanding and scrolling the tree as
		// needed.
		fViewer.setSelection(selection, true);	
	}

	// Implementation of interface IMenuListener
	public void menuAboutToShow(IMenuManager menu) {
		// Groups must exist before any appendToGroup call, which needs a matching group id.
		createStandardGroups(menu);
		
		// The cast relies on the tree viewer producing a structured selection.
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		
		// Parent folders offer only edit prompt and delete
		Object o = selection.getFirstElement();
		// Only the first element decides the menu: a mixed selection that starts with a folder
		// gets the folder menu, and an empty selection, whose first element is null, falls to the
		// project branch.
		if (o instanceof ParentFolder) {
			EditPromptAction epa = new EditPromptAction(fContentProvider);
			// Each action is built fresh and given the current selection before it is added, so it
			// acts on what was selected when the menu opened.
			epa.selectionChanged(selection);
			menu.appendToGroup(GROUP_EDIT, epa);
			DeleteFolderAction dfa = new DeleteFolderAction(fContentProvider);
			dfa.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, dfa);
		} 
		// Project menu offers full set of choices
		else {
			// Edit actions
			OpenAction oa = new OpenAction(fContentProvider);
			oa.selectionChanged(selection);
			menu.appendToGroup(GROUP_EDIT, oa);
			EditAction ea = new EditAction(fContentProvider);
			ea.selectionChanged(selection);
			menu.appendToGroup(GROUP_EDIT, ea);
			EditPromptAction epa = new EditPromptAction(fContentProvider);
			epa.selectionChanged(selection);
			menu.appendToGroup(GROUP_EDIT, epa);
	
			// Misc actions
			DeleteProjectAction dpa = new DeleteProjectAction(fContentProvider);
			dpa.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, dpa);
			DuplicateProjectAction dpa2 = new DuplicateProjectAction(fContentProvider);
			dpa2.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, dpa2);
			MoveAction ma = new MoveAction(fContentProvider);
			ma.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, ma);
			PackageAction pa = new PackageAction(fContentProvider);
			pa.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, pa);
			RenameAction ra = new RenameAction(fContentProvider);
			ra.selectionChanged(selection);
			menu.appendToGroup(GROUP_MISC, ra);
	
			// Build actions
			BuildWindowsAction bwa = new BuildWindowsAction(fContentProvider);
			bwa.selectionChanged(selection);
			menu.appendToGroup(GROUP_BUILD, bwa);
			BuildJavaAction bja = new BuildJavaAction(fContentProvider);
			bja.selectionChanged(selection);
			menu.appendToGroup(GROUP_BUILD, bja);
			BrowseCompileListingAction bcla = new BrowseCompileListingAction(fContentProvider);
			bcla.selectionChanged(selection);
			menu.appendToGroup(GROUP_BUILD, bcla);
	        
			// Run actions
			RunWindowsAction rwa = new RunWindowsAction(fContentProvider);
			rwa.selectionChanged(selection);
			menu.appendToGroup(GROUP_RUN, rwa);
			RunJavaAction rja = new RunJavaAction(fContentProvider);
			rja.selectionChanged(selection);
			menu.appendToGroup(GROUP_RUN, rja);
			DebugWindowsAction dwa = new DebugWindowsAction(fContentProvider);
			dwa.selectionChanged(selection);
			menu.appendToGroup(GROUP_RUN, dwa);
		}
	}

	/**
	 * Create the standard menu groups.
	 * Plug-ins can insert their actions there.
	 */
	private void createStandardGroups(IMenuManager menu) {
		// Because the menu is emptied before each show, this normally runs every time; the isEmpty
		// check keeps the groups from being added twice.
		if (!menu.isEmpty()) {
			return;
		}
		// Separators
		menu.add(new Separator(GROUP_EDIT));
		// The order of these separators sets the order of the menu sections: edit, misc, build,
		// run, then contributions from other plug-ins.
		menu.add(new Separator(GROUP_MISC));
		menu.add(new Separator(GROUP_BUILD));
		menu.add(new Separator(GROUP_RUN));
		menu.add(new Separator(ADDITIONS_GROUP));
	}

	/**
	 * Updates the status line when the tree selection changes.
	 */
	private void handleSelectionChanged(SelectionChangedEvent event) {
		// Only the status line reacts here; context-menu actions read the selection when the menu
		// opens.
		updateStatusLine();
	}

	/**
	 * Update the message line based on the current selection.
	 */
	private void updateStatusLine() {
		String msg = getStatusLineMessage((IStructuredSelection)fViewer.getSelection());
		statusLineManager.setMessage(msg);
	}

	private String getStatusLineMessage(IStructuredSelection selection) {
		// Only a single ProjectFile selection produces text; for example, two selected projects or
		// one parent folder give the empty string, which clears the previous message.
		if (selection.size() == 1) {
			Object o = selection.getFirstElement();
			if (o instanceof ProjectFile) {
				return ((ProjectFile)o).getToolTipText();
			}
		}
		return ""; //$NON-NLS-1$
	}
}
