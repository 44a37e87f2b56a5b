/*
 * Builds and drives the custom wire format property page for an integer-typed element or attribute
 * inclusion. createContents lays out the physical representation, null-value, byte-alignment and
 * repeat groups, and seeds each field editor from fInclusionRepHelper. For a union-typed node it
 * shows only a "not available" label and returns before any editor exists.
 * updatePropertiesPageWidgets enables and disables dependent editors from the chosen physical
 * type, signedness, length units, justification and null encoding, and validateFieldEditor routes
 * four editors to per-field checks. updateModel reads the editors that createContents built back
 * into the PropertiesCommand.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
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
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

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
 * The CWF inclusion representation property page for nodes of simple type
 * Integer.
 */
public class CWFInclusionRepIntegerPage extends CWFInclusionRepSimplePage {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // fields available for editing
  protected EnumLabelValueFieldEditor fPhysicalType;

  /**
   * Length in the units of fLengthUnits. Its valid range depends on the physical type: 1, 2, 4 or
   * 8 for Integer, 1 to 10 for PackedDecimal and 0 to 19 for ExtendedDecimal. For string types it
   * is disabled when the units are EndOfBitStream.
   */
  protected IntegerFieldEditor fLengthCount;

  /**
   * Enabled only for string physical types, where it falls back to Bytes when no value is set.
   */
  protected EnumLabelValueFieldEditor fLengthUnits;

  protected EnumLabelValueFieldEditor fJustification;

  /**
   * An editable combo, so a character outside the predefined list can be typed in. It is disabled
   * for Integer and PackedDecimal, and when justification is notApplicable.
   */
  protected EditableEnumComboFieldEditor fPaddingCharacter;

  protected BooleanFieldEditor fSigned;

  /**
   * Enabled only for string physical types while fSigned is selected. It is written as false
   * whenever the node is unsigned.
   */
  protected BooleanFieldEditor fSignEBCDICCustom;

  protected EnumLabelValueFieldEditor fSignOrientation;

  /**
   * Built only when the schema object is not an attribute declaration, so it stays null for
   * attributes. Later uses are guarded by an attribute check on fXSDFeature.
   */
  protected EnumLabelValueFieldEditor fEncodingNull;

  /**
   * Offers predefined choices only under NullLiteralFill. Under NullPadFill it is disabled and
   * unset.
   */
  protected EditableEnumComboFieldEditor fEncodingNullValue;

  protected EnumLabelValueFieldEditor fByteAlignment;

  /**
   * Both skip counts are checked by inherited validators and written only when shouldUpdate
   * accepts the editor.
   */
  protected IntegerFieldEditor fLeadingSkipCount;

  protected IntegerFieldEditor fTrailingSkipCount;

  /**
   * Hands every argument to the simple-type base page, which keeps the feature and passes the rest
   * further up.
   */
  public CWFInclusionRepIntegerPage(final MXSDElementImpl xsdElement, final List lengthList, final List repeatList, final XSDFeature xsdFeature, final XSDSimpleTypeDefinition xsdSimpleTypeDefinition, final MRBaseInclude mrBaseInclude,
    final MRCWFMessageSetRep messageSetRep) {
    super(xsdElement, lengthList, repeatList, xsdFeature, xsdSimpleTypeDefinition, mrBaseInclude, messageSetRep);
  }

  /**
   * Editors are created in a fixed order inside two-column groups, with each label followed by its
   * editor, so the label/editor pairs line up row by row.
   */
  @Override
  protected void createContents(final Composite parent) {

    // Retrieve MRCWFInclusionRep
    getMRCWFInclusionRep();

    // Retrieve MessageDefinition XMLSchemaComponent
    final XSDSimpleTypeDefinition xmlSimpleTD = getSimpleTypeDefinition();

    // The include's schema object drives both the union check below and, later on, whether the
    // null-value group is built at all.
    final XSDComponent schemaObject = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
    if (schemaObject instanceof XSDElementDeclaration) {
      // Resolving the declaration follows an element reference to its target, so a reference to a
      // union-typed global element is caught too.
      final XSDTypeDefinition resolvedTypeDefinition = ((XSDElementDeclaration) schemaObject).getResolvedElementDeclaration().getTypeDefinition();

      // the MR properties are not shown for union types
      if ((resolvedTypeDefinition != null) && (resolvedTypeDefinition instanceof XSDSimpleTypeDefinition)) {
        // A union type ends the method here. No field editor is created, and only a composite
        // holding the not-available label is added.
        if (XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) resolvedTypeDefinition).getVariety())) {
          final Composite group = getWidgetFactory().createComposite(parent, SWT.NONE);
          createLabel(group, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
          return;
        }
      }
    } else if (schemaObject instanceof XSDAttributeDeclaration) {
      // Attributes get the same union check through their resolved declaration.
      final XSDTypeDefinition resolvedTypeDefinition = ((XSDAttributeDeclaration) schemaObject).getResolvedAttributeDeclaration().getTypeDefinition();

      if ((resolvedTypeDefinition != null) && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) resolvedTypeDefinition).getVariety())) {
        final Composite group = getWidgetFactory().createComposite(parent, SWT.NONE);
        createLabel(group, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
        return;
      }
    }

    // Each group uses two columns, so a control without its own label must span both columns.
    String title = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
    final Group grpPhysicalRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);

    // define physical type field
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
    fPhysicalType = createEnumEditor(grpPhysicalRepresentation);
    fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
    final String physicalType = fInclusionRepHelper.getMRCWFPhysicalType(xmlSimpleTD);
    // selectValue reports false when the model's physical type is not among the offered types. In
    // that case the default for the node's simple type is chosen instead.
    final boolean selected = fPhysicalType.selectValue(physicalType);
    if (!selected) {
      // if the physical type on node is not supported, set the default based on
      // the dtype
      // of the node
      fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
    }

    getWidgetFactory().createHorizontalSeparator(grpPhysicalRepresentation, 2);

    // Length count
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
    // Seeded with the helper's length count for the type definition. Its allowed values are
    // checked later by validateLengthCount.
    fLengthCount = createIntegerEditor(grpPhysicalRepresentation, fInclusionRepHelper.getLengthCount(xmlSimpleTD));

    // LengthUnits
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
    fLengthUnits = createEnumEditor(grpPhysicalRepresentation);
    fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
    fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

    getWidgetFactory().createHorizontalSeparator(grpPhysicalRepresentation, 2);

    // Signed
    fSigned = createBooleanEditor(grpPhysicalRepresentation, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()), "Messages.Prop.CWF.Signed");//$NON-NLS-1$
    // A checkbox carries its own text, so it spans both columns instead of taking a label cell.
    fSigned.getLayoutData().horizontalSpan = 2;

    // SignEBCDICCustom
    fSignEBCDICCustom = createBooleanEditor(grpPhysicalRepresentation, new Boolean(fInclusionRepHelper.isSignEBCDICCustom()), "Messages.Prop.CWF.SignEBCDICCustom"); //$NON-NLS-1$
    fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;

    // SignOrientation
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.SignOrientation"); //$NON-NLS-1$
    fSignOrientation = createEnumEditor(grpPhysicalRepresentation);
    fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
    fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

    getWidgetFactory().createHorizontalSeparator(grpPhysicalRepresentation, 2);

    // Justification
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
    fJustification = createEnumEditor(grpPhysicalRepresentation);
    fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
    fJustification.selectValue(fInclusionRepHelper.getStringJustification(xmlSimpleTD));

    // padding character
    createLabel(grpPhysicalRepresentation, "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
    fPaddingCharacter = createEditableEnumEditor(grpPhysicalRepresentation);
    fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
    fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(xmlSimpleTD));

    // create the grp for Rep of Null Values
    if (!(schemaObject instanceof XSDAttributeDeclaration)) {
      title = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
      final Group grpRepNullValues = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);

      // The current encoding is read once here. It picks the combo selection and also decides
      // whether the value combo gets its predefined list.
      final String mrEncodingType = fInclusionRepHelper.getEncodingNull(xmlSimpleTD);

      // EncodingNullType
      createLabel(grpRepNullValues, "Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
      fEncodingNull = createEnumEditor(grpRepNullValues);
      fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
      fEncodingNull.selectValue(mrEncodingType);

      // EncodingNullValue
      createLabel(grpRepNullValues, "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
      fEncodingNullValue = createEditableEnumEditor(grpRepNullValues);
      // Predefined null values are listed only for NullLiteralFill. Other encodings leave the
      // combo without a list, but a stored value is still selected below.
      if ("NullLiteralFill".equals(mrEncodingType)) { //$NON-NLS-1$
        fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
      }
      fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(xmlSimpleTD));
    }

    // byte alignment
    title = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
    final Group grpByteAlignment = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
    // Byte Alignment
    createLabel(grpByteAlignment, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
    fByteAlignment = createEnumEditor(grpByteAlignment);
    fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
    fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

    createLabel(grpByteAlignment, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
    fLeadingSkipCount = createIntegerEditor(grpByteAlignment, fInclusionRepHelper.getSkipCountLeading());

    createLabel(grpByteAlignment, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
    fTrailingSkipCount = createIntegerEditor(grpByteAlignment, fInclusionRepHelper.getSkipCountTrailing());

    // Added last, below the byte-alignment group. The base class adds it only for element
    // features.
    createRepeatSection(parent); // Create repeat section
  }

  /**
   * This method is used to update the XSD Document
   * 
   * @param commands
   *          PropertiesCommand object
   */
  @Override
  protected void updateModel(final PropertiesCommand commands) {

    // The superclass writes its properties first; this page then adds its own to the same command.
    super.updateModel(commands);

    getMRCWFInclusionRep();

    // Default Physical Representation
    final String physicalType = fPhysicalType.getSelectedValueAsString();
    // The physical type is written before the properties that depend on it.
    createCWFSimpleTDBasedOnPhysicalType(commands, physicalType);

    // Length count; the length reference is always cleared
    if (fLengthCount.isEnabled()) {
      if (shouldUpdate(fLengthCount)) {
        setLengthCount(commands, fLengthCount.getIntegerValue());
      }
      setLengthreference(commands, null);
    } else {
      setLengthCount(commands, null);
      setLengthreference(commands, null);
    }

    // Length Units
    setLengthUnits(commands, fLengthUnits.getSelectedValueAsString());

    // Justification
    setStringJustification(commands, fJustification.getSelectedValueAsString());

    // Padding Character
    setPaddingCharacter(commands, fPaddingCharacter.getSelectedValueAsString());

    // Signed
    setSigned(commands, fSigned.getBooleanValue());

    // When the node is unsigned, the custom-sign flag is forced to false and the orientation is
    // cleared, so hidden editor values are not saved.
    if (fSigned.isSelected()) {
      // Sign Custom
      setSignEBCDICCustom(commands, fSignEBCDICCustom.getBooleanValue());

      // Sign Orientation
      setSignOrientation(commands, fSignOrientation.getSelectedValueAsString());
    } else {
      setSignEBCDICCustom(commands, false);
      setSignOrientation(commands, null);
    }

    // Update MR Optional Values
    if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
      setEncodingNull(commands, fEncodingNull.getSelectedValueAsString());
      setEncodingNullValue(commands, fEncodingNullValue.getSelectedValueAsString());
    }

    // Byte alignment and skip counts are written only when shouldUpdate accepts their editor.
    if (shouldUpdate(fByteAlignment)) {
      setByteAlignment(commands, fByteAlignment.getSelectedValueAsString());
    }

    if (shouldUpdate(fLeadingSkipCount)) {
      setSkipCountLeading(commands, fLeadingSkipCount.getIntegerValue());
    }

    if (shouldUpdate(fTrailingSkipCount)) {
      setSkipCountTrailing(commands, fTrailingSkipCount.getIntegerValue());
    }

    // The repeat reference is written last. The base class skips it when shouldUpdate rejects the
    // repeat editor.
    updateRepeatIndicator(commands);
  }

  /**
   * Validate the field editor passed in.
   * 
   * @param fieldEditor
   *          the field editor to be validated
   * @param validatePage
   *          if the <tt>Page</tt> should be validate against its current status.
   * @return return <tt>true</tt> if the validation passed.
   */
  @Override
  protected boolean validateFieldEditor(final BaseFieldEditor fieldEditor, final boolean validatePage) {

    // Editors are matched by identity. Any editor not listed here falls through to the superclass
    // validation.
    if (fieldEditor == fLengthCount) {
      return validateLengthCount();
    } else if (fieldEditor == fPaddingCharacter) {
      return validatePaddingCharacter();
    } else if (fieldEditor == fLeadingSkipCount) {
      return validateLeadingSkipCount();
    } else if (fieldEditor == fTrailingSkipCount) {
      return validateTrailingSkipCount();
    }

    return super.validateFieldEditor(fieldEditor, validatePage);
  }

  /**
   * Enables and disables the widgets depending on the current selections.
   */
  @Override
  public void updatePropertiesPageWidgets(final BaseFieldEditor fieldEditor) {
    // Physical Type dependent widgets
    final String selectedPhysicalType = fPhysicalType.getSelectedValueAsString();

    // handle sign related constraints
    if (isIntegerPT(selectedPhysicalType) || isPackedDecimalPT(selectedPhysicalType)) {
      // For Integer and PackedDecimal, sign detail, justification, padding and units are disabled,
      // and only the length count stays editable.
      fSignEBCDICCustom.setEnabled(false);
      fSignOrientation.setEnabled(false);
      fJustification.setEnabled(false);
      fPaddingCharacter.setEnabled(false);
      fLengthUnits.setEnabled(false);
      fLengthCount.setEnabled(true);

    } else {
      // Physical Type is String types
      fSignEBCDICCustom.setEnabled(fSigned.isSelected());
      // This enable is overridden a few lines later by the fSigned state.
      fSignOrientation.setEnabled(true);
      fJustification.setEnabled(true);
      fPaddingCharacter.setEnabled(true);
      fLengthUnits.setEnabled(true);

      // the length count
      final boolean bIsEndOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
      fLengthCount.setEnabled(!bIsEndOfBitStream);

      // sign orientation
      fSignOrientation.setEnabled(fSigned.isSelected());

      // Turning signed on with no orientation chosen defaults the orientation to trailing.
      if (fSigned.isSelected() && !fSignOrientation.isSet()) {
        fSignOrientation.selectValue("trailing"); //$NON-NLS-1$
      }

      // length units
      if (!fLengthUnits.isSet()) {
        fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
      }

      // if justification is NotApplicable, disable padding character
      if ("notApplicable".equals(fJustification.getSelectedValueAsString())) { //$NON-NLS-1$
        fPaddingCharacter.setEnabled(false);
      } else {
        fPaddingCharacter.setEnabled(true);
      }
    }

    // mapping optional values update
    if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
      final String selectedEncodingNullValue = fEncodingNull.getSelectedValueAsString();
      final boolean bIsNullPadFill = "NullPadFill".equals(selectedEncodingNullValue); //$NON-NLS-1$

      // NullPadFill needs no explicit value, so the field is disabled and its value unset.
      fEncodingNullValue.setEnabled(!bIsNullPadFill);
      if (bIsNullPadFill) {
        fEncodingNullValue.unSet();
      }

      // The list is rebuilt only when the null-encoding editor itself triggered the update, so
      // edits to other fields leave a typed value alone.
      if (fieldEditor == fEncodingNull) {
        if ("NullLiteralFill".equals(selectedEncodingNullValue)) { //$NON-NLS-1$
          fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
        } else {
          fEncodingNullValue.removeAll();
        }
      }
    }
  }

  /**
   * To validate length count field
   */
  private boolean validateLengthCount() {

    // check the physical type against Length count
    final String physicalType = fPhysicalType.getSelectedValueAsString();
    // Translated field name used inside the range error messages.
    final String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
    final String lengthCount = fLengthCount.getText();
    String errorMessage = null;

    // Compares exact text, so "04" or " 4" are rejected. For example, "3" fails with a message
    // listing 1,2,4,8.
    if (isIntegerPT(physicalType)) {
      if (!"1".equals(lengthCount) && !"2".equals(lengthCount) && !"4".equals(lengthCount) && !"8".equals(lengthCount)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLengthCount", "1,2,4,8"); //$NON-NLS-1$//$NON-NLS-2$
        setErrorMessage(errorMessage);
        return false;
      }
    } else if (isPackedDecimalPT(physicalType)) {
      // The PackedDecimal range is inclusive, so 1 and 10 pass and 11 sets an error.
      errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), fieldName, 1, 10);
      if (errorMessage != null) {
        setErrorMessage(errorMessage);
        return false;
      }
    } else if (isExtendedDecimalPT(physicalType)) {
      // The ExtendedDecimal range is inclusive from 0 to 19.
      errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), fieldName, 0, 19);
      if (errorMessage != null) {
        setErrorMessage(errorMessage);
        return false;
      }
    }

    // Other physical types, such as the string types, need no length check here.
    return true;
  }

  /**
   * delegates the validation to the inherited method
   */
  private boolean validatePaddingCharacter() {
    // Reads the selection as a string and passes it to the inherited check. A non-null message
    // becomes the page error.
    String selectedPaddingCharacter = fPaddingCharacter.getSelectedValueAsString();

    final String errorMessage = validatePaddingCharacter(selectedPaddingCharacter);
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  /**
   * delegates the validation to the inherited method
   */
  private boolean validateLeadingSkipCount() {
    // Validates the raw text, so non-numeric input is reported by the inherited check.
    String errorMessage = validateLeadingSkipCount(fLeadingSkipCount.getText());
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  /**
   * delegates the validation to the inherited method
   */
  private boolean validateTrailingSkipCount() {
    // Same pattern as the leading count, using the trailing editor's text.
    String errorMessage = validateTrailingSkipCount(fTrailingSkipCount.getText());
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }
}
