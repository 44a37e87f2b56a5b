package com.ibm.etools.webservice.rt.resource;

/**
 * Exception raised when a resource does not exist.
 */
public class ResourceNotFoundException extends ResourceException
{

  /**
   * Carries no message.
   */
  public ResourceNotFoundException()
  {
    super();
  }



  public ResourceNotFoundException( String msg )
  {
    super( msg );
  }
}
