/*
 * Wizard page that collects SOAP-over-HTTP service settings for WSDL generation: SOAP action,
 * service name, port name and port address. Each text field reports edits to the page itself
 * through a modify listener. validatePage copies the field text into the private fields that the
 * getters return, checks the values in a fixed order, and registers the service name with the
 * owning wizard so that another service cannot reuse it. setDefaults derives a service name from a
 * file name and depends on createControl having already created the text fields.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WSDLGenSOAPOverHttpServiceWizardPage
		extends BaseWizardPage
		implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
		+ "Copyright IBM Corporation 2002, 2015 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	// SOAP over HTTP
	private String fSOAPAction;
	private String fServiceName;
	private String fPortName;
	private String fSOAPPortAddr;
	private Text fSOAPActionText;
	private Text fServiceNameText;
	private Text fPortNameText;
	private Text fSOAPPortAddrText;
	private boolean isDefaultSet;

	public WSDLGenSOAPOverHttpServiceWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	public WSDLGenSOAPOverHttpServiceWizardPage(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		// Two-column grid: each label sits in the left column and its text field fills the right.
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_SOAP_HTTP_ACTION_LABEL, null));
		fSOAPActionText = getWidgetFactory().createText(composite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPActionText.setLayoutData(gd);

		getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null));
		fServiceNameText = getWidgetFactory().createText(composite);

		gd = new GridData(GridData.FILL_HORIZONTAL);

		fServiceNameText.setLayoutData(gd);

		getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_PORT_NAME_LABEL, null));
		fPortNameText = getWidgetFactory().createText(composite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fPortNameText.setLayoutData(gd);

		getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL, null));
		fSOAPPortAddrText = getWidgetFactory().createText(composite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPPortAddrText.setLayoutData(gd);

		// add listeners

		fSOAPActionText.addModifyListener(this);
		fServiceNameText.addModifyListener(this);
		fPortNameText.addModifyListener(this);
		fSOAPPortAddrText.addModifyListener(this);

		// set defaults
		fSOAPActionText.setText(""); //$NON-NLS-1$
		fPortNameText.setText("SOAP_HTTP_Port"); //$NON-NLS-1$
		fSOAPPortAddrText.setText("http://localhost:7800/"); //$NON-NLS-1$

		setControl(composite);
		// The page starts out complete only if the default values already pass validation.
		setPageComplete(validatePage());
	}

	/**
	 * The checks run in this order: service name present and a valid NCName, port name present and
	 * a valid NCName, then port address present and a valid URI. The first failure sets the error
	 * message and returns false.
	 */
	public boolean validatePage() {
		XMLUtilityValidation xmlUtilValidatons = XMLUtilityValidation.getInstance();
		String errorMessage = null;
		setErrorMessage(null);

		// SOAP over HTTP validations

		fServiceName = GeneratorViewerWizardPage.getText(fServiceNameText);
		fPortName = GeneratorViewerWizardPage.getText(fPortNameText);
		fSOAPPortAddr = GeneratorViewerWizardPage.getText(fSOAPPortAddrText);
		fSOAPAction = GeneratorViewerWizardPage.getText(fSOAPActionText);

		// The "missing value" message is bound with the field label and the SOAP over HTTP label,
		// so the user is told which field and which transport are involved.
		if (fServiceName == null) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_SERVICE_NAME_LABEL, _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL }));
			return false;
		} else if (!xmlUtilValidatons.isValidNCName(fServiceName)) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fServiceName,
					NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null) }));
			return false;

		} else if (fPortName == null) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_PORT_NAME_LABEL, NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null) }));
			return false;
		} else if (!xmlUtilValidatons.isValidNCName(fPortName)) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fPortName,
					_UI_WSDL_GEN_PORT_NAME_LABEL }));
			return false;
		} else if (fSOAPPortAddr == null) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL,
					NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null) }));
			return false;
		} else if (!MSGURIToPackageGeneratorHelper.isValidURI(fSOAPPortAddr)) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG, new String[] { fSOAPPortAddr,
					_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL }));
			return false;
		} else {
			// The wizard returns the name of another entry that already uses this service name, or
			// null if the name is free. Only in the free case is the name recorded under this
			// page's label and code 202.
			String namedServiceName = ((WSDLGenWizard602) getWizard()).checkBindingOrServiceName(fServiceName,
				_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, 202);
			if (namedServiceName != null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG, new String[] { fServiceName,
						namedServiceName }));
				return false;
			} else {
				((WSDLGenWizard602) getWizard()).addNameToMap(fServiceName, NLS.bind(
					_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null), 202);
			}
		}

		return true;

	}

	public String getSOAPAction() {
		return fSOAPAction;
	}

	public String getPortName() {
		return fPortName;
	}

	public String getServiceName() {
		return fServiceName;
	}

	public String getSOAPPortAddr() {
		return fSOAPPortAddr;
	}

	/**
	 * @see com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage#isDefaultSet()
	 */
	public boolean isDefaultSet() {
		return isDefaultSet;
	}

	/**
	 * Set the defaults for this page.
	 * 
	 * @see com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage#setDefaults(String)
	 */
	public void setDefaults(String cwmFileName) {
		String soapOverHttpServiceName = cwmFileName + "SOAP_HTTP_Service"; //$NON-NLS-1$
		fServiceNameText.setText(soapOverHttpServiceName);
		// The field is also set directly, so getServiceName returns the default even before
		// validatePage runs again.
		fServiceName = soapOverHttpServiceName;
		isDefaultSet = true;

	}

}
