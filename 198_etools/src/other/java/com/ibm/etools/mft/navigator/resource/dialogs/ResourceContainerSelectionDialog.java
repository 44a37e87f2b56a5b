package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ProjectFilter;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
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
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * A dialog that allows for the selection of IProjects,
 * IContainers or IFiles.
 */
public class ResourceContainerSelectionDialog extends SelectionDialog implements ISelectionChangedListener {
    public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users "
+ "Restricted Rights - Use,duplication or disclosure restricted by GSA "
+ "ADP Schedule Contract with Example Vendor.";

	/**
	 * Initial selection, applied once the viewer is created.
	 */
	private IStructuredSelection selection;
	private int mode;
	private Object root;
	private TreeViewer viewer;
	
	/**
	 * Mode values choose the content provider and the kind of resource that enables OK.
	 */
	public static final int CONTAINERS = 1;
	public static final int PROJECTS = 2;
	public static final int FILES = 3;

	protected boolean hideClosedProjects;
	protected String[] projectNaturesToShow;
	protected String[] resourcesToShow;

	/**
	 * Initial dialog width and height in pixels; the shell is resizable.
	 */
	protected static final int HORIZONTAL_SIZE = 330;
	protected static final int VERTICAL_SIZE = 400;

	/**
	 * Creates a container selection dialog in the same manner as a project 
	 * selection dialog but without the ability to click "create project".
	 * 
	 * @param root The root from where the tree viewer will
	 * show the resources
	 * @param mode CONTAINERS, PROJECTS or FILES
	 * @param selection The initial selection
	 * @param dialogTitle The title of the dialog
	 * @param dialogMessage The message displayed above the tree viewer
	 * 
	 */
	public ResourceContainerSelectionDialog(Shell parent, Object root, int mode, IStructuredSelection selection, String dialogTitle, String dialogMessage) {
		this(parent, root, false, null, mode, null, selection, dialogTitle, dialogMessage);
	}
	
	/**
	 * Creates a container selection dialog in the same manner as a project 
	 * selection dialog but without the ability to click "create project".
	 * 
	 * @param parent The parent of this dialog
	 * @param root The root from where the tree viewer will
	 * show the resources
	 * @param hideClosedProjects If true, closed projects will not be shown in the tree
	 * @param projectNaturesToShow List of natures used to filter the projects shown
	 * @param mode CONTAINERS, PROJECTS or FILES
	 * @param resourcesToShow Resources used to filter the tree
	 * @param selection The initial selection
	 * @param dialogTitle The title of the dialog
	 * @param dialogMessage The message displayed above the tree viewer
	 * 
	 */
	public ResourceContainerSelectionDialog(Shell parent, Object root, boolean hideClosedProjects, String[] projectNaturesToShow,
										   int mode, String[] resourcesToShow, IStructuredSelection selection, String dialogTitle, String dialogMessage) {
		super(parent);
		this.selection = selection;
		this.mode = mode;
		this.hideClosedProjects = hideClosedProjects;
		this.projectNaturesToShow = projectNaturesToShow;
		this.resourcesToShow = resourcesToShow;
		this.root = root;
		setTitle(dialogTitle);
		if (dialogMessage != null) {
			setMessage(dialogMessage);
		} else {
			// An empty string replaces null so the message area always has text.
			setMessage("");
		}
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * This method overrides the method of the superclass to create
	 * the contents of the dialog
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// Define the grid for composite
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the dialog area
		createMessageArea(composite);

		// Create the viewer
		viewer = new TreeViewer(composite, SWT.SINGLE	| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// Filters narrow projects by open state and nature, then resources by the given list; type
		// 0 sorter orders by name.
		viewer.setUseHashlookup(true);
		viewer.setLabelProvider(new TreeLabelProvider());
		viewer.setContentProvider(getContentProvider(mode));
		viewer.addFilter(new ProjectFilter(hideClosedProjects, projectNaturesToShow));
		viewer.addFilter(new ResourceFilter(resourcesToShow, true));
		viewer.setSorter(new ResourceSorter(0));
		
		GridData data = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(data);
		viewer.setInput(root);
		
		// Set the initial selection and add listener
		viewer.setSelection(selection, true);
		viewer.addSelectionChangedListener(this);
		return composite;
	}

	/**
	 * Returns null for non-adaptable elements. Namespace elements give their own resource only
	 * when categories are shown; when hidden, plain adapter lookup is used.
	 */
	private IResource getAdaptedResource(Object element) {
		if (!(element instanceof IAdaptable)) return null;
		
		IResource resource;
		if (VirtualFolderUtils.isHideCategories()) {
			resource   = (IResource)((IAdaptable)element).getAdapter(IResource.class);
		} else if (element instanceof FlowNamespace) {
			resource   = ((FlowNamespace) element).getAdaptedResource();
		} else if (element instanceof MessageNamespace) {
			resource   = ((MessageNamespace) element).getAdaptedResource();
		}else {
			resource   = (IResource)((IAdaptable)element).getAdapter(IResource.class);
		}
		return resource;
	}

	/*
	 * helper method when creating a ContentProvider, sets the appropriate contentProvider
	 * for the type of viewer selection
	 */
	protected IContentProvider getContentProvider(int mode) {
		// Any mode other than PROJECTS or CONTAINERS, including unknown values, gets the file
		// provider.
		if (mode == PROJECTS) {
			return new ProjectContentProvider();
		}

		if (mode == CONTAINERS) {
			return new ContainerContentProvider();
		}

		return new FileContentProvider();
	}

	/*
	 * (non-Javadoc)
	 * Method declared on Window.
	 */
	protected Point getInitialSize() {
		return new Point(HORIZONTAL_SIZE, VERTICAL_SIZE);
	}
	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected void okPressed() {
		// Build a list of selected container names to return
		ArrayList result = new ArrayList();
		ISelection selection = viewer.getSelection();

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection stucturedSelection = (IStructuredSelection)selection;
	
			if (!stucturedSelection.isEmpty()) {
				Object firstPathElement = stucturedSelection.getFirstElement();

				IResource resource = getAdaptedResource(firstPathElement);
				// Default namespaces map to their message set folder or parent, overriding the
				// adapter result.
				if (firstPathElement instanceof DefaultMessageNamespace) {
					resource = ((DefaultMessageNamespace)firstPathElement).getMessageSetFolder().getFolder();
				}else if (firstPathElement instanceof DefaultFlowNamespace) {
					resource = (IResource) ((DefaultFlowNamespace)firstPathElement).getParent();
				}
				if (resource != null) {
					result.add(resource);
				}
			}
		}

		setResult(result);
		super.okPressed();
	}

	/*
	 * (non-Javadoc)
	 * Selection changed method for ISelectionChangedListener
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (selection.isEmpty()) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		} else {
			if (selection instanceof IStructuredSelection) {
				Object firstPathElement = ((IStructuredSelection) selection).getFirstElement();
				IResource selectedObject = getAdaptedResource(firstPathElement);
				// Default flow namespaces count as their parent project, and default message
				// namespaces as their message set folder, so they pass the mode check.
				if (firstPathElement instanceof DefaultFlowNamespace) {
					Object namespaceParent = ((DefaultFlowNamespace)firstPathElement).getParent();
					if (namespaceParent instanceof IProject) {
						selectedObject = (IProject)namespaceParent;
					}
				}else if (firstPathElement instanceof DefaultMessageNamespace) {
					Object namespaceParent = ((DefaultMessageNamespace)firstPathElement).getParent();
					if (namespaceParent instanceof MessageSetFolder) {
						selectedObject = ((MessageSetFolder)namespaceParent).getFolder();
					}
				}
				if (mode == PROJECTS && selectedObject instanceof IProject) {
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				} else if (mode == CONTAINERS && selectedObject instanceof IContainer) {
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				} else if (mode == FILES && selectedObject instanceof IFile) {
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				} else {
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				}
			}
		}
	}
}
