/*
 * Builds and drives the property page for a message set: createContents reads the set through the
 * message-set helper and lays out the runtime parser combo, one checkbox per supported parser
 * domain, the namespace and length options, the wire format, ID, alias, prefix, version and
 * documentation fields. updateModel later turns edited fields and checkbox changes into set, add
 * and remove steps on the given PropertiesCommand, while widgetSelected reacts at once to the
 * namespace checkbox and parser combo, executing its own compound commands on the domain model's
 * command stack. The checkbox array, the parallel fIsSupportedDomains flags and
 * fDefaultDomainCheckbox are created in createContents and kept in step by updateModel, so
 * createContents must run before either handler.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetDomain;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

public class MessageSetPage extends AbstractMSetPage implements SelectionListener {

  /**
   * The copyright.
   * 
   */
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

  /**
   * The MSG message set helper.
   * 
   */
  protected MSGMessageSetHelper fMessageSetHelper;

  protected TextFieldEditor fMessageSetID, fMessageSetAlias;

  protected EnumLabelValueFieldEditor fDefaultWireFormat;

  protected TextFieldEditor fMessageTypePrefix;

  protected EditableEnumComboFieldEditor fParser;

  protected BooleanFieldEditor fUseNamespaces, fTreatLengthAsMaxLength;

  protected TextFieldEditor fMsetVersion;

  protected MultiTextFieldEditor fDescription;

  protected MRBase fMRBaseObject;

  /**
   * One checkbox editor per parser name, in the order returned by
   * getMRParsersForMessageSetSupportedDomains.
   */
  protected BooleanFieldEditor[] fSupportedDomains;

  /**
   * Collects every domain checkbox button as it is created.
   */
  protected HashSet<Button> fIndexedSupportedDomainsEditor;

  /**
   * Parallel to fSupportedDomains: true when the domain is recorded as an extra supported domain
   * in the model, so updateModel knows whether a checked box needs an add or an unchecked box a
   * remove; the runtime parser's own entry is kept false.
   */
  protected boolean[] fIsSupportedDomains;

  /**
   * Checkbox of the current runtime parser; it is shown checked but disabled so the default domain
   * cannot be unticked.
   */
  protected Button fDefaultDomainCheckbox;

  protected Button fMRMSupportedDomain;

  protected Button fIDOCSupportedDomain;

  protected Button fXMLSupportedDomain;

  public static final String MRM_DOMAIN = "MRM"; //$NON-NLS-1$

  public static final String IDOC_DOMAIN = "IDOC"; //$NON-NLS-1$

  public static final String XML_DOMAIN = "XML"; //$NON-NLS-1$

  /**
   * Domains in this set get a deprecated suffix appended to their checkbox label.
   */
  protected static HashSet<String> fDeprecatedDomains = new HashSet<String>();
  static {
    fDeprecatedDomains.add(IDOC_DOMAIN);
    fDeprecatedDomains.add(XML_DOMAIN);
  }

  /**
   * Constructor for MessageSetPage.
   */
  public MessageSetPage(MessageSetNode messageSetNode) {
    // The node supplies both the domain model for the base page and the helper and message set the
    // page edits.
    super(messageSetNode.getDomainModel());
    fMessageSetHelper = messageSetNode.getMessageSetHelper();
    setTitle(NLS.bind(IMSGNLConstants.UI_MESSAGE_SET_NODE_NAME, null));
    fMRBaseObject = messageSetNode.getMessageSet();
  }

  @Override
  protected void createContents(Composite aComposite) {
    MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
    Group group = null;
    Composite composite = null;
    // Starts at 1 and is cleared to 0 when the current parser has no description entry or when MRM
    // or IDOC is among the supported domains; it decides the initial enablement of the wire format
    // combo.
    int enableWireFormat = 1;

    composite = getWidgetFactory().createComposite(aComposite, SWT.NONE, 2);

    MRMessageSetRepHelper msetRepHelper = new MRMessageSetRepHelper(messageSet);

    Label parserLabel = createLabel(composite, IMSGNLConstants.UI_PROP_MSET_RUNTIME_PARSER);
    parserLabel
        .setToolTipText(NLS.bind(MSGEditorPluginMessages.Messages_Prop_MRMessageSet_RuntimeParser_tooltip, null));

    fParser = createEditableEnumEditor(composite);

    List parserDescriptions = getRuntimeParsers_LabelValuePairList();

    // Shows every parser without scrolling when the list is non-empty.
    if (parserDescriptions != null && parserDescriptions.size() > 0) {
      fParser.getCombo().setVisibleItemCount(parserDescriptions.size());
    }

    fParser.populateCombo(parserDescriptions);

    fParser.getCombo()
        .setToolTipText(NLS.bind(MSGEditorPluginMessages.Messages_Prop_MRMessageSet_RuntimeParser_tooltip, null));
    fParser.selectValue(messageSet.getParserDomain());
    fParser.addSelectionListener(this);
    fParser.getCombo().addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        // Any typed or selected change in the parser combo re-enables the wire format combo,
        // undoing the disable done in widgetSelected.
        fDefaultWireFormat.setEnabled(true);
      }
    });

    List parsers = MRParserExtensions.getInstance().getMRParsersForMessageSetSupportedDomains();
    Hashtable parserDescriptionsMap = MRParserExtensions.getInstance().getMRParsersWithDescription();
    // A parser typed into the editable combo that is not a known described parser clears
    // enableWireFormat.
    if (!parserDescriptionsMap.containsKey(fParser.getSelectedValueAsString())) {
      enableWireFormat = 0;
    }

    Label supportedDomainsLabel = null;
    supportedDomainsLabel = createLabel(composite, IMSGNLConstants.UI_PROP_MSET_RUNTIME_PARSER_SUPPORTED);
    supportedDomainsLabel.setToolTipText(NLS.bind(IMSGNLConstants.UI_PROP_MSET_RUNTIME_PARSER_SUPPORTED_TIP, null));
    supportedDomainsLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    Composite supportedDomainCheckboxComposite = getWidgetFactory().createComposite(composite);
    GridLayout supportedDomainCheckboxCompositeLayout = new GridLayout();
    supportedDomainCheckboxCompositeLayout.numColumns = 4;
    supportedDomainCheckboxComposite.setLayout(supportedDomainCheckboxCompositeLayout);
    supportedDomainCheckboxComposite.setLayoutData(new GridData());

    fSupportedDomains = new BooleanFieldEditor[parsers.size()];

    fIndexedSupportedDomainsEditor = new HashSet<Button>();

    fIsSupportedDomains = new boolean[parsers.size()];

    HashSet supportedDomainsHashSet = new HashSet();
    // Cleared first so the supported domains list reflects the model as it is now.
    fMessageSetHelper.resetSupportedDomainsCache();
    List supportedDomains = fMessageSetHelper.getSupportedMessageDomains();
    for (Iterator iter = supportedDomains.iterator(); iter.hasNext();) {
      String type = (String)iter.next();
      supportedDomainsHashSet.add(type);
    }

    int parserIndex = 0;
    int pos = -1;
    for (Iterator iter = parsers.iterator(); iter.hasNext();) {
      String parser = (String)iter.next();
      // A parser is marked supported if it is the runtime parser or already listed as a supported
      // domain; e.g. runtime parser MRM with XML listed leaves both flags true and any other
      // parser false.
      if (messageSet.getParserDomain().equals(parser) || supportedDomainsHashSet.contains(parser)) {
        fIsSupportedDomains[parserIndex] = true;

        // Remembers which checkbox belongs to the runtime parser so it can be locked after the
        // loop.
        if (messageSet.getParserDomain().equals(parser)) {
          pos = parserIndex;
        }
        if (parser.equals(MRM_DOMAIN) || parser.equals(IDOC_DOMAIN)) {
          enableWireFormat = 0;
        }
      }
      else {
        fIsSupportedDomains[parserIndex] = false;
      }

      // Deprecated domains get a space plus the localized deprecated text after the name, so their
      // button text no longer equals the parser name; updateModel maps those buttons back to the
      // plain constants.
      String domainText = parser + (fDeprecatedDomains.contains(parser) ? " " + //$NON-NLS-1$
        NLS.bind(IMSGNLConstants.UI_PROP_MSET_RUNTIME_PARSER_DEPRECATED, null) : ""); //$NON-NLS-1$

      fSupportedDomains[parserIndex] = createBooleanEditor(supportedDomainCheckboxComposite,
          fIsSupportedDomains[parserIndex], domainText);
      fSupportedDomains[parserIndex].getEditor().setToolTipText((String)parserDescriptionsMap.get(parser));

      if (parser.equals(MRM_DOMAIN)) {
        // Direct references to these buttons are kept for the listener below and for the wire
        // format and label mapping logic.
        fMRMSupportedDomain = (Button)fSupportedDomains[parserIndex].getEditor();
      }
      else if (parser.equals(IDOC_DOMAIN)) {
        fIDOCSupportedDomain = (Button)fSupportedDomains[parserIndex].getEditor();
      }
      else if (parser.equals(XML_DOMAIN)) {
        fXMLSupportedDomain = (Button)fSupportedDomains[parserIndex].getEditor();
      }

      fSupportedDomains[parserIndex].addSelectionListener(this);
      fIndexedSupportedDomainsEditor.add((Button)fSupportedDomains[parserIndex].getEditor());

      parserIndex++;
    }

    // The runtime parser keeps its checked box but is flagged false and disabled, so updateModel
    // never adds it as an extra supported domain and the user cannot untick it.
    if (pos != -1) {
      fIsSupportedDomains[pos] = false;
      fDefaultDomainCheckbox = (Button)fSupportedDomains[pos].getEditor();
      fDefaultDomainCheckbox.setEnabled(false);
    }

    SelectionListener defaultDomainSelectionListener = new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent event) {
      }

      // Runs only for the MRM and IDOC checkboxes; when one is unticked, it checks the model
      // through the helper, and if neither MRM nor IDOC is still supported while an editor for one
      // of the set's MXSD files is open, it warns and undoes the latest command on the stack.
      public void widgetSelected(SelectionEvent event) {
        boolean isChecked = false;

        if (event.widget.equals(fMRMSupportedDomain)) {
          isChecked = fMRMSupportedDomain.getSelection();
        }
        else if (event.widget.equals(fIDOCSupportedDomain)) {
          isChecked = fIDOCSupportedDomain.getSelection();
        }

        if (!isChecked) {
          if (are_both_MRM_and_IDOC_supported_domains_unchecked()
              && !getOpenMXSDEditorsForMessageSet().isEmpty()) {
            WorkbenchUtil.displayWarning(IMSGNLConstants.UI_MRM_AND_IDOC_NOW_UNCHECKED_AND_MXSDEDITOR_OPEN_ERROR);
            getDomainModel().getCommandStack().undo();
          }
        }
      }
    };

    // Both buttons are assigned only when MRM and IDOC appear in the parser list.
    fMRMSupportedDomain.addSelectionListener(defaultDomainSelectionListener);
    fIDOCSupportedDomain.addSelectionListener(defaultDomainSelectionListener);

    fUseNamespaces = createBooleanEditor(composite, messageSet.isNamespacesEnabled(),
        IMSGNLConstants.UI_PROP_MSET_USE_NAMESPACES);
    fUseNamespaces.getLayoutData().horizontalSpan = 2;
    fUseNamespaces.addSelectionListener(this);

    String msgSetGroupDescription = NLS.bind(IMSGNLConstants.UI_PROP_MSET_MRM_DOMAIN_GROUP, null);
    group = getWidgetFactory().createGroupFillHorizontal(aComposite, msgSetGroupDescription, 2);

    String msgSetAlias = messageSet.getMessageSetAlias();
    // Each representation becomes a combo entry labelled by its name with the representation
    // object as its value.
    List actualRepList = msetRepHelper.getMRMessageSetRep(MRMessageSetRep.class);
    ArrayList repPairs = new ArrayList();

    for (int repIndex = 0; repIndex < actualRepList.size(); repIndex++) {
      MRMessageSetRep rep = (MRMessageSetRep)actualRepList.get(repIndex);
      repPairs.add(new LabelValuePair(rep.getName(), rep));

    }

    Label defaultWireFormatLablel = createLabel(group, IMSGNLConstants.UI_PROP_MSET_DEFAULT_WIRE_FORMAT);
    fDefaultWireFormat = createEnumEditor(group);
    // The extra label supplies an entry meaning no default wire format.
    fDefaultWireFormat.populateCombo(repPairs, true,
        NLS.bind(IMSGNLConstants.UI_PROP_MSET_DEFAULTWIREFORMAT_NONEVALUE_LABEL, null));
    fDefaultWireFormat.selectValue(messageSet.getDefaultRep());
    // The negations cancel, so the combo starts enabled only when enableWireFormat is 0.
    fDefaultWireFormat.setEnabled(!(enableWireFormat == 0 ? false : true));

    String idString = fMessageSetHelper.getCurrentMessageSetIDString();
    Label label = createLabel(group, IMSGNLConstants.UI_PROP_MSET_ID);
    fMessageSetID = createTextEditor(group, idString, 8);

    Label messageSetAliasLabel = createLabel(group, IMSGNLConstants.UI_PROP_MSET_ALIAS);
    fMessageSetAlias = createTextEditor(group, msgSetAlias);
    fMessageSetAlias.setInFieldHelpText(NLS.bind(IMSGNLConstants.UI_PROP_MSET_MESSAGESETALIAS_INFIELDHELPTEXT, null));

    Label messageTypePrefix = createLabel(group, IMSGNLConstants.UI_PROP_MSET_MESSAGE_TYPE_PREFIX);
    fMessageTypePrefix = createTextEditor(group, messageSet.getMessageTypePrefix());
    fMessageTypePrefix.setInFieldHelpText(NLS.bind(IMSGNLConstants.UI_PROP_MSET_MESSAGETYPEPREFIX_INFIELDHELPTEXT, null));

    fTreatLengthAsMaxLength = createBooleanEditor(group, messageSet.isNamespacesEnabled(),
        IMSGNLConstants.UI_PROP_MSET_TREAT_LENGTH_AS_MAXLEN);
    fTreatLengthAsMaxLength.getLayoutData().horizontalSpan = 2;
    // Replaces the initial value passed above with the model's length-facet flag.
    fTreatLengthAsMaxLength.setSelected(messageSet.isLengthFacetAsMaxLength());

    composite = getWidgetFactory().createComposite(aComposite, SWT.NONE, 2);

    Label msetVersionLabel = createLabel(composite, IMSGNLConstants.UI_PROP_MSET_MSET_VERSION_NO);
    // fMRBaseObject holds the node's message set, so the cast to MRMessageSet matches what the
    // constructor stored.
    fMsetVersion = createTextEditor(composite, ((MRMessageSet)fMRBaseObject).getMsetVersionNo());

    String description = fMRBaseObject.getDescription();
    Label docuemntationLabel = createLabel(composite, IMSGNLConstants._UI_PROP_DOCUMENTATION);
    ((GridData)docuemntationLabel.getLayoutData()).horizontalSpan = 2;
    fDescription = createMultiTextEditor(composite, description);
    fDescription.getLayoutData().horizontalSpan = 2;
  }

  /**
   * Returns true when the helper's supported domains contain neither MRM nor IDOC, including a
   * null or empty list; one of the two present gives false.
   */
  private boolean are_both_MRM_and_IDOC_supported_domains_unchecked() {
    boolean isAllowed = true;
    List supportedDomains = fMessageSetHelper.getSupportedMessageDomains();
    if (supportedDomains != null && supportedDomains.size() > 0) {

      if (supportedDomains.contains(MRM_DOMAIN) || supportedDomains.contains(IDOC_DOMAIN)) {
        isAllowed = false;
      }
    }
    return isAllowed;
  }

  /**
   * Scans the active page's editor references and collects each message editor whose model file is
   * one of the message set's MXSD files; getPart(false) does not restore editors that are not yet
   * loaded, so those are not counted.
   */
  private List getOpenMXSDEditorsForMessageSet() {
    List openMXSDEditors = new ArrayList();
    if (fMessageSetHelper != null) {
      List mSetFiles = fMessageSetHelper.getMessageSetMXSDFiles();

      IWorkbenchWindow window = WorkbenchUtil.getActiveWorkbenchWindow();
      IWorkbenchPage page = window.getActivePage();
      IEditorReference[] editorRefs = page.getEditorReferences();

      for (int i = 0; i < editorRefs.length; i++) {
        IWorkbenchPart editor = editorRefs[i].getPart(false);
        if (editor instanceof AbstractMSGEditor) {
          AbstractMSGEditor msgEditor = (AbstractMSGEditor)editor;
          if (mSetFiles.contains(msgEditor.getDomainModel().getModelFile())) {
            openMXSDEditors.add(msgEditor);
          }
        }
      }

    }
    return openMXSDEditors;
  }

  @Override
  protected void updateModel(PropertiesCommand cmd) {
    MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
    if (shouldUpdate(fDefaultWireFormat)) {
      cmd.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_DefaultRep(),
          fDefaultWireFormat.getSelectedValue());
    }

    if (shouldUpdate(fMessageSetAlias)) {
      cmd.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_MessageSetAlias(), fMessageSetAlias.getText());
    }

    if (shouldUpdate(fMessageTypePrefix)) {
      cmd.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_MessageTypePrefix(),
          fMessageTypePrefix.getText());
    }
    if (shouldUpdate(fParser)) {
      // The previous default domain checkbox is released, since the runtime parser is changing.
      if (fDefaultDomainCheckbox != null) {
        fDefaultDomainCheckbox.setEnabled(true);
      }

      cmd.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_ParserDomain(),
          fParser.getSelectedValueAsString());

      fMessageSetHelper.resetSupportedDomainsCache();
      Hashtable indexedSupportedParsers = fMessageSetHelper.getIndexedSupportedMessageDomains();

      // If the new runtime parser was listed as an extra supported domain, and is not the helper's
      // default domain, its entry is removed so it is not stored twice.
      if (indexedSupportedParsers.containsKey(fParser.getSelectedValueAsString()) &&
          !fParser.getSelectedValueAsString().equals(fMessageSetHelper.getDefaultMessageSetDomain())) {
        cmd.appendRemoveCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_OtherSupportedDomains(),
            indexedSupportedParsers.get(fParser.getSelectedValueAsString()));
      }

      // Finds the checkbox of the new runtime parser, locks it as the new default and flags it
      // false; IDOC and XML buttons are compared by reference because their text carries the
      // deprecated suffix.
      for (int i = 0; i < fSupportedDomains.length; i++) {
        String domain = ((Button)fSupportedDomains[i].getEditor()).getText();

        if ((Button)fSupportedDomains[i].getEditor() == fIDOCSupportedDomain) {
          domain = IDOC_DOMAIN;
        }
        else if ((Button)fSupportedDomains[i].getEditor() == fXMLSupportedDomain) {
          domain = XML_DOMAIN;
        }

        if (domain.equals(fParser.getSelectedValueAsString())) {
          fSupportedDomains[i].getEditor().setEnabled(false);
          fDefaultDomainCheckbox = (Button)fSupportedDomains[i].getEditor();
          fIsSupportedDomains[i] = false;
          break;
        }
      }
    }

    if (shouldUpdate(fTreatLengthAsMaxLength)) {
      cmd.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_LengthFacetAsMaxLength(),
          fTreatLengthAsMaxLength.getBooleanValue());
    }

    if (shouldUpdate(fMsetVersion)) {
      cmd.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_MsetVersionNo(), fMsetVersion.getText());
    }

    if (shouldUpdate(fDescription)) {
      cmd.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRBase_Description(), fDescription.getText());
    }

    // Ticks the checkbox at the combo's selection index; the combo and checkboxes come from the
    // same parser list, so index i names the same parser in both.
    if (fParser.getSelectionIndex() >= 0 && fParser.getSelectionIndex() < fSupportedDomains.length) {
      ((Button)fSupportedDomains[fParser.getSelectionIndex()].getEditor()).setSelection(true);
    }

    String messageSetParser = fParser.getSelectedValueAsString();
    // Reset again so the indexed lookup below sees the model as it stands before this command
    // runs.
    fMessageSetHelper.resetSupportedDomainsCache();

    for (int i = 0; i < fSupportedDomains.length; i++) {
      String domain = ((Button)fSupportedDomains[i].getEditor()).getText();

      if ((Button)fSupportedDomains[i].getEditor() == fIDOCSupportedDomain) {
        domain = IDOC_DOMAIN;
      }
      else if ((Button)fSupportedDomains[i].getEditor() == fXMLSupportedDomain) {
        domain = XML_DOMAIN;
      }

      // A ticked box not yet recorded gets a new domain object added and is flagged true; a
      // recorded box now unticked has its model entry, found by domain name, removed and is
      // flagged false; boxes whose state matches the flag are left alone.
      if (!fIsSupportedDomains[i] && (((Button)fSupportedDomains[i].getEditor()).getSelection())) {
        if (!domain.equals(messageSetParser)) // don't add the default parser if it was added
        {
          MRMessageSetDomain mRMessageSetDomain = MSGCoreModelFactory.eINSTANCE.createMRMessageSetDomain();
          mRMessageSetDomain.setParserDomain(domain);
          cmd.appendAddCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_OtherSupportedDomains(),
              mRMessageSetDomain);
          fIsSupportedDomains[i] = true;
        }
      }
      else if (fIsSupportedDomains[i] && (((Button)fSupportedDomains[i].getEditor()).getSelection() == false)) {
        Hashtable indexedSupportedParsers = fMessageSetHelper.getIndexedSupportedMessageDomains();
        cmd.appendRemoveCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_OtherSupportedDomains(),
            indexedSupportedParsers.get(domain));

        fIsSupportedDomains[i] = false;
      }
    }
  }

  /**
   * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent arg0) {

  }

  /**
   * @see SelectionListener#widgetSelected(SelectionEvent)
   */
  public void widgetSelected(SelectionEvent arg0) {

    // Disabled first; only the check at the end of this method turns it back on.
    fDefaultWireFormat.setEnabled(false);

    // Turning namespaces on asks for confirmation; on yes it sets the flag and turns off
    // versioning support on every XML representation in one undoable command, on no it puts the
    // checkbox back.
    if (arg0.getSource() == fUseNamespaces.getEditor() && fUseNamespaces.isSelected()) {
      boolean enable = WorkbenchUtil.displayQuestion(fMessageSetHelper.getMessageSetName(),
          NLS.bind(IMSGNLConstants.UI_PROP_MSET_ENABLE_NAMESPACES, null));

      if (enable) {
        MSGCompoundCommand compoundCommand = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
        compoundCommand.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_NamespacesEnabled(), fUseNamespaces
            .getBooleanValue());

        List mrxmlMessageSetReps = fMessageSetHelper.getMRXMLMessageSetRep();
        for (Iterator iter = mrxmlMessageSetReps.iterator(); iter.hasNext();) {
          MRXMLMessageSetRep mrxmlRep = (MRXMLMessageSetRep)iter.next();
          compoundCommand.appendSetCmd(mrxmlRep, fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(),
              new Boolean(false));
        }

        getDomainModel().getCommandStack().execute(compoundCommand);
      }
      else {
        fUseNamespaces.setSelected(false);
      }
    }
    else if (arg0.getSource() == fUseNamespaces.getEditor() && !fUseNamespaces.isSelected()) {
      // Turning namespaces off is allowed only when no MXSD file has a target namespace; it then
      // sets the flag and turns versioning support back on for every XML representation, otherwise
      // it shows an error and re-ticks the box.
      if (unCheckingOfUseNamespacesCheckboxAllowed()) {
        MSGCompoundCommand compoundCommand = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
        compoundCommand.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_NamespacesEnabled(), fUseNamespaces
            .getBooleanValue());

        List mrxmlMessageSetReps = fMessageSetHelper.getMRXMLMessageSetRep();
        for (Iterator iter = mrxmlMessageSetReps.iterator(); iter.hasNext();) {
          MRXMLMessageSetRep mrxmlRep = (MRXMLMessageSetRep)iter.next();
          compoundCommand.appendSetCmd(mrxmlRep, fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(),
              new Boolean(true));
        }

        getDomainModel().getCommandStack().execute(compoundCommand);
      }
      else {
        String title = fMessageSetHelper.getMessageSetName();
        String message = NLS.bind(
            IMSGNLConstants.UI_PROP_MSET_CANNOT_DISABLE_NAMESPACES_IF_NAMESPACES_ALREADY_ENABLED, null);
        MessageDialog.openError(WorkbenchUtil.getActiveWorkbenchShell(), title, message);
        fUseNamespaces.setSelected(true);
      }
    }

    else if (arg0.getSource() == fParser.getEditor() && (fParser.getSelectionIndex() >= 0 &&
        fParser.getSelectionIndex() < fSupportedDomains.length)) {
      ((Button)fSupportedDomains[fParser.getSelectionIndex()].getEditor()).setSelection(true);

    }

    // Re-enables the wire format combo when the MRM or IDOC checkbox is still alive and ticked;
    // e.g. only XML ticked leaves it disabled.
    if ((!fMRMSupportedDomain.isDisposed() && fMRMSupportedDomain.getSelection()) ||
        (!fIDOCSupportedDomain.isDisposed() && fIDOCSupportedDomain.getSelection())) {

      fDefaultWireFormat.setEnabled(true);

    }

  }

  /**
   * Returns null for a null or empty list; otherwise one label per parser, looked up under a key
   * built from the parser name.
   */
  public List getParserDescriptions(List parsers) {

    List parserDescriptions = null;

    if (parsers != null && parsers.size() > 0) {
      parserDescriptions = new Vector();
      String description = null;
      String label = null;
      String key = null;
      for (Iterator k = parsers.iterator(); k.hasNext();) {
        String parser = (String)k.next();
        key = "Messages_Prop_MRMessageSet_RuntimeParser_Description_" + parser; //$NON-NLS-1$
        description = MSGEditorPluginMessages.getString(key);
        // When the lookup returns the key itself, the bare parser name is used; e.g. no entry for
        // MRM gives "MRM", otherwise "MRM : " followed by the text.
        label = (description.equals(key) ? parser : (parser + " : " + description)); //$NON-NLS-1$
        parserDescriptions.add(label);
      }
    }
    return parserDescriptions;
  }

  /**
   * Each pair's value is the plain parser name and its label adds " : " and the description when
   * one is present and non-empty; a parser with no description is labelled by its name alone.
   */
  public List getRuntimeParsers_LabelValuePairList() {

    List labelValuePairs = new Vector();
    List parsers = MRParserExtensions.getInstance().getMRParsersForMessageSetSupportedDomains();
    Hashtable parserDescriptions = MRParserExtensions.getInstance().getMRParsersWithDescription();
    String parserDescription = null;

    for (Iterator iter = parsers.iterator(); iter.hasNext();) {
      String parser = (String)iter.next();
      String labelText = parser
          + (parserDescriptions.get(parser) != null && !((String)parserDescriptions.get(parser)).equals("") ?
          " : " + (String)parserDescriptions.get(parser) : "");
      labelValuePairs.add(new LabelValuePair(labelText, parser));
    }

    return labelValuePairs;
  }

  /**
   * Returns false as soon as one MXSD file has a non-blank target namespace; with no files, or
   * none with a namespace, it returns true.
   */
  public boolean unCheckingOfUseNamespacesCheckboxAllowed() {
    boolean unCheckingAllowed = true;
    List mSetMXSDFiles = fMessageSetHelper.getMessageSetMXSDFiles();

    if (mSetMXSDFiles != null && !mSetMXSDFiles.isEmpty()) {
      String namespaceURI = null;
      for (Iterator iter = mSetMXSDFiles.iterator(); iter.hasNext();) {
        IFile mxsdFile = (IFile)iter.next();
        namespaceURI = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(mxsdFile);
        if (namespaceURI != null && namespaceURI.trim().length() > 0) {
          unCheckingAllowed = false;
          break;
        }

      }
      mSetMXSDFiles.clear();
      mSetMXSDFiles = null;
    }
    return unCheckingAllowed;
  }

}
