/*
 * Connects PeopleSoft to the generic EIS code-behind node provider. It reports the PeopleSoft
 * factory id and creates a PSCBDataNode for a mediator method.
 */
package com.ibm.etools.portlet.eis.peoplesoft.pagedata;

import com.ibm.etools.portlet.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

public class PSCBDataNodeProvider extends EISCBDataNodeProvider {
    protected String getSDOToolsFactoryId()
    {
        // This is the same id that ConfigureDialogFactory.isFactoryFor matches in the
        // mediatorFactory javadoc tag.
        return "peoplesoftSDOToolsFactory";
    }

    protected EISMediatorBeanPageDataNode createMediatorPageDataNode(
            IMethod javaMethod, IPageDataModel pdm, String javaBeanName)
    {
        return new PSCBDataNode(javaMethod, pdm, javaBeanName);
    }
}
