package com.ibm.etools.mft.admin.wizards.local;

/**
 * An interface that abstracts out a quick method for retrieving
 * resource strings from instances of installation wizards,
 * pages, plugins, etc.
 */
public interface IResourceProvider
{
/**
 * IEouWizard extends this interface. EouWizard adds its key prefix before calling
 * getResourceString, and treats a null result as a missing key.
 */
public static final String copyright ="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
  * A convenience method that returns resource messages from a resource bundle
  * @param key The resource bundle key
  * @return The associated resource bundle string
  */
  public String getResourceString(String key);

}
