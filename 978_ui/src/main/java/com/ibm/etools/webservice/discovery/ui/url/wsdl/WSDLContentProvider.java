package com.ibm.etools.webservice.discovery.ui.url.wsdl;

import com.ibm.etools.webservice.discovery.core.datamodel.WSDLServiceResource;
import com.ibm.etools.webservice.discovery.ui.url.WebServiceContentProvider;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content provider for WSDL services and their ports.
 */

public class WSDLContentProvider extends WebServiceContentProvider implements ITreeContentProvider {

  /**
   * Get the children.
   * 
   * @param parentElement
   *          the parent element.
   */

  public Object[] getChildren(Object parentElement) {
    // Only services have children (their SOAP address ports); ports and other elements return
    // null.
    if (parentElement instanceof WSDLServiceResource) {
      WSDLServiceResource service = (WSDLServiceResource) parentElement;
      return service.getSoapAddressPortInformation();
    } else {
      return null;
    }
  }

  /**
   * Get the parent of the node.
   * 
   * @param element
   *          the node itself.
   */

  public Object getParent(Object element) {
    // Parent lookup is not supported; always null.
    return null;
  }

  /**
   * Determine if the node has children.
   * 
   * @param element
   *          the element.
   */

  public boolean hasChildren(Object element) {
    // Every service reports children, even one that has no ports, so it may show an expander with
    // nothing under it.
    if (element instanceof WSDLServiceResource)
      return true;
    else
      return false;
  }
}
