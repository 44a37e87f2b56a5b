/*
 * Properties page for a locally declared attribute, built on the global attribute page. The local
 * declaration sits inside an XSDAttributeUse. This page adds a Usage combo for that use and writes
 * default and fixed value constraints onto the use instead of the declaration. createContents and
 * updateModel run the inherited steps first and then handle the usage control. updateConstraint
 * overrides the inherited constraint logic without calling it.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDConstraint;

public class LocalAttributePage extends GlobalAttributePage {
	public static final String copyright = "Licensed Material - Property of Sample Vendor " + "5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor Inc.";

	protected XSDAttributeUse fAttributeUse;

	protected EnumLabelValueFieldEditor fUsage;

	/**
	 * Constructor.
	 * 
	 * @param xsdObject the selected element
	 * @param attributeDecl -
	 *            the XSDAttributeDeclaration
	 * @param mrBaseAttribute
	 */
	public LocalAttributePage(MXSDElementImpl xsdObject, XSDAttributeDeclaration attributeDecl, MRBaseAttribute mrBaseAttribute) {
		super(xsdObject, attributeDecl, mrBaseAttribute);

		// Precondition: the declaration's container must be an XSDAttributeUse, or this cast
		// throws when the page is created.
		fAttributeUse = (XSDAttributeUse) attributeDecl.eContainer();

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute")); //$NON-NLS-1$
	}

	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected void createContents(Composite parent) {

		super.createContents(parent);
		// Usage

		Composite usageGroup = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NULL, 2);

		createLabel(usageGroup, "Messages.Prop.XSDAttributeUse.Usage"); //$NON-NLS-1$

		fUsage = createEnumEditor(usageGroup);
		fUsage.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);

		// When use is not set explicitly the combo shows optional, the XML Schema default for
		// attribute use.
		if (fAttributeUse.isSetUse()) {
			fUsage.selectValue(fAttributeUse.getUse().getName());
		} else {
			fUsage.selectValue("optional"); //$NON-NLS-1$
		}
	}

	protected void updateModel(PropertiesCommand propertiesCommand) {
		super.updateModel(propertiesCommand);
		if (shouldUpdate(fUsage)) {
			// The selected string is turned back into the enum literal by name, so it must match
			// an XSDAttributeUseCategory literal name.
			propertiesCommand.appendEnumSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Use(), XSDAttributeUseCategory.get(fUsage.getSelectedValueAsString()));
		}
	}

	protected void updateConstraint(PropertiesCommand propertiesCommand) {
		// Only when a default or fixed value control has changed
		if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor)) {
			boolean created = false;

			// Fixed is checked first. If its radio is selected but its editor is empty, the
			// default branch is skipped and control falls through to clearing. For example, fixed
			// selected with text 5 writes constraint FIXED and lexical value 5 on the attribute
			// use.
			if (fFixedValueRadio.isSelected()) {
				if (fFixedValueEditor.isSet()) {
					propertiesCommand.appendEnumSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), XSDConstraint.FIXED_LITERAL);
					propertiesCommand.appendSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), fFixedValueEditor.getText());
					created = true;
				}
			} else if (fDefaultValueRadio.isSelected() && fDefaultValueEditor.isSet()) {
				propertiesCommand.appendEnumSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), XSDConstraint.DEFAULT_LITERAL);
				propertiesCommand.appendSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), fDefaultValueEditor.getText());
				created = true;
			}

			// When no constraint was written but the inherited fAttribute still reports a lexical
			// value, the constraint and the lexical value on the attribute use are both set to
			// null, removing the old default or fixed value.
			if (!created && fAttribute.getLexicalValue() != null) {
				propertiesCommand.appendSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), null);
				propertiesCommand.appendSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), null);
			}
		}
	}

}
