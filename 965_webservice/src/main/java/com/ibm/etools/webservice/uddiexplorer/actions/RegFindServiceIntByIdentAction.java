/*
 * Searches a UDDI registry for service interfaces matching a set of identifiers and records them
 * in the registry's data model. run takes the result name, identifier list and two row limits from
 * the property table, reuses or creates a query element of that name under the registry, clears
 * it, sets the limits on the registry proxy and calls findServiceInterfaces. Each interface found
 * is linked both to the registry and to the query, and results or errors are reported through the
 * shared message queue.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.uddi.util.FindQualifiers;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.Vector;

public class RegFindServiceIntByIdentAction extends FindByIdentAction
{
    /**
     * Button image built from resource keys for the enabled and focused pictures and the alt text;
     * one instance serves every action object and is passed to the base constructor.
     */
    private final static HtmlImage htmlImage = 
        HtmlImageAction.createHtmlImage("IMAGE_PATH_FIND_SERVICE_INT_BY_IDENT_ENABLED",
                                        "IMAGE_PATH_FIND_SERVICE_INT_BY_IDENT_FOCUSED",
                                        "ALT_FIND_SERVICE_INT_BY_IDENT");
    
    protected RegistryElement fModelElement;

    public boolean run()
    {
        // A non-empty string is the validation error; run then returns false before creating or
        // clearing any query element.
        String errorMsg = validateProperties();
        if (errorMsg.length() > 0)
        {
            MessageQueue.getInstance().addMessage(errorMsg);
            return false;
        }

        String resultName = (String) fPropertyTable.get("resultName");
        Vector searchIds = (Vector) fPropertyTable.get("searchIds");
        String maxIdentList = (String) fPropertyTable.get("maxSearchSet");
        String maxIdentDisplay = (String) fPropertyTable.get("maxNoResults");

        // see if already have search result by this name.
        QueryElement queryElement = findQueryElement(fModelElement, "query", resultName);
        // Reusing the element for an existing result name means the clear below discards that
        // name's earlier interfaces.
        if (queryElement == null)
        {
            // no pre-existing query result by this name.
            // so add a new one to model.
            queryElement = new QueryElement(resultName, fModelElement.getModel());
            fModelElement.connect(queryElement, "query", QueryElement.REL_OWNER);
        }

        // clear out any old results.
        queryElement.removeAllChildren();

        // save query-specific properties in query element
        saveActionProperties(queryElement);

        // do query
        ServiceRegistryProxy serviceProxy = fModelElement.getServiceRegistryProxy();
        // NumberFormatException from non-numeric limits is not caught here and propagates out of
        // run.
        int numMaxRowsToSearch = Integer.parseInt(maxIdentList);
        int numMaxRowsToDisplay = Integer.parseInt(maxIdentDisplay);
        serviceProxy.setNumRowsToSearch(numMaxRowsToSearch);
        serviceProxy.setMaxRowsReturned(numMaxRowsToDisplay);
        try
        {
            ServiceInterface[] result =
                serviceProxy.findServiceInterfaces((FindQualifiers) null, IdentActionHelper.getIdentifierList(searchIds));
            // note that null return from findServiceInterfaces is an acceptable result.
            // means that no serviceInterfaces matched query.
            if (result == null)
            {
                // Null means no match and still returns true, leaving the query element empty; an
                // empty array skips the loop and reports a count of 0.
                MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_NONE"));
                return true;
            }
            for (int ii = 0; ii < result.length; ii++)
            {
                ServiceInterface serviceInterface = result[ii];
                // add serviceInterface to model
                ServiceInterfaceElement serviceInterfaceElement =
                    new ServiceInterfaceElement(serviceInterface.getName(), queryElement.getModel(), serviceInterface);
                // Each interface is linked twice, to the registry and to the query, so both
                // relations refer to the same element instance.
                fModelElement.connect(
                    serviceInterfaceElement,
                    "found service interfaces",
                    ServiceInterfaceElement.REL_OWNING_REGISTRY);
                queryElement.connect(
                    serviceInterfaceElement,
                    QueryElement.REL_SERVICE_INTERFACES,
                    ServiceInterfaceElement.REL_OWNING_QUERY);
            }
            MessageQueue.getInstance().addMessage(
                ViewModel.getMessage("MSG_INFO_FIND_SERVICE_INTERFACES_SUCCESS", String.valueOf(result.length)));
            return true;
        }
        catch (ServiceRegistryProxyException e)
        {
            // On failure the query element stays cleared and run returns false after queuing both
            // messages.
            MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
            MessageQueue.getInstance().addMessage(((WSTKException) e).getMessage());
            return false;
        }
    }

    public RegFindServiceIntByIdentAction(Element modelElement)
    {
        super(htmlImage);

        this.fActionName = ActionNames.REG_FIND_INTERFACE_BY_IDENTIFIER;
        this.fModelElement = (RegistryElement) modelElement;
    }
}
