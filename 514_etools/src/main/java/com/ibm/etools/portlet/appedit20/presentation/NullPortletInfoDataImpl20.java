/*
 * An empty implementation of PortletInfoData20: getters return null, and setters, save, dispose,
 * setManager and listener registration do nothing. createSetTitleCommand returns null and isDirty
 * is always false.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public class NullPortletInfoDataImpl20 implements PortletInfoData20
{
  /**
   * Constructor for NullPortletInfoDataImpl20.
   */
  public NullPortletInfoDataImpl20()
  {
    super();
  }


  /**
   * When this object is the bundle side of a HybridPortletInfoDataImpl20, a null result makes
   * reads fall back to the inline store.
   */
  public String getTitle(EObject portlet) {
    return null;
  }

  public String getShortTitle(EObject portlet) {
    return null;
  }

  public String getKeywords(EObject portlet) {
    return null;
  }
  

  public void setTitle(EObject portlet, String newText) {
  }

  public void setShortTitle(EObject portlet, String newText) {
  }

  public void setKeywords(EObject portlet, String newText) {
  }

  @Override
    public Command createSetTitleCommand(EObject portlet, String newText) {
      return null;
    }


  public void save() {
  }

  public void dispose() {
  }

  public boolean isDirty()
  {
  	return false;
  }


  public void setListener(ResourceBundle20Listener listener) {
    // nothing to do
  }


public void setManager(Object object) {

}

}
