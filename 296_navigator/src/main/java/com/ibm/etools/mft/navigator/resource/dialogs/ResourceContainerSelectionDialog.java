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
 * A standard dialog in which the user can select a resource of a specified type(s).
 * <p>
 * This class may be instantiated and used without further configuration.
 * </p>
 */
public class ResourceContainerSelectionDialog extends SelectionDialog 
implements ISelectionChangedListener {
public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    

	
	private IStructuredSelection initialResourceSelection;
	
	private int mode;
	
	private Object rootObject;
	
	private TreeViewer fileViewer;
	
	/* Constants that indicate what kind of resource selection is needed. */
	/**
	 * Specifies that only container resources (projects and folders) are to be shown in
	 * this dialog.
	 */
	public static final int CONTAINERS = 1;

	/**
	 * Specifies that only project resources are to be shown in this dialog.
	 */
	public static final int PROJECTS = 2;
	
	/**
	 * Specifies that files are to be selected in this dialog.
	 */
	public static final int FILES = 3;

	
	

	/**
	 * Whether closed projects are hidden in this dialog.
	 */
	protected boolean hideClosedProjects;

	/*
	 * Filters on project natures (possibly empty list of strings)
	 */
	protected String[] projectNaturesToShow;

	/**
	 * Filters on resource names (possibly empty list of strings)
	 */
	protected String[] resourcesToShow;

	/**
	 * The dialog width.
	 */
	protected static final int HORIZONTAL_SIZE = 330;

	/**
	 * The dialog height.
	 */
	protected static final int VERTICAL_SIZE = 400;

	/**
	 * Creates a resource selection dialog rooted at the given element. Allows the user to set the title and message to be displayed
	 * by this dialog.
	 *
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 * @param rootObject The root object used to populate the dialog.
	 * @param mode The mode of the dialog.  Either CONTAINERS, PROJECTS, or FILES.	 
	 * @param initialResourceSelection IStructuredSelection
	 * @param title java.lang.String
	 * @param message java.lang.String	 
	 */
	public ResourceContainerSelectionDialog(Shell parentShell, Object rootObject,
											int mode, IStructuredSelection initialResourceSelection,
											String title, String message) {
		this(parentShell, rootObject, false, null,  mode, null, initialResourceSelection,
			 title, message);
	}

	/**
	 * Creates a resource selection dialog rooted at the given element. Allows the user to set the title and message to be displayed
	 * by this dialog.
	 *
	 * @param parentShell parent shell
	 * @param rootObject the root of the selection space.
	 * @param hideClosedProjects controls whether closed projects are shown in this dialog
	 * @param projectNaturesToShow filters on project natures: the set of project nature IDs for
	 *	filtering the displayed set of projects (any project that possesses any of these natures is kept)
	 * @param mode the mode of the dialog.  Either CONTAINERS, PROJECTS, or FILES
	 * @param resourcesToShow filters on resource names: the set of file and folder names for
	 *	filtering the displayed set of files and folders (any file or folder whose name matches one of these strings is kept)
	 * @param initialResourceSelection IStructuredSelection
	 * @param title java.lang.String
	 * @param message java.lang.String		 
	 * 
	 */
	public ResourceContainerSelectionDialog(Shell parentShell, Object rootObject, boolean hideClosedProjects,
											String[] projectNaturesToShow, int mode, 
											String[] resourcesToShow, 									 
											IStructuredSelection initialResourceSelection, 
											String title, String message) {
		super(parentShell);
		
		this.initialResourceSelection = initialResourceSelection;

		this.mode = mode;
		this.hideClosedProjects = hideClosedProjects;
		this.projectNaturesToShow = projectNaturesToShow;
		this.resourcesToShow = resourcesToShow;
		this.rootObject = rootObject;
		
		setTitle(title);

		if (message != null) {
			setMessage(message);
		} else {
			setMessage("");
		}		
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}


	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		dialogArea.setLayout(new GridLayout());
		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createMessageArea(dialogArea);
		
		fileViewer = new TreeViewer(dialogArea, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);

		// Set the use hash lookup to allow search for elements in the tree.
		fileViewer.setUseHashlookup(true);
		fileViewer.setLabelProvider(new TreeLabelProvider());	
		
		
		fileViewer.setContentProvider(getContentProvider(mode));
		
		// Both filters and the sorter are installed before setInput, so the first population is
		// already filtered and sorted.
		fileViewer.addFilter(new ProjectFilter(hideClosedProjects, projectNaturesToShow));
		fileViewer.addFilter(new ResourceFilter(resourcesToShow, true));
		fileViewer.setSorter(new ResourceSorter(0));

		GridData data = new GridData(GridData.FILL_BOTH);
		
		fileViewer.getTree().setLayoutData(data);
		fileViewer.setInput(rootObject);
		// The selection is set after setInput because the elements must already be in the tree;
		// true reveals them.
		fileViewer.setSelection(initialResourceSelection, true);
		// The listener is added last, so the initial selection does not run selectionChanged
		// during creation.
		fileViewer.addSelectionChangedListener(this);
		
		return dialogArea;
	}
	
	/**
	 * Return an IResource.
	 * 
	 */
	private IResource getAdaptedResource(Object object) {
		if (! (object instanceof IAdaptable)) {
			return null;
		}
		IResource resource;

		if (VirtualFolderUtils.isHideCategories()) {
			IAdaptable adaptable = (IAdaptable) object;

			resource = (IResource) adaptable.getAdapter(iResourceClass != null ? iResourceClass
					: (iResourceClass = classForName("org.eclipse.core.resources.IResource")));
		} else {
			// Get the adapted resource
			if (object instanceof FlowNamespace) {
				resource = ((FlowNamespace) object).getAdaptedResource();

			} else if (object instanceof MessageNamespace) {
				resource = ((MessageNamespace) object).getAdaptedResource();
			} else {
				IAdaptable adaptable = (IAdaptable) object;

				resource = (IResource) adaptable.getAdapter(iResourceClass != null ? iResourceClass
						: (iResourceClass = classForName("org.eclipse.core.resources.IResource")));
				
			}
		}
		return resource;
	}
	/**
	 * Any mode other than PROJECTS or CONTAINERS, including an unknown value, gets the file
	 * provider.
	 */
	protected IContentProvider getContentProvider(int mode) {
		if (mode == PROJECTS) {
			return new ProjectContentProvider();		
		}
		else if (mode == CONTAINERS) {
			return new ContainerContentProvider();
		}
		else {
			return new FileContentProvider();
		}
	}
	
	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	protected Point getInitialSize() {
		return new Point(HORIZONTAL_SIZE, VERTICAL_SIZE);
	}

	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected void okPressed() {
		// Build a list of selected children.		
		ArrayList resources = new ArrayList();
		ISelection selection = fileViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection selectedElements = (IStructuredSelection) selection;
			if (!selectedElements.isEmpty()) {
				Object object  = selectedElements.getFirstElement();
				IResource resource = getAdaptedResource(object);
				if (object instanceof DefaultMessageNamespace) {
					resource = ((DefaultMessageNamespace) object).getMessageSetFolder().getFolder();
				} else if (object instanceof DefaultFlowNamespace) {
					// The parent is cast to IResource here, whereas selectionChanged checks for
					// IProject first; a non-resource parent would throw ClassCastException.
					resource = (IResource) ((DefaultFlowNamespace) object).getParent();
				} 

				if (resource != null) {
					resources.add(resource);
				}
			}
		}
		setResult(resources);
		super.okPressed();
	}
	
	/* (non-Javadoc)
	 * Method declared on ISelectionChangedListener.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();

		// Manage ok Button state.
		if (selection.isEmpty()) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return;
		}
		if (selection instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection) selection).getFirstElement();
			IResource resource = getAdaptedResource(object);
            if (object instanceof DefaultFlowNamespace) {
                Object parent = ((DefaultFlowNamespace) object). getParent();
                if (parent instanceof IProject) {
                    resource =(IProject) parent;
                }
            } else if (object instanceof DefaultMessageNamespace) {
            	Object parent = ((DefaultMessageNamespace) object).getParent();
            	if (parent instanceof MessageSetFolder) {
            		resource = ((MessageSetFolder) parent).getFolder();
            	}
            }
			if (mode == PROJECTS && resource instanceof IProject) {
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			} else if (mode == CONTAINERS && resource instanceof IContainer) {
				getButton(IDialogConstants.OK_ID).setEnabled(true);			
			} else if (mode == FILES && resource instanceof IFile) {
				getButton(IDialogConstants.OK_ID).setEnabled(true);			
			} else {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		}
	}
	
    /**
     * Loads the named class, failing with a NoClassDefFoundError if it is missing.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class iResourceClass;
	
}
