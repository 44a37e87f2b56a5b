/*
 * Wizard page where the user picks a workspace project and names the application model JSON file,
 * placed in that project's application model folder. Changes in the project tree and the file-name
 * field update the page's fields and revalidate it. Validation checks the name's extension and
 * whether the file already exists, then the project, warning when it is already an application
 * project. The default name is made unique with a numeric suffix. When the wizard skips the
 * signature page, getNextPage passes the resolved file path to the associations page and goes
 * there.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.ProjectContentProvider;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This wizard page lets the user choose the project and file name of a new Cloud application model.
 * 
 *
 */
public class CloudApplicationNewFilePage extends WizardPage {
		
	/**
	 * Appended to names without an extension when defaults are built and existence is tested.
	 */
	private String defaultExtension = ".json";



	/**
	 * If its first element is a resource, that resource's project is preselected in the tree.
	 */
	private IStructuredSelection selection;



	/**
	 * Set by setInitialFileName; its last segment without extension becomes the base of the
	 * default name.
	 */
	private String initialName;



	private TreeViewer treeViewer;



	private Label fileNameLabel;



	private Text fileNameText;



	/**
	 * Mirrors the text field; it stays null until createControl runs, and while it is null
	 * validatePage skips the name checks.
	 */
	private String fileName;



	/**
	 * Null means there is no destination, and validatePage then returns false.
	 */
	private IProject selectedProject;



	/**
	 * Returned by getNextPage when the wizard skips the signature page.
	 */
	private WizardPage associationsPage;
	
	/**
	 * Constructor for CloudApplicationNewFilePage.
	 * 
	 * @param pageName The page name.				
	 * @param title The page title.
	 * @param description The page description.
	 * @param titleImage The page image.
	 * @param theSelection The default current selection
	 * @param signaturePage The page returned as next page when the signature page is skipped.
	 */
	public CloudApplicationNewFilePage(String pageName, String title,
			String description, ImageDescriptor titleImage, IStructuredSelection theSelection, WizardPage signaturePage) {
		super(pageName);
		setTitle(title);
		setDescription(description);
		setImageDescriptor(titleImage);	
		selection=theSelection;
		associationsPage=signaturePage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		topLevel.setFont(parent.getFont());

		// Set the help context on the Wizard area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(topLevel,
				"org.eclipse.ui.ide.new_file_wizard_page_context"); //$NON-NLS-1$

		 createTreeView( topLevel ) ;
	        if (selection != null && selection.getFirstElement() instanceof IResource) {
	        	  IResource resource = (IResource) selection.getFirstElement();
	              treeViewer.setSelection(new StructuredSelection(resource.getProject()), true);
	              selectedProject  = resource.getProject();
	        }
	        Composite comp = new Composite(topLevel, SWT.NONE);

			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			comp.setLayout(layout);
			GridData gridData = new GridData(GridData.FILL_BOTH);
			comp.setLayoutData(gridData);
								
			fileNameLabel = new Label (comp, SWT.NONE);
			fileNameLabel.setText (Messages.FILE_NAME);  
				
			fileNameText = new Text(comp, SWT.BORDER);
			fileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Computed after the project preselection, because uniqueness depends on the selected
			// project's destination folder.
			String computedName = computeUniqueDefaultFileName();
			fileNameText.setText(computedName);
			fileName=computedName;
			fileNameText.addModifyListener(new ModifyListener() {

				@Override
				public void modifyText(ModifyEvent event) {
					// Every edit updates fileName and recomputes completeness.
					fileName = fileNameText.getText();
					setPageComplete(validatePage());
				}

				
			});
			// The result is not used, and the messages are then cleared, so the page opens with no
			// error showing even if its initial state is invalid.
			validatePage();
		setErrorMessage(null);
		setMessage(null);

		setControl(topLevel);
	
	}
	
	protected void createTreeView(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		comp.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gridData);
					
		Label projectLabel = new Label (comp, SWT.NONE);
		projectLabel.setText (Messages.SELECT_A_PROJECT);  
		treeViewer = new TreeViewer(comp, SWT.BORDER);

		 

		
		layout = new GridLayout();
		treeViewer.getTree().setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(gridData);
		

		ProjectContentProvider contentProvider = new ProjectContentProvider();
		
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(WorkbenchLabelProvider
				.getDecoratingWorkbenchLabelProvider());
		treeViewer.setComparator(new ViewerComparator());
		treeViewer.setUseHashlookup(true);

		// With the workspace as input, the tree's content comes from ProjectContentProvider.
		treeViewer.setInput(ResourcesPlugin.getWorkspace());
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection structuredSelection = (IStructuredSelection) event.getSelection();
				// The cast assumes every selected element is a project; an empty selection yields
				// null, so validation fails.
				selectedProject = (IProject)structuredSelection.getFirstElement();
				setPageComplete(validatePage());
				
				
			}
			
		});
		 
		
				
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete() {
		// Validation runs on every call, so completeness reflects the current state and not only
		// the last setPageComplete.
		boolean isComplete = validatePage();
		if (!isComplete) {
			return false;
		}
		return super.isPageComplete();
	}
	
	/**
	 * Validate the page.
	 * 
	 * @return Whether the page was valid or not.
	 */
	protected boolean validatePage() {
		if (fileName != null) {
			if (fileName.isEmpty()) {
				setErrorMessage(Messages.NO_FILENAME_SPECIFIED);
				return false;
			}
			IPath testPath = new Path(fileName);
			String extension = testPath.getFileExtension();
			// A name without an extension passes, and the extension check ignores case: "app.JSON"
			// passes, "app.txt" fails.
			if (extension != null && !extension.equalsIgnoreCase("json")) { //$NON-NLS-1$
				setErrorMessage(Messages.MUST_END_WITH_JSON_EXTENSION);
				return false;
			} else {
				setErrorMessage(null);		
			}
			String testFilename = fileName;
			testPath = new Path(testFilename);		
			// A bare name is tested with the default extension, so "app" is checked as "app.json".
			if (testPath.getFileExtension()==null || testPath.getFileExtension().isEmpty()) {
				testFilename = testFilename + defaultExtension;
			}
			if (fileExists(testFilename)) {
				setErrorMessage(NLS.bind(Messages.JSON_FILE_ALREADY_EXISTS, 
						testFilename, getFullDestinationPath().toOSString()));
				return false;
			}
			
			
		}
		// A valid name is not enough: with no project, or one that no longer exists, the page is
		// invalid.
		if (selectedProject!=null &&selectedProject.exists())
		{
		  try {
			  List<IApplicationTypeUIProvider> list =
						ApplicationTypeUIFactory.getApplicationTypeUIProviders();
				
				Iterator<IApplicationTypeUIProvider> providerIt = list.iterator();
				
				IApplicationTypeUIProvider provider;
				
				while (providerIt.hasNext()) {
					
					provider = providerIt.next();
				
					// The first matching provider produces a warning, but the page stays valid and
					// the folder-conflict check below is skipped.
					if (provider.isApplicableApplicationProject(selectedProject)) {
						String appLabel = provider.getFullLabel();
						setMessage(NLS.bind(Messages.SELECTED_LOCATION_LOCATED_IN_DEPLOYABLE_PROJECT,
								appLabel), DialogPage.WARNING);

						return true;
					}
				}

			} catch (Exception e) {
				// A provider failure is logged and validation carries on to the folder check.
				CoreLogger.getDefault().logException(e);
			}

			IPath conflictingFile = IWDUIUtil.canApplicationFolderBeCreatedIfNeeded(selectedProject);
	        // A conflicting file sets an error message, but the page is still reported valid.
	        if( conflictingFile != null && !conflictingFile.isEmpty() ) {
	              IFolder folder = selectedProject.getFolder(ApplicationModelUtil.getApplicationModelFolder(selectedProject));
	            setErrorMessage(NLS.bind(Messages.APPLICATION_MODEL_FOLDER_CANNOT_BE_CREATED,
	                   folder.getFullPath().toOSString(), conflictingFile.toOSString()));
	          }
		   // Clears any earlier warning; the error message set above stays, since it is kept
		   // separately.
		   setMessage( null);
			
			return true;
				
			
		}
		return false;
		}
	
	
	
	
	/**
	 * Set the current initial destination file name.
	 * 
	 * @param name The file name.
	 */
	public void setInitialFileName(String name) {
		this.initialName = name;
		// The field is refreshed only once the control exists and is not disposed; otherwise
		// createControl uses initialName later. Setting the text fires the modify listener, which
		// updates fileName.
		if (fileNameText != null && !fileNameText.isDisposed()) {
			String computedName = computeUniqueDefaultFileName();
			fileNameText.setText(computedName);
		}
	}
	
	/**
	 * Example: if CloudApplication.json exists but CloudApplication1.json does not, the result is
	 * CloudApplication1.json. An initial name of "orders.war" uses the base "orders". With no
	 * destination, the base plus ".json" is returned unchecked.
	 */
	protected String computeUniqueDefaultFileName() {
		String defaultName = "CloudApplication";
		if (initialName != null && !initialName.isEmpty()) {			
			IPath initialNamePath = new Path(initialName);
			defaultName = initialNamePath.removeFileExtension().lastSegment();
		}
		int count = 0;		
		String fName = defaultName + defaultExtension;
		IPath destinationPath = getFullDestinationPath();
		if (destinationPath != null) {
			while (true) {				
				IPath path = destinationPath.append(fName);
				boolean exists = ResourcesPlugin.getWorkspace().getRoot().exists(path);
				if (!exists) {
					break;
				}
				count = count + 1;
				fName = defaultName + count + defaultExtension;
			}
		}
		
		return fName;
	}
	
	protected boolean fileExists(String fName) {
		final boolean[] results = new boolean[] { false };
		// Returns false when there is no destination or the name is empty, and also when the
		// folder is not yet an existing container.
		if (getFullDestinationPath() == null || getFullDestinationPath().isEmpty() || fName.isEmpty()) {
			return false;
		}
		IResource parent = ResourcesPlugin.getWorkspace().getRoot().findMember(getFullDestinationPath());
		if (parent instanceof IContainer) {
			IContainer container = (IContainer) parent;
			IFile testFile = container.getFile(new Path(fName));
			results[0] = testFile.exists();
		}
		return results[0];	

	}
	
	/**
	 * Get the destination path for the applications JSON file.
	 * 
	 * @return The JSON file destination path.
	 */
	public IPath getFullDestinationPath() {
		// Workspace-relative path made of the project path plus the project's application model
		// folder; null when no project is selected.
		if (selectedProject!=null)
            {
			 String appModelFolder = ApplicationModelUtil.getApplicationModelFolder( selectedProject );
		     IPath filePath = selectedProject.getFullPath().append( appModelFolder );
		     return filePath;
		
            }
		return null;
	}
	
	public IProject getDestinationProject() {
     return selectedProject;
	}

	/**
	 * Get the application model filename to be used or created.
	 * 
	 * @return The application model file name.
	 */
	public String getFileName() {
		// The ".json" extension is added only when there is none: "app" becomes "app.json", while
		// "app.json" is returned unchanged.
		IPath testPath = new Path(fileName);
		if (testPath.getFileExtension() == null) {
			return testPath.addFileExtension("json").toString();
		} else {
			return fileName;
		}
	}
	
	/**
	 * Return the next wizard page; the component associations page when the signature page is skipped.
	 * 
	 * @return The next wizard page.
	 */
	@Override
	public IWizardPage getNextPage() {
		
		// The skip applies only inside a CloudApplicationWizard that asks for it; the associations
		// page then receives the destination folder joined with the file name.
		if (getWizard() instanceof CloudApplicationWizard) {
			boolean skip = ((CloudApplicationWizard) getWizard()).skipSignaturePage();
			if (skip) {
				if (associationsPage instanceof CloudApplicationWizardAssociationsPage && getFullDestinationPath()!=null) {
					((CloudApplicationWizardAssociationsPage) associationsPage).setApplicationModelFileLocation(getFullDestinationPath().append(getFileName()));
				}
				return associationsPage;
			}
		}
		return super.getNextPage();
	}
		
}
