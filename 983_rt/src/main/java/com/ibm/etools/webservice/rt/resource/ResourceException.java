package com.ibm.etools.webservice.rt.resource;

/**
 * Exception related to use of a resource.
 */
public class ResourceException extends Exception
{

  /**
   * Base for the resource exceptions here.
   */
  public ResourceException()
  {
    super();
  }



  public ResourceException( String msg )
  {
    super( msg );
  }
}
