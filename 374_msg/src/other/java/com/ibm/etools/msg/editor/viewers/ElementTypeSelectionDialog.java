package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.actions.dialogs.BaseAddDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * This dialog allow user to select a base type to be restricted and method to
 * define a local or global type based on that base type.
 * 
 */
public abstract class ElementTypeSelectionDialog extends
        BaseAddDialog {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

    /**
     * The element declaration whose type is being set
     */
    protected XSDElementDeclaration fXSDElement;

    protected DomainModel fDomainModel;

    /** The XML Schema definition */
    protected XSDSchema fSchema;

    /** Base type to be restricted */
    protected EnumLabelValueFieldEditor fBaseTypeCombo;
    /**
     * Label/value pairs shown in fBaseTypeCombo; subclasses fill it in createMainContents.
     */
    protected List fBaseTypeList;
	
    /** Flag to indicate if the type definition is to be created as a global type */	
	protected BooleanButtonFieldEditor fNewGlobalType;
	
    /** If the type definition is global, what is its name*/	 
	protected TextFieldEditor fNewGlobalTypeName;

    /** command fired from here to update model */
    protected Command fCommand;

    /** The newly created or selected type */
    protected XSDTypeDefinition fSelectedType;
    
    /**
     * Constructs and instance of the dialog to allow the user to input an
     * xsd type based on a restriction of an existing definition. 
     * 
     * @param xsdElement
     *            - The xsd element declaration the dialog is based off of.
     * @param domainModel
     *            - The DomainModel for the dialog.
     * @param title
     *            - The dialog title.
     */
    public ElementTypeSelectionDialog(
            XSDElementDeclaration xsdElement, DomainModel domainModel, String title) {

        // The dialog is parented to the active workbench shell.
        super(WorkbenchUtil.getActiveWorkbenchShell(), title);

        // The schema of the element is cached once here. Subclasses use it to list base types.
        fSchema = ((XSDConcreteComponent) xsdElement).getSchema();

        fDomainModel = domainModel;
        fXSDElement = xsdElement;

    }

    
    /**
     * Creates the contents of the main area of the dialog.
     * 
     * @param parent
     *            the parent composite
     */
    protected abstract void createMainContents(Composite parent);
 
   
    /**
     * This method is called when 'OK' button is pressed.
     */
    protected void okPressed() {
    	// The command must be built before super.okPressed closes the dialog, because the caller
    	// reads getCommand once open returns OK.
    	setCommand();
        super.okPressed();
    }

    /**
     * Builds the command that updates the model; called when the 'OK'
     * button is pressed.
     */
    protected abstract Command setCommand();
    
     
    /**
     * @return Returns the SelectedType.
     */
    public XSDTypeDefinition getSelectedType() {
        // Null until setCommand runs, so it stays null if the dialog was cancelled.
        return fSelectedType;
    }
    
    /**
     * @return Returns the command that updates the model.
     */
    public Command getCommand() {
        // Null unless OK was pressed.
        return fCommand;
    }

    /**
     * Creates a command that SETS THE GIVEN ELEMENT DECL'S TYPE DEFN TO NULL.
     * 
     * If given element decl has its 'type definition' set, this method returns
     * a command that will set it to null. Returns null if given element decl
     * does not have a 'type definition'.
     * 
     * @return an delete typeDefinition command if the Element has typeDefn or
     *         null if not.
     */
    protected Command getNullTypeDefinitionCommand() {

        Command rc = null;

        // if the element already has a type defn then remove it
        if ( fXSDElement.getTypeDefinition() != null) {
            // Setting the feature to null clears the named type reference.
            rc = SetCommand.create(fDomainModel
                            .getEditingDomain(),
                            fXSDElement,
                            ((XSDConcreteComponent) fXSDElement)
                                    .ePackageXSD()
                                    .getXSDElementDeclaration_TypeDefinition(),
                            null);
        }

        return rc;

    }
    
    /**
     * Creates a command that SETS THE GIVEN ELEMENT DECL'S anonymousTypeDefn
     * TO NULL.
     * 
     * If given element decl has its 'anonymousType Definition' set, this method
     * returns a command that will set it to null. Returns null if given element
     * decl does not have an inline 'anonymous type definition'.
     * 
     * @return an delete anonymousTypeDefinition command if the Element has it
     *         or null if not.
     */
    protected Command getNullAnonymousTypeDefinitionCommand() {

        Command rc = null;

        // Only an existing inline type yields a command; otherwise null is returned and callers
        // must skip appending it.
        if ( fXSDElement.getAnonymousTypeDefinition() != null) {
            rc = SetCommand.create(fDomainModel.getEditingDomain(),
							fXSDElement,
                    ((XSDConcreteComponent) fXSDElement)
							.ePackageXSD()
                            .getXSDElementDeclaration_AnonymousTypeDefinition(),
                            null);
        }

        return rc;

	}

    /**
     * This method is called when a selection change has occurred. Toggling the
     * new global type button enables or disables the name field and updates
     * the error message.
     * 
     * @param event
     *            event that occurred
     */
	public void widgetSelected(SelectionEvent event) {
		
		// New Global Type
		if (fNewGlobalType != null && ( event.getSource() == fNewGlobalType.getEditor() )) {	
			// The null check covers events arriving before a subclass has created the checkbox.
			if (fNewGlobalType.isSelected()) {							
				fNewGlobalTypeName.setEnabled(true);
				// The current name is checked as soon as the field is enabled, so an empty name
				// shows an error right away.
				updateErrorMessage(AttributeValidatorHelper.getInstance()
				.isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText()));												
				}
			else {
				fNewGlobalTypeName.setEnabled(false);
				// The name is unused for an inline type, so any name error is cleared.
				updateErrorMessage(null);						
			}
		}
	}
    
    /**
     * This method is called if the text in a text field changes
     * 
     * @param event
     *            event that occurred
     */
    public void modifyText(ModifyEvent event) {
	
		// New global simple type name
		if (fNewGlobalTypeName != null && ( event.getSource() ==  fNewGlobalTypeName.getEditor() )) {
	        // The name is rechecked as an NCName on every keystroke.
	        updateErrorMessage(AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText()));
		} 

	}
}
