/*
 * Groups a supplied list of XSD simple type definitions under one folder with a localized label. A
 * new SimpleXMLSchemaLeafNode is built for each definition every time the children are requested.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimpleXMLSchemaTypesFolder extends AbstractMappableDialogFolderNode {

  private List<XSDSimpleTypeDefinition> simpleTypeDefinitionsList = null;
  
  public SimpleXMLSchemaTypesFolder(AbstractMappableDialogTreeNode parent, List<XSDSimpleTypeDefinition> simpleTypeDefinitionsList) {
    super(parent);
    this.simpleTypeDefinitionsList = simpleTypeDefinitionsList;
  }
  
  @Override
  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    List<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>();
    
    // A null or empty list gives an empty child list rather than an error.
    if(simpleTypeDefinitionsList != null && simpleTypeDefinitionsList.size() > 0) {
      AbstractMappableDialogTreeNode node = null;
      for(XSDSimpleTypeDefinition simpleTypeDefinition : simpleTypeDefinitionsList) {
        // The leaf's parent is set to this folder's own parent (fParent), not to the folder
        // itself.
        node = new SimpleXMLSchemaLeafNode(this.fParent, simpleTypeDefinition);
        children.add(node);
      }
    }
        
    return children;
  }

  @Override
  public String getText() {
    return MapUIPluginMessages.simpleXMLSchemaTypesFolderName;
  }

}
