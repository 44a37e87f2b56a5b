package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.definition.InvalidServiceDefinitionException;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.definition.ServiceImplementation;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.definition.WSDLServiceInfo;
import com.ibm.wstk.service.registry.AuthenticationFailureException;
import com.ibm.wstk.service.registry.ServiceAlreadyExistsException;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;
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

/**
 * This class implements the logic behind the "Publish service" action.
 */
public class PublishServiceAction extends RequiresLoginAction
{
	private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
			"IMAGE_PATH_PUBLISH_SERVICE_ENABLED",
			"IMAGE_PATH_PUBLISH_SERVICE_FOCUSED",
			"ALT_PUBLISH_SERVICE");

	protected BusinessEntityElement fModelElement;

	/**
	 * Method that populates the action's property table with the property 
	 * values found in the servlet Request object.
	 * 
	 * @param  request  The servlet Request object that contains name/value 
	 *				pairs that map to property name/value pairs needed by
	 *				this action to run. 
	 * @return true   if all action property values were successfully
	 *				found and set; otherwise returns false.
	 */
	public boolean populatePropertyTable(HttpServletRequest request)
	{
		// Until the user logs in, request data is read for the login action instead, so this
		// action's properties stay unset.
		if (!isLoggedIn())
			return populateLoginActionPropertyTable(request);

		//WSDL URL file stored in the session, if any
		String urlFile = (String)request.getSession().getAttribute("WSDL_URL_FILE");
		if (urlFile != null)
			fPropertyTable.put("WSDL_URL_FILE", urlFile);

		Vector taxonomies = null;
		String url = request.getParameter("URL");
		String serviceDesc = request.getParameter("Service Description");
		// Both URL and description must be present; taxonomies are read only then, and on false
		// the table may still hold the WSDL file name set above.
		if (url != null && serviceDesc != null)
		{
			fPropertyTable.put("URL", url);
			fPropertyTable.put("Service Description", serviceDesc);

			taxonomies = new Vector();
			TaxActionHelper.populate(taxonomies, request);
			fPropertyTable.put("searchTaxonomies", taxonomies);

			return true;
		}

		return false;
	}

	/**
	 * Method that populates the action's property table with the property 
	 * values found in the specified Hashtable.
	 * 
	 * @param  paramTable  The Hashtable that contains name/value pairs that 
	 *				map to property name/value pairs needed by
	 *				this action to run. 
	 * @return true   if all action property values were successfully
	 *				found and set; otherwise return false.
	 */
	public boolean populatePropertyTable(Hashtable paramTable)
	{
		if (!isLoggedIn())
			return populateLoginActionPropertyTable(paramTable);

		String url = (String)paramTable.get("URL");
		String serviceDesc = (String)paramTable.get("Service Description");
		Vector taxonomies = (Vector)paramTable.get("searchTaxonomies");
		// Unlike the request variant, the taxonomy vector is required here too; it is copied into
		// a new vector so later edits do not touch the caller's table.
		if (url != null && serviceDesc != null && taxonomies != null)
		{
			fPropertyTable.put("URL", url);
			fPropertyTable.put("Service Description", serviceDesc);

			Vector newTaxonomies = new Vector();
			TaxActionHelper.copyViewObjects(newTaxonomies, taxonomies);
			fPropertyTable.put("searchTaxonomies", newTaxonomies);

			return true;
		}

		return false;
	}

	/**
	 * Method that populates the action's property table with the property 
	 * values found in the service implementation provided by the caller.
	 * 
	 * @param  serviceDefn  The service implementation that contains property
	 *				name/value pairs that map to property name/value pairs
	 *				needed by this action to run.
	 */
	public void populatePropertyTable(ServiceImplementation serviceDefn)
	{
		// The cast assumes every ServiceImplementation passed in is also a WSDLServiceInfo; any
		// other type throws ClassCastException.
		String url = ((WSDLServiceInfo)serviceDefn).getWSDLFilename();
		String serviceDesc = serviceDefn.getDescription();
		CategoryList categories = serviceDefn.getCategoryList();

		// Null values leave the existing entries in place, such as the empty defaults set by the
		// constructor, while taxonomies are always replaced.
		if (url != null)
			fPropertyTable.put("URL", url);
		if (serviceDesc != null)
			fPropertyTable.put("Service Description", serviceDesc);

		Vector taxonomies = new Vector();
		TaxActionHelper.populate(taxonomies, categories);
		fPropertyTable.put("searchTaxonomies", taxonomies);
	}

	/**
	 * Method that actually performs the work of this action. Before it is run,
	 * #populatePropertyTable must be used to provide the data required by
	 * the action.
	 * 
	 * @return true  if the action completed successfully; otherwise return false.
	 */
	public boolean run()
	{
		if (!isLoggedIn())
			return runLoginAction();

		// An empty string means the properties passed; each error message ends with "<br>" so
		// several can be shown on the HTML page.
		String errMsg = validateProperties();
		if (errMsg.length() > 0)
		{
			MessageQueue.getInstance().addMessage(errMsg);
			return false;
		}

		String serviceUrl = (String)fPropertyTable.get("URL");
		String serviceDesc = (String)fPropertyTable.get("Service Description");
		Vector taxonomies = (Vector)fPropertyTable.get("searchTaxonomies");
		try
		{
			CategoryList categories =
				TaxActionHelper.getCategoryList(taxonomies);
			ServiceDefinition serviceDef =
				new ServiceDefinition(serviceUrl, categories);
			//set the description on the business service
			serviceDef.getBusinessService().setDefaultDescriptionString(
				serviceDesc);

			ServiceRegistryProxy registry =
				fRegElement.getServiceRegistryProxy();
			ServiceInterface[] serviceInterfaces =
				serviceDef.getServiceInterfaceList();
			//connect/update the ServiceInterfaceElements that we're publishing and
			//any found ServiceInterfaceElements formed from them
			if (serviceInterfaces != null)
			{
				//publish the service interfaces
				for (int i = 0; i < serviceInterfaces.length; i++)
					serviceInterfaces[i] = registry.publish(serviceInterfaces[i]);

				//connect the found service interfaces with the corresponding service interface
				Enumeration foundInterfaces =
					fRegElement.getElements("found service interfaces");
				// Interfaces were published above, so each found interface whose "Key" equals a
				// returned tModel key is rebound to the registry's copy; a found element matching
				// several published keys ends up holding the last match.
				while (foundInterfaces.hasMoreElements())
				{
					ServiceInterfaceElement foundElement = (ServiceInterfaceElement)foundInterfaces.nextElement();
					for (int i = 0; i < serviceInterfaces.length; i++)
					{
						String foundKey = foundElement.getPropertyAsString("Key");
						String pubKey = serviceInterfaces[i].getTModelKey();
						if (foundKey.equals(pubKey))
							foundElement.setServiceInterface(serviceInterfaces[i]);
					}
				}

				//create or update the service interface elements corresponding to the 
				//published service interfaces
				Enumeration pubInterfaces =
					fRegElement.getElements(
						"published service interfaces");
				// Published elements are indexed by "Key" so each newly published interface is
				// matched in one lookup; if two elements share a key, the one enumerated last
				// wins.
				Hashtable pubInterfaceKeyToElemMap = new Hashtable();
				while (pubInterfaces.hasMoreElements())
				{
					ServiceInterfaceElement pubElement =
						(ServiceInterfaceElement)pubInterfaces.nextElement();
					pubInterfaceKeyToElemMap.put(
						pubElement.getPropertyAsString("Key"),
						pubElement);
				}
				// An interface whose tModel key already has an element is updated in place and
				// reported as an update; any other gets a new element under the registry, so
				// republishing never duplicates elements.
				for (int i = 0; i < serviceInterfaces.length; i++)
				{
					ServiceInterfaceElement pubElement =
						(ServiceInterfaceElement)pubInterfaceKeyToElemMap.get(
							serviceInterfaces[i].getTModelKey());
					if (pubElement != null)
					{
						pubElement.setServiceInterface(serviceInterfaces[i]);
						MessageQueue.getInstance().addMessage(
							ViewModel.getMessage(
								"MSG_INFO_PUBLISH_SI_UPDATE",
								serviceInterfaces[i].getName()));
					}
					else
					{
						ServiceInterfaceElement newElement =
							new ServiceInterfaceElement(
								serviceInterfaces[i].getName(),
								fModelElement.getModel(),
								serviceInterfaces[i]);
						fRegElement.connect(
							newElement,
							"published service interfaces",
							ServiceInterfaceElement.REL_OWNING_REGISTRY);
						MessageQueue.getInstance().addMessage(
							ViewModel.getMessage(
								"MSG_INFO_PUBLISH_SI_SUCCESS",
								serviceInterfaces[i].getName()));
					}
				}
			}

			//publish the service definition through the business entity's service provider
			ServiceDefinition serviceDefinition =
				registry.publish(
					fModelElement.getServiceProvider(),
					serviceDef);
			ServiceImplementation serviceImpl =
				serviceDefinition.getServiceImplementation();

			// Set only after the service definition is published, so it reflects whether the
			// registry returned a service already known to this session.
			boolean publishedToExistingService;
			String businessKey = fModelElement.getPropertyAsString("Key");
			//connect the found BusinessService with the published service definition
			Enumeration elements =
				fRegElement.getElements(
					"found business services");
			// Every found business service with the same service key and business key is rebound,
			// not just the first, since several found elements may show the same registry entry.
			while (elements.hasMoreElements())
			{
				BusinessServiceElement businessServiceElement =
					(BusinessServiceElement)elements.nextElement();
				//get service key from BusinessService
				String serviceKey =
					businessServiceElement.getPropertyAsString("Key");
				//match both the service key and the business key
				if (serviceKey.equals(serviceImpl.getServiceKey())
					&& businessKey.equals(
						businessServiceElement
							.getServiceImplementation()
							.getBusinessKey()))
				{
					businessServiceElement.setServiceDefinition(
						serviceDefinition);
				}
			}

			//see if we've already published to this element
			publishedToExistingService = false;
			elements =
				fRegElement.getElements(
					"published business services");
			// Unlike the found-services loop, this stops at the first match: one published element
			// per service is enough to count this as an update and skip creating a new element.
			while (elements.hasMoreElements())
			{
				BusinessServiceElement businessServiceElement =
					(BusinessServiceElement)elements.nextElement();
				//get service key from BusinessService
				String serviceKey =
					businessServiceElement.getPropertyAsString("Key");
				//match both the service key and the business key
				if (serviceKey.equals(serviceImpl.getServiceKey())
					&& businessKey.equals(
						businessServiceElement
							.getServiceImplementation()
							.getBusinessKey()))
				{
					businessServiceElement.setServiceDefinition(
						serviceDefinition);
					publishedToExistingService = true;
					break;
				}
			}

			//notify the user of what happened
			if (publishedToExistingService)
			{
				MessageQueue.getInstance().addMessage(
					ViewModel.getMessage(
						"MSG_INFO_PUBLISH_BS_UPDATE",
						serviceDefinition.getName()));
			}
			else
			{
				// A new service is linked both to the registry and to the business entity, so it
				// shows under both; leaving out either link would hide it from that view.
				BusinessServiceElement newElement =
					new BusinessServiceElement(
						serviceDefinition.getName(),
						fModelElement.getModel(),
						serviceDefinition);
				fRegElement.connect(
					newElement,
					"published business services",
					BusinessServiceElement.REL_OWNING_REGISTRY);
				fModelElement.connect(
					newElement,
					"business services",
					BusinessServiceElement.REL_BUSINESS_ENTITY);
				MessageQueue.getInstance().addMessage(
					ViewModel.getMessage(
						"MSG_INFO_PUBLISH_BS_SUCCESS",
						serviceDefinition.getName()));
			}
		}
		catch (AuthenticationFailureException afe)
		{
			// Each failure queues the exception type, a localized message and the exception's own
			// text, and returns false so the caller knows nothing was confirmed; interfaces
			// published before the failure stay published.
			MessageQueue.getInstance().addMessage("AuthenticationFailureException");
			MessageQueue.getInstance().addMessage(
				ViewModel.getMessage(
					"MSG_ERROR_LOGIN_FAILED",
					fModelElement.getName()));
			MessageQueue.getInstance().addMessage(
				((WSTKException) afe).getMessage());
				
			return false;
		}
		catch (InvalidServiceDefinitionException isde)
		{
			MessageQueue.getInstance().addMessage("InvalidServiceDefinitionException!!");
			MessageQueue.getInstance().addMessage(
				ViewModel.getMessage("MSG_ERROR_PUBLISH_BS_FAILED"));
			MessageQueue.getInstance().addMessage(
				((WSTKException) isde).getMessage());
				
			return false;
		}
		catch (ServiceAlreadyExistsException saee)
		{
			MessageQueue.getInstance().addMessage("ServiceAlreadyExistsException!!");
			MessageQueue.getInstance().addMessage(
				ViewModel.getMessage("MSG_ERROR_PUBLISH_BS_FAILED"));
			MessageQueue.getInstance().addMessage(
				((WSTKException) saee).getMessage());
				
			return false;
		}
		catch (ServiceRegistryProxyException srpe)
		{
			MessageQueue.getInstance().addMessage("ServiceRegistryProxyException!!");
			MessageQueue.getInstance().addMessage(
				ViewModel.getMessage("MSG_ERROR_PUBLISH_BS_FAILED"));
			MessageQueue.getInstance().addMessage(
				((WSTKException) srpe).getMessage());
				
			return false;
		}

		return true;
	}

	private String validateProperties()
	{
		//check the service URL for null/empty values.
		String serviceUrl = (String)fPropertyTable.get("URL");

		StringBuffer errMsg = new StringBuffer();
		//URL must be a valid string
		if (!Validator.validateString(serviceUrl))
			errMsg.append(
				ViewModel.getMessage("MSG_ERROR_PUBLISH_BS_INVALID_URL")).append(
				"<br>");
		return errMsg.toString();
	}

	/** Setup the property table values needed by the HTML form for display. */
	private void setupForHtmlForm()
	{
		// see if we have a WSDL_URL_FILE property value. if we do, get the
		// WSDL URL from the file and populate the URL property with it
		String wsdlUrlFile = (String)fPropertyTable.get("WSDL_URL_FILE");
		//if we don't have a URL, create an empty one for display on the HTML form.
		if ((String)fPropertyTable.get("URL") == null)
		{
			//default values for URL if we don't have one
			String portURL = "";
			//if we have a wsdlUrlFile set, populate the URL with it
			if (wsdlUrlFile != null)
			{
				Properties wsdlUrls = new Properties();
				BufferedInputStream buffIn = null;
				try
				{
					buffIn =
						new BufferedInputStream(
							new FileInputStream(wsdlUrlFile));
					wsdlUrls.load(buffIn);
					// If the file has no WSDLURL entry, portURL becomes null and is passed to
					// WSDLDocument as it is.
					portURL = wsdlUrls.getProperty("WSDLURL");

					//make sure wsdl says this url describes the service's implementation
					WSDLDocument wsdlDoc = new WSDLDocument(portURL);
					// Only a WSDL that describes a service implementation is offered as the
					// default; an interface-only document leaves the field empty.
					if (!wsdlDoc.isServiceImplementation())
						portURL = "";
				}
				catch (WSDLException e)
				{
					System.out.println(
						"WSDLException: " + e.getMessage());
					// On any read or parse error the form falls back to an empty URL instead of
					// failing, so the user can still type one in.
					portURL = "";
				}
				catch (IOException e)
				{
					System.out.println(
						"IOException: " + e.getMessage());
					portURL = "";
				}
				finally
				{
					// The stream is closed whether loading succeeded or not; a failure to close is
					// only printed, since the URL value is already decided.
					try
					{
						if (buffIn != null)
							buffIn.close();
					}
					catch (IOException e)
					{
						System.out.println(
							"IOException: " + e.getMessage());
					}
				}

			}
			// An empty string is always stored when nothing usable is found, so the form gets a
			// non-null value and this lookup is not repeated while the URL stays set.
			fPropertyTable.put("URL", portURL);
		}

	}

	/**
	 * Construct an HTML form that gathers property data required by this action
	 * from a user.
	 * 
	 * @param		buttonNum  (0-based index) identifies which of possibly many 
	 *				previous/next/local Back buttons was selected.
	 * @param		response   The response object containing the HTML form 
	 *				generated by this method.
	 * @return	The HTML form string.
	 */
	public String getHtmlForm(
		int buttonNum,
		HttpServletResponse response)
	{
		if (!isLoggedIn())
			return getLoginHtmlForm(buttonNum, response);

		// Run before the form is built so the URL field can be pre-filled from the session's WSDL
		// URL file.
		setupForHtmlForm();
		return HtmlForms.getPublishServiceForm(
			htmlImage,
			fActionName,
			buttonNum,
			response,
			fPropertyTable);
	}

	/**
	 * Creates the action for the given business entity, using its owning registry.
	 */
	public PublishServiceAction(Element modelElement, Action nextAction)
	{
		// The model element must be a BusinessEntityElement and nextAction a LoginAction, or the
		// casts throw ClassCastException.
		super(
			htmlImage,
			((BusinessEntityElement)modelElement).getOwningRegistry(),
			(LoginAction)nextAction);
		fActionName = ActionNames.PUBLISH_SERVICE;
		fModelElement = (BusinessEntityElement)modelElement;

		//default values for service description and categories.
		//NOTE: the URL is left unset so that setupForHtmlForm() can fill it in.
		fPropertyTable.put("Service Description", "");
		// An empty vector means no categories are selected until the form or a service definition
		// supplies some.
		fPropertyTable.put("searchTaxonomies", new Vector());
	}
}
