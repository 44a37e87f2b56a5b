package com.ibm.etools.struts;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.osgi.framework.Bundle;

/**
 * <p>
 * Provides access to images displayed by the plugin.
 */
public class Images {
	
	// The keys to our image directories in the icons directory.
	private static final String ICON_16 = "obj16/"; //$NON-NLS-1$
	/**
	 * Keys for 32x32 images use the obj30 directory. getImage32 and the 32 branch of
	 * getNotFoundKeyFor both point there, so renaming the directory means changing both.
	 */
	private static final String ICON_16_DEC = "obj16/dec/"; //$NON-NLS-1$
	private static final String ICON_30 = "obj30/"; //$NON-NLS-1$
	private static final String ICON_OVERLAY = "overlay/"; //$NON-NLS-1$
	
	// Our image registry.
	private static ImageRegistry imageRegistry = StrutsPlugin.getDefault().getImageRegistry();
	
	// The URL of our plugin's installation folder.
	private static URL installURL = StrutsPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$

	/**
	 * <p>
	 * Private constructor.
	 */
	private Images() {
		// Do not instantiate.
	}

	/**
	 * <p>
	 * Returns the descriptor for the banner image used by the new action class wizard.
	 */
	public static ImageDescriptor getActionClassWizardDescriptor() {
		// Descriptor getters pass the path below icons/ including its subdirectory, because
		// getImageDescriptor adds only the "icons/" prefix and the ".gif" suffix. Descriptors are
		// not cached in the registry, so any Image a caller creates from one belongs to that
		// caller, who must dispose it.
		return getImageDescriptor("wizard/banner/actionmap_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts action mapping image for use in 16x16 view
	 */
	public static Image getActionMapping16() {
		// Image getters return the shared instance held by the plugin's image registry. The
		// registry disposes it, so callers must not.
		return getImage16("actionmapping_obj"); //$NON-NLS-1$
	}

	/**
	 * Returns the action mapping 16x16 view unrealized overlay icon
	 */
	public static ImageDescriptor getActionMapping16_unrealDescriptor() {
		// This is the same file as getImage16("actionmapping_unreal"), but here as a descriptor.
		// It is a separate object from the registry image.
		return getImageDescriptor("obj16/actionmapping_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getActionMapping16Error() {
		// Error, warning and info variants load from obj16/dec rather than obj16.
		return getImage16Dec("actionmapping_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the info overlay icon
	 */
	public static Image getActionMapping16Info() {
		return getImage16Dec("actionmapping_info"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * The realized variant uses the standard image.
	 */
	public static Image getActionMapping16Realized() {
		// Realized and plain variants use one registry key, so both return the same Image
		// instance.
		return getActionMapping16();
	}

	/**
	 * <p>
	 * Returns the action mapping 16x16 view unrealized icon
	 */
	public static Image getActionMapping16Unrealized() {
		return getImage16("actionmapping_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getActionMapping16Warning() {
		return getImage16Dec("actionmapping_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts action mapping image for use in 32x32 view
	 */
	public static Image getActionMapping32() {
		return getImage32("actionmapping_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * The realized variant uses the standard image.
	 */
	public static Image getActionMapping32Realized() {
		return getActionMapping32();
	}

	/**
	 * <p>
	 * Returns the action mapping 32x32 view unrealized icon
	 */
	public static Image getActionMapping32Unrealized() {
		return getImage32("actionmapping_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the standard image for the action category.
	 */
	public static Image getActionMappingCategory16() {
		return getImage16("action_mapping_category"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getActionMappingCategory16Error() {
		return getImage16Dec("action_mapping_category_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getActionMappingCategory16Warning() {
		return getImage16Dec("action_mapping_category_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the attribute icon used to display a forward.
	 */
	public static Image getActionMappingForwardAttrib16() {
		return getImage16("actionmapping_forward"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the forward icon with the warning overlay to indicate a dangling
	 * forward.
	 */
	public static Image getActionMappingForwardAttrib16Warning() {
		return getImage16Dec("actionmapping_forward_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the attribute icon used to display an include.
	 */
	public static Image getActionMappingIncludeAttrib16() {
		// Includes reuse the forward icon, so both getters return the same registry image.
		return getActionMappingForwardAttrib16();
	}

	/**
	 * <p>
	 * Returns the include icon with the warning overlay to indicate a dangling
	 * include.
	 */
	public static Image getActionMappingIncludeAttrib16Warning() {
		return getActionMappingForwardAttrib16Warning();
	}

	/**
	 * <p>
	 * Returns the attribute icon used to display an input.
	 */
	public static Image getActionMappingInput16() {
		return getImage16("actionmapping_input"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getActionMappingInput16Error() {
		return getImage16Dec("actionmapping_input_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getActionMappingInput16Warning() {
		return getImage16Dec("actionmapping_input_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the descriptor for the action mapping 16x16 view wizard icon
	 */
	public static ImageDescriptor getActionMappingWiz16Descriptor() {
		return getImageDescriptor("wizard/actionmap_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for the unrealized Struts bean.
	 */
	public static ImageDescriptor getBean_unrealDescriptor() {
		return getImageDescriptor("obj16/bean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts bean in 16x16
	 */
	public static Image getBean16() {
		return getImage16("bean_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the error overlay image
	 */
	public static Image getBean16Error() {
		return getImage16Dec("bean_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the info overlay image
	 */
	public static Image getBean16Info() {
		return getImage16Dec("bean_info"); //$NON-NLS-1$
	}

	/**
	 * Returns the 16x16 view unrealized image.
	 */
	public static Image getBean16Unrealized() {
		return getImage16("bean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the warning overlay image
	 */
	public static Image getBean16Warning() {
		return getImage16Dec("bean_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts bean in 32x32
	 */
	public static Image getBean32() {
		return getImage32("bean_obj"); //$NON-NLS-1$
	}

	/**
	 * Returns the unrealized 32x32 variant of a Struts bean.
	 */
	public static Image getBean32Unrealized() {
		return getImage32("bean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns a bean descriptor
	 */
	public static ImageDescriptor getBeanDescriptor() {
		return getImageDescriptor("obj16/bean_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a checked check box image
	 */
	public static Image getCheckedBox() {
		return getImage16("checked_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the "collapse all" icon.
	 */
	public static ImageDescriptor getCollapseAll() {
		return getImageDescriptor("obj16/collapse16c_menu"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a 16x16 Struts connection
	 */
	public static Image getConnection16() {
		return getImage16("connection_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return an unrealized 16x16 Struts connection
	 */
	public static Image getConnection16Unrealized() {
		return getImage16("connection_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts controller servlet icon.
	 */
	public static Image getControllerServlet16() {
		return getImage16("controller_servlet"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the image used to represent a data form field of get attribute.
	 */
	public static Image getDataFormFieldG16() {
		return getImage16("dataformfield_get"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the image used to represent a data form field of get and set
	 * attribute.
	 */
	public static Image getDataFormFieldGS16() {
		return getImage16("dataformfield_getset"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the image used to represent a data form field of set attribute.
	 */
	public static Image getDataFormFieldS16() {
		return getImage16("dataformfield_set"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the data source 16x16 image.
	 */
	public static Image getDataSource16() {
		return getImage16("datasource_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns a descriptor for a diagram image.
	 */
	public static ImageDescriptor getDiagramDescriptor() {
		return getImageDescriptor("obj16/diagram_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the default error icon for model objects with errors.
	 */
	public static Image getError() {
		return getImageOverlay("error_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the path of the default error icon.
	 */
	public static String getErrorImagePath() {
		// getImagePath returns a URL string for the file, not a registry key. Its argument carries
		// the subdirectory, as descriptor keys do.
		return getImagePath("overlay/error_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the error icon for the project explorer
	 */
	public static Image getErrorProjectExplorer() {
		return getImageOverlay("error_co"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the global exceptions image for use in 16x16 view
	 */
	public static Image getExceptions16() {
		return getImage16("globalexception_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getExceptions16Error() {
		return getImage16Dec("globalexception_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getExceptions16Warning() {
		return getImage16Dec("globalexception_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts exception wizard 16x16 image
	 */
	public static ImageDescriptor getExceptionWiz16Descriptor() {
		return getImageDescriptor("wizard/strutsexception_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the descriptor for the banner image used by the new global
	 * exception wizard.
	 */
	public static ImageDescriptor getExceptionWizardDescriptor() {
		return getImageDescriptor("wizard/banner/strutsexception_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for the unrealized Struts form bean.
	 */
	public static ImageDescriptor getFormBean_unrealDescriptor() {
		return getImageDescriptor("obj16/formbean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts form bean image for use in 16x16 view.
	 */
	public static Image getFormBean16() {
		return getImage16("formbean_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the error overlay image
	 */
	public static Image getFormBean16Error() {
		return getImage16Dec("formbean_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the info overlay image
	 */
	public static Image getFormBean16Info() {
		return getImage16Dec("formbean_info"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the unrealized image for use in 16x16 view.
	 */
	public static Image getFormBean16Unrealized() {
		return getImage16("formbean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the warning overlay image
	 */
	public static Image getFormBean16Warning() {
		return getImage16Dec("formbean_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts form bean image for use in 32x32 view
	 */
	public static Image getFormBean32() {
		return getImage32("formbean_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the unrealized image for use in 32x32 view.
	 */
	public static Image getFormBean32Unrealized() {
		return getImage32("formbean_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the standard image for the form beans category.
	 */
	public static Image getFormBeanCategory16() {
		return getImage16("form_bean_category"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getFormBeanCategory16Error() {
		return getImage16Dec("form_bean_category_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getFormBeanCategory16Warning() {
		return getImage16Dec("form_bean_category_warn"); //$NON-NLS-1$
	}

	/**
	 * Returns the wizard icon for the form bean mapping 16x16 view.
	 */
	public static ImageDescriptor getFormBeanWiz16Descriptor() {
		return getImageDescriptor("wizard/formbeanmap_wiz"); //$NON-NLS-1$
	}

	/**
	 * Returns the descriptor for the banner image used by the new form bean
	 * wizard.
	 */
	public static ImageDescriptor getFormBeanWizardDescriptor() {
		return getImageDescriptor("wizard/banner/formbeanmap_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the global forward image for use in 16x16 view.
	 */
	public static Image getForward16() {
		return getImage16("forward_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getForward16Error() {
		return getImage16Dec("forward_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getForward16Warning() {
		return getImage16Dec("forward_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the global forward image for use in 16x16 view of new wizard
	 */
	public static ImageDescriptor getForwardNew16Descriptor() {
		return getImageDescriptor("obj16/forward_new_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a generic file image.
	 */
	public static Image getGenericFile16() {
		return getImage16("genericfile_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the standard image for the global exceptions category.
	 */
	public static Image getGlobalExceptionsCategory16() {
		return getImage16("global_exceptions_category"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getGlobalExceptionsCategory16Error() {
		return getImage16Dec("global_exceptions_category_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getGlobalExceptionsCategory16Warning() {
		return getImage16Dec("global_exceptions_category_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the standard image for the forward category.
	 */
	public static Image getGlobalForwardsCategory16() {
		return getImage16("global_forwards_category"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getGlobalForwardsCategory16Error() {
		return getImage16Dec("global_forwards_category_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getGlobalForwardsCategory16Warning() {
		return getImage16Dec("global_forwards_category_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return an HTML image.
	 */
	public static Image getHTML16() {
		return getImage16("html_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return an HTML 16x16 image with error overlay.
	 */
	public static Image getHTML16Error() {
		return getImage16Dec("html_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return an HTML 16x16 image with warning overlay.
	 */
	public static Image getHTML16Warning() {
		return getImage16Dec("html_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Map a workbench element to its associated image.
	 * 
	 * @param adaptable Adaptable workbench element.
	 */
	private static Image getImage(IAdaptable adaptable) {
		// Each step may yield null: no element, no workbench adapter, or no descriptor. Any of
		// these returns null rather than a default image.
		if (adaptable == null)
			return null;
		IWorkbenchAdapter workbenchAdaptor = (IWorkbenchAdapter) adaptable.getAdapter(IWorkbenchAdapter.class);
		if (workbenchAdaptor == null)
			return null;
		ImageDescriptor descriptor = workbenchAdaptor.getImageDescriptor(adaptable);
		if (descriptor == null)
			return null;
		// Use the string representation of the descriptor as the key to the
		// image registry.
		String key = descriptor.toString();
		// Calls share one image only when their descriptors have the same toString. These keys
		// live in the same registry as the path keys used by the icon getters.
		Image image = imageRegistry.get(key);
		// The lookup must come first, because ImageRegistry.put throws IllegalArgumentException
		// when the key is already present. The following get creates the image from the
		// descriptor.
		if (image == null) {
			imageRegistry.put(key, descriptor);
			image = imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * <p>
	 * Makes an image available in the registry.
	 * 
	 * @deprecated Use {@link #getImageDescriptor(String)}instead.
	 * @param key Key to the icon.
	 */
	private static Image getImage(String key) {
		// The key is the path below icons/ without ".gif", e.g. "obj16/bean_obj". If
		// getImageDescriptor fell back to a not-found icon, that icon is stored under this same
		// key. Later calls then keep returning it for the life of the registry.
		Image image = imageRegistry.get(key);
		// Same guard as for workbench images: put throws on an existing key.
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * <p>
	 * Return an image from the 16x16 directory.
	 * 
	 * @param name Name of the icon file without the file's extension.
	 */
	private static final Image getImage16(String name) {
		// "bean_obj" becomes key "obj16/bean_obj", loaded from icons/obj16/bean_obj.gif.
		return getImage(ICON_16 + name);
	}

	/**
	 * <p>
	 * Return a decorator image from the 16x16 directory.
	 * 
	 * @param name Name of the icon file without the file's extension.
	 */
	private static final Image getImage16Dec(String name) {
		// "bean_err" becomes key "obj16/dec/bean_err".
		return getImage(ICON_16_DEC + name);
	}

	/**
	 * <p>
	 * Return an image from the 32x32 directory.
	 * 
	 * @param name Name of the icon file without the file's extension.
	 */
	private static final Image getImage32(String name) {
		// "bean_obj" becomes key "obj30/bean_obj", since the 32x32 files live in obj30.
		return getImage(ICON_30 + name);
	}

	/**
	 * <p>
	 * Return a descriptor for an image. Looks for the image in the plugin's
	 * icons directory with the extension ".gif".
	 * 
	 * @param key Key to the icon.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// The key must be relative to icons/ and have no extension. A null from the first lookup
		// selects a not-found icon sized from the key. The result is still null if that lookup
		// also returns null.
		ImageDescriptor rc = primGetImageDescriptor(key);
		if (rc == null)
			rc = primGetImageDescriptor(getNotFoundKeyFor(key));
		return rc;
	}

	/**
	 * <p>
	 * Return an image from the overlay directory.
	 * 
	 * @param name Name of the overlay icon file without the file's extension.
	 */
	private static final Image getImageOverlay(String name) {
		// "error_obj" becomes key "overlay/error_obj". Overlay keys contain no digits, so their
		// fallback is the 16x16 not-found icon.
		return getImage(ICON_OVERLAY + name);
	}

	/**
	 * <p>
	 * Return an image path.
	 * 
	 * @param name Name of the icon file without the file's extension.
	 */
	private static String getImagePath(String name) {
		Bundle pluginBundle = StrutsPlugin.getDefault().getBundle();
		IPath imagePath = new Path("icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		// FileLocator.find returns null when the entry is missing from the bundle, so name must
		// denote an existing icon.
		URL imageURL = FileLocator.find(pluginBundle, imagePath, null);
		return imageURL.toString();
	}

	/**
	 * <p>
	 * Returns the info overlay image.
	 */
	public static Image getInfo() {
		return getImageOverlay("highpriority_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the init component definitions image for use in 16x16 view
	 */
	public static Image getInitComponentDef16() {
		return getImage16("initComponentDefinitions_pal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the init component definitions image for use in 32x32 view
	 */
	public static Image getInitComponentDef32() {
		return getImage32("initComponentDefinitions_pal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts 16x16 page interface image
	 */
	public static Image getInterface16() {
		return getImage16("interface_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 16x16 page image.
	 */
	public static Image getJSP16() {
		return getImage16("webpage_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for an unrealized JSP 16x16 page image.
	 */
	public static ImageDescriptor getJSP16_unrealDescriptor() {
		return getImageDescriptor("obj16/webpage_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for a JSP 16x16 page image.
	 */
	public static ImageDescriptor getJSP16Descriptor() {
		return getImageDescriptor("obj16/webpage_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 16x16 page image with an error overlay
	 */
	public static Image getJSP16Error() {
		return getImage16Dec("webpage_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 16x16 page image with an info overlay.
	 */
	public static Image getJSP16Info() {
		return getImage16Dec("webpage_info"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 16x16 page image.
	 */
	public static Image getJSP16Realized() {
		return getJSP16();
	}

	/**
	 * <p>
	 * Return a JSP 16x16 page image with an dangling link overlay.
	 */
	public static Image getJSP16Unrealized() {
		return getImage16("webpage_unreal"); //$NON-NLS-1$
	}

	/**
	 * Return a JSP 16x16 page image with an warning overlay.
	 */
	public static Image getJSP16Warning() {
		return getImage16Dec("webpage_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 32x32 page image.
	 */
	public static Image getJSP32() {
		return getImage32("webpage_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a JSP 32x32 page image.
	 */
	public static Image getJSP32Realized() {
		return getJSP32();
	}

	/**
	 * <p>
	 * Return a JSP 32x32 page image with an dangling link overlay.
	 */
	public static Image getJSP32Unrealized() {
		return getImage32("webpage_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the path of the JSP 16x16 page icon.
	 */
	public static String getJSPImagePath() {
		return getImagePath("obj16/webpage_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * return a Struts 16x16 link
	 */
	public static Image getLink16() {
		return getImage16("link_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * return a Struts 16x16 error link
	 */
	public static Image getLink16Error() {
		return getImage16Dec("link_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * return a Struts external 16x16 link
	 */
	public static Image getLink16External() {
		return getImage16("link_external"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * return a Struts 16x16 warning link
	 */
	public static Image getLink16Warning() {
		return getImage16Dec("link_warn"); //$NON-NLS-1$
	}

	/**
	 * Return the list formBeanSet image.
	 */
	public static Image getListFormBean() {
		return getImage16("jbclctnctnr_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the message resource 16x16 image.
	 */
	public static Image getMessageResource16() {
		return getImage16("message_resource"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a Struts module image.
	 */
	public static Image getModule16() {
		return getImage16("module_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for an unrealized Struts module image.
	 */
	public static ImageDescriptor getModule16_unrealDescriptor() {
		return getImageDescriptor("obj16/module_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a Struts module image with an error overlay
	 */
	public static Image getModule16Error() {
		return getImage16Dec("module_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the image used to represent a module in the realized state.
	 */
	public static Image getModule16Realized() {
		return getModule16();
	}

	/**
	 * Return the image used to represent a module in the unrealized state.
	 */
	public static Image getModule16Unrealized() {
		return getImage16("module_unreal"); //$NON-NLS-1$
	}

	/**
	 * Returns the a warning overlay icon.
	 */
	public static Image getModule16Warning() {
		return getImage16Dec("module_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a Struts module image.
	 */
	public static Image getModule32() {
		return getImage32("module_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a Struts module image.
	 */
	public static Image getModule32Realized() {
		return getModule32();
	}

	/**
	 * <p>
	 * Return the image used to represent a module in the unrealized state.
	 */
	public static Image getModule32Unrealized() {
		return getImage32("module_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the module transition 16x16 image.
	 */
	public static Image getModuleTransition() {
		return getImage16("module_transition"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts module wizard 16x16 image
	 */
	public static ImageDescriptor getModuleWiz16Descriptor() {
		return getImageDescriptor("wizard/strutsmodule_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the key to the "image not found" icon for the given key. The icon
	 * is derived by trimming all characters up to the first digit, and then
	 * picking up subsequent digits. A size of 32 selects the 32x32 icon, any
	 * other key the 16x16 icon.
	 * <p>
	 * Example:
	 * <pre>
	 *     "a/foo"      -> "obj16/notfound_obj"
	 *     "g/16"       -> "obj16/notfound_obj"
	 *     "g/30"       -> "obj16/notfound_obj"
	 *     "e/32x"      -> "obj30/notfound_obj"
	 * </pre>
	 * 
	 * @param key Key whose "not found" key will be returned.
	 */
	private static String getNotFoundKeyFor(String key) {

		// Only the first run of digits counts, e.g. "obj16/x32" gives 16. Keys built by getImage32
		// start with "obj30", so they parse to 30 and take the default branch.
		int n = key.length();
		int i = 0;

		// trim everything up to the first digit
		for (; i < n; i++) {
			if (Character.isDigit(key.charAt(i)))
				break;
		}

		// This is the case of a key with no digit at all, e.g. "overlay/error_obj" or
		// "wizard/banner/strutsmodule_wiz".
		if (i == n)
			return "obj16/notfound_obj"; //$NON-NLS-1$

		// trim all digits that follow the first one
		int first = i;
		// i stops at the first non-digit or at n, so substring(first, i) covers the whole digit
		// run even when it ends the key.
		for (i++; i < n; i++) {
			if (Character.isDigit(key.charAt(i)) == false)
				break;
		}

		// extract the digit characters we found
		String digitString = key.substring(first, i);
		int digit = 0;
		// A run too long for an int, e.g. "x99999999999", throws here. digit then stays 0 and the
		// default branch applies.
		try {
			digit = Integer.parseInt(digitString);
		}
		catch (NumberFormatException e) {
			// do nothing
		}

		// Case 16 and default return the same key; only 32 selects obj30.
		switch (digit) {
			case 16 :
				return "obj16/notfound_obj"; //$NON-NLS-1$
			case 32 :
				return "obj30/notfound_obj"; //$NON-NLS-1$
			default :
				return "obj16/notfound_obj"; //$NON-NLS-1$
		}
	}

	/**
	 * <p>
	 * Returns the icon for an overrides relationship.
	 */
	public static Image getOverrides() {
		return getImageOverlay("over_co"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the plug-in class 16x16 image
	 */
	public static Image getPluginClass16() {
		return getImage16("pluginclass_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the set property component definitions image for use in 16x16 view
	 */
	public static Image getSetProperty() {
		return getImage16("set_property"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts configuration image for use in 16x16 view
	 */
	public static Image getStrutsConfig16() {
		return getImage16("strutsconfig_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the descriptor for the icon used by the new struts config file
	 * wizard.
	 */
	public static ImageDescriptor getStrutsConfigWizardDescriptor() {
		return getImageDescriptor("wizard/banner/strutsconfig_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the descriptor for the banner image used by the new module
	 * wizard.
	 */
	public static ImageDescriptor getStrutsModuleWizardDescriptor() {
		return getImageDescriptor("wizard/banner/strutsmodule_wiz"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the Struts root image.
	 */
	public static Image getStrutsRoot() {
		// The Struts root shares the action mapping registry entries, so both return the same
		// instances.
		return getActionMapping16();
	}

	/**
	 * <p>
	 * Returns the error overlay icon.
	 */
	public static Image getStrutsRootError() {
		return getActionMapping16Error();
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getStrutsRootWarning() {
		return getActionMapping16Warning();
	}

	/**
	 * <p>
	 * Return an unused image.
	 */
	public static Image getUnused16() {
		return getImage16("unused"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the default warning icon for model objects.
	 */
	public static Image getWarning() {
		return getImageOverlay("warning_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the warning icon for the project explorer
	 */
	public static Image getWarningProjectExplorer() {
		return getImageOverlay("warning_co"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for an unrealized web application.
	 */
	public static ImageDescriptor getWebApp_unrealDescriptor() {
		return getImageDescriptor("obj16/webapp_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a 16x16 web application
	 */
	public static Image getWebApp16() {
		return getImage16("webapp_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the error overlay image
	 */
	public static Image getWebApp16Error() {
		return getImage16Dec("webapp_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the 16x16 web application image.
	 */
	public static Image getWebApp16Realized() {
		return getWebApp16();
	}

	/**
	 * <p>
	 * Return the unrealized image for use in 16x16 view
	 */
	public static Image getWebApp16Unrealized() {
		return getImage16("webapp_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the warning overlay image
	 */
	public static Image getWebApp16Warning() {
		return getImage16Dec("webapp_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a 32x32 web application
	 */
	public static Image getWebApp32() {
		return getImage32("webapp_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a 32x32 web application
	 */
	public static Image getWebApp32Realized() {
		return getWebApp32();
	}

	/**
	 * <p>
	 * Return the unrealized 32x32 web application image.
	 */
	public static Image getWebApp32Unrealized() {
		return getImage32("webapp_unreal"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return a descriptor for a web application.
	 */
	public static ImageDescriptor getWebAppDescriptor() {
		return getImageDescriptor("obj16/webapp_obj"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the standard image for the web pages category.
	 */
	public static Image getWebPagesCategory16() {
		return getImage16("webpages_category"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the error overlay icon
	 */
	public static Image getWebPagesCategory16Error() {
		return getImage16Dec("webpages_category_err"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Returns the warning overlay icon
	 */
	public static Image getWebPagesCategory16Warning() {
		return getImage16Dec("webpages_category_warn"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Return the wildcard action mapping 16x16 image
	 */
	public static Image getWildcardActionMapping16() {
		return getImage16("wildcard_co"); //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Map a workbench element to its associated image.
	 * 
	 * @param adaptable Adaptable workbench element.
	 */
	public static Image getWorkbenchImage(IAdaptable adaptable) {
		return getImage(adaptable);
	}

	/**
	 * <p>
	 * Returns a descriptor for an image. Returns <code>null</code> if the image
	 * has not been found.
	 * 
	 * @param key The key to the image.
	 */
	private static ImageDescriptor primGetImageDescriptor(String key) {

		ImageDescriptor rc = null;

		try {
			// The file is resolved against the bundle's root entry, e.g. key "obj16/bean_obj"
			// gives icons/obj16/bean_obj.gif under that root.
			rc = ImageDescriptor.createFromURL(new URL(installURL, "icons/" + key + ".gif"));
		}
		catch (MalformedURLException e) {
			// The exception is logged and leaves rc null, which makes getImageDescriptor try the
			// not-found key.
			StrutsPlugin.getLogger().log(e);
		}

		// rc stays null when URL construction threw. That path logs twice: the exception first,
		// then this message naming the key.
		if (rc == null) {
			StrutsPlugin.getLogger().log("No image found for " + key);
		}

		return rc;
	}
	
	private static final String WIZBAN = "wizard/banner/"; //$NON-NLS-1$
	private static final String WIZ = "wizard/"; //$NON-NLS-1$
}
