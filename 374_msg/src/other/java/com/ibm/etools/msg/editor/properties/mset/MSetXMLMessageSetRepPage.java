/*
 * Builds the properties page that edits one XML physical format of a message set. createContents
 * lays out seven collapsible sections of field editors, plus whatever the base class adds, and
 * fills each editor from fMRXMLMessageSetRep. updateModel turns each editor that shouldUpdate
 * accepts into a set, enum-set, add or remove command on that rep. validateFieldEditor checks the
 * namespace declarations and the two boolean texts, and updatePropertiesPageWidgets keeps
 * dependent fields enabled or disabled to match the fields that control them. resetPhysicalFromat
 * swaps in a newly created rep of the same name, and every method reads the rep from the same
 * field, so all later work targets the new object.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.NamespaceDeclarationsFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.NamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This is a PropertiesPage for the "XML message set" kind of MessageSetWireFormatRep.
 */
public class MSetXMLMessageSetRepPage extends MSetPhysicalFormatPage {

  // --------------------------------------------------------------------------------
  // INSTANCE DATA
  // --------------------------------------------------------------------------------

  protected MRXMLMessageSetRep fMRXMLMessageSetRep;
  /**
   * Built over the owning message set and shared by the namespace editors and the two private
   * filters. It reads the rep's namespace preferences and sorts them into preferred prefix pairs
   * and schema-location entries.
   */
  protected MRNamespaceHelper fMRNamespaceHelper;
  /**
   * The version and encoding combos are made read-only whenever the suppress-XML-declaration box
   * is checked, both when the page is built and again in updateModel.
   */
  protected EnumLabelValueFieldEditor fXMLVersion;
  protected EnumLabelValueFieldEditor fXMLEncoding;

  // Three subpanes beneath the "Namespace Declarations" pane
  protected NamespaceDeclarationsFieldEditor fNamespaceDeclarationsFieldEditor;

  /**
   * Edits the schema-location entries of the rep's namespace preference list. These entries share
   * that list with the preferred prefix pairs that fNamespaceDeclarationsFieldEditor edits.
   */
  protected NamespaceSchemaLocationsFieldEditor fNamespaceSchemaLocationsFieldEditor;
  /**
   * Controls whether fXMLVersion and fXMLEncoding are editable.
   */
  protected BooleanFieldEditor fSuppressXMLDeclaration;
  protected EnumLabelValueFieldEditor fStandaloneDocument;
  /**
   * When selected, updatePropertiesPageWidgets disables the three DOCTYPE editors below it.
   */
  protected BooleanFieldEditor fSuppressDOCTYPE;
  protected TextFieldEditor fDOCTYPESystemID;
  protected TextFieldEditor fDOCTYPEPublicID;
  protected MultiTextFieldEditor fDOCTYPEText;
  protected TextFieldEditor fRootTagName;
  protected EnumLabelValueFieldEditor fOutputNamespaceDeclaration;
  protected BooleanFieldEditor fEnableVersioningSupport;
  protected TextFieldEditor fBooleanTrueValue;
  protected TextFieldEditor fBooleanFalseValue;
  /**
   * Each null-encoding combo decides, in updatePropertiesPageWidgets, whether its matching value
   * text field is enabled.
   */
  protected EnumLabelValueFieldEditor fEncodingNullNum;
  protected TextFieldEditor fEncodingNullNumVal;
  protected EnumLabelValueFieldEditor fEncodingNullNonNum;
  protected TextFieldEditor fEncodingNullNonNumVal;
  protected BooleanFieldEditor fSupressTimestampComment;
  protected EnumLabelValueFieldEditor fXsiTypeOutputPolicy;

  // --------------------------------------------------------------------------------
  // CONSTRUCTORS
  // --------------------------------------------------------------------------------

  public MSetXMLMessageSetRepPage(MessageSetNode theMessageSetNode, MRXMLMessageSetRep theMRXMLMessageSetRep) {
    // The rep's name is passed to the base page and also used as the page title.
    super(theMessageSetNode, theMRXMLMessageSetRep.getName());
    fMRXMLMessageSetRep = theMRXMLMessageSetRep;
    setTitle(theMRXMLMessageSetRep.getName());
    // The helper is bound to the message set rather than to the rep, so it stays usable after
    // resetPhysicalFromat replaces the rep.
    fMRNamespaceHelper = new MRNamespaceHelper(theMessageSetNode.getMessageSet());
    // createContents in this class builds seven sections itself, and the base class call may
    // contribute more.
    setTotalNumberOfSections(8);

    // precompute the uniqueID
    setUniqueID(generateUniqueIDForThisPage(theMessageSetNode.getMessageSet(), theMRXMLMessageSetRep));
  }

  // --------------------------------------------------------------------------------
  // PUBLIC METHODS
  // --------------------------------------------------------------------------------

  public void resetPhysicalFromat(MSGCompoundCommand compoundCommand) {
    // The name and default flag must be read from the old rep before the field is overwritten
    // below. After the reassignment, the comparison would test the new rep, which is not yet the
    // message set's default.
    String repName = fMRXMLMessageSetRep.getName();
    boolean isDefault = (fMessageSetHelper.getMessageSet().getDefaultRep() == fMRXMLMessageSetRep);
    // Removing the old rep and adding the new one happen as commands appended to the caller's
    // compound command, so the swap is undone or redone as one unit with the rest of that command.
    compoundCommand.appendRemoveCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage
      .getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
    // Replace the rep with a freshly created one of the same name
    MRMessageSetRepHelper helper = new MRMessageSetRepHelper(fMessageSetHelper
      .getMessageSet());
    // The field now points at the new rep, and getMRMessageSetWireFormatRep and any later
    // updateModel call use it.
    fMRXMLMessageSetRep = helper.createMRXMLMessageSetRep(repName);
    compoundCommand.appendAddCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage
      .getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
    // The new rep is made the default only if the old one was. Otherwise the message set's default
    // rep is left as it is.
    if (isDefault)
      compoundCommand.appendSetCmd(
        fMessageSetHelper.getMessageSet(),
        fMSGCoreModelPackage.getMRMessageSet_DefaultRep(),
        fMRXMLMessageSetRep);
  }

  /**
   * Returns whichever rep the field currently holds, which is the replacement once
   * resetPhysicalFromat has run.
   */
  public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
    return fMRXMLMessageSetRep;
  }

  // --------------------------------------------------------------------------------
  // PROTECTED METHODS
  // --------------------------------------------------------------------------------

  protected void createContents(Composite parent) {
    // label is reused for every caption and is only read back once, to widen the null-values
    // heading across both columns.
    ExpansionAdapter expansionAdapter;
    Section propertiesSection;
    Composite sectionPropertiesComposite;
    int tableRows;
    Label label;

    // fSectionIndex counts sections in creation order and is the key used to look up each
    // section's stored expanded state. Reordering or inserting sections shifts which stored state
    // each section gets.
    fSectionIndex = 0;
    // Any sections from an earlier build are dropped, so fSections holds only the widgets created
    // by this call.
    if (fSections != null) {
      fSections.clear();
      fSections = null;
    }
    fSections = new Vector<>();
    expansionAdapter = createExpansionAdapterForSection();
    // The note about the domain this format applies to is placed directly on the parent, above all
    // the sections.
    getWidgetFactory().createPhysicalFormatAppliesToDomain_LabelInComposite(parent, 1, 1,
      IMSGNLConstants.PHYSICAL_FORMAT_ONLY_FOR_MRM_DOMAIN);

    // Namespace Declarations pane
    String title = NLS.bind(IMSGNLConstants.UI_NS_DECLARATIONS_SECTION_LABEL, null);
    // Each section repeats the same steps: read its expanded state, advance the index, create the
    // twistie, register it in fSections, attach the shared expansion listener, and give it a
    // client composite.
    boolean isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    // This section uses a single column, unlike the two-column sections below, because its custom
    // namespace editors supply their own layout.
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 1, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 1;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);

    // "Preferred Namespace Prefixes" pane
    // Get out the preferred pairs
    List preferredPrefixes = fMRNamespaceHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep);

    // Instantiate a new NamespaceDeclarationsFieldEditor
    fNamespaceDeclarationsFieldEditor =
      new NamespaceDeclarationsFieldEditor(getWidgetFactory(),
        sectionPropertiesComposite,
        preferredPrefixes);
    NamespaceDeclarationsFieldEditor fieldEditor = fNamespaceDeclarationsFieldEditor;
    // hookControls is called on both namespace editors. For the schema-locations editor it comes
    // after its controls are created.
    hookControls(fieldEditor);
    // When namespaces are not enabled in the domain model, the prefix editor and the
    // output-declaration combo are shown disabled.
    boolean enabled = getDomainModel().isNamespacesEnabled();
    fieldEditor.setEnabled(enabled);

    // "Namespace Schema Locations" pane
    fNamespaceSchemaLocationsFieldEditor =
      new NamespaceSchemaLocationsFieldEditor(getWidgetFactory(),
        fMRNamespaceHelper,
        fMRXMLMessageSetRep);
    NamespaceSchemaLocationsFieldEditor fe2 = fNamespaceSchemaLocationsFieldEditor;
    // Unlike the prefix editor, the schema-locations editor builds its controls in a separate
    // call, which must come before hookControls.
    fe2.createNamespaceSchemaLocations(sectionPropertiesComposite);
    hookControls(fe2);

    // "Output Namespace Declaration:" label and combo
    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_OUTPUT_NS_DECLARATION);
    fOutputNamespaceDeclaration = createEnumEditor(sectionPropertiesComposite);
    fOutputNamespaceDeclaration.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
    // Enum values are selected by their literal name, matching how updateModel later looks the
    // literal up from the selected string.
    fOutputNamespaceDeclaration.selectValue(fMRXMLMessageSetRep
      .getOutputNamespaceDeclaration()
      .getName());
    fOutputNamespaceDeclaration.setEnabled(getDomainModel().isNamespacesEnabled());

    // XML Declarations pane
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_DECLARATIONS_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);
    fSuppressXMLDeclaration =
      createBooleanEditor(sectionPropertiesComposite,
        fMRXMLMessageSetRep.isSuppressXMLDeclaration(),
        IMSGNLConstants.UI_XWF_SUPPRESS_XML_DEC);
    // The check box spans both columns so it sits on its own row above the label and combo pairs.
    fSuppressXMLDeclaration.getLayoutData().horizontalSpan = 2;

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XML_VERSION);
    fXMLVersion = createEnumEditor(sectionPropertiesComposite);
    fXMLVersion.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLVersionKind);
    // The version is selected by its stored value directly, with no getName call, and updateModel
    // writes it back as a plain value rather than an enum literal.
    fXMLVersion.selectValue(fMRXMLMessageSetRep.getXmlVersion());
    // Read-only state follows the check box's initial value here. updateModel refreshes it when
    // the box changes.
    fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XML_ENCODING);
    fXMLEncoding = createEnumEditor(sectionPropertiesComposite);
    fXMLEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLEncodingKind);
    fXMLEncoding.selectValue(fMRXMLMessageSetRep.getXmlEncoding().getName());
    fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_STANDALONE_DOC);
    fStandaloneDocument = createEnumEditor(sectionPropertiesComposite);
    fStandaloneDocument.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRStandaloneDocumentKind);
    fStandaloneDocument.selectValue(fMRXMLMessageSetRep.getStandaloneDocument().getName());

    // XML Document Type (DOCTYPE) pane
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_DOC_TYPE_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);

    fSuppressDOCTYPE =
      createBooleanEditor(
        sectionPropertiesComposite,
        fMRXMLMessageSetRep.isSuppressDOCTYPE(),
        IMSGNLConstants.UI_XWF_SUPPRESS_DOCTYPE);
    fSuppressDOCTYPE.getLayoutData().horizontalSpan = 2;

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_DOCTYPE_SYSTEM_ID);
    // The three DOCTYPE editors start enabled here. Their enablement is then driven by
    // fSuppressDOCTYPE in updatePropertiesPageWidgets.
    fDOCTYPESystemID =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getDoctypeSystemID());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_DOCTYPE_PUTLIC_ID);
    fDOCTYPEPublicID =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getDoctypePublicID());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_DOCTYPE_TEXT);
    fDOCTYPEText =
      createMultiTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getDoctypeText());

    // XML Boolean Values pane
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_BOOLEAN_VALUES_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_BOOL_TRUE_VAL);
    // Entering the same text in both boolean fields is rejected by the validators at the end of
    // the class.
    fBooleanTrueValue =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getBooleanTrueValue());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_BOOL_FALSE_VAL);
    fBooleanFalseValue =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getBooleanFalseValue());

    // XML Null Values pane
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_NULL_VALUES_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);

    label =
      createLabel(
        sectionPropertiesComposite,
        IMSGNLConstants.UI_XWF_SETTINGS_USED_ELEMENTS_LABEL);
    ((GridData) label.getLayoutData()).horizontalSpan = 2;

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_ENCODING_NULL_NUM);
    fEncodingNullNum = createEnumEditor(sectionPropertiesComposite);
    // Both null-encoding combos are filled from the same numeric encoding enum, and updateModel
    // converts both back with MRNullNumericEncodingKind.
    fEncodingNullNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
    fEncodingNullNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNumeric().getName());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_ENCODING_NULL_NUM_VAL);
    fEncodingNullNumVal =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getEncodingNullNumericVal());

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_ENCODING_NON_NULL_NUM);
    fEncodingNullNonNum = createEnumEditor(sectionPropertiesComposite);
    fEncodingNullNonNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
    fEncodingNullNonNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNonNumeric().getName());

    label =
      createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_ENCODING_NON_NULL_NUM_VAL);
    fEncodingNullNonNumVal =
      createTextEditor(
        sectionPropertiesComposite,
        fMRXMLMessageSetRep.getEncodingNullNonNumericVal());

    // Sections contributed by the base class
    super.createContents(parent);

    // XSI Output Policy
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_XSI_OUTPUT_POLICY_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    propertiesSection.setClient(sectionPropertiesComposite);

    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_XSI_TYPE_OUTPUT_POLICY);
    fXsiTypeOutputPolicy = createEnumEditor(sectionPropertiesComposite);
    // The combo is filled from the model constant MRXSIOutputPolicy, and updateModel converts its
    // selection with MROutputPolicyForXsiTypeAttributeKind.
    fXsiTypeOutputPolicy.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXSIOutputPolicy);
    fXsiTypeOutputPolicy.selectValue(fMRXMLMessageSetRep.getOutputPolicyForXsiTypeAttribute().getName());

    // Misc. optional components pane
    title = NLS.bind(IMSGNLConstants.UI_XWF_XML_MISC_GROUP, null);
    isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
    fSectionIndex++;
    propertiesSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 2, isExpanded);
    fSections.add(propertiesSection);
    propertiesSection.addExpansionListener(expansionAdapter);
    tableRows = 2;
    sectionPropertiesComposite =
      getWidgetFactory().createSectionClientCompositeFillHorizontal(propertiesSection, 0, tableRows);
    ((GridLayout) sectionPropertiesComposite.getLayout()).marginHeight = 5; // *not* 0
    propertiesSection.setClient(sectionPropertiesComposite);

    // Explanation label and its layout
    Label explanationLabel = new Label(sectionPropertiesComposite, SWT.WRAP);
    explanationLabel.setText(NLS.bind(
      IMSGNLConstants.UI_XWF_MISC_SECTION_EXPLANATION_LABEL,
      null));
    explanationLabel.setForeground(getWidgetFactory().getForegroundColor());
    explanationLabel.setBackground(getWidgetFactory().getBackgroundColor());
    int cols = 2;
    GridData data = new GridData();
    data.widthHint = 300;
    data.horizontalSpan = cols;
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.FILL;
    explanationLabel.setLayoutData(data);

    // ROOT_TAG_NAME
    label = createLabel(sectionPropertiesComposite, IMSGNLConstants.UI_XWF_ROOT_TAG_NAME);
    fRootTagName =
      createTextEditor(sectionPropertiesComposite, fMRXMLMessageSetRep.getRootTagName());
    fSupressTimestampComment =
      createBooleanEditor(
        sectionPropertiesComposite,
        (fMRXMLMessageSetRep.isSuppressTimestampComment()),
        IMSGNLConstants.UI_XWF_SUPPRESS_TIMESTAMP_COMMENT);
    fSupressTimestampComment.getLayoutData().horizontalSpan = 2;
    fEnableVersioningSupport =
      createBooleanEditor(
        sectionPropertiesComposite,
        fMRXMLMessageSetRep.isEnableVersioningSupport(),
        IMSGNLConstants.UI_XWF_ENABLE_VER_SUPPORT);
    fEnableVersioningSupport.getLayoutData().horizontalSpan = 2;
    // Versioning support is read-only when namespaces are enabled, which is the reverse of the
    // namespace editors above, which are editable only then.
    fEnableVersioningSupport.setReadOnly(getDomainModel().isNamespacesEnabled());

    // End of createContents
  }

  // --------------------------------------------------------------------------------
  // TO-OVERRIDE METHODS
  // --------------------------------------------------------------------------------

  protected void updateModel(PropertiesCommand command) {
    // Each block appends a command only when shouldUpdate accepts its editor, so one call can
    // record any subset of the page's fields. Enum fields go through appendEnumSetCmd with the
    // literal looked up by the combo's selected string.
    if (shouldUpdate(fXMLVersion))
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_XmlVersion(),
        fXMLVersion.getValue());

    if (shouldUpdate(fXMLEncoding))
      command.appendEnumSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_XmlEncoding(),
        MRXMLEncodingKind.get(fXMLEncoding.getSelectedValueAsString()));

    // The namespace preference list holds both preferred prefix pairs and schema-location entries.
    // Only the prefix pairs are removed here, so the schema locations survive, and then the edited
    // pairs are added back.
    if (shouldUpdate(fNamespaceDeclarationsFieldEditor)) {
      // Remove the existing preferred prefix pairs, leaving the schema location
      // kinds alone, then add the edited pairs
      List oldList = getMRNamespacePreferencePreferredPrefixPairs();
      // Empty lists are skipped so no remove or add command is appended when there is nothing to
      // move.
      if (!oldList.isEmpty())
        command.appendRemoveCmd(
          fMRXMLMessageSetRep,
          fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(),
          oldList);

      // The pairs come back without defaults, so only non-default prefix pairs are stored in the
      // model.
      List newList = fNamespaceDeclarationsFieldEditor.getPreferredPrefixPairsWithoutDefaults();
      if (!newList.isEmpty())
        command.appendAddCmd(
          fMRXMLMessageSetRep,
          fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(),
          newList);
    }

    // This block and the prefix block each remove only their own kind of entry from the shared
    // list. For that reason both can run in the same call without undoing each other.
    if (shouldUpdate(fNamespaceSchemaLocationsFieldEditor)) {
      // For *all* MRNamespacePreference objects we need to remove the
      // "no namespace schema location" and "namespace URI and schema location"
      // kinds
      List oldList = getMRNamespacePreferenceNamespaceSchemaLocations();
      if (!oldList.isEmpty())
        command.appendRemoveCmd(
          fMRXMLMessageSetRep,
          fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(),
          oldList);

      // If the user has asked for the removal of all "namespace" or
      // "no namespace" schema locations then we won't find any in the
      // new List
      List newList = fNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();
      if (!newList.isEmpty())
        command.appendAddCmd(
          fMRXMLMessageSetRep,
          fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(),
          newList);
    }

    // After recording the new suppress value, the version and encoding combos are switched to
    // read-only or editable to match it immediately.
    if (shouldUpdate(fSuppressXMLDeclaration)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_SuppressXMLDeclaration(),
        fSuppressXMLDeclaration.getBooleanValue());
      // enable/disable based on field value
      fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
      fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
    }

    if (shouldUpdate(fStandaloneDocument)) {
      command.appendEnumSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_StandaloneDocument(),
        MRStandaloneDocumentKind.get(fStandaloneDocument.getSelectedValueAsString()));
    }

    if (shouldUpdate(fOutputNamespaceDeclaration)) {
      command.appendEnumSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_OutputNamespaceDeclaration(),
        MROutputNamespaceDeclarationKind.get(fOutputNamespaceDeclaration
          .getSelectedValueAsString()));
    }

    if (shouldUpdate(fSuppressDOCTYPE))
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_SuppressDOCTYPE(),
        fSuppressDOCTYPE.getBooleanValue());

    if (shouldUpdate(fDOCTYPESystemID))
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_DoctypeSystemID(),
        fDOCTYPESystemID.getText());

    if (shouldUpdate(fDOCTYPEPublicID))
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_DoctypePublicID(),
        fDOCTYPEPublicID.getText());

    if (shouldUpdate(fDOCTYPEText))
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_DoctypeText(),
        fDOCTYPEText.getText());

    if (shouldUpdate(fRootTagName)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_RootTagName(),
        fRootTagName.getText());
    }

    if (shouldUpdate(fEnableVersioningSupport)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(),
        fEnableVersioningSupport.getBooleanValue());
    }

    if (shouldUpdate(fBooleanTrueValue)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_BooleanTrueValue(),
        fBooleanTrueValue.getText());
    }

    if (shouldUpdate(fBooleanFalseValue)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_BooleanFalseValue(),
        fBooleanFalseValue.getText());
    }

    if (shouldUpdate(fEncodingNullNum)) {
      command.appendEnumSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumeric(),
        MRNullNumericEncodingKind.get(fEncodingNullNum.getSelectedValueAsString()));
    }

    if (shouldUpdate(fEncodingNullNumVal)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumericVal(),
        fEncodingNullNumVal.getText());
    }

    if (shouldUpdate(fEncodingNullNonNum)) {
      command.appendEnumSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumeric(),
        MRNullNumericEncodingKind.get(fEncodingNullNonNum.getSelectedValueAsString()));
    }

    if (shouldUpdate(fEncodingNullNonNumVal)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumericVal(),
        fEncodingNullNonNumVal.getText());
    }

    if (shouldUpdate(fSupressTimestampComment)) {
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_SuppressTimestampComment(),
        fSupressTimestampComment.getBooleanValue());
    }

    if (shouldUpdate(fXsiTypeOutputPolicy)) {
      // The XSI policy is written with appendSetCmd and the enum literal looked up from the
      // selected string.
      command.appendSetCmd(
        fMRXMLMessageSetRep,
        fMSGModelPackage.getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(),
        MROutputPolicyForXsiTypeAttributeKind.get(fXsiTypeOutputPolicy.getSelectedValueAsString()));
    }
    // The base class's fields are appended last, after every command for this rep.
    super.updateModel(command);
  }

  // Rarely overridden, but we have a couple of double-dependent fields here that require
  // some special handling
  public void updatePropertiesPageWidgets(BaseFieldEditor changedEditor) {
    // After the base class updates its widgets, the dependent fields here are recomputed on every
    // call, whatever changedEditor is.
    super.updatePropertiesPageWidgets(changedEditor);

    String encodingValue = fEncodingNullNonNum.getSelectedValueAsString();

    // The value field is only enabled for encodings that use an explicit value
    final boolean hasValueNNN =
      !encodingValue.equals("NullEmpty")
        && !encodingValue.equals("NullValueAttribute")
        && !encodingValue.equals("SchemaNull");
    fEncodingNullNonNumVal.setEnabled(hasValueNNN);

    // The numeric pair uses the same three excluded encodings as the non-numeric pair above.
    encodingValue = fEncodingNullNum.getSelectedValueAsString();
    final boolean hasValueNN =
      !encodingValue.equals("NullEmpty")
        && !encodingValue.equals("NullValueAttribute")
        && !encodingValue.equals("SchemaNull");
    fEncodingNullNumVal.setEnabled(hasValueNN);
    // The DOCTYPE text fields are enabled exactly when the suppress box is cleared.
    if (fSuppressDOCTYPE.isSelected()) {
      fDOCTYPESystemID.setEnabled(false);
      fDOCTYPEPublicID.setEnabled(false);
      fDOCTYPEText.setEnabled(false);
    } else {
      fDOCTYPESystemID.setEnabled(true);
      fDOCTYPEPublicID.setEnabled(true);
      fDOCTYPEText.setEnabled(true);
    }

  }

  // --------------------------------------------------------------------------------
  // PRIVATE METHODS
  // --------------------------------------------------------------------------------

  /*
   * Returns the MRNamespacePreference objects of fMRXMLMessageSetRep that are
   * preferred prefix pairs.
   */
  private List getMRNamespacePreferencePreferredPrefixPairs() {
    // Keeps the rep's namespace preferences that the helper classifies as preferred prefixes, in
    // list order. The result is empty when there are none, and updateModel then skips the remove
    // command.
    List pairs = new ArrayList();
    MRNamespacePreference ns;
    for (Iterator it = fMRXMLMessageSetRep.getMsetNSPreference().iterator(); it.hasNext();) {
      ns = (MRNamespacePreference) it.next();
      if (fMRNamespaceHelper.isPreferredPrefix(ns))
        pairs.add(ns);
    }
    return pairs;
  }

  /*
   * Returns the MRNamespacePreference objects of fMRXMLMessageSetRep that are
   * "no namespace schema location" or "namespace URI and schema location" entries.
   */
  private List getMRNamespacePreferenceNamespaceSchemaLocations() {
    // An entry is kept if it is either a no-namespace schema location or a namespace URI location,
    // so both kinds are removed together by updateModel.
    List nsSchemas = new ArrayList();
    MRNamespacePreference ns;
    for (Iterator it = fMRXMLMessageSetRep.getMsetNSPreference().iterator(); it.hasNext();) {
      ns = (MRNamespacePreference) it.next();
      if (fMRNamespaceHelper.isNoNamespaceSchemaLocation(ns)
        || fMRNamespaceHelper.isNamespaceURILocation(ns))
        nsSchemas.add(ns);
    }
    return nsSchemas;
  }

  /**
   * Editors are matched by identity. The namespace declarations and the two boolean texts are
   * checked here and never reach the base check, and only the base check receives updateModel.
   */
  public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean updateModel) {
    boolean result;
    if (fieldEditor == fNamespaceDeclarationsFieldEditor) {
      result = validateNamespaceDeclarations();
    } else if (fieldEditor == fBooleanFalseValue) {
      result = validateBooleanFalseValue();
    } else if (fieldEditor == fBooleanTrueValue) {
      result = validateBooleanTrueValue();
    } else {
      result = super.validateFieldEditor(fieldEditor, updateModel);
    }
    return result;
  }

  private boolean validateBooleanTrueValue() {
    // Equality is checked in both directions, so the order of the two strings compared does not
    // matter. For example, true text "yes" and false text "yes" fail, but only when the true field
    // is set.
    String upper = IMSGNLConstants.UI_XWF_BOOL_TRUE_VAL;
    String lower = IMSGNLConstants.UI_XWF_BOOL_FALSE_VAL;
    String upperStr = fBooleanFalseValue.getText();
    String lowerStr = fBooleanTrueValue.getText();
    // On failure the page error message names the true-value label first and the false-value label
    // second.
    if ((fBooleanTrueValue.isSet()) && (upperStr.equals(lowerStr))) {
      String msg = fErrorHandle.getNLSString(IMSGNLConstants.PROP_EQUALS_ERROR, upper, lower);
      setErrorMessage(msg);
      return false;
    }
    return true;
  }

  private boolean validateBooleanFalseValue() {
    String upper = IMSGNLConstants.UI_XWF_BOOL_FALSE_VAL;
    String lower = IMSGNLConstants.UI_XWF_BOOL_TRUE_VAL;
    String upperStr = fBooleanFalseValue.getText();
    String lowerStr = fBooleanTrueValue.getText();
    // This mirrors the true-value check but requires the false field to be set, and it names the
    // false-value label first in the message.
    if ((fBooleanFalseValue.isSet()) && (upperStr.equals(lowerStr))) {
      String msg = fErrorHandle.getNLSString(IMSGNLConstants.PROP_EQUALS_ERROR, upper, lower);
      setErrorMessage(msg);
      return false;
    }
    return true;
  }

  private boolean validateNamespaceDeclarations() {
    // The editor reports an error as a message string, and a null return means the declarations
    // are valid.
    String errorMessage = fNamespaceDeclarationsFieldEditor.validateNamespaceDeclarations();
    if (errorMessage != null) {
      setErrorMessage(errorMessage);
      return false;
    }
    return true;
  }

  // End of class
}
