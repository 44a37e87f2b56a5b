package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.model.dnd.MBDANavigDragAdapter;
import com.ibm.etools.mft.admin.model.dnd.MBDANavigDropAdapter;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.navigators.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorLabelProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * This class is the superclass for the MFT plugin project and artifact navigator parts. 
 * MBDA parts can register to be notified of selection objects
 * in a standard way.
 * 
 */
public abstract class MBDATreeViewerPart
        extends MBDAViewPart
        implements IMBDANavigModelListener,
                ISelectionChangedListener,
                IMBDANavigObjectConstants,
                ISetSelectionTarget,
                IMBDANavigModelEventConstants,
                IMBDATreeViewerPartConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private MBDANavigatorFilter ivFilter = new MBDANavigatorFilter();
	protected IStructuredSelection initialSelection;
	protected int initialVerticalBar;
	protected int initialHorizontalBar;
	protected Object[] initialExpandedElements;

	/**
	 * Add drag and drop support for the tree viewer.
	 */
	@Override
	protected void initDragAndDrop() {
		Transfer[] transferTypes = new Transfer[] { ResourceTransfer.getInstance()};
		
		// Register as a drag source
		getViewer().addDragSupport(
		        DND.DROP_MOVE,
		        transferTypes,
		        new MBDANavigDragAdapter(getViewer()));
		
		// Register as a target
		getViewer().addDropSupport(
		        DND.DROP_MOVE,
		        transferTypes,
		        new MBDANavigDropAdapter(this));	
	}

	/* Add listeners to the viewer and its control
	 * (non-Javadoc)
	 */
	@Override
	protected void addListeners() {
		// The model listener is removed again in dispose; the two calls must stay paired.
		ivModel.addListener(this);
		getViewer().addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// Connection handling runs before the general selection handling for each tree
				// selection change.
				manageConnectionNeed(event);
				handleSelectionChanged(event);
			}
		});

		/*
		 * Handle double-clicking on a general tree view element.
		 */
		getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});

		getViewer().getControl().addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent event) {
				handleKeyPressed(event);
			}

			public void keyReleased(KeyEvent event) {
			}
		});
	}

	/*
	 * Returns the shell of the view site.
	 */
	public Shell getShell() {
		return this.getViewSite().getShell();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		getViewer().getControl().setFocus();
	}


	/**
	 * Getter method for the tree viewer
	 * @return the viewer as a TreeViewer
	 */
	public TreeViewer getTreeViewer() {
		return (TreeViewer) this.getViewer();
	}

	/**
	 * Update the status line with the relevant 
	 * status for the current selections.<br><br>
	 * The initial message is extracted from the first selected object, using the INavigatorAdapter attached to each object.
	 * Subclasses can override this to provide other functionality.
	 * 
	 * @param newSelection object being passed in, for optimisation
	 */
	@Override
	protected void updateStatusLine(IStructuredSelection newSelection) {
		IStatusLineManager manager;
		String msg = ""; //$NON-NLS-1$
		// Assumes every selected element is IAdaptable; any other type throws a ClassCastException
		// here.
		IAdaptable firstSelection = (IAdaptable) newSelection.getFirstElement();
		if (firstSelection != null) {
			INavigatorAdapter adapter = (INavigatorAdapter) firstSelection.getAdapter(INavigatorAdapter.class);
			if (adapter != null) {
				msg = adapter.getStatus();
			}
		}
		manager = getViewSite().getActionBars().getStatusLineManager();
		// An empty selection, or an element without an INavigatorAdapter, clears the status line
		// with an empty message.
		manager.setMessage(msg);
	}

	/*
	 * Handle double-clicking on a general tree view element.
	 */
	protected void handleDoubleClick(DoubleClickEvent event) {
		// The default action runs before the expand toggle, so it sees the selection as clicked.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		getActionGroup().runDefaultAction(selection);

		Object obj = selection.getFirstElement();
		// Double-clicking an expandable node toggles it: expanded collapses, collapsed expands.
		if (getTreeViewer().isExpandable(obj))
			getTreeViewer().setExpandedState(obj, !getTreeViewer().getExpandedState(obj));
	}

	/* (non-Javadoc)
	 * 
	 * Overridden here so we can make sure to dispose the action group as well.
	 */
	@Override
	public void dispose() {
		// The action group is disposed before the model listener is removed and before the
		// superclass tears the part down.
		getActionGroup().dispose();
		ivModel.removeListener(this);
		super.dispose();
	}

	/*
	 * When an MBDA element is selected in a table viewer, the same
	 * selection is applied to this tree viewer.
	 *  
	 * This method assumes a viewer is already initialized
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Only table viewer events are mirrored, which stops this tree from reacting to its own
		// selection events.
		if (event.getSource() instanceof TableViewer) {
			Object element = MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) event.getSelection());
			if (element != null) {
				getViewer().setSelection(event.getSelection(), true);
			}
		}
	}
	
	/*
	 * Does nothing by default; subclasses may override it.
	 */
	protected void manageConnectionNeed(SelectionChangedEvent event) {
	}

	/* (non-Javadoc)
	 * This setter method simply expands any treeable structure to 
	 * initially show the (trimmed) selection.
	 * 
	 * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
	 */
	public void selectReveal(ISelection sel) {
		// Only change the view if the selection is not empty
		if (!sel.isEmpty()) {
			// The reveal flag makes the viewer expand ancestors so the selected items become
			// visible.
			getViewer().setSelection(sel, true); // forces the expansion 
		}
	}

	/* (non-Javadoc)
	 * overloads MBDAViewPart.createViewer();
	 */
	@Override
	protected void createViewer(Composite parent) {
		setViewer(new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL));
		getViewer().setContentProvider(getContentProvider());
		getViewer().setLabelProvider(new NavigatorLabelProvider());
		getViewer().setSorter(new AdminNavigatorSorter());
		// The filter is added before the input is set, so hidden projects never appear even
		// briefly.
		getViewer().addFilter(ivFilter);
		getViewer().setInput(ivModel);
		// Must run after setInput; expansion and selection restored from the memento need the
		// model already loaded.
		initializeTree();
	}

	/**
	 * This method defines the content provider for this part. However, this method 
	 * should never be called. MBDATreeViewerPart subclasses should have their own 
	 * concrete implementation.
	 * 
	 * @return IStructuredContentProvider which varies per MBDATreeViewerPart
	 */
	protected abstract IStructuredContentProvider getContentProvider();

	/**
	 * This method creates a action to open. This is used in the case that 
	 * an object needs to be opened immediately upon creation. It is made
	 * to be overridden if needs be. 
	 */
	public abstract IAction createOpenAction();

	protected IMemento createMemento(String messageTypeName) {
		IMemento memento = null;
		memento = XMLMemento.createWriteRoot(messageTypeName);
		return memento;
	}

	/**
	 * Sets the site of this part
	 */
	public void init(IViewSite site) throws PartInitException {
		setSite(site);
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// The site is set before state is restored, and a missing memento is replaced by an empty
		// root so restoreState never receives null.
		this.init(site);
		IMemento m = memento;
		if (m == null) {
			m = createMemento("AdminNavigatorRoot"); //$NON-NLS-1$
		}
		restoreState(m);
	}

	/**
	 * Initializes tree structure
	 */
	private void initializeTree() {
		if (initialExpandedElements != null)
			((AbstractTreeViewer) getViewer()).setExpandedElements(initialExpandedElements);

		if (this.initialSelection != null)
			getViewer().setSelection(initialSelection, true);
	}

	/**
	 * This method selects a specific MBDANavigObject in the tree viewer
	 * 
	 * @param modelObject which is the MBDANavigObject to be selected
	 */
	protected void select(IMBDANavigObject modelObject) {
		if (modelObject != null) {
			// Assumes the object is an MBDANavigObject; other IMBDANavigObject implementations
			// throw a ClassCastException.
			MBDANavigObject[] Naviobject = new MBDANavigObject[] { (MBDANavigObject) modelObject };
			IStructuredSelection selection = new StructuredSelection(Naviobject);
			selectReveal(selection);
			Trace.traceInfo("selected object: " + modelObject.getLabel()); //$NON-NLS-1$
		}
	}

	/**
	 * This method reveals the specific MBDANavigObject in the tree viewer
	 * 
	 * @param modelObject which is the MBDANavigObject to be revealed
	 */
	protected void reveal(IMBDANavigObject modelObject) {
		if (modelObject != null) {
			getViewer().reveal(modelObject);
			Trace.traceInfo("Revealed object: " + modelObject.getLabel()); //$NON-NLS-1$
		}
	}

	@Override
	public void restoreState(IMemento memento) {
		// restore expanded elements by path
		initialExpandedElements = new Object[0];
		IMemento childMem = memento.getChild("expanded"); //$NON-NLS-1$
		if (childMem != null) {
			ArrayList list = new ArrayList();
			IMemento[] pathChildren = childMem.getChildren("element"); //$NON-NLS-1$
			for (int i = 0; i < pathChildren.length; i++) {
				IMemento elementMem = pathChildren[i];
				String pathKey = elementMem.getString("path"); //$NON-NLS-1$
				// Paths that no longer resolve in the model are dropped quietly, so stale mementos
				// restore what they can.
				IMBDANavigObject obj = ivModel.getNavigObject(pathKey);
				if (obj != null)
					list.add(obj);
			}
			this.initialExpandedElements = list.toArray();
		}

		// restore selection by path
		initialSelection = new StructuredSelection();
		childMem = memento.getChild("selection"); //$NON-NLS-1$
		if (childMem != null) {
			ArrayList list = new ArrayList();
			IMemento[] pathChildren = childMem.getChildren("element"); //$NON-NLS-1$
			for (int i = 0; i < pathChildren.length; i++) {
				IMemento elementMem = pathChildren[i];
				String pathKey = elementMem.getString("path"); //$NON-NLS-1$
				IMBDANavigObject obj = ivModel.getNavigObject(pathKey);

				if (obj != null)
					list.add(obj);
			}
			this.initialSelection = new StructuredSelection(list);
		}

		// restore vertical position by element number
		String childString = memento.getString("verticalPosition"); //$NON-NLS-1$
		if (childString != null) {
			// A non-numeric stored value throws NumberFormatException; negative values are clamped
			// to 0, so "-3" gives 0.
			this.initialVerticalBar = new Integer(childString).intValue();
			if (this.initialVerticalBar < 0)
				this.initialVerticalBar = 0;

		} else {
			this.initialVerticalBar = 0;
		}

		// restore horizontal position by element number
		childString = memento.getString("horizontalPosition"); //$NON-NLS-1$
		if (childString != null) {
			// Same rule as the vertical position: negative values become 0 and a missing value
			// becomes 0.
			this.initialHorizontalBar = new Integer(childString).intValue();
			if (initialHorizontalBar < 0)
				this.initialHorizontalBar = 0;

		} else {
			this.initialHorizontalBar = 0;
		}
	}

	@Override
	public void saveState(IMemento memento) {
		TreeViewer viewer = (TreeViewer) this.getViewer();
		if (viewer == null) {
			// With no viewer, nothing of the tree is written and the method returns early.
			if (memento != null)
				memento.putMemento(memento);
			return;
		}
		// save selection
		Object[] objects = ((IStructuredSelection) viewer.getSelection()).toArray();
		// The selection child is written only when something is selected; restoreState then falls
		// back to an empty selection.
		if (objects.length > 0) {
			IMemento selectionMem = memento.createChild("selection");
			for (int nX = 0; nX < objects.length; nX++) {
				Object o = objects[nX];
				// Only MBDANavigObject items are saved, using getId as the key that getNavigObject
				// later resolves.
				if (o instanceof MBDANavigObject) {
					MBDANavigObject mobj = (MBDANavigObject) o;
					IMemento elementMem = selectionMem.createChild("element"); //$NON-NLS-1$
					String pathKey = mobj.getId();
					elementMem.putString("path", pathKey); //$NON-NLS-1$
				}
			}
		}
		// save expansion
		objects = viewer.getExpandedElements();
		if (objects.length > 0) {
			IMemento expandMem = memento.createChild("expanded"); //$NON-NLS-1$
			for (int nX = 0; nX < objects.length; nX++) {
				Object o = objects[nX];
				if (o instanceof MBDANavigObject) {
					MBDANavigObject mobj = (MBDANavigObject) o;
					IMemento elementMem = expandMem.createChild("element"); //$NON-NLS-1$
					String pathKey = mobj.getId();
					elementMem.putString("path", pathKey); //$NON-NLS-1$
				}
			}
		}

		// save the vertical position
		ScrollBar bar = viewer.getTree().getVerticalBar();
		// A tree without a scroll bar stores position 0.
		int position = bar != null ? bar.getSelection() : 0;
		memento.putString("verticalPosition", String.valueOf(position)); //$NON-NLS-1$

		// save the horizontal position
		bar = viewer.getTree().getHorizontalBar();
		position = bar != null ? bar.getSelection() : 0;
		memento.putString("horizontalPosition", String.valueOf(position)); //$NON-NLS-1$
	}

	//////////////////////////////////////////////////////////////
	// Java helper methods
	//////////////////////////////////////////////////////////////

	/**
	 * Refresh everything in the viewer part. 
	 * If an object is passed to the method, only refresh  
	 * the object's and its children's labels.  
	 * Also, it restores single selection if was selected before the refresh.
	 */
	protected void refreshViewerKeepingMonoSelection(IMBDANavigObject object) {

		TreeViewer viewer = getTreeViewer();
		// keep track of initial selection
		IStructuredSelection initialSelectionBeforeRefresh = (IStructuredSelection) viewer.getSelection();
		// The selection is captured before refreshing, because a refresh can replace model objects
		// and lose it.
		IMBDANavigObject initialSelectedElementBeforeRefresh = MbdaModelUtil.getSelectedMBDAObject(initialSelectionBeforeRefresh);

		IMBDANavigObject newSelectedElement = null;

		//if no object passed, do global refresh
		if (object == null)
			viewer.refresh();
		//if object passed, do local refresh	
		else {
			//find object's equivalent from current model
			newSelectedElement = MbdaModelUtil.getEquivalentMBDANavigObject(new StructuredSelection(object), viewer);

			//if found, refresh it, else ignore
			if (newSelectedElement != null)
				viewer.refresh(newSelectedElement);
		}

		// restore initial selection if still exists
		if (!initialSelectionBeforeRefresh.isEmpty() &&
				initialSelectionBeforeRefresh.size() == 1 &&
				initialSelectedElementBeforeRefresh != null &&
				newSelectedElement != null &&
				newSelectedElement != initialSelectedElementBeforeRefresh) {
			viewer.setSelection(new StructuredSelection(initialSelectedElementBeforeRefresh));
		}
	}

}
