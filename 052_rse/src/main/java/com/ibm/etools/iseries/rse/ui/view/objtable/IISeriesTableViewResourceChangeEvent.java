package com.ibm.etools.iseries.rse.ui.view.objtable;

/**
 * An event describing changes to resources.
 * <p>
 * This interface may be implemented by clients.
 * </p> 
 */
public interface IISeriesTableViewResourceChangeEvent  {

   public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   /**
    * Returns the source of resource changes.
    *
    * @return the source of the event
    */
   public Object getSource();

  /**
   * Returns the parent of delta.
   *
   * @return the Object that was passed to setParent
   */   
  public Object getParent();

  
  /**
   * Set the parent of the delta. 
   */
  public void setParent (Object parent);

   //event types
   public static final int EVENT_DELETE = 55;
   /**
    * The event type codes are spaced apart rather than consecutive; implementers should compare
    * with these constants and not rely on their order.
    */
   public static final int EVENT_RENAME = 65;
   public static final int EVENT_REFRESH = 70;
   public static final int EVENT_CHANGE = 80;
   public static final int EVENT_PROPERTY_CHANGE = 85;
   public static final int EVENT_COPY = 90;
   public static final int EVENT_MOVE = 95;
   public static final int EVENT_LIBL_REFRESH = 100;
  
   /**
    * Returns the type of event this is.
    *
    * @return one of the <code>EVENT_*</code> constants
    */
   public int getType();
   

   /**
    * Set the type of delta
    */
   public void setType(int type);
}
