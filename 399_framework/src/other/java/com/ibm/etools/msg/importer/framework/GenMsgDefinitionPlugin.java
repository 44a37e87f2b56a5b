/*
 * Reads message strings from the plug-in's resource bundle and collects import wizard providers
 * from the "ImportWizardProvider" extension point. Each provider is instantiated, filed by its
 * declared priority, and returned in ascending priority order. The provider array is built on the
 * first call to getExtensionProviders and kept in a static field, and class-name lookups scan that
 * cached array. Every string lookup returns the key itself when the bundle has no entry for it.
 */
package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Plugin class for all of the com.ibm.etools.msg.importer.framework plug-in 
 */
public class GenMsgDefinitionPlugin extends MSGAbstractPlugin  {
    /**
     * Holds one Vector per priority from 1 to numPriorities, so a priority p lives at index p - 1.
     */
    protected class PrioritySet {
        public static final int numPriorities = 10;
        private Vector[] allPriorities = new Vector[numPriorities];
        
        protected PrioritySet() {
            super();
            //Creates space for each priority: priority values are from 1 to numPriorities;
            //index i in allPriorities holds the Vector with all
            //extenders of priority i + 1.
            for (int i = 0; i < allPriorities.length; i++) {
                allPriorities[i] = new Vector();
            }
        }

        protected void addExtender(IMsgModelImportWizardProvider newExtender,
                int priority) {
            // A priority outside 1..10, such as 0 or 11, is silently ignored, so that provider
            // never reaches the final array.
            if (priority <= 0 || priority > numPriorities)
                return;
            allPriorities[priority - 1].add(newExtender);
        }

        protected IMsgModelImportWizardProvider[] getExtenders(int priority) {
            // Callers inside this class only pass 1..numPriorities, so the null branch is not
            // reached from initExtensionProviders.
            if (priority > numPriorities || priority <= 0)
                return null;
            Vector now = allPriorities[priority - 1];
            IMsgModelImportWizardProvider[] nowInAr = new IMsgModelImportWizardProvider[now.size()];
            // The array is sized from the Vector beforehand, so copyInto fills it exactly in
            // insertion order.
            now.copyInto(nowInAr);
            return nowInAr;
        }

    }
    
    /** Plug-in identifier **/	
    public final static String _PLUGIN_ID = "com.ibm.etools.msg.importer.framework"; //$NON-NLS-1$

    /** Reference to the single instance. **/
    private static GenMsgDefinitionPlugin fPlugin;
     
    /**
     * @return GenMsgDefinitionPlugin - the one and only instance. 
     */
    public static GenMsgDefinitionPlugin getPlugin() {

        if (null == fPlugin) {
                   // The instance is looked up by plug-in id and cached, and a null result is
                   // looked up again on the next call.
                   fPlugin = (GenMsgDefinitionPlugin)GenMsgDefinitionPlugin.getPlugin(_PLUGIN_ID);
        }
        return fPlugin;
    }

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
               // The bundle text is treated as a MessageFormat pattern, so {n} placeholders are
               // filled from arguments and single quotes act as quoting characters.
               retorno = MessageFormat.format(getPlugin().getString(key), arguments);
          } catch (MissingResourceException e) {
               retorno = key;
          }
          return retorno;
    }
    /**
     * Returns the string from the plugin's resource bundle or 'key' if not found.
     */
    public static String getStringNoFormat(String key) {
        try {
            // Unlike getMSGString, the raw bundle text is returned, with braces and quotes left as
            // written.
            return  getPlugin().getString(key); 
        } catch (MissingResourceException e) {
            return key;
        } 
    }   
    
    public GenMsgDefinitionPlugin(IPluginDescriptor descriptor) {	
        super(descriptor);
    }
        
    private IMsgModelImportWizardProvider[] initExtensionProviders() {
		PrioritySet prioritySet = new PrioritySet();
        IPluginRegistry pluginRegistry = Platform.getPluginRegistry();
		IExtensionPoint extensionPoint = pluginRegistry.getExtensionPoint(_PLUGIN_ID, _EXTENSION_ID); //$NON-NLS-1$
		IExtension[] extensions = extensionPoint.getExtensions();

		// For each extension create the IMsgModelImportWizardProvider and add it
		// to the set by its priority.
		for (int i = 0 ; i < extensions.length ; i++) {
			IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			for (int j = 0 ; j < elements.length ; j++) {
				if (elements[j].getName().equals(_EXTENSION_ID)) { //$NON-NLS-1$
					try {
						IMsgModelImportWizardProvider provider = (IMsgModelImportWizardProvider) elements[j].createExecutableExtension("class"); //$NON-NLS-1$
                        String priority = (elements[j].getAttribute("priority")); //$NON-NLS-1$
                        // A provider that declares no priority is placed in the last bucket, 10,
                        // and so sorts after every provider with an explicit priority.
                        if (priority == null) priority = (new Integer(10)).toString();
                        prioritySet.addExtender(provider, (new Integer(priority)).intValue());
					} catch (CoreException e) {
						// A provider whose class cannot be created is only reported on standard
						// error and skipped, while the remaining providers still load.
						e.printStackTrace();
					}
				}
			}
		}
        Vector sortedExtendersVector = new Vector();
        // Walking the buckets from 1 up to 10 yields ascending priority, with registry order kept
        // inside a bucket. For example, A(3), B(1), C(3) gives B, A, C.
        for (int i = 0; i < PrioritySet.numPriorities; i++) {
            IMsgModelImportWizardProvider[] arForIPriority = prioritySet.getExtenders(i+1);
            for (int k = 0; k < arForIPriority.length; k++) {
                sortedExtendersVector.add(arForIPriority[k]);
            }
        }
        IMsgModelImportWizardProvider[] elements = new IMsgModelImportWizardProvider[sortedExtendersVector.size()];
        sortedExtendersVector.copyInto(elements);
        return elements;
    }

    public IMsgModelImportWizardProvider[] getExtensionProviders() {
        // The cache is static, so every caller shares one array and the registry is read only
        // once.
        if(null == fExtensionProviders) {
        	fExtensionProviders = initExtensionProviders();
        }
        return fExtensionProviders;
    }

	public IMsgModelImportWizardProvider getExtensionProviderByClassName(
			String msgModelImportWizardProviderClassName) {
            IMsgModelImportWizardProvider[] imwps = getExtensionProviders();
            if (imwps == null) return null;
            for (int i = 0; i < imwps.length; i++) {
                // The comparison uses the fully qualified runtime class name, and the first match
                // in priority order is returned.
                if (imwps[i].getClass().getName().equals(msgModelImportWizardProviderClassName)) return imwps[i];
            }
            return null;
	}

	private static IMsgModelImportWizardProvider[] fExtensionProviders;
    
    private final static String _EXTENSION_ID = "ImportWizardProvider";
}
