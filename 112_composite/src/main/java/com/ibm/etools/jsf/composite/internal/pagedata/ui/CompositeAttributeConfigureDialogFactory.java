/*
 * Builds the configure dialog for a page data node by going from the node to its DOM node, then to
 * the owning document and the project.
 */
package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Creation Factory for CompositeAttributeConfigureDialog.
 * 
 */
public class CompositeAttributeConfigureDialogFactory extends ConfigureDialogFactory
{

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#createConfigureDialog(org.eclipse.swt.widgets.Shell, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    public Dialog createConfigureDialog(final Shell shell, final IPageDataNode node)
    {        
        // The cast assumes every node given here is an ISSEPageDataNode; any other kind throws
        // ClassCastException.
        final Node domNode = ((ISSEPageDataNode) node).getDOMNode();
        final Document page = JsfCommandUtil.getDocument(domNode);
        // The document is cast to IDOMDocument to look up the project that owns the page.
        final IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)page);
        // The same DOM node is passed on, so the dialog's component check and its edits act on it.
        return new CompositeAttributeConfigureDialog(shell, project, page, domNode);
    }

}
