package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderOtherResources;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public abstract class FileSystemImporterPage extends ImporterBaseWizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corporation 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Corporation 2002, 2014 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
		+ "ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String SETTINGS_KEY_EXTERNAL_LOCATIONS = "select_external_locations"; //$NON-NLS-1$
	
	// Source-related widgets
	protected TreeViewer fSourceFileViewer;
	protected IFile      fSelectedWorkspaceFile;
	protected IPath      fSelectedExternalPath;

	protected Button     fWorkspaceTargetButton;
	protected Button     fExternalTargetButton;
	protected Button     fPrevSelected;
	protected Combo fDirectoryText;
	protected Button     fBrowseDirectoryButton;

	private boolean fUseExternal;
	
	/**
	 * Constructor FileSystemImporterPage.
	 *
	 * @param pageName the name of the current page
	 * @param selection the current selection
	 */
	public FileSystemImporterPage(String pageName, IStructuredSelection selection, ImportOptions importOptions) {
		this(pageName, selection, importOptions, true);
	}
	
	/**
	 * Constructor FileSystemImporterPage.
	 *
	 * @param pageName the name of the current page
	 * @param selection the current selection
	 * @param importOptions the active message set import options
	 * @param lookupSelectionInWorkspace passed on to the superclass
	 */
	public FileSystemImporterPage(String pageName, IStructuredSelection selection, ImportOptions importOptions, boolean lookupSelectionInWorkspace) {
		this(pageName, selection, importOptions, lookupSelectionInWorkspace, false);
	}

	public FileSystemImporterPage(String pageName, IStructuredSelection selection, ImportOptions importOptions, boolean lookupSelectionInWorkspace, boolean createFileChooser) {
		super(pageName, selection, importOptions, lookupSelectionInWorkspace, createFileChooser);
		// The flag is set here as well so that the import options start in workspace mode even
		// when no chooser is created.
		setUseExternal(false);
	}

    /**
	 * Create the Import from Filesystem controls
	 */
	protected void createTreeViewer(Composite parent) {

		fSourceFileViewer = new TreeViewer(new Tree(parent, SWT.SINGLE | SWT.BORDER));
		fSourceFileViewer.setContentProvider(new ResourceTreeContentProvider());
		fSourceFileViewer.setLabelProvider(new TreeLabelProvider());
		fSourceFileViewer.setSorter(new ResourceSorter(0));
		
		fSourceFileViewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
                // Filter files based on their extension.
				String[] validFileExtensions = getFilterExtensions();
				IFile file = null;
				if(element instanceof IFile) {
					file = (IFile)element;
				}
				else if(element instanceof IAdaptable) {
					if(((IAdaptable)element).getAdapter(IFile.class) instanceof IFile) {
						file = (IFile)((IAdaptable)element).getAdapter(IFile.class);
					}
				}
				
				// Only files are filtered. Folders, projects and elements that do not adapt to
				// IFile always pass, so the tree can still be navigated. With no filter
				// extensions, every file is shown.
				if(validFileExtensions != null && file != null) {
					for(int i=0; i<validFileExtensions.length; i++) {
						// A file with no extension gives null here and therefore never matches.
						if(((String)validFileExtensions[i]).equalsIgnoreCase(file.getFileExtension())) {
							return true;
						}
					}
					return false;
				}
				
				return true;
			}
		});
		
		fSourceFileViewer.addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					handleSourceFileViewerSelectionChanged();
				}
			});

		// Only interested in workspace files
		fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
        
        selectWorkbenchFile();
		
		((Control)fSourceFileViewer.getTree()).setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		// The current selection is saved before the refresh and restored after it, so toggling the
		// working set filter does not lose the chosen file.
		fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {

			public void workingSetFilterEnabled() {
				ISelection currentSelection = fSourceFileViewer.getSelection();
				((ResourceTreeContentProvider)fSourceFileViewer.getContentProvider()).setSupressWorkingSetFiltering(false);
				fSourceFileViewer.refresh();
				fSourceFileViewer.setSelection(currentSelection);
			}

			public void workingSetFilterDisabled() {
				ISelection currentSelection = fSourceFileViewer.getSelection();
				((ResourceTreeContentProvider)fSourceFileViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
				fSourceFileViewer.refresh();
				fSourceFileViewer.setSelection(currentSelection);
			}
		});		
	}
	
	/**
	 * The import options are updated only when present, but the local flag is always set.
	 */
	protected void setUseExternal(boolean external) {
		if(getImportOptions() != null) {
			getImportOptions().setToUseExternalResource(external);
		}
		fUseExternal = external;
		
	}
	
	protected void handleSourceFileViewerSelectionChanged() {

		// Any workspace selection must be a file ...
		if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {

			Object selectedObject = ((IStructuredSelection)fSourceFileViewer.getSelection()).getFirstElement();
			if (selectedObject instanceof IFile) {
				fSelectedWorkspaceFile = (IFile) selectedObject;
			} else if(selectedObject instanceof IAdaptable) {
				// An element that adapts to something other than a file clears the selection, so
				// folders never count as a source file.
				if(((IAdaptable)selectedObject).getAdapter(IFile.class) instanceof IFile) {
					fSelectedWorkspaceFile = (IFile)((IAdaptable)selectedObject).getAdapter(IFile.class);
				}
				else {
					fSelectedWorkspaceFile = null;
				}
			}
			else {
				fSelectedWorkspaceFile = null;
			}
		} 
		else {
			fSelectedWorkspaceFile = null;
		}

		// Clear any previous error messages
		setErrorMessage(null);

		synchronizeMXSDTextAndSelection();
		setPageComplete(validatePage());
	}

	protected void handleDirectoryTextModified() {

		// Every keystroke re-parses the text, so the external path always reflects the current
		// combo contents, partial input included.
		fSelectedExternalPath = new Path(fDirectoryText.getText());
		
		synchronizeMXSDTextAndSelection();
		setPageComplete(validatePage());

	}

    /**
     * Selects the file, which was selected in the Workbench
     */
    private void selectWorkbenchFile() {
        
        if(fSelection != null) {
            // See if there is a selected file.
            Object selectedObject = fSelection.getFirstElement();
            
            // Make sure there is a selected object ..
            if (selectedObject == null) 
            {
                return;
            }
            
            if(selectedObject instanceof IAdaptable) 
            {
                IFile selectedFile = (IFile)((IAdaptable)selectedObject).getAdapter(IFile.class);
                
                // If one exists, make sure it is a file ...
                if ( selectedFile == null) 
                {
                    return;
                }
                
                String[] validFileExtensions = getFilterExtensions();
                for(int i=0; i<validFileExtensions.length; i++) 
                {
                    // If the selected file has a matching file extension.
                    if(((String)validFileExtensions[i]).equalsIgnoreCase(selectedFile.getFileExtension())) 
                    {
                    	// If the selected file belongs to a message set project that is part of an application or library
                    	// and lives within an Import Files Folder of that message set, 
                    	// expand the tree path to the selected file in the referencing projects.
                    	boolean inBelongsToAndAnApplicationOrLibrary = ApplicationLibraryHelper.isMessageSetProject(selectedFile.getProject())
                    		&& ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(selectedFile.getProject());                    	
                    	
                    	boolean fileLivesUnderImportedFilesFolder = VirtualFolderUtils.isUnderRootImportFilesFolder(selectedFile);
                    	 
                    	// The tree is expanded through the referencing projects only when the file
                    	// is in a message set project used by an application or library and sits
                    	// under the root import files folder.
                    	if(inBelongsToAndAnApplicationOrLibrary && fileLivesUnderImportedFilesFolder && fSourceFileViewer.getContentProvider() instanceof ITreeContentProvider) {
                    		ITreeContentProvider contentProvider = (ITreeContentProvider)fSourceFileViewer.getContentProvider();
                    		IFolder importedFileFolder = VirtualFolderUtils.getRootFolder(selectedFile);
                    		final Collection importerProjects = ApplicationLibraryHelper.getAllProjectsThatReferenceThisOne(selectedFile.getProject(), true);
                    		
                    		if(importerProjects != null && importerProjects.size() > 0) {
                    			// For each of the projects
                    			Iterator iter = importerProjects.iterator();
                    			while(iter.hasNext()) {
                    				IProject currentProject = (IProject)iter.next();
                    				Object[] projectChildren = contentProvider.getChildren(currentProject);

                    				// Look for the "import files" folder or the virtual folder "Other resources"
                    				for(int j = 0; projectChildren != null && j < projectChildren.length; j++) {
                    					Object o = projectChildren[j];

                    					if(o instanceof VirtualFolderOtherResources) {	

                    						// Under "Other resources", the child for the file's
                    						// own project is expanded, and the search stops at the
                    						// first match in each project.
                    						VirtualFolderProjectReference virtualProjectFolder = ((VirtualFolderOtherResources)o).getVirtualFolderProjectReferenceChild(selectedFile.getProject());

                    						// If we found the virtual folder "other resources" ..
                    						// Expand through the specific virtual folder associated with reference to the project associated with selected file 
                    						// in the workbench
                    						if(virtualProjectFolder != null) {
                    							fSourceFileViewer.expandToLevel(virtualProjectFolder, 1);
                    							break;
                    						}
                    					}
                    					else if(o instanceof IFolder) 
                    					{
                    						// Otherwise the project that contains the matching
                    						// root folder is expanded by one level.
                    						if(o.equals(importedFileFolder)) {
                    							fSourceFileViewer.expandToLevel(currentProject, 1);
                    							break;
                    						}
                    					}
                    				}
                    			}
                    		}
                    	}  
                    	
                    	// Select the file, which is highlighted in the Workbench.
                        fSourceFileViewer.setSelection(new StructuredSelection(selectedFile), true);
                        
                        return;
                    }
                }
            }
        }
    }
	
	/**
	 * Creates the controls that the user will interact with to select either the external
	 * file (via file system resource) or internal file (via workspace) within the given parent.
	 * 
	 * @see com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage#createFileChooser(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createFileChooser(Composite parent) {
		Font font = parent.getParent().getFont();
		// Create radio button to allow import of files from the workspace
		fWorkspaceTargetButton = new Button(parent, SWT.RADIO);
		fWorkspaceTargetButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspace, null ));

		// The field is set directly, so the import options are not updated at this point. They are
		// updated through setUseExternal when a radio is clicked.
		fUseExternal = false;

		Composite mxsdTreeParent = getWidgetFactory().createComposite(parent, SWT.NONE);
		createTreeViewer(mxsdTreeParent);
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		layoutData.widthHint = 320;
		layoutData.heightHint = 200;
		layoutData.horizontalIndent = 20;
		mxsdTreeParent.setLayoutData(layoutData);
		
		// --------------------------------------------------
		// Create radio button to allow import from filesystem
		// --------------------------------------------------
		fExternalTargetButton = new Button(parent, SWT.RADIO);
		fExternalTargetButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystem, null ));

		Composite mainContainer = getWidgetFactory().createComposite(parent, SWT.NONE, 3);
		// End composite contains label, combo, and browse button
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		
		layoutData.horizontalIndent = 15;
		mainContainer.setLayoutData(layoutData);

		// Target location label
		Label fDirectoryLabel = new Label(mainContainer, SWT.NONE);
		fDirectoryLabel.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_location, null));
		fDirectoryLabel.setEnabled(false);
		fDirectoryLabel.setFont(parent.getParent().getFont());

		// Target location combo
		fDirectoryText = new Combo(mainContainer, SWT.BORDER);
		fDirectoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(font);

		// Target location browse button
		fBrowseDirectoryButton = new Button(mainContainer, SWT.PUSH);
		fBrowseDirectoryButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_browse, null));
		fBrowseDirectoryButton.setFont(font);
		fBrowseDirectoryButton.setEnabled(false);

		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object source = event.getSource();

				// One of the radio buttons?
				if (source.equals(fWorkspaceTargetButton) ||
					source.equals(fExternalTargetButton)) {
					// Set enablement for workspace tree viewer
					fSourceFileViewer.getTree().setEnabled(fWorkspaceTargetButton.getSelection());

					// Set enablement and visibility for directory controls
					fDirectoryLabel.setEnabled(fExternalTargetButton.getSelection());
					fDirectoryText.setEnabled(fExternalTargetButton.getSelection());
					fBrowseDirectoryButton.setEnabled(fExternalTargetButton.getSelection());

					// The import options flag follows the external radio. The tree and the
					// location controls are enabled only for the radio that is selected.
					setUseExternal(fExternalTargetButton.getSelection());
					// Revalidate page contents
					setPageComplete(validatePage());
				} else if (source.equals(fBrowseDirectoryButton)) {
					handleLocationBrowseButtonPressed();
				}
				
				// Fairly Aggressive way of setting the MSD file...
				// (Only set if a switch was made from workspace to external and visa versa)
				if (	(fWorkspaceTargetButton.getSelection() && fPrevSelected!=fWorkspaceTargetButton && !fSourceFileViewer.getSelection().isEmpty()) ||
						(fExternalTargetButton.getSelection() && fPrevSelected!=fExternalTargetButton && fSelectedExternalPath!=null && !fSelectedExternalPath.equals("")) //$NON-NLS-1$
					) {
					// A path without an extension gets no suggested name, so a bare folder or
					// extensionless file never overwrites the field.
					if (getSelectedAbsolutePath().getFileExtension()!=null) {
						// For example, a selection of C:/in/Order.xsd gives "Order", and the field
						// becomes "Order.mxsd".
						String nameNoExt = getSelectedAbsolutePath().removeFileExtension().lastSegment().trim();
						fMSDFile.setForeground(originalForeground);
						fMSDFile.setText(nameNoExt + ".mxsd"); //$NON-NLS-1$
						fMSDFile.setData("isDirty", true); //$NON-NLS-1$
						extensionAppended = true;
					}
				}	
				
				// This is recorded after the rename check so that the next event compares against
				// the radio that was active before it.
				fPrevSelected = (fWorkspaceTargetButton.getSelection()) ? fWorkspaceTargetButton : fExternalTargetButton;
			}
		};
		
		fExternalTargetButton.addSelectionListener(selectionListener);
		fWorkspaceTargetButton.addSelectionListener(selectionListener);
		fBrowseDirectoryButton.addSelectionListener(selectionListener);
		fWorkspaceTargetButton.setSelection(true);
		// This must match the initial radio selection. Otherwise the first switch back to the
		// workspace would be seen as a change and would trigger a rename.
		fPrevSelected = fWorkspaceTargetButton;
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleDirectoryTextModified();
			}
		};
		fDirectoryText.addModifyListener(modifyListener);
		
		// Loading the stored locations must happen after fDirectoryText is created, because the
		// items are added directly to that combo.
		restoreRootLocations();
		
	}

	/**
	 * Handle user selection of the browse button
	 */
	void handleLocationBrowseButtonPressed() {
		FileDialog dialog = new FileDialog(fDirectoryText.getShell());

		String selectedDirectoryName =
			fDirectoryText == null ? "" : fDirectoryText.getText().trim(); //$NON-NLS-1$
		// The dialog starts in the typed location only when that location exists on disk.
		if (!selectedDirectoryName.equals("")) //$NON-NLS-1$
		{
			File path = new File(selectedDirectoryName);
			if (path.exists()) {
				dialog.setFilterPath(new Path(selectedDirectoryName).toOSString());
			}
		}

		String[] fileDialogFileTypes = getFileDialogFileFilters();
		if(fileDialogFileTypes != null) {
			dialog.setFilterExtensions(fileDialogFileTypes);
		}
		
		String selectedFileName = dialog.open();

		if (selectedFileName != null) {
			// Check for this name in the existing widget for output directories
			// .. in order to see if we have ever used this name before.
			// ... if not, add the name

			if (fDirectoryText.indexOf(selectedFileName) < 0) {
				fDirectoryText.add(selectedFileName);
			}

			fDirectoryText.select(fDirectoryText.indexOf(selectedFileName));

		}
	}

	/**
	 * This method should return an array of file extensions appropriate to display in the file
	 * dialog, when browsing to locate and external file location. An example might be a sublass
	 * that imports xsd files, which have extension ".xsd"
	 * 
	 * @return String[]
	 */
	protected abstract String[] getFileDialogFileFilters();

	public boolean isExternalSelection() {
		return fUseExternal;
	}

	/**
	 * Each getter returns null for the mode that is not active, so callers get a non-null value
	 * only from the current source.
	 */
	public IFile getSelectedWorkspaceFile() {
		if (fUseExternal) {
			return null;
		}
		return fSelectedWorkspaceFile;
	}

	public IPath getSelectedExternalPath() {
		if (!fUseExternal) {
			return null;
		}
		return fSelectedExternalPath;
	}

	@Override
	public IPath getSelectedAbsolutePath() {
		if (fUseExternal) {
			return fSelectedExternalPath;
		}
		if (fSelectedWorkspaceFile != null) {
			return fSelectedWorkspaceFile.getLocation();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		return validatePage(true);
	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage#validatePage(boolean)
	 */
	@Override
	public boolean validatePage(boolean clearMessages) {
		boolean valid = false;

		if(clearMessages) {
			setErrorMessage(null);
			setMessage(null);
		}

		// Is the external file radiobutton selected
		if (!isExternalSelection()) {
			fImportOptions.setToUseExternalResource(false);
			
			Object selection = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
			if (selection != null) {
				IResource resource = null;
							
				if (selection instanceof IResource) {
					resource = (IResource) selection;
				} 
				else if(selection instanceof IAdaptable) 
				{ 
					if(((IAdaptable)selection).getAdapter(IResource.class) instanceof IResource) 
					{
						resource = (IResource)((IAdaptable)selection).getAdapter(IResource.class);
					}	
				}
				
				if(resource instanceof IFile) 	
				{ // The viewer filters only display file types with particular file extensions
					fSelectedWorkspaceFile = (IFile) resource;
					
					// Validate the selected file via the MSG filename validators.
					String filenameValidationErrorMessage = MSGFilenameValidator.validateImportFile(fSelectedWorkspaceFile);
                      
					if(filenameValidationErrorMessage != null) 
					{
						// A file that fails validation is cleared, so getSelectedWorkspaceFile
						// returns null until a valid file is chosen.
						fSelectedWorkspaceFile = null;
						setErrorMessage(filenameValidationErrorMessage);
						valid = false;
						
					}
					else
					{
						fImportOptions.setSourceFile(fSelectedWorkspaceFile);
						valid = true;
					}
				}				
			}
		} 
		else 
		{
			fImportOptions.setToUseExternalResource(true);
			
			// Simply looking for an existing file with a valid file extension.
			if (fSelectedExternalPath != null) 
			{
				String[] validFileExtensions = getFilterExtensions();
				boolean validExtensionFound = false;
				for(int i=0; i<validFileExtensions.length; i++) 
				{
					if(validFileExtensions[i].equalsIgnoreCase(fSelectedExternalPath.getFileExtension())) 
					{ 
						validExtensionFound = true;
						break;
					}
				}
				
				// A selected file from the network will start with "\\"
				if (fDirectoryText.getText().startsWith("\\") || fDirectoryText.getText().startsWith("//")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					valid = false;
					setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
					fSelectedWorkspaceFile = null;
				}
				// Is this a valid resource chosen by the user ... and does it have a valid file extension
				else if (fSelectedExternalPath.toFile().isFile() && validExtensionFound) {
					valid = true;
	                fImportOptions.setExternalResourcePath(fSelectedExternalPath);
					setErrorMessage(null);
				} else 
				{
					valid = false;
					setErrorMessage(
						NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_EXTERNAL_RESOURCE_DOES_NOT_EXIST, null)
						);
					fSelectedWorkspaceFile = null;
				}
			}
			else
			// Valid as long as some location text has been entered
			if (!(fDirectoryText.getText() == null || fDirectoryText.getText().equals(""))) { //$NON-NLS-1$
				valid = true;
			} 
			else {
				valid = false;
			}
		}

		// The superclass checks must pass as well
		if (!super.validatePage(clearMessages)) {
			valid = false;
		}

		return valid;
	}

	/**
	 * Restores the previous external locations that were entered by the user for potential reuse.
	 * This method should only be called after the fDirectoryText Combo Box has been assigned.
	 */
    protected void restoreRootLocations() 
    {
        IDialogSettings msgPluginDialogSettings = GenMsgDefinitionPlugin.getPlugin().getDialogSettings();
        if(msgPluginDialogSettings != null) 
        {
            String[] oldItems = msgPluginDialogSettings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
            if(oldItems != null) 
            {
                String[] validFileExtensions = getFilterExtensions();
                HashSet extensionList = new HashSet();
                for(int i=0; i<validFileExtensions.length; i++) 
                {
                    // Extensions are lowercased here and on lookup, so matching ignores case.
                    extensionList.add(validFileExtensions[i].toLowerCase());
                }
                
                // We only want previous items that have extensions matching the valid extensions.
                for(int j=0; j<oldItems.length; j++) 
                {
                    // Null and empty stored entries are skipped.
                    if(oldItems[j] != null && !oldItems[j].equals("")) //$NON-NLS-1$
                    {
                    	// Just keep http:// urls when the the extension maps to an import file type.
                        if(oldItems[j].startsWith("http:") || oldItems[j].startsWith("https:"))  //$NON-NLS-1$ //$NON-NLS-2$
                        {
                        	String urlExtension = getExtensionFromURL(oldItems[j]);
                        	if(urlExtension != null && extensionList.contains(urlExtension.toLowerCase()))
                        	{
                        		fDirectoryText.add(oldItems[j]);
                        	}
                        }
                        else 
                        {
	                        IPath path = new Path(oldItems[j]);
	                        if(path.getFileExtension() != null && extensionList.contains(path.getFileExtension().toLowerCase())) 
	                        {
	                            fDirectoryText.add(oldItems[j]);
	                        }
                        }
                    }
                }
            }
        }
    }
    
    private String getExtensionFromURL(String urlString) 
    {
        String extension = null;
        try 
        {
          URL url = new URL(urlString);
          // Try to get file extension from query string
          extension = url.getQuery();
          if(extension == null) 
          {
            // Try to get file extension from posted file
            extension = new Path(url.getFile()).getFileExtension();
          }
        } 
        catch(MalformedURLException e) 
        {
			// An entry that cannot be parsed as a URL yields null, which drops it from the
			// restored list.
			return null;
		}
        return extension;
    }
	
	
	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage#dispose()
	 */
	@Override
	public void dispose() {
		
		// The superclass is disposed first; the combo items are read afterwards, so this relies on
		// that widget still being undisposed at this point.
		super.dispose();
		
		// Persist the entered external locations 
		IDialogSettings msgPluginDialogSettings = GenMsgDefinitionPlugin.getPlugin().getDialogSettings();
		// The combo may never have been created (when no file chooser was built) or may already be
		// disposed with the page's controls, so reading its items is guarded.
		if(msgPluginDialogSettings != null && fDirectoryText != null && ! fDirectoryText.isDisposed()) {
			String[] newItems = fDirectoryText.getItems();
			String[] oldItems = msgPluginDialogSettings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
			
			if(oldItems != null) {
				for(int i=0; i<newItems.length; i++) {
					boolean foundMatch = false;
					for(int j=0; j<oldItems.length; j++) {
						// The match is exact and case-sensitive, so paths that differ only in case
						// or separators count as new entries.
						if(newItems[i].equals(oldItems[j])) {
							foundMatch = true;
							break;
						}
					}
					if(!foundMatch) {
		
						// New item goes first, keeping at most 4 of the old ones
						int beginIndexForOldInfo = (oldItems.length > 4) ? 4 : oldItems.length;
						String[] newArray = new String[beginIndexForOldInfo+1];
						System.arraycopy(oldItems, 0, newArray, 1, beginIndexForOldInfo);
						newArray[0] = newItems[i];
						oldItems = newArray;
					}
				}
			}
			else {
				// With nothing stored yet, every combo item is persisted as is and no limit of 5
				// applies on this first save.
				oldItems = newItems;
			}
			msgPluginDialogSettings.put(SETTINGS_KEY_EXTERNAL_LOCATIONS, oldItems);
		}
	}
	
	
}
