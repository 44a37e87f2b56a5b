package com.ibm.etools.websphere.ems.wizards.ejb;

import com.ibm.etools.ejb.creation.wizard.EJB20TypesPage;
import com.ibm.etools.ejb.creation.wizard.PageHelper;
import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**

 * Page 1 of the Create EJB 2.0 Bean wizard

 * abstraction layer over EJBTypesPage

 *such that we can launch the ejb wizard directly into the appropriate view

 */

public class CmmEJB20TypesPage extends EJB20TypesPage {


    private final static String copyright = "(c) Copyright Example Corporation 2002.";


protected CmmEJB20TypesPage(String pageName) {
    super(pageName);
    setDescription(CmmPlugin.getString("ejb_description"));
}


/**
 * Locks the bean kind according to the wizard type: 1 and 3 give a session bean with their own
 * title and label, 2 gives a message-driven bean. CMP and BMP are always off.
 */
protected Composite createTopLevelComposite(Composite parent){
	Composite ejbComposite=super.createTopLevelComposite(parent);
	//Disable CMP and BMP
	((Control)cmpRadioButton).setEnabled(false);
    cmpRadioButton.setSelection(false);
    ((Control)cmp11Button).setEnabled(false);
	((Control)cmp20Button).setEnabled(false);
    cmp11Button.setSelection(false);
    cmp20Button.setSelection(false);
    ((Control)bmpRadioButton).setEnabled(false);
	bmpRadioButton.setSelection(false);
	//SB ?
	if  (((CmmEJBCreationWizard)getWizard()).type==1) {
		setTitle(CmmPlugin.getString("create_sb"));
		((Control)sessionRadioButton).setEnabled(true);
		sessionRadioButton.setText(CmmPlugin.getString("sb_ejb"));
		((Control)mdbRadioButton).setEnabled(false);
		sessionRadioButton.setSelection(true);
		mdbRadioButton.setSelection(false);
}
	//RB ?
	if  (((CmmEJBCreationWizard)getWizard()).type==3) {
		setTitle(CmmPlugin.getString("create_rb"));
		((Control)sessionRadioButton).setEnabled(true);
		sessionRadioButton.setText(CmmPlugin.getString("rb_ejb"));
		((Control)mdbRadioButton).setEnabled(false);
		sessionRadioButton.setSelection(true);
		mdbRadioButton.setSelection(false);

	}
	//MDB ?
	if  (((CmmEJBCreationWizard)getWizard()).type==2) {
		setTitle(CmmPlugin.getString("create_mdb"));
		((Control)sessionRadioButton).setEnabled(false);
		((Control)mdbRadioButton).setEnabled(true);
		sessionRadioButton.setSelection(false);
		mdbRadioButton.setSelection(true);
		mdbRadioButton.setText(CmmPlugin.getString("mdb_ejb"));
	}

    setControl(ejbComposite);
	WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.ejbw0100");
    return ejbComposite;
  }

  /**
   * Empty on purpose, so the superclass defaults do not override the selection made above.
   */
  protected void setDefaults () {}
/**
 * Sets the given project as the default project.
 */
protected void setDefaultProject2 (IProject setProject) {
	super.setDefaultProject(setProject);
  }

  public void setProjectName(IProject setProject) {
	super.setProjectNameLabel(setProject);
  }


/**
 * This page is exited either with the Next or Finish button.
 */
public void exit() {
	((CmmEJBCreationWizard)getWizard()).newEJBName = getBeanName();
	((CmmEJBCreationWizard)getWizard()).ejbProject = ((EJB20TypesPage)this).getSelectedProject();
}


/**
 * Does not restore the stored type setting.
 */
protected void restoreTypeSetting(IDialogSettings settings)
{
}


    /**
     * Resets the edit model and recomputes the default package names
     * for the selected EJB project.
     */
    protected void handleEjbProjectComboSelected2() {

		((CmmEJBCreationWizard)getWizard()).resetEditModel2();
		// A package root the user has edited is never overwritten.
		if (packageRootText != null && !userModifiedPackageRoot) {
			packageRootText.setText(computeDefaultPackageRootName());
		}

		if (defaultPackageText != null && !userModifiedPackage) {
			defaultPackageText.setText(computeDefaultPackageName());
		}

		PageHelper.setJavaProject(getSelectedJavaProject());
    }

  }
