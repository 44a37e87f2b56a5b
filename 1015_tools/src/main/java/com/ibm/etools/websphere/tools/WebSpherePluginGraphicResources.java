/*
 * Names the plugin's icons and registers each one from the plugin bundle under its key. initialize
 * builds a new ImageRegistry, picks the full or basic icon set by display depth and fills both
 * that registry and a static key-to-descriptor map. getImage reads the plugin's own image
 * registry, which AbstractUIPlugin creates through WebSpherePlugin.createImageRegistry, while
 * getImageDescriptor reads the static map. Both lookups first call initialize when nothing has
 * been registered yet and the caller is on a thread with a Display, and both need WebSpherePlugin
 * to have been constructed.
 */
package com.ibm.etools.websphere.tools;

import java.net.MalformedURLException;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebSpherePluginGraphicResources {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final String IMG_PORT_NUM = "portNum";

	public static final String IMG_MIMETYPE = "mimeType";

	public static final String IMG_MIME_EXTENSION = "mimeExtension";

	public static final String IMG_WEB_CONTAINER = "webContainer";

	public static final String IMG_EJB = "ejb";

	public static final String IMG_JDBCDRIVER = "jdbcDriver";

	public static final String IMG_DATASOURCE = "dataSource";

	public static final String IMG_RESOURCEPROPERTY = "resourceProperty";

	public static final String IMG_SERVER_UNIT_INSTANCE = "unitInstance";

	public static final String IMG_SERVER_REMOTE_INSTANCE = "remoteInstance";

	public static final String IMG_SERVER_CONFIG = "config";

	public static final String IMG_EDIT_UNDO_ENABLED = "undoEnabled";

	public static final String IMG_EDIT_UNDO_HOVER = "undo";

	public static final String IMG_EDIT_UNDO_DISABLED = "undoDisabled";

	public static final String IMG_EDIT_REDO_ENABLED = "redoEnabled";

	public static final String IMG_EDIT_REDO_HOVER = "redo";

	public static final String IMG_EDIT_REDO_DISABLED = "redoDisabled";

	public static final String IMG_WAS_CONFIG_WIZ = "configWiz";

	public static final String IMG_WAS_INST_WIZ = "configWiz";

	public static final String IMG_WAS_INST_EDIT = "instEditor";

	public static final String IMG_WAS_CONFIG_EDIT = "configEditor";

	public static final String IMG_WS_EXT_DIRS_VAR = "wsExtDirsVar";

	public static final String IMG_WS_EXT_DIRS_JAR = "wsExtDirsJar";

	public static final String IMG_LAUNCH_PROJECT_GENERAL = "launchProject";

	public static final String IMG_LAUNCH_PROJECT_ENABLED = "launchProjectEnabled";

	public static final String IMG_LAUNCH_PROJECT_DISABLED = "launchProjectDisabled";

	/**
	 * Non-null once initialize has run and serves as the "already initialized" check in both
	 * lookups; each initialize call replaces it.
	 */
	private static ImageRegistry imageRegistry = null;

	/**
	 * Filled by every registerImage overload and read by getImageDescriptor; a later put with the
	 * same key replaces the earlier descriptor.
	 */
	private static Hashtable imageDescriptors = new Hashtable();

	/**
	 * The plugin's registry returns null for an unknown key; images it returns belong to the
	 * registry and are disposed with it, not by callers.
	 */
	public static Image getImage(String imgName) {

		if (imageRegistry == null && Display.getCurrent() != null)
			initialize();

		AbstractUIPlugin uiPlugin = (AbstractUIPlugin) WebSpherePlugin.getInstance();
		ImageRegistry imgRegistry = uiPlugin.getImageRegistry();
		return imgRegistry.get(imgName);
	}

	public static ImageDescriptor getImageDescriptor(String key) {

		// Off the UI thread no initialization happens, so the map may still be empty and the
		// lookup returns null.
		if (imageRegistry == null && Display.getCurrent() != null)
			initialize();

		Object obj = null;
		try {
			// Hashtable rejects a null key with an exception, which the catch turns into a null
			// result, as it does for a key that was never registered.
			obj = imageDescriptors.get(key);
			return (ImageDescriptor) obj;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Must run on a thread with a Display, since Display.getCurrent() is dereferenced for the icon
	 * depth. A depth above 4 bits, e.g. 24, selects icons//full//, while a depth of 4 or less
	 * selects icons//basic//.
	 */
	protected static ImageRegistry initialize() {
		WebSpherePlugin pluginInst = WebSpherePlugin.getInstance();
		imageRegistry = new ImageRegistry();
		// The bundle root URL is the base against which each relative icon path is resolved, e.g.
		// iconBase + "obj16//port.gif".
		java.net.URL pluginBaseLoc = pluginInst.getBundle().getEntry("/");
		//Register all icons in the image registry and the descriptor map
		String iconRoot = "icons//";
	
		String iconBase = null;
		if (Display.getCurrent().getIconDepth() > 4)
			iconBase = iconRoot + "full//";
		else
			iconBase = iconRoot + "basic//";
		registerImage(imageRegistry, IMG_PORT_NUM, pluginBaseLoc, iconBase + "obj16//port.gif");
		registerImage(imageRegistry, IMG_WEB_CONTAINER, pluginBaseLoc, iconBase + "obj16//web.gif");
		registerImage(imageRegistry, IMG_EJB, pluginBaseLoc, iconBase + "obj16//ejb.gif");
		registerImage(imageRegistry, IMG_MIME_EXTENSION, pluginBaseLoc, iconBase + "obj16//mimeExt.gif");
		registerImage(imageRegistry, IMG_MIMETYPE, pluginBaseLoc, iconBase + "obj16//mimeType.gif");
		registerImage(imageRegistry, IMG_JDBCDRIVER, pluginBaseLoc, iconBase + "obj16//jdbcDriver.gif");
		registerImage(imageRegistry, IMG_DATASOURCE, pluginBaseLoc, iconBase + "obj16//dataSource.gif");
		registerImage(imageRegistry, IMG_RESOURCEPROPERTY, pluginBaseLoc, iconBase + "obj16//resourceProperty.gif");
	
		registerImage(imageRegistry, IMG_SERVER_CONFIG, pluginBaseLoc, iconBase + "obj16//config_obj.gif");
		registerImage(imageRegistry, IMG_SERVER_UNIT_INSTANCE, pluginBaseLoc, iconBase + "obj16//unitInst_obj.gif");
		registerImage(imageRegistry, IMG_SERVER_REMOTE_INSTANCE, pluginBaseLoc, iconBase + "obj16//remoteInst_obj.gif");
	
		registerImage(imageRegistry, IMG_EDIT_UNDO_ENABLED, pluginBaseLoc, iconBase + "etool16//undo_edit.gif");
		registerImage(imageRegistry, IMG_EDIT_UNDO_HOVER, pluginBaseLoc, iconBase + "ctool16//undo_edit.gif");
		registerImage(imageRegistry, IMG_EDIT_UNDO_DISABLED, pluginBaseLoc, iconBase + "dtool16//undo_edit.gif");
		registerImage(imageRegistry, IMG_EDIT_REDO_ENABLED, pluginBaseLoc, iconBase + "etool16//redo_edit.gif");
		registerImage(imageRegistry, IMG_EDIT_REDO_HOVER, pluginBaseLoc, iconBase + "ctool16//redo_edit.gif");
		registerImage(imageRegistry, IMG_EDIT_REDO_DISABLED, pluginBaseLoc, iconBase + "dtool16//redo_edit.gif");
	
		registerImage(imageRegistry, IMG_WAS_CONFIG_WIZ, pluginBaseLoc, iconBase + "wizban//config_wiz.gif");
		registerImage(imageRegistry, IMG_WAS_INST_WIZ, pluginBaseLoc, iconBase + "wizban//inst_wiz.gif");
		registerImage(imageRegistry, IMG_WAS_INST_EDIT, pluginBaseLoc, iconBase + "obj16//instEditor.gif");
		registerImage(imageRegistry, IMG_WAS_CONFIG_EDIT, pluginBaseLoc, iconBase + "obj16//configEditor.gif");
		registerImage(imageRegistry, IMG_LAUNCH_PROJECT_GENERAL, pluginBaseLoc, iconBase + "ctool16//launch_project.gif");
		registerImage(imageRegistry, IMG_LAUNCH_PROJECT_ENABLED , pluginBaseLoc, iconBase + "etool16//launch_project.gif");
		registerImage(imageRegistry, IMG_LAUNCH_PROJECT_DISABLED, pluginBaseLoc, iconBase + "dtool16//launch_project.gif");

		return imageRegistry;
	}

	/**
	 * Builds a descriptor from a file location with a null anchor class, so imgLoc is used as
	 * given, and registers it in the plugin's registry and the shared map.
	 */
	private static void registerImage(String imageID, String imgLoc) {
		ImageDescriptor imageDescriptor = ImageDescriptor.createFromFile(null, imgLoc);
		WebSpherePlugin pInstance = WebSpherePlugin.getInstance();
		AbstractUIPlugin uiPlugin = (AbstractUIPlugin) pInstance;
		ImageRegistry imgRegistry = uiPlugin.getImageRegistry();
		imgRegistry.put(imageID, imageDescriptor);
		imageDescriptors.put(imageID, imageDescriptor);
	}

	/**
	 * Same as the four-argument form but writes into the plugin's registry from getImageRegistry;
	 * a malformed URL silently skips the icon.
	 */
	private static void registerImage(String imageID, java.net.URL pluginLoc, String imgLoc) {
		try {
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new java.net.URL(pluginLoc, imgLoc));
			WebSpherePlugin pInstance = WebSpherePlugin.getInstance();
			AbstractUIPlugin uiPlugin = (AbstractUIPlugin) pInstance;
			ImageRegistry imgRegistry = uiPlugin.getImageRegistry();
			imgRegistry.put(imageID, imageDescriptor);
			imageDescriptors.put(imageID, imageDescriptor);
		} catch (MalformedURLException e) {
		}
	}

	/**
	 * Writes into the registry passed in rather than the plugin's own, because initialize runs
	 * inside createImageRegistry, and asking the plugin for its registry there would re-enter its
	 * creation; a malformed URL silently skips the icon.
	 */
	private static void registerImage(ImageRegistry imageReg, String imageID, java.net.URL pluginLoc, String imgLoc) {
		try {
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new java.net.URL(pluginLoc, imgLoc));
			imageReg.put(imageID, imageDescriptor);
			imageDescriptors.put(imageID, imageDescriptor);
		} catch (MalformedURLException e) {
		}
	}

}
