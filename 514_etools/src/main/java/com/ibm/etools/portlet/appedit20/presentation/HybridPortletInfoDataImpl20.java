/*
 * Combines a bundle-backed store and an inline-backed store of portlet info. Reads prefer the
 * bundle value and fall back to the inline value when the bundle gives null. Writes, save,
 * dispose, setManager and listener registration go to both stores.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public class HybridPortletInfoDataImpl20 implements PortletInfoData20
{
  private PortletInfoData20 bundleData;
  private PortletInfoData20 inlineData;
  
  
  public HybridPortletInfoDataImpl20(PortletInfoData20 bundleData, PortletInfoData20 inlineData)
  {
    super();
    this.bundleData = bundleData;
    this.inlineData = inlineData;
  }


  public String getTitle(EObject portlet)
  {
    String title = bundleData.getTitle(portlet);
    // Only null triggers the fallback; an empty string from the bundle is returned as is.
    if (title != null) return title;
    
    return inlineData.getTitle(portlet);
  }

  public String getShortTitle(EObject portlet)
  {
    String shortTitle = bundleData.getShortTitle(portlet);
    if (shortTitle != null) return shortTitle;
    
    return inlineData.getShortTitle(portlet);
  }

  public String getKeywords(EObject portlet)
  {
    String keywords = bundleData.getKeywords(portlet);
    if (keywords != null) return keywords;
    
    return inlineData.getKeywords(portlet);
  }

  public void setTitle(EObject portlet, String newText)
  {
    // The bundle store is written first, then the inline store; each delegate runs its own
    // command.
    bundleData.setTitle(portlet, newText);
    inlineData.setTitle(portlet, newText);
  }

  public void setShortTitle(EObject portlet, String newText)
  {
    bundleData.setShortTitle(portlet, newText);
    inlineData.setShortTitle(portlet, newText);
  }

  public void setKeywords(EObject portlet, String newText)
  {
    bundleData.setKeywords(portlet, newText);
    inlineData.setKeywords(portlet, newText);
  }

  public Command createSetTitleCommand(EObject portlet, String newText) {
      // Only the bundle side is covered, so the returned command leaves the inline title
      // unchanged.
      return bundleData.createSetTitleCommand(portlet,newText);
    }


  public void setManager(Object object)
  {
    bundleData.setManager(object);
    inlineData.setManager(object);
  }

  public void save()
  {
    bundleData.save();
    inlineData.save();
  }

  public void dispose()
  {
    bundleData.dispose();
    inlineData.dispose();
  }

  public boolean isDirty()
  {
    // Dirty if either delegate reports pending changes.
    if (bundleData.isDirty() || inlineData.isDirty()) return true;
    
    return false;
  }

  public void setListener(ResourceBundle20Listener listener)
  {
    bundleData.setListener(listener);
    inlineData.setListener(listener);
  }

}
