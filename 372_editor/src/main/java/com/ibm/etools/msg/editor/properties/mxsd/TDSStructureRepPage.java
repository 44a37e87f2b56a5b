/*
 * Builds and drives a property page that edits the TDS structure representation attached to one
 * structure, falling back to the message set representation for the tag defaults. The constructor
 * stores the structure and message set rep, and initPropertiesPage creates the helper that every
 * later method reads the structure rep through, so it must run before createContents, updateModel
 * or the widget updates. createContents lays out the editors in a single two-column group and
 * seeds them from the helper, the schema component and the message set.
 * updatePropertiesPageWidgets enables editors according to the selected data element separation,
 * and validateFieldEditor routes each edited field to its check. updateModel appends add and set
 * commands to a PropertiesCommand, and only for editors that report a change.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSStructureRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDConcreteComponent;

public class TDSStructureRepPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Message set level representation, read as the fallback source for tag data separator, tag
	 * length and the messaging standard.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	/**
	 * Created in initPropertiesPage; supplies the structure rep and the computed defaults for
	 * separation, delimiters and observe element length.
	 */
	protected MRTDSStructureRepHelper fMRTDSStructureRepHelper;
	/**
	 * Structure that owns the structure rep; target of the add and remove commands on its
	 * MRStructureRep feature.
	 */
	protected MRBaseStructure fMRBaseStructure;
	private Group fFieldIdentification;
	protected TextFieldEditor fTagIndicator;
	protected TextFieldEditor fTagTerminator;
	/**
	 * Together with fTagLengthRadio, chooses which one of tag data separator or tag length is
	 * written to the model; updateModel never leaves both set.
	 */
	protected RadioFieldEditor fTagDataSeparatorRadio;
	protected TextFieldEditor fTagDataSeparator;
	protected RadioFieldEditor fTagLengthRadio;
	protected IntegerFieldEditor fTagLength;
	protected EnumLabelValueFieldEditor fDataElementSeparation;
	protected TextFieldEditor fDelimeter;
	protected EnumLabelValueFieldEditor fSuppressAbsentElementDelimiters;
	protected BooleanFieldEditor fObserveElementLength;
	protected IntegerFieldEditor fLenOfEncodedLen;
	protected IntegerFieldEditor fExtraCharsInEncodedLen;

	/**
	 * Stores only the inputs; the helper is not built yet, so getters that use
	 * fMRTDSStructureRepHelper fail until initPropertiesPage has run.
	 */
	public TDSStructureRepPage(MXSDElementImpl element, MRBaseStructure baseStructure, MRTDSMessageSetRep messageSetRep, String pageLabel) {
		super(element, pageLabel);
		fMRTDSMessageSetRep = messageSetRep;
		fMRBaseStructure = baseStructure;
	}

	protected void initPropertiesPage() {
		// Must run before createContents and updateModel, which both dereference the helper
		// without a null check.
		fMRTDSStructureRepHelper = createMRTDSStructureRepHelper();
	}

	protected MRTDSStructureRepHelper createMRTDSStructureRepHelper() {
		// The physical rep helper is built over the message collection adapted from the root
		// schema, and then narrowed to the rep for this structure and message set rep pair.
		MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		return mrTDSPhysicalRepHelper.getMRTDSStructureRepHelper(fMRBaseStructure, fMRTDSMessageSetRep);
	}

	protected void addMRTDSStructureRep(PropertiesCommand commands, MRTDSStructureRep mrTDSStructureRep) {
		// Links a rep that is not yet in the model into the structure; updateModel calls this
		// first so the set commands that follow act on an attached rep.
		commands.appendAddCmd(fMRBaseStructure, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep(), mrTDSStructureRep);
	}

	protected void createContents(Composite parent) {
		// The rep is dereferenced below without a null check, so the helper is expected to return
		// a rep even when none is stored in the model yet.
		MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();
		MRBaseHelper mrBaseHelper = new MRBaseHelper();
		// The schema component is passed to the helper because the default data element separation
		// and observe element length are derived from it.
		XSDConcreteComponent xsdConcreteComponent = mrBaseHelper.getSchemaObject(fMRBaseStructure);

		// Field Identification Group.
		String fieldIdentificationLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		fFieldIdentification = getWidgetFactory().createGroupFillHorizontal(parent, fieldIdentificationLabel, 2);
		createLabel(fFieldIdentification, "Messages.Prop.TDS.DataElementSeparation"); //$NON-NLS-1$
		fDataElementSeparation = createEnumEditor(fFieldIdentification);
		fDataElementSeparation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.TDSDataElementSeparationKind);
		// The combo must be populated before selectValue, otherwise there is no item to match the
		// helper's string.
		fDataElementSeparation.selectValue(fMRTDSStructureRepHelper.getStringDataElementSeparation(xsdConcreteComponent));

		createLabel(fFieldIdentification, "Messages.Prop.TDS.GroupIndicator"); //$NON-NLS-1$
		fTagIndicator = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getGroupIndicator());
		createLabel(fFieldIdentification, "Messages.Prop.TDS.GroupTerminator"); //$NON-NLS-1$
		fTagTerminator = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getGroupTerminator());
		createLabel(fFieldIdentification, "Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$
		fDelimeter = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getDelimiter());

		createLabel(fFieldIdentification, "Messages.Prop.TDS.suppressAbsentElementDelimiters"); //$NON-NLS-1$
		fSuppressAbsentElementDelimiters = createEnumEditor(fFieldIdentification);
		fSuppressAbsentElementDelimiters.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
		fSuppressAbsentElementDelimiters.selectValue(fMRTDSStructureRepHelper.getStringSuppressAbsentElementDelimiters());

		fObserveElementLength = createBooleanEditor(fFieldIdentification, fMRTDSStructureRepHelper.isObserveElementLength(xsdConcreteComponent), "Messages.Prop.TDS.ObserveElementLength"); //$NON-NLS-1$
		// The boolean editor carries its own label, so it spans both grid columns instead of
		// pairing with a createLabel call.
		fObserveElementLength.getLayoutData().horizontalSpan = 2;

		getWidgetFactory().createHorizontalSeparator(fFieldIdentification, 2);
		fieldIdentificationLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagDataValues.Desc"); //$NON-NLS-1$
		Label label = getWidgetFactory().createLabel(fFieldIdentification, fieldIdentificationLabel);
		GridData labelData = (GridData) label.getLayoutData();
		// The description text sits on its own row across both columns above the two radio
		// choices.
		labelData.horizontalSpan = 2;
		
		fTagDataSeparatorRadio = createRadioEditor(fFieldIdentification, "Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$
		// Seeded through the fallback chain: the structure rep value if set, else the message set
		// value, else null.
		fTagDataSeparator = createTextEditor(fFieldIdentification, getDefaultTagDataSeparator());

		fTagLengthRadio = createRadioEditor(fFieldIdentification, "Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
		fTagLength = createIntegerEditor(fFieldIdentification, getDefaultTagLength());

		// Initial radio choice: a value set on the structure rep wins; otherwise the length radio
		// is chosen only when the message set sets tag length but not a separator. For example,
		// neither rep set and message set with only TagLength gives the length radio, while a
		// message set with both set gives the separator radio.
		if (mrTDSStructureRep.isSetTagDataSeparator())
			fTagDataSeparatorRadio.setDefaultSelection();
		else if (mrTDSStructureRep.isSetTagLength())
			fTagLengthRadio.setDefaultSelection();
		else if (!fMRTDSMessageSetRep.isSetTagDataSeparator() && fMRTDSMessageSetRep.isSetTagLength())
			fTagLengthRadio.setDefaultSelection();
		else
			fTagDataSeparatorRadio.setDefaultSelection();

		getWidgetFactory().createHorizontalSeparator(fFieldIdentification, 2);

		createLabel(fFieldIdentification, "Messages.Prop.TDS.LengthOfEncodedLength"); //$NON-NLS-1$
		// These two read the structure rep directly, with no message set fallback, unlike the tag
		// editors above.
		fLenOfEncodedLen = createIntegerEditor(fFieldIdentification, mrTDSStructureRep.getLengthOfEncodedLength());
		createLabel(fFieldIdentification, "Messages.Prop.TDS.ExtraCharsInEncodedLength"); //$NON-NLS-1$
		fExtraCharsInEncodedLen = createIntegerEditor(fFieldIdentification, mrTDSStructureRep.getExtraCharsInEncodedLength());
	}

	/**
	 * Returns the structure rep's separator when the rep exists and has it set, else the message
	 * set's if set, else null.
	 */
	public String getDefaultTagDataSeparator() {
		if (fMRTDSStructureRepHelper.getMRTDSStructureRep() != null && fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagDataSeparator()) {
			return fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagDataSeparator();
		}
		else {
			if (fMRTDSMessageSetRep.isSetTagDataSeparator()) {
				return fMRTDSMessageSetRep.getTagDataSeparator();
			}
		}
		return null;
	}

	/**
	 * Same fallback order as getDefaultTagDataSeparator, applied to tag length; null means neither
	 * level sets it.
	 */
	public Integer getDefaultTagLength() {
		if (fMRTDSStructureRepHelper.getMRTDSStructureRep() != null && fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagLength()) {
			return fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagLength();
		}
		else {
			if (fMRTDSMessageSetRep.isSetTagLength()) {
				return fMRTDSMessageSetRep.getTagLength();
			}
		}
		return null;
	}

	public Group getFieldIdentification() {
		return fFieldIdentification;
	}

	/**
	 * A rep with no container was never added to the structure, so a remove command is appended
	 * only when it is attached.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand compoundCmd) {
		MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();
		if (mrTDSStructureRep.eContainer() != null) {
			compoundCmd.appendRemoveCmd(fMRBaseStructure, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep(), mrTDSStructureRep);
		}
	}

	/**
	 * Attaches the rep first if needed, then appends one command per changed editor; unchanged
	 * editors add nothing, so existing model values stay as they are.
	 */
	protected void updateModel(PropertiesCommand commands) {
		MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();

		if (mrTDSStructureRep.eContainer() == null)
			addMRTDSStructureRep(commands, mrTDSStructureRep);

		if (shouldUpdate(fTagIndicator))
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_GroupIndicator(), fTagIndicator.getText());

		if (shouldUpdate(fTagTerminator))
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_GroupTerminator(), fTagTerminator.getText());

		// The four tag editors are handled as one unit: a change to any of them rewrites both
		// attributes. For example, the length radio with 3 entered sets the separator to null and
		// the length to 3. If the selected radio's editor is empty, or no radio is selected, both
		// are set to null.
		if (shouldUpdate(fTagDataSeparatorRadio) || shouldUpdate(fTagDataSeparator) || shouldUpdate(fTagLengthRadio) || shouldUpdate(fTagLength)) {
			boolean isSetValue = false;
			if (fTagDataSeparatorRadio.isSelected()) {
				if (fTagDataSeparator.isSet()) {
					commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), fTagDataSeparator.getText());
					commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), null);
					isSetValue = true;
				}
			}
			else if (fTagLengthRadio.isSelected()) {
				if (fTagLength.isSet()) {
					commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), null);
					commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), fTagLength.getIntegerValue());
					isSetValue = true;
				}
			}
			if (!isSetValue) {
				commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), null);
				commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), null);
			}
		}

		if (shouldUpdate(fDataElementSeparation)) {
			// The combo's selected string is mapped back to the enum literal with the kind's get
			// lookup.
			commands.appendEnumSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_DataElementSeparation(), MRTDSDataElementSeparationKind.get(fDataElementSeparation.getSelectedValueAsString()));
		}

		if (shouldUpdate(fDelimeter)) {
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_Delimiter(), fDelimeter.getText());
		}

		if (shouldUpdate(fSuppressAbsentElementDelimiters)) {
			commands.appendEnumSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_SuppressAbsentElementDelimiters(), MRSuppressAbsentElementDelimitersKind.get(fSuppressAbsentElementDelimiters.getSelectedValueAsString()));
		}

		if (shouldUpdate(fObserveElementLength)) {
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_ObserveElementLength(), fObserveElementLength.getBooleanValue());
		}

		if (shouldUpdate(fLenOfEncodedLen))
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_LengthOfEncodedLength(), fLenOfEncodedLen.getIntegerValue());

		if (shouldUpdate(fExtraCharsInEncodedLen))
			commands.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_ExtraCharsInEncodedLength(), fExtraCharsInEncodedLen.getIntegerValue());
	}

	/**
	 * Matches the editor by identity; editors not listed here always pass.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean isPageComplete) {
		if (fieldEditor == fTagDataSeparator) {
			return validateTagDataSeparator();
		}
		else if (fieldEditor == fTagLength) {
			return validateTagLength();
		}
		else if (fieldEditor == fDelimeter) {
			return validateDelimeter();
		}
		else if (fieldEditor == fLenOfEncodedLen) {
			return validateLenOfEncodedLen();
		}
		else if (fieldEditor == fExtraCharsInEncodedLen) {
			return validateExtraCharsInEncodedLen();
		}
		return true;
	}

	/**
	 * Accepts any separator text, including empty.
	 */
	private boolean validateTagDataSeparator() {
		return true;
	}

	/**
	 * A disabled length editor, for example while the separator radio is selected, is never
	 * validated.
	 */
	private boolean validateTagLength() {
		if (!fTagLength.isEnabled())
			return true;
		// null or length = 0 is okay
		String attrErrorMsg;

		String attrDisplayName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagLength"); //$NON-NLS-1$

		MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$

		// The range 0 to 254 is inclusive, and the error counts only when the editor is set, so
		// empty text passes.
		attrErrorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fTagLength.getText(), attrDisplayName, 0, 254);
		if (fTagLength.isSet() && attrErrorMsg != null) {
			setErrorMessage(attrErrorMsg);
			return false;
		}

		return true;
	}

	/**
	 * Sets editor enablement from the selected data element separation. A value that matches none
	 * of the branches leaves the enablement from the previous call unchanged.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor triggerFieldEditor) {
		MRMessagingStandardKind messagingStandard = fMRTDSMessageSetRep.getMessagingStandard();
		boolean isTLOG = MRMessagingStandardKind.TLOG_LITERAL.equals(messagingStandard);
		String dataElementSeparation = fDataElementSeparation.getSelectedValueAsString();

		// Delimited tagged format: tag and delimiter editors on, encoded length and suppress
		// delimiters off.
		if ("TaggedDelimited".equals(dataElementSeparation)) { //$NON-NLS-1$
			// Tagged Delimited
			fTagIndicator.setEnabled(true);
			fTagTerminator.setEnabled(true);
			fTagDataSeparatorRadio.setEnabled(true);
			fTagDataSeparator.setEnabled(true);
			fTagLengthRadio.setEnabled(true);
			fTagLength.setEnabled(true);
			fDelimeter.setEnabled(true);
			fLenOfEncodedLen.setEnabled(false);
			fExtraCharsInEncodedLen.setEnabled(false);
			fSuppressAbsentElementDelimiters.setEnabled(false);
		}
		else if ("TaggedFixedLength".equals(dataElementSeparation)) { //$NON-NLS-1$
			// Tagged Fixed Length
			fTagIndicator.setEnabled(true);
			fTagTerminator.setEnabled(true);
			fTagDataSeparatorRadio.setEnabled(true);
			fTagDataSeparator.setEnabled(true);
			fTagLengthRadio.setEnabled(true);
			fTagLength.setEnabled(true);
			fDelimeter.setEnabled(false);
			fLenOfEncodedLen.setEnabled(false);
			fExtraCharsInEncodedLen.setEnabled(false);
			fSuppressAbsentElementDelimiters.setEnabled(false);
		}
		else if ("TaggedEncodedLength".equals(dataElementSeparation)) { //$NON-NLS-1$
			// Tagged Encoded Length
			fTagIndicator.setEnabled(true);
			fTagTerminator.setEnabled(true);
			fTagDataSeparatorRadio.setEnabled(true);
			fTagDataSeparator.setEnabled(true);
			fTagLengthRadio.setEnabled(true);
			fTagLength.setEnabled(true);
			fDelimeter.setEnabled(false);
			fLenOfEncodedLen.setEnabled(true);
			fExtraCharsInEncodedLen.setEnabled(true);
			fSuppressAbsentElementDelimiters.setEnabled(false);
		}
		else if ("VariableLengthElementsDelimited".equals(dataElementSeparation) || "AllElementsDelimited".equals(dataElementSeparation)) { //$NON-NLS-1$ //$NON-NLS-2$
			// Delimited Tag Format
			fTagIndicator.setEnabled(true);
			fTagTerminator.setEnabled(true);
			fTagDataSeparatorRadio.setEnabled(false);
			fTagDataSeparator.setEnabled(false);
			fTagLengthRadio.setEnabled(false);
			fTagLength.setEnabled(false);
			fDelimeter.setEnabled(true);
			fLenOfEncodedLen.setEnabled(false);
			fExtraCharsInEncodedLen.setEnabled(false);
			fSuppressAbsentElementDelimiters.setEnabled(true);
		}
		else if ("UseDataPattern".equals(dataElementSeparation) || "FixedLength".equals(dataElementSeparation) || "FixedLengthAL3".equals(dataElementSeparation)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fTagIndicator.setEnabled(true);
			fTagTerminator.setEnabled(true);
			fTagDataSeparatorRadio.setEnabled(false);
			fTagDataSeparator.setEnabled(false);
			fTagLengthRadio.setEnabled(false);
			fTagLength.setEnabled(false);
			fDelimeter.setEnabled(false);
			fLenOfEncodedLen.setEnabled(false);
			fExtraCharsInEncodedLen.setEnabled(false);
			fSuppressAbsentElementDelimiters.setEnabled(false);
		}
		else if ("Undefined".equals(dataElementSeparation)) { //$NON-NLS-1$
			fTagIndicator.setEnabled(false);
			fTagTerminator.setEnabled(false);
			fTagDataSeparatorRadio.setEnabled(false);
			fTagDataSeparator.setEnabled(false);
			fTagLengthRadio.setEnabled(false);
			fTagLength.setEnabled(false);
			fDelimeter.setEnabled(false);
			fLenOfEncodedLen.setEnabled(false);
			fExtraCharsInEncodedLen.setEnabled(false);
			fSuppressAbsentElementDelimiters.setEnabled(false);
		}

		// Observe element length applies only to TaggedDelimited and AllElementsDelimited.
		boolean enableObserveElementLength = "TaggedDelimited".equals(dataElementSeparation) || "AllElementsDelimited".equals(dataElementSeparation); //$NON-NLS-1$ //$NON-NLS-2$
		fObserveElementLength.setEnabled(enableObserveElementLength);
		// While the user has not touched the checkbox, it follows the helper's default for the new
		// separation; setModified(false) then keeps that programmatic change from counting as a
		// user edit, so updateModel does not write it.
		if (!fObserveElementLength.isModified()) {
			fObserveElementLength.setSelected(fMRTDSStructureRepHelper.isObserveElementLength(dataElementSeparation));
			fObserveElementLength.setModified(false);
		}

		// The logic for enabling the Tag Data Separator and Tag Length
		// depends on other parts of this method. Do not move this code above
		// any other code in this method.
		if (fTagDataSeparatorRadio.isEnabled() && fTagLengthRadio.isEnabled()) {
			// with no radio selected, take the default from the structure rep,
			// then from the message set rep.
			if (!fTagDataSeparatorRadio.isSelected() && !fTagLengthRadio.isSelected()) {
				// Same precedence as the initial selection in createContents: structure rep first,
				// then message set, and the separator by default.
				MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();
				if (mrTDSStructureRep.isSetTagDataSeparator())
					fTagDataSeparatorRadio.setDefaultSelection();
				else if (mrTDSStructureRep.isSetTagLength())
					fTagLengthRadio.setDefaultSelection();
				else if (!fMRTDSMessageSetRep.isSetTagDataSeparator() && fMRTDSMessageSetRep.isSetTagLength())
					fTagLengthRadio.setDefaultSelection();
				else
					fTagDataSeparatorRadio.setDefaultSelection();
			}
			// Only the value editor matching the selected radio stays enabled, which is what lets
			// validateTagLength skip the length when the separator is chosen.
			if (fTagDataSeparatorRadio.isSelected()) {
				fTagDataSeparator.setEnabled(true);
				fTagLength.setEnabled(false);
			}
			else if (fTagLengthRadio.isSelected()) {
				fTagDataSeparator.setEnabled(false);
				fTagLength.setEnabled(true);
			}
		}
		else {
			// With the radios disabled by the separation, both value editors are disabled whatever
			// radio is selected.
			fTagDataSeparator.setEnabled(false);
			fTagLength.setEnabled(false);
		}
	}

	/**
	 * A delimiter is required only for the AllElementsDelimited and
	 * VariableLengthElementsDelimited separations; with any other separation an empty delimiter
	 * passes. Enablement is not checked.
	 */
	private boolean validateDelimeter() {

		String delimeterStr = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$
		String dataElementSep = fDataElementSeparation.getSelectedValueAsString();
		if (!fDelimeter.isSet() && ("AllElementsDelimited".equals(dataElementSep) || "VariableLengthElementsDelimited".equals(dataElementSep))) { //$NON-NLS-1$ //$NON-NLS-2$
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.EmptyString", delimeterStr)); //$NON-NLS-1$ 
			return false;
		}

		return true;
	}

	/**
	 * Skipped while disabled, which outside TaggedEncodedLength and after an Undefined selection
	 * means it is always skipped; when enabled it must be set and then pass the helper's positive
	 * whole number check.
	 */
	private boolean validateLenOfEncodedLen() {
		if (!fLenOfEncodedLen.isEnabled())
			return true;
		String lenOfEncodedLenStr = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.LengthOfEncodedLength"); //$NON-NLS-1$
		// Empty input gets the must-be-set message before the number check runs.
		if (!fLenOfEncodedLen.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropMustBeSet", lenOfEncodedLenStr)); //$NON-NLS-1$
			return false;
		}
		String attrErrorMsg;

		attrErrorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLenOfEncodedLen.getText(), lenOfEncodedLenStr);
		if (attrErrorMsg != null) {
			setErrorMessage(attrErrorMsg);
			return false;
		}

		return true;
	}

	/**
	 * Checked only when enabled. There is no separate must-be-set step: the text goes straight to
	 * the positive whole number check, whose message is shown on failure.
	 */
	private boolean validateExtraCharsInEncodedLen() {
		if (!fExtraCharsInEncodedLen.isEnabled())
			return true;
		String extraCharsEncodedLenStr = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.ExtraCharsInEncodedLength"); //$NON-NLS-1$
		String attrErrorMsg;
		attrErrorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fExtraCharsInEncodedLen.getText(), extraCharsEncodedLenStr);
		if (attrErrorMsg != null) {
			setErrorMessage(attrErrorMsg);
			return false;
		}
		return true;
	}
}
