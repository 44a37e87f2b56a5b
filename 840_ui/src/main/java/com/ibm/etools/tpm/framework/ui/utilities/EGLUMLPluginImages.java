package com.ibm.etools.tpm.framework.ui.utilities;

import com.ibm.etools.tpm.framework.ui.UiPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Bundle of all images used by the UML Development Tools
 */
public class EGLUMLPluginImages {

	private static final String NAME_PREFIX = "com.ibm.etools.tpm.framework.ui."; //$NON-NLS-1$
	private static final int NAME_PREFIX_LENGTH = NAME_PREFIX.length();
	
	private static URL fgIconBaseURL = null;

	static {
		// Runs before the fields below are initialized and before the descriptor constants at the
		// end, which all depend on this base URL.
		fgIconBaseURL = UiPlugin.getDefault().getBundle().getEntry("icons/");		
	}

	private static ImageRegistry fgImageRegistry = null;
	private static HashMap fgAvoidSWTErrorMap = null;

	/**
	 * The image id for an item in the table of data parts.
	 */
	public static final String IMG_OBJS_MDD_TABLE = NAME_PREFIX + "table.gif";

	/**
	 * The image id for an item in the table of data parts and associated tables.
	 */
	public static final String IMG_OBJS_MDD_TABLE_MAPPING = NAME_PREFIX + "table_mapping.gif";

	/**
	 * The image id for an item in the field of data parts.
	 */
	public static final String IMG_OBJS_MDD_FIELD = NAME_PREFIX + "field.gif";

	/**
	 * The image id for an item in the foreign key of data parts.
	 */
	public static final String IMG_OBJS_MDD_KEY = NAME_PREFIX + "key.gif";

	/**
	 * The image id for an item in the key field of data parts.
	 */
	public static final String IMG_OBJS_MDD_KEY_FIELD = NAME_PREFIX + "keyField.gif";
	
	/**
	 * The image id for an item in the extract field of data parts.
	 */
	public static final String IMG_OBJS_MDD_EXTRACT_FIELD = NAME_PREFIX + "extractField.gif";
	/**
	 * The image id for an item in the FK field of data parts.
	 */
	public static final String IMG_OBJS_MDD_EXTRACT = NAME_PREFIX + "extractIcon.gif";
	
	/**
	 * The image id for an item in the DISPLAYNAME field of data parts.
	 */
	public static final String IMG_OBJS_MDD_DISPLAYNAME = NAME_PREFIX + "dispnmtb_obj.gif";
	
	/**
	 * The image id for an item in the SUMMARY field of data parts.
	 */
	public static final String IMG_OBJS_MDD_SUMMARY = NAME_PREFIX + "sumfldtb_obj.gif";
	
	/**
	 * The image id for an item in the PARAMETERIZATION field of data parts.
	 */
	public static final String IMG_OBJS_MDD_PARAMETERIZATION = NAME_PREFIX + "elmprm_tbl.gif";
	
	/**
	 * The image id for an item in the PARAMETERIZATION SELECTED field of data parts.
	 */
	public static final String IMG_OBJS_MDD_PARAMETERIZATION_SELECTED = NAME_PREFIX + "elmprmsel_tbl.gif";
	/**
	 * Field/Class error cue image.
	 */
	public static final String IMG_OBJS_MDD_ERROR_CUE = NAME_PREFIX + "error_cue.gif";

	/**
	 * Field/Class warning cue image.
	 */
	public static final String IMG_OBJS_MDD_WARNING_CUE = NAME_PREFIX + "warning_cue.gif";

	private static final String T_OBJ = "obj16";
	private static final String T_WIZBAN = "wizban";
	private static final String T_CTOOL = "ctool16";

	/**
	 * Returns the image managed under the given key in this registry.
	 * 
	 * @param key
	 *            the image's key
	 * @return the image managed under the given key
	 */
	public static Image get(String key) {
		return getImageRegistry().get(key);
	}
	
	/**
	 * Sets the enabled, disabled and hover image descriptors of the given action
	 * from the tool icon folders.
	 * @param iconName file name <code><NameOfTheImageFile>.gif</code>.
	 * 
	 */
	public static void setToolImageDescriptors(IAction action, String iconName) {
		// The folder type gets a one-letter state prefix below, for example "tool16" gives
		// "dtool16", "ctool16" and "etool16".
		setImageDescriptors(action, "tool16", iconName); // $NON-NLS-1$
	}

	/**
	 * Sets the enabled, disabled and hover image descriptors of the given action
	 * from the local icon folders.
	 * @param iconName file name <code><NameOfTheImageFile>.gif</code>.
	 * 
	 */
	public static void setLocalImageDescriptors(IAction action, String iconName) {
		setImageDescriptors(action, "lcl16", iconName); //$NON-NLS-1$
	}

	/**
	 * Built lazily on first use by copying every managed descriptor into a new registry, then
	 * dropping the pending map so it is filled only once. If no managed descriptor was ever
	 * created the map is still null and the loop throws.
	 */
	static ImageRegistry getImageRegistry() {
		if (fgImageRegistry == null) {
			fgImageRegistry = new ImageRegistry();
			for (Iterator iter = fgAvoidSWTErrorMap.keySet().iterator(); iter
					.hasNext();) {
				String key = (String) iter.next();
				fgImageRegistry.put(key, (ImageDescriptor) fgAvoidSWTErrorMap
						.get(key));
			}

			fgAvoidSWTErrorMap = null;
		}

		return fgImageRegistry;
	}

	/**
	 * Sets the enabled, disabled and hover image descriptors of the given action.
	 * @param relPath file name <code><NameOfTheImageFile>.gif</code>.
	 * 
	 */
	private static void setImageDescriptors(IAction action, String type,
			String relPath) {
		// A malformed disabled or hover URL is ignored, so that image state is just left unset and
		// the method still goes on to the enabled image.
		try {
			ImageDescriptor id = ImageDescriptor
					.createFromURL(makeIconFileURL("d" + type, relPath)); // $NON-NLS-1$
			if (id != null)
				action.setDisabledImageDescriptor(id);
		} catch (MalformedURLException e) {
		}
		try {
			ImageDescriptor id = ImageDescriptor
					.createFromURL(makeIconFileURL("c" + type, relPath)); // $NON-NLS-1$
			if (id != null)
				action.setHoverImageDescriptor(id);
		} catch (MalformedURLException e) {
		}
		// The enabled image never stays unset; a bad URL yields the missing-image descriptor
		// instead.
		action.setImageDescriptor(create("e" + type, relPath)); // $NON-NLS-1$
	}

	private static ImageDescriptor createManaged(String prefix, String name) {
		try {
			// The name must start with the prefix, since the prefix length is cut off to get the
			// file name; for example the table image id becomes "table.gif" under "obj16".
			ImageDescriptor result = ImageDescriptor.createFromURL(
					makeIconFileURL(prefix, name.substring(
												NAME_PREFIX_LENGTH)));
			// The pending map is created on first use because static fields declared after it
			// would otherwise be read while still null.
			if (fgAvoidSWTErrorMap == null) {
				fgAvoidSWTErrorMap = new HashMap();
			}

			// The entry is keyed by the full prefixed id, which is the key later used with get.
			fgAvoidSWTErrorMap.put(name, result);
			if (fgImageRegistry != null) {
				//unexpected - already initialized
			}

			return result;
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	private static ImageDescriptor create(String prefix, String name) {
		try {
			return ImageDescriptor.createFromURL(makeIconFileURL(prefix, name));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	private static URL makeIconFileURL(String prefix, String name)
			throws MalformedURLException {
		// A missing icon base URL is reported as a malformed URL, so callers fall back the same
		// way as for any bad path.
		if (fgIconBaseURL == null)
			throw new MalformedURLException();

		StringBuffer buffer = new StringBuffer(prefix);
		buffer.append('/');
		buffer.append(name);
		// The path is resolved relative to the icons folder, giving "<prefix>/<name>".
		return new URL(fgIconBaseURL, buffer.toString());
	}

	/**
	 * Static fields initialize in textual order, so these managed descriptors fill the pending map
	 * only after the icon base URL and the null map and registry fields above have been set.
	 */
	public static final ImageDescriptor DESC_OBJS_MDD_TABLE = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_TABLE);

	public static final ImageDescriptor DESC_OBJS_MDD_TABLE_MAPPING = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_TABLE_MAPPING);
	
	public static final ImageDescriptor DESC_OBJS_MDD_FIELD = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_FIELD);

	public static final ImageDescriptor DESC_OBJS_MDD_KEY = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_KEY);

	public static final ImageDescriptor DESC_OBJS_MDD_KEY_FIELD = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_KEY_FIELD);

	public static final ImageDescriptor DESC_OBJS_MDD_EXTRACT_FIELD = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_EXTRACT_FIELD);	

	public static final ImageDescriptor DESC_OBJS_MDD_EXTRACT = createManaged(T_OBJ,
			EGLUMLPluginImages.IMG_OBJS_MDD_EXTRACT);	
	
	public static final ImageDescriptor DESC_OBJS_MDD_DISPLAYNAME = createManaged(T_OBJ,
			IMG_OBJS_MDD_DISPLAYNAME);
	
	public static final ImageDescriptor DESC_OBJS_MDD_SUMMARY = createManaged(T_OBJ,
			IMG_OBJS_MDD_SUMMARY);
	
	public static final ImageDescriptor DESC_OBJS_MDD_PARAMETERIZATION = createManaged(T_OBJ,
			IMG_OBJS_MDD_PARAMETERIZATION);
	
	public static final ImageDescriptor DESC_OBJS_MDD_PARAMETERIZATION_SELECTED = createManaged(T_OBJ,
			IMG_OBJS_MDD_PARAMETERIZATION_SELECTED);
	
	public static final ImageDescriptor DESC_ERROR_CUE = createManaged(T_OBJ,
			IMG_OBJS_MDD_ERROR_CUE);

	public static final ImageDescriptor DESC_WARNING_CUE = createManaged(T_OBJ,
			IMG_OBJS_MDD_WARNING_CUE);

	public static final ImageDescriptor DESC_TOOL_DATAPARTSWIZARD = create(T_CTOOL,"mono_dataset.gif");
	
	public static final ImageDescriptor DESC_TOOL_MDDAPPWIZARD = create(T_CTOOL,"multi_dataset.gif");
	

	public static final ImageDescriptor DESC_WIZBAN_NEWDATAPARTSWIZARD = create(T_WIZBAN,"dppWizard.gif");
}
