/*
 * Presents and edits the CWF wire-format settings of one message set representation as a property
 * page: boolean byte values, output padding and missing-element policy, packed decimal codes and
 * byte orders, float format and default CCSID. createContents builds a label-plus-editor row for
 * each setting in two-column groups and seeds every editor from the current rep.
 * validateFieldEditor routes an edited field to its own check, which shows an error and returns
 * false on the first failing rule. updateModel turns the editors that shouldUpdate accepts into
 * set commands on the rep, and resetPhysicalFromat swaps the rep for a fresh one of the same name,
 * so every later call works on the replacement.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This is the property page for the MRCWFMessageSetRep node,
 * for the CWF Wire Format.
 */
public class MSetCWFMessageSetRepPage extends MSetPhysicalFormatPage {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with Example Vendor."; //$NON-NLS-1$ 

  //the message set representation node
  protected MRCWFMessageSetRep fMRCWFMessageSetRep;

  //Integer editor for the Default CCSID field.
  protected IntegerFieldEditor fDefaultCCSID;

  //combo box editor for the Enum ByteOrder field
  protected EnumLabelValueFieldEditor fByteOrder;
  //combo box editor for the Enum PackedDecimalByteOrder field
  protected EnumLabelValueFieldEditor fPackedDecimalByteOrder;
  
  /**
   * Combo for the float format; it is filled from the MRCWFFloatFormatKind names and written back
   * by converting the chosen name to that enum.
   */
  protected EnumLabelValueFieldEditor  fFloatFormat;

  //editable combo for ByteAlignmentPad
  protected EditableEnumComboFieldEditor fByteAlignmentPad;
  
  /**
   * Combo for the policy on missing elements; its feature belongs to MRMessageSetWireFormatRep
   * rather than to the CWF rep type.
   */
  protected EnumLabelValueFieldEditor fOutputPolicyForMissingElements;

  //Text editor for the Boolean True Value field.
  protected TextFieldEditor fBooleanTrueValue;

  //Text editor for the Boolean False Value field.
  protected TextFieldEditor fBooleanFalseValue;

  //Text editor for the Boolean Null Value field.
  protected TextFieldEditor fBooleanNullValue;
  
  /**
   * Combo for the packed decimal positive code; unlike the other enum combos, updateModel stores
   * its selected value itself rather than a converted enum literal.
   */
  protected EnumLabelValueFieldEditor fPackedDecimalPositiveCode;
    
  
  /**
   * Create a page for the given input model node
   * @param element the message set node
   * @param projectRep the CWF message set representation shown by this page
   */
  public MSetCWFMessageSetRepPage(MessageSetNode element, MRCWFMessageSetRep projectRep) {
    // The rep's name serves both as the page name passed to the superclass and as the title set
    // below.
    super(element,projectRep.getName());
    fMRCWFMessageSetRep = projectRep;
    setTitle(projectRep.getName());
  }

  /**
   * Appends a removal of the current rep from the message set and then an addition of a newly
   * created rep of the same name, both to the given compound command. The field is reassigned
   * before the add command is appended, so getMRMessageSetWireFormatRep and updateModel target the
   * new rep from then on.
   */
  @Override
  public void resetPhysicalFromat(MSGCompoundCommand cmd) {
    // replace the rep with a new CWF MessageSetRep of the same name
    String name = fMRCWFMessageSetRep.getName();
    cmd.appendRemoveCmd(
        fMessageSetHelper.getMessageSet(),
        fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(),
        fMRCWFMessageSetRep);

    MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet());
    // The new rep gets the old name, so the page title and superclass name still match it after
    // the swap.
    fMRCWFMessageSetRep = repHelper.createMRCWFMessageSetRep(name);
    cmd.appendAddCmd(
        fMessageSetHelper.getMessageSet(),
        fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(),
        fMRCWFMessageSetRep);
  }

  @Override
  public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
    // Returns whatever rep the field holds now, which after resetPhysicalFromat is the
    // replacement, not the rep given to the constructor.
    return fMRCWFMessageSetRep;
  }
  
  /**
   * Group order on screen follows call order: boolean values, output settings, date/time values,
   * then the superclass contents, then the encoding group. Each group has two columns, so every
   * createLabel is paired with the editor created right after it.
   */
  @Override
  protected void createContents(Composite parent) {
    
    String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BinaryRepForBooleanValues.Group"); //$NON-NLS-1$
    Group binaryBooleanValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    createLabel(binaryBooleanValuesGroup, "Messages.Prop.CWF.BooleanTrueVal"); //$NON-NLS-1$
    fBooleanTrueValue = createTextEditor(binaryBooleanValuesGroup, this.fMRCWFMessageSetRep.getBooleanTrueValue());

    createLabel(binaryBooleanValuesGroup, "Messages.Prop.CWF.BooleanFalseVal"); //$NON-NLS-1$
    fBooleanFalseValue = createTextEditor(binaryBooleanValuesGroup, this.fMRCWFMessageSetRep.getBooleanFalseValue());

    createLabel(binaryBooleanValuesGroup, "Messages.Prop.CWF.BooleanNullVal"); //$NON-NLS-1$
    fBooleanNullValue = createTextEditor(binaryBooleanValuesGroup, this.fMRCWFMessageSetRep.getBooleanNullValue());
    
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.OutputSettings.Group"); //$NON-NLS-1$
    Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    createLabel(byteAlignmentGroup, "Messages.Prop.CWF.ByteAlignmentPad"); //$NON-NLS-1$
    fByteAlignmentPad = createEditableEnumEditor(byteAlignmentGroup);
    // The combo first gets the fixed list of padding values and then selects the rep's current
    // value; because it is editable, the user may type another value, which
    // validateByteAlignmentPad checks.
    fByteAlignmentPad.populateCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
    fByteAlignmentPad.selectValue(fMRCWFMessageSetRep.getByteAlignmentPad());
    
    createLabel(byteAlignmentGroup, "Messages.Prop.CWF.OutputPolicyForMissingElements"); //$NON-NLS-1$
    fOutputPolicyForMissingElements = createEnumEditor(byteAlignmentGroup);
    // The enum names are translated for display, and the selection uses the enum literal's name,
    // which updateModel maps back with MROutputPolicyKind.get.
    fOutputPolicyForMissingElements.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputPolicyKind);
    fOutputPolicyForMissingElements.selectValue(fMRCWFMessageSetRep.getOutputPolicyForMissingElements().getName()); 
    
    
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BinaryRepForDateTimeValues.Group"); //$NON-NLS-1$
    Group binaryDatetimeValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    createLabel(binaryDatetimeValuesGroup, "Messages.Prop.CWF.PackedDecimalPositiveCode"); //$NON-NLS-1$
    fPackedDecimalPositiveCode = createEnumEditor(binaryDatetimeValuesGroup);
    fPackedDecimalPositiveCode.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.PackedDecimalPosCode);
    fPackedDecimalPositiveCode.selectValue(fMRCWFMessageSetRep.getPackedDecimalPositiveCode());
    
      // Placed between the date/time group and the encoding group, so the superclass widgets
      // appear in that position on the page.
      super.createContents(parent);
    
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.CharacterAndNumericEncoding.Group"); //$NON-NLS-1$
    Group encodingGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
    
      // This heading label spans both columns of the encoding group; the cast assumes createLabel
      // gave the label GridData as its layout data.
      Label settingsLabel =
        createLabel(encodingGroup, "Messages.Prop.CWF.SettingsUsedForMessagesWithNoMQMD.Label"); //$NON-NLS-1$
      ((GridData) settingsLabel.getLayoutData()).horizontalSpan = 2;
    
      createLabel(encodingGroup, "Messages.Prop.CWF.DefaultCCSID"); //$NON-NLS-1$
      // Seeded with the rep's default CCSID; the allowed range 0 to 99999 is enforced in
      // validateDefaultCCSID.
      fDefaultCCSID = createIntegerEditor(encodingGroup, fMRCWFMessageSetRep.getDefaultCCSID());
    
      createLabel(encodingGroup, "Messages.Prop.CWF.ByteOrder"); //$NON-NLS-1$
      fByteOrder = createEnumEditor(encodingGroup);
      // Uses the same enum as the packed decimal byte order combo below, so both offer the same
      // choices.
      fByteOrder.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
      fByteOrder.selectValue( fMRCWFMessageSetRep.getByteOrder().getName());    
    
      createLabel(encodingGroup, "Messages.Prop.CWF.PackedDecimalByteOrder"); //$NON-NLS-1$
      fPackedDecimalByteOrder = createEnumEditor(encodingGroup);
      fPackedDecimalByteOrder.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
      fPackedDecimalByteOrder.selectValue( fMRCWFMessageSetRep.getPackedDecimalByteOrder().getName());    
    
      createLabel(encodingGroup, "Messages.Prop.CWF.FloatFormat"); //$NON-NLS-1$
      fFloatFormat = createEnumEditor(encodingGroup);
      fFloatFormat.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFFloatFormatKind);
      fFloatFormat.selectValue( fMRCWFMessageSetRep.getFloatFormat().getName());        
  }

  /**
   * Each editor is checked on its own with shouldUpdate, so only the editors it accepts add a
   * command. Enum editors convert their selected name string back to a model literal, for example
   * a byte order name through MRCWFByteOrderKind.get.
   */
  @Override
  protected void updateModel(PropertiesCommand commands) {
    if (shouldUpdate(fDefaultCCSID)) {
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_DefaultCCSID(),
          fDefaultCCSID.getIntegerValue());
    }
    if (shouldUpdate(fByteOrder)) {
      commands.appendEnumSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_ByteOrder(),
          MRCWFByteOrderKind.get(fByteOrder.getSelectedValueAsString()));
    }
    if (shouldUpdate(fPackedDecimalByteOrder)) {
      commands.appendEnumSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_PackedDecimalByteOrder(),
          MRCWFByteOrderKind.get(fPackedDecimalByteOrder.getSelectedValueAsString()));
    }
    if (shouldUpdate(fFloatFormat)) {
      commands.appendEnumSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_FloatFormat(),
          MRCWFFloatFormatKind.get(fFloatFormat.getSelectedValueAsString()));
    } 
    if (shouldUpdate(fBooleanTrueValue)) {
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_BooleanTrueValue(),
          fBooleanTrueValue.getText());
    }
    if (shouldUpdate(fBooleanFalseValue)) {
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_BooleanFalseValue(),
          fBooleanFalseValue.getText());
    } 
    if (shouldUpdate(fBooleanNullValue)) {
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_BooleanNullValue(),
          fBooleanNullValue.getText());
    }  
    if (shouldUpdate(fByteAlignmentPad)) {
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_ByteAlignmentPad(),
          fByteAlignmentPad.getSelectedValueAsString());
    }
    if (shouldUpdate(fOutputPolicyForMissingElements)) {
      commands.appendEnumSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(),
          MROutputPolicyKind.get(fOutputPolicyForMissingElements.getSelectedValueAsString()));
    }
    if (shouldUpdate(fPackedDecimalPositiveCode)) {
      // getSelectedValue is passed as is, matching the way the combo was selected from
      // getPackedDecimalPositiveCode.
      commands.appendSetCmd(
          fMRCWFMessageSetRep,
          fMSGModelPackage.getMRCWFMessageSetRep_PackedDecimalPositiveCode(),
          fPackedDecimalPositiveCode.getSelectedValue());
    }        
    // Called last, so the superclass's commands follow the CWF-specific ones in the same command.
    super.updateModel(commands);
  }
  
  /**
   * Dispatch is by object identity with this page's editors; every other editor, including the
   * byte order, float format, output policy and positive code combos, goes to the superclass with
   * validatePage. The flag is not used by the checks done here.
   */
  @Override
  public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
    if (fieldEditor == fDefaultCCSID) {
      return validateDefaultCCSID();
    } else if (fieldEditor == fByteAlignmentPad) {
      return validateByteAlignmentPad();
    } else if (fieldEditor == fBooleanTrueValue){
      return validateBooleanTrueValue();
    } else if (fieldEditor == fBooleanFalseValue){
      return validateBooleanFalseValue();
    } else if (fieldEditor == fBooleanNullValue){
      return validateBooleanNullValue();
    } else {
      return super.validateFieldEditor(fieldEditor, validatePage);
    }
  }
  
  /**
   * The typed or chosen padding text is judged by AttributeValidatorHelper; on failure the error
   * names the ByteAlignmentPad property through the general property error message.
   */
  private boolean validateByteAlignmentPad() {
    boolean isValid =
      AttributeValidatorHelper.getInstance().isValidAlignmentPaddingChar(
          this.fByteAlignmentPad.getSelectedValueAsString());
    if (!isValid) {
      String property = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignmentPad"); //$NON-NLS-1$
      setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.GeneralPropError", property)); //$NON-NLS-1$
      return false;
    }
    return true;
  }
  
  /**
   * The helper returns null for valid text and an error message otherwise, with the bounds
   * inclusive: "0" and "99999" pass, "100000" or "-1" fail.
   */
  private boolean validateDefaultCCSID() {
    final int min_value = 0;
    final int max_value = 99999;
    String property = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.DefaultCCSID"); //$NON-NLS-1$
    String error =
      AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
          fDefaultCCSID.getText(),
          property,
          min_value,
          max_value);
            
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    return true;
    
  }
  
  /**
   * The checks run in order and only the first failure is reported: the true value must be valid
   * hex of at most 8 characters, must have the same length as the false value and the null value,
   * and must differ from the false value. With true "01", false "00" and null "FF" all pass; with
   * true "01" and false "0" the length check fails.
   */
  private boolean validateBooleanTrueValue() {
    
    String booleanTrueVal  = fBooleanTrueValue.getText();
    String booleanFalseVal = fBooleanFalseValue.getText();
    String booleanNullVal  = fBooleanNullValue.getText();
    
    String booleanTrueValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanTrueVal");  //$NON-NLS-1$
    String booleanFalseValLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanFalseVal"); //$NON-NLS-1$
    String booleanNullValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanNullVal"); //$NON-NLS-1$
    
    // The limit counts characters of the hex text, so "0A0B0C0D" with 8 characters passes and a
    // ninth character fails.
    if (!PrimitiveTypeValidator.getInstance().isValidHex (booleanTrueVal  ) || 
        !(booleanTrueVal.length() <= 8) 
      ){
      String msg = fErrorHandle.getMessageFormat("Messages.Error.InvalidBooleanTrueFalseHex", booleanTrueValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if ((booleanTrueVal.length() != booleanFalseVal.length())){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanTrueValLabel ,booleanFalseValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if ((booleanTrueVal.length() != booleanNullVal.length())){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanTrueValLabel ,booleanNullValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if (booleanTrueVal.equals(booleanFalseVal)){
      // This message takes no argument, unlike the length messages that name both properties.
      String msg =fErrorHandle.getString( "Messages.Error.InvalidBooleanTrueFalseEqual" );  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    }
    //neither booleanFalseVal.length() != booleanNullVal.length() nor booleanTrueVal.equals(booleanNullVal)
    //check in any other combination
    
    return true;
    
  }
  
/**
 * Mirrors validateBooleanTrueValue from the side of the false value: valid hex of at most 8
 * characters, the same length as the true and null values, and different from the true value, with
 * the first failure shown as the error.
 */
private boolean validateBooleanFalseValue() {
    
    String booleanTrueVal  = fBooleanTrueValue.getText();
    String booleanFalseVal = fBooleanFalseValue.getText();
    String booleanNullVal  = fBooleanNullValue.getText();
    
    String booleanTrueValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanTrueVal");  //$NON-NLS-1$
    String booleanFalseValLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanFalseVal"); //$NON-NLS-1$
    String booleanNullValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanNullVal"); //$NON-NLS-1$
    
    if (!PrimitiveTypeValidator.getInstance().isValidHex (booleanFalseVal  ) || 
        !(booleanFalseVal.length() <= 8) 
      ){
          String msg =
            fErrorHandle.getMessageFormat("Messages.Error.InvalidBooleanTrueFalseHex", booleanFalseValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if ((booleanTrueVal.length() != booleanFalseVal.length())){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanTrueValLabel ,booleanFalseValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if ((booleanFalseVal.length() != booleanNullVal.length())){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanFalseValLabel ,booleanNullValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if (booleanTrueVal.equals(booleanFalseVal)){
      String msg =fErrorHandle.getString( "Messages.Error.InvalidBooleanTrueFalseEqual" );  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    }
    
    return true;
    
  }

   /**
    * Checks only hex form, the 8-character limit and equal length with both the true and false
    * values; whether the null value equals either of them is not tested here.
    */
   private boolean validateBooleanNullValue() {
    
    String booleanTrueVal  = fBooleanTrueValue.getText();
    String booleanFalseVal = fBooleanFalseValue.getText();
    String booleanNullVal  = fBooleanNullValue.getText();
    
    String booleanTrueValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanTrueVal");  //$NON-NLS-1$
    String booleanFalseValLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanFalseVal"); //$NON-NLS-1$
    String booleanNullValLabel  = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.BooleanNullVal"); //$NON-NLS-1$
    
    if (!PrimitiveTypeValidator.getInstance().isValidHex (booleanNullVal  ) || 
        !(booleanNullVal.length() <= 8 ) 
      ){
          String msg =
            fErrorHandle.getMessageFormat("Messages.Error.InvalidBooleanTrueFalseHex", booleanNullValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if ((booleanNullVal.length() != booleanTrueVal.length())){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanNullValLabel ,booleanTrueValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } else if (booleanNullVal.length() != booleanFalseVal.length()){
      String msg =fErrorHandle.getMessageFormat( "Messages.Error.InvalidBooleanTrueFalseLength", booleanNullValLabel ,booleanFalseValLabel);  //$NON-NLS-1$
      setErrorMessage(msg); 
      return false;
    } 
    
    return true;
    
  }
  
}
