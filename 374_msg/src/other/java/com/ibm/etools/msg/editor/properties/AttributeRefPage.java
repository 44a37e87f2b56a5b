/*
 * Builds the property page for a reference to a global attribute. It edits both which declaration
 * the reference points at and the usage of the enclosing attribute use. The constructor takes the
 * attribute use from the declaration's container. createContents fills a reference combo from the
 * schema's global attribute declarations and a usage combo from the attribute-use category
 * enumeration. updateModel appends set commands for the changed combos, and also removes the
 * reference's inclusion representations when the target changes.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDConcreteComponent;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AttributeRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	protected XSDAttributeDeclaration fAttributeRef;
	protected XSDAttributeUse fAttributeUse;
	/**
	 * This is the message-model counterpart of the reference. Its MRInclusionRep list is cleared
	 * whenever the target declaration is changed.
	 */
	protected MRAttributeRef fMRAttributeRef;	

	// Reference groups
	protected EnumLabelValueFieldEditor fReferenceName;
	protected EnumLabelValueFieldEditor fUsage;

	/**
	 * Constructor for AttributeRefPage.
	 */
	public AttributeRefPage(MXSDElementImpl editor, XSDAttributeDeclaration component, MRAttributeRef mrattributeref) {
		super(editor);
		fAttributeRef = component;
		// The reference declaration must be contained in an XSDAttributeUse. Every later usage
		// read and write goes through this cast result.
		fAttributeUse = (XSDAttributeUse) ((RefBaseObject) component).refContainer();
		fMRAttributeRef = mrattributeref;		
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef")); //$NON-NLS-1$
	}

	protected void createContents(Composite parent) {
		// Reference Group
		
		Composite refGroup =
			getWidgetFactory().createComposite(
				parent, SWT.NONE ,2);

		((Control) refGroup).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(refGroup, "Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(refGroup);		
		// As on the attribute group reference page, only the global declarations of this
		// reference's own schema are offered.
		List globals = LabelValuePairHelper.getGlobalAttributeDeclarations (((XSDConcreteComponent)fAttributeRef).getSchema());
		fReferenceName.populateCombo(globals);
		fReferenceName.selectValue(fAttributeRef.getResolvedAttributeDeclaration());

		createLabel(refGroup, "Messages.Prop.XSDAttributeUse.Usage"); //$NON-NLS-1$
		fUsage = createEnumEditor(refGroup);		
		fUsage.populateAndTranslateMOFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);
		// When no use is stored on the attribute use, the combo shows optional. An unset usage
		// therefore displays as optional until the user picks another value.
		if (fAttributeUse.isSetUse()) {
			fUsage.selectValue(fAttributeUse.getStringUse());
		} else {
			fUsage.selectValue("optional"); //$NON-NLS-1$
		}
	}
	protected void updateModel(PropertiesCommand command) {
		if (shouldUpdate(fReferenceName)) {
			((MSGCompoundCommand) command).appendSetCmd(fAttributeRef,((XSDConcreteComponent)fAttributeRef).ePackageXSD().getXSDAttributeDeclaration_ResolvedAttributeDeclaration(),fReferenceName.getSelectedValue());
			// setting resolve means the name ref may have changed, so if it is
			// a "mapped" MRRep, delete it.
			if (!((MRBaseInclude)fMRAttributeRef).getMRInclusionRep().isEmpty()) {
				((MSGCompoundCommand) command).appendRemoveCmd(fMRAttributeRef,fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),((MRBaseInclude)fMRAttributeRef).getMRInclusionRep());
			}
		}
		// Usage is written as an enumeration set from the combo's string value. This is
		// independent of whether the reference target also changed in the same update.
		if (shouldUpdate(fUsage)) {
			((MSGCompoundCommand) command).appendEnumSetCmd(fAttributeUse,fXSDPackage.getXSDAttributeUse_Use(),fUsage.getSelectedValueAsString());
		}
	}
}
