/*
 * Shows the XML representation of an XSD attribute on a properties page, reusing the abstract XML
 * element rep page and supplying the attribute-specific hooks. The constructor hands the
 * superclass the attribute's type definition and sets a local or global title. The helper built
 * here finds the attribute rep for this attribute under the page's message set rep. The add and
 * reset hooks then append commands that add or remove that rep on the attribute's MRAttributeRep
 * feature.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import org.eclipse.xsd.XSDAttributeDeclaration;

/** 
 * The property page of XMLElementRep and it acts as a style page for the global
 * Attribute.
 * 
  */
public class GlobalAttributeXMLAttributeRepPage extends XMLElementRepAbstractPage {

  public static final String	copyright	= "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Schema attribute whose name feeds getXmlName and whose locality picks the page title.
   */
  protected XSDAttributeDeclaration	fAttribute;
  /**
   * Owner of the attribute rep. Every add and remove command built by this page targets its
   * MRAttributeRep feature.
   */
  protected MRBaseAttribute											fMRBaseAttribute;

  public GlobalAttributeXMLAttributeRepPage(MXSDElementImpl element, MRBaseAttribute mrAttribute, XSDAttributeDeclaration attribute, MRXMLMessageSetRep messageSetRep) {
    // The superclass gets the attribute's type definition, not the attribute itself. Both fields
    // are assigned only after this call returns.
    super(element, attribute.getTypeDefinition(), messageSetRep);
    fMRBaseAttribute = mrAttribute;
    fAttribute = attribute;
    // Local and global attributes share this page; only the title differs.
    if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute))
      this.setTitle(MSGEditorPlugin.getMSGString(("Messages.Prop.Node.LocalAttribute")));
    else
      this.setTitle(MSGEditorPlugin.getMSGString(("Messages.Prop.Node.GlobalAttribute")));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.editor.properties.mxsd.XMLElementRepAbstractPage#createMRBaseXMLElementRepHelper()
   */
  protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper() {
    // Wraps the message collection found for the root schema. The attribute rep helper is then
    // resolved for this attribute under the page's message set rep.
    MRXMLPhysicalRepHelper helper = new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
      getRootSchema()).getMRMsgCollection());
    return helper.getMRXMLAttributeRepHelper(fMRBaseAttribute, fMRXMLMessageSetRep);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.editor.properties.mxsd.XMLElementRepAbstractPage#resetPhysicalFromat(com.ibm.etools.msg.editor.commands.MSGCompoundCommand)
   */
  public void resetPhysicalFromat(MSGCompoundCommand cmd) {
    MRBaseXMLElementRep elementRep = fElementRepHelper.getMRBaseXMLElementRep();
    // A rep with no container has not been added to the model, so no remove command is appended
    // for it.
    if (elementRep.eContainer() != null)
      cmd.appendRemoveCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), elementRep);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.editor.properties.mxsd.XMLElementRepAbstractPage#addMRBaseXMLElementRep(com.ibm.etools.msg.editor.commands.PropertiesCommand,
   *      com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep)
   */
  protected void addMRBaseXMLElementRep(PropertiesCommand cmd, MRBaseXMLElementRep attributeRep) {
    // Counterpart of the removal in resetPhysicalFromat: the rep is added to the same
    // MRAttributeRep feature of the attribute.
    cmd.appendAddCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), attributeRep);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.editor.properties.mxsd.XMLRepAbstractPage#getXmlName()
   */
  protected String getXmlName() {
    // The name is derived from the schema attribute, not read from the rep.
    return fElementRepHelper.getXmlName(fAttribute);
  }
}
