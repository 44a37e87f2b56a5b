package com.ibm.etools.mft.integration.perspective.internal;

import com.ibm.etools.mft.integration.perspective.internal.dialogs.QuickViewDialog;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

   /**
    * Kept as a public constant so the notice text is present in the compiled class.
    */
   public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
         + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

   // The plug-in ID
   public static final String PLUGIN_ID = "com.ibm.etools.mft.integration.perspective"; //$NON-NLS-1$

   // A reference to the singleton instance
   private static Activator plugin;

   // The location in the plugin where all the icons are stored
   private static final String ICON_PATH = "icons/"; //$NON-NLS-1$

   // this flag remembers if the images have been added to the image registry
   private boolean fHaveImagesBeenInitialized = false;

   /**
    * Tracks the open QuickViewDialog. Null until something calls setQuickViewDialogHandle, and
    * this class never clears it.
    */
   private QuickViewDialog fQVHandle = null;

   /**
    * @return the QuickViewDialog handle
    */
   public QuickViewDialog getQuickViewDialogHandle() {
      return fQVHandle;
   }

   /**
    * @param qvd the QuickViewDialog to set
    */
   public void setQuickViewDialogHandle(QuickViewDialog qvd) {
      fQVHandle = qvd;
   }

   /**
    * The superclass must start first so bundle services are ready before the singleton is
    * published and the helper is created.
    */
   @Override
   public void start(BundleContext context) throws Exception {
      super.start(context);
      // Publishing the instance here lets getDefault and the helper's constructor rely on it from
      // this point on.
      plugin = this;
      // Initialise the perspective context helper
      PerspectiveContextHelper.getInstance();

   }

   /**
    * This reverses start: getDefault returns null before the superclass shuts down, so callers
    * lose access before the bundle's services go away.
    */
   @Override
   public void stop(BundleContext context) throws Exception {
      plugin = null;
      super.stop(context);
   }

   /**
    * @return the singleton instance of the Activator
    */
   public static Activator getDefault() {
      return plugin;
   }

   /**
    * Every registry request goes through initializeImages, so the icon descriptors exist before
    * any lookup by their Constants key.
    */
   @Override
   public ImageRegistry getImageRegistry() {
      initializeImages();
      return super.getImageRegistry();
   }

   /**
    * Registers the plug-in's icon descriptors once, the first time the
    * image registry is requested
    */
   protected void initializeImages() {
      // initialize our image registry
      if (!fHaveImagesBeenInitialized) {
         // Bundle root. Icon keys are resolved against it as ICON_PATH plus key, for example
         // "icons/obj16/app_obj.gif".
         URL baseUrl = getBundle().getEntry("/"); //$NON-NLS-1$

         // register all the icons of the plug-in
         createImageDescriptor(Constants.ICON_KEY_APPLICATION_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_DISCOVER_DEVELOP_DEPLOY, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_LIBRARY_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_SHARED_LIBRARY_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_SERVICE_APPLICATION_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_PATTERN_AUTHORING_PROJECT_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_PATTERN_INSTANCE_PROJECT_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_BAR_FILE_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_WORKSPACE_MODEL_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_QUICKVIEW, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_NAMESPACE_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_NAMESPACE_COLLAPSED_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_NAMESPACE_EXPANDED_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_FOLDER_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_FOLDER_COLLAPSED_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_FOLDER_EXPANDED_OBJECT, baseUrl);
         createImageDescriptor(Constants.ICON_KEY_CLEAR_FILTER_OBJECT, baseUrl);

         // The flag is set only after all puts finish. A second call would put the same keys into
         // the registry again.
         fHaveImagesBeenInitialized = true;
      }
   }

   /**
    * Helper method to create an image descriptor and store it in the image registry
    * @param imagePath the subpath within the icons directory where this icon is stored
    * @param baseUrl the root location of the plugin bundle
    */
   private void createImageDescriptor(String imagePath, URL baseUrl) {
      // A malformed URL leaves url null and is passed on to createFromURL.
      URL url = null;
      try {
         url = new URL(baseUrl, ICON_PATH + imagePath);
      } catch (MalformedURLException e) {
         // no-op
      }
      // Only the image descriptor is added to the registry; the image itself
      // is created by the registry when it is first requested
      ImageDescriptor id = ImageDescriptor.createFromURL(url);
      // This calls super directly because the overridden getImageRegistry calls initializeImages,
      // which would re-enter this method.
      super.getImageRegistry().put(imagePath, id);
   }

   /**
    * Caches images created from arbitrary descriptors in the plug-in registry. Returns null for a
    * null descriptor.
    */
   public Image getOrCreateImageFromDescriptor(ImageDescriptor imageDescriptor) {
      Image retval = null;
      if (imageDescriptor != null) {
         // The cache key is the descriptor's toString. Two descriptors that print the same text
         // share one Image, and the registry owns and disposes it.
         retval = getImageRegistry().get(imageDescriptor.toString());
         if (retval == null) {
            retval = imageDescriptor.createImage();
            getImageRegistry().put(imageDescriptor.toString(), retval);
         }
      }
      return retval;
   }

   /**
    * Helper method to log exceptions
    * @param exception the exception to be logged
    */
   public static void log(Exception exception) {
      log(exception, IStatus.ERROR);
   }

   /**
    * Helper method to log exceptions
    * @param exception the exception to be logged
    * @param severity severity for log
    */
   public static void log(Exception exception, int severity) {
      // Any exception may be passed, but the plug-in must be started, because getDefault is
      // dereferenced below.
      IStatus status = null;
      // A CoreException already carries its own status, so the severity argument is ignored for
      // it.
      if (exception instanceof CoreException) {
         status = ((CoreException) exception).getStatus();
      } else {
         String message = exception.getMessage();
         // Status needs a message, so a null message is replaced with a placeholder. The plugin
         // code is always 0.
         status = new Status(severity, PLUGIN_ID, 0, message == null ? "<no message>" : message, //$NON-NLS-1$
               exception);
      }
      // Throws a NullPointerException if called before start or after stop, when getDefault
      // returns null.
      getDefault().getLog().log(status);
   }

}
