package com.ibm.etools.websphere.ems.wizards.ejb;

import com.ibm.etools.ejb.creation.wizard.EJB20AttributesPage;
import com.ibm.etools.ejb.creation.wizard.EJB20CreationWizard;
import com.ibm.etools.ejb.creation.wizard.EJB20SessionSettingPage;
import com.ibm.etools.ejb.creation.wizard.EJB20TypesPage;
import com.ibm.etools.ejb.creation.wizard.EJBMDBSettingPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**

 * Wizard to create an EJB using J2EE source model

 */

public class CmmEJBCreationWizard extends EJB20CreationWizard {


  private final static String copyright = "(c) Copyright Example Corporation 2002.";

protected IProject cmmProject; // RESOURCE-BASED PROJECT SELECTED IN CMM.
protected String newEJBName;   // NAME OF THE NEW EJB.
/**
 * Any other type value leaves the session and MDB buttons of the types page in their superclass
 * state.
 */
protected int type;            // SBEAN(1)|MDBEAN(2)|RBEAN(3).
protected IProject ejbProject; // EJB PROJECT.


public CmmEJBCreationWizard (IProject cmmProject, int type) {

    super();

    this.cmmProject = cmmProject;

    this.type=type; //SBEAN|MDBEAN|RBEAN

}


/**

 * Add the pages to this wizard.

 */

public void addPages() {

		/* Bean types page */

	    EJB20TypesPage typesPage = new CmmEJB20TypesPage("types20SettingPage");//$NON-NLS-1$

	    addPage(typesPage);



	    /* Session bean settings page */

	    EJB20SessionSettingPage sessionBeanpage = new CmmEJB20SessionPage("session20SettingsPage");//$NON-NLS-1$

	    addPage(sessionBeanpage);



	    /* Message-driven bean settings page */

	    EJBMDBSettingPage mdbPage = new CmmEJB20MDBPage("mdbSettingsPage");//$NON-NLS-1$

	    addPage(mdbPage);



	    /* EJB 2.0 Attributes page */

	    EJB20AttributesPage attributePage = new EJB20AttributesPage("attribute20SettingsPage");//$NON-NLS-1$

	    addPage(attributePage);

  }

  /**
   * This method is called when the wizard is brought up
   */
  public void init(IWorkbench bench, IStructuredSelection structuredSelection) {
	// The pages must exist before the CMM project can be preselected, so the superclass init runs
	// first.
	super.init(bench, structuredSelection);

    // Preselect the CMM project in the types page.
    if (cmmProject != null){
	  ((CmmEJB20TypesPage)getEjb20TypesPage()).setProjectName(cmmProject);
	  ((CmmEJB20TypesPage)getEjb20TypesPage()).setDefaultProject2(cmmProject);
	  ((CmmEJB20TypesPage)getEjb20TypesPage()).handleEjbProjectComboSelected2();
	}
  }

/**

 * Returns the cmmProject--resource based.

 * @return IProject

 */

public IProject getCmmProject() {

	return cmmProject;

}

/*

 * returns the selected EJB Project.

 */

public IProject getEjbProject(){

    // Null until the types page exits.
    return ejbProject;

}

/**

 * Returns the project selected in CMM.

 */

public IProject getNodeSelectedProject() {

 return cmmProject;

}

/**

 * Returns the newEJBName.

 * @return String

 */

public String getNewEJBName() {

	return newEJBName;

}

public void resetEditModel2(){

    super.resetEditModel();

}

}
