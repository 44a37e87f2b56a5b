/*
 * Adapts XML nodes for the editing framework's viewers and property sheets. The parent is read
 * from the node itself. Property descriptors are built once through the superclass and then
 * reused. Every node gets an empty label and no icon.
 */
package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;
import com.ibm.etools.xml.XMLNode;

import java.util.List;

/**
* This is the adapter for a 
* {@link com.ibm.etools.xml.XMLNode}.
*/
public class XMLNodeItemProvider
  extends XMLItemProviderAdapter
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

  public XMLNodeItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Only the first call asks the superclass to fill the inherited descriptor list, and that call's
   * return value is ignored. Every call, including the first, returns the same inherited field.
   */
  public List getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null)
      super.getPropertyDescriptors(object);
    return itemPropertyDescriptors;
  }

  /**
   * The object must be an XMLNode, since any other type fails the cast.
   */
  public Object getParent(Object object) {
      XMLNode node = (XMLNode)object;
      return node.getXMLParent();
  }

  public Object getImage(Object object) {
    return null;
  }

  public String getText(Object object) {
      return "";
  }
}
