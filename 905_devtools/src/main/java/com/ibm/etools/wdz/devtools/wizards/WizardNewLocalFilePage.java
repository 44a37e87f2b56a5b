/*
 * Page for creating a new file, based on the Eclipse WizardNewFileCreationPage, with no advanced
 * controls and with the linked-resource check always passing. dialogChanged sets page completion
 * from the result of validatePage. It runs on every SWT Modify event, on modifyText, and after
 * setDefaultFileName sets a name. Several overrides only add Ras trace output around a call to the
 * superclass.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class WizardNewLocalFilePage extends WizardNewFileCreationPage {

	public WizardNewLocalFilePage(String pageName,
			IStructuredSelection selection) {
		super(pageName,selection);
		setTitle(Messages.WizardNewLocalFilePage_PAGE_TITLE);
		setDescription(Messages.WizardNewLocalFilePage_DESCRIPTION);
		// The page starts incomplete until a validation pass succeeds.
		setPageComplete(false);
	}
	
	protected String getNewFileLabel() {
		return Messages.WizardNewLocalFilePage_NEW_FILE_LABEL;
	}
	
	public void createControl(Composite parent) {
		super.createControl(parent);
		// The colour is applied to the parent only after super has built the page's widgets.
		UIUtils.updateBackgroundColor(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_localfile"); //$NON-NLS-1$
	}
	
	protected boolean validatePage() {
		boolean vp = super.validatePage();
		Ras.trace("NewLocalFilePage.validatePage() => " + vp);
		return vp;
	}
	
	public void handleEvent(Event event) {
		Ras.trace("WizardNewLocalFilePage Handle Event: " + event);
		super.handleEvent(event);
		// super.handleEvent runs first so the base page has updated its state before completion is
		// checked again.
		if (event.type == SWT.Modify) {
			dialogChanged();
		}
	}
	
	
	/**
	 * No advanced controls are created, and validateLinkedResource below returns OK, so no
	 * linked-resource check can block completion.
	 */
	protected void createAdvancedControls(Composite parent) {
	}
	protected IStatus validateLinkedResource() {
		return Status.OK_STATUS;
	}
	
	private void dialogChanged() {
		// Completion is the result of validatePage, traced by the overrides of validatePage and
		// setPageComplete.
		setPageComplete(validatePage());
	}
	
	public void setPageComplete(boolean complete) {
		Ras.trace("NewLocalFilePage.setPageComplete(" + complete + ")");
		super.setPageComplete(complete);
	}
	
	public boolean isPageComplete() {
		boolean is = super.isPageComplete();
		Ras.trace("NewLocalFilePage.isPageComplete() => " + is);
		return is;
	}
	
	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}
	
	public void modifyText(ModifyEvent event) {
		dialogChanged();
	}

	public void setDefaultFileName(String text) {
		// dialogChanged runs after setFileName so that completion reflects the newly set default
		// name.
		setFileName(text);
		dialogChanged();
	}
	
}
