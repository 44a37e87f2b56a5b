/*
 * Shows every attribute of one DOM node as a searchable two-column tree of names and values, with
 * in-place editing of values. create builds a FilteredTree, feeds it a PropertySheetEntry root
 * whose property source comes from the XML property sheet configuration, and installs a content
 * provider that sorts rows and, when the stored preference is on, hides those that registered
 * filters reject. A shared AllPropertiesFilterAction, stored in the view's data under a fixed key,
 * toggles that preference and calls filterChanged to refresh the tree. Listeners on the tab
 * folder, part service and root container switch the action and tear it down.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.navigable.CategoryContents;
import com.ibm.etools.webedit.editor.attrview.IAllPropertiesFilter;
import com.ibm.etools.webedit.editor.internal.attrview.filters.AllPropertiesFilterRegistryReader;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheetEntry;
import org.eclipse.wst.xml.ui.views.properties.XMLPropertySheetConfiguration;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class AllAttributesPage extends AVPage implements IAllPropertiesFilterChangeListener {

	
	/**
	 * Checks the text of every column against the typed pattern, so a row is kept when either its
	 * name or its value matches.
	 */
	class ColumnPatternFilter extends PatternFilter {

		protected boolean isLeafMatch(Viewer viewer, Object element) {

			ITableLabelProvider labelProvider = (ITableLabelProvider) ((StructuredViewer) viewer)
					.getLabelProvider();
			for (int i = 0; i < COLUMNS.length; i++) {
				String text = labelProvider.getColumnText(element, i);
				// Null column text, which the label provider returns for anything that is not an
				// entry, is skipped rather than matched.
				if (text != null && wordMatches(text))
					return true;
			}
			return false;
		}
	}

	class NodeLabelProvider implements ITableLabelProvider {
		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows the entry's display name and any other index shows its value string.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof IPropertySheetEntry) {
				IPropertySheetEntry entry = (IPropertySheetEntry) element;
				return columnIndex == 0 ? entry.getDisplayName() : entry.getValueAsString();
			}
			return null;
		}
	}

	class NodeContentProvider implements ITreeContentProvider {

		/**
		 * Filters registered for this page's node, fetched once when the provider is built.
		 */
		private List<IAllPropertiesFilter> filters;
		
		public NodeContentProvider() {
			AllPropertiesFilterRegistryReader filterReader = AllPropertiesFilterRegistryReader.getInstance();
			// Reads the enclosing page's node, so the node must already be set when the provider
			// is constructed; the page constructor sets it before create runs.
			filters = filterReader.getAllPropertiesFilters(node);
		}
		
		public void dispose() {
			if (filters != null) {
				filters.clear();
			}
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		
		/**
		 * Reads the same key that AllPropertiesFilterAction writes, so a toggle of that action
		 * takes effect on the next refresh.
		 */
		private boolean retrieveFilterPreference() {
			boolean filterEnabled = false;
			IPreferenceStore prefStore = WebToolsWebEditCommonPlugin.getDefault().getPreferenceStore();
			if (prefStore != null) {
				filterEnabled = prefStore.getBoolean("allPropertiesFilterEnabledPreference");
			}
			return filterEnabled;
		}
		
		/**
		 * Returns true as soon as any filter asks to hide the attribute; with an empty filter list
		 * nothing is hidden.
		 */
		private boolean shouldHideAttribute(String attributeName) {
			Iterator<IAllPropertiesFilter> filtersIter = filters.iterator();
			while (filtersIter.hasNext()) {
				IAllPropertiesFilter  nextFilter = filtersIter.next();
				if (nextFilter.shouldHideProperty(node, attributeName)) {
					return true;
				}
			}
			return false;
		}
		
		public Object[] getElements(Object element) {
			if (element instanceof IPropertySheetEntry) {
				// Rows come from the entry's children, so the root's values must be set before the
				// viewer asks for elements.
				IPropertySheetEntry[] elements = ((IPropertySheetEntry) element).getChildEntries();
				boolean filterEnabled = retrieveFilterPreference(); 
				if (filterEnabled) {
					List<IPropertySheetEntry> list = new ArrayList<IPropertySheetEntry>();
					IPropertySheetEntry entry;
					for (int i = 0; i < elements.length; i++) {
						entry = elements[i];
						if (!shouldHideAttribute(entry.getDisplayName())) {
							list.add(entry);
						}
					}
					// Example: with entries id, class and style and a filter hiding style, the
					// array becomes id and class before sorting.
					elements = list.toArray(new IPropertySheetEntry[0]);
				}

				// Sorting by display name uses the locale-aware ICU collator, so the order follows
				// the user's locale rather than raw character codes.
				Arrays.sort(elements, new Comparator<IPropertySheetEntry>() {
					public int compare(IPropertySheetEntry o1, IPropertySheetEntry o2) {
						return Collator.getInstance().compare(o1.getDisplayName(), o2.getDisplayName());
					}
				});
				return elements;
			}
			return new Object[0];
		}

		public Object[] getChildren(Object parentElement) {
			// Any entry would be filtered and sorted the same way, but hasChildren only reports
			// the root as expandable.
			return getElements(parentElement);
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			// Only the root has children, so the tree stays one level deep and attributes are
			// never expanded.
			return element == AllAttributesPage.this.root;
		}
	}

	/**
	 * Root entry whose values are the node; create builds it and updateData reloads it.
	 */
	private PropertySheetEntry root;
	private Node node;
	/**
	 * Editor currently placed in the value column, null when none is active.
	 */
	private CellEditor cellEditor;

	/**
	 * Row that cellEditor is editing; it is set and cleared together with cellEditor.
	 */
	private TreeItem activeItem;

	private TreeEditor treeEditor;

	private Tree tree;

	private TreeViewer viewer;

	private static final String[] COLUMNS = { ResourceHandler.Attributes_column_property, ResourceHandler.Attributes_column_value };

	/**
	 * Fractions of the tree width for the property and value columns; they sum to 0.95, so the two
	 * columns never fill the whole width.
	 */
	private static final double[] WEIGHTS = { 0.45, 0.5 };

	private final XMLPropertySheetConfiguration configuration = new XMLPropertySheetConfiguration();

	//Listener used to refresh the attributes view as the active editor is swapped
	private IPartListener editorFocusListener;
	
	// Used to insure the filter action is enabled only while the "All" tab is selected within
	// Attributes View
	private SelectionListener tabFocusListener; 
	
	// Watch for the "Attributes" page of properties view closing so that we can cleanup the action bars to disable the filter action
	private DisposeListener propsViewDisposeListener; 
	
	/**
	 * Key under which the shared filter contributor is kept in the attributes view, so every
	 * lookup from this page finds the same instance.
	 */
	private static final String ALL_PROPERTIES_FILTER_ID = "com.ibm.etools.webedit.common.internal.attrview.AllAttributesViewTool.filterTool";
	/**
	 * Id of the tab category on which the filter action is enabled.
	 */
	private static final String ALL_PROPERTIES_PAGE_ID = "com.ibm.etools.attributes.all";
	
	public AllAttributesPage(Node node) {
		super();
		this.node = node;
	}

	@Override
	protected void create()
	{
		Composite parent = getRootContainer();
		if (parent != null)
		{
			// The last argument selects FilteredTree's newer look, and ColumnPatternFilter makes
			// the search box match both columns.
			FilteredTree filteredTree = new FilteredTree(parent, SWT.FULL_SELECTION, new ColumnPatternFilter(), true);
			viewer = filteredTree.getViewer();
			tree = viewer.getTree();
			// The resize listener keeps the column widths proportional to WEIGHTS.
			tree.addControlListener(fResizeAdapter);
			tree.setLinesVisible(true);
			tree.setHeaderVisible(true);

			TreeColumn propertyColumn = new TreeColumn(tree, SWT.LEFT);
			propertyColumn.setText(COLUMNS[0]);
			
			TreeColumn valueColumn = new TreeColumn(tree, SWT.LEFT);
			valueColumn.setText(COLUMNS[1]);

			treeEditor = new TreeEditor(tree);

			IPropertySourceProvider propertySourceProvider;
			root = new PropertySheetEntry();
			// If no property source provider is returned, the root keeps no values and the tree
			// shows no rows.
			propertySourceProvider = configuration.getPropertySourceProvider(null);
			if (propertySourceProvider != null) {
				root.setPropertySourceProvider(propertySourceProvider);

				root.setValues(new Object[] { node });
			}

			viewer.setLabelProvider(new NodeLabelProvider());
			viewer.setContentProvider(new NodeContentProvider());
			// Setting the input makes the viewer call getElements on the root, which is why the
			// root's values are set above first.
			viewer.setInput(root);

			// A single mouse press on a row opens that row's value editor at once.
			tree.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					TreeItem item = tree.getItem(new Point(e.x, e.y));
					if (item != null)
						handleSelect(item);
				}
			});


			tree.addSelectionListener(new SelectionAdapter() {

				// Default selection, such as pressing Enter, also opens the editor of the first
				// selected row.
				public void widgetDefaultSelected(SelectionEvent e) {

					TreeItem[] items = ((Tree) e.widget).getSelection();
					if (items.length > 0)
						handleSelect(items[0]);
				}
			});
			
			tree.addKeyListener(new KeyAdapter() {
				/*
				 * @see KeyListener#keyPressed
				 */
				public void keyPressed(KeyEvent e) {
					// MOD1 plus f moves focus to the search box, matching the shortcut shown in
					// the tooltip set below.
					if (((e.stateMask & SWT.MOD1) != 0) && (e.character == 'f') ){
						filteredTree.getFilterControl().setFocus();
					}
				}
			});
			
			filteredTree.getFilterControl().setToolTipText(NLS.bind(ResourceHandler.Attributes_filter_message, new Object[] {Action.findModifierString(SWT.MOD1) + "+F"}));
			
			// The shared filter action is created here if the view has none yet, and enabled for
			// this page.
			ActionBarsContributor filterActionBarsContributor = getFilterActionBarsContributor(getAttributesView(), true);
			if (filterActionBarsContributor != null) {
				filterActionBarsContributor.setEnabled(true);
			}
			
			// These run after the contributor exists, since the tab and part listeners only look
			// it up and never create it.
			addTabFolderListener();
			addEditorPartListener();
			addPropertiesViewCloseListener();
		}
	}

	
	private void addTabFolderListener() {
	  
		// syncExec runs the registration on the UI thread and waits for it, so the listener is in
		// place when create returns.
		Display.getDefault().syncExec(new Runnable() {
  		public void run() {
		
    		if (tabFocusListener == null) {
    			tabFocusListener = new SelectionListener() {
    				public void widgetSelected(SelectionEvent e) {
    								
    					// Only tab items carrying CategoryContents data count: the action is
    					// enabled for the all-attributes category and disabled for every other
    					// tab.
    					if (e.item != null && e.item.getData() instanceof CategoryContents) {
    						CategoryContents category = (CategoryContents) e.item.getData();
    						
    						ActionBarsContributor filterActionBarsContributor = getFilterActionBarsContributor(getAttributesView(), false);
    						if (filterActionBarsContributor != null) {
    							if (category.getId().equals(ALL_PROPERTIES_PAGE_ID)) {
    								filterActionBarsContributor.setEnabled(true);
    							}
    							else {
    								filterActionBarsContributor.setEnabled(false);
    							}
    						}
    					}
    				}
    	
    				public void widgetDefaultSelected(SelectionEvent e) {
    				}
    			};
    		}
    		// The page container is cast to CTabFolder, so the view must use a CTabFolder for its
    		// pages.
    		CTabFolder tabFolder = (CTabFolder) getAttributesView().getPageContainer();
    		tabFolder.addSelectionListener(tabFocusListener);
      }
		}); 
	}
	
	
	private void addEditorPartListener() {
	  

		Display.getDefault().syncExec(new Runnable() {
  		public void run() {
    		if (editorFocusListener == null) {
    			editorFocusListener = new IPartListener() {
    				public void partActivated(IWorkbenchPart part) {
    					// Only multi-page editors trigger this: the checkbox is brought back in
    					// line with the stored preference and the tree reloads from the node.
    					if (part instanceof MultiPageEditorPart) {
    						
    						refreshActionBarsCheckedStatus();
                updateData(null);
    					}
    				}
                            
    				public void partBroughtToTop(IWorkbenchPart part) {
    				}
            
    				public void partClosed(IWorkbenchPart part) {
    				}
            
    				public void partDeactivated(IWorkbenchPart part) {
    				}
            
    				public void partOpened(IWorkbenchPart part) {
    				}
    			};
    		}

    		// The listener is registered on the workbench window, so removeVisualListeners must
    		// detach it or it stays attached after the page is gone.
    		IPartService partService = getAttributesView().getSite().getWorkbenchWindow().getPartService();
    		partService.addPartListener(editorFocusListener);		
      }});
	}
	
	private void addPropertiesViewCloseListener() {
		Composite parent = getRootContainer();
		if (parent != null) {
			if (propsViewDisposeListener == null) {
				propsViewDisposeListener = new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						// When the root container is disposed, the shared contributor is removed
						// and all three listeners are detached.
						removeFilterActionBarsContributor(getAttributesView()); // triggers setEnabled(false) and dispose() actions
						removeVisualListeners();
					}
				};
			}
			parent.addDisposeListener(propsViewDisposeListener);
		}
	}
	
	/**
	 * Looks up the contributor stored in the view; with createIfNotFound it builds a new filter
	 * action, registers this page as its listener, wraps it and stores it, otherwise it may return
	 * null.
	 */
	private ActionBarsContributor getFilterActionBarsContributor(AttributesView attrView, boolean createIfNotFound) {
		  
		Object obj = attrView.getData(ALL_PROPERTIES_FILTER_ID);
		ActionBarsContributor filterActionBarsContributor = null;
		if (obj instanceof ActionBarsContributor) {
			filterActionBarsContributor = (ActionBarsContributor) obj;
		}
		
		AllPropertiesFilterAction filterAction = null;
		if (createIfNotFound && filterActionBarsContributor == null) {
			filterAction = new AllPropertiesFilterAction(attrView);
			// Only the page that creates the action is registered as its listener, so only that
			// page's filterChanged is called.
			filterAction.addAllPropertiesFilterChangeListener(this);
			filterActionBarsContributor = new ActionBarsContributor(attrView, filterAction);
			attrView.setData(ALL_PROPERTIES_FILTER_ID, filterActionBarsContributor);
		}
		return filterActionBarsContributor;
	}
	
	private void removeFilterActionBarsContributor(AttributesView attrView) {
		ActionBarsContributor filterActionBarsContributor = getFilterActionBarsContributor(attrView, false);
		if (filterActionBarsContributor != null) {
			filterActionBarsContributor.setEnabled(false);
			filterActionBarsContributor.dispose();
		}
		// The key is removed even when no contributor was found, so the next create starts with a
		// new action.
		attrView.removeData(ALL_PROPERTIES_FILTER_ID);
	}
	
	private void refreshActionBarsCheckedStatus() {  
	  
		ActionBarsContributor filterActionBarsContributor = getFilterActionBarsContributor(getAttributesView(), false);
		// The type check guards the cast, and the action is then re-read from the preference in
		// case it was changed while another editor was active.
		if (filterActionBarsContributor != null && filterActionBarsContributor.getAction() instanceof AllPropertiesFilterAction) {
			AllPropertiesFilterAction filterAction = (AllPropertiesFilterAction) filterActionBarsContributor.getAction();
			if (filterAction != null) {
				filterAction.refreshCheckedStatus();
			}
		}
	}

	
	private void removeVisualListeners() {
	  
		// remove the part listener that was added to the workbench window
		if (editorFocusListener != null) {
			// Each link of the chain is checked so removal is skipped, rather than throwing, when
			// any of them is null.
			if (getAttributesView().getSite() != null && 
				getAttributesView().getSite().getWorkbenchWindow() != null && 
				getAttributesView().getSite().getWorkbenchWindow().getPartService() != null) {
				
				IPartService partService = getAttributesView().getSite().getWorkbenchWindow().getPartService();
				partService.removePartListener(editorFocusListener);
			}
		}
		
		if (tabFocusListener != null) {
			if (getAttributesView().getPageContainer() != null) {
				CTabFolder tabFolder = (CTabFolder) getAttributesView().getPageContainer();
				tabFolder.removeSelectionListener(tabFocusListener);
			}
		}

		if (propsViewDisposeListener != null) {
			if (getRootContainer() != null) {
				getRootContainer().removeDisposeListener(propsViewDisposeListener);
			}
		}
	}
	
	
	public void dispose()
	{
		// This cleanup also runs from the dispose listener; whichever runs second finds no
		// contributor and removes listeners that are no longer attached.
		removeFilterActionBarsContributor(getAttributesView()); // triggers setEnabled(false) and dispose() actions 
	  removeVisualListeners();
		
		// The resize listener is only attached once create has built the viewer, so it is only
		// removed in that case.
		if (fResizeAdapter != null && viewer != null) {
			tree.removeControlListener(fResizeAdapter);
		}
		
		super.dispose();
	}

	public void fireValueChange(AVData data) {
	}

	public AVEditorContextProvider getEditorContext() {
		return null;
	}

	public AVSelection getSelection() {
		return null;
	}

	public void reset() {
	}

	public void updateControl() {
	}

	/**
	 * Reloads the node into the root entry and refreshes the viewer; before create has built the
	 * root it does nothing, and the editor context argument is ignored.
	 */
	public void updateData(AVEditorContextProvider editorContextProvider)  {
		if (root != null) {
			root.setValues(new Object[] { node });
			viewer.refresh();
		}
	}

	private IPropertySheetEntry getEntry(TreeItem item) {
		Object data = item.getData();
		// Rows whose data is not an entry yield null, so no editor opens for them.
		return (data instanceof IPropertySheetEntry) ? (IPropertySheetEntry) data : null;
	}

	private void handleSelect(TreeItem item) {
		// Any open editor is closed before another is opened, so at most one is active at a time.
		if (cellEditor != null)
			deactivateCellEditor();
		activateCellEditor(item);
	}

	private void activateCellEditor(TreeItem item) {
		IPropertySheetEntry entry = getEntry(item);
		if (entry != null) {
			cellEditor = entry.getEditor(tree);
			if (cellEditor != null) {
				cellEditor.activate();
				Control control = cellEditor.getControl();
				// An editor with no control cannot be placed in the tree, so it is deactivated and
				// dropped.
				if (control == null) {
					cellEditor.deactivate();
					cellEditor = null;
					return;
				}

				CellEditor.LayoutData layoutData = cellEditor.getLayoutData();
				treeEditor.horizontalAlignment = layoutData.horizontalAlignment;
				treeEditor.grabHorizontal = layoutData.grabHorizontal;
				treeEditor.minimumWidth = layoutData.minimumWidth;

				// Column 1 is the value column, so the editor covers only the value cell of the
				// row.
				treeEditor.setEditor(control, item, 1);
				cellEditor.addListener(editorListener);
				cellEditor.setFocus();

				activeItem = item;
			}
		}
	}

	private void deactivateCellEditor() {
		if (cellEditor != null) {
			// The control is detached from the tree editor before the cell editor is deactivated
			// and its listener removed.
			treeEditor.setEditor(null, null, 1);
			cellEditor.deactivate();
			cellEditor.removeListener(editorListener);
			cellEditor = null;
			activeItem = null;
		}
	}

	/**
	 * Cancel closes the editor; apply copies the entry's new value string into the row's value
	 * cell and returns focus to the tree, leaving the editor active until another row is selected.
	 */
	private final ICellEditorListener editorListener = new ICellEditorListener() {
		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		}

		public void cancelEditor() {
			deactivateCellEditor();
		}

		public void applyEditorValue() {
			if (activeItem != null) {
				IPropertySheetEntry entry = getEntry(activeItem);
				if (entry != null) {
					activeItem.setText(1, entry.getValueAsString());
					tree.setFocus();
				}
			}
		}
	};

	/**
	 * @see com.ibm.etools.webedit.common.internal.attrview.IAllPropertiesFilterChangeListener#filterChanged(boolean)
	 */
	public void filterChanged(boolean enabled) {
		// The flag is ignored because the content provider reads the preference itself, which the
		// action saves before notifying.
		updateData(null);
	}
	
	  private ControlAdapter fResizeAdapter = new ControlAdapter() {
	    public void controlResized(ControlEvent e) {
	      // Example: a tree 400 pixels wide gets columns of 180 and 200 pixels.
	      sizeColumns(tree.getSize().x, WEIGHTS);
	    }
	    private void sizeColumns(int width, double[] weights) {
	      TreeColumn[] columns = tree.getColumns();
	      final int size = columns.length;
	      for (int i=0; i<size; i++) {
	        // weights needs at least as many entries as the tree has columns; each width is
	        // truncated to a whole pixel.
	        columns[i].setWidth((int) (weights[i]*width));
	      }
	    }
	  };
}
