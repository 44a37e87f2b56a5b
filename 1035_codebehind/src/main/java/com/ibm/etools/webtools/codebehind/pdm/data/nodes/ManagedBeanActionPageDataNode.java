/*
 * Represents one invocable managed-bean method as a page action node holding a replaceable
 * IMethod. UI and binding adapters are built new on each request, and other keys go to
 * PageActionNode. copy returns null, and DOM refresh reports no change.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.binding.ManagedBeanActionPageDataNodeBindingAttribute;
import com.ibm.etools.webtools.codebehind.pdm.ui.ManagedBeanActionPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ManagedBeanActionPageDataNode extends PageActionNode{
    private IMethod method;
    
    public ManagedBeanActionPageDataNode(IPageDataModel model, IMethod method, IPageDataNode parent) {
        super(model,parent);
        this.method = method;
    }
    
    public IPageDataNode copy() {
        return null;
    }

    public Object getAdapter(Class key) {
        // Keys are compared by identity, not equals, so callers must pass the same ADAPTER_KEY
        // constant object.
        if (key == IPageDataNodeUIAttribute.ADAPTER_KEY){
            return new ManagedBeanActionPageDataNodeUIAttribute();
        }
        else if (key == IBindingAttribute.ADAPTER_KEY){
            return new ManagedBeanActionPageDataNodeBindingAttribute();
        }
        else{
            return super.getAdapter(key);
        }
    }

    /**
     * @return Returns the method.
     */
    public IMethod getMethod() {
        return method;
    }

    public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
        // DOM changes are not handled by this node.
        return false;
    }

    /**
     * @param method The method to set.
     */
    public void setMethod(IMethod method) {
        // Replaces the method in place. No change notification is fired here.
        this.method = method;
    }
    
}
