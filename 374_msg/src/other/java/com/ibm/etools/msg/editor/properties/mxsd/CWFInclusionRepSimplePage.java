/*
 * Holds the shared pieces of the CWF simple-type inclusion pages. It keeps the XSD feature,
 * exposes the inherited type as a simple type definition, builds and saves the repeat-reference
 * editor for element features, and offers exact-match tests on physical type names. Subclasses
 * call createRepeatSection while building their contents and updateRepeatIndicator at the end of
 * their updateModel.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;

import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Support class for the CWF simple page types.
 * 
 **/
public abstract class CWFInclusionRepSimplePage extends CWFInclusionRepAbstractPage {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Subclasses test whether this is an attribute or an element to decide which sections to build
   * and save.
   */
  protected XSDFeature                fXSDFeature;

  /**
   * Assigned only in createRepeatSection, and only for element declarations; otherwise it stays
   * null.
   */
  private EnumLabelValueFieldEditor  fRepeatReference;

  /**
   * Create.
   */
  public CWFInclusionRepSimplePage(MXSDElementImpl includeElement, List populateList, List repeatList,
    XSDFeature feature, XSDSimpleTypeDefinition typedef, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep rep) {
    super(includeElement, populateList, repeatList, typedef, mrBaseInclude, rep);
    fXSDFeature = feature;
  }

  /**
   * Return the simple type definition.
   * 
   * @return
   */
  public XSDSimpleTypeDefinition getSimpleTypeDefinition() {
    // Casts the inherited fType, so a non-simple type here throws ClassCastException.
    return (XSDSimpleTypeDefinition) fType;
  }

  protected void createRepeatSection(Composite parent) {
    // Add the Repeat Id.
    if (fXSDFeature instanceof XSDElementDeclaration) {
      String label = NLS.bind(IMSGNLConstants.UI_CWF_REPEAT_INDICATOR, null);
      Group repeatIndicatorGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
      ((GridData) createLabel(repeatIndicatorGroup, IMSGNLConstants.UI_CWF_REPEAT_DESC_GROUP).getLayoutData()).horizontalSpan = 2;
      createLabel(repeatIndicatorGroup, IMSGNLConstants.UI_CWF_REPEAT_REFERENCE);
      fRepeatReference = createEnumEditor(repeatIndicatorGroup);
      fRepeatReference.populateCombo(fRepeatList, true);
      // The initial selection comes from the helper's current repeat reference.
      fRepeatReference.selectValue(fInclusionRepHelper.getRepeatRef());
    }
  }

  /**
   * Update the Repeat Indicator
   * 
   */
  protected void updateRepeatIndicator(PropertiesCommand command) {
    if (shouldUpdate(fRepeatReference)) {
      // The selected value is cast to XSDElementDeclaration, so the entries taken from fRepeatList
      // must be element declarations, or the selection null.
      setRepeatCountReference(command, (XSDElementDeclaration) fRepeatReference.getSelectedValue());
    }
  }

  /*==============================================*/
  // Helpers to test a physical type name.
  protected boolean isFixedLenStringPT(String pt) {
    // Each helper compares the physical type name case-sensitively with one exact literal; a null
    // name gives false.
    return "FixedLengthString".equals(pt); //$NON-NLS-1$
  }

  protected boolean isLengthEncodedString1PT(String pt) {
    return "1LengthEncodedString".equals(pt); //$NON-NLS-1$
  }

  protected boolean isLengthEncodedString2PT(String pt) {
    return "2LengthEncodedString".equals(pt); //$NON-NLS-1$
  }

  protected boolean isNullTerminatedStringPT(String pt) {
    return "NullTerminatedString".equals(pt); //$NON-NLS-1$
  }

  protected boolean isPackedDecimalPT(String pt) {
    return "PackedDecimal".equals(pt); //$NON-NLS-1$
  }

  protected boolean isExtendedDecimalPT(String pt) {
    return "ExtendedDecimal".equals(pt); //$NON-NLS-1$
  }

  protected boolean isBinaryPT(String pt) {
    return "Binary".equals(pt); //$NON-NLS-1$
  }

  protected boolean isTimeSecondsPT(String pt) {
    return "TimeSeconds".equals(pt); //$NON-NLS-1$
  }

  protected boolean isTimeMilliSecondsPT(String pt) {
    return "TimeMilliSeconds".equals(pt); //$NON-NLS-1$
  }

  protected boolean isFloatPT(String pt) {
    return "Float".equals(pt); //$NON-NLS-1$
  }

  protected boolean isIntegerPT(String pt) {
    return "Integer".equals(pt); //$NON-NLS-1$
  }

  protected boolean isBooleanPT(String pt) {
    return "Boolean".equals(pt); //$NON-NLS-1$
  }

}
