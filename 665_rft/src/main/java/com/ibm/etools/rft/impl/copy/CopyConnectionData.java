/*
 * Holds the settings of a local file-copy transfer (a configuration name, a target directory and a
 * smart-transfer flag) and builds the SWT form that edits them. Each text field's modify listener
 * sends the edit through the editor's command manager, then validates the field and stores the
 * value, which marks the object dirty and fires a ConnectDataControlChangedEvent. The editor's
 * updating flag keeps setText calls made by code from issuing commands. initializeValues copies
 * stored values into the controls with isInitializing set, so those copies skip target-directory
 * validation and fire no change events. save writes the three values as XML and clears the dirty
 * flag.
 */
package com.ibm.etools.rft.impl.copy;

import org.eclipse.ui.PlatformUI;

import com.ibm.etools.rft.AbstractConnectionData;
import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.editor.FormWidgetFactory;
import com.ibm.etools.rft.util.Logger;
import com.ibm.etools.rft.util.XMLDocumentWriter;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.w3c.dom.Element;

public class CopyConnectionData extends AbstractConnectionData {
	/**
	 * Mirrors the name control's text; written by setName, by validateName and by the free-name
	 * search in initializeValues.
	 */
	protected String name;  // Keep a copy of the name value
	protected String targetDir;
	protected boolean isUrlEncodePath = false;
	/**
	 * Defaults to true; save writes it as the isUseSmartFileTransfer element.
	 */
	protected boolean isUseSmartFileTransfer = true;
	protected Text configNameText;
	protected Text targetDirText;
	protected Button browse;
	protected Button isUseSmartFileTransferCheckbox;
	/**
	 * Each index names a slot in validationErrors and is also the id carried by
	 * ConnectDataControlChangedEvent for that control.
	 */
	public static final int CONFIG_NAME_VALID_INDEX = 0;
	public static final int TARGET_DIR_VALID_INDEX = 1;
	public static final int USE_SMART_FILE_TRANSFER_VALID_INDEX = 2;
	public static final String COPY_CONNECTION_DATA_FILE_KEY_ID = "Copy connection data file";//$NON-NLS-1$
	public static final String NAME_ID = "name";//$NON-NLS-1$
	public static final String TARGET_DIR_ID = "targetDir";//$NON-NLS-1$
	public static final String IS_URL_ENCODE_PATH = "isUrlEncodePath";//$NON-NLS-1$
	public static final String IS_USE_SMART_FILE_TRANSFER_ID = "isUseSmartFileTransfer";//$NON-NLS-1$
	/**
	 * Written by save as the connectionDataFileKey attribute; the loader builds a
	 * CopyConnectionData only when that attribute equals this key.
	 */
	public static final String FILE_KEY = "File Copy Transfer Mechanism Instance";//$NON-NLS-1$
	/**
	 * One slot per *_VALID_INDEX. A null entry means the control is valid, an empty string means
	 * it is invalid with no message, and any other string is the message to show.
	 */
	protected String [] validationErrors = new String[3];
	/**
	 * True only while initializeValues runs, so that the setText calls it makes do not trigger
	 * target-directory validation or change events through the listeners and setters.
	 */
	boolean isInitializing = false;
	/**
	 * Set by setTargetDir, setIsUseSmartFileTransfer and setName (outside initialization); cleared
	 * by forceIsNotDirty after a save or load.
	 */
	protected boolean isDirty = false;
/**
 * Opens a directory chooser that starts at initialDirectory and returns the chosen directory as a
 * Path, or null when the user cancels, because DirectoryDialog.open returns null then.
 */
public static IPath browseDirectory(Shell shell, String initialDirectory) { 
	DirectoryDialog dlg = new DirectoryDialog(shell);

	dlg.setText(RemoteFileTransferPlugin.getResourceStr("L-BrowseDirectoryDialog"));  
	dlg.setMessage(RemoteFileTransferPlugin.getResourceStr("L-BrowseRemoteTargetDirectoryDialogMessage"));
	dlg.setFilterPath(initialDirectory);

	String str = dlg.open();

	if (str != null) {
		return new Path(str);
	}
	return null;
}
/**
 * Adds a "<resource text>:" label and then a text field to parent. With isGridData set, plain SWT
 * widgets are used; otherwise FormWidgetFactory creates them. setHSpanAndGrab picks
 * FILL_HORIZONTAL, which grabs extra width, over HORIZONTAL_ALIGN_FILL. Because GridData is set on
 * the field, parent needs a GridLayout.
 */
private Text createTextField(Composite parent, String textFieldLabel, boolean setHSpanAndGrab, boolean isGridData) {
	FormWidgetFactory widgetFactory = FormWidgetFactory.getInstance();
	if (isGridData) {
		Label labelC = new Label(parent, SWT.NONE);
		labelC.setText(RemoteFileTransferPlugin.getResourceStr(textFieldLabel) + ":");//$NON-NLS-1$
	} else {
		widgetFactory.createLabel(parent, RemoteFileTransferPlugin.getResourceStr(textFieldLabel) + ":");//$NON-NLS-1$
	}
	Text configText = null;
	if (isGridData) {
		configText = new Text(parent, SWT.BORDER);
	} else {
		configText= widgetFactory.createText(parent, ""); //$NON-NLS-1$
	}
	GridData textData = null;
	if (setHSpanAndGrab) {	
		textData = new GridData(GridData.FILL_HORIZONTAL);
	} else {
		textData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	}
	configText.setLayoutData(textData);
	return configText;

}
/**
 * Two objects are equal when their target directories are equal strings or both null; the name and
 * the smart-transfer flag are not compared. An argument of another type gives false through the
 * caught ClassCastException.
 */
public boolean equals(Object obj){
	boolean isEqual = false;
	try {
		CopyConnectionData deo = (CopyConnectionData) obj;
		String targetDirFromObj = deo.getTargetDir();
		// This reference test also covers the case where both directories are null.
		if (targetDir == targetDirFromObj) 
			isEqual = true;
		else if (targetDir == null) {
			isEqual = false;
		} else if (targetDir.equals(targetDirFromObj)) {
			isEqual = true;
		}
	} catch (ClassCastException cce) {
		isEqual = false;
	}
	
	return isEqual;
}
/**
 * Marks this object as not dirty.
 */
void forceIsNotDirty() {
	isDirty = false;
}
/**
 * @return File key that describes the Connection data type.
 */
public String getConnectionDataFileKey() {
	return FILE_KEY;
}
/**
 * Get the Container the editor works on
 */
protected IContainer getContainer() {
	
	// Looks the inherited path up first as a workspace project name, then as a workspace folder
	// path. It returns null when path is null or empty, when neither exists, or when a lookup
	// throws.
	try {
		if (path == null || path.equals(""))  //$NON-NLS-1$
			return null;
				
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path);
		if (project != null && project.exists()) {
			return project;
		} 			
		else {	
			IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(path));
			if (folder != null && folder.exists()) {	
           			return folder;
           		}	
			else {
				return null;
			}
		}
	} catch (Exception e) {
		return null;
	}	
}
/**
 * Adds, in order, the name field, a spacer label, the target-directory field and the Browse button
 * to parent. It then fills the fields as editable through initializeValues(false) and focuses the
 * target directory.
 */
public void createPartControl(Composite parent, boolean isGridData) {
	FormWidgetFactory widgetFactory = FormWidgetFactory.getInstance();
	final Composite composite = parent;
	//Name
	configNameText = createTextField(parent, "L-Name", true, isGridData); //$NON-NLS-1$
	configNameText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			// The updating test prevents re-entry: while a command runs, or while a
			// set...ToControl method changes the text, the flag is set and this setText issues no
			// second command.
			final IEditableElementEditor configEditor = getEditor();
			if (configEditor != null && !configEditor.isUpdating()) {
				configEditor.setUpdating(true);
				SetConnectionDataNameCommand setConnectionDataNameCommand = new SetConnectionDataNameCommand(configEditor, configNameText.getText());
				configEditor.getCommandManager().executeCommand(setConnectionDataNameCommand);
				configEditor.setUpdating(false);
			}
			// validateName also copies the control text into name; setName then stores the same
			// text and fires the change event.
			validateName();
			setName(configNameText.getText());
		}
	});
	PlatformUI.getWorkbench().getHelpSystem().setHelp(configNameText, "com.ibm.etools.rft.icgl0001");//$NON-NLS-1$
	//Spacer
	if (isGridData) {
		Label spacer = new Label(parent, SWT.NONE);		
	} else {
		widgetFactory.createLabel(parent, "");
	}
	//TargetDir
	targetDirText = createTextField(parent, "L-TargetDir", true, isGridData); //$NON-NLS-1$
	targetDirText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			final IEditableElementEditor configEditor = getEditor();
			if (configEditor != null && !configEditor.isUpdating()) {
				configEditor.setUpdating(true);
				SetTargetDirCommand setTargetDirCommand = new SetTargetDirCommand(configEditor, targetDirText.getText());
				configEditor.getCommandManager().executeCommand(setTargetDirCommand);
				configEditor.setUpdating(false);
			}
			// Text copied in by initializeValues is not validated.
			if (isInitializing == false)
				validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
			String val = targetDirText.getText();
			// For example, 'C:\out' typed with quotes is stored as C:\out, while the control keeps
			// the quoted text.
			String valStripped = trimWrappingQuotes(val);
			setTargetDir(valStripped);
		}
	});
	PlatformUI.getWorkbench().getHelpSystem().setHelp(targetDirText, "com.ibm.etools.rft.icgl0002");//$NON-NLS-1$
	//Browse button
	if (isGridData) {
		browse = new Button(parent, SWT.PUSH);
		browse.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse"));//$NON-NLS-1$
	} else {
		browse = widgetFactory.createButton(parent, (RemoteFileTransferPlugin.getResourceStr("L-Browse")) , SWT.PUSH);
	}
	GridData browseButtonData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	browse.setLayoutData(browseButtonData);
	browse.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			// show a standard directory type dialog
			IPath path = browseDirectory(composite.getShell(), null);
			// display the selection if something was chosen
			if (path != null) {
				targetDirText.setText(path.toString());
				final IEditableElementEditor configEditor = editor;
				if (configEditor != null && !configEditor.isUpdating()) {
					configEditor.setUpdating(true);
					SetTargetDirCommand setTargetDirCommand = new SetTargetDirCommand(configEditor, targetDirText.getText());
					configEditor.getCommandManager().executeCommand(setTargetDirCommand);
					configEditor.setUpdating(false);
				}
				if (isInitializing == false)
					validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);
				String val = targetDirText.getText();
				String valStripped = trimWrappingQuotes(val);
				setTargetDir(valStripped);
			}
		}
	});
	PlatformUI.getWorkbench().getHelpSystem().setHelp(browse, "com.ibm.etools.rft.icgl0003");//$NON-NLS-1$
	// Fill names in
	initializeValues(false);
	targetDirText.setFocus();
}
/**
 * Returns the array itself, so callers see later validation results in it.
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
	// Return internal name value
	return name;
}
public String getTargetDir() {
	return targetDir;
}
/**
 * Copies stored values into whichever controls exist, choosing a free default name if none is set,
 * then enables or disables the controls according to isControlReadonly.
 */
public void initializeValues(boolean isControlReadonly) {
	final String PrefixName = "rft";
	isInitializing = true;
	// Disable updating editor, while copying values from internal data
	if (editor != null) {
		editor.setUpdating(true);
	}
	if (configNameText != null) {
		if (name != null && name.length() > 0) {
			configNameText.setText(name);
		} else {
			// Pick the first "rft<n>" name that has no existing file in the container
			IResource container = 	getContainer();
			// For example, if the container holds rft1.<ext> and rft2.<ext>, the loop stops at
			// rft3. With no container, the name is rft1.
			int counter =1;
			name =PrefixName+counter;
			if (container !=null) {
				File checkExistenceOfFile = container.getLocation().append(name+"."+getExtension()).toFile();
				while ( checkExistenceOfFile.exists()) {
					counter++;
					name = PrefixName+counter;
					checkExistenceOfFile = container.getLocation().append(name+"."+getExtension()).toFile();	
				}
			}
			configNameText.setText(name);
		}
	}
	// The inherited defaultTargetDir is used only when no target directory is set yet and the
	// default is non-empty.
	if (targetDir == null && defaultTargetDir != null) {
		if (defaultTargetDir.length() > 0) {
			targetDir = defaultTargetDir;
		}
	}
	if (targetDirText != null) {
		// A null or empty target directory leaves the control's text unchanged.
		if (targetDir != null && targetDir.length() > 0) {
			targetDirText.setText(targetDir);
		} 
	}
	if (isUseSmartFileTransferCheckbox != null) {
		isUseSmartFileTransferCheckbox.setSelection(isUseSmartFileTransfer);
	}
	if (editor != null) {
		editor.setUpdating(false);
	}
	if (configNameText != null) {
		configNameText.setEnabled(!isControlReadonly);
	}
	if (targetDirText != null) {
		targetDirText.setEnabled(!isControlReadonly);
	}
	if (isUseSmartFileTransferCheckbox != null) {
		isUseSmartFileTransferCheckbox.setEnabled(!isControlReadonly);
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
 * Stores value under key. A null value is skipped unless setEmptyStringIfNull is set, in which
 * case "" is stored. A null properties object or key does nothing.
 */
private void putPropertyValue(Properties properties, String key, String value, boolean setEmptyStringIfNull) {
	if (properties != null && key != null) {
		String useValue = value;
		if (useValue == null) {
			if (setEmptyStringIfNull == false) {
				return;
			} else {
				useValue = "";//$NON-NLS-1$
			}
		}
		properties.put(key, useValue);
	}
}
/**
 * Builds a connectionData root with date and connectionDataFileKey attributes and child elements
 * for name, targetDir and isUseSmartFileTransfer, then passes the document to XMLDocumentWriter.
 * Any exception is logged and rethrown as an IOException. Its message is the exception's localized
 * message, falling back to getMessage and then toString.
 */
public void save(File connectionDataFile) throws IOException {
	try {
		String indent = "  ";
		String lineSep = "\n";
		
		org.w3c.dom.Document connectionDataDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				
		Element connectionDataElement = connectionDataDoc.createElement("connectionData");
		connectionDataElement.setAttribute("date", new Date().toString());
		connectionDataElement.setAttribute("connectionDataFileKey", getConnectionDataFileKey());
		connectionDataDoc.appendChild(connectionDataElement);
		// CDATA sections place a newline after the root's opening tag, and an indent before and a
		// newline after each child, so each value lands on its own indented line.
		connectionDataElement.appendChild(connectionDataDoc.createCDATASection(lineSep));

				
		connectionDataDoc.getDocumentElement().appendChild(connectionDataDoc.createCDATASection(indent));
		Element connectionDataNameElement = connectionDataDoc.createElement(NAME_ID);
		connectionDataNameElement.appendChild(connectionDataDoc.createTextNode(name));
		connectionDataElement.appendChild(connectionDataNameElement);
		connectionDataElement.appendChild(connectionDataDoc.createCDATASection(lineSep));

				
		connectionDataDoc.getDocumentElement().appendChild(connectionDataDoc.createCDATASection(indent));
		Element targetDirElement = connectionDataDoc.createElement(TARGET_DIR_ID);
		targetDirElement.appendChild(connectionDataDoc.createTextNode(targetDir));
		connectionDataElement.appendChild(targetDirElement);
		connectionDataElement.appendChild(connectionDataDoc.createCDATASection(lineSep));
				
		connectionDataDoc.getDocumentElement().appendChild(connectionDataDoc.createCDATASection(indent));
		Element isUseSmartElement= connectionDataDoc.createElement(IS_USE_SMART_FILE_TRANSFER_ID);
		isUseSmartElement.appendChild(connectionDataDoc.createTextNode(String.valueOf(isUseSmartFileTransfer)));
		connectionDataElement.appendChild(isUseSmartElement);
		connectionDataElement.appendChild(connectionDataDoc.createCDATASection(lineSep));

				
		XMLDocumentWriter columnDataWriter = new XMLDocumentWriter(connectionDataDoc, connectionDataFile.getAbsolutePath());
		// Reached only when no step above threw, so a failed save leaves the object dirty.
		forceIsNotDirty();
	} catch (Exception exc) {
		Logger.println(0, this, "save()", "Cannot save connection data.", exc);
		String errMsg = exc.getLocalizedMessage();
		if (errMsg == null)
			errMsg = exc.getMessage();
		if (errMsg == null)
			errMsg = exc.toString();
				
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("L-CouldNotSaveConnectData", errMsg));
	}	
}
public void save(IContainer container, String fileName) throws IOException {	
	// fileName is resolved against the container's file-system location.
	String filePath = container.getLocation().append(fileName).toOSString();
	save(new File(filePath));
}
/**
 * 	Shows the given value in the name control while the editor is marked as updating,
 *	so that no editor command is issued.
 */
void setConnectDataNameToControl(String value) {
	// If the shown control value is to be changed
	IEditableElementEditor configEditor = editor;
	if (configEditor != null && !configEditor.isUpdating() && configNameText != null) {
		configEditor.setUpdating(true);
		configNameText.setText(value);
		configEditor.setUpdating(false);
	}
}
/**
 * Takes only the target directory, and only from another CopyConnectionData, as the default; other
 * types are ignored. Showing it in the control (null shown as "") fires the modify listener, which
 * stores it through setTargetDir.
 */
public void setDefaultConnectionData(IConnectionData defaultConnectionData) {
	
	if (defaultConnectionData instanceof CopyConnectionData) {
		defaultTargetDir = ((CopyConnectionData)defaultConnectionData).getTargetDir();
		if (targetDirText != null) {
			targetDirText.setText(defaultTargetDir == null ? "" : defaultTargetDir);
		}
		
	}
}
/**
 * Unlike setName, this always marks the object dirty and fires its event, even during
 * initialization.
 */
void setIsUseSmartFileTransfer(boolean value) {
	isUseSmartFileTransfer = value;
	isDirty = true;
	firePropertyChangeEvent(new ConnectDataControlChangedEvent(USE_SMART_FILE_TRANSFER_VALID_INDEX));
}
/**
 *  This method changes the shown value in the editor directly
 *	1. Without changing the internal isUseSmartFileTransfer value of this object
 *	2. Without marking this object as dirty
 */
void setIsUseSmartFileTransferToControl(boolean value) {
	// If the shown control value is to be changed
	IEditableElementEditor configEditor = editor;
	if (configEditor != null && !configEditor.isUpdating() && isUseSmartFileTransferCheckbox != null) {
		configEditor.setUpdating(true);
		isUseSmartFileTransferCheckbox.setSelection(value);
		configEditor.setUpdating(false);
	}
}
/**
 * Marks dirty and fires the change event only outside initializeValues.
 */
public void setName(String newName) {
	name = newName;
        if (!isInitializing) {
                isDirty = true;

		firePropertyChangeEvent(new ConnectDataControlChangedEvent(CONFIG_NAME_VALID_INDEX));
        }
}
/**
 * Always marks the object dirty; only the event is suppressed during initialization.
 */
public void setTargetDir(String newTargetDir) {
	targetDir = newTargetDir;
	isDirty = true;
	if (isInitializing == false)
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(TARGET_DIR_VALID_INDEX));
}
/**
 *  Shows the given value in the target directory control while the editor is marked
 *  as updating, so that no editor command is issued.
 */
void setTargetDirToControl(String value) {
	IEditableElementEditor configEditor = editor;
	if (configEditor != null && !configEditor.isUpdating() && targetDirText != null) {
		configEditor.setUpdating(true);
		targetDirText.setText(value);
		configEditor.setUpdating(false);
	}
	
}
/**
 * Drops one leading and one trailing quote character, each checked on its own, so mismatched
 * quotes are removed too: "abc' gives abc. A lone " gives "", because the first strip leaves an
 * empty string and the length check skips the second.
 */
final String trimWrappingQuotes(String valueStr) {
	String resultStr = valueStr;
	if (valueStr != null && valueStr.length() > 0) {
		if (valueStr.startsWith("\"") || valueStr.startsWith("'")) {
			resultStr = valueStr.substring(1);
		}
		if (resultStr.length() > 0 && (resultStr.endsWith("\"") || resultStr.endsWith("'"))) {
			resultStr = resultStr.substring(0, resultStr.length() -1);
		}		
	}
	return resultStr;
}
/**
 * &= does not short-circuit, so both fields are validated and every error slot is refreshed even
 * when the name fails.
 */
public boolean validateControl() {
	boolean boolvalidate =  true;
	boolvalidate &= validateName();
	boolvalidate &= validateTextField(targetDirText, TARGET_DIR_VALID_INDEX);

	return boolvalidate;
}
/**
 * Hook called with the control's index after each field validation; it does nothing here.
 */
protected void validateControl(int controlIndex) {
}
/*
 * Checks the name field: it must be non-empty, free of path and wildcard characters,
 * and must not name an existing file in the container.
 */
protected boolean validateName() {
	boolean valid = true;
	// Requires createPartControl to have created configNameText; it also overwrites name with the
	// control text.
	name = configNameText.getText();	
	
	if (name == null || name.equals("")) {//$NON-NLS-1$		
		// File name must be specified		
		validationErrors[CONFIG_NAME_VALID_INDEX] = "";
		valid = false;
	} else if (name.indexOf("/") >= 0 || name.indexOf("\\") >= 0 ||	//$NON-NLS-1$ //$NON-NLS-2$
		name.indexOf("?") >= 0 || name.indexOf("*") >= 0 ||	//$NON-NLS-1$ //$NON-NLS-2$
		name.indexOf(":") >= 0) {	//$NON-NLS-1$
			
		// File name must be valid
		validationErrors[CONFIG_NAME_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-InvalidRFTName");			
		valid = false;
	} else {
		// For example, the name rft1 is rejected when the container already holds rft1.<ext>. With
		// no container, any well-formed name passes.
		IResource container = getContainer();
		File checkExistenceOfFile = null;
		if (container !=null) {
			checkExistenceOfFile = container.getLocation().append(name+"."+getExtension()).toFile();	
		}
		if (container != null &&
			checkExistenceOfFile.exists() == true) {

		validationErrors[CONFIG_NAME_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-RFTAlreadyExist");			
		valid = false;
	
	} else {
			validationErrors[CONFIG_NAME_VALID_INDEX] = null;
		}
	}
   	validateControl(CONFIG_NAME_VALID_INDEX);
	return valid;
}
/**
 * A field is valid when it exists and its text is non-empty; text of only spaces counts as valid.
 * The result goes into validationErrors[controlIndex] before the validateControl hook is called.
 */
final boolean validateTextField(Text textField, int controlIndex) {
	boolean valid 		= false;
   	String allString 	= null;
   	
   	if (textField != null) {
   		allString = textField.getText();
   		if (allString != null && allString.length() > 0) {  
   			valid = true;
   		}   
   	}
   	if (valid == false) {
		validationErrors[controlIndex] = "";
   	} else {
   		validationErrors[controlIndex] = null;
   	}
   	validateControl(controlIndex);
   	return valid;
}
}
