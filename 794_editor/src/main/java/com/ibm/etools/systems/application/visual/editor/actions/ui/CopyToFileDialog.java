package com.ibm.etools.systems.application.visual.editor.actions.ui;

import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.common.ui.util.WindowUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog to prompt the user for a filename to copy the diagram to.
 */
public class CopyToFileDialog extends SystemPromptDialog 
{
	/**
	 * Folder, file name and overwrite flag are remembered between uses in this plugin's dialog
	 * settings section.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008.";

	// fields saved in dialog settings
	private String folder = null; //$NON-NLS-1$
	private String fileName = null; //$NON-NLS-1$
	private boolean overwriteExisting = false;
	
	private Text folderText = null;
	private Text fileNameText = null;
	private Button overwriteExistingCheckbox = null;
	private Label messageLabel = null;
	
	private boolean fileNameValid = true;
	private boolean folderValid = true;
	
	// key values into AppDiagramActivator.getDefault().getDialogSettings()
	private static final String DIALOG_SETTINGS_ID = "AppDiagramCopyToFileDialog"; //$NON-NLS-1$
	private static final String DIALOG_SETTINGS_FOLDER = DIALOG_SETTINGS_ID + ".folder"; //$NON-NLS-1$
	private static final String DIALOG_SETTINGS_FILENAME = DIALOG_SETTINGS_ID + ".fileName"; //$NON-NLS-1$
	private static final String DIALOG_SETTINGS_OVERWRITE = DIALOG_SETTINGS_ID + ".overwriteExisting"; //$NON-NLS-1$
	
	private static final String EMPTY_STRING = "";
	
	/**
	 * Display a prompt to get a new file name to copy the current diagram into.
	 * 
	 * @param shell
	 * @param initialFolder - the initial folder to be set - can be null
	 * @param initialFileName - the initial file - can be null
	 */
	public CopyToFileDialog(Shell shell, IPath initialFolder , String initialFileName) 
	{
		super(shell, SystemGraphicalEditorMessages.CopyToFileDialog_title);
		
		// A given file name is set before initDialogSettings so that it takes priority over the
		// persisted one, which is only read while fileName is still null.
		if (initialFileName != null) {
			fileName = initialFileName;
		}

		initDialogSettings(initialFolder);
		
		// null means never initialized, so set to the empty string constant
		// if necessary
		if (fileName == null)
			fileName = EMPTY_STRING;
	}
	
	protected Control createInner(Composite parent) 
	{
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, 1);
		((GridData) layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;
				
		createFolderGroup(layoutComposite);

		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,8,1);		
		
		createFileNameGroup(layoutComposite);

		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,10,1);		

		createOverwriteExistingGroup(layoutComposite);

		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,5,1);
		
		createMessageGroup(layoutComposite);

		setHelp("com.ibm.etools.systems.application.visual.editor.saveAsTextDialog");
		return layoutComposite;
	}	

	protected Control getInitialFocusControl()
	{
	   return folderText;
	}
	
	private void createFolderGroup(Composite parent) {
		
		Composite composite = createComposite(parent, 4);
		createLabel(composite, SystemGraphicalEditorMessages.CopyToFileDialog_folder_label);
		
		folderText = new Text(composite, SWT.BORDER);
		// Setting the text fires the modify listener, which runs validation before messageLabel
		// exists, so these groups must keep being created in this order or the error path must
		// tolerate a null label.
		folderText.setText(folder);
		folderText.setToolTipText(SystemGraphicalEditorMessages.CopyToFileDialog_folder_tooltip);
		folderText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateFolderText();
			}
		});
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		folderText.setLayoutData(gridData);
		
		Button button = new Button(composite, SWT.PUSH);
		button.setText(SystemGraphicalEditorMessages.CopyToFileDialog_browse_label);
		button.setLayoutData(WindowUtil.makeButtonData(button)); 
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleBrowseButtonPressed();
			}
		});			
	}	
	
	private void createFileNameGroup(Composite parent) {
		
		Composite composite = createComposite(parent, 2);
		createLabel(composite, SystemGraphicalEditorMessages.CopyToFileDialog_filename_label);
		
		fileNameText = new Text(composite, SWT.BORDER);
		fileNameText.setText(fileName);
		fileNameText.setToolTipText(SystemGraphicalEditorMessages.CopyToFileDialog_filename_tooltip);
		fileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateFileNameText();
			}
		});
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		fileNameText.setLayoutData(gridData);				
	}
	
	private void createOverwriteExistingGroup(Composite parent) {
		
		Composite composite = createComposite(parent, 1);
		
		overwriteExistingCheckbox = new Button(composite, SWT.LEFT | SWT.CHECK);
		overwriteExistingCheckbox.setText(SystemGraphicalEditorMessages.CopyToFileDialog_overwriteExisting_label);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		overwriteExistingCheckbox.setLayoutData(data);
		overwriteExistingCheckbox.setSelection(overwriteExisting);
		overwriteExistingCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				overwriteExisting = overwriteExistingCheckbox.getSelection();
			}
		});
	}	

	private void createMessageGroup(Composite parent) {
		
		Composite composite = createComposite(parent, 2);
		messageLabel = new Label(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		messageLabel.setLayoutData(gridData);
		messageLabel.setVisible(false);
	}
		
	/**
	 * Create an SWT composite that contains a number of controls to be displayed.
	 */
	private Composite createComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = columns;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.makeColumnsEqualWidth = false;
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		composite.setLayout(gridLayout);
		
		return composite;
	}	
	
	/**
	 * Utility method to create a label control.
	 * 
	 * @param parent  the parent composite
	 * @param text  the message text for the label
	 * @return the new label control
	 */	
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}
	
	public boolean overwriteExisting() {
		return overwriteExisting;
	}
	
	
	/*
	 * Open a Browse dialog to get the folder in which to save the diagram
	 */
	private void handleBrowseButtonPressed() {
		
		DirectoryDialog dialog = new DirectoryDialog(Display.getCurrent().getActiveShell());
		dialog.setMessage(SystemGraphicalEditorMessages.CopyToFileDialog_DirectoryDialog_message);
		dialog.setText(SystemGraphicalEditorMessages.CopyToFileDialog_DirectoryDialog_text);
		// The filter path is only set for an existing folder, so the browse dialog does not open
		// at a path that is not there.
		String dirName = folderText.getText();
		if (!dirName.equals(EMPTY_STRING)) {
			File path = new File(dirName);
			if (path.exists()) {
				dialog.setFilterPath(new Path(dirName).toOSString());
			}
		}
		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			folderText.setText(selectedDirectory);
		}
	}	
	
	
	/**
	 * Validate the folder text field.
	 */
	private void validateFolderText() {
		// folder not blank
		if (folderText.getText().equals(EMPTY_STRING)) {
			setDialogErrorState(SystemGraphicalEditorMessages.CopyToFileDialog_validateFolderText_folderBlank);
			folderValid = false;
			return;
		}
		
		// well formed folder
		IPath path = new Path(EMPTY_STRING);
		if (!path.isValidPath(folderText.getText())) {
			setDialogErrorState(SystemGraphicalEditorMessages.CopyToFileDialog_validateFolderText_folderInvalid);
			folderValid = false;
			return;
		}

		//does folder exist
		File file = new File(folderText.getText());
		if (!file.exists()) {
			setDialogErrorState(SystemGraphicalEditorMessages.CopyToFileDialog_validateFolderText_folderNotExist);
			folderValid = false;
			return;
		}
				
		folderValid = true;
		folder = folderText.getText();
		
		// When the other field is marked invalid it is revalidated rather than trusted, so OK
		// becomes enabled only when both fields pass, and the error message shown belongs to the
		// remaining problem.
		if (fileNameValid) {
			setDialogOKState();
		} else {
			validateFileNameText();
		}
	}
		
    /**
     * Validate the filename text field.
     */
	private void validateFileNameText() {
		// name exists
		if (fileNameText.getText().equals(EMPTY_STRING)) {
			setDialogErrorState(SystemGraphicalEditorMessages.CopyToFileDialog_validateFolderText_fileNameBlank);
			fileNameValid = false;
			return;
		}
		
		// well formed name
		IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(fileNameText.getText(), IResource.FILE); 
		if (!nameStatus.isOK()) {
			setDialogErrorState(nameStatus.getMessage());
			fileNameValid = false;
			return;
		}
		
		fileNameValid = true;
		IPath filePath = new Path(fileNameText.getText());
		fileName = filePath.toString();
		
		if (folderValid) {
			setDialogOKState();
		} else {
			// Calls back into validateFolderText, which only calls this method again while
			// fileNameValid is false; since fileNameValid is true here, the two validators do not
			// loop.
			validateFolderText();	
		}
	}
	
	private void setDialogErrorState(String message) {
		messageLabel.setForeground(ColorConstants.red);	
		messageLabel.setText(message);
		messageLabel.setVisible(true);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		// With OK disabled, Cancel becomes the default button so that Enter does not trigger the
		// disabled action.
		getButton(IDialogConstants.CANCEL_ID).getShell().setDefaultButton(getButton(IDialogConstants.CANCEL_ID));		
	}
	
	private void setDialogOKState() {	
		messageLabel.setVisible(false);
		getButton(IDialogConstants.OK_ID).setEnabled(true);
		getButton(IDialogConstants.OK_ID).getShell().setDefaultButton(getButton(IDialogConstants.OK_ID));		
	}	
	
	/**
	 * Return the DialogSettings section to be used by this dialog
	 */
	private IDialogSettings getDialogSettings() {
		
		IDialogSettings settings = AppDiagramActivator.getDefault().getDialogSettings();
		// The section is created on first use so that get and put always have a section to work
		// with.
		settings = settings.getSection(DIALOG_SETTINGS_ID);
		if (settings == null) {
			settings = AppDiagramActivator.getDefault().getDialogSettings().addNewSection(DIALOG_SETTINGS_ID);
		}
		
		return settings;
		
	}
	
	/**
	 * Init all the fields displayed in the Save As dialog.
	 */	
	private void initDialogSettings(IPath initialFolder) {
		
		IDialogSettings dialogSettings = getDialogSettings();
		
		// if the initial folder is not set, use the persisted one
		folder = EMPTY_STRING;
		if (initialFolder == null) {
			String persistentFolder = dialogSettings.get(DIALOG_SETTINGS_FOLDER);
			if (persistentFolder != null) {
				folder = persistentFolder;
			}
		} else {
			folder = initialFolder.toOSString();
		}
		
		// if the initial filename is not set, use the persisted one
		if (fileName == null) {
			fileName = dialogSettings.get(DIALOG_SETTINGS_FILENAME);
		}

		// default of false for overwrite should be ok
		overwriteExisting = dialogSettings.getBoolean(DIALOG_SETTINGS_OVERWRITE);
		
	}	
	
	/**
	 * Save the fields displayed in the Save As dialog into the dialog settings.
	 */	
	private void saveDialogSettings() {
		
		IDialogSettings dialogSettings = getDialogSettings();
		
		dialogSettings.put(DIALOG_SETTINGS_FOLDER, folder);
		dialogSettings.put(DIALOG_SETTINGS_FILENAME, fileName);
		dialogSettings.put(DIALOG_SETTINGS_OVERWRITE, overwriteExisting);
		
	}
		
	/**
	 * Process data fields if OK is pressed.
	 */
	protected boolean processOK() 
	{
		// Only the file name is revalidated on OK; folderValid holds the result of the last folder
		// edit.
		validateFileNameText();
		if (fileNameValid && folderValid) {
		
			IPath filePath = new Path(fileNameText.getText());
			String extension = filePath.getFileExtension();
			// A name with no extension gets ".txt", for example "diagram" becomes "diagram.txt".
			// The saved name and the destination both include the added extension.
			if (extension == null) {
				extension = "txt"; //$NON-NLS-1$
				filePath = filePath.addFileExtension("txt"); //$NON-NLS-1$
			}
			fileName = filePath.toString();
				
			saveDialogSettings();
			return true;
			
		} else {
			return false;
		}
	}
	
	/**
	 * Return the destination path (folder and filename) entered by the user.
	 */
	public IPath getDestination() {

		// The result is folder followed by fileName, for example folder "C:/out" and "a.txt" give
		// "C:/out/a.txt".
		StringBuffer f = new StringBuffer(fileName);
		return  new Path(folder).append(f.toString());
		
	}	
}
