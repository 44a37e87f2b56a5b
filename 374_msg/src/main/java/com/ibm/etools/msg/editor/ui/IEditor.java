/*
 * Declares an editor part that builds its SWT control under a parent and exposes it, takes and
 * returns an input object, offers selection and refresh through IViewerProvider, and releases its
 * viewer on dispose.
 */
package com.ibm.etools.msg.editor.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IEditor extends IViewerProvider {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    void createControl(Composite parent);

    Control getControl();

    void setInput(Object obj);

    Object getInput();
    
    /**
     * Disposes the viewer for the editor.
     */
    public void dispose();

}
