/*
 * Plug-in activator that publishes its running instance through a static field and, on start,
 * loads the plug-in's resource bundle into another static field. The getString overloads look up a
 * key there and format it with MessageFormat. The one- and two-substitution variants turn null
 * arguments into empty strings and delegate to the Object[] variant. Every variant returns the key
 * unchanged when the bundle lacks it.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

/**
 * The BAR command line plug-in
 */

public class BARCmdLinePlugin extends MFTAbstractUIPlugin {

	public static final String copyright =
"Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
"(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
"Contract with Acme Ltd.";  //$NON-NLS-1$

 // The plugin unique ID     
    public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.cmdline"; //$NON-NLS-1$ 
    
    private static BARCmdLinePlugin fInstance;
    
    /**
     * Null until start runs; every getString dereferences it directly, so none may be called
     * before start.
     */
    private static ResourceBundle fBundle = null;

    public BARCmdLinePlugin(){
        super();
        fInstance = this;
    }

    // The 2.x descriptor constructor read the resource bundle; the bundle is known once started.
    public void start(BundleContext context) throws Exception {
        super.start(context);
        fInstance = this;
        // The bundle is static and replaced by every start, so getString reads whichever
        // instance was started last.
        fBundle = Platform.getResourceBundle(getBundle());
    }

    public final static BARCmdLinePlugin getInstance()    {
        return fInstance;
    }

    /**
     * With null arguments MessageFormat still applies its quoting but leaves placeholders as
     * written, so the pattern "It''s {0}" yields "It's {0}". A missing key returns the key itself;
     * only MissingResourceException is caught.
     */
    public String getString(String key) {
    	
    	try {
    		return MessageFormat.format(fBundle.getString(key), null);
    	} catch (MissingResourceException e){
    		return key;
    	}
    	
    }

    public String getString(String key, Object[] args) {
    	
    	try {
    		return MessageFormat.format(fBundle.getString(key), args);
    	} catch (MissingResourceException e){
    		return key;
    	}
    	
    }

	
	public String getString(String key, String substitution) {

		// A null substitution is turned into an empty string because MessageFormat would otherwise
		// print the word null in place of {0}.
		Object[] args=new Object[1];
		
		if (null==substitution)
			substitution=new String();
		
		args[0]=substitution;
  		return getString(key,args);

    }

    
    public String getString(String key, String substitution1, String substitution2) {

		Object[] args=new Object[2];
		
		if (null==substitution1)
			substitution1=new String();

		if (null==substitution2)
			substitution2=new String();
		
		args[0]=substitution1;
		args[1]=substitution2;
		
  		return getString(key,args);

    }

}
