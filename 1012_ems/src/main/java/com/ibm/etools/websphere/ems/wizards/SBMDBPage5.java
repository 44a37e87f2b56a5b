/*
 * Reuses the MDBPage1 form inside SBMDBDialog, with the request-reply and data-mapping panels
 * switched off. On Next it writes the chosen reply type, the ID text and receiveRequests into the
 * wizard's shared model, and it always moves on to page6.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class SBMDBPage5 extends MDBPage1 {
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	
public SBMDBPage5(IWorkbench w, IStructuredSelection s) {
	super(w, s);
	setTitle(CmmPlugin.getString("sb_mdb_page5_title"));
	setDescription(CmmPlugin.getString("sb_mdb_page5_description"));
}
/**
 * The cast means this page must be added to an SBMDBDialog; any other wizard throws
 * ClassCastException here.
 */
protected void setWizard() {
	wiz = (SBMDBDialog)getWizard();
}
public void createControl(Composite parent)
{
	super.createControl(parent);
	WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csrm0001"); 
}
/**
 * Override
 */
protected Composite createRequestReplyPanel(Composite parent, int numColumns) {
    // Returning the parent without adding widgets leaves the request-reply panel out, and the
    // caller keeps laying out into the same composite.
    return parent;
}
/**
 * This method displays only the MDB selection radio
 */
protected void showMDBSelectionOnly() {
    // These widgets must already exist when this runs; they are only hidden, not disposed.
    noReplyButton.setVisible(false);
    IDText.setVisible(false);
    idLabel.setVisible(false);
}
public IWizardPage getNextPage()
{
    // 1 means no reply and 2 means synchronous reply; if neither button is selected, the model
    // keeps its earlier value.
    if (noReplyButton.getSelection())
      wiz.model.mdbReplyType = 1;
    if (syncReplyButton.getSelection())
      wiz.model.mdbReplyType = 2;
    // The null check lets the ID be skipped when the superclass did not create the text field.
    if (IDText != null)
      wiz.model.ID = IDText.getText();
    wiz.model.receiveRequests = true;

    // The next page does not depend on the input, but the model is updated every time this is
    // called.
    return ((SBMDBDialog)wiz).page6;
}
/**
 * Override
 */
protected Composite createDMPanel(Composite parent, int numColumns) {
	return parent;
}
public boolean canFlipToNextPage()
{
	// Next is enabled only when both the EJB project combo and the EJB combo hold text.
	return CMMUtils.isTextNonEmpty(ejbProjectsCombo) && CMMUtils.isTextNonEmpty(ejbCombo);
}
}
