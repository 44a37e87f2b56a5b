/*
 * Factory that the page data view calls to get a configure dialog; every call builds a new
 * AttributeDialog for the given shell and node, with nothing cached.
 */
package com.ibm.etools.webtools.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class AttributeDialogFactory extends ConfigureDialogFactory
{
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#createConfigureDialog(org.eclipse.swt.widgets.Shell, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    public Dialog createConfigureDialog(Shell shell, IPageDataNode node)
    {
        AttributeDialog ret = new AttributeDialog(shell, node);
        
        return ret;
    }
}
