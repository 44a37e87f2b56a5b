// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.internal.ui, not available): the
// framework's UI plug-in. Only the member callers use.
package com.ibm.ccl.mapping.internal.ui;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public class MappingUIPlugin {
    private static final GraphicsProvider graphicsProvider = new GraphicsProvider();

    /** The provider the framework's images are looked up in by key. */
    public static GraphicsProvider getGraphicsProvider() {
        return graphicsProvider;
    }

    /** Looks images up by key in the JFace image registry. */
    public static class GraphicsProvider {
        /** @return the image registered under the key, null when none is */
        public Image getImage(String key) {
            ImageRegistry registry = JFaceResources.getImageRegistry();
            return registry.get(key);
        }
    }
}
