package com.ibm.etools.webservice.discovery.ui.url.html;

import com.ibm.etools.webservice.discovery.core.datamodel.DISCOResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSILResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WebServiceResource;
import com.ibm.etools.webservice.discovery.ui.ImageHelper;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides labels and images for DISCO and WSIL resources.
 * 
 */
public class HTMLLabelProvider extends LabelProvider implements ITableLabelProvider {
  

    /**
     * Returns an image for a DISCO or WSIL resource
     * 
     * @param element
     *            The element for which the image is to be constructed.
     * @param columnIndex
     *            The index of the column, starting with 0.
     * 
     * @return an image for the resource or null if an image is not
     *         available.
     */
    public Image getColumnImage(Object element, int columnIndex) {
        Image image = null;
        // Only column 0 has images; other columns and other element types get null.
        if (columnIndex == 0) {
        	if(element instanceof DISCOResource){
        		image = ImageHelper.getImage("icons/obj16/disco_obj.gif");
        	}
        	else if (element instanceof WSILResource){
        		image = ImageHelper.getImage("icons/obj16/wsil.gif");
        	}
        }
        return image;
    }
    /**
     * Returns a label for the given Web Service object.
     * 
     * @param element
     *            The element for which the label is to be constructed.
     * @param columnIndex
     *            The index of the column, starting with 0.
     * @return the name for the given column index
     */
    public String getColumnText(Object element, int columnIndex) {
        // Defaults to an empty string, never null, so the sorter's compareTo calls cannot fail on
        // unknown elements or columns.
        String returnThis = "";
        if (columnIndex == 0) {
            // Resources that are neither DISCO nor WSIL show as blank and sort together.
            if(element instanceof DISCOResource || element instanceof WSILResource){
            	WebServiceResource r = (WebServiceResource)element;
            	returnThis = r.getURI();
            }
        }
        return returnThis;
    }

}
