/*
 * Builds, validates and saves a property page for the fixed-length (CWF) physical form of a schema
 * element or attribute with a numeric simple type. createContents builds grouped editors and fills
 * each one from fInclusionRepHelper. updatePropertiesPageWidgets turns editors on or off according
 * to the chosen physical type. validateFieldEditor checks the editors that have page-specific
 * rules, and updateModel writes every editor's value into a PropertiesCommand. All four methods
 * share the editor fields, so createContents must run first. For union types it builds only a
 * notice label and assigns none of the editors.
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
 * Property page for the CWF Inclusion Representation to edit 'float' physical representations.
 */
public class CWFInclusionRepFloatPage extends CWFInclusionRepSimplePage {

  /**
   * The selected physical type decides which editors updatePropertiesPageWidgets enables and which
   * rule validateLengthCount applies, and updateModel passes it on before any other value.
   */
  protected EnumLabelValueFieldEditor fPhysicalType;
  /**
   * Which values are accepted depends on the physical type; for example, a float type accepts only
   * 4 or 8.
   */
  protected IntegerFieldEditor fLengthCount;
  protected EnumLabelValueFieldEditor fLengthUnits;
  protected EnumLabelValueFieldEditor fJustification;
  protected EditableEnumComboFieldEditor fPaddingCharacter;
  /**
   * When checked, updateModel writes the sign EBCDIC custom and sign orientation values; when
   * unchecked, it clears both.
   */
  protected BooleanFieldEditor fSigned;
  protected BooleanFieldEditor fSignEBCDICCustom;
  protected EnumLabelValueFieldEditor fSignOrientation;
  /**
   * Accepted only within -99 to 99 inclusive, and only checked when the editor is set.
   */
  protected IntegerFieldEditor fVirtualDecimalPoint;
  /**
   * This editor and fEncodingNullValue are built only when the schema component is not an
   * attribute declaration.
   */
  protected EnumLabelValueFieldEditor fEncodingNull;
  /**
   * Gets the predefined list only when the null kind is NullLiteralFill; otherwise the combo has
   * no entries and takes free text.
   */
  protected EditableEnumComboFieldEditor fEncodingNullValue;
  protected EnumLabelValueFieldEditor fByteAlignment;
  /**
   * updateModel writes both skip counts only when shouldUpdate allows it.
   */
  protected IntegerFieldEditor fLeadingSkipCount;
  protected IntegerFieldEditor fTrailingSkipCount;

  /**
   * Creates a CWFInclusionRepFloatPage using the specified parameters.
   * 
   * @param main the selected node
   * @param subNodes the sub nodes
   * @param mFormatAnnotaion the format annotations
   * @param feature the XML Schema feature corresponding to the selected node
   * @param simpleType the XML Schema simple type definition corresponding to the selected node
   * @param include the format component to which this property page applies
   * @param cwfMessageSet the CWF message set representation
   */
  public CWFInclusionRepFloatPage( MXSDElementImpl main, List subNodes, List mFormatAnnotaion,
    XSDFeature feature, XSDSimpleTypeDefinition simpleType, MRBaseInclude include,
    MRCWFMessageSetRep cwfMessageSet ) {
    super( main, subNodes, mFormatAnnotaion, feature, simpleType, include, cwfMessageSet );

  }

  /**
   * Builds the groups in a fixed order: physical representation, numeric representation, null
   * values (elements only), byte alignment, then the repeat section. Each editor starts with the
   * value the helper reads for the simple type std.
   */
  @Override
  protected void createContents( Composite main ) {

    createPhysicalFormatLabel( main );

    // Called before any helper reads below; any result is not used here.
    getMRCWFInclusionRep();

    // Create physical representation group.

    XSDSimpleTypeDefinition std = getSimpleTypeDefinition();

    // Assumes fMRBaseInclude is an MRBaseModelElement. Its schema object decides between the
    // element branch and the attribute branch.
    XSDComponent schemaComponent = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();

    if ( schemaComponent instanceof XSDElementDeclaration ) {
      // Follows the resolved declaration, so an element reference is checked against the
      // referenced declaration's type.
      XSDTypeDefinition xsdTypeDefinition = ((XSDElementDeclaration) schemaComponent).getResolvedElementDeclaration().getTypeDefinition();

      // For union cwf properties are not supported.
      if ( xsdTypeDefinition != null && (xsdTypeDefinition instanceof XSDSimpleTypeDefinition)
        && XSDVariety.UNION_LITERAL.equals( ((XSDSimpleTypeDefinition) xsdTypeDefinition).getVariety() ) ) {

        // For a union, the page shows only a not-available label and returns before any editor
        // field is assigned.
        Composite labelComp = getWidgetFactory().createComposite( main, SWT.NONE );
        createLabel( labelComp, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE );
        return;

      }
    }
    else if ( schemaComponent instanceof XSDAttributeDeclaration ) {
      // An attribute's type definition is already a simple type, so no instanceof test is needed,
      // unlike the element branch.
      XSDSimpleTypeDefinition xsdTypeDefinition = ((XSDAttributeDeclaration) schemaComponent).getResolvedAttributeDeclaration().getTypeDefinition();

      // For union cwf properties are not supported.
      if ( xsdTypeDefinition != null && XSDVariety.UNION_LITERAL.equals( xsdTypeDefinition.getVariety() ) ) {

        Composite labelComp = getWidgetFactory().createComposite( main, SWT.NONE );
        createLabel( labelComp, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE );
        return;

      }
    }


    // The message is bound with no arguments, so the group label is the message text as it stands.
    String groupLabel = NLS.bind( IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null );
    // Two columns, so each row holds a label and its editor.
    Group physicalRepGroup = getWidgetFactory().createGroupFillHorizontal( main, groupLabel, 2 );

    createLabel( physicalRepGroup, IMSGNLConstants.UI_CWF_PHYSICAL_TYPE );

    fPhysicalType = createEnumEditor( physicalRepGroup );
    fPhysicalType.populateAndTranslateEMFEnumsCombo( getPhysicalTypes() );

    String physicalRep = fInclusionRepHelper.getMRCWFPhysicalType( std );
    // selectValue reports whether the stored value matched an entry; if it did not, the default
    // physical type for fMRMSimpleType is selected instead.
    boolean physicalRepSet = fPhysicalType.selectValue( physicalRep );
    // Lets the combo show every physical type without scrolling.
    fPhysicalType.getCombo().setVisibleItemCount( getPhysicalTypes().length );

    if ( !physicalRepSet ) {
      String repStr = fInclusionRepHelper.getDefaultPhysicalType( fMRMSimpleType );
      fPhysicalType.selectValue( repStr );
    }

    getWidgetFactory().createHorizontalSeparator( physicalRepGroup, 2 );

    createLabel( physicalRepGroup, IMSGNLConstants.UI_CWF_LENGTH_COUNT );
    fLengthCount = createIntegerEditor( physicalRepGroup,
      fInclusionRepHelper.getLengthCount( std ) );
    createLabel( physicalRepGroup, IMSGNLConstants.UI_CWF_LENGTH_UNITS );

    fLengthUnits = createEnumEditor( physicalRepGroup );
    fLengthUnits.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MRLengthUnitsKind );
    fLengthUnits.selectValue( fInclusionRepHelper.getLengthUnits() );

    getWidgetFactory().createHorizontalSeparator( physicalRepGroup, 2 );

    createLabel( physicalRepGroup, IMSGNLConstants.UI_CWF_STRING_JUSTIFICATION );

    fJustification = createEnumEditor( physicalRepGroup );
    fJustification.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.StringJustificationKind );
    fJustification.selectValue( fInclusionRepHelper.getStringJustification( std ) );

    createLabel( physicalRepGroup, IMSGNLConstants.UI_CWF_PADDING_CHARACTER );

    fPaddingCharacter = createEditableEnumEditor( physicalRepGroup );
    fPaddingCharacter.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES );
    fPaddingCharacter.selectValue( fInclusionRepHelper.getPaddingCharacter( std ) );

    // Group for numeric representation.
    groupLabel = NLS.bind( IMSGNLConstants.UI_WF_NUMERIC_REP_GROUP, null );
    Group numericRepGroup = getWidgetFactory().createGroupFillHorizontal( main, groupLabel, 2 );

    // The boolean editor spans both columns because it has no separate label in the first column.
    fSigned = createBooleanEditor( numericRepGroup, fInclusionRepHelper.getSigned( getSimpleTypeDefinition() ),
      IMSGNLConstants.UI_CWF_SIGNED );
    fSigned.getLayoutData().horizontalSpan = 2;
    fSignEBCDICCustom = createBooleanEditor( numericRepGroup,
      new Boolean( fInclusionRepHelper.isSignEBCDICCustom() ),
      IMSGNLConstants.UI_CWF_SIGN_EBCDIC_CUSTOM );
    fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;

    createLabel( numericRepGroup, IMSGNLConstants.UI_CWF_SIGN_ORIENTATION );
    fSignOrientation = createEnumEditor( numericRepGroup );
    fSignOrientation.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES );
    fSignOrientation.selectValue( fInclusionRepHelper.getSignOrientation() );

    getWidgetFactory().createHorizontalSeparator( numericRepGroup, 2 );

    createLabel( numericRepGroup, IMSGNLConstants.UI_CWF_VDP );
    fVirtualDecimalPoint = createIntegerEditor( numericRepGroup,
      fInclusionRepHelper.getVirtualDecimalPoint() );

    // Attributes get no null-value group, and the later methods check for attributes before
    // touching these editors.
    if ( !(schemaComponent instanceof XSDAttributeDeclaration) ) {
      // Group for null value defaults.
      groupLabel = NLS.bind( IMSGNLConstants.UI_WF_REP_OF_NULL_VALUES_GROUP, null );
      Group nullValueDefaultGroup = getWidgetFactory().createGroupFillHorizontal( main, groupLabel,
        2 );

      String text = fInclusionRepHelper.getEncodingNull( std );
      createLabel( nullValueDefaultGroup, IMSGNLConstants.UI_CWF_ENCODING_NULL_TYPE );

      fEncodingNull = createEnumEditor( nullValueDefaultGroup );
      fEncodingNull.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MREncodingNullKindCWF );
      fEncodingNull.selectValue( text );


      createLabel( nullValueDefaultGroup, IMSGNLConstants.UI_CWF_ENCODING_NULL_VALUE );
      fEncodingNullValue = createEditableEnumEditor( nullValueDefaultGroup );

      // Only this null kind fills the value combo at build time; updatePropertiesPageWidgets
      // repopulates or clears it when the null kind changes later.
      if ( "NullLiteralFill".equals( text ) ) { //$NON-NLS-1$
        fEncodingNullValue.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MR_ENCODING_NULL_VALUES );
      }

      // The stored value is selected whether or not the list was filled.
      text = fInclusionRepHelper.getEncodingNullValue( std );
      fEncodingNullValue.selectValue( text );
    }

    // Group for byte alignment with skip count.
    groupLabel = NLS.bind( IMSGNLConstants.UI_CWF_BYTE_ALIGNMENT_GROUP, null );
    Group byteAlignment = getWidgetFactory().createGroupFillHorizontal( main, groupLabel, 2 );
    createLabel( byteAlignment, IMSGNLConstants._UI_CWF_BYTE_ALIGNMENT );

    fByteAlignment = createEnumEditor( byteAlignment );
    fByteAlignment.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MRCWFByteAlignmentKind );
    fByteAlignment.selectValue( fInclusionRepHelper.getStringByteAlignment() );

    createLabel( byteAlignment, IMSGNLConstants.UI_CWF_LEADING_SKIP_COUNT );
    fLeadingSkipCount = createIntegerEditor( byteAlignment,
      fInclusionRepHelper.getSkipCountLeading() );

    createLabel( byteAlignment, IMSGNLConstants.UI_CWF_TRAILING_SKIP_COUNT );
    fTrailingSkipCount = createIntegerEditor( byteAlignment,
      fInclusionRepHelper.getSkipCountTrailing() );

    // The repeat section comes last; updateModel likewise saves it last through
    // updateRepeatIndicator.
    createRepeatSection( main );
  }

  /**
   * Calls super first, then copies each editor's value into cmd, so these settings go into the
   * same command as the base class changes.
   */
  @Override
  protected void updateModel( PropertiesCommand cmd ) {

    super.updateModel( cmd );

    getMRCWFInclusionRep();

    // The physical type is passed before any of the other setters in this method run.
    createCWFSimpleTDBasedOnPhysicalType( cmd,
      fPhysicalType.getSelectedValueAsString() );

    // Set length count and length reference
    if( fLengthCount.isEnabled() ){
      if ( shouldUpdate( fLengthCount ) )
        setLengthCount( cmd, fLengthCount.getIntegerValue() );
      setLengthreference( cmd, null );
    }else{
      setLengthCount( cmd, null );
      setLengthreference( cmd, null );
    }


    // Set length units
    setLengthUnits( cmd, fLengthUnits.getSelectedValueAsString() );

    // Set justification
    setStringJustification( cmd, fJustification.getSelectedValueAsString() );
    setPaddingCharacter( cmd, fPaddingCharacter.getSelectedValueAsString() );

    // Set signed as a boolean bit value.
    setSigned( cmd, fSigned.getBooleanValue() );
    // Sign EBCDIC custom and sign orientation are kept only for signed values. For float types
    // fSigned is forced on, so both values are still written from their disabled editors.
    if ( fSigned.isSelected() ) {
      setSignEBCDICCustom( cmd, fSignEBCDICCustom.getBooleanValue() );
      setSignOrientation( cmd, fSignOrientation.getSelectedValueAsString() );
    }
    else {
      // If signed is unchecked, both signEBCDICCustom and signOrientation should be unset.
      setSignEBCDICCustom( cmd, false );
      setSignOrientation( cmd, null );
    }

    // set VDP as integer.
    setVirtualDecimalPoint( cmd, fVirtualDecimalPoint.getIntegerValue() );


    XSDFeature xsdFeature = fXSDFeature;
    // Guards on the feature being an attribute, which matches when createContents skipped building
    // the null editors.
    if ( !(xsdFeature instanceof XSDAttributeDeclaration) ) {
      MREncodingNullKind encodingNullKind = MREncodingNullKind.get( fEncodingNull.getSelectedValueAsString() );
      setEncodingNull( cmd, fEncodingNull.getSelectedValueAsString() );
      // The flag passed to getSelectedValueAsString is false only when the selected kind is
      // NULL_LITERAL_VALUE_LITERAL.
      setEncodingNullValue( cmd,
        fEncodingNullValue.getSelectedValueAsString( !MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL.equals( encodingNullKind ) ) );
    }

    // Byte alignment and both skip counts are written only when shouldUpdate allows it for their
    // editor.
    if ( shouldUpdate( fByteAlignment ) ) {
      setByteAlignment( cmd, fByteAlignment.getSelectedValueAsString() );
    }
    if ( shouldUpdate( fLeadingSkipCount ) ) {
      setSkipCountLeading( cmd, fLeadingSkipCount.getIntegerValue() );
    }
    if ( shouldUpdate( fTrailingSkipCount ) ) {
      setSkipCountTrailing( cmd, fTrailingSkipCount.getIntegerValue() );
    }

    updateRepeatIndicator( cmd );

  }

  /**
   * Sends the five editors that have page-specific rules to their own checks, and everything else
   * to the base class. Each check sets the page error message and returns false on failure.
   */
  @Override
  protected boolean validateFieldEditor( BaseFieldEditor editor, boolean direct ) {
    if ( editor == fLengthCount ) {
      return validateLengthCount();
    }
    else if ( editor == fVirtualDecimalPoint ) {
      return validateVDP();
    }
    else if ( editor == fPaddingCharacter ) {
      return validatePaddingCharacter();
    }
    else if ( editor == fLeadingSkipCount ) {
      return validateLeadingSkipCount();
    }
    else if ( editor == fTrailingSkipCount ) {
      return validateTrailingSkipCount();
    }


    return super.validateFieldEditor( editor, direct );
  }

  // Called by base class to enable/disable radio groups, etc.
  @Override
  public void updatePropertiesPageWidgets( BaseFieldEditor editor ) {

    // Selected physical type
    String physicalTypeSelected = fPhysicalType.getSelectedValueAsString();

    // Float types: signed is forced on and locked. Sign options, justification, padding, virtual
    // decimal point and length units are disabled, leaving length count as the only editable
    // length setting.
    if ( isFloatPT( physicalTypeSelected ) ) {

      fSigned.setSelected( true );
      fSigned.setEnabled( false );
      fSignEBCDICCustom.setEnabled( false );
      fSignOrientation.setEnabled( false );

      fJustification.setEnabled( false );
      fPaddingCharacter.setEnabled( false );

      fVirtualDecimalPoint.setEnabled( false );

      fLengthUnits.setEnabled( false );
      fLengthCount.setEnabled( true );

    }
    else if ( isIntegerPT( physicalTypeSelected )
      || isPackedDecimalPT( physicalTypeSelected ) ) {

      // Integer and packed-decimal types let the user choose signed and the virtual decimal point,
      // but keep the sign options, justification, padding and length units disabled.
      fSigned.setEnabled( true );
      fSignEBCDICCustom.setEnabled( false );
      fSignOrientation.setEnabled( false );

      fJustification.setEnabled( false );
      fPaddingCharacter.setEnabled( false );

      fVirtualDecimalPoint.setEnabled( true );

      fLengthUnits.setEnabled( false );
      fLengthCount.setEnabled( true );

    }
    else {
      // Enable all.
      fSigned.setEnabled( true );
      // Any other physical type enables editors according to their dependencies. Sign EBCDIC
      // custom and sign orientation follow the signed check box.
      fSignEBCDICCustom.setEnabled( fSigned.isSelected() );

      fJustification.setEnabled( true );
      // Padding is disabled when justification is notApplicable.
      fPaddingCharacter.setEnabled( !"notApplicable".equals( fJustification.getSelectedValueAsString() ) ); //$NON-NLS-1$

      fLengthUnits.setEnabled( true );
      fVirtualDecimalPoint.setEnabled( true );

      // Length count is disabled when the length units are EndOfBitStream, because the length is
      // then not a count.
      boolean enableLengthCount = !"EndOfBitStream".equals( fLengthUnits.getSelectedValue() ); //$NON-NLS-1$

      fLengthCount.setEnabled( enableLengthCount );

      fSignOrientation.setEnabled( fSigned.isSelected() );

      // A newly signed value with no orientation gets trailing selected, so a value is in place
      // before updateModel saves it.
      if ( fSigned.isSelected() && !fSignOrientation.isSet() ) {
        // By default, trailing.
        fSignOrientation.selectValue( "trailing" ); //$NON-NLS-1$
      }
      // Unset length units default to Bytes.
      if ( !fLengthUnits.isSet() ) {
        // BYTES.
        fLengthUnits.selectValue( "Bytes" ); //$NON-NLS-1$
      }
    }

    XSDFeature xsdFeature = fXSDFeature;
    if ( !(xsdFeature instanceof XSDAttributeDeclaration) ) {
      String encodingNull = fEncodingNull.getSelectedValueAsString();
      // NullPadFill takes no null value, so the value editor is disabled and its value unset.
      boolean disableEncodingNullValue = "NullPadFill".equals( encodingNull ); //$NON-NLS-1$

      fEncodingNullValue.setEnabled( !disableEncodingNullValue );

      if ( disableEncodingNullValue ) {
        fEncodingNullValue.unSet();
      }

      // The list is rebuilt only when the null-kind editor itself triggered this call, so edits
      // elsewhere don't wipe a typed value. The list is filled for NullLiteralFill and emptied for
      // any other kind.
      if ( editor == fEncodingNull ) {

        if ( "NullLiteralFill".equals( encodingNull ) ) { //$NON-NLS-1$

          fEncodingNullValue.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MR_ENCODING_NULL_VALUES );

        }
        else {

          fEncodingNullValue.removeAll();

        }
      }
    }
  }

  /**
   * Validates that the user entered VDP value must be within -99 to 99 inclusive.
   */
  private boolean validateVDP() {
    String displayName = IMSGNLConstants.UI_CWF_VDP;
    // Returns null when the text is a whole number from -99 to 99. For example, "99" passes and
    // "120" returns a message.
    String msg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive( fVirtualDecimalPoint.getText(),
      displayName, -99, 99);

    // An unset editor passes even if its text is not a valid number.
    if ( msg != null && fVirtualDecimalPoint.isSet() ) {
      setErrorMessage( msg );
      return false;
    }
    return true;
  }


    /**
     * Validates that the user entered length count is valid for the selected
     * physical type.
     */
    private boolean validateLengthCount() {
        // Matches exact strings for float and integer types, so for a float type "04" or an empty
        // field fails even though "4" passes. Packed decimal accepts 1 to 10 and extended decimal
        // accepts 0 to 256. Any other physical type is always valid.
        String physicalType = fPhysicalType.getSelectedValueAsString();
        String displayName = IMSGNLConstants.UI_CWF_LENGTH_COUNT;
        String val = fLengthCount.getText();
        String msg = null;
        if ( isFloatPT( physicalType ) ) {
            if(  !("4".equals(val) || "8".equals(val)) ) {
                msg = MSGEditorPlugin.getPlugin().getNLSString( IMSGNLConstants.LENGTH_COUNT_ERROR, "4,8");
                setErrorMessage( msg );
                return false;
            }
        }
        else if ( isIntegerPT( physicalType ) ) {
            if(  !("1".equals(val) || "2".equals(val) || "4".equals(val) || "8".equals(val))) {
                msg = MSGEditorPlugin.getPlugin().getNLSString( IMSGNLConstants.LENGTH_COUNT_ERROR, "1,2,4,8");
                setErrorMessage( msg );
                return false;
        }
        }
        else if ( isPackedDecimalPT( physicalType ) ) {
            msg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive( fLengthCount.getText(), displayName, 1, 10);
            if(msg != null){
                setErrorMessage( msg );
                return false;
            }
        }
        else if ( isExtendedDecimalPT( physicalType ) ) {
            msg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive( fLengthCount.getText(), displayName, 0, 256);
            if(msg != null){
                setErrorMessage( msg );
                return false;
            }
        }

        // default valid.
        return true;
    }


  private boolean validatePaddingCharacter() {

    // Delegates to the inherited String overload, which returns an error message or null.
    String msg = validatePaddingCharacter( fPaddingCharacter.getSelectedValueAsString() );
    if ( msg != null ) {
      setErrorMessage( msg );
      return false;
    }

    return true;
  }

  private boolean validateLeadingSkipCount() {

    // Same pattern as the padding check: a non-null message from the inherited String overload
    // becomes the page error.
    String msg = validateLeadingSkipCount( fLeadingSkipCount.getText() );
    if ( msg != null ) {
      setErrorMessage( msg );
      return false;
    }

    return true;
  }

  private boolean validateTrailingSkipCount() {

    // The trailing count is checked by its own inherited overload in the same way as the leading
    // count.
    String msg = validateTrailingSkipCount( fTrailingSkipCount.getText() );
    if ( msg != null ) {
      setErrorMessage( msg );
      return false;
    }

    return true;
  }
}
