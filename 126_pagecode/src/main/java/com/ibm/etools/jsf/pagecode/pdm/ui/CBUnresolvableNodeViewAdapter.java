/*
 * Labels code-behind nodes whose data could not be resolved. The label is a localized message
 * built from a property name derived from the node's method and from that method's resolved return
 * type. Such nodes offer no transfer ID.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

public class CBUnresolvableNodeViewAdapter implements IPageDataNodeUIAttribute {

	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}
 
	public Image getIcon(IPageDataNode node) {
		return JavaBeanPlugin.getDefault().getImage("full/obj16/jbroot"); //$NON-NLS-1$
	}

	public String getLabel(IPageDataNode node) {
		ICBDataNode n = (ICBDataNode)node;
		IMethod method = n.getCodeBehindMethod();
		String type = ""; //$NON-NLS-1$
		String prop = ""; //$NON-NLS-1$
		// With no method, both message arguments are empty strings.
		if (method != null) {
			type = JavaCodeUtil.getResolvedReturnType(method);
			prop = method.getElementName();
            // The "do" test runs first: "doSearch" loses the prefix to become "Search", which is
            // then decapitalized. A name starting with "get" goes whole to getPropertyName, and
            // any other name is used unchanged.
            if (prop.startsWith("do")){ //$NON-NLS-1$
                prop = prop.substring(2);
			    prop = JavaTypeUtil.decapitalizePropertyName(prop);
            } else if (prop.startsWith("get")){ //$NON-NLS-1$
                prop = JavaTypeUtil.getPropertyName(prop);
            }
		} 		
		// The property name is the first message argument and the return type the second.
		return NLS.bind(Messages.CBUnresolvableNodeViewAdapter_0, prop, type); 
	}
	

	// The method description is hidden
	public String getDescription(IPageDataNode node) {
        return null;
	}
	
	
	public String getDNDTransferID() {
		return null;
	}

}
