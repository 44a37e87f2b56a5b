/*
 * Supplies the icon and text for each cell of the WSIL table for three resource types: column 0
 * gets a type-specific icon and the resource URI, column 1 its documentation text. Elements of any
 * other type, and column indices other than 0 and 1, get no image and an empty string.
 */
package com.ibm.etools.webservice.discovery.ui.url.wsil;

import com.ibm.etools.webservice.discovery.core.datamodel.UDDIQueryServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSILResource;
import com.ibm.etools.webservice.discovery.ui.ImageHelper;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WSILLabelProvider extends LabelProvider implements ITableLabelProvider {
  /**
   * @see ITableLabelProvider#getColumnImage(Object, int)
   */
  public Image getColumnImage(Object element, int columnIndex) {
    // Only the first column carries an icon; the documentation column is text only.
    if (columnIndex == 0) {
      if (element instanceof WSDLResource) {
        return ImageHelper.getImage("icons/obj16/wsdl.gif");
      } else if (element instanceof UDDIQueryServiceResource) {
        return ImageHelper.getImage("icons/obj16/uddilink_obj.gif");
      } else if (element instanceof WSILResource) {
        return ImageHelper.getImage("icons/obj16/wsil.gif");
      }
    }
    return null;
  }

  /**
   * @see ITableLabelProvider#getColumnText(Object, int)
   */
  public String getColumnText(Object element, int columnIndex) {
    // Stays null if the element type or column is not matched, which the return below turns into
    // an empty cell.
    String result = null;
    if (columnIndex == 0) {
      if (element instanceof WSDLResource) {
        WSDLResource resource = (WSDLResource)element;
        result = resource.getURI();
      } else if (element instanceof UDDIQueryServiceResource) {
        UDDIQueryServiceResource resource = (UDDIQueryServiceResource)element;
        result = resource.getURI();
      } else if (element instanceof WSILResource) {
        WSILResource resource = (WSILResource)element;
        result = resource.getURI();
      }
    } else if (columnIndex == 1) {
      if (element instanceof WSDLResource) {
        WSDLResource resource = (WSDLResource)element;
        result = resource.getDocumentation();
      } else if (element instanceof UDDIQueryServiceResource) {
        UDDIQueryServiceResource resource = (UDDIQueryServiceResource)element;
        result = resource.getDocumentation();
      } else if (element instanceof WSILResource) {
        WSILResource resource = (WSILResource)element;
        result = resource.getDocumentation();
      }
    }

    // Replacing null with an empty string shows, for example, a resource without documentation as
    // a blank cell rather than passing null to the viewer.
    return (result == null) ? "" : result;
  }
}
