package com.ibm.etools.mft.admin.model.cmp;

/**
 * Represents a connection between two brokers.
 * This is intended as a wrapper for connections not represented in the
 * CMP API.
 *
 */
public class ConnectionAdapter  extends CMPArtifactAdapter{
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	  /**
	   * Both UUIDs stay null when the no-argument constructor is used; the getters then return
	   * null.
	   */
	  private String ivSourceBrokerUUID, ivTargetBrokerUUID;
	  
	  
	  public ConnectionAdapter (){
	    super();
	  }
	  /**
	   * The UUIDs are stored as given; neither is checked for null or compared with the other.
	   */
	  public ConnectionAdapter (String pSourceBrokerUUID, String pTargetBrokerUUID){
	    super();
	    ivSourceBrokerUUID = pSourceBrokerUUID;
	    ivTargetBrokerUUID = pTargetBrokerUUID;
	  }
	  
	  public String getSource(){
	    return ivSourceBrokerUUID;
	  }
	  public String getTarget(){
	    return ivTargetBrokerUUID;
	  }
	  @Override
	  public CMPArtifactObjectType getArtifactObjectType() {
	    return CMPArtifactObjectType.connection;
	  }
	  /**
	   * Connections have no proxy behind them, so every property lookup returns null and this
	   * never throws.
	   */
	  @Override
	  public String getProperty(String property) throws CMPAPIPropertyNotInitializedException {
	    //not from CMP API
	    return null;
	  }
	}
