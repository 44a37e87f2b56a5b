/*
 * Hooks Siebel into the generic EIS code-behind node provider by naming the Siebel tools factory
 * id and creating SiebelCBDataNode objects for mediator methods.
 */
package com.ibm.etools.portlet.eis.siebel.pagedata;

import com.ibm.etools.portlet.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

public class SiebelCBDataNodeProvider extends EISCBDataNodeProvider {
    /**
     * Constructor.
     */
    public SiebelCBDataNodeProvider() {
        super();
    }

    protected String getSDOToolsFactoryId() {
        // Must equal the tag value that ConfigureDialogFactory.isFactoryFor checks.
        return "SiebelSDOToolsFactory";
    }

    protected EISMediatorBeanPageDataNode createMediatorPageDataNode(IMethod method, IPageDataModel pdm, String beanName) {

        return new SiebelCBDataNode(method, pdm, beanName);
    }

}
