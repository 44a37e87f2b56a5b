/*
 * Base for custom wire format inclusion pages of simple-typed nodes. It keeps the XSD feature
 * (element or attribute) being edited and exposes the stored type as a simple type definition. It
 * also supplies the repeat-reference section and string predicates for physical type names.
 * Subclasses call createRepeatSection while building their controls and updateRepeatIndicator
 * while filling the command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Base page for the CWF inclusion representation of simple types.
 */
public abstract class CWFInclusionRepSimplePage extends CWFInclusionRepAbstractPage {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // fields stored in instance
  protected XSDFeature fXSDFeature;

  /**
   * Stays null unless the feature is an element declaration, because createRepeatSection builds it
   * only for elements.
   */
  private EnumLabelValueFieldEditor fRepeatReference;

  public CWFInclusionRepSimplePage(final MXSDElementImpl xsdElement, final List lengthList, final List repeatList, final XSDFeature xsdFeature, final XSDSimpleTypeDefinition xsdSimpleTypeDefinition,
    final MRBaseInclude mrBaseInclude, final MRCWFMessageSetRep messageSetRep) {
    super(xsdElement, lengthList, repeatList, xsdSimpleTypeDefinition, mrBaseInclude, messageSetRep);

    // Kept so subclasses can tell element features from attribute features when building and
    // saving null and repeat settings.
    fXSDFeature = xsdFeature;
  }

  /**
   * Method to retrieve XSDSimpleTypeDefinition
   */
  public XSDSimpleTypeDefinition getSimpleTypeDefinition() {
    // Casts the inherited type field. The constructor passes a simple type definition to the
    // superclass.
    return (XSDSimpleTypeDefinition) fType;
  }

  // Create Repeat Section
  protected void createRepeatSection(final Composite parent) {

    // Only element declarations get a repeat section, since attributes do not repeat.
    if (fXSDFeature instanceof XSDElementDeclaration) {

      final String topLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.RepeatIndicator"); //$NON-NLS-1$
      final Group grpRepeat = getWidgetFactory().createGroupFillHorizontal(parent, topLabel, 2);
      final Label lblRepeatDescription = createLabel(grpRepeat, "Messages.Prop.CWF.RepeatDescription.Group"); //$NON-NLS-1$
      final GridData grdLabel = (GridData) lblRepeatDescription.getLayoutData();
      // The description has no paired editor, so it spans both columns of the group.
      grdLabel.horizontalSpan = 2;

      // Repeat Reference
      createLabel(grpRepeat, "Messages.Prop.CWF.RepeatReference"); //$NON-NLS-1$
      fRepeatReference = createEnumEditor(grpRepeat);
      // Choices come from fRepeatList, and the current reference from the helper is preselected.
      fRepeatReference.populateCombo(fRepeatList, true);
      fRepeatReference.selectValue(fInclusionRepHelper.getRepeatRef());
    }
  }

  protected void updateRepeatIndicator(final PropertiesCommand commands) {
    if (shouldUpdate(fRepeatReference)) {
      // The selected value is cast to an element declaration, so the repeat list must hold element
      // declarations.
      setRepeatCountReference(commands, (XSDElementDeclaration) fRepeatReference.getSelectedValue());
    }
  }

  // physical type checks
  protected boolean isFixedLenStringPT(final String selectedPhysicalType) {
    // Each predicate compares the exact, case-sensitive name with the literal first, so a null
    // selection yields false.
    return "FixedLengthString".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isLengthEncodedString1PT(final String selectedPhysicalType) {
    return "1LengthEncodedString".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isLengthEncodedString2PT(final String selectedPhysicalType) {
    return "2LengthEncodedString".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isNullTerminatedStringPT(final String selectedPhysicalType) {
    return "NullTerminatedString".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isPackedDecimalPT(final String selectedPhysicalType) {
    return "PackedDecimal".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isExtendedDecimalPT(final String selectedPhysicalType) {
    return "ExtendedDecimal".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isBinaryPT(final String selectedPhysicalType) {
    return "Binary".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isTimeSecondsPT(final String selectedPhysicalType) {
    return "TimeSeconds".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isTimeMilliSecondsPT(final String selectedPhysicalType) {
    return "TimeMilliSeconds".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isFloatPT(final String selectedPhysicalType) {
    return "Float".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isIntegerPT(final String selectedPhysicalType) {
    return "Integer".equals(selectedPhysicalType); //$NON-NLS-1$
  }

  protected boolean isBooleanPT(final String selectedPhysicalType) {
    return "Boolean".equals(selectedPhysicalType); //$NON-NLS-1$
  }
}
