/*
 * Reads one extension contributed for a flow editor and fills three pieces of per-editor state: a
 * palette URI and a model helper, both taken from the extension's first configuration element, and
 * a debug helper found among registry elements whose specializationID names the same contributor.
 * Callers run updateModelData first and then read the results through the getters, which return
 * null until a value has been found. Each helper class is loaded through the class loader of the
 * bundle that declares it, so classes visible only to that bundle still resolve.
 */
package com.ibm.etools.fcb.plugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class FCBExtraModelData {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  protected String fPaletteURI = null;
  protected FCBModelHelper fModelHelper = null;
  protected FCBDebugHelper fDebugHelper = null;
  protected FCBGraphicalEditorPart fEditorPart = null;

  /**
   * Constructor for FCBExtraModelData.
   */
  public FCBExtraModelData(FCBGraphicalEditorPart part) {
    super();
    fEditorPart = part;
  }

  public String getPaletteURI() {
    return fPaletteURI;
  }

  public FCBDebugHelper getDebugHelper() {
    return fDebugHelper;
  }

  public FCBModelHelper getModelHelper() {
    return fModelHelper;
  }

  public void updateModelData(IExtension ext) {
    IConfigurationElement[] fcbs = ext.getConfigurationElements();
    if (fcbs.length == 0) {
      return;
    }

    // Only the first element is examined; if it is not named extramodeldata, the whole update
    // returns, including the debug helper lookup below.
    if (!fcbs[0].getName().equals("extramodeldata")) { //$NON-NLS-1$
      return;
    }

    IConfigurationElement ce = (IConfigurationElement) fcbs[0];

    String modelHelperClassName = null;

    try {
      fPaletteURI = ce.getAttributeAsIs("palette"); //$NON-NLS-1$

      // This loader belongs to the bundle that contributed ext, so the modelhelper class must be
      // visible to that bundle.
      ClassLoader loader = Platform.getBundle(ext.getContributor().getName()).adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();

      modelHelperClassName = ce.getAttribute("modelhelper"); //$NON-NLS-1$

      // An absent or empty modelhelper attribute leaves fModelHelper as it was; a loaded helper
      // gets the editor part at once so that its scrollTo and setSelection can act.
      if (modelHelperClassName != null && !modelHelperClassName.equals("")) { //$NON-NLS-1$
        Class c = loader.loadClass(modelHelperClassName);
        fModelHelper = (FCBModelHelper) c.newInstance();
        fModelHelper.setEditorPart(fEditorPart);
      }

    } catch (Exception e) {

      // Any failure above, including a class cast, is logged with the helper class name appended;
      // fPaletteURI may already be set by then.
      String msg = FCBPlugin.getString("dbug0011"); //$NON-NLS-1$
      msg += modelHelperClassName;
      FCBUtils.writeToLog(IStatus.ERROR, 0, msg, e);
    }

    // Debug helper
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    fcbs = registry.getConfigurationElementsFor("com.ibm.etools.mft.fcb", "debughelper"); //$NON-NLS-1$ //$NON-NLS-2$
    for (int i = 0; i < fcbs.length; i++) {
      // A debughelper element applies when its specializationID equals the contributor name of
      // ext; each match is instantiated in turn, so the last one that loads wins.
      String sid = ext.getContributor().getName();
      String spid = ((IConfigurationElement) fcbs[i]).getAttribute("specializationID"); //$NON-NLS-1$
      if (spid != null && spid.equals(sid)) {
        // Unlike the model helper, this loader comes from the bundle that declares the debughelper
        // element, not from the contributor of ext.
        ClassLoader loader =
          Platform.getBundle(fcbs[i].getDeclaringExtension().getContributor().getName()).adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
        String className = fcbs[i].getAttribute("debughelper"); //$NON-NLS-1$
        if (className != null && !className.equals("")) {

          try {
            Class c = loader.loadClass(className);
            fDebugHelper = (FCBDebugHelper) c.newInstance();
          } catch (Exception e) {
            FCBUtils.writeToLog(IStatus.ERROR, 0, e.getMessage(), e);
          }

        }
      }
    }
  }
}
