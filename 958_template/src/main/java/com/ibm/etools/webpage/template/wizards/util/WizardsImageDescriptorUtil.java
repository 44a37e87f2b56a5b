/*
 * Builds image descriptors for icons bundled in the wizards plug-in, with paths relative to the
 * bundle root under "icons". For example, createImageDescriptor("full/x.gif") resolves to
 * "icons/full/x.gif", and createWizbanImageDescriptor("x.gif") resolves to
 * "icons/full/wizban/x.gif".
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webpage.template.wizards.TemplateWizardsPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class WizardsImageDescriptorUtil {
	private static final String ICONS_FOLDER = "icons";

	private static final String FULL_FOLDER = "full";
	private static final String WIZBAN_FOLDER = "wizban";

	public static ImageDescriptor createWizbanImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).addTrailingSeparator();
		path = path.append(WIZBAN_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}
	public static ImageDescriptor createImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}

	private static ImageDescriptor createImageDescriptor(IPath path) {
		// Bundle.getEntry looks the path up inside the plug-in's own bundle and returns null when
		// no such entry exists.
		URL url = TemplateWizardsPlugin.getDefault().getBundle().getEntry(path.toString());
		return ImageDescriptor.createFromURL(url);
	}

}
