/*
 * Edits an attribute reference: which global attribute declaration it resolves to, and the usage
 * on the attribute use that contains it. createContents fills one combo with the schema's global
 * attribute declarations and another with the translated usage literals. updateModel retargets the
 * reference through the properties command and also removes the inclusion representations of the
 * message model reference. The usage is written as an enum value on the attribute use, not on the
 * declaration.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;

/**
 * This class is used to display properties and receive input for an attribute reference.
 */
public class AttributeRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected XSDAttributeDeclaration fAttributeRef;
	protected XSDAttributeUse fAttributeUse;
	protected MRAttributeRef fMRAttributeRef;
	protected EnumLabelValueFieldEditor fReferenceName;
	protected EnumLabelValueFieldEditor fUsage;

	/**
	 * AttributeRefPage constructor.
	 */
	public AttributeRefPage(MXSDElementImpl element, XSDAttributeDeclaration attributeRef,
			MRAttributeRef mrAttributeRef) {
		super(element);
		this.fAttributeRef = attributeRef;
		// The declaration's container is cast to an attribute use, so this page assumes the
		// reference is held by an attribute use.
		fAttributeUse = (XSDAttributeUse) attributeRef.eContainer();
		this.fMRAttributeRef = mrAttributeRef;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef"));
	}

	protected void createContents(Composite parent) {
		List globalAttributeDeclarations;

		// Create child composite
		Composite child = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		child.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Reference to
		createLabel(child, "Messages.Prop.ReferenceName");
		fReferenceName = createEnumEditor(child);
		globalAttributeDeclarations = LabelValuePairHelper.getGlobalAttributeDeclarations(fAttributeRef.getSchema());
		fReferenceName.populateCombo(globalAttributeDeclarations);
		// The combo values are declaration objects, so the current target is matched by object.
		fReferenceName.selectValue(fAttributeRef.getResolvedAttributeDeclaration());

		createLabel(child, "Messages.Prop.XSDAttributeUse.Usage");
		fUsage = createEnumEditor(child);

		// Usage choices come from the XSDAttributeUseCategory enum, with translated labels.
		fUsage.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);
		// An attribute use with no explicit use attribute behaves as optional under XML Schema, so
		// the combo shows "optional" rather than staying empty.
		if (fAttributeUse.isSetUse())
			fUsage.selectValue(fAttributeUse.getUse().getName());
		else
			fUsage.selectValue("optional");
		
	}

	protected void updateModel(PropertiesCommand cmd) {
		if (shouldUpdate(fReferenceName)) {
			// Changing the target swaps the resolved declaration object on the reference.
			cmd.appendSetCmd(fAttributeRef, fXSDPackage.getXSDAttributeDeclaration_ResolvedAttributeDeclaration(),
					fReferenceName.getSelectedValue());
			// drop any inclusion representations held for the previous reference
			if (!fMRAttributeRef.getMRInclusionRep().isEmpty())
				cmd.appendRemoveCmd(fMRAttributeRef, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), fMRAttributeRef.getMRInclusionRep());
		}

		if (shouldUpdate(fUsage)) {
			// The selected literal is mapped back to its enum value by name, so the combo's values
			// must be the enum literal names, such as "optional" or "required".
			cmd.appendEnumSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Use(),
					XSDAttributeUseCategory.get(fUsage.getSelectedValueAsString()));			
		}
	}
	
}
