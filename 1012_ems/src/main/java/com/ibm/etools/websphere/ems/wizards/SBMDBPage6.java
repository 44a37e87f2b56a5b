/*
 * Collects the EJB reference settings into the shared model when the user presses Next. It then
 * marks the summary page complete with no error, links it back to this page, and refreshes page7
 * through onEnterPage before showing it, so page7 works from the values just stored.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

public class SBMDBPage6 extends MDBPage2 {
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	
public SBMDBPage6() {
	super();
	setTitle(CmmPlugin.getString("sb_mdb_page6_title"));
	setDescription(CmmPlugin.getString("sb_mdb_page6_description"));
}
/**
 * This method sets the wiz member to a reference to the
 * wizard to which this page is added.
 */
protected void setWizard() {
    wiz = (SBMDBDialog)getWizard();
}
public IWizardPage getNextPage()
{
	wiz.model.ownMethod = ownButton.getSelection();
	wiz.model.ejbHome = homeText.getText();
	wiz.model.ejbRef = refNameText.getText();
	wiz.model.ejbRemote = remoteText.getText();
	wiz.model.ejbLink = linkText.getText();
	wiz.model.ejbDescription = descText.getText();
	wiz.model.callRemoteMethod = remoteButton.getSelection();

	// The trimmed blank becomes null rather than an empty string; for example "  " stores null and
	// " jndi/x " stores "jndi/x".
	String jndiEjbRefName = jndiText.getText().trim();
	wiz.model.ejbRefJNDIName = null;
	if (!"".equals(jndiEjbRefName))
		wiz.model.ejbRefJNDIName = jndiEjbRefName;

	((WizardPage)wiz.lastPage).setErrorMessage(null);
	wiz.lastPage.complete = true;
	wiz.lastPage.cmmPreviousPage = this;
    
	((SBMDBDialog)wiz).page7.onEnterPage();
	return ((SBMDBDialog)wiz).page7;
}

}
