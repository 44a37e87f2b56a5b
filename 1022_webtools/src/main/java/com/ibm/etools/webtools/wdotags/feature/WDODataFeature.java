/*
 * Abstract web project feature that contributes no wizard pages: getFirstPage and getLastPage
 * return null, and getPages returns an empty array. Subclasses supply the label and description.
 * The wizard is set from outside, and the data model and operation fields are left for subclasses
 * to assign.
 */
package com.ibm.etools.webtools.wdotags.feature;

import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.features.AbstractWebProjectFeature;

import org.eclipse.jface.wizard.IWizardPage;

public abstract class WDODataFeature extends AbstractWebProjectFeature
{
  private IWebProjectWizard fWebProjectWizard;
  protected WDOFeatureDataModel fWDOFeatureDataModel;
  protected WDODataFeatureOperation operation;
  
  public abstract String getLabel();

  public IWizardPage getFirstPage(){ return null;}
  
  public IWizardPage getLastPage(){ return null;}
  
  public IWizardPage[] getPages(){ return new IWizardPage[0];}
  
  public abstract String getDescription();

  public IWebProjectWizard getWebProjectWizard() {
    return fWebProjectWizard;
  }

  public void setWebProjectWizard(IWebProjectWizard wizard) {
    fWebProjectWizard = wizard;
  }

  public WDOFeatureDataModel getWDOFeatureDataModel() {
    return fWDOFeatureDataModel;
  }
}
