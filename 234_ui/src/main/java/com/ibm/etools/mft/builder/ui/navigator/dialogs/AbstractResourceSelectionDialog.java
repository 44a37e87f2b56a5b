/*
 * Builds a single-selection resource tree dialog for its subclasses. The constructor stores the
 * tree input, content provider, filter settings and initial selection. createDialogArea later
 * turns these into a TreeViewer with project and resource filters and a sorter, restores the
 * initial selection and registers the dialog as its own selection listener. Each subclass supplies
 * selectionChanged to enable or disable OK. okPressed adapts the first selected element to an
 * IResource and stores a result list of zero or one resource. The viewer only exists after
 * createDialogArea runs.
 */
package com.ibm.etools.mft.builder.ui.navigator.dialogs;

import com.ibm.etools.mft.builder.ui.navigator.internal.ProjectFilter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceFilter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceSorter;
import com.ibm.etools.mft.builder.ui.navigator.internal.TreeLabelProvider;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public abstract class AbstractResourceSelectionDialog extends SelectionDialog implements ISelectionChangedListener {

	static public final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

	/**
	 * Initial selection, applied once when the viewer is built; okPressed reads the live viewer
	 * selection instead of this field.
	 */
	private IStructuredSelection selection;
	private IContentProvider contentProvider;
	private Object root;
	private TreeViewer viewer;
	
	/*
	 * Filter fields
	 */
	protected boolean hideClosedProjects;
	/**
	 * These filter settings are passed unchanged to ProjectFilter and ResourceFilter in
	 * createDialogArea. The short constructor leaves both arrays null and hideClosedProjects
	 * false.
	 */
	protected String [] projectNaturesToShow;
	protected String [] resourcesToShow;
	
	/* 
	 * Initial dialog size
	 */
	protected static final int HORIZONTAL_SIZE = 330;
	/**
	 * Pixel size returned by getInitialSize; the SWT.RESIZE style added in the constructor lets
	 * the user change it afterwards.
	 */
	protected static final int VERTICAL_SIZE = 400;
	
	/**
	 * Constructor
	 * 
	 * @param parentShell
	 * @param root -
	 *            The input of the tree viewer
	 * @param contentProvider -
	 *            The content provider of the tree viewer
	 * @param selection -
	 *            Used to set the initial selection
	 * @param title
	 * @param message
	 */
	public AbstractResourceSelectionDialog(Shell parentShell, Object root, IContentProvider contentProvider, IStructuredSelection selection, String title, String message) {
		// Delegates with no nature or resource lists and hideClosedProjects false.
		this(parentShell, root, false, null, contentProvider, null, selection, title, message);			
	}
	
	public AbstractResourceSelectionDialog(Shell parentShell, Object root, boolean hideClosedProjects, String [] projectNaturesToShow, IContentProvider contentProvider, String [] resourcesToShow, IStructuredSelection selection, String title, String message) {
		super(parentShell);

		this.selection = selection;
		this.contentProvider = contentProvider;
		
		this.hideClosedProjects = hideClosedProjects;
		this.projectNaturesToShow = projectNaturesToShow;
		this.resourcesToShow = resourcesToShow;
		
		this.root = root;
		
		setTitle(title);
		
		// A null message is replaced by an empty string before it reaches setMessage.
		if (message != null) {
			setMessage(message);
		} else {
			setMessage("");
		}
		
		// Enable resizing
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	// dialog creation
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		dialogArea.setLayout(new GridLayout());
		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		createMessageArea(dialogArea);

		// SWT.SINGLE allows at most one selected item, which is why okPressed and the subclasses
		// only look at the first element.
		viewer = new TreeViewer(dialogArea, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// Hash lookup speeds up mapping elements to tree items, but needs elements with consistent
		// equals and hashCode.
		viewer.setUseHashlookup(true);

		viewer.setLabelProvider(new TreeLabelProvider());
		viewer.setContentProvider(contentProvider);

		// JFace shows an element only if every added filter accepts it, so both filters must pass.
		viewer.addFilter(new ProjectFilter(hideClosedProjects, projectNaturesToShow));
		viewer.addFilter(new ResourceFilter(resourcesToShow, true));
		
		viewer.setSorter(new ResourceSorter(0));

		GridData gd = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gd);

		// Input is set after the content provider and before the selection, so the selected
		// elements exist in the tree; the true argument reveals them.
		viewer.setInput(root);
		
		// Apply the initial selection
		viewer.setSelection(selection, true);

		// Registered after the initial selection, so that call does not reach selectionChanged.
		// Dialog creates the button bar after the dialog area, so getButton(OK_ID) would still
		// return null at this point.
		viewer.addSelectionChangedListener(this);

		return dialogArea;
	}

	/**
	 * Extracts and adapts the underlying resource so that
	 * it's status can be examined and it's images retrieved
	 * @param element the resource element
	 * @return the underlying resource
	 */
	protected IResource getAdaptedResource(Object element) {
		// Null and non-adaptable elements give null, which leaves the result list empty and makes
		// the subclasses disable OK.
		if (!(element instanceof IAdaptable)) {
			return null;
		}
		
		// getAdapter may also return null when the element has no IResource adapter.
		return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
	}
	
	protected Point getInitialSize() {
		return new Point(HORIZONTAL_SIZE, VERTICAL_SIZE);
	}

	// User clicks Ok
	protected void okPressed() {
		ArrayList list = new ArrayList();

		ISelection sel = viewer.getSelection();
		
		if (sel instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection)sel;
			if (!selection.isEmpty()) {
				Object element = selection.getFirstElement();
				IResource res = getAdaptedResource(element);
				if (res != null) {
					list.add(res);
				}
			}
		}
					
		// The result holds one resource when the first selected element adapts, otherwise it is
		// empty.
		setResult(list);

		// The base implementation sets the OK return code and closes the dialog, so the result
		// must be set first.
		super.okPressed();
	}
}
