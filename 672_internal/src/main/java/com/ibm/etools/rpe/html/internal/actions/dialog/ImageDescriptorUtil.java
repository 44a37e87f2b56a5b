/*
 * Builds JFace image descriptors for images stored in the plug-in's own bundle by composing a
 * bundle-relative path and resolving it through the bundle's entry lookup. Each public factory
 * fixes a folder prefix and appends the caller's file name. It then hands the resulting IPath to
 * the single private resolver, so all factories share one lookup and one failure behaviour. The
 * class holds no state and every method is static, so calls may come in any order.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;

import com.ibm.etools.rpe.html.internal.RPEHTMLPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class ImageDescriptorUtil {
	/**
	 * Folder segments used to assemble bundle-relative paths. icons is the root for every factory
	 * except the entity one, and full sits between icons and the per-kind subfolder.
	 */
	private static final String ICONS_FOLDER = "icons"; //$NON-NLS-1$
	private static final String FULL_FOLDER = "full"; //$NON-NLS-1$
	private static final String CTOOL16_FOLDER = "ctool16"; //$NON-NLS-1$	
	private static final String DTOOL16_FOLDER = "dtool16"; //$NON-NLS-1$
	private static final String ETOOL16_FOLDER = "etool16"; //$NON-NLS-1$
	private static final String CLCL16_FOLDER = "clcl16"; //$NON-NLS-1$
	private static final String DLCL16_FOLDER = "dlcl16"; //$NON-NLS-1$
	private static final String ELCL16_FOLDER = "elcl16"; //$NON-NLS-1$
	private static final String CVIEW16_FOLDER = "cview16"; //$NON-NLS-1$
	private static final String EVIEW16_FOLDER = "eview16"; //$NON-NLS-1$
	private static final String OBJ16_FOLDER = "obj16";		//$NON-NLS-1$
	private static final String ENTITIES_FOLDER = "entities"; //$NON-NLS-1$
	
	/**
	 * Resolves under entities/ at the bundle root rather than under icons/, so filename x.gif is
	 * looked up as entities/x.gif.
	 */
	public static ImageDescriptor createEntityImageDescriptor(String filename) {
		IPath path = new Path(ENTITIES_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}
	
	/**
	 * Example: filename add.gif gives icons/ then full, clcl16 and add.gif, i.e.
	 * icons/full/clcl16/add.gif. The createFull methods below differ only in that third segment.
	 */
	public static ImageDescriptor createFullClcl16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(CLCL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	
	public static ImageDescriptor createFullCTool16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(CTOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	
	public static ImageDescriptor createFullCView16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(CVIEW16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}

	public static ImageDescriptor createFullDlcl16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(DLCL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}	
	
	public static ImageDescriptor createFullDTool16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(DTOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}	
	
	public static ImageDescriptor createFullElcl16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(ELCL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}	
	
	public static ImageDescriptor createFullETool16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(ETOOL16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}	
	
	public static ImageDescriptor createFullEView16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(EVIEW16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	
	public static ImageDescriptor createFullObj16ImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		path = path.append(FULL_FOLDER).append(OBJ16_FOLDER).append(filename);
		return createImageDescriptor(path);
	}
	
	/**
	 * Public overload for files directly under icons/, e.g. a.gif resolves to icons/a.gif. A
	 * filename containing further segments is appended segment by segment.
	 */
	public static ImageDescriptor createImageDescriptor(String filename) {
		IPath path = new Path(ICONS_FOLDER).addTrailingSeparator();
		return createImageDescriptor(path.append(filename));
	}

	/**
	 * Creates an image descriptor for the given path inside the plug-in bundle.
	 */
	private static ImageDescriptor createImageDescriptor(IPath path) {
		// Bundle.getEntry searches only inside the bundle and returns null when no entry exists.
		// JFace then yields its missing-image descriptor instead of throwing, so a wrong file name
		// shows up as a placeholder image rather than an exception.
		URL url = RPEHTMLPlugin.getDefault().getBundle().getEntry(path.toString());
		return ImageDescriptor.createFromURL(url);
	}
}
