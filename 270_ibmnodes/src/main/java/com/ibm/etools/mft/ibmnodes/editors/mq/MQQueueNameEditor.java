package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.PropertyLevelHelpUtil;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextWithBrowsePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

/**
 * Queue name widget for MQ Input/Output nodes.
 * Renders as a combo box with a Browse button that opens the MQ service selection dialog.
 */
public class MQQueueNameEditor extends
		AbstractComboTextWithBrowsePropertyEditor implements
		IPropertyEditorNodeDecorator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String PROPERTY_PD_ID = "com.ibm.etools.mft.ibmnodes.ComIbmMQInput_basic_queueName"; //$NON-NLS-1$
	
	private FCMNode enclosingNode;
	protected boolean enabled = true;

	/**
	 * Constructor.
	 */
	public MQQueueNameEditor() {
		super();
		// SWT.NONE replaces the superclass default style for the combo, before createControls
		// builds it.
		mode = SWT.NONE;
	}

	@Override
	protected boolean toChangeCurrentTextValue() {
		// Returning false keeps the superclass from overwriting the current text value; the field
		// holds whatever was typed or browsed.
		return false;
	}

	@Override
	public void createControls(Composite parent) {

		super.createControls(parent);

		//determine if we are in the message flow editor (MFTGraphicalEditorPart)
		boolean showWSDL = false;
		// The active editor decides whether the Browse button stays; this call assumes a workbench
		// window and page are active.
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		if (editor != null){
			// Only the message flow editor gets the Browse services button; any other editor, or
			// none, loses it.
			showWSDL = isMessageFlowEditor(editor); // NOT DFDL editor
		}
		EAttribute attr = (EAttribute) getProperty();

		//Do not show "Browse WSDL" in Reply Queue field
		if ( (attr != null) && (attr.getName().equals("replyToQ")) ) { //$NON-NLS-1$
			showWSDL = false;
		}

		if (!showWSDL) {
			// Once disposed, the button cannot be restored for this control; re-layout lets the
			// text take its space.
			browseButton.dispose(); //get rid of it.
			parent.layout(true); //text should fill however much real estate was previously used for button.
		}
		else {
			//we are in the message flow editor
			//put real wsdl text.
			browseButton.setText(Messages.MQServiceSelectionDialog_BrowseServices);
		}
		
		// Reapplies the last state set by notifyChanged, since controls created later start
		// enabled.
		setEnabled(enabled);

		PropertyLevelHelpUtil.attachContextSensitivePropertyHelp(text, PROPERTY_PD_ID);
	}
	
	
	/** True when the editor is 189's MFTGraphicalEditorPart (or a subclass), checked by class name. */
	private static boolean isMessageFlowEditor(IEditorPart editor) {
		for (Class c = editor.getClass(); c != null; c = c.getSuperclass()) {
			if ("com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart".equals(c.getName())) return true; //$NON-NLS-1$
		}
		return false;
	}

	@Override
	public String isValid() {

		// Validation only runs while the text widget exists; before creation or after disposal the
		// value counts as valid.
		if (text != null && !text.isDisposed()) {
			
			/*
			 * If the text is required and is blank, tell the property sheet that it's not valid
			 */
			if (text.getText().equals("") && required) {
				return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
			}

			/*
			 * If the text typed is the same as the helpText, and the text is required, it is invalid.
			 */
			if (getInFieldHelpText() != null
					&& text.getText().equals(getInFieldHelpText()) && required) {
				return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
			}
		}

		// Null means valid to the property sheet.
		return null;
	}
	
	@Override
	protected String getDisplayName(String str) {
		return str;
	}

	@Override
	protected String[] getComboValues(Vector vector) {
		// No predefined values; the field takes custom input
		// (or a queue picked through the Browse... action).
		return null;
	}
	
	@Override
	public void notifyChanged(IPropertyEditor changedPropertyEditor) {
		if (changedPropertyEditor instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor booleanPropertyEditor = (BooleanPropertyEditor)changedPropertyEditor;
			EAttribute attr = (EAttribute) booleanPropertyEditor.getProperty();
			
			// make sure the property editor that changed is the 'request' field
			if ((attr != null) && (attr.getName().equals("request"))) { //$NON-NLS-1$
				attr = (EAttribute) getProperty();
				
				// make sure this property editor is the 'replyToQ' field
				if ((attr != null) && (attr.getName().equals("replyToQ"))) { //$NON-NLS-1$
		            Object newValue = booleanPropertyEditor.getValue();
		            // The value is applied only when the changed attribute is typed as an EMF
		            // boolean; a null value leaves the state as it was.
		            if ((newValue != null) && (((EAttribute) booleanPropertyEditor.getProperty()).getEType() == MOF.ecorePackage.getEBoolean())) {
		                enabled = newValue.equals(Boolean.TRUE);
		                // The flag is kept in a field as well, so createControls can reapply it if
		                // controls are built after this notification.
		                setEnabled(enabled);
		            }
				}
			}
		}
		
		// nothing to do; otherwise
	}
	
	@Override
	public void setNode(FCMNode node) {
		enclosingNode = node;
	}
	
	@Override
	public SelectionListener getBrowseButtonListener() {
		return new SelectionListener() {
			
			// Without a file-based editor input the project stays null and the dialog gets null.
			public void widgetSelected(SelectionEvent e) {
				//launch wsdl browse wizard.
				boolean requestNode = true;

				//Get the project for later.
		    	IProject flowProject = null;
		    	IEditorInput editorInput = getEditorInput();
		    	if (editorInput instanceof IFileEditorInput) {
		    		IFile flowFile = ((IFileEditorInput)editorInput).getFile();
		    		IProject flowProj = flowFile.getProject();
		    		flowProject = flowProj;
		    	}
		    	
		    	//Get whether this is request/reply node.
		    	if (EditorUtilities.isNodeOfExpectedType("ComIbmMQOutput", enclosingNode)) { //$NON-NLS-1$
    				requestNode = false;
		    	}
		    			    	
				//Open Web Service dialog.
		    	if (MQWSDLUtility.getInstance().launchMQServiceSelectionDialog(flowProject, requestNode)) {
		    		//set Text to value of queue.
		    		text.setForeground(null);
		    		text.setText(MQWSDLUtility.getInstance().getQueueName());
		    	}
		    	// The utility instance is reset after every browse, OK or cancel, so the next
		    	// browse starts fresh.
		    	MQWSDLUtility.resetInstance();
            }
			
			/**
			 * Default action for now.
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		};
	}
}
