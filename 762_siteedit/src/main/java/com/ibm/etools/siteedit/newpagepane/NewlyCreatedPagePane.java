/*
 * Shows the newly created web pages of a project component as a table inside the site editor. The
 * user can sort and pin the list, drag rows out as files, and add pages to the site navigation
 * through context-menu actions. The constructor binds to the editor's component and its
 * NewlyPageManager and reads the stored sort and pin state. createPaneArea must run next: it
 * builds the widgets, registers the actions and fills the table from the manager. addFile,
 * updateFile, removeFile and moveFile keep the table rows and the manager's list in step through
 * insertItem, removeItem and moveItem. Those methods find a row by the project-relative path of
 * the IFile stored on it under TABLE_DATA_IFILE.
 */
package com.ibm.etools.siteedit.newpagepane;

import com.ibm.etools.siteedit.internal.builder.NewlyPageManager;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.siteedit.site.util.SiteNavigationFileFilterUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.SiteHelpUtil;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class NewlyCreatedPagePane {
	/**
	 * Static, so every pane shares one registry; the static initializer below fills it once with
	 * the sort and pin icons, keyed by their icon paths.
	 */
	private static ImageRegistry imgRegistry = new ImageRegistry();

	Table table;

	private Label title;
	ToolItem sortButton;
	ToolItem pinButton;
	private EditPartViewer viewer;
	private IVirtualComponent component = null;
	private EditDomain domain = null;
	/**
	 * Holds the persisted page list and the sort and pin flags; it stays null when
	 * NewlyPageManager.getInstance returns null, and only some callers check that.
	 */
	NewlyPageManager npm = null;
	private ActionRegistry registry = null;
	protected SiteEditorPart editor;
	private DragSource source = null;
	/**
	 * When true, insertItem places each new row in collator order by file name; when false, new
	 * rows go to the top of the table.
	 */
	boolean bSort = false;
	boolean bPinOpen = false;
	/**
	 * Decides which files may appear as rows; insertItem calls it with the file as the element and
	 * null viewer and parent.
	 */
	private ViewerFilter filter = SiteNavigationFileFilterUtil.getSiteNavigationCandidateFilter(true);
	private LabelProvider labelProvider = new WorkbenchLabelProvider();

	/*
	 * File data
	 */
	public static final String TABLE_DATA_IFILE = "table.data.ifile";

	private static final String SORT_ICON = "icons/full/obj16/newlypane_sort.gif";
	private static final String PIN_ICON = "icons/full/obj16/pin_out.gif";

	/*
	 * Dojo folder
	 */
	IFolder dojoFolder = null;

	static {
		Image img;
		img = ImageDescriptorUtil.createImageFromPath(SORT_ICON);
		imgRegistry.put(SORT_ICON, img);
		img =  ImageDescriptorUtil.createImageFromPath(PIN_ICON);
		imgRegistry.put(PIN_ICON, img);
	}

	public NewlyCreatedPagePane(SiteEditorPart editor) {
		component = editor.getModelContainer().getComponent();
		// When npm is null, bSort and bPinOpen keep their false defaults.
		npm = NewlyPageManager.getInstance(component);
		
		if (npm != null) {
			bSort = npm.getSortState();
			bPinOpen = npm.getPinState();
		}

		domain = editor.getEditDomain();
		// viewer is set only when the editor's GraphicalViewer adapter is an EditPartViewer;
		// otherwise it stays null, and getTop would fail.
		Object adapter = editor.getAdapter(GraphicalViewer.class);
		if (adapter != null && adapter instanceof EditPartViewer) {
			viewer = (EditPartViewer) adapter;
		}
		Object o = null;
		// Any exception from DojoSettings is ignored, and only a Path result becomes dojoFolder,
		// so a project without a Dojo root leaves the field null.
		try {
			o = DojoSettings.getDojoRoot(component.getProject());
		} catch (Exception e) {
		} 
		if (o instanceof Path) {
			dojoFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder((IPath) o);
		}

	}

	public Table getTable() {
		return table;
	}

	/**
	 * This creates the contents of the view
	 */
	public Control createPaneArea(Composite parent) {
		SiteHelpUtil.setHelp(parent, SiteHelpUtil.SD_MAIN_INFOPOP);
		String tooltipStr = ResourceHandler._UI_NEWPAGE_NewlyCreatedPagePane_0;

		// Builds a one-column grid: a toolbar row holding the title label and the sort and pin
		// buttons, then the table filling the rest of the space.
		Composite base = new Composite(parent, SWT.NONE);
		base.setToolTipText(tooltipStr);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 2;
		gridLayout.verticalSpacing = 2;
		base.setLayout(gridLayout);

		Composite toolBase = new Composite(base, SWT.NONE);
		toolBase.setToolTipText(tooltipStr);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		toolBase.setLayout(layout);
		GridData baseData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		toolBase.setLayoutData(baseData);

		GridData titleData = new GridData(GridData.BEGINNING, GridData.CENTER, true, true);
		/* Title */
		this.title = DialogUtil.createLabel(toolBase, ResourceHandler._UI_NEWPAGE_NewlyCreatedPagePane_1, SWT.LEFT | SWT.FLAT);
		this.title.setLayoutData(titleData);
		title.setToolTipText(tooltipStr);

		GridData toolBarData = new GridData(GridData.END, GridData.FILL, true, true);
		ToolBar toolbar = new ToolBar(toolBase, SWT.FLAT);

		/* Sort button */
		this.sortButton = new ToolItem(toolbar, SWT.CHECK);
		this.sortButton.setToolTipText(ResourceHandler._UI_NEWPAGE_NewlyCreatedPagePane_2);
		this.sortButton.setSelection(bSort);
		toolbar.setLayoutData(toolBarData);
		// A CHECK tool item toggles its own selection; the flag is flipped and written back so the
		// button, bSort and the manager agree. refreshTable then rebuilds the rows in the new
		// order.
		this.sortButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				bSort = !bSort;
				sortButton.setSelection(bSort);
				if (npm != null) {
					npm.setSortState(bSort);
				}
				refreshTable();
				return;
			}
		});

		/* Pin button */
		this.pinButton = new ToolItem(toolbar, SWT.CHECK);
		this.pinButton.setToolTipText(ResourceHandler._UI_NEWPAGEPANE_2_NewlyCreatedPagePane_0);
		pinButton.setSelection(bPinOpen);
		// Only records the pin state, locally and in the manager; the table is not touched.
		pinButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				bPinOpen = !bPinOpen;
				pinButton.setSelection(bPinOpen);
				if (npm != null) {
					npm.setPinState(bPinOpen);
				}
			}
		});
		// imgRegistry is a static field created at class load, so this branch always runs; both
		// icons get the toolbar background before they are set on the buttons.
		if (this.imgRegistry != null) {
			Image icon = null;
			icon = this.getIcon(PIN_ICON);
			icon.setBackground(toolbar.getBackground());
			this.pinButton.setImage(icon);
			Image icon2 = null;
			icon2 = this.getIcon(SORT_ICON);
			icon2.setBackground(toolbar.getBackground());
			this.sortButton.setImage(icon2);
		}

		/* Table of all pages already created */
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		this.table = DialogUtil.createTable(base, SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER | SWT.FLAT);
		this.table.setLayoutData(gridData);

		/* Add listeners */
		this.table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// A double click runs a new AddPageAsChildAction directly rather than the
				// registered one in the ActionRegistry.
				AddPageAsChildAction action = new AddPageAsChildAction(NewlyCreatedPagePane.this);
				action.run();
			}
		});
		this.table.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				// Supplies an accessible name only when the platform has not already given one.
				if (e.result == null) {
					e.result = ResourceHandler._UI_NEWPAGE_NewlyCreatedPagePane_1;
				}
			}
		});
		this.table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Keeps the enabled state of the registered actions in step with the row
				// selection.
				updateActions();
			}
		});
		this.table.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// The WorkbenchLabelProvider supplied each row image, so it is released together
				// with the table.
				labelProvider.dispose();
			}
		});

		// These steps need the table to exist. registerAction must come before refreshTable,
		// because refreshTable ends in select, which calls updateActions on the registry.
		createFakeToolTip();
		enableDND();
		registerAction();
		setMenuProvider();
		refreshTable();

		return base;
	}

	/**
	 * Returns the IFile
	 * 
	 * @param item
	 * @return IFile
	 */
	private IFile getFile(TableItem item) {
		// Reads the IFile stored on a row; any other data, or none, gives null.
		Object o = item.getData(TABLE_DATA_IFILE);
		if (o instanceof IFile) {
			return (IFile) o;
		}
		return null;
	}

	private String getDisplayName(IFile file) {
		// Row text and sort key are the bare file name; a null file sorts as the empty string.
		return (file == null) ? "" : file.getName();
	}

	private void createFakeToolTip() {
		// Suppresses the native table tooltip so only the custom popup shell below shows.
		table.setToolTipText("");

		final Listener labelListener = new Listener() {
			public void handleEvent(Event event) {
				Label label = (Label) event.widget;
				Shell shell = label.getShell();
				// Clicking the popup selects the hovered row and sends a Selection event, as a
				// click on the table would. That runs updateActions, and the code then falls
				// through to close the popup.
				switch (event.type) {
					case SWT.MouseDown :
						Event e = new Event();
						e.item = (TableItem) label.getData("_TABLEITEM"); //$NON-NLS-1$
						// Set the selection as if the mouse down event went through to the table
						table.setSelection(new TableItem[] { (TableItem) e.item });
						table.notifyListeners(SWT.Selection, e);
						// fall through
					case SWT.MouseExit :
						shell.dispose();
						break;
				}
			}
		};

		// The listener keeps the one open popup in its own fields. A dispose, key press or mouse
		// move closes it, and a hover over a row replaces it.
		Listener tableListener = new Listener() {
			Shell tip = null;
			Label label = null;

			public void handleEvent(Event event) {
				switch (event.type) {
					case SWT.Dispose :
					case SWT.KeyDown :
					case SWT.MouseMove :
						if (tip == null)
							break;
						tip.dispose();
						tip = null;
						label = null;
						break;
					case SWT.MouseHover :
						// Hovering over empty space below the rows gives no item, and no popup
						// opens.
						TableItem item = table.getItem(new Point(event.x, event.y));
						if (item != null) {
							Display display = Display.getCurrent();
							if (display == null) {
								display = Display.getDefault();
							}
							Shell shell = display.getActiveShell();
							if (tip != null && !tip.isDisposed())
								tip.dispose();
							// An undecorated on-top shell laid over the row's first cell, showing
							// the file's project-relative path padded with a space on each side.
							tip = new Shell(shell, SWT.ON_TOP);
							tip.setLayout(new FillLayout());
							label = new Label(tip, SWT.NONE);
							label.setForeground(ColorConstants.tooltipForeground);
							label.setBackground(ColorConstants.tooltipBackground);
							// Stores the row on the label so labelListener can select it when the
							// popup is clicked.
							label.setData("_TABLEITEM", item); //$NON-NLS-1$

							Object data = item.getData(TABLE_DATA_IFILE);
							if (data != null && data instanceof IFile) {
								String path = SiteUtil.getProjectRelativePathString(getComponent(), (IFile) data);
								label.setText(" " + path + " "); //$NON-NLS-1$ //$NON-NLS-2$
							}
							label.addListener(SWT.MouseExit, labelListener);
							label.addListener(SWT.MouseDown, labelListener);
							Point size = tip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
							Rectangle rect = item.getBounds(0);
							Point pt = table.toDisplay(rect.x, rect.y);
							tip.setBounds(pt.x, pt.y, size.x, size.y);
							tip.setVisible(true);
						}
					default :
						break;
				}
			}
		};
		table.addListener(SWT.Dispose, tableListener);
		table.addListener(SWT.KeyDown, tableListener);
		table.addListener(SWT.MouseMove, tableListener);
		table.addListener(SWT.MouseHover, tableListener);
	}

	/**
	 * Enable dragging the table items as files
	 */
	private void enableDND() {
		// Rows can be dragged out as file-system paths with copy or move, taken from the current
		// table selection at drag time.
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		source = new DragSource(table, operations);
		Transfer[] types = new Transfer[] { FileTransfer.getInstance()};
		source.setTransfer(types);
		source.addDragListener(new DragSourceListener() {
			// Method declared on DragSourceListener
			public void dragStart(DragSourceEvent event) {
				TableItem[] items = NewlyCreatedPagePane.this.getSelectedItems();
				if (items == null) {
					event.doit = false;
				}
			}

			// Method declared on DragSourceListener
			public void dragSetData(DragSourceEvent event) {
				// Builds one location string per selected row; a slot stays null when the row has
				// no IFile or the file has no local location.
				if (FileTransfer.getInstance().isSupportedType(event.dataType)) {
					TableItem[] items = NewlyCreatedPagePane.this.getSelectedItems();
					if (items == null) {
						return;
					}
					int n = items.length;
					String[] fileNames = new String[n];
					for (int i = 0; i < n; i++) {
						Object res = items[i].getData(TABLE_DATA_IFILE);
						if (res != null && res instanceof IFile) {
							IPath path = ((IFile) res).getLocation();
							if (path != null) {
								fileNames[i] = path.toString();
							}
						}
						event.data = fileNames;
					}
					return;
				}
			}

			// Method declared on DragSourceListener
			public void dragFinished(DragSourceEvent event) {
				int detail = event.detail;
			}

		});
	}

	/**
	 * Add context menu provider to the pane
	 */
	private void setMenuProvider() {
		// With remove-all-when-shown, the menu is emptied and rebuilt by fillContextMenu on every
		// opening, so it always reflects the current registry.
		MenuManager mm = new MenuManager();
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				fillContextMenu(menu);
			}
		});
		Menu menu = mm.createContextMenu(table);
		table.setMenu(menu);
	}

	/**
	 * Fills context menu of the pane
	 * @param menu
	 */
	void fillContextMenu(IMenuManager menu) {
		// Before registerAction has run there are no actions, and the menu stays empty.
		if (registry == null) {
			return;
		}

		boolean bAdd = false;
		// The "add" submenu is added to the menu only if at least one of the four add actions is
		// found by its id string.
		IMenuManager addSubMenu = new MenuManager(ResourceHandler._UI_NEWPAGE_NewlyCreatedPagePane_3);

		// "Before Selected Page" 
		IAction action = registry.getAction("newpagepane.add.page.before");
		if (action != null) {
			addSubMenu.add(action);
			bAdd = true;
		}

		// "At Same Level (after selected page)" 
		action = registry.getAction("newpagepane.add.page.after");
		if (action != null) {
			addSubMenu.add(action);
			bAdd = true;
		}

		// "As Child Page of Selected Page" 
		action = registry.getAction("newpagepane.add.page.child");
		if (action != null) {
			addSubMenu.add(action);
			bAdd = true;
		}

		action = registry.getAction("newpagepane.add.page.children");
		if (action != null) {
			addSubMenu.add(action);
			bAdd = true;
		}

		if (bAdd) {
			menu.add(addSubMenu);
		}
		// The separator is added even when neither the submenu nor the delete action is present.
		menu.add(new Separator());

		// "Delete"
		action = registry.getAction("newpagepane.delete.item");
		if (action != null) {
			menu.add(action);
		}
	}

	/**
	 * Register actions for the pane
	 */
	private void registerAction() {
		// Creates the pane's actions. fillContextMenu looks them up by fixed id strings, so the
		// ids these actions report must match those strings.
		this.registry = new ActionRegistry();

		IAction action = null;
		// "At Same Level (after selected page)"
		action = new AddPageAfterAction(this);
		registry.registerAction(action);

		// "Before Selected Page"
		action = new AddPageBeforeAction(this);
		registry.registerAction(action);

		// "As Child Page of Selected Page" 	
		action = new AddPageAsChildAction(this);
		registry.registerAction(action);
		
		// "As Child Page Including Site Children" = crawling
		action = new AddPageAsChildWithCrawlingAction(this);
		registry.registerAction(action);
		
		// "Delete"
		action = new DeleteItemAction(this);
		registry.registerAction(action);
	}

	public void updateActions() {
		// Only registered actions that are NewlyCreatedPaneAction instances are asked to update.
		// This must run after registerAction, because registry is null until then.
		Iterator it = registry.getActions();
		while (it.hasNext()) {
			Object o = it.next();
			if (o != null && o instanceof NewlyCreatedPaneAction) {
				((NewlyCreatedPaneAction) o).update();
			}
		}
	}

	/**
	 * Refresh the "New Pages" pane
	 */
	void refreshTable() {
		// The selection is saved as IFiles, not indices, because the rows are rebuilt and may
		// change order.
		ArrayList oldSelection = new ArrayList();
		TableItem[] selectedItems = getSelectedItems();
		for (int i = 0; i < selectedItems.length; i++) {
			IFile file = getFile(selectedItems[i]);
			if (null != file) {
				oldSelection.add(file);
			}
		}
		Object[] items = npm.loadItems().toArray();
		table.removeAll();
		// Walks the stored list backwards. Unsorted, each insert goes to index 0, so the table
		// ends up in the manager's order; sorted, the collator decides the order. insertItem also
		// drops duplicates, missing files and files that fail the checks.
		for (int i = items.length - 1; i >= 0; i--) {
			Object o = items[i];
			if (o instanceof IFile) {
				insertItem((IFile) o);
			}
		}
		// Reselects whichever saved files still have rows, or else the first row.
		select((IFile[]) oldSelection.toArray(new IFile[oldSelection.size()]));
	}

	/**
	 * Returns the selected TableItems
	 * @return TableItem[]
	 */
	public TableItem[] getSelectedItems() {

		TableItem[] items = table.getSelection();
		return items;
	}

	public void addFile(IFile file) {
		if(file == null)
			return;
		// Files whose extension SiteUtil.checkSiteRelativeExtension rejects, and null files, are
		// ignored.
		String ext = file.getFullPath().getFileExtension();
		if (!SiteUtil.checkSiteRelativeExtension(ext))
			return;
		insertItem(file);
	}

	public void removeFile(IFile file) {
		removeItem(file);
	}

	public void updateFile(IFile file) {
		if(file == null)
			return;
		String ext = file.getFullPath().getFileExtension();
		if (!SiteUtil.checkSiteRelativeExtension(ext))
			return;
		// For a file already listed, insertItem checks it again and removes the row if it can no
		// longer go into navigation or lies under the Dojo folder; otherwise the row stays. An
		// unlisted file is passed to removeFile, which finds no row and changes nothing.
		if(findItemIndex(SiteUtil.getProjectRelativePathString(component, file)) >= 0) {
			insertItem(file);
		} else {
			removeFile(file);
		}
	}
	
	public void moveFile(IFile fromFile, IPath toPath) {
		if(fromFile == null)
			return;
		IPath fromPath = fromFile.getFullPath();
		if(fromPath == null)
			return;

		// The row is moved only when FileTypeUtil.whatKindOfFile returns 1 for the old path; for
		// any other kind nothing happens.
		int filetype = FileTypeUtil.whatKindOfFile(fromPath);
		if (filetype == 1) {
			moveItem(fromFile, toPath);
		}
	}

	//
	// Item Insert/ remove
	//

	/**
	 * Insert an item 
	 * @param file The file of the item
	 */
	private void insertItem(IFile file) {
		// A file that no longer exists is skipped without touching the table or the manager.
		if (!file.exists()) {
			return;
		}
		if (!SiteUtil.canAddToNavigation(file)) {
			removeItem(file);
			return;
		}
		boolean isDojoItem = false;
		if (dojoFolder != null) {
			// is in dojo folder?
			Path path = (Path) file.getFullPath();
			// A file is under the Dojo folder when all of the folder's path segments match its
			// leading segments. For example, a folder /P/WebContent/dojo has 3 segments, and
			// /P/WebContent/dojo/a.html matches all 3, so the file is removed instead of added.
			int i = 0;
			if (i < path.segmentCount()) {
				int numberOfSegments = dojoFolder.getFullPath().segmentCount();
				int matchingSegments = dojoFolder.getFullPath().matchingFirstSegments(file.getFullPath());
				if (numberOfSegments == matchingSegments) {
					// dojo folder found
					isDojoItem = true;
				}
			}
		}

		if (isDojoItem) {
			removeItem(file);
			return;
		}

		String fileName = SiteUtil.getProjectRelativePathString(component, file);

		// A file rejected by the filter gets no row but is still recorded with the manager at the
		// end of the method.
		if (filter.select(null, null, file) == true) {
			// dup check
			int ndx = findItemIndex(fileName);
			if (ndx >= 0) {
				return;
			}

			int n = 0;
			// Inserts before the first row whose name the collator puts at or after the new name.
			// For example, with rows about.html and index.html, contact.html lands at index 1; a
			// name after every row goes at index num, the end.
			if (bSort) {
				Collator collator = Collator.getInstance();
				boolean found = false;
				int num = table.getItemCount();
				String newName = getDisplayName(file);
				for (int i = 0; i < num; i++) {
					TableItem item = table.getItem(i);
					String existingName = getDisplayName(getFile(item));
					if (collator.compare(newName, existingName) <= 0) {
						n = i;
						found = true;
						break;
					}					
				}
				if (!found) {
					n = num;
				}
			}
			TableItem item = new TableItem(table, SWT.NONE, n);
			String fname = getDisplayName(file);
			item.setText(fname);
			item.setData(TABLE_DATA_IFILE, file);
			item.setImage(labelProvider.getImage(file));
		}
		
		// add it
		npm.addNewPage(fileName);
	}

	/**
	 * Select item(s)
	 * @param files
	 */
	public void select(IFile[] files) {
		// Gathers the rows found for the given files into the front of indices and copies only
		// that part. If none match and the table has rows, the first row is selected, so there is
		// always a selection when rows exist.
		int index = 0;
		int indices[] = new int[files.length];
		for (int i = 0; i < indices.length; i++) {
			IFile file = files[i];
			String fileName = SiteUtil.getProjectRelativePathString(component, file);
			int ndx = findItemIndex(fileName);
			if (ndx >= 0) {
				indices[index++] = ndx;
			}
		}
		if (index > 0) {
			int result[] = new int[index];
			System.arraycopy(indices, 0, result, 0, index);
			table.setSelection(result);
		} else if (table.getItemCount() > 0) {
			table.setSelection(0);
		}
		updateActions();
	}

	/**
	 * Returns the icon image 
	 * @param id Keyword of the icon
	 * @return the image, or null if there is no image registry
	 */
	public Image getIcon(final String id) {
		Image icon = null;
		if (imgRegistry == null) {
			return icon;
		}
		icon = imgRegistry.get(id);
		return icon;
	}

	/**
	 * Remove an item
	 * @param file
	 */
	private void removeItem(IFile file) {
		// The path is dropped from the manager only when a matching row was found and removed.
		if (file != null) {
			String src = SiteUtil.getProjectRelativePathString(component, file);
			int ndx = findItemIndex(src);
			if (ndx >= 0 && ndx < table.getItemCount()) {
				table.remove(ndx);
				npm.remove(src);
			}
		}
	}

	/**
	 * Move an item
	 * @param fromFile
	 * @param toPath
	 */
	private void moveItem(IFile fromFile, IPath toPath) {
		if (fromFile != null) {
			String toSrc = SiteUtil.getProjectRelativePathString(component, toPath);
			IFile toFile = SiteUtil.fileForProjectRelative(component, toSrc);
			// When sorted, the row is removed and inserted again so it lands at its new collator
			// position. Unsorted, the row keeps its place and only its text, its IFile and the
			// manager's entry change.
			if (bSort) {
				removeItem(fromFile);
				insertItem(toFile);
			} else {
				String fromSrc = SiteUtil.getProjectRelativePathString(component, fromFile);
				int ndx = findItemIndex(fromSrc);
				if (ndx < 0) {
					return;
				}
				if (ndx >= 0 && ndx < table.getItemCount()) {
					String fileName = SiteUtil.getProjectRelativePathString(component, toFile);
					String fname = fileName;
					// The label falls back to the project-relative path only when toPath is null
					// or has no segments.
					if (toPath != null && toPath.segmentCount() > 0) {
						fname = getDisplayFilename(toFile);
					}
					TableItem item = table.getItem(ndx);
					if (item != null) {
						item.setText(fname);
						item.setData(TABLE_DATA_IFILE, toFile);
						npm.remove(fromSrc);
						npm.addNewPage(toSrc);						
					}
				}
			}
		}
	}

	/**
	 * Returns filename to be displayed
	 * @param file
	 * @return String 
	 */
	private String getDisplayFilename(IFile file) {
		// If another row already shows the same file name, the label becomes ".../" plus the last
		// two path segments. For example, /P/WebContent/sub/index.html has 4 segments and becomes
		// .../sub/index.html. A path of two segments or fewer keeps the bare name.
		IPath path = file.getFullPath();
		String fileName = path.lastSegment();
		TableItem[] items = table.getItems();
		int n = items.length;
		for (int i = 0; i < n; i++) {
			if (items[i] != null) {
				String name = items[i].getText();
				if (name.length() != 0 && fileName.equals(name)) {
					path = path.setDevice("");
					int cnt = path.segmentCount();
					if (cnt > 2) {
						path = path.removeFirstSegments(cnt - 2);
						fileName = ".../" + path.toString();
					}
					return fileName;
				}
			}
		}
		return fileName;
	}

	/**
	 * Remove  item which selected
	 */
	public void renmoveSelectedItems() {
		// Removes every selected row together with its manager entry; used by the delete action.
		TableItem[] items = table.getSelection();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			if (item != null) {
				renmoveItem(item);
			}
		}
	}

	/**
	 * Remove item
	 * @param item
	 */
	private void renmoveItem(TableItem item) {
		Object data = item.getData(TABLE_DATA_IFILE);
		if (data instanceof IFile) {
			IFile file = (IFile) data;
			String src = SiteUtil.getProjectRelativePathString(component, file);
			// Unlike removeItem, the manager entry is removed before the row is looked up, so it
			// goes even if no row matches.
			npm.remove(src);
			int ndx = findItemIndex(src);
			if (ndx >= 0 && ndx < table.getItemCount()) {
				table.remove(ndx);
			}
		}
	}

	/**
	 * Returns the index of specified item 
	 * @param src
	 * @return int 
	 */
	private int findItemIndex(String src) {
		// Linear search that compares project-relative paths, since rows hold IFiles and not
		// strings; -1 when absent or the table is disposed.
		int ndx = -1;
		if (table.isDisposed()) {
			return ndx;
		}
		TableItem[] items = table.getItems();
		int count = items.length;
		for (int i = 0; i < count; i++) {
			Object o = items[i].getData(TABLE_DATA_IFILE);
			if (o instanceof IFile) {
				String itemSrc = SiteUtil.getProjectRelativePathString(component, (IFile) o);
				if (src.equals(itemSrc)) {
					return i;
				}
			}
		}
		return ndx;
	}

	/**
	 * Save the items
	 */
	public void save() {
		// Writes the manager's current page list to its store; rows that are not in the manager
		// are not saved.
		npm.save();
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	/**
	 * @return the domain
	 */
	public EditDomain getDomain() {
		return domain;
	}

	/**
	 * @return the viewer
	 */
	public EditPartViewer getViewer() {
		return viewer;
	}

	/**
	 * Returns the top editpart
	 * @return PageEditPart
	 */
	public PageEditPart getTop() {
		// Casts the viewer's root contents, so it needs a non-null viewer whose contents are a
		// PageEditPart.
		return (PageEditPart) viewer.getContents();
	}

	
	public boolean getPinState()
	{
		return bPinOpen;
	}

	public void setPinState(boolean bPinOpen)
	{
		// Needs createPaneArea to have run, because pinButton is null before then; keeps the flag,
		// the button and the manager in step, as the pin button's listener does.
		this.bPinOpen = bPinOpen;
		pinButton.setSelection(bPinOpen);
		if (npm != null)
			npm.setPinState(bPinOpen);
	}


}
