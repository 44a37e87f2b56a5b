package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This Wizard Page is used by the Wizard for generating WSDL document. Pick bindings for the WSDL file.
 */
public class WSDLGenSelectBindingsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Button fSOAPJMSCheck;
	private Button fSOAPHttpCheck;

	/**
	 * Constructor for WSDLGenSelectBindingsWizardPage
	 * 
	 * @param pageName
	 *            name of the page
	 * @param selection
	 *            selected object(project,wsdl folder, etc)
	 */
	public WSDLGenSelectBindingsWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Constructor for WSDLGenSelectBindingsWizardPage
	 * 
	 * @param pageName
	 *            name of the page
	 */
	public WSDLGenSelectBindingsWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * @see IDialogPage#createControl
	 */
	public void createControl(Composite parent) {

		Composite group = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		String fSOAPHttpCheckText = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"); //$NON-NLS-1$
		fSOAPHttpCheck = getWidgetFactory().createRadioButton(group, fSOAPHttpCheckText);
		// Selection events go to this page's own listener, which is inherited from the base page.
		fSOAPHttpCheck.addSelectionListener(this);

		String fSOAPJMSCheckText = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.JMS.Label"); //$NON-NLS-1$
		fSOAPJMSCheck = getWidgetFactory().createRadioButton(group, fSOAPJMSCheckText);
		fSOAPJMSCheck.addSelectionListener(this);

		// HTTP starts selected, so the page opens with one binding chosen and can be marked
		// complete at once.
		fSOAPHttpCheck.setSelection(true);
		setControl(group);
		setPageComplete(true);
	}

	/**
	 * Overrides BaseWizardPage#validatePage. Removes the names of unselected bindings from the wizard's map and
	 * checks that at least one binding is selected.
	 */
	public boolean validatePage() {

		// The cast assumes this page is only ever added to a WSDLGenWizard; any other wizard would
		// throw ClassCastException here.
		WSDLGenWizard wizard = (WSDLGenWizard) getWizard();

		// 201 and 202 identify the request and response entries
		if (this.getSelectSOAPJMS() == false) {
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.JMS.Label"), //$NON-NLS-1$
					201);
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.JMS.Label"), //$NON-NLS-1$
					202);
		}

		if (this.getSelectSOAPHttp() == false) {
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"), //$NON-NLS-1$
					201);
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"), //$NON-NLS-1$
					202);
		}

		if (this.getSelectSOAPHttp() == false) {
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.TextMessage.Label"), //$NON-NLS-1$
					201);
			wizard.removeNameFromMap(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.TextMessage.Label"), //$NON-NLS-1$
					202);
		}

		// The page is valid when at least one binding is chosen. With radio buttons in one group,
		// exactly one is normally selected.
		if (this.getSelectSOAPJMS() || this.getSelectSOAPHttp())

			return true;
		else
			return false;

	}

	/**
	 * Method to know if the user has selected SOAP over JMS
	 * 
	 * @return true if the user has selected SOAP over JMS
	 */
	public boolean getSelectSOAPJMS() {
		// This reads the widget directly, so it must only be called after createControl and before
		// the control is disposed.
		return fSOAPJMSCheck.getSelection();
	}

	/**
	 * Method to know if the user has selected SOAP over Http
	 * 
	 * @return true if the user has selected SOAP over Http
	 */
	public boolean getSelectSOAPHttp() {
		return fSOAPHttpCheck.getSelection();
	}

}
