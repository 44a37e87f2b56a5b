/*
 * Plug-in activator that publishes the running instance, caches images, writes to the platform
 * log, and creates custom property editors and action handlers contributed through two extension
 * points. start sets the instance that getDefault and the static log methods depend on. stop
 * disposes the image registry, empties the lazily built caches and clears the instance, so any
 * later call rebuilds what it needs. Images are loaded from this bundle the first time they are
 * asked for and then served from a JFace ImageRegistry, with overlay pairs cached under their own
 * combined key. Editor and handler lookups read the extension registry once, keep each declared
 * class name with its owning bundle per id, and create a new object on every call.
 */
package com.ibm.etools.mft.wizard.editor.internal;

import com.ibm.etools.mft.wizard.editor.model.ICustomPropertyEditor;
import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.etools.mft.wizard.editor.property.editors.OverlayImage;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{

	public static final String copyright = "Licensed Materials - Property of Example Vendor " //$NON-NLS-1$
			+ "(C) Copyright Example Vendor Corporation 2013, 2015 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	// Plugin Unique Name
	public final static String PLUGIN_ID = "com.ibm.etools.mft.wizard.editor"; //$NON-NLS-1$
	/**
	 * Names read from the customPropertyEditors extension point, whose full id is PLUGIN_ID + "."
	 * + EDITOR_EXTENSION_POINT_ELEMENT; the PluginId attribute is optional and falls back to the
	 * declaring plug-in.
	 */
	private final String EDITOR_EXTENSION_POINT_ELEMENT = "customPropertyEditors"; //$NON-NLS-1$
	private final String EDITOR_TYPE_ATTRIBUTE = "EditorId"; //$NON-NLS-1$
	private final String EDITOR_IMPL_ATTRIBUTE = "EditorImpl"; //$NON-NLS-1$
	private final String ARGUMENTS = "arguments"; //$NON-NLS-1$
	private final String ARGUMENTS_SEPARATOR = "argSeparator"; //$NON-NLS-1$
	private final String PLUGINID_ATTRIBUTE = "PluginId"; //$NON-NLS-1$

	/**
	 * Names for the customActionHandlers extension point; the handler's plug-in attribute is
	 * spelled pluginId, in lower case, unlike the editor's PluginId.
	 */
	private final String ACTION_HANDLER_EXTENSION_POINT_ELEMENT = "customActionHandlers"; //$NON-NLS-1$
	private final String ACTION_HANDLER_ID_ATTRIBUTE = "actionHandlerId"; //$NON-NLS-1$
	private final String ACTION_HANDLER_PLUGIN_ID_ATTRIBUTE = "pluginId"; //$NON-NLS-1$
	private final String ACTION_HANDLER_IMPL_ATTRIBUTE = "actionHandlerImpl"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	// The image registry to cache images with class as well as the one with
	// bundle
	private Map<String, ImageDescriptor> fImageDescriptorRegistry = new Hashtable<String, ImageDescriptor>();
	/**
	 * Created on the first image request and owns every image it creates or is given, so disposing
	 * it in stop releases them all; callers must therefore not dispose images they get back.
	 */
	private ImageRegistry imageRegistry = null;

	/**
	 * Maps EditorId to its contribution; it is null until the first getCustomPropertyEditor call
	 * and again after stop.
	 */
	private Map<String, EditorBundle> editorTypesRegistry;

	private Map<String, ActionHandlerBundle> actionHandlerIdRegistry;

	/**
	 * One editor contribution: the class name is loaded through editorBundle so it resolves in the
	 * contributing plug-in, and the optional arguments and separator are handed to each new
	 * instance.
	 */
	static class EditorBundle {
		String editorType;
		String editorClass;
		String editorArgs;
		String editorArgsSeparator;
		Bundle editorBundle;

		public EditorBundle(String editorType, Bundle bundle, String editorClass, String editorArgs, String editorArgsSeparator) {
			this.editorType = editorType;
			this.editorBundle = bundle;
			this.editorClass = editorClass;
			this.editorArgs = editorArgs;
			this.editorArgsSeparator = editorArgsSeparator;
		}
	}
	
	static class ActionHandlerBundle {
		String actionHandlerId;
		Bundle actionHandlerBundle;
		String actionHandlerClass;

		public ActionHandlerBundle(String actionHandlerId, Bundle bundle, String actionHandlerClass) {
			this.actionHandlerId = actionHandlerId;
			this.actionHandlerBundle = bundle;
			this.actionHandlerClass = actionHandlerClass;
		}
	}	 

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// getDefault returns null until this assignment and again after stop.
		plugin = this;
	}


	public void stop(BundleContext context) throws Exception
	{
		// The caches are set to null rather than only emptied, so the lazy checks in the image and
		// lookup methods rebuild them if they are called again.
		if (fImageDescriptorRegistry != null)
		{
			fImageDescriptorRegistry.clear();
			fImageDescriptorRegistry = null;
		}
		if (imageRegistry != null)
		{
			imageRegistry.dispose();
			imageRegistry = null;
		}
		if (editorTypesRegistry != null) {
			editorTypesRegistry.clear();
			editorTypesRegistry = null;
		}
		if (actionHandlerIdRegistry != null) {
			actionHandlerIdRegistry.clear();
			actionHandlerIdRegistry = null;
		}
		// Cleared before super.stop; the static log methods need a live instance, so they must not
		// run after this point.
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the cached image for a bundle-relative path and loads it on the first miss; any
	 * exception is swallowed and gives null. For "icons/x.gif" the key is PLUGIN_ID +
	 * ".icons/x.gifImage".
	 */
	public Image getImageFromRegistry(String imageLocation)
	{
		if (imageRegistry == null)
		{
			imageRegistry = new ImageRegistry();
		}
		Image image = null;
		try
		{
			image = imageRegistry.get(getImageId(imageLocation));
			if (image == null)
			{
				// Registers a descriptor, after which the second get creates the image; on later
				// calls the first get finds it.
				putImageInRegistry(imageLocation);
				image = imageRegistry.get(getImageId(imageLocation));
			}
		}
		catch (Throwable e)
		{
		}
		return image;
	}
	
	/**
	 * Builds the base and overlay through the single-path method and caches the composite under
	 * imageLocation + "*" + overlayLocation, for example "a.gif*b.gif", which keeps it apart from
	 * the single-image ids.
	 */
	public Image getImageFromRegistry(String imageLocation, String overlayLocation)
	{
		if (imageRegistry == null)
		{
			imageRegistry = new ImageRegistry();
		}
		Image image = null; 
		try {
			String combinedLocation = imageLocation + "*" + overlayLocation;
			image = imageRegistry.get(combinedLocation);
			if(image==null) {
				Image baseImage = getImageFromRegistry(imageLocation);
				Image overlayImage = getImageFromRegistry(overlayLocation);
				// If either part fails to load, nothing is cached and null is returned, so the
				// next call tries again.
				if(baseImage!=null && overlayImage!=null) {
					OverlayImage oI = new OverlayImage(baseImage, overlayImage, 1);
					// The composite's pixels are copied into a new Image on the current display,
					// which exists only on a UI thread; the registry then owns this copy and
					// disposes it later.
					image = new Image(Display.getCurrent(), oI.getImage().getImageData());
					imageRegistry.put(combinedLocation, image);
				}
			}
		}catch (Throwable e) {
			
		}
		
		return image;
	}
	private String getImageId(String imageLocation)
	{
		return PLUGIN_ID + '.' + imageLocation + "Image"; //$NON-NLS-1$
	}

	public ImageDescriptor getImageDescriptor(String name)
	{
		// Resolves name relative to the root of this plug-in's bundle, reached through getDefault
		// rather than this.
		return ImageDescriptor.createFromURL(FileLocator.find(getDefault().getBundle(), new Path(name), null));
	}

	/**
	 * Also records the descriptor under the same id in fImageDescriptorRegistry, recreating that
	 * map if stop set it to null. A descriptor the registry cannot turn into an image is reported
	 * on standard error but is still returned.
	 */
	private ImageDescriptor putImageInRegistry(String imageLocation)
	{
		ImageDescriptor imageDesc = getImageDescriptor(imageLocation);
		String id = getImageId(imageLocation);
		imageRegistry.put(id, imageDesc);
		if (fImageDescriptorRegistry == null)
		{
			fImageDescriptorRegistry = new Hashtable<String, ImageDescriptor>();
		}
		fImageDescriptorRegistry.put(id, imageDesc);
		if (imageRegistry.get(id) == null)
		{
			System.err.println("Error loading image: " + imageLocation); //$NON-NLS-1$
		}
		return imageDesc;
	}

	/**
	 * A CoreException is logged with its own status, so severity does not apply to it. Any other
	 * exception gets a new status with code 0 and its message, or "<no message>" when the message
	 * is null.
	 */
	public static void log(Exception exception, int severity) {
		// Just log it
		IStatus status = null;
		if (exception instanceof CoreException) {
			status= ((CoreException)exception).getStatus();
		} else {
			String message = exception.getMessage();
			if (message == null)
				message = "<no message>"; //$NON-NLS-1$
			status= new Status(severity, PLUGIN_ID, 0, message, exception);
		}
		getDefault().getLog().log(status);
	}

	public static void log(Exception exception) {
		log(exception, IStatus.ERROR);                 
	}
	
	/**
	 * Builds the editor map once from all contributions, then loads and instantiates the class for
	 * editorType on each call, so each caller gets its own editor. Contributions with a missing or
	 * blank EditorImpl are skipped, and a later contribution with the same EditorId replaces an
	 * earlier one. Class loading or instantiation failures are logged and return null; the class
	 * needs an accessible no-argument constructor.
	 */
	public ICustomPropertyEditor getCustomPropertyEditor(String editorType) {
		if (editorTypesRegistry == null) {
			editorTypesRegistry = new HashMap<String, EditorBundle>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] elements = 
				registry.getConfigurationElementsFor(PLUGIN_ID +'.' + EDITOR_EXTENSION_POINT_ELEMENT);
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				String editorId = element.getAttribute(EDITOR_TYPE_ATTRIBUTE);
				String editorImpl = element.getAttribute(EDITOR_IMPL_ATTRIBUTE);
				String args = element.getAttribute(ARGUMENTS);
				String argSeparator = element.getAttribute(ARGUMENTS_SEPARATOR);
				
				
				
				String pluginId = element.getAttribute(PLUGINID_ATTRIBUTE);
				// fall back to the plug-in declaring the extension
				if (pluginId==null) {
					IExtension extension = element.getDeclaringExtension();
					pluginId = extension.getNamespaceIdentifier();
				}
				
				// The implementation class is later loaded through this bundle, so it must be
				// visible from the named plug-in.
				Bundle bundle = Platform.getBundle(pluginId);
				if (editorImpl != null && editorImpl.trim().length() > 0) {
					editorTypesRegistry.put(editorId, new EditorBundle(editorId, bundle, editorImpl, args,argSeparator));
				}
			}
		}

		EditorBundle bundle = editorTypesRegistry.get(editorType);
		try {
			ICustomPropertyEditor editor = (ICustomPropertyEditor)(bundle.editorBundle.loadClass(bundle.editorClass)).newInstance();
			
			// The arguments and separator setters are called only when the contribution declares
			// these values.
			if (bundle.editorArgs!=null) {
				editor.setConfigArguments(bundle.editorArgs);
			}			
			
			if (bundle.editorArgsSeparator != null) {
				editor.setConfigArgumentsSeparator(bundle.editorArgsSeparator);
			}
			return editor;
		} catch (ClassNotFoundException e) {
			Activator.log(e);
		} catch (IllegalAccessException e) {
			Activator.log(e);
		} catch (InstantiationException e) {
			Activator.log(e);
		}
		return null;
	}

	/**
	 * Same one-time build and per-call instantiation as getCustomPropertyEditor, keyed by
	 * actionHandlerId and without configuration arguments.
	 */
	public IActionHandler getCustomActionHandler(String actionHandlerId) {
		if (actionHandlerIdRegistry == null) {
			actionHandlerIdRegistry = new HashMap<String, ActionHandlerBundle>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] elements = 
				registry.getConfigurationElementsFor(PLUGIN_ID +'.' + ACTION_HANDLER_EXTENSION_POINT_ELEMENT);
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				String actionHanndlerId = element.getAttribute(ACTION_HANDLER_ID_ATTRIBUTE);
				String actionHandlerImpl = element.getAttribute(ACTION_HANDLER_IMPL_ATTRIBUTE);

				String pluginId = element.getAttribute(ACTION_HANDLER_PLUGIN_ID_ATTRIBUTE);
				// fall back to the plug-in declaring the extension
				if (pluginId==null) {
					IExtension extension = element.getDeclaringExtension();
					pluginId = extension.getNamespaceIdentifier();
				}
				Bundle bundle = Platform.getBundle(pluginId);
				if (actionHandlerImpl != null && actionHandlerImpl.trim().length() > 0) {
					actionHandlerIdRegistry.put(actionHanndlerId, new ActionHandlerBundle(actionHanndlerId, bundle, actionHandlerImpl));
				}
			}
		}

		ActionHandlerBundle bundle = actionHandlerIdRegistry.get(actionHandlerId);
		try {
			IActionHandler actionHander = 
				(IActionHandler)(bundle.actionHandlerBundle.loadClass(bundle.actionHandlerClass)).newInstance();
			return actionHander;
		} catch (ClassNotFoundException e) {
			Activator.log(e);
		} catch (IllegalAccessException e) {
			Activator.log(e);
		} catch (InstantiationException e) {
			Activator.log(e);
		}
		return null;
	}
	
}
