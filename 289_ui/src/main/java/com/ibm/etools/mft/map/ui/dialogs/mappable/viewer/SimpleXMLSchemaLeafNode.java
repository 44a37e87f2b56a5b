/*
 * Shows one XSD simple type definition as a childless leaf in the mappable-items dialog tree,
 * reading its label, name, namespace and identifier from the type on every call. getNamespace
 * returns the target namespace as is, possibly null, while getText and getIdentifier turn a null
 * namespace into an empty string.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.ui.MapUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimpleXMLSchemaLeafNode extends AbstractMappableDialogLeafNode {

  private XSDSimpleTypeDefinition type = null;
  
  public SimpleXMLSchemaLeafNode(AbstractMappableDialogTreeNode parent, XSDSimpleTypeDefinition type) {
    super(parent);
    this.type = type;
  }

  @Override
  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    return new ArrayList<AbstractMappableDialogTreeNode>();
  }

  public XSDSimpleTypeDefinition getType() {
    return this.type;
  }
  
  @Override
  protected ImageDescriptor getImageDescriptor() {
    return MapUIPlugin.getInstance().getImageDescriptor("obj16/simpletype_obj.gif");
  }

  @Override
  public String getText() {
    // A null target namespace still yields braces, so a type named "zip" with no namespace shows
    // as "zip {}".
    String baseName = type.getName();
    String targetNamespace = type.getTargetNamespace();
    String text = targetNamespace == null ? baseName + " {" + "}" : baseName + " {" + targetNamespace + "}";

    return text;
  }

  @Override
  EObject getEObject() {
    return this.type;
  }

  @Override
  String getIdentifier() {
    // Name, namespace and the type's hashCode are joined by colons; a type "zip" without a
    // namespace gives "zip::" followed by its hash code.
    String targetNamespace = this.type.getTargetNamespace();
    return this.type.getName() + ":" + (targetNamespace == null ? "" : targetNamespace) + ":" + this.type.hashCode();
  }

  @Override
  String getName() {
    return this.type.getName();
  }

  @Override
  String getNamespace() {
    return this.type.getTargetNamespace();
  }

}
