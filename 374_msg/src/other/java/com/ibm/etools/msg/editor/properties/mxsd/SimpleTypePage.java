package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Base page for editing an XSD simple type definition. It shows a name field; subclasses add
 * further controls by overriding createContents and reusing the composite returned from
 * createNameContents.
 */
public abstract class SimpleTypePage extends MXSDEditorAbstractPropertiesPage {
		
	/**
	 * Construct a new page for the given editor element and simple type.
	 *
	 * @param mxsdElementImpl the editor element this page belongs to.
	 * @param simpleType the simple type definition to be edited by this page.
	 */
	public SimpleTypePage(MXSDElementImpl mxsdElementImpl, XSDSimpleTypeDefinition simpleType) {
		super(mxsdElementImpl);	
		fSimpleType = simpleType;
		setTitle(NLS.bind(IMSGNLConstants.UI_SIMPLE_TYPE_NODE_NAME, null));		
	}
	
	protected void createContents(Composite parent) {
		createNameContents(parent);
	}
	
	/**
	 * Create the Schema Simple type general section controls.
	 * 
	 * @param parent
	 * @return the composite holding the name controls
	 */
	protected Composite createNameContents(Composite parent) {
		Composite defaultComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		createLabel(defaultComposite, IMSGNLConstants._UI_PROP_NAME);
		fName = createTextEditor(defaultComposite, fSimpleType.getName());	
	
		// An anonymous type has no name of its own, so the field shows a fixed local-type label
		// and is disabled. The user therefore cannot type a name that would be written back as the
		// type's real name.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(fSimpleType)) {
			fName.setText(ICoreModelUtilitiesNLConstants._LOCAL_SIMPLE_TYPE_NAME_);
			fName.setEnabled(false);
		}
		
		return defaultComposite;
	}
		
	/**
	 * The name command is appended only when the name field reports a change through shouldUpdate.
	 * The superclass update always runs afterwards, so its commands follow the rename within the
	 * same PropertiesCommand.
	 */
	protected void updateModel(PropertiesCommand command) {
		if (shouldUpdate(fName)) {
			command.append(getNameCommandProvider().createSimpleTypeDefinitionNameCommand(fSimpleType, fName.getText()));		
		}
		
		super.updateModel(command);
	}

	/**
	 * Only the name field is checked; every other editor passes. doValidation is not consulted.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor,  boolean doValidation){
		if (fieldEditor == fName) {
			return validateName();
		}
		return true;
	}

	/**
	 * Returns false and sets the page error message when a named type's text is not a valid NCName
	 * for a named XSD component. Anonymous types always pass, because their field holds the fixed
	 * local-type label.
	 */
	private boolean validateName() {
		//Do not validate the name if the simple type is anonymous
		
		if(!XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(fSimpleType)){
			String errorMessage = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());		
			if(errorMessage != null){
				setErrorMessage(errorMessage);
				return false;
			}	
		}

		return true;
	}
	
	
	public XSDSimpleTypeDefinition getSimpleType(){
		return fSimpleType;
	}


	protected TextFieldEditor fName;
	protected XSDSimpleTypeDefinition fSimpleType;
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Vendor 2002, 2015 - " //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Vendor."; //$NON-NLS-1$
}
