/*
 * Shows every property of one DOM node as a filterable, two-column tree of name and value inside
 * an attributes-view page, and lets the user edit a value in place. create builds a FilteredTree
 * over a PropertySheetEntry root loaded from the XML property sheet provider, then wires mouse,
 * selection and key listeners. A click goes through handleSelect, which opens the entry's cell
 * editor in the value column. A filter action, shared through the view's data under a fixed key,
 * is enabled only while the 'All' tab is selected and is torn down on dispose or when the root
 * container is disposed. Filter changes and editor activation both call updateData, after which
 * the content provider hides filtered entries and sorts the rest.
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheetEntry;
import org.eclipse.wst.xml.ui.views.properties.XMLPropertySheetConfiguration;
import org.w3c.dom.Node;

/**
 * Implements the filter-change listener so that a filter action created by this page can call
 * filterChanged to reload the rows.
 */
public class AllAttributesPage extends AVPage implements IAllPropertiesFilterChangeListener {

	/**
	 * Top of the property tree, loaded with the node in create and again in updateData; it stays
	 * null when create returns early, and updateData checks for that.
	 */
	private PropertySheetEntry root;

	/**
	 * The one node whose properties are shown; it is fixed at construction and also passed to the
	 * filter registry and to every filter.
	 */
	private Node node;

	/**
	 * Editor currently placed in the value column, or null; at most one is active because
	 * handleSelect deactivates the old one before activating another.
	 */
	private CellEditor cellEditor;

	/**
	 * Row that is being edited; it is set only after the editor control is placed and is cleared
	 * together with cellEditor.
	 */
	private TreeItem activeItem;

	/**
	 * One TreeEditor, created in create, positions every cell editor's control over column 1 of
	 * its row.
	 */
	private TreeEditor treeEditor;

	private Tree tree;

	private TreeViewer viewer;

	/**
	 * Column headers; their count also sets how many columns ColumnPatternFilter checks.
	 */
	private static final String[] COLUMNS = { ResourceHandler.Attributes_column_property, ResourceHandler.Attributes_column_value };
	/**
	 * Share of the tree's width that each column gets, indexed by column; it needs at least as
	 * many entries as there are columns, and the shares sum to 0.95, which leaves 5% free.
	 */
	private static final double[] WEIGHTS = { 0.45, 0.50 };

	/**
	 * Source of the property source provider that create attaches to the root entry.
	 */
	private final XMLPropertySheetConfiguration configuration = new XMLPropertySheetConfiguration();
	
	/**
	 * Listeners are kept in fields so that removeVisualListeners can detach the same instances it
	 * added.
	 */
	private IPartListener editorFocusListener;
	private SelectionListener tabFocusListener;
	private DisposeListener propsViewDisposeListener;

	/**
	 * Key under which the filter contributor is stored in the attributes view's data, so every
	 * page of that view finds the same one.
	 */
	private static final String ALL_PROPERTIES_FILTER_ID = "com.ibm.etools.webedit.common.internal.attrview.AllAttributesViewTool.filterTool"; //$NON-NLS-1$
	/**
	 * Category id whose tab selection turns the filter contribution on; selecting any other
	 * category turns it off.
	 */
	private static final String ALL_PROPERTIES_PAGE_ID = "com.ibm.etools.attributes.all"; //$NON-NLS-1$

	/**
	 * Registered on each activated cell editor. Cancel removes the editor, while apply copies the
	 * entry's new value text into column 1 and returns focus to the tree, leaving the editor
	 * active.
	 */
	private final ICellEditorListener editorListener = new ICellEditorListener() {
		@Override
		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		}

		@Override
		public void cancelEditor() {
			deactivateCellEditor();
		}

		@Override
		public void applyEditorValue() {
			// activeItem is null once the editor has been deactivated, and then nothing is
			// updated.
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
	 * Creates new AllAttributesPage
	 * 
	 * @param node
	 */
	public AllAttributesPage(Node node) {
		super();
		this.node = node;
	}
	
	/**
	 * On every resize, sets each column's width to its weight times the tree's current width.
	 */
	private ControlAdapter fResizeAdapter= new ControlAdapter() {
		public void controlResized(ControlEvent e) {
			Point size = tree.getSize();
			sizeColumns(size.x, WEIGHTS);
		}
		
		private void sizeColumns(int totalWidth, double[] weights) {

			TreeColumn[] columns = tree.getColumns();
			int n = columns.length;

			for (int i = 0; i < n; i++) {
				// The cast truncates: for a 333-pixel tree, column 0 gets 0.45 * 333 = 149.85, so
				// 149 pixels.
				int newWidth = (int) (weights[i] * totalWidth);
				columns[i].setWidth(newWidth);
			}
		}
	};
	
	

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#create()
	 */
	protected void create() {
		final Composite parent = getRootContainer();
		// Without a root container no widgets are built and root stays null, so updateData does
		// nothing afterwards.
		if(parent == null) return;
		
		// ColumnPatternFilter lets the filter text match either the name or the value column.
		final FilteredTree filteredTree = new FilteredTree(parent, SWT.FULL_SELECTION, new ColumnPatternFilter(), true);
		viewer = (TreeViewer)filteredTree.getViewer();
		tree = viewer.getTree();
		
		tree.addControlListener(fResizeAdapter);	
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		
		//create the columns
		new TreeColumn(tree, SWT.LEFT).setText(COLUMNS[0]);
		new TreeColumn(tree, SWT.LEFT).setText(COLUMNS[1]);
		
		treeEditor = new TreeEditor(tree);
		
		root = new PropertySheetEntry();

		// If no provider is returned, root is given no node and the tree shows no rows.
		IPropertySourceProvider provider = configuration.getPropertySourceProvider(null);

		if (provider != null) {
			root.setPropertySourceProvider(provider);
			root.setValues(new Object[]{node});
		}		
		
		viewer.setLabelProvider(new NodeLabelProvider());
		viewer.setContentProvider(new NodeContentProvider());
		// The content provider builds the rows from the root's child entries.
		viewer.setInput(root);
		
		tree.addMouseListener(new MouseAdapter() {
			// A single mouse-down on a row opens its editor at once; a click on empty space has no
			// item and is ignored.
			public void mouseDown(MouseEvent e) {
				TreeItem item = tree.getItem(new Point(e.x, e.y));

				if (item != null) {
					handleSelect(item);
				}
			}
		});
		
		tree.addSelectionListener(new SelectionAdapter() {
			// Default selection, such as pressing Enter, opens the editor for the first selected
			// row.
			public void widgetDefaultSelected(SelectionEvent e) {
				TreeItem[] items= ((Tree)e.widget).getSelection();
				if (items.length > 0)
					handleSelect(items[0]);
			}
		});
		
		tree.addKeyListener(new KeyAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(KeyEvent)
			 */
			public void keyPressed(KeyEvent e) {
				// MOD1 is SWT's platform primary modifier, so Ctrl+F (Command+F on macOS) moves
				// focus into the filter box.
				if ((e.stateMask & SWT.MOD1) != 0 && e.character == 'f') {
					filteredTree.getFilterControl().setFocus();
				}
			}
		});
		
		//set the tooltip
		final Text filterText = filteredTree.getFilterControl();
		// Builds the shortcut label from the localized modifier name, for example "Ctrl+F" where
		// MOD1 is Ctrl.
		String shortcutText = Action.findModifierString (SWT.MOD1)+"+F"; //$NON-NLS-1$
		filterText.setToolTipText(NLS.bind(ResourceHandler.Attributes_filter_message, new Object[]{shortcutText}));
		
		// Passing true creates and registers the shared contributor if the view has none; it is
		// enabled because this page is being shown.
		ActionBarsContributor filterActionBarsContributor = getFilterActionBarsContributor(getAttributesView(), true);
		if(filterActionBarsContributor != null){
			filterActionBarsContributor.setEnabled(true);
		}
		addTabFolderListener();	
		addEditorPartListener();
		addPropertiesViewCloseListener();
	}
	
		
	private void addTabFolderListener(){
		// enables the filter contribution only while the 'All' page tab is selected
		Display.getDefault().syncExec(new Runnable() { 
			public void run() {
				if(tabFocusListener == null){
					tabFocusListener = new SelectionListener() {
						public void widgetDefaultSelected(SelectionEvent event) {
						}
			            public void widgetSelected(SelectionEvent event) {
			            	// Tab items whose data is not CategoryContents leave the contributor
			            	// as it is; passing false means switching tabs never creates a
			            	// contributor.
			            	if(event.item != null && event.item.getData() instanceof CategoryContents){
			            		CategoryContents contents = (CategoryContents)event.item.getData();
			            		ActionBarsContributor contributor = getFilterActionBarsContributor(getAttributesView(), false);
									if(contributor != null){
										if(contents.getId().equals(ALL_PROPERTIES_PAGE_ID)){
											contributor.setEnabled(true);
										}else{
											contributor.setEnabled(false);
										}
									}
			            	}
			            }
					};	
				}
				// The cast requires the view's page container to be a CTabFolder.
				CTabFolder tabFolder = (CTabFolder) getAttributesView().getPageContainer();
				tabFolder.addSelectionListener(tabFocusListener);
			}
    	});
	}
	
	private void addEditorPartListener(){
		// Whenever a multi-page editor becomes active, the filter action's checked state is
		// resynced and the node's properties are reloaded; other part events are ignored.
		Display.getDefault().syncExec(new Runnable() { 
			public void run() {
				if(editorFocusListener == null){
					editorFocusListener = new IPartListener() {
						public void partActivated(IWorkbenchPart aPart) {
							if (aPart instanceof MultiPageEditorPart) {
								refreshActionBarsCheckedStatus();
								// updateData does not read its argument, so passing null is
								// enough.
								updateData(null);
							}
						}
						public void partBroughtToTop(IWorkbenchPart aPart) {
						}
						public void partClosed(IWorkbenchPart aPart) {
						}
						public void partDeactivated(IWorkbenchPart aPart) {
						}
						public void partOpened(IWorkbenchPart aPart) {
						}
					};
				}
				IWorkbenchWindow window = getAttributesView().getSite().getWorkbenchWindow();
				IPartService service = window.getPartService();
				service.addPartListener(editorFocusListener);
			}
		});
	}
	
	/**
	 * Hooks cleanup to the root container's disposal, so the contributor and all three listeners
	 * are removed even when the container goes away first.
	 */
	private void addPropertiesViewCloseListener(){
		// This local variable hides the field of the same name; it is the page's container, not
		// the property tree.
		Composite root = getRootContainer();
		if(root != null){
			if(propsViewDisposeListener == null){
				propsViewDisposeListener = new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						removeFilterActionBarsContributor(getAttributesView());
						removeVisualListeners();
					}
				};
			}
			root.addDisposeListener(propsViewDisposeListener);  
		}
	}
	
	
	/**
	 * 
	 * @param view
	 * @return ActionBarsContributor
	 */
	private ActionBarsContributor getFilterActionBarsContributor(AttributesView view, boolean isAddIfNotExist){
	//Create and add the 'Filter All Properties' action
		final Object filterActionBarContributionObj = view.getData(ALL_PROPERTIES_FILTER_ID);
		// Looks up the contributor stored in the view's data. With isAddIfNotExist true and none
		// stored, it builds a filter action, registers this page on it, wraps the action and
		// stores the result for later calls. With false it returns null when none is stored.
		ActionBarsContributor filterActionBarContribution = null;
		if(filterActionBarContributionObj != null && filterActionBarContributionObj instanceof ActionBarsContributor){
			filterActionBarContribution = (ActionBarsContributor) filterActionBarContributionObj;
		}
		// If the contributor already exists, this page is not added as a listener on its action.
		if(isAddIfNotExist && filterActionBarContribution == null){	//Need it, so we'll create one
			AllPropertiesFilterAction filterAction = new AllPropertiesFilterAction(view);
			filterAction.addAllPropertiesFilterChangeListener(this);
			filterActionBarContribution = new ActionBarsContributor(view, filterAction);
			view.setData(ALL_PROPERTIES_FILTER_ID, filterActionBarContribution);
		}
		return filterActionBarContribution;
	}
	
	
	/**
	 * Disables and disposes the filter contribution and removes it from the view
	 * @param view
	 */
	private void removeFilterActionBarsContributor(AttributesView view){
			// Passing false means removal never creates a contributor; the data key is removed
			// even when none was found.
			final ActionBarsContributor filterActionBarContribution = getFilterActionBarsContributor(view, false);
			if(filterActionBarContribution != null){
				filterActionBarContribution.setEnabled(false);
				filterActionBarContribution.dispose();
			}
			view.removeData(ALL_PROPERTIES_FILTER_ID);
	}

	private void refreshActionBarsCheckedStatus(){
		ActionBarsContributor contributor = getFilterActionBarsContributor(getAttributesView(), false);
		// The checked state is refreshed only when the stored contributor wraps an
		// AllPropertiesFilterAction.
		if(contributor != null && contributor.getAction() instanceof AllPropertiesFilterAction){
			AllPropertiesFilterAction action = (AllPropertiesFilterAction) contributor.getAction();
			if(action != null){
				action.refreshCheckedStatus();
			}
		}
	}
	
	private void removeVisualListeners(){
		// Each step from the view to its site, window and part service is checked for null before
		// the part listener is removed.
		if(editorFocusListener != null && getAttributesView().getSite()!=null && getAttributesView().getSite().getWorkbenchWindow() != null && getAttributesView().getSite().getWorkbenchWindow().getPartService() != null){
			IPartService service = getAttributesView().getSite().getWorkbenchWindow().getPartService();
			service.removePartListener(editorFocusListener);
		}
		// The cast again requires the page container to be a CTabFolder.
		if(tabFocusListener != null && getAttributesView().getPageContainer() != null){
			CTabFolder tabFolder = (CTabFolder) getAttributesView().getPageContainer();
			tabFolder.removeSelectionListener(tabFocusListener);
		}
		if(propsViewDisposeListener != null && getRootContainer()!=null){
			getRootContainer().removeDisposeListener(propsViewDisposeListener);
		}
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#dispose()
	 */
	public void dispose() {
		// Does the same cleanup as the dispose listener, then also drops the resize listener.
		removeFilterActionBarsContributor(getAttributesView());
		removeVisualListeners();
		// viewer and tree are assigned together in create, so a non-null viewer means tree is set
		// as well.
		if(fResizeAdapter != null && viewer != null) tree.removeControlListener(fResizeAdapter);
		super.dispose();
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#getEditorContext()
	 */
	public AVEditorContextProvider getEditorContext() {
		return null;
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#getSelection()
	 */
	public AVSelection getSelection() {
		return null;
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#reset()
	 */
	public void reset() {
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateControl()
	 */
	public void updateControl() {
	
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider editorContextProvider) {
		// Reloads the root with the same node, and refresh runs the content provider again, so the
		// current filter preference and sort order apply.
		if (root != null) {
			root.setValues(new Object[]{node});

			viewer.refresh();
		}
	}

	/**
	 * Returns null for items whose data is not a property entry, and callers then do nothing.
	 */
	private IPropertySheetEntry getEntry(TreeItem item) {
		Object data = item.getData();

		return (data instanceof IPropertySheetEntry) ? (IPropertySheetEntry) data : null;
	}

	private void handleSelect(TreeItem item) {
		// Closes any open editor first, so only one is active at a time.
		if (cellEditor != null) {
			deactivateCellEditor();
		}

		activateCellEditor(item);
	}

	private void activateCellEditor(final TreeItem item) {
		// Asks the entry for an editor parented on the tree; if the entry has none, nothing stays
		// active.
		IPropertySheetEntry entry = getEntry(item);

		if (entry != null) {
			cellEditor = entry.getEditor(tree);

			if (cellEditor != null) {
				cellEditor.activate();

				Control cell = cellEditor.getControl();
				
				// An editor with no control cannot be placed, so it is deactivated and cellEditor
				// is reset to null.
				if (cell == null) {
					cellEditor.deactivate();
					cellEditor = null;
					return;
				}
				
				// Copies the editor's layout hints so the TreeEditor aligns and sizes the control
				// the way the editor asks.
				CellEditor.LayoutData layout = cellEditor.getLayoutData();
				
				treeEditor.horizontalAlignment = layout.horizontalAlignment;
				treeEditor.grabHorizontal = layout.grabHorizontal;
				treeEditor.minimumWidth = layout.minimumWidth;
				
				// Column 1 is the value column.
				treeEditor.setEditor(cell, item, 1);
				// deactivateCellEditor removes this listener again, so an editor is never left
				// holding it.
				cellEditor.addListener(editorListener);
				cellEditor.setFocus();
				activeItem = item;
			}
		}
	}

	private void deactivateCellEditor() {
		if (cellEditor != null) {
			// Detaches the control from the row before deactivating it and clearing the state.
			treeEditor.setEditor(null, null, 1);
			cellEditor.deactivate();
			cellEditor.removeListener(editorListener);
			cellEditor = null;
			activeItem = null;
		}
	}
	
	/**
	 * Matches the user's input against the text of all columns
	 * 
	 */
	class ColumnPatternFilter extends PatternFilter {
		/* (non-Javadoc)
		 * @see org.eclipse.ui.dialogs.PatternFilter#isLeafMatch(Viewer, Object)
		 */
		protected boolean isLeafMatch(Viewer viewer, Object element) {
			// An element matches when the filter text matches its name (column 0) or its value
			// (column 1), checked in that order and stopping at the first hit; null column text
			// never matches. The casts rely on the viewer and label provider that create installs.
			StructuredViewer structuredViewer = (StructuredViewer)viewer;
			final ITableLabelProvider labelProvider = (ITableLabelProvider)structuredViewer.getLabelProvider();

			for (int i=0; i<COLUMNS.length; i++) {
				String labelText = labelProvider.getColumnText(element, i);
				
				if (labelText != null && wordMatches(labelText)) {
					return true;
				}
			}
			
			return false;
		}
	}
	
	/**
	 * Column 0 shows the entry's display name and any other column its value string; non-entries
	 * get null text and no column shows an image.
	 */
	class NodeLabelProvider implements ITableLabelProvider {
		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof IPropertySheetEntry) {
				IPropertySheetEntry entry = (IPropertySheetEntry) element;

				return (columnIndex == 0) ? entry.getDisplayName() : entry.getValueAsString();
			}
			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}

		/**
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
		 *      java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Supplies the rows: the root's child entries, minus any hidden by registered filters when the
	 * preference is on, sorted by display name.
	 */
	class NodeContentProvider implements ITreeContentProvider {

			/**
			 * Stores the filters registered to the 'All Properties Filter' as an
			 * extention point
			 */
			private List<IAllPropertiesFilter> filters;

			public NodeContentProvider() {
				AllPropertiesFilterRegistryReader reader = AllPropertiesFilterRegistryReader
						.getInstance();
				// The filters are read once, for the node this page was built with.
				filters = reader.getAllPropertiesFilters(AllAttributesPage.this.node);
			}

			/**
			 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
			 */
			public void dispose() {

				/*
				 * Clear the 'filters' collection as the 'All Properties' content
				 * provider is being disposed.
				 */
				if (filters != null) {

					// Clearing the list means no filter can hide any attribute after this point.
					filters.clear();

				}

			}

			/**
			 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer,
			 *      Object, Object)
			 */
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
				// No implementation required
			}

			/**
			 * Retrieve the user's saved preferenced for the 'All Properties'
			 * 'Enable Filters' setting
			 * 
			 * @return true if enabled, false otherwise
			 */
			private boolean retrieveFilterPreference() {

				// Default is Disabled
				boolean value = false;

				// Retrieve store
				IPreferenceStore store = WebToolsWebEditCommonPlugin
						.getDefault().getPreferenceStore();

				/*
				 * Get value. Specify default to false in case any errors or other
				 * unusual conditions
				 */
				if (store != null) {

					// Get value.
					value = store
							.getBoolean("allPropertiesFilterEnabledPreference"); //$NON-NLS-1$

				}

				// false is returned when there is no preference store.
				return value;

			}

			/**
			 * Determine whether the supplied 'attributeName' should be hidden or
			 * not in the 'All Properties' view
			 * 
			 * @param attributeName
			 *            attributeName
			 * @return true if it should be hidden, false if not
			 */
			private boolean shouldHideAttribute(String attributeName) {

				/*
				 * Iterate through list of currently initialised 'All Properties'
				 * filters. As soon as the attribute matches any filter, it will be
				 * hidden and will no longer be checked against any remaining
				 * filters. If the attribute does not match any filter, it will
				 * not be hidden in the 'All Properties' view
				 */
				Iterator iter = filters.iterator();
				while (iter.hasNext()) {

					IAllPropertiesFilter filter = (IAllPropertiesFilter) iter
							.next();

					if (filter.shouldHideProperty(AllAttributesPage.this.node,
							attributeName)) {

						return true;

					}

				}

				return false;

			}

			/**
			 * @see IStructuredContentProvider#getElements(Object)
			 */
			public Object[] getElements(Object value) {
				
				// Input that is not a property entry yields no rows.
				if( !(value instanceof IPropertySheetEntry) ) return new Object[0];
				
				IPropertySheetEntry[] elements = ((IPropertySheetEntry) value)
				.getChildEntries();
				
				// Obtain preference as to whether to Enable filters
				boolean filterEnabled = retrieveFilterPreference();
			
				if (filterEnabled) {
				
					/*
					 * User configured 'All Properties' preference to apply filter
					 * customisations (i.e. any property that is matched by a
					 * specific filter will be hidden)
					 * 
					 * N.B. Iterate using the entries from the original collection
					 * provided (i.e. the 'elements' variable). Only the entries
					 * that are not filtered out are added to the
					 * 'filteredElements' collection, which ends up replacing the
					 * original 'elements' collection at the end.
					 */
					List<IPropertySheetEntry> filteredElements = new ArrayList<IPropertySheetEntry>();
					for (IPropertySheetEntry element : elements) {
						// Determne whether to hide current property
						if (!shouldHideAttribute(element.getDisplayName())) {
							filteredElements.add(element);
						}
					}
					// The kept entries replace the array, so the sort below sees only visible
					// rows.
					elements = filteredElements.toArray(new IPropertySheetEntry[0]);
				}
				// Sorts in place by display name using ICU's default-locale Collator, giving
				// locale-aware rather than plain code-point order.
				Arrays.sort(elements, new Comparator<IPropertySheetEntry>() {
			        public int compare(IPropertySheetEntry o1, IPropertySheetEntry o2) {
			            return Collator.getInstance().compare(o1.getDisplayName() , o2.getDisplayName());
			        }
			    });

				return elements;

			}

			/**
			 * @see ITreeContentProvider#getChildren(Object)
			 */
			public Object[] getChildren(Object parentElement) {
				// getChildren returns the same rows as getElements, but only the root reports
				// children, so the tree is one level deep.
				return getElements(parentElement);
			}

			/**
			 * @see ITreeContentProvider#getParent(Object)
			 */
			public Object getParent(Object element) {
				return null;
			}

			/**
			 * @see ITreeContentProvider#hasChildren(Object)
			 */
			public boolean hasChildren(Object element) {
				// Only the root entry is expandable, and every property row is a leaf.
				if (element == root) {
					return true;
				}
	
				return false;
			}
		}

	/**
	 * @see IAllPropertiesFilterChangeListener#filterChanged(boolean)
	 */
	public void filterChanged(boolean isChecked) {
		/*
		 * Simply perform the updateData() on this 'All Properties'
		 * AttributesView page, in order for the appropriate filtering to be
		 * applied (the user's preference for the filter setting to be applied
		 * are stored in the 'WebToolsWebEditCommonPlugin.java'
		 */
		updateData(null);
	}
}
