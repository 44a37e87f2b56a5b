package com.ibm.etools.mdl.egl.codegen.base;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * MdlGenRegistry - Registry of All the generator center declared by extension point.
 * 
 * Simpe singleton implementation.
 */
public  class MdlGenRegistry {
	
	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";

	private static final String TAG_GENCENTER =
		"eglGenCenter"; //$NON-NLS-1$
    
    // All available code generation
    private Vector allGeneratorCenters =
        null;
	

	// Singleton instance
	private static MdlGenRegistry singleton = null;
	
    // constructor
	private MdlGenRegistry() {
	}
    
	// Create or return the registry singleton
	private static MdlGenRegistry getInstance() {
		// Lazy creation is not synchronized.
		if (singleton == null) 
			singleton = new MdlGenRegistry();
		return singleton;
	}
    
    
	/* 
	* get all the generator center registered by the extension point.
	* 
	* @return all generator centers
	*/
	private Vector getGeneratorCenters() { 
        // Centers are loaded once per registry instance; later calls return the same Vector,
        // cached until reset.
        if (allGeneratorCenters==null) {
		    allGeneratorCenters = new Vector();
	        loadUserGencenter();
        }
        return allGeneratorCenters;

	}
    
    /**
     * Return the list of all generator centers.
     * 
     * @return list of MdlGeneratorCenter
     */
    public static Vector getAllGeneratorCenter() {
        return MdlGenRegistry.getInstance().getGeneratorCenters();
    }
    
    /**
     * Dropping the singleton makes the next call re-read the extension registry and build new
     * center instances.
     */
    public static void reset() {
        singleton = null;
    }

	
   /*
	* Load user's declared generator center, using eclipse tab-config mechanism.
	* 
	*/
    private void loadUserGencenter() {
        // Obtain the registery
        IExtensionRegistry registry =
            Platform.getExtensionRegistry();

        // Get extensions to com.ibm.etools.mdl.egl.codegen.base.eglGenCenter
        IExtensionPoint extensionPoint =
            registry.getExtensionPoint(
                "com.ibm.etools.mdl.egl.codegen.base",
                TAG_GENCENTER);

        // With no extension point declared the list stays empty rather than null.
        if (extensionPoint == null)
            // Extension point doesn't exist, hence no contributors
            return;

        IExtension[] extensions = extensionPoint.getExtensions();
 
        // For each extension
        for (int i = 0; i < extensions.length; i++) {

				IExtension extension = extensions[i];

				// Get configuration elements
				IConfigurationElement[] configs =
					extension.getConfigurationElements();

				// For each configuration element
				for (int j = 0; j < configs.length; j++) {

					IConfigurationElement currentConfigElement =
						configs[j];
                    
					// Switch on configuration element type

					String tagName =
						currentConfigElement.getName();
					// Only elements named eglGenCenter are used; any other element under the
					// extension is ignored.
					if (tagName.equals(TAG_GENCENTER)) {
						processGencenterElement(
							currentConfigElement);
					}
				}
			}
		
	}
    
    private void processGencenterElement(IConfigurationElement configuration) {
        try {
            MdlGeneratorCenter center = (MdlGeneratorCenter)configuration.createExecutableExtension("class");
            // Duplicates are detected with the center's equals, which by default is identity, so
            // every declared element normally yields its own entry.
            if (! allGeneratorCenters.contains( center ))
                allGeneratorCenters.addElement( center );
        } catch (CoreException exc) {
            // A center that fails to instantiate is skipped and loading continues with the rest.
            exc.printStackTrace();
        }
    }
}
