/*
 * Handles the form for opening a UDDI registry. Request or table input fills the property table
 * with a registry name and an inquiry URL. run then checks both values, rejects a name already
 * used by an open registry, builds a registry proxy from the URL and links a new registry element
 * under the root element. Every outcome, success or failure, is reported through the shared
 * message queue rather than by an exception.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RootElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  <p>
 *  Handle user inputs for opening a registry.
 *  </p>
 */
public class OpenRegistryAction extends HtmlImageAction {
    private final static HtmlImage htmlImage = createHtmlImage(
            "IMAGE_PATH_OPEN_REGISTRY_ENABLED", // enabled image
            "IMAGE_PATH_OPEN_REGISTRY_FOCUSED", // focused image
            "ALT_OPEN_REGISTRY");

    /**
     * Root of the data model; its REL_REGISTRIES relation holds the registries already opened and
     * receives each new one.
     */
    protected RootElement fModelElement;

    // Users may enter a registry name.
    // If no registry name, use primary inquiry url as the default name
    public boolean populatePropertyTable(HttpServletRequest request) {

        String inquiryURL = request.getParameter("inquiryURL");
        String registryName = request.getParameter("registryName");

        if (!Validator.validateString(registryName)) {
            registryName = inquiryURL;
        }

        if (registryName == null || inquiryURL == null) {
            return false;
        }

        fPropertyTable.put("registryName", registryName);
        fPropertyTable.put("inquiryURL", inquiryURL);

        return true;
    }

    /**
     * Same fallback and null rules as the request overload, but the values come from a stored
     * table instead of request parameters.
     */
    public boolean populatePropertyTable(Hashtable table) {

        String registryName = (String) table.get("registryName");
        String inquiryURL = (String) table.get("inquiryURL");

        if (!Validator.validateString(registryName)) {
            registryName = inquiryURL;
        }

        if (registryName == null || inquiryURL == null) {
            return false;
        }

        fPropertyTable.put("registryName", registryName);
        fPropertyTable.put("inquiryURL", inquiryURL);

        return true;
    }

    public boolean run() {

        // Any validation text, even the name warning, stops the open before a proxy is built.
        String errorMessages = validateProperties();

        if (errorMessages.length() > 0) {
            MessageQueue.getInstance().addMessage(errorMessages);
            return false;
        }

        String registryName = (String) fPropertyTable.get("registryName");
        String inquiryURL = (String) fPropertyTable.get("inquiryURL");

        // Validate the name
        Enumeration registries = fModelElement.getElements(RootElement.REL_REGISTRIES);

        // Names must be unique among open registries; the comparison is exact and case-sensitive,
        // so "Test" and "test" may coexist.
        while (registries.hasMoreElements()) {
            RegistryElement registry = (RegistryElement) registries.nextElement();

            if (registry.getName().equals(registryName)) {
                String errorMsg= ViewModel.getMessage("MSG_ERROR_REGISTRY_ALREADY_EXISTS", 
                                                      registryName);
                MessageQueue.getInstance().addMessage(errorMsg);

                return false;
            }
        }

        ServiceRegistryProxy proxy;
        try {
            // A malformed URL and a proxy failure are both reported as an access failure for the
            // URL, followed by the exception's own message, and the model is left unchanged.
            proxy = new ServiceRegistryProxy(new URL(inquiryURL));
        }
        catch (MalformedURLException e) {
            String errorMsg = ViewModel.getMessage("MSG_ERROR_FAILURE_ACCESSING_REGISTRY", 
                                                   inquiryURL);
            MessageQueue.getInstance().addMessage(errorMsg);
            MessageQueue.getInstance().addMessage(e.getMessage());
            return false;
        }
        catch (ServiceRegistryProxyException e) {
            String errorMsg = ViewModel.getMessage("MSG_ERROR_FAILURE_ACCESSING_REGISTRY", 
                                                   inquiryURL);
            MessageQueue.getInstance().addMessage(errorMsg);
            MessageQueue.getInstance().addMessage(e.getMessage());
            return false;
        }

        RegistryElement registryElement = new RegistryElement(registryName,
                fModelElement.getModel(), proxy);

        new BasicProperty(RegistryElement.PROP_LOGIN_STATUS,
                RegistryElement.NOT_LOGGED_IN);

        // This links the new registry to the model.
        fModelElement.connect(registryElement, RootElement.REL_REGISTRIES, "owner");

        // Success
        String infoMsg= ViewModel.getMessage("MSG_INFO_REGISTRY_OPENED", 
                                             new String[]{registryName,inquiryURL});
        // The success message carries both the name and the URL, so a name taken from the URL
        // shows the URL twice.
        MessageQueue.getInstance().addMessage(infoMsg);

        return true;

    }

    /**
     * Builds one string of localized messages, each ending in an HTML line break; an empty result
     * means both fields passed Validator.validateString.
     */
    private String validateProperties() {
        String registryName = (String) fPropertyTable.get("registryName");
        String inquiryURL = (String) fPropertyTable.get("inquiryURL");

        StringBuffer buffer = new StringBuffer("");

        if (!Validator.validateString(registryName)) {
            buffer.append(ViewModel.getMessage("MSG_WARN_REGISTRY_NAME_WARNING"));
            buffer.append("<br>");
        }

        if (!Validator.validateString(inquiryURL)) {
            buffer.append(ViewModel.getMessage("MSG_ERROR_INVALID_INQUIRY_URL"));
            buffer.append("<br>");
        }

        return buffer.toString();
    }

    public String getHtmlForm(int sequenceValue, HttpServletResponse response) {
        // form purpose - allow users to enter new registry
        return HtmlForms.getOpenRegistryForm(htmlImage, fActionName, sequenceValue, response,
                fPropertyTable);
    }

    /* Its model element should be a RootElement */
    public OpenRegistryAction(Element rootElement) {
        super(htmlImage);
        fActionName = ActionNames.OPEN_REGISTRY;
        fInputsRequired = 3;

        // this provides default input values
        fPropertyTable.put("registryName","");
        // Both inputs start empty, so the form renders blank fields before any user input.
        fPropertyTable.put("inquiryURL","");
        
        // The cast throws ClassCastException if the element is not a RootElement.
        fModelElement = (RootElement) rootElement;
    }

} // End class OpenRegistryAction
