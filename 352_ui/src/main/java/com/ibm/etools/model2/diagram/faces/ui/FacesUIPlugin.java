/*
 * Eclipse UI plugin for the faces diagram. The constructor publishes the instance through
 * getDefault, and stop clears it again. start registers preference page IDs with the shared web
 * diagram preferences. Preferences are read from the web UI plugin's store, and images are loaded
 * from this bundle and cached in the plugin's image registry.
 */
package com.ibm.etools.model2.diagram.faces.ui;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.preferences.pages.WebDiagramPreferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FacesUIPlugin extends AbstractUIPlugin {

	//The shared instance
	private static FacesUIPlugin plugin;

	/**
	 * The constructor
	 */
	public FacesUIPlugin() {
		// The framework creates the plugin, so getDefault returns null before construction and
		// again after stop.
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Six page IDs are registered: the two faces pages from FacesUIConstants and four given as
		// literal strings.
		WebDiagramPreferences.getInstance().registerPreferencePageId(FacesUIConstants.FACES_APPEARANCE_PREFPAGE_ID);
		WebDiagramPreferences.getInstance().registerPreferencePageId(FacesUIConstants.FACES_WEBCONNECTORS_PREFPAGE_ID);
		
		WebDiagramPreferences.getInstance().registerPreferencePageId("codebehind.preferences");
		WebDiagramPreferences.getInstance().registerPreferencePageId("jsf.server.preferences");
		WebDiagramPreferences.getInstance().registerPreferencePageId("jsf.stylesheet.preferences");
		WebDiagramPreferences.getInstance().registerPreferencePageId("jsf.scheme.preferences");

	}

	public IPreferenceStore getPreferenceStore() {
		// Faces settings live in the web UI plugin's store, so keys from IFacesPreferenceConstants
		// are read and written there.
		return WebUIPlugin.getDefault().getPreferenceStore();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static FacesUIPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.model2.diagram.faces.ui", path);
	}

	/**
	 * Images are looked up by path. On a miss, the descriptor is put into the registry and the
	 * image is fetched again, so later calls get the same Image, which the registry owns.
	 */
	public Image getImage(String path) {
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(path);
		if (image == null) {
			imageRegistry.put(path, getImageDescriptor(path));
			image = imageRegistry.get(path);
		}
		return image;
	}
}
