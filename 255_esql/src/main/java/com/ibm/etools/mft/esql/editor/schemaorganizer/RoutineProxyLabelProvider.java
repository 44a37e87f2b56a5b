/*
 * Supplies the text and icon for routine proxies shown in selection lists. The text is the
 * routine's signature, which includes the schema name or not depending on the flag fixed at
 * construction. The icon marks functions apart from procedures, and any other element gets the
 * inherited default text and image.
 */
package com.ibm.etools.mft.esql.editor.schemaorganizer;

import com.ibm.etools.mft.esql.editor.EsqlImages;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class RoutineProxyLabelProvider extends LabelProvider {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Both icons are loaded once when the class is loaded and are shared by every instance.
     */
    private static final Image ICON_FUNCTION = EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_function_global_obj.gif"); //$NON-NLS-1$
    private static final Image ICON_PROCEDURE = EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_procedure_global_obj.gif"); //$NON-NLS-1$

    /**
     * flag on whether schema name should be shown in label
     */
    private boolean showSchemaName;

    public RoutineProxyLabelProvider(boolean showSchemaName) {
        this.showSchemaName = showSchemaName;
    }

    public String getText(Object element) {
        if (!(element instanceof EsqlRoutineProxy))
            return super.getText(element);

        EsqlRoutineProxy ri = (EsqlRoutineProxy) element;
        return ri.getSignature(showSchemaName);

    }

    public Image getImage(Object element) {
        if (!(element instanceof EsqlRoutineProxy))
            return super.getImage(element);

        // Any proxy that is not a function gets the procedure icon.
        if (((EsqlRoutineProxy) element).isFunction())
            return ICON_FUNCTION;
        else
            return ICON_PROCEDURE;
    }

}
