/*
 * Holds the settings of a transfer mechanism that copies to a local target directory, builds the
 * controls that edit them, checks them and stores them. Edits flow from the target directory text
 * field or the browse dialog into a SetTargetDirCommand on the editor and then into setTargetDir,
 * which marks the data dirty and fires a change event. Validation requires a non-blank field
 * naming an existing path, records a per-index error and fires a validation event. The
 * isInitializing flag and the editor's updating flag keep programmatic updates from raising
 * events, validation or commands. The data is persisted as XML by save, or as a "||"-separated
 * attribute string read back by initFromAttributeString.
 */
package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionData;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.XMLDocumentWriter;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Connection data for the local file copy transfer mechanism.
 */

public class CopyConnectionData extends AbstractConnectionData {
	/**
	 * Returned by getId and passed as the header id in getAttributeString.
	 */
	public static final String ID = "Local copy"; //$NON-NLS-1$
	
	/**
	 * May stay null until set; equals compares instances by this field alone.
	 */
	protected String targetDir;
	
	protected boolean isUrlEncodePath = false;
	/**
	 * Starts true, and loadConnectionData sets it true again; save writes it as the text "true" or
	 * "false".
	 */
	protected boolean isUseSmartFileTransfer = true;
	
	// Controls
	protected Text targetDirText;
	/**
	 * Created in createPartControl; each use of the checkbox below checks it for null first.
	 */
	protected Button browse;
	protected Button isUseSmartFileTransferCheckbox;

	// Validation errors
	public static final int TARGET_DIR_VALID_INDEX = 1;	// UI validation error for target dir text field
	/**
	 * Both indices fit the three-slot validationErrors array; slot 0 is not written by this class.
	 */
	public static final int USE_SMART_FILE_TRANSFER_VALID_INDEX = 2; // UI validation error for smart transfer checkbox
	
	public static final String COPY_CONNECTION_DATA_FILE_KEY_ID = "Copy connection data file"; //$NON-NLS-1$
	
	// Attribute constants
	public static final String NAME_ID = "name"; //$NON-NLS-1$
	/**
	 * Element names written under the connectionData root by save.
	 */
	public static final String TARGET_DIR_ID = "targetDir"; //$NON-NLS-1$
	public static final String IS_URL_ENCODE_PATH = "isUrlEncodePath"; //$NON-NLS-1$
	public static final String IS_USE_SMART_FILE_TRANSFER_ID = "isUseSmartFileTransfer"; //$NON-NLS-1$
	
	/**
	 * Key identifying saved connection data of this type.
	 */
 	public static final String FILE_KEY = "File Copy Transfer Mechanism Instance"; //$NON-NLS-1$
 	
	/**
	 * Property names.
	 */
	public static final String PROPERTY_ACTIVE = "rft_copy_isActive"; //$NON-NLS-1$
	public static final String PROPERTY_TARGET_DIR = "rft_copy_target_dir"; //$NON-NLS-1$
	
	/*
	 * Validation errors per control, indexed by the *_VALID_INDEX constants
	 */
	protected String[] validationErrors = new String[3];

	/*
	 * Flag to indicate whether fields are initializing (during which no change
	 * notification or validation should happen).
	 */
	protected boolean isInitializing = false;
	
	/*
	 * Flag to indicate if connection data has unsaved changes.
	 */
	protected boolean isDirty = false; 
	
	/**
	 * Opens a native directory chooser starting at root and returns the picked directory as a
	 * path, or null when the dialog is cancelled.
	 */
	public static IPath browseDirectory(Shell shell, String root) {
		DirectoryDialog dialog = new DirectoryDialog(shell);
		dialog.setText(RemoteFileTransferPlugin.getResourceStr("L-BrowseDirectoryDialog"));	//$NON-NLS-1$
		dialog.setMessage(RemoteFileTransferPlugin.getResourceStr("L-BrowseRemoteTargetDirectoryDialogMessage")); //$NON-NLS-1$
		dialog.setFilterPath(root);
		String name = dialog.open();
		if (name != null)
			return new Path(name);
		else
			return null;
	}

	/**
	 * In a wizard, plain SWT widgets are used and the label key gets a "1" suffix, so
	 * "L-TargetDir" looks up "L-TargetDir1"; otherwise form toolkit widgets use the key as given.
	 */
	public Text createTextField(Composite composite, String labelStrKey, boolean isFillHorizontal, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(composite);
		// Create label		
		if(inWizard){
			new Label(composite, SWT.NONE).setText(
				RemoteFileTransferPlugin.getResourceStr(labelStrKey + "1") + ":");//$NON-NLS-2$ //$NON-NLS-1$
		}
		else{
		factory.createLabel(composite, RemoteFileTransferPlugin.getResourceStr(labelStrKey) + ":"); //$NON-NLS-1$
		}
		// Create text field
		Text textField = null;
		if(inWizard){
		  textField = new Text(composite,SWT.BORDER);
		}else{
		textField = factory.createText(composite, ""); //$NON-NLS-1$
		}
		GridData data = null;
		// A filling field asks for 200 pixels and takes spare row width; otherwise it asks for 120
		// pixels and only fills its own cell.
		if (isFillHorizontal) {
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 200;
			data.grabExcessHorizontalSpace = true;
		}
		else {
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.widthHint = 120;
		}
		textField.setLayoutData(data);
		return textField;
	}

	/**
	 * Two instances are equal when both target dirs are null or hold equal strings; an argument of
	 * another type throws ClassCastException in the cast and yields false.
	 */
	public boolean equals(Object curObject) {
		boolean result;

		try {
			String curTargetDir = ((CopyConnectionData) curObject).getTargetDir();
			// The reference test covers the case where both values are null, which equals alone
			// cannot.
			if ((targetDir == curTargetDir) || ((targetDir != null) && targetDir.equals(curTargetDir))) {
				result = true;
			} else {
				result = false;
			}
		} catch (ClassCastException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Clears the dirty flag without firing any event; called after a successful save and after
	 * loadConnectionData fills a new instance.
	 */
	protected void forceIsNotDirty() {
		isDirty = false;
	}

	public String getConnectionDataFileKey() {
		return FILE_KEY;
	}	

	/***
	 * Returns the IContainer instance which contains
	 * the file based on its name.  Null if container is
	 * not found. 
	 */
	public IContainer getContainer() {
		// Tries the inherited path first as a project name, then as a workspace-relative folder
		// path; a null or empty path, a missing resource or any exception gives null.
		try {
			if (path == null || path.equals("")) //$NON-NLS-1$
				return null;
			// Workspace lookups return handles even for absent resources, so exists() decides
			// whether one is returned.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path);
			if (project != null && project.exists()) {
				return project;
	}

			IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(path));
			if (folder != null && folder.exists())
				return folder;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Description : Create the UI controls associating them to local attributes
	 * @param composite parent composite
	 * @param inWizard is this PartControl being used in a wizard
	 */
	public void createPartControl(Composite parent, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
		Composite composite = parent;
		
		// Target dir text folder ...
		targetDirText = createTextField(composite, "L-TargetDir", true, inWizard); //$NON-NLS-1$
		// On each edit, a command is fired unless the editor is absent or updating, then the field
		// is validated unless initializing, then the model is set to the text with wrapping quotes
		// removed; typing "C:/out" in quotes stores C:/out while the field keeps the quotes.
		targetDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				IEditableElementEditor aEditor = getEditor();
				// Code that changes the text itself raises the editor's updating flag first, and
				// this check keeps such changes from producing a command.
				if (aEditor != null && aEditor.isUpdating() == false){
					ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
					fireCommandManagerEvent(command);	
				}				
				
				if (!CopyConnectionData.this.isInitializing) {
					validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
				}
				String curTargetDir = CopyConnectionData.this.targetDirText.getText();
				curTargetDir = trimWrappingQuotes(curTargetDir);
				CopyConnectionData.this.setTargetDir(curTargetDir);
			}
		});		
		// Links the text field and, below, the browse button to their context help entries.
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(targetDirText, "com.ibm.etools.rft.icgl0002"); //$NON-NLS-1$
		// Browse Button
		if(inWizard){
			// The wizard uses a plain SWT button with the "L-Browse2" label; otherwise a toolkit
			// button with "L-Browse" is made.
			browse = new Button(composite, SWT.PUSH);
			browse.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse2"));
		}
		else
			browse = factory.createButton(composite, RemoteFileTransferPlugin.getResourceStr("L-Browse"), SWT.PUSH); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		browse.setLayoutData(data);
		final Composite curComposite = composite;
		// The dialog starts at the trimmed field text; on cancel nothing changes. Otherwise the
		// field is set, the command runs on the editor's command manager while the updating flag
		// is raised, and the field is revalidated and stored like a typed edit.
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Shell curShell = curComposite.getShell();
				IPath remoteTargetDirPath = browseDirectory(curShell, targetDirText.getText().trim());
				if (remoteTargetDirPath != null) {
					targetDirText.setText(remoteTargetDirPath.toString());
					if(editor!= null && editor.isUpdating() == false){
						editor.setUpdating(true);
						ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
						editor.getCommandManager().executeCommand(command);
						editor.setUpdating(false);
					}
					if (!CopyConnectionData.this.isInitializing) {
						validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
					}
					String curTargetDir = CopyConnectionData.this.targetDirText.getText();
					curTargetDir = trimWrappingQuotes(curTargetDir);
					CopyConnectionData.this.setTargetDir(curTargetDir);
				}
			}
		});
		whs.setHelp(browse, "com.ibm.etools.rft.icgl0003"); //$NON-NLS-1$
		// Initialize values for controls to local variable values
		initializeValues(false);

		// Set focus to first control
		targetDirText.setFocus();
	}

	/**
	 * Returns the array itself; an entry of "" marks an error and null marks a valid control.
	 */
	public String[] getControlValidationErrors() {
		return validationErrors;
	}

	public ImageDescriptor getImageDescriptor() {
		return RFTPluginGraphicResources.getImageDescriptor("copyRft");
	}

	boolean getIsUseSmartFileTransfer() {
		return isUseSmartFileTransfer;
	}

	public String getName() {
		return "ShoudNotCalled"; //$NON-NLS-1$
	}

	public String getTargetDir() {
		return targetDir;
	}

	public boolean isActive() {	
		return isActive;
	}

	/**
	 * @param isReadOnly flag that determines whether the fields should be readOnly
	 */
	public void initializeValues(boolean isReadOnly) {
		// Raising both flags stops the modify listener from issuing a command or validating; it
		// still calls setTargetDir, which marks the data dirty but fires no event while
		// initializing.
		isInitializing = true;
		if(editor!=null){
		  editor.setUpdating(true);
		}
		// The default applies only when targetDir is null, so an empty string is kept as it is.
		if(targetDir==null && defaultTargetDir != null && defaultTargetDir.length()>0){
			targetDir = defaultTargetDir;
		}

		// A null or empty target dir leaves whatever the field already shows.
		if (targetDirText != null && targetDir != null && targetDir.length() > 0) {
			targetDirText.setText(targetDir.trim());
		}

		if (isUseSmartFileTransferCheckbox != null) {
			isUseSmartFileTransferCheckbox.setSelection(isUseSmartFileTransfer);
		}
		if(editor!=null){
		  editor.setUpdating(false);
		}

		// Controls are enabled or disabled after their values are set, so read-only mode still
		// shows the stored values.
		if (targetDirText != null) {
			targetDirText.setEnabled(!isReadOnly);
		}
		if (isUseSmartFileTransferCheckbox != null) {
			isUseSmartFileTransferCheckbox.setEnabled(!isReadOnly);
		}
		
		isInitializing = false;
	}

	public boolean isDirty() {
		return isDirty;
	}

	public boolean performFinish() {
		return true;
	}

	/**
	 * Builds a connectionData root with the current date and the file key, then name, targetDir
	 * and isUseSmartFileTransfer children, each preceded by a two-space CDATA indent and followed
	 * by a newline CDATA. The name is always the fixed text "dummyName". Any failure is logged and
	 * rethrown as an IOException carrying a localized message.
	 */
	public void save(File file) throws IOException {
		try {
			String tabStr = "  "; //$NON-NLS-1$
			String endOfLineStr = "\n"; //$NON-NLS-1$
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("connectionData"); //$NON-NLS-1$
			root.setAttribute("date", new Date().toString()); //$NON-NLS-1$
			root.setAttribute("connectionDataFileKey", getConnectionDataFileKey()); //$NON-NLS-1$

			document.appendChild(root);
			root.appendChild(document.createCDATASection(endOfLineStr));
			// name
			document.getDocumentElement().appendChild(document.createCDATASection(tabStr));
			Element nameElement = document.createElement(NAME_ID);
			org.w3c.dom.Text nameAttrNode = document.createTextNode("dummyName"); //$NON-NLS-1$
			nameElement.appendChild(nameAttrNode);
			root.appendChild(nameElement);
			root.appendChild(document.createCDATASection(endOfLineStr));
			// targetDir
			document.getDocumentElement().appendChild(document.createCDATASection(tabStr));
			Element targetDirElement = document.createElement(TARGET_DIR_ID);
			org.w3c.dom.Text targetDirAttrNode = document.createTextNode(targetDir);
			targetDirElement.appendChild(targetDirAttrNode);
			root.appendChild(targetDirElement);
			root.appendChild(document.createCDATASection(endOfLineStr));

			//isUseSmartFileTransfer
			// always true, but the attribute is kept in the xml file
			document.getDocumentElement().appendChild(document.createCDATASection(tabStr));
			Element isUseSmartFileTransferElement = document.createElement(IS_USE_SMART_FILE_TRANSFER_ID);
			org.w3c.dom.Text isUseSmartFileTransferAttrNode = document.createTextNode(String.valueOf(isUseSmartFileTransfer));
			isUseSmartFileTransferElement.appendChild(isUseSmartFileTransferAttrNode);
			root.appendChild(isUseSmartFileTransferElement);
			root.appendChild(document.createCDATASection(endOfLineStr));
			
			new XMLDocumentWriter(document, file.getAbsolutePath());

			// Reached only when every step above succeeded, so a failed save leaves the data
			// dirty.
			forceIsNotDirty();
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "save()", "Cannot save connection data.", e);
			}
			// Picks the first non-null of the localized message, the plain message and toString,
			// so the error text is never null.
			String errMsg = e.getLocalizedMessage();
			if (errMsg == null) {
				errMsg = e.getMessage();
				if (errMsg == null) {
					errMsg = e.toString();
				}
			}
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("L-CouldNotSaveConnectData", errMsg));
		}

	}

	/**
	 * Resolves the container's file system location, appends the file name and saves to that OS
	 * path.
	 */
	public void save(IContainer container, String fileName) throws IOException {
		String fullPathFileName = container.getLocation().append(fileName).toOSString();
		save(new File(fullPathFileName));
	}

	public void setActive(boolean flag) {
		isActive = flag;
	}

	void setConnectDataNameToControl(String curName) {
	}

	/**
	 * Ignores data of other types; otherwise copies its target dir into defaultTargetDir and shows
	 * it in the field, showing null as empty, and the resulting edit updates targetDir through the
	 * modify listener.
	 */
	public void setDefaultConnectionData(IConnectionData curConnnectionData) {
		if (curConnnectionData instanceof CopyConnectionData) {
			defaultTargetDir = ((CopyConnectionData) curConnnectionData).getTargetDir();
			if (targetDirText != null) {
				targetDirText.setText((defaultTargetDir == null) ? "" : defaultTargetDir);
			}
		}
	}

	/**
	 * Unlike setTargetDir, this always fires its change event, even while initializing.
	 */
	protected void setIsUseSmartFileTransfer(boolean curIsUseSmartFileTransfer) {
		isUseSmartFileTransfer = curIsUseSmartFileTransfer;
		
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(USE_SMART_FILE_TRANSFER_VALID_INDEX));
	}

	/**
	 * Sets the checkbox while the editor's updating flag is raised, so the selection change is not
	 * turned back into a command; nothing happens without an editor, during an update, or without
	 * the checkbox.
	 */
	void setIsUseSmartFileTransferToControl(boolean curIsUseSmartFileTransfer) {
		if(editor != null && editor.isUpdating() == false  && isUseSmartFileTransferCheckbox != null){
			editor.setUpdating(true);
			isUseSmartFileTransferCheckbox.setSelection(curIsUseSmartFileTransfer);
			editor.setUpdating(false);
		}
	}

	/** 
	 * Description: This impl doesn't make use of name.
	 * 
	 *  @param curName
	 */
	public void setName(String curName) {
	}

	/**
	 * Always marks the data dirty; listeners are told only outside initialization.
	 */
	public void setTargetDir(String curTargetDir) {
		targetDir = curTargetDir;
		isDirty = true;
		if (!isInitializing) {
			// Notify listeners
			firePropertyChangeEvent(new ConnectDataControlChangedEvent(TARGET_DIR_VALID_INDEX));
		}
	}

	/**
	 * Shows a value pushed from the editor without creating a new command, then validates after
	 * the updating flag is lowered, so the validation event reaches listeners.
	 */
	void setTargetDirToControl(String curTargetDir) {
		if(editor != null && editor.isUpdating() == false && targetDirText != null){
			editor.setUpdating(true);
			targetDirText.setText(curTargetDir);
			editor.setUpdating(false);
			validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
		}		
	}

	/*
	 * Trims a leading quote and a trailing quote from curString, if present.
	 */
	protected String trimWrappingQuotes(String curString) {
		// Removes at most one leading and one trailing quote, single or double, without matching
		// them; "'abc\"" becomes abc, and a lone quote becomes an empty string.
		if (curString != null && curString.length() > 0) {
			if (curString.startsWith("\"") || curString.startsWith("'")) {
				curString = curString.substring(1);
			}
			// The length check covers a one-character input already emptied by the leading cut.
			if (curString.length() > 0 && (curString.endsWith("\"") || curString.endsWith("'"))) {
				curString = curString.substring(0, curString.length() - 1);
			}
		}
		return curString;
	}

	/**
	 * Call all the validation methods
	 * @return Return true if key set of fields validate correctly, otherwise false.
	 */
	public boolean validateControl() {

		// Only the target directory field is checked.
		boolean result = true;
		result &= validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
		return result;
	}

	/**
	 * Stub for subclasses to add their own control validation. validateTextField executes this.
	 */
	protected void validateControl(int x) {
	}

	/**
	 * True only when the trimmed path exists on disk, which also holds for a plain file; a null
	 * argument or any other throwable is logged and gives false.
	 */
	protected boolean validateDirectoryPath(String dir) {
		try {
			Path dirPath = new Path(dir.trim());
			return dirPath.toFile().exists();
		} catch (Throwable thw) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "validateDriectoryPath", "Exception caught.", thw);
			}
		}
		return false;
	}

	/**
	 * A missing field or blank text records "" at the index and fires the empty-field message.
	 * Otherwise the entry is cleared and the path must exist; a missing path fires the not-exist
	 * message and returns false but leaves the entry null. For example, "   " fails the first
	 * stage, and an existing "/tmp" fires a validation event with a null message and returns true.
	 */
	public boolean validateTextField(Text textField, int validationIndex) {
		boolean result = false;
		if (textField != null) {
			String curTextStr = textField.getText();
			result = ((curTextStr != null) && (curTextStr.trim().length() > 0));
		}

		if (!result) {
			validationErrors[validationIndex] = ""; //$NON-NLS-1$
		} else {
			validationErrors[validationIndex] = null;
		}
		// Call the method so subclasses can call super.validateTextField() and then execute their
		// stuff after
		validateControl(validationIndex);
		// The subclass hook has already run, so the existence check happens after any subclass
		// work.
		if (result) {
			result &= validateDirectoryPath(textField.getText());
			if (!result) {
				String msg = RemoteFileTransferPlugin.getResourceStr("E-PublishingDirNotExist"); //$NON-NLS-1$
				fireValidationEvent(result, msg);
			} else {
				fireValidationEvent(result, null);
			}
		} else {
			String msg = RemoteFileTransferPlugin.getResourceStr("E-EmptyTextField", "L-TargetDir", true); //$NON-NLS-1$
			fireValidationEvent(result, msg);
		}
		
		return result;
	}

	/**
	 * Fills a new instance from the given values, forces smart transfer on and clears the dirty
	 * flag; if a step throws, the warning is logged and the partly filled instance is still
	 * returned.
	 */
	public static CopyConnectionData loadConnectionData(boolean isActive, String targetDir) {
		CopyConnectionData copyConnectData = new CopyConnectionData();
		try {
			copyConnectData.setName("DummyName");
			copyConnectData.setActive(isActive);
			copyConnectData.setTargetDir(targetDir);
			copyConnectData.setIsUseSmartFileTransfer(true);
			copyConnectData.forceIsNotDirty();
		} catch (Exception e) {
			if (Logger.WARNING) {
				Logger.println("/debug/warning", null, "loadConnectionData()", "Could not load the rft connection data.", e);
			}
		}
		return copyConnectData;
	}

	/**
	 * Writes id, active flag and target dir, each followed by "||", as in "Local
	 * copy||true||/out||"; a null dir appears as "null".
	 */
	public String convertToAttribString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(getId()).append("||");
		strBuff.append(isActive()).append("||");
		strBuff.append(getTargetDir()).append("||");
		String str = strBuff.toString();
		return str;
	}

	/**
	 * Appends the trimmed target dir and "||" to the inherited header; a null or blank dir is
	 * written as a single space so the field is never empty.
	 */
	public String getAttributeString() {
		String attrib;
		attrib = genAtrribHeaderString(ID);

		if (targetDir != null && targetDir.trim().length() > 0) {
			attrib = attrib + targetDir.trim() + "||";
		} else {
			attrib = attrib + " " + "||";
		}

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "getAttributeString()", attrib);
		}

		return attrib;
	}

	/**
	 * Reads index 1 as the active flag and index 2 as the target dir, the order
	 * convertToAttribString writes; fewer than three decoded parts throws
	 * ArrayIndexOutOfBoundsException. Any flag text other than "true", ignoring case, gives false.
	 */
	public void initFromAttributeString(String str) {
		String[] attribute = null;
		attribute = decodeAttribString(str);
		for (int i = 0; i < attribute.length; i++) {
			if (Logger.INFO) {
				Logger.println("/debug/info", this, "initFromAttributeString()", attribute[i]);
			}
		}
		setActive((new Boolean(attribute[1])).booleanValue());
		setTargetDir(attribute[2]);
	}
	
	public String getId() {
		return ID;
	}

	/**
	 * Copies the active flag and a non-empty target dir from another instance of this type; a null
	 * or empty dir keeps the current one, and other types are only logged.
	 */
	public void setConnectionModelData(IConnectionData curConnectionData ) {
		if( curConnectionData instanceof CopyConnectionData) {
			CopyConnectionData curCopyconnectionData = (CopyConnectionData)curConnectionData;
			setActive(curCopyconnectionData.isActive());
			String targetDir = curCopyconnectionData.getTargetDir();
			if(targetDir != null && targetDir.length()>0){
				setTargetDir(targetDir);
			}
		}
		else{
			if(Logger.ERROR){
				Logger.println("/debug/error", this, "setConnectionModelData",
						"Invalid connectionData: id =" + curConnectionData.getId());
			}
		}
		
	}
}
