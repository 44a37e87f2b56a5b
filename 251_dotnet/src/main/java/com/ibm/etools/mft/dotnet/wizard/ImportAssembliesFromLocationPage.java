package com.ibm.etools.mft.dotnet.wizard;

import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDotNET;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderReferencedDotNET;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.ide.filesystem.FileSystemStructureProvider;
import org.eclipse.ui.internal.wizards.datatransfer.DataTransferMessages;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

/*******************************************************************************
 * This class extends the WizardPage which creates a interface to import
 * Assemblies from the Location specified.
 *
 *******************************************************************************/
public class ImportAssembliesFromLocationPage extends WizardPage implements IOverwriteQuery{

	private FileSystemStructureProvider fileSystemStructureProvider = new FileSystemStructureProvider();
	private VirtualFolderDotNET virtualDotNETProject; //Root folder of the .NET Project
	private CheckboxTreeViewer treeViewer; // Tree viewer to display assemblies
	private ITreeContentProvider treeContentProvider; // Tree viewer content provider
	private ILabelProvider treeLabelProvider; // Tree viewer label provider
	private Button importPDBCheckbox; // Import pdb files also checkbox
	/**
	 * Starts as an empty set so the tree and canImportFromLocation work when no .NET folder was
	 * selected.
	 */
	private Set<String> referencedAssemblies = Collections.emptySet(); // Set of assemblies

	/*
	 * Constructor of the page
	 */
	public ImportAssembliesFromLocationPage(String name, IStructuredSelection selection) {
		super(name);
		setTitle(Messages.newDotNETWizard_importPage_title);
		setDescription(Messages.newDotNETWizard_importFromLocationPage_desc);
		// Only a selected VirtualFolderDotNET supplies assemblies; any other selection leaves the
		// set empty.
		if( selection.getFirstElement() instanceof VirtualFolderDotNET ){
			virtualDotNETProject = (VirtualFolderDotNET) selection.getFirstElement();
			referencedAssemblies = virtualDotNETProject.getAssemblies();
		}
	}

	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		composite.setFont(parent.getFont());

		// Requires the wizard to have a DotNETProjectNamePage registered as "mainPage".
		DotNETProjectNamePage projectDetailsPage = (DotNETProjectNamePage) getWizard()
				.getPage("mainPage"); //$NON-NLS-1$
		String projectName = projectDetailsPage.getProjectHandle().getName();

		// A referenced .NET project shows the project name, followed by a blank spacer label.
		if(virtualDotNETProject instanceof VirtualFolderReferencedDotNET){
			Label refLabel = new Label(composite, SWT.NONE);
			refLabel.setText(Messages.newDotNETWizard_projectName_label2 + " " + projectName);
			refLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			Label emptyLabel = new Label(composite, SWT.NONE);
			emptyLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		}

		final Label label = new Label(composite, SWT.WRAP);
		label.setText(Messages.importDotNET_assemblies);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		treeViewer = new CheckboxTreeViewer(new Tree(composite, SWT.BORDER | SWT.CHECK
				| SWT.V_SCROLL | SWT.H_SCROLL));
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeViewer.setContentProvider(getTreeContentProvider());
		treeViewer.setLabelProvider(getTreeLabelProvider());
		treeViewer.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				// Only strings naming an existing absolute path are shown; any exception hides the
				// element.
				try{
					if( !(element instanceof String) )
						return false;
					File f = new File((String)element);
					if( f.exists() && f.isAbsolute() )
						return true;
				}catch(Exception e){
					//Ignore this. Just return false
				}
				return false;
			}
		});


		// Checking all elements after setting the input means every visible assembly is selected
		// by default.
		treeViewer.setInput(referencedAssemblies);
		//Check all the elements by default
		treeViewer.setAllChecked(true);

		importPDBCheckbox = new Button(composite, SWT.CHECK);
		importPDBCheckbox.setText(Messages.importDotNET_otherResources);
		importPDBCheckbox.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// The page is complete at once, because importing nothing is allowed.
		this.setPageComplete(true);
		setErrorMessage(null); // should not initialy have error message
		setControl(composite);
	}

	public boolean finish() {
		Object[] checkedElements = treeViewer.getCheckedElements();

		//List of assembies. The imported assemblies go into this list
		List<File> importAssemblies = new ArrayList<File>(checkedElements.length);

		for(int i = 0;i < checkedElements.length;i++){
			try{
				String assemblyPath = checkedElements[i].toString();
				importAssemblies.add(new File(assemblyPath));

				//If other resources are selected in the UI, also import the
				//.config and .pdb files next to the assembly
				if(importPDBCheckbox.getSelection()){
					// The config file is looked up as the full assembly path plus ".config", e.g.
					// "a.dll.config".
					String aConfigPath = assemblyPath + ".config";
					File aConfigfile = new File(aConfigPath);
					if(aConfigfile.exists()){
						importAssemblies.add(aConfigfile);
					}
					// The pdb name comes from the first ".dll", or else the first ".exe", in the
					// whole path, e.g. "C:\x\a.dll" gives "C:\x\a.pdb".
					int temp = assemblyPath.indexOf(".dll");
					if(temp == -1)
						temp = assemblyPath.indexOf(".exe");
					if(temp != -1){
						String pdbPath = assemblyPath.substring(0,temp)+".pdb";
						File pdbFile = new File(pdbPath);
						if(pdbFile.exists())
							importAssemblies.add(pdbFile);
					}
				}
			}catch(NullPointerException e){
				//Skip null elements and go to the next element
			}
		}

		// With nothing selected there is nothing to import, which counts as success.
		if(importAssemblies.size() == 0)
			return true;

		ImportOperation operation;

		operation = new ImportOperation(
				getContainerFullPath(), null,
				fileSystemStructureProvider, this,
				importAssemblies);

		// Files go straight into the container without recreating their source folders, and
		// existing resources are overwritten.
		operation.setCreateContainerStructure(false);
		operation.setOverwriteResources(true);

		operation.setContext(getShell());
		try {
			// Runs forked and cancellable; an interruption or failure of the operation returns
			// false.
			getContainer().run(true, true, operation);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			return false;
		}

		// Show import problems to the user if there are any
		IStatus status = operation.getStatus();
		if (!status.isOK()) {
			ErrorDialog.openError(
					getContainer().getShell(),
					DataTransferMessages.FileImport_importProblems,
					null, // no special message
					status);
			return false;
		}
		return true;
	}

	/**
	 * Returns an path of the imported resource
	 *
	 * @return resource path
	 */
	protected IPath getResourcePath() {
		DotNETProjectNamePage projectDetailsPage = (DotNETProjectNamePage) getWizard()
				.getPage("mainPage"); //$NON-NLS-1$
		String projectName = projectDetailsPage.getProjectHandle().getName();
		if (projectName.length() == 0) {
			return new Path(projectName);
		} else {
			return new Path(projectName).makeAbsolute();
		}
	}

	/**
	 * Returns the workspace container to import into, or null if the path is
	 * not valid.
	 */
	protected IPath getContainerFullPath() {
		IWorkspace workspace = IDEWorkbenchPlugin.getPluginWorkspace();
		IPath result = getResourcePath();
		// The workspace root path is accepted without validation; any other path must be a valid
		// project, folder or root path, or null is returned.
		if (result.equals(workspace.getRoot().getFullPath())) {
			return result;
		}
		IStatus status = workspace.validatePath(result.toString(),
				IResource.PROJECT | IResource.FOLDER | IResource.ROOT);
		if (status.isOK()) {
			return result;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.IOverwriteQuery#queryOverwrite(java.lang.String)
	 */
	@Override
	public String queryOverwrite(String pathString) {
		Path path = new Path(pathString);

		String messageString;
		// Break the message up if there is a file name and a directory
		// and there are at least 2 segments.
		if (path.getFileExtension() == null || path.segmentCount() < 2) {
			messageString = NLS.bind(
					IDEWorkbenchMessages.WizardDataTransfer_existsQuestion,
					pathString);
		} else {
			messageString = NLS.bind(
					IDEWorkbenchMessages.WizardDataTransfer_overwriteNameAndPathQuestion,
					path.lastSegment(), path.removeLastSegments(1).toOSString());
		}

		final MessageDialog dialog = new MessageDialog(getContainer()
				.getShell(), IDEWorkbenchMessages.Question, null, messageString,
				MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL,
						IDialogConstants.YES_TO_ALL_LABEL,
						IDialogConstants.NO_LABEL, IDialogConstants.NO_TO_ALL_LABEL,
						IDialogConstants.CANCEL_LABEL }, 0) {
			protected int getShellStyle() {
				return super.getShellStyle() | SWT.SHEET;
			}
		};

		// The order must match the button labels, because the dialog return code is used as the
		// index into this array.
		String[] response = new String[] { YES, ALL, NO, NO_ALL, CANCEL };
		// run in syncExec because callback is from an operation,
		// which is probably not running in the UI thread.
		getControl().getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});

		// A negative return code, as when the dialog is closed without a button, counts as cancel.
		return dialog.getReturnCode() < 0 ? CANCEL : response[dialog.getReturnCode()];
	}

	/**
	 * Return the contenet provider for the tree viewer to choose the assemblies
	 */
	protected ITreeContentProvider getTreeContentProvider() {
		if (treeContentProvider == null) {
			treeContentProvider = new ITreeContentProvider() {

				public Object[] getElements(Object inputElement) {
					// The input collection is treated as a flat list: its elements are the roots,
					// none of which has children.
					return getChildren(inputElement);
				}

				public void dispose() {
					// Nothing to do here
				}

				@SuppressWarnings("rawtypes")
				public Object[] getChildren(Object parentElement) {
					if (parentElement instanceof Collection<?>)
						return ((Collection) parentElement).toArray();
					return new Object[0];
				}

				public Object getParent(Object element) {
					return null;
				}

				public boolean hasChildren(Object element) {
					return false;
				}

				public void inputChanged(Viewer viewer, Object oldInput,
						Object newInput) {
					// Nothing to do here
				}

			};
		}

		return treeContentProvider;
	}

	/**
	 * Return the label provider for the tree viewer to choose the assemblies
	 */
	protected ILabelProvider getTreeLabelProvider() {
		if (treeLabelProvider == null) {
			treeLabelProvider = new ILabelProvider() {

				public void addListener(ILabelProviderListener listener) {
					// Nothing to do here
				}

				public void removeListener(ILabelProviderListener listener) {
					// Nothing to do here
				}

				public void dispose() {
					// Nothing to do here
				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public Image getImage(Object element) {
					return null;
				}

				public String getText(Object element) {
					// Non-string elements get no label.
					if (element instanceof String)
						return (String) element;
					return null;
				}
			};
		}
		return treeLabelProvider;
	}

	/**
	 * Returns true if the assemblies can be imported from the given location
	 */
	public boolean canImportFromLocation() {

		// Returns true as soon as one referenced assembly exists at an absolute path.
		if(referencedAssemblies.size() == 0)
			return false;

		try{
			for(String aPath : referencedAssemblies){
					File f = new File(aPath);
					if( f.exists() && f.isAbsolute() )
						return true;
			}
		}catch(Exception e){
			//Ignore this. Just return false
		}

		return false;
	}
}
