/*
 * Message-driven bean settings page that keeps the inherited layout but disables the bean-managed
 * transaction choice and attaches its own help context.
 */
package com.ibm.etools.websphere.ems.wizards.ejb;

import com.ibm.etools.ejb.creation.wizard.EJBMDBSettingPage;
import com.ibm.etools.ejb.creation.wizard.EJBTransTypeSettingPage;

import org.eclipse.swt.widgets.Composite;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class CmmEJB20MDBPage extends EJBMDBSettingPage {

    private final static String copyright = "(c) Copyright Example Corporation 2002.";

protected CmmEJB20MDBPage(String pageName) {
    super(pageName);
}


protected Composite createTopLevelComposite(Composite parent){
    Composite ejbComposite=super.createTopLevelComposite(parent);
    //Disable TRANSACTION TYPE SELECTION:
    ((EJBTransTypeSettingPage)(this)).beanTransRadioButton.setEnabled(false);

// setControl comes before setHelp because the help is attached to getControl().
setControl(ejbComposite);
WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.ejbr0200");
    return ejbComposite;
  }

}
