package com.ibm.etools.mft.admin.model.artifacts;

/**
 * Common public interface for a Model object
 */
public interface IMBDAElementDescription
{
  /**
   * Shared by every model element that has an identity, a name, descriptions and a deploy state.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public String getUuid();
  
  /**
   * @return the name of the object
   */
  public String getName();

  /**
   * Sets the UUID of the element
   */
  public void setUuid(String uuid);

  /**
   * Sets the name of the element
   * @param name
   */
  public void setName(String name);
  
  /**
   * Sets the long description of the element
   * @param name
   */
  public void setLongDescription(String name);

  /**
   * Sets the short description of the element
   * @param name
   */
  public void setShortDescription(String name);
  
  /**
   * @return the long description of the object
   */
  public String getLongDescription();
  
  /**
   * @return the short description of the object
   */
  public String getShortDescription();
    
  
  /**
   * Deploy state is held as a plain string rather than a typed value.
   */
  public String getDeployState();
  public void setDeployState(String deployState);
  
  /**
   * A yes/no view of deployment, kept apart from the deploy state string.
   */
  public boolean isDeployed();
}

// End Of File
