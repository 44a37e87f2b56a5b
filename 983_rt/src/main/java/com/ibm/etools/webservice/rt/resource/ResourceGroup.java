package com.ibm.etools.webservice.rt.resource;

import java.util.Properties;

/**
 * Describes a group of resources.
 *
 * The properties parameter is used to initialize the auto reload
 * policy using the autoReload and reloadIntervalSeconds parameters.
 *
 * @see ReloadPolicy
 */
public class ResourceGroup
{
  private String groupName;
  private Properties properties;
  private ReloadPolicy reloadPolicy;
  private ResourceCache resourceCache;



  public String getGroupName()
  {
    return groupName;
  }



  public Properties getProperties()
  {
    return properties;
  }



  public ReloadPolicy getReloadPolicy()
  {
    return reloadPolicy;
  }



  public ResourceCache getResourceCache()
  {
    return resourceCache;
  }



  /**
   * Must run before the getters are used; until then every field is null, and isAutoReload throws.
   * A null properties throws in ReloadPolicy.
   */
  public void initResourceGroup( String groupName, Properties properties )
  {
    this.groupName = groupName;
    this.properties = properties;
    this.resourceCache = new ResourceCache();
    this.reloadPolicy= new ReloadPolicy( properties );
  }



  /**
   * Delegates to the policy created from the group properties.
   */
  public boolean isAutoReload()
  {
    return reloadPolicy.isAutoReload();
  }
}
