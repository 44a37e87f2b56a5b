package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ProjectFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.dialogs.ContainerContentProvider;
import com.ibm.etools.mft.navigator.resource.dialogs.FileContentProvider;
import com.ibm.etools.mft.navigator.resource.dialogs.ProjectContentProvider;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * The ResourceContainerSelectionDialog is a dialog to select a resource or IProject from the resources in the 
 * workspace.
 */
public class ResourceContainerSelectionDialog
	extends SelectionDialog
	implements ISelectionChangedListener {
		
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IStructuredSelection selection;
	private boolean hideSelection = false;
	private boolean mainFlowOnly = false;
	/**
	 * Expected to be CONTAINERS, PROJECTS or FILES. Any other value gets a file content provider
	 * and leaves OK disabled for every selection.
	 */
	private int mode;
	private Object root;
	private TreeViewer viewer;

	public final static int CONTAINERS= 1;
	public final static int PROJECTS= 2;
	public final static int FILES= 3;

	protected boolean hideClosedProjects;
	protected String[] projectNaturesToShow;
	protected String[] resourcesToShow;

	private final static int HORIZONTAL_SIZE = 500;
	private final static int VERTICAL_SIZE = 600;

/**
 * Creates a new instance of the widget.
 *
 * @param parentShell the parent shell
 * @param root the root element to populate the viewer with
 * @param mode one of <code>CONTAINERS</code>, <code>PROJECTS</code>, or <code>FILES</code>
 * @param selection the selection
 * @param title the dialog window title
 * @param message the prompting message
 */
public ResourceContainerSelectionDialog(
	Shell parentShell,
	Object root,
	int mode,
	IStructuredSelection selection, 
	String title,
	String message) {

	// Defaults: closed projects shown, no nature or resource-name filter, selection not hidden,
	// main flows not enforced.
	this(parentShell, root, false, null, mode, null, selection, title, message);
}
/**
 * Creates a new instance of the widget.
 *
 * @param parentShell the parent shell
 * @param root the root element to populate the viewer with
 * @param hideClosedProjects <code>true</code> to hide the closed projects, <code>false</code> otherwise
 * @param projectNatures the names of project natures to show; pass <code>null</code> to show all open projects regardless of
 * their project natures
 * @param mode one of <code>CONTAINERS</code>, <code>PROJECTS</code>, or <code>FILES</code>
 */
public ResourceContainerSelectionDialog(
	Shell parentShell,
	Object root,
	boolean hideClosedProjects,
	String[] projectNatures,
	int mode,
	String[] resourceNames,
	IStructuredSelection selection, 
	String title,
	String message) {
	super(parentShell);
	this.selection = selection;
	this.mode = mode;
	this.hideClosedProjects = hideClosedProjects;
	this.projectNaturesToShow = projectNatures;
	this.resourcesToShow = resourceNames;
	this.root = root;
	
	setTitle(title);
	if (message != null) {
		setMessage(message);
	} else {
		// A null message is replaced by "" so the message area always has text to set.
		setMessage("");
	}
	
	this.setShellStyle(getShellStyle() | SWT.RESIZE);
}
/**
 * Creates a new instance of the widget.
 *
 * @param parentShell the parent shell
 * @param root the root element to populate the viewer with
 * @param hideClosedProjects <code>true</code> to hide the closed projects, <code>false</code> otherwise
 * @param projectNatures the names of project natures to show; pass <code>null</code> to show all open projects regardless of
 * their project natures
 * @param mode one of <code>CONTAINERS</code>, <code>PROJECTS</code>, or <code>FILES</code>
 * @param resourceNames the names of the resources to show
 * @param selection the selection
 * @param title the dialog window title
 * @param message the prompting message
 * @param hideSelection <code>true</code> to hide the selection, <code>false</code> otherwise
 * @param mainFlowOnly <code>true</code> to only allow selection of main flows, <code>false</code> otherwise
 */
public ResourceContainerSelectionDialog(
	Shell parentShell,
	Object root,
	boolean hideClosedProjects,
	String[] projectNatures,
	int mode,
	String[] resourceNames,
	IStructuredSelection selection, 
	String title,
	String message,
	boolean hideSelection,
	boolean mainFlowOnly) 
{
	// hideSelection and mainFlowOnly are set after the delegated constructor runs. They are read
	// only when the dialog area is created, so this order is sufficient.
	this(parentShell, root, hideClosedProjects, projectNatures, mode, resourceNames, selection, title, message);
	this.hideSelection = hideSelection;
	this.mainFlowOnly = mainFlowOnly;
}


/**
 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
 */
protected Control createDialogArea(Composite parent) {
	
	// context help
	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.lineage.SelectMessageFlow");

	Composite composite = (Composite) super.createDialogArea(parent);

	GridLayout layout = new GridLayout();
	composite.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(data);

	createMessageArea(composite);
	// SINGLE selection matches okPressed and selectionChanged, which only look at the first
	// element.
	viewer = new TreeViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	viewer.setUseHashlookup(true);
	viewer.setLabelProvider(new TreeLabelProvider());
	viewer.setContentProvider(getContentProvider(mode));	
	viewer.addFilter(new ProjectFilter(hideClosedProjects, projectNaturesToShow));
	viewer.addFilter(new ResourceFilter(resourcesToShow, true, this.selection, mainFlowOnly));
	viewer.setSorter(new ResourceSorter(0));

	data = new GridData(GridData.FILL_BOTH);	
	viewer.getTree().setLayoutData(data);
	viewer.setInput(root);
	// The initial selection is applied before this dialog is registered as a listener. OK
	// therefore keeps its default enabled state until the user changes the selection.
	viewer.setSelection(selection, true);
	viewer.addSelectionChangedListener(this);
	viewer.expandToLevel(5);
	return composite;	
}
/**
 * Returns the resource the given element adapts to, or <code>null</code> if it is not adaptable.
 */
private IResource getAdaptedResource(Object resource)
{
	if (!(resource instanceof IAdaptable))
		return null;

	IResource adapter = null;
	if (VirtualFolderUtils.isHideCategories()) {
		adapter = (IResource) ((IAdaptable) resource).getAdapter(IResource.class);
	}
	else if (resource instanceof FlowNamespace) {
		adapter = (IResource) ((FlowNamespace) resource).getAdaptedResource();
	}
	else if (resource instanceof MessageNamespace) {
		adapter = (IResource) ((MessageNamespace) resource).getAdaptedResource();
	}
	else {
		adapter = (IResource) ((IAdaptable) resource).getAdapter(IResource.class);
	}
	return adapter;
}
/**
 * Returns the content provider to use for the given mode.
 *
 * @return the content provider for the given mode
 */
protected IContentProvider getContentProvider(int m) {
	if (m == PROJECTS)
		return new ProjectContentProvider();
	else if (m == CONTAINERS)
		return new ContainerContentProvider();
	else {
		if (hideSelection) {
			return new FileContentProvider(selection);
		} else {
			return new FileContentProvider();
		}
	}
}
/**
 * Returns the initial size to use for this dialog.
 *
 * @return the initial size to use for this dialog
 */
protected Point getInitialSize() {
	return new Point(HORIZONTAL_SIZE, VERTICAL_SIZE);
}
/**
 * Handles a selection of an object in the tree.
 * Overrides the behaviour of the superclass to only return 
 * resources that match the widget's mode.
 */
protected void okPressed() {
	ArrayList resultList= new ArrayList();
	ISelection selection= viewer.getSelection();
	if (selection instanceof IStructuredSelection) {		
		IStructuredSelection structuredSelection= (IStructuredSelection) selection;
		if (!structuredSelection.isEmpty()) {
			Object o = structuredSelection.getFirstElement();
			IResource adapter = getAdaptedResource(o);
			
			// If we have selected a message namespace, return the message set folder (resource)
			if (o instanceof DefaultMessageNamespace) {
				adapter = ((DefaultMessageNamespace) o).getMessageSetFolder().getFolder();
			}
			// If we have selected a flow namespace, return its parent resource
			else if (o instanceof DefaultFlowNamespace) {
				// Assumes the parent of a default flow namespace is an IResource; any other parent
				// throws ClassCastException.
				adapter = (IResource) ((DefaultFlowNamespace) o).getParent();
			}
			if (adapter != null) {
				resultList.add(adapter);
			}
		}
	}	
	// The result is set even when nothing resolved, so callers must handle an empty list.
	setResult(resultList);
	super.okPressed();
}
public void selectionChanged(SelectionChangedEvent e)
{
	ISelection selection= e.getSelection();
	// An empty selection disables OK before any type check is made.
	if (selection.isEmpty()) {
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return;
	}
	if (selection instanceof IStructuredSelection) {
		IStructuredSelection structuredSelection= (IStructuredSelection) selection;
		Object o= structuredSelection.getFirstElement();
		IResource adapter = getAdaptedResource(o);
		
		// The default flow namespace is only swapped for its parent when that parent is a project.
		// Otherwise the adapted resource is kept, unlike okPressed, which always uses the parent.
		if (o instanceof DefaultFlowNamespace) {
			Object parent = ((DefaultFlowNamespace) o).getParent();
			if (parent instanceof IProject) {
				adapter = (IProject) parent;
			}
		} else if (o instanceof DefaultMessageNamespace) {
			Object parent = ((DefaultMessageNamespace) o).getParent();
			if (parent instanceof MessageSetFolder) {
				adapter = ((MessageSetFolder) parent).getFolder();
			}
		}
		
		// OK is enabled only when the resolved resource fits the mode. Every other case, including
		// a null adapter, disables it.
		if (mode == PROJECTS && adapter instanceof IProject) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
		else if (mode == CONTAINERS && adapter instanceof IContainer) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
		else if (mode == FILES && adapter instanceof IFile) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
		else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}			
	}
}
}
