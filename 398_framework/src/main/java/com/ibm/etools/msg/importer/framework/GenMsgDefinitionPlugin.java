package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class GenMsgDefinitionPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.framework";
	private static final String _EXTENSION_ID = "ImportWizardProvider";

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static IMsgModelImportWizardProvider[] fExtensionProviders;

	private static GenMsgDefinitionPlugin fPlugin;

	public static GenMsgDefinitionPlugin getPlugin() {
		return fPlugin;
	}

  /**
   * The framework creates the plug-in instance; getPlugin returns null until this has run, and the
   * latest instance replaces any earlier one.
   */
  public GenMsgDefinitionPlugin() {
    super();
    fPlugin = this;
  }

  public IMsgModelImportWizardProvider[] getExtensionProviders() {
    // return the providers from this extension point
    if (fExtensionProviders == null) {
      fExtensionProviders = initExtensionProviders();
    }

    return fExtensionProviders;
  }

  /**
   * Matches on the exact runtime class name, such as "a.b.MyProvider", and returns the first match
   * in priority order, or null when none matches.
   */
  public IMsgModelImportWizardProvider getExtensionProviderByClassName(String className) {
    // return the provider with the given class name.
    IMsgModelImportWizardProvider result = null;

    IMsgModelImportWizardProvider[] providers = getExtensionProviders();
    if (providers != null){
      for (int i = 0; i < providers.length; i++) {
        String providerClass = providers[i].getClass().getName();
        if (providerClass.equals(className)){
          result = providers[i];
          break;
        }
      }
    }

    return result;
  }

  private IMsgModelImportWizardProvider[] initExtensionProviders() {

    PrioritySet prioritySet = new PrioritySet();

    // Look up the contributions to the provider extension point.
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint extensionPoint = registry.getExtensionPoint(_PLUGIN_ID, _EXTENSION_ID);
    IExtension[] extensions = extensionPoint.getExtensions();
    for (int i = 0; i < extensions.length; i++){
      IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
      for (int j=0;j<configElements.length;j++){
        // Only elements named like the extension point are read; other element kinds in the same
        // extension are skipped.
        if (configElements[j].getName().equals(_EXTENSION_ID)){
          try {
            // The "class" attribute is loaded and instantiated here; the cast throws
            // ClassCastException if the class does not implement IMsgModelImportWizardProvider.
            IMsgModelImportWizardProvider provider = (IMsgModelImportWizardProvider)configElements[j].createExecutableExtension("class");
            //get the priority if there is one
            String priorityString = configElements[j].getAttribute("priority");
            // A missing priority defaults to 10, the last slot, so providers that set no priority
            // come after all that do.
            if ( priorityString == null ){
              priorityString = new Integer(10).toString();
            }

            // A priority attribute that is not a decimal integer throws NumberFormatException
            // here, which the CoreException handler does not catch, so provider lookup fails as a
            // whole.
            int priority = new Integer(priorityString).intValue();

            prioritySet.addExtender(provider, new Integer(priority).intValue());
          } catch (CoreException e) {
            e.printStackTrace();
          }
        }
      }
    }

    Vector providers = new Vector();

    // Gathers providers from priority 1 up to 10, so a lower number comes earlier in the result;
    // providers with the same priority keep the order they were added in.
    for (int i=0;i<PrioritySet.numPriorities;i++){
      IMsgModelImportWizardProvider[] matching = prioritySet.getExtenders(i+1);
      for (int j=0;j<matching.length;j++){
        providers.add(matching[j]);
      }
    }


    IMsgModelImportWizardProvider[] answer = new IMsgModelImportWizardProvider[providers.size()];
    providers.copyInto(answer);
    return answer;
  }


  /**
   * Ten buckets, one per priority, each holding providers in the order they were added.
   */
  protected class PrioritySet {

  	public static final int numPriorities = 10;

  	private Vector allPriorities[];

  	protected PrioritySet() {

  		super();
  		allPriorities = new Vector[numPriorities];
  		for (int i=0;i<allPriorities.length;i++){

  			allPriorities[i] = new Vector();

  		}
  	}

  	/**
  	 * Priorities outside 1..10 are dropped without notice, so such a provider never appears in the
  	 * result of getExtensionProviders.
  	 */
  	protected void addExtender(IMsgModelImportWizardProvider extender, int priority) {

  		// out-of-range priorities are ignored
  		if ( priority <= 0 || priority > numPriorities ){
  			return;
  		}

  		//adjust to make zero based
  		priority = priority - 1;

  		allPriorities[priority].add(extender);

    }

  	/**
  	 * Takes the 1-based priority used in plugin.xml and returns null outside 1..10; inside that
  	 * range the array is empty rather than null when no provider was added.
  	 */
  	protected IMsgModelImportWizardProvider[] getExtenders( int priority ){

  		if ( priority > numPriorities || priority <= 0 ){
  			return null;
  		}

  		//adjust to make zero based
  		priority = priority - 1;

      Vector extenders =  allPriorities[priority];

      IMsgModelImportWizardProvider[] answer = new IMsgModelImportWizardProvider[extenders.size()];
      extenders.copyInto(answer);
      return answer;

    }

  }


    // Moved in from 399's copy of this class (kept out): its string accessors, which 399's pages call.
    /**
     * Returns the string from the plugin's resource bundle, 
     *              or 'key' if not found.
     */
    public static String getMSGString(String key) {
          return getMSGString(key, null);
    }

    /**
     * Returns the string from the plugin's resource bundle using arguments 
     *              to format the string, or 'key' if not found.
     */
    public static String getMSGString(String key,  Object arguments[]) {
          String retorno;
          try {
               retorno = java.text.MessageFormat.format(getPlugin().getString(key), arguments);
          } catch (java.util.MissingResourceException e) {
               retorno = key;
          }
          return retorno;
    }
    /**
     * Returns the string from the plugin's resource bundle or 'key' if not found.
     */
    public static String getStringNoFormat(String key) {
        try {
            return  getPlugin().getString(key); 
        } catch (java.util.MissingResourceException e) {
            return key;
        } 
    }   
}
