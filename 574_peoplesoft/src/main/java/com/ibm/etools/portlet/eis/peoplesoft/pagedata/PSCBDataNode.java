/*
 * A page data node for a PeopleSoft mediator-bean method that supplies PeopleSoft-specific
 * adapters. Action requests get a PSCBDataNodeActionDelegateAdapter. UI-attribute requests get a
 * PSMediatorBeanUIAttribute for the SDO field name recovered from the method name. Any other
 * adapter key goes to the superclass.
 */
package com.ibm.etools.portlet.eis.peoplesoft.pagedata;

import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class PSCBDataNode extends EISMediatorBeanPageDataNode {

    public PSCBDataNode(IMethod javaMethod, IPageDataModel pdm,
            String javaBeanName)
    {
        super(javaMethod, pdm, javaBeanName);
    }

    public Object getAdapter(Class adapter) {
        if (adapter.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
            // A new adapter is created on every request; nothing is cached on the node.
            return new PSCBDataNodeActionDelegateAdapter();
        }
        if (adapter.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
            IMethod method = getCodeBehindMethod();
            String sdoMethodName = method.getElementName();
            String sdoDataFieldName =
                new ReverseNamingConventionForEntities(sdoMethodName)
                    .sdoDataFieldName();
            return new PSMediatorBeanUIAttribute(sdoDataFieldName);
        }

        return super.getAdapter(adapter);
    }
}
