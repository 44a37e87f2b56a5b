/*
 * Publishes a business entity to the registry held by the inherited registry element, either
 * creating it or updating an existing one. Until the user is logged in, the request, table, form
 * and run entry points defer to the login action instead. The property table is filled from a
 * request, a saved table or an existing ServiceProvider. run then validates the name, builds
 * identifier and category lists, publishes, and reconciles the returned provider with the found
 * and published entity elements under the registry. Results and failures go to the shared message
 * queue.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.uddi.datatype.business.BusinessEntity;
import com.ibm.uddi.util.CategoryBag;
import com.ibm.uddi.util.IdentifierBag;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.AuthenticationFailureException;
import com.ibm.wstk.service.registry.ServiceProviderAlreadyExistsException;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *   The use case of publishing a business entity.
 *  <p>
 *  The following business entity attributes are supported:  
 *  name, description, identifier and category bags.
 *  </p>
 *  <p>
 *  Publishing requires logging in first.  If a business key is present, the
 *  existing <code>ServiceProvider</code> is looked up and updated; otherwise
 *  a new one is created and published.
 *  </p>
 */
public class PublishBusAction extends RequiresLoginAction {
    /**
     * Button image shared by every instance and passed to the superclass in the constructor.
     */
    private final static HtmlImage htmlImage = createHtmlImage(
            "IMAGE_PATH_PUBLISH_BUS_ENABLED", // enabled image
            "IMAGE_PATH_PUBLISH_BUS_FOCUSED", // focused image
            "ALT_PUBLISH_BUS");

    public boolean populatePropertyTable(HttpServletRequest request) {

        // Before login, the request is handed to the login action's table, and no business fields
        // are read.
        if (!isLoggedIn()) {
            return populateLoginActionPropertyTable(request);
        }

        String name = request.getParameter("Business Name");
        String desc = request.getParameter("Business Description");

        // Both parameters must be present, though either may be empty; an empty name is caught
        // later by validateProperties.
        if (name == null || desc == null) {
            return false;
        }

        fPropertyTable.put("Business Name", name);
        fPropertyTable.put("Business Description", desc);

        // Identifier and Category processing.  First, add the current identifier and taxonomy
        // information to a view model object.
        Vector currIds = new Vector();
        // The helpers read identifier and category entries from the request into new vectors
        // stored under searchIds and searchTaxonomies, which run converts into UDDI lists.
        IdentActionHelper.populate(currIds, request);

        Vector currTaxs = new Vector();
        TaxActionHelper.populate(currTaxs, request);

        fPropertyTable.put("searchIds", currIds);
        fPropertyTable.put("searchTaxonomies", currTaxs);

        return true;
    }

    public boolean populatePropertyTable(Hashtable table) {

        if (!isLoggedIn()) {
            return populateLoginActionPropertyTable(table);
        }

        // get the name and description
        String name = (String) table.get("Business Name");
        String desc = (String) table.get("Business Description");

        Vector names = (Vector) table.get("searchIds");
        Vector taxonomies = (Vector) table.get("searchTaxonomies");

        // All four entries are required here, unlike the request overload, which does not fail on
        // missing identifiers or categories.
        if (name == null || desc == null || names == null || taxonomies == null) {
            return false;
        }

        fPropertyTable.put("Business Name", name);
        fPropertyTable.put("Business Description", desc);

        // Identifier and category bags
        Vector idVector = new Vector();

        // New vectors are filled through copyViewObjects, so the property table does not hold the
        // caller's vector objects themselves.
        IdentActionHelper.copyViewObjects(idVector, names);
        fPropertyTable.put("searchIds", idVector);

        Vector taxVector = new Vector();

        TaxActionHelper.copyViewObjects(taxVector, taxonomies);
        fPropertyTable.put("searchTaxonomies", taxVector);

        return true;
    }

    /**
     * 	Populate items from a ServiceProvider
     * 	@param provider where to get info from
     */
    public void populatePropertyTable(ServiceProvider provider) {

        // Fills the form from an existing provider; a null name, description or key leaves the
        // current table entry untouched, and a non-null key makes a later run update that entity
        // instead of creating one.
        String businessName = provider.getName();
        BusinessEntity businessEntity = provider.getBusinessEntity();
        String businessDescription = businessEntity.getDefaultDescriptionString();
        String key = businessEntity.getBusinessKey();

        IdentifierList idList = provider.getIdentifierList();
        CategoryList taxList = provider.getCategoryList();

        if (businessName != null) {
            fPropertyTable.put("Business Name", businessName);
        }

        if (businessDescription != null) {
            fPropertyTable.put("Business Description", businessDescription);
        }

        if (key != null) {
            fPropertyTable.put("Key", key);
        }

        // Identifier and category bags
        Vector idVector = new Vector();

        IdentActionHelper.populate(idVector, idList);
        fPropertyTable.put("searchIds", idVector);

        Vector taxVector = new Vector();

        TaxActionHelper.populate(taxVector, taxList);
        fPropertyTable.put("searchTaxonomies", taxVector);
    }

    public boolean run() {

        // Until the user is logged in, run performs the login action and returns its result.
        if (!isLoggedIn()) {
            return runLoginAction();
        }

        String errorMessages = validateProperties();

        // Only the name is validated; a failure stops before any registry call.
        if (errorMessages.length() > 0) {
            MessageQueue.getInstance().addMessage(errorMessages);
            return false;
        }

        // get the name and description
        String businessName = (String) fPropertyTable.get("Business Name");
        String businessDescription = (String) fPropertyTable
                .get("Business Description");
        String key = (String) fPropertyTable.get("Key");
        
        Vector idVector = (Vector) fPropertyTable.get("searchIds");
        Vector taxVector = (Vector) fPropertyTable.get("searchTaxonomies");

        // Identifier and category bags

        try {
            // Everything from list conversion to element reconciliation sits in one try; a caught
            // exception queues its messages and run returns false.
            IdentifierList idList = IdentActionHelper.getIdentifierList(idVector);
            CategoryList taxonomiesList = TaxActionHelper.getCategoryList(taxVector);
            ServiceRegistryProxy proxy = fRegElement.getServiceRegistryProxy();

            ServiceProvider serviceProvider = null;
            
            // If there is a key, look up the existing ServiceProvider and update it
            if (key != null) {
                // With a key, the stored provider is fetched and its entity edited in place; a
                // null identifier or category list sets that bag to null, clearing it.
                serviceProvider = proxy.findServiceProvider(key);
                if(serviceProvider != null){
                    BusinessEntity be = serviceProvider.getBusinessEntity();
                    be.setName(businessName);
                    be.setDefaultDescriptionString(businessDescription);
                    
                    IdentifierBag idBag = null;
                    CategoryBag catBag = null;
                    
                    if (idList != null) {
                        idBag = idList.getIdentifierBag();
                    }
                    if (taxonomiesList != null) {
                        catBag = taxonomiesList.getCategoryBag();
                    }
                    
                    be.setIdentifierBag(idBag);
                    be.setCategoryBag(catBag);
                }
            }
            // Publish
            if (serviceProvider == null){
                // was not a proper key or it was a new BE
                serviceProvider = new ServiceProvider(businessName, businessDescription, 
                taxonomiesList, idList);
            }
            
            // Whether edited or newly built from the form values, the provider is published, and
            // the returned provider supplies the key matched against view elements below.
            ServiceProvider returnedSP = proxy.publish(serviceProvider);

            boolean exists = false;
            String returnKey = returnedSP.getBusinessKey();
            
            // See if the business entity exists within the found entities
            Enumeration foundEntities = fRegElement.getElements("found business entities");
            // Every found entity with the returned key is refreshed, since this loop has no break,
            // and any match marks the publish as an update.
            while (foundEntities.hasMoreElements()) {
                BusinessEntityElement foundEntity = (BusinessEntityElement) foundEntities
                        .nextElement();
                String foundKey = foundEntity.getPropertyAsString("Key");
                if (foundKey.equals(returnKey)) {
                    foundEntity.setServiceProvider(returnedSP);
                    exists = true;
                }
            }

            // See if an entity with the same key is already published
            Enumeration pubEntities = fRegElement.getElements("published business entities");
            // The published list stops at its first match; a match in either list means no new
            // element is created.
            while (pubEntities.hasMoreElements()) {
                BusinessEntityElement pubEntity = (BusinessEntityElement) pubEntities.nextElement();
                String foundKey = pubEntity.getPropertyAsString("Key");
                if (foundKey.equals(returnKey)) {
                    pubEntity.setServiceProvider(returnedSP);
                    exists = true;
                    break;
                }
            }

            // Update message depending on what action was performed.
            // Feedback
            String successMsg = null;
            // For example, republishing a found entity with key K refreshes it and reports an
            // update, while a brand-new entity gets a new element linked to the registry through
            // the published business entities and owning registry relations.
            if (exists) {
                successMsg = ViewModel.getMessage("MSG_INFO_PUBLISH_BUS_UPDATE", returnedSP
                        .getName());
            } else {

                // This is not an update of an existing one, it is for one which 
                // doesn't exist on the view yet
                // Create and link the BusinessEntityElement
                
                BusinessEntityElement busEntity = new BusinessEntityElement(returnedSP.getName(),
                        fRegElement.getModel(), returnedSP);
                fRegElement.connect(busEntity, "published business entities",
                        "owning registry");

                successMsg = ViewModel.getMessage("MSG_INFO_PUBLISH_BUS_SUCCESS",
                        returnedSP.getName());
            }

            MessageQueue.getInstance().addMessage(successMsg);

            return true;
        }
        catch (AuthenticationFailureException e) {
            // Each handler queues the exception's class name first, then a localized message and
            // the exception text; the login failure message names the registry.
            MessageQueue.getInstance().addMessage("AuthenticationFailureException");
            String errorMsg = ViewModel.getMessage("MSG_ERROR_LOGIN_FAILED",
                    fRegElement.getName());
            MessageQueue.getInstance().addMessage(errorMsg);
            MessageQueue.getInstance().addMessage(e.getMessage());

        }
        catch (ServiceProviderAlreadyExistsException e) {
            MessageQueue.getInstance().addMessage("ServiceProviderAlreadyExistsException");
            String errorMsg = ViewModel.getMessage("MSG_ERROR_PUBLISH_BUS_FAILED");
            MessageQueue.getInstance().addMessage(errorMsg);
            MessageQueue.getInstance().addMessage(e.getMessage());

        }
        catch (ServiceRegistryProxyException e) {
            MessageQueue.getInstance().addMessage("ServiceRegistryProxyException");
            String errorMsg = ViewModel.getMessage("MSG_ERROR_PUBLISH_BUS_FAILED");
            MessageQueue.getInstance().addMessage(errorMsg);
            MessageQueue.getInstance().addMessage(e.getMessage());

        }
        // Reached only after one of the caught exceptions.
        return false;
    }

    /**
     * Returns the invalid-name message when the name fails Validator.validateString, otherwise an
     * empty string; description, key and bags are not checked.
     */
    private String validateProperties() {

        // get the name
        String businessName = (String) fPropertyTable.get("Business Name");

        StringBuffer buffer = new StringBuffer("");

        if (!Validator.validateString(businessName)) {
            buffer.append(ViewModel.getMessage("MSG_ERROR_PUBLISH_BUS_INVALID_NAME"));
        }

        return buffer.toString();
    }

    public String getHtmlForm(int sequenceValue, HttpServletResponse response) {

        // Shows the login form until the user is logged in, then the publish form filled from the
        // property table.
        if (!isLoggedIn()) {
            return getLoginHtmlForm(sequenceValue, response);
        }

        return HtmlForms.getPublishBusForm(htmlImage, fActionName, sequenceValue, response,
                fPropertyTable);
    }

    /* its model element should be a RegistryElement */
    public PublishBusAction(Element regModel, Action loginAction) {
        // The casts require a RegistryElement and a LoginAction and throw ClassCastException
        // otherwise.
        super(htmlImage, (RegistryElement) regModel, (LoginAction) loginAction);
        fActionName = ActionNames.PUBLISH_BUSINESS_ENTITY;

        // Empty defaults give the form blank fields and give run non-null vectors before any input
        // arrives.
        fPropertyTable.put("Business Name", "");
        fPropertyTable.put("Business Description","");

        fPropertyTable.put("searchIds", new Vector());
        fPropertyTable.put("searchTaxonomies", new Vector());
    }

} // End class PublishBusAction
