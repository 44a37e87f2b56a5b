package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

 /**
  * The MSGTreeNode that represents the root of a collection of global type definitions in
  * an XSD schema file.
  */
public class TypeCollectionNode extends AbstractCollectionNode {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Class Constructor
   * @param domainModel
   * @param xsdSchema The root XSDSchema object.
   */
  public TypeCollectionNode(DomainModel domainModel, XSDSchema xsdSchema) {
    super(domainModel, xsdSchema);
  }

  /**
   * @return The node type for this kind of node.
   */
  public int getNodeID() {
    // Node type 6, distinct from the other node classes.
    return 6;
  }

  public DNDCommandWrapper createDropOnCommand(MSGElementImpl elem) {
    DNDCommandWrapper drop = new DNDCommandWrapper(getDomainModel());
    EList globalSchemaContents = getRootSchema().getContents();

    // Only global simple or complex type nodes are reordered, within the root schema's contents;
    // other drops give a wrapper with no command.
    if ((elem instanceof GlobalSimpleTypeNode) || (elem instanceof GlobalComplexTypeNode)) {
      drop.setCommand(new ReorderCommand(getEditingDomain(), globalSchemaContents, elem.getData()));
    }

    return drop;
  }

  @SuppressWarnings("unchecked")
public Collection createAddCommands() {
    // Two add choices are offered, in this order: a complex type, then a simple type.
    Collection cmds = new ArrayList();

    // adding a Complex Type
  	BaseCommandWrapper cmdWrapper = getAddCommandHelper().createComplexTypeCommand(getRootSchema());
    cmds.add(cmdWrapper);

    // adding a Simple Type
  	cmdWrapper = getAddCommandHelper().createSimpleTypeCommand(getRootSchema());
    cmds.add(cmdWrapper);

    return cmds;
  }

  public BaseCommandWrapper createPasteCommand() {
    return getPasteCommandHelper().createTypeCollectionCommand(getRootSchema());
  }

 /**
  * @return A new list of the type definitions among the contents of the root schema.
  */
 public List getMOFChildren(boolean regenerate)
 {
   // create a list to get the types
   List types = new ArrayList();

   // runs through all the children
   Iterator iter = getRootSchema().getContents().iterator();

   // The root schema's contents mix types with other components, so only type definitions are
   // copied into the new list.
   while (iter.hasNext())
   {
     Object obj = iter.next();
     if (shouldAddToTypeCollection(obj)) {
       types.add(obj);
     }
   }

   // return the list
   return types;
 }

 private boolean shouldAddToTypeCollection(Object obj) {
   // only type definitions belong to this collection
   if (obj instanceof XSDTypeDefinition) {
     return true;
   } else {
     return false;
   }
 }

 /**
  * @return The name/title of the collection.
  */
 public String getText()
 {
   return MSGEditorPlugin.getMSGString("Messages.Collection.Types"); //$NON-NLS-1$
 }

 protected String getTableNameText()
 {
	 return getText();
 }

 protected Image getImageDelegate()
 {
	  return ((MSGAbstractPlugin)(MSGEditorPlugin.getPlugin())).getImage("icons/full/obj16/typescollection_obj.gif"); //$NON-NLS-1$
 }
}
