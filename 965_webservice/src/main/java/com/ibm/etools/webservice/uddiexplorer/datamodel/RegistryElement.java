/*
 * Wraps an optional ServiceRegistryProxy in a model element that keeps the inquiry URL and login
 * status as properties. create builds the element from just a name and URL with no proxy. refresh
 * later builds a proxy from the stored URL. disconnectAll also drops the registry from favorites
 * when its owner is a FavoritesElement.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

/**
 * Wrapper class for ServiceRegistryProxy
 */
public class RegistryElement extends BasicElement 
{
	public static final String REL_FOUND_BUSINESS_ENTITIES = "found business entities";
	public static final String REL_FOUND_BUSINESS_SERVICES = "found business services";
	public static final String REL_FOUND_SERVICE_INTERFACES = "found service interfaces";
	public static final String REL_QUERY = "query";

	public static final String REL_PUBLISHED_BUSINESS_ENTITIES = "published business entities";
	public static final String REL_PUBLISHED_BUSINESS_SERVICES = "published business services";
	public static final String REL_PUBLISHED_SERVICE_INTERFACES = "published service interfaces";

	public static final String REL_OWNER = "owner";
    
	public static String PROP_INQUIRY_URL = "Inquiry URL";
	public static String PROP_LOGIN_STATUS = "Login Status";
	public static String LOGGED_IN = "Logged in";
	public static String NOT_LOGGED_IN = "Not Logged in";

	private ServiceRegistryProxy fServiceRegistryProxy;
    
	/**
	 * Runs each time a non-null proxy is set. It copies the proxy's inquiry URL and resets the
	 * status to not logged in, even if the element was logged in before.
	 */
	private final void saveServiceRegistryProxyProperties()
	{
		setPropertyAsString( PROP_INQUIRY_URL  , fServiceRegistryProxy.getInquiryURL() );
		this.setPropertyAsString( PROP_LOGIN_STATUS, NOT_LOGGED_IN );

	}
	
	/**
	 * A null proxy clears the field but leaves the stored URL and status unchanged.
	 */
	public void setServiceRegistryProxy(ServiceRegistryProxy proxy)
	{
		fServiceRegistryProxy = proxy;
		if (proxy != null)
			saveServiceRegistryProxyProperties();
	}
	public ServiceRegistryProxy getServiceRegistryProxy()
	{
		return fServiceRegistryProxy;		
	}
    /**
     * True only when the status property equals LOGGED_IN exactly.
     */
    public boolean isLoggedIn()
    {
        boolean loggedIn = false;
        if (getProperty(PROP_LOGIN_STATUS).getValueAsString().equals(LOGGED_IN))
            loggedIn = true;
		return loggedIn;
    }

	/**
	 * Only the first "owner" is checked. When it is a FavoritesElement, the registry is removed
	 * from the favorites, which saves the file, before the base disconnection runs.
	 */
	public boolean disconnectAll()
	{
		Enumeration element = getElements(REL_OWNER);
		if (element.hasMoreElements())
		{
			Element obj = (Element)element.nextElement();
			if (obj instanceof FavoritesElement)
			{
				FavoritesElement fe = (FavoritesElement)obj;
				fe.removeRegistry(this);			
			}
		}
		return super.disconnectAll();
	}

	/**
	 * Passes a null proxy, so only the name and inquiry URL are set. The login status property
	 * stays unset until a proxy is attached.
	 */
	public static final RegistryElement create( String name, String inquiryURL, Model parentModel )
	{
		RegistryElement registryEl = new RegistryElement( name,  parentModel , null );
		registryEl.setPropertyAsString(PROP_INQUIRY_URL, inquiryURL);
		return registryEl;
	}
	
	/**
	 * Builds a new proxy from the stored URL on every call, which also resets the login status. A
	 * malformed URL is rethrown as ServiceRegistryProxyException with the same message.
	 */
	public final void refresh( ) throws ServiceRegistryProxyException
	{
		try {
			URL inquiryURL = new URL(getPropertyAsString(RegistryElement.PROP_INQUIRY_URL) );
			setServiceRegistryProxy( new ServiceRegistryProxy(inquiryURL) );		
		} catch (MalformedURLException mue) {
			throw new ServiceRegistryProxyException(mue.getMessage());
		}
	}
	
	public RegistryElement(String name, Model model, ServiceRegistryProxy proxy)
	{
		super(name,model);
		setServiceRegistryProxy(proxy);
	}
}
