/*
 * Static lookup of the plug-in's icons by string key. initialize resolves each key to a gif under
 * the bundle's "icons/" entry and stores its descriptor both in a new ImageRegistry and in the
 * imageDescriptors table. The lookup methods call initialize lazily, and only on a thread with a
 * current Display. Element images are cached separately, one per element.
 * RemoteFileTransferPlugin.createImageRegistry returns initialize's registry, so getImage reads
 * the same keys through the plug-in.
 */
package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IElement;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Singleton class used to retrieve the icon graphic resources used by remotefiletransfer.
 */

public class RFTPluginGraphicResources {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$	
	
	/**
	 * Keys of the image descriptors for rft resources.
	 */
		public static final String IMG_RFT = "rft"; //$NON-NLS-1$
		
		/**
		 * Keys for wizard banner images.
		 */
		public static final String IMG_WIZ_RFT_INSTANCE= "rftWiz"; //$NON-NLS-1$
		public static final String IMG_WIZ_COPY_RFT_INSTANCE= "copyRftWiz"; //$NON-NLS-1$
		public static final String IMG_WIZ_FTP_RFT_INSTANCE= "ftpRftWiz"; //$NON-NLS-1$

		/**
		 * Keys for the icons of the copy and FTP instance kinds.
		 */
		public static final String IMG_COPY_RFT = "copyRft"; //$NON-NLS-1$
		public static final String IMG_FTP_RFT = "ftpRft"; //$NON-NLS-1$

		public static final String IMG_EDIT_UNDO = "undo"; //$NON-NLS-1$
		public static final String IMG_EDIT_REDO = "redo"; //$NON-NLS-1$
		public static final String IMG_RFT_EDITOR = "rftEditor"; //$NON-NLS-1$
		public static final String IMG_FORM_BANNER = "form_banner"; //$NON-NLS-1$
		
		// Copy of the registered image descriptors, looked up by key
		private static Hashtable imageDescriptors = new Hashtable(); //$NON-NLS-1$
		/**
		 * Null until initialize runs, and checked as the "already initialized" flag.
		 */
		private static ImageRegistry imageRegistry;
		/**
		 * One image per element, kept for reuse; no entry is removed here.
		 */
		private static Hashtable elementImages = new Hashtable(); //$NON-NLS-1$

		/**
		 * Returns the cached image, or creates one from the element's descriptor and caches it.
		 * Any exception, such as a null element or descriptor, yields null and nothing is cached,
		 * so the next call tries again.
		 */
		public static Image getElementImage(IElement element) {
			try {
				Image image = (Image) elementImages.get(element);
				if (image != null)
					return image;
				image = element.getImageDescriptor().createImage();
				elementImages.put(element, image);
				return image;
			} catch (Exception e) {
				return null;
			}
		}

		public static Image getImage(String key) {			
			if (imageRegistry == null) {
				// Off the UI thread nothing is initialized, and the lookup then relies on whatever
				// was registered earlier.
				if (Display.getCurrent() != null)
					initialize();
			}
			
			return RemoteFileTransferPlugin.getInstance().getImageRegistry().get(key);
		}


		/**
		 * Returns null for an unknown key, or if initialize has not yet run.
		 */
		public static ImageDescriptor getImageDescriptor(String key) {
			if (imageRegistry == null) {
				if (Display.getCurrent() != null)
					initialize();
			}

			try {
				return (ImageDescriptor) imageDescriptors.get(key);
			} catch (Exception e) {
				// Hashtable rejects a null key with NullPointerException, so a null key ends here
				// and returns null.
				return null;
			}
		}
		
		/**
		 * Each call builds a fresh registry, replaces the static one and overwrites the descriptor
		 * entries with the same keys.
		 */
		protected static ImageRegistry initialize() {
			RemoteFileTransferPlugin wp = RemoteFileTransferPlugin.getInstance();
			imageRegistry = new ImageRegistry();

			URL pluginInstallURL = wp.getBundle().getEntry("icons/"); //$NON-NLS-1$

			registerImage(imageRegistry, IMG_RFT, pluginInstallURL, "obj16//rft_obj.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_WIZ_RFT_INSTANCE, pluginInstallURL, "wizban//rft_wiz.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_WIZ_COPY_RFT_INSTANCE, pluginInstallURL, "wizban//copyRft_wiz.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_WIZ_FTP_RFT_INSTANCE, pluginInstallURL, "wizban//ftpRft_wiz.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_COPY_RFT, pluginInstallURL, "obj16//copyRft_obj.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_FTP_RFT, pluginInstallURL, "obj16//ftpRft_obj.gif"); //$NON-NLS-1$

			registerImage(imageRegistry, IMG_EDIT_UNDO, pluginInstallURL, "ctool16//undo_edit.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_EDIT_REDO, pluginInstallURL, "ctool16//redo_edit.gif"); //$NON-NLS-1$

			registerImage(imageRegistry, IMG_RFT_EDITOR, pluginInstallURL, "obj16//rftEditor.gif"); //$NON-NLS-1$
			registerImage(imageRegistry, IMG_FORM_BANNER, pluginInstallURL, "obj16//form_banner.gif"); //$NON-NLS-1$
			
			return imageRegistry;
		}

		private static void registerImage(ImageRegistry imageRegistry,
				String key, URL baseURL, String file) {
			try {
				// Resolved relative to the base, which ends in "/", so the file path lands under
				// the icons folder.
				URL url = new URL(baseURL, file);
				ImageDescriptor id = ImageDescriptor.createFromURL(url);
				imageRegistry.put(key, id);
				imageDescriptors.put(key, id);
			} catch (MalformedURLException e) {
			}
		}		

}
