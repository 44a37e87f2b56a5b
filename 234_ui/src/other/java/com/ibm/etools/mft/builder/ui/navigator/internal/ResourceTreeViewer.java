/*
 * Tree viewer for a builder navigator view that wires content, decorated labels, sorting, name
 * filtering, context menu, action bars, key handling, drag and drop and status-line text around
 * one ResourceActionGroup. The view part given to the constructor supplies the site, page, shell
 * and content provider; the constructor creates the action group, and init must then be called
 * once to configure the viewer and register it as the site's selection provider. The inner
 * listeners keep the action group's context in step with the selection, and the helpers map tree
 * elements back to resources, files and projects by adapting, walking up AbstractTreeElement
 * parents when an element does not adapt.
 */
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
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PluginTransfer;

public class ResourceTreeViewer extends TreeViewer implements KeyListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; 

	private AbstractBuilderNavigatorViewPart mediationFlowView;

	private static final String PROPERTY_QUALIFIER = "ResourceTreeViewer."; //$NON-NLS-1$

	/**
	 * Shared by the menu, selection and key listeners, setSorter and handleDispose; created in the
	 * constructor so it exists before init.
	 */
	private ResourceActionGroup actionGroup;

	/**
	 * An IMenuListener that populates the context menu.
	 */
	public class MenuListener implements IMenuListener {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$
		public void menuAboutToShow(IMenuManager menu) {
			// The menu manager clears all items before each showing, so the context is reset from
			// the current selection and the menu refilled every time.
			actionGroup.setContext(new ActionContext(getSelection()));
			actionGroup.fillContextMenu(menu);
		}		
	}
	
	public class DoubleClickListener implements IDoubleClickListener {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$
		private final OpenFileAction openAction;

		public DoubleClickListener() {
			// The open action is bound to the view's page when the listener is built, which
			// happens in init.
			openAction = new OpenFileAction(mediationFlowView.getSite().getPage());
		}
		
		public void doubleClick(DoubleClickEvent event) {
            List selectedFiles = new ArrayList();
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			
			// Collects distinct files behind the selected elements; a tree node below a file
			// resolves to that file through getFile, so two nodes inside one file open it only
			// once.
			for (Iterator it = selection.iterator(); it.hasNext();) {
				Object element = it.next();
				IFile file = getFile(element);
				if (file != null && ! selectedFiles.contains(file)) {
					selectedFiles.add(file);
				}
			}
						
			if (!selectedFiles.isEmpty()) {
				// Open the file(s).  The open worker will open an editor
				// for the selected file.
			    openAction.selectionChanged(new StructuredSelection(selectedFiles));

				Runnable runner = new Runnable() {
					public void run() {
						openAction.run();
					}
				};
				// The open action runs under a busy cursor on the view's display.
				BusyIndicator.showWhile(mediationFlowView.getViewSite().getShell().getDisplay(), runner);
			}
			else {
				// expand/collapse the node
				Object element = selection.getFirstElement();
				// When no selected element maps to a file, the first element's expanded state is
				// toggled instead.
				if(isExpandable(element))
					setExpandedState(element, !getExpandedState(element));
			}
		}
	}
	
	/**
	 * An ISelectionChangedListener that updates the selection in
	 * the status line, and the selection in the menu group.
	 */
	public class SelectionListener implements ISelectionChangedListener {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			updateStatusLine(selection);

			actionGroup.setContext(new ActionContext(selection));
			actionGroup.updateActionBars();
		}
	}

	/**
	 * Sort mode handed to ResourceSorter in init; setInitialSorter keeps 0, 1 or 2 and turns any
	 * other value into 2.
	 */
	private int initialSorter = 2;
	/**
	 * Patterns for the hiding ResourceFilter built in init; the empty default matches no name, so
	 * nothing is hidden.
	 */
	private String[] initialFilters = new String[0];

	public ResourceTreeViewer(AbstractBuilderNavigatorViewPart viewer, Composite parent, String helpId) {
		// SWT.MULTI allows several selected items, which the double-click and status-line code
		// both handle.
		super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		mediationFlowView = viewer;

		actionGroup	= new ResourceActionGroup(mediationFlowView.getViewSite(), this);
		WorkbenchHelp.setHelp(parent, helpId);
	}

	/**
	 * Looks for the tree element that represents the resource among
	 * the children of the resource's parent. If a tree item exists for
	 * that child, the element held by the item is returned.
	 * @param resource an IResource
	 * @return the tree element that represents the resource,
	 * null if not found 
	 */
	protected Object findResourceInTree(IResource resource, ITreeContentProvider contentProvider) {
		// Searches only the siblings of the resource as the content provider reports them,
		// comparing by adapted IResource; a match with a live tree item returns that item's data,
		// otherwise the child itself.
		Object parent = contentProvider.getParent(resource);
		Object[] children = contentProvider.getChildren(parent);
		for (int i = 0; i < children.length; i++) {
			IResource treeRes = getResource(children[i]);
			if (treeRes != null && treeRes.equals(resource)) {
				Widget w = findItem(children[i]);
				if (w != null && ! w.isDisposed())
					return (Object) w.getData();
				else
					return children[i];
			}
		}
		return null;
	}

	public Object findResourceInTree(IResource resource) {
		// Returns the first element found, or null when none is.
		Object[] results = findResourcesInTree(new IResource[] { resource });
		if (results.length > 0)
			return results[0];
		else
			return null;
	}
	
	public Object[] findResourcesInTree(IResource[] resources) {
		List results = new ArrayList(resources.length);
		IContentProvider provider = getContentProvider();
		// With a content provider that is not a tree provider nothing is searched and an empty
		// array comes back.
		if (provider instanceof ITreeContentProvider) {
			ITreeContentProvider contentProvider = (ITreeContentProvider) getContentProvider();
			// Resources with no match are dropped, so the result can be shorter than the input and
			// its indexes need not line up with it.
			for (int i = 0; i < resources.length; i++) {
				Object element = findResourceInTree(resources[i], contentProvider);
				if (element != null)
					results.add(element);
			}
		}
		return results.toArray();
	}

	/**
	 * Gets the initial input for this viewer,
	 * which is either the workspace root, or the resource which
	 * is the input of the page, or its parent if that
	 * input is a file.   
	 * @return The initial input for the viewer.
	 */
	protected IAdaptable getInitialInput() {
		// A page input adapting to a file opens the viewer on that file's parent; folders,
		// projects and the root are used as they are; no input, no adapted resource or another
		// type falls back to the workspace root.
		IAdaptable pageInput = mediationFlowView.getSite().getPage().getInput();
		IResource resource = null;
		if (pageInput != null) {
			IResource resource1 = null;

			if (!(pageInput instanceof IResource)) {
				resource1 = (IResource) pageInput.getAdapter(IResource.class);
			}
			else
				resource1 = (IResource) pageInput;
				
			if (resource1 != null) {
				if (resource1.getType() == IResource.FILE) {
					resource = resource1.getParent();
				}
				else if ((resource1.getType() == IResource.FOLDER) ||
						(resource1.getType() == IResource.PROJECT) ||
						(resource1.getType() == IResource.ROOT)) {
						resource = resource1;
				}
			}
		}
		
		if (resource == null) {
			resource = ResourcesPlugin.getWorkspace().getRoot();
		}

		return (IAdaptable) resource;
	}

	/**
	 * @return the navigator view
	 */
	public AbstractBuilderNavigatorViewPart getNavigator() {
		return mediationFlowView;
	}

	/**
	 * Builds the path shown in the status line for a tree element or resource.
	 */
	private String getRelativePath(Object element) {
		// Builds the path recursively: a tree element's text is joined to its parent's path with
		// "#" when the parent adapts to a file, else with "/", so node N under file a/b.xyz gives
		// "a/b.xyz#N"; a parentless element gives its own text, and resources give their workspace
		// path without the leading slash.
		if(element instanceof AbstractTreeElement) {
			AbstractTreeElement abstractElement = (AbstractTreeElement)element;
			Object parent = abstractElement.getParent();
			IResource parentRes = getResource(parent);
			if (parent == null)
				return abstractElement.getText();
			else if(parentRes != null) {
				if (parentRes instanceof IFile) {
					return getRelativePath(parent) 
					+ "#" + abstractElement.getText(); //$NON-NLS-1$
				}
				else {
					return getRelativePath(parent)
					+ "/" + abstractElement.getText();         //$NON-NLS-1$
				}
			}
			else
				return getRelativePath(abstractElement.getParent()) + "/" + abstractElement.getText(); //$NON-NLS-1$
		} else if(element instanceof IResource)
			return ((IResource)element).getFullPath().makeRelative().toString();
		return element.toString();
	}

	public static IResource getResource(Object element) {
		// Null for non-adaptables and when no IResource adapter is returned.
		if (element instanceof IAdaptable == false)
			return null;
		return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
	}
	
	public IFile getFile(Object element) {
		// Walks up AbstractTreeElement parents until one adapts to a file, giving null when the
		// chain ends at null or at an element that is neither a file nor a tree element.
		Object res = getResource(element);
		if (res != null && res instanceof IFile)
			return (IFile) res;

		if (element instanceof AbstractTreeElement) {
			Object parent = ((AbstractTreeElement) element).getParent();
			return getFile(parent);
		}
		return null;
	}

	protected IProject getProject(Object element) {
		if (element == null)
			return null;
		// Unlike getFile, stops at the first element adapting to any resource and returns that
		// resource's project.
		IResource res = getResource(element);
		if (res != null)
			return res.getProject();
		if (element instanceof AbstractTreeElement) {
			Object parent = ((AbstractTreeElement) element).getParent();
			return getProject(parent);
		}
		return null;
	}

	public void init() {
		// Content, labels, sorter and filter are set before setInput, so setInitialSorter and
		// setInitialFilters take effect only when called before init.
		setUseHashlookup(true);
		setContentProvider(mediationFlowView.getTreeContentProvider());
		setLabelProvider(new DecoratingTreeLabelProvider());
		setSorter(new ResourceSorter(initialSorter));
		addFilter(new ResourceFilter(initialFilters, false));
		IAdaptable adaptable = getInitialInput();
		setInput(adaptable);
		addSelectionChangedListener(new SelectionListener());
		addDoubleClickListener(new DoubleClickListener());
		getControl().addKeyListener(this);

		// Seeds the action group with the starting selection before menus and action bars are
		// filled from it.
		actionGroup.setContext(new ActionContext(getSelection()));
		
		initMenus();
		initActionBars();
		// Registering as selection provider lets other workbench parts follow this viewer's
		// selection.
		mediationFlowView.getSite().setSelectionProvider(this);
		initDragDrop();
	}
	
	private void initActionBars() {
		actionGroup.fillActionBars(mediationFlowView.getViewSite().getActionBars());
		actionGroup.updateActionBars();
	}

	private void initDragDrop() {
		// Drag and drop both allow copy and move, with file and plug-in transfers handled by the
		// resource adapters.
		Transfer[] transfers = new Transfer[] { FileTransfer.getInstance(), PluginTransfer.getInstance() };
		addDragSupport(DND.DROP_COPY | DND.DROP_MOVE, transfers, new ResourceDragAdapter(this));
		addDropSupport(DND.DROP_COPY | DND.DROP_MOVE, transfers, new ResourceDropAdapter(this));
	}

	private void initMenus() {
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each showing, leaving MenuListener to rebuild it.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new MenuListener());
		Menu menu = menuMgr.createContextMenu(getTree());
		getTree().setMenu(menu);
		// Registering with the site lets other plug-ins contribute entries to this context menu.
		mediationFlowView.getSite().registerContextMenu(menuMgr, this);
	}

	public void keyPressed(KeyEvent e) {
		// Every key press goes to the action group; key releases are ignored.
		actionGroup.handleKeyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Called when the selection changes in this viewer.  Displays a 
	 * message in the status line based on the selection.
	 *
	 * @param selection The new selection for this viewer.
	 */
	private void updateStatusLine(IStructuredSelection selection) {
		String msg = ""; //$NON-NLS-1$
		// One element shows its relative path, several show a count followed by a localized
		// phrase, and none sets an empty message.
		if (selection.size() == 1) {
			Object o = selection.getFirstElement();
			msg = getRelativePath(o);
		}
		else if (selection.size() > 1) {
			msg = selection.size() + " " + NavigatorMessages.getString("ResourceTreeViewer.statusLine.itemsSelected"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		mediationFlowView.getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
	}

	public void setSorter(ViewerSorter sorter) {
		/* turn off redrawing to avoid flashing */
		getControl().setRedraw(false);
		super.setSorter(sorter);
		getControl().setRedraw(true);
                // if actionGroup is not created yet, the sorter shouldn't affect this
		if (actionGroup != null)
		  actionGroup.updateSortActions();
	}
	
	public void setInitialSorter(int initialSorter) {
		// Out-of-range values, such as 5, become 2 rather than raising an error.
		if (initialSorter != 0 &&
			initialSorter != 1 &&
			initialSorter != 2)
			this.initialSorter = 2;
		else
			this.initialSorter = initialSorter;
	}
	
	public void setInitialFilters(String[] initialFilters) {
	  // The array is stored as given and read only when init builds the filter; null yields a
	  // filter that passes everything.
	  this.initialFilters = initialFilters;
	}

	public void add(Object parentElement, Object[] childElements) {
		if (parentElement != null) {
			// When the parent has no tree item, its project is refreshed before the superclass add
			// runs.
			Widget widget = findItem(parentElement);
			if (widget == null) {
				// add is being called for the parentElement, but the element
				// could not be found in the tree
				refresh(getProject(parentElement));
			}
		}
		super.add(parentElement, childElements);
	}

	protected void handleDispose(DisposeEvent event) {
		// The action group is disposed before the superclass handles the dispose event.
		actionGroup.dispose();
		super.handleDispose(event);
	}
}
