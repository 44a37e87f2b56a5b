/*
 * Tree and table node for an MRMessage, whose element declaration and complex type are looked up
 * through MRMessageHelper on every call rather than stored. Children, add, paste and drop-on
 * commands all act on the message's complex type. Drop-before and drop-after reorder the root
 * collection's message list instead. Name and type edits build commands and execute them on the
 * editing domain's command stack. Properties pages are a logical page, a physical page with one
 * child per CWF, XML and TDS rep, and a documentation page.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.MRMessagePage;
import com.ibm.etools.msg.editor.properties.MRMessageTDSMessageRepPage;
import com.ibm.etools.msg.editor.properties.MRMessageXMLMessageRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.MRMessageTypeCellEditor;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Tree node for an MRMessage and the element declaration behind it.
 */
public class MRMessageNode extends MXSDElementImpl implements ITableColumnNameProvider, ITableColumnTypeProvider {
  public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
          + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
          + "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
          + "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public MRMessageNode(DomainModel domainModel, XSDSchema baseSchema) {
    super(domainModel, baseSchema);
  }

  public int getNodeID() { return 5; }

  /**
   * Returns an empty list when the message has no complex type.
   */
  public List getMOFChildren(boolean applyFilter) {
    List children = new ArrayList();

    XSDComplexTypeDefinition ctd = getMessageComplexType();
    if (ctd != null) {
      children.addAll(getMOFChildren(ctd, applyFilter));
    }
    return children;
  }

  /**
   * Get the label icon
   */
  protected Image getImageDelegate() {
    return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/message_obj.gif"); //$NON-NLS-1$
  }

  protected String getTableNameText() { return getText(false); }

  /**
   * Returns the empty string when there is no complex type; otherwise the factory's text for the
   * type.
   */
  protected String getTableTypeText() {
    String typeName = ""; //$NON-NLS-1$

    XSDComplexTypeDefinition xsdComplexType = getMessageComplexType();
    if (xsdComplexType != null) {
      return getMXSDElementFactory().getTextDelegate(xsdComplexType);
    }

    return typeName;
  }

  /**
   * Get the label text
   */
  public String getText() { return getText(true); }

  /**
   * A message named "Order" with type text "OrderType" gives "Order ( OrderType )". Passing false,
   * or having no type, gives just "Order". A null name becomes "", so with a type the result
   * starts with " ( ".
   */
  public String getText(boolean appendTypeName) {
    String msgName = MRMessageHelper.getInstance().getMRMessageName(getMRMessage());
    if (msgName == null)
      msgName = ""; //$NON-NLS-1$

    XSDComplexTypeDefinition type = getMessageComplexType();
    if ((type != null) && (appendTypeName)) {
      String text = getMXSDElementFactory().getTextDelegate(type);
      msgName = msgName + " ( " + text + " )"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    return msgName;
  }

  /**
   * Create the node properties pages
   */
  public void createPropertiesPages(PropertiesPage firstPage) {
    MRMessage mrMessage = getMRMessage();
    // Looked up separately from mrMessage; it is used only by the documentation page.
    XSDElementDeclaration xsdElementDeclaration = MRMessageHelper.getInstance().getXSDElementDeclaration(getMRMessage());
    String grpLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message");

    PropertiesPage logicalPage;
    PropertiesPage physicalPage;

    logicalPage = createLogicalPage();

    PropertiesPage messagePage = new MRMessagePage(this, mrMessage);
    messagePage.setHelpContextID("com.ibm.etools.msg.editor.MRMessagePage"); //$NON-NLS-1$
    logicalPage.addChild(messagePage);

    firstPage.addChild(logicalPage);

    physicalPage = createMXSDPhysicalPropertiesPage();

    // CWF
    PropertiesPage cwfPage;
    List messageSetRepList = getMRCWFMessageSetRep();
    MRCWFMessageSetRep cwfMessageSetRep;

    Iterator iter = messageSetRepList.iterator();
    while (iter.hasNext()) {
      cwfMessageSetRep = (MRCWFMessageSetRep) iter.next();

      // Each CWF rep gets only a not-available placeholder, because messages have no CWF rep page
      // here.
      cwfPage = createNotApplicableCollectionPage(((ENamedElement) cwfMessageSetRep).getName());

      cwfPage.addChild(createNotAvailableCollectionPage(grpLabel));

      physicalPage.addChild(cwfPage);
    }

    // XML
    PropertiesPage xmlPage;
    List xmlMessageSetRepList = getMRXMLMessageSetRep();
    MRXMLMessageSetRep xmlMessageSetRep;

    iter = xmlMessageSetRepList.iterator();
    while (iter.hasNext()) {
      xmlMessageSetRep = (MRXMLMessageSetRep) iter.next();

      // Each XML rep gets a message rep page with its own help context.
      xmlPage = createNotApplicableCollectionPage(((ENamedElement) xmlMessageSetRep).getName());

      PropertiesPage repPage = new MRMessageXMLMessageRepPage(this, mrMessage, xmlMessageSetRep);
      repPage.setHelpContextID("com.ibm.etools.msg.editor.MRMessageXMLMessageRepPage"); //$NON-NLS-1$
      xmlPage.addChild(repPage);

      physicalPage.addChild(xmlPage);
    }

    // TDS
    PropertiesPage tdsPage;
    List tdsMessageSetRepList = getMRTDSMessageSetRep();
    MRTDSMessageSetRep tdsMessageSetRep;

    iter = tdsMessageSetRepList.iterator();
    while (iter.hasNext()) {
      tdsMessageSetRep = (MRTDSMessageSetRep) iter.next();

      // Each TDS rep gets a message rep page with its own help context.
      tdsPage = createNotApplicableCollectionPage(((ENamedElement) tdsMessageSetRep).getName());

      PropertiesPage repPage = new MRMessageTDSMessageRepPage(this, mrMessage, tdsMessageSetRep);
      repPage.setHelpContextID("com.ibm.etools.msg.editor.MRMessageTDSMessageRepPage"); //$NON-NLS-1$
      tdsPage.addChild(repPage);

      physicalPage.addChild(tdsPage);
    }

    firstPage.addChild(physicalPage);

    // Documentation
    PropertiesPage docPage = createDocumentationPage();
    PropertiesPage p = new XSDDocumentationPage(getDomainModel(), xsdElementDeclaration, grpLabel);
    p.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    docPage.addChild(p);
    firstPage.addChild(docPage);

  }

  /**
   * Particle and attribute group content drops are delegated to the superclass against the
   * message's complex type. Any other dropped node gets the fresh wrapper, with no command set by
   * this method.
   */
  public DNDCommandWrapper createDropOnCommand(MSGElementImpl dropped) {
    DNDCommandWrapper wrapper = new DNDCommandWrapper(getDomainModel());
    if (dropped instanceof ParticleNode) {
      wrapper = super.createDropOnCommand((ParticleNode) dropped, getMessageComplexType());
    } else if (dropped instanceof AttributeGroupContentNode) {
      wrapper = super.createDropOnCommand((AttributeGroupContentNode) dropped, getMessageComplexType());

    }
    return wrapper;
  }

  /**
   * Only another MRMessageNode can be reordered. Its MRMessage is moved before this node's
   * MRMessage within the root collection's message list, so the order matches the model list.
   * Other drops get a wrapper with no command.
   */
  public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl dropped) {
    DNDCommandWrapper wrapper = new DNDCommandWrapper(getDomainModel());

    EList children = getRootMsgCollection().getMRMessage();

    if (dropped instanceof MRMessageNode) {
      wrapper.setCommand(new ReorderBeforeCommand(getEditingDomain(), children, dropped.getData(), getData()));
    }
    return wrapper;
  }

  /**
   * Mirrors createDropBeforeCommand, but places the dropped message after this one.
   */
  public DNDCommandWrapper createDropAfterCommand(MSGElementImpl dropped) {
    DNDCommandWrapper wrapper = new DNDCommandWrapper(getDomainModel());

    EList children = getRootMsgCollection().getMRMessage();

    if (dropped instanceof MRMessageNode) {
      wrapper.setCommand(new ReorderAfterCommand(getEditingDomain(), children, dropped.getData(), getData()));
    }
    return wrapper;
  }

  public BaseCommandWrapper createDeleteCommand() {
    return getDeleteCommandHelper().createDeleteMRMessageCommand((MRMessage) getData());
  }

  /**
   * Every add command comes from this node's complex type.
   */
  public Collection createAddCommands() {
    Collection commands = new ArrayList();
    XSDComplexTypeDefinition ct = getMessageComplexType();
    commands.addAll(createAddCommands(ct));
    return commands;
  }

  /**
   * Without a complex type, pasting falls back to the superclass behaviour.
   */
  public BaseCommandWrapper createPasteCommand() {
    XSDComplexTypeDefinition ct = getMessageComplexType();
    if (ct != null) {
      return getPasteCommandHelper().createComplexTypeDefinitionPasteCommand(ct);
    }
    return super.createPasteCommand();
  }

  public BaseCommandWrapper createCopyCommand() {
    return getCopyCommandHelper().createMRMessageCopyCommand((MRMessage) getData());
  }

  /**
   * Only the message name, without the " ( type )" suffix that getText(true) adds.
   */
  public Object getCellEditorNameValue() {
    MRMessageHelper mrMessageHelper = MRMessageHelper.getInstance();
    return mrMessageHelper.getMRMessageName(getMRMessage());
  }

  public Object getCellEditorTypeValue() { return getMessageComplexType(); }

  public CellEditor getNameCellEditor(Composite parent) {
    return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
  }

  public boolean canModifyTreeItemName() { return true; }

  public CellEditor getTypeCellEditor(Composite parent) {
    MRMessageHelper mrMessageHelper = MRMessageHelper.getInstance();
    XSDElementDeclaration element = mrMessageHelper.getXSDElementDeclaration(getMRMessage());
    return new MRMessageTypeCellEditor(parent, getDomainModel(), element);
  }

  /**
   * Both set commands go into one compound command, so the MRMessage name and the element name
   * change in a single command stack execution. Values that are not Strings, or a missing element
   * declaration, leave the model untouched.
   */
  public void modifyTableNameValue(Object value) {
    MSGCompoundCommand resultCommand = new MSGCompoundCommand(getEditingDomain());
    MRMessageHelper mrMessageHelper = MRMessageHelper.getInstance();
    XSDElementDeclaration element = mrMessageHelper.getXSDElementDeclaration(getMRMessage());

    // If the name is changed:
    // o Set the MRMessage.name to null
    // o Set the XSDElementDeclaration.name to the new value.
    if ((value instanceof String) && (element != null)) {
      // Compares the trimmed value, so " Order " against an element already named "Order" executes
      // no command.
      if (!(value.toString().trim().equals(element.getName()))) {
        // Need to reset the name of the mrmessage and the xml element..
        resultCommand.appendSetCmd(getMRMessage(), getMRMessage().ePackageEcore().getENamedElement_Name(), null);

        resultCommand.appendSetCmd(element, element.ePackageXSD().getXSDNamedComponent_Name(), value.toString().trim());

        getEditingDomain().getCommandStack().execute(resultCommand);
      }
    }
  }

  /**
   * Accepts only an XSDComplexTypeDefinition. Anything else, including null, throws
   * MSGModelRuntimeException whose data names this class and method.
   */
  public void modifyTableTypeValue(Object value) {
    if (!(value instanceof XSDComplexTypeDefinition)) {
      String title = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
      String[] data = { getClass().getName() + ".modifyTableTypeValue" }; //$NON-NLS-1$
      throw new MSGModelRuntimeException(title, 114, null, data);
    }

    XSDComplexTypeDefinition oldXSDComplexTypeDef = getMessageComplexType();
    MRMessageHelper mrMessageHelper = MRMessageHelper.getInstance();
    XSDElementDeclaration element = mrMessageHelper.getXSDElementDeclaration(getMRMessage());

    // Identity comparison: re-selecting the same type object executes no command.
    if (oldXSDComplexTypeDef == value) {
      return;
    } else {
      // Changes the type on the element declaration, not on the MRMessage. The complex type that
      // getMessageComplexType resolves follows from that declaration.
      Command cmd = getCommandFactory().createSetCmd(element, fXSDPackage.getXSDElementDeclaration_TypeDefinition(), value);
      getEditingDomain().getCommandStack().execute(cmd);
    }
  }

  public MRMessage getMRMessage() {
    return (MRMessage) getData();
  }

  /**
   * Resolved through the helper on every call, so it always reflects the current model.
   */
  public XSDComplexTypeDefinition getMessageComplexType() {
    MRMessageHelper mrMessageHelper = MRMessageHelper.getInstance();
    return mrMessageHelper.getXSDComplexTypeDefinition(getMRMessage());
  }
}
