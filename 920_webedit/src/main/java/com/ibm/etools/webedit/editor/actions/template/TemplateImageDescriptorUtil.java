/*
 * Turns an icon file name into an image descriptor by resolving "icons/<name>" against the root
 * entry of the plug-in bundle. A malformed URL is logged, and the missing-image descriptor is
 * returned instead of throwing.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

public class TemplateImageDescriptorUtil {

	private static final String ICONS_FOLDER = "icons";  //$NON-NLS-1$
	private static final String FULL_FOLDER = "full";  //$NON-NLS-1$

	public static ImageDescriptor createImageDescriptor(String partialURL) {
		// assumes we will never provide a full URL
		return createImageDescriptor(new Path(ICONS_FOLDER).
				addTrailingSeparator().append(partialURL));
	}

	private static ImageDescriptor createImageDescriptor(IPath iconPath) {
		URL base = ((Plugin)WebEditPlugin.getDefault()).getBundle().getEntry("/"); //$NON-NLS-1$
		try {
			// The path is resolved relative to the bundle root, so a name such as "wizban.gif"
			// points at that file inside the icons folder.
			return ImageDescriptor.createFromURL(new URL(base, iconPath.toOSString()));
		} catch (MalformedURLException e) {
			Logger.log(e);
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}	

}
