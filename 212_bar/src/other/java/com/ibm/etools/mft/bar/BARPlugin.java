/*
 * Eclipse UI plug-in class for broker archive support, kept as a static singleton that the
 * constructor sets and getInstance reads. startup registers an AddBrokerArchiveBuilder as a
 * pre-build resource change listener on the workspace, and shutdown removes that same object, so
 * the two calls pair up around fDependencyManager. The extension helpers use the bare constants of
 * IBARFileExtensionConstants to decide, from suffixes, which files are deployable and which
 * workspace extensions produce them. Generator delegates are discovered once from the delegate
 * extension point and cached. Messages come from the plug-in resource bundle, with the key as
 * fallback, and two lazily created loggers share the plug-in ID as their name root.
 */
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
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;

public class BARPlugin extends MFTAbstractUIPlugin {
	/**
	 * Bare archive extension, equal to BARConstants.BAF_EXTENSION.
	 */
	public  final static String		BAR_FILE_EXTENSION = "bar"; //$NON-NLS-1$
	public static final String			copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Filled once by getBarGeneratorDelegates. Null means not yet loaded, while an empty array
	 * means loaded but with nothing found.
	 */
	private static IBarGeneratorDelegate[]  delegates = null;
    private static BARPlugin          instance;
    public final static String PLUGIN_ID = "com.ibm.etools.mft.bar";
    
    // Dependency Change Manager
    //
    private AddBrokerArchiveBuilder fDependencyManager;

    

    /**
     * Returns the object recorded by the constructor. Only while that is still null does it ask
     * MFTAbstractUIPlugin for the plug-in registered under PLUGIN_ID and cast the result.
     */
    public final static BARPlugin getInstance() {
        if (instance == null) {
            instance = (BARPlugin) MFTAbstractUIPlugin.getInstance(BARPlugin.PLUGIN_ID);
        }
        
        return instance;
    }

    /**
     * The constructor.
     */
    public BARPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        
        // Recording this object lets getInstance skip the registry lookup once the platform has
        // created the plug-in.
        instance = this;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#shutdown()
     */
    public void shutdown() throws CoreException {
        super.shutdown();
        
        IWorkspace ws = WorkbenchUtil.getWorkspace();
        // Both values are null-checked, so a shutdown without a prior successful startup does not
        // throw. The listener is removed only after super.shutdown() has returned.
        if (ws != null && fDependencyManager != null) {
            ws.removeResourceChangeListener(fDependencyManager);
        }
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#startup()
     */
    public void startup() throws CoreException {
        super.startup();
        // The builder hears only PRE_BUILD events, so it runs before each workspace build.
        // shutdown removes this exact reference, so the field must keep it.
        fDependencyManager = new AddBrokerArchiveBuilder();
        WorkbenchUtil.getWorkspace().addResourceChangeListener(fDependencyManager, IResourceChangeEvent.PRE_BUILD);
    }
    
    private static Logger fLogger; 

    public static Logger getLogger() {
        // Created on first use. Logger.getLogger returns the same named logger for repeated calls
        // anyway, so the field only saves the lookup.
        if (fLogger == null)  {
            fLogger = Logger.getLogger(PLUGIN_ID);
        }
        return fLogger;
    }
    
	private static Logger fBARBuilderLogger; 

	/**
	 * Returns the BAR builder logger.
	 */
	public static Logger getBuilderLogger() {
		if (fBARBuilderLogger == null) 
        {
			// The dotted name makes this logger a child of the PLUGIN_ID logger in
			// java.util.logging. Levels and handlers set on the parent therefore also apply here
			// unless they are overridden.
			fBARBuilderLogger = Logger.getLogger(PLUGIN_ID+".barBuilder");
		}
		return fBARBuilderLogger;
	}
    
    
    /**
     * Check if bar debugging is turned on.
     * @return isBARDebugging - true if bar debugging is turned on.
     */
    public boolean isBARDebugging() {
        // Only presence matters: any value, even an empty one as with -Dbar.debug, turns debugging
        // on.
        if (System.getProperty("bar.debug")!= null)
            return true;
        else
            return false;
    }
    
    /**
     * This method captures a list of extensions that are deployable by the BAR
     * Project.
     */
    public boolean isDeployableExtension(String anExtension) {
		//Also return xml, xsl and xslt files
        if (anExtension.endsWith(IBARFileExtensionConstants.COMPILED_MSG_FLOW_EXTENSION) 	||
            anExtension.endsWith(IBARFileExtensionConstants.DICTIONARY_EXTENSION_NO_DOT) 			||
            anExtension.endsWith(IBARFileExtensionConstants.JAR_EXT_NO_DOT)          				||
			anExtension.endsWith(IBARFileExtensionConstants.XML_EXTENSION_NO_DOT) 				||
			anExtension.endsWith(IBARFileExtensionConstants.XSL_EXTENSION_NO_DOT) 					||
			anExtension.endsWith(IBARFileExtensionConstants.XSLT_EXTENSION_NO_DOT)) { 
            // These are suffix tests, so a full name such as flow.cmf and a bare cmf both match.
            // tblxmi, msgflow and esql fail every test and return false. A null argument throws
            // NullPointerException.
            return true;
        } 
        return false;
    }
    
    /**
     * Given an extension, return an array of workspace resources that might be that type 
     * of extension. Useful when you have the extension, but need the workspace resource
     * considered for deployment.
     *  
     * @see #isDeployableExtension(String)
     * @param anExtension The extension to be checked; may be null
     * @return The workspace resource extensions that might produce that extension; not null
     * 
     */
    public String[] getWorkspaceResourceExtensions(String anExtension) {
        // Always returns an array. It is empty when the argument is null or matches no branch, for
        // example esql.
        List results = new ArrayList();
        
        if (anExtension != null) {
            // Branches are tried in order, and only the first match adds entries. For example, cmf
            // yields {msgflow}, dictionary yields {mset} and jar yields {jar}.
            if (anExtension.endsWith(IBARFileExtensionConstants.COMPILED_MSG_FLOW_EXTENSION)) {
                results.add(IBARFileExtensionConstants.MESSAGE_FLOW_EXTENSION_NO_DOT);
            } else if (anExtension.endsWith(IBARFileExtensionConstants.DICTIONARY_EXTENSION_NO_DOT)) {
                results.add(IBARFileExtensionConstants.MESSAGE_SET_EXTENSION_NO_DOT);
            } else if (anExtension.endsWith(IBARFileExtensionConstants.JAR_EXT_NO_DOT)) {
                results.add(IBARFileExtensionConstants.JAR_EXT_NO_DOT);
            } else if (anExtension.endsWith(IBARFileExtensionConstants.XML_EXTENSION_NO_DOT) 	||
	       			   anExtension.endsWith(IBARFileExtensionConstants.XSL_EXTENSION_NO_DOT) 	||
	       			   anExtension.endsWith(IBARFileExtensionConstants.XSLT_EXTENSION_NO_DOT)) {	       			   
                // Any one of the three, for example style.xslt, yields all three in the order xml,
                // xsl, xslt.
                results.add(IBARFileExtensionConstants.XML_EXTENSION_NO_DOT);
                results.add(IBARFileExtensionConstants.XSL_EXTENSION_NO_DOT);
                results.add(IBARFileExtensionConstants.XSLT_EXTENSION_NO_DOT);
            }  
        }         
        // A new right-sized array is built on every call, so callers may modify it freely.
        return (String []) results.toArray(new String[results.size()]);
    }
    
    //BAR Generator Delegates
    public synchronized IBarGeneratorDelegate[] getBarGeneratorDelegates() {
	      // The method lock makes the extension registry scan happen only once. Every later caller
	      // receives the same array object.
	      if (delegates == null) {
	            // Reads this plug-in's own delegate extension point. The configuration elements of
	            // each contributing extension supply class names through their class attribute.
	            IExtensionPoint ext_point = getDescriptor().getExtensionPoint("delegate");
	            IExtension exts[] = ext_point.getExtensions();
	            List list = new ArrayList();
		    for (int i = 0; i < exts.length; i++) {
		    	 IExtension ext = exts[i];
		    	 IPluginDescriptor plugin = ext.getDeclaringPluginDescriptor();
		    	 // Classes are loaded through the contributing plug-in's class loader, because in
		    	 // Eclipse a plug-in's own loader need not see classes of the plug-ins that extend
		    	 // it.
		    	 ClassLoader classloader = plugin.getPluginClassLoader();
		    	 IConfigurationElement configs[] = ext.getConfigurationElements();
			    	for (int j = 0; j < configs.length; j++) {
			            IConfigurationElement cfg = configs[j];
				        String clname = cfg.getAttribute("class");
					try {
						Class cl = classloader.loadClass(clname);
						// Each class needs an accessible no-argument constructor and must
						// implement IBarGeneratorDelegate; otherwise newInstance or the cast
						// throws.
						IBarGeneratorDelegate exdelegate = (IBarGeneratorDelegate)cl.newInstance();
						list.add(exdelegate);
			        } catch (Exception ex) {
					    // Any exception while loading or creating a delegate skips only that
					    // element, and the loop goes on with the next one.
					    StringBuffer eb = new StringBuffer(); 	
						eb.append("BARPlugin.getBarGeneratorDelegates(): ");
						eb.append(ex.getMessage());
			        }
			    }
		    }
		      // Create an array
			delegates = new IBarGeneratorDelegate[list.size()];
		    // The array keeps discovery order: extensions in registry order, then configuration
		    // elements in order within each extension.
		    list.toArray(delegates);
		}
		return delegates;
	}
    

	
    public String getString(String key) {
	    try {
	        // MessageFormat still parses the bundle text, so single quotes and braces in values
	        // follow its quoting rules. A missing key returns the key itself instead of throwing.
	        return MessageFormat.format(
				getResourceBundle().getString(key), null);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public String getString(String key, Object[] dynamicValues) {
		try {	 
			// Substitutes dynamicValues into {0}, {1} and so on. For example, a bundle value Added
			// {0} with the single value flow.cmf gives Added flow.cmf.
			return MessageFormat.format(
				getResourceBundle().getString(key), dynamicValues);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	public String getString(String key, String dynamicValue) {
		String[] values = new String[1];
		// Null becomes an empty string, so the placeholder renders as nothing rather than the text
		// null that MessageFormat prints for a null argument.
		if(dynamicValue == null)
			dynamicValue = new String();
		values[0] = dynamicValue;
		return getString(key, values);
	}
	
	public String getString(String key, String dynamicValue1, String dynamicValue2) {
		String[] values = new String[2];
		// Same null handling for two values, which fill {0} and {1} in that order.
		if(dynamicValue1 == null)
			dynamicValue1 = new String();
		if(dynamicValue2 == null)
			dynamicValue2 = new String();
		values[0] = dynamicValue1;
		values[1] = dynamicValue2;
		return getString(key, values);
	}
    
    
    protected void initializeDefaultPreferences(IPreferenceStore store) {
        // Sets a default only: the store returns true for this key until a value is set
        // explicitly.
        store.setDefault("OVERRIDE_BROKER_XML_VALUES", true); //$NON-NLS-1$
    }
    

}
