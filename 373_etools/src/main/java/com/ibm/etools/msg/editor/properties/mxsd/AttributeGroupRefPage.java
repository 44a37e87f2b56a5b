/*
 * Edits which global attribute group an attribute group reference points to. createContents fills
 * a combo with the attribute groups that the helper collects from the reference's schema and
 * preselects the group that is currently resolved. updateModel writes the chosen definition back
 * as the resolved definition, which retargets the reference instead of renaming anything.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

/**
 * This class is used to display properties and receive input for an Attribute Group Reference.
 */
public class AttributeGroupRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected XSDAttributeGroupDefinition fAttributeGroupRef;
	protected EnumLabelValueFieldEditor fReferenceName;

	/**
	 * AttributeGroupRefPage constructor.
	 */
	public AttributeGroupRefPage(
		MXSDElementImpl element,
		XSDAttributeGroupDefinition attributeGroupRef) {
		super(element);
		this.fAttributeGroupRef = attributeGroupRef;

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef"));
	}


	protected void createContents(Composite parent) {
		List globalAttributeGroups;

		// Create child composite
		Composite child = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		// The child composite fills the width, and its two columns pair each label with its
		// editor.
		child.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Reference to
		createLabel(child, "Messages.Prop.ReferenceName");
		fReferenceName = createEnumEditor(child);
		// Choices are drawn from the schema that owns the reference.
		globalAttributeGroups = LabelValuePairHelper.getGlobalAttributeGroups(fAttributeGroupRef.getSchema());
		fReferenceName.populateCombo(globalAttributeGroups);
		// Selection is made by definition object, so combo values are definitions, and
		// getSelectedValue hands a definition back to updateModel.
		fReferenceName.selectValue(fAttributeGroupRef.getResolvedAttributeGroupDefinition());

	}

	protected void updateModel(PropertiesCommand cmd) {

		if (shouldUpdate(fReferenceName)) {
			cmd.appendSetCmd(fAttributeGroupRef,
				fXSDPackage.getXSDAttributeGroupDefinition_ResolvedAttributeGroupDefinition(),
				fReferenceName.getSelectedValue());
		}
	}

}
