/*
 * Builds and serves a lazily created JFace image registry for the debug plug-in's icons. A static
 * initializer resolves the bundle's /icons folder to a base URL once, when the class loads. The
 * first getImageRegistry or getImage call then creates the registry on the default display and
 * declares each key-to-path pair relative to that base. Descriptors are stored up front, and the
 * registry turns each one into an SWT image only when it is first fetched. If the base URL could
 * not be resolved, every key still gets an entry, holding the missing-image descriptor.
 */
package com.ibm.etools.mft.debug.plugin;

import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class MBPluginImages {
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private static ImageRegistry imageRegistry;

  /**
   * Stays null when resolution fails in the static block; makeIconFileURL treats null as a
   * malformed URL.
   */
  private static URL ICON_BASE_URL = null;

  /**
   * Folder prefixes under the icons base. CTOOL and ETOOL hold the same folder, as do LOCALTOOL
   * and ELCL.
   */
  public static final String CTOOL = "etool16/"; //$NON-NLS-1$
  public static final String DTOOL = "dtool16/"; //$NON-NLS-1$
  public static final String ETOOL = "etool16/"; //$NON-NLS-1$
  public static final String LOCALTOOL = "elcl16/"; //$NON-NLS-1$
  public static final String DLCL = "dlcl16/"; //$NON-NLS-1$
  public static final String ELCL = "elcl16/"; //$NON-NLS-1$
  public static final String CVIEW = "cview16/"; //$NON-NLS-1$
  public static final String EVIEW = "eview16/"; //$NON-NLS-1$
  public static final String OBJECT = "obj16/"; //$NON-NLS-1$
  public static final String WIZBAN = "wizban/"; //$NON-NLS-1$
  public static final String OVERLAP = "ovr16/"; //$NON-NLS-1$


  static {
    // Runs once when the class is loaded, so the plug-in's default instance must already exist by
    // then. On IOException the base stays null and every declared icon falls back to the missing
    // image.
    try {
      ICON_BASE_URL = FileLocator.resolve(MBDebugPlugin.getDefault().getBundle().getEntry("/icons")); //$NON-NLS-1$
    } catch (IOException e) {
    }
  }

  private static void declareImages() {
    // The three attach keys are equal strings, so these three calls write to one registry entry.
    declareRegistryImage(MBUIConstants.IMG_CTL_ATTACH, "etool16/attachflow_wiz.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_DTL_ATTACH, "dtool16/attachflow_wiz.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_ETL_ATTACH, "etool16/attachflow_wiz.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_LCL_RUN_TO_COMPLETION, "elcl16/runtocomp_co.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_DLCL_RUN_TO_COMPLETION, "dlcl16/runtocomp_co.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_ELCL_RUN_TO_COMPLETION, "elcl16/runtocomp_co.gif"); //$NON-NLS-1$

    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ENABLED, "obj16/ebrkpnt_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_DISABLED, "obj16/dbrkpnt_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE, "obj16/epbrkpnt_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO, "obj16/epsbrkpnt_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL, "obj16/ebrkpntglobal_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL, "obj16/dbrkpntglobal_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL, "obj16/epbrkpntglobal_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL, "obj16/epsbrkpntglobal_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_FLOW_ENGINE, "obj16/flowengine_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_JAVA_DEBUG_TAB, "obj16/debug_java_app.gif"); //$NON-NLS-1$

    declareRegistryImage(MBUIConstants.IMG_OVR_BREAKPOINT_INSTALLED, "ovr16/installed_ovr.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OVR_BREAKPOINT_DISABLED_INSTALLED,
        "ovr16/installed_ovr_disabled.gif"); //$NON-NLS-1$

    declareRegistryImage(MBUIConstants.IMG_OBJS_DOMAIN_EG_SELECTOR, "obj16/domain_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_BROKER_EG_SELECTOR, "obj16/broker_obj.gif"); //$NON-NLS-1$
    declareRegistryImage(MBUIConstants.IMG_OBJS_EXECGRP_EG_SELECTOR, "obj16/execgrp_obj.gif"); //$NON-NLS-1$
  }

  /**
   * Starts from the missing-image descriptor so that a bad path still yields an entry rather than
   * none. The registry must already exist, which initializeImageRegistry ensures by creating it
   * before calling declareImages.
   */
  private static final void declareRegistryImage(String key, String path) {
    ImageDescriptor desc = ImageDescriptor.getMissingImageDescriptor();
    try {
      desc = ImageDescriptor.createFromURL(makeIconFileURL(path));
    } catch (MalformedURLException e) {
      MBDebugUtils.logError(IStatus.OK, "Error declaring image with path: ", e); //$NON-NLS-1$
    }
    imageRegistry.put(key, desc);
  }

  /**
   * Returns null for a key that was never declared. The image is created on first request and is
   * owned by the registry, so callers must not dispose it.
   */
  public static Image getImage(String key) {
    return getImageRegistry().get(key);
  }

  public static ImageRegistry getImageRegistry() {
    // Creates the registry only on first use; later calls return the same instance.
    if (imageRegistry == null) {
      initializeImageRegistry();
    }
    return imageRegistry;
  }

  /**
   * Binds the registry to Display.getDefault(), so its images are freed when that display is
   * disposed. Each call replaces the shared registry with a fresh one and declares all images
   * again.
   */
  public static ImageRegistry initializeImageRegistry() {
    imageRegistry = new ImageRegistry(Display.getDefault());
    declareImages();
    return imageRegistry;
  }

  private static URL makeIconFileURL(String path) throws MalformedURLException {
    if (ICON_BASE_URL == null) {
      throw new MalformedURLException();
    }
    // Resolves path against the base by java.net.URL rules: with a base ending in .../icons/,
    // "obj16/domain_obj.gif" becomes .../icons/obj16/domain_obj.gif.
    return new URL(ICON_BASE_URL, path);
  }
}
