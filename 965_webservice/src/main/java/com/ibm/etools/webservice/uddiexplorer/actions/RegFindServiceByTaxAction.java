/*
 * Searches a UDDI registry for business services by taxonomy category and records the hits in the
 * registry's data model. run reads the result name, taxonomies and two row limits from the
 * property table, reuses or creates a query element of that name under the registry, empties it,
 * and sets the limits on the registry proxy before searching. Each hit is linked to the registry,
 * to an entity element for its owning business and to the query, and every outcome is reported
 * through the shared message queue.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.uddi.util.FindQualifiers;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.Vector;

public class RegFindServiceByTaxAction extends FindByTaxAction
{
    private final static HtmlImage htmlImage = 
        HtmlImageAction.createHtmlImage("IMAGE_PATH_FIND_SERVICE_BY_TAX_ENABLED",
                                        "IMAGE_PATH_FIND_SERVICE_BY_TAX_FOCUSED",
                                        "ALT_FIND_SERVICE_BY_TAX");

    /**
     * Registry being searched; set by a cast in the constructor, so a model element of any other
     * type fails there with ClassCastException.
     */
    protected RegistryElement fModelElement;

    public boolean run()
    {
        // An empty string means the properties passed; any other text is shown to the user and run
        // stops before the model or registry is touched.
        String errorMsg = validateProperties();
        if (errorMsg.length() > 0)
        {
            MessageQueue.getInstance().addMessage(errorMsg);
            return false;
        }

        String resultName = (String) fPropertyTable.get("resultName");
        Vector searchTaxonomies = (Vector) fPropertyTable.get("searchTaxonomies");
        String maxIdentList = (String) fPropertyTable.get("maxSearchSet");
        String maxIdentDisplay = (String) fPropertyTable.get("maxNoResults");

        // see if already have search result by this name.
        QueryElement queryElement = findQueryElement(fModelElement, "query", resultName);
        // Searching again under an existing result name, say "q1", reuses that query element, and
        // the clear below drops the earlier results.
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

        // do the search.
        ServiceRegistryProxy serviceProxy = fModelElement.getServiceRegistryProxy();
        // Non-numeric limits make parseInt throw NumberFormatException, which the catch below does
        // not handle, so it leaves run.
        int numMaxRowsToSearch = Integer.parseInt(maxIdentList);
        int numMaxRowsToDisplay = Integer.parseInt(maxIdentDisplay);

        serviceProxy.setNumRowsToSearch(numMaxRowsToSearch);
        serviceProxy.setMaxRowsReturned(numMaxRowsToDisplay);
        try
        {
            ServiceDefinition[] result =
                serviceProxy.findServices((FindQualifiers) null, TaxActionHelper.getCategoryList(searchTaxonomies));
            // note that null return from findServices is an acceptable result.
            // means that no services matched query.
            if (result == null)
            {
                // Null counts as success: the query element stays empty from the clear above and
                // run returns true. An empty array instead reaches the loop and reports a count of
                // 0.
                MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_NONE"));
                return true;
            }
            for (int ii = 0; ii < result.length; ii++)
            {
                // look up the business entity owning this service by its key.
                ServiceProvider serviceProvider =
                    serviceProxy.findServiceProvider(result[ii].getBusinessService().getBusinessKey());
                // Without the owning business, two error messages are queued and only this service
                // is skipped; later services are still processed.
                if (serviceProvider == null)
                {
                    MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
                    MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_NO_BUSINESS"));
                    continue;
                }

                // add business entity to model
                BasicElement businessEntityElement =
                    new BusinessEntityElement(serviceProvider.getName(), fModelElement.getModel(), serviceProvider);
                // A new entity element is made per service, so two services of one business give
                // two entity elements.
                fModelElement.connect(
                    businessEntityElement,
                    "found business entities",
                    "owning registry");

                // add business service to model
                BusinessServiceElement businessServiceElement =
                    new BusinessServiceElement(result[ii].getName(), queryElement.getModel(), result[ii]);
                fModelElement.connect(
                    businessServiceElement,
                    "found business services",
                    BusinessServiceElement.REL_OWNING_REGISTRY);
                businessEntityElement.connect(
                    businessServiceElement,
                    "associated business services",
                    BusinessServiceElement.REL_BUSINESS_ENTITY);
                queryElement.connect(
                    businessServiceElement,
                    QueryElement.REL_BUSINESS_SERVICES,
                    BusinessServiceElement.REL_OWNING_QUERY);

            }
            // The count is result.length, so skipped services are included: 3 found with 1 lacking
            // its business reports 3 while 2 are attached.
            MessageQueue.getInstance().addMessage(
                ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_SERVICES_SUCCESS", String.valueOf(result.length)));
            return true;
        }
        catch (ServiceRegistryProxyException e)
        {
            // The generic failure message is queued before the exception's own text, and the query
            // element is left cleared.
            MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
            MessageQueue.getInstance().addMessage(((WSTKException) e).getMessage());
            return false;
        }
    }

    public RegFindServiceByTaxAction(Element modelElement)
    {
        super(htmlImage);

        this.fActionName = ActionNames.FIND_SERVICE_BY_TAX;
        fModelElement = (RegistryElement) modelElement;
    }

}
