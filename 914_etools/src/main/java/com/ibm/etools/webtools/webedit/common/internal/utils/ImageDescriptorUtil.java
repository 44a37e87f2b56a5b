package com.ibm.etools.webtools.webedit.common.internal.utils;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Image utilities
 *
 */
public class ImageDescriptorUtil {
	private static final String ICONS_FOLDER = "icons"; //$NON-NLS-1$
	private static final String FULL_FOLDER = "full"; //$NON-NLS-1$

	private static final String EVIEW16_FOLDER = "eview16"; //$NON-NLS-1$
	private static final String CTOOL16_FOLDER = "ctool16"; //$NON-NLS-1$
	private static final String OBJ16_FOLDER = "obj16"; //$NON-NLS-1$
	private static final String DTOOL16_FOLDER = "dtool16"; //$NON-NLS-1$
	private static final String ETOOL16_FOLDER = "etool16"; //$NON-NLS-1$
	private static final String CLCL16_FOLDER = "clcl16"; //$NON-NLS-1$

	/**
	 * Create a full eview16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullEView16ImageDescriptor(
			String filename) {
		// The trailing separator keeps the folder as a directory segment; for example "a.gif"
		// gives "icons/full/eview16/a.gif".
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(EVIEW16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	/**
	 * protected createImageDescriptor
	 * 
	 * @param path
	 * @return
	 */
	protected static ImageDescriptor createImageDescriptor(IPath path) {
		// The path is resolved relative to this plugin's bundle root, so the icons folder must
		// ship inside that bundle.
		URL url = WebToolsWebEditCommonPlugin.getDefault().getBundle()
				.getEntry(path.toString());
		// getEntry returns null for a missing file, and that null URL is passed on unchanged.
		return ImageDescriptor.createFromURL(url);
	}

	/**
	 * Create a full ctool16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullCTool16ImageDescriptor(
			String filename) {
		// Yields "icons/full/ctool16/" followed by the file name.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(CTOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	/**
	 * Create a full obj16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullObj16ImageDescriptor(String filename) {
		// Yields "icons/full/obj16/" followed by the file name.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(OBJ16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	/**
	 * Create a full etool16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullETool16ImageDescriptor(
			String filename) {
		// Yields "icons/full/etool16/" followed by the file name.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(ETOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	/**
	 * Create a full dtool16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullDTool16ImageDescriptor(
			String filename) {
		// Yields "icons/full/dtool16/" followed by the file name.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(DTOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	/**
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createImageDescriptor(String filename) {
		// No "full" subfolder here: "a.gif" resolves to "icons/a.gif".
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}

	/**
	 * Create a full clcl16 image descriptor
	 * 
	 * @param filename
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createFullClcl16ImageDescriptor(
			String filename) {
		// Yields "icons/full/clcl16/" followed by the file name.
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(CLCL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

}
