/*
 * Lists the messages of the root message collection as a tree node and supplies the commands that
 * change that list. Dropping a message node on it reorders that message within the collection.
 * Dropping a global element node builds a command that creates a new message from that element
 * declaration. The add commands are a plain new message and a message made from a global element,
 * and paste is handed to the paste helper for the message collection.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.AddMsgFromElementCommandWrapper;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MessageCollectionNode extends AbstractCollectionNode {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Class Constructor
   * @param domainModel
   * @param xsdSchema
   */
  public MessageCollectionNode(DomainModel domainModel, XSDSchema xsdSchema) {
    super(domainModel, xsdSchema);
  }

  /**
   * @return The node type for this kind of node.
   */
  public int getNodeID() {
    return 4;
  }

  public DNDCommandWrapper createDropOnCommand(MSGElementImpl elem) {
    DNDCommandWrapper drop = new DNDCommandWrapper(getDomainModel());
    // Any other dragged node leaves the wrapper without a command; a message node is reordered by
    // its data object within the collection's MRMessage list.
    EList msgCollection = getRootMsgCollection().getMRMessage();

    if (elem instanceof MRMessageNode) {
      drop.setCommand(new ReorderCommand(getEditingDomain(), msgCollection, elem.getData()));
    } else if (elem instanceof GlobalElementNode) {
      XSDElementDeclaration theElement = ((GlobalElementNode)elem).getElementDeclaration();
      // The add helper returns a wrapper, and only its inner command is moved onto the drop
      // wrapper.
      BaseCommandWrapper base = getAddCommandHelper().createMRMessageFromGlobalElementCommand(getRootMsgCollection(), theElement);
      drop.setCommand(base.getCommand());
    }

    return drop;
  }

@SuppressWarnings("unchecked")
public Collection createAddCommands() {
    Collection cmds = new ArrayList();

    // adding a Message or a Message from a Global Element Decl
    BaseCommandWrapper createCmd = getAddCommandHelper().createMRMesageCommand(getRootMsgCollection());
    // The plain message command is added before the from-global-element one, so that is the order
    // the returned collection holds them in.
    cmds.add(createCmd);
    String globalElementAddText = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessageFromGlobalElement"); //$NON-NLS-1$
    AddMsgFromElementCommandWrapper addFromGlobalElementCommand = new AddMsgFromElementCommandWrapper(getDomainModel(), getRootMsgCollection(), globalElementAddText);
    cmds.add(addFromGlobalElementCommand);

    return cmds;
  }

  public BaseCommandWrapper createPasteCommand() {
    return getPasteCommandHelper().createMRMsgCollectionPasteCommand(getRootMsgCollection());
  }

 /**
  * @return A new list of the MRMessage objects in the root message collection.
  */
 public List getMOFChildren(boolean regenerate)
 {
   // create a list to get the messages
   List messages = new ArrayList();

   // runs through all the children
   Iterator iter = getRootMsgCollection().getMRMessage().iterator();

   // Messages are copied into a fresh list, so changes to the returned list do not touch the model
   // list. The cast throws ClassCastException if the collection holds anything but MRMessage.
   while (iter.hasNext())
   {
     messages.add((MRMessage)(iter.next()));
   }

   // return the list
   return messages;
 }

 /**
  * @return The name/title of the collection.
  */
 public String getText()
 {
   return MSGEditorPlugin.getMSGString("Messages.Collection.Messages"); //$NON-NLS-1$
 }

 protected String getTableNameText()
 {
	 return getText();
 }

 protected Image getImageDelegate()
 {
	  return ((MSGAbstractPlugin)(MSGEditorPlugin.getPlugin())).getImage("icons/full/obj16/msgcollection_obj.gif"); //$NON-NLS-1$
 }
}
