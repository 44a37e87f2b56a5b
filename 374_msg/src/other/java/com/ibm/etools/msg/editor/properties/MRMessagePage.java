/*
 * Property page for a message with one editable name. The name is read through MRMessageHelper.
 * When it changes, it is written as the name of the XSD element declaration that the helper finds
 * for the message, not on the MRMessage itself. validateFieldEditor checks name edits as an XSD
 * NCName and reports a failure with setErrorMessage.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the page for the Property view for MRMessage.
 */
public class MRMessagePage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	protected MRMessage fMessage ;
	protected TextFieldEditor fName;

	public MRMessagePage(MXSDElementImpl inputNode, MRMessage fMessage) {
		super(inputNode);
		this.fMessage = fMessage;			
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$
	}

	protected void createContents(Composite parent) {
		// create field editors with parent as composite
        Composite messageComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		createLabel(messageComposite, "Messages.Prop.Name"); //$NON-NLS-1$
		// The editor starts with the message name as the helper reports it.
		fName = createTextEditor(messageComposite, MRMessageHelper.getInstance().getMRMessageName(fMessage));
		
        
	}
    protected void updateModel(PropertiesCommand command) {
        // The set command targets the message's element declaration and uses the XSD package's
        // named-component name feature, so a rename here renames that declaration.
        if (shouldUpdate(fName)) {
	    	((MSGCompoundCommand) command).appendSetCmd(
	    		MRMessageHelper.getInstance().getXSDElementDeclaration(fMessage), 
	    		fXSDPackage.getXSDNamedComponent_Name(), 
				fName.getText());
		}
    }
    /**
	 * validates the Editor field on type validation errors
	 * @returns the boolean to indicate the result is valid (true) or not.
	 */
	public boolean validateFieldEditor(BaseFieldEditor editor, boolean okToDisplayMessage) {

		// Only the name editor is checked. Any other editor is always valid.
		if (editor == fName) {
			return validateName();
		}

		return true;
	}

	/**
	 * validate
	 */
	private boolean validateName() {
		// The validator returns an error message or null. A message is shown and makes the name
		// invalid.
		String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName	.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;

	} /* validateName */
	
}
