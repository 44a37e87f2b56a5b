/*
 * Edits a service mapping file property through a text field and browse button inherited from
 * FileNamePropertyEditor, adding focus handling, validation and a native file dialog. Gaining
 * focus prepares the text box and mutes modifyText; losing focus pushes changed text into the
 * current value and restores help text. modifyText notifies observers and flags displayInfo when
 * the node has an outbound connection from "OutTerminal.out", which isValid then reports once as a
 * message.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.flow.WSDLConstants;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;

/**
 * Property editor for a service mapping file property. This editor shows a
 * text field and a button to browse for a service mapping file; the selected
 * file becomes the value for the property.
 */

public class ServiceMappingFilePropertyEditor extends FileNamePropertyEditor implements FocusListener,
		WSDLConstants {

	private final String imagePath = "full/obj16/wsdl_file.gif";

	/**
	 * Filter pattern handed to the FileDialog in selectFile.
	 */
	private static final String VALID_EXTENSIONS = "*.srvcmap"; // //$NON-NLS-1$

	private IFile serviceMapFile;

	/**
	 * True between focusGained and focusLost; while set, modifyText returns early, so typing in
	 * the field notifies no observers until focus leaves.
	 */
	private boolean focusGained = false;

	/**
	 * When non-empty, isValid returns this ahead of every other check.
	 */
	private String errorMessage = ""; //$NON-NLS-1$

	private int errorStatus = 0;

	/**
	 * Set by modifyText, cleared by isValid when it returns the name-change message, so that
	 * message shows once per flag.
	 */
	private boolean displayInfo = false;

	/**
	 * Last string passed through setParentCurrentValue, used to skip repeats.
	 */
	protected String fLastSetValue = null;
	
	public String createInitialValue(String nodeID, String fileName,
			String projectName) {
		return null;
	}

	public Object[] getFiles() {
		return null;
	}

	protected boolean equalsFileNameExtension(String fileName) {
		return fileName.equalsIgnoreCase("svrcmap"); //$NON-NLS-1$
	}

	protected String getImageFilePath() {
		return imagePath;
	}

	protected String getSelectTitle() {
		return IBMNodesResources.ServiceMappingFilePropertyEditor_selectTitle;
	}

	protected String getSelectMessage() {
		return IBMNodesResources.ServiceMappingFilePropertyEditor_selectMessage;
	}

	

	/**
	 * Help text is set after super creates the text control; updateHelponEmptyText can show it in
	 * an empty field, and the listener routes focus events to this editor.
	 */
	public void createControls(Composite c) {
		super.createControls(c);
		setInFieldHelpText(IBMNodesResources.ServiceMappingFilePropertyInFieldHelpText);
		if (text != null) {
			updateHelponEmptyText();
			text.addFocusListener(this);
		}
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart part,
			FCMComposite comp, EAttribute attr, IEditorInput part1) {
		return null;
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart part,
			FCMBlock block, EAttribute attr, IEditorInput part1) {
		return null;
	}

	/**
	 * @param currentInputText
	 * @return whether the text differs from the path of the service map file
	 */
	private boolean textChanged(String currentInputText) {
		if (serviceMapFile == null) {
			if (currentInputText != null) {
				return true;
			} else {
				return false;
			}
		}
		if (currentInputText != null
				&& !currentInputText.equals(serviceMapFile
						.getProjectRelativePath().toString())) {
			return true;
		}
		return false;
	}

	protected Image getResourceImage() {
		ImageDescriptor imageDescriptor = IBMNodesPlugin.getInstance()
				.getImageDescriptor(imagePath);
		return MFTImageRegistry.getInstance().get(imageDescriptor);
	}

	public void focusGained(FocusEvent e) {
		// Focus moves caused by help-text work must not clear the box or set the flag.
		if (getPerformingInFieldHelpTextWork()){
			return;
		}
		prepareTextBoxForTyping();
		focusGained = true;
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() instanceof Text) {
			String currentInputText = text.getText();
			focusGained = false;
			// Unchanged text is not written back, avoiding a redundant value update.
			if (textChanged(currentInputText)) {
				setCurrentValue(currentInputText);
			}
			updateHelponEmptyText();
		}
	}

	
	public void modifyText(ModifyEvent event) {
		if (focusGained || getPerformingInFieldHelpTextWork()) {
			return;
		}
		if (event.getSource() instanceof Text) {
			if (ivNode != null) {
				List connections = ivNode.getOutbound();
				String termName = null;
				// Stops at the first connection whose source terminal is "OutTerminal.out"; other
				// terminals leave the flag as it was.
				for (int i = 0; i < connections.size(); i++) {
					termName = ((FCMConnection) connections.get(i))
							.getSourceTerminalName();
					if (termName != null) {
						if (termName.equals("OutTerminal.out")) { // $NON-NLS-1$ 
							displayInfo = true;
							break;
						}
					}
				}
			}
			// Observers are told even when no matching connection exists.
			setChanged();
			notifyObservers();
		}
	}

	public void setParentCurrentValue(Object value) {
		if (value != null) {
			// Passing "a.srvcmap" twice in a row reaches super only the first time; null always
			// passes and clears the remembered value.
			if ((value.toString()).equals(fLastSetValue)) {
				return;
			}
			fLastSetValue = value.toString();
		} else {
			fLastSetValue = null;
		}
		super.setCurrentValue(value);
	}

	public String isValid() {
		if (errorMessage != null && !"".equals(errorMessage)) { // $NON-NLS-1$ 
			errorStatus = 4;
			return errorMessage;
		}
		// Super is asked first so its result can gate the informational message below.
		String isValid = super.isValid();
		// Text equal to the help text counts as empty, giving the required-field error.
		if (text != null && !text.isDisposed()
				&& ("".equals(text.getText()) || IBMNodesResources.ServiceMappingFilePropertyInFieldHelpText
						.equals(text.getText()))) {
			errorStatus = 4;
			return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
		}
		// The message appears only when super found no error.
		if (isValid == null && displayInfo) {
			errorStatus = 1;
			displayInfo = false;
			return IBMNodesResources.ServiceMappingFileProperty_nameChangeflowNeedUpdates;
		}
		errorStatus = 4;
		return isValid;
	}

	public void setEnabled(boolean value) {
		super.setEnabled(value);
		if (browseButton != null && !browseButton.isDisposed()) {
			browseButton.setEnabled(value);

		}
		if (text != null && !text.isDisposed()) {
			text.setEnabled(value);

		}
	}
	
	protected boolean isRequiredEditor(){
		return true;
	}
	
	public Object selectFile(){
		FileDialog fd = new FileDialog(FCBPlugin.getInstance().getShell(), SWT.OPEN );
		fd.setText(getSelectTitle());
		
		fd.setFilterExtensions(new String[] { VALID_EXTENSIONS }); //$NON-NLS-1$ // $NON-NLS-1$ //$NON-NLS-1$
		
		String path = fd.open();
		// A cancelled dialog returns null without calling setFile.
		if (path == null) {
			return path;
		}
		
		setFile(path);
		return path;
	}
	
	 public Control getControlForPropertyLevelHelp(){
	       return text;
	    }
}
