/*
 * Display data for nodes whose code-behind code could not be resolved: a Java bean root icon, no
 * description and no drag transfer id. The label is a message naming the property and the return
 * type taken from the node's code-behind method.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * for nodes that can't be resolved due to errors in
 * code-behind class
 *
 */
public class CBUnresolvableNodeViewAdapter implements IPageDataNodeUIAttribute
{
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	@Override
	public String getDescription(IPageDataNode node) {
		return null;
	}

	@Override
	public String getDNDTransferID() {
		// The transfer id is null, so these nodes offer no drag transfer id.
		return null;
	}

	@Override
	public Image getIcon(IPageDataNode node) {
	       return JavaBeanPlugin.getDefault().getImage("full/obj16/jbroot"); //$NON-NLS-1$
	}
    @Override
    public String getLabel(IPageDataNode node) {
    	ICBDataNode pdn = (ICBDataNode) node;
    	IMethod method = pdn.getCodeBehindMethod();
    	String returnType = ""; //$NON-NLS-1$
    	String property = ""; //$NON-NLS-1$
    	// Without a method, both message arguments stay empty.
    	if (method != null) {
    		returnType = JavaCodeUtil.getResolvedReturnType(method);
    		property = method.getElementName();
    		// A "do" prefix is cut and the rest is decapitalized: "doSubmit" becomes "Submit"
    		// before it goes through JavaTypeUtil.decapitalizePropertyName. A "get" prefix goes
    		// through getPropertyName, and any other name is used unchanged.
    		if (property.startsWith("do")) {  //$NON-NLS-1$
    			property = property.substring(2);
    			property = JavaTypeUtil.decapitalizePropertyName(property);
    		} else if (property.startsWith("get")) { //$NON-NLS-1$
    			property = JavaTypeUtil.getPropertyName(property);
    		}
    	}
        // The property name fills message argument 0 and the return type fills argument 1.
        return NLS.bind(Messages.CBUnresolvableNodeViewAdapter_0, property, returnType);
    }

}
