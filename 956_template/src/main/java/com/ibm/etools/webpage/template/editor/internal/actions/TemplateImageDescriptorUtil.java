/*
 * Builds image descriptors for icons kept in the editor plug-in bundle's icons folder. The public
 * method puts the folder in front of the file name, so "a.gif" becomes "icons/a.gif". The private
 * method resolves that path with the bundle's getEntry and wraps the resulting URL.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webpage.template.editor.TemplateEditorPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class TemplateImageDescriptorUtil {
    
	private static final String ICONS_FOLDER = "icons"; //$NON-NLS-1$

	
	public static ImageDescriptor createImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}
	

	
	private static ImageDescriptor createImageDescriptor(IPath path) {
		// Bundle.getEntry returns null when the bundle has no entry at that path.
		URL url = TemplateEditorPlugin.getDefault().getBundle().getEntry(path.toString());
		return ImageDescriptor.createFromURL(url);
	}
}
