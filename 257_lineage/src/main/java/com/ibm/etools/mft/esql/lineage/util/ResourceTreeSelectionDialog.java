/*
 * Shows a single-selection tree of workspace resources, rooted at the workspace or at one project,
 * where one resource-type bit mask controls both which children the content provider returns and
 * which selection the validator accepts. When the mask includes folders, a New Folder button opens
 * a nested status dialog. That dialog checks the typed path on each edit and creates every missing
 * folder on OK, after which the outer tree refreshes and selects the new folder. The scope project
 * is held in a static field, so each new dialog overwrites it for every DefaultResourceFilter and
 * for getSelectedContainer.
 */
package com.ibm.etools.mft.esql.lineage.util;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Dialog that allows the selection of a single file, folder or project, optionally limited to one project.
 */
public class ResourceTreeSelectionDialog extends ElementTreeSelectionDialog
{

	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corporation 2011, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	/**
	 * Bit mask of IResource type constants. setDialogLabels compares it by equality, but the other
	 * code tests bits, so a combined value such as FILE|FOLDER gets the generic Resource texts
	 * while still allowing both kinds.
	 */
	protected int fResourceType = -1;
	/**
	 * Static, so it holds the scope of the most recently constructed dialog; DefaultResourceFilter
	 * reads it, and getSelectedContainer falls back to it when nothing is selected.
	 */
	protected static IProject fScope = null;
	/**
	 * Kept by createMessageArea so handleNewFolderPressed can re-enable the label once the tree is
	 * no longer empty.
	 */
	protected Label fMessageLabel;

	/**
	 * @param shell
	 *            the parent shell
	 * @param resourceType
	 *            the resource type to choose
	 * @param scopeProject
	 *            the project to limit the selection to, or null for the whole workspace
	 * @param filter
	 *            an additional viewer filter, may be null
	 * @param helpContextId
	 *            help Id
	 */
	public ResourceTreeSelectionDialog(Shell shell, int resourceType, IProject scopeProject, ViewerFilter filter, String helpContextId)
	{
		this(shell, new WorkbenchLabelProvider(), new DefaultResourceContentProvider(resourceType));
		this.fResourceType = resourceType;
		// Overwrites the shared static scope, which any earlier dialog's filters will also see.
		fScope = scopeProject;
		setAllowMultiple(false);
		// Must follow the assignment of fResourceType, because the labels are chosen from it.
		setDialogLabels();
		if(filter != null)
			addFilter(filter);

		// With the workspace as input, the top level is every project in the root; with a project
		// as input, the top level is that project's members.
		if (fScope == null)
			setInput(ResourcesPlugin.getWorkspace());
		else
			setInput(fScope);
		setValidator(new DefaultResourceValidator(fResourceType));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, helpContextId);
	}

	/**
	 * @param shell
	 * @param labelProvider
	 * @param contentProvider
	 */
	protected ResourceTreeSelectionDialog(Shell shell, ILabelProvider labelProvider, ITreeContentProvider contentProvider)
	{
		super(shell, labelProvider, contentProvider);
	}

	/**
	 * setup the dialog labels
	 * 
	 */
	protected void setDialogLabels()
	{
		String title = new String();
		String message = new String();
		String emptyMessage = new String();

		// Exact matches only: FILE, FOLDER and PROJECT each get their own texts, and any other
		// value, including combined masks, falls through to the generic resource texts.
		if (fResourceType == IResource.FILE)
		{
			title = DataLineagePluginMessages.File_Selection_title;
			message = DataLineagePluginMessages.File_Selection_message;
			emptyMessage = DataLineagePluginMessages.File_Selection_empty;
		}
		else if (fResourceType == IResource.FOLDER)
		{
			title = DataLineagePluginMessages.Folder_Selection_title;
			message = DataLineagePluginMessages.Folder_Selection_message;
			emptyMessage = DataLineagePluginMessages.Folder_Selection_empty;
		}
		else if (fResourceType == IResource.PROJECT)
		{
			title = DataLineagePluginMessages.Project_Selection_title;
			message = DataLineagePluginMessages.Project_Selection_message;
			emptyMessage = DataLineagePluginMessages.Project_Selection_empty;
		}
		else
		{
			title = DataLineagePluginMessages.Resource_Selection_title;
			message = DataLineagePluginMessages.Resource_Selection_message;
			emptyMessage = DataLineagePluginMessages.Resource_Selection_empty;
		}
		setTitle(title);
		setMessage(message);
		setEmptyListMessage(emptyMessage);
	}

	@Override
	protected Control createDialogArea(Composite container)
	{
		Composite parent = (Composite) super.createDialogArea(container);
		// Bit test, so the button also appears for combined masks that contain FOLDER.
		if ((IResource.FOLDER & fResourceType) != 0)
		{
			newFolder = new Button(parent, SWT.PUSH);
			newFolder.setText(DataLineagePluginMessages.NewFolder);
			newFolder.addSelectionListener(new SelectionListener()
			{
				public void widgetDefaultSelected(SelectionEvent e)
				{
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e)
				{
					handleNewFolderPressed();
				}
			});
		}
		
		TreeViewer treeViewer = getTreeViewer();
		int level =  0;
		// With no initial selection the tree opens two levels deep; with one, it opens one level,
		// and for file selection the selected containers are expanded below.
		if (getInitialElementSelections().size() == 0)
			level =  2;
		else
			level =  1;
		treeViewer.expandToLevel(level);
		
		// When choosing files, each initially selected project or folder is expanded so that its
		// files are visible; initially selected files are left as they are.
		if (fResourceType == IResource.FILE)
		{		
			for ( Object element : getInitialElementSelections())
			{
				if (element instanceof IResource)
				{
					if (element instanceof IContainer)
					{
						treeViewer.setExpandedState(element, true);
					}
				}
			}
		}
		
		return parent;
	}

	/**
	 * Null unless the type mask includes FOLDER.
	 */
	protected Button newFolder;

	/**
	 * Runs the modal NewFolderDialog. On OK with a created folder, it refreshes the tree so the
	 * folder appears, then selects and reveals it.
	 */
	protected void handleNewFolderPressed()
	{
		NewFolderDialog newFolderDialog = new NewFolderDialog(getShell());
		newFolderDialog.setTitle(DataLineagePluginMessages.NewFolderDialog_Title);
		newFolderDialog.setBlockOnOpen(true);
		if (newFolderDialog.open() == Window.OK)
		{
			IFolder folder = newFolderDialog.getFolder();
			if (folder != null)
			{
				getTreeViewer().refresh();
				getTreeViewer().setSelection(new StructuredSelection(folder), true);
				// When the tree was disabled, as the parent dialog does for an empty list, the
				// tree and label are re-enabled and the parent's private empty flag is cleared, so
				// that updateOKStatus validates the new selection instead of reporting an empty
				// list.
				if(!getTreeViewer().getTree().isEnabled())
				{
					getTreeViewer().getTree().setEnabled(true);
					fMessageLabel.setEnabled(true);
					setNonEmptyStatus();
					updateOKStatus();
				}
			}
		}
	}
	
	/**
	 * Inner class that uses the outer getSelectedContainer to choose the target project.
	 * updateStatus runs on each edit of the name, okPressed creates the folders, and getFolder
	 * hands the result back to handleNewFolderPressed.
	 */
	protected class NewFolderDialog extends StatusDialog
	{

		protected Text fName;
		protected CLabel fProject;
		/**
		 * Null until okPressed creates the folder, and reset to null when creation fails or is
		 * cancelled.
		 */
		protected IFolder fNewFolder;

		public NewFolderDialog(Shell parent)
		{
			super(parent);
		}

		/**
		 * The project label is left blank here; initializeWidgets fills it after
		 * StatusDialog.createContents has built this area and the button bar.
		 */
		protected Control createDialogArea(Composite parent)
		{
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));

			Label label = new Label(composite, SWT.NONE);
			label.setText(DataLineagePluginMessages.NewFolderDialog_ProjectLabel);
			fProject = new CLabel(composite, SWT.NONE);

			label = new Label(composite, SWT.NONE);
			label.setText(DataLineagePluginMessages.NewFolderDialog_NameLabel);
			fName = new Text(composite, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 400;
			fName.setLayoutData(data);

			fName.setFocus();

			return composite;
		}

		protected Point getInitialSize()
		{
			Point calculated = super.getInitialSize();
			// Width is clamped to 400–600 and height is capped at 600; for example, a computed
			// 350×700 becomes 400×600.
			calculated.x = Math.min(600, Math.max(calculated.x, 400));
			calculated.y = Math.min(calculated.y, 600);
			return calculated;
		}
		/**
		 * Runs after the buttons exist, so getButton(OK) can be reached here.
		 */
		protected void initializeWidgets()
		{
			IContainer selectedContainer = getSelectedContainer();
			fProject.setText(selectedContainer.getProject().getName());
			// makeRelative drops any leading separator, so a folder at project path a/b yields
			// "a/b".
			IPath path = selectedContainer.getProjectRelativePath().makeRelative();
			if (selectedContainer.getType() == IResource.FOLDER)
			{
				String change = path.toString();
				// For a selected folder, the field is prefilled with its path and a trailing
				// separator, with the caret at the end, so typing adds a child; for example, "a/b"
				// becomes "a/b/". For a project the field stays empty.
				if (change.length() != 0 && !String.valueOf(IPath.SEPARATOR).equals(change))
					change += IPath.SEPARATOR;
				else
					change = ""; //$NON-NLS-1$
				fName.setText(change);
				fName.setSelection(change.length(), change.length());
			}

			// Added after the prefill, so setText does not trigger validation; OK therefore stays
			// disabled until the user edits the name.
			fName.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					updateStatus();
				}
			});

			getButton(IDialogConstants.OK_ID).setEnabled(false);

		}

		/**
		 * Stops at the first failing check, shows it and disables OK. The checks are, in order:
		 * empty name, folder already in the workspace, path rejected by validatePath, and
		 * directory already present on disk.
		 */
		protected void updateStatus()
		{
			// guard against calls this method before controls are initialized
			if (fName == null || fName.isDisposed())
				return;

			IContainer selectedContainer = getSelectedContainer();
			if(selectedContainer==null)
				return;
			String project = selectedContainer.getProject().getFullPath().toString();
			// Dots and backslashes become slashes, so "a.b\c" is treated as the nested path a/b/c,
			// and a name cannot contain a dot.
			String folderName = convertPackageString(fName.getText().trim(), false);

			if (folderName.length() == 0)
			{
				setErrorStatus(DataLineagePluginMessages.ErrorFolderNameMissing);
				return;
			}

			// A leading separator lets the project path and the name join directly; for example,
			// "/P" + "/a/b" gives "/P/a/b".
			if (!folderName.startsWith(String.valueOf(IPath.SEPARATOR)))
				folderName = String.valueOf(IPath.SEPARATOR) + folderName;
			
			IFolder newFolder = selectedContainer.getProject().getFolder(new Path(folderName));
			
			if(newFolder.exists())
			{
				setErrorStatus(DataLineagePluginMessages.ErrorFolderAlreadyExists);
				return;
			}		
							
			String filePath = project + folderName;
			IStatus fStatus = ResourcesPlugin.getWorkspace().validatePath(filePath, IResource.FOLDER);

			if (!fStatus.isOK())
			{
				setErrorStatus(fStatus.getMessage());
				return;
			}

			// Catches a directory that is on disk under the workspace root location but not yet
			// known to the workspace, which exists() above does not see.
			if (ResourcesPlugin.getWorkspace().getRoot().getLocation().append(newFolder.getFullPath()).toFile().exists())
			{
				setErrorStatus(DataLineagePluginMessages.ErrorFolderAlreadyExists);
				return;
			}

			setOkStatus();
		}

		public IFolder getFolder()
		{
			return fNewFolder;
		}

		/**
		 * Rebuilds the path the same way updateStatus does. With no container it returns and the
		 * dialog stays open.
		 */
		protected void okPressed()
		{
			IContainer selectedContainer = getSelectedContainer();
			if(selectedContainer==null)
				return;
			String folderName = convertPackageString(fName.getText().trim(), false);
			if (!folderName.startsWith(String.valueOf(IPath.SEPARATOR)))
			{
				folderName = String.valueOf(IPath.SEPARATOR) + folderName;
			}

			try
			{
				IProject project = selectedContainer.getProject();
				fNewFolder = project.getFolder(new Path(folderName));

				IPath projectRelativePath = fNewFolder.getProjectRelativePath();
				// Creates each prefix in turn with force and local set; for "a/b/c" it creates a,
				// then a/b, then a/b/c, skipping any that already exist.
				if (projectRelativePath.segmentCount() >= 1)
				{
					IFolder folderToCreate = null;
					// create every missing folder along the path
					for (int i = 1; i <= projectRelativePath.segmentCount(); i++)
					{
						folderToCreate = project.getFolder(projectRelativePath.uptoSegment(i));
						if (!folderToCreate.exists())
						{
							folderToCreate.create(true, true, new NullProgressMonitor());
						}
					}
				}
			}
			catch (CoreException e)
			{
				// On failure the result is cleared, an error is shown and the method returns
				// before super.okPressed, so the dialog stays open.
				fNewFolder = null;
				MessageDialog.openError(getShell(), DataLineagePluginMessages.NewFolder, MessageFormat.format(DataLineagePluginMessages.ErrorCreatingFolder, e.getMessage()));
				return;
			}
			catch (OperationCanceledException e)
			{
				// A cancel clears the result but still closes with OK, which
				// handleNewFolderPressed handles through its null check.
				fNewFolder = null;
			}
			super.okPressed();
		}

		/**
		 * With true, slashes and backslashes become dots; with false, dots and backslashes become
		 * slashes. Both calls in this dialog pass false.
		 */
		protected String convertPackageString(String packageName, boolean makePackageName)
		{
			if (makePackageName)
				return packageName.replace('/', '.').replace('\\', '.');

			return packageName.replace('.', '/').replace('\\', '/');
		}

	}	
			
	/**
	 * @return IContainer
	 */
	protected IContainer getSelectedContainer()
	{
		IContainer container = null;
		Object resource = getFirstResult();
		if(resource == null)
		{
			container = fScope;
		}
		else
		{	
			if(resource instanceof IFile)
			{
				container = ((IFile)resource).getParent();
			}
			else
				if(resource instanceof IFolder)
				{
					container = (IFolder)resource;
				}
				else
				{
					container = (IProject)resource;
				}
		}
		return container;
	}

	/**
	 * Clears the private fIsEmpty field of ElementTreeSelectionDialog through reflection. If the
	 * field is missing or cannot be accessed, the exception is swallowed and the flag stays as it
	 * was.
	 */
	@SuppressWarnings("restriction")
	protected void setNonEmptyStatus()
	{
		try
		{
			Field field = ElementTreeSelectionDialog.class.getDeclaredField("fIsEmpty"); //$NON-NLS-1$
			field.setAccessible(true); //Workaround
			field.setBoolean(this, false);
		}
		catch (NoSuchFieldException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}
	}
	
	/**
	 * Overridden only to keep a reference to the label in fMessageLabel.
	 */
	protected Label createMessageArea(Composite composite)
	{
		fMessageLabel = new Label(composite, SWT.NONE);
		if (getMessage() != null)
			fMessageLabel.setText(getMessage());
		fMessageLabel.setFont(composite.getFont());
		return fMessageLabel;		
	}

	/**
	 * Static, so it keeps its own copy of the type mask and does not read the dialog's fields.
	 */
	protected static class DefaultResourceContentProvider implements ITreeContentProvider
	{
		protected int fCPResourceType = -1;

		public DefaultResourceContentProvider(int resourceType)
		{
			fCPResourceType = resourceType;
		}

		/**
		 * True only when every bit of type is set in the mask; for example, mask FILE|FOLDER with
		 * FOLDER gives true.
		 */
		protected boolean isSelectableType(int type)
		{
			if ((fCPResourceType & type) == type)
				return true;
			return false;
		}

		public Object[] getChildren(Object element)
		{
			List<IResource> list = new ArrayList<IResource>();
			IResource[] members;
			IWorkspace workspace = null;
			IWorkspaceRoot root = null;
			try
			{
				// Workspace input returns every root member without type filtering.
				if (element instanceof IWorkspace)
				{
					workspace = (IWorkspace) element;
					root = workspace.getRoot();
					return root.members();
				}
				else if (element instanceof IProject)
				{
					IProject p = (IProject) element;
					members = p.members();
					// When files are allowed, folders are moved to the front in their original
					// order and the rest follow; for example, [f1, A, f2, B] gives [A, B, f1, f2].
					// Otherwise only folders are kept, and a project-only mask gives no children.
					if (isSelectableType(IResource.FILE))
					{
						// folders first, then the remaining members
						int j = 0;
						for (int i = 0; i < members.length; i++)
						{
							if (members[i].getType() == IResource.FOLDER)
								list.add(j++, members[i]);
							else
								list.add(list.size(), members[i]);
						}
					}
					else
					{
						if (isSelectableType(IResource.FOLDER))
						{
							for (int i = 0; i < members.length; i++)
							{
								if (members[i] instanceof IFolder)
									list.add(members[i]);
							}
						}
					}
				}
				else
				{
					// Same filtering as for projects, but with no reordering, so members keep the
					// order that members() returns.
					if (element instanceof IFolder)
					{
						members = ((IFolder) element).members();
						if (isSelectableType(IResource.FILE))
						{
							for (int i = 0; i < members.length; i++)
							{
								list.add(members[i]);
							}
						}
						else
						{
							if (isSelectableType(IResource.FOLDER))
							{
								for (int i = 0; i < members.length; i++)
								{
									if (members[i] instanceof IFolder)
										list.add(members[i]);
								}
							}
						}
					}
				}
			}
			catch (CoreException e)
			{
				// On a CoreException, for example from a closed project, whatever was collected so
				// far is returned.
				return (Object[]) list.toArray(new Object[list.size()]);
			}
			return (Object[]) list.toArray(new Object[list.size()]);
		}

		public Object getParent(Object element)
		{
			if (element instanceof IResource)
				return ((IResource) element).getParent();
			return null;
		}

		/**
		 * Builds the full child list on each call, with the same type filtering.
		 */
		public boolean hasChildren(Object element)
		{
			if (getChildren(element).length > 0)
				return true;
			return false;
		}

		/**
		 * Top-level elements follow the same rules as the children of the input.
		 */
		public Object[] getElements(Object element)
		{
			return getChildren(element);
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}

	/**
	 * Text-only provider that uses resource names; the public constructor uses
	 * WorkbenchLabelProvider instead.
	 */
	protected static ILabelProvider getDefaultLabelProvider()
	{
		return new ILabelProvider()
		{
			public Image getImage(Object element)
			{
				return null;
			}

			public String getText(Object element)
			{
				if (element instanceof IProject)
					return ((IProject) element).getName();
				if (element instanceof IResource)
					return ((IResource) element).getName();
				return null;
			}

			public void addListener(ILabelProviderListener listener)
			{
			}

			public void dispose()
			{
			}

			public boolean isLabelProperty(Object element, String property)
			{
				return false;
			}

			public void removeListener(ILabelProviderListener listener)
			{
			}
		};
	}

	/**
	 * Not added automatically; a caller passes it as the filter argument. It reads the static
	 * scope of the latest dialog.
	 */
	public static class DefaultResourceFilter extends ViewerFilter
	{
		public DefaultResourceFilter()
		{
		}

		public boolean select(Viewer viewer, Object parentElement, Object element)
		{
			// With a scope set, any resource in another project is hidden; elements that are not
			// resources pass this check.
			if (fScope != null)
				if (element instanceof IResource)
					if (!((IResource) element).getProject().equals(fScope))
						return false;
			if (element instanceof IProject)
				return filterProject(viewer, parentElement, (IProject) element);
			if (element instanceof IFolder)
				return filterFolder(viewer, parentElement, (IFolder) element);
			if (element instanceof IFile)
				return filterFile(viewer, parentElement, (IFile) element);

			return true;
		}

		protected boolean filterProject(Viewer viewer, Object parentElement, IProject project)
		{
			return true;
		}

		protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder)
		{
			// META-INF and dot-named folders are hidden only directly under a project; derived
			// folders are hidden at any depth.
			if (folder.getName().equalsIgnoreCase("META-INF") && parentElement instanceof IProject) //$NON-NLS-1$
				return false;
			if (folder.getName().startsWith(".") && parentElement instanceof IProject) //$NON-NLS-1$
				return false;
			if (folder.isDerived())
				return false;
			return true;
		}

		protected boolean filterFile(Viewer viewer, Object parentElement, IFile file)
		{
			// Dot-named files are hidden at any depth.
			if (file.getName().startsWith(".")) //$NON-NLS-1$
				return false;
			return true;
		}
	}

	public class DefaultResourceValidator implements ISelectionStatusValidator
	{
		protected IStatus errorStatus;
		protected IStatus okStatus;
		protected int fVResourceType = -1;

		public DefaultResourceValidator(int resourceType)
		{
			// Both statuses are created once, returned by reference and carry an empty message, so
			// the dialog's status shows no text.
			this.errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql.lineage", 0, "", null); //$NON-NLS-1$ 
			this.okStatus = new Status(IStatus.OK, "com.ibm.etools.mft.esql.lineage", 0, "", null); //$NON-NLS-1$ 

			this.fVResourceType = resourceType;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.
		 * lang.Object[])
		 */
		public IStatus validate(Object[] selection)
		{
			// Exactly one element must be selected, and its kind must be allowed by the mask,
			// using the same bit rule as the content provider.
			if (selection == null || selection.length != 1)
				return errorStatus;
			if (selection[0] instanceof IFile && isSelectableType(IResource.FILE))
				return okStatus;
			if (selection[0] instanceof IFolder && isSelectableType(IResource.FOLDER))
				return okStatus;
			if (selection[0] instanceof IProject && isSelectableType(IResource.PROJECT))
				return okStatus;
			return errorStatus;
		}

		protected boolean isSelectableType(int type)
		{
			if ((fVResourceType & type) == type)
				return true;
			return false;
		}
	}
	
}
