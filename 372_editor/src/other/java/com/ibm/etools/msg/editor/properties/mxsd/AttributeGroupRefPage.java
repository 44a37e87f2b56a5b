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
 * Page for an attribute group reference.
 */
public class AttributeGroupRefPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor " //$NON-NLS-1$ 
			+ "2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	protected XSDAttributeGroupDefinition fAttributeGroupRef;
	protected EnumLabelValueFieldEditor fReferenceName;

	/**
	 * The constructor. 
	 * 
	 * @param element the MXSD element.
	 * @param attributeGroupRef the MXSD attribute group reference.
	 */
	public AttributeGroupRefPage(MXSDElementImpl element, XSDAttributeGroupDefinition attributeGroupRef) {
		super(element);
		fAttributeGroupRef = attributeGroupRef;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef")); //$NON-NLS-1$
	}

	/**
	 * Creates the field widgets.
	 * @param parent the parent control.
	 */
	protected void createContents(Composite parent) {

		Composite nameComposite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createLabel(nameComposite,"Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(nameComposite);
		// Choices are the global attribute groups of the reference's own schema, so only groups of
		// that schema can be picked.
		List list = LabelValuePairHelper.getGlobalAttributeGroups(fAttributeGroupRef.getSchema());
		fReferenceName.populateCombo(list);
		// The selection starts at the group the reference currently resolves to.
		fReferenceName.selectValue(fAttributeGroupRef.getResolvedAttributeGroupDefinition());
		
	}

	/**
	 * Updates the property on the model.
	 * 
	 * @param commands the command list for the changes.
	 */
	protected void updateModel(PropertiesCommand commands) {
		// Retargeting the reference writes the chosen group definition straight into the
		// resolved-definition feature.
		if (shouldUpdate(fReferenceName)) {
			commands.appendSetCmd(fAttributeGroupRef, fXSDPackage.getXSDAttributeGroupDefinition_ResolvedAttributeGroupDefinition(), fReferenceName.getSelectedValue());
		}
	}
}
