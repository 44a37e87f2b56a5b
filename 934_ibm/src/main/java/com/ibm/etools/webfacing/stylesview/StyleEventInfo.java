package com.ibm.etools.webfacing.stylesview;

/**
 * Describes a change in the styles view: the type of event and the object
 * involved.
 */

public class StyleEventInfo
{
  private static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002 all rights reserved");
  /**
   * Constructor for StyleEventInfo.
   */
  public StyleEventInfo()
  {
    super();
  }
  // Constants for the eventtype
  public static final int ADD = 0;
  /**
   * These values are event type codes compared by the content provider; changing any number
   * changes how existing events are read.
   */
  public static final int RENAME = 1;
  public static final int COPY_AS = 2;
  public static final int DELETE = 3;
  public static final int IMPORT = 4;
  public static final int EXPORT = 5;
  /**
   * REFRESH is sent without an object by the refresh and import actions.
   */
  public static final int REFRESH = 6;

  // member variable to hold the type of event
  private int eventType;
  // member variable to hold the object that was part of an event
  private Object object;

  /**
   * Sets the type of event
   * 
   * @param type
   *          The type to set
   */
  public void setType(int type)
  {
    eventType = type;
  }

  /**
   * Returns the type of event
   * 
   * @return int
   */
  public int getType()
  {
    return eventType;
  }

  /**
   * Sets the member that was part of the event
   * 
   * @param obj
   *          this object is part of the event
   */
  public void setObject(Object obj)
  {
    object = obj;
  }

  /**
   * gets the member that was part of the event
   * 
   * @return Object the object that was part of the event
   */
  public Object getObject()
  {
    return object;
  }
}
