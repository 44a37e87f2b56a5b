/*
 * Wizard page where the user picks a source file, either from a filtered tree of workspace files
 * or from a path on the local file system, and names the .xsd schema file to create in a chosen
 * project and optional folder. Widget edits go through modifyText, and radio clicks go through the
 * radio-button listener; modifyText ends in validateFields, which checks project, folder, schema
 * name and source file in that order and stops at the first failure. The schema name field follows
 * the selected source file and gains a .xsd suffix while the user types. An external source is
 * handed out by getResource as a derived linked file in the project. Its path is recorded in
 * fTempFiles and deleted on the next getResource call or on dispose, which also saves the recent
 * external locations to the plugin dialog settings.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.util.ResourceUtils;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseNewWizardInMBProjectPage;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelPlugin;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.UIMnemonics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Subclasses supply the accepted extensions through getFilterExtensions and the FileDialog
 * patterns through getFileDialogFileFilters. Extensions are compared with IPath.getFileExtension,
 * which has no leading dot, and restoreRootLocations looks up the lower-cased extension in a set,
 * so only lower-case entries match there. The page registers itself as the ModifyListener of the
 * project combo, folder field, schema field and location combo.
 */
public abstract class FileSystemImporterPage extends
		BaseNewWizardInMBProjectPage implements ModifyListener {
	
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	
	// widgets
	protected TreeViewer fSourceFileViewer;

	// file fields
	protected IFile fSelectedWorkspaceFile;
	/**
	 * Rebuilt from the location combo text on every edit; read instead of fSelectedWorkspaceFile
	 * while fUseExternal is true.
	 */
	protected IPath fSelectedExternalPath;

	// panel fields
	protected Button fWorkspaceTargetButton;
	protected Button fExternalTargetButton;
	/**
	 * Radio button that was active after the last radio event, so the schema name is refilled only
	 * when the mode really changes.
	 */
	protected Button fPrevSelected;

	// directory
	protected Combo fDirectoryText;
	protected Button fBrowseDirectoryButton;
	/**
	 * True while the file-system radio is selected; getResource, getSelectedAbsolutePath and
	 * validateInputFile all branch on it.
	 */
	protected boolean fUseExternal;

	// filter
	public static final String SETTINGS_KEY_EXTERNAL_LOCATIONS = "select_external_locations"; //$NON-NLS-1$

	/**
	 * Created by contributeToMessageBrokerProjectComposite, so an override of that method must
	 * still assign it before createControl adds the modify listener.
	 */
	protected Text fXSDFile;

	protected boolean fShowImportCheckbox;

	/**
	 * Assigned as a side effect of validateFolder and then returned by getSelectedContainer in
	 * place of the project.
	 */
	protected IFolder folder = null;
	protected Text fFolderText;
	protected Button fFolderButton;

	private boolean projectHasError = false;
	private boolean nameHasError = false;
	private boolean folderHasError = false;
	
	/**
	 * Normal text colour, read from the schema field before it is grayed; restored on both the
	 * schema and the folder fields when their placeholder text is replaced.
	 */
	protected Color originalForeground;

	/**
	 * True once ".xsd" has been added to the schema field by the page itself, so later keystrokes
	 * do not add it a second time.
	 */
	protected boolean extensionAppended = false;

	private static final String XSD_EXTENSION = ".xsd"; //$NON-NLS-1$
	
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	/**
	 * Widget data key for a Boolean on the text fields. It is false while the placeholder is
	 * shown, so the modify event caused by focusGained clearing the field is skipped by
	 * massageXSDFileName instead of being taken as typing.
	 */
	protected static final String IS_DIRTY = "isDirty";
	boolean copySOAPFile = false;
	
	/**
	 * When unchecked, or hidden because supportsOverwriteFile returns false, an existing schema
	 * file with the chosen name is reported as an error.
	 */
	Button overWriteFile = null;
	
	/**
	 * Full workspace paths of linked temporary files made by getResource, held without duplicates
	 * until deletion.
	 */
	protected List<String> fTempFiles = new ArrayList<String>();
	/**
	 * Name prefix of those links; for an external file order.txt the link is
	 * ".dfdl_msg_mdl_for_temp_order.txt_temp_" in the project root.
	 */
	public static final String PREFIX_OF_TEMP_IFILE = ".dfdl_msg_mdl_for_temp_";
	
  /**
   * Records the full path as a string so the file can be looked up again later through the
   * workspace root.
   */
  protected void keepTrackOfTempFile(final IFile file) {
    if (fTempFiles != null) {
      String path = file.getFullPath().toString();
      if (!fTempFiles.contains(path)) {
        fTempFiles.add(path);
      }
    }
  }

  /**
   * Deletes each recorded file that still exists. A failure is logged and the loop goes on with
   * the next path. The list is not cleared, so a path that was already deleted is skipped later by
   * the exists check. Deleting a linked file removes only the link, not the external file it
   * points to.
   */
  private void deleteTempFiles() {
    if (fTempFiles != null) {
      IFile file = null;
      for (String tempFile : fTempFiles) {
        try {
          // Only if the file exists should it be deleted.
          file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(tempFile));
          if (file != null && file.exists()) {
            file.delete(true, new NullProgressMonitor());
          }
        } catch (Exception e) {
          GenMsgModelPlugin.logError(e, e.getMessage());
        }
      }
    }
  }
  
  /**
   * Returns null when there is no file. Because it goes through getResource, each call also
   * removes earlier temporary links and, in external mode, creates a new one.
   */
  public IStructuredSelection getSelection() {
	  Object resource = getResource();
	  if (null != resource && resource instanceof IFile) {
		  return new StructuredSelection((IFile)resource);
	  }
	  
	  return null;
  }
  
  /**
   * Temporary links go first, then every entry of the location combo is merged into the saved
   * history, provided the combo has not been disposed.
   */
  public void dispose() {
	  super.dispose();
	  deleteTempFiles();
	  //
		// Update the import wizard dialog settings
		//
		IDialogSettings dialogSettings = GenMsgModelPlugin.getPlugin()
				.getDialogSettings();
		if (dialogSettings != null) {
			String[] values = null;
			if (fDirectoryText != null && !fDirectoryText.isDisposed()) {
				String[] items = fDirectoryText.getItems();
				values = dialogSettings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
				String[] newValues = values;
				// Each new item is pushed to the front and older entries are kept up to four. For
				// example, stored [a,b,c,d,e] plus new item x gives nSize 4 and [x,a,b,c,d], so at
				// most five are kept; an item already stored is not moved.
				if (values != null) {
					for (int i = 0; i < items.length; i++) {
						boolean isNewPath = true;
						for (int j = 0; j < newValues.length; j++) {
							if (items[i].equals(newValues[j])) {
								isNewPath = false;
								break;
							}
						}
						if (isNewPath) {
							int nSize = 0;
							if (newValues.length > 4) {
								nSize = 4;
							} else {
								nSize = newValues.length;
							}
							newValues = new String[nSize + 1];
							System.arraycopy(values, 0, newValues, 1, nSize);
							newValues[0] = items[i];
							values = newValues;
						}
					}
				} else {
					// With no stored history, the whole combo list is saved as it is, with no cap.
					newValues = items;
				}
				dialogSettings.put(SETTINGS_KEY_EXTERNAL_LOCATIONS, newValues);
			}
		}
  }
  
	/**
	 * copySOAPXSD only controls whether createControl shows the note that the SOAP schema is being
	 * copied.
	 */
	public FileSystemImporterPage(String pageName, IStructuredSelection selection, boolean copySOAPXSD) {
		super(pageName, selection);
		copySOAPFile = copySOAPXSD;
		// The page starts in workspace mode, matching the radio that createFileChooser selects by
		// default.
		setUseExternal(false);
	}

	public FileSystemImporterPage(String pageName) {
		super(pageName, null);
		setUseExternal(false);
	}

	/**
	 * Returns the selected container in which to create new MBM file.
	 */
	public IProject getMessageBrokerProject() {
		// Returns null when the project text is empty; otherwise the named project is mapped
		// through NewWizardUtils.getPhysicalContainer using isMessageSetContainer.
		IProject project = null;
		if (getProjectText().length() > 0) {
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(
					getProjectText());

			project = NewWizardUtils.getPhysicalContainer(project,
					isMessageSetContainer);
		}

		return project;
	}

	public String getFolder() {
		String folderName = fFolderText.getText().trim();

		if (folderName.length() > 0) {
			// The gray placeholder counts as no folder, so callers get an empty string rather than
			// the hint text.
			if (folderName.equals(GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
				return EMPTY_STRING;
			} else {
				return folderName;
			}
		}

		return EMPTY_STRING;
	}
	
	public String getXSDFileName() {
		return this.fXSDFile.getText().trim();
	}
	
	/**
	 * True in external mode, where the resource from getResource is a temporary link rather than a
	 * file the user chose in the workspace.
	 */
	public boolean should_IResource_be_deleted() {
		return fUseExternal;
	}

	/**
	 * Checks that a source file has been chosen from the workspace or the
	 * file system.
	 */
	private boolean validateInputFile() {
		// In workspace mode only a selected file is needed. In external mode the result comes from
		// validateExternalFile, which also sets page completeness and the error text. A missing
		// input clears the error text instead of showing one, so the page just stays incomplete.
		boolean validInput = true;
		if (!fUseExternal) {
			if (fSelectedWorkspaceFile == null) {
				setErrorMessage(null);
				setPageComplete(false);
				validInput = false;
			}

		} else {
			if (fDirectoryText.getText().trim().length() == 0) {
				setErrorMessage(null);
				setPageComplete(false);
			}
			validInput = validateExternalFile();
		}
		return validInput;
	}

	public Object getResource() {
		// Earlier links are removed first, so each call leaves at most one live temporary link
		// from this call.
		deleteTempFiles();
		if (!fUseExternal) {
			return fSelectedWorkspaceFile;
		}

		String dir = fDirectoryText.getText().trim();

		if (dir.length() > 0) {
			// The typed text must name something that exists on disk; otherwise null is returned
			// and no link is made.
			if (new File(dir).exists()) {
				IPath initFullPath = new Path(dir);

				// Link the external file into the project as a temporary derived file
				IFile iFile = getMessageBrokerProject().getFile(PREFIX_OF_TEMP_IFILE + initFullPath.lastSegment() + "_temp_");
				try {
					// A link left with the same name is replaced, so the new link points at the
					// path typed now.
					if (iFile.exists()) {
						iFile.delete(true, new NullProgressMonitor());
					}
									
					iFile.createLink(initFullPath, 0, null);
					// Marked derived and recorded so that deleteTempFiles can remove it later.
					iFile.setDerived(true, new NullProgressMonitor());
					keepTrackOfTempFile(iFile);
				} catch (Exception ex) {
					GenMsgModelPlugin.logError(ex, ex.getMessage());
					// The handle is returned even when linking failed, so a caller may get a file
					// handle that does not exist.
					return iFile;
				}

				return iFile;
			}
		}
		return null;
	}

	protected void setUseExternal(boolean useExtSelection) {
		fUseExternal = useExtSelection;
	}

	public void createControl(final Composite parent) {
		// The root refuses focus while the project combo is disabled, so focus is not moved onto
		// this page by forceFocus or setFocus in that state.
		Composite root = new Composite(parent, SWT.NONE) {
			/*
			 * Accept focus only if the project field is enabled.
			 */
			@Override
			public boolean forceFocus() {
				if (!fMessageBrokerProject.isEnabled()) {
					return false;
				}
				return super.forceFocus();
			}

			/*
			 * Accept focus only if the project field is enabled.
			 */
			@Override
			public boolean setFocus() {
				if (!fMessageBrokerProject.isEnabled()) {
					return false;
				}
				return super.setFocus();
			}
		};
		Composite group = null;

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		root.setLayout(layout);

		group = new Composite(root, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		// Three columns, one row each for project, folder and schema name: a label, a field, then
		// a button where there is one.
		layout2.numColumns = 3;
		group.setLayout(layout2);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lab = new Label(group, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lab.setLayoutData(gd);
		lab.setText(MFTUtilUIMessages.applicationOrLibrary);

		// Create the field to select a project name
		fMessageBrokerProject = new Combo(group, SWT.READ_ONLY);
		GridData gdl = new GridData(GridData.FILL_HORIZONTAL);
		fMessageBrokerProject.setLayoutData(gdl);

		fProjButton = new Button(group, SWT.PUSH);
		fProjButton.setText(GenMsgModelMessages.GenMsgModel_New_Button_Label);
		fProjButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleNewProjectButton();
			}
		});

		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(gd);

		// Filled before any listener is attached, so filling the combo does not start validation.
		populateMessageBrokerProjects();

		// folder label
		Label label = new Label(group, SWT.NONE);
		label.setText(GenMsgModelMessages.GenMsgModel_Folder_Label);

		// new sub folder field
		fFolderText = new Text(group, SWT.BORDER);
		// The folder starts with gray hint text; getFolder and validateFields treat that text as
		// an empty folder.
		fFolderText.setText(GenMsgModelMessages.GenMsgModel_Folder_InFieldText);
		fFolderText.setForeground(gray);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		fFolderText.setLayoutData(data);
		fFolderText.addModifyListener(this);

		fFolderButton = new Button(group, SWT.PUSH);
		fFolderButton
				.setText(GenMsgModelMessages.GenMsgModel_Browse_Button_Label);

		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = getButtonWidthHint(fFolderButton);
		fFolderButton.setLayoutData(data);

		// The schema label and field are added to the same three-column grid, after the folder
		// row.
		contributeToMessageBrokerProjectComposite(group);

		fFolderText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Only the hint is cleared on focus, so a folder already typed stays as it is.
				if (fFolderText.getText().equals(
						GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
					fFolderText.setText(EMPTY_STRING);
					fFolderText.setForeground(originalForeground);
				}
			}

			public void focusLost(FocusEvent e) {
				// An empty field gets the gray hint back when focus leaves.
				if (fFolderText.getText().equals(""))
				{
					fFolderText.setForeground(gray);
					fFolderText.setText(GenMsgModelMessages.GenMsgModel_Folder_InFieldText);
					fFolderText.setData(IS_DIRTY, false);
				}			
			}
		});

		fMessageBrokerProject.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Keeps physicalProject in step with the combo so the folder browse dialog opens
				// on the chosen project.
				physicalProject = getProject();
			}
		});

		fFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleFolderBrowseButtonPressed();
			}
		});

		// Needs both buttons to already have GridData with width hints; both get the larger of the
		// two widths.
		setButtonSizesTheSame();

		fMessageBrokerProject.addModifyListener(this);
		// fXSDFile exists only after contributeToMessageBrokerProjectComposite has run above.
		fXSDFile.addModifyListener(this);

		createFileChooser(root);

		// Create the overwrite xsd file check box
		overWriteFile = new Button(root, SWT.CHECK);
	    overWriteFile.setText(GenMsgModelMessages.GenMsgModel_overwriteExistingSchemaFile);
	    gd = new GridData(GridData.FILL_HORIZONTAL);
	    gd.widthHint = 200;
	    gd.verticalIndent = 5;
	    overWriteFile.setLayoutData(gd);
	    overWriteFile.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent e) {
	    		// Toggling overwrite changes whether an existing file is an error, so the message
	    		// is cleared and all fields are checked again.
	    		setErrorMessage(null);
	    		validateFields();
	    	}
	    });
	    // The checkbox is always created but only shown when the subclass allows overwriting;
	    // hidden, it stays unchecked.
	    overWriteFile.setVisible(supportsOverwriteFile());
	    
		//
		// Show a note that the SOAP schema file is being copied.
		//
		if (copySOAPFile) {
			Label copyExists = new Label(root, SWT.WRAP);
			copyExists.setText(GenMsgModelMessages.GenMsgModel_copyingSOAPXSD);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 200;
			gd.verticalIndent = 20;
			copyExists.setLayoutData(gd);
		}
		
		setControl(root);
		// The page opens incomplete with no error until the first edit runs validateFields.
		this.setErrorMessage(null); // Clear any error message for reinitializing wizards
	    setPageComplete(false);
		
		//
		// Generate Mnemonics
		//
		UIMnemonics.setWizardPageMnemonics( root, true );
	}
	
	/**
	 * Adds the schema label and field. Subclasses may override it, but fXSDFile and
	 * originalForeground must still be set, because createControl and the focus handlers use them.
	 */
	protected void contributeToMessageBrokerProjectComposite(Composite parent) {
		
			String labelText = GenMsgModelMessages.GenMsgModel_XMLSchemaFile_label;
			// File label
				
				Label fileLabel = new Label(parent, SWT.NONE);
				fileLabel.setText(labelText);
			// new file field
				fXSDFile = new Text(parent, SWT.BORDER);
				GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
				fXSDFile.setLayoutData(gd);
				// Read before the field is grayed, so it holds the normal colour.
				originalForeground = fXSDFile.getForeground();
				
				fXSDFile.setText(getInFieldHelpText());
				fXSDFile.setForeground(gray);
				fXSDFile.setData(IS_DIRTY, false);
				// When the subclass forbids edits, the field is disabled and read-only, and it
				// shows the second kind of hint text.
				fXSDFile.setEnabled(allowUserToModifyOutputFileField());
				fXSDFile.setEditable(allowUserToModifyOutputFileField());
				
				fXSDFile.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
						// clear only the default help text
						if (fXSDFile.getText().equals(getInFieldHelpText())) {
							fXSDFile.setText(EMPTY_STRING);
							fXSDFile.setForeground(originalForeground);
						}
					}
					public void focusLost(FocusEvent e) {
						if (fXSDFile.getText().equals(EMPTY_STRING)) {
							fXSDFile.setForeground(gray);
							fXSDFile.setText(getInFieldHelpText());
							fXSDFile.setData(IS_DIRTY, false);
						}
					}
				});
				
	}
	
	/**
	 * Picks the hint that matches whether the schema field can be edited; the text is also
	 * compared against in several validation steps.
	 */
	private String getInFieldHelpText() {
		if (allowUserToModifyOutputFileField()) {
			return GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText2;
		}
		else {
			return GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText3;
		}
	}

	/**
	 * Keeps a .xsd suffix on the schema name while the user types. Typing "a" into an empty field
	 * gives "a.xsd" with the caret at index 1. Typing "b" there gives "ab.xsd", which already ends
	 * with the suffix, so nothing changes. The setText here fires modifyText again, but the new
	 * text ends with .xsd, so that nested call changes nothing.
	 */
	private void massageXSDFileName() {
		String xsdFile = fXSDFile.getText();

		if (xsdFile == null) {
			return;
		}
		else if (xsdFile.equals(getInFieldHelpText()) || 
				(fXSDFile.isFocusControl() && !(boolean)fXSDFile.getData(IS_DIRTY)) ) {
			// Hint text, or the clearing done in focusGained while the field is not yet dirty: the
			// field is only marked dirty, and no suffix is added.
			fXSDFile.setData(IS_DIRTY, true);
			return;
		}
		else if (xsdFile.equals(XSD_EXTENSION)) {
			// The user decided to delete the entire file name
			fXSDFile.setText(EMPTY_STRING);
			// A field left holding only ".xsd" means the name was deleted, so it is emptied and
			// the next keystroke gets the suffix again.
			extensionAppended = false;
		}
		else if (!EMPTY_STRING.equals(xsdFile) && !xsdFile.endsWith(XSD_EXTENSION)) {
			// The suffix is added if none has been added yet, or if the text has no dot at all.
			// Once it has been added, a text with a dot such as "ab.xs" is left alone.
			if (!extensionAppended || xsdFile.indexOf(".") == -1 && !xsdFile.endsWith(XSD_EXTENSION)) { //$NON-NLS-1$
				extensionAppended = true;
				fXSDFile.setText(xsdFile + XSD_EXTENSION);
			}
			// Puts the caret just before the suffix so further typing goes into the base name.
			int index = fXSDFile.getText().lastIndexOf(XSD_EXTENSION);
			if (index != -1 && fXSDFile.getText().endsWith(XSD_EXTENSION)) {
				fXSDFile.setSelection(index);
			}
		}
		else if (EMPTY_STRING.equals(xsdFile)) {
			// An empty field resets the flag so the next name typed gets the suffix.
			extensionAppended = false;
		}
	}
	
	/**
	 * Uses only the first segment of the project text, so "Proj/sub" gives project "Proj". It
	 * returns null when validateProject fails, which also sets the error text, or when any step
	 * throws.
	 */
	private IProject getProject() {
		String projectName = getProjectText();

		if (!validateProject(projectName))
			return null;

		try {
			IPath initFullPath = new Path(projectName);
			projectName = initFullPath.segments()[0];

			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projectName);

			project = NewWizardUtils.getPhysicalContainer(project,
					isMessageSetContainer);
			return project;

		} catch (Exception ex) {
			return null;
		}
	}

	//
	// called when the selected source file changes
	//
	protected void synchronizeXSDTextAndSelection() {
		// When the selected source has an accepted extension and is an existing local file, the
		// schema name becomes its base name plus .xsd and is marked dirty. For example,
		// /data/order.txt with "txt" accepted gives "order.xsd".
		IPath filePath = getSelectedAbsolutePath();
		if (filePath != null) {
			String[] filterExtensions = getFilterExtensions();
			boolean foundExt = false;
			for (int i = 0; i < filterExtensions.length; i++) {
				if (filterExtensions[i].equalsIgnoreCase(filePath
						.getFileExtension())) {
					foundExt = true;
					break;
				}
			}
			// path may point to a filesystem path somewhere on the
			// network(windows) which is not os.exists()
			String textPath = filePath.toString();
			// Paths that start with two slashes or two backslashes are skipped without a disk
			// check, so they never change the schema name here.
			if (!textPath.startsWith("\\\\") && !textPath.startsWith("//")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (filePath.toFile().isFile() && foundExt) {
					String xsdFileName = getSelectedAbsolutePath()
							.removeFileExtension().lastSegment().trim();
					fXSDFile.setForeground(originalForeground);
					fXSDFile.setText(xsdFileName + XSD_EXTENSION);
					fXSDFile.setData(IS_DIRTY, true);
					extensionAppended = true;
				}
			}
		}
	}

	/**
	 * Builds two radio buttons: workspace, with a tree viewer below it, and file system, with a
	 * location combo and a browse button. Only one side is enabled at a time.
	 */
	protected void createFileChooser(Composite container) {

		Font font = container.getParent().getFont();

		// Create Radio Buttons
		fWorkspaceTargetButton = new Button(container, SWT.RADIO);

		fWorkspaceTargetButton
				.setText(NLS
						.bind(
								GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspace,
								null));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		
		gridData.verticalIndent = 20;

		fWorkspaceTargetButton.setLayoutData(gridData);

		// viewer belongs to the workspace button
		fUseExternal = false;
		// Create tree viewer inside workspace button for showing the folder
		// structure
		Composite workspaceContainer = this.getWidgetFactory().createComposite(container, SWT.NONE);
		
		// The tree is created and filled here, including the preselect from the wizard selection,
		// before the external controls exist.
		createTreeViewer(workspaceContainer);
		gridData = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		gridData.widthHint = 320;
		gridData.heightHint = 200;
		gridData.horizontalIndent = 20;
		workspaceContainer.setLayoutData(gridData);

		fExternalTargetButton = new Button(container, SWT.RADIO);

		fExternalTargetButton
				.setText(NLS
						.bind(
								GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystem,
								null));

		Composite externalContainer = this.getWidgetFactory().createComposite(container, SWT.NONE, 3);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 15;
		externalContainer.setLayoutData(gridData);

		final Label fDirectoryLabel = new Label(externalContainer, SWT.NONE);
		fDirectoryLabel
				.setText(NLS
						.bind(
								GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_location,
								null));
		// The external label, combo and browse button start disabled because the workspace radio
		// is selected by default below.
		fDirectoryLabel.setEnabled(false);
		fDirectoryLabel.setFont(container.getParent().getFont());

		fDirectoryText = new Combo(externalContainer, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fDirectoryText.setLayoutData(gridData);
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(font);

		fBrowseDirectoryButton = new Button(externalContainer, SWT.PUSH);
		fBrowseDirectoryButton
				.setText(NLS
						.bind(
								GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_browse,
								null));
		fBrowseDirectoryButton.setFont(font);
		fBrowseDirectoryButton.setEnabled(false);

		// Shared by both radios and the browse button. A radio event enables the side that is now
		// selected, switches fUseExternal and checks the input. The browse button opens the file
		// dialog.
		SelectionAdapter radioButtonListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source.equals(fWorkspaceTargetButton)
						|| source.equals(fExternalTargetButton)) {
					fSourceFileViewer.getTree().setEnabled(
							fWorkspaceTargetButton.getSelection());
					fDirectoryLabel.setEnabled(fExternalTargetButton
							.getSelection());
					fDirectoryText.setEnabled(fExternalTargetButton
							.getSelection());
					fBrowseDirectoryButton.setEnabled(fExternalTargetButton
							.getSelection());

					setUseExternal(fExternalTargetButton.getSelection());
					validateInputFile();
					
				} else if (source.equals(fBrowseDirectoryButton)) {
					FileSystemImporterPage.this.handleLocationBrowseButtonPressed();
				}
				// The schema name is refilled only on the first event after the mode changes and
				// only when that mode already has a source. For example, switching back to
				// workspace with a tree file still selected puts that file's base name plus .xsd
				// into the field again.
				if((fWorkspaceTargetButton.getSelection()&&fPrevSelected!=fWorkspaceTargetButton && !fSourceFileViewer.getSelection().isEmpty())||
						(fExternalTargetButton.getSelection()&&fPrevSelected!=fExternalTargetButton && fSelectedExternalPath!=null && !fSelectedExternalPath.equals("")))
				{
					if(null != getSelectedAbsolutePath() && null != getSelectedAbsolutePath().getFileExtension())
					{
						String xsdFileName = getSelectedAbsolutePath()
								.removeFileExtension().lastSegment().trim();
						fXSDFile.setForeground(originalForeground);
						fXSDFile.setText(xsdFileName + XSD_EXTENSION);
						fXSDFile.setData(IS_DIRTY, true);
						extensionAppended = true;
					}
				}
				// Recorded after every event, so a repeated event for the same radio does not
				// refill the name again.
				fPrevSelected = fWorkspaceTargetButton.getSelection()? fWorkspaceTargetButton:fExternalTargetButton;

			}
		};

		fExternalTargetButton.addSelectionListener(radioButtonListener);
		fWorkspaceTargetButton.addSelectionListener(radioButtonListener);
		fBrowseDirectoryButton.addSelectionListener(radioButtonListener);

		// The workspace radio and fPrevSelected are set directly; setSelection raises no selection
		// event here, so the listener does not run.
		fWorkspaceTargetButton.setSelection(true);
		fPrevSelected = fWorkspaceTargetButton;
	
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				handleDirectoryTextModified();
			}
		};

		// Edits in the combo reach handleDirectoryTextModified and validateFields through this
		// page's modifyText.
		fDirectoryText.addModifyListener(this);
		restoreRootLocations();

	}

	/**
	 * Loads the saved locations into the combo and keeps only those whose extension, in lower
	 * case, is in the subclass filter list; blank entries and paths without an extension are
	 * dropped.
	 */
	protected void restoreRootLocations() {
		//
		// Initialize the recently entered external locations
		//
		IDialogSettings dialogSettings = GenMsgModelPlugin.getPlugin()
				.getDialogSettings();
		if (dialogSettings != null) {
			String[] values = dialogSettings
					.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
			if (values != null) {
				//
				// Filter out invalid extensions
				//
				String[] filters = this.getFilterExtensions();
				HashSet<String> extensions = new HashSet<String>();
				for (int i = 0; i < filters.length; i++) {
					extensions.add(filters[i]);
				}

				for (int i = 0; i < values.length; i++) {
					if (values[i] != null && !values[i].equals(""))
						{ //$NON-NLS-1$
						IPath filePath = new Path(values[i]);
						if (filePath != null
								&& filePath.getFileExtension() != null
								&& extensions.contains(filePath
										.getFileExtension().toLowerCase())) {
							fDirectoryText.add(values[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * Create the tree viewer
	 * 
	 * @param parent
	 */
	protected void createTreeViewer(Composite parent) {
		// Single selection, so handleSourceFileViewerSelectionChanged only ever needs the first
		// element.
		fSourceFileViewer = new TreeViewer(new Tree(parent, SWT.SINGLE
				| SWT.BORDER));

		fSourceFileViewer
				.setContentProvider(new ResourceTreeContentProvider());
		fSourceFileViewer.setLabelProvider(new TreeLabelProvider());

		fSourceFileViewer.setSorter(new ResourceSorter(0));

		fSourceFileViewer.addFilter(new ViewerFilter() {

			// Files, and elements that adapt to IFile, are shown only when their extension is
			// accepted. Closed projects are hidden. Every other element, such as folders and open
			// projects, is shown so that the user can reach nested files.
			public boolean select(Viewer viewer, Object parentElement,
					Object object) {

				String[] filterExtensions = getFilterExtensions();

				IFile file = null;
				if (object instanceof IFile) {
					file = (IFile) object;
				}
				else if (object instanceof IAdaptable) {
					IAdaptable adapt = (IAdaptable)object;
					if (adapt.getAdapter(IFile.class) instanceof IFile) {
						file = (IFile)adapt.getAdapter(IFile.class);
					}
				}
				
				// With no filter list every file is shown, and only the closed-project check
				// applies.
				if (filterExtensions == null || file == null) {
					if (object instanceof IProject) {
						if (!((IProject) object).isOpen() ) {
							return false;
						}
					}
				}

				else {
					for (int i = 0; i < filterExtensions.length; i++) {
						if (filterExtensions[i].equalsIgnoreCase(file
								.getFileExtension())) {
							return true;
						}
					}

					return false;
				}
				return true;
			}
		});

		fSourceFileViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {

					public void selectionChanged(SelectionChangedEvent event) {
						handleSourceFileViewerSelectionChanged();
					}
				});

		// Input is set before selectWorkbenchFile so that the element to preselect can be found in
		// the tree.
		fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());

		selectWorkbenchFile();

		Control control = fSourceFileViewer.getTree();
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		control.setLayoutData(gridData);
	}

	void handleLocationBrowseButtonPressed() {
		// Opens a file dialog that starts in the folder typed in the combo when that path exists.
		FileDialog dialog = new FileDialog(fDirectoryText.getShell());
		String dirName = fDirectoryText == null ? "" : fDirectoryText.getText().trim(); //$NON-NLS-1$

		if (!dirName.equals("") && new File(dirName).exists()) { //$NON-NLS-1$
			dialog.setFilterPath(new Path(dirName).toOSString());
		}
		
		String[] exts = getFileDialogFileFilters();
		if (exts != null) {
			dialog.setFilterExtensions(exts);
		}

		String selectedDirectoryName = dialog.open();

		if (selectedDirectoryName != null) {
			// The chosen path is added only if the combo lacks it, so the list has no duplicates,
			// and then it is selected.
			if (fDirectoryText.indexOf(selectedDirectoryName) < 0) {
				fDirectoryText.add(selectedDirectoryName);
			}
			fDirectoryText.select(fDirectoryText.indexOf(selectedDirectoryName));
		}
		// Calls validatePage(true), which returns true in this class.
		validatePage();
	}
	
	/**
	 * This method should return filter extensions to be used
	 * with the FileDialog used with the file browse button
	 * @return String[] of file extensions
	 */
	protected abstract String[] getFileDialogFileFilters();

	/**
	 * In workspace mode this is the file's location on disk, or null when no file is selected.
	 */
	public IPath getSelectedAbsolutePath() {
		if (fUseExternal) {
			return fSelectedExternalPath;
		} else {
			if (fSelectedWorkspaceFile != null) {
				return fSelectedWorkspaceFile.getLocation();
			}
			return null;
		}
	}

	protected void handleDirectoryTextModified() {
		// Every edit rebuilds the path from the raw combo text, even if it is partial or empty.
		fSelectedExternalPath = new Path(fDirectoryText.getText());
		synchronizeXSDTextAndSelection();
		// Clears the text highlight left when the schema name is filled in from the path.
		fDirectoryText.clearSelection();
	}

	/**
	 * Takes the first selected element as a file, directly or through its IFile adapter; anything
	 * else, such as a folder or an empty selection, leaves no workspace file selected.
	 */
	protected void handleSourceFileViewerSelectionChanged() {
		if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) fSourceFileViewer
					.getSelection();
			if (selection != null) {
				Object element = selection.getFirstElement();

				if (element instanceof IFile) {
					fSelectedWorkspaceFile = (IFile) element;
				} 
				else if (element instanceof IAdaptable
						&& ((IAdaptable) element).getAdapter(IFile.class) instanceof IFile) {
					fSelectedWorkspaceFile = (IFile) ((IAdaptable) element).getAdapter(IFile.class);
				}
				else {
					fSelectedWorkspaceFile = null;
				}
			} else {
				fSelectedWorkspaceFile = null;
			}
		} else {
			fSelectedWorkspaceFile = null;
		}
		
		// The old error is cleared before the name is synced and the input is checked again, so a
		// message from the previous selection does not remain.
		setErrorMessage(null);
		
		synchronizeXSDTextAndSelection();
		validateInputFile();
	}

	/**
	 * Preselects and reveals the file from the wizard's starting selection when it adapts to IFile
	 * and has an accepted extension; otherwise the tree is left with nothing selected.
	 */
	private void selectWorkbenchFile() {
		if (fSelection == null) {
			return;
		}

		Object selectedElement = fSelection.getFirstElement();

		if (selectedElement == null) {
			return;
		}
		if (selectedElement instanceof IAdaptable) {
			IFile element = (IFile) ((IAdaptable) selectedElement).getAdapter(IFile.class);
			if (element == null) {
				return;
			}
			String[] filterExtensions = getFilterExtensions();

			for (int i = 0; i < filterExtensions.length; i++) {
				if (filterExtensions[i].equalsIgnoreCase(element
						.getFileExtension())) {
					fSourceFileViewer.setSelection(
							new StructuredSelection(element), true);
					return;
				}
			}
		}
	}

	protected abstract String[] getFilterExtensions();

	/**
	 * Returns true whatever the flag; the checks that set page completeness run in validateFields.
	 */
	public boolean validatePage(boolean ignoreErrors) {
		return true;
	}
	
	/**
	 * Returns null for a valid name or for the hint text, otherwise an error message. It checks
	 * workspace naming rules, then the .xsd ending, then rejects a space or '#' in the base name.
	 * "my order.xsd" has base "my order" and fails on ' '.
	 */
	public String validateMessageArtifactName(String name) {	
		if (name.equals(getInFieldHelpText())) {
			return null;
	    }
		
		
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
		if (!status.isOK()) {
			return status.getMessage();
		}
	
		if (!name.endsWith(XSD_EXTENSION)) {
			return IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT;
	}

		String filename = name;
		// Everything after the last dot is stripped, so "a.b.xsd" is checked as "a.b".
		if (name.lastIndexOf('.') != -1) {
			filename = name.substring(0, name.lastIndexOf('.'));
		}
		
		char[] chars = filename.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			if ((ch == ' ') || (ch == '#')) {
				return NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, new Object[] {String.valueOf(ch)});
			}
		}	
		return null;
	}
	
	/**
	 * Convenience method to get the path version of the specified namespace URI
	 * @param namespaceURI
	 * @return the path, or an empty path if the URI is invalid
	 */
	protected IPath getPathFromNamespaceURI(String namespaceURI) {
		try {
			return URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespaceURI);
		} catch (IllegalArgumentException ex) {
			return new Path(""); //$NON-NLS-1$
		}
	}
	
	public boolean validatePage() {
		
		return validatePage(true);
	}
	
	public void modifyText(ModifyEvent e) {
		// The base class handles the event first; then the schema field gets its suffix handling,
		// the location combo updates the external path, and every source ends in a full
		// validateFields.
		super.modifyText(e);
		if (e.getSource() == fXSDFile) {
			massageXSDFileName();
		}
		else if (e.getSource() != fFolderText && e.getSource() == fDirectoryText) {
			handleDirectoryTextModified();
		}
		
		validateFields();
	}
	
	/**
	 * Checks in a fixed order and stops at the first failure, so only one error shows at a time:
	 * project exists, project open, folder, schema name, hint still shown, source file. Each check
	 * that fails sets the error text itself and marks the page incomplete.
	 */
	private void validateFields() {
		projectHasError = false;
		projectHasError = !validateProject(getProjectText());
		if (projectHasError) {
			setPageComplete(false);
			return;
		}
		
		// The project name was already found valid, so getProject looks it up again and the
		// closed-project message uses its name.
		if (!getProject().isOpen()) {
			projectHasError = true;
			setErrorMessage(NLS.bind(GenMsgModelMessages.GenMsgModel_ProjectIsClosed, (getProject().getName())));
			setPageComplete(false);
			return;
		}
		
		String folderString = fFolderText.getText().trim();
		// The folder is checked only when something real was typed; a blank folder or the hint
		// means the project root.
		if (!folderString.isEmpty() && !folderString.equals(GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
			folderHasError = !validateFolder(folderString);
			if (folderHasError) {
				setPageComplete(false);
				return;
			}
		}
		
		String xsd = fXSDFile.getText().trim();		
		// Any of the three hint texts is not checked as a file name, so the hint never yields a
		// name error.
		if (!xsd.equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText) &&
			!xsd.equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText2) &&
		    !xsd.equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText3)) {
			nameHasError = !validateName(xsd);
			if (nameHasError) {
				setPageComplete(false);
				return;
			}
		}

		// If the hint is still shown, no schema name has been given; the page stays incomplete
		// without an error.
		if (fXSDFile.getText().trim().equals(getInFieldHelpText())) {
			setErrorMessage(null);
			setPageComplete(false);
			return;
		}
		
		// The source file is checked last, so an input error shows only when all the target fields
		// are valid.
		if (!validateInputFile()) {
			setPageComplete(false);
			return;
		}
		
		setErrorMessage(null);

		setPageComplete(true);
	}
		
	/**
	 * Uses the larger of the standard dialog button width and the button's own preferred width, so
	 * a long label is not cut off.
	 */
	private int getButtonWidthHint(Button button) {
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT,
				-1, true).x);
	}
	
	/**
	 * Both buttons take the wider of their two width hints so that they line up in the grid.
	 */
	private void setButtonSizesTheSame() {
		// Retrieve the largest button size
		int widthHint = Math.max(((GridData)fProjButton.getLayoutData()).widthHint, 
				((GridData)fFolderButton.getLayoutData()).widthHint);
				
		((GridData)fProjButton.getLayoutData()).widthHint = widthHint;
		((GridData)fFolderButton.getLayoutData()).widthHint = widthHint;
	}

	/**
	 * Display.getCurrent returns null off the UI thread, so the page must be constructed on the UI
	 * thread.
	 */
	final Color gray = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
	
	/**
	 * Gray only while the folder field holds the hint text.
	 */
	private void handleColorOfFolderText() {		
		if (!fFolderText.getText().equals(GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
			fFolderText.setForeground(originalForeground);
		}
		else {
			fFolderText.setForeground(gray);
		}
	}
	
	private void handleFolderBrowseButtonPressed() {
		// Opens a folder picker on physicalProject that hides closed projects and the reserved
		// folder reported by ResourceUtils; files are not filtered.
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(
				getShell(),
				2,
				physicalProject, new ResourceTreeSelectionDialog.DefaultResourceFilter() {

					protected boolean filterProject(Viewer viewer,
							Object parentElement, IProject project) {
						if (project != null && project.isOpen()) {
							return true;
						}
						return false;
					}

					@Override
					protected boolean filterFolder(Viewer viewer, Object parentElement,
							IFolder folder) {

						if (ResourceUtils
								.isFolderTheIBMDefinedFolder(folder)) {
							return false;
						}

						return true;
					}

					protected boolean filterFile(Viewer viewer, Object parentElement, IFile file)
					{
						// unused
						return true;
					}
				});

		dialog.setBlockOnOpen(true);

		// Only a folder result is used; cancelling or choosing a project leaves the folder field
		// as it is.
		if (dialog.open() == IDialogConstants.OK_ID) {
			if (dialog.getFirstResult() instanceof IFolder) {
				IFolder folder = (IFolder) dialog.getFirstResult();
				// The project-relative path goes into the field. Setting it fires modifyText,
				// which runs validateFolder and stores the folder.
				fFolderText.setText(folder.getProjectRelativePath().toPortableString());
				handleColorOfFolderText();
				fFolderText.setFocus();
			}
		}
	}	
	
	/**
	 * Strips one leading and one trailing slash before the checks, so "/Proj/" becomes "Proj".
	 * Empty, null or "/" fails at once. Each failure sets the error text.
	 */
	protected boolean validateProject(String projectName) {
		if (projectName == null || projectName.equals("")
				|| projectName.equals("/")) {
			setErrorMessage(GenMsgModelMessages.GenMsgModel_Project_Doesnt_Exist);
			return false;
		}  else {
			if (projectName.startsWith("/")) {
				projectName = projectName.substring(1, projectName.length());
			}
			if (projectName.endsWith("/")) {
				projectName = projectName.substring(0, projectName.length() - 1);
			}
			IStatus status = ResourcesPlugin.getWorkspace().validateName(
					projectName, IResource.PROJECT);
			// A failed name check with no message text does not fail here, and the existence check
			// still runs.
			if (!status.isOK()) {
				String message = status.getMessage();
				if (message != null && !message.isEmpty()) {
					setErrorMessage(message);
					return false;
				}
			}
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if (project == null || !project.exists()) {
				setErrorMessage(GenMsgModelMessages.GenMsgModel_Project_Doesnt_Exist);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Rejects the reserved folder name first. With no project there is nothing to check against,
	 * so it passes.
	 */
	private boolean validateFolder(String folderName)
	{
		if (containsIBMDefinedAsFolder(folderName)) {
			setErrorMessage(GenMsgModelMessages.GenMsgModel_WizardPage_IBMDefinedReservedError);
			return false;
		}
		
		IProject project = getProject();
		if (project == null) {
			return true;
		}
		
		// Dots and backslashes become slashes, so "a.b\c" becomes "/a/b/c" after the slash is
		// added.
		String validPath = convertPackageString(folderName, false);
		if(!validPath.startsWith(String.valueOf('/'))) 
		{
			validPath = '/' + validPath;
		}

		// Stored in the folder field, which getSelectedContainer then uses for the name clash
		// check.
		folder = project.getFolder(new Path(validPath));
		String  pathName = folder.getFullPath().toPortableString();
		IStatus status = ResourcesPlugin.getWorkspace().validatePath(pathName, IResource.FOLDER);
		
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		}
		
		// The folder must already exist on disk under the workspace root location; the page does
		// not create it.
		IPath fullPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(folder.getFullPath());
		
		if (!(fullPath.toFile()).exists())
		{
			setErrorMessage(NLS.bind(GenMsgModelMessages.GenMsgModel_WizardPage_FolderDoesNotExistError, folder.getName(), project.getName()));
			return false;
		}

		return true;
	}
	
	/**
	 * Fails on an empty name, on a problem found by validateResourceName in the selected
	 * container, or when the target file already exists and overwrite is not checked.
	 */
	protected boolean validateName(String name) {
		if (name.isEmpty()) {
			nameHasError = true;
			setErrorMessage(GenMsgModelMessages.GenMsgModel_FileCannotBeEmpty);
			return false;
		}

		String messageProblem = validateResourceName(name, XSD_EXTENSION, getSelectedContainer());
		if (messageProblem != null && !messageProblem.isEmpty()) {
			// Wrong or missing resource name
			setErrorMessage(messageProblem);
			return false;
		}
			
		IProject project = getMessageBrokerProject();
		if (project != null) {
			String folder = getFolder().trim();
			// The target is project/folder/name, or project/name with no folder; for example
			// /Proj/schemas/order.xsd.
			IPath artifactPath = new Path(project.getFullPath().toPortableString()).addTrailingSeparator();
			
			if (folder.equals(EMPTY_STRING)) {
				// Folder field is empty
				artifactPath = artifactPath.append(name);
			}
			else {
				artifactPath = artifactPath.append(folder)
						  .addTrailingSeparator()
						  .append(name);				
			}
			
			if (ResourcesPlugin.getWorkspace().getRoot().getFile(artifactPath).exists()) {
				// The user wants to overwrite
				if (!overWriteFile.getSelection()) {
					setErrorMessage(GenMsgModelMessages.GenMsgModel_WizardPage_ArtifactAlreadyExistsError);
					return false;
				}					
			}
		}
				
		return true;
	}
	
	/**
	 * Returns the folder from the last validateFolder call if there is one, else the project named
	 * by the first segment. Any exception, such as empty text with no segments, gives null.
	 */
	private IContainer getSelectedContainer() {
		// Get the project 
		String projectName = getProjectText();
		
		try {
			IPath initFullPath = new Path(projectName);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			
			//Project is hard coded to the first segment
	        if (folder == null) {
	        	return workspaceRoot.getProject(initFullPath.segments()[0]);
	        }
	        else {        
		        return folder;
	        }
		}
		catch(Exception ex) {
			return null;
		}

	}
	
	/**
	 * With isDotString true, "a/b\c" becomes "a.b.c"; with false, "a.b\c" becomes "a/b/c".
	 */
	protected String convertPackageString(String fileName, boolean isDotString)
	{
		if(isDotString)
		{
			// Replace backslashes too.
			return fileName.replace('/', '.').replace('\\', '.');
		}
		return fileName.replace('.', '/').replace('\\', '/');
	}
	
    /**
     * Returns null when the name can be used, otherwise a message. It checks for '#', then
     * workspace naming rules, then whether a file with the same name is already in the container.
     */
    private String validateResourceName(
    		final String curResourceName,
    		final String fileExtension,
    		final IContainer curContainer) {
    	
    	String resourceName = curResourceName;
    	final IContainer container = curContainer;
        
        if (resourceName.endsWith(fileExtension)) {
            // The extension is cut at its first occurrence and added back, so "order.xsd" is
            // checked as "order" plus ".xsd".
            resourceName = resourceName.substring(0, resourceName.indexOf(fileExtension));
        }
        
    	char[] chars = resourceName.toCharArray();
    	for (int i = 0; i < chars.length; ++i) {
    		if (chars[i] == '#') {
    			return GenMsgModelMessages.GenMsgModel_InvalidFileName;
    		}
    	}

    	String fullResourceName = resourceName + fileExtension;
    	IStatus status = ResourcesPlugin.getWorkspace().validateName(fullResourceName, IResource.FILE);

    	if (!status.isOK()) {
    		return status.getMessage();
    	}
        
    	// With no container, or one that does not exist yet, no clash check is done.
    	if (container == null) {
    		return null;
    	}

    	if (!container.exists()) {
    		return null;
    	}
    	
    	IResource[] children = null;
    	try {
    		children = container.members();
    	}
    	catch (Exception e) {
    		// If listing the container fails, the clash check is skipped, not reported.
    		children = null;
    	}

    	if (children == null) {
    		return null;
    	}

    	// Check to see if a resource already exists with that name
    	for (int i = 0; i < children.length; i++) {
    		// Only files are compared, by exact name, so a folder with the same name does not
    		// count as a clash.
    		if (children[i] instanceof IFile) {
    			if (children[i].getName().compareTo(fullResourceName) == 0) {
    				// the user wants to overwrite this file
    				if (overWriteFile == null || !overWriteFile.getSelection()) {    					
	    				return NLS.bind(GenMsgModelMessages.GenMsgModel_Resource_Exists, new Object[] {fullResourceName, container.getFullPath().toPortableString()});
    				}
    			}
    		}
    	}
        
        return null;
    }

	/**
	 * Needs the path to have an accepted extension and to be an existing local file. Paths that
	 * start with a backslash or "//" get the not-local message instead.
	 */
	protected boolean validateExternalFile() {
		boolean fileExist = false;

		if (fSelectedExternalPath != null) {
			//
			// Filter out invalid extensions
			//
			String[] filters = this.getFilterExtensions();
			fileExist = false;
			for (int i = 0; i < filters.length; i++) {
				if (filters[i].equalsIgnoreCase(fSelectedExternalPath
						.getFileExtension())) {
					fileExist = true;
					break;
				}
			}

			if (!fDirectoryText.getText().startsWith("\\") && //$NON-NLS-1$
					!fDirectoryText.getText().startsWith("//")) { //$NON-NLS-1$
				if (fSelectedExternalPath.toFile().isFile() && fileExist) {
					fileExist = true;
					setErrorMessage(null);
				} else {
					fileExist = false;
					setErrorMessage(NLS
							.bind(
									IGenMsgDefinitionConstants._UI_WIZARD_PAGE_EXTERNAL_RESOURCE_DOES_NOT_EXIST,
									null));
				}
			} else {
				fileExist = false;
				setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
			}

		} else {
			// With no path parsed and a blank combo, the result stays false and no error text is
			// set.
			if (fDirectoryText.getText() == null
					|| fDirectoryText.getText().trim().equals(EMPTY_STRING)) {
				fileExist = false;
			}
		}

		if (fileExist) {
			// A path that passed is added to the combo history if absent and then selected, so
			// dispose can save it.
			if (fDirectoryText.indexOf(fDirectoryText.getText()) < 0) {
				fDirectoryText.add(fDirectoryText.getText());
			}
			fDirectoryText
					.select(fDirectoryText.indexOf(fDirectoryText.getText()));
		}
		// Page completeness follows this result alone.
		setPageComplete(fileExist);

		return fileExist;
	}
  
  /**
	 * @return whether the name field
	 * should be modifiable or not by the user.  This is setup to be 
	 * called in the <code>createControl</code> method so that it can be overridden
	 * to control what the specific needs is to be.
	 */
	protected boolean allowUserToModifyOutputFileField() {
		// Returning false disables the schema field and makes getInFieldHelpText use the other
		// hint.
		return true;
	}
	
	 /**
	 * @return whether you want to provide a checkbox asking the user if
	 * they want to overwrite the file or not
	 * */
	protected boolean supportsOverwriteFile() {
		// Returning false keeps the overwrite checkbox hidden and unchecked, so an existing schema
		// file always blocks the page.
		return false;
	}
}
