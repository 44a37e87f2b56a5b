/*
 * Builds JFace image descriptors for icons packaged inside the WebEditPlugin bundle. Each create
 * method assembles a bundle-relative path of the form icons/full/<folder>/<filename>, with one
 * folder each for eview16, obj16, etool16 and dtool16. It hands that path to
 * createImageDescriptor, which resolves it against the bundle with getEntry and wraps the
 * resulting URL.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.editor.WebEditPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class ImageDescriptorUtil
{
	private final static String ICONS_FOLDER = "icons"; //$NON-NLS-1$
	
	private final static String FULL_FOLDER = "full"; //$NON-NLS-1$
	
	private final static String EVIEW16_FOLDER = "eview16"; //$NON-NLS-1$
	
	private final static String OBJ16_FOLDER = "obj16"; //$NON-NLS-1$
	
	private final static String ETOOL16_FOLDER = "etool16"; //$NON-NLS-1$
	
	private final static String DTOOL16_FOLDER = "dtool16"; //$NON-NLS-1$
	
	
	public static ImageDescriptor createFullEView16ImageDescriptor(String filename)
	{

		// Example: filename "open.gif" becomes icons/full/eview16/open.gif; a filename with
		// slashes is appended as further segments.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(EVIEW16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}	
	
	public static ImageDescriptor createFullObj16ImageDescriptor(String filename)
	{

		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(OBJ16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	public static ImageDescriptor createFullETool16ImageDescriptor(String filename)
	{

		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(ETOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	public static ImageDescriptor createFullDTool16ImageDescriptor(String filename)
	{

		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(DTOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	
	
	/**
	 * Takes any bundle-relative path, not only the icon folders. Bundle.getEntry returns null when
	 * no entry exists at the path, and that null is passed unchanged to createFromURL.
	 */
	public static ImageDescriptor createImageDescriptor(IPath path)
	{

		URL url;

		url = WebEditPlugin.getDefault().getBundle().getEntry(path.toString());

		return ImageDescriptor.createFromURL(url);
	}
}
