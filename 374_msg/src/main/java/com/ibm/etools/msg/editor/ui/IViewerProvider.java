package com.ibm.etools.msg.editor.ui;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * A selection provider whose viewer can be refreshed.
 */
public interface IViewerProvider extends ISelectionProvider {

    /**
     * Combines selection reporting with refresh, so the selection manager can treat every view
     * through one type.
     */
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Refreshes the viewer's content.
     */
    public void refresh();
}
