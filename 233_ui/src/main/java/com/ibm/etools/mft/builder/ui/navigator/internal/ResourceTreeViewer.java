package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.internal.actions.ResourceActionGroup;
import com.ibm.etools.mft.builder.ui.navigator.AbstractBuilderNavigatorViewPart;
import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractTreeElement;
import com.ibm.etools.mft.builder.ui.navigator.internal.dnd.ResourceDragAdapter;
import com.ibm.etools.mft.builder.ui.navigator.internal.dnd.ResourceDropAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.part.PluginTransfer;

public class ResourceTreeViewer extends TreeViewer implements KeyListener {
	public static final String copyright		= //$NON-NLS-1$
		"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved." + //$NON-NLS-1$
		" US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor."; //$NON-NLS-1$


	private AbstractBuilderNavigatorViewPart navigator;
	private static final String PROPERTY_QUALIFIER = "ResourceTreeViewer.";
	private ResourceActionGroup actionGroup;

	/**
	 * The MenuListener populates the context menu dynamically.
	 */
	public class MenuListener implements IMenuListener {
		public static final String copyright		= //$NON-NLS-1$
			"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
			" - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Sample Vendor."; //$NON-NLS-1$
	
		public void menuAboutToShow(IMenuManager menu) {
			// The context is refreshed from the current selection on every show, because the menu
			// manager removes all items before showing.
			actionGroup.setContext(new ActionContext(getSelection()));
			actionGroup.fillContextMenu(menu);
		}
	}

	/**
	 * The DoubleClickListener performs an open action.
	 */
	public class DoubleClickListener implements IDoubleClickListener {
		public static final String copyright		= //$NON-NLS-1$
			"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
			" - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Sample Vendor."; //$NON-NLS-1$
	
		// Create OpenFileAction
		private final OpenFileAction openAction;

		public DoubleClickListener() {
			// Needs a navigator that already has a site, so the listener must be created only
			// after the view part is initialised.
			openAction = new OpenFileAction(navigator.getSite().getPage());
		}

		public void doubleClick(DoubleClickEvent event) {
			// Open the files of the selected elements (or of their parents);
			// if there are none, toggle the expansion of the first element.
			final List selectedFiles = new ArrayList();
			IStructuredSelection selection =
				(IStructuredSelection) event.getSelection();
			for (Iterator it = selection.iterator(); it.hasNext(); ) {
				Object element = it.next();
				IFile file = getFile(element);
				// Several selected elements under the same file map to one IFile; the duplicate
				// check opens it only once.
				if (file != null && !selectedFiles.contains(file))
					selectedFiles.add(file);
			}
			if (!selectedFiles.isEmpty()) {
				openAction.selectionChanged(
					new StructuredSelection(selectedFiles));
				Runnable runner = new Runnable() {
					public void run() {
						openAction.run();
					}
				};
				BusyIndicator.showWhile(
					navigator
						.getViewSite()
						.getShell()
						.getDisplay(),
					runner);
				return;
			}
			
			else {
				Object element = selection.getFirstElement();
				// Only reached when no selected element resolves to a file; a double-click then
				// toggles expansion of the first element.
				if (isExpandable(element)) {
					setExpandedState(element, !getExpandedState(element));
				}
			}
		}
	}

	/**
	 * The SelectionListener updates the status line and action enablement
	 * States.
	 */
	public class SelectionListener implements ISelectionChangedListener {
		public static final String copyright		= //$NON-NLS-1$
			"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
			" - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Sample Vendor."; //$NON-NLS-1$
	
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			
			updateStatusLine(selection);
			
			actionGroup.setContext(new ActionContext(selection));
			actionGroup.updateActionBars();
		}
	}
	
	/**
	 * Creates a new ResourceTreeViewer on the given parent Composite.
	 *
	 * @param viewer The resource navigator instance that includes this viewer.
	 * @param parent The widget on which to create the new viewer.
	 * @param helpId The help context ID for the viewer itself
	 */
	public ResourceTreeViewer(
		AbstractBuilderNavigatorViewPart viewer,
		Composite parent,
		String helpId) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		navigator = viewer;
		// The action group is built before any setSorter call, which is why setSorter guards
		// against its absence.
		actionGroup = new ResourceActionGroup(navigator.getViewSite(), this);
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		if(workbench != null) {
			IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem();
			helpSystem.setHelp(parent, helpId);
		}
	}
	
	protected Object findResourceInTree(IResource resource, ITreeContentProvider contentProvider) {
		
		// Only the resource's parent's children are searched, so a match is found only if the
		// content provider's parent and children agree for that resource.
		Object parent = contentProvider.getParent(resource);
		Object[] children = contentProvider.getChildren(parent);
		
		for (int i = 0; i < children.length; i++) {
			IResource treeRes = getResource(children[i]);
			if (treeRes != null && treeRes.equals(resource)) {
				// The item's data is preferred over the freshly returned child, so the caller gets
				// the object the tree actually holds.
				Widget w = findItem(children[i]);
				// Make sure the item wasn't disposed before
				// the contentProvider was re-queried about
				if (w != null && !w.isDisposed())
					return w.getData();
				else
					return children[i];
			}
		}
		return null;
	}
	
	public Object findResourceInTree(IResource resource) {
		// An unmatched resource gives null rather than an empty array.
		Object[] results = findResourcesInTree(new IResource[] { resource });
		if (results.length > 0)
			return results[0];
		return null;
	}
	
	public Object[] findResourcesInTree(IResource[] resources) {
		List results = new ArrayList(resources.length);
		
		IContentProvider provider = getContentProvider();
		if (provider instanceof ITreeContentProvider) {
			ITreeContentProvider contentProvider = (ITreeContentProvider) provider;
			
			for (int i = 0; i<resources.length; i++) {
				Object element = findResourceInTree(resources[i], contentProvider);
				if (element != null)
					results.add(element);
			}
		}
		return results.toArray();
	}

	/**
	 * Returns the initial root item of the tree. This is the parent
	 * of the page input if that is a single file, the page input
	 * itself if it is a project, folder or workspace root, and
	 * otherwise the workspace root.
	 */
	protected IAdaptable getInitialInput() {
		// Check pre-conditions
		IAdaptable pageInput = navigator.getSite().getPage().getInput();
		IResource resource = null;
		if (pageInput != null) {

			IResource pageResource = null;
			if (!(pageInput instanceof IResource)) {
				pageResource = (IResource) pageInput.getAdapter(IResource.class);
			} else {
				pageResource = (IResource) pageInput;
			}

			if (pageResource != null) {
				// A file input shows its parent folder, so the file itself is visible in the tree.
				if (pageResource.getType() == IResource.FILE) {
					resource = pageResource.getParent();
				} else if (
					pageResource.getType() == IResource.PROJECT
						|| pageResource.getType() == IResource.FOLDER
						|| pageResource.getType() == IResource.ROOT) {
					resource = pageResource;
				}
			}

		}

		if (resource == null) {
			resource = ResourcesPlugin.getWorkspace().getRoot();
		}

		return (IAdaptable) resource;
	}

	/**
	 * Returns the AbstractBuilderNavigatorViewPart part in which this viewer was created.
	 */
	public AbstractBuilderNavigatorViewPart getNavigator() {
		return navigator;
	}
	
	/**
	 * Returns the path of the element shown in the status line. Tree elements
	 * below a file are separated from the file path by "#".
	 */
	private String getRelativePath(Object element) {
		if (element instanceof AbstractTreeElement) {
			AbstractTreeElement abstractElement = (AbstractTreeElement) element;

			Object parent = abstractElement.getParent();
			IResource parentRes = getResource(parent);
			// A top-level element shows only its own text. Below a file, "#" separates the element
			// from the file path, so element b under file p/a.x gives "p/a.x#b".
			if (parent == null)
				return abstractElement.getText();
			else if (parentRes != null) {
				if (parentRes instanceof IFile)
					return getRelativePath(parent) + "#" + abstractElement.getText();
				else
					return getRelativePath(parent) + "/" + abstractElement.getText();
			} else {
				// A parent that is not a resource uses "/" as the separator, recursing up until a
				// resource or a top-level element is reached.
				return getRelativePath(abstractElement.getParent()) +
						"/" + abstractElement.getText();
			}
		} else if (element instanceof IResource) {
			return ((IResource) element).getFullPath().makeRelative().toString();
		} else {
			return element.toString();
		}
	}

	/**
	 * Returns the resource associated with the selected element or null
	 * if no resource is associated.
	 */
	public static IResource getResource(Object node) {

		if (!(node instanceof IAdaptable)) {
			return null;
		}

		return (IResource) ((IAdaptable) node).getAdapter(IResource.class);
	}

	/**
	 * Returns the actual file for the selected item. If the
	 * selected tree element is not an IFile, then search
	 * upwards until one is found.
	 */
	public IFile getFile(Object node) {
		Object res = getResource(node);
		// Climbs the parent chain of tree elements until one adapts to a file; stops with null at
		// the first element that is not a tree element.
		if (res != null && res instanceof IFile) {
			return (IFile) res;
		
		} else if (node instanceof AbstractTreeElement) {
			Object parent = ((AbstractTreeElement)node).getParent();
			return getFile(parent);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the project for the selected element. If there is no 
	 * underlying resource for the selected 
	 * element, then check if the parent does until one is found.
	 */
	protected IProject getProject(Object node) {
		if (node == null) {
			return null;
		}
		IResource res = getResource(node);
		if (res != null) {
			return res.getProject();
		}
		else if (node instanceof AbstractTreeElement) {
			Object parent = ((AbstractTreeElement)node).getParent();
			return getProject(parent);
		}
		else {
			return null;
		}
	}

	/**
	 * Initializes the viewer by setting its content and label providers,
	 * setting its initial input, and setting its sorter and filters.
	 */
	public void init() {
		/*
		 * Use hash lookup so that HashMaps are used internally,
		 * which speeds up refresh operations.
		 */
		setUseHashlookup(true);

		ITreeContentProvider contentProvider = navigator.getTreeContentProvider();
		setContentProvider(contentProvider);
		setLabelProvider(new DecoratingTreeLabelProvider());

		// The sorter and filters use whatever setInitialSorter and setInitialFilters set
		// beforehand; calling them after init has no effect here.
		setSorter(new ResourceSorter(initialSorter));
		addFilter(new ResourceFilter(initialFilters, false));

		IAdaptable adaptable = getInitialInput();
		// The input is set after the providers are in place, so the first fill already uses them.
		setInput(adaptable);
		
		addSelectionChangedListener(new SelectionListener());
		addDoubleClickListener(new DoubleClickListener());
		getControl().addKeyListener(this);

		// Update all actions with the initial input
		actionGroup.setContext(new ActionContext(getSelection()));
		initMenus();
		initActionBars();

		// Registers this viewer as the site's selection provider, so other parts see its
		// selections.
		navigator.getSite().setSelectionProvider(this);

		initDragDrop();
	}

	private void initActionBars() {
		actionGroup.fillActionBars(navigator.getViewSite().getActionBars());
		actionGroup.updateActionBars();
	}

	private void initDragDrop() {
		Transfer[] transfers =
			new Transfer[] { FileTransfer.getInstance(), PluginTransfer.getInstance(),
		};
		addDragSupport(
			DND.DROP_MOVE | DND.DROP_COPY,
			transfers,
			new ResourceDragAdapter(this));

		addDropSupport(
			DND.DROP_MOVE | DND.DROP_COPY,
			transfers,
			new ResourceDropAdapter(this));
	}

	private void initMenus() {
		// We will fill the menu from scratch every time.
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each show, so MenuListener must add every item each time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new MenuListener());
		Menu menu = menuMgr.createContextMenu(getTree());
		getTree().setMenu(menu);
	
		// Registering the menu with the site lets contributions from other plug-ins be added to
		// it.
		navigator.getSite().registerContextMenu(menuMgr, this);
	}

	public void keyPressed(KeyEvent e) {
		actionGroup.handleKeyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
		//do nothing
	}
	
	/**
	 * Updates the resource navigator's status line
	 */
	private void updateStatusLine(IStructuredSelection selection) {
		String msg = ""; //$NON-NLS-1$

		if (selection.size() == 1) {
			Object o = (Object) selection.getFirstElement();
			msg = getRelativePath(o);
		} else if (selection.size() > 1) {

			// For example, 3 selected items show "3 " followed by the localised "items selected"
			// text.
			msg =
				selection.size()
					+ " " // $NON-NLS-1$
					+ NavigatorMessages.getString("ResourceTreeViewer.statusLine.itemsSelected");
		}

		navigator.getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
	}
	

	/**
	 * Sets the current sorter for this viewer and updates the sorter check
	 * mark on the sort actions. A sorter of <code>null</code> will clear
	 * the current sorter.
	 *
	 * @param sorter The sorter for this viewer.
	 */
	public void setSorter(ViewerSorter sorter) {
		// Redraw is turned off while the sorter re-sorts the tree, so intermediate states are not
		// painted.
		getControl().setRedraw(false);
		super.setSorter(sorter);
		getControl().setRedraw(true);

		if (actionGroup != null) {
			actionGroup.updateSortActions();
		}
	}	
	
	/**
	 * Default sorter id; setInitialSorter accepts only 0, 1 or 2.
	 */
	private int initialSorter = 2;

	/**
	 * Sets the initial sorter of this viewer.
	 * Valid ids are 0, 1 and 2; any other value
	 * falls back to the default sorter 2.
	 *
	 * @param initialSorter The id of the initial
	 *	sorter
	 */
	public void setInitialSorter(int initialSorter) {
		if ((initialSorter == 0)
			|| (initialSorter == 1)
			|| (initialSorter == 2)) {

			this.initialSorter = initialSorter;
		} else {
			this.initialSorter = 2;
		}
	}

	private String[] initialFilters= new String[0];

	/**
	 * Sets the initial list of filters for this viewer.
	 *
	 * @param initialFilters The initial filter strings
	 */
	public void setInitialFilters(String[] initialFilters) {
		this.initialFilters = initialFilters;
	
	}
	
    public void add(Object parentElement, Object[] childElements) {
    	if (parentElement != null) {
	    	Widget widget = findItem(parentElement);
	    	if (widget == null) {
				// When the parent has no tree item yet, the parent's whole project is refreshed
				// before adding. getProject can return null here, and refresh then receives null.
				this.refresh(this.getProject(parentElement));
	    	}
    	}
		super.add(parentElement, childElements);
    }
	
	protected void handleDispose(DisposeEvent event) {
		// The actions are disposed before the superclass disposal, while the control still exists.
		actionGroup.dispose();
		super.handleDispose(event);
	}
}
