/*
 * Publishes a service interface to a registry: a WSDL URL, a description, and identifier and
 * category lists. The property table can be filled from an HTTP request, from a saved Hashtable or
 * from an existing ServiceInterface. run() validates the URL and builds a ServiceInterface. It
 * publishes it through the registry element's proxy and then syncs the registry's child elements
 * by tModel key. getHtmlForm first runs setupForHtmlForm, which can prefill the URL from a
 * properties file whose path an earlier request put into the table. Most public entry points check
 * isLoggedIn first and otherwise hand off to the login methods.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.definition.InvalidServiceDefinitionException;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.definition.WSDLServiceInfo;
import com.ibm.wstk.service.registry.AuthenticationFailureException;
import com.ibm.wstk.service.registry.ServiceInterfaceAlreadyExistsException;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;
import com.ibm.wstk.service.util.InvalidIdentifierException;
import com.ibm.wstk.wsdl.WSDLDocument;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.wsdl.WSDLException;

public class PublishServiceIntAction extends RequiresLoginAction {
	/**
	 * Built once for the class and passed to the superclass constructor, so every instance shares
	 * the same image.
	 */
	private static final HtmlImage htmlImage;

	static {
		htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_PUBLISH_SERVICE_INT_ENABLED", "IMAGE_PATH_PUBLISH_SERVICE_INT_FOCUSED", "ALT_PUBLISH_SERVICE_INT");
	}
	
	/**
	 * Returns true only when the request carries both the URL and the description fields;
	 * otherwise the form values are left untouched.
	 */
	public boolean populatePropertyTable(HttpServletRequest request) {
		
		if (!isLoggedIn())
			return populateLoginActionPropertyTable(request);

		// Copied before the field check so that a request without form fields still records the
		// file path for setupForHtmlForm.
		String wsdlUrlFile = (String)request.getSession().getAttribute("WSDL_URL_FILE");
		if (wsdlUrlFile != null)
			fPropertyTable.put("WSDL_URL_FILE", wsdlUrlFile);
		
		String url = request.getParameter("URL");
		String serviceDescription = request.getParameter("Service Interface Description");

		// When either field is missing, only WSDL_URL_FILE may have changed and the result is
		// false.
		if (url != null && serviceDescription != null) {		
			fPropertyTable.put("URL", url);
			fPropertyTable.put("Service Interface Description", serviceDescription);
			
			Vector identifiers = new Vector();		
			// Identifiers and taxonomies are read from request parameters by the helpers into new
			// Vectors that replace the table's current ones.
			IdentActionHelper.populate(identifiers, request);	
			fPropertyTable.put("searchIds", identifiers);

			Vector taxonomies = new Vector();
			TaxActionHelper.populate(taxonomies, request);
			fPropertyTable.put("searchTaxonomies", taxonomies);
			
			return true;
		}

		return false;		
	}

	/**
	 * Restores a saved property snapshot; the same both-fields rule as the request version decides
	 * the return value.
	 */
	public boolean populatePropertyTable(Hashtable hashtable) {
	
		if (!isLoggedIn())
			return populateLoginActionPropertyTable(hashtable);
			
		String url						 = (String)hashtable.get("URL");
		String serviceDescription		 = (String)hashtable.get("Service Interface Description"); 
		Vector  searchIds				 = (Vector)hashtable.get("searchIds");		 
		Vector  searchTaxonomies		 = (Vector)hashtable.get("searchTaxonomies");		 

		if (url != null && serviceDescription != null) {		
			fPropertyTable.put("URL", url);
			fPropertyTable.put("Service Interface Description", serviceDescription);		
			Vector identifiers = new Vector();
			// The saved Vectors are copied into fresh Vectors, so the table does not hold the
			// snapshot's Vector instances themselves.
			IdentActionHelper.copyViewObjects(identifiers, searchIds);
			fPropertyTable.put("searchIds", identifiers);

			Vector taxonomies = new Vector();
			TaxActionHelper.copyViewObjects(taxonomies, searchTaxonomies);	
			fPropertyTable.put("searchTaxonomies", taxonomies);		
				
			return true;
		}

		return false;		
	}
	
	
	/**
	 * Fills the table from an already published interface; si must be a WSDLServiceInfo or the
	 * cast throws ClassCastException.
	 */
	public void populatePropertyTable(ServiceInterface si) {
		
		WSDLServiceInfo wsi = (WSDLServiceInfo)si;
		String wsdlFilename = wsi.getWSDLFilename();
		String description = si.getDescription();
			
		IdentifierList identifierList = si.getIdentifierList();
		CategoryList categoryList = si.getCategoryList();
		// A null filename or description keeps whatever value the table already had, while both
		// search Vectors are always replaced.
		if (wsdlFilename != null)
			fPropertyTable.put("URL", wsdlFilename);		
		if (description != null)
			fPropertyTable.put("Service Interface Description", description);
		
		Vector searchIds = new Vector();
		IdentActionHelper.populate(searchIds, identifierList);	
		fPropertyTable.put("searchIds", searchIds);

		Vector searchTaxonomies = new Vector();
		TaxActionHelper.populate(searchTaxonomies, categoryList);
		fPropertyTable.put("searchTaxonomies", searchTaxonomies);
		
		return;
	}	
    
    public boolean run() {
    	
		if (!isLoggedIn())
			return runLoginAction();

		// An empty string means the properties passed; any text is an HTML message for the queue.
		String validationMessage = validateProperties();
		if (validationMessage.length() > 0) {
			MessageQueue.getInstance().addMessage(validationMessage);
			return false;
		}	    	
        
		String url = (String)fPropertyTable.get("URL");
		String serviceDescription = (String)fPropertyTable.get("Service Interface Description");		
		Vector searchIds = (Vector)fPropertyTable.get("searchIds");
		Vector searchTaxonomies = (Vector)fPropertyTable.get("searchTaxonomies");

		try {		    	
			// A null identifier list is allowed and simply leaves the new interface without
			// identifiers.
			IdentifierList identifierList = IdentActionHelper.getIdentifierList(searchIds);
			CategoryList categoryList =	TaxActionHelper.getCategoryList(searchTaxonomies);
			ServiceInterface si = new ServiceInterface(url, categoryList);
			si.getTModel().setDefaultDescriptionString(serviceDescription);
			if (identifierList != null)
				si.setIdentifierList(identifierList);
    	
			// The returned interface carries the tModel key the registry assigned, which is used
			// below to match existing elements.
			ServiceInterface publishedSi = fRegElement.getServiceRegistryProxy().publish(si);
			String tModelKey = publishedSi.getTModelKey();
				
			// Every found element with the same key is updated, with no break, so duplicates all
			// receive the new interface.
			Enumeration foundElements = fRegElement.getElements("found service interfaces");
			while (foundElements.hasMoreElements())	{
				ServiceInterfaceElement elem = (ServiceInterfaceElement)foundElements.nextElement();
				if (elem.getPropertyAsString("Key").equals(tModelKey)) {
					elem.setServiceInterface(publishedSi);
				}
			}
				
			boolean serviceIntExists = false;
			// Only the first matching published element is updated; its presence selects the
			// update message instead of creating a new element.
			Enumeration publishedElements = fRegElement.getElements("published service interfaces");		
			while (publishedElements.hasMoreElements()) {
				ServiceInterfaceElement elem = (ServiceInterfaceElement)publishedElements.nextElement();
				if (elem.getPropertyAsString("Key").equals(tModelKey)) {
					serviceIntExists = true;
					elem.setServiceInterface(publishedSi);
					break;
				}
			}
				
			if (serviceIntExists) {
				MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_PUBLISH_SI_UPDATE", publishedSi.getName()));
			} else {
				// Connecting the new element under "published service interfaces" makes a later
				// publish with the same key take the update branch.
				ServiceInterfaceElement siElem = new ServiceInterfaceElement(publishedSi.getName(), fRegElement.getModel(), publishedSi);
				fRegElement.connect(siElem, "published service interfaces", ServiceInterfaceElement.REL_OWNING_REGISTRY);				
				MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_PUBLISH_SI_SUCCESS", publishedSi.getName()));
			}
					
		} catch (AuthenticationFailureException e) {
			// Each registry failure queues the exception name, a localized message and the
			// exception's own text, then returns false.
			MessageQueue.getInstance().addMessage("AuthenticationFailureException");
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_LOGIN_FAILED", fRegElement.getName()));
			MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
			return false;		
		} catch (InvalidServiceDefinitionException e) {
			MessageQueue.getInstance().addMessage("InvalidServiceDefinitionException");
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_PUBLISH_SI_FAILED"));
			MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
			return false;			
		} catch (ServiceInterfaceAlreadyExistsException e) {
			MessageQueue.getInstance().addMessage("ServiceInterfaceAlreadyExistsException");
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_PUBLISH_SI_FAILED"));
			MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
			return false;
		} catch (ServiceRegistryProxyException e) {
			MessageQueue.getInstance().addMessage("ServiceRegistryProxyException");
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_PUBLISH_SI_FAILED"));
			MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
			return false;
		} 	catch (InvalidIdentifierException e) {
			// This case writes only to standard output and adds nothing to the message queue.
			System.out.println("InvalidIdentifierException: " + ((WSTKException)e).getMessage());
			return false;
		}	
			
		return true;
    }
    
    /**
     * Yields "" for a valid URL; otherwise yields the localized error plus "<br>" so several
     * messages can be joined as HTML.
     */
    private String validateProperties() {
		String url = (String)fPropertyTable.get("URL");
		StringBuffer message = new StringBuffer();
		if (!Validator.validateString(url))
			message.append(ViewModel.getMessage("MSG_ERROR_PUBLISH_SI_INVALID_URL")).append("<br>");
		return message.toString();
    }	
    
    /**
     * Runs only while no URL is set. The URL becomes the WSDLURL property when that document is a
     * service interface, otherwise "". Because the result is non-null, later calls skip the file
     * read.
     */
    private void setupForHtmlForm() {
    	String wsdlUrl;
    	String wsdlUrlFile = (String)fPropertyTable.get("WSDL_URL_FILE");
    	
    	String url = (String)fPropertyTable.get("URL");
    	if (url == null) {
    		//get url from property file and test that url points to a service interface
			if (wsdlUrlFile != null) {
				Properties wsdlProperties = new Properties();
				BufferedInputStream propBis = null;
				try {
					propBis = new BufferedInputStream(new FileInputStream(wsdlUrlFile));
					wsdlProperties.load(propBis);
					wsdlUrl = wsdlProperties.getProperty("WSDLURL");
					WSDLDocument wsdlDocument = new WSDLDocument(wsdlUrl);
					// A readable WSDL document that is not a service interface is rejected the
					// same way as a read failure, by blanking the URL.
					if (!wsdlDocument.isServiceInterface())
						wsdlUrl = "";
					
				} catch (WSDLException e) {
					System.out.println("WSDLException: " + e.getMessage());
			    	wsdlUrl = "";
			    } catch (IOException e) {
			    	System.out.println("IOException: " + e.getMessage());
			    	wsdlUrl = "";
			    } finally {
			        // Closes the stream whenever it was opened, even after a parse failure; a
			        // close error is only printed.
			        try {
			        	if (propBis != null) {
			        		propBis.close();
			    		}
			        } catch (IOException e) {
			        	System.out.println("IOException: " + e.getMessage());
			        }			        
			    }	
			} else {
		    	wsdlUrl = "";
			}
			fPropertyTable.put("URL", wsdlUrl);    	   	
    	}
    }

    public String getHtmlForm(int inputIndex, HttpServletResponse response) {
    	
		if (!isLoggedIn())
			return getLoginHtmlForm(inputIndex, response);

		//fill in the URL from WSDL_URL_FILE if it is not yet set
		this.setupForHtmlForm();
		
    	// Renders from fPropertyTable, so the values set by the populate methods and
    	// setupForHtmlForm appear as form defaults.
    	return HtmlForms.getPublishServiceIntForm(
    			htmlImage, 
    			fActionName, 
    			inputIndex, 
    			response,
    			fPropertyTable
    			);
    }

    /**
     * element must be a RegistryElement and action a LoginAction, or the casts throw
     * ClassCastException.
     */
    public PublishServiceIntAction(Element element, Action action) {
    	super(htmlImage, (RegistryElement)element, (LoginAction)action);
    	fActionName = ActionNames.PUBLISH_SERVICE_INTERFACE;
    	// Defaults let the form render before any input; URL is left unset so setupForHtmlForm can
    	// fill it.
    	fPropertyTable.put("Service Interface Description", "");
    	fPropertyTable.put("searchIds", new Vector());
    	fPropertyTable.put("searchTaxonomies", new Vector());
	}
	
}
