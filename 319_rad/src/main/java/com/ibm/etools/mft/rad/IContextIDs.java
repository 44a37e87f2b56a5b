/*
 * Holds string ID constants. Each one is made by appending a fixed name to PREFIX, so every ID
 * begins with the same dotted package prefix.
 */
package com.ibm.etools.mft.rad;

/**
 * This interface defines context Ids.
 */
public interface IContextIDs {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." +
    " US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with Example Vendor.";

  /**
   * PREFIX ends in a dot, so appending a name such as "BrowseView" gives
   * "com.ibm.etools.mft.rad.BrowseView".
   */
  public static final String PREFIX = "com.ibm.etools.mft.rad."; //$NON-NLS-1$

  /**
   * Each of these is a compile-time constant expression, so its concatenated value is inlined into
   * the classes that use it; changing one means those classes must be recompiled.
   */
  public static final String NEW_BROKER_UNIT_TEST_SERVER_WIZARD =
    PREFIX + "NewBrokerUnitTestServerWizard"; //$NON-NLS-1$

  public static final String NEW_BROKER_UNIT_TEST_SERVER_INSTANCE_WIZARD =
    PREFIX + "NewBrokerUnitTestServerInstanceWizard"; //$NON-NLS-1$

  public static final String NEW_BROKER_UNIT_TEST_SERVER_CONFIGURATION_WIZARD =
    PREFIX + "NewBrokerUnitTestServerConfigurationWizard"; //$NON-NLS-1$

  public static final String EXECUTION_GROUP_CONFIGUARTION_EDITOR =
    PREFIX + "ExecutionGroupConfigurationEditor"; //$NON-NLS-1$

  public static final String SERVER_CONFIGURATION_EDITOR =
      PREFIX + "ServerConfigurationEditor"; //$NON-NLS-1$
  
  public static final String DEQUEUE_MESSAGE_DIALOG =
      PREFIX + "DequeueMessageDialog"; //$NON-NLS-1$  
  
  public static final String BROWSE_VIEW =
      PREFIX + "BrowseView"; //$NON-NLS-1$    

  public static final String MQMD_VIEW =
      PREFIX + "MQMDView"; //$NON-NLS-1$      
      
  
}
