/*
 * Property page that edits the TDS physical representation attached to one message structure,
 * showing values stored on the structure rep and falling back to the message set's TDS rep where
 * the structure rep leaves them unset. The constructor stores the structure and the message set
 * rep. initPropertiesPage then builds the helper that supplies the structure rep, and this must
 * happen before createContents, the getDefault methods, updatePropertiesPageWidgets or
 * updateModel, since they all dereference that helper. createContents lays out the editors,
 * updatePropertiesPageWidgets enables or disables them according to the chosen data element
 * separation, and validateFieldEditor checks single editors. updateModel turns changed editors
 * into commands on a PropertiesCommand, first attaching the rep to the structure when it is not
 * yet contained, while resetPhysicalFromat queues its removal.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.IMSGNLConstants;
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

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDConcreteComponent;

/**
 * This page is related to TDS physical rep configuration.
 * Values not set on the structure rep fall back to the MsgSet's {@link MRTDSMessageSetRep}.
 * Also see {@link MRTDSStructureRepHelper}.
 */
public class TDSStructureRepPage extends MXSDPhysicalFormatRepPage {

    /**
     * The message set's TDS representation.
     */
    protected MRTDSMessageSetRep      fMRTDSMessageSetRep;
    /**
     * Null until initPropertiesPage runs; every read of the structure rep goes through this
     * helper.
     */
    protected MRTDSStructureRepHelper fMRTDSStructureRepHelper;
    /**
     * Target of the add and remove commands on its MRStructureRep feature, and the source of the
     * schema object that createContents passes to the helper.
     */
    protected MRBaseStructure         fMRBaseStructure;  // which owns a StructureRep

    /**
     * Field Identification group.
     */
    private Group                     fFieldIdentification;
    /**
     * Despite its name, updateModel writes this editor to the GroupIndicator feature;
     * fTagTerminator likewise feeds GroupTerminator.
     */
    protected TextFieldEditor         fTagIndicator;
    protected TextFieldEditor         fTagTerminator;
    /**
     * The two radios decide whether tag data separator or tag length is written;
     * updatePropertiesPageWidgets enables only the value editor that belongs to the selected
     * radio.
     */
    protected RadioFieldEditor        fTagDataSeparatorRadio;
    protected TextFieldEditor         fTagDataSeparator;
    protected RadioFieldEditor        fTagLengthRadio;
    protected IntegerFieldEditor      fTagLength;
    /**
     * Its selected value string is compared against literal names to drive enablement and the
     * delimiter requirement.
     */
    protected EnumLabelValueFieldEditor     fDataElementSeparation;
    protected TextFieldEditor         fDelimeter;
    protected EnumLabelValueFieldEditor     fSuppressAbsentElementDelimiters;
    /**
     * Its selection is recomputed from the data element separation whenever the user has not
     * modified it.
     */
    protected BooleanFieldEditor      fObserveElementLength;
    protected IntegerFieldEditor      fLenOfEncodedLen;
    protected IntegerFieldEditor      fExtraCharsInEncodedLen;

    /**
     * Construct this properties page.
     * @param mxsdElementImpl
     * @param theMRBaseStructure
     * @param theTDSMRMessageSetRep
     * @param title
     */

    public TDSStructureRepPage(MXSDElementImpl mxsdElementImpl, MRBaseStructure theMRBaseStructure, MRTDSMessageSetRep theTDSMRMessageSetRep, String title) {
        super(mxsdElementImpl, title);
        // The helper is not built here, so the page is unusable for model work until
        // initPropertiesPage is called.
        fMRTDSMessageSetRep = theTDSMRMessageSetRep;
        fMRBaseStructure = theMRBaseStructure;
    }

    /**
    * Creates the fMRTDSStructureRepHelper.
    */

    protected void initPropertiesPage() {
        // Must run before createContents, which immediately reads
        // fMRTDSStructureRepHelper.getMRTDSStructureRep().
        fMRTDSStructureRepHelper = createMRTDSStructureRepHelper();
    }

    /**
     * Creates a helper object for working with {@link MRTDSStructureRep}.
     * Subclasses should override if necessary to provide their own subclass.
     */

    protected MRTDSStructureRepHelper createMRTDSStructureRepHelper() {
        // The helper comes from a physical rep helper built over the message collection of the
        // root schema, and is given both the structure and the message set rep so it can resolve
        // fallbacks.
        return new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(this.getRootSchema()).getMRMsgCollection()).getMRTDSStructureRepHelper(fMRBaseStructure, fMRTDSMessageSetRep);
    }

    protected void addMRTDSStructureRep(final PropertiesCommand cmd, final MRTDSStructureRep structureRep) {
        // The add takes effect only when the command executes; updateModel calls this only while
        // the rep has no container, so the rep is never added twice.
        cmd.appendAddCmd(fMRBaseStructure, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep(), structureRep);
    }

    /**
     * Widgets are created in a fixed order inside a two-column group, each label immediately
     * followed by its editor so the grid pairs them; only the checkbox, separators and description
     * label span both columns.
     */
    protected void createContents(Composite container) {

        createPhysicalFormatLabel(container);

        // The rep may not yet be contained by the structure; its values are still read to seed the
        // editors.
        MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();
        // The schema object is handed to the helper for the data element separation and observe
        // element length values, which it computes from it.
        XSDConcreteComponent xsdConcreteComponent = new MRBaseHelper().getSchemaObject(fMRBaseStructure);

        String fieldIdentificationLabelText = NLS.bind(IMSGNLConstants.UI_WF_FIELD_ID_GROUP, null);
        fFieldIdentification = getWidgetFactory().createGroupFillHorizontal(container, fieldIdentificationLabelText, 2);

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_DATA_ELEMENT_SEP);
        fDataElementSeparation = createEnumEditor(fFieldIdentification);
        fDataElementSeparation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.TDSDataElementSeparationKind);
        // selectValue takes the helper's string form, the same form later compared against literal
        // names such as "TaggedDelimited".
        fDataElementSeparation.selectValue(fMRTDSStructureRepHelper.getStringDataElementSeparation(xsdConcreteComponent));
        // Sized to the number of enum values so the whole list shows without scrolling.
        fDataElementSeparation.getCombo().setVisibleItemCount(IMSGModelConstants.TDSDataElementSeparationKind.length);

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_GROUP_INDICATOR);
        fTagIndicator = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getGroupIndicator());

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_GROUP_TERMINATOR);
        fTagTerminator = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getGroupTerminator());

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_DELIMITER);
        fDelimeter = createTextEditor(fFieldIdentification, fMRTDSStructureRepHelper.getDelimiter());

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_SUPPRESS_ELEEMNT_DELIMITER);
        fSuppressAbsentElementDelimiters = createEnumEditor(fFieldIdentification);
        fSuppressAbsentElementDelimiters.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
        fSuppressAbsentElementDelimiters.selectValue(fMRTDSStructureRepHelper.getStringSuppressAbsentElementDelimiters());

        fObserveElementLength = createBooleanEditor(fFieldIdentification, fMRTDSStructureRepHelper.isObserveElementLength(xsdConcreteComponent), IMSGNLConstants.UI_TDS_OBSERVE_ELEMENT_LENGTH);
        // Spans both columns because the checkbox carries its own label and no separate
        // createLabel precedes it.
        fObserveElementLength.getLayoutData().horizontalSpan = 2;

        // Tag data/length section 
        getWidgetFactory().createHorizontalSeparator(fFieldIdentification, 2);

        String tagDataLengthDescription = NLS.bind(IMSGNLConstants.UI_TDS_TAGDATA_VALUES_DESC, null);
        Label tagDataDescriptionLabel = getWidgetFactory().createLabel(fFieldIdentification, tagDataLengthDescription);
        ((GridData)tagDataDescriptionLabel.getLayoutData()).horizontalSpan = 2;

        fTagDataSeparatorRadio = createRadioEditor(fFieldIdentification, IMSGNLConstants.UI_TDS_TAG_DATA_SEPARATOR);
        // Seeded with the effective value, structure rep first and then message set rep, and may
        // be null when neither sets it; fTagLength is seeded the same way.
        fTagDataSeparator = createTextEditor(fFieldIdentification, getDefaultTagDataSeparator());

        fTagLengthRadio = createRadioEditor(fFieldIdentification, IMSGNLConstants.UI_TDS_TAG_LENGTH);
        fTagLength = createIntegerEditor(fFieldIdentification, getDefaultTagLength());

        // Precedence: structure separator set selects separator; else structure length set selects
        // length; else the message set having only a length selects length; otherwise separator.
        // Example: structure sets neither and the message set sets both, so the third test fails
        // and separator is selected.
        if (mrTDSStructureRep.isSetTagDataSeparator()) {
            fTagDataSeparatorRadio.setDefaultSelection();
        } else if (mrTDSStructureRep.isSetTagLength()) {
            fTagLengthRadio.setDefaultSelection();
        } else if (!fMRTDSMessageSetRep.isSetTagDataSeparator() && fMRTDSMessageSetRep.isSetTagLength()) {
            fTagLengthRadio.setDefaultSelection();
        } else {
            // default selection is tag data separator, which could mean that both are not set
            // in which case we use it
            fTagDataSeparatorRadio.setDefaultSelection();
        }

        // Length of encoded length.
        getWidgetFactory().createHorizontalSeparator(fFieldIdentification, 2);

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_LENGTH_OF_ENCODED_LEN);
        // Unlike the tag fields, these two editors are seeded straight from the structure rep with
        // no message set fallback.
        fLenOfEncodedLen = createIntegerEditor(fFieldIdentification, mrTDSStructureRep.getLengthOfEncodedLength());

        createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_EXTRA_CHARS_IN_ENCODED_LEN);
        fExtraCharsInEncodedLen = createIntegerEditor(fFieldIdentification, mrTDSStructureRep.getExtraCharsInEncodedLength());

    }

    /*
     * Tag data separator from the Structure Rep, otherwise from the Message Set Rep.
     */

    public String getDefaultTagDataSeparator() {
        // Returns the structure rep's separator when set, else the message set's when set, else
        // null; the helper's rep is null-checked before isSet is queried.
        String rc = null;
        if (fMRTDSStructureRepHelper.getMRTDSStructureRep() != null && fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagDataSeparator()) {
            // Value is set on the Structure Rep, so return it.
            rc = fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagDataSeparator();
        } else if (fMRTDSMessageSetRep.isSetTagDataSeparator()) {
            rc = fMRTDSMessageSetRep.getTagDataSeparator();
        }
        return rc;
    }

    /**
     * Same precedence as getDefaultTagDataSeparator, applied to tag length; null means neither rep
     * sets it.
     */
    public Integer getDefaultTagLength() {
        Integer rc = null;
        if (fMRTDSStructureRepHelper.getMRTDSStructureRep() != null && fMRTDSStructureRepHelper.getMRTDSStructureRep().isSetTagLength()) {
            // Value is set on the Structure Rep, so return it.
            rc = fMRTDSStructureRepHelper.getMRTDSStructureRep().getTagLength();
        } else if (fMRTDSMessageSetRep.isSetTagLength()) {
            rc = fMRTDSMessageSetRep.getTagLength();
        }
        return rc;
    }

    /**
     * Get field identification group.
     * @return
     */
    public Group getFieldIdentification() {
        // Null until createContents has built the group.
        return fFieldIdentification;
    }

    public void resetPhysicalFromat(MSGCompoundCommand cmds) {

        // Only a contained rep exists in the model, so an uncontained one needs no remove command
        // and nothing is queued for it.
        MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();
        if (mrTDSStructureRep.eContainer() != null) {
            cmds.appendRemoveCmd(fMRBaseStructure, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep(), mrTDSStructureRep);
        }
    }

    /**
     * Attaching first means the set commands that follow target a rep that will be part of the
     * structure; each other feature is written only when shouldUpdate reports its editor.
     */
    protected void updateModel(PropertiesCommand cmd) {
        MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();

        if (mrTDSStructureRep.eContainer() == null) {
            addMRTDSStructureRep(cmd, mrTDSStructureRep);
        }

        if (shouldUpdate(fTagIndicator)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_GroupIndicator(), fTagIndicator.getText());
        }

        if (shouldUpdate(fTagTerminator)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_GroupTerminator(), fTagTerminator.getText());
        }

        // The four tag editors are treated as one unit: a change to any of them rewrites both
        // features, so afterwards at most one of separator and length is set. Example: length
        // radio selected with 5 entered writes separator null and length 5.
        if (this.shouldUpdate(fTagDataSeparatorRadio) || this.shouldUpdate(fTagDataSeparator) || this.shouldUpdate(fTagLengthRadio) || this.shouldUpdate(fTagLength)) {

            // a change to one these fields means possible changes to tag data separator or tag length
            // so first, apply the user's intention
            // then fall through to set the unused one to null.

            boolean isSet = false;

            // Separator radio selected but its text unset leaves isSet false, so both features end
            // up cleared below.
            if (fTagDataSeparatorRadio.isSelected()) {
                if (fTagDataSeparator.isSet()) {
                    cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), fTagDataSeparator.getText());
                    // selected tag data seprator, so TagLength must be set to null/unset
                    cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), null);
                    isSet = true;
                }
            } else if (fTagLengthRadio.isSelected() && fTagLength.isSet()) {
                // tag data seprator must be null == unset.
                cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), null);
                // user selected Tag length so we set it
                cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), fTagLength.getIntegerValue());
                isSet = true;
            }

            // Also reached when neither radio is selected, or when the length radio is selected
            // with no value.
            if (!isSet) {
                // neither value set, so unset both
                cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagDataSeparator(), null);
                cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_TagLength(), null);
            }

        }

        if (shouldUpdate(fDataElementSeparation)) {
            // The enum is looked up by its literal name, so the combo's value string must match a
            // literal of MRTDSDataElementSeparationKind.
            cmd.appendEnumSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_DataElementSeparation(), MRTDSDataElementSeparationKind.get(fDataElementSeparation.getSelectedValueAsString()));
        }

        if (shouldUpdate(fDelimeter)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_Delimiter(), fDelimeter.getText());
        }

        if (shouldUpdate(fSuppressAbsentElementDelimiters)) {
            // Same literal-name lookup as data element separation, here against
            // MRSuppressAbsentElementDelimitersKind.
            cmd.appendEnumSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_SuppressAbsentElementDelimiters(), MRSuppressAbsentElementDelimitersKind.get(fSuppressAbsentElementDelimiters.getSelectedValueAsString()));

        }

        if (shouldUpdate(fObserveElementLength)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_ObserveElementLength(), fObserveElementLength.getBooleanValue());

        }

        if (shouldUpdate(fLenOfEncodedLen)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_LengthOfEncodedLength(), fLenOfEncodedLen.getIntegerValue());
        }

        if (shouldUpdate(fExtraCharsInEncodedLen)) {
            cmd.appendSetCmd(mrTDSStructureRep, fMSGModelPackage.getMRTDSStructureRep_ExtraCharsInEncodedLength(), fExtraCharsInEncodedLen.getIntegerValue());
        }

    }

    /**
     * Dispatches on editor identity; editors without a dedicated check, and the force flag, do not
     * affect the result, which is true for them.
     */
    public boolean validateFieldEditor(BaseFieldEditor aFieldEditor, boolean force) {

        if (aFieldEditor == fTagDataSeparator) {
            return validateTagDataSeparator();
        }

        if (aFieldEditor == fTagLength) {
            return validateTagLength();
        }

        if (aFieldEditor == fDelimeter) {
            return validateDelimeter();
        }

        if (aFieldEditor == fLenOfEncodedLen) {
            return validateLenOfEncodedLen();
        }

        if (aFieldEditor == fExtraCharsInEncodedLen) {
            return validateExtraCharsInEncodedLen();
        }

        return true;
    }

    /**
     * @return boolean
     */

    private boolean validateTagDataSeparator() {
        // Accepts any text, so the separator never blocks the page.
        return true;
    }

    /**
     * @return boolean
     */

    private boolean validateTagLength() {

        // A disabled tag length cannot block the page, for example when the separator radio is
        // selected or the separation is not a tagged one.
        if (fTagLength.isEnabled() == false) {
            return true;
        }

        String label = IMSGNLConstants.UI_TDS_TAG_LENGTH;

        String dataSepLabel = NLS.bind(IMSGNLConstants.UI_TDS_TAG_DATA_SEPARATOR, null);

        // Range is 0 to 254 inclusive. The status is computed even for empty text, but it is
        // reported only when the field is set, so an empty tag length passes.
        String tagLengthStatus = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fTagLength.getText(), label, 0, 254);

        // If tag length is set, show its error
        if (fTagLength.isSet()) {
            if (tagLengthStatus != null) {
                setErrorMessage(tagLengthStatus);
                return false;
            }
        }

        return true;
    }

    public void updatePropertiesPageWidgets(BaseFieldEditor changedFieldEditor) {

        MRMessagingStandardKind msgStdKind = fMRTDSMessageSetRep.getMessagingStandard();

        MRMessagingStandardKind.TLOG_LITERAL.equals(msgStdKind);

        // Compared against literal names below; a value matching none of them leaves every
        // editor's enabled state as it was before.
        String dataElementSeparation = fDataElementSeparation.getSelectedValueAsString();

        /* 
         * The properties page has a dropdown - and when each value is selected
         * some widgets become disabled.
         * 
         * Since the existing values for widgets are kept as the user switches 
         * back and forth between them, we do not "unset" the values, simply disable
         * the widget.
         * 
         */

        if ("TaggedDelimited".equals(dataElementSeparation)) {
            /*
             * This one has everything enabled except length of encoded length
             * and suppress absent element delimiters
             * */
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
        } else if ("TaggedFixedLength".equals(dataElementSeparation)) {
            /*
             * This one has the tag fields enabled; delimiter, encoded length
             * and suppress absent element delimiters are disabled
             */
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
        } else if ("TaggedEncodedLength".equals(dataElementSeparation)) {
            /*
             * This one has everything enabled except delimiter
             * and suppress absent element delimiters
             */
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
        } else if ("VariableLengthElementsDelimited".equals(dataElementSeparation) || "AllElementsDelimited".equals(dataElementSeparation)) {
            /*
             * these two have group indicator/terminator, delimiter and
             * suppress absent element delimiters enabled
             */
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
        } else if ("UseDataPattern".equals(dataElementSeparation) || "FixedLength".equals(dataElementSeparation) || "FixedLengthAL3".equals(dataElementSeparation))
        {
            /*
             * These three only have group indicator and terminator enabled.
             */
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
        } else if ("Undefined".equals(dataElementSeparation))
        {

            /*
             * Everything is disabled.
             */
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

        /* Observe Element Length is only enabled for TaggedDelimited
         * and AllElementsDelimited.
         */

        if ("TaggedDelimited".equals(dataElementSeparation) || "AllElementsDelimited".equals(dataElementSeparation)) {

            // Enabled for exactly the two separations tested above.
            fObserveElementLength.setEnabled(true);

        } else {

            fObserveElementLength.setEnabled(false);

        }

        // Set Observe Element Length, unless somebody modified the value,
        // in which case use the one entered by user
        if (!fObserveElementLength.isModified()) {
            // The helper supplies the default for the chosen separation; setModified(false) keeps
            // this programmatic change from counting as a user edit, so the value keeps tracking
            // later separation changes.
            fObserveElementLength.setSelected(fMRTDSStructureRepHelper.isObserveElementLength(dataElementSeparation));
            fObserveElementLength.setModified(false);
        }

        /*
         * These are dynamically enabled/disabled based upon their relationship. For one
         * or the other, when one is enabled, the other is disabled.
         */

        if (fTagDataSeparatorRadio.isEnabled() && fTagLengthRadio.isEnabled()) {

            // none selected - see which one to select
            if (!fTagDataSeparatorRadio.isSelected() && !fTagLengthRadio.isSelected()) {

                // Reapplies the createContents precedence when both enabled radios are unselected,
                // so one radio is always selected while they are usable.
                MRTDSStructureRep mrTDSStructureRep = fMRTDSStructureRepHelper.getMRTDSStructureRep();

                if (mrTDSStructureRep.isSetTagDataSeparator()) {
                    // Value is set on the Structure Rep, so select it.
                    fTagDataSeparatorRadio.setDefaultSelection();
                } else if (mrTDSStructureRep.isSetTagLength()) {
                    fTagLengthRadio.setDefaultSelection();
                } else if (!fMRTDSMessageSetRep.isSetTagDataSeparator() && fMRTDSMessageSetRep.isSetTagLength()) {
                    fTagLengthRadio.setDefaultSelection();
                } else {
                    fTagDataSeparatorRadio.setDefaultSelection();
                }

            }

            // Overrides the enablement set by the separation branches: only the selected radio's
            // editor stays enabled. Example: TaggedDelimited with the length radio selected
            // disables the separator and enables the length.
            if (fTagDataSeparatorRadio.isSelected()) {
                fTagDataSeparator.setEnabled(true);
                fTagLength.setEnabled(false);
            } else if (fTagLengthRadio.isSelected()) {
                fTagDataSeparator.setEnabled(false);
                fTagLength.setEnabled(true);
            }
        } else {
            // Radio buttons are disabled, so both tag fields are disabled
            fTagDataSeparator.setEnabled(false);
            fTagLength.setEnabled(false);
        }

    }

    /**
     * @return boolean
     */

    private boolean validateDelimeter() {
        String label = IMSGNLConstants.UI_TDS_DELIMITER;

        String dest = fDataElementSeparation.getSelectedValueAsString();

        // A delimiter is required only for these two separations; an empty delimiter passes under
        // the others, including TaggedDelimited where the field is enabled.
        if (!fDelimeter.isSet() && ("AllElementsDelimited".equals(dest) || "VariableLengthElementsDelimited".equals(dest))) {
            // Delimiter is required for AllElementDelimited and VariableLengthElementsDelimited
            setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_EMPTY_STRING_ERROR, label));
            return false;
        }
        return true;
    }

    /**
     * @return boolean
     */

    private boolean validateLenOfEncodedLen() {

        // Disabled for every separation except TaggedEncodedLength, so only that case is checked.
        if (fLenOfEncodedLen.isEnabled() == false) {
            return true;
        }

        String label = NLS.bind(IMSGNLConstants.UI_TDS_LENGTH_OF_ENCODED_LEN, null);

        // Field is required.
        if (fLenOfEncodedLen.isSet() == false) {
            // When enabled the field is required, so an empty value fails before any number check.
            setErrorMessage(fErrorHandle.getNLSString(IMSGNLConstants.PROP_MUST_BE_SET_ERROR, label));
            return false;
        }

        // A non-null status is the error text; null means the text is a positive whole number.
        String tagLengthStatus = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLenOfEncodedLen.getText(), label);

        if (tagLengthStatus != null) {
            setErrorMessage(tagLengthStatus);
            return false;
        }

        return true;
    }

    /**
     * @return boolean
     */

    private boolean validateExtraCharsInEncodedLen() {

        // Enabled under the same separation as length of encoded length.
        if (fExtraCharsInEncodedLen.isEnabled() == false) {
            return true;
        }

        String label = IMSGNLConstants.UI_TDS_EXTRA_CHARS_IN_ENCODED_LEN;
        // There is no set check here, unlike validateLenOfEncodedLen; the text goes straight to
        // the positive whole number check.
        String tagLengthStatus = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fExtraCharsInEncodedLen.getText(), label);
        if (tagLengthStatus != null) {
            setErrorMessage(tagLengthStatus);
            return false;
        }
        return true;
    }

}
