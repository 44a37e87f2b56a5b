package com.ibm.etools.model2.faces;

import com.ibm.etools.image.IImage;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleFactory;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FacesPlugin extends AbstractUIPlugin {

	// The shared instance.
	private static FacesPlugin plugin;

	/** Create an instance.
	 */
	public FacesPlugin() {
		// The shared instance is set when the framework constructs the plug-in, so getDefault
		// answers null before that and again after stop.
		plugin = this;
	}

	/** Answer the singleton.
	 */
	public static FacesPlugin getDefault() {
		return plugin;
	}

	/** Answer the plugin id.
	 */
	public static String getPluginId() {
		// Depends on getDefault being non-null, so this is only usable while the plug-in is
		// active.
		return getDefault().getBundle().getSymbolicName();
	}
	
	/** Answer the standard (shared) logger.
	 */
	public static Logger getLogger() {
		return getDefault().logger;
	}
	
	/** Register the faces-config handle factory.
	 */
	public void start(BundleContext ctx) throws Exception {
		// The superclass is started first; the handle factory is registered on every start.
		super.start(ctx);
		IHandleFactory hf = new FacesConfigHandleFactory();
		ImagePlugin.addHandleFactory(hf); 
	}

	/** Clear the shared instance.
	 */
	public void stop(BundleContext ctx) throws Exception {
		super.stop(ctx);
		plugin = null;
	}
	
	/** Answer the image, registering the web tools indexer on first use.
	 */
	public IImage getUberIndex() {
		// The indexer is set up and registered as a build listener once, on the first call; after
		// that the cached image is returned.
		if (uberIndex == null) {
			uberIndex = ImagePlugin.getImage();
			// The indexer is made to run after the auto-build and not before it.
			WebToolsIndexer.INDEXER.setPostAutoBuild(true);   
			WebToolsIndexer.INDEXER.setPreAutoBuild(false);					
			ImagePlugin.getImageBuildManager().addImageBuildListener(WebToolsIndexer.INDEXER);        
		}
		return uberIndex;
	}
	private IImage uberIndex;
	
	private Logger logger = new Logger(this);
}
