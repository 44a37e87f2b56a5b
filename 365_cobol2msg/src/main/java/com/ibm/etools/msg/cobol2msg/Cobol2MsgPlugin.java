package com.ibm.etools.msg.cobol2msg;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class Cobol2MsgPlugin extends MSGAbstractPlugin {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(Cobol2MsgPlugin.class,
			"WBIMessageModel");
	
	//	 The shared instance.
	private static Cobol2MsgPlugin fPlugin;
	
	//	 Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public Cobol2MsgPlugin() {

		super();

		//  resource bundle with a canned 'file missing' string
		try {
			// If the bundle has no properties file, the plugin still starts with a null bundle
			// instead of failing construction.
			resourceBundle = Platform.getResourceBundle(getBundle());

		}
		catch( MissingResourceException x ) {
			System.out.println("_WARN_PLUGIN_PROPERTIES_MISSING" + getBundle().getSymbolicName());
			resourceBundle = null;
		}
		// Set last, so getPlugin() returns null until this constructor has finished; the newest
		// instance wins.
		fPlugin = this;
	}

	
	 //Returns the shared instance.
	public static Cobol2MsgPlugin getPlugin() {
		// Null before the framework has constructed the plugin.
		return fPlugin;
	}
	

	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context the context for the bundle
	 * @throws Exception if there is a problem starting the bundle
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		
		super.start(context);
		
		// Both factories are touched at activation so the later conversion does not pay their
		// first-use cost; the return values are discarded.
		EMFUtil.getMSGModelFactory();
		EMFUtil.getXSDFactory();
	}

}
