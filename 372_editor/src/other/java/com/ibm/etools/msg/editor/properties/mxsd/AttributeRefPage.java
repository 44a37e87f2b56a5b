/*
 * Edits an attribute reference: the global attribute declaration it points to and the usage held
 * on its enclosing attribute use. createContents fills two combos, one from the schema's global
 * declarations and one from the attribute use category enumeration. updateModel appends a set
 * command for each editor that shouldUpdate accepts. Changing the reference also clears the
 * inclusion representations of the matching MR attribute reference, so none from the old target
 * remain.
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
 * Page AttributeRef properties.
 */
public class AttributeRefPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor " //$NON-NLS-1$ 
			+ "2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The reference whose resolved declaration is edited; its container holds the usage.
	 */
	protected XSDAttributeDeclaration fAttributeRef;
	/**
	 * Container of fAttributeRef; usage is read from and written to this object, not to the
	 * declaration.
	 */
	protected XSDAttributeUse fAttributeUse;
	/**
	 * Its inclusion representations are removed when the reference target changes.
	 */
	protected MRAttributeRef fMRAttributeRef;
	protected EnumLabelValueFieldEditor fReferenceName;
	protected EnumLabelValueFieldEditor fUsage;

	/**
	 * The constructor for AttributeRef properties. 
	 * 
	 * @param element the MXSD element.
	 * @param attributeRef the MXSD attribute reference.
	 * @param mrAttributeRef the MR attribute reference.
	 */
	public AttributeRefPage(MXSDElementImpl element, XSDAttributeDeclaration attributeRef, MRAttributeRef mrAttributeRef) {
		super(element);
		fAttributeRef = attributeRef;
		// Requires attributeRef to be contained in an XSDAttributeUse; any other container makes
		// this cast throw ClassCastException.
		fAttributeUse = (XSDAttributeUse)attributeRef.eContainer();
		fMRAttributeRef = mrAttributeRef;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef")); //$NON-NLS-1$
	}

	/**
	 * Creates the field widgets.
	 * @param parent the parent control.
	 */
	protected void createContents(Composite parent) {

		Composite nameComposite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createLabel(nameComposite, "Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(nameComposite);
		// Choices are the global attribute declarations of the reference's schema, paired with the
		// declaration objects so getSelectedValue returns a declaration.
		List list = LabelValuePairHelper.getGlobalAttributeDeclarations(fAttributeRef.getSchema());
		fReferenceName.populateCombo(list);
		fReferenceName.selectValue(fAttributeRef.getResolvedAttributeDeclaration());

		createLabel(nameComposite,"Messages.Prop.XSDAttributeUse.Usage"); //$NON-NLS-1$
		fUsage = createEnumEditor(nameComposite);
		// Options come from the XSD attribute use category enumeration, shown with translated
		// labels.
		fUsage.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDAttributeUseCategory);
		// When no use is set explicitly, the combo shows optional, the XML Schema default, so an
		// unset use and an explicit optional look the same.
		if (fAttributeUse.isSetUse()) {
			fUsage.selectValue(fAttributeUse.getUse().getName());
		}
		else {
			fUsage.selectValue("optional"); //$NON-NLS-1$
		}
	}

	/**
	 * Updates the property on the model.
	 * 
	 * @param commands the command list for the changes.
	 */
	protected void updateModel(PropertiesCommand commands) {
		if (shouldUpdate(fReferenceName)) {
			commands.appendSetCmd(fAttributeRef, fXSDPackage.getXSDAttributeDeclaration_ResolvedAttributeDeclaration(), fReferenceName.getSelectedValue());
			// Removes all inclusion representations in one command; the isEmpty check avoids
			// appending a remove with nothing to remove.
			if (!fMRAttributeRef.getMRInclusionRep().isEmpty()) {
				commands.appendRemoveCmd(fMRAttributeRef, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), fMRAttributeRef.getMRInclusionRep());
			}
		}
		if (shouldUpdate(fUsage)) {
			// The selected literal name is mapped back to the enum with
			// XSDAttributeUseCategory.get, mirroring getName used when selecting. When
			// shouldUpdate accepts the editor, the use is written explicitly, even if it had only
			// been shown as the default.
			commands.appendEnumSetCmd(fAttributeUse, fXSDPackage.getXSDAttributeUse_Use(), XSDAttributeUseCategory.get(fUsage.getSelectedValueAsString()));
		}
	}



}
