/*
 * Abstract base for property pages that edit one XSD simple type definition. It holds the
 * definition, builds a two-column composite with a name field, validates that name and turns an
 * edited name into a rename command. Subclasses call createNameContents to get the composite and
 * add their own rows. They call super.updateModel after appending their own commands, so the name
 * command comes after theirs. For anonymous types, the name field shows a fixed localized label,
 * is disabled and is not validated.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Base properties page used to edit XSDSimpleTypeDefinitions.
 */
public abstract class SimpleTypePage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	/**
	 * The definition being edited, set once in the constructor and read by every subclass.
	 */
	protected XSDSimpleTypeDefinition fSimpleType;
	/**
	 * Name editor, created by createNameContents; validateFieldEditor compares editors against it
	 * by identity.
	 */
	protected TextFieldEditor fName;

	/**
	 * Constructor for SimpleTypePage
	 */
	public SimpleTypePage(MXSDElementImpl element, XSDSimpleTypeDefinition simpleType) {
		super(element);
		fSimpleType = simpleType;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType")); 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// The default layout is just the name row; the variety-specific subclasses override this
		// and call createNameContents themselves.
		createNameContents(parent);
	}

	/**
	 * Returns the two-column composite so callers can append further label and editor pairs as
	 * extra rows.
	 */
	protected Composite createNameContents(Composite parent) {
		Composite nameComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		createLabel(nameComposite, "Messages.Prop.Name"); 
		fName = createTextEditor(nameComposite, fSimpleType.getName()); 
		
		// if it's an anonymous type, disable the name field.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(fSimpleType)) {
			// An anonymous type has no name of its own to show, so the text is replaced with a
			// localized placeholder and the field is locked.
			fName.setText(CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType"));  
			fName.setEnabled(false);
		}

		return nameComposite;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	@Override
	protected void updateModel(PropertiesCommand commands) {

		// The rename is built by the name command provider from the field's current text and
		// appended to the shared command list.
		if (shouldUpdate(fName))
			commands.append(getNameCommandProvider().createSimpleTypeDefinitionNameCommand(fSimpleType, fName.getText()));

		// Lets the superclass append its own commands after the name command.
		super.updateModel(commands);

	}

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#validateFieldEditor(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor, boolean)
     */
    @Override
    public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
        // Only the name editor is checked here; any other editor is reported valid.
        boolean valid = true;
        if (fieldEditor == fName){
            valid = validateName();
        }
        return valid;
    }
    
    /**
     * Returns false and sets the page error message when the NCName check returns a message; a
     * null message means the name passed.
     */
    private boolean validateName(){
        boolean isValid = true;
        // named types must have a valid NCName; anonymous types are not checked
        if (!XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(fSimpleType)) {
            String msg = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
            if (msg != null) {
                setErrorMessage(msg);
                isValid = false;
            }
        }
        return isValid;
    }    

    /**
     * Exposes the edited definition to code outside the page hierarchy.
     */
    public XSDSimpleTypeDefinition getSimpleType(){
        return fSimpleType;
    }
    
}
