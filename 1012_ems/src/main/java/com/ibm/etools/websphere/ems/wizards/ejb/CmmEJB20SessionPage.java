/*
 * Session bean settings page that reuses the inherited layout but locks the choices. The
 * bean-managed transaction button is disabled, and the stateful button is disabled and deselected
 * while stateless is selected, so only stateless beans can be chosen here.
 */
package com.ibm.etools.websphere.ems.wizards.ejb;

import com.ibm.etools.ejb.creation.wizard.EJB20SessionSettingPage;
import com.ibm.etools.ejb.creation.wizard.EJBSessionSettingPage;
import com.ibm.etools.ejb.creation.wizard.EJBTransTypeSettingPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class CmmEJB20SessionPage extends EJB20SessionSettingPage {

    private final static String copyright = "(c) Copyright Example Corporation 2002.";

protected CmmEJB20SessionPage(String pageName) {
    super(pageName);
}


protected Composite createTopLevelComposite(Composite parent){
    Composite ejbComposite=super.createTopLevelComposite(parent);
    //Disable TRANSACTION TYPE SELECTION:
    ((Control)((EJBTransTypeSettingPage)this).beanTransRadioButton).setEnabled(false);
    //Disable Stateful SELECTION, force stateless:
    ((Control)((EJBSessionSettingPage)this).statefullRadioButton).setEnabled(false);
    ((EJBSessionSettingPage)this).statefullRadioButton.setSelection(false);
    ((EJBSessionSettingPage)this).statelessRadioButton.setSelection(true);
    // The composite must be registered as the page control first, since the help context is set on
    // getControl(); the help id differs from the message-driven page's.
    this.setControl(ejbComposite);
 	WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.ejbw0200");
    return ejbComposite;
  }

}
