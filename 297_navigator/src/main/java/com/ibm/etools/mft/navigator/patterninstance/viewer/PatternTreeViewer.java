/*
 * A JFace tree over the workspace root for a patterns navigator: the content and label providers
 * are set, then the input, then the stored sorter and filters are applied, then open and resource
 * listeners are hooked up. Adds at the workspace root are filtered by project type, and every
 * refresh, add and remove reports to its matching item listener set after the superclass call.
 * Double-click and open either expand nodes, jump to a project, or open the selected files.
 * Selection events can be switched off, and the status line shows the selection and a project
 * count.
 */
package com.ibm.etools.mft.navigator.patterninstance.viewer;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.events.ItemAddedEvent;
import com.ibm.etools.mft.navigator.internal.events.ItemRefreshedEvent;
import com.ibm.etools.mft.navigator.internal.events.ItemRemovedEvent;
import com.ibm.etools.mft.navigator.internal.listeners.IItemAddRemoveNotifier;
import com.ibm.etools.mft.navigator.internal.listeners.IOptionalSelectionChangeNotifier;
import com.ibm.etools.mft.navigator.internal.listeners.ItemAddListener;
import com.ibm.etools.mft.navigator.internal.listeners.ItemRefreshListener;
import com.ibm.etools.mft.navigator.internal.listeners.ItemRemoveListener;
import com.ibm.etools.mft.navigator.patterninstance.actions.GoToProjectAction;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.element.ProjectReference;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderProjectReference;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.OtherProjectReference;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.resource.viewer.PatternsFilter;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.actions.OpenFileAction;

/**
 * Tree viewer that owns its own content and label providers and depends on the NamespaceNavigator
 * for its site, its saved settings, its key handling and its status line; the navigator must
 * already have a site when it is built, because the OpenListener asks it for a page.
 */
public class PatternTreeViewer extends TreeViewer implements
		KeyListener, IItemAddRemoveNotifier, IOptionalSelectionChangeNotifier {

	
	/**
	 * Prefix joined to message keys, so the status text looks up
	 * "ResourceTreeViewer_statusLine_itemsSelected".
	 */
	private static final String PROPERTY_QUALIFIER= "ResourceTreeViewer_";
	
	private ResourceTreeContentProvider _contentProvider = null;
	private ILabelProvider _labelProvider = null;
	
	/**
	 * Replaced in init_Sorter_And_Filter with the navigator's stored value; the default here only
	 * covers the time before that call.
	 */
	private int initialSorter = 0;
	private String[] initialFilters = IFilterConstants.DEFAULT_FILTERS;
	
	private NamespaceNavigator namespaceNavigator;
	
	
	/**
	 * Order matters: the navigator is stored first, because the sorter, the filters and the
	 * OpenListener all read from it. The input is set before the sorter and filters, so the first
	 * content is re-sorted and filtered once they are added.
	 */
	public PatternTreeViewer( NamespaceNavigator namespaceNavigator
			              ,  Composite control
			              ,  int style
	                       )
	{
		super( control, style );
		
		this.namespaceNavigator = namespaceNavigator;
		
		this._contentProvider = new ResourceTreeContentProvider();
		this._labelProvider = new DecoratingTreeLabelProvider();
		
		populateDefaultContent( _contentProvider, _labelProvider );
		
		// Initialize sorter and filters as last worked with
		init_Sorter_And_Filter();
		
		initListeners();
	}
	
	
	/**
	 * The sorter and the ResourceFilter are built from the settings the navigator last kept;
	 * PatternsFilter is always added as a second filter.
	 */
	private void init_Sorter_And_Filter() {
		PatternTreeViewer treeViewer = this;
		
		// --- Persist sorter
		this.initialSorter = namespaceNavigator.getInitialSorter();
		treeViewer.setSorter( new ResourceSorter( initialSorter ) );

		// --- Persist filters
		this.initialFilters = namespaceNavigator.getInitialFilters();
		treeViewer.addFilter( new ResourceFilter( initialFilters, false ) );
		addFilter(new PatternsFilter());
	}



	/**
	 * Drawing is suspended while the superclass re-sorts the tree, then turned back on.
	 */
	public void setSorter( ViewerSorter sorter )
	{
		Control control = getControl();
		control.setRedraw( false );
		super.setSorter( sorter );
		control.setRedraw( true );
	}
	
	
	/**
	 * Key presses are passed on unchanged to the patterns navigator's action group; key releases
	 * are ignored.
	 */
	public void keyPressed(KeyEvent event) {
		namespaceNavigator.getPatternsNavigator().getPatternsActionGroup().handleKeyPressed(event);
	}


	public void keyReleased(KeyEvent event) {
		
	}
	
	
	/**
	 * One instance serves as both the double-click and the open listener, so a double-click can
	 * run both handlers.
	 */
	public class OpenListener implements IDoubleClickListener, IOpenListener {
		public static final String	copyright	= "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/**
		 * Built once per listener from the navigator's workbench page, and reused for each open.
		 */
		private final OpenFileAction openAction;

		public OpenListener() {
			super();
			openAction = new OpenFileAction(namespaceNavigator.getSite().getPage());
		}



		/**
		 * Only the first selected element is handled here.
		 */
		public void doubleClick(DoubleClickEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			
			Object selectedNode = selection.getFirstElement();
			Widget item = findItem(selectedNode);
			// A stale, disposed widget for the node is unmapped and the tree refreshed before its
			// expanded state is read.
			if (item != null && item.isDisposed()) {
				removeItemIfDisposed(selectedNode);
				refresh();
			}

			// Double-clicking a node that has children flips its expanded state.
			if (isExpandable(selectedNode)) {
				boolean expandedState = getExpandedState(selectedNode);
				setExpandedState(selectedNode, !expandedState);
			}
			
			// For an OtherProjectReference the project is revealed in the navigator's main tree,
			// one level deep. For a LibraryReference the project's item in this viewer is expanded
			// fully; if that item is not found, selectRevealAndExpand returns at once on null.
			if (selectedNode instanceof OtherProjectReference) {
				IProject project = ((OtherProjectReference)selectedNode).getProjectReference();
				namespaceNavigator.getTreeViewer().selectRevealAndExpand(project, 1);
			} else if (selectedNode instanceof LibraryReference) {
				IProject project = ((LibraryReference)selectedNode).getProjectReference();
				Widget projectItem = findItem(project);
				selectRevealAndExpand((TreeItem) projectItem, -1);
			}
		}



		/**
		 * Each selected element is mapped to a file through getFile, so a virtual child opens its
		 * parent file, and the contains check opens a file once even when several of its children
		 * are selected. The busy cursor shows while the files open; with no files and a first
		 * element that is a ProjectReference, GoToProjectAction runs instead.
		 */
		public void open(OpenEvent event) {
			IStructuredSelection selections = (IStructuredSelection) event.getSelection();
			List resources = new ArrayList();
			for (Object selObj : selections) {
				IFile file = getFile(selObj);
				if (file != null && !resources.contains(file))
					resources.add(file);
			}
			
			if (!resources.isEmpty()) {
				openAction.selectionChanged(new StructuredSelection(resources));

				Runnable r = new Runnable() {
					public void run() {
						openAction.run();
					}
				};
				
				BusyIndicator.showWhile(namespaceNavigator.getViewSite().getShell().getDisplay(), r);
			} else {
				Object selectedNode = selections.getFirstElement();
				if (selectedNode instanceof ProjectReference) {
					GoToProjectAction goToProjectAction = new GoToProjectAction(namespaceNavigator);
					goToProjectAction.selectionChanged(new StructuredSelection(selectedNode));
					goToProjectAction.run();
				}
			}
		}
	}


	public IViewPart getViewPart() {
		return namespaceNavigator;
	}
	
	
	/**
	 * Returns null when the resource is not found.
	 */
	public Object findResourceInTree(IResource resource) {
		Object[] resources = findResourcesInTree(new IResource[] { resource });
		return resources.length > 0 ? resources[0] : null;
	}
	
	
	/**
	 * Results are not matched by position to the input: resources that are not found are dropped,
	 * so the array can be shorter. If the content provider is not a tree provider, the array is
	 * empty.
	 */
	public Object[] findResourcesInTree(IResource[] resources) {
		List result = new ArrayList(resources.length);
		
		IContentProvider provider = getContentProvider();
		if (provider instanceof ITreeContentProvider) {
			ITreeContentProvider treeProvider = (ITreeContentProvider)provider;
			for (int i = 0; i < resources.length; ++i) {
	    		Object element = findResourceInTree(resources[ i ], treeProvider);
	    		if (element != null)
	    			result.add(element);
			}
		}

		return result.toArray();
	}


	/**
	 * Looks among the siblings the content provider gives under the resource's parent, after the
	 * viewer's filters are applied, and matches by adapted resource equality. If a live widget
	 * exists, its data is returned, which is the element instance the viewer holds; otherwise the
	 * element from the provider is returned.
	 */
	protected Object findResourceInTree(IResource parentResource, ITreeContentProvider treeProvider) {
    	Object[] elements = filter( treeProvider.getChildren( treeProvider.getParent( parentResource ) ) );
    	
    	for (int i = 0; i < elements.length; i++) {
			IResource element = getResource(elements[i]);
			if (element != null && element.equals(parentResource)) {
				Widget item = findItem(elements[i]);
				if (item != null && !item.isDisposed()) {
					// found item in tree, so return its data item
					return item.getData();
				} else {
					// couldn't find the item in the tree, so just return the element
					return elements[i];
				}
			}
		}
    	
		return null;
	}
	
	
	/**
	 * The result is whatever the adapter returns for IResource, so it can be null even for an
	 * adaptable item.
	 */
	public static IResource getResource(Object item) {
		if (!(item instanceof IAdaptable)) return null; // We can have tree elements that are not adaptable (e.g.: errors)
		
		return (IResource)((IAdaptable)item).getAdapter(IResource.class);
	}
	
	
	/**
	 * Walks up the parent chain of AbstractTreeElement nodes until one adapts to a file. It
	 * returns null at the first node that is neither a file nor a tree element.
	 */
	public IFile getFile(Object item) {
		IResource resource = getResource(item);
		if (resource != null && resource instanceof IFile) {
			return (IFile)resource;
		}
		
    	/*
    	 * For virtual nodes (e.g.: problems, etc.) look at the parent element,
    	 * which is a real node
    	 */ 
		if (item instanceof AbstractTreeElement)
			return getFile(((AbstractTreeElement) item).getParent());
		return null;
	}
	
	
	/**
	 * Depth-first over the unfiltered raw children: each subtree is cleaned before the child
	 * itself is checked for disposed widgets.
	 */
	public void searchForDiposedElements (Object findRoot)
	{
		Object[] items = this.getRawChildren(findRoot);
		for (int i=0; i<items.length;i++)
		{
			searchForDiposedElements(items[i]);
			removeItemIfDisposed(items[i]);
		}
	}
	
	/**
	 * Selects, reveals and expands the given item in the viewer.
	 * @param treeItem Item to be selected, revealed and expanded in the tree viewer
	 * @param level Number of levels to expand, -1 for all levels
	 */
	public void selectRevealAndExpand(TreeItem treeItem, int level)
	{
		// Expansion comes before select and showItem, so the children exist before the tree
		// scrolls to the item.
		if (treeItem == null)
			return;
		
		setSelection(null);
		expandToLevel(treeItem.getData(), level);
		this.getTree().select(treeItem);
		this.showItem(treeItem);
	}
	
	
	/**
	 * Every null or disposed widget drops the element's mapping entirely. If a live widget is left
	 * and the element had several widgets, doUpdateItem with a full map updates that widget for
	 * the element again. For example, [disposed, live] gives one unmap, then an update of the live
	 * item. If several widgets are live, the last one found is the one kept.
	 */
	private void removeItemIfDisposed(Object element) {
		Widget[] items = findItems(element);
		Widget validWidget = null;
		for (int i = 0; i < items.length; ++i)
			if (items[i] != null && !items[i].isDisposed())
				validWidget = items[i];
			else
				unmapElement( element );

		if (validWidget != null)
			if (items.length > 1)
				doUpdateItem( validWidget, element, true );
	}
	 

	/**
	 * Protected, so a subclass can swap the providers or the input; the input is always the
	 * workspace root.
	 */
	protected void populateDefaultContent(ResourceTreeContentProvider contentProvider, ILabelProvider labelProvider) {
		setContentProvider( contentProvider );
		setLabelProvider( labelProvider );
		setInput( ResourcesPlugin.getWorkspace().getRoot() );
	}

	/**
	 * Guards against a disposed tree, because the resource listener calls this later on the UI
	 * thread, possibly after the view has closed. A null element in the event means the whole tree
	 * was refreshed.
	 */
	public void refresh() {
		if (this.getTree().isDisposed())
			return;
		super.refresh();
		notifyItemRefreshedListeners(null, true);
	}


	/**
	 * Each refresh overload calls the superclass first, then tells refresh listeners which element
	 * changed and whether labels were updated.
	 */
	public void refresh(boolean updateLabels) {
		super.refresh(updateLabels);
		notifyItemRefreshedListeners(null, updateLabels);
	}
	
	
	public void refresh(Object element) {
		super.refresh(element);
		notifyItemRefreshedListeners(element, true);
	}


	public void refresh(Object element, boolean updateLabels) {
		super.refresh(element, updateLabels);
		notifyItemRefreshedListeners(element, updateLabels);
	}


	/**
	 * A missing or disposed tree counts as having no content.
	 */
	public boolean hasContent() {
		return this.getTree() != null && !this.getTree().isDisposed() ? (this.getTree().getItemCount() != 0) : false;
	}

	
	/**
	 * With an explicit list of elements, each VirtualFolderProjectReference is swapped for a new
	 * one made from its project, and all other elements pass through. A null list falls back to
	 * the superclass, which updates every label.
	 */
	protected void handleLabelProviderChanged(LabelProviderChangedEvent event) {
		Object[] elements = event.getElements();
		if (elements != null) {
			Object[] modElements = new Object[elements.length];
			for (int i = 0; i < elements.length; i++) {		
				if (elements[i] instanceof IFile) {
					IFile file = (IFile)elements[i];
					
					if (file.getFileExtension() == null)
						modElements[i] = elements[i];
					else
						modElements[i] = elements[i];
					
				} else if (elements[i] instanceof VirtualFolderProjectReference) {
					// map the decorated reference onto a fresh reference of its project
					IProject project = (IProject)((VirtualFolderProjectReference)elements[i]).getParent();
					modElements[i] = new VirtualFolderProjectReference(project);
					
				} else {
					modElements[i] = elements[i]; 
				}
			}
			
			// Null properties ask JFace for a full label update of each element.
			update(modElements, null);
			
		} else {
			super.handleLabelProviderChanged(event);
		}
	}


	/**
	 * Sets, so adding the same listener twice is a no-op and the add method returns false; null
	 * listeners are refused with false. The order of notification is not fixed.
	 */
	private Set<ItemAddListener> itemAddListeners = new HashSet<>();
	private Set<ItemRemoveListener> itemRemoveListeners = new HashSet<>();
	private Set<ItemRefreshListener> itemRefreshListeners = new HashSet<>();

	public boolean addItemAddListener( ItemAddListener anItemAddListener )
	{
		if ( anItemAddListener != null )
			return itemAddListeners.add( anItemAddListener );
		return false;
	}

	public boolean addItemRefreshListener( ItemRefreshListener anItemRefreshListener )
	{
		if ( anItemRefreshListener != null )
			return itemRefreshListeners.add( anItemRefreshListener );
		return false;
	}

	public boolean addItemRemoveListener( ItemRemoveListener anItemRemoveListener )
	{
		if ( anItemRemoveListener != null )
			return itemRemoveListeners.add( anItemRemoveListener );
		return false;
	}

	public boolean removeItemAddListener( ItemAddListener anItemAddListener )
	{
		if ( anItemAddListener != null )
			return itemAddListeners.remove( anItemAddListener );
		return false;
	}

	public boolean removeItemRefreshListener( ItemRefreshListener anItemRefreshListener )
	{
		if ( anItemRefreshListener != null )
			return itemRefreshListeners.remove( anItemRefreshListener );
		return false;
	}

	public boolean removeItemRemoveListener( ItemRemoveListener anItemRemoveListener )
	{
		if ( anItemRemoveListener != null )
			return itemRemoveListeners.remove( anItemRemoveListener );
		return false;
	}

	private void notifyItemAddListeners( Object parent, Object element )
	{
		if ( itemAddListeners == null )
			return;

		// Each notify method builds one event and hands that same instance to every listener in
		// the set.
		ItemAddedEvent event = new ItemAddedEvent( getControl(), parent, element );
		for ( Iterator<ItemAddListener> it = itemAddListeners.iterator(); it.hasNext(); )
			it.next().itemAdded( event );
	}

	private void notifyItemRefreshedListeners( Object element, boolean updateLabels )
	{
		if ( itemRefreshListeners == null )
			return;

		ItemRefreshedEvent event = new ItemRefreshedEvent( element, updateLabels );
		for ( Iterator<ItemRefreshListener> it = itemRefreshListeners.iterator(); it.hasNext(); )
			it.next().itemRefreshed( event );
	}

	private void notifyItemRemoveListeners( Object element[] )
	{
		if ( itemRemoveListeners == null )
			return;

		ItemRemovedEvent event = new ItemRemovedEvent( getControl(), element );
		for ( Iterator<ItemRemoveListener> it = itemRemoveListeners.iterator(); it.hasNext(); )
			it.next().itemRemoved( event );
	}

	private void notifyItemRemoveListeners( Object element )
	{
		if ( itemRemoveListeners == null )
			return;

		ItemRemovedEvent event = new ItemRemovedEvent( getControl(), element );
		for ( Iterator<ItemRemoveListener> it = itemRemoveListeners.iterator(); it.hasNext(); )
			it.next().itemRemoved( event );
	}

	private void notifyItemRemoveListeners( Object parentElement, Object element[] )
	{
		if ( itemRemoveListeners == null )
			return;

		ItemRemovedEvent event = new ItemRemovedEvent( getControl(), parentElement, element );
		for ( Iterator<ItemRemoveListener> it = itemRemoveListeners.iterator(); it.hasNext(); )
			it.next().itemRemoved( event );
	}

	private void notifyItemRemoveListeners( Object parentElement, int position )
	{
		if ( itemRemoveListeners == null )
			return;

		ItemRemovedEvent event = new ItemRemovedEvent( getControl(), parentElement, position );
		for ( Iterator<ItemRemoveListener> it = itemRemoveListeners.iterator(); it.hasNext(); )
			it.next().itemRemoved( event );
	}


	/**
	 * At the workspace root, any child that is not an IProject, or whose
	 * NavigatorUtils.getProjectType is not 5, is dropped silently and no listener is told.
	 */
	public void add( Object parentElementOrTreePath, Object childElement )
	{
		// only projects of type 5 are shown at the workspace root
		if (parentElementOrTreePath instanceof IWorkspaceRoot) {
			boolean valid = false;
			if (childElement instanceof IProject) {
				IProject project = (IProject)childElement;
				valid = 5 == NavigatorUtils.getProjectType(project);
			}
			if (!valid) return;
		}
		
		super.add(parentElementOrTreePath, childElement);
		notifyItemAddListeners(parentElementOrTreePath, childElement);
	}

	/**
	 * Arrays.asList gives a fixed-size list, so it is copied before removing items. For example,
	 * [projA(type 5), projB(type 3), a file] keeps only projA; if nothing remains, neither the
	 * superclass nor the listeners are called. Parents other than the root pass through
	 * unfiltered.
	 */
	public void add( Object parentElementOrTreePath, Object childElements[] )
	{
		if (parentElementOrTreePath instanceof IWorkspaceRoot) {
			List list = new ArrayList((List)Arrays.asList(childElements));
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object element = it.next();
				if (!(element instanceof IProject) || 5 != NavigatorUtils.getProjectType((IProject)element))
					it.remove();
			}
			
			childElements = list.toArray();
			if (childElements.length == 0)
				return;
		}
		
		super.add( parentElementOrTreePath, childElements );
		notifyItemAddListeners( parentElementOrTreePath, childElements );
	}

    /**
     * Each remove overload calls the superclass first, then notifies through the ItemRemovedEvent
     * form that matches its arguments: elements, a parent with elements, or a parent with an
     * index.
     */
    public void remove( Object element[] )
    {
        super.remove( element );
        notifyItemRemoveListeners( element );
    }

    public void remove( Object element )
    {
        super.remove( element );
        notifyItemRemoveListeners( element );
    }

    public void remove( Object parent, Object element[] )
    {
        super.remove( parent, element );
        notifyItemRemoveListeners( parent, element );
    }

    public void remove( Object parent, int anIndex )
    {
        super.remove( parent, anIndex );
        notifyItemRemoveListeners( parent, anIndex );
    }

	public void resetFilters() {		
		super.resetFilters();
	}
	
	
	/**
	 * While the flag is false, neither normal nor post selection listeners hear of changes; the
	 * flag stays until setFireSelectionChangeNotification is called again.
	 */
	protected void fireSelectionChanged( SelectionChangedEvent event )
	{
		if ( fireSelectionChangeNotification ) 
			super.fireSelectionChanged( event );
	}
	protected void firePostSelectionChanged( SelectionChangedEvent event )
	{
		if ( fireSelectionChangeNotification )
			super.firePostSelectionChanged( event );
	}

	private boolean fireSelectionChangeNotification = true;
	
	public void setFireSelectionChangeNotification( boolean someFireSelectionChangeNotification )
	{
		this.fireSelectionChangeNotification = someFireSelectionChangeNotification; 
	}




	/**
	 * Updates the status line of the navigator with the path of the selected
	 * element or the number of selected items, followed by the number of
	 * shown projects when an application library working set is active.
	 * 
	 * @param selection
	 */
	public void updateStatusLine(IStructuredSelection selection) {
		// With no selection, the message starts empty.
		StringBuffer msg = new StringBuffer();
		if (selection.size() == 1) {
			msg.append(getRelativePath(selection.getFirstElement()));
			
		} else if (selection.size() > 1){
			msg.append(selection.size());
			msg.append(" ");
			msg.append(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "statusLine_itemsSelected", (Object[]) null)); //$NON-NLS-1$
		}
		
		/*
		 *  Add the number of existing projects in the working set
		 */
		String activeBrokerWorkingSetName = BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSetName(namespaceNavigator);
		// The project count is added only when the active working set is an application library
		// working set. count1 counts checked elements that are projects that still exist, and
		// count2 counts every project in the workspace. For example, 3 checked projects, one of
		// them deleted, in a workspace of 10 gives "2" and "10".
		if (activeBrokerWorkingSetName != null && ApplicationLibraryHelper.isApplicationLibraryWorkingSet(activeBrokerWorkingSetName)) {
			
			IAdaptable[] checkedResources = BrokerWorkingSetUtils.getInstance().getWSCheckedElements(activeBrokerWorkingSetName);
			int count1 = 0;
			for (int i = 0; i < checkedResources.length; i++)
			    if (checkedResources[i] instanceof IProject)
			        if (((IProject)checkedResources[i]).exists())
			            ++count1;

			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			int count2 = projects.length;

			msg.append(" ");
			msg.append(NLS.bind(NavigatorPluginMessages.ResourceTreeViewer_statusLine_showingProjects,
					new Object[]{String.valueOf(count1), String.valueOf(count2)} ));
		}
		
		// The message is set even when it is empty, which clears any earlier status text.
		namespaceNavigator.getViewSite().getActionBars().getStatusLineManager().setMessage(msg.toString());
	}
	
	
	/**
	 * Built by recursion up the parent chain. A tree element under a file is joined with '#', and
	 * one under any other parent with '/'. For example, element "Foo" under file /P/a.msgflow
	 * becomes "P/a.msgflow#Foo". A plain resource gives its full path without the leading slash,
	 * and anything else gives its toString.
	 */
	private String getRelativePath(Object object) {
		
		if (object instanceof AbstractTreeElement) {
			AbstractTreeElement treeElement = (AbstractTreeElement)object;
			
			Object parent = treeElement.getParent();
			IResource resource = getResource(parent);
			
			if (parent == null) {
				// Doesn't have a parent, so just return the element name
				return treeElement.getText();
			} else if (resource != null) {
				if (resource instanceof IFile)
					return getRelativePath(parent) + '#' + treeElement.getText();
				else
					return getRelativePath(parent) + '/' + treeElement.getText();
			} else {
				return getRelativePath(treeElement.getParent()) + '/' + treeElement.getText();
			}
			
		} else if (object instanceof IResource) {
			IResource resource = (IResource)object;
			return resource.getFullPath().makeRelative().toString();
		}
		
		return object.toString();
	}
	
	
	private void initListeners() {
		OpenListener openListener = new OpenListener();
		addOpenListener(openListener);
		addDoubleClickListener(openListener);
		
		
		// Registered for POST_CHANGE only, and never removed in this class.
		IResourceChangeListener resourceListener = new IResourceChangeListener()
		{
			public void resourceChanged(IResourceChangeEvent event)
			{
				IResourceDelta delta = event.getDelta();
				if (delta == null)
					return;
				
				// Only changed deltas are checked for a needed refresh
				if ((delta.getKind() & IResourceDelta.CHANGED) != IResourceDelta.CHANGED)
					return;
				
				checkForRefresh(delta);
			}
			
			// Walks only CHANGED children, depth first, and stops at the first delta carrying the
			// DESCRIPTION flag. The refresh is posted with asyncExec on the default display, since
			// resource events can arrive off the UI thread; returning true stops the scan, so one
			// event schedules at most one refresh.
			protected boolean checkForRefresh(IResourceDelta delta) {
				// A changed project description refreshes the whole tree
				if ((delta.getFlags() & IResourceDelta.DESCRIPTION) == IResourceDelta.DESCRIPTION) {
					Runnable runnable = new Runnable() {
						public void run() {
							refresh();
						}
					};
					Display.getDefault().asyncExec(runnable);
					return true;
				}
				
				IResourceDelta[] children = delta.getAffectedChildren(IResourceDelta.CHANGED);
				for (int i = 0; i < children.length; ++i)
					if (checkForRefresh(children[i]))
						return true;
				
				return false;
			}
		};
		
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
	}
}
