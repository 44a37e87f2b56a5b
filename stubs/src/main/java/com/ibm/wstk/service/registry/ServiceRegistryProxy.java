// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.registry;

import com.ibm.uddi.util.FindQualifiers;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.definition.ServiceImplementation;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;
import java.net.URL;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the proxy of one UDDI
 * registry. No UDDI registry can be reached from here, so every request to the registry fails plainly
 * with a ServiceRegistryProxyException naming the registry. */
public class ServiceRegistryProxy {
  private final URL fInquiryURL;
  private int fNumRowsToSearch;
  private int fMaxRowsReturned;

  public ServiceRegistryProxy(URL inquiryURL) throws ServiceRegistryProxyException {
    fInquiryURL = inquiryURL;
  }

  public String getInquiryURL() { return fInquiryURL.toString(); }
  public void setNumRowsToSearch(int rows) { fNumRowsToSearch = rows; }
  public void setMaxRowsReturned(int rows) { fMaxRowsReturned = rows; }
  /** The publish URL and user of an enabled publish interface; none here, as enabling always fails. */
  public String getPublishURL() { return null; }
  public String getUserId() { return null; }

  private ServiceRegistryProxyException unreachable(String url) {
    return new ServiceRegistryProxyException("The UDDI registry at " + url + " can't be reached (search "
        + fNumRowsToSearch + ", return " + fMaxRowsReturned + " rows).");
  }

  /**
   * This always throws, naming the publish URL and ignoring the user and password. So no publish
   * interface is ever enabled here, unlike the real proxy, which authenticates with the registry.
   */
  public void enablePublishInterface(String publishURL, String userId, String password)
      throws AuthenticationFailureException, ServiceRegistryProxyException {
    throw unreachable(publishURL);
  }

  /**
   * In this stub every find, publish, unpublish and owned-provider call throws at once without
   * sending anything. The message names the inquiry URL and the two row settings. The real toolkit
   * proxy sends each such request to the UDDI registry instead.
   */
  public ServiceProvider findServiceProvider(String businessKey) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceProvider[] findServiceProviders(String name, boolean exact) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceProvider[] findServiceProviders(IdentifierList ids) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceProvider[] findServiceProviders(CategoryList categories) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition findService(String serviceKey) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition[] findServices(String name, boolean exact) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition[] findServices(ServiceProvider provider, String name) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition[] findServices(FindQualifiers q, ServiceProvider provider) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition[] findServices(FindQualifiers q, ServiceProvider provider, CategoryList categories) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition[] findServices(FindQualifiers q, CategoryList categories) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface findServiceInterface(String tModelKey) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(String name, boolean exact) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(FindQualifiers q, IdentifierList ids) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(FindQualifiers q, CategoryList categories) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(ServiceImplementation impl) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(ServiceImplementation impl, String name) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(ServiceImplementation impl, CategoryList categories) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public ServiceInterface[] findServiceInterfaces(ServiceImplementation impl, IdentifierList ids) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }

  public ServiceInterface publish(ServiceInterface si) throws AuthenticationFailureException, ServiceRegistryProxyException, ServiceInterfaceAlreadyExistsException { throw unreachable(getInquiryURL()); }
  public ServiceProvider publish(ServiceProvider sp) throws AuthenticationFailureException, ServiceRegistryProxyException, ServiceProviderAlreadyExistsException { throw unreachable(getInquiryURL()); }
  public ServiceDefinition publish(ServiceProvider sp, ServiceDefinition sd) throws AuthenticationFailureException, ServiceRegistryProxyException, ServiceAlreadyExistsException { throw unreachable(getInquiryURL()); }

  public ServiceProvider[] findOwnedServiceProviders() throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public void unpublish(ServiceProvider sp) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public void unpublish(ServiceDefinition sd) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
  public void unpublish(ServiceInterface si) throws ServiceRegistryProxyException { throw unreachable(getInquiryURL()); }
}
