package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.etools.performance.optimize.ui.ISharedImages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Image cache for images from the plugin
 */
public class SharedImages implements ISharedImages {
    /**
     * A single shared instance; all lookups go through the plugin's image registry, so this holds
     * no state of its own.
     */
    private static final ISharedImages instance = new SharedImages();

    /**
     * Protected (to prevent direct instantiation)
     */
    protected SharedImages() {
        // do not construct these objects
    }

    /**
     * @return shared instance of this image cache
     */
    public static final ISharedImages getSharedImages() {
        return instance;
    }

    @Override
    public Image getImage(String symbolicName) {
        // Returns null when no image is registered under the symbolic name.
        return Activator.getInstance().getImageRegistry().get(symbolicName);
    }

    @Override
    public ImageDescriptor getImageDescriptor(String symbolicName) {
        return Activator.getInstance().getImageRegistry().getDescriptor(symbolicName);
    }
}
