package com.ibm.etools.webservice.rt.resource;

/**
 * Exception raised when a handler is not found for a specified type.
 */
public class HandlerNotFoundException extends ResourceException
{

  /**
   * Carries no type name.
   */
  public HandlerNotFoundException()
  {
    super();
  }



  /**
   * The type is used as the message.
   */
  public HandlerNotFoundException( String type )
  {
    super( type );
  }
}
