/*
 * Supplies the text and icons for the rows of a UDDI service table. Column 0 shows the service
 * name with a service icon, column 1 the description, and column 2 the fast WSDL URL. Marker
 * values in column 2 are replaced by readable messages.
 */
package com.ibm.etools.webservice.discovery.ui.uddi;

import com.ibm.etools.webservice.discovery.core.datamodel.UDDIServiceResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.ImageHelper;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class UDDIServicesLabelProvider
  extends LabelProvider 
  implements ITableLabelProvider 
{
  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
   */
  public Image getColumnImage(Object element, int columnIndex) 
  {
    // Every element must be a UDDIServiceResource, otherwise the cast throws ClassCastException.
    UDDIServiceResource resource = (UDDIServiceResource)element;
    Image image = null;
    switch (columnIndex)
    {
      case 0:   image = ImageHelper.getImage("icons/obj16/uddi_service.gif");
                break;
      case 2:   String text = resource.getFastURL();
                // The WSDL icon is left off only when the URL is the none marker or the temp WSDL
                // marker. The looking-up marker and real URLs both get the icon.
                if ((text != "UDDIServiceResource.urlLookingUp") &&
                    ((text == "UDDIServiceResource.uriNone") || 
                     (text == "wsdl:temp.wsdl")))
                {
                  break;
                }
                image = ImageHelper.getImage("icons/obj16/wsdl.gif");
                break;
    }
    return image;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
   */
  public String getColumnText(Object element, int columnIndex) 
  {
    UDDIServiceResource resource = (UDDIServiceResource)element;
    String text = null;
    switch (columnIndex)
    {
      case 0:   text = resource.getName();
                break;
      case 1:   text = resource.getDescription();
                break;
      case 2:   text = resource.getFastURL();
                // These three marker strings become localized labels. Any other URL is shown as it
                // is.
                if (text == "UDDIServiceResource.uriNone")
                {
                  text = DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_NONE;
                }
                else if (text == "wsdl:temp.wsdl")
                {
                  text = DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_UNKNOWN;
                }
                else if (text == "UDDIServiceResource.urlLookingUp")
                {
                  text = DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_LOOKING_UP;
                }

                break;
      
    }

    // A null result, for example from column 3 or a missing description, is shown as an empty
    // cell.
    return (text == null) ? "" : text;
  }
}
