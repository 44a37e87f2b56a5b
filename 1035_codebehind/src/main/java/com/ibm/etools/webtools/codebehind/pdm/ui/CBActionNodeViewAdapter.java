/*
 * Supplies how code-behind action nodes appear in the page data view: a fixed icon and
 * drag-and-drop transfer ID, no description, no expansion when added, and a label taken from the
 * node's bound Java method.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.graphics.Image;

public class CBActionNodeViewAdapter implements IPageDataNodeUIAttribute {

    public boolean expandOnAdd(IPageDataNode node) {
        return false;
    }

    @Override
    public String getDescription(IPageDataNode node) {
        return null;
    }

    @Override
    public String getDNDTransferID() {
        return "com.ibm.etools.webtools.codebehind.JavaActionTransfer"; //$NON-NLS-1$
    }

    @Override
    public Image getIcon(IPageDataNode node) {
        return JavaCodeBehindPlugin.getDefault().getImage("obj16/JSFactn_obj");  //$NON-NLS-1$
    }

    @Override
    public String getLabel(IPageDataNode node) {
        // The node passed in must be a CBActionPageDataNode, or this cast throws
        // ClassCastException.
        CBActionPageDataNode aNode = (CBActionPageDataNode) node;
        IMethod codeBehindMethod = aNode.getCodeBehindMethod();        
        // A node with no bound method shows the localized unbound text instead of a method name.
        if (codeBehindMethod==null) {
            return ResourceHandler.UI_Unbnd_JB;
        }
        // Appends "()" to the method's simple name, so a method named doSave is labelled
        // "doSave()".
        return new StringBuilder(String.valueOf(codeBehindMethod.getElementName())).append("()").toString(); //$NON-NLS-1$
    }

}
