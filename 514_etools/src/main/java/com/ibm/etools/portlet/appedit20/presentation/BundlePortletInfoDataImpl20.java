/*
 * Reads and writes a portlet's title, short title and keywords through the portlet's resource
 * bundle for one locale. Getters follow portlet, then ResourceBundleType, then the manager, then
 * the locale handler, and read the indexed info string. Setters and createSetTitleCommand go
 * through SetPortletInfoCommand20, so edits are undoable. setManager must be called first: until
 * then getters return null and setters do nothing. save fills missing entries with empty strings
 * and writes the bundles only when they are modified.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit20.commands.SetPortletInfoCommand20;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public class BundlePortletInfoDataImpl20 implements PortletInfoData20
{
  private PortletInfoManager20 portletInfoManager;
  /**
   * Locale key passed to the bundle manager; fBundleName is only checked for null.
   */
  private String fLocale;
  private String fBundleName;
  /**
   * The listener currently registered on the locale handler; setListener moves it between
   * handlers.
   */
  private ResourceBundle20Listener fResourceBundleListener;
  
  
  
  /**
   * Constructor for BundlePortletInfoDataImpl20.
   */
  public BundlePortletInfoDataImpl20(String bundle, String locale)
  {
    super();
    fBundleName = bundle;
    fLocale = locale;
  }


  /**
   * Indices 0, 1 and 2 are shared with SetPortletInfoCommand20 and with the loop in
   * optimizePortletInfo.
   */
  public String getTitle(EObject portlet) {
    return getString(portlet, 0);
  }

  public String getShortTitle(EObject portlet) {
    return getString(portlet, 1);
  }

  public String getKeywords(EObject portlet) {
    return getString(portlet, 2);
  }
  
  public String getString(EObject portlet, int type)
  {
    // Reads use the portlet argument, whereas setters, save and setListener act on the manager's
    // current portlet.
    if (portlet == null || portletInfoManager == null || fBundleName == null)
      return null;

    JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
    ResourceBundleType bundleType =
      (ResourceBundleType) portlet.eGet(pap.getPortletType_ResourceBundle());
    if (bundleType == null)
      return null;

    ResourceBundle20Manager rbm = bundleType.getResourceBundleManager();
    ResourceBundle20Handler handler = rbm.getResourceBundleHandler(fLocale);
    if (handler == null) return null;
    // Moves the stored listener onto the handler of the manager's current portlet before reading.
    setListener(fResourceBundleListener);
    return handler.getPortletInfoString(type);
  }
  
  

  /**
   * Throws ClassCastException for anything other than a PortletInfoManager20.
   */
  public void setManager(Object object) {
    portletInfoManager = (PortletInfoManager20) object;
  }

  /**
   * The portlet argument is ignored; the command takes its portlet from the manager.
   */
  public void setTitle(EObject portlet, String newText) {
    setString(0, newText);
  }

  public void setShortTitle(EObject portlet, String newText) {
    setString(1, newText);
  }

  public void setKeywords(EObject portlet, String newText) {
    setString(2, newText);
  }

  public void setString(int type, String newText)
  {
    if (portletInfoManager == null || fBundleName == null)
      return;

    try {
      // The invoker is looked up by this class. If it is not a BundleCommandInvoker, the
      // ClassCastException is logged and the edit is skipped.
      BundleCommandInvoker invoker = (BundleCommandInvoker) portletInfoManager.getCommandInvokers(BundlePortletInfoDataImpl20.class);
      // override is true, so an existing value is always overwritten.
      AbstractCommand cmd = (AbstractCommand)SetPortletInfoCommand20.create(
          invoker, fLocale, type, newText, portletInfoManager, true);
      cmd.setLabel(PortletAppEditUI._UI_Edit_resource_bundle_file);
      // The invoker runs the command only if canExecute holds.
      invoker.execute("", cmd); //$NON-NLS-1$
      return;
    } catch (ClassCastException e) {
      PortletApplicationPlugin.getLogger().log(e);
	}
  }

  @Override
    public Command createSetTitleCommand(EObject portlet, String newText) {
      if (portletInfoManager == null || fBundleName == null)
          return null;

      try {
        BundleCommandInvoker invoker = (BundleCommandInvoker) portletInfoManager.getCommandInvokers(BundlePortletInfoDataImpl20.class);
        // override is false, so the returned command sets the title only when the bundle has none.
        // It is returned unexecuted for the caller to run or combine.
        AbstractCommand cmd = (AbstractCommand)SetPortletInfoCommand20.create(
            invoker, fLocale, 0, newText, portletInfoManager, false);
        cmd.setLabel(PortletAppEditUI._UI_Edit_resource_bundle_file);
        return cmd;
      } catch (ClassCastException e) {
        PortletApplicationPlugin.getLogger().log(e);
        return null;
      }    
    }


  public void save() {
    ResourceBundle20Manager rbm = getResourceBundleManager();
    if (rbm == null) return;
    
    try {
      // Runs before the modified check, so any blanks it fills go into the same save.
      optimizePortletInfo();
      if (rbm.isModified()){
          rbm.saveResourceBundles();
      }
    } catch (CoreException ex) {
      PortletApplicationPlugin.getLogger().log(ex);
    } catch (IOException ex) {
      PortletApplicationPlugin.getLogger().log(ex);
    }
  }
 
  
  /**
   * Sets an empty value for every portlet info
   * entry (title, short title, keywords) that
   * has no value yet.
   */
    private void optimizePortletInfo(){
        ResourceBundle20Handler handler = getResourceBundleHander();
        if (handler == null) return;
        
        // Indices 0 to 2 cover title, short title and keywords. These writes go straight to the
        // handler and bypass the command stack, so they cannot be undone.
        for (int i = 0; i < 3; i++) {
            String t = handler.getPortletInfoString(i);
            if (t == null) {
                handler.setPortletInfoString(i, "");
            }
        }    
    }

  public void dispose() {
    // Detaches the stored listener from the current handler and clears the field.
    setListener(null);
    if (fResourceBundleListener != null) {
      ResourceBundle20Handler handler = getResourceBundleHander();
      if (handler != null)
        handler.removeResourceBundleListener(fResourceBundleListener);
      fResourceBundleListener = null;
    }
    // From here on, getters return null and setters do nothing.
    portletInfoManager = null;
  }

  public boolean isDirty()
  {
    boolean isDirty = false;
    ResourceBundle20Handler handler = getResourceBundleHander();
    if (handler != null) {
      // Only this locale's handler is consulted.
      isDirty = handler.isModified();
    }
    return isDirty;
  }


  /**
   * Null when there is no manager, no portlet, or no resource bundle on the portlet.
   */
  protected ResourceBundle20Manager getResourceBundleManager()
  {
    if (portletInfoManager == null) return null;

    EObject portlet = portletInfoManager.getPortlet();
    if (portlet == null) return null;

    JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
    ResourceBundleType bundle =
      (ResourceBundleType)
      portlet.eGet(pap.getPortletType_ResourceBundle());
    
    if (bundle == null) return null;
    
    return bundle.getResourceBundleManager();
  }
  
  
  protected ResourceBundle20Handler getResourceBundleHander()
  {
    ResourceBundle20Manager rbm = getResourceBundleManager();
    return (rbm != null) ? rbm.getResourceBundleHandler(fLocale) : null;
  }


  /**
   * The old listener is removed before the field changes. With no handler, the field still changes
   * but nothing is registered.
   */
  public void setListener(ResourceBundle20Listener listener)
  {
    ResourceBundle20Handler handler = getResourceBundleHander();
    if (fResourceBundleListener != null && handler != null) {
      handler.removeResourceBundleListener(fResourceBundleListener);
    }
    
    fResourceBundleListener = listener;
    
    if (fResourceBundleListener != null && handler != null) {
      handler.addResourceBundleListener(fResourceBundleListener);
    }
    
  }

}
