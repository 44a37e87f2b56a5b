/*
 * Supplies the workspace table's icons and text for each WSDLResource row. The first column gets
 * an icon chosen from the resource's location (local or remote) and service status (running,
 * stopped or other), and a service name read by parsing the WSDL at the resource's URI. The second
 * column shows the documentation or a "no documentation" message, and the third shows the URI.
 * Elements that are not WSDLResource get no image and empty text.
 */
package com.ibm.etools.webservice.discovery.ui.url.workspace;

import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.ImageHelper;

import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Service;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jst.ws.internal.consumption.common.WSDLParserFactory;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.ws.internal.parser.wsil.WebServicesParser;

public class WorkspaceLabelProvider extends LabelProvider implements ITableLabelProvider {

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
   */
  public Image getColumnImage(Object element, int columnIndex) {
    Image image = null;

    if (columnIndex == 0) {
      if (element instanceof WSDLResource) {
        WSDLResource wsdl = (WSDLResource) element;
        String location = wsdl.getLocation();
        String status = wsdl.getServiceStatus();

        // A location that matches neither the local nor the remote marker falls through to the
        // local-unknown icon.
        if (location == "webservice.discovery.core.datamodel.local") {
          if (status == "webservice.discovery.core.datamodel.running") {
            image = ImageHelper.getImage("icons/obj16/lclrun_tbl.gif");
          } else if (status == "webservice.discovery.core.datamodel.stopped") {
            image = ImageHelper.getImage("icons/obj16/lclstop_tbl.gif");
          } else {
            image = ImageHelper.getImage("icons/obj16/lclunkn_tbl.gif");
          }
        } else if (location == "webservice.discovery.core.datamodel.remote") {
          if (status == "webservice.discovery.core.datamodel.running") {
            image = ImageHelper.getImage("icons/obj16/remrun_tbl.gif");
          } else if (status == "webservice.discovery.core.datamodel.stopped") {
            image = ImageHelper.getImage("icons/obj16/remstop_tbl.gif");
          } else {
            image = ImageHelper.getImage("icons/obj16/remunkn_tbl.gif");
          }
        } else {
          image = ImageHelper.getImage("icons/obj16/lclunkn_tbl.gif");
        }
        return image;
      }
    }
    // Columns other than the first, and non-WSDLResource elements, have no image.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
   */
  public String getColumnText(Object element, int columnIndex) {
    WSDLResource wsdl = null;
    if (element instanceof WSDLResource)
      wsdl = (WSDLResource) element;
    if (wsdl != null) {
      if (columnIndex == 0) {
        try {
          // Any exception while reading the name gives an empty cell rather than breaking the
          // table refresh.
          return getServiceName(wsdl.getURI());
        } catch (Exception e) {
          return "";
        }
      } else if (columnIndex == 1) {
        String doc = wsdl.getDocumentation();
        if (doc != null)
          return doc;
        else
          return DiscoveryUIMessages.URL_PAGE_TABLE_CONTENT_NO_DOC;
      } else if (columnIndex == 2) {
        return wsdl.getURI().toString();
      }
    }
    return "";

  }

  /**
   * Parses the document and returns the local part of its first service's QName. If parsing fails,
   * no definition is returned, or there is no service, the bracketed unknown label is returned.
   */
  private String getServiceName(String wsdlURL) {
    WebServicesParser parser = WSDLParserFactory.getWSDLParser();
    String serviceName = "<" + DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_UNKNOWN + ">";

    try {
      parser.setURI(wsdlURL);
      parser.parse();
      Definition definition = parser.getWSDLDefinition(wsdlURL);

      if (definition != null) {
        Map serviceElements = definition.getServices();
        // Get the serviceName
        Object[] valueArray = serviceElements.values().toArray();
        if (valueArray.length > 0) {
          // When the definition has several services, the one taken is whichever the map's
          // values() returns first.
          Service service = (Service) valueArray[0];
          String qServiceName = service.getQName().toString();
          // strip the namespace from the qualified name
          int index1 = qServiceName.indexOf("}") + 1;
          int index2 = qServiceName.length();
          serviceName = qServiceName.substring(index1, index2);
        }
      }
    } catch (Throwable exception) {
      // fall back to the unknown service name
    }
    // Throwable is caught, so parser errors of any kind leave the unknown placeholder in place.
    return serviceName;
  }

}
