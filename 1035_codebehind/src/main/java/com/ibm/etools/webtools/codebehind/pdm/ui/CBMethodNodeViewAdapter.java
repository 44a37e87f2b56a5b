/*
 * Display data for code-behind method nodes in the page data view, shared through one lazily
 * created instance. These nodes show the Java bean method icon, no description, and their method
 * signature as the label. They drag with the Java bean transfer id rather than a code-behind one.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBMethodPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class CBMethodNodeViewAdapter implements IPageDataNodeUIAttribute {
    private static CBMethodNodeViewAdapter singleton;
    
    /**
     * Creates the shared adapter on the first call and returns that same object on every later
     * call.
     */
    public static CBMethodNodeViewAdapter getInstance(){
        if (CBMethodNodeViewAdapter.singleton == null){
            CBMethodNodeViewAdapter.singleton = new CBMethodNodeViewAdapter();            
        }
        return CBMethodNodeViewAdapter.singleton;
    }
    
    /**
     * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    public boolean expandOnAdd(IPageDataNode node) {
        // Method nodes stay collapsed when they are added.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getDescription(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    @Override
    public String getDescription(IPageDataNode node) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getDNDTransferID()
     */
    @Override
    public String getDNDTransferID() {
        // Drag and drop uses the Java bean transfer id, so drops of these nodes are handled like
        // drops of Java bean nodes.
        return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getIcon(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    @Override
    public Image getIcon(IPageDataNode node) {
        return JavaBeanPlugin.getDefault().getImage("full/obj16/jbmethod"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getLabel(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    @Override
    public String getLabel(IPageDataNode node) {
        // The cast means only CBMethodPageDataNode instances may be passed; the signature string
        // is shown exactly as it is returned.
        return ((CBMethodPageDataNode)node).getMethodSignature();
    }

}
