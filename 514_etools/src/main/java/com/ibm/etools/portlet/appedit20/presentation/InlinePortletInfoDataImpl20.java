/*
 * Reads and writes a portlet's title, short title and keywords stored directly in the portlet's
 * portlet-info element of the descriptor model. Reads follow EMF features through eGet. Writes
 * build a CompoundCommand with PortletapplicationUtil.createEditCommand and run it on the editing
 * domain that the manager returns, creating the portlet-info element when it is missing. Nothing
 * is held locally, so save, listeners and dirty tracking do nothing.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public class InlinePortletInfoDataImpl20 implements PortletInfoData20
{
  /**
   * Set by setManager; until then writes are ignored.
   */
  private PortletInfoManager20 manager;
  
  /**
   * Constructor for InlinePortletInfoDataImpl20.
   * 
   */
  public InlinePortletInfoDataImpl20()
  {
    super();
  }


  public String getTitle(EObject portlet) {
    return getString(portlet, 0);
  }

  public String getShortTitle(EObject portlet) {
    return getString(portlet, 1);
  }

  public String getKeywords(EObject portlet) {
    return getString(portlet, 2);
  }
  
  /**
   * Returns null for a type other than 0, 1 or 2, and when the info element or the chosen child is
   * absent.
   */
  private String getString(EObject portlet, int type)
  {
    if (portlet == null)
      return null;

    String result = null;
    JSRPortlet20Package  pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
    EObject info = (EObject)portlet.eGet(pap.getPortletType_PortletInfo());
    if (info == null) return null;

    switch (type) {
      case 0:
        EObject title = (EObject)info.eGet(pap.getPortletInfoType_Title());
        if (title != null) 
          result = (String)title.eGet(pap.getTitleType_Value());
        break;

      case 1:
        EObject shortTitle = (EObject)info.eGet(pap.getPortletInfoType_ShortTitle());
        if (shortTitle != null) 
          result = (String)shortTitle.eGet(pap.getShortTitleType_Value());
        break;

      case 2:
        EObject keys = (EObject)info.eGet(pap.getPortletInfoType_Keywords());
        if (keys != null) 
          result = (String)keys.eGet(pap.getKeywordsType_Value());
        break;
    } 

    return result;    
  }
  
  

  public void setTitle(EObject portlet, String newText) {
    setString(portlet, newText, 0);
  }

  public void setShortTitle(EObject portlet, String newText) {
    setString(portlet, newText, 1);
  }

  public void setKeywords(EObject portlet, String newText) {
    setString(portlet, newText, 2);
  }

  private void setString(EObject portlet, String newText, final int type)
  {
    // Without a manager the write is skipped entirely.
    if (portlet == null || manager == null)
      return;

    JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
    JSRPortlet20Factory factory = pap.getJSRPortlet20Factory();

    // Null when the portlet has no info element yet.
    EObject pit = (EObject)portlet.eGet(pap.getPortletType_PortletInfo());

    CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Portlet_Info);
    // The invoker registered for this class must be an AdapterFactoryEditingDomain; anything else
    // throws an uncaught ClassCastException.
    AdapterFactoryEditingDomain invoker = (AdapterFactoryEditingDomain) manager.getCommandInvokers(getClass());
    Command addPortletInfoCommand = null;
    if (pit == null) {
        // A new, still detached info element; the edit command below targets it before it is
        // attached.
        pit = factory.create(pap.getPortletInfoType());    
        // This SetCommand attaches the new element to the portlet.
        addPortletInfoCommand = SetCommand.create(invoker, portlet, pap.getPortletType_PortletInfo(), pit);
    } 
    
    Command tmp = null;    
    
    switch (type) {
      case 0:
        EObject eTitle = (EObject) pit.eGet(pap.getPortletInfoType_Title());
        tmp = PortletapplicationUtil.createEditCommand(invoker,  pit, pap.getTitleType(), pap.getPortletInfoType_Title(), eTitle, pap.getTitleType_Value(), newText);
        break;

      case 1:
        EObject shortTitle = (EObject) pit.eGet(pap.getPortletInfoType_ShortTitle());
        tmp = PortletapplicationUtil.createEditCommand(invoker,  pit, pap.getShortTitleType(), pap.getPortletInfoType_ShortTitle(), shortTitle, pap.getShortTitleType_Value(), newText);
        break;

      case 2:
        EObject keywords = (EObject) pit.eGet(pap.getPortletInfoType_Keywords());
        tmp = PortletapplicationUtil.createEditCommand(invoker,  pit, pap.getKeywordsType(), pap.getPortletInfoType_Keywords(), keywords, pap.getKeywordsType_Value(), newText);
        break;
    } 
    
    // The edit is appended before the attach, so the compound sets the value on the element first
    // and then hangs the element on the portlet; undo runs these in reverse.
    if (tmp != null)
        cmd.append(tmp);
    if (addPortletInfoCommand != null)
        cmd.append(addPortletInfoCommand);
    
    // With no editing domain, the built command is never executed.
    if (invoker != null) {
      invoker.getCommandStack().execute(cmd);
    }
  }

  @Override
    public Command createSetTitleCommand(EObject portlet, String newText) {
      // Returns null, so the hybrid store builds its title command from the bundle side only.
      return null;
    }


  public void save() {
    // nothing to save
  }

  public void dispose() {
    manager = null;
  }

  public boolean isDirty()
  {
    // Edits are applied at once as commands on the editing domain, so nothing is pending here.
    return false;
  }


  public void setListener(ResourceBundle20Listener listener) {
    // nothing to do
  }


/**
 * Throws ClassCastException for anything other than a PortletInfoManager20.
 */
public void setManager(Object object) {
	manager = (PortletInfoManager20)object;	
}
  

}
