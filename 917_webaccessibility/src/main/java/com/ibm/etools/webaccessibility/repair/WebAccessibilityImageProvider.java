package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

/**
 * WebAccessibilityImageProvider creates the shared image registry holding the
 * error, warning and info icons, loaded from the plugin's icons folder.
 */
public class WebAccessibilityImageProvider{
	
	
	public static final String IMAGE_ERROR = "error"; //$NON-NLS-1$
	public static final String IMAGE_WARNING = "warning"; //$NON-NLS-1$
	static final String IMAGE_INFO = "info"; //$NON-NLS-1$
	static final String ICON_FOLDER="icons"; //$NON-NLS-1$

	private static ImageRegistry imageRegistry;

	/**
	 * Create the image registry on first use and return the shared instance.
	 */
	public ImageRegistry createImageRegistry() {
		// Built once and shared by every instance, because the registry field is static.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
			ImageDescriptor imageDescriptor = createImageDescriptor("error_tsk.gif"); //$NON-NLS-1$
			imageRegistry.put(IMAGE_ERROR, imageDescriptor);
			imageDescriptor = createImageDescriptor("warn_tsk.gif"); //$NON-NLS-1$
			imageRegistry.put(IMAGE_WARNING, imageDescriptor);
			imageDescriptor = createImageDescriptor("info_tsk.gif"); //$NON-NLS-1$
			imageRegistry.put(IMAGE_INFO, imageDescriptor);
        }
        return imageRegistry;
		
	}

	/**
	 * Create an ImageDescriptor for the given file name inside the icons folder.
	 */
	private ImageDescriptor createImageDescriptor(String imageName) {
		// The trailing separator makes the append produce "icons/" followed by the file name.
		IPath basePath = new Path(ICON_FOLDER).addTrailingSeparator();
		return createImageDescriptor(basePath.append(imageName));				
	}

	/**
	 * Use the provided IPath, relative to the plugin bundle, to create an image descriptor.
	 */
	private ImageDescriptor createImageDescriptor(IPath imagicPath) {
        // The path is resolved as an entry of the core plugin bundle, not of the workspace.
        URL url = WebAccessibilityValidatorCorePlugin.getDefault().getBundle().getEntry(imagicPath.toString());
		return ImageDescriptor.createFromURL(url);
	}
	

}
