/*
 * Gives text, but no images, for the WSDL page's tree of services and their SOAP address ports.
 * The port column labels a service by its QName and a port by its name, each after a localized
 * prefix. The documentation column shows text only for services. Any cell with nothing to show
 * gets an empty string rather than null.
 */
package com.ibm.etools.webservice.discovery.ui.url.wsdl;

import com.ibm.etools.webservice.discovery.core.datamodel.SOAPAddressPortInfo;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLServiceResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WSDLLabelProvider extends LabelProvider implements ITableLabelProvider {
  /**
   * Prefixes are built once, when the class loads, from the localized words plus a trailing space.
   */
  private static final String SERVICE_PREFIX = DiscoveryUIMessages.URL_PAGE_WSDL_SERVICE + " ";
  private static final String PORT_PREFIX = DiscoveryUIMessages.URL_PAGE_WSDL_PORT + " ";

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
   */
  public Image getColumnImage(Object element, int columnIndex) {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
   */
  public String getColumnText(Object element, int columnIndex) {
    String stringToUse = null;
    // Column indexes come from WSDLHelper, so this provider's columns stay in step with the
    // viewer's column properties.
    if (columnIndex == WSDLHelper.WSDL_PORT_COLUMN_INDEX) {
      if (element instanceof WSDLServiceResource) {
        WSDLServiceResource service = (WSDLServiceResource) element;
        stringToUse = SERVICE_PREFIX + service.getQNameString();
      } else if (element instanceof SOAPAddressPortInfo) {
        SOAPAddressPortInfo addressPort = (SOAPAddressPortInfo) element;
        stringToUse = PORT_PREFIX + addressPort.getPortName();
      }
    } else if (columnIndex == WSDLHelper.WSDL_DOCUMENTATION_COLUMN_INDEX) {
      if (element instanceof WSDLServiceResource) {
        WSDLServiceResource service = (WSDLServiceResource) element;
        stringToUse = service.getDocumentation();
      }
    }
    // Ports in the documentation column, unknown element types, unknown columns and services
    // without documentation all yield "".
    return stringToUse == null ? "" : stringToUse;
  }
}
