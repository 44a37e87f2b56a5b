package com.ibm.etools.mft.bar;

import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The main plugin class to be used in the desktop.
 */
public class BARPlugin extends MFTAbstractUIPlugin {
	public static final String BAR_FILE_EXTENSION = "bar";
	
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; 
	
	/**
	 * Cached array of delegates
	 */
	private static IBarGeneratorDelegate[] delegates = null;	
	
	// The shared instance.
	private static BARPlugin instance = null;

	/**
	 * Returns the singleton instance of the Eclipse plugin class.
	 * 
	 * @return the singleton instance.
	 */
	public static final BARPlugin getInstance() {
	    // The lookup by PLUGIN_ID is used only while no constructor has run. The constructor
	    // always overwrites the field, so the most recently constructed instance is the one
	    // returned.
	    if( instance == null ) {
	        instance = (BARPlugin)MFTAbstractUIPlugin.getInstance( PLUGIN_ID );
	    }		
        return instance;
	}

	/**
	 * Same value as BARConstants.BAR_PLUGIN_ID; the instance lookup and the "delegate" extension
	 * point both depend on it.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.bar";
	
	public BARPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		instance = this;
	}

    /**
     * Returns an array of plug-in source generator delegates who wants to contribute
     * source to delivered archives.
     * 
     * @return IBarGeneratorDelegate[]
     */
    public synchronized IBarGeneratorDelegate[] getBarGeneratorDelegates() {
    	
    	// The delegates are built once and cached in a static field. Later calls return the same
    	// array, so extensions added after the first call are not seen.
    	if (delegates==null) {
	    	// get plugin descriptor
	        IPluginDescriptor pd = getDescriptor();
	        
	    	// define extension point
	        IExtensionPoint extPt = pd.getExtensionPoint("delegate"); 
	        
	    	// get the extension for this extension point
	    	IExtension[] extensions = extPt.getExtensions();
	    	
	    	// prepare to create delegates
	    	List list = new ArrayList();
	    	
	    	// loop over extensions
	    	for (int i = 0; i < extensions.length; i++) {

	    		// get the extension
	    	    IExtension ext = extensions[i];
	    	    
	    		// get configuration elements for extension
	    	    IConfigurationElement[] configs = ext.getConfigurationElements();
	    	    
	    		// loop over configuration elements for extension
	    	    for (int j = 0; j < configs.length; j++) {
	    	    	
	    	    	// get the configuration element
	    	        IConfigurationElement config = configs[j];
	    	
	    	        // A configuration element whose class cannot be created is skipped. The
	    	        // returned array then holds only the delegates that loaded, and the rest still
	    	        // load.
	    	        try {
		    	        // create the delegate
			    	    IBarGeneratorDelegate delegate = (IBarGeneratorDelegate) config
			    	            .createExecutableExtension("class");
		    	        
		    	        list.add(delegate);
	    	        } catch (Exception exc) {
	    	        	
	    	        	StringBuffer errmsg = new StringBuffer();
	    	        	errmsg.append("BARPlugin.getBarGeneratorDelegates(): ");
	    	        	errmsg.append(exc.getMessage());
	    	        }
	    	    }
	    	}
	        
	    	// get and return delegates
			delegates = new IBarGeneratorDelegate[list.size()];
			list.toArray(delegates);
    	}
    	
    	return delegates;
	}


	/**
	 * Get a localised string from the plugin resources
	 * 
	 * @param key the key in the NLS file
	 * @return the localised string, if there is one, otherwise the key which was requested
	 */
	public String getString ( String key )  {
		try {
			// Even with no arguments the text goes through MessageFormat, so a doubled apostrophe
			// in the bundle shows as a single one.
			return MessageFormat.format ( getResourceBundle().getString ( key ), null );
		} catch ( MissingResourceException e )    {
			// A missing key returns the key itself, so an absent translation shows its key instead
			// of failing.
			return key;
		}
	}

	/**
	 * Get a localised string from the plugin resources
	 * 
	 * @param key     the key in the NLS file
	 * @param args    an array of parameters to insert into the string
	 * @return        the localised string, if there is one, otherwise the key which was requested
	 */
	public String getString ( String key, Object[] args )    {
		try {
			return MessageFormat.format ( getResourceBundle().getString ( key ), args );
		} catch ( MissingResourceException e )    {
			return key;
		}
	}

	/**
	 * Get a localised string with one parameter (the string to use)
	 * 
	 * @param key   the key in the NLS file
	 * @param parm1 the string to substitute
	 * @return        the localised string, if there is one, otherwise the key which was requested
	 */
	public String getString ( String key, String parm1 ) {
		Object[]    parms = new Object[1];
		
		// A null argument becomes an empty string, so the placeholder shows blank rather than
		// "null".
		if ( parm1 == null ) 
			parm1 = new String();
		
		parms[0] = parm1;
		return getString ( key, parms );
	}
	 /**
	  * Get a localised string with two parameters (the string to use)
	  * 
	  * @param key   the key in the NLS file
	  * @param parm1 the first string to substitute
	  * @param parm2 the second string to substitute
	  * @return        the localised string, if there is one, otherwise the key which was requested
	  */
	public String getString ( String key, String parm1, String parm2 ) {
		Object[]    parms = new Object[2];
			
		if ( parm1 == null ) 
			parm1 = new String();

		parms[0] = parm1;
		if ( parm2 == null ) 
			parm2 = new String();

		parms[1] = parm2;
		return getString ( key, parms );
	}	 
}
