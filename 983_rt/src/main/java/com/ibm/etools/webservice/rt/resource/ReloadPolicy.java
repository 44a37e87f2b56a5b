package com.ibm.etools.webservice.rt.resource;

import java.util.Properties;

/**
 * A set of policies for managing resource reloading.
 *
 * The default policy is auto reloading disabled.
 *
 * @see ResourceGroup
 */
public class ReloadPolicy
{
  /**
   * The auto reloading parameter.
   */
  public static final String AUTO_RELOAD = "autoReload";

  /**
   * The auto reloading interval parameter.
   */
  public static final String RELOAD_INTERVAL_SECONDS = "reloadIntervalSeconds";

  private boolean autoReload;
  private long reloadIntervalMillis;



  /**
   * Create an instance with default policies.
   */
  public ReloadPolicy()
  {
  }



  /**
   * Create an instance with the given reloading policies.
   * @param properties contains the autoReload parameter and the reloadIntervalSeconds parameter
   * @see #setAutoReload
   * @see #setReloadIntervalSeconds
   */
  public ReloadPolicy( Properties properties )
  {
    String autoReloadParam = properties.getProperty( AUTO_RELOAD );
    if ( autoReloadParam != null )
    {
      // Want string to match "true" exactly, ignoring case.

      autoReload = autoReloadParam.equalsIgnoreCase("true");
      // The interval is only read when autoReload is exactly "true" in any case; otherwise it
      // stays 0.
      if ( autoReload )
      {
        String reloadIntervalSecondsParam = properties.getProperty( RELOAD_INTERVAL_SECONDS );
        if ( reloadIntervalSecondsParam != null )
        {
          try
          {
            // A value like "30" gives 30000 ms; a non-numeric value leaves the interval at 0.
            int reloadIntervalSeconds = Integer.parseInt( reloadIntervalSecondsParam );
            setReloadIntervalSeconds( reloadIntervalSeconds );
          }
          catch ( NumberFormatException exc )
          {
            // Cannot parse interval, use default interval (zero).
          }
        }
      }
    }
  }



  public long getReloadIntervalMillis()
  {
    return reloadIntervalMillis;
  }



  /**
   * @return the number of seconds in the reloading interval.
   */
  public int getReloadIntervalSeconds()
  {
    // Truncates: 1500 ms reports as 1 second.
    return (int)(reloadIntervalMillis / 1000);
  }



  /**
   * @return true if auto reloading is enabled.
   */
  public boolean isAutoReload()
  {
    return autoReload;
  }



  /**
   * @param newAutoReload true to enable auto reloading, false to disable it.
   */
  public void setAutoReload( boolean newAutoReload )
  {
    this.autoReload = newAutoReload;
  }



  /**
   * Set the reload interval in milliseconds.
   * A value of 0 means check right away.
   *
   * @param reloadIntervalMillis the number
   * of milliseconds in the reloading interval.
   */
  public void setReloadIntervalMillis( long reloadIntervalMillis )
  {
    this.reloadIntervalMillis = reloadIntervalMillis;
  }



  /**
   * Set the reload interval in seconds.
   * A value of 0 means check right away.
   *
   * @param reloadIntervalSeconds the number of seconds
   * in the reloading interval.
   */
  public void setReloadIntervalSeconds( int reloadIntervalSeconds )
  {
    // Multiplies as long so large second counts do not overflow int; 2147483647 s stays exact.
    reloadIntervalMillis = 1000L * reloadIntervalSeconds;
  }



  /**
   * Update the resource state if it is too old.
   */
  public boolean updateResourceDescriptor( ResourceDescriptor resourceDescriptor )
  {
    // Never reload if auto reloading is disabled.
    if ( !autoReload )
      return false;

    // Insure that the last update time is not too old.
    long time0 = resourceDescriptor.getLastUpdate();
    long time = System.currentTimeMillis();
    // Strictly greater: with an interval of 0, any elapsed millisecond triggers a check. Example:
    // lastUpdate 10000, now 15001, interval 5000 checks; now 15000 does not.
    if ( (time - time0) > reloadIntervalMillis )
    {
      // update() may itself reset lastUpdate, as ClassResourceDescriptor does, restarting the
      // interval.
      return resourceDescriptor.update();
    }
    return false;
  }
}
