/*
 * A properties page for the TDS wire-format representation of a message set. createContents builds
 * grouped, two-column rows of editors seeded from fMRTDSMessageSetRep and then lets the superclass
 * add its own widgets. updateModel turns each editor that shouldUpdate accepts into a set command
 * on the same rep. validateFieldEditor sends six editors to local range and consistency checks.
 * updatePropertiesPageWidgets reloads every field from per-standard defaults when the messaging
 * standard changes, so the editor fields must exist, meaning createContents has run, before
 * updateModel, validation or widget updates are called.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSMessageSetDefaults;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This class displays and maybe allows the user to edit the properties of an MRTDSMessageSetRep object.
 */
public class MSetTDSMessageSetRepPage extends MSetPhysicalFormatPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * The rep that every editor reads from and writes to. It is set in the constructor and swapped
	 * for a new instance by resetPhysicalFromat, so later commands target whichever rep is
	 * current.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	/**
	 * The editor fields below stay null until createContents assigns them; updateModel, the
	 * validators and updatePropertiesPageWidgets all dereference them.
	 */
	protected EnumLabelValueFieldEditor fMessagingStandard;
	protected IntegerFieldEditor fDefaultCCSID;
	protected EnumLabelValueFieldEditor fTrimFixedLenString;
	protected TextFieldEditor fGroupIndicator;
	protected TextFieldEditor fGroupTerminator;
	protected TextFieldEditor fTagDataSeparator;
	protected IntegerFieldEditor fTagLength;
	protected TextFieldEditor fDelimiter;
	protected TextFieldEditor fDecimalPoint;
	protected BooleanFieldEditor fStrictNumericChecking;
	protected TextFieldEditor fEscapeCharacter;
	protected TextFieldEditor fReservedCharacter;
	protected TextFieldEditor fBooleanTrueRep;
	protected TextFieldEditor fBooleanFalseRep;
	protected TextFieldEditor fBooleanNullRep;
	protected EnumLabelValueFieldEditor fSuppressAbsentElementDelimiters;
	protected MRMessageSet fMRMessageSet;

	/**
	 * Constructor accepting the node for the messageSet and the TDS projected rep.
	 */
	public MSetTDSMessageSetRepPage(MessageSetNode element, MRTDSMessageSetRep projectRep) {
		// projectRep must be non-null: its name is read here before the field is assigned, and it
		// serves as both page name and title.
		super(element, projectRep.getName());
		fMRTDSMessageSetRep = projectRep;
		setTitle(projectRep.getName());
	}

	/**
	 * Replaces the current TDS rep with a newly created one of the same name,
	 * so that the defaults apply again.
	 */
	@Override
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {
		String name = fMRTDSMessageSetRep.getName();
		cmd.appendRemoveCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRTDSMessageSetRep);
		// A new helper is built on each call, bound to the owning message set.
		MRMessageSetRepHelper fMessageSetRepHelper = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet());		
		fMRTDSMessageSetRep = fMessageSetRepHelper.createMRTDSMessageSetRep(name);
		// The add command refers to the new rep, so after this method getMRMessageSetWireFormatRep
		// already returns the replacement even if cmd has not yet been executed.
		cmd.appendAddCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRTDSMessageSetRep);
	}

	@Override
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
		// Returns the current rep, which after resetPhysicalFromat is the newly created one rather
		// than the one passed to the constructor.
		return fMRTDSMessageSetRep;
	}

	@Override
	protected void createContents(Composite parent) {
		
		// Messaging Standard section
		{
			// Two columns so each row is a label followed by its editor.
			Composite messagingStandard = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
			createLabel(messagingStandard, "Messages.Prop.TDS.MessagingStandard");
			fMessagingStandard = createEnumEditor(messagingStandard);
			// The combo is filled with the enum's literals and the current value is picked by
			// literal name; updateModel maps the chosen string back with
			// MRMessagingStandardKind.get.
			fMessagingStandard.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessagingStandardKind);
			fMessagingStandard.selectValue(fMRTDSMessageSetRep.getMessagingStandard().getName());
		}
		
		// Data Element Separation Group section
		{
			String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.DataElementSeparation.Group");
			// Same two-column layout inside a titled group, so every createLabel/create*Editor
			// pair forms one row.
			Group dataElementSepGrp = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			createLabel(dataElementSepGrp, "Messages.Prop.TDS.GroupIndicator");
			fGroupIndicator = createTextEditor(dataElementSepGrp, fMRTDSMessageSetRep.getGroupIndicator());
			
			createLabel(dataElementSepGrp, "Messages.Prop.TDS.GroupTerminator");
			fGroupTerminator = createTextEditor(dataElementSepGrp, fMRTDSMessageSetRep.getGroupTerminator());
			
			createLabel(dataElementSepGrp, "Messages.Prop.TDS.Delimiter");
			fDelimiter = createTextEditor(dataElementSepGrp, fMRTDSMessageSetRep.getDelimiter());
			
			createLabel(dataElementSepGrp, "Messages.Prop.TDS.suppressAbsentElementDelimiters");
			fSuppressAbsentElementDelimiters = createEnumEditor(dataElementSepGrp);
			fSuppressAbsentElementDelimiters.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
			fSuppressAbsentElementDelimiters.selectValue(fMRTDSMessageSetRep.getSuppressAbsentElementDelimiters().getName());
			
			// The separator spans both columns so it does not shift the label/editor pairing of
			// the rows after it.
			getWidgetFactory().createHorizontalSeparator(dataElementSepGrp, 2);
			
			// Now we'll add some wording to help orient the user. Instead of
			// adding 2 labels and giving them the correct span length we'll
			// first add the label then get its gridData object and set the
			// span to be 2 columns.
			String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagAndDataValues.Desc");
			// The cast relies on the widget factory giving labels GridData layout data; any other
			// layout data type would throw ClassCastException here.
			Label descriptionLabel = getWidgetFactory().createLabel(dataElementSepGrp, textLabel);
			((GridData) descriptionLabel.getLayoutData()).horizontalSpan = 2;

			createLabel(dataElementSepGrp, "Messages.Prop.TDS.TagDataSeparator");
			fTagDataSeparator = createTextEditor(dataElementSepGrp, fMRTDSMessageSetRep.getTagDataSeparator());
			
			createLabel(dataElementSepGrp, "Messages.Prop.TDS.TagLength");
			// Tag length may be left unset; updateModel then writes null and validateTagLength
			// skips its range check.
			fTagLength = createIntegerEditor(dataElementSepGrp, fMRTDSMessageSetRep.getTagLength());
		}
		
		// Character Data Settings section
		{
			String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.CharacterDataSettings.Group");
			Group charDataSettings = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			createLabel(charDataSettings, "Messages.Prop.TDS.DefaultCCSID");
			// Values typed here are checked by validateDefaultCCSID against the inclusive range 0
			// to 99999.
			fDefaultCCSID = createIntegerEditor(charDataSettings, fMRTDSMessageSetRep.getDefaultCCSID());
	
			createLabel(charDataSettings, "Messages.Prop.TDS.TrimFixedLenString");
			fTrimFixedLenString = createEnumEditor(charDataSettings);
			fTrimFixedLenString.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTrimStringKind);
			fTrimFixedLenString.selectValue(fMRTDSMessageSetRep.getTrimFixLengthString().getName());
			
			createLabel(charDataSettings, "Messages.Prop.TDS.EscapeCharacter");
			fEscapeCharacter = createTextEditor(charDataSettings, fMRTDSMessageSetRep.getEscapeCharacter());
			createLabel(charDataSettings, "Messages.Prop.TDS.ReservedChars");
			// Setting reserved characters makes the escape character mandatory, enforced in
			// validateEscapeCharacter.
			fReservedCharacter = createTextEditor(charDataSettings, fMRTDSMessageSetRep.getReservedChars());
		}
		
		// Numeric Settings section 
		{
			String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.NumericSettings.Group");
			Group numericSettings = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			createLabel(numericSettings, "Messages.Prop.TDS.DecimalPoint");
			fDecimalPoint = createTextEditor(numericSettings, fMRTDSMessageSetRep.getDecimalPoint());

			// The boolean editor carries its own label text, so no separate createLabel call
			// precedes it.
			fStrictNumericChecking = createBooleanEditor(numericSettings, fMRTDSMessageSetRep.isStrictNumericChecking(), 
				"Messages.Prop.TDS.StrictNumericChecking");
			// Spanning two columns lets the checkbox fill the whole row, since there is no label
			// cell beside it.
			fStrictNumericChecking.getLayoutData().horizontalSpan = 2;
		}
		
		// Binary Boolean values section
		{
			String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.RepForBooleanValues.Group");
			Group binaryBooleanValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			createLabel(binaryBooleanValuesGroup, "Messages.Prop.TDS.BooleanTrueRep");
			// True and false representations must both be non-empty and differ from each other;
			// the null representation only has to be non-empty.
			fBooleanTrueRep = createTextEditor(binaryBooleanValuesGroup, fMRTDSMessageSetRep.getBooleanTrueRepresentation());
			
			createLabel(binaryBooleanValuesGroup, "Messages.Prop.TDS.BooleanFalseRep");
			fBooleanFalseRep = createTextEditor(binaryBooleanValuesGroup, fMRTDSMessageSetRep.getBooleanFalseRepresentation());
			
			createLabel(binaryBooleanValuesGroup, "Messages.Prop.TDS.BooleanNullRep");
			fBooleanNullRep = createTextEditor(binaryBooleanValuesGroup, fMRTDSMessageSetRep.getBooleanNullRepresentation());
		}

		// Called last, so the superclass widgets appear below these groups; inherited editors used
		// in updatePropertiesPageWidgets, such as fCentryWindow and the date-time fields, are not
		// created in this method.
		super.createContents(parent);
	}

	@Override
	protected void updateModel(PropertiesCommand commands) {

		// Each property is written only when shouldUpdate approves its editor. Enum editors return
		// the selected literal as a string, which Kind.get converts back to the enum value.
		if (shouldUpdate(fMessagingStandard))
			commands.appendEnumSetCmd(fMRTDSMessageSetRep, 
				fMSGModelPackage.getMRTDSMessageSetRep_MessagingStandard(), 
				MRMessagingStandardKind.get(fMessagingStandard.getSelectedValueAsString()));
		
		// Stores the parsed integer, whose range validateDefaultCCSID has already checked.
		if (shouldUpdate(fDefaultCCSID))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_DefaultCCSID(), fDefaultCCSID.getIntegerValue());

		if (shouldUpdate(fTrimFixedLenString))
			commands.appendEnumSetCmd(fMRTDSMessageSetRep, 
				fMSGModelPackage.getMRTDSMessageSetRep_TrimFixLengthString(), 
				MRTrimStringKind.get(fTrimFixedLenString.getSelectedValueAsString()));

		// Plain text fields store getText even when empty, unlike the tag fields below, which
		// store null when unset.
		if (shouldUpdate(fGroupIndicator))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_GroupIndicator(), fGroupIndicator.getText());

		if (shouldUpdate(fGroupTerminator))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_GroupTerminator(), fGroupTerminator.getText());

		// An unset separator is written as null, clearing the model value, instead of storing an
		// empty string.
		if (shouldUpdate(fTagDataSeparator)) {
			if (fTagDataSeparator.isSet()) {
				commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(), fTagDataSeparator.getText());
			} else {
				commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(), null);
			}
		}
		
		// Same rule as the separator: unset gives null, otherwise the parsed integer that
		// validateTagLength allows, 0 to 254.
		if (shouldUpdate(fTagLength)) {
			if (fTagLength.isSet()) {
				commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(), fTagLength.getIntegerValue());
			} else {
				commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(), null);
			}
		}

		if (shouldUpdate(fDelimiter))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_Delimiter(), fDelimiter.getText());

		if (shouldUpdate(fSuppressAbsentElementDelimiters))
			commands.appendEnumSetCmd(fMRTDSMessageSetRep, 
				fMSGModelPackage.getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), 
				MRSuppressAbsentElementDelimitersKind.get(fSuppressAbsentElementDelimiters.getSelectedValueAsString()));

		if (shouldUpdate(fDecimalPoint))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_DecimalPoint(), fDecimalPoint.getText());

		// Stores the checkbox state as a boolean value.
		if (shouldUpdate(fStrictNumericChecking))
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_StrictNumericChecking(), fStrictNumericChecking.getBooleanValue());

		if (shouldUpdate(fEscapeCharacter)) {
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_EscapeCharacter(), fEscapeCharacter.getText());
		}
		
		if (shouldUpdate(fReservedCharacter)) {
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_ReservedChars(), fReservedCharacter.getText());
		}
		
		if (shouldUpdate(fBooleanTrueRep)) {
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanTrueRepresentation(), fBooleanTrueRep.getText());
		}
		
		if (shouldUpdate(fBooleanFalseRep)) {
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanFalseRepresentation(), fBooleanFalseRep.getText());
		}

		if (shouldUpdate(fBooleanNullRep)) {
			commands.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanNullRepresentation(), fBooleanNullRep.getText());
		}

		// The superclass appends its own property commands after these, to the same
		// PropertiesCommand.
		super.updateModel(commands);
	}

	@Override
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		// Dispatch is by editor identity; for these six editors validatePage is ignored, and every
		// other editor falls through to the superclass.
		if (fieldEditor == fDefaultCCSID) {
			return validateDefaultCCSID();
		}
		if (fieldEditor == fTagLength) {
			return validateTagLength();
		}
		if (fieldEditor == fEscapeCharacter) {
			return validateEscapeCharacter();
		}
		if (fieldEditor == fBooleanTrueRep) {
			return validateBooleanTrueValue();
		}
		if (fieldEditor == fBooleanFalseRep) {
			return validateBooleanFalseValue();
		}
		if (fieldEditor == fBooleanNullRep) {
			return validateBooleanNullValue();
		}
		return super.validateFieldEditor(fieldEditor, validatePage);
	}

	private boolean validateDefaultCCSID() {
		// Inclusive bounds: 0 and 99999 pass, 100000 or -1 yields a non-null error message and the
		// page shows it.
		int min_value = 0;
		int max_value = 99999;
		String property = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.DefaultCCSID");
		String error = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fDefaultCCSID.getText(), property, min_value, max_value);
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}

	private boolean validateBooleanTrueValue() {

		String booleanTrueProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanTrueRep");
		String booleanFalseProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanFalseRep");

		String booleanFalseValue = fBooleanFalseRep.getText();
		String booleanTrueValue = fBooleanTrueRep.getText();

		// The empty check comes first, so an empty true value is reported as empty rather than as
		// equal to an empty false value.
		if (!fBooleanTrueRep.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.EmptyString", booleanTrueProp));
			return false;
		}

		// For example, true "1" and false "1" are rejected. Only the edited field's validator
		// runs, so changing true does not recheck the false editor.
		if (booleanFalseValue.equals(booleanTrueValue)) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError", booleanTrueProp, booleanFalseProp));
			return false;
		}

		return true;
	}

	private boolean validateBooleanFalseValue() {

		String booleanTrueProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanTrueRep");
		String booleanFalseProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanFalseRep");

		String booleanFalseValue = fBooleanFalseRep.getText();
		String booleanTrueValue = fBooleanTrueRep.getText();

		// Mirrors validateBooleanTrueValue with the property names swapped in the message, so the
		// field being edited is named first.
		if (!fBooleanFalseRep.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.EmptyString", booleanFalseProp));
			return false;
		}

		if (booleanFalseValue.equals(booleanTrueValue)) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError", booleanFalseProp, booleanTrueProp));
			return false;
		}

		return true;
	}

	private boolean validateBooleanNullValue() {

		String property = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanNullRep");
		// Only emptiness is checked; the null representation may equal the true or false value.
		if (!fBooleanNullRep.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.EmptyString", property));
			return false;
		}

		return true;
	}

	/**
	 * Validates the fTagLength field editor; an unset value is accepted.
	 */
	private boolean validateTagLength() {

		int minLength = 0;
		int maxLength = 254;
		String tagLengthProperty = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagLength");

		// The range result is computed even for an unset field but is used only when the field is
		// set. For example, unset gives true, "0" gives true, and "255" gives false with the error
		// shown.
		String error = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fTagLength.getText(),
				tagLengthProperty, minLength, maxLength);
		if (fTagLength.isSet()) {
			if (error != null) {
				setErrorMessage(error);
				return false;
			}
		}
		return true;
	}

	/**
	 * Validates the escape character field editor: it must be set when reserved
	 * characters are set.
	 */
	private boolean validateEscapeCharacter() {

		String reservedCharProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.ReservedChars");
		String escapeCharProp = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.EscapeCharacter");

		boolean reservedCharIsSet = this.fReservedCharacter.isSet();
		boolean escapeCharIsSet = this.fEscapeCharacter.isSet();

		// A set reserved value with an empty escape character fails; an escape character alone is
		// accepted. This check runs only when the escape editor is validated, not when the
		// reserved-characters editor changes.
		if (reservedCharIsSet) {
			if (!escapeCharIsSet) {
				setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.SetSet", reservedCharProp, escapeCharProp));
				return false;
			}
		}

		return true;
	}

	/**
	 * When the messaging standard changes, reset the widgets to that standard's defaults.
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		// The superclass updates its widgets first, before the standard-driven reset below.
		super.updatePropertiesPageWidgets(fieldEditor);
		
		// Read on every call, although the value is only used when the messaging standard editor
		// itself changed.
		String msgStd = fMessagingStandard.getSelectedValueAsString();
		// Switching the standard overwrites all listed fields, including values the user has
		// already typed, with that standard's defaults.
		if (fieldEditor == fMessagingStandard) {
			fDefaultCCSID.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getDefaultCCSID(msgStd));
			fStrictNumericChecking.setSelected(MRTDSMessageSetDefaults.getInstance().getStrictNumericChecking(msgStd));
			fTrimFixedLenString.selectValue(MRTDSMessageSetDefaults.getInstance().getTrimFixLengthString(msgStd));
			fGroupIndicator.setText(MRTDSMessageSetDefaults.getInstance().getGroupIndicator(msgStd));
			fGroupTerminator.setText(MRTDSMessageSetDefaults.getInstance().getGroupTerminator(msgStd));
			fTagDataSeparator.setText(MRTDSMessageSetDefaults.getInstance().getTagDataSeparator(msgStd));
			fTagLength.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getTagLength(msgStd));
			fDelimiter.setText(MRTDSMessageSetDefaults.getInstance().getDelimiter(msgStd));
			// Century window and the date-time controls below are inherited from the superclass
			// but are reset here as well.
			fCentryWindow.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getCenturyWindow(msgStd));
			fDecimalPoint.setText(MRTDSMessageSetDefaults.getInstance().getDecimalPoint(msgStd));
			fEscapeCharacter.setText(MRTDSMessageSetDefaults.getInstance().getEscapeCharacter(msgStd));
			fReservedCharacter.setText(MRTDSMessageSetDefaults.getInstance().getReservedChars(msgStd));
			fBooleanTrueRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanTrueRepresentation(msgStd));
			fBooleanFalseRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanFalseRepresentation(msgStd));
			fBooleanNullRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanNullRepresentation(msgStd));
			fDefaultDateTimeFormat.selectValue(MRTDSMessageSetDefaults.getInstance().getDefaultDateTimeFormat(msgStd));
			fUseDefaultDateTimeFormat.setSelected(MRTDSMessageSetDefaults.getInstance().getUseMessageSetDefaultDateTimeFormat(msgStd));
			// The two choices are kept opposite: using the message-set default deselects taking
			// the format from the logical type.
			fUseSetDateTimeFormatFromLogicalType.setSelected(!fUseDefaultDateTimeFormat.isSelected());
			// The default format combo is editable only while the message-set default format is in
			// use.
			fDefaultDateTimeFormat.setEnabled(fUseDefaultDateTimeFormat.isSelected());
		}
	}

}
