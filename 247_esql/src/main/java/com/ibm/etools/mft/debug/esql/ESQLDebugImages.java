/*
 * Builds a shared JFace image registry of ESQL debugger icons once, when the class loads. The
 * static block first resolves the plugin's icons folder to a base URL. Each createManaged call
 * then joins a subfolder and file name onto that base, registers the descriptor under a key
 * constant, and keeps it in a public final field. The registry is created on first use and bound
 * to the workbench display. If the icons folder cannot be resolved, every field gets the
 * missing-image descriptor and an error is logged for each icon.
 */
package com.ibm.etools.mft.debug.esql;

import com.ibm.etools.mft.debug.esql.utils.ESQLDebugUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.internal.Workbench;

public class ESQLDebugImages {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, "
			+ "5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US"
			+ " Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Null until getImageRegistry or initializeImageRegistry first runs; the static block's first
	 * createManaged call triggers that.
	 */
	private static ImageRegistry fImageRegistry;

	/**
	 * Stays null when the icons folder could not be resolved, which makes every makeIconFileURL
	 * call fail.
	 */
	private static URL ICON_BASE_URL = null;	
	
	/**
	 * Subfolder prefixes under the icons folder; LOCALTOOL and ELCL hold the same folder name.
	 */
	public final static String LOCALTOOL = "elcl16/"; //$NON-NLS-1$
	public final static String DLCL = "dlcl16/"; //$NON-NLS-1$
	public final static String ELCL = "elcl16/"; //$NON-NLS-1$
	public final static String OBJECT = "obj16/"; //$NON-NLS-1$
	public final static String OVERLAP = "ovr16/"; //$NON-NLS-1$

	/**
	 * Registry keys for getImage; each is registered only if its descriptor was built without
	 * error.
	 */
	public static final String IMG_OBJS_BREAKPOINT_ENABLED = "IMG_OBJS_BREAKPOINT_ENABLED"; //$NON-NLS-1$
	public static final String IMG_OBJS_BREAKPOINT_DISABLED = "IMG_OBJS_BREAKPOINT_DISABLED"; //$NON-NLS-1$
	public static final String IMG_OBJS_BREAKPOINT_ACTIVE = "IMG_OBJS_BREAKPOINT_ACTIVE"; //$NON-NLS-1$

	// overlap breakpoint images
	public static final String IMG_OVR_BREAKPOINT_INSTALLED = "IMG_OVERLAP_BREAKPOINT_INSTALLED"; //$NON-NLS-1$
	/**
	 * The key strings differ from the constant names (OVERLAP rather than OVR), so lookups must go
	 * through these constants and not hand-typed names.
	 */
	public static final String IMG_OVR_BREAKPOINT_DISABLED_INSTALLED = "IMG_OVERLAP_BREAKPOINT_INSTALLED_DISABLED"; //$NON-NLS-1$

	public static final String IMG_OBJS_SCALAR = "IMG_OBJECT_SCALAR"; //$NON-NLS-1$
	public static final String IMG_OBJS_SCALAR_REFERENCE = "IMG_OBJECT_SCALAR_REFERENCE"; //$NON-NLS-1$
	public static final String IMG_OBJS_TREE_REFERENCE = "IMG_OBJECT_TREE_REFERENCE"; //$NON-NLS-1$
	public static final String IMG_OBJS_CONSTANT = "IMG_OBJECT_CONSTANT"; //$NON-NLS-1$
	public static final String IMG_OBJS_DEFAULT_VARIABLE = "IMG_OBJECT_DEFAULT_VARIABLE"; //$NON-NLS-1$
	public static final String IMG_OBJS_SCHEMA_VARIABLE = "IMG_OBJECT_SCHEMA_VARIABLE"; //$NON-NLS-1$
	public static final String IMG_OBJS_MODULE_VARIABLE = "IMG_OBJECT_MODULE_VARIABLE"; //$NON-NLS-1$

	/**
	 * Final fields assigned only in the static block below, one createManaged call each.
	 */
	public static final ImageDescriptor DESC_OBJS_BREAKPOINT_ENABLED;
	public static final ImageDescriptor DESC_OBJS_BREAKPOINT_DISABLED;

	// overlap breakpoint images
	public static final ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED;
	public static final ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED_DISABLED;
	
	public static final ImageDescriptor DESC_OBJS_SCALAR;
	public static final ImageDescriptor DESC_OBJS_SCALAR_REFERENCE;
	public static final ImageDescriptor DESC_OBJS_TREE_REFERENCE;
	public static final ImageDescriptor DESC_OBJS_CONSTANT;
	public static final ImageDescriptor DESC_OBJS_DEFAULT_VARIABLE;
	public static final ImageDescriptor DESC_OBJS_SCHEMA_VARIABLE;
	public static final ImageDescriptor DESC_OBJS_MODULE_VARIABLE;

	/**
	 * On success the descriptor is both registered and returned. On failure nothing is put into
	 * the registry, so getImage(key) returns null while the field holds the missing-image
	 * descriptor.
	 */
	private static ImageDescriptor createManaged(String key, String path) {
		try {		
			ImageDescriptor descriptor = ImageDescriptor.createFromURL(makeIconFileURL(path));
			getImageRegistry().put(key, descriptor);
			return descriptor;
		} catch (MalformedURLException e) {
			ESQLDebugUtils
			.logError(
					0,
					"MalformedURLException happens when create the image desctiptor",
					e);
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	 * A null base is turned into MalformedURLException so that it takes the same log-and-fallback
	 * path in createManaged as a bad path.
	 */
	private static URL makeIconFileURL(String path) throws MalformedURLException {
		if (ICON_BASE_URL == null) {
			throw new MalformedURLException();
		}
		return new URL(ICON_BASE_URL, path);
	}

	public static Image getImage(String name) {
		return getImageRegistry().get(name);
	}

	/**
	 * Unsynchronized lazy creation; the first call needs a running workbench for its display.
	 */
	public static ImageRegistry getImageRegistry() {
		if (fImageRegistry == null) {
			initializeImageRegistry();
		}
		return fImageRegistry;
	}

	/**
	 * Replaces any existing registry, so images registered by the static block are no longer
	 * reachable through getImage after a later call.
	 */
	public static ImageRegistry initializeImageRegistry() {
		fImageRegistry = new ImageRegistry(
			Workbench.getInstance().getDisplay());
		return fImageRegistry;
	}
	

	static {
		try {
			// An IOException is swallowed, leaving ICON_BASE_URL null; the failure then shows only
			// as one logged error per icon.
			ICON_BASE_URL = FileLocator.resolve(ESQLDebugPlugin.getDefault().getBundle().getEntry("/icons")); //$NON-NLS-1$
		} catch (IOException e) {			
		}
		
		// For example, "obj16/" plus "ebrkpnt_obj.gif" is resolved against the icons base URL and
		// stored under IMG_OBJS_BREAKPOINT_ENABLED.
		DESC_OBJS_BREAKPOINT_ENABLED = createManaged(IMG_OBJS_BREAKPOINT_ENABLED, OBJECT
			+ "ebrkpnt_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_BREAKPOINT_DISABLED = createManaged(IMG_OBJS_BREAKPOINT_DISABLED, OBJECT
			+ "dbrkpnt_obj.gif"); //$NON-NLS-1$

		// overlap breakpoint images
		DESC_OBJS_BREAKPOINT_INSTALLED = createManaged(IMG_OVR_BREAKPOINT_INSTALLED, OVERLAP
			+ "installed_ovr.gif"); //$NON-NLS-1$
		DESC_OBJS_BREAKPOINT_INSTALLED_DISABLED = createManaged(IMG_OVR_BREAKPOINT_DISABLED_INSTALLED, OVERLAP
			+ "installed_ovr_disabled.gif"); //$NON-NLS-1$
		
		DESC_OBJS_SCALAR = createManaged(IMG_OBJS_SCALAR, OBJECT
			+ "scalarvar_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_SCALAR_REFERENCE = createManaged(IMG_OBJS_SCALAR_REFERENCE, OBJECT
			+ "referencevar_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_TREE_REFERENCE = createManaged(IMG_OBJS_TREE_REFERENCE, OBJECT
			+ "treereferencevar_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_CONSTANT = createManaged(IMG_OBJS_CONSTANT, OBJECT
			+ "scalarconstantvar_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_DEFAULT_VARIABLE = createManaged(IMG_OBJS_DEFAULT_VARIABLE, OBJECT
			+ "genericvariable_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_SCHEMA_VARIABLE = createManaged(IMG_OBJS_SCHEMA_VARIABLE, OBJECT
			+ "schema_variable_obj.gif"); //$NON-NLS-1$
		DESC_OBJS_MODULE_VARIABLE = createManaged(IMG_OBJS_MODULE_VARIABLE, OBJECT
			+ "esql_module_obj.gif"); //$NON-NLS-1$
	}
}
