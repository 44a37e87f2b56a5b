/*
 * Provides the property page for a message set's TDS physical format (an MRTDSMessageSetRep).
 * createContents builds a messaging-standard combo and five collapsible sections of field editors,
 * each seeded from the rep, and places the base class's widgets between the fourth and fifth
 * section. When the page is applied, updateModel turns each editor that shouldUpdate reports as
 * changed into a set command on the shared rep. validateFieldEditor routes one editor to its own
 * check, and updatePropertiesPageWidgets reloads standard-specific defaults and enables or
 * disables dependent editors. resetPhysicalFromat swaps the rep for a freshly created one through
 * a compound command.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSMessageSetDefaults;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.widgets.Section;

public class MSetTDSMessageSetRepPage extends MSetPhysicalFormatPage {
    
    public static final String copyright = 
    	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
    
	/**
	 * The rep every editor reads from and every command targets; resetPhysicalFromat replaces it,
	 * so later calls act on the new instance.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	protected EnumLabelValueFieldEditor fMessagingStandard;
	protected IntegerFieldEditor fDefaultCCSID;
	protected EnumLabelValueFieldEditor fByteOrder;
	protected EnumLabelValueFieldEditor fPackedDecimalByteOrder;
	protected EnumLabelValueFieldEditor fFloatFormat;
	protected EnumLabelValueFieldEditor fTrimOnInput;
	protected BooleanFieldEditor fTruncateOnOutput;
	protected TextFieldEditor fGroupIndicator;
	protected TextFieldEditor fGroupTerminator;
	protected TextFieldEditor fTagDataSeparator;
	protected IntegerFieldEditor fTagLength;
	protected TextFieldEditor fDelimiter;
	protected TextFieldEditor fDecimalPoint;
	protected BooleanFieldEditor fStrictNumericChecking;
	protected EnumLabelValueFieldEditor fOutputPolicyForMissingElements;
	protected EnumLabelValueFieldEditor fPackedDecimalPositiveCode;
	/**
	 * The escape and quote radios are read as a pair: in updateModel, if the escape radio is
	 * selected the quote radio is not consulted, and updatePropertiesPageWidgets sets them to
	 * opposite states.
	 */
	protected RadioFieldEditor fEnableEscapeCharacter;
	protected TextFieldEditor fEscapeCharacter;
	protected RadioFieldEditor fEnableQuoteCharacter;
	protected TextFieldEditor fQuoteCharacter;
	protected TextFieldEditor fReservedCharacter;
	protected TextFieldEditor fBooleanTrueRep;
	protected TextFieldEditor fBooleanFalseRep;
	protected TextFieldEditor fBooleanNullRep;
	/**
	 * These three hold the true, false and null values as hex text; the validators require them to
	 * be valid hex of at most 8 characters and of equal length.
	 */
	protected TextFieldEditor fBooleanTrueVal;
	protected TextFieldEditor fBooleanFalseVal;
	protected TextFieldEditor fBooleanNullVal;
	protected EnumLabelValueFieldEditor fSuppressAbsentElementDelimiters;
	protected MRMessageSet fMRMessageSet;
	protected BooleanFieldEditor fDeriveDefaultLengthFromLogicalType;
	protected BooleanFieldEditor fDeriveSignFromLogicalType;
	
	/**
	 * The rep's name serves as both the page name passed to the base class and the title, and the
	 * unique ID is derived from the message set together with this rep. The section total is set
	 * to 6, while createContents creates five sections itself.
	 */
	public MSetTDSMessageSetRepPage(MessageSetNode messagesetNode, MRTDSMessageSetRep mrTDSMessageSetRep) {
		super(messagesetNode, mrTDSMessageSetRep.getName());
		fMRTDSMessageSetRep = mrTDSMessageSetRep;
		setTitle(mrTDSMessageSetRep.getName());
		setTotalNumberOfSections(6);
		setUniqueID(generateUniqueIDForThisPage(messagesetNode.getMessageSet(), mrTDSMessageSetRep));
	}
		
	/*
	 * Replaces the TDS physical format with a freshly created one of the same name.
	 */
	@Override
	public void resetPhysicalFromat(MSGCompoundCommand compoundCommand){
		
		// The name is read before the field is reassigned so the replacement rep gets the same
		// name.
		String name = fMRTDSMessageSetRep.getName();
		// If the physical format is default, then we need to remember this so we can mark it
		// again at the end of this operation.
		boolean isDefault = fMessageSetHelper.getMessageSet().getDefaultRep() == fMRTDSMessageSetRep;
		
		// Remove the current MRTDSMessageSetRep instance from the model
		compoundCommand.appendRemoveCmd(fMessageSetHelper.getMessageSet(), 
			fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRTDSMessageSetRep);
		
		// Create the new MRTDSMessageSetRep instance in the model
		fMRTDSMessageSetRep = new MRMessageSetRepHelper(
			fMessageSetHelper.getMessageSet()).createMRTDSMessageSetRep(name);
		// The commands are only appended here, so the model changes when the compound command
		// runs. The field, however, already points at the new rep, and its add command comes after
		// the remove of the old one.
		compoundCommand.appendAddCmd(fMessageSetHelper.getMessageSet(), 
			fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRTDSMessageSetRep);
		
		// Mark the new physical format as the default if the existing is default.
		if (isDefault) {
			// isDefault was found by comparing identity with the old rep. Without this step, a
			// reset default format would leave the message set with no default pointing at the new
			// instance.
			compoundCommand.appendSetCmd(fMessageSetHelper.getMessageSet(), 
				fMSGCoreModelPackage.getMRMessageSet_DefaultRep(), fMRTDSMessageSetRep);
		}
	}
	
	
	/**
	 * Returns whichever rep the page currently holds, which after a reset is the newly created
	 * one.
	 */
	@Override
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
		return fMRTDSMessageSetRep;
	}
	
	
	@Override
	protected void createContents(Composite parent){
		
		// Adds an informational label at the top of the page, above the messaging standard and all
		// sections.
		this.getWidgetFactory().createPhysicalFormatAppliesToDomain_LabelInComposite(parent, 1, 2, IMSGNLConstants.PHYSICAL_FORMAT_ONLY_FOR_MRM_DOMAIN);
		
		// The messaging standard combo sits outside any collapsible section, so it stays visible.
		// Its value controls defaults and enablement in updatePropertiesPageWidgets.
		Composite messagingStandardGroup = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 2);
		
		createLabel(messagingStandardGroup, IMSGNLConstants.UI_TDS_MESSAGING_STANDARD);
		this.fMessagingStandard = createEnumEditor(messagingStandardGroup);
		this.fMessagingStandard.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessagingStandardKind);
		this.fMessagingStandard.selectValue(this.fMRTDSMessageSetRep.getMessagingStandard().getName());
		// The visible item count equals the number of messaging standard kinds, so the whole list
		// shows without scrolling.
		this.fMessagingStandard.getCombo().setVisibleItemCount(IMSGModelConstants.MRMessagingStandardKind.length);
		
		// createContents may run again on the same page, so the section counter restarts at 0 and
		// the previous section list is dropped. This keeps indices 0 to 4 matching the preference
		// slots for expansion state.
		this.fSectionIndex = 0; // initialize section index
		
		if (fSections != null) {
			fSections.clear();
			fSections = null;
		}
		fSections = new Vector();
		
		// the expansion adapter class hooks the expansion events on this page's composite
		ExpansionAdapter expansionAdapter = createExpansionAdapterForSection();
		
		String text=null;
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_DATA_ELEMENT_SEP_GROUP, null);
		//save this section in the fSections collection
		boolean isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		Section section = getWidgetFactory().createTwistieSectionFillHorizontal(parent,text, 1, isExpanded);
		fSections.add(section);
		// hookup the expansion event listener for this section
		section.addExpansionListener(expansionAdapter);
		// Each section's client is a two-column composite, which fits the label-then-editor pairs
		// added below.
		Composite groupSeparator = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, 0, 2);
		section.setClient(groupSeparator);
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_GROUP_INDICATOR);
		this.fGroupIndicator = createTextEditor(groupSeparator, this.fMRTDSMessageSetRep.getGroupIndicator());
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_GROUP_TERMINATOR);
		this.fGroupTerminator = createTextEditor(groupSeparator, this.fMRTDSMessageSetRep.getGroupTerminator()); 
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_DELIMITER);
		this.fDelimiter = createTextEditor(groupSeparator,this.fMRTDSMessageSetRep.getDelimiter());
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_SUPPRESS_ELEEMNT_DELIMITER);
		this.fSuppressAbsentElementDelimiters = createEnumEditor(groupSeparator);
		this.fSuppressAbsentElementDelimiters.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
		this.fSuppressAbsentElementDelimiters.selectValue(this.fMRTDSMessageSetRep.getSuppressAbsentElementDelimiters().getName());
		
		getWidgetFactory().createHorizontalSeparator(groupSeparator, 2);
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_TAG_AND_DATA_VALUES_DESC, null);	
		// The descriptive label is widened to span both grid columns, so it sits on its own row
		// above the tag fields instead of taking a label slot.
		GridData gridDataLabelSpanTwoColumns = (GridData)getWidgetFactory().createLabel(groupSeparator, text).getLayoutData();
		gridDataLabelSpanTwoColumns.horizontalSpan = 2;
		// now create editors for adjacent fields for label 'Tag and Data Values'
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_TAG_DATA_SEPARATOR);
		this.fTagDataSeparator = createTextEditor(groupSeparator, this.fMRTDSMessageSetRep.getTagDataSeparator()); 
		
		createLabel(groupSeparator, IMSGNLConstants.UI_TDS_TAG_LENGTH);
		// The tag length editor starts from the model's value. validateTagLength accepts a blank
		// field, and updateModel then writes null.
		this.fTagLength = createIntegerEditor(groupSeparator,this.fMRTDSMessageSetRep.getTagLength());
		
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_CHAR_DATA_SETTINGS, null);	
		// save this section in the fSections collection
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		
		section = getWidgetFactory().createTwistieSectionFillHorizontal(parent,text, 1, isExpanded);
		fSections.add(section);
		// hookup the expansion event listener for this section
		section.addExpansionListener(expansionAdapter);
		Composite charData = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, 0, 2);
		section.setClient(charData);
		
		createLabel(charData, IMSGNLConstants.UI_TDS_DEFAULT_CCSID);
		this.fDefaultCCSID = createIntegerEditor(charData, this.fMRTDSMessageSetRep.getDefaultCCSID());
		
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_FIXED_LENGTH_STRINGS, null);	
		// The fixed-length strings group spans both columns of the character section and holds its
		// own two-column grid for trim and truncate.
		Group sectionFixedStrings = getWidgetFactory().createGroupFillHorizontal(charData, text, 2);
		((GridData)sectionFixedStrings.getLayoutData()).horizontalSpan = 2;
		
		createLabel(sectionFixedStrings, IMSGNLConstants.UI_TDS_TRIM_ON_INPUT);
		this.fTrimOnInput = createEnumEditor(sectionFixedStrings);
		this.fTrimOnInput.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTrimStringKind);
		this.fTrimOnInput.selectValue(this.fMRTDSMessageSetRep.getTrimFixLengthString().getName());
		
		// The checkbox is created unselected and then set from the model, rather than receiving
		// the model value at creation as the numeric checkboxes do.
		this.fTruncateOnOutput = createBooleanEditor(sectionFixedStrings, false, IMSGNLConstants.UI_TDS_TRUNCATE_ON_OUTPUT);
		this.fTruncateOnOutput.setSelected(this.fMRTDSMessageSetRep.isTruncateFixedLengthStrings());		
		
		this.fEnableEscapeCharacter = createRadioEditor(charData, IMSGNLConstants.UI_TDS_ESCAPE_CHAR);
		// Escape and quote each get a radio editor in place of a label, followed by a text editor.
		this.fEscapeCharacter = createTextEditor(charData, this.fMRTDSMessageSetRep.getEscapeCharacter());
		
		this.fEnableQuoteCharacter = createRadioEditor(charData, IMSGNLConstants.UI_TDS_QUOTE_CHAR);
		this.fQuoteCharacter = createTextEditor(charData, this.fMRTDSMessageSetRep.getQuoteCharacter());
		
		// The initial radio selection comes from the model. A non-null quote character selects
		// quote mode; otherwise escape mode is selected, even if no escape character is stored
		// either.
		if (this.fMRTDSMessageSetRep.getQuoteCharacter() != null) {
			this.fEnableQuoteCharacter.setDefaultSelection();
		} else {
			this.fEnableEscapeCharacter.setDefaultSelection();
		}
		createLabel(charData, IMSGNLConstants.UI_TDS_RESERVED_CHAR);
		this.fReservedCharacter = createTextEditor(charData, this.fMRTDSMessageSetRep.getReservedChars());
		
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_NUMERIC_SETTINGS_GROUP, null);	
		
		//save this section in the fSections collection
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		section = getWidgetFactory().createTwistieSectionFillHorizontal(parent,text, 1, isExpanded);
		fSections.add(section);
		// hookup the expansion event listener for this section
		section.addExpansionListener(expansionAdapter);
		Composite numericSeparator = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, 0, 2);
		section.setClient(numericSeparator);
		
		createLabel(numericSeparator, IMSGNLConstants.UI_TDS_DECIMAL_POINT);
		this.fDecimalPoint = createTextEditor(numericSeparator, this.fMRTDSMessageSetRep.getDecimalPoint());
		
		createLabel(numericSeparator, IMSGNLConstants.UI_TDS_PACKED_DECIMAL_POS_CODE);
		this.fPackedDecimalPositiveCode = createEnumEditor(numericSeparator);
		this.fPackedDecimalPositiveCode.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.PackedDecimalPosCode);
		// Unlike the other enum combos, the packed decimal positive code is selected by the rep's
		// value directly rather than by an enum's getName.
		this.fPackedDecimalPositiveCode.selectValue(this.fMRTDSMessageSetRep.getPackedDecimalPositiveCode());
		
		// The checkbox carries its own text and has no separate label, so it spans both columns to
		// keep the label/editor pairing of later rows aligned.
		this.fStrictNumericChecking = createBooleanEditor(numericSeparator, this.fMRTDSMessageSetRep.isStrictNumericChecking(),
			IMSGNLConstants.UI_TDS_STRICT_NUMERIC_CHECK_REP);
		((GridData)this.fStrictNumericChecking.getLayoutData()).horizontalSpan = 2;
		
		this.fDeriveSignFromLogicalType = 
			createBooleanEditor(numericSeparator, this.fMRTDSMessageSetRep.isDeriveDefaultSignFromLogicalType(), 
				IMSGNLConstants.UI_TDS_DERIVE_SIGN_FROM_TYPE);
		((GridData)this.fDeriveSignFromLogicalType.getLayoutData()).horizontalSpan = 2;
		
		createLabel(numericSeparator, IMSGNLConstants.UI_TDS_BYTE_ORDER);
		this.fByteOrder = createEnumEditor(numericSeparator);
		this.fByteOrder.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
		// Byte order, packed decimal byte order and float format are filled from the model here.
		// updatePropertiesPageWidgets decides whether they are editable.
		this.fByteOrder.selectValue(this.fMRTDSMessageSetRep.getByteOrder().getName());
				
		createLabel(numericSeparator, IMSGNLConstants.UI_TDS_PACKED_DECIMAL);
		this.fPackedDecimalByteOrder = createEnumEditor(numericSeparator);
		this.fPackedDecimalByteOrder.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
		this.fPackedDecimalByteOrder.selectValue(this.fMRTDSMessageSetRep.getPackedDecimalByteOrder().getName());
		
		createLabel(numericSeparator, IMSGNLConstants.UI_TDS_FLOAT_FORMAT);
		this.fFloatFormat = createEnumEditor(numericSeparator);
		this.fFloatFormat.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFFloatFormatKind);
		this.fFloatFormat.selectValue(this.fMRTDSMessageSetRep.getFloatFormat().getName());
		
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_REP_BOOL_VALUES_GROUP, null);	
		//save this section in the fSections collection
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		section = getWidgetFactory().createTwistieSectionFillHorizontal(parent,text, 1, isExpanded);
		fSections.add(section);
		// hookup the expansion event listener for this section
		section.addExpansionListener(expansionAdapter);
		Composite boolean_representation = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, 0, 2);
		section.setClient(boolean_representation);
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_TRUE_REP);
		this.fBooleanTrueRep = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanTrueRepresentation());
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_FALSE_REP);
		this.fBooleanFalseRep = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanFalseRepresentation());
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_NULL_REP);
		this.fBooleanNullRep = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanNullRepresentation());
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_TRUE_VAL);
		this.fBooleanTrueVal = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanTrueValue());
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_FALSE_VAL);
		this.fBooleanFalseVal = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanFalseValue());
		
		createLabel(boolean_representation, IMSGNLConstants.UI_TDS_BOOL_NULL_VAL);
		this.fBooleanNullVal = createTextEditor(boolean_representation, this.fMRTDSMessageSetRep.getBooleanNullValue());
		
		// The base class widgets are created at this point, so they appear after the boolean
		// representation section and before the general settings section.
		super.createContents(parent); // set up the field editors for base class UI widgets
		// create a Section to contain the remaining controls
		text = org.eclipse.osgi.util.NLS.bind(IMSGNLConstants.UI_TDS_GENERAL_SETTINGS_GROUP, null);	
		// save this section in the fSections collection
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		section = getWidgetFactory().createTwistieSectionFillHorizontal(parent,text, 1, isExpanded);
		fSections.add(section);
		// hookup the expansion event listener for this section
		section.addExpansionListener(expansionAdapter);
		Composite generalSettings = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, 0, 2);
		section.setClient(generalSettings);
				
		createLabel(generalSettings, IMSGNLConstants.UI_TDS_OUTPUT_POLICYFOR_MISSING_EL);
		this.fOutputPolicyForMissingElements = createEnumEditor(generalSettings);
		this.fOutputPolicyForMissingElements.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputPolicyKind);
		this.fOutputPolicyForMissingElements.selectValue(this.fMRTDSMessageSetRep.getOutputPolicyForMissingElements().getName());
		
		// The derive-length checkbox spans both columns for the same reason as the numeric
		// checkboxes.
		this.fDeriveDefaultLengthFromLogicalType = 
			createBooleanEditor(generalSettings, this.fMRTDSMessageSetRep.isDeriveDefaultLengthFromLogicalType(), 
				IMSGNLConstants.UI_TDS_DERIVE_DEFAULT_LEN_FROM_TYPE);
		((GridData)this.fDeriveDefaultLengthFromLogicalType.getLayoutData()).horizontalSpan = 2;
				
	}
	
	
	/**
	 * Builds the property commands in a fixed order. Enum editors are converted back from their
	 * selected string with the kind's get method; text and integer editors pass their raw value.
	 * After this page's commands, the base class appends its own.
	 */
	@Override
	protected void updateModel(PropertiesCommand command) {
		if (shouldUpdate(this.fMessagingStandard)) {
			// The selected string must match a messaging standard kind for get to resolve it.
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_MessagingStandard(),
			    MRMessagingStandardKind.get(this.fMessagingStandard.getSelectedValueAsString()));
		}
		if (shouldUpdate(this.fDefaultCCSID)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_DefaultCCSID(),
					this.fDefaultCCSID.getIntegerValue());
		}
		if (shouldUpdate(this.fTrimOnInput)) {
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TrimFixLengthString(),
			    MRTrimStringKind.get(this.fTrimOnInput.getSelectedValueAsString()));
		}
		if (shouldUpdate(this.fTruncateOnOutput)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TruncateFixedLengthStrings(),
					this.fTruncateOnOutput.getBooleanValue());
		}
		if (shouldUpdate(this.fDeriveDefaultLengthFromLogicalType)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_DeriveDefaultLengthFromLogicalType(),
					this.fDeriveDefaultLengthFromLogicalType.getBooleanValue());
		}
		if (shouldUpdate(this.fGroupIndicator)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_GroupIndicator(),
					this.fGroupIndicator.getText());
		}
		if (shouldUpdate(this.fGroupTerminator)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_GroupTerminator(),
					this.fGroupTerminator.getText());
		}
		if (shouldUpdate(this.fTagDataSeparator)) {
			// An unset separator is written as null, so the attribute is cleared rather than
			// stored as an empty string.
			if (this.fTagDataSeparator.isSet()) {	
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(),
						this.fTagDataSeparator.getText());	
			} else {
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(), null);
			}
		}
		if (shouldUpdate(this.fTagLength)) {
			// As with the separator, a blank tag length sets the attribute to null instead of a
			// number.
			if (this.fTagLength.isSet()) {	
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TagLength(),
						this.fTagLength.getIntegerValue());	
			} else {
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_TagLength(), null);
			}
		}
		if (shouldUpdate(this.fDelimiter)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_Delimiter(), 
				this.fDelimiter.getText());
		}
		if (shouldUpdate(this.fSuppressAbsentElementDelimiters)) {
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(),
			    MRSuppressAbsentElementDelimitersKind.get(this.fSuppressAbsentElementDelimiters.getSelectedValueAsString()));
		}
		if (shouldUpdate(this.fDecimalPoint)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_DecimalPoint(),
					this.fDecimalPoint.getText());
		}
		if (shouldUpdate(this.fPackedDecimalPositiveCode)) {
			// The positive code is stored from getSelectedValue, not converted through an enum
			// kind.
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_PackedDecimalPositiveCode(),
					this.fPackedDecimalPositiveCode.getSelectedValue());
		}
		if (shouldUpdate(this.fStrictNumericChecking)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_StrictNumericChecking(),
					this.fStrictNumericChecking.getBooleanValue());
		}
		if (shouldUpdate(this.fDeriveSignFromLogicalType)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_DeriveDefaultSignFromLogicalType(),
					this.fDeriveSignFromLogicalType.getBooleanValue());
		}
		if (shouldUpdate(this.fByteOrder)) {
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_ByteOrder(),
			    MRCWFByteOrderKind.get(this.fByteOrder.getSelectedValueAsString()));
		}
		if (shouldUpdate(this.fPackedDecimalByteOrder)) {
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_PackedDecimalByteOrder(),
					MRCWFByteOrderKind.get(this.fPackedDecimalByteOrder.getSelectedValueAsString()));
		}
		if (shouldUpdate(this.fFloatFormat)) {
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_FloatFormat(),
				MRCWFFloatFormatKind.get(this.fFloatFormat.getSelectedValueAsString()));
		}
		// A change to any of the four escape/quote editors rewrites both attributes together,
		// keeping at most one of them set. For example, with escape selected and escape text
		// present, escape is set to that text and quote to null.
		if (shouldUpdate(this.fEscapeCharacter) || shouldUpdate(this.fQuoteCharacter)
		        || shouldUpdate(this.fEnableEscapeCharacter) || shouldUpdate(this.fEnableQuoteCharacter)) {
			boolean hasValue = false;
			
			// The escape radio is checked first. If it is selected but its text is empty, hasValue
			// stays false and both attributes end up null.
			if (this.fEnableEscapeCharacter.isSelected()) {
				if (this.fEscapeCharacter.isSet()) {
					
					command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_EscapeCharacter(),
							this.fEscapeCharacter.getText());
					
					command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_QuoteCharacter(), null);
					
					hasValue = true;
				}
			} else if (this.fEnableQuoteCharacter.isSelected()) {
				
				if (this.fQuoteCharacter.isSet()) {
					
					command.appendSetCmd(this.fMRTDSMessageSetRep, 
							this.fMSGModelPackage.getMRTDSMessageSetRep_QuoteCharacter(), this.fQuoteCharacter.getText());
					
					command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_EscapeCharacter(), null);
					
					hasValue = true;
				}
			}
			// The fallback covers three cases: the selected character is blank, or neither radio
			// is selected. In each case both attributes are cleared.
			if (!hasValue) {
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_EscapeCharacter(), null);
				command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_QuoteCharacter(), null);
			}
		}
		if (shouldUpdate(this.fReservedCharacter)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_ReservedChars(),
					this.fReservedCharacter.getText());
		}
		if (shouldUpdate(this.fBooleanTrueRep)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanTrueRepresentation(),
					this.fBooleanTrueRep.getText());
		}
		if (shouldUpdate(this.fBooleanFalseRep)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanFalseRepresentation(),
					this.fBooleanFalseRep.getText());
		}
		if (shouldUpdate(this.fBooleanNullRep)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanNullRepresentation(),
					this.fBooleanNullRep.getText());
		}
		if (shouldUpdate(this.fBooleanTrueVal)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanTrueValue(),
					this.fBooleanTrueVal.getText());
		}
		if (shouldUpdate(this.fBooleanFalseVal)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanFalseValue(),
					this.fBooleanFalseVal.getText());
		}
		if (shouldUpdate(this.fBooleanNullVal)) {
			command.appendSetCmd(this.fMRTDSMessageSetRep, this.fMSGModelPackage.getMRTDSMessageSetRep_BooleanNullValue(), 
					this.fBooleanNullVal.getText());
		}
		if (shouldUpdate(this.fOutputPolicyForMissingElements)) {
			// Output policy uses the wire-format rep's feature, not a TDS-specific one, although
			// the target object is still this page's rep.
			command.appendEnumSetCmd(this.fMRTDSMessageSetRep, 
					this.fMSGModelPackage.getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(), 
					MROutputPolicyKind.get(this.fOutputPolicyForMissingElements.getSelectedValueAsString()));
		}
		// Called last, so base-class commands follow this page's in the same PropertiesCommand.
		super.updateModel(command);
	}
	
	/*
	 * Validates the basic constraints of the given field editor; editors not handled
	 * here are passed to the base class.
	 */
	@Override
	public boolean validateFieldEditor(BaseFieldEditor abstFieldEditor, boolean selectOnError) {
		
		// Dispatch is by editor identity. Only the base class receives selectOnError, and the four
		// escape/quote editors share one check.
		boolean result = true;
		
		if (abstFieldEditor == this.fDefaultCCSID) {
			result = validateDefaultCCSID();
		} else if (abstFieldEditor == this.fTagLength) {
			result = validateTagLength();
		} else if (abstFieldEditor == this.fEscapeCharacter || abstFieldEditor == this.fQuoteCharacter
				|| abstFieldEditor ==  this.fEnableEscapeCharacter || abstFieldEditor == this.fEnableQuoteCharacter) {
			result = validateEscapeQuoteCharacter();
		} else if (abstFieldEditor == this.fBooleanTrueRep) {
			result = validateBooleanTrueRep();
		} else if (abstFieldEditor == this.fBooleanFalseRep) {
			result = validateBooleanFalseRep();
		} else if (abstFieldEditor == this.fBooleanNullRep) {
			result = validateBooleanNullRep();
		} else if (abstFieldEditor == this.fBooleanTrueVal) {
			result = validateBooleanTrueValue();
		} else if (abstFieldEditor == this.fBooleanFalseVal) {
			result = validateBooleanFalseValue(); 
		} else if (abstFieldEditor == this.fBooleanNullVal) {
			result = validateBooleanNullValue();
		} else {
			// Editors not listed above, including the base-class widgets, fall through to the base
			// class checks.
			result = super.validateFieldEditor(abstFieldEditor, selectOnError);  // base class does default validations
		}
		return result;
	}
	
	/**
	 * Accepts integers from 0 to 99999 inclusive. The helper returns null for a valid value and an
	 * error message otherwise; for example "100000" yields a message that is shown, and the method
	 * returns false.
	 */
	private boolean validateDefaultCCSID() {
		 boolean result = true;
		 int min = 0;
		 int max = 99999;
		
		 String nlsFieldName =  IMSGNLConstants.UI_TDS_DEFAULT_CCSID;
		 String value = fDefaultCCSID.getText();
		 String errorMessage=AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(value, nlsFieldName, min, max);
		 if ( errorMessage != null ) {
			 setErrorMessage(errorMessage);	
			 result = false;
		 }		
		return result;				
	}
	
	/**
	 * True representation must be non-empty and differ from the false representation. With true
	 * "Y" and false "Y", the equality error names true first and false second.
	 */
	private boolean validateBooleanTrueRep() {
		boolean result = true;
		
		String nlsFieldNameTrueRep = IMSGNLConstants.UI_TDS_BOOL_TRUE_REP;
		String nlsFieldNameFalseRep = IMSGNLConstants.UI_TDS_BOOL_FALSE_REP;
		String falseRep = this.fBooleanFalseRep.getText();
		String trueRep = this.fBooleanTrueRep.getText();
		
		if (!this.fBooleanTrueRep.isSet()) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_EMPTY_STRING_ERROR, nlsFieldNameTrueRep));
			result = false;						
		} else {
			if (falseRep.equals(trueRep)) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.PROP_EQUALS_ERROR, nlsFieldNameTrueRep, nlsFieldNameFalseRep));
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Mirrors validateBooleanTrueRep, with the field names swapped in both messages. An empty
	 * false representation is reported before the equality check.
	 */
	private boolean validateBooleanFalseRep() {
		boolean result = true;
		
		String nlsFieldNameTrueRep = IMSGNLConstants.UI_TDS_BOOL_TRUE_REP;
		String nlsFieldNameFalseRep = IMSGNLConstants.UI_TDS_BOOL_FALSE_REP;
		String falseRep = this.fBooleanFalseRep.getText();
		String trueRep = this.fBooleanTrueRep.getText();
		
		if (!this.fBooleanFalseRep.isSet()) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_EMPTY_STRING_ERROR, nlsFieldNameFalseRep));
			result = false;
		} else {
			if (falseRep.equals(trueRep)) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.PROP_EQUALS_ERROR, nlsFieldNameFalseRep, nlsFieldNameTrueRep));
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Only requires the null representation to be non-empty; it is not compared with the true or
	 * false representations.
	 */
	private boolean validateBooleanNullRep() {
		boolean result = true;
		String nlsFieldNameNullRep = IMSGNLConstants.UI_TDS_BOOL_NULL_REP;
		
		if (!this.fBooleanNullRep.isSet()) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_EMPTY_STRING_ERROR, nlsFieldNameNullRep));
			result = false;
		}
		return result;
	}
	
	/**
	 * Checks run in order and stop at the first failure: valid hex of at most 8 characters, same
	 * length as the false value, same length as the null value, then differing from the false
	 * value. For example, true "01", false "00", null "FF" passes, while true "01" with false
	 * "0000" fails on length.
	 */
	private boolean validateBooleanTrueValue() {
		boolean result = true;
		String trueValue = this.fBooleanTrueVal.getText();
		String falseValue = this.fBooleanFalseVal.getText();
		String nullValue = this.fBooleanNullVal.getText();
		String nlsFieldNameTrueValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_TRUE_VAL, null);
		String nlsFieldNameFalseValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_FALSE_VAL, null);
		String nlsFieldNameNullValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_NULL_VAL, null);
	
		if (!PrimitiveTypeValidator.getInstance().isValidHex(trueValue) || trueValue.length() > 8) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsFieldNameTrueValue));
			result = false;
		} else {
			if (trueValue.length() != falseValue.length()) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameTrueValue, nlsFieldNameFalseValue));
				result = false;
			} else if (trueValue.length() != nullValue.length()){
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameTrueValue, nlsFieldNameNullValue));
				result = false;
			} else if (trueValue.equals(falseValue)) {
				// The equality error is set from the constant itself, without inserting field
				// names through fErrorHandle.
				setErrorMessage(IMSGNLConstants.BOOLEAN_TRUE_FALSE_EQUAL_ERROR);
				result = false;
			} 
		}
		return result;
	}
	
	/**
	 * Applies the same sequence as validateBooleanTrueValue from the false value's side. The first
	 * length message names true and false, and the second names false and null.
	 */
	private boolean validateBooleanFalseValue() {
		boolean result = true;
		String trueValue = this.fBooleanTrueVal.getText();
		String falseValue = this.fBooleanFalseVal.getText();
		String nullValue = this.fBooleanNullVal.getText();
		String nlsFieldNameTrueValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_TRUE_VAL, null);
		String nlsFieldNameFalseValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_FALSE_VAL, null);
		String nlsFieldNameNullValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_NULL_VAL, null);
		
		if (!PrimitiveTypeValidator.getInstance().isValidHex(falseValue) || falseValue.length() > 8) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsFieldNameFalseValue));
			result = false;
		} else {
			if (trueValue.length() != falseValue.length()) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameTrueValue, nlsFieldNameFalseValue));
				result = false;
			} else if (falseValue.length() != nullValue.length()){
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameFalseValue, nlsFieldNameNullValue));
				result = false;
			} else if (trueValue.equals(falseValue)) {
				setErrorMessage(IMSGNLConstants.BOOLEAN_TRUE_FALSE_EQUAL_ERROR);
				result = false;
			} 
		}
		return result;
	}

	/**
	 * The null value goes through the same hex and length checks but is not required to differ
	 * from the true or false values. For example, true "01", false "00", null "00" passes here.
	 */
	private boolean validateBooleanNullValue() {
		boolean result = true;
		String trueValue = this.fBooleanTrueVal.getText();
		String falseValue = this.fBooleanFalseVal.getText();
		String nullValue = this.fBooleanNullVal.getText();
		String nlsFieldNameTrueValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_TRUE_VAL, null);
		String nlsFieldNameFalseValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_FALSE_VAL, null);
		String nlsFieldNameNullValue = NLS.bind(IMSGNLConstants.UI_TDS_BOOL_NULL_VAL, null);
		
		if (!PrimitiveTypeValidator.getInstance().isValidHex(nullValue) || nullValue.length() > 8) {
			setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsFieldNameNullValue));
			result = false;
		} else {
			if (nullValue.length() != trueValue.length()) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameNullValue, nlsFieldNameTrueValue));
				result = false;
			} else if (nullValue.length() != falseValue.length()){
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFieldNameNullValue, nlsFieldNameFalseValue));
				result = false;
			} 
		}
		return result;
	}
	
	/**
	 * Accepts 0 to 254 inclusive. The error is computed before isSet is checked, but it is only
	 * reported when the field is set; a blank field passes and updateModel then writes null.
	 */
	private boolean validateTagLength() {
		 boolean result = true;
		 int min = 0, max = 254;
		 
		 String nlsFieldName =  IMSGNLConstants.UI_TDS_TAG_LENGTH;
		 String value = fTagLength.getText();
		 
		 String errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(value, 
			nlsFieldName, min, max);
		 
		 if (this.fTagLength.isSet() && errorMessage != null ) {
			 setErrorMessage(errorMessage);	
			 result = false;
		 }		
		return result;				
	}
	
	/**
	 * Fails only when reserved characters are given and the selected mode's character is empty.
	 * For example, reserved "," with escape selected and no escape character fails; with no
	 * reserved characters, an empty escape or quote passes.
	 */
	private boolean validateEscapeQuoteCharacter() {
		
		boolean result = true;
		String nlsFieldNameReservedCharacter = IMSGNLConstants.UI_TDS_RESERVED_CHAR;
		String nlsFieldNameEscapeCharacter = IMSGNLConstants.UI_TDS_ESCAPE_CHAR;
		String nlsFieldNameQuoteCharacter = IMSGNLConstants.UI_TDS_QUOTE_CHAR;
		// reserved characters need the selected escape or quote character to be specified
		if (this.fReservedCharacter.isSet()) {
			if ((this.fEnableEscapeCharacter.isSelected() && !this.fEscapeCharacter.isSet())
					|| (this.fEnableQuoteCharacter.isSelected() && !this.fQuoteCharacter.isSet())) {
				setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.DEPENDING_SET_SET_MULTIPLE_ERROR, nlsFieldNameReservedCharacter, nlsFieldNameEscapeCharacter, nlsFieldNameQuoteCharacter));
				result = false;				
			}
		}
		return result;
	}
					

	/**
	 * The base class runs first, and then the messaging standard is read on every call, whichever
	 * editor changed.
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor abstFieldEditor) {
		super.updatePropertiesPageWidgets(abstFieldEditor);
		
		String messagingStandard = this.fMessagingStandard.getSelectedValueAsString();
		
		// Defaults are reloaded only when the change came from the messaging standard combo
		// itself. This replaces user edits in the listed editors, including the base-class century
		// window and date/time editors.
		if (abstFieldEditor == this.fMessagingStandard) {
		
			this.fDefaultCCSID.setIntegerValue(MRTDSMessageSetDefaults.getInstance()
					.getDefaultCCSID(messagingStandard));
			
			this.fStrictNumericChecking.setSelected(MRTDSMessageSetDefaults.getInstance()
					.getStrictNumericChecking(messagingStandard));
			
			this.fTrimOnInput.selectValue(MRTDSMessageSetDefaults.getInstance()
					.getTrimFixLengthString(messagingStandard).getLiteral());
					
			this.fGroupIndicator.setText(MRTDSMessageSetDefaults.getInstance()
					.getGroupIndicator(messagingStandard));
			
			this.fGroupTerminator.setText(MRTDSMessageSetDefaults.getInstance()
					.getGroupTerminator(messagingStandard));
				
			this.fSuppressAbsentElementDelimiters.selectValue(MRTDSMessageSetDefaults.getInstance()
					.getSuppressAbsentElementDelimiters(messagingStandard));
			
			this.fTagDataSeparator.setText(MRTDSMessageSetDefaults.getInstance()
			        .getTagDataSeparator(messagingStandard));
			
			this.fTagLength.setIntegerValue(MRTDSMessageSetDefaults.getInstance()
			        .getTagLength(messagingStandard));
			
			this.fDelimiter.setText(MRTDSMessageSetDefaults.getInstance()
					.getDelimiter(messagingStandard));
			
			this.fCentryWindow.setIntegerValue(MRTDSMessageSetDefaults.getInstance()
					.getCenturyWindow(messagingStandard));
			
			this.fStrictDateTimeChecking.setSelected(MRTDSMessageSetDefaults.getInstance()
					.getStrictDateTimeChecking(messagingStandard));
			
			this.fDecimalPoint.setText(MRTDSMessageSetDefaults.getInstance()
					.getDecimalPoint(messagingStandard));
			
			this.fEscapeCharacter.setText(MRTDSMessageSetDefaults.getInstance()
					.getEscapeCharacter(messagingStandard));
			
			this.fQuoteCharacter.setText(MRTDSMessageSetDefaults.getInstance()
					.getQuoteCharacter(messagingStandard));
			
			// The radio choice follows the new default quote character: an empty quote selects
			// escape mode, anything else selects quote mode. The two are always set to opposite
			// states.
			boolean quote_empty = this.fQuoteCharacter.getText().length() == 0;
			this.fEnableEscapeCharacter.setSelected(quote_empty);
			this.fEnableQuoteCharacter.setSelected(!quote_empty);
			
			this.fReservedCharacter.setText(MRTDSMessageSetDefaults.getInstance()
					.getReservedChars(messagingStandard));
			
			this.fBooleanTrueRep.setText(MRTDSMessageSetDefaults.getInstance()
					.getBooleanTrueRepresentation(messagingStandard));
			
			this.fBooleanFalseRep.setText(MRTDSMessageSetDefaults.getInstance()
					.getBooleanFalseRepresentation(messagingStandard));
			
			this.fBooleanNullRep.setText(MRTDSMessageSetDefaults.getInstance()
					.getBooleanNullRepresentation(messagingStandard));
			
			this.fDefaultDateTimeFormat.selectValue(MRTDSMessageSetDefaults.getInstance()
					.getDefaultDateTimeFormat(messagingStandard));
			
			// The two date/time radios are kept opposite, and the format combo is only enabled
			// when the message set default format is in use.
			this.fUseDefaultDateTimeFormat.setSelected(MRTDSMessageSetDefaults.getInstance().getUseMessageSetDefaultDateTimeFormat(messagingStandard));
			this.fUseSetDateTimeFormatFromLogicalType.setSelected(!this.fUseDefaultDateTimeFormat.isSelected());
			this.fDefaultDateTimeFormat.setEnabled(this.fUseDefaultDateTimeFormat.isSelected());
			
			this.fDeriveSignFromLogicalType.setSelected(MRTDSMessageSetDefaults.getInstance()
					.getDeriveDefaultSignFromLogicalType(messagingStandard));
		}
		
		// Always need to do this setup here, always do it
		this.fEscapeCharacter.setEnabled(this.fEnableEscapeCharacter.isSelected());
		// This runs on every call, so the escape and quote text fields are enabled only while
		// their radio is selected.
		this.fQuoteCharacter.setEnabled(this.fEnableQuoteCharacter.isSelected());
		
		// The boolean mapping members, the MRCWFByteOrderKind and the MRCWFFloatFormatKind elements
		// are enabled iff the messagingStandard is Unknown, CSV or User defined mixed.
		if (MRMessagingStandardKind.UNKNOWN_LITERAL.getName().equals(messagingStandard)
				 || MRMessagingStandardKind.CSV_LITERAL.getName().equals(messagingStandard)
				 || MRMessagingStandardKind.USER_DEFINED_MIXED_LITERAL.getName().equals(messagingStandard)) {
			// For these three standards, the hex boolean values, both byte orders, float format
			// and packed decimal positive code are editable. For any other standard, or a string
			// that matches none of them, they are disabled but keep their values.
			this.fBooleanTrueVal.setEnabled(true);
			this.fBooleanFalseVal.setEnabled(true);
			this.fBooleanNullVal.setEnabled(true);
			this.fByteOrder.setEnabled(true);
			this.fPackedDecimalByteOrder.setEnabled(true);
			this.fFloatFormat.setEnabled(true);
			this.fPackedDecimalPositiveCode.setEnabled(true);
		} else {
			this.fBooleanTrueVal.setEnabled(false);
			this.fBooleanFalseVal.setEnabled(false);
			this.fBooleanNullVal.setEnabled(false);
			this.fByteOrder.setEnabled(false);
			this.fPackedDecimalByteOrder.setEnabled(false);
			this.fFloatFormat.setEnabled(false);
			this.fPackedDecimalPositiveCode.setEnabled(false);
		}
		
		// The fDeriveSignFromLogicalType UI widget is only enabled if messagingStandard
		// is Unknown, CSV or User defined mixed.  It is disabled for all others.
		if (MRMessagingStandardKind.UNKNOWN_LITERAL.getName().equals(messagingStandard)
				 || MRMessagingStandardKind.CSV_LITERAL.getName().equals(messagingStandard)
				 || MRMessagingStandardKind.USER_DEFINED_MIXED_LITERAL.getName().equals(messagingStandard)) {
			// Uses the same three-standard condition as the block above, so derive sign follows
			// the same enablement.
			this.fDeriveSignFromLogicalType.setEnabled(true);
		} else {
			this.fDeriveSignFromLogicalType.setEnabled(false);
		}
	}
}
