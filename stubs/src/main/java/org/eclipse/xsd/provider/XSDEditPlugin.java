package org.eclipse.xsd.provider;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * Stand-in for the XSD edit plug-in (org.eclipse.xsd.edit, not served): only its shared instance
 * and getImage(key), which answers the URL of icons/full/KEY.gif in that plug-in when it is
 * installed, else the missing-image descriptor.
 */
public final class XSDEditPlugin {

    public static final XSDEditPlugin INSTANCE = new XSDEditPlugin();

    private XSDEditPlugin() {
    }

    public Object getImage(String key) {
        Bundle bundle = Platform.isRunning() ? Platform.getBundle("org.eclipse.xsd.edit") : null; //$NON-NLS-1$
        URL url = bundle == null ? null : bundle.getEntry("icons/full/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
        return url != null ? (Object) url : ImageDescriptor.getMissingImageDescriptor();
    }
}
