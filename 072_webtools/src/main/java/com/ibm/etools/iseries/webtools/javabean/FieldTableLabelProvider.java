/*
 * Supplies the row image and text for a table of form fields by casting each element to
 * IWTFieldData and reading its image key and display id.
 */
package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.WebtoolsWizardsPlugin;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for the table that shows list of form fields
 */
public class FieldTableLabelProvider extends LabelProvider {
    /*
     * @see ILabelProvider#getImage(Object)
     */
    public Image getImage(Object element) {
        // A null element gets no image; any non-null element must be an IWTFieldData or the cast
        // throws ClassCastException.
        return (element == null) ? null : WebtoolsWizardsPlugin.getDefault().getImage(((IWTFieldData) element).getImageKey());
    }

    /*
     * @see ILabelProvider#getText(Object)
     */
    public String getText(Object element) {
        // Defaults to empty so a null element shows a blank label, never null.
        String ret = "";
        if (element != null) {
            ret = ((IWTFieldData) element).getDisplayId();
        }
        return ret;
    }
}
