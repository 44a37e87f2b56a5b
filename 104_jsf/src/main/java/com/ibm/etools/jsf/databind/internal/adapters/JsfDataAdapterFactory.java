/*
 * Creates JSF data adapters for page data nodes and is registered under the JSF adapter key set in
 * the constructor. createAdapter accepts ten node kinds: Java beans; application, param, request
 * and session scripting variables; SDO, EClass and EAttribute nodes; page actions; and
 * ElementCGN$ElementPDN nodes. It wraps each one in a DefaultJsfDataAdapterImpl, which picks
 * date-time or number converter tags from the node's runtime type. Any other node gets null.
 */
package com.ibm.etools.jsf.databind.internal.adapters;

import com.ibm.etools.jsf.databind.adapters.IJsfDataAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.AdapterFactory;
import com.ibm.etools.webtools.pagedatamodel.api.IAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.ElementCGN$ElementPDN;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.application.ApplicationPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.param.ParamPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.request.RequestPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.session.SessionPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;

public class JsfDataAdapterFactory extends AdapterFactory {

    /**
     * Constructor
     */
    public JsfDataAdapterFactory() {
        // This is the same key that DefaultJsfDataAdapterImpl.isAdapterFor accepts.
        setAdapterKey(IJsfDataAdapter.ADAPTER_KEY);
    }        
    
    /**
     * @see com.ibm.etools.webtools.pagedatamodel.api.AdapterFactory#createAdapter(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    @Override
    public IAdapter createAdapter(IPageDataNode target) {
        // instanceof is false for null, so a null target reaches the final return null, as does,
        // for example, any node type not listed here.
        if (target instanceof JavaBeanPageDataNode ||
            target instanceof ApplicationPageDataNode ||
            target instanceof ParamPageDataNode ||
            target instanceof RequestPageDataNode ||
            target instanceof SessionPageDataNode ||  
            target instanceof SDOPageDataNode ||
            target instanceof EClassPageDataNode ||
            target instanceof EAttributePageDataNode ||
            target instanceof PageActionNode ||
            target instanceof ElementCGN$ElementPDN) { 
            // A new adapter is built on every call; nothing is cached here.
            IAdapter adapter = new DefaultJsfDataAdapterImpl(target);            
            return adapter;
        }        
        return null;
    }
}
