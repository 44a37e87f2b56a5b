package com.ibm.etools.webservice.rt.resource;

/**
 * An exception raised when a loader is not found for a specified scheme.
 */
public class LoaderNotFoundException extends ResourceException
{

  /**
   * Carries no scheme name.
   */
  public LoaderNotFoundException()
  {
    super();
  }



  /**
   * The scheme is used as the message.
   */
  public LoaderNotFoundException( String scheme )
  {
    super( scheme );
  }
}
