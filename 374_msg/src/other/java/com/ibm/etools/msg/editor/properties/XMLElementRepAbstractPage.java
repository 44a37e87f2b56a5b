/*
 * Abstract properties page that edits an XML element's physical representation, with each subclass
 * supplying the representation helper, the default XML name and the way a new representation is
 * added to a command. The constructor works out a determining type: the simple type behind the
 * given type when there is one, otherwise the given type itself. initPropertiesPage must run
 * before createContents and updateModel, because both read the representation through
 * fElementRepHelper. createContents builds the XML name field and, depending on the determining
 * type, a date-time format or binary encoding field. updateModel turns the edited fields into set
 * commands on that representation.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Abstract properties page for an MRBaseXMLElementRep <br>
 * <br>
 */
public abstract class XMLElementRepAbstractPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	protected MRBaseXMLElementRepHelper fElementRepHelper;

	protected XSDTypeDefinition fTypeDefinition;

	protected XSDTypeDefinition fDeterminingTypeDefinition;

	protected TextFieldEditor fXMLName;

	protected TextFieldEditor fFormat;

	protected EnumLabelValueFieldEditor fEncoding;

	public XMLElementRepAbstractPage(MXSDElementImpl field, XSDTypeDefinition typeDefinition,
			MRXMLMessageSetRep xmlMessageSetRep) {
		super(field);

		fMRXMLMessageSetRep = xmlMessageSetRep;

		fTypeDefinition = typeDefinition;
		// Determine the prime type
		XSDSimpleTypeDefinition simpleTypeDefinition = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
				fTypeDefinition);

		// The date-time and binary checks in createContents use this type, so a type backed by a
		// simple type is classified by that simple type.
		fDeterminingTypeDefinition = (simpleTypeDefinition != null ? simpleTypeDefinition : fTypeDefinition);
	}

	protected abstract MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper();

	protected void initPropertiesPage() {
		// The subclass factory decides which representation the page edits. Every later method
		// reads it through this helper.
		fElementRepHelper = createMRBaseXMLElementRepHelper();
	}

	/**
	 * Add an MRBaseXMLElementRep to a command.
	 */
	protected abstract void addMRBaseXMLElementRep(PropertiesCommand command, MRBaseXMLElementRep xmlRep);

	/**
	 * Get the default XML name.
	 */
	protected abstract String getXmlName();

	protected void createContents(Composite composite) {
		MRBaseXMLElementRep elementRep = fElementRepHelper.getMRBaseXMLElementRep();

		// Group: Identifier Fields
		String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		Group group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);

		// - XMLName
		createLabel(group, "Messages.Prop.XWF.XMLName"); //$NON-NLS-1$
		// The initial text comes from the subclass's getXmlName, not from the stored
		// representation.
		fXMLName = createTextEditor(group, getXmlName());

		// Group: Physical Rep fields
		boolean isMRMDateTime = fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition);
		// Date-time wins over binary, and the two branches exclude each other. If the type is
		// neither, no physical group is built and fFormat and fEncoding are never assigned here.
		if (isMRMDateTime) {
			groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
			group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);
			((GridData) group.getLayoutData()).horizontalSpan = 2;

			// - Format
			createLabel(group, "Messages.Prop.XWF.DateTimeFormat"); //$NON-NLS-1$
			// The simple type is resolved again from fTypeDefinition and handed to the helper,
			// which supplies the initial format text.
			XSDSimpleTypeDefinition simpleTypeDefinition = XSDHelper.getSimpleTypeDefinitionHelper()
					.getSimpleTypeDefinition(fTypeDefinition);
			fFormat = createTextEditor(group, fElementRepHelper.getFormat(simpleTypeDefinition));
		}
		else {

			// Encoding
			boolean isMRMBinary = fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition);
			if (isMRMBinary) {
				groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
				group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);
				((GridData) group.getLayoutData()).horizontalSpan = 2;

				// - Encoding
				createLabel(group, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
				fEncoding = createEnumEditor(group);
				fEncoding.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingKind);
				// The combo is filled with the translated encoding kinds, then preset to the value
				// already stored on the representation.
				fEncoding.selectValue(elementRep.getStringEncoding());
			}
		}
	}

	protected void updateModel(PropertiesCommand command) {
		MRBaseXMLElementRep elementRep = fElementRepHelper.getMRBaseXMLElementRep();

		// If element rep isn't in the model, add it
		if (((RefBaseObject) elementRep).refContainer() == null) {
			addMRBaseXMLElementRep(command, elementRep);
		}

		// Each field is written only when shouldUpdate accepts its editor. The format and encoding
		// editors are passed here even when createContents did not build them.
		if (shouldUpdate(fXMLName))
			((MSGCompoundCommand) command).appendSetCmd(elementRep, fMSGModelPackage.getMRBaseXMLElementRep_XmlName(),
					fXMLName.getText());

		if (shouldUpdate(fFormat))
			((MSGCompoundCommand) command).appendSetCmd(elementRep, fMSGModelPackage.getMRBaseXMLElementRep_Format(),
					fFormat.getText());

		if (shouldUpdate(fEncoding))
			((MSGCompoundCommand) command).appendEnumSetCmd(elementRep,
					fMSGModelPackage.getMRBaseXMLElementRep_Encoding(), fEncoding.getSelectedValueAsString());
	}

	public boolean validateFieldEditor(BaseFieldEditor field, boolean on) {
		// Only the XML name is checked; any other editor passes.
		if (field == fXMLName)
			return validateXMLName();

		return true;
	}

	/**
	 * Helper method to validate XMLName
	 */
	private boolean validateXMLName() {
		// The validator returns an error message, or null when the name is valid. The message is
		// shown on the page and the editor is reported as invalid.
		String err = AttributeValidatorHelper.getInstance().isValidXWFXMLName(fXMLName.getText());
		if (err != null) {
			setErrorMessage(err);
			return false;
		}
		return true;
	}
}
