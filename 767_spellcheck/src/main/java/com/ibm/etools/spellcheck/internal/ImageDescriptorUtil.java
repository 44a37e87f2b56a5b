/*
 * Builds image descriptors for icon files under icons/full/ and then a tool folder, resolved
 * against the root entry of the spell check plugin's bundle. The three public factories differ
 * only in that tool folder. Each hands its path to createImageDescriptor, which logs a malformed
 * URL and returns the missing-image descriptor instead of throwing.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.SpellCheckPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Creates image descriptors for icons in the plugin's install folder.
 */
public class ImageDescriptorUtil {
	private static final String ICONS_FOLDER = "icons";
	private static final String FULL_FOLDER = "full";
	private static final String CTOOL16_FOLDER = "ctool16";
	private static final String DTOOL16_FOLDER = "dtool16";
	private static final String ETOOL16_FOLDER = "etool16";

	public static ImageDescriptor createFullCTool16ImageDescriptor(String fileName) {
		// Example: fileName "run.gif" gives the relative path icons/full/ctool16/run.gif.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CTOOL16_FOLDER).append(fileName);
		return createImageDescriptor(path);
	}

	public static ImageDescriptor createFullDTool16ImageDescriptor(String fileName) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(DTOOL16_FOLDER).append(fileName);
		return createImageDescriptor(path);
	}

	public static ImageDescriptor createFullETool16ImageDescriptor(String fileName) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(ETOOL16_FOLDER).append(fileName);
		return createImageDescriptor(path);
	}

	private static ImageDescriptor createImageDescriptor(IPath path) {
		try {
			return ImageDescriptor.createFromURL(new URL(SpellCheckPlugin.getDefault().getBundle().getEntry("/"), path.toOSString()));
		} catch (MalformedURLException e) {
			Logger.log(e);
			// Callers always get a descriptor back, so a bad path shows a placeholder image rather
			// than raising an error.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
