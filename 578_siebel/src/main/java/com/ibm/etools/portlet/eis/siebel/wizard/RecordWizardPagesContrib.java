/*
 * Contributes the inherited wizard pages only when the region data model ID is
 * SiebelDataObjectCreationModel, and gives every page the record banner icon; for any other model
 * it returns an empty page array.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;

import org.eclipse.jface.wizard.IWizardPage;

public class RecordWizardPagesContrib extends WizardPagesContrib {
    public IWizardPage[] getPages(){
      if (!getWebRegionWizard().getRegionData().getModelId().equals("SiebelDataObjectCreationModel"))
        return new IWizardPage[0];
      // icon on the wizard title
      IWizardPage[] ret = super.getPages();
      for(int i=0;i<ret.length;i++){
        ret[i].setImageDescriptor(SiebelPlugin.imageDescriptorFromPlugin(
            SiebelPlugin.getDefault().getBundle().getSymbolicName(),"icons/wizban/newrecsbl_wiz.gif"));
      }
      return ret;
    }
}
