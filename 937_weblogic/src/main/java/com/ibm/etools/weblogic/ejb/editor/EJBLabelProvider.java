/*
 * Gives the text for WebLogic EJB objects in table and tree viewers, and never an image. Every
 * column of a row shows the same text, because the column index and viewer are ignored and getText
 * decides. A WeblogicEJBJar shows a fixed label, a WeblogicEnterpriseBean shows its name, and null
 * or any other object shows an empty string.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class EJBLabelProvider
    extends LabelProvider
    implements ITableLabelProvider {

    private static final String copyright =
        "(c) Copyright IBM Corporation 2001.";

    private static final String THING1_IMAGE_KEY = "thing1.ico";
    private static final String THING2_IMAGE_KEY = "thing2.ico";
    private static final String EMPTY_STRING = "";

    /** 
    * @see ITableLabelProvider#getColumnImage(Object, int)
    */
    public Image getColumnImage(Object obj, int col) {
        return null;
    }

    /*
     * Viewer-aware variant of getColumnImage(Object, int).
     */
    public Image getColumnImage(Viewer v, Object obj, int col) {
        return getColumnImage(obj, col);
    }

    /*
     * @see ITableLabelProvider#getColumnText(Object, int)
     */
    public String getColumnText(Object obj, int col) {
        // The column index is ignored, so every column repeats the object's label.
        return this.getText(obj);
    }

    /*
     * Viewer-aware variant of getColumnText(Object, int).
     */
    public String getColumnText(Viewer v, Object obj, int col) {
        return getText(obj);
    }

    /** 
     * @see ILabelProvider#getText(Object)
     */
    public String getText(Object obj) {
        // Null is answered before the instanceof checks, which would all fail anyway and reach the
        // same empty string.
        if (obj == null) {
            return EMPTY_STRING;
        }
        if (obj instanceof WeblogicEJBJar) {
            return "WeblogicEJBJar";
        }
        if (obj instanceof WeblogicEnterpriseBean) {
            // The bean's own name is used as is, with no empty-string substitution.
            return ((WeblogicEnterpriseBean) obj).getName();
        }
        return EMPTY_STRING;
    }
}
