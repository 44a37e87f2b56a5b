/*
 * Shows and edits the TDS structure representation of one message structure, falling back to the
 * message-set-level TDS representation where the structure leaves a tag value unset.
 * initPropertiesPage builds the helper that supplies the representation object, and createContents
 * then fills a two-column group of editors from that object, the helper and the message set
 * representation. updatePropertiesPageWidgets enables editors according to the chosen data element
 * separation, and validateFieldEditor checks single values. updateModel turns changed editors into
 * commands on a compound command, attaching the representation to the structure first when it has
 * no container. resetPhysicalFromat appends the removal of an attached representation instead.
 */
package com.ibm.etools.msg.editor.properties;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSStructureRepHelper;
import org.eclipse.xsd.XSDConcreteComponent;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class TDSStructureRepPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of Northwind Tools 5724-E11, 5724-E26 (c)" //$NON-NLS-1$
			+ "Copyright Northwind Tools 2002, 2003 - All Rights Reserved. US Government Users Restricted" //$NON-NLS-1$
			+ " Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
			+ " Northwind Tools."; //$NON-NLS-1$

	// Eclipse Model
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

	// MR Model Helpers
	protected MRTDSStructureRepHelper fMRTDSStructureRepHelper;

	// Model Objects
	protected MRBaseStructure fMRBaseStructure;

	// Field Identification Group
	private Group fFieldIdentification;

	/**
	 * Edit the structure's group indicator and terminator: updateModel writes them to the
	 * GroupIndicator and GroupTerminator features, not to any tag feature.
	 */
	protected TextFieldEditor fTagIndicator;
	protected TextFieldEditor fTagTerminator;

	/**
	 * The separator and length radios choose how tags are identified; updateModel writes the
	 * chosen value and nulls the other, so both are never stored together.
	 */
	protected RadioButtonFieldEditor fTagDataSeparatorRadio;
	protected TextFieldEditor fTagDataSeparator;

	protected RadioButtonFieldEditor fTagLengthRadio;
	protected IntegerFieldEditor fTagLength;

	/**
	 * Its selected string decides which editors updatePropertiesPageWidgets enables and whether
	 * validateDelimeter rejects an empty delimiter.
	 */
	protected EnumLabelValueFieldEditor fDataElementSeparation;
	protected TextFieldEditor fDelimeter;
	protected EnumLabelValueFieldEditor fSuppressAbsentElementDelimiters;

	/**
	 * Enabled only for TaggedDelimited and AllElementsDelimited separation; while the user has not
	 * modified it, its state follows the helper's default for the current separation.
	 */
	protected BooleanButtonFieldEditor fObserveElementLength;

	/**
	 * These two editors are enabled only when the separation is TaggedEncodedLength, and their
	 * validators skip them when disabled.
	 */
	protected IntegerFieldEditor fLenOfEncodedLen;
	protected IntegerFieldEditor fExtraCharsInEncodedLen;

	/**
	 * Constructor
	 * 
	 * @param element
	 * @param fMRBaseStructure
	 * @param fMRTDSMessageSetRep
	 * @param title
	 */
	public TDSStructureRepPage(MXSDElementImpl element, MRBaseStructure fMRBaseStructure,
			MRTDSMessageSetRep fMRTDSMessageSetRep, String title) {

		// The helper is not built here; initPropertiesPage creates it, and createContents,
		// updateModel and the other methods dereference it, so it must run first.
		super(element, title);

		this.fMRTDSMessageSetRep = fMRTDSMessageSetRep;
		this.fMRBaseStructure = fMRBaseStructure;
	}

	protected void initPropertiesPage() {

		// Keeps the helper for the page's lifetime; each getMRTDSStructureRep call below goes
		// through it, so the page works on whatever representation it returns.
		this.fMRTDSStructureRepHelper = createMRTDSStructureRepHelper();

	}

	/**
	 * createMRTDSStructureRepHelper
	 * 
	 * @return MRTDSStructureRepHelper
	 */
	protected MRTDSStructureRepHelper createMRTDSStructureRepHelper() {

		// Finds the message collection through the adapter on the root schema, then asks a
		// physical rep helper for the structure-level helper tied to this structure and message
		// set representation. Subclasses can override this to supply another helper.
		return new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
				.getMRMsgCollection()).getMRTDSStructureRepHelper(fMRBaseStructure, this.fMRTDSMessageSetRep);

	}

	/**
	 * addMRTDSStructureRep
	 * 
	 * @param cmd
	 * @param mrTDSStructureRep
	 */
	protected void addMRTDSStructureRep(PropertiesCommand cmd, MRTDSStructureRep mrTDSStructureRep) {

		((MSGCompoundCommand) cmd).appendAddCmd(this.fMRBaseStructure, this.fMSGModelPackage
				.getMRBaseStructure_MRStructureRep(), mrTDSStructureRep);
	}

	/**
	 * Override.
	 */
	protected void createContents(Composite composite) {

		// This object may not yet be contained by the structure; updateModel attaches it when it
		// saves.
		MRTDSStructureRep mrTDSStructureRep = this.fMRTDSStructureRepHelper.getMRTDSStructureRep();

		// The schema object behind the structure lets the helper compute separation and
		// observe-length values for this particular component.
		XSDConcreteComponent childComponent = new MRBaseHelper().getSchemaObject(this.fMRBaseStructure);

		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		// Two columns: each createLabel plus editor pair fills one row, and full-width items set
		// horizontalSpan to 2.
		this.fFieldIdentification = getWidgetFactory().createGroupFillHorizontal(composite, groupTitle, 2);

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.DataElementSeparation"); //$NON-NLS-1$
		this.fDataElementSeparation = createEnumEditor(this.fFieldIdentification);
		this.fDataElementSeparation
				.populateAndTranslateMOFEnumsCombo(com.ibm.etools.msg.utilities.msgmodel.IMSGModelConstants.TDSDataElementSeparationKind);
		String dataElementSeparation = this.fMRTDSStructureRepHelper
				.getStringDataElementSeparation(childComponent);
		// Selects the helper's value, which is computed from the schema component and not read
		// straight off the representation object.
		this.fDataElementSeparation.selectValue(dataElementSeparation);

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.GroupIndicator"); //$NON-NLS-1$
		this.fTagIndicator = createTextEditor(this.fFieldIdentification, this.fMRTDSStructureRepHelper
				.getGroupIndicator());

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.GroupTerminator"); //$NON-NLS-1$
		this.fTagTerminator = createTextEditor(this.fFieldIdentification, this.fMRTDSStructureRepHelper
				.getGroupTerminator());


		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$
		this.fDelimeter = createTextEditor(this.fFieldIdentification , this.fMRTDSStructureRepHelper .getDelimiter());

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.suppressAbsentElementDelimiters"); //$NON-NLS-1$
		this.fSuppressAbsentElementDelimiters = createEnumEditor(this.fFieldIdentification);
		this.fSuppressAbsentElementDelimiters
				.populateAndTranslateMOFEnumsCombo(com.ibm.etools.msg.utilities.msgmodel.IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
		this.fSuppressAbsentElementDelimiters
		.selectValue( this.fMRTDSStructureRepHelper .getStringSuppressAbsentElementDelimiters());


		boolean observeElementLength = this.fMRTDSStructureRepHelper.isObserveElementLength(childComponent);
		// The checkbox carries its own label, so its layout data is widened to both columns to
		// keep the following rows aligned.
		this.fObserveElementLength = createBooleanEditor(this.fFieldIdentification, new Boolean(observeElementLength),
				"Messages.Prop.TDS.ObserveElementLength"); //$NON-NLS-1$
		GridData gd = (GridData) this.fObserveElementLength.getLayoutData();
		gd.horizontalSpan = 2;

		getWidgetFactory().createHorizontalSeparator(this.fFieldIdentification, 2);

		String tagdatavaluesDESC = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagDataValues.Desc"); //$NON-NLS-1$
		// The description label also spans both columns, introducing the radio-plus-editor rows
		// that follow.
		Control dataLabel = (Control) getWidgetFactory().createLabel(this.fFieldIdentification, tagdatavaluesDESC);
		GridData lgd = (GridData) dataLabel.getLayoutData();
		lgd.horizontalSpan = 2;

		this.fTagDataSeparatorRadio = createRadioEditor(this.fFieldIdentification,
				"Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$
		// Prefilled with the structure's own separator, else the message set's, else null,
		// whichever radio ends up selected.
		String thisTagDataSeparator = getDefaultTagDataSeparator();
		this.fTagDataSeparator = createTextEditor(this.fFieldIdentification, thisTagDataSeparator);

		this.fTagLengthRadio = createRadioEditor(this.fFieldIdentification, "Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
		Integer thisTagLength = getDefaultTagLength();
		// Like the separator, prefilled from structure then message set; the matching radio
		// decides which of the two editors is live.
		this.fTagLength = createIntegerEditor(this.fFieldIdentification, thisTagLength);

		// Set the selected button of the radio group
		if (mrTDSStructureRep.isSetTagDataSeparator()) {
			// Radio precedence is structure separator, structure length, message set separator,
			// message set length, then separator. Example: structure has neither, message set has
			// only a tag length, so the length radio is selected.
			this.fTagDataSeparatorRadio.setDefaultSelection();
		} else {

			if (mrTDSStructureRep.isSetTagLength()) {
				this.fTagLengthRadio.setDefaultSelection();
			} else {
				if (this.fMRTDSMessageSetRep.isSetTagDataSeparator()) {
					this.fTagDataSeparatorRadio.setDefaultSelection();
				} else {
					if (this.fMRTDSMessageSetRep.isSetTagLength()) {
						this.fTagLengthRadio.setDefaultSelection();
					} else {
						// With no tag value set anywhere, the separator radio is the fallback, so
						// one radio is always selected after this block.
						this.fTagDataSeparatorRadio.setDefaultSelection();
					}
				}
			}
		}


		getWidgetFactory().createHorizontalSeparator(this.fFieldIdentification, 2);

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.LengthOfEncodedLength"); //$NON-NLS-1$
		// Unlike the tag values, the encoded length settings come straight from the structure
		// representation, with no message-set fallback.
		this.fLenOfEncodedLen = createIntegerEditor(this.fFieldIdentification, mrTDSStructureRep
				.getLengthOfEncodedLength());

		createLabel(this.fFieldIdentification, "Messages.Prop.TDS.ExtraCharsInEncodedLength"); //$NON-NLS-1$
		this.fExtraCharsInEncodedLen = createIntegerEditor(this.fFieldIdentification, mrTDSStructureRep
				.getExtraCharsInEncodedLength());

	}

	/**
	 * getDefaultTagDataSeparator
	 * 
	 * @return String
	 */
	public String getDefaultTagDataSeparator() {

		// Stays null when neither the structure nor the message set has a separator set, which
		// leaves the text editor empty.
		String thisTagDataSeparator = null;

		if (this.fMRTDSStructureRepHelper.getMRTDSStructureRep() != null
				&& this.fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagDataSeparator()) {
			// A separator set on the structure wins over the message set; a null representation
			// falls through to the message set.
			thisTagDataSeparator = this.fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagDataSeparator();
		} else {

			if (this.fMRTDSMessageSetRep.isSetTagDataSeparator()) {
				// Example: structure unset and message set separator "=" gives "=", shown as if it
				// were the structure's value.
				thisTagDataSeparator = this.fMRTDSMessageSetRep.getTagDataSeparator();
			}

		}

		return thisTagDataSeparator;
	}

	/**
	 * getDefaultTagLength
	 * 
	 * @return Integer
	 */
	public Integer getDefaultTagLength() {

		// Null when neither level sets a tag length, so the integer editor starts empty.
		Integer thisTagLength = null;

		if (this.fMRTDSStructureRepHelper.getMRTDSStructureRep() != null
				&& this.fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagLength()) {
			thisTagLength = this.fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagLength();
		} else {

			if (this.fMRTDSMessageSetRep.isSetTagLength()) {
				// Same fallback order as the separator: the structure first, then the message set.
				thisTagLength = this.fMRTDSMessageSetRep.getTagLength();
			}

		}

		return thisTagLength;
	}
	
	
	/**
	 * getFieldIdentification
	 *
	 * @return Group
	 */
	public Group getFieldIdentification() {
		// Exposes the group so callers can add or reach controls inside the field identification
		// area.
		return this.fFieldIdentification;
	}
	

	public void resetPhysicalFromat(MSGCompoundCommand cpdCmd) {

		// The helper's representation may never have been added; only an attached one needs
		// removing.
		MRTDSStructureRep mrObj = fMRTDSStructureRepHelper.getMRTDSStructureRep();

		if (mrObj.refContainer() != null) {
			// Appends the removal to the caller's compound command, so it takes effect only when
			// that command runs.
			cpdCmd.appendRemoveCmd(fMRBaseStructure, fMSGModelPackage.getMRBaseStructure_MRStructureRep(), mrObj);

		}

	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.MXSDPhysicalFormatRepPage#updateModel(PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand cmd) {

		// All set commands below target this object, so it must be the same instance the add
		// command attaches.
		MRTDSStructureRep mrTDSStructureRep = this.fMRTDSStructureRepHelper.getMRTDSStructureRep();

		// We need to create one first
		if (mrTDSStructureRep.refContainer() == null) {
			// The add is appended before any set, so when the compound command runs the sets apply
			// to an object already owned by the structure.
			addMRTDSStructureRep(cmd, mrTDSStructureRep);
		}

		// Tag Indicator
		if (shouldUpdate(this.fTagIndicator)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_GroupIndicator(), this.fTagIndicator.getText());
		}

		// Tag Terminator
		if (shouldUpdate(this.fTagTerminator)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_GroupTerminator(), this.fTagTerminator.getText());
		}

		// Tag Data Separator
		if (shouldUpdate(this.fTagDataSeparatorRadio) || shouldUpdate(this.fTagDataSeparator)
				|| shouldUpdate(this.fTagLengthRadio) || shouldUpdate(this.fTagLength)) {
			// Records whether one tag option was written; if not, both features are cleared after
			// the branches.
			boolean done = false;

			if (this.fTagDataSeparatorRadio.isSelected()) {
				// A selected separator radio with an empty editor does not write anything here and
				// falls to the clearing step.
				if (this.fTagDataSeparator.isSet()) {
					((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
							.getMRTDSStructureRep_TagDataSeparator(), this.fTagDataSeparator.getText());

					// Set the length to null since this is prohibited
					((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
							.getMRTDSStructureRep_TagLength(), null);

					// Separator written and length nulled, so the two features stay mutually
					// exclusive.
					done = true;
				}
			} else {
				if (this.fTagLengthRadio.isSelected()) {
					// Mirror of the separator branch: writes the integer length and nulls the
					// separator.
					if (this.fTagLength.isSet()) {
						// Set the data separator to null since this is prohibited
						((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
								.getMRTDSStructureRep_TagDataSeparator(), null);

						((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
								.getMRTDSStructureRep_TagLength(), this.fTagLength.getIntegerValue());

						done = true;
					}
				}
			}

			// Example: length radio selected but length field unset, so done stays false and both
			// tag features are set to null.
			if (!done) {
				// Neither value was set, so clear both
				((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
						.getMRTDSStructureRep_TagDataSeparator(), null);

				((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
						.getMRTDSStructureRep_TagLength(), null);
			}

		}

		// Data Element Separation
		if (shouldUpdate(this.fDataElementSeparation)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_DataElementSeparation(), this.fDataElementSeparation
					.getSelectedValueAsString());
		}

		// Delimeter
		if (shouldUpdate(this.fDelimeter)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_Delimiter(), this.fDelimeter.getText() );
		}
		
		// Suppressabsentelementdelimiters
		if (shouldUpdate(this.fSuppressAbsentElementDelimiters)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_SuppressAbsentElementDelimiters(), this.fSuppressAbsentElementDelimiters
					.getSelectedValueAsString());
		}


		// Observe Element Length
		if (shouldUpdate(this.fObserveElementLength)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_ObserveElementLength(), this.fObserveElementLength.getBooleanValue());
		}

		// Length Of Encoded Length
		if (shouldUpdate(this.fLenOfEncodedLen)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_LengthOfEncodedLength(), this.fLenOfEncodedLen.getIntegerValue());
		}

		// Extra Chars In Encoded Length
		if (shouldUpdate(this.fExtraCharsInEncodedLen)) {
			((MSGCompoundCommand) cmd).appendSetCmd(mrTDSStructureRep, this.fMSGModelPackage
					.getMRTDSStructureRep_ExtraCharsInEncodedLength(), this.fExtraCharsInEncodedLen
					.getIntegerValue());
		}

	}

	/**
	 * @param editor
	 * @return <code>true</code> if the value is valid, <code>false</code> otherwise.
	 */
	public boolean validateFieldEditor(BaseFieldEditor editor, boolean isFieldValueModelUpdated) {

		boolean valid = true;

		// Dispatches by editor identity; any editor not listed here passes unchecked.
		if (editor == this.fTagDataSeparator) {
			return validateTagDataSeparator();
		} else if (editor == this.fTagLength) {
			return validateTagLength();
		} else if (editor == this.fDelimeter) {
			return validateDelimeter();
		} else if (editor == this.fLenOfEncodedLen) {
			return validateLenOfEncodedLen();
		} else if (editor == this.fExtraCharsInEncodedLen) {
			return validateExtraCharsInEncodedLen();
		}

		return valid;
	}



	/**
	 * validateTagDataSeparator
	 * 
	 * @return true if its valid
	 */
	private boolean validateTagDataSeparator() {

		boolean valid = true;


		return valid;

	}

	/**
	 * validateTagLength
	 * 
	 * @return boolean
	 */
	private boolean validateTagLength() {

		boolean valid = true;

		// A disabled length editor is never validated, so stale text in it cannot block saving.
		if (!this.fTagLength.isEnabled()) {
			return valid;
		}

		String tagLengthName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
		String tagDataSeparatorName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$

		// Range check is inclusive, 0 to 254: "254" passes, "255" yields an error message.
		String errorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
				this.fTagLength.getText(), tagLengthName, 0, 254);
		// The range error is reported only when the editor holds a value, so an empty length is
		// accepted.
		if (this.fTagLength.isSet() && errorMsg != null) {
			setErrorMessage(errorMsg);
			valid = false;
		}

		return valid;

	}

	/**
	 * Enables the appropriate widgets.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor caller) {

		boolean isTLOG = "TLOG".equals(this.fMRTDSMessageSetRep.getStringMessagingStandard()); //$NON-NLS-1$

		// Every enable decision below keys off this string; a value matching no branch leaves the
		// previous enabled states untouched.
		String dataElementSeparation = this.fDataElementSeparation.getSelectedValueAsString();

		// Tagged modes enable both tag radios and editors here; the radio block at the end then
		// disables whichever value editor is not selected.
		if ("TaggedDelimited".equals(dataElementSeparation)) {

			this.fTagIndicator.setEnabled(true);
			this.fTagTerminator.setEnabled(true);

			this.fTagDataSeparatorRadio.setEnabled(true);
			this.fTagDataSeparator.setEnabled(true);
			this.fTagLengthRadio.setEnabled(true);
			this.fTagLength.setEnabled(true);

			this.fDelimeter.setEnabled(true);
			// Encoded length settings stay off except under TaggedEncodedLength.
			this.fLenOfEncodedLen.setEnabled(false);
			this.fExtraCharsInEncodedLen.setEnabled(false);
			this.fSuppressAbsentElementDelimiters.setEnabled(false);

		} else if ("TaggedFixedLength".equals(dataElementSeparation)) {

			this.fTagIndicator.setEnabled(true);
			this.fTagTerminator.setEnabled(true);

			this.fTagDataSeparatorRadio.setEnabled(true);
			this.fTagDataSeparator.setEnabled(true);
			this.fTagLengthRadio.setEnabled(true);
			this.fTagLength.setEnabled(true);

			this.fDelimeter.setEnabled(false);
			this.fLenOfEncodedLen.setEnabled(false);
			this.fExtraCharsInEncodedLen.setEnabled(false);
			this.fSuppressAbsentElementDelimiters.setEnabled(false);

		} else if ("TaggedEncodedLength".equals(dataElementSeparation)) {

			this.fTagIndicator.setEnabled(true);
			this.fTagTerminator.setEnabled(true);

			this.fTagDataSeparatorRadio.setEnabled(true);
			this.fTagDataSeparator.setEnabled(true);
			this.fTagLengthRadio.setEnabled(true);
			this.fTagLength.setEnabled(true);

			this.fDelimeter.setEnabled(false);
			this.fLenOfEncodedLen.setEnabled(true);
			this.fExtraCharsInEncodedLen.setEnabled(true);
			this.fSuppressAbsentElementDelimiters.setEnabled(false);

		} else if ("VariableLengthElementsDelimited".equals(dataElementSeparation)
				|| "AllElementsDelimited".equals(dataElementSeparation)) {

			this.fTagIndicator.setEnabled(true);
			this.fTagTerminator.setEnabled(true);

			this.fTagDataSeparatorRadio.setEnabled(false);
			this.fTagDataSeparator.setEnabled(false);
			this.fTagLengthRadio.setEnabled(false);
			this.fTagLength.setEnabled(false);

			this.fDelimeter.setEnabled(true);
			this.fLenOfEncodedLen.setEnabled(false);
			this.fExtraCharsInEncodedLen.setEnabled(false);
			this.fSuppressAbsentElementDelimiters.setEnabled(true);

		} else if ("UseDataPattern".equals(dataElementSeparation) || "FixedLength".equals(dataElementSeparation)
				|| "FixedLengthAL3".equals(dataElementSeparation)) {

			// Pattern and fixed-length modes keep only group indicator and terminator enabled.
			this.fTagIndicator.setEnabled(true);
			this.fTagTerminator.setEnabled(true);

			this.fTagDataSeparatorRadio.setEnabled(false);
			this.fTagDataSeparator.setEnabled(false);
			this.fTagLengthRadio.setEnabled(false);
			this.fTagLength.setEnabled(false);

			this.fDelimeter.setEnabled(false);
			this.fLenOfEncodedLen.setEnabled(false);
			this.fExtraCharsInEncodedLen.setEnabled(false);
			this.fSuppressAbsentElementDelimiters.setEnabled(false);

		} else if ("Undefined".equals(dataElementSeparation)) {

			// Undefined disables every editor on the page except the separation choice and the
			// observe-length checkbox, which is handled next.
			this.fTagIndicator.setEnabled(false);
			this.fTagTerminator.setEnabled(false);

			this.fTagDataSeparatorRadio.setEnabled(false);
			this.fTagDataSeparator.setEnabled(false);
			this.fTagLengthRadio.setEnabled(false);
			this.fTagLength.setEnabled(false);

			this.fDelimeter.setEnabled(false);
			this.fLenOfEncodedLen.setEnabled(false);
			this.fExtraCharsInEncodedLen.setEnabled(false);
			this.fSuppressAbsentElementDelimiters.setEnabled(false);

		}

		// Observe-length applies to TaggedDelimited and AllElementsDelimited only.
		if ("TaggedDelimited".equals(dataElementSeparation) || "AllElementsDelimited".equals(dataElementSeparation)) {
			this.fObserveElementLength.setEnabled(true);
		} else {
			this.fObserveElementLength.setEnabled(false);
		}

		// Unmodified checkboxes track the helper's default for the newly selected separation; a
		// user's explicit choice is left alone.
		if (!this.fObserveElementLength.isModified()) {
			this.fObserveElementLength.setSelected(this.fMRTDSStructureRepHelper
					.isObserveElementLength(dataElementSeparation));
			// Clearing the flag keeps this programmatic selection counted as unmodified, so the
			// next separation change refreshes it again.
			this.fObserveElementLength.setModified(false);
		}

		// Radio logic runs only when both radios are enabled; otherwise both value editors are
		// disabled at the end.
		if (this.fTagDataSeparatorRadio.isEnabled() && this.fTagLengthRadio.isEnabled()) {
			if (this.fTagDataSeparatorRadio.isSelected() || this.fTagLengthRadio.isSelected()) {
				// Keep the button as selected.
			} else {

				// None are selected, therefore set up defaults
				MRTDSStructureRep mrTDSStructureRep = this.fMRTDSStructureRepHelper.getMRTDSStructureRep();
				// Same precedence as in createContents, used when a separation change left neither
				// radio selected.
				if (mrTDSStructureRep.isSetTagDataSeparator()) {
					this.fTagDataSeparatorRadio.setDefaultSelection();
				} else {
					if (mrTDSStructureRep.isSetTagLength()) {
						this.fTagLengthRadio.setDefaultSelection();
					} else {
						if (this.fMRTDSMessageSetRep.isSetTagDataSeparator()) {
							this.fTagDataSeparatorRadio.setDefaultSelection();
						} else {
							if (this.fMRTDSMessageSetRep.isSetTagLength()) {
								this.fTagLengthRadio.setDefaultSelection();
							} else {
								this.fTagDataSeparatorRadio.setDefaultSelection();
							}
						}
					}
				}

			}

			// Only the editor under the selected radio stays enabled, so the user edits just the
			// value updateModel will write.
			if (this.fTagDataSeparatorRadio.isSelected()) {
				this.fTagDataSeparator.setEnabled(true);
				this.fTagLength.setEnabled(false);
			} else if (this.fTagLengthRadio.isSelected()) {
				this.fTagDataSeparator.setEnabled(false);
				this.fTagLength.setEnabled(true);
			}

		} else {
			// Tag values are switched off entirely when the radios do not apply to the separation.
			this.fTagDataSeparator.setEnabled(false);
			this.fTagLength.setEnabled(false);
		}

	}

	private boolean validateDelimeter() {
		boolean valid = true;

		String propName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$

		String selectedVal = this.fDataElementSeparation.getSelectedValueAsString();
		// An empty delimiter is an error only for the two delimited separations; no enabled check
		// is done, but those are the modes that enable it.
		if (!this.fDelimeter.isSet()) {
			if ("AllElementsDelimited".equals(selectedVal) || "VariableLengthElementsDelimited".equals(selectedVal)) {
				valid = false;
				// The message is formatted through the page's error handle with the translated
				// property name as its argument.
				String errorMsg = ((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.EmptyString",  propName); 
				setErrorMessage(errorMsg);
			}
		}

		return valid;

	}

	private boolean validateLenOfEncodedLen() {
		boolean valid = true;

		// Skipped when disabled, so only TaggedEncodedLength separation enforces it.
		if (!this.fLenOfEncodedLen.isEnabled()) {
			return valid;
		}

		String property = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.LengthOfEncodedLength"); //$NON-NLS-1$
		
		// Must be set when enabled: an empty field gives the must-be-set error before any number
		// check.
		if (!this.fLenOfEncodedLen.isSet()) {
			String errorMsg = ((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.PropMustBeSet",  property);
			setErrorMessage(errorMsg);
			valid = false;
		} else {
			// A set value must also pass the positive whole number check, whose message is shown
			// as the error.
			String errorMsg = AttributeValidatorHelper.getInstance()
					.isValidPosWholeNumber(this.fLenOfEncodedLen.getText(), property);
			if (errorMsg != null) {
				setErrorMessage(errorMsg);
				valid = false;
			}
		}

		return valid;
	}

	private boolean validateExtraCharsInEncodedLen() {
		boolean valid = true;

		// Like the encoded length, checked only under TaggedEncodedLength, where this editor is
		// enabled.
		if (!this.fExtraCharsInEncodedLen.isEnabled()) {
			return valid;
		}

		String property = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.ExtraCharsInEncodedLength"); //$NON-NLS-1$

		// Unlike the encoded length there is no separate must-be-set check; the text goes straight
		// to the positive whole number check.
		String errorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(
				this.fExtraCharsInEncodedLen.getText(), property);
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			valid = false;
		}

		return valid;
	}
	

}
