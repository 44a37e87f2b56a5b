/*
 * Builds, enables, validates and saves the property page for an integer-typed inclusion in the CWF
 * representation. createContents lays out grouped editors, each seeded with a default from
 * fInclusionRepHelper. updatePropertiesPageWidgets then enables or disables them from the selected
 * physical type, the signed flag and the null encoding. validateFieldEditor gives four editors
 * page-specific checks, and updateModel writes the editor values into a PropertiesCommand.
 * Union-typed schema objects get only a "not available" label. Attributes get no
 * null-representation group.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Integer inclusion rep page for CWF.
 * 
 **/
public class CWFInclusionRepIntegerPage extends CWFInclusionRepSimplePage {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Its selection decides which widgets are enabled, which length-count rule applies, and which
   * physical-type descriptor updateModel creates.
   */
  protected EnumLabelValueFieldEditor    fPhysicalType;

  /**
   * Checked against the physical type in validateLengthCount; when it is disabled, updateModel
   * clears the stored length count.
   */
  protected IntegerFieldEditor           fLengthCount;

  protected EnumLabelValueFieldEditor    fLengthUnits;

  protected EnumLabelValueFieldEditor    fJustification;

  protected EditableEnumComboFieldEditor fPaddingCharacter;

  /**
   * Controls whether the EBCDIC-custom and orientation settings are enabled and saved; when it is
   * unchecked they are saved as false and null.
   */
  protected BooleanFieldEditor           fSigned;                 // Boolean

  protected BooleanFieldEditor           fSignEBCDICCustom;       // Boolean

  protected EnumLabelValueFieldEditor    fSignOrientation;

  /**
   * This and fEncodingNullValue are created only when the schema object is not an attribute
   * declaration, so they stay null for attributes.
   */
  protected EnumLabelValueFieldEditor    fEncodingNull;

  protected EditableEnumComboFieldEditor fEncodingNullValue;

  protected EnumLabelValueFieldEditor    fByteAlignment;

  /**
   * This and fTrailingSkipCount are checked by the inherited string validators on their raw text.
   */
  protected IntegerFieldEditor           fLeadingSkipCount;

  protected IntegerFieldEditor           fTrailingSkipCount;

  public CWFInclusionRepIntegerPage(MXSDElementImpl inclModelElement, List populateList, List repeatList,
    XSDFeature xsdFeature, XSDSimpleTypeDefinition type, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep rep) {
    super(inclModelElement, populateList, repeatList, xsdFeature, type, mrBaseInclude, rep);
  }

  /**
   * Create all of the UI Contents.
   */
  protected void createContents(Composite parent) {
    // Add the label saying it's physical format.
    createPhysicalFormatLabel(parent);
    getMRCWFInclusionRep();
    XSDSimpleTypeDefinition typeDef = getSimpleTypeDefinition();

    // The included schema object decides two things: whether the early union check applies, and
    // whether the null-representation group is built.
    XSDComponent comp = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
    if (comp instanceof XSDElementDeclaration) {
      // Reading the resolved declaration means an element reference is judged by the referenced
      // declaration's type.
      XSDTypeDefinition typedef =
        ((XSDElementDeclaration) comp).getResolvedElementDeclaration().getTypeDefinition();
      if (typedef != null && typedef instanceof XSDSimpleTypeDefinition
        && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) typedef).getVariety())) {
        // A union type shows only this label, and the early return leaves every editor field of
        // this page unassigned.
        Composite cmsIndic = getWidgetFactory().createComposite(parent, SWT.NONE);
        createLabel(cmsIndic, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
        return;
      }
    }
    else if (comp instanceof XSDAttributeDeclaration) {
      XSDAttributeDeclaration atdec = (XSDAttributeDeclaration) comp;
      XSDAttributeDeclaration resolvedAtdec = atdec.getResolvedAttributeDeclaration();
      XSDSimpleTypeDefinition typedef = resolvedAtdec.getTypeDefinition();
      // Attributes get the same union check through their resolved declaration's simple type.
      if (typedef != null && XSDVariety.UNION_LITERAL.equals(typedef.getVariety())) {
        Composite cmsIndic = getWidgetFactory().createComposite(parent, SWT.NONE);
        createLabel(cmsIndic, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
        return;
      }
    }

    String label = NLS.bind(IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null);
    // Every group has two columns, so each setting is a label followed by its editor on one row.
    Group physicalFormatGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
    createLabel(physicalFormatGroup, IMSGNLConstants.UI_CWF_PHYSICAL_TYPE);
    fPhysicalType = createEnumEditor(physicalFormatGroup);
    fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
    String defPhysicalType = fInclusionRepHelper.getMRCWFPhysicalType(typeDef);
    boolean setVal = fPhysicalType.selectValue(defPhysicalType);
    // make sure that the physical type combo can show all physical
    // types in the subset
    fPhysicalType.getCombo().setVisibleItemCount(getPhysicalTypes().length);
    // if the value is not in combo box.
    if (!setVal) {
      // The fallback comes from fMRMSimpleType rather than typeDef, and its selection result is
      // not checked.
      defPhysicalType = fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType);
      fPhysicalType.selectValue(defPhysicalType);
    }

    getWidgetFactory().createHorizontalSeparator(physicalFormatGroup, 2);
    createLabel(physicalFormatGroup, IMSGNLConstants.UI_CWF_LENGTH_COUNT);
    fLengthCount = createIntegerEditor(physicalFormatGroup, fInclusionRepHelper.getLengthCount(typeDef));
    createLabel(physicalFormatGroup, IMSGNLConstants.UI_CWF_LENGTH_UNITS);
    fLengthUnits = createEnumEditor(physicalFormatGroup);
    fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
    fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

    getWidgetFactory().createHorizontalSeparator(physicalFormatGroup, 2);
    createLabel(physicalFormatGroup, IMSGNLConstants.UI_CWF_STRING_JUSTIFICATION);
    fJustification = createEnumEditor(physicalFormatGroup);
    fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
    fJustification.selectValue(fInclusionRepHelper.getStringJustification(typeDef));
    createLabel(physicalFormatGroup, IMSGNLConstants.UI_CWF_PADDING_CHARACTER);
    fPaddingCharacter = createEditableEnumEditor(physicalFormatGroup);
    fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
    // The padding combo is editable, so the user can type a character that is not in the
    // predefined list; validatePaddingCharacter checks it.
    fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(typeDef));

    label = NLS.bind(IMSGNLConstants.UI_WF_NUMERIC_REP_GROUP, null);
    Group numericRepGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
    fSigned =
      createBooleanEditor(numericRepGroup,
        fInclusionRepHelper.getSigned(getSimpleTypeDefinition()),
        IMSGNLConstants.UI_CWF_SIGNED);
    // The boolean editor carries its own label, so it spans both columns instead of sitting beside
    // a separate label.
    fSigned.getLayoutData().horizontalSpan = 2;
    fSignEBCDICCustom =
      createBooleanEditor(numericRepGroup, new Boolean(fInclusionRepHelper.isSignEBCDICCustom()),
        IMSGNLConstants.UI_CWF_SIGN_EBCDIC_CUSTOM);
    fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;

    createLabel(numericRepGroup, IMSGNLConstants.UI_CWF_SIGN_ORIENTATION);
    fSignOrientation = createEnumEditor(numericRepGroup);
    fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
    fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

    // For attribute declarations the whole null-representation group is skipped.
    if (!(comp instanceof XSDAttributeDeclaration)) {
      label = NLS.bind(IMSGNLConstants.UI_WF_REP_OF_NULL_VALUES_GROUP, null);
      Group repOfNullValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
      String defEncodingNull = fInclusionRepHelper.getEncodingNull(typeDef);
      createLabel(repOfNullValuesGroup, IMSGNLConstants.UI_CWF_ENCODING_NULL_TYPE);
      fEncodingNull = createEnumEditor(repOfNullValuesGroup);
      fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
      fEncodingNull.selectValue(defEncodingNull);

      createLabel(repOfNullValuesGroup, IMSGNLConstants.UI_CWF_ENCODING_NULL_VALUE);
      fEncodingNullValue = createEditableEnumEditor(repOfNullValuesGroup);
      // The null-value combo gets predefined choices only when the default null encoding is
      // NullLiteralFill; otherwise it starts with no choices. The same rule is applied again in
      // updatePropertiesPageWidgets when the encoding changes.
      if ("NullLiteralFill".equals(defEncodingNull)) { //$NON-NLS-1$
        fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
      }
      fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(typeDef));

    }

    label = NLS.bind(IMSGNLConstants.UI_CWF_BYTE_ALIGNMENT_GROUP, null);
    Group leaderPaddingGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
    createLabel(leaderPaddingGroup, IMSGNLConstants._UI_CWF_BYTE_ALIGNMENT);
    fByteAlignment = createEnumEditor(leaderPaddingGroup);
    fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
    fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());
    createLabel(leaderPaddingGroup, IMSGNLConstants.UI_CWF_LEADING_SKIP_COUNT);
    fLeadingSkipCount = createIntegerEditor(leaderPaddingGroup, fInclusionRepHelper.getSkipCountLeading());
    createLabel(leaderPaddingGroup, IMSGNLConstants.UI_CWF_TRAILING_SKIP_COUNT);
    fTrailingSkipCount =
      createIntegerEditor(leaderPaddingGroup, fInclusionRepHelper.getSkipCountTrailing());

    // Add the Repeat Id.
    createRepeatSection(parent);
  }

  protected void updateModel(PropertiesCommand command) {
    // Create the desired physical type subtype.
    super.updateModel(command);
    getMRCWFInclusionRep();
    // The superclass update runs first, then the physical-type descriptor is created from the
    // combo selection, and only then do the individual property setters run.
    createCWFSimpleTDBasedOnPhysicalType(command, fPhysicalType.getSelectedValueAsString());

    // If the length count is enabled, the count is written only when shouldUpdate approves, and
    // the length reference is always cleared. If it is disabled (EndOfBitStream units), the count
    // and the reference are both cleared.
    if (fLengthCount.isEnabled()) {
      if (shouldUpdate(fLengthCount)) {
        setLengthCount(command, fLengthCount.getIntegerValue());
      }
      setLengthreference(command, null);
    }
    else {
      setLengthCount(command, null);
      setLengthreference(command, null);
    }
    setLengthUnits(command, fLengthUnits.getSelectedValueAsString());
    setStringJustification(command, fJustification.getSelectedValueAsString());
    setPaddingCharacter(command, fPaddingCharacter.getSelectedValueAsString());
    setSigned(command, fSigned.getBooleanValue());
    // The sign settings are kept only for signed values. Unchecking signed forces EBCDIC custom to
    // false and clears the orientation.
    if (fSigned.isSelected()) {
      setSignEBCDICCustom(command, fSignEBCDICCustom.getBooleanValue());
      setSignOrientation(command, fSignOrientation.getSelectedValueAsString());
    }
    else {
      setSignEBCDICCustom(command, false);
      setSignOrientation(command, null);
    }

    // This mirrors the attribute guard in createContents, so the null editors are read only where
    // they are expected to exist.
    if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
      MREncodingNullKind nullKindEnum =
        MREncodingNullKind.get(fEncodingNull.getSelectedValueAsString());
      setEncodingNull(command, fEncodingNull.getSelectedValueAsString());
      // The flag passed is false only when the selected kind equals NULL_LITERAL_VALUE_LITERAL.
      // For any other kind, or when get finds no match and returns null, it is true.
      setEncodingNullValue(command, fEncodingNullValue.getSelectedValueAsString(!MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL.equals(nullKindEnum)));
    }
    // Byte alignment and both skip counts are written only when shouldUpdate approves each editor.
    if (shouldUpdate(fByteAlignment)) {
      setByteAlignment(command, fByteAlignment.getSelectedValueAsString());
    }
    if (shouldUpdate(fLeadingSkipCount)) {
      setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
    }
    if (shouldUpdate(fTrailingSkipCount)) {
      setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
    }

    updateRepeatIndicator(command);
  }

  /**
   * Simplify and add specific validations.
   */
  protected boolean validateFieldEditor(BaseFieldEditor editor, boolean lightValidate) {
    boolean b = true;
    // Only these four editors get page-specific checks, and lightValidate is not used for them.
    // Every other editor goes to the superclass.
    if (editor == fLengthCount) {
      b = validateLengthCount();
    }
    else if (editor == fPaddingCharacter) {
      b = validatePaddingCharacter();
    }
    else if (editor == fLeadingSkipCount) {
      b = validateLeadingSkipCount();
    }
    else if (editor == fTrailingSkipCount) {
      b = validateTrailingSkipCount();
    }
    else {
      b = super.validateFieldEditor(editor, lightValidate);
    }

    return b;
  }

  /**
   * Enable what needs enabling. Disable what needs disabling.
   * 
   */
  public void updatePropertiesPageWidgets(BaseFieldEditor editor) {
    String physicalType = fPhysicalType.getSelectedValueAsString();
    // Integer and PackedDecimal disable the sign-detail, justification, padding and length-units
    // editors but keep the length count editable. Every other physical type enables them and then
    // narrows them by the rules below.
    if (isIntegerPT(physicalType) || isPackedDecimalPT(physicalType)) {
      fSignEBCDICCustom.setEnabled(false);
      fSignOrientation.setEnabled(false);
      fJustification.setEnabled(false);
      fPaddingCharacter.setEnabled(false);
      fLengthUnits.setEnabled(false);
      fLengthCount.setEnabled(true);
    }
    else {
      // All fields are usable.
      fSignEBCDICCustom.setEnabled(fSigned.isSelected());
      fSignOrientation.setEnabled(true);
      fJustification.setEnabled(true);
      fPaddingCharacter.setEnabled(true);
      fLengthUnits.setEnabled(true);
      boolean endOfBitstream =
        "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
      // Disabling the count for EndOfBitStream makes updateModel clear the stored length count.
      fLengthCount.setEnabled(!endOfBitstream);
      fSignOrientation.setEnabled(fSigned.isSelected());
      // Example: signed is checked and no orientation is set, so "trailing" is selected. This
      // means a value exists before the model is updated.
      if (fSigned.isSelected() && !fSignOrientation.isSet()) {
        fSignOrientation.selectValue("trailing"); //$NON-NLS-1$
      }
      // Unset length units default to "Bytes".
      if (!fLengthUnits.isSet()) {
        fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
      }

      // Justification "notApplicable" makes padding meaningless, so the padding editor is
      // disabled.
      if ("notApplicable".equals( //$NON-NLS-1$
        fJustification.getSelectedValueAsString())) {
        fPaddingCharacter.setEnabled(false);
      }
      else {
        fPaddingCharacter.setEnabled(true);
      }
    }

    // Enable logically related widgets
    if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
      String encodingNull = fEncodingNull.getSelectedValueAsString();
      // enable or disable the encoding null value based on the encoding
      // null type and do default handling
      boolean nullPadFill = "NullPadFill".equals(encodingNull); //$NON-NLS-1$
      // NullPadFill takes no value, so the editor is disabled and unset, which leaves no stale
      // value to be saved.
      fEncodingNullValue.setEnabled(!nullPadFill);
      if (nullPadFill) {
        fEncodingNullValue.unSet();
      }

      // The choice list is rebuilt only when the null-type editor itself fired, so edits elsewhere
      // do not wipe text the user typed. NullLiteralFill loads the predefined values; any other
      // type removes all choices.
      if (editor == fEncodingNull) {
        if ("NullLiteralFill".equals(encodingNull)) { //$NON-NLS-1$

          fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
        }
        else {
          fEncodingNullValue.removeAll();
        }
      }
    }
  }

  /**
   * Validate the length count.
   * 
   * @return
   * 
   */
  private boolean validateLengthCount() {
    String error = null;
    String physicalType = fPhysicalType.getSelectedValueAsString();
    boolean retval = true;
    String target = IMSGNLConstants.UI_CWF_LENGTH_COUNT;
    String strValue = fLengthCount.getText();
    // Integer accepts only the exact texts "1", "2", "4" or "8". The comparison is on strings, so
    // "04" or " 4" fails.
    if (isIntegerPT(physicalType)) {
      if ("1".equals(strValue) || "2".equals(strValue) || "4".equals(strValue) || "8".equals(strValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                                                                                           // nop;
      }
      else {
        error =
          MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.LENGTH_COUNT_ERROR,
            "1,2,4,8"); //$NON-NLS-1$
                    retval = false;
      }
    }
    else if (isPackedDecimalPT(physicalType)) {
      // The helper returns an error message or null. PackedDecimal allows 1 to 10 inclusive, so
      // "11" yields a message and false.
      error =
        AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), target, 1, 10);
      if (error != null) {
        retval = false;
      }
    }
    else if (isExtendedDecimalPT(physicalType)) {
      // ExtendedDecimal allows 0 to 19 inclusive. Any other physical type skips the check, so
      // retval stays true.
      error =
        AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), target, 0,
          19);
      if (error != null) {
        retval = false;
      }
    }
    if (!retval) {
      setErrorMessage(error);
    }

    return retval;
  }

  /**
   * Validate the padding character
   * 
   * @return
   */
  private boolean validatePaddingCharacter() {
    // Delegates to the inherited string overload. A non-null message means invalid and is shown on
    // the page; the two skip-count methods below follow the same pattern.
    String error = validatePaddingCharacter(fPaddingCharacter.getSelectedValueAsString());
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Validate the leading skip count
   * 
   * @return
   */
  private boolean validateLeadingSkipCount() {
    String error = validateLeadingSkipCount(fLeadingSkipCount.getText());
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Validate the trailing skip count
   * 
   * @return
   */
  private boolean validateTrailingSkipCount() {
    String error = validateTrailingSkipCount(fTrailingSkipCount.getText());
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    else {
      return true;
    }
  }
}
