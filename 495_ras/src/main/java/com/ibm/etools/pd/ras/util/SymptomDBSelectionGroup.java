package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Tree of the workspace inside a drill-down composite. Each selection change is reported to one
 * optional listener.
 */
public class SymptomDBSelectionGroup extends Composite {
	/**
	 * Creates a new selection group.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param buttonListener
	 *            a listener to be notified when the user changes the container
	 *            selection, or <code>null</code> if no notification is
	 *            required
	 * @param onlyContainers
	 *            not used
	 */
	public SymptomDBSelectionGroup(Composite parent, Listener buttonListener,
			boolean onlyContainers) {
		this(parent, buttonListener, onlyContainers, null);
	}

	/**
	 * Creates a new selection group.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param buttonListener
	 *            a listener to be notified when the user changes the container
	 *            selection, or <code>null</code> if no notification is
	 *            required
	 * @param onlyContainers
	 *            not used
	 * @param displayText
	 *            not used
	 */
	public SymptomDBSelectionGroup(Composite parent, Listener buttonListener,
			boolean onlyContainers, String displayText) {
		// The constructor arguments onlyContainers and displayText are ignored.
		super(parent, SWT.NONE);

		// The listener must be set before createContents, because the tree can report selections
		// once it is built.
		listener = buttonListener;

		setFont(parent.getFont());

		createContents();
	}

	/**
	 * Records the selected container and notifies the listener.
	 */
	public void containerSelectionChanged(Object container) {
		// The selection is stored before notifying, because the listener reads it back through
		// getContainerFullPath.
		selectedContainer = container;

		if (listener != null) {
			Event changeEvent = new Event();
			// A synthetic SWT.Selection event whose widget is this group.
			changeEvent.type = SWT.Selection;
			changeEvent.widget = this;
			listener.handleEvent(changeEvent);
		}
	}

	/**
	 * Creates the contents of the composite.
	 */
	public void createContents() {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		Label title = new Label(this, SWT.WRAP);
		title.setText(RASPlugin.getResourceString("STR_SELECT_DB_DESCR")); //$NON-NLS-1$
		title.setFont(this.getFont());

		// spacer
		new Label(this, SWT.NONE);

		// Building the tree last places it below the title and spacer rows of the one-column grid.
		createTreeViewer();
	}

	/**
	 * Creates the folder selection area of this page.
	 */
	protected void createTreeViewer() {
		// Sized to 250 by 250 pixels, filling any extra space.
		Composite composite = new SymptomDBDrillDownComposite(this, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = SIZING_SELECTION_PANE_WIDTH;
		data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		composite.setLayoutData(data);

		// create the tree viewer without the root
		treeViewer = new TreeViewer(composite, SWT.NONE);
		((SymptomDBDrillDownComposite) composite).setChildTree(treeViewer);
		treeViewer.setContentProvider(new SymptomDBContentProvider());
		treeViewer.setLabelProvider(new SymptomDBLabelProvider());
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection) event
						.getSelection();
				// An empty selection yields null, which clears the stored container.
				containerSelectionChanged(sel.getFirstElement());
			}
		});
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object item = ((IStructuredSelection) selection)
							.getFirstElement();
					// Double-click toggles one level open or closed instead of selecting.
					if (treeViewer.getExpandedState(item))
						treeViewer.collapseToLevel(item, 1);
					else
						treeViewer.expandToLevel(item, 1);
				}
			}
		});
		// The whole workspace is the root input. The content provider decides which children
		// appear.
		treeViewer.setInput(ResourcesPlugin.getWorkspace());
	}

	/**
	 * Returns the selected container or <code>null</code> if no container is
	 * selected.
	 */
	public IPath getContainerFullPath() {
		if (selectedContainer == null)
			return null;

		if (selectedContainer instanceof IResource)
			return ((IResource) selectedContainer).getFullPath();
		// Non-resource elements are turned into a path from their toString text.
		return new Path(selectedContainer.toString());
	}

	/**
	 * Sets focus to the appropriate widget in the group.
	 */
	public void setInitialFocus() {
		treeViewer.getTree().setFocus();
	}

	/**
	 * Only IContainer values update the tree. Any other value is stored without changing the view
	 * and without notifying the listener.
	 */
	public void setSelectedContainer(Object salContainer) {
		selectedContainer = salContainer;
		List<IResource> expandNeededElements = new ArrayList<IResource>();
		if (salContainer instanceof IContainer) {
			IResource currentIR = (IResource) salContainer;
			IResource pRes = currentIR.getParent();
			while (pRes != null) {
				// Inserting at index 0 orders ancestors from the root down, so each parent is
				// expanded before its child.
				expandNeededElements.add(0, pRes);
				pRes = pRes.getParent();
			}
			treeViewer.setExpandedElements(expandNeededElements.toArray());
			// Passing true scrolls the selected item into view.
			treeViewer.setSelection(new StructuredSelection(salContainer), true);
		}
	}

	// the listener to notify of events
	private Listener listener;

	// the visual selection widget group
	private TreeViewer treeViewer;

	// sizing constants
	private static final int SIZING_SELECTION_PANE_HEIGHT = 250;

	private static final int SIZING_SELECTION_PANE_WIDTH = 250;

	// the current selected container
	private Object selectedContainer;
}
