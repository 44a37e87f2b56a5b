package com.ibm.etools.mft.bar;

import com.ibm.etools.mft.bar.deploy.builder.AddBrokerArchiveBuilder;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The main plugin class to be used in the desktop.
 */
public class BARPlugin extends MFTAbstractUIPlugin {
	/** the one and only instance of this plug-in */
	private static BARPlugin plugin;

	/**
	 * The plugin ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.bar";

	/** File extension of broker archive files. */
	public static final String BAR_FILE_EXTENSION = "bar"; //$NON-NLS-1$

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static IBarGeneratorDelegate[] delegates = null;

	private boolean DEBUG_BAR_CMD_LINE = false;
	/**
	 * Default constructor, taking an IPluginDescriptor object.
	 */
	public BARPlugin() {
		super();
		// The static field is set here so getInstance() can return this object without a registry
		// lookup.
		plugin = this;
	}

	/**
	 * Returns the default instance.
	 */
	public static final BARPlugin getInstance() {
		// Falls back to a lookup by PLUGIN_ID when the constructor has not run yet; the cast fails
		// if that lookup yields another plug-in class.
		if (plugin == null) {
			Object plug = getInstance(PLUGIN_ID);
			plugin = (BARPlugin) plug;
		}
		return plugin;
	}

	private AddBrokerArchiveBuilder fDependencyManager;

	private static Logger fLogger;

	private static Logger fBARBuilderLogger;

	/**
	 * Stop this plugin and remove the resource change listener.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		IWorkspace ws = WorkbenchUtil.getWorkspace();
		// Either may be null if startup() did not run or failed before the listener was created,
		// so removal is skipped instead of throwing.
		if (ws != null && fDependencyManager != null)
			ws.removeResourceChangeListener(fDependencyManager);
	}

	/**
	 * This method is called when the plug-in is started
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		fDependencyManager = new AddBrokerArchiveBuilder();
		// Listening at PRE_AUTO_BUILD lets the builder act on resource changes before each auto
		// build runs.
		WorkbenchUtil.getWorkspace().addResourceChangeListener(
				fDependencyManager,
				IResourceChangeEvent.PRE_AUTO_BUILD);
		// A missing BAR_TRACE key makes getString return the key itself, which is not "true", so
		// debugging stays off.
		setBARCmdLineDebugging(getBooleanValueFromPluginProperties("BAR_TRACE")); //$NON-NLS-1$


	}

	public static Logger getLogger() {
		// Lazy creation is unsynchronized; a race only means two lookups of the same named logger,
		// which returns one shared instance.
		if (fLogger == null) {
			fLogger = Logger.getLogger(PLUGIN_ID);
		}
		return fLogger;
	}

	public static Logger getBuilderLogger() {
		if (fBARBuilderLogger == null) {
			fBARBuilderLogger = Logger.getLogger(PLUGIN_ID + ".barBuilder");
		}
		return fBARBuilderLogger;
	}

	public boolean isBARDebugging() {
		// Any value of the property turns debugging on, even an empty one or "false".
		if (System.getProperty("bar.debug") != null) {
			return true;
		}
		return false;
	}
	
	public boolean isBARCmdLineDebugging() {
		return DEBUG_BAR_CMD_LINE;
	}

	public void setBARCmdLineDebugging(boolean b) {
		DEBUG_BAR_CMD_LINE = b;
	}

	/**
	 * @param key
	 * @return true if the resource bundle value for the key is "true"
	 */
	public boolean getBooleanValueFromPluginProperties(String key) {
		String valueTrace = getString(key);
		return (valueTrace != null && "true".equals(valueTrace));
	}

	/**
	 * @param extension
	 * @return true if the extension denotes a deployable file
	 */
	public boolean isDeployableExtension(String extension) {
		// Matches by suffix, so "myxml" counts as deployable too; a null extension throws here.
		if (extension.endsWith("cmf") || extension.endsWith("dictionary")
                || extension.endsWith("jar") || extension.endsWith("xml") 
				|| extension.endsWith("xsl") || extension.endsWith("xslt"))
			return true;
		else
			return false;
	}

	/**
	 * @param extension
	 * @return the workspace resource extensions matching a deployable extension
	 */
	public String[] getWorkspaceResourceExtensions(String extension) {
		List<String> extensions = new ArrayList<String>();

		// A null or unmatched extension yields an empty array, never null.
		if (extension != null) {
			if (extension.endsWith("cmf"))
				extensions.add("msgflow");
            else if (extension.endsWith("dictionary"))
                extensions.add("mset");
			else if (extension.endsWith("jar"))
                extensions.add("jar");
			else if (extension.endsWith("xml")
					|| extension.endsWith("xsl")
					|| extension.endsWith("xslt")) {
				// The three XML-family types map to each other, so any one of them matches all
				// three workspace extensions.
				extensions.add("xml");
				extensions.add("xsl");
				extensions.add("xslt");
			}
		}

		return (String[]) extensions.toArray(new String[extensions.size()]);
	}

	public synchronized IBarGeneratorDelegate[] getBarGeneratorDelegates() {

		// Delegates are loaded once and cached statically; later plug-ins contributing to the
		// extension point are not picked up.
		if (delegates == null) {
			IConfigurationElement[] configElements = null;

			IConfigurationElement element = null;
			IExtension[] extensions = Platform.getExtensionRegistry()
					.getExtensionPoint(PLUGIN_ID, "delegate").getExtensions();

			List delegateClasses = new ArrayList();
			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];

				configElements = extension.getConfigurationElements();

				for (int j = 0; j < configElements.length; j++) {
					element = configElements[j];

					String className = element
							.getAttribute("class");
					// A class that fails to load, instantiate or cast is skipped and the rest
					// still load.
					try {
						delegateClasses.add((IBarGeneratorDelegate) element.createExecutableExtension("class"));
					} catch (Exception e) {
						StringBuffer sb = new StringBuffer();
						sb
								.append("BARPlugin.getBarGeneratorDelegates(): ");
						sb.append(e.getMessage());
					}
				}
			}
			delegates = new IBarGeneratorDelegate[delegateClasses.size()];
			delegateClasses.toArray(delegates);
		}

		return delegates;
	}

	/**
	 * 
	 * @param resourceName
	 * @return String with "resourceName" as the value
	 */
	public String getString(String resourceName) {
		try {
			String val = getResourceBundle().getString(resourceName);
			// Passing the value through MessageFormat makes quoting rules apply, so '' in the
			// bundle becomes a single quote.
			return MessageFormat.format(val, null);
		} catch (MissingResourceException e) {
			// A missing key returns the key itself, so callers never get null.
			return resourceName;
		}
	}

	/**
	 * 
	 * @param key
	 * @param args
	 * @return String substituted with value of args[]
	 */
	public String getString(String key, Object[] args) {
		try {
			return MessageFormat.format(getResourceBundle().getString(key),
					args);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * 
	 * @param key
	 * @param value
	 * @return String substituted with value
	 */
	public String getString(String key, String value) {
		String noValue = value;

		// A null argument is replaced by an empty string so MessageFormat substitutes nothing
		// instead of "null".
		if (noValue == null)
			noValue = new String();
		
		Object[] arguments = new Object[1];
		arguments[0] = noValue;
		
		return getString(key, arguments);
	}
	
	/**
	 * 
	 * @param key
	 * @param value1
	 * @param value2
	 * @return String substituted with value1 and value2
	 */
	public String getString(String key, String value1, String value2) {
		String noValue1 = value1;
		String noValue2 = value2;
		
		// Each null argument becomes an empty string, as in the one-argument form.
		if ( noValue1 == null )
			noValue1 = new String();
		
		if ( noValue2 == null )
			noValue2 = new String();
		
		Object[] arguments = new Object[2];
		arguments[0] = noValue1;
		arguments[1] = noValue2;
		
		return getString(key, arguments);
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {
		store.setDefault("OVERRIDE_BROKER_XML_VALUES",
				true);
	}
}
