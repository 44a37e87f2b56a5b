/*
 * Builds and runs the property page for a message set's TDS wire-format representation.
 * createContents builds labelled field editors in grouped two-column areas, each seeded from the
 * representation held in fMRTDSMessageSetRep. updateModel turns every editor that shouldUpdate
 * accepts into a set command on that same representation. validateFieldEditor sends six editors to
 * local range, emptiness or cross-field checks that report through setErrorMessage.
 * updatePropertiesPageWidgets rewrites the widgets with per-standard defaults when the messaging
 * standard changes, and resetPhysicalFromat swaps the representation for a fresh one of the same
 * name.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSMessageSetDefaults;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class MessageSetTDSMessageSetRepPage extends MessageSetPhysicalFormatRepPage {
	
  
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	/**
	 * Representation every editor reads from and every command targets; resetPhysicalFromat
	 * reassigns it, so later reads and commands go to the replacement object.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	
    /**
     * Each editor field stays null until createContents runs, and validateFieldEditor and
     * updatePropertiesPageWidgets compare against these references by identity, so createContents
     * must have run before those are called.
     */
    protected EnumLabelValueFieldEditor  fMessagingStandard;
    protected IntegerFieldEditor fDefaultCCSID;
    protected EnumLabelValueFieldEditor  fTrimFixedLenString;
    protected TextFieldEditor fGroupIndicator;
    protected TextFieldEditor fGroupTerminator;
    protected TextFieldEditor fTagDataSeparator;
    protected IntegerFieldEditor fTagLength;
    protected TextFieldEditor fDelimiter;
    protected TextFieldEditor fDecimalPoint;
    protected BooleanButtonFieldEditor fStrictNumericChecking;
    protected TextFieldEditor fEscapeCharacter;
    protected TextFieldEditor fReservedCharacter;
    protected TextFieldEditor fBooleanTrueRep;
    protected TextFieldEditor fBooleanFalseRep;
    protected TextFieldEditor fBooleanNullRep;  
    protected EnumLabelValueFieldEditor fSuppressAbsentElementDelimiters;
    

  protected MRMessageSet fMRMessageSet;

  /**
   * Constructor for MessageSetTDSMessageSetRepPage
   */
  public MessageSetTDSMessageSetRepPage(MessageSetNode messageSetNode, MRTDSMessageSetRep mrTDSMessageSetRep) {
    // The representation is cast to ENamedElement to get its name, which becomes both the
    // superclass page name and the title; an object that is not an ENamedElement throws
    // ClassCastException here.
    super(messageSetNode, ((ENamedElement) mrTDSMessageSetRep).getName());
    fMRTDSMessageSetRep = mrTDSMessageSetRep;  
    setTitle(((ENamedElement) mrTDSMessageSetRep).getName());
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.properties.MessageSetPhysicalFormatRepPage#resetPhysicalFromat(com.ibm.etools.msg.editor.command.MSGCompoundCommand)
   */
  public void resetPhysicalFromat(MSGCompoundCommand command) {
    // The name is read before the removal is appended so the replacement can be created with the
    // same name, keeping the page title valid.
    String oldName = ((ENamedElement) fMRTDSMessageSetRep).getName();
    // Removal and addition are appended to the one compound command, removal first, so the message
    // set's representation list gains the new object after the old one is taken out.
    command.appendRemoveCmd(fMessageSetHelper.getMessageSet(), fMSGModelPackage.getMRMessageSet_MRMessageSetRep(),
        fMRTDSMessageSetRep);
    // The field is reassigned at once, not when the command runs, so getMRMessageSetWireFormatRep
    // and later commands already see the new representation.
    fMRTDSMessageSetRep = fMessageSetHelper.getMRMessageSetRepHelper().createMRTDSMessageSetRep(oldName);
    command.appendAddCmd(fMessageSetHelper.getMessageSet(), fMSGModelPackage.getMRMessageSet_MRMessageSetRep(),
        fMRTDSMessageSetRep);

  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.properties.MessageSetPhysicalFormatRepPage#getMRMessageSetWireFormatRep()
   */
  public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
    // Returns the current representation, which after resetPhysicalFromat is the newly created one
    // rather than the one given to the constructor.
    return fMRTDSMessageSetRep;
  }


  /**
   * Lays out one messaging-standard row and then four groups, each a two-column grid where a label
   * fills the left cell and its editor the right; the superclass call at the end puts inherited
   * controls below these.
   */
  protected void createContents(Composite parent) {

    //MessagingStandard
    Composite topGroup = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
    createLabel(topGroup, "Messages.Prop.TDS.MessagingStandard"); //$NON-NLS-1$
    fMessagingStandard = createEnumEditor(topGroup);
    // The combo is filled with the translated enum values before selectValue, since a value can
    // only be selected once its entry exists.
    fMessagingStandard.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRMessagingStandardKind);
    fMessagingStandard.selectValue(fMRTDSMessageSetRep.getStringMessagingStandard());

    //DataElementSeparation
    String title = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.DataElementSeparation.Group"); //$NON-NLS-1$
    Group dataElementSeparationGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
    //GroupIndicator
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.GroupIndicator"); //$NON-NLS-1$
    fGroupIndicator = createTextEditor(dataElementSeparationGroup, fMRTDSMessageSetRep.getGroupIndicator());
    //GroupTerminator
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.GroupTerminator"); //$NON-NLS-1$
    fGroupTerminator = createTextEditor(dataElementSeparationGroup, fMRTDSMessageSetRep.getGroupTerminator());
    //fDelimiter
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.Delimiter"); //$NON-NLS-1$
    fDelimiter = createTextEditor(dataElementSeparationGroup, fMRTDSMessageSetRep.getDelimiter());
    //fSuppressAbsentElementDelimiters
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.suppressAbsentElementDelimiters"); //$NON-NLS-1$
    fSuppressAbsentElementDelimiters = createEnumEditor(dataElementSeparationGroup);
    fSuppressAbsentElementDelimiters.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRSuppressAbsentElementDelimitersKind);
    fSuppressAbsentElementDelimiters.selectValue(fMRTDSMessageSetRep.getStringSuppressAbsentElementDelimiters());
    
    // The separator spans both columns so it sits between the separator editors above and the tag
    // and data editors below.
    getWidgetFactory().createHorizontalSeparator(dataElementSeparationGroup, 2);
    String descFilterLabel = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagAndDataValues.Desc"); //$NON-NLS-1$
    Control descLabel = (Control)getWidgetFactory().createLabel(dataElementSeparationGroup, descFilterLabel);
    // The cast assumes the factory gave the label GridData; a span of 2 lets the description take
    // a full row, so the label-and-editor pairs that follow keep their columns.
    GridData gd = (GridData)descLabel.getLayoutData();
    gd.horizontalSpan = 2;
    
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.TagDataSeparator"); //$NON-NLS-1$
    fTagDataSeparator = createTextEditor(dataElementSeparationGroup, fMRTDSMessageSetRep.getTagDataSeparator());
    createLabel(dataElementSeparationGroup, "Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
    // Tag length uses an integer editor; its allowed range of 0 to 254 is checked in
    // validateTagLength, not here.
    fTagLength = createIntegerEditor(dataElementSeparationGroup, fMRTDSMessageSetRep.getTagLength());

    //CharacterDataSettings
    title = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.CharacterDataSettings.Group"); //$NON-NLS-1$
    Group characterDataSettingsGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
    //fDefaultCCSID
    createLabel(characterDataSettingsGroup, "Messages.Prop.TDS.DefaultCCSID"); //$NON-NLS-1$
    fDefaultCCSID = createIntegerEditor(characterDataSettingsGroup, fMRTDSMessageSetRep.getDefaultCCSID());
    //fTrimFixedLenString
    createLabel(characterDataSettingsGroup, "Messages.Prop.TDS.TrimFixedLenString"); //$NON-NLS-1$
    fTrimFixedLenString = createEnumEditor(characterDataSettingsGroup);
    fTrimFixedLenString.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRTrimStringKind);
    fTrimFixedLenString.selectValue(fMRTDSMessageSetRep.getStringTrimFixLengthString());
    //fEscapeCharacter
    createLabel(characterDataSettingsGroup, "Messages.Prop.TDS.EscapeCharacter"); //$NON-NLS-1$
    fEscapeCharacter = createTextEditor(characterDataSettingsGroup, fMRTDSMessageSetRep.getEscapeCharacter());
    //fReservedCharacter
    createLabel(characterDataSettingsGroup, "Messages.Prop.TDS.ReservedChars"); //$NON-NLS-1$
    fReservedCharacter = createTextEditor(characterDataSettingsGroup, fMRTDSMessageSetRep.getReservedChars());

   //NumericSettings
    title = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.NumericSettings.Group"); //$NON-NLS-1$
    Group numericSettingsGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
    //fDecimalPoint
    createLabel(numericSettingsGroup, "Messages.Prop.TDS.DecimalPoint"); //$NON-NLS-1$
    fDecimalPoint = createTextEditor(numericSettingsGroup, fMRTDSMessageSetRep.getDecimalPoint());
    // The boolean editor carries its own label text, so no separate label is made; its span is
    // then set to 2 so it fills the row alone.
    fStrictNumericChecking = createBooleanEditor(numericSettingsGroup, fMRTDSMessageSetRep.getStrictNumericChecking(),"Messages.Prop.TDS.StrictNumericChecking"); //$NON-NLS-1$
    ((ButtonFieldEditor) fStrictNumericChecking).getLayoutData().horizontalSpan = 2;

    //RepresentationForBooleanValues
    title = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.RepForBooleanValues.Group"); //$NON-NLS-1$
    Group repBooleanGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
    //fBooleanTrueRep
    createLabel(repBooleanGroup, "Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
    fBooleanTrueRep = createTextEditor(repBooleanGroup, fMRTDSMessageSetRep.getBooleanTrueRepresentation());
    //fBooleanFalseRep
    createLabel(repBooleanGroup, "Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$
    fBooleanFalseRep = createTextEditor(repBooleanGroup, fMRTDSMessageSetRep.getBooleanFalseRepresentation());
    //fBooleanNullRep
    createLabel(repBooleanGroup, "Messages.Prop.TDS.BooleanNullRep"); //$NON-NLS-1$
    fBooleanNullRep = createTextEditor(repBooleanGroup, fMRTDSMessageSetRep.getBooleanNullRepresentation());
    
    // Called last so the superclass controls are appended after the TDS groups in the same parent.
    super.createContents(parent);
  }


  /**
   * Appends one command per editor that shouldUpdate accepts, always against fMRTDSMessageSetRep;
   * the PropertiesCommand is cast to MSGCompoundCommand each time, so any other command type
   * throws ClassCastException. Enum editors go through appendEnumSetCmd with the selected value as
   * a string, text editors send getText, and integer and boolean editors send their typed values.
   */
  protected void updateModel(PropertiesCommand command) {

    //Messaging Standard
    if (shouldUpdate(fMessagingStandard)) {
      ((MSGCompoundCommand)command).appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_MessagingStandard(), fMessagingStandard.getSelectedValueAsString());
    }

    //DefaultCCSID
    if (shouldUpdate(fDefaultCCSID)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_DefaultCCSID(), fDefaultCCSID.getIntegerValue());
    }

    //TrimFixedLenString
    if (shouldUpdate(fTrimFixedLenString)) {
      ((MSGCompoundCommand)command).appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TrimFixLengthString(), fTrimFixedLenString.getSelectedValueAsString());
    }

    //GroupIndicator
    if (shouldUpdate(fGroupIndicator)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_GroupIndicator(), fGroupIndicator.getText());
    }
    
    //GroupTerminator
    if (shouldUpdate(fGroupTerminator)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_GroupTerminator(), fGroupTerminator.getText());
    }
    
    //TagDataSeparator
    if (shouldUpdate(fTagDataSeparator)) {
      // An unset tag separator is stored as null instead of its text, so the feature is cleared
      // rather than set to an empty string.
      if (fTagDataSeparator.isSet()) {
        ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(), fTagDataSeparator.getText());
      } else {
        ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagDataSeparator(), null);
      }
    }

    //TagLength
    if (shouldUpdate(fTagLength)) {
      // Likewise an unset tag length becomes null instead of an integer, so the model holds no
      // value rather than a number.
      if (fTagLength.isSet()) {
        ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(), fTagLength.getIntegerValue());
      } else {
        ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_TagLength(), null);
      }
    }

    //fDelimiter
    if (shouldUpdate(fDelimiter)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_Delimiter(), fDelimiter.getText());
    }
    
    //fSuppressAbsentElementDelimiters
    if (shouldUpdate(fSuppressAbsentElementDelimiters)) {
      ((MSGCompoundCommand)command).appendEnumSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), fSuppressAbsentElementDelimiters.getSelectedValueAsString());
    }
    
    //fDecimalPoint
    if (shouldUpdate(fDecimalPoint)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_DecimalPoint(), fDecimalPoint.getText());
    }

    //fStrictNumericChecking
    if (shouldUpdate(fStrictNumericChecking)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_StrictNumericChecking(), fStrictNumericChecking.getBooleanValue());
    }

    //fEscapeCharacter
    if (shouldUpdate(fEscapeCharacter)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_EscapeCharacter(), fEscapeCharacter.getText());
    }
    
    //fReservedCharacter
    if (shouldUpdate(fReservedCharacter)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_ReservedChars(), fReservedCharacter.getText());
    }
    
    //fBooleanTrueValue
    if (shouldUpdate(fBooleanTrueRep)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanTrueRepresentation(), fBooleanTrueRep.getText());
    }
    
    //fBooleanFalseValue
    if (shouldUpdate(fBooleanFalseRep)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanFalseRepresentation(), fBooleanFalseRep.getText());
    }
    
    //fBooleanNullValue
    if (shouldUpdate(fBooleanNullRep)) {
      ((MSGCompoundCommand)command).appendSetCmd(fMRTDSMessageSetRep, fMSGModelPackage.getMRTDSMessageSetRep_BooleanNullRepresentation(), fBooleanNullRep.getText());
    }

    // The superclass commands are appended after this page's TDS commands, so they run later in
    // the same compound command.
    super.updateModel(command);
    
  }
  
  /**
   * Picks a check by editor identity; the defered flag is used only when the call falls through to
   * the superclass.
   */
  public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean defered) {
     if (fieldEditor == fDefaultCCSID) {
       return validateDefaultCCSID();
     } else if (fieldEditor == fTagLength) {
       return validateTagLength();
     } else if (fieldEditor == fEscapeCharacter) {
       return validateEscapeCharacter();
     } else if (fieldEditor == fBooleanTrueRep) {
       return validateBooleanTrueValue();
     } else if (fieldEditor == fBooleanFalseRep) {
       return validateBooleanFalseValue();
     } else if (fieldEditor == fBooleanNullRep) {
       return validateBooleanNullValue();
     } else {
       // Every other editor, including those the superclass created, is validated by the
       // superclass.
       return super.validateFieldEditor(fieldEditor, defered);
     }
  }
 
  /**
   * Accepts an integer from 0 to 99999 inclusive; for example 0 and 99999 pass while 100000 or -1
   * give the helper's error message, which is shown and makes the method return false.
   */
  private boolean validateDefaultCCSID() {
     int minCCSID = 0;
     int maxCCSID = 99999;
     String name = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.DefaultCCSID"); //$NON-NLS-1$
     // A non-null result from the helper means the text failed, and that string is used as the
     // error message as is.
     String errMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fDefaultCCSID.getText(), name, minCCSID, maxCCSID);
     if (errMsg != null) {
       setErrorMessage(errMsg);
       return false;
     }
     return true;
   
  }
 
  /**
   * The true representation must be set and must differ from the false one; the comparison is
   * String.equals on raw text, so "Y" against "Y" is rejected while "Y" against "y" passes.
   */
  private boolean validateBooleanTrueValue() {
     String tdsPropName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
     String equalsPropName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$

    String equalsVal = fBooleanFalseRep.getText();
    String tdsVal = fBooleanTrueRep.getText();

    // Emptiness is checked first, so an unset value reports the empty-string error even if the two
    // texts also match.
    if (!fBooleanTrueRep.isSet()) {
      setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.EmptyString", tdsPropName)); //$NON-NLS-1$
      return false;
    }
    if (equalsVal.equals(tdsVal)) {
      setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.PropEqualsError",tdsPropName,equalsPropName)); //$NON-NLS-1$
      return false;
    }
    return true;
  }
  
  /**
   * Mirrors validateBooleanTrueValue for the false representation; the same equality test applies,
   * but the error lists the false property name first.
   */
  private boolean validateBooleanFalseValue() {
    String tdsPropName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanTrueRep"); //$NON-NLS-1$
    String equalsPropName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanFalseRep"); //$NON-NLS-1$

   String equalsVal = fBooleanFalseRep.getText();
   String tdsVal = fBooleanTrueRep.getText();

   if (!fBooleanFalseRep.isSet()) {
     setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.EmptyString", equalsPropName)); //$NON-NLS-1$
     return false;
   }
   if (equalsVal.equals(tdsVal)) {
     setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.PropEqualsError",equalsPropName,tdsPropName)); //$NON-NLS-1$
     return false;
   }
   
   return true;
 }
  
  /**
   * The null representation is only required to be set; it is not compared with the true or false
   * representations, so it may equal either.
   */
  private boolean validateBooleanNullValue() {
    String tdsPropName = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.BooleanNullRep"); //$NON-NLS-1$
    if (!fBooleanNullRep.isSet()) {
      setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.EmptyString", tdsPropName)); //$NON-NLS-1$
      return false;
    }
    return true;
  }
  
  /**
   * Accepts 0 to 254 inclusive, but only when the field is set: the helper result is computed
   * every time yet ignored for an unset field, which always passes. A set value of 255 fails with
   * the helper's message.
   */
  private boolean validateTagLength() {
     int minLen = 0;
     int maxLen = 254;
     String name = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.TagLength"); //$NON-NLS-1$
     String errMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fTagLength.getText(), name, minLen, maxLen);
     // if the field is set and error message is not null
     if (fTagLength.isSet() && errMsg != null) {
       setErrorMessage(errMsg);
       return false;
     }
     return true;
   }
  
  /**
   * Fails only when reserved characters are set and the escape character is not; an escape
   * character on its own, or both empty, passes.
   */
  private boolean validateEscapeCharacter() {

    String rChar = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.ReservedChars"); //$NON-NLS-1$
    String eChar = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.EscapeCharacter"); //$NON-NLS-1$

    // This check runs only through the fEscapeCharacter branch of validateFieldEditor, so it is
    // evaluated when the escape character editor is validated.
    if (fReservedCharacter.isSet() && !fEscapeCharacter.isSet()) {
      setErrorMessage(((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.SetSet", rChar, eChar)); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  
  /**
   * The superclass handler runs first for every editor; the TDS reset below happens only when the
   * changed editor is the messaging standard combo.
   */
  public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
    super.updatePropertiesPageWidgets(fieldEditor);
    
    // The selected standard is read on every call and used only as the lookup key for
    // MRTDSMessageSetDefaults inside the branch.
    String messagingStandard = fMessagingStandard.getSelectedValueAsString();
    // update the common fields when the messaging standard is changed
    if (fieldEditor == fMessagingStandard){  
      // Each widget is overwritten with the default for the chosen standard, throwing away any
      // value the user typed for these fields.
      fDefaultCCSID.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getDefaultCCSID(messagingStandard));
      fTrimFixedLenString.selectValue(MRTDSMessageSetDefaults.getInstance().getTrimFixLengthString(messagingStandard));
      ((ButtonFieldEditor)fStrictNumericChecking).setSelected(MRTDSMessageSetDefaults.getInstance().getStrictNumericChecking(messagingStandard));
      fGroupIndicator.setText(MRTDSMessageSetDefaults.getInstance().getGroupIndicator(messagingStandard));
      fGroupTerminator.setText(MRTDSMessageSetDefaults.getInstance().getGroupTerminator(messagingStandard));
      fTagDataSeparator.setText(MRTDSMessageSetDefaults.getInstance().getTagDataSeparator(messagingStandard));
      fTagLength.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getTagLength(messagingStandard));
      fDelimiter.setText(MRTDSMessageSetDefaults.getInstance().getDelimiter(messagingStandard));
      // fCentryWindow is not declared in this class; it is inherited and reset here alongside the
      // TDS fields from the same defaults.
      fCentryWindow.setIntegerValue(MRTDSMessageSetDefaults.getInstance().getCenturyWindow(messagingStandard));
      fDecimalPoint.setText(MRTDSMessageSetDefaults.getInstance().getDecimalPoint(messagingStandard));
      fEscapeCharacter.setText(MRTDSMessageSetDefaults.getInstance().getEscapeCharacter(messagingStandard));
      fReservedCharacter.setText(MRTDSMessageSetDefaults.getInstance().getReservedChars(messagingStandard));
      fBooleanTrueRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanTrueRepresentation(messagingStandard));
      fBooleanFalseRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanFalseRepresentation(messagingStandard));
      fBooleanNullRep.setText(MRTDSMessageSetDefaults.getInstance().getBooleanNullRepresentation(messagingStandard));
      
      // The inherited date-time widgets are reset as a set: the default format and the use-default
      // check box come from the defaults, the logical-type button is set to the opposite so only
      // one of the two is selected, and the format combo is enabled only while the default is in
      // use.
      fDefaultDateTimeFormat.selectValue(MRTDSMessageSetDefaults.getInstance().getDefaultDateTimeFormat(messagingStandard));
      ((ButtonFieldEditor)fUseDefaultDateTimeFormat).setSelected(MRTDSMessageSetDefaults.getInstance().getUseMessageSetDefaultDateTimeFormat(messagingStandard));
      ((ButtonFieldEditor)fUseSetDateTimeFormatFromLogicalType).setSelected(!((ButtonFieldEditor)fUseDefaultDateTimeFormat).isSelected());
      ((BaseWidgetEditor)fDefaultDateTimeFormat).setEnabled(((ButtonFieldEditor)fUseDefaultDateTimeFormat).isSelected());
    }
  }
}
