/*
 * Builds the property page for a reference to a global attribute group, with one combo listing the
 * global attribute groups of the reference's schema. createContents fills the combo and preselects
 * the group the reference currently resolves to. updateModel appends a set of the resolved
 * definition to the compound command only when that combo changed.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AttributeGroupRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * This is the referencing attribute group definition being edited. Its schema supplies the
	 * combo entries, and its resolved definition is the value the combo shows and writes.
	 */
	protected XSDAttributeGroupDefinition fAttributeGroupRef;
	
	// Reference group
	protected EnumLabelValueFieldEditor fReferenceName;

	/**
	 * Constructor for AttributeGroupRefPage.
	 */
	public AttributeGroupRefPage(MXSDElementImpl editor, XSDAttributeGroupDefinition component) {
		super(editor);
		fAttributeGroupRef = component;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef")); //$NON-NLS-1$
	}

	protected void createContents(Composite parent) {
		// Reference Group
		
		Composite refGroup =
			getWidgetFactory().createComposite(
				parent, SWT.NONE ,2);

		((Control) refGroup).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(refGroup, "Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(refGroup);		
		// The entries are looked up from the schema that owns this reference, not from any other
		// schema.
		List globals = LabelValuePairHelper.getGlobalAttributeGroups (((XSDConcreteComponent)fAttributeGroupRef).getSchema());
		fReferenceName.populateCombo(globals);
		// The initial selection is the resolved definition object itself, matched against the
		// populated values.
		fReferenceName.selectValue(fAttributeGroupRef.getResolvedAttributeGroupDefinition());
		
	}
	protected void updateModel(PropertiesCommand command) {
		// Writing the resolved definition is how the reference is retargeted. The value written is
		// the definition object selected in the combo, not its label.
		if (shouldUpdate(fReferenceName)) {
			((MSGCompoundCommand) command).appendSetCmd(fAttributeGroupRef,((XSDConcreteComponent)fAttributeGroupRef).ePackageXSD().getXSDAttributeGroupDefinition_ResolvedAttributeGroupDefinition(),fReferenceName.getSelectedValue());
		}
	}
}
