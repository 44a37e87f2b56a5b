/*
 * Property page for one TDS message set representation, shown as a form of label and editor rows
 * and turned back into model commands. The constructor stores the representation, and
 * createContents reads its current values into editors grouped by topic before adding the
 * inherited widgets. updateModel appends a set command for each editor that shouldUpdate reports,
 * and validateFieldEditor sends six editors to local checks that post an error message and return
 * false. Choosing a messaging standard reloads most editors from MRTDSMessageSetDefaults.
 * resetPhysicalFromat swaps the representation for a newly created one, and later commands then
 * target the new object.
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

public class MSetTDSMessageSetRepPage extends MSetPhysicalFormatPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Representation every editor reads from and every command writes to. It is reassigned in
	 * resetPhysicalFromat, so commands built after a reset apply to the new object.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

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
	 * The representation's name serves as both the superclass key and the page title.
	 * rep.getName() is called first, so a null rep throws before the field is stored.
	 */
	public MSetTDSMessageSetRepPage(MessageSetNode element, MRTDSMessageSetRep rep) {
		super(element, rep.getName());
		fMRTDSMessageSetRep = rep;
		setTitle(rep.getName());
	}

	/**
	 * The name is captured before the field is overwritten, so the replacement keeps the same
	 * name. The remove command and then the add command are appended to propertyCmds in that
	 * order. The new object is created right away, while the swap in the message set's
	 * representation list only takes effect when the compound command runs.
	 */
	@Override
	public void resetPhysicalFromat(MSGCompoundCommand propertyCmds) {
		String name = fMRTDSMessageSetRep.getName();
		propertyCmds.appendRemoveCmd(this.fMessageSetHelper.getMessageSet(),
				fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), this.fMRTDSMessageSetRep);
		fMRTDSMessageSetRep = new MRMessageSetRepHelper(this.fMessageSetHelper.getMessageSet())
				.createMRTDSMessageSetRep(name);
		propertyCmds.appendAddCmd(this.fMessageSetHelper.getMessageSet(),
				fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), this.fMRTDSMessageSetRep);

	}

	@Override
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
		return fMRTDSMessageSetRep;
	}

	@Override
	protected void createContents(Composite outerComposite) {

		// Two columns so each createLabel call and the editor that follows it share one row.
		Composite mainComposite = getWidgetFactory().createCompositeFillHorizontal(outerComposite, SWT.NONE, 2);

		createLabel(mainComposite, "Messages.Prop.TDS.MessagingStandard"); //$NON-NLS-1$
		fMessagingStandard = createEnumEditor(mainComposite);
		// The combo must be filled with the translated enum values before selectValue can match
		// the model's current literal name.
		fMessagingStandard
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessagingStandardKind);
		fMessagingStandard.selectValue(fMRTDSMessageSetRep.getMessagingStandard().getName());

		// Group for the delimiter and tag settings that control how data elements are separated.
		String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.DataElementSeparation.Group"); //$NON-NLS-1$
		Group delimiterComposite = getWidgetFactory().createGroupFillHorizontal(outerComposite, groupName, 2);

		createLabel(delimiterComposite, "Messages.Prop.TDS.GroupIndicator"); //$NON-NLS-1$
		fGroupIndicator = createTextEditor(delimiterComposite, fMRTDSMessageSetRep.getGroupIndicator());

		createLabel(delimiterComposite, "Messages.Prop.TDS.GroupTerminator"); //$NON-NLS-1$
		fGroupTerminator = createTextEditor(delimiterComposite, fMRTDSMessageSetRep.getGroupTerminator());

		createLabel(delimiterComposite, "Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$
		fDelimiter = createTextEditor(delimiterComposite, fMRTDSMessageSetRep.getDelimiter());

		createLabel(delimiterComposite, "Messages.Prop.TDS.suppressAbsentElementDelimiters"); //$NON-NLS-1$
		fSuppressAbsentElementDelimiters = createEnumEditor(delimiterComposite);
		fSuppressAbsentElementDelimiters.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
		fSuppressAbsentElementDelimiters.selectValue(fMRTDSMessageSetRep.getSuppressAbsentElementDelimiters().getName());

		// Spans both columns so the delimiter settings above are visually split from the tag and
		// data settings below.
		getWidgetFactory().createHorizontalSeparator(delimiterComposite, 2);

		String tagValueGroupName = MSGEditorPlugin
				.getMSGString("Messages.Prop.TDS.TagAndDataValues.Desc"); //$NON-NLS-1$
		Label label = getWidgetFactory().createLabel(delimiterComposite, tagValueGroupName);
		// The cast assumes the widget factory gave the label GridData layout data. Spanning 2 lets
		// the description occupy a full row without shifting later label and editor pairs.
		GridData gd = (GridData) label.getLayoutData();
		gd.horizontalSpan = 2;

		createLabel(delimiterComposite, "Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$
		fTagDataSeparator = createTextEditor(delimiterComposite, fMRTDSMessageSetRep
				.getTagDataSeparator());

		createLabel(delimiterComposite, "Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
		fTagLength = createIntegerEditor(delimiterComposite, fMRTDSMessageSetRep.getTagLength());

		// groupName is reused for each new group title.
		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.CharacterDataSettings.Group"); //$NON-NLS-1$
		Group characterComposite = getWidgetFactory().createGroupFillHorizontal(outerComposite,
				groupName, 2);

		createLabel(characterComposite, "Messages.Prop.TDS.DefaultCCSID"); //$NON-NLS-1$
		fDefaultCCSID = createIntegerEditor(characterComposite, fMRTDSMessageSetRep
				.getDefaultCCSID());

		createLabel(characterComposite, "Messages.Prop.TDS.TrimFixedLenString"); //$NON-NLS-1$
		fTrimFixedLenString = createEnumEditor(characterComposite);
		fTrimFixedLenString
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTrimStringKind);
		fTrimFixedLenString.selectValue(fMRTDSMessageSetRep.getTrimFixLengthString().getName());

		createLabel(characterComposite, "Messages.Prop.TDS.EscapeCharacter"); //$NON-NLS-1$
		fEscapeCharacter = createTextEditor(characterComposite, fMRTDSMessageSetRep
				.getEscapeCharacter());

		createLabel(characterComposite, "Messages.Prop.TDS.ReservedChars"); //$NON-NLS-1$
		fReservedCharacter = createTextEditor(characterComposite, fMRTDSMessageSetRep
				.getReservedChars());

		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.NumericSettings.Group"); //$NON-NLS-1$
		Group numericComposite = getWidgetFactory().createGroupFillHorizontal(outerComposite,
				groupName, 2);

		createLabel(numericComposite, "Messages.Prop.TDS.DecimalPoint"); //$NON-NLS-1$
		fDecimalPoint = createTextEditor(numericComposite, fMRTDSMessageSetRep.getDecimalPoint());

		// The boolean editor takes its own label key, so no createLabel precedes it. Spanning 2
		// keeps the row pairing in this group intact.
		fStrictNumericChecking = createBooleanEditor(numericComposite, fMRTDSMessageSetRep
				.isStrictNumericChecking(), "Messages.Prop.TDS.StrictNumericChecking"); //$NON-NLS-1$
		fStrictNumericChecking.getLayoutData().horizontalSpan = 2;

		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.RepForBooleanValues.Group"); //$NON-NLS-1$
		Group group = getWidgetFactory().createGroupFillHorizontal(outerComposite, groupName, 2);

		createLabel(group, "Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
		fBooleanTrueRep = createTextEditor(group, fMRTDSMessageSetRep
				.getBooleanTrueRepresentation());

		createLabel(group, "Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$
		fBooleanFalseRep = createTextEditor(group, fMRTDSMessageSetRep
				.getBooleanFalseRepresentation());

		createLabel(group, "Messages.Prop.TDS.BooleanNullRep"); //$NON-NLS-1$
		fBooleanNullRep = createTextEditor(group, fMRTDSMessageSetRep
				.getBooleanNullRepresentation());

		// Runs last so the inherited widgets appear below the TDS groups, and the inherited
		// editors exist only after this call.
		super.createContents(outerComposite);
	}

	/**
	 * Each editor adds a command only when shouldUpdate allows it. Enum editors convert the
	 * selected string back through the kind's get method. Text editors write getText() whether or
	 * not they are set, except tag data separator and tag length, which write null when unset.
	 */
	@Override
	protected void updateModel(PropertiesCommand cmd) {

		if (shouldUpdate(fMessagingStandard)) {
			cmd.appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_MessagingStandard(), MRMessagingStandardKind.get(fMessagingStandard
					.getSelectedValueAsString()));
		}
		if (shouldUpdate(fDefaultCCSID)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_DefaultCCSID(), fDefaultCCSID.getIntegerValue());
		}
		if (shouldUpdate(fTrimFixedLenString)) {
			cmd.appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_TrimFixLengthString(), MRTrimStringKind.get(fTrimFixedLenString
					.getSelectedValueAsString()));
		}
		if (shouldUpdate(fGroupIndicator)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_GroupIndicator(), fGroupIndicator.getText());
		}
		if (shouldUpdate(fGroupTerminator)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_GroupTerminator(), fGroupTerminator.getText());
		}
		// An unset separator becomes null rather than its editor text, which matches
		// validateTagLength treating an unset tag length as valid.
		if (shouldUpdate(fTagDataSeparator)) {
			if (fTagDataSeparator.isSet()) {
				cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
						.getMRTDSMessageSetRep_TagDataSeparator(), fTagDataSeparator.getText());
			} else {
				cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
						.getMRTDSMessageSetRep_TagDataSeparator(), null);
			}
		}
		// Same pattern as the separator: a blank tag length clears the attribute with null instead
		// of writing an integer.
		if (shouldUpdate(fTagLength)) {
			if (fTagLength.isSet()) {
				cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(),
						fTagLength.getIntegerValue());
			} else {
				cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(),
						null);
			}
		}
		if (shouldUpdate(fDelimiter)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_Delimiter(),
					fDelimiter.getText());
		}
		if (shouldUpdate(fSuppressAbsentElementDelimiters)) {
			cmd.appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), MRSuppressAbsentElementDelimitersKind.get(fSuppressAbsentElementDelimiters
							.getSelectedValueAsString()));

		}
		if (shouldUpdate(fDecimalPoint)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_DecimalPoint(), fDecimalPoint.getText());
		}
		if (shouldUpdate(fStrictNumericChecking)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_StrictNumericChecking(),
					fStrictNumericChecking.getBooleanValue());
		}
		if (shouldUpdate(fEscapeCharacter)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_EscapeCharacter(), fEscapeCharacter.getText());
		}
		if (shouldUpdate(fReservedCharacter)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_ReservedChars(), fReservedCharacter.getText());
		}
		if (shouldUpdate(fBooleanTrueRep)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_BooleanTrueRepresentation(), fBooleanTrueRep.getText());
		}
		if (shouldUpdate(fBooleanFalseRep)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_BooleanFalseRepresentation(), fBooleanFalseRep.getText());
		}
		if (shouldUpdate(fBooleanNullRep)) {
			cmd.appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage
					.getMRTDSMessageSetRep_BooleanNullRepresentation(), fBooleanNullRep.getText());
		}

		// Called after the TDS commands, so commands for inherited fields follow them in cmd.
		super.updateModel(cmd);
	}

	/**
	 * Dispatch is by editor identity. For the six local editors, isValidated is ignored and the
	 * local result is returned directly. Any other editor falls through to the superclass.
	 */
	@Override
	public boolean validateFieldEditor(BaseFieldEditor fe, boolean isValidated) {
		if (fe == fDefaultCCSID) {
			return validateDefaultCCSID();
		}
		if (fe == fTagLength) {
			return validateTagLength();
		}
		if (fe == fEscapeCharacter) {
			return validateEscapeCharacter();
		}
		if (fe == fBooleanTrueRep) {
			return validateBooleanTrueValue();
		}
		if (fe == fBooleanFalseRep) {
			return validateBooleanFalseValue();
		}
		if (fe == fBooleanNullRep) {
			return validateBooleanNullValue();
		}
		return super.validateFieldEditor(fe, isValidated);
	}

	/**
	 * Accepts an integer from 0 to 99999 inclusive. For example, 500 passes and 100000 fails with
	 * the helper's message.
	 */
	private boolean validateDefaultCCSID() {

		int min = 0;
		int max = 99999;
		// The display name of the label key is put into the helper's error message.
		String ccsidName = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.DefaultCCSID"); //$NON-NLS-1$

		String errorMessage = AttributeValidatorHelper.getInstance()
				.isValidIntegerWithinRangeInclusive(fDefaultCCSID.getText(), ccsidName, min, max);
		// A non-null message from the helper means the text failed the range check.
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}

		return true;
	}

	/**
	 * The true representation must be set and must differ from the false representation. The
	 * comparison uses String.equals, so it is case-sensitive: "Y" against "y" passes, while "Y"
	 * against "Y" fails.
	 */
	private boolean validateBooleanTrueValue() {

		String trueValueString = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
		String falseValueString = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$

		String falseValueText = fBooleanFalseRep.getText();
		String trueValueText = fBooleanTrueRep.getText();

		if (!fBooleanTrueRep.isSet()) {
			this.setErrorMessage(this.fErrorHandle.getMessageFormat(
					"Messages.Error.EmptyString", trueValueString)); //$NON-NLS-1$
			return false;
		}
		// The same pair check exists in validateBooleanFalseValue, so editing either field reports
		// the clash. Only the order of the names in the message differs.
		if (falseValueText.equals(trueValueText)) {
			setErrorMessage(fErrorHandle.getMessageFormat(
					"Messages.Error.PropEqualsError", trueValueString, falseValueString)); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * Mirrors validateBooleanTrueValue, with the false field as the one that must be set and named
	 * first in the error message.
	 */
	private boolean validateBooleanFalseValue() {

		String trueValueString = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
		String falseValueString = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$

		String falseValueText = fBooleanFalseRep.getText();
		String trueValueText = fBooleanTrueRep.getText();

		if (!fBooleanFalseRep.isSet()) {
			this.setErrorMessage(this.fErrorHandle.getMessageFormat(
					"Messages.Error.EmptyString", falseValueString)); //$NON-NLS-1$
			return false;
		}
		if (falseValueText.equals(trueValueText)) {
			setErrorMessage(fErrorHandle.getMessageFormat(
					"Messages.Error.PropEqualsError", falseValueString, trueValueString)); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * The null representation only has to be set. It is not compared with the true or false
	 * representations.
	 */
	private boolean validateBooleanNullValue() {

		String nullValueString = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.BooleanNullRep"); //$NON-NLS-1$

		if (!fBooleanNullRep.isSet()) {
			this.setErrorMessage(this.fErrorHandle.getMessageFormat(
					"Messages.Error.EmptyString", nullValueString)); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * The range check runs even when the field is unset, but its result is used only when isSet()
	 * is true. Blank therefore returns true, 254 passes and 255 fails.
	 */
	private boolean validateTagLength() {
		String tagLengthName = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.TagLength");
		// the tag length may be set to a value between 0 and 254 (inclusive)
		String errorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
				fTagLength.getText(), tagLengthName, 0, 254);
		if (fTagLength.isSet()) {
			if (errorMsg != null) {

				setErrorMessage(errorMsg);

				return false;
			}
		}
		return true;
	}

	/**
	 * An escape character is required only when reserved characters are set, and an escape
	 * character on its own is accepted. validateFieldEditor runs this check only for the escape
	 * character editor, so editing the reserved characters field does not trigger it.
	 */
	private boolean validateEscapeCharacter() {
		String reservedName = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.ReservedChars");
		String escapeName = MSGEditorPlugin.getStringNoFormat("Messages.Prop.TDS.EscapeCharacter");
		// The error message names the reserved characters field first, then the escape field that
		// must also be set.
		if (fReservedCharacter.isSet() && !fEscapeCharacter.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.SetSet", reservedName,
					escapeName));
			return false;
		}
		return true;
	}

	/**
	 * The superclass update runs first. The selected standard is read on every call, but the
	 * defaults are applied only when the change came from the messaging standard combo.
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
		super.updatePropertiesPageWidgets(fe);

		// String form of the selected standard, used as the lookup key for every default below.
		String component = fMessagingStandard.getSelectedValueAsString();

		// ----------- if the messaging stand changes,
		// then the defaults need to be changed.

		if (fe == fMessagingStandard) {
			fDefaultCCSID.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getDefaultCCSID(
					component));

			fStrictNumericChecking.setSelected(MRTDSMessageSetDefaults.getInstance()
					.getStrictNumericChecking(component));

			fTrimFixedLenString.selectValue(MRTDSMessageSetDefaults.getInstance()
					.getTrimFixLengthString(component));

			fGroupIndicator.setText(MRTDSMessageSetDefaults.getInstance().getGroupIndicator(
					component));

			fGroupTerminator.setText(MRTDSMessageSetDefaults.getInstance().getGroupTerminator(
					component));

			fTagDataSeparator.setText(MRTDSMessageSetDefaults.getInstance().getTagDataSeparator(
					component));

			fTagLength.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getTagLength(component));

			fDelimiter.setText(MRTDSMessageSetDefaults.getInstance().getDelimiter(component));

			// fCentryWindow, fDefaultDateTimeFormat and the two date/time check boxes are not
			// declared in this class, so they come from the superclass page.
			fCentryWindow.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getCenturyWindow(
					component));

			fDecimalPoint.setText(MRTDSMessageSetDefaults.getInstance().getDecimalPoint(component));

			fEscapeCharacter.setText(MRTDSMessageSetDefaults.getInstance().getEscapeCharacter(
					component));

			fReservedCharacter.setText(MRTDSMessageSetDefaults.getInstance().getReservedChars(
					component));

			fBooleanTrueRep.setText(MRTDSMessageSetDefaults.getInstance()
					.getBooleanTrueRepresentation(component));

			fBooleanFalseRep.setText(MRTDSMessageSetDefaults.getInstance()
					.getBooleanFalseRepresentation(component));

			fBooleanNullRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanNullRepresentation(component));
			fDefaultDateTimeFormat.selectValue(MRTDSMessageSetDefaults.getInstance().getDefaultDateTimeFormat(component));

			// The logical-type option is set to the opposite of the use-default box, so exactly
			// one of the two ends up selected.
			fUseDefaultDateTimeFormat.setSelected(MRTDSMessageSetDefaults.getInstance()
					.getUseMessageSetDefaultDateTimeFormat(component));
			fUseSetDateTimeFormatFromLogicalType
					.setSelected(!fUseDefaultDateTimeFormat.isSelected());

			// The default date/time format combo is editable only when the message set default
			// format is in use.
			fDefaultDateTimeFormat.setEnabled(fUseDefaultDateTimeFormat.isSelected());
		}
	}
}
