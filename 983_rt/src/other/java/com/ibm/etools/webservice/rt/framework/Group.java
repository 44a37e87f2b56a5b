/*
 * Maps resource paths under a group directory to SOAP service ids and back, and keeps one cached
 * Service per resource, rebuilding and redeploying it when the cache reports it expired. initGroup
 * must run first, since it sets the manager, id prefix, directory and resource loader that the
 * other methods use. prepareService drives the lifecycle: on first use it adds the resource to the
 * cache and calls replaceService, which undeploys the old id, rebuilds the content and deploys the
 * new descriptor. Deployment changes reach the manager's ServiceManager only when auto reload is
 * on.
 */
package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.resource.CachedResource;
import com.ibm.etools.webservice.rt.resource.ResourceCache;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;

import java.io.InputStream;
import java.io.Writer;
import java.util.Properties;

import org.apache.soap.SOAPException;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.ServiceManager;

public class Group extends ResourceGroup
{
    public static final String GROUP_PROPERTIES_FILE = "group.properties";

    public static final String ID_PREFIX = "urn:";
    public static final String GROUPS_DIRECTORY = "/groups";

    private GroupManager manager;

    private String webServiceScheme;

    private String webServiceType;

    private String groupPath;
    private String groupUri;
    private String groupDirectory;
    private String groupIdPrefix;
    
    private ResourceDescriptor propertiesDescriptor;
    
    /**
     * Deploys only when auto reload is on and the id is not already known to the service manager,
     * so a repeated call for the same descriptor does nothing.
     */
    private void deploy(DeploymentDescriptor dd) throws SOAPException
    {
        if ( isAutoReload() )
        {
            String id = dd.getID();
            if ( ! isDeployed(id) )
                manager.getServiceManager().deploy(dd);
        }
    }
    
    public String getIdFromResource(String resource) throws IllegalArgumentException
    {
        String id;
        
        if (resource == null || resource.startsWith(groupDirectory) == false)
            throw new IllegalArgumentException("invalid resource: " + resource);

        // Swaps the directory prefix for the id prefix; with groupDirectory "/groups/g1" and
        // groupIdPrefix "urn:/svc", resource "/groups/g1/a" becomes "urn:/svc/a".
        // getResourceFromId does the reverse.
        id = groupIdPrefix + resource.substring(groupDirectory.length());
        
        return id;
    }
    public GroupManager getManager() {
        return manager;
    }

    public String getResourceFromId(String id)
        throws IllegalArgumentException
    {
        String resource;
        
        if (id == null || id.startsWith(groupIdPrefix) == false)
            throw new IllegalArgumentException("invalid id: " + id);

        resource = groupDirectory + id.substring(groupIdPrefix.length());

        return resource;
    }

    /**
     * Finds the Service for a resource.
     *
     * @param resource
     *      Resource name.
     *
     * @return Service or null.
     */
    public Service getService(String resource)
        throws Exception
    {
        // Unlike prepareService this only reads the cache, so a resource that was never prepared
        // throws rather than being loaded.
        CachedResource cachedResource = getResourceCache().findResource(resource);

        if ( cachedResource == null )
            throw new Exception("Web Service not found: " + resource);

        return (Service)cachedResource.getContent();
    }

    public String getWebServiceScheme() {
        return webServiceScheme;
    }

    public String getWebServiceType() {
        return webServiceType;
    }

    private boolean isDeployed(String id)
    {
        DeploymentDescriptor dd = null;

        try
        {
            // A SOAPException from the query is treated like a missing descriptor, so the id
            // counts as not deployed.
            dd = manager.getServiceManager().query(id);
        }
        catch (SOAPException e)
        {
        }

        if ( dd != null )
            return true;
        else
            return false;
    }

    /**
     * Finds or creates the Service for a resource
     * and deploys it if autoReload is enabled.
     *
     * @param resource
     *      Resource name.
     *
     * @return ID of the new SOAP service or null if there is no service.
     */
    public synchronized String prepareService(String resource)
        throws Exception
    {
        if ( resource == null )
            throw new Exception("resource is null");

        ResourceCache resourceCache = getResourceCache();
        // Calls on the same Group are serialized with replaceService, so the lookup, add and
        // redeploy below run as one step.
        CachedResource cachedWebService = resourceCache.findResource(resource);

        if ( cachedWebService == null )
        {
            String scheme = getWebServiceScheme();
            String type = getWebServiceType();

            // A cache miss registers the resource under the group's scheme and type;
            // replaceService then builds its content, with no old id to undeploy.
            resourceCache.addResource(scheme, resource, type);

            return replaceService(null, resource);
        }
        else
        {
            // updateExpired checks the entry against the group's reload policy; an unexpired entry
            // keeps its current service and id, so nothing is redeployed.
            boolean expired = cachedWebService.updateExpired(getReloadPolicy());

            Service service = (Service)cachedWebService.getContent();

            if ( ! expired )
            {
                // return the current ID
                DeploymentDescriptor dd = service.getDeploymentDescriptor();
                String id = dd.getID();
                return id;
            }
            else
            {
                // get the old ID
                String previousId = null;
                if ( service != null )
                {
                    DeploymentDescriptor previousDd = service.getDeploymentDescriptor();
                    previousId = previousDd.getID();
                }

                // replace the service
                return replaceService(previousId, resource);
            }
        }
    }

    /**
     * Optionally undeploys the existing Service for
     * the specified resource and deploys a new service
     * to replace it.
     *
     * @param id0
     *      ID for the current SOAP Service or null.
     * @param resource
     *      Resource name.
     *
     * @return ID of the new SOAP service or null if there is no service.
     */
    private synchronized String replaceService(String id0, String resource)
        throws Exception
    {
        // undeploy current service, if any
        if ( id0 != null )
        {
            // The old id is undeployed before the content is rebuilt, so a new descriptor that
            // reuses the same id passes the isDeployed check in deploy.
            undeploy(id0);
        }

        if ( resource == null )
            return null;

        // update service
        ResourceCache resourceCache = getResourceCache();
        CachedResource cachedWebService = resourceCache.findResource(resource);

        // updateContent receives this group and returns the rebuilt content, cast to Service; the
        // resource must already be cached, as prepareService ensures.
        Service service = (Service)cachedWebService.updateContent(this);

        // get new ID
        DeploymentDescriptor dd = service.getDeploymentDescriptor();

        deploy(dd);

        String id = dd.getID();

        return id;
    }

    public void setWebServiceScheme(String newWebServiceScheme) {
        webServiceScheme = newWebServiceScheme;
    }

    public void setWebServiceType(String newWebServiceType) {
        webServiceType = newWebServiceType;
    }

    /**
     * Undeploys an existing Service
     * that replaced by a new Service.
     *
     * @param id
     *      ID for the current SOAP Service.
     */
    private void undeploy(String id) throws SOAPException
    {
        if ( isAutoReload() && isDeployed(id) )
            manager.getServiceManager().undeploy(id);
    }

    /**
     * Derives the id from the descriptor's resource path and asks the service manager for its
     * descriptor; a path outside the group directory throws IllegalArgumentException.
     */
    public DeploymentDescriptor getDeploymentDescriptorFromServiceManager(ResourceDescriptor descriptor) throws SOAPException {
        String resource = descriptor.getResource();
        String id = getIdFromResource(resource);
        
        GroupManager manager = getManager();
        ServiceManager serviceManager = manager.getServiceManager();
        DeploymentDescriptor dd = serviceManager.query(id);
        return dd;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public String getGroupUri() {
        return groupUri;
    }
    
    public ResourceDescriptor getPropertiesDescriptor() {
        return propertiesDescriptor;
    }

    public void initGroup(GroupManager manager, String groupName, String groupPath) throws Exception
    {
        this.manager = manager;

        this.groupPath = groupPath;
        String contextUri = manager.getContextUri();
        this.groupUri = contextUri + groupPath;
        this.groupIdPrefix = ID_PREFIX + groupPath;
        // groupName is appended with no separator, so a name such as "/g1" gives the directory
        // "/groups/g1".
        this.groupDirectory = GROUPS_DIRECTORY + groupName;
        
        String propertiesResource = groupDirectory + "/" + GROUP_PROPERTIES_FILE;
        ResourceLoader loader = manager.getLoader();
        propertiesDescriptor = loader.makeResourceDescriptor(propertiesResource);
        Properties properties = loadProperties(propertiesDescriptor);

        // initResourceGroup runs before the scheme and loader are set below, and receives the
        // properties read from group.properties in the group directory.
        initResourceGroup(groupName, properties);

    	webServiceScheme = "class";

        ResourceCache resourceCache = getResourceCache();
        // prepareService adds resources under webServiceScheme, so this loader serves them while
        // the scheme stays "class".
        resourceCache.addResourceLoader(webServiceScheme, loader);
    }
    
    public static Properties loadProperties(ResourceDescriptor descriptor) throws Exception
    {
        Properties properties = new Properties();
        
        InputStream is = null;

        try
        {
            is = descriptor.getResourceAsStream();
            properties.load(is);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        { 
            // The stream is closed whether loading succeeds or fails; a null stream is skipped.
            if ( is != null )
                is.close();
        }
        
        return properties;
    }
    
    
    /**
     * Prefixes paths starting with '/' with the group URI, so "/x" becomes groupUri + "/x"; empty
     * strings, relative paths and full URLs come back unchanged.
     */
    public String makeAbsoluteUrl(String location)
    {
        if ( location == null )
            return null;
        else if ( location.length() > 0 && location.charAt(0) == '/' )
            return getGroupUri() + location;
        else
            return location;
        
    }
    
    /**
     * Always throws ResourceNotFoundException for the given path info and writes nothing.
     */
    public void printXsdForResource(String pathInfo, Writer writer) throws Exception {
        throw new ResourceNotFoundException(pathInfo);
    }
}
