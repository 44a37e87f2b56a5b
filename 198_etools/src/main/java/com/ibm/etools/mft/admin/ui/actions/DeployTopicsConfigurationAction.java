/*
 * Reuses the topology deploy behaviour for type-10 elements, changing only the action id and the
 * accepted type. The inherited isValid calls elementTypeIsValid, so the override keeps the
 * connection check.
 */
package com.ibm.etools.mft.admin.ui.actions;

public class DeployTopicsConfigurationAction extends DeployTopologyConfigurationAction
{
  public static final String copyright = 
    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Example Ltd.";
    
  public DeployTopicsConfigurationAction(String deployType)
  {
	super(deployType);
	// super already set a topology id; this replaces it.
	if ( "complete".equals(deployType) )
	  setId("DeployCompleteTopicsAction");
	else
	  setId("DeployDeltaTopicsAction");
  }

  protected boolean elementTypeIsValid()
  {
    return getType() == 10;
  }
}
