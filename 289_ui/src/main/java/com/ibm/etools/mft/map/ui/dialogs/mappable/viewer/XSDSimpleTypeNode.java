/*
 * Shows one XSD simple type definition, carried by a MessageHandle, as a leaf in the
 * mappable-items dialog with a fixed simple-type icon. The handle is both the item returned for
 * mapping and the source of the label.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class XSDSimpleTypeNode extends AbstractMappableDialogXSDLeafNode {
  
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +

  "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " +

  "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +

  "GSA ADP Schedule Contract with IBM Corp.";
  
  private MessageHandle handle;
  
  public XSDSimpleTypeNode(AbstractMappableDialogTreeNode parent, MessageHandle handle, IProject project) {
    super(parent, project);
    this.handle = handle;
  }
  
  @Override
  public MessageHandle getMappableHandle() {
    return this.handle;
  }

  @Override
  protected ImageDescriptor getImageDescriptor() {
    return MapUIPlugin.getInstance().getImageDescriptor("obj16/xsd_simple_type_definition_atomic_obj.gif");
  }

  @Override
  public String getText() {
    // The label is the name, then the namespace in braces. A null name is dropped, so a type with
    // only namespace "urn:x" reads " {urn:x}", while "Amount" with no namespace reads "Amount {}".
    String label = "";
    if(this.handle.getSimpleName() != null)label += this.handle.getSimpleName();
    if(this.handle.getNamespaceName() != null)
      label += " {"+this.handle.getNamespaceName()+"}";
    else
      label += " {"+"}";
    return label;
  }
}
