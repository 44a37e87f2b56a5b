package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.IWizardPage;

public interface IWebSiteTemplateInfo {
  /**
   * Initializes the resources used by the wizard,
   * e.g. which layout/style file need to be loaded.
   */
  public void initialize();
  
  /**
   * True once initialize has run; callers check this so the resources are loaded only once.
   */
  public boolean isInitialize();
  
  /**
   * Gets all the available site templates.
   * 
   * @return Array of site templates
   */
  public ArrayList getSiteTemplates();
  
  /**
   * Gets all available site parts
   * 
   * @return Array of site parts
   */
  public ArrayList getSiteParts();
  
  /**
   * Gets the selected template.
   * 
   * @return The selected template
   */
  public SiteWizardTemplate getSelectedTemplate();
  
  /**
   * Sets the selected template
   * 
   * @param siteTemplate Template to be selected
   */
  public void setSelectedTemplate(SiteWizardTemplate siteTemplate);
  
  /**
   * Gets the status of each part of current template
   * 	e.g. whether to use the current template would create new file
   */
  public ArrayList getSitePartsStatus();
  
  /**
   * Gets the layout file chosen by user.
   * 
   * @return The layout file, or <code>null</code> if is unknown.
   */
  public IPath getLayoutFile();
  
  /**
   * Sets the layout file which will be used when future templates are selected.
   * 
   * @param path Layout file path
   */
  public void setLayoutFile(IPath path);
  
  /**
   * Gets the style file chosen by user.
   * 
   * @return The style file, or <code>null</code> if is unknown.
   */
  public IPath getStyleFile();
  
  /**
   * Sets the style file which will be used when future templates are selected.
   * 
   * @param path Style file path
   */
  public void setStyleFile(IPath path);
  
  /**
   * Marks whether it is to generate the new web site from scratch
   * 
   * @param bScratch
   */
  public void setFromScratch(boolean bScratch);
  
  /**
   * Whether generating brand new web site from scratch ?
   * 
   * @return true - Not based on any site templates
   */
  public boolean isFromScratch();
  
  /**
   * Get the select template page of Site Designer
   */
  public IWizardPage getSelectPartPage();
  
  /**
   * Get edit site page of Site Designer wizard
   */
  public IWizardPage getEditSitePage();
  
  /**
   * Get select layout page of Site Designer wizard
   */
  public IWizardPage getSelectLayoutPage();
  
  /**
   * Get select style page of Site Designer wizard
   */
  public IWizardPage getSelectStylePage();  
}
