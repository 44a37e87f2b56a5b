/*
 * Supplies list labels for launch configurations: each element is cast to ILaunchConfiguration and
 * named by its configuration name, with one icon loaded from a path inside the debug bundle given
 * at construction.
 */
package com.ibm.etools.webtools.debug.launch;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class LaunchConfigurationLabelProvider extends LabelProvider implements ILabelProvider  {

    protected ImageDescriptor imageDescriptor;
    
    public LaunchConfigurationLabelProvider(String imagePath) {
        URL url = Platform.getBundle( "com.ibm.etools.webtools.debug" ).getEntry(imagePath); //$NON-NLS-1$
        imageDescriptor = ImageDescriptor.createFromURL(url);
    }

    public String getString(Object e) {
        // Any element that is not an ILaunchConfiguration fails here with a ClassCastException.
        ILaunchConfiguration c = (ILaunchConfiguration) e;
        return c.getName();
    }

    public Image getImage(Object e) {
        // Each call allocates a new SWT Image from the shared descriptor.
        return imageDescriptor.createImage();
    }

}
