/*
 * Shows one XSD element declaration, carried by a MessageHandle, as a leaf in the mappable-items
 * dialog. The isMsg flag set at construction only switches the icon between a global message
 * element and a plain element. The label comes from an inherited helper for predefined schema
 * locations, otherwise from the name and namespace.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.util.MessageAssemblySchemaUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class XSDElementNode extends AbstractMappableDialogXSDLeafNode {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +

  "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " +

  "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +

  "GSA ADP Schedule Contract with IBM Corp.";

  private MessageHandle handle;
  private boolean isMsg;

  public XSDElementNode(AbstractMappableDialogTreeNode parent, MessageHandle handle, IProject project,
    boolean isMsg) {
    super(parent, project);
    this.handle = handle;
    this.isMsg = isMsg;
  }

  @Override
  public MessageHandle getMappableHandle() {
    return this.handle;
  }

  @Override
  protected ImageDescriptor getImageDescriptor() {
    if (this.isMsg)
      return MapUIPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif");
    else
      return MapUIPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif");

  }

  @Override
  public String getText() {
    String label = null;
    String simpleName = this.handle.getSimpleName();
    String namespaceName = this.handle.getNamespaceName();

    // Only handles whose schema owner is at a predefined schema location get the special text from
    // the inherited helper.
    if (MessageAssemblySchemaUtil.isIBMPredefinedSchemaLocation(this.handle.getSchemaOwner()))
      label = getIBMPredefinedNodeText(simpleName, namespaceName, this.handle.getAdditionalInfo());
    // Reached when that test fails or the helper returns null. A null name or namespace becomes
    // empty, so "Customer" with no namespace reads "Customer {}".
    if (label == null)
      label = (simpleName != null ? simpleName : "") + " {" + (namespaceName != null ? namespaceName : "")
        + "}";
    return label;
  }
}
