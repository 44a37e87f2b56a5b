package com.ibm.etools.mft.admin.wizards.local;

import com.ibm.etools.mft.admin.wizards.local.operations.OperationsUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.wizard.Wizard;

/**
 * The abstract base class that defines functionality common
 * to all installation wizards, whether
 * they be Eclipse plug-ins or otherwise.
 */
public abstract class EouWizard extends Wizard implements IEouWizard
{

	public static final String copyright ="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** A flag for identifying whether this wizard is 
	 *  running as a standalone application
	 */
	public boolean standalone=false;

	/** The EouPlugin that this installation wizard was 
	 *  invoked from.  This field is set to null if this wizard
	 *  is running in standalone mode.
	 */
	public EouPlugin plugin;
	
	/** The standalone application that
	 *  is attempting to invoke this installation wizard.
	 *  This field is set to null if this wizard is running as an
	 *  embedded wizard
	 */
	public EouSAlone standaloneApp; 
	
	
	private String pluginDir=null;
	
	private ArrayList wizardPages=new ArrayList();	

	/** The default constructor for this class is defined
	 *  to be a noargs public constructor.
	 */
	public EouWizard()
	{ super();
	}
	
	
	/** A second constructor allows the definition of whether
	 *  this wizard is a standalone installation wizard using
	 *  the 2nd parameter (standalone)
	 *  @param standaloneApp The standalone application from which
	 *                       this wizard was invoked
	 *  @param standalone A parameter indicating whether this installation
	 *                    wizard was invoked in standalone mode or not.
	 */
	public EouWizard(EouSAlone standaloneApp,boolean standalone)
	{ super();
	  // The standalone flag decides whether standaloneApp or plugin serves settings, the install
	  // directory and cancel.
	  this.standalone=standalone;
	  this.standaloneApp=standaloneApp;
	  
	}
	
	
	
	
	/**
	* Returns the default name to use with 
	* EouWizard.getResourceString(key).
	* @return The prefix of all keys used by this
	*         specific wizard.
	*/	
	public String getNLWizardKey()
	{ return "EouWizard.";
	} // getNLWizardKey()
  	
	/**
  	 * A convenience method that automatically converts a key into a
  	 * wizard specific resourcebundle name (as defined by getNLWizardKey())
  	 * and then returns the value associated with the key in the resource
  	 * bundle.
  	 * @param key The resource bundle key
  	 * @return The value associated with the key
	**/	
	public String getWizardResourceString(String key)
	{ return getResourceString(new StringBuffer().append(getNLWizardKey()).append(key).toString());
	}
		
	/**
	 * If the key is missing, this returns the bare key without the wizard prefix and without
	 * formatting. For example, the value "Copying {0}" with args {"a.jar"} gives "Copying a.jar".
	 * Single quotes in the value are MessageFormat escapes.
	 */
	public String getWizardResourceString(String key,Object[] args)
	{ String resource=getResourceString(new StringBuffer().append(getNLWizardKey()).append(key).toString());
	  if(resource==null) return key;
	  return MessageFormat.format(resource,args);
	}
  
	/**
	 * Subclasses return null for an unknown key. The formatting variant above relies on that null
	 * to fall back to the key.
	 */
	public abstract String getResourceString(java.lang.String key);
	
	

	/**
	* Locates the installation directory of the current
	* plug-in.  If this wizard is running as an embedded
	* plug-in, the plugin from which this wizard was invoked
	* is used.  If running standalone, null is returned.
	*/
  public String getInstallDir()
  { if(standalone) return null;
    // In embedded mode, plugin must be assigned before this call. Neither constructor sets it.
    return plugin.getInstallDir();
  }

  /** 
    * Retrieves the currently associated dialog settings
    * of this installation wizard.  The dialog settings
    * are used in order to retain state information 
    * between different invocations of the installation
    * wizard.
    * @return The dialog settings associated with this wizard
   **/
  public DialogSettings getPersistantSettings()
  { if(standalone) return standaloneApp.getAppSettings();
    // In standalone mode this needs standaloneApp to be non-null. Otherwise it needs plugin.
    return plugin.getPluginSettings();  
  }
	
  
	
	
  /**
   * In standalone mode the whole wizard application is exited. Returning true lets the dialog
   * close in either mode.
   */
  public boolean performCancel()
  {
	if(standalone) { 
		EouSAlone.exitWizard();
	}
	return true;
  }
  
	public abstract OperationsUtil getOperationsUtil();
	
	/**
	 * Same signature as <code>IWizard.performFinish()</code>.
	 * This method is called when the 'Finish' button is pressed in
	 * the wizard.
	 */
	public boolean performFinish() {
		// This finishes with no work and always accepts. Subclasses that perform tasks override
		// it.
		return true;
	}
}
