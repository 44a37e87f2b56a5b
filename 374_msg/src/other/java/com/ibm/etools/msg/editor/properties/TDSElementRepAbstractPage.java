/*
 * Shows and edits the TDS physical representation of one message-model element as a properties
 * page, choosing which editors to build from the element's determining simple type. The
 * constructor resolves that type. initPropertiesPage must run before createContents, because it
 * sets the helper that createContents, getMRBaseTDSElementRep and updateModel all read.
 * createContents builds up to four groups of label and editor pairs and seeds each editor from the
 * rep object or the helper. updatePropertiesPageWidgets enables and disables editors as selections
 * change, and validateFieldEditor sends a changed editor to its check. updateModel turns changed
 * editors into set commands on the rep.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A class for a TDS MR element page
 * 
 * All widgets are created in the single createContents() method. In the
 * initPropertiesPage function the subclass provides the correct subclass of
 * helper object.
 */

public abstract class TDSElementRepAbstractPage extends MXSDPhysicalFormatRepPage {

  // The Copyright
  public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Message set representation passed to the constructor; updatePropertiesPageWidgets reads its
   * messaging standard to decide whether the render editor is enabled.
   */
  protected MRTDSMessageSetRep fMRTDSMessageSetRep;

  /**
   * Null until initPropertiesPage asks the subclass to create it, so createContents,
   * getMRBaseTDSElementRep and updateModel all depend on initPropertiesPage having run first.
   */
  protected MRBaseTDSElementRepHelper fMRBaseTDSElementRepHelper;

  /**
   * The type that every branch in createContents, createPhysicalRepresentationGroup and
   * updatePropertiesPageWidgets tests. Several calls cast it to XSDSimpleTypeDefinition.
   */
  protected XSDTypeDefinition fDeterminingTypeDefinition;

  // Widgets of the page
  protected Group fFieldIdentification;
  /**
   * Field and accessor names keep this spelling; set by createPhysicalRepresentationGroup.
   */
  protected Group fPhysialRepresentation;
  /**
   * The tag and data pattern editors are built for every type; each editor after them is assigned
   * only when the determining type calls for it and otherwise stays null, which is why later code
   * checks several of them for null.
   */
  protected TextFieldEditor fTag;
  protected IntegerFieldEditor fLength;
  protected EnumLabelValueFieldEditor fJustification;
  protected EditableEnumComboFieldEditor fPaddingCharacter;
  protected TextFieldEditor fFormat;
  protected EnumLabelValueFieldEditor fRender;
  protected EnumLabelValueFieldEditor fInterpretElementValue;
  /**
   * This radio and fPrecisionRadio form an exclusive pair; the selected one decides whether the
   * VDP value or the precision value is written in updateModel.
   */
  protected RadioButtonFieldEditor fVirtualDecimalPointRadio;
  protected IntegerFieldEditor fVirtualDecimalPoint;
  protected RadioButtonFieldEditor fPrecisionRadio;
  protected EditableEnumComboFieldEditor fPrecision;
  protected EnumLabelValueFieldEditor fSignOrientation;
  protected TextFieldEditor fPositiveSign;
  protected TextFieldEditor fNegativeSign;
  protected EnumLabelValueFieldEditor fEncodingNull;
  protected TextFieldEditor fEncodingNullValue;
  protected TextFieldEditor fDataPattern;

  /**
   * Constructor
   * 
   * @param element
   *          The target
   * @param definition
   *          The XSD Definition
   */
  public TDSElementRepAbstractPage(
    MXSDElementImpl element,
    XSDTypeDefinition definition,
    MRTDSMessageSetRep fMRTDSMessageSetRep) {
    // Only the element goes to the superclass; the definition passed here is used only to work out
    // the determining type below.
    super(element);
    this.fMRTDSMessageSetRep = fMRTDSMessageSetRep;
    // Calculate the determining type definition, it might not be the one
    // on the base constructor.
    XSDSimpleTypeDefinition determiningType =
      XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
        definition);

    // Falls back to the given definition when no simple type can be resolved from it, so the field
    // is never left null merely because the lookup failed.
    fDeterminingTypeDefinition =
      (determiningType != null) ? determiningType : definition;
  }

  /**
   * Create the proper helper object for this page. Must be implemented by
   * subclasses
   * 
   * @return the created helper object
   */
  protected abstract MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper();

  /**
   * Get the MRTDSElementRep, may not exist
   * 
   * @return the MRTDSElementRep
   */
  protected MRBaseTDSElementRep getMRBaseTDSElementRep() {
    // Delegates to the helper, so this throws if initPropertiesPage has not run. The returned rep
    // may not yet be contained in the model; updateModel checks refContainer for that case.
    return fMRBaseTDSElementRepHelper.getMRBaseTDSElementRep();
  }

  /**
   * Initializes the properties page
   */
  protected void initPropertiesPage() {
    // The subclass decides which helper, and therefore which rep object, this page edits.
    fMRBaseTDSElementRepHelper = createMRBaseTDSElementRepHelper();
  }

  /**
   * Creates the contents of the page
   */
  protected void createContents(Composite parent) {

    // Fetched once and used to seed the tag, data pattern, interpret value and sign editors; the
    // remaining values come from the helper instead.
    MRBaseTDSElementRep mrBaseTDSElementRep = getMRBaseTDSElementRep();

    String groupText =
      MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group");
    // Each group has two columns, so every createLabel call is followed by exactly one editor to
    // fill the row beside it.
    fFieldIdentification =
      getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);

    createLabel(fFieldIdentification, "Messages.Prop.TDS.Tag");
    fTag = createTextEditor(fFieldIdentification, mrBaseTDSElementRep.getTag());

    // Data pattern
    createLabel(fFieldIdentification, "Messages.Prop.TDS.DataPattern");
    fDataPattern =
      createTextEditor(
        fFieldIdentification,
        mrBaseTDSElementRep.getDataPattern());

    // Interpret element Value
    if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition)) {

      // Interpret element value is offered only for string and interval types.
      createLabel(fFieldIdentification, "Messages.Prop.TDS.InterpretElementValue");
      fInterpretElementValue = createEnumEditor(fFieldIdentification);
      fInterpretElementValue.populateAndTranslateMOFEnumsCombo(
        IMSGModelConstants.MRTDSInterpretElementValueKind);
      fInterpretElementValue.selectValue(
        mrBaseTDSElementRep.getStringInterpretElementValue());

    }

    // Physical Representation
    createPhysicalRepresentationGroup(parent);

    // Numeric Representation
    if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)) {
      // Numeric group, built for float, decimal and integer types; the VDP and precision row
      // inside it is limited further to float and decimal.
      String localGroupText =
        MSGEditorPlugin.getMSGString(
          "Messages.Prop.TDS.NumericRepresentation.Group");
      Group localGroup =
        getWidgetFactory().createGroupFillHorizontal(parent, localGroupText, 2);

      // VDP/Precision Line
      if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)) {

        // Virtual Decimal Point
        Integer vdpi = fMRBaseTDSElementRepHelper.getVirtualDecimalPoint();
        // Both values are read before the widgets exist because together they decide which radio
        // starts selected.
        Integer precision = fMRBaseTDSElementRepHelper.getPrecision();
        fVirtualDecimalPointRadio =
          createRadioEditor(localGroup, "Messages.Prop.TDS.VirtualDecimalPoint");
        fVirtualDecimalPoint = createIntegerEditor(localGroup, vdpi);

        // Precision
        fPrecisionRadio =
          createRadioEditor(localGroup, "Messages.Prop.TDS.Precision");
        fPrecision = createEditableEnumEditor(localGroup);

        // Builds display and internal value pairs index by index: the label comes from the MOF
        // enum string at position i and the stored value from the internal array at the same i, so
        // the two arrays must line up.
        List pList = new ArrayList();
        for (int i = 0; i < IMSGModelConstants.MR_PRECISION_VALUES.length; i++) {
          String labelValue =
            MSGUtilitiesPlugin.getMSGMOFEnumString(
              IMSGModelConstants.MR_PRECISION_VALUES[i]);
          pList.add(
            new LabelValuePair(
              labelValue,
              IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[i]));
        }
        fPrecision.populateCombo(pList);

        // A non-zero virtual decimal point wins over the precision
        if (vdpi != null && vdpi.intValue() != 0) {
          // A non-zero VDP wins: with a VDP of 2 the VDP radio is selected and shows 2. With a VDP
          // of 0 or null the precision radio is selected, showing the stored precision or, when
          // none is stored, the first predefined internal value.
          fVirtualDecimalPointRadio.setDefaultSelection();
          fVirtualDecimalPoint.setIntegerValue(vdpi);
        } else {
          fPrecisionRadio.setDefaultSelection();
          if (precision != null) {
            fPrecision.selectValue(precision.toString());
          } else {
            fPrecision.selectValue(
              IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0]);
          }
        }
      }
      // Sign orientation
      if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)
        || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)) {

        // Sign orientation and both sign characters are shown for every numeric kind; the positive
        // and negative sign editors start from the rep's own values.
        createLabel(localGroup, "Messages.Prop.TDS.SignOrientation");
        fSignOrientation = createEnumEditor(localGroup);
        fSignOrientation.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.SignFormatValue_TDS_Values);
        fSignOrientation.selectValue(
          fMRBaseTDSElementRepHelper.getStringSignOrientation());

        createLabel(localGroup, "Messages.Prop.TDS.PositiveSign");
        fPositiveSign =
          createTextEditor(
            localGroup,
            mrBaseTDSElementRep.getPositiveSign());

        createLabel(localGroup, "Messages.Prop.TDS.NegativeSign");
        fNegativeSign =
          createTextEditor(
            localGroup,
            mrBaseTDSElementRep.getNegativeSign());
      }

    }

    // Null representation group for string, interval, float, integer, decimal and date-time types;
    // types other than these get no null editors, so fEncodingNull stays null for them.
    if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {

      String localGroupText =
        MSGEditorPlugin.getMSGString(
          "Messages.Prop.WF.RepOfNullValues.Group");
      Group localGroup =
        getWidgetFactory().createGroupFillHorizontal(parent, localGroupText, 2);

      createLabel(localGroup, "Messages.Prop.TDS.EncodingNull");
      fEncodingNull = createEnumEditor(localGroup);
      fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindTDS);
      // The cast assumes the determining type is a simple type, which holds whenever the
      // constructor's lookup found one.
      fEncodingNull
        .selectValue(
        fMRBaseTDSElementRepHelper
          .getStringEncodingNull(
          (XSDSimpleTypeDefinition) fDeterminingTypeDefinition));

      createLabel(localGroup, "Messages.Prop.TDS.EncodingNullValue");
      fEncodingNullValue =
        createTextEditor(
          localGroup,
          fMRBaseTDSElementRepHelper
            .getEncodingNullValue(
            (XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
    }
  }

  /**
   * Called from createContents after the field identification group and before the numeric group,
   * which fixes the order in which the groups appear on the page.
   */
  protected void createPhysicalRepresentationGroup(Composite parent) {

    String groupText =
      MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group");
    fPhysialRepresentation =
      getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);

    // Render is offered for every type except binary; updatePropertiesPageWidgets later enables it
    // only in limited cases.
    if (!fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition)) {
      createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Render");
      fRender = createEnumEditor(fPhysialRepresentation);
      fRender.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRTDSRenderKind);
      fRender.selectValue(
        fMRBaseTDSElementRepHelper.getRender(fDeterminingTypeDefinition));
    }

    // Length
    if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition)) {
      // Length is the one physical setting shown for binary types as well as the textual and
      // numeric ones.
      createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Length");
      fLength =
        createIntegerEditor(
          fPhysialRepresentation,
          fMRBaseTDSElementRepHelper.getLength());
    }

    if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)
      || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {
      // Justification
      createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Justification");
      fJustification = createEnumEditor(fPhysialRepresentation);
      fJustification.populateAndTranslateMOFEnumsCombo(
        IMSGModelConstants.MRStringJustificationKind);
      // When the stored justification is not among the combo's values, selectValue reports false
      // and the editor falls back to notApplicable.
      if (!fJustification
        .selectValue(
          fMRBaseTDSElementRepHelper
            .getStringJustification(
            (XSDSimpleTypeDefinition) fDeterminingTypeDefinition))) {
        fJustification.selectValue("notApplicable");
      }

      createLabel(fPhysialRepresentation, "Messages.Prop.TDS.PaddingCharacter");
      // Editable combo, so a padding character outside the predefined list can be typed;
      // validatePaddingCharacter checks such input.
      fPaddingCharacter = createEditableEnumEditor(fPhysialRepresentation);
      fPaddingCharacter.populateAndTranslateMOFEnumsCombo(
        IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
      fPaddingCharacter
        .selectValue(
        fMRBaseTDSElementRepHelper
          .getPaddingCharacter(
          (XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
    }

    // Format
    if (fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {
      // The date-time format editor exists only for date-time types.
      createLabel(fPhysialRepresentation, "Messages.Prop.TDS.DateTimeFormat");
      fFormat =
        createTextEditor(
          fPhysialRepresentation,
          fMRBaseTDSElementRepHelper
            .getFormat(
            (XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
    }
  }

  /**
   * Get the FieldIdentification group
   * 
   * @return the field identification group
   */
  public Group getFieldIdentification() {
    // Returns null until createContents has built the group.
    return fFieldIdentification;
  }

  /**
   * Get the PhysialRepresentation group
   * 
   * @return the physical representation group
   */
  public Group getPhysialRepresentation() {
    return fPhysialRepresentation;
  }

  /**
   * Add the MRTDSElementRep. Must be implemented by subclasses
   * 
   * @param propertiesCommand
   *          the command to populate
   * @param mrBaseTDSElementRep
   *          the MRTDSElementRep object
   */
  protected abstract void addMRBaseTDSElementRep(
    PropertiesCommand propertiesCommand,
    MRBaseTDSElementRep mrBaseTDSElementRep);

  /**
   * Update the model so that all changes done on the property page are
   * persisted.
   * 
   * @param propertiesCommand
   *          A command to insert changes into.
   */
  protected void updateModel(PropertiesCommand propertiesCommand) {

    MRBaseTDSElementRep mrBaseTDSElementRep = getMRBaseTDSElementRep();

    // A rep without a container is not yet in the model. When the page is dirty, the subclass adds
    // it before any set command is appended, so within the compound command the add comes first.
    if (isDirty() && ((RefBaseObject) mrBaseTDSElementRep).refContainer() == null) {
      addMRBaseTDSElementRep(propertiesCommand, mrBaseTDSElementRep);
    }

    // Each editor contributes a set command only when shouldUpdate reports a change for it; the
    // cast assumes the command passed in is a compound command.
    if (shouldUpdate(fTag)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_Tag(),
        fTag.getText());
    }

    if (shouldUpdate(fLength)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_Length(),
        fLength.getIntegerValue());
    }

    // Justification is written whenever its editor exists, without a change check, through an enum
    // set command.
    if (fJustification != null) {
      ((MSGCompoundCommand) propertiesCommand).appendEnumSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_Justification(),
        fJustification.getSelectedValueAsString());
    }

    // The padding character is stored as plain text through appendSetCmd, even though it may come
    // from the predefined list.
    if (shouldUpdate(fPaddingCharacter)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_PaddingCharacter(),
        fPaddingCharacter.getSelectedValueAsString());
    }

    if (shouldUpdate(fInterpretElementValue)) {
      String interpretElementValueString =
        fInterpretElementValue.getSelectedValueAsString();
      ((MSGCompoundCommand) propertiesCommand).appendEnumSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_InterpretElementValue(),
        interpretElementValueString);
    }

    if (shouldUpdate(fFormat)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_Format(),
        fFormat.getText());
    }

    if (shouldUpdate(fRender)) {
      ((MSGCompoundCommand) propertiesCommand).appendEnumSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_Render(),
        fRender.getSelectedValueAsString());
    }

    // A change to any of the four editors rewrites both attributes together. This keeps them
    // exclusive: the chosen one gets its value and the other is cleared, with VDP reset to 0 and
    // precision to null.
    if (shouldUpdate(fVirtualDecimalPointRadio)
      || shouldUpdate(fPrecisionRadio)
      || shouldUpdate(fVirtualDecimalPoint)
      || shouldUpdate(fPrecision)) {
      // Records whether either branch wrote a real value; when neither did, both attributes are
      // reset below.
      boolean notEmpty = false;
      if (((ButtonFieldEditor) fVirtualDecimalPointRadio).isSelected()) {
        if (fVirtualDecimalPoint.isSet()) {
          ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
            mrBaseTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(),
            fVirtualDecimalPoint.getIntegerValue());
          ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
            mrBaseTDSElementRep,
            fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
            null);
          notEmpty = true;
        }
      } else {
        if (((ButtonFieldEditor) fPrecisionRadio).isSelected()) {
          if (fPrecision.isSet()) {

            String precisionString = fPrecision.getSelectedValueAsString();
            Integer precisionInt = null;
            // A null or empty selection becomes a null precision. new Integer throws
            // NumberFormatException on text that is not a decimal integer.
            if (precisionString != null && !precisionString.equals("")) {
              precisionInt = new Integer(precisionString);
            }
            ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
              mrBaseTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(),
              new Integer(0));
            ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
              mrBaseTDSElementRep,
              fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
              precisionInt);
            notEmpty = true;
          }
        }
      }

      // Reached, for example, when the VDP radio is selected but its field is empty, or when
      // neither radio is selected; both attributes are then cleared.
      if (!notEmpty) {
        ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
          mrBaseTDSElementRep,
          fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(),
          new Integer(0));
        ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
          mrBaseTDSElementRep,
          fMSGModelPackage.getMRBaseTDSElementRep_Precision(),
          null);
      }
    }

    if (shouldUpdate(fSignOrientation)) {
      // The none choice is stored by unsetting the attribute to null rather than as an enum
      // literal; every other choice is written as an enum value.
      String orientation = fSignOrientation.getSelectedValueAsString();
      if(!"none".equals(orientation)) {
      ((MSGCompoundCommand) propertiesCommand).appendEnumSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(),
        orientation);
      }else{
        ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
          mrBaseTDSElementRep,
          fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(),
          null);
      }
    }

    if (shouldUpdate(fPositiveSign)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_PositiveSign(),
        fPositiveSign.getText());
    }
    if (shouldUpdate(fNegativeSign)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_NegativeSign(),
        fNegativeSign.getText());
    }

    // The null encoding is written as an enum; its value text below is written as a plain string.
    if (shouldUpdate(fEncodingNull)) {
      ((MSGCompoundCommand) propertiesCommand).appendEnumSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_EncodingNull(),
        fEncodingNull.getSelectedValueAsString());
    }

    if (shouldUpdate(fEncodingNullValue)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_EncodingNullValue(),
        fEncodingNullValue.getText());
    }
    if (shouldUpdate(fDataPattern)) {
      ((MSGCompoundCommand) propertiesCommand).appendSetCmd(
        mrBaseTDSElementRep,
        fMSGModelPackage.getMRBaseTDSElementRep_DataPattern(),
        fDataPattern.getText());
    }

  }

  /**
   * Validate a field editor, this is the place where subclass may add or
   * replace editors editor
   * 
   * This method should set the invalid reason.
   * 
   * @param fieldEditor
   *          the editor to validate
   * @param newValue
   *          not used here
   * @return True if it is ok, false otherwise
   */
  public boolean validateFieldEditor(
    BaseFieldEditor fieldEditor,
    boolean newValue) {

    // Matches by identity against the page's editors; only length, padding character, precision
    // and VDP have checks, and every other editor passes.
    if (fieldEditor == fLength) {
      return validateLength();
    } else if (fieldEditor == fPaddingCharacter) {
      return validatePaddingCharacter();
    } else if (fieldEditor == fPrecision) {
      return validatePrecision();
    } else if (fieldEditor == fVirtualDecimalPoint) {
      return validateVDP();
    } else {
      return true;
    }
  }

  /**
   * Update the state of this page based on a change at a specific fieldEditor.
   * this is the place where subclass may add or replace editors editor
   * 
   * @param fieldEditor
   *          the editor that changed
   */
  public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

    // The NullPadFill choice disables the null value field and clears its text; any other choice
    // enables it.
    if (fEncodingNull != null) {
      boolean enable =
        (!"NullPadFill".equals(fEncodingNull.getSelectedValueAsString()));
      ((BaseWidgetEditor) fEncodingNullValue).setEnabled(enable);
      if (!enable) {
        fEncodingNullValue.setText(null);
      }
    }

    //disable/enable the positiveSign field when signOrientation Field is set to None
    if (fSignOrientation != null) {
      if (fSignOrientation.getSelectedValue() == "none") {
       ((BaseWidgetEditor) fPositiveSign).setEnabled(false);
        } else {
          ((BaseWidgetEditor) fPositiveSign).setEnabled(true);
          }
    }
    
    // Manage the enabling / disabling of positiveSign and negativeSign fields.
    if (fSignOrientation != null) {
      // This runs after the block above, so its result decides the positive sign's final state:
      // none disables both sign fields and any other orientation enables them.
      boolean enable =("none".equals(fSignOrientation.getSelectedValueAsString()));
      ((BaseWidgetEditor) fPositiveSign).setEnabled(!enable);
      ((BaseWidgetEditor) fNegativeSign).setEnabled(!enable);
    }

    // Enable the right field according to the selection.
    if (fVirtualDecimalPointRadio != null
      && ((ButtonFieldEditor) fVirtualDecimalPointRadio).isSelected()) {
      ((BaseWidgetEditor) fVirtualDecimalPoint).setEnabled(true);
      ((BaseWidgetEditor) fPrecision).setEnabled(false);
    } else if (
      fVirtualDecimalPointRadio != null && ((ButtonFieldEditor) fPrecisionRadio).isSelected()) {
      ((BaseWidgetEditor) fVirtualDecimalPoint).setEnabled(false);
      ((BaseWidgetEditor) fPrecision).setEnabled(true);
      // When the precision radio is selected and no precision is set, the first predefined value
      // is filled in, but only when this update was caused by the radio itself.
      if (!fPrecision.isSet()) {
        if (fieldEditor == fPrecisionRadio) {
          fPrecision.selectValue(
            IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0]);
        }
      }
    }

    // Render is enabled only for decimal, boolean and string types in a message set whose
    // messaging standard is TLOG; in every other case it is disabled.
    boolean renderEnable = false;
    if ((fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition))
      || (fMRSimpleTypeMapper.isMRMBoolean(fDeterminingTypeDefinition))
      || (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition))) {
      if ("TLOG".equals(fMRTDSMessageSetRep.getStringMessagingStandard())) {
        renderEnable = true;
      }
    }

    if (fRender != null) {
      ((BaseWidgetEditor) fRender).setEnabled(renderEnable);
    }

  }

  /**
   * Validate length
   * 
   * @return true if the length is valid
   */
  private boolean validateLength() {

    // The validator returns an error text, or null when the value is a positive whole number; the
    // error is reported only when the editor is set, so an empty length passes.
    String propertyName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Length");
    String length =
      AttributeValidatorHelper.getInstance().isValidPosWholeNumber(
        fLength.getText(),
        propertyName);

    if (length != null && fLength.isSet()) {
      setErrorMessage(length);
      return false;
    }
    return true;
  }

  /**
   * Validate Padding Character
   * 
   * @return true if the padding character is valid
   */
  private boolean validatePaddingCharacter() {

    String paddingCharacter = fPaddingCharacter.getSelectedValueAsString();

    String propertyName =
    		MSGEditorPlugin.getMSGString("Messages.Prop.TDS.PaddingCharacter");

    // Valid when there is no selection, when the editor is unset, or when the helper accepts the
    // character.
    boolean validChar =
      (paddingCharacter == null
        || !fPaddingCharacter.isSet()
        || AttributeValidatorHelper.getInstance().isValidPaddingChar(
          paddingCharacter));

    if (!validChar) {
      // Reports a general property error built from the error handle's message format with the
      // property name, rather than a message specific to the character.
      setErrorMessage(
        ((MSGAbstractPlugin) fErrorHandle).getMessageFormat(
          "Messages.Error.GeneralPropError",
          propertyName));
    }

    return validChar;
  }

  /**
   * Validate the Virtual Decimal Point
   * 
   * @return true if the virtual decimal point is valid
   */
  private boolean validateVDP() {

    // VDP is checked only while its radio is selected; otherwise the field is disabled and ignored
    // by updateModel.
    if (((ButtonFieldEditor) fVirtualDecimalPointRadio).isSelected()) {
      MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Precision");
      String propertyName =
      		MSGEditorPlugin.getMSGString("Messages.Prop.TDS.VirtualDecimalPoint");
      // Returns an error text or null; as with length, the error counts only when the editor is
      // set.
      String decimalPoint =
        AttributeValidatorHelper.getInstance().isValidInteger(
          fVirtualDecimalPoint.getText(),
          propertyName);

      MRSimpleTypeMapper.getInstance()
          .getMRMSimpleType(fDeterminingTypeDefinition);

      if (decimalPoint != null && fVirtualDecimalPoint.isSet()) {
        setErrorMessage(decimalPoint);
        return false;
      }
      
    } 
    return true;
    
  }

  /**
   * Validate Precision
   * 
   * @return true if the precision is valid
   */
  private boolean validatePrecision() {

    // Precision is checked only while its radio is selected, mirroring validateVDP.
    if (((ButtonFieldEditor) fPrecisionRadio).isSelected()) {
      String propertyName =
      		MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Precision");
      MSGEditorPlugin.getMSGString("Messages.Prop.TDS.VirtualDecimalPoint");
      String error = null;

      String precisionString = fPrecision.getSelectedValueAsString();
      error =
        AttributeValidatorHelper.getInstance().isValidPosWholeNumber(
          precisionString,
          propertyName);

      // The predefined precision values are always accepted
      if (error != null) {
        // A predefined internal value is accepted even when it fails the positive whole number
        // test, so picking any listed entry clears the error.
        for (int i = 0;
          i < IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES.length;
          i++) {
          if (IMSGModelConstants
            .MR_PRECISION_INTERNAL_VALUES[i]
            .equals(precisionString)) {
            error = null;
            break;
          }
        }
      }

      // An unset precision passes even when the text was rejected.
      if (fPrecision.isSet() && (error != null)) {
        setErrorMessage(error);
        return false;
      }
    
    } 
    return true;
    
  }
}
