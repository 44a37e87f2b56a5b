/*
 * Properties page for an attribute declared inside a complex type, adding a usage setting to the
 * global attribute page. The XSDAttributeUse that contains the declaration is found once in the
 * constructor. The usage and the fixed or default constraint are written to that attribute use
 * rather than to the declaration. createContents and updateModel run the superclass version first
 * and then add the usage combo and its command. updateConstraint writes the fixed or default value
 * and its constraint kind together.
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
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Container of the declaration; it is the target of every command this class appends.
	 */
	protected XSDAttributeUse fAttributeUse;
	protected EnumLabelValueFieldEditor fUsage;

	/**
	 * Constructor
	 */
	public LocalAttributePage(MXSDElementImpl element, XSDAttributeDeclaration attribute, MRBaseAttribute mrAttribute) {
		super(element, attribute, mrAttribute);
		// Requires the declaration's container to be an XSDAttributeUse; any other container makes
		// the cast throw ClassCastException.
		fAttributeUse = (XSDAttributeUse) attribute.eContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute")); //$NON-NLS-1$
	}

	protected void createContents(Composite parent) {
		super.createContents(parent);

		Composite nameComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		// Usage combo
		createLabel(nameComposite, "Messages.Prop.XSDAttributeUse.Usage"); //$NON-NLS-1$
		fUsage = createEnumEditor(nameComposite);
		fUsage.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);
		// An unset use shows as optional, the XSD default for attribute use.
		if (fAttributeUse.isSetUse()) {
			fUsage.selectValue(fAttributeUse.getUse().getName());
		} else {
			fUsage.selectValue(XSDAttributeUseCategory.OPTIONAL_LITERAL.getName());
		}
	}

	protected void updateModel(PropertiesCommand mainCmd) {
		super.updateModel(mainCmd);
		// The chosen literal name is mapped back with XSDAttributeUseCategory.get before the set.
		if (shouldUpdate(fUsage)) {
			// Update the model
			mainCmd.appendEnumSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_Use(), XSDAttributeUseCategory.get(fUsage.getSelectedValueAsString()));
		}
	}

	/**
	 * Perform updates here for fixed and default values. Since these form a
	 * set on the UI, they are updated together; if neither value is set, the
	 * constraint and its value are cleared.
	 */
	protected void updateConstraint(PropertiesCommand mainCmd) {
		// A change to any of the four fixed or default controls rewrites the constraint and the
		// value together.
		if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor)) {
			boolean isSetValue = false;
			// Fixed is checked first; a selected radio whose editor is not set appends nothing and
			// falls through to the clearing step.
			if (fFixedValueRadio.isSelected()) {
				if (fFixedValueEditor.isSet()) {
					mainCmd.appendEnumSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), XSDConstraint.get(XSDConstraint.FIXED_LITERAL.getName()));
					mainCmd.appendSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), fFixedValueEditor.getText());
					isSetValue = true;
				}
			} else if (fDefaultValueRadio.isSelected()) {
				if (fDefaultValueEditor.isSet()) {
					mainCmd.appendEnumSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), XSDConstraint.DEFAULT_LITERAL);
					mainCmd.appendSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), fDefaultValueEditor.getText());
					isSetValue = true;
				}
			} // end if

			// Clears only when nothing was written above and the declaration fAttribute has a
			// lexical value. Example: fixed radio selected, editor empty, declaration value "5":
			// no set is appended above, so both the constraint and the value of the attribute use
			// are set to null.
			if (!isSetValue && (null != fAttribute.getLexicalValue())) {
				// clear the constraint.
				mainCmd.appendSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_Constraint(), null);
				mainCmd.appendSetCmd(this.fAttributeUse, fXSDPackage.getXSDAttributeUse_LexicalValue(), null);
			}
		} // end if

	}

}
