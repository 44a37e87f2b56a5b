/*
 * Edits the XML physical representation of a single message within a message set. The constructor
 * gets a rep helper for the given message and message-set rep, and it collects the preferred
 * namespace URIs. createContents builds grouped editors seeded from that rep. updateModel turns
 * each changed editor into a command against the rep. The rep from the helper may not yet be
 * contained in the message, so updateModel adds it only when the page is dirty and
 * resetPhysicalFromat removes it only when it has a container. validateFieldEditor and
 * updatePropertiesPageWidgets check input and enable fields from the render choice and the
 * message-set suppress-DOCTYPE flag.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.MRMessageNamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MRMessageXMLMessageRepPage extends MXSDPhysicalFormatRepPage {

  public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  protected MRMessage fMessage;

  /**
   * Gives the XML rep for fMessage under fMRXMLMessageSetRep, plus helper getters that supply
   * several of the initial editor values.
   */
  protected MRXMLMessageRepHelper fMRXMLMessageRepHelper;

  /**
   * Message-set level rep; its suppress-DOCTYPE flag decides whether the DOCTYPE fields can be
   * edited on this page.
   */
  protected MRXMLMessageSetRep fMRXMLMessageSetRep;

  protected MRNamespaceHelper fMRNamespaceHelper;

  /**
   * Namespace URIs taken from the preferred prefix pairs in iteration order; these are the choices
   * in the ID attribute namespace combo.
   */
  private List fNamespaces;

  protected MRMessageNamespaceSchemaLocationsFieldEditor fMRMessageNamespaceSchemaLocationsFieldEditor;

  protected EnumLabelValueFieldEditor fRender;

  protected TextFieldEditor fDoctypeSystemID;

  protected TextFieldEditor fDoctypePublicID;

  protected MultiTextFieldEditor fDoctypeText;

  protected TextFieldEditor fRootTagName;

  protected TextFieldEditor fXMLName;

  protected TextFieldEditor fIDAttrName;

  protected EditableEnumComboFieldEditor fIDAttrNameNamespace;

  protected TextFieldEditor fIDAttrValue;

  protected EnumLabelValueFieldEditor fOutputNamespaceDeclaration;

  protected EnumLabelValueFieldEditor fXsiTypeOutputPolicy;

  /**
   * Constructor
   * 
   * @param mxsdElementImpl
   */
  public MRMessageXMLMessageRepPage(MXSDElementImpl mxsdElementImpl, MRMessage message,
      MRXMLMessageSetRep messageSetRep) {
    super(mxsdElementImpl);
    fMRXMLMessageSetRep = messageSetRep;
    fMessage = message;
    setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$
    MRXMLPhysicalRepHelper mrXMLMessageRepHelper = new MRXMLPhysicalRepHelper(
        MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
    // The rep this helper returns is the object that createContents reads and updateModel edits,
    // so both methods work on the same instance.
    fMRXMLMessageRepHelper = mrXMLMessageRepHelper.getMRXMLMessageRepHelper(fMessage,
        fMRXMLMessageSetRep);
    fMRNamespaceHelper = new MRNamespaceHelper(getDomainModel().getMessageSet());

    // Fetch ns prefix pairs then convert that list to a simple list of
    // namespace uris.
    fNamespaces = new ArrayList();
    // Only the URI of each pair is kept and the prefixes are dropped, so two pairs sharing a URI
    // give that URI twice.
    Iterator iter = fMRNamespaceHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep).iterator();
    while (iter.hasNext()) {
      fNamespaces.add(((INamespaceURIPrefixPair) iter.next()).getNamespaceURI());
    }
  }

  protected void createContents(Composite parent) {
    // Render, ID attribute name and its namespace are read straight from the rep, while the other
    // fields use helper getters such as getXmlName(fMessage).
    MRXMLMessageRep mrXMLMessageRep = fMRXMLMessageRepHelper.getMRXMLMessageRep();

    //
    // Namespaces
    //
    Composite namespaceDeclarations = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 1);

    // Built on the same rep, so the preferences it reports as new are what updateModel writes back
    // to that rep.
    fMRMessageNamespaceSchemaLocationsFieldEditor = new MRMessageNamespaceSchemaLocationsFieldEditor(
        getWidgetFactory(), fMRNamespaceHelper, fMRXMLMessageRepHelper.getMRXMLMessageRep());

    fMRMessageNamespaceSchemaLocationsFieldEditor.createNamespaceSchemaLocations(namespaceDeclarations);
    // Hooked so that edits in the schema-locations editor take part in the page's change handling,
    // as the other editors do.
    hookControls(fMRMessageNamespaceSchemaLocationsFieldEditor);

    //
    // XML Declaration Output Declaration
    //
    String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDeclarations.Group"); //$NON-NLS-1$
    Group xmlDeclarations = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    createLabel(xmlDeclarations, "Messages.Prop.XWF.OutputNamespaceDeclaration"); //$NON-NLS-1$

    fOutputNamespaceDeclaration = createEnumEditor(xmlDeclarations);
    fOutputNamespaceDeclaration.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
    fOutputNamespaceDeclaration.selectValue(fMRXMLMessageRepHelper.getOutputNamespaceDeclaration());
    // When namespaces are off, the current value is still shown but cannot be changed.
    fOutputNamespaceDeclaration.setEnabled(getDomainModel().isNamespacesEnabled());

    //
    // Doctype Settings
    //
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDocType.Group"); //$NON-NLS-1$
    Group xmlDocSettings = getWidgetFactory().createGroupFillBoth(parent, textLabel, 2);

    createLabel(xmlDocSettings, "Messages.Prop.XWF.DOCTYPESystemID"); //$NON-NLS-1$
    fDoctypeSystemID = createTextEditor(xmlDocSettings, fMRXMLMessageRepHelper.getDoctypeSystemID());

    createLabel(xmlDocSettings, "Messages.Prop.XWF.DOCTYPEPublicID"); //$NON-NLS-1$
    fDoctypePublicID = createTextEditor(xmlDocSettings, fMRXMLMessageRepHelper.getDoctypePublicID());

    createLabel(xmlDocSettings, "Messages.Prop.XWF.DOCTYPEText"); //$NON-NLS-1$
    fDoctypeText = createMultiTextEditor(xmlDocSettings, fMRXMLMessageRepHelper.getDoctypeText());

    //
    // Root tag name
    //
    Composite rootTagComposite = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 2);
    ((GridLayout) rootTagComposite.getLayout()).marginHeight = 5;
    createLabel(rootTagComposite, "Messages.Prop.XWF.RootTagName"); //$NON-NLS-1$
    fRootTagName = createTextEditor(rootTagComposite, fMRXMLMessageRepHelper.getRootTagName());

    //
    // Render Options
    //
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
    Group renderOptions = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    // Render
    createLabel(renderOptions, "Messages.Prop.XWF.Render"); //$NON-NLS-1$
    fRender = createEnumEditor(renderOptions);
    fRender.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRRenderKind_MessageRender);
    // Selected by the enum literal's name, which is the string that updatePropertiesPageWidgets
    // compares with XMLElementAttrID.
    fRender.selectValue(mrXMLMessageRep.getRender().getName());

    // XMLName
    createLabel(renderOptions, "Messages.Prop.XWF.XMLName"); //$NON-NLS-1$
    fXMLName = createTextEditor(renderOptions, fMRXMLMessageRepHelper.getXmlName(fMessage));

    // ID Attribute Name
    createLabel(renderOptions, "Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
    fIDAttrName = createTextEditor(renderOptions, mrXMLMessageRep.getIdAttrName());

    // IDAttrNameNSURI
    createLabel(renderOptions, "Messages.Prop.XWF.Namespace"); //$NON-NLS-1$
    fIDAttrNameNamespace = createEditableEnumEditor(renderOptions);
    fIDAttrNameNamespace.populateStringListCombo(fNamespaces);
    fIDAttrNameNamespace.selectValue(mrXMLMessageRep.getIdAttrNameNSURI());
    // Made read-only instead of disabled when namespaces are off; updatePropertiesPageWidgets then
    // leaves its enabled state alone.
    fIDAttrNameNamespace.setReadOnly(!getDomainModel().isNamespacesEnabled());

    // ID Attribute Value
    createLabel(renderOptions, "Messages.Prop.XWF.IDAttrValue"); //$NON-NLS-1$
    fIDAttrValue = createTextEditor(renderOptions, fMRXMLMessageRepHelper.getIdAttrValue(fMessage));

    //
    // XSI Output Policy
    //
    textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLXSIOutputPolicy.Group"); //$NON-NLS-1$
    Group xsiOutputPolicyGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    createLabel(xsiOutputPolicyGroup, "Messages.Prop.XWF.XSITypeOutputPolicy"); //$NON-NLS-1$
    fXsiTypeOutputPolicy = createEnumEditor(xsiOutputPolicyGroup);
    fXsiTypeOutputPolicy.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXSIOutputPolicy);
    fXsiTypeOutputPolicy.selectValue(fMRXMLMessageRepHelper.getOutputPolicyForXsiTypeAttribute());
  }

  /**
   * A rep with no container was never added to the message, so there is nothing to remove and no
   * command is appended.
   */
  public void resetPhysicalFromat(MSGCompoundCommand cmd) {
    MRXMLMessageRep mrMessageRep = fMRXMLMessageRepHelper.getMRXMLMessageRep();
    if (mrMessageRep.eContainer() != null) {
      cmd.appendRemoveCmd(fMessage, fMSGCoreModelPackage.getMRMessage_MRMessageRep(),
          mrMessageRep);
    }

  }

  /**
   * Appends one command for each editor that shouldUpdate reports as changed. The add of a new rep
   * comes before the field commands, so later set commands target a rep that is already part of
   * the message.
   */
  protected void updateModel(PropertiesCommand commands) {
    MRXMLMessageRep mrXMLMessageRep = fMRXMLMessageRepHelper.getMRXMLMessageRep();

    // if the message rep wasn't set before then we need to create it now
    if (isDirty() && mrXMLMessageRep.eContainer() == null) {
      commands.appendAddCmd(fMessage, fMSGCoreModelPackage.getMRMessage_MRMessageRep(),
          mrXMLMessageRep);
    }

    // Replaces location preferences only: every existing no-namespace or namespace-URI location
    // preference is removed and the editor's new list is added. Preferences of other kinds stay,
    // and an empty list skips its command.
    if (shouldUpdate(fMRMessageNamespaceSchemaLocationsFieldEditor)) {
      List schemaLocations = getMRNamespacePreferenceNamespaceSchemaLocations();
      if (!schemaLocations.isEmpty()) {
        commands.appendRemoveCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_MsgNSPreference(),
            schemaLocations);
      }

      List newSchemaLocations = fMRMessageNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();
      if (!newSchemaLocations.isEmpty()) {
        commands.appendAddCmd(mrXMLMessageRep,
            fMSGModelPackage.getMRXMLMessageRep_MsgNSPreference(), newSchemaLocations);
      }
    }

    if (shouldUpdate(fOutputNamespaceDeclaration)) {
      // The combo's selected string is turned back into the enum literal with the same name.
      commands.appendEnumSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_OutputNamespaceDeclaration(),
          MROutputNamespaceDeclarationKind.get(fOutputNamespaceDeclaration.getSelectedValueAsString()));
    }

    if (shouldUpdate(fRender)) {
      commands.appendEnumSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_Render(),
          MRRenderKind.get(fRender.getSelectedValueAsString()));
    }

    if (shouldUpdate(fDoctypeSystemID)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypeSystemID(),
          fDoctypeSystemID.getText());
    }

    if (shouldUpdate(fDoctypePublicID)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypePublicID(),
          fDoctypePublicID.getText());
    }

    if (shouldUpdate(fDoctypeText)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypeText(),
          fDoctypeText.getText());
    }

    if (shouldUpdate(fRootTagName)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_RootTagName(),
          fRootTagName.getText());
    }

    if (shouldUpdate(fXMLName)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_XmlName(),
          fXMLName.getText());
    }

    if (shouldUpdate(fIDAttrName)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrName(),
          fIDAttrName.getText());
    }

    if (shouldUpdate(fIDAttrNameNamespace)) {
      // The string is stored as typed or picked, since the combo is editable; validateNamespace
      // has already checked it as a URI if it was set.
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrNameNSURI(),
          fIDAttrNameNamespace.getSelectedValueAsString());
    }

    if (shouldUpdate(fIDAttrValue)) {
      commands.appendSetCmd(mrXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrValue(),
          fIDAttrValue.getText());
    }

    if (shouldUpdate(fXsiTypeOutputPolicy)) {
      commands.appendSetCmd(mrXMLMessageRep,
          fMSGModelPackage.getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute(), MROutputPolicyForXsiTypeAttributeKind.get(fXsiTypeOutputPolicy.getSelectedValueAsString()));
    }
  }

  /**
   * This method returns all mr namespace prefs in the MR Namespace Pref list that are no-namespace schema location
   * or namespace URI location prefs.
   */
  private List getMRNamespacePreferenceNamespaceSchemaLocations() {
    // Filters getMsgNSPreference. For example, from a no-namespace location, a namespace URI
    // location and one preference of another kind, only the first two are returned, in list order.
    List namespaces = new ArrayList();
    Iterator iter = fMRXMLMessageRepHelper.getMRXMLMessageRep().getMsgNSPreference().iterator();
    while (iter.hasNext()) {
      MRNamespacePreference namespace = (MRNamespacePreference) iter.next();
      if (fMRNamespaceHelper.isNoNamespaceSchemaLocation(namespace)
          || fMRNamespaceHelper.isNamespaceURILocation(namespace)) {
        namespaces.add(namespace);
      }
    }
    return namespaces;
  }

  /**
   * Picks the check by editor identity, and any other editor passes. A failing check sets the page
   * error message before it returns false.
   */
  public boolean validateFieldEditor(BaseFieldEditor fe, boolean finalValidation) {
    if (fe == fXMLName) {
      return validateXMLName();
    } else if (fe == fIDAttrName) {
      return validateIDAttrName();
    } else if (fe == fIDAttrNameNamespace) {
      return validateNamespace(fIDAttrNameNamespace);
    }
    return true;
  }

  public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
    // The ID attribute fields are enabled only for the XMLElementAttrID render; any other render
    // value disables the name, the value and, unless read-only, the namespace.
    boolean isXMLElementAttrID = "XMLElementAttrID".equals( //$NON-NLS-1$
        fRender.getSelectedValueAsString());
    fIDAttrValue.setEnabled(isXMLElementAttrID);
    fIDAttrName.setEnabled(isXMLElementAttrID);
    if (!fIDAttrNameNamespace.isReadOnly()) {
      fIDAttrNameNamespace.setEnabled(isXMLElementAttrID);
    }

    // if suppress doctype is set the doctype fields are disabled. Note that the suppress doctype field is a
    // message set rep field.
    boolean isSuppressDOCTYPESet = fMRXMLMessageSetRep.isSuppressDOCTYPE();
    // The DOCTYPE fields follow the message-set flag, not this message's rep, so they change when
    // the set-level option changes.
    fDoctypePublicID.setEnabled(!isSuppressDOCTYPESet);
    fDoctypeSystemID.setEnabled(!isSuppressDOCTYPESet);
    fDoctypeText.setEnabled(!isSuppressDOCTYPESet);
  }

  private boolean validateIDAttrName() {
    // Check IDAttrName
    String property = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
    // A null result means the name is valid; otherwise the returned text, built with the property
    // label, becomes the error message.
    String error = AttributeValidatorHelper.getInstance().isValidXMLName(property,
        fIDAttrName.getText());
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    return true;
  }

  private boolean validateNamespace(EditableEnumComboFieldEditor editor) {
    // An unset combo skips the URI check, so an empty namespace is accepted.
    if (editor.isSet()) {
      boolean valid = URIToPackageGenerator.getInstance().isValidURI(
          editor.getSelectedValueAsString());
      if (!valid) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.InvalidNamespaceURI")); //$NON-NLS-1$
        return false;
      }
    }
    return true;
  }

  private boolean validateXMLName() {
    // Uses the XWF-specific name check, not the general XML-name check used for the ID attribute
    // name.
    String error = AttributeValidatorHelper.getInstance().isValidXWFXMLName(fXMLName.getText());
    if (error != null) {
      setErrorMessage(error);
      return false;
    }
    return true;
  }
}
