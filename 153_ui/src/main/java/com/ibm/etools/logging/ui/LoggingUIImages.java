/*
 * Loads icons from /icons/ on this class's class path and caches each Image by name in one lazily
 * made ImageRegistry. The synchronized getImage and shutdown share that registry.
 */
package com.ibm.etools.logging.ui;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The logging UI's images, from the bundle's icons folder; each image is made once and kept
 * until shutdown.
 */
public final class LoggingUIImages {
    private static ImageRegistry registry;

    private LoggingUIImages() {
    }

    public static ImageDescriptor getImageDescriptor(String name) {
        URL url = LoggingUIImages.class.getResource("/icons/" + name);
        // A missing resource gives the missing-image descriptor, not null.
        return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
    }

    public static synchronized Image getImage(String name) {
        if (registry == null) registry = new ImageRegistry();
        Image image = registry.get(name);
        if (image == null) {
            // The registry turns the descriptor into an Image on the next get.
            registry.put(name, getImageDescriptor(name));
            image = registry.get(name);
        }
        return image;
    }

    /** Disposes the images made. */
    public static synchronized void shutdown() {
        if (registry != null) {
            registry.dispose();
            // Setting the registry to null lets a later getImage start a fresh one.
            registry = null;
        }
    }
}
