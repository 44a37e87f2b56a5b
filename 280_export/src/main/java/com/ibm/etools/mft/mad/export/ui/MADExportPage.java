/*
 * Provides a single wizard page for exporting message flow files to a zip file. The user checks
 * flow files in a tree of the workspace and enters or browses for a destination path. validatePage
 * runs on every check change, on every edit of the destination and on the first focus of either
 * control, and it collects the checked files. It also sets fZipFileExists and the page-complete
 * state that finish relies on. finish asks before overwriting, records the destination in the
 * dialog-settings history and runs ZipCBEMADExportOperation in the wizard container. Toggling the
 * working-set filter rebuilds the whole tree through updateGroupComposite, and the checks that
 * were showing are put back afterwards.
 */
package com.ibm.etools.mft.mad.export.ui;

import com.ibm.etools.mft.mad.export.MADExportPlugin;
import com.ibm.etools.mft.mad.export.Messages;
import com.ibm.etools.mft.mad.export.util.MADExportUtil;
import com.ibm.etools.mft.mad.export.util.NeutralPath;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.element.FlowFile;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class MADExportPage extends WizardPage implements ICheckStateListener {
	
	public static final String copyright = "(C) Copyright Example Corp. - All Rights Reserved.";
	
    /**
     * Flow files handed in by the caller, which are checked once when the page is created.
     */
    protected List<FlowFile> fSelectedMessageFlowFilesInNavigator;
	/**
	 * Checked files as IFiles, replaced by updateFlowFiles_IFilesList during each validation and
	 * passed to the export operation in finish.
	 */
	protected List<IFile> fFlowFiles;
	
	protected Button fOverwriteOption;
	protected Button fSelectAll;
	protected Button fDeSelectAll;
	protected Combo fFileName;
	protected Button fBrowseButton;

	protected Composite fRootComposite;
	protected Composite fGroupComposite;
	protected Composite fSelectionComposite;
	
	protected ResourceTreeContentProvider fWorkspaceTreeProvider = null;
	protected ResourceTreeContentProvider fWorkspaceListProvider = null;
	protected WorkingSetFilterToggleControl fWSFilter;

	/**
	 * Replaced on every tree rebuild, so any reference to the old viewer is to disposed widgets
	 * once updateGroupComposite has run.
	 */
	protected MADExportCheckboxTreeViewer fTreeViewer;
	
	/**
	 * Set by validatePage when the destination already exists; finish then asks for confirmation
	 * unless the overwrite checkbox is selected.
	 */
	protected boolean fZipFileExists = false;
	
	/**
	 * Lets the focus listeners trigger validation only until some validation has happened, so the
	 * first error appears as soon as the user enters a control.
	 */
	protected boolean fValidatePageOccurredAtLeastOnce = false;
	
	protected DecoratingTreeLabelProvider fDecoratingTreeLabelProvider = null;
	
	/**
	 * Dialog-settings key for the destination history array, most recent entry first.
	 */
	public static final String STORE_DESTINATION_ZIP_LOCATION = "STORE_DESTINATION_ZIP_LOCATION";
	
	/**
	 * The page starts incomplete and only validatePage can mark it complete.
	 */
	public MADExportPage(List<FlowFile> selectedMessageFlowFilesInNavigator) {
		super("MBMADExportPage");
		setTitle(Messages.MAD_EXPORT_HEADING);
		setDescription(Messages.MAD_EXPORT_DESCRIPTION);
		setPageComplete(false);
		
        this.fSelectedMessageFlowFilesInNavigator = selectedMessageFlowFilesInNavigator;
		
	}
	
	/**
	 * fGroupComposite must exist before updateGroupComposite builds the tree into it, and the tree
	 * must exist before preCheckFilesInTreeUponStartup checks items. fFileName must also exist
	 * before updateFromDialogSettings fills its drop-down.
	 */
	public void createControl(Composite parent) {
		
		fDecoratingTreeLabelProvider = new DecoratingTreeLabelProvider();
		
		fRootComposite = new Composite(parent, SWT.NONE);
		fRootComposite.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL |
				GridData.FILL_HORIZONTAL));

		GridLayout rootLayout = new GridLayout(2, false);
		fRootComposite.setLayout(rootLayout);
		
		Label treeLabel = new Label(fRootComposite, SWT.NONE);
		treeLabel.setText(Messages.MAD_EXPORT_TREE_LABEL);

		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 2;
		treeLabel.setLayoutData(labelData);

		fGroupComposite = new Composite(fRootComposite, SWT.NONE);
		GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
		fGroupComposite.setLayoutData(groupData);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		fGroupComposite.setLayout(layout);
		
		fWSFilter = new WorkingSetFilterToggleControl();
        // Both handlers follow the same sequence. They read the checked files, set the provider's
        // suppression flag, rebuild the tree and re-check the saved files, because the rebuild
        // disposes the old viewer together with its check states.
        fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {
            public void workingSetFilterEnabled() {  

            	if (fWorkspaceTreeProvider != null) {
            		
                    // Read before the rebuild, because after updateGroupComposite the new viewer
                    // has no checks.
                    List<FlowFile> fCheckedFlowFilesInNavigator_ThatAreShowing = fTreeViewer
                    		.getSelectedMessageFlowFiles();
                    
        			fWorkspaceTreeProvider.setSupressWorkingSetFiltering(false);
        			
                    // Rebuilding the tree loses the check states, so restore them afterwards
                    updateGroupComposite();
                    						
                	if (fCheckedFlowFilesInNavigator_ThatAreShowing != null && fCheckedFlowFilesInNavigator_ThatAreShowing.size()>0) {
					    Object nextMessageFlowFile = null;
						for (Iterator<FlowFile> iter = fCheckedFlowFilesInNavigator_ThatAreShowing.iterator(); iter.hasNext();) {
							nextMessageFlowFile = iter.next();
	                        
	                        // A depth of -1 expands every level, so the element's tree item exists
	                        // before setChecked looks it up.
	                        fTreeViewer.expandToLevel(nextMessageFlowFile, -1);
	                        
							fTreeViewer.setChecked(nextMessageFlowFile, true);
						}
            		}
            	}
             } 
            
            public void workingSetFilterDisabled() {

            	if (fWorkspaceTreeProvider != null) {
                    List<FlowFile> fCheckedFlowFilesInNavigator_ThatAreShowing = fTreeViewer
                    		.getSelectedMessageFlowFiles();
                    
       				fWorkspaceTreeProvider.setSupressWorkingSetFiltering(true);
            		
					updateGroupComposite();
                	if (fCheckedFlowFilesInNavigator_ThatAreShowing != null && fCheckedFlowFilesInNavigator_ThatAreShowing.size()>0) {
					    Object nextMessageFlowFile = null;
						for (Iterator<FlowFile> iter = fCheckedFlowFilesInNavigator_ThatAreShowing.iterator(); iter.hasNext();) {
							nextMessageFlowFile = iter.next();
	                        
	                        // Same expand-then-check sequence as the enable case, so collapsed
	                        // items can also be checked.
	                        fTreeViewer.expandToLevel(nextMessageFlowFile, -1);
	                        
							fTreeViewer.setChecked(nextMessageFlowFile, true);

						}
            		}

            	}
            }            
        });
		
		// The initial tree must be built before the navigator selection can be checked in it.
		updateGroupComposite();
		
		preCheckFilesInTreeUponStartup();

		fSelectionComposite = new Composite(fRootComposite, SWT.NONE);
		GridData selectionCompositeData = new GridData(GridData.FILL_HORIZONTAL);
		selectionCompositeData.horizontalSpan = 2;
		selectionCompositeData.horizontalIndent = 2;
		fSelectionComposite.setLayoutData(selectionCompositeData);

		GridLayout selectionLayout = new GridLayout();
		selectionLayout.numColumns = 2;
		selectionLayout.marginHeight = 0;
		selectionLayout.marginWidth = 0;
		fSelectionComposite.setLayout(selectionLayout);

		fSelectAll = new Button(fSelectionComposite, SWT.PUSH);
		fSelectAll.setText(Messages.MAD_EXPORT_BUTTON_SELECTALL);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fSelectAll.setLayoutData(data);
		
		SelectionAdapter selectAllSelAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (fTreeViewer != null) {
					// Expands all levels first so that setAllChecked reaches items that have not
					// yet been created. Grey states are then cleared, because every item is now
					// fully checked.
					fTreeViewer.expandToLevel(-1);
					fTreeViewer.setAllChecked(true);
					fTreeViewer.turnAllGrayCheckboxesWhite();
					validatePage();
				}
			}
		};		
		fSelectAll.addSelectionListener(selectAllSelAdapter);

		fDeSelectAll = new Button(fSelectionComposite, SWT.PUSH);
		fDeSelectAll.setText(Messages.MAD_EXPORT_BUTTON_DESELECTALL);
		GridData data1 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fDeSelectAll.setLayoutData(data1);
		
		SelectionAdapter deSelectAllSelAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (fTreeViewer != null) {
					// Clears every check without expanding, then clears grey states so that no
					// parent is left showing a partial check.
					fTreeViewer.setAllChecked(false);
					fTreeViewer.turnAllGrayCheckboxesWhite();
					validatePage();
				}
			}
		};
		fDeSelectAll.addSelectionListener(deSelectAllSelAdapter);

		

		Composite destinationComp = new Composite(fRootComposite, SWT.NONE);
		GridData destinationData = new GridData(GridData.FILL_HORIZONTAL);
		destinationData.horizontalSpan = 2;
		destinationData.horizontalIndent = 2;
		destinationComp.setLayoutData(destinationData);
	
		GridLayout destinationLayout = new GridLayout(3, false);
		destinationLayout.marginWidth = 0;
		destinationComp.setLayout(destinationLayout);
	
		Label fileLabel = new Label(destinationComp, SWT.NONE);
		fileLabel.setText(Messages.MAD_EXPORT_TARGET_FILE);
		GridData gd5 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		fileLabel.setLayoutData(gd5);
	
		fFileName = new Combo(destinationComp, SWT.DROP_DOWN | SWT.BORDER);
		GridData gd7 = new GridData(GridData.FILL_HORIZONTAL);
		fFileName.setLayoutData(gd7);
	
		// Each keystroke revalidates, including text set by the browse button or chosen from the
		// history drop-down.
		fFileName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		fFileName.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (!fValidatePageOccurredAtLeastOnce) {
					validatePage();
				}
			}
			public void focusLost(FocusEvent e) {
			}
		});
		
		// Opens a save dialog filtered to zip files. If the current entry passes the same path,
		// URI-syntax and absolute checks as validatePage, the dialog starts in its folder.
		SelectionListener fileBrowseListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getContainer().getShell(),
						SWT.SAVE);
				dialog.setFilterExtensions(new String[] { "*.zip" });
				dialog.setText(Messages.MAD_EXPORT_DIALOG_SELECT_FILE);
				String directoryLocation = null;
				// getFileName is trimmed and cannot be null here because fFileName already exists;
				// an empty entry leaves the dialog's default folder.
				String zippedSourceFolder = getFileName();
				boolean isInputValid;
				if (! zippedSourceFolder.equals("")) {
					try {
						isInputValid = new Path("").isValidPath(zippedSourceFolder);
						if (isInputValid) {
							Path source = new Path(zippedSourceFolder);
							isInputValid = MADExportUtil.isURISyntaxValid(source.toPortableString());
							if (isInputValid){
								isInputValid = source.isAbsolute();
							}
						}
					} catch (Exception e2) {
						isInputValid = false;
					}
					// Start the dialog in the folder of the current valid path
					if (isInputValid) {
						int index = -1;
						String zipLocation = new NeutralPath(getFileName()).toString();
						// The folder is everything up to and including the last '/', e.g.
						// "/home/u/out.zip" gives "/home/u/"; with no '/' no filter path is set.
						if ((index = zipLocation.lastIndexOf('/')) != -1) {
							directoryLocation = zipLocation.substring(0,index+1);
						}
						
						if (directoryLocation != null) {
							dialog.setFilterPath(directoryLocation);
						}
					}
				} 
				// A cancelled dialog returns null and leaves the entry unchanged; otherwise
				// setText fires the modify listener and so revalidates.
				String fileName = dialog.open();
				if (fileName != null) {
					fFileName.setText(fileName);
				}
			}
		};
		
		fBrowseButton = new Button(destinationComp, SWT.NONE);
		fBrowseButton.setText(Messages.MAD_EXPORT_BUTTON_BROWSE);
		GridData browseData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		fBrowseButton.setLayoutData(browseData);
		fBrowseButton.addSelectionListener(fileBrowseListener);
		
		
		fOverwriteOption = new Button(fRootComposite, SWT.CHECK);
		fOverwriteOption.setText(Messages.MAD_EXPORT_CHECKBOX_OVERWRITE_EXISTING_FILE_WITHOUT_WARNING);
		GridData overwriteOptionData = new GridData(GridData.FILL_HORIZONTAL);
		overwriteOptionData.verticalIndent = 10;
		overwriteOptionData.horizontalSpan = 2;
		overwriteOptionData.horizontalIndent = 2;
		fOverwriteOption.setLayoutData(overwriteOptionData);
		
		
		// The toggle control may return null, in which case no layout data is applied.
		Composite toggleComposite = fWSFilter.create(fRootComposite);
		
		if (toggleComposite != null) {
			GridData toggleCompositeData = new GridData(GridData.FILL_HORIZONTAL);
			toggleCompositeData.horizontalSpan = 2;
			toggleCompositeData.horizontalIndent = 2;
			toggleComposite.setLayoutData(toggleCompositeData);		
		}
		

		setControl(fRootComposite);
		
		// Loads the destination history into the drop-down after every control is built.
		updateFromDialogSettings();
		
		Shell shell = getShell();
		if (shell != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell,
					"com.ibm.etools.mft.mad.export.MADExportWizardPage");
		}
		if (fTreeViewer!= null && fTreeViewer.getTree() != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(
					fTreeViewer.getTree(), "com.ibm.etools.mft.mad.export.MADExportWizardPageTree");
		}
		if (fFileName != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(
					fFileName,
					"com.ibm.etools.mft.mad.export.MADExportWizardPageZipFileField");
		}
		
	}
	

    /**
     * Expands down to each pre-selected flow file before checking it, so items nested in collapsed
     * folders are created first. Files that the provider does not show cannot be checked.
     */
    protected void preCheckFilesInTreeUponStartup() {
    	
        if (fTreeViewer != null) {
        	
            if (fSelectedMessageFlowFilesInNavigator != null && fSelectedMessageFlowFilesInNavigator.size()>0) {

			    FlowFile nextMessageFlowFile = null;
				for (Iterator<FlowFile> iter = fSelectedMessageFlowFilesInNavigator.iterator(); iter.hasNext();) {
					nextMessageFlowFile = (FlowFile) iter.next();
					
                    fTreeViewer.expandToLevel(nextMessageFlowFile, -1);
                    
					fTreeViewer.setChecked(nextMessageFlowFile, true);
				}
            }
        }			
    }
	
	/**
	 * Disposes whatever the group composite holds, then builds a new viewer and a new content
	 * provider over the workspace root. The working-set suppression is taken from the toggle's
	 * current state. The page is registered as the check listener so that checks revalidate. The
	 * final layout call sizes the new tree, whose height hint is 150 pixels.
	 */
	protected void updateGroupComposite() {
		
		Control[] children;

		if (fGroupComposite.getChildren() != null && fGroupComposite.getChildren().length > 0) {
			  children = fGroupComposite.getChildren();
			  for (int i = 0; i < children.length; i++) {
				 children[i].dispose();
			  }
		}
		
		fTreeViewer = new MADExportCheckboxTreeViewer(fGroupComposite,SWT.BORDER);
		GridData buttonData = new GridData(GridData.FILL_HORIZONTAL);
		buttonData.heightHint = 150;
		
	    Tree tree = fTreeViewer.getTree();	    
		if (tree != null) {
			tree.setLayoutData(buttonData);
		}
	    
		fWorkspaceTreeProvider = new MultipleResourceSelectionTreeContentProvider(
				fTreeViewer);

		// Suppression is the inverse of filtering: when the toggle has filtering off, the provider
		// shows all resources.
		fWorkspaceTreeProvider.setSupressWorkingSetFiltering(!(fWSFilter.isFilteringEnabled()));
		
		fTreeViewer.setContentProvider(fWorkspaceTreeProvider);
		fTreeViewer.setLabelProvider(fDecoratingTreeLabelProvider);
		fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());		
		
		fTreeViewer.addCheckStateListener(this);
		
		fTreeViewer.getTree().addFocusListener(
		new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (!fValidatePageOccurredAtLeastOnce) {
					validatePage();
				}
			}
			public void focusLost(FocusEvent e) {
			}
		});
		
		fGroupComposite.layout();

	}
	
	/**
	 * Returns the trimmed destination text, or null only before createControl has created the
	 * combo.
	 */
	public String getFileName() {
		if (fFileName != null) {
			return fFileName.getText().trim();
		}
		return null;
	}

	/**
	 * Returning null leaves no following page, so this page is the last.
	 */
	public IWizardPage getNextPage() {
		return null;
	}

	/**
	 * Returning false keeps the wizard open. That happens when the user declines the overwrite,
	 * when the operation throws or is interrupted, or when its status is not OK. Settings are
	 * saved before the run, so the destination is recorded even if the export then fails.
	 */
	public boolean finish() {
		if (fZipFileExists && !fOverwriteOption.getSelection()) {
			if (!MessageDialog.openConfirm(
					getShell(),
					Messages.MAD_EXPORT_CONFIRM_OVERWRITE_TITLE,
					NLS.bind(Messages.MAD_EXPORT_CONFIRM_OVERWRITE_MESSAGE, getFileName()))
				) {
				return false;
			}
		}
		saveDialogSettings();
		ZipCBEMADExportOperation op = null;
		if (fFlowFiles != null) {
			op = new ZipCBEMADExportOperation(fFlowFiles, getFileName());
		}
		try {
			// Runs the operation in a forked thread and not cancellable, so the user cannot
			// interrupt it from the progress monitor.
			getContainer().run(true, false, op);
		} catch (InvocationTargetException e) {
			MessageDialog.openError(getShell(),
					Messages.MAD_EXPORT_TITLE,
					"" + e.getMessage());
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		// A non-OK status from the operation is shown to the user and keeps the page open.
		IStatus status = op.getStatus();

		if (status != null && status.getSeverity() != IStatus.OK) {
			MessageDialog.openError(getShell(),
					Messages.MAD_EXPORT_TITLE,
					"" + status.getMessage());
			return false;
		}
		
		return true;
	}

	/**
	 * The label provider is created once and shared by every rebuilt viewer, so it is disposed
	 * here with the page.
	 */
	@Override
	public void dispose() {
		super.dispose();
		
		if (fDecoratingTreeLabelProvider != null) {
			fDecoratingTreeLabelProvider.dispose();
		}		
	}
	
	/**
	 * Maintains a most-recent-first destination history of at most six entries, and an empty entry
	 * leaves it unchanged. For example, [a,b,c] with entry b becomes [b,a,c]. A new entry d with
	 * six stored entries [1,2,3,4,5,6] becomes [d,1,2,3,4,5]. Any exception is logged at FINE
	 * level and the save is skipped.
	 */
	protected void saveDialogSettings() {
		try {
			IDialogSettings settings = getDialogSettings();
			if (settings != null) {
				String[] previousZippedDestinations = settings.getArray(STORE_DESTINATION_ZIP_LOCATION);
				if (previousZippedDestinations == null) {
					previousZippedDestinations = new String[0];
				}

				String zipLocation = getFileName();
				
				// Most recent destination goes first; the history holds at most six entries
				if (null != zipLocation && !zipLocation.equals("")) {
					int zipDestinationExists = -1;
					for (int i = 0; i < previousZippedDestinations.length; i++) {
						if (previousZippedDestinations[i].equals(zipLocation)) {
							zipDestinationExists = i;
							break;
						}
					}
					if (zipDestinationExists == -1) {
						// With room left, the array grows by one and the old entries shift right
						// behind the new one.
						if (previousZippedDestinations.length < 6) {
							String[] tmp = new String[previousZippedDestinations.length+1];
							if (previousZippedDestinations.length != 0) {
								System.arraycopy(previousZippedDestinations,0,tmp,1,previousZippedDestinations.length);
							}
							previousZippedDestinations = tmp;
							previousZippedDestinations[0] = zipLocation;
						} else {
							// When full, the last entry is dropped by copying only the first five
							// behind the new one.
							String[] tmp = new String[previousZippedDestinations.length];
							System.arraycopy(previousZippedDestinations,0,tmp,1,previousZippedDestinations.length-1);
							previousZippedDestinations = tmp;
							previousZippedDestinations[0] = zipLocation;
						}

					} else {
						
						// A known entry is moved to the front and the rest keep their relative
						// order, so the length stays the same.
						String[] tmp = new String[previousZippedDestinations.length];
						tmp[0] = zipLocation;
						int i=1;
						for (int j=0; j < previousZippedDestinations.length; j++) {
							if (!previousZippedDestinations[j].equals(zipLocation)) {
								tmp[i++] = previousZippedDestinations[j];
							}
						}
						
						previousZippedDestinations = tmp;
					}
				}
				settings.put(STORE_DESTINATION_ZIP_LOCATION, previousZippedDestinations);
			}
		} catch (Exception e) {
			MADExportPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Entries are added in stored order, so the drop-down lists the most recent destination first.
	 * Missing settings or an empty history leave the drop-down empty, and errors are logged at
	 * FINE level.
	 */
	protected void updateFromDialogSettings() {
		try {
			IDialogSettings settings = getDialogSettings();
			
			if (settings == null) return;
			
			String[] previousDestinationLocations = settings.getArray(STORE_DESTINATION_ZIP_LOCATION);
	
			if (previousDestinationLocations != null && previousDestinationLocations.length != 0) {
				for (int i = 0; i < previousDestinationLocations.length; i++) {
					fFileName.add(previousDestinationLocations[i]);
				}			
			}
		} catch (Exception e) {
			MADExportPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
		}
	}


	/**
	 * Resets all messages, completeness and the existence flag before checking, so each result
	 * reflects only the current state. Checks run in order: at least one flow file, a non-empty
	 * path, then path validity, and the first failure returns with its message. Only if every
	 * check passes is the page marked complete.
	 */
	protected void validatePage() {
		fValidatePageOccurredAtLeastOnce = true;
		
		setErrorMessage(null);
		setMessage(null);
		setPageComplete(false);
		fZipFileExists = false;
		
		
		// Must run before the emptiness check, since it refreshes fFlowFiles from the viewer's
		// current checks.
		updateFlowFiles_IFilesList();
		
		if (fFlowFiles == null || fFlowFiles.size() == 0) {
			setErrorMessage(Messages.MAD_EXPORT_SELECT_AT_LEAST_ONE_MSGFLOW);
			
		} else if (fFileName.getText() == null || fFileName.getText().trim().length() == 0) {
			setErrorMessage(Messages.MAD_EXPORT_ENTER_ZIP_FILE_PATH);
			
		} else {
			String zippedSourceFolder = fFileName.getText().trim();
			
			IPath issourcePathValid = null;
			// The path must pass three checks in turn: the platform path check, the URI syntax
			// check on its portable form and being absolute. An exception from any of them counts
			// as invalid.
			boolean isInputValid = true;
			try {
				issourcePathValid = new Path("");
				isInputValid = issourcePathValid.isValidPath(zippedSourceFolder);
				if (isInputValid) {
			  		issourcePathValid = new Path(zippedSourceFolder);
					isInputValid = MADExportUtil.isURISyntaxValid(issourcePathValid.toPortableString());
					if (isInputValid){
					  isInputValid = issourcePathValid.isAbsolute();
					} 
				}
			} catch (Exception e) {
				isInputValid = false;
			}
			if (!isInputValid){
				setErrorMessage(Messages.MAD_EXPORT_ZIP_FILE_PATH_NOT_VALID);				
				// Focus is returned to the destination field only on Windows, here and for every
				// later error.
				if (MADExportUtil.isWindowsOS()) {
					fFileName.setFocus();
				}
				return;
			}
			// On Windows a path starting with '/' has no drive letter
			if (MADExportUtil.isWindowsOS()) {
				// On Windows a path whose normalised form begins with '/' is rejected.
				String normalizedPath = new NeutralPath(issourcePathValid.toString()).toString();
				if (null != normalizedPath && normalizedPath.indexOf('/') == 0) {
					setErrorMessage(Messages.MAD_EXPORT_ZIP_FILE_PATH_NOT_VALID);				
					fFileName.setFocus();
					return;
				}
			}
			// Extension comparison ignores case, so "out.ZIP" is accepted, while "out" or
			// "out.tar" is rejected.
			String zipExtn = issourcePathValid.getFileExtension();
			if(zipExtn == null || "".equals(zipExtn) || !(zipExtn.equalsIgnoreCase("zip"))) {
				setErrorMessage(Messages.MAD_EXPORT_ZIP_FILE_PATH_SHOULD_END_WITH_ZIP_EXTENSION);				
				if (MADExportUtil.isWindowsOS()) {
					fFileName.setFocus();
				}
				return;
			}
			String zipLastSegment = issourcePathValid.lastSegment();
			// A last segment of exactly ".zip" has the extension "zip" and passes the check above,
			// so it is rejected here as a name with nothing before the extension.
			if(zipLastSegment != null && zipLastSegment.equalsIgnoreCase(".zip")) {
				setErrorMessage(Messages.MAD_EXPORT_ZIP_FILE_NAME_NOT_VALID);				
				if (MADExportUtil.isWindowsOS()) {
					fFileName.setFocus();
				}
				return;
			}			
			// The parent folder of the target must exist and allow reading and writing. For
			// example, a target in a folder that does not exist fails with the directory message.
			IPath dirName = issourcePathValid.removeLastSegments(1);	
			if (dirName != null) {
				File parentDir = dirName.toFile();
				if (!parentDir.exists()) {
					setErrorMessage(Messages.MAD_EXPORT_DIRECTORY_PATH_NOT_VALID);				
					if (MADExportUtil.isWindowsOS()) {
						fFileName.setFocus();
					}
					return;
				} else {
					if (! MADExportUtil.userHasReadWriteCapabilityForThisDirectory(dirName.toOSString())) {
						setErrorMessage(Messages.MAD_EXPORT_DIRECTORY_IS_READ_ONLY);
						if (MADExportUtil.isWindowsOS()) {
							fFileName.setFocus();
						}
						return;
					}
				}
			}
		
			File fileLocation = issourcePathValid.toFile();
			// An existing target is allowed but is flagged for the overwrite prompt in finish, and
			// it must be writable.
			if (fileLocation != null && fileLocation.exists()) {
				fZipFileExists = true;
				if( !(fileLocation.canWrite())){
					setErrorMessage(Messages.MAD_EXPORT_ZIP_FILE_IS_READ_ONLY);
					if (MADExportUtil.isWindowsOS()) {
						fFileName.setFocus();
					}
					return;
				}
			}			

			setPageComplete(true);
		}
	}

	/**
	 * Empties the previous list and takes the viewer's current list when it has entries. With no
	 * checks, fFlowFiles is left as the emptied list (or null if never set), which validatePage
	 * reports as no selection.
	 */
	protected void updateFlowFiles_IFilesList() {
		
		if (fFlowFiles != null) {
			fFlowFiles.clear();
		}
		
		if(fTreeViewer != null){
        	List<IFile> flowFiles_IFiles_List = fTreeViewer.getSelectedMessageFlowFiles_as_IFiles();
        	if (flowFiles_IFiles_List != null && flowFiles_IFiles_List.size()>0){
        		fFlowFiles = flowFiles_IFiles_List;	
        	}			
		}
	}

	/**
	 * Every check or uncheck in the tree revalidates the page.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		validatePage();
	}
	
}
