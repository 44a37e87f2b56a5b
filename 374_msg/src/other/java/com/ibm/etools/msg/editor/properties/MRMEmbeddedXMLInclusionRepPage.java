/*
 * Property page for an element with an embedded simple type that shows its XML inclusion rep
 * settings. It offers a date-time format field when the element's type maps to an MRM date-time,
 * and an encoding combo when the type maps to MRM binary. initPropertiesPage sets
 * fInclusionRepHelper, which getMRXMLInclusionRep, createContents and updateModel all read, so it
 * must run first. updateModel attaches the helper's rep to the include when the page is dirty and
 * the rep has no container. It then appends set commands for the editors that need updating.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import org.eclipse.xsd.XSDElementDeclaration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the page for the Property view is Embedded Simple Type.
 */
public class MRMEmbeddedXMLInclusionRepPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Used with the include to look up the XML inclusion rep helper.
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	private XSDElementDeclaration fXSDElement;
	private MRBaseInclude fMRBaseInclude;
	protected TextFieldEditor fFormat;
	protected MRXMLInclusionRepHelper fInclusionRepHelper;
	protected EnumLabelValueFieldEditor fEncoding;

	/**
	 * Constructor for MRMEmbeddedXMLInclusionRepPage.
	 * @param inputNode
	 */
	public MRMEmbeddedXMLInclusionRepPage(MXSDElementImpl inputNode, XSDElementDeclaration field, MRBaseInclude mrBaseInclude, MRXMLMessageSetRep xmlMessageSetRep) {
		super(inputNode);

		this.fMRBaseInclude = mrBaseInclude;
		this.fXSDElement = field;
		fMRXMLMessageSetRep = xmlMessageSetRep;

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType")); //$NON-NLS-1$

	}
	/**
	 * Delegates to the helper, so it needs initPropertiesPage to have run.
	 */
	protected MRXMLInclusionRep getMRXMLInclusionRep() {
		return fInclusionRepHelper.getMRXMLInclusionRep();
	}

	/**
	 * Method initPropertiesPage.
	 */
	protected void initPropertiesPage() {
		// The helper comes from the root schema's collection adapter and is keyed on the include
		// and the XML message set rep.
		fInclusionRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRXMLPhysicalRepHelper().getMRXMLInclusionRepHelper(this.fMRBaseInclude, fMRXMLMessageSetRep);
	}

	/**
	 * create UI components
	 */
	protected void createContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		getMRXMLInclusionRep();

		// The two checks are separate ifs, not else-if. A type that matches both gets both rows,
		// and a type that matches neither leaves the composite empty and leaves both editors
		// unset.
		if (fMRSimpleTypeMapper.isMRMDateTime(fXSDElement.getTypeDefinition())) {
			createLabel(composite, "Messages.Prop.XWF.DateTimeFormat"); //$NON-NLS-1$
			// The format editor starts with the helper's format for this element.
			fFormat = createTextEditor(composite, fInclusionRepHelper.getFormat(fXSDElement));

		}
		if (fMRSimpleTypeMapper.isMRMBinary(fXSDElement.getTypeDefinition())) {
			createLabel(composite, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
			fEncoding = createEnumEditor(composite);
			// The combo is filled from the MREncodingKind enumeration, and the element's current
			// encoding string is selected.
			fEncoding.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingKind);
			fEncoding.selectValue(fInclusionRepHelper.getStringEncoding(fXSDElement));
		}
	}

	/**
	 * Method updateModel.
	 * 
	 * @param command
	 */
	protected void updateModel(PropertiesCommand command) {
		MRXMLInclusionRep inclusionRep = getMRXMLInclusionRep();

		//create and hook-up to the model
		if (isDirty() && inclusionRep.refContainer() == null) {
			((MSGCompoundCommand) command).appendAddCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
		if (shouldUpdate(fFormat)) {
			((MSGCompoundCommand) command).appendSetCmd(inclusionRep, fMSGModelPackage.getMRXMLInclusionRep_Format(), fFormat.getText());
		}
		// Encoding is written with appendEnumSetCmd from the selected value as a string. Format is
		// set directly from the editor text.
		if (shouldUpdate(fEncoding)) {
			((MSGCompoundCommand) command).appendEnumSetCmd(inclusionRep, fMSGModelPackage.getMRXMLInclusionRep_Encoding(), fEncoding.getSelectedValueAsString());
		}

	}
}
