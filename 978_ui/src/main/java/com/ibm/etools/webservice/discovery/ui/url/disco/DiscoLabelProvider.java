/*
 * Supplies cell text and icons for the disco table. Column 0 shows the URI of a WSDL or DISCO
 * resource with a matching icon, and column 1 shows a WSDL resource's documentation.
 */
package com.ibm.etools.webservice.discovery.ui.url.disco;

import com.ibm.etools.webservice.discovery.core.datamodel.DISCOResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.ui.ImageHelper;
import com.ibm.etools.webservice.discovery.ui.url.wsdl.WSDLLabelProvider;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class DiscoLabelProvider extends WSDLLabelProvider implements ITableLabelProvider {

  /**
   * Only the links column gets an image; any other column, or any other type of object, gets null.
   */
  public Image getColumnImage(Object o, int i) {
    if (i == DiscoHelper.DISCO_LINKS_COLUMN_INDEX)
    {
      if (o instanceof WSDLResource) 
      {
        return ImageHelper.getImage("icons/obj16/wsdl.gif");        
      }
      else if (o instanceof DISCOResource)
      {
        return ImageHelper.getImage("icons/obj16/disco_obj.gif");
      }
    }
    return null;
  }

  /**
   * In any column other than 0, WSDL rows show their documentation and DISCO rows show an empty
   * string; objects of any other type show an empty string in every column.
   */
  public String getColumnText(Object o, int i) {
    if (o instanceof WSDLResource) 
    {                
      WSDLResource resource = (WSDLResource)o;
      if (i == DiscoHelper.DISCO_LINKS_COLUMN_INDEX)
        return resource.getURI();
      else
        return resource.getDocumentation();
    } 
    else if (o instanceof DISCOResource) 
    {
      DISCOResource resource = (DISCOResource)o;
      if (i == DiscoHelper.DISCO_LINKS_COLUMN_INDEX)
        return resource.getURI();
      else 
        return "";
    } 
    else
    {
      return "";
    }
  }

}
