package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

public class WebFacingStyleExplorer
	extends ViewPart
	implements ISetSelectionTarget, IMenuListener {
	public static final String copyRight =
		new String("(C) Copyright Example Vendor 2002-2004 all rights reserved");

	// The style content provider.
	private static WebFacingStyleContentProvider fContentProvider = null;

	// The viewer
	private WebFacingStyleViewer fViewer = null;

	/** The ID string. */
	public static final String ID =
		"com.ibm.etools.webfacing.stylesview.WebFacingStyleExplorer";

	/** The edit menu group name. */
	public static final String EDIT_GROUP =
		"com.ibm.etools.webfacing.editGroup";

	/** The import export menu group name. */
	public static final String IMPORT_EXPORT_GROUP =
		"com.ibm.etools.webfacing.importExportGroup"; //$NON-NLS-1$

	/** The additions menu group. */
	public static final String ADDITIONS_GROUP = "additions"; //$NON-NLS-1$

	/**
	 * Constructor for the WebFacingStyleExplorer class.
	 */
	public WebFacingStyleExplorer() {
	}

	/**
	 * Overrides the ViewPart setFocus method.
	 * Gives the focus to the viewer's table.
	 */
	public void setFocus() {
		fViewer.getTable().setFocus();
	}

	/**
	 * @return the fContentProvider object
	 */
	public static WebFacingStyleContentProvider getStyleContentProviderInstance() {
		return fContentProvider;
	}

	/**
	 * Creates the styles table, its viewer, the context menu
	 * and the toolbar buttons.
	 * 
	 * Overrides the ViewPart createPartControl method.
	 */
	public void createPartControl(Composite parent) {

		// If help exists, register it
		WFHelp.setHelp(
			parent,
			WebFacingPlugin.HELPPREFIX + "wsv0003");

		Table table = new Table(parent, SWT.SINGLE);

		fViewer = new WebFacingStyleViewer(table);

		if (fContentProvider == null) {
			fContentProvider = new WebFacingStyleContentProvider(fViewer);
		}
		fViewer.setContentProvider(fContentProvider);
		fViewer.setLabelProvider(new WebFacingStyleLabelProvider());

		// Set input to plugin root
		fViewer.setInput(WebFacingPlugin.getPluginWorkspace());

		// select the first style on startup
		fViewer.getTable().select(0);

		// Add handlers
		fViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});

		fViewer.getTable().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
			}
		});

		// Context menu, registered with the site
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
		Menu menu = menuMgr.createContextMenu(fViewer.getTable());
		fViewer.getTable().setMenu(menu);
		getSite().registerContextMenu(menuMgr.getId(), menuMgr, fViewer);

		// Add toolbar buttons
		addToolbarButtons();

		getSite().setSelectionProvider(fViewer);
	}

	/**
	 * Double clicks in the viewer are ignored.
	 */
	private void handleDoubleClick(DoubleClickEvent event) {
	}

	/**
	 * Add the toolbar buttons
	 */
	private void addToolbarButtons() {
		IActionBars actionBars = getViewSite().getActionBars();
		IToolBarManager toolBar = actionBars.getToolBarManager();

		toolBar.add(new Separator("ADD"));
		toolBar.appendToGroup("ADD", new RefreshAction(fContentProvider));
	}

	public void selectReveal(ISelection selection) {
		fViewer.setSelection(selection, true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) {
		// Create the standard groups
		createStandardGroups(menu);

		IStructuredSelection selection =
			(IStructuredSelection) fViewer.getSelection();
		Object object = selection.getFirstElement();
		if (object instanceof StylesFolder) {
			String styleName = ((StylesFolder) object).getName();
			CopyAsAction copyAsAction = new CopyAsAction(fContentProvider);
			copyAsAction.selectionChanged(selection);
			menu.appendToGroup(EDIT_GROUP, copyAsAction);
			// IBM-supplied styles cannot be deleted or renamed
			if (!StyleUtil.isIBMStyle(styleName)) {
				DeleteAction delete = new DeleteAction(fContentProvider);
				delete.selectionChanged(selection);
				menu.appendToGroup(EDIT_GROUP, delete);
				RenameAction rename = new RenameAction(fContentProvider);
				rename.selectionChanged(selection);
				menu.appendToGroup(EDIT_GROUP, rename);
			}
			ImportAction importAction = new ImportAction(fContentProvider);
			importAction.selectionChanged(selection);
			menu.appendToGroup(IMPORT_EXPORT_GROUP, importAction);
			ExportAction exportAction = new ExportAction(fContentProvider);
			exportAction.selectionChanged(selection);
			menu.appendToGroup(IMPORT_EXPORT_GROUP, exportAction);

		}

	}

	private void createStandardGroups(IMenuManager menu) {
		if (!menu.isEmpty())
			return;

		// Edit group first
		menu.add(new Separator(EDIT_GROUP));

		// Import/Export second
		menu.add(new Separator(IMPORT_EXPORT_GROUP));

		// Additions last
		menu.add(new Separator(ADDITIONS_GROUP));
	}

	/**
	 * Called when the table's selection changes.
	 * Updates the status line.
	 *
	 * @param event SelectionChangedEvent
	 */
	private void handleSelectionChanged(SelectionChangedEvent event) {
		updateStatusLine();
	}

	private void updateStatusLine() {
	}

	/**
	 *
	 * @param selection IStructuredSelection
	 * @return String
	 */
	private String getStatusLineMessage(IStructuredSelection selection) {
		return "";
	}

}
