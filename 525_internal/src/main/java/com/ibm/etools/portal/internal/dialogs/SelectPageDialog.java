/*
 * Shows the navigation elements of a portal topology as a single-selection tree and returns the
 * unique name of the page the user confirms. createDialogArea builds the tree, loads the topology
 * of the active editor's component and preselects the element matching uniqueName. okPressed
 * checks the choice through isValid and stores the chosen page's layout unique name. Subclasses
 * may override isValid, showMessage, createListener and createOptionalArea. Read getUniqueName
 * after the dialog closes.
 */
package com.ibm.etools.portal.internal.dialogs;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Written for the build (in no part): chooses a page (navigation element) of the topology of the
 * active editor's portal project, as its callers (TaskSelectPageDialog, UrlLinkDialogCellEditor) use it.
 */
public class SelectPageDialog extends Dialog {
	private final String title;
	private final String message;
	/** The chosen page's unique name (preselected when set before opening). */
	protected String uniqueName;
	private TreeViewer viewer;

	public SelectPageDialog(Shell parentShell, String title, String message) {
		super(parentShell);
		this.title = title;
		this.message = message;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(message);
		viewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Fixes the tree's preferred height at fifteen text lines of the dialog font, so the
		// dialog's size does not depend on how many pages exist.
		gd.heightHint = convertHeightInCharsToPixels(15);
		viewer.getControl().setLayoutData(gd);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				// Top-level tree items are the topology's direct navigation elements; the topology
				// itself is the input, not a node.
				return ((IbmPortalTopology) input).getNavigationElement().toArray();
			}

			public Object[] getChildren(Object o) {
				// Children come from each element's own nested navigation elements, so the tree
				// mirrors their nesting.
				return ((NavigationElement) o).getNavigationElement().toArray();
			}

			public Object getParent(Object o) {
				return ((NavigationElement) o).eContainer();
			}

			public boolean hasChildren(Object o) {
				return !((NavigationElement) o).getNavigationElement().isEmpty();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object o) {
				String t = ModelUtil.getTitleString(ModelUtil.getTitle((NavigationElement) o));
				// Elements without a non-empty title show their layout unique name instead;
				// String.valueOf turns a missing name into the text "null".
				return t != null && t.length() > 0 ? t : String.valueOf(getPageUniqueName((NavigationElement) o));
			}
		});
		// The listener is added before setInput and setSelection, so a subclass listener also
		// hears the preselection below.
		viewer.addSelectionChangedListener(createListener());
		IbmPortalTopology topology = getTopology();
		if (topology != null) {
			viewer.setInput(topology);
			// A uniqueName set before open picks the element to preselect and reveal; when
			// ModelUtil finds no match, nothing is preselected.
			NavigationElement current = ModelUtil.getNavigationElement(topology, uniqueName);
			if (current != null) {
				viewer.setSelection(new StructuredSelection(current), true);
			}
		}
		// Runs after the tree is built, so subclass controls appear beneath it; the returned
		// control is not used here.
		createOptionalArea(area);
		return area;
	}

	/** The topology of the active editor's portal project (null when none). */
	protected IbmPortalTopology getTopology() {
		IVirtualComponent component = ActionUtil.getComponentForActiveEditor();
		PortalArtifactEdit edit = component != null ? PortalArtifactEdit.getPortalArtifactEditForRead(component) : null;
		if (edit == null) {
			return null;
		}
		// The artifact edit is opened for read and disposed in finally, even when fetching the
		// topology throws.
		try {
			return edit.getIbmPortalTopology();
		} finally {
			edit.dispose();
		}
	}

	/** Subclasses add controls under the page tree. */
	protected Control createOptionalArea(Composite parent) {
		return null;
	}

	protected ISelectionChangedListener createListener() {
		// The default listener does nothing; subclasses override this method to react to selection
		// changes.
		return event -> {
		};
	}

	/**
	 * The default accepts every element; an override that returns false keeps the dialog open in
	 * okPressed.
	 */
	protected boolean isValid(NavigationElement ne) {
		return true;
	}

	/**
	 * Called only when isValid rejects the element; the default shows nothing.
	 */
	protected void showMessage(NavigationElement ne) {
	}

	/** The "uniquename" parameter of the page's layout element; null when it has none. */
	protected String getPageUniqueName(NavigationElement ne) {
		LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
		String s = le != null ? ModelUtil.getUniqueName(le) : null;
		// Empty strings become null so callers test only for null; the layout element is resolved
		// from the navigation element's layout reference.
		return s != null && s.length() > 0 ? s : null;
	}

	protected void okPressed() {
		// Only the first selected element counts, which matches the tree's single-selection style.
		Object o = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (o instanceof NavigationElement) {
			NavigationElement ne = (NavigationElement) o;
			// Returning before super.okPressed leaves the dialog open and uniqueName unchanged.
			if (!isValid(ne)) {
				showMessage(ne);
				return;
			}
			// This may store null when the page's layout has no unique name; with nothing selected
			// this line is skipped, so a preset uniqueName survives OK.
			uniqueName = getPageUniqueName(ne);
		}
		super.okPressed();
	}

	public String getUniqueName() {
		return uniqueName;
	}
}
