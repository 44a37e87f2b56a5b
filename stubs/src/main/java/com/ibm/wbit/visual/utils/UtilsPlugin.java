package com.ibm.wbit.visual.utils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Stand-in for the visual editor utilities' plug-in class (com.ibm.wbit.visual.utils.UtilsPlugin):
 * not in the project. Only the members callers use: the shared instance and its image registry,
 * whose message images (obj16/message_error|warning|info|tip.gif) are JFace's dialog message images.
 */
public class UtilsPlugin extends AbstractUIPlugin {

	private static UtilsPlugin plugin;

	public UtilsPlugin() {
		plugin = this;
	}

	/** The shared instance; one is made when the bundle was not started by the platform. */
	public static synchronized UtilsPlugin getPlugin() {
		if (plugin == null) {
			plugin = new UtilsPlugin();
		}
		return plugin;
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		ImageRegistry jface = JFaceResources.getImageRegistry();
		registry.put("obj16/message_error.gif", jface.getDescriptor(Dialog.DLG_IMG_MESSAGE_ERROR)); //$NON-NLS-1$
		registry.put("obj16/message_warning.gif", jface.getDescriptor(Dialog.DLG_IMG_MESSAGE_WARNING)); //$NON-NLS-1$
		registry.put("obj16/message_info.gif", jface.getDescriptor(Dialog.DLG_IMG_MESSAGE_INFO)); //$NON-NLS-1$
		registry.put("obj16/message_tip.gif", jface.getDescriptor(Dialog.DLG_IMG_MESSAGE_INFO)); //$NON-NLS-1$
	}
}
