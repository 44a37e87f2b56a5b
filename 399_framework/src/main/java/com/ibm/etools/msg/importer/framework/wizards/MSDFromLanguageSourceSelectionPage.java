package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.UIMnemonics;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Page that allows user to choose the top-level non-MRM language source file, either from the
 * workspace or from the filesystem.
 * 
 */
public abstract class MSDFromLanguageSourceSelectionPage extends BaseWizardPage {

	/**
	 * Holds both the workspace and external selections; fUseExternal decides which one the getters
	 * expose, so switching modes never loses the other value.
	 */
	protected TreeViewer fSourceFileViewer;
	
	protected IFile fSelectedWorkspaceFile;

	protected IPath fSelectedExternalPath;

	/**
	 * Not read or written anywhere on this page; subclasses may assign it.
	 */
	protected IFile fFilePassIntoImporter;

	protected ImportOptions fImportOptions;
	
	protected boolean fShowImportCheckbox;
	
	protected Combo fMessageSet;
	/**
	 * Package-visible rather than private so TargetSelectionListener can tell which widget fired
	 * and read the radio states.
	 */
	Button fWorkspaceTargetButton;

	Button fExternalTargetButton;

	Text fDirectoryText;

	Button fBrowseDirectoryButton;
	
	Button fImportExternalButton;

	/**
	 * Mirrors the external radio button; changed only through setUseExternal so the import options
	 * stay in step.
	 */
	private boolean fUseExternal;

	/**
	 * Creates a <code>MSDFromLanguageSourceSelectionPage</code> instance.
	 * 
	 * @param pageName
	 *            the name of this page
	 * @param selection
	 *            the current workbench selection
	 */
	public MSDFromLanguageSourceSelectionPage(String pageName, IStructuredSelection selection, ImportOptions importOptions) {
		// Defaults to showing the import checkbox.
		this(pageName, selection, importOptions, true);
	}

	/**
	 * Creates a <code>MSDFromLanguageSourceSelectionPage</code> instance.
	 * 
	 * @param pageName
	 *            the name of this page
	 * @param selection
	 *            the current workbench selection
	 */
	public MSDFromLanguageSourceSelectionPage(String pageName, IStructuredSelection selection, ImportOptions importOptions, boolean showImport) {
		super(pageName, selection);
		fImportOptions = importOptions;
		fShowImportCheckbox = showImport;
	}

	protected void contributeToMessageSetComposite(Composite parent) {
		// do nothing by default
	}

	protected void contributeToWizardPageBottom(Composite parent) {
		// do nothing by default
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		Font font = parent.getFont();
		Composite composite = new PageComposite  (this, parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		// message set selector
		Composite msComposite = new Composite(composite, SWT.NONE);
		GridLayout msCompositeLayout = new GridLayout();
		msCompositeLayout.numColumns = 2;
		msComposite.setLayout(msCompositeLayout);
		GridData msCompositeData = new GridData(GridData.FILL_HORIZONTAL);
		msComposite.setLayoutData(msCompositeData);

		// fMessageSet
		Label label = new Label(msComposite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		label.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.messageSet")); //$NON-NLS-1$
		fMessageSet = new Combo(msComposite, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fMessageSet.setLayoutData(gridData);
		fMessageSet.addSelectionListener(new ValidatingSelectionListener (this));

		// Populate combo box with list of message sets
		populateMessageSets();
		
		contributeToMessageSetComposite(msComposite);


		/*
		 * Workspace target radio button
		 */
		fWorkspaceTargetButton = new Button(composite, SWT.RADIO);
		fWorkspaceTargetButton.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.locateInWorkspace")); //$NON-NLS-1$
		// The field is reset here, but the workspace radio is only selected further down, and
		// neither step goes through setUseExternal, so the import options are not told about the
		// initial mode.
		fUseExternal = false;

		// The tree is created between the two radio buttons so it appears under the workspace
		// option; it also preselects a matching workbench file.
		createTreeViewer(composite);

		/*
		 * External target radio button
		 */
		fExternalTargetButton = new Button(composite, SWT.RADIO);
		fExternalTargetButton.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.locateInFileSystem")); //$NON-NLS-1$

		Composite composite2 = getWidgetFactory().createComposite(composite, SWT.NONE, 3);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Indents the location row under the external radio button, matching the tree's indent of
		// 20.
		data.horizontalIndent = 15;
		composite2.setLayoutData(data);

		Label dirLabel = new Label(composite2, SWT.NONE);
		dirLabel.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.location")); //$NON-NLS-1$
		// Location widgets start disabled because the workspace radio is the default;
		// TargetSelectionListener enables them when the external radio is chosen.
		dirLabel.setEnabled(false);
		dirLabel.setFont(font);

		/*
		 * Text entry field
		 */
		fDirectoryText = new Text(composite2, SWT.BORDER);
		fDirectoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(font);

		/*
		 * Browse button
		 */
		fBrowseDirectoryButton = new Button(composite2, SWT.PUSH);
		fBrowseDirectoryButton.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.browse")); //$NON-NLS-1$
		fBrowseDirectoryButton.setFont(font);
		fBrowseDirectoryButton.setEnabled(false);
		
		fImportExternalButton = getWidgetFactory().createCheckButton(composite, GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.LanguageSourceSelection.import"));  //$NON-NLS-1$
		GridData checkData = new GridData();
		checkData.horizontalSpan = 1;
		checkData.horizontalIndent = 0;
		fImportExternalButton.setLayoutData(checkData);
		// Starts checked, but the import options are only updated when the box is toggled, so
		// their initial value must already agree with this.
		fImportExternalButton.setSelection(true);
		if (!fShowImportCheckbox) {
			fImportExternalButton.setVisible(false);
		}
		// Only the workspace radio gets this listener; selecting the external radio deselects it,
		// and SWT fires a selection event for that change too, so one handler covers both radios.
		TargetSelectionListener listener = new TargetSelectionListener  (this, dirLabel);
		fWorkspaceTargetButton.addSelectionListener(listener);
		fBrowseDirectoryButton.addSelectionListener(listener);
		fImportExternalButton.addSelectionListener(listener);

		// Workspace target button is selected first by default
		fWorkspaceTargetButton.setSelection(true);

		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleDirectoryTextModified();
			}
		};
		fDirectoryText.addModifyListener(modifyListener);

		contributeToWizardPageBottom(composite);

		setControl(composite);

		// The page is validated once to set Finish enablement, but the error message is cleared so
		// an untouched page does not open showing an error.
		boolean complete = validatePage();
		setErrorMessage(null);
		setPageComplete(complete);

		UIMnemonics.setWizardPageMnemonics(composite, true);
	}

	/**
	 * Create the tree viewer to embed within this page.
	 */
	protected void createTreeViewer(Composite parent) {
	    fSourceFileViewer = new TreeViewer(new Tree(parent, SWT.SINGLE | SWT.BORDER));
         fSourceFileViewer.setContentProvider(new ResourceTreeContentProvider());
        fSourceFileViewer.setLabelProvider(new TreeLabelProvider());
        fSourceFileViewer.setSorter(new ResourceSorter(0));
        fSourceFileViewer.addFilter(new  SourceFileFilter(this));
        fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                handleSourceFileViewerSelectionChanged();
            }
        });
        // setInput must come before selectWorkbenchFile, otherwise there is no tree content for
        // the selection to reveal.
        fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
        selectWorkbenchFile();
	    
	    Control tree = fSourceFileViewer.getTree();
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 320;
		data.heightHint = 200;
		data.horizontalIndent = 20;
		tree.setLayoutData(data);
	}

	/**
	 * Return an array of file extensions that can appear in the selected workspace file. These will be used to filter
	 * the tree.
	 * 
	 * @see #getFileDialogFileFilters
	 */
	protected abstract String[] getFilterExtensions();

	/**
	 * Return an array of file filters that is passed to the file selection dialog.
	 * 
	 * @see #getFilterExtensions()
	 */
	protected abstract String[] getFileDialogFileFilters();

	/*
	 * Returns the import options customizer being used by the importer
	 */
	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	/**
	 * Returns the selected external path.
	 * 
	 * @return Returns the selected external path.
	 */
	public IPath getSelectedExternalPath() {
		// If the user selected to use external, return the external path
		if (fUseExternal) {
			// Null whenever workspace mode is active, even if a path was typed earlier.
			return fSelectedExternalPath;
		}
		// Otherwise return null
		return null;
	}

	public IFolder getSelectedMessageSet() {
		String selName = fMessageSet.getText();
		// The combo text is the message set's full workspace path, as added in
		// populateMessageSets, so findMember resolves it; anything that is not a folder gives
		// null.
		IResource selectedResource = ResourcesPlugin.getWorkspace().getRoot().findMember(selName);
		if (selectedResource instanceof IFolder) {
			return (IFolder) selectedResource;
		}
		return null;
	}

	/**
	 * Return the absolute path, regardless of internal or external selection
	 * 
	 * @return IPath
	 */
	public IPath getSelectedAbsolutePath() {
		if (fUseExternal) {
			return fSelectedExternalPath;
		} else if (fSelectedWorkspaceFile != null) {
			// getLocation can be null for a file with no local file-system location.
			return fSelectedWorkspaceFile.getLocation();
		}
		return null;
	}

	/**
	 * Returns the selected workspace file.
	 * 
	 * @return Returns the selected workspace file.
	 */
	public IFile getSelectedWorkspaceFile() {
		// If the user didn't select to use external, return the workspace file
		if (!fUseExternal) {
			return fSelectedWorkspaceFile;
		}
		// Otherwise return null
		return null;
	}	

	/**
	 * Handles the button press event which allows users to choose an external file. A popup file browser dialog is
	 * launched and the user selects a file.
	 */
	void handleLocationBrowseButtonPressed() {
		FileDialog dialog = new FileDialog(fDirectoryText.getShell());
		// For external projects, use the directory as specified in the
		// text field
		String fileName = (fDirectoryText == null) ? "" //$NON-NLS-1$
				: fDirectoryText.getText().trim();

		// Only an existing path is used as the dialog's starting folder; an empty or missing path
		// leaves the dialog at its default.
		if (!fileName.equals("") && new File(fileName).exists()) { //$NON-NLS-1$
			dialog.setFilterPath(new Path(fileName).toOSString());
		}

		String[] fileDialogFilters = getFileDialogFileFilters();
		if (fileDialogFilters != null) {
			dialog.setFilterExtensions(fileDialogFilters);
		}

		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			// Setting the text fires handleDirectoryTextModified, which updates the external path
			// and revalidates the page.
			fDirectoryText.setText(selectedDirectory);
		}
	}

	/**
	 * Returns whether use external file is checked.
	 * 
	 * @return Returns whether use external file is checked.
	 */
	public boolean isExternalSelection() {
		return fUseExternal;
	}
	
	protected void populateMessageSets() {
		List messageSets = MessageSetUtils.getAllMessageSets();
		for (int i = 0; i < messageSets.size(); ++i) {
			// Each entry is the folder's full workspace path; getSelectedMessageSet depends on
			// this format.
			fMessageSet.add(((IFolder) messageSets.get(i)).getFullPath().toString());
		}
		// select default message set
		if (fSelection != null && !fSelection.isEmpty()) {
			Object selection = fSelection.getFirstElement();
			IResource selRes = null;
			if (selection instanceof IAdaptable) {
				// The getAdapter argument is the IResource class, loaded once and cached in a
				// static field.
				selRes = (IResource) ((IAdaptable) selection).getAdapter((resourceClass == null) ? (resourceClass = loadClass("org.eclipse.core.resources.IResource")) : resourceClass);
			}
			// Model elements that do not adapt to a resource are traced to their owning schema
			// file, through at most two parent levels.
			if (selRes == null && selection instanceof MSGAbstractCollection && ((MSGAbstractCollection) selection).getParent() instanceof MXSDFile) {
				selRes = ((MXSDFile) ((MSGAbstractCollection) selection).getParent()).getFile();
			} else if (selRes == null && selection instanceof MSGNamedElement && ((MSGNamedElement) selection).getParent() instanceof MSGAbstractCollection) {
				MSGAbstractCollection coll = (MSGAbstractCollection) ((MSGNamedElement) selection).getParent();
				if (coll.getParent() instanceof MXSDFile) {
					selRes = ((MXSDFile) coll.getParent()).getFile();
				}
			}
			if (selRes != null) {
				IProject project = selRes.getProject();
				if (project != null) {
					List projectMessageSets = MessageSetUtils.getAllMessageSets(project);
					// Chooses the first message set in the selected resource's project; with no
					// message sets the combo keeps no selection.
					if (projectMessageSets != null && projectMessageSets.size() > 0) {
						// Select first one in project (typically only one in project)
						fMessageSet.setText(((IFolder)projectMessageSets.get(0)).getFullPath().toString());
					}
				}
			}
		}
	}

	/*
	 * Allows setting the import options customizer to be used by the importer
	 */
	public void setImportOptions(ImportOptions newOpts) {
		fImportOptions = newOpts;
	}

	/**
	 * Select the file from the workbench that is selected prior to this wizard being invoked
	 */
	private void selectWorkbenchFile() {
		if (fSelection != null) {
			Object selection = fSelection.getFirstElement();
			if (selection == null) {
				return;
			}
			IFile file = null;
			if (selection instanceof IAdaptable) {
				// A selection that does not adapt to IFile leaves the tree without a preselection.
				file = (IFile) ((IAdaptable) selection).getAdapter((fileClass == null) ? (fileClass = loadClass("org.eclipse.core.resources.IFile")) : fileClass);
				if (file == null) {
					return;
				}
				String[] filterExts = getFilterExtensions();
				for (int i = 0; i < filterExts.length; i++) {
					// The extension match ignores case, as in SourceFileFilter, so "CPY" matches
					// "cpy". A file with no extension passes null, which never matches.
					if (filterExts[i].equalsIgnoreCase(file.getFileExtension())) {
						fSourceFileViewer.setSelection(new StructuredSelection(file), true);
						return;
					}
				}
			}
		}
	}

	/**
	 * This method will initialize radio button for external use.
	 */
	protected void setUseExternal(boolean b) {
		// Passes the selected set back to the customizer so that it
		// knows whether to process the selected file relative to the
		// internal project or from an external location.
		if (getImportOptions() != null) {
			// The import options are told before the flag changes; this is skipped when no options
			// object is set.
			getImportOptions().setToUseExternalResource(b);
		}
		this.fUseExternal = b;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Focusing the combo makes PageComposite's focus methods not apply, because the combo
			// is focused directly.
			fMessageSet.setFocus();
		}
	}

	/**
	 * Validates the fields on the page
	 * 
	 * @return true if all the fields are valid, else false
	 */
	public abstract boolean validatePage();

	protected void handleSourceFileViewerSelectionChanged() {
        if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) fSourceFileViewer.getSelection();
            Object selected = sel.getFirstElement();
            if (selected instanceof IFile) {
                fSelectedWorkspaceFile = (IFile) selected;
            } else if (selected instanceof IAdaptable) {
                // getAdapter is called twice with the same class; this assumes it returns the same
                // kind of result both times.
                if (((IAdaptable) selected).getAdapter((fileClass == null) ? (fileClass = loadClass("org.eclipse.core.resources.IFile")) : fileClass) instanceof IFile) {
                    fSelectedWorkspaceFile = (IFile) ((IAdaptable) selected).getAdapter((fileClass == null) ? (fileClass = loadClass("org.eclipse.core.resources.IFile")) : fileClass);
                } else {
                    fSelectedWorkspaceFile = null;
                }
            } else {
                fSelectedWorkspaceFile = null;
            }
        } else {
            fSelectedWorkspaceFile = null;
        }

        // Validate the page
        setErrorMessage(null);
        setPageComplete(validatePage());
	}
	
	protected void handleDirectoryTextModified() {
		// Create a new path from the UI
		fSelectedExternalPath = new Path(this.fDirectoryText.getText());

		// Validate the page
		setPageComplete(validatePage());
	}

	/**
	 * Lazily filled class caches shared with SourceFileFilter; filling them twice at the same time
	 * is harmless because both threads get the same Class.
	 */
	static Class fileClass;

	static Class resourceClass;

	/**
	 * Utility method for allowing synchronous class loading that throws a <code>NoClassDefFoundError</code> instead of
	 * a <code>ClassNotFoundException</code>.
	 * 
	 * @param className
	 *            The class name to load
	 * @return A reference to the loaded <code>Class</code>
	 */
	static Class loadClass(String className) {
		// Turns the checked exception into an Error so the caller's inline expressions need no try
		// block.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

   
}
