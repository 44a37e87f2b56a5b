/*
 * Property page for a simple type that is derived by restriction. It adds a base-type combo and a
 * read-only variety field to the name section of the parent page. The combo lists the global
 * simple types of the schema that owns this type. On update, a changed or stale base type causes
 * the existing contents and facets to be removed and the new base type to be set. The superclass
 * then appends its name change to the same command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.validation.MSGReferenceChecker;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimpleTypeRestrictionPage extends SimpleTypePage {
	
	public SimpleTypeRestrictionPage(MXSDElementImpl mxsdElementImpl, XSDSimpleTypeDefinition simpleType) {
		super(mxsdElementImpl,simpleType);
	}
	
	protected void createContents(Composite parent) {
		
		// Reuses the two-column composite returned by the name section, so the base type and
		// variety rows sit in the same grid as the name row.
		Composite defaultComposite = createNameContents(parent);
		
		createLabel(defaultComposite, IMSGNLConstants._UI_PROP_XMLSCHEMA_BASE_TYPE);
		fBaseTypeCombo = createEnumEditor(defaultComposite);

		// The candidate base types are only the global simple types of the schema that contains
		// this type.
		List unionsOfSimpleTypeDefinitions = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSimpleType.getSchema());		
		fBaseTypeCombo.populateCombo(unionsOfSimpleTypeDefinitions, true);

		fSimpleType.getBaseTypeDefinition();
		fBaseTypeCombo.selectValue(fSimpleType.getBaseTypeDefinition());

		createLabel(defaultComposite, IMSGNLConstants.UI_SIMPLE_TYPE_VARIETY);
		// The variety is shown for information only: the editor is disabled and updateModel never
		// reads it.
		fVariety = createTextEditor(defaultComposite, fSimpleType.getVariety().getName());
		fVariety.setEnabled(false);
 		
	} 
    
	protected void updateModel(PropertiesCommand command) {
		// The rewrite also runs when the current base type is stale, so a dangling reference is
		// replaced by the combo's selection even if the user never touched the combo.
		if (shouldUpdate(fBaseTypeCombo) || MSGReferenceChecker.isStale(fSimpleType.getBaseTypeDefinition())) {
			Object baseType = fBaseTypeCombo.getSelectedValue();
			
			// Clear the existing contents and facets before changing the base type
			if(!fSimpleType.getContents().isEmpty())
				command.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_Contents(), fSimpleType.getContents());
			if(!fSimpleType.getFacetContents().isEmpty()){
				command.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), fSimpleType.getFacetContents());
			}

			// Either branch sets the base type feature; with no selection it is set to null.
			if (baseType != null) {
				command.appendSetCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_BaseTypeDefinition(), baseType);
			}
			else{
				command.appendSetCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_BaseTypeDefinition(), null);
			}	
		}
		// Runs after the base-type commands, so the name command from SimpleTypePage is queued
		// last in the same PropertiesCommand.
		super.updateModel(command);
	}

	
	protected EnumLabelValueFieldEditor fBaseTypeCombo;
	protected TextFieldEditor fVariety;

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Vendor 2002, 2015 - " //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Vendor."; //$NON-NLS-1$	

}
