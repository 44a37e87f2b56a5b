/*
 * Display data for managed bean action nodes: the same action icon used for code-behind actions,
 * no description, a managed bean action transfer id for dragging, and the node's method name as
 * the label.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.ManagedBeanActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class ManagedBeanActionPageDataNodeUIAttribute implements IPageDataNodeUIAttribute {

    public boolean expandOnAdd(IPageDataNode node) {
        return false;
    }

    @Override
    public String getDescription(IPageDataNode node) {
        return null;
    }

    @Override
    public String getDNDTransferID() {
        return "com.ibm.etools.webtools.codebehind.java.ManagedBeanActionTransfer"; //$NON-NLS-1$
    }

    @Override
    public Image getIcon(IPageDataNode node) {
        return JavaCodeBehindPlugin.getDefault().getImage("obj16/JSFactn_obj");  //$NON-NLS-1$
    }

    @Override
    public String getLabel(IPageDataNode node) {
    	ManagedBeanActionPageDataNode actionNode = (ManagedBeanActionPageDataNode) node;
    	// Only ManagedBeanActionPageDataNode instances may be passed. The label is the bare method
    	// name with no parentheses, unlike the code-behind action label.
    	return actionNode.getMethod().getElementName();
    }

}
