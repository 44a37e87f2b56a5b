package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldAllowingEmptyFieldsEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRSignFormatValue;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Superclass for logical or physical tds element rep property pages.
 */
public abstract class TDSElementRepAbstractPage extends MXSDPhysicalFormatRepPage {
  public static final String copyright = "Licensed Material - Property of Example Corporation 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation.";

  protected MRTDSMessageSetRep fMRTDSMessageSetRep;

  protected MRBaseTDSElementRepHelper fMRBaseTDSElementRepHelper;

  protected XSDTypeDefinition fDeterminingTypeDefinition;

  protected boolean fPostUpdateFixupRequired = false; // A model change has been detected that
                                                      // impacts special fields.

  // Widgets
  protected Group fFieldIdentification;
  protected Group fPhysicalRepresentation;
  protected TextFieldEditor fTag;
  protected IntegerFieldEditor fLength;
  protected EnumLabelValueFieldEditor fLengthUnits;
  protected EnumLabelValueFieldEditor fJustification;
  protected EditableEnumComboFieldEditor fPaddingCharacter;
  protected TextFieldEditor fFormat;
  protected EnumLabelValueFieldEditor fRender;
  
  /**
   * The allowable TDS Render kinds for the current type definition
   */
  protected String[] fAllowableRender;
  protected EnumLabelValueFieldEditor fInterpretElementValue;
  /**
   * A radio auto-unset if the precision radio is set.
   */
  protected RadioFieldEditor fVirtualDecimalPointRadio;
  protected IntegerFieldEditor fVirtualDecimalPoint;
  /**
   * A radio auto-unset if the virtual decimal radio is set.
   */
  protected RadioFieldEditor fPrecisionRadio;
  protected EditableEnumComboFieldEditor fPrecision;
  protected BooleanFieldEditor fSigned;
  protected BooleanFieldEditor fSignEBCDICCustom;
  protected EnumLabelValueFieldEditor fSignOrientation;
  protected TextFieldEditor fPositiveSign;
  protected TextFieldEditor fNegativeSign;
  protected EnumLabelValueFieldEditor fEncodingNull;
  protected EditableEnumComboFieldAllowingEmptyFieldsEditor fEncodingNullValue;
  protected TextFieldEditor fDataPattern;

  /**
   * The constructor for the properties page.
   * 
   * @param mxsdElement The mxsd element with which this page is associated.
   * @param typeDefinition The xsd type definition.
   * @param mrTDSMessageSetRep The TDS message set rep with which this page is associated.
   */
  public TDSElementRepAbstractPage(MXSDElementImpl mxsdElement, XSDTypeDefinition typeDefinition,
      MRTDSMessageSetRep mrTDSMessageSetRep) {
    super(mxsdElement);

    fMRTDSMessageSetRep = mrTDSMessageSetRep;

    XSDSimpleTypeDefinition simpleTypeDefinition = XSDHelper.getSimpleTypeDefinitionHelper()
        .getSimpleTypeDefinition(typeDefinition);
    // This could be a complex type when no simple type definition is found.
    fDeterminingTypeDefinition = simpleTypeDefinition != null ? simpleTypeDefinition : typeDefinition;
  }

  /**
   * Create an appropriate MR BaseTDSElementRepHelper. This is called when the page is initialized.
   * 
   * @return the MR BaseTDSElementRep Helper.
   */
  protected abstract MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper();

  /**
   * Get the appropriate MR BaseTDSElementRep.
   * 
   * @return The MR BaseTDSElementRep.
   */
  protected MRBaseTDSElementRep getMRBaseTDSElementRep() {
    return fMRBaseTDSElementRepHelper.getMRBaseTDSElementRep();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void initPropertiesPage() {
    fMRBaseTDSElementRepHelper = createMRBaseTDSElementRepHelper();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void createContents(Composite parent) {

    /* Create the composite to hold the contents. */
    createPhysicalFormatLabel(parent);

    // Get the MRTDSRep header for efficiency.
    MRBaseTDSElementRep mrTDSElementRep = getMRBaseTDSElementRep();

    // If union short circuit here - can not display props for union envm node
    if (fDeterminingTypeDefinition.getSimpleType() != null
        && XSDVariety.UNION_LITERAL.equals(fDeterminingTypeDefinition.getSimpleType().getVariety())) {
      Composite area = getWidgetFactory().createComposite(parent, SWT.NONE);
      createLabel(area, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
      return;
    }

    // Field identification group
    String groupLabel = NLS.bind(IMSGNLConstants.UI_WF_FIELD_ID_GROUP, (Object[]) null);
    fFieldIdentification = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);

    // Tag
    GridData gd = (GridData) createLabel(fFieldIdentification,
        IMSGNLConstants.UI_WF_FIELD_ID_SELF_DESC).getLayoutData();
    gd.horizontalSpan = 2;
    createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_TAG);
    fTag = createTextEditor(fFieldIdentification, mrTDSElementRep.getTag());
    // Data pattern
    createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_DATA_PATTERN);
    fDataPattern = createTextEditor(fFieldIdentification, mrTDSElementRep.getDataPattern());
    // Interpret element value - preceded by a separator.
    if (fMRBaseTDSElementRepHelper.isInterpretElementValueApplicableToLogicalType(fDeterminingTypeDefinition)) {
      getWidgetFactory().createHorizontalSeparator(fFieldIdentification, 2);
      // created the combo enum editor for the interpret element value.
      // Get the value as a string for determining the selected value.
      createLabel(fFieldIdentification, IMSGNLConstants.UI_TDS_IEV);
      fInterpretElementValue = createEnumEditor(fFieldIdentification);
      fInterpretElementValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTDSInterpretElementValueKind);
      fInterpretElementValue.selectValue(mrTDSElementRep.getInterpretElementValue().getName());
      fInterpretElementValue.getCombo()
          .setVisibleItemCount(IMSGModelConstants.MRTDSInterpretElementValueKind.length);
    }

    // Physical Representation - if this node's type definition has a renderKind as an option the group is
    // created
    createPhysicalRepresentationGroup(parent);

    // Numeric settings group
    createNumericSettingsGroup(parent);

    // The null representation group is never built for attributes. fEncodingNull stays null for
    // them, and updateModel and updatePropertiesPageWidgets skip null handling.
    if (fMRBaseTDSElementRepHelper.isEncodingNullApplicableToLogicalType(fDeterminingTypeDefinition)
        && !(fMXSDElementImpl instanceof LocalAttributeNode)
        && !(fMXSDElementImpl instanceof GlobalAttributeNode)) {

      // Null representation
      String groupName = NLS.bind(IMSGNLConstants.UI_WF_REP_OF_NULL_VALUES_GROUP, (Object[]) null);
      Group null_group_tag = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
      createLabel(null_group_tag, IMSGNLConstants.UI_TDS_ENCODING_NULL);
      fEncodingNull = createEnumEditor(null_group_tag);
      fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindTDS);
      String encodingNull = fMRBaseTDSElementRepHelper
          .getStringEncodingNull((XSDSimpleTypeDefinition) fDeterminingTypeDefinition);
      fEncodingNull.selectValue(encodingNull);
      // The enablement is handled in the update page widgets method

      createLabel(null_group_tag, IMSGNLConstants.UI_TDS_ENCODING_NULL_VALUE);
      fEncodingNullValue = new EditableEnumComboFieldAllowingEmptyFieldsEditor(getWidgetFactory(),
          null_group_tag);
      this.hookControls(fEncodingNullValue);
      String encodingNullKind = fMRBaseTDSElementRepHelper
          .getStringEncodingNull((XSDSimpleTypeDefinition) fDeterminingTypeDefinition);
      // The value combo is pre-filled with the standard null values only for NullLiteralFill. For
      // other kinds it starts empty, and updatePropertiesPageWidgets repopulates it when the kind
      // changes.
      if ("NullLiteralFill".equals(encodingNullKind)) { //$NON-NLS-1$
        fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
      }
      String encodingNullValue = fMRBaseTDSElementRepHelper
          .getEncodingNullValue((XSDSimpleTypeDefinition) fDeterminingTypeDefinition);
      fEncodingNullValue.selectValue(encodingNullValue);
    }
  }

  /**
   * If this node's type definition has numeric settings as an option the group is created.
   * 
   * @param parent The parent of the numeric settings group if applicable.
   */
  protected void createNumericSettingsGroup(Composite parent) {
    MRBaseTDSElementRep mrTDSElementRep = getMRBaseTDSElementRep();
    if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {
      String groupLabel = NLS.bind(IMSGNLConstants.UI_WF_NUMERIC_REP_GROUP, (Object[]) null);
      Group numeric_group_tag = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);

      if (fMRBaseTDSElementRepHelper.isSignedApplicableToLogicalType(fDeterminingTypeDefinition)) {
        boolean signed = fMRBaseTDSElementRepHelper.isSigned(fDeterminingTypeDefinition);
        fSigned = createBooleanEditor(numeric_group_tag, signed, IMSGNLConstants.UI_TDS_SIGNED);
        fSigned.getLayoutData().horizontalSpan = 2;
      }
      if (fMRBaseTDSElementRepHelper.isSignOrientationApplicableToLogicalType(fDeterminingTypeDefinition)) {
        // This is the check box for EBCDIC custom
        boolean signEBCDICcustom = fMRBaseTDSElementRepHelper.isSignEBCDICCustom();
        fSignEBCDICCustom = createBooleanEditor(numeric_group_tag, signEBCDICcustom,
            IMSGNLConstants.UI_TDS_SIGN_EBCDIC_CUSTOM);
        fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;

        // Sign orientation
        createLabel(numeric_group_tag, IMSGNLConstants.UI_TDS_SIGN_ORIENTATION);
        fSignOrientation = createEnumEditor(numeric_group_tag);
        fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRSignFormatValueKind);
        fSignOrientation.selectValue(fMRBaseTDSElementRepHelper
            .getStringSignOrientation((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));

        // Positive sign
        createLabel(numeric_group_tag, IMSGNLConstants.UI_TDS_POSITIVE_SIGN);
        fPositiveSign = createTextEditor(numeric_group_tag, mrTDSElementRep.getPositiveSign());

        // Negative sign
        createLabel(numeric_group_tag, IMSGNLConstants.UI_TDS_NEGATIVE_SIGN);
        fNegativeSign = createTextEditor(numeric_group_tag, mrTDSElementRep.getNegativeSign());
      }
      if (fMRBaseTDSElementRepHelper.isPrecisionApplicableToLogicalType(fDeterminingTypeDefinition)) {
        getWidgetFactory().createHorizontalSeparator(numeric_group_tag, 2);
        // Create and fill the precision values according to the selection
        Integer vdp = fMRBaseTDSElementRepHelper.getVirtualDecimalPoint();
        Integer precision = fMRBaseTDSElementRepHelper.getPrecision();
        // here we make the precision and vdp radio buttons and select and enable the one based on the
        // the model values
        fVirtualDecimalPointRadio = createRadioEditor(numeric_group_tag,
            IMSGNLConstants.UI_TDS_VIRTUAL_DEC_POINT);
        fVirtualDecimalPoint = createIntegerEditor(numeric_group_tag, vdp);

        fPrecisionRadio = createRadioEditor(numeric_group_tag, IMSGNLConstants.UI_TDS_PRECISION);
        fPrecision = createEditableEnumEditor(numeric_group_tag);
        List<LabelValuePair> labelValuePairs = new ArrayList<LabelValuePair>();
        for (int i = 0; i < IMSGModelConstants.MR_PRECISION_VALUES.length; i++) {
          String keyLabel = MSGUtilitiesPlugin.getMSGEMFEnumString(IMSGModelConstants.MR_PRECISION_VALUES[i]);
          labelValuePairs.add(new LabelValuePair(keyLabel, IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[i]));
        }
        fPrecision.populateCombo(labelValuePairs);

        fVirtualDecimalPointRadio.setEnabled(fMRBaseTDSElementRepHelper
            .isVirtualDecimalPointApplicable(fDeterminingTypeDefinition));
        fPrecisionRadio
            .setEnabled(fMRBaseTDSElementRepHelper.isPrecisionApplicable(fDeterminingTypeDefinition));
        selectAndUpdatePrecisionWidgets();
        // The model values are pushed into the editors only after selectAndUpdatePrecisionWidgets
        // has picked a radio, so only the active editor shows a value.
        if (fVirtualDecimalPointRadio.isSelected() && vdp != null) {
          fVirtualDecimalPoint.setIntegerValue(vdp);
        }
        if (fPrecisionRadio.isSelected() && precision != null) {
          fPrecision.selectValue(precision.toString());
        }
      }
    }
  }

  /**
   * If this node's type definition has a renderKind as an option the group is created.
   * 
   * @param parent The parent for the group if applicable.
   */
  protected void createPhysicalRepresentationGroup(Composite parent) {
    // If this logical type has a render option than the physical
    // representation item applies
    if (fMRBaseTDSElementRepHelper.isRenderApplicableToLogicalType(fDeterminingTypeDefinition)) {
      String groupLabel = NLS.bind(IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, (Object[]) null);
      fPhysicalRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);

      createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_RENDER);
      fRender = createEnumEditor(fPhysicalRepresentation);

      // Populate render combo from allowables based on the logical type of the property.
      fAllowableRender = fMRBaseTDSElementRepHelper.getAllowableRenders(fDeterminingTypeDefinition);
      List<LabelValuePair> labelValuePairs = new ArrayList<LabelValuePair>();
      for (int i = 0; i < fAllowableRender.length; i++) {
        String keyLabel;
        // The characters render is labelled as text
        if (fAllowableRender[i].equals("Characters")) { //$NON-NLS-1$
          keyLabel = MSGUtilitiesPlugin.getMSGEMFEnumString("Text"); //$NON-NLS-1$
        } else {
          keyLabel = MSGUtilitiesPlugin.getMSGEMFEnumString(fAllowableRender[i]);
        }
        labelValuePairs.add(new LabelValuePair(keyLabel, fAllowableRender[i]));
      }
      fRender.populateCombo(labelValuePairs);

      fRender.selectValue(fMRBaseTDSElementRepHelper.getStringRender(fDeterminingTypeDefinition));
      // The visible item count matches the number of allowed renders, so the list shows without
      // scrolling.
      fRender.getCombo().setVisibleItemCount(fAllowableRender.length);
      if (fMRBaseTDSElementRepHelper.isLengthApplicableToLogicalType(fDeterminingTypeDefinition)) {
        getWidgetFactory().createHorizontalSeparator(fPhysicalRepresentation, 2);
        createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_LENGTH);
        fLength = createIntegerEditor(fPhysicalRepresentation, fMRBaseTDSElementRepHelper
            .getLength((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
        // Physical representation of length units
        createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_LENGTH_UNITS);
        fLengthUnits = createEnumEditor(fPhysicalRepresentation);
        fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind_TDS_Values);
        fLengthUnits.selectValue(fMRBaseTDSElementRepHelper
            .getStringLengthUnits((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
      }
      if (fMRBaseTDSElementRepHelper.isJustificationApplicableToLogicalType(fDeterminingTypeDefinition)) {
        getWidgetFactory().createHorizontalSeparator(fPhysicalRepresentation, 2);
        createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_JUSTIFICATION);
        fJustification = createEnumEditor(fPhysicalRepresentation);
        fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRStringJustificationKind);
        String justification = fMRBaseTDSElementRepHelper
            .getStringJustification((XSDSimpleTypeDefinition) fDeterminingTypeDefinition);
        // A justification that is not in the combo falls back to "notApplicable". That value also
        // disables the padding character for Characters, ExternalDecimal and
        // MessagingStandardAlternate renders.
        if (!fJustification.selectValue(justification)) {
          fJustification.selectValue("notApplicable"); //$NON-NLS-1$
        }
        // Padding character
        createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_PAD_CHAR);
        fPaddingCharacter = createEditableEnumEditor(fPhysicalRepresentation);
        fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
        fPaddingCharacter.selectValue(fMRBaseTDSElementRepHelper
            .getPaddingCharacter((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
      }

      if (fMRBaseTDSElementRepHelper.isFormatApplicableToLogicalType(fDeterminingTypeDefinition)) {
        // Format
        getWidgetFactory().createHorizontalSeparator(fPhysicalRepresentation, 2);
        createLabel(fPhysicalRepresentation, IMSGNLConstants.UI_TDS_DATETIME_FORMAT);
        fFormat = createTextEditor(fPhysicalRepresentation,
            fMRBaseTDSElementRepHelper.getFormat((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
      }
    }
  }

  /**
   * Get the field identification group.
   * 
   * @return Returns the field identification group.
   */
  public Group getFieldIdentification() {
    return fFieldIdentification;
  }

  /**
   * Get the physical representation field.
   * 
   * @return Returns the physical representation field.
   */
  public Group getPhysicalRepresentation() {
    return fPhysicalRepresentation;
  }

  /**
   * Adds the rep to the model when it is not yet contained.
   * 
   * @param cmd The command being constructed.
   * @param mrTDSElementRep the rep to add.
   */
  protected abstract void addMRBaseTDSElementRep(PropertiesCommand cmd,
      MRBaseTDSElementRep mrTDSElementRep);

  /**
   * {@inheritDoc}
   */
  @Override
  protected void updateModel(PropertiesCommand cmd) {
    // Get the appropriate MR BaseTDSElementRep.
    MRBaseTDSElementRep mrTDSElementRep = getMRBaseTDSElementRep();
    // Clear the flag on every update. It is set again below only when render or signed changes,
    // and modelUpdated reads it to decide whether to refresh the dependent widgets from the model.
    fPostUpdateFixupRequired = false;

    // If the page is dirty and the rep is not yet in the model, add it
    if (isDirty() && mrTDSElementRep.eContainer() == null) {
      addMRBaseTDSElementRep(cmd, mrTDSElementRep);
    }

    // Set the tag
    if (shouldUpdate(fTag)) {
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Tag(), fTag.getText());
    }

    if (shouldUpdate(fLength)) {
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Length(),
          fLength.getIntegerValue());
    }
    if (shouldUpdate(fLengthUnits)) {
      cmd.appendEnumSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_LengthUnits(),
          MRLengthUnitsKind.get(fLengthUnits.getSelectedValueAsString()));
    }

    if (shouldUpdate(fJustification)) {
      cmd.appendEnumSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Justification(),
          MRStringJustificationKind.get(fJustification.getSelectedValueAsString()));
    }
    if (shouldUpdate(fPaddingCharacter)) {
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_PaddingCharacter(),
          fPaddingCharacter.getSelectedValueAsString());
    }

    if (shouldUpdate(fInterpretElementValue)) {
      String interpret = fInterpretElementValue.getSelectedValueAsString();

      cmd.appendEnumSetCmd(mrTDSElementRep,
          fMSGModelPackage.getMRBaseTDSElementRep_InterpretElementValue(),
          MRTDSInterpretElementValueKind.get(interpret));
    }

    if (shouldUpdate(fFormat)) {
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Format(),
          fFormat.getText());
    }
    // If render has changed then unset the length and length units.
    if (shouldUpdate(fRender)) {
      // A render change unsets length and length units, because their valid values depend on the
      // render. For example, Float accepts a length of 4 or 8 while Integer accepts 1, 2, 4 or 8.
      // modelUpdated then reloads the values the helper reports.
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Render(),
          MRTDSRenderKind.get(fRender.getSelectedValueAsString()));
      fPostUpdateFixupRequired = true; // Indicate model change that impacts other fields.
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Length(),
          SetCommand.UNSET_VALUE);
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_LengthUnits(),
          SetCommand.UNSET_VALUE);

      // If render has changed and the type is signed, reset the sign model values.
      if (fMRBaseTDSElementRepHelper.isSigned(fDeterminingTypeDefinition)) {
        String signedOrientation = fMRBaseTDSElementRepHelper
            .getDefaultSignOrientationForRender(fRender.getSelectedValueAsString());
        // Set the render's default sign orientation unless it has none or the sign is derived;
        // otherwise unset the sign orientation.
        if (!signedOrientation.equals("none") //$NON-NLS-1$
            && !fMRBaseTDSElementRepHelper.isSignDerivationApplicable(fDeterminingTypeDefinition)) {
          cmd.appendEnumSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(),
              MRSignFormatValue.get(signedOrientation));
        } else {
          cmd.appendSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(), SetCommand.UNSET_VALUE);
        }
        // Unset the external dec sign if such exists.
        cmd.appendEnumSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_ExternalDecimalSign(), null);
      }
    }

    // Determine which radio button is selected and only do the work
    // for the selected one
    if (shouldUpdate(fVirtualDecimalPointRadio) || shouldUpdate(fPrecisionRadio)
        || shouldUpdate(fVirtualDecimalPoint) || shouldUpdate(fPrecision)) {
      boolean setPrecision = false;
      if (fVirtualDecimalPointRadio.isSelected()) {
        if (fVirtualDecimalPoint.isSet()) {
          cmd.appendSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(),
              fVirtualDecimalPoint.getIntegerValue());
          cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
              SetCommand.UNSET_VALUE);
          setPrecision = true;
        }
      } else {
        if (fPrecisionRadio.isSelected() && fPrecision.isSet()) {
          String precisionValue = fPrecision.getSelectedValueAsString();
          Integer precisionIntValue = null;
          // An empty or null selection stores precision as null instead of parsing. Any other text
          // is parsed with Integer, so it must already have passed validatePrecision.
          if (precisionValue != null && !precisionValue.equals("")) { //$NON-NLS-1$
            precisionIntValue = new Integer(precisionValue);
          }
          // When precision is selected, the VDP is set to zero rather than unset.
          Integer value = new Integer(0);
          cmd.appendSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(), value);
          cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
              precisionIntValue);
          setPrecision = true;
        }
      }
      if (!setPrecision) {
        cmd.appendSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(), new Integer(0)); // always set it
        cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
            SetCommand.UNSET_VALUE);
      }
    }
    // If signed is true, check the edit boxes and set values if changed by the user
    if (fSigned != null && fSigned.isSelected()) {
      if (shouldUpdate(fSignEBCDICCustom)) {
        if (fSignEBCDICCustom.getBooleanValue()) {
          cmd.appendEnumSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_ExternalDecimalSign(),
              ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
        } else {
          cmd.appendEnumSetCmd(mrTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_ExternalDecimalSign(), null);
        }
      }
      if (shouldUpdate(fSignOrientation)) {
        cmd.appendEnumSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(),
            MRSignFormatValue.get(fSignOrientation.getSelectedValueAsString()));
      }
      if (shouldUpdate(fPositiveSign)) {
        cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_PositiveSign(),
            fPositiveSign.getText());
      }
      if (shouldUpdate(fNegativeSign)) {
        cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_NegativeSign(),
            fNegativeSign.getText());
      }
    }

    // If signed has changed the sign orientation needs to be turned on or off
    if (shouldUpdate(fSigned)) {
      fPostUpdateFixupRequired = true; // Indicate model change that impacts other fields.

      // Turning signed on always stores the default orientation for the model's current render.
      // Turning it off unsets orientation and clears the external decimal sign, so no sign
      // settings remain.
      if (fSigned.getBooleanValue()) {
        // This is the case where signed is set to true - always set the default value in.
        String renderKindStr = fMRBaseTDSElementRepHelper
            .getStringRender(fDeterminingTypeDefinition);
        String signedOrientation = fMRBaseTDSElementRepHelper
            .getDefaultSignOrientationForRender(renderKindStr);
        cmd.appendEnumSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(),
            MRSignFormatValue.get(signedOrientation));
      } else {
        // If signed is set false, unset the sign orientation.
        cmd.appendSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(), SetCommand.UNSET_VALUE);
        cmd.appendEnumSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_ExternalDecimalSign(), null);
      }
    }
    // Null representation support.
    if (!(fMXSDElementImpl instanceof LocalAttributeNode) && fEncodingNull != null) {
      MREncodingNullKind encKind = MREncodingNullKind.get(fEncodingNull.getSelectedValueAsString());
      if (shouldUpdate(fEncodingNull)) {
        cmd.appendEnumSetCmd(mrTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_EncodingNull(), encKind);
      }
      if (shouldUpdate(fEncodingNullValue)) {
        // need to allow empty fields if the encoding null is NULL_LITERAL_VALUE
        fEncodingNullValue.setAllowEmptyFields(MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL.equals(encKind));
        String encodingNullValue = fEncodingNullValue
            .getSelectedValueAsString(!MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL.equals(encKind));
        cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_EncodingNullValue(),
            encodingNullValue);
      }
    }
    // Data pattern
    if (shouldUpdate(fDataPattern)) {
      cmd.appendSetCmd(mrTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_DataPattern(),
          fDataPattern.getText());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean validateFieldEditor(BaseFieldEditor fldEditor, boolean okToChange) {
    // Only length, padding, precision and VDP have checks. Every other editor is accepted as is.
    if (fldEditor == fLength) {
      return validateLength();
    } else if (fldEditor == fPaddingCharacter) {
      return validatePaddingCharacter();
    } else if (fldEditor == fPrecision) {
      return validatePrecision();
    } else if (fldEditor == fVirtualDecimalPoint) {
      return validateVDP();
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updatePropertiesPageWidgets(BaseFieldEditor changedWidget) {
    if (fEncodingNull != null) {
      fEncodingNull.setEnabled(!fRender.getSelectedValueAsString().equals("Binary"));
      String encKind = fEncodingNull.getSelectedValueAsString();
      // handle scenarios in which enum combo is disabled/enabled
      boolean nullPadFill = "NullPadFill".equals(encKind); //$NON-NLS-1$
      fEncodingNullValue.setEnabled(!nullPadFill && fEncodingNull.isEnabled());
      if (nullPadFill) { // don't display any value
        fEncodingNullValue.setText(null);
      }
      // when encoding null is changed, repopulating combo for enums
      if (changedWidget == fEncodingNull) {
        if ("NullLiteralFill".equals(encKind)) { //$NON-NLS-1$
          fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
        } else {
          fEncodingNullValue.removeAll();
        }
      }
    }
    updateRenderSensitiveWidgets();
    updatePrecisionWidgets(changedWidget);
  }

  /**
   * Perform render sensitive updating.
   */
  public void updateRenderSensitiveWidgets() {
    if (fRender == null) {
      return;
    }
    // Do this always
    fRender.setEnabled(fAllowableRender.length > 1); // Any one of these can be selected.

    // What we do for each widget depends on current render kind
    String renderKind = fRender.getSelectedValueAsString();

    if (renderKind.equals("Characters")) { //$NON-NLS-1$
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(true);
      }
      if (fJustification != null) {
        fJustification.setEnabled(true);
        fPaddingCharacter.setEnabled(!"notApplicable".equals(fJustification.getSelectedValueAsString())); //$NON-NLS-1$
      }
      // Characters can be signed or not.
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          // For Characters the explicit sign strings and orientation follow the Signed box. EBCDIC
          // custom stays off because it is only offered for ExternalDecimal.
          fPositiveSign.setEnabled(fSigned.isSelected());
          fNegativeSign.setEnabled(fSigned.isSelected());
          fSignOrientation.setEnabled(fSigned.isSelected());
          fSignEBCDICCustom.setEnabled(false);
        }

      }
      if (fPrecisionRadio != null) {
        fPrecisionRadio.setEnabled(true);
        fVirtualDecimalPointRadio.setEnabled(true);
      }
      // Format has no restrictions.
    } else if (renderKind.equals("NullTerminatedString")) { //$NON-NLS-1$
      if (fLength != null) {
        fLength.setEnabled(false);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }
      if (fSigned != null) {
        fSigned.setEnabled(false);
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      // Format has no restrictions.
    } else if (renderKind.equals("LengthEncodedString1") || //$NON-NLS-1$
        renderKind.equals("LengthEncodedString2")) { //$NON-NLS-1$
      if (fLength != null) {
        fLength.setEnabled(false);
        fLengthUnits.setEnabled(true); // You can enter a units
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }
      if (fSigned != null) {
        fSigned.setEnabled(false);
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      // Format has no restrictions.
    } else if (renderKind.equals("Integer")) { //$NON-NLS-1$
      // For the integer case the length is with restrictions
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }
      // Can be signed or not
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      if (fPrecisionRadio != null) {
        // Integer, PackedDecimal and ExternalDecimal allow only the virtual decimal point, so the
        // precision radio is disabled. The change is bracketed by
        // setPerformingInFieldHelpTextWork, as with other programmatic changes.
        fPrecisionRadio.setPerformingInFieldHelpTextWork(true);
        fPrecisionRadio.setEnabled(false);
        fPrecisionRadio.setPerformingInFieldHelpTextWork(false);
        fVirtualDecimalPointRadio.setEnabled(true);
      }
      // Format has no restrictions.
    } else if (renderKind.equals("PackedDecimal")) { //$NON-NLS-1$
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }
      // Can be signed or not
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      // Only the virtual decimal point is allowable
      if (fPrecisionRadio != null) {
        fPrecisionRadio.setPerformingInFieldHelpTextWork(true);
        fPrecisionRadio.setEnabled(false);
        fPrecisionRadio.setPerformingInFieldHelpTextWork(false);
        fVirtualDecimalPointRadio.setEnabled(true);
      }
      // Format has no restrictions.
    } else if (renderKind.equals("ExternalDecimal")) { //$NON-NLS-1$
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(true);
      }
      if (fJustification != null) {
        fJustification.setEnabled(true);
        fPaddingCharacter.setEnabled(!"notApplicable".equals(fJustification.getSelectedValueAsString())); //$NON-NLS-1$
      }
      // Can be signed or not
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));

        if (fSignOrientation != null) {
          // ExternalDecimal is the only render where orientation and EBCDIC custom follow the
          // Signed box while the explicit sign strings stay disabled.
          fSignOrientation.setEnabled(fSigned.isSelected());
          fSignEBCDICCustom.setEnabled(fSigned.isSelected());
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
        }

      }
      if (fPrecisionRadio != null) {
        fPrecisionRadio.setPerformingInFieldHelpTextWork(true);
        fPrecisionRadio.setEnabled(false);
        fPrecisionRadio.setPerformingInFieldHelpTextWork(false);
        fVirtualDecimalPointRadio.setEnabled(true);
      }

      // Format has no restrictions.
    } else if (renderKind.equals("Float")) { //$NON-NLS-1$
      // Can be signed or not
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }

      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      if (fPrecisionRadio != null) {
        fPrecisionRadio.setPerformingInFieldHelpTextWork(true);
        fPrecisionRadio.setEnabled(false);
        fPrecisionRadio.setPerformingInFieldHelpTextWork(false);
        // Float allows neither VDP nor precision, so both radios are disabled.
        fVirtualDecimalPointRadio.setPerformingInFieldHelpTextWork(true);
        fVirtualDecimalPointRadio.setEnabled(false);
        fVirtualDecimalPointRadio.setPerformingInFieldHelpTextWork(false);
      }
      // Format has no restrictions.
    } else if (renderKind.equals("TimeSeconds") || //$NON-NLS-1$
        renderKind.equals("TimeMilliSeconds")) { //$NON-NLS-1$
      // Cannot have length or justification
      if (fLength != null) {
        fLength.setEnabled(false);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      // Format has no restrictions.
    } else if (renderKind.equals("Binary")) { //$NON-NLS-1$
      // Binary rendering
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(false);
      }

      if (fJustification != null) {
        fJustification.setEnabled(false);
        fPaddingCharacter.setEnabled(false);
      }

      if (fSigned != null) {
        fSigned.setEnabled(false);
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
    } else if (renderKind.equals("MessagingStandardAlternate")) { //$NON-NLS-1$
      // Messaging standard alternate rendering
      if (fLength != null) {
        fLength.setEnabled(true);
        fLengthUnits.setEnabled(false);
      }
      if (fJustification != null) {
        fJustification.setEnabled(true);
        fPaddingCharacter.setEnabled(!"notApplicable".equals(fJustification.getSelectedValueAsString())); //$NON-NLS-1$
      }
      if (fSigned != null) {
        fSigned.setEnabled(fMRBaseTDSElementRepHelper.isSignedApplicable(fDeterminingTypeDefinition));
        if (fSignOrientation != null) {
          fPositiveSign.setEnabled(false);
          fNegativeSign.setEnabled(false);
          fSignOrientation.setEnabled(false);
          fSignEBCDICCustom.setEnabled(false);
        }
      }
      if (fPrecisionRadio != null) {
        fPrecisionRadio.setEnabled(true);
        fVirtualDecimalPointRadio.setEnabled(true);
      }
    }
  }

  /**
   * Lengths are compared as exact strings for Float (4 or 8) and Integer (1, 2, 4 or 8), so "04"
   * is rejected. PackedDecimal must be within 1 to 10 inclusive and ExternalDecimal within 0 to
   * 256 inclusive. Any other render requires a positive whole number, and only when a length is
   * set.
   */
  private boolean validateLength() {
    String errorMessage = null;
    String labelText = IMSGNLConstants.UI_TDS_LENGTH;

    String length = fLength.getText();
    String renderKind = fRender.getSelectedValueAsString();
    if (renderKind.equals("Float")) { //$NON-NLS-1$ // Allowed values 4 or 8
      if (!"4".equals(length) && !"8".equals(length)) { //$NON-NLS-1$ //$NON-NLS-2$
        errorMessage = MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.LENGTH_COUNT_ERROR,
            "4,8"); //$NON-NLS-1$
      }
    } else if (renderKind.equals("Integer")) { //$NON-NLS-1$ // Allowed values 1, 2, 4 or 8
      if (!"1".equals(length) && !"2".equals(length) && !"4".equals(length) && !"8".equals(length)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        errorMessage = MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.LENGTH_COUNT_ERROR,
            "1,2,4,8"); //$NON-NLS-1$
      }
    } else if (renderKind.equals("PackedDecimal")) { //$NON-NLS-1$ // Range: 1<=length<=10
      errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(length,
          labelText,
          1,
          10);
    } else if (renderKind.equals("ExternalDecimal")) { //$NON-NLS-1$ // Range: 0<=length<=256
      errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(length,
          labelText,
          0,
          256);
    } else if (fLength.isSet()) {
      errorMessage = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(length, labelText);
    }
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  private boolean validatePaddingCharacter() {
    String errorMessage = null;
    String character = fPaddingCharacter.getSelectedValueAsString();
    String labelText = IMSGNLConstants.UI_TDS_PAD_CHAR;

    // A null or unset padding character is valid, so clearing the field is always accepted.
    boolean valid = (character == null || !fPaddingCharacter.isSet()) ? true : AttributeValidatorHelper
        .getInstance().isValidPaddingChar(character);
    if (!valid) {
      errorMessage = fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_PROPERTIES_ERROR_WITH_SYNTAX,
          labelText,
          IMSGNLConstants.PADDING_CHARACTER_SYNTAX);
    }
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  private boolean validateVDP() {
    String errorMessage = null;

    if (fVirtualDecimalPointRadio.isSelected()) {
      String labelText = NLS.bind(IMSGNLConstants.UI_TDS_VIRTUAL_DEC_POINT, (Object[]) null);
      String message = AttributeValidatorHelper.getInstance()
          .isValidInteger(fVirtualDecimalPoint.getText(), labelText);
      // Check for valid edit box on VDP
      if (message != null && fVirtualDecimalPoint.isSet()) {
        errorMessage = message;
      }

    }
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  private boolean validatePrecision() {
    String errorMessage = null;

    if (fPrecisionRadio.isSelected()) {
      String labelText = IMSGNLConstants.UI_TDS_PRECISION;
      String selectedPrecision = fPrecision.getSelectedValueAsString();
      errorMessage = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(selectedPrecision,
          labelText);
      // A value that is not a positive whole number is still accepted when it equals one of the
      // internal precision values offered in the combo.
      if ((errorMessage != null)) {
        String internalValue = selectedPrecision;
        for (int i = 0; i < IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES.length; i++) {
          if (IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[i].equals(internalValue)) {
            // value was acceptable, no error message, exit for loop
            errorMessage = null;
            break;
          }
        }
      }
      // Check for valid edit box on precision
      if (fPrecision.isSet() && errorMessage != null) {
        setErrorMessage(errorMessage);
        return false;
      }

    }
    return true;
  }

  @Override
  /**
   * Refreshes the sign, length and precision widgets from the model after a change that impacts them.
   */
  protected void modelUpdated() {
    // The refresh runs only after updateModel changed render or signed. The flag is cleared at the
    // end, so a later unrelated model change does not reload these widgets.
    if (fPostUpdateFixupRequired) {
      if (fSignOrientation != null) {
        fSignOrientation.setPerformingInFieldHelpTextWork(true);
        String selectedOrientation = fMRBaseTDSElementRepHelper
            .getStringSignOrientation((XSDSimpleTypeDefinition) fDeterminingTypeDefinition);
        // Reloading from the helper shows the defaults or unset values written by updateModel, not
        // the values left in the widgets.
        fSignOrientation.selectValue(selectedOrientation);
        fSignOrientation.setPerformingInFieldHelpTextWork(false);
        // set the EBCDIC check box
        fSignEBCDICCustom.setPerformingInFieldHelpTextWork(true);
        boolean signEBCDICCustom = fMRBaseTDSElementRepHelper.isSignEBCDICCustom();
        fSignEBCDICCustom.setSelected(signEBCDICCustom);
        fSignEBCDICCustom.setPerformingInFieldHelpTextWork(false);
      }
      if (fSigned != null) {
        fSigned.setPerformingInFieldHelpTextWork(true);
        fSigned.setSelected(fMRBaseTDSElementRepHelper.isSigned(fDeterminingTypeDefinition));
        fSigned.setPerformingInFieldHelpTextWork(false);
      }
      if (fLength != null) {
        fLength.setPerformingInFieldHelpTextWork(true);
        fLength.setIntegerValue(fMRBaseTDSElementRepHelper.getLength(
            (XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
        fLength.setPerformingInFieldHelpTextWork(false);

        fLengthUnits.setPerformingInFieldHelpTextWork(true);
        fLengthUnits.selectValue(fMRBaseTDSElementRepHelper
            .getStringLengthUnits((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
        fLengthUnits.setPerformingInFieldHelpTextWork(false);
      }

      // Enablement is recomputed after the values are reloaded, because it depends on the render
      // and the Signed state.
      updateRenderSensitiveWidgets();

      // (re)Select the radio buttons appropriately and update their dependents.
      selectAndUpdatePrecisionWidgets();

      fPostUpdateFixupRequired = false;
    }
  }

  /**
   * Accepts no arguments and performs no validation. Depending on the existence of the radios and the current
   * radio selection, select the appropriate radio and call to update the enablement of the widgets
   * associated with it.
   * 
   */
  protected void selectAndUpdatePrecisionWidgets() {
    // Radio selection is derived from the model and enablement. For example, with both radios
    // enabled, a VDP of 2 selects the VDP radio, while a VDP of 0 or null selects precision. With
    // only the VDP radio enabled, it is selected whatever the VDP value.
    if (fPrecisionRadio != null) {
      Integer vdp = fMRBaseTDSElementRepHelper.getVirtualDecimalPoint();
      // If the VDP radio is enabled AND
      // ( the precision radio is not enabled OR
      // the model presents with a non zero vdp explicitly ) then SET IT
      // ELSE
      // If the precision radio is enabled select and update it
      // ELSE
      // Do not set either one.
      fVirtualDecimalPointRadio.setPerformingInFieldHelpTextWork(true);
      fPrecisionRadio.setPerformingInFieldHelpTextWork(true);
      if (fVirtualDecimalPointRadio.isEnabled()
          && (!fPrecisionRadio.isEnabled() || (vdp != null && vdp.intValue() != 0))) {
        fVirtualDecimalPointRadio.setSelected(true);
        fPrecisionRadio.setSelected(false);
      } else if (fPrecisionRadio.isEnabled()) {
        fVirtualDecimalPointRadio.setSelected(false);
        fPrecisionRadio.setSelected(true);
      } else {
        fVirtualDecimalPointRadio.setSelected(false);
        fPrecisionRadio.setSelected(false);
      }
      fVirtualDecimalPointRadio.setPerformingInFieldHelpTextWork(false);
      fPrecisionRadio.setPerformingInFieldHelpTextWork(false);
      // Passing the precision radio as the changed widget lets a precision selection with no value
      // get the first internal precision value.
      updatePrecisionWidgets(fPrecisionRadio);
    }
  }

  /**
   * Enable or disable the virtual decimal point and precision editors based on the selected radio. When the
   * precision radio itself changed and no precision is set, the first precision value is selected.
   * 
   * @param changedWidget The widget that changed.
   */
  protected void updatePrecisionWidgets(BaseFieldEditor changedWidget) {
    if (fPrecisionRadio != null) {
      if (fVirtualDecimalPointRadio.isSelected()) {
        fVirtualDecimalPoint.setEnabled(true);
        fPrecision.setEnabled(false);
      } else if (fPrecisionRadio.isSelected()) {
        fVirtualDecimalPoint.setEnabled(false);
        fPrecision.setEnabled(true);
        // Only set an actual value if the precision was selected by the user.
        // If the user selects the precision rather than the VDP, we
        // must ensure a legitimate value for precision is set since
        // the VDP is unset - select the first item.
        if (!fPrecision.isSet() && changedWidget == fPrecisionRadio) {
          fPrecision.setPerformingInFieldHelpTextWork(true);
          fPrecision.selectValue(IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0]);
          fPrecision.setPerformingInFieldHelpTextWork(false);
        }
      } else {
        // With neither radio selected, both editors are disabled. This is the case for Float,
        // where both radios are disabled.
        fVirtualDecimalPoint.setEnabled(false);
        fPrecision.setEnabled(false);
      }
    }
  }
}
