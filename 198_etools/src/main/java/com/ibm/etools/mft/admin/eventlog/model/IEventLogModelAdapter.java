/*
 * Declares the getter and setter by which an implementing object is given, and hands back, the
 * EventLogModel it works with.
 */
package com.ibm.etools.mft.admin.eventlog.model;

public interface IEventLogModelAdapter {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  public EventLogModel getEventModel();   
  public void setEventModel(EventLogModel model);

}
