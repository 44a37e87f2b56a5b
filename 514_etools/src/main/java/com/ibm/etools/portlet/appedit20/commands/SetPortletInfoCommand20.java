/*
 * An undoable EMF command that writes one portlet info string, picked by a type index, into the
 * resource bundle of one locale for the portlet held by a PortletInfoManager20. Instances are
 * built through create, which passes the work to the invoker's createCommand; the constructor
 * casts that invoker to BundleCommandInvokerImpl20 to get the editing domain. prepare records the
 * current value before execute runs. Undo writes that value back and redo writes the new value
 * again, and each of these looks up the handler afresh.
 */
package com.ibm.etools.portlet.appedit20.commands;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit20.presentation.BundleCommandInvokerImpl20;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AbstractOverrideableCommand;

public class SetPortletInfoCommand20 extends AbstractOverrideableCommand
{
  /**
   * Info string index: 0 is title, 1 is short title, 2 is keywords, as the data classes use it.
   */
  private final int type;
  /**
   * Filled by prepare; null means there was no prior value or no handler, and undo then writes "".
   */
  private String oldValue;
  private final String fLocale;
  private final String newValue;
  private PortletInfoManager20 fPIManager;
  /**
   * When false, execute only fills a value that is still absent.
   */
  private boolean override = true;
  
  /**
   * Constructor for SetPortletInfoCommand20.
   * @param type one of 
   * TitleType, ShortTitleType, KeywordsType 
   * @param newValue
   * @param resourceBundleTypeProvider
   */
  public SetPortletInfoCommand20(BundleCommandInvoker invoker, String locale, 
      int type, String newValue, PortletInfoManager20 resourceBundleTypeProvider, boolean override)
  {
    // Any invoker other than BundleCommandInvokerImpl20 throws ClassCastException here.
    super(((BundleCommandInvokerImpl20)invoker).getCommandTarget());
    this.fLocale = locale;
    this.type = type;
    this.newValue = newValue;
    this.fPIManager = resourceBundleTypeProvider;
    this.override = override;
  }

  public static Command create(BundleCommandInvoker invoker, String locale, int type, String newValue, 
      PortletInfoManager20 portletInfoManager, boolean override)
  {
    // A null invoker yields a null command rather than an exception.
    if (invoker != null) {
      return invoker.createCommand(SetPortletInfoCommand20.class, locale,
          type, newValue, portletInfoManager, override);
    }
    return null;
  }
  
  /*
   * @see Command#execute()
   */
  public void doExecute()
  {
    ResourceBundle20Handler handler = getResourceBundleHandler();
    if (handler == null)
        return;
    
    // With override off, an existing value is kept; undo then rewrites the same value that prepare
    // read, so nothing changes.
    if (!override){
        String existing = handler.getPortletInfoString(type);
        if (existing != null){
            return;
        }        
    }
    
    // A null new value is stored as an empty string.
    handler.setPortletInfoString(type, (newValue != null) ? newValue : ""); //$NON-NLS-1$
  }


  /*
   * @see Command#undo()
   */
  public void doUndo()
  {
    ResourceBundle20Handler handler = getResourceBundleHandler();
    if (handler == null) return;
    
    // An absent old value is restored as "", so the entry remains in the bundle rather than being
    // removed.
    String value = (oldValue != null) ? oldValue : ""; //$NON-NLS-1$
    handler.setPortletInfoString(type, value);
  }


  /*
   * @see Command#redo()
   */
  public void doRedo()
  {
    ResourceBundle20Handler handler = getResourceBundleHandler();
    if (handler == null) return;
    
    String value = (newValue != null) ? newValue : ""; //$NON-NLS-1$
    handler.setPortletInfoString(type, value);
  }

  /**
   * AbstractCommand.canExecute calls prepare before execution. Returning true lets the command run
   * even when there is no handler; execute then does nothing.
   */
  protected boolean prepare() {
    // save old value
    ResourceBundle20Handler handler = getResourceBundleHandler();
    if (handler != null) {
      oldValue = handler.getPortletInfoString(type);
    } else {
      oldValue = null;
    }
    return true;
  }

  
  /**
   * Resolves portlet, then its resource bundle feature, then the manager, then the locale handler.
   * It returns null if the portlet or the bundle is missing.
   */
  private ResourceBundle20Handler getResourceBundleHandler() {
    EObject portlet = fPIManager.getPortlet();
    if (portlet == null) return null;
    
    JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
    ResourceBundleType bundleType = (ResourceBundleType) portlet.eGet(pap.getPortletType_ResourceBundle());
    if (bundleType == null) return null;
    
    ResourceBundle20Handler handler = bundleType.getResourceBundleManager().getResourceBundleHandler(fLocale);
    return  handler;
  }

  

  public void doDispose()
  {
    // After dispose, the command must not be executed, undone or redone, since
    // getResourceBundleHandler dereferences fPIManager.
    fPIManager = null;
    super.doDispose();
  }

}
