package com.ibm.etools.mft.admin.wizards.local;

import com.ibm.etools.mft.admin.wizards.local.operations.OperationsUtil;

import org.eclipse.jface.dialogs.DialogSettings;

/**
* This interface defines the set of required
* operations that all installation wizards
* must implement.
*/
public interface IEouWizard extends IResourceProvider
{

	public static final String copyright ="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Error code used to 
    * specify that a runtime exception
    * occurred while performing the process
   **/
  public static final int RUNTIME_EXCPTN_MSGNO=864;
  
  /** Error code 
    * specify that a background task failed
    * to execute as expected
   **/
  public static final int BACKGRND_TASK_FAILED_MSGNO=865;
  
  /** Error code used
    * to indicate that during installation, the user
    * explicitly cancelled the current process
   **/
  public static final int USER_CANCELLED_MSGNO=866;
  
  /** Error code used to 
    * specify that the target eclipse extension/plugin
    * could not be found in the system
   **/
  public static final int EXTENSION_NOT_FOUND_MSGNO=906;
  
  /**
   * These resource keys name the wizard, one for the standalone launch and one for the integrated
   * launch.
   */
  public static final String SALONE_WIZNAME_NLKEY="standalone.name";
  public static final String INTEGD_WIZNAME_NLKEY="integrated.name";

	/**
	* Returns the default name to use with 
	* EouWizard.getResourceString(key).
	* @return The prefix of all keys used by this
	*         specific wizard.
	*/	
	public String getNLWizardKey();

	/**
  	 * A convenience method that automatically converts a key into a
  	 * wizard specific resourcebundle name (as defined by getNLWizardKey())
  	 * and then returns the value associated with the key in the resource
  	 * bundle (or will return null if the underlying resource bundle cannot
  	 * find a key With the same name).
  	 * @param key The resource bundle key
  	 * @return The value associated with the key
	**/	
	public String getWizardResourceString(String key);
		
	/**
  	 * A convenience method that automatically converts a key into a
  	 * wizard specific resourcebundle name (as defined by getNLWizardKey())
  	 * and then returns the value associated with the key in the resource
  	 * bundle.
  	 * 
  	 * In addition to retrieving the associated value, this method will
  	 * format that value using the provided arguments
  	 * 
  	 * @param key The resource bundle key
  	 * @param args The optional arguments to use when formatting 
  	 *             the associated resource bundle value
  	 * @return The value associated with the key
	**/	
	public String getWizardResourceString(String key,Object[] args);
	
	/**
	* Locates the installation directory of the current
	* plug-in.  If this wizard is running as an embedded
	* plug-in, the plugin from which this wizard was invoked
	* is used.  If running standalone, null is returned.
	*/
  public String getInstallDir();
	
  /** 
    * Retrieves the currently associated dialog settings
    * of this installation wizard.  The dialog settings
    * are used in order to retain state information 
    * between different invocations of the installation
    * wizard.
    * @return The dialog settings associated with this wizard
   **/
  public DialogSettings getPersistantSettings();
  
  
  /**
   * Each wizard supplies its own OperationsUtil. EouWizard leaves this abstract, so every concrete
   * wizard must implement it.
   */
  public OperationsUtil getOperationsUtil();
  
  	
}
