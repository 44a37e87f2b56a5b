package com.ibm.etools.sqlmodel.providers;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The relational model's item providers' images: "sqlquery/SQLSelectStatement" is
 * icons/sqlquery/SQLSelectStatement.gif of the bundle holding this class, loaded once and kept in
 * a registry; a missing file gives the workbench's missing-image picture.
 */
public class ProvidersPlugin {

	private static ProvidersPlugin inst;
	private ImageRegistry fImages;

	public static synchronized ProvidersPlugin instance() {
		if (inst == null)
			inst = new ProvidersPlugin();
		return inst;
	}

	public synchronized Image getImage(String key) {
		if (fImages == null)
			fImages = new ImageRegistry(Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault());
		Image image = fImages.get(key);
		if (image == null) {
			fImages.put(key, getImageDescriptor(key));
			image = fImages.get(key);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String key) {
		Bundle bundle = FrameworkUtil.getBundle(ProvidersPlugin.class);
		URL url = (bundle == null) ? null : FileLocator.find(bundle, new Path("icons/" + key + ".gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
		return (url == null) ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
