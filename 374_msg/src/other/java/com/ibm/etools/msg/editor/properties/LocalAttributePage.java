/*
 * Property page for a local attribute declaration that adds the use setting of the enclosing XSD
 * attribute use to the global attribute page. createContents and updateModel each run the
 * inherited version first. The page then adds a usage combo and, when the combo changed, a command
 * that sets the use enum on the attribute use.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDConcreteComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Property page for a local attribute; adds the usage of the attribute use
 * to the properties of the global attribute page.
 */
public class LocalAttributePage extends GlobalAttributePage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected XSDAttributeUse fAttributeUse;
	protected EnumLabelValueFieldEditor fUsage; 

	public LocalAttributePage(MXSDElementImpl anMXSDElement, XSDAttributeDeclaration aXSDElement, MRBaseAttribute aMRElement) {
		super(anMXSDElement, aXSDElement, aMRElement);
		// Assumes the declaration is contained directly by an XSDAttributeUse; otherwise the cast
		// throws.
		fAttributeUse = (XSDAttributeUse) ((RefBaseObject)aXSDElement).refContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"));
	}

protected void createContents(Composite parent) {
		super.createContents(parent);
	
	// A separate two-column composite placed after everything the inherited page created.
	Composite table = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

	createLabel(table, "Messages.Prop.XSDAttributeUse.Usage");//$NON-NLS-1$ 
	fUsage = createEnumEditor(table);
	fUsage.populateAndTranslateMOFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);

	// When the use is not explicitly set, the combo shows "optional", the XML Schema default for
	// an attribute use.
	if (fAttributeUse.isSetUse())
		fUsage.selectValue(fAttributeUse.getStringUse());
	else
		fUsage.selectValue("optional");
}

	/**
	 * Constructs and Updates the command for the model.
	 * This is the place to create the command.
	 */
protected void updateModel(PropertiesCommand propCommand) {
		// Calling super first places the inherited commands ahead of the usage command in the
		// compound command.
		super.updateModel(propCommand);
	
		if (shouldUpdate(fUsage)) {
			MSGCompoundCommand cmd = (MSGCompoundCommand)propCommand;
			// The selected string is applied as an enum value of the attribute use's Use feature.
			cmd.appendEnumSetCmd(fAttributeUse, ((XSDConcreteComponent)fAttributeUse).ePackageXSD().getXSDAttributeUse_Use(), fUsage.getSelectedValueAsString());
		}
	}



}
