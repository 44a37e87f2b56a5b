/*
 * Collects the SOAP action, service name, port name and HTTP port address used for WSDL
 * generation, through four text fields laid out in two columns beside their labels. This page
 * listens to changes in each field, and validatePage copies the field contents into the String
 * fields, checks them in a fixed order and shows the first problem as the page's error message. On
 * success, the service name is checked against names the owning WSDLGenWizard already holds, and
 * then it is registered with that wizard. The getters return what the last validatePage or
 * setDefaults stored, so they are only meaningful once the controls exist.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Wizard page for the SOAP over HTTP service settings.
 *  
 */
public class WSDLGenSOAPOverHttpServiceWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants,
        IDefaultValuesWizardPage {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Use separate String to track the following settings
    private String fSOAPAction;

    private String fServiceName;

    private String fPortName;

    private String fSOAPPortAddr;

    private Text fSOAPActionText;

    private Text fServiceNameText;

    private Text fPortNameText;

    private Text fSOAPPortAddrText;

    /**
     * Only setDefaults sets this, and nothing shown here clears it again.
     */
    private boolean isDefaultSet;

    /**
     * Constructor
     * 
     * @param pageName
     * @param selection
     */
    public WSDLGenSOAPOverHttpServiceWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    /**
     * Constructor
     * 
     * @param pageName
     */
    public WSDLGenSOAPOverHttpServiceWizardPage(String pageName) {
        super(pageName);
    }

    /**
     * @see IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // The composite has two columns, so each label sits to the left of a text field that fills
        // the rest of the width.
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

        @SuppressWarnings("unused")
        GridData data = null;
        data = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createLabel(composite,
                MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Http.Action.Label")); //$NON-NLS-1$

        fSOAPActionText = getWidgetFactory().createText(composite);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fSOAPActionText.setLayoutData(data);

        getWidgetFactory().createLabel(composite,
                MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Service.Name.Label")); //$NON-NLS-1$

        fServiceNameText = getWidgetFactory().createText(composite);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fServiceNameText.setLayoutData(data);

        getWidgetFactory().createLabel(composite,
                MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Port.Name.Label")); //$NON-NLS-1$

        fPortNameText = getWidgetFactory().createText(composite);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fPortNameText.setLayoutData(data);

        getWidgetFactory().createLabel(composite,
                MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Http.Port.Address.Label")); //$NON-NLS-1$

        fSOAPPortAddrText = getWidgetFactory().createText(composite);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fSOAPPortAddrText.setLayoutData(data);

        // The listeners are attached before the initial values are written, so the setText calls
        // below can raise modify events to this page.
        fSOAPActionText.addModifyListener(this);
        fServiceNameText.addModifyListener(this);
        fPortNameText.addModifyListener(this);
        fSOAPPortAddrText.addModifyListener(this);

        // The SOAP action starts empty and the service name is left for setDefaults; only the port
        // name and the address get fixed starting values here.
        fSOAPActionText.setText(""); //$NON-NLS-1$
        fPortNameText.setText("SOAP_HTTP_Port"); //$NON-NLS-1$
        fSOAPPortAddrText.setText("http://localhost:9080/wassoap/servlet/router"); //$NON-NLS-1$

        setControl(composite);
        // Page completion reflects the starting values at once, and the service name checks are
        // the first to decide the outcome.
        setPageComplete(validatePage());
    }

    /**
     * Validate the input
     * 
     * @return boolean whether the input is valid
     */
    public boolean validatePage() {
        XMLUtilityValidation validateUtil = XMLUtilityValidation.getInstance();
        String errorMsgFormat = null;
        String errorMsg = null;

        // Clears any earlier message so that a page which is now valid shows none; each failing
        // branch sets its own message before it returns false.
        setErrorMessage(null);
        // All four fields are read first, so the getters reflect the current text even when
        // validation stops partway. The SOAP action is stored but is never checked.
        fServiceName = GeneratorViewerWizardPage.getText(fServiceNameText);
        fPortName = GeneratorViewerWizardPage.getText(fPortNameText);
        fSOAPPortAddr = GeneratorViewerWizardPage.getText(fSOAPPortAddrText);
        fSOAPAction = GeneratorViewerWizardPage.getText(fSOAPActionText);

        // Checks run on the service name, then the port name, then the port address, and only the
        // first failure is reported. A null from getText counts as a missing value and is reported
        // with the field label and the SOAP over HTTP label.
        if (fServiceName == null) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg");
            String partKey1 = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Service.Name.Label"); //$NON-NLS-1$
            String partKey2 = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.SOAP.Over.Http.Label"); //$NON-NLS-1$
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] { partKey1, partKey2 });
            setErrorMessage(errorMsg);
            return false;
        }

        // Service and port names must be XML NCNames, so a name containing a colon or starting
        // with a digit is rejected.
        if (!validateUtil.isValidNCName(fServiceName)) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg");
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] {
                    fServiceName,
                    MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Service.Name.Label") }); //$NON-NLS-1$
            setErrorMessage(errorMsg);
            return false;
        }

        if (fPortName == null) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg");
            String partKey1 = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Port.Name.Label"); //$NON-NLS-1$
            String partKey2 = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"); //$NON-NLS-1$
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] { partKey1, partKey2 });
            setErrorMessage(errorMsg);
            return false;
        }

        if (!validateUtil.isValidNCName(fPortName)) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg");
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] { fPortName,
                    MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Port.Name.Label") }); //$NON-NLS-1$
            setErrorMessage(errorMsg);
            return false;
        }

        if (fSOAPPortAddr == null) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg");
            String partKey1 = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.SOAP.Http.Port.Address.Label");
            String partKey2 = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"); //$NON-NLS-1$
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] { partKey1, partKey2 });
            setErrorMessage(errorMsg);
            return false;
        }

        // The address is only checked for URI syntax through MSGURIToPackageGeneratorHelper.
        if (!MSGURIToPackageGeneratorHelper.isValidURI(fSOAPPortAddr)) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.URI.Msg");
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] {
                    fSOAPPortAddr,
                    MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.SOAP.Http.Port.Address.Label") }); //$NON-NLS-1$
            setErrorMessage(errorMsg);
            return false;
        }

        // check duplicate services
        WSDLGenWizard wizard = (WSDLGenWizard) getWizard();
        // A non-null result is the package name that already holds this service name, and it is
        // shown in the duplicate message. The same 202 value goes to both this check and
        // addNameToMap below.
        String fullPkgName = wizard.checkBindingOrServiceName(fServiceName,
                MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.SOAP.Over.Http.Label"), //$NON-NLS-1$
                202);
        if (fullPkgName != null) {
            errorMsgFormat = MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Duplicate.Service.Name.Msg");
            errorMsg = new MessageFormat(errorMsgFormat).format(new String[] { fServiceName,
                    fullPkgName });
            setErrorMessage(errorMsg);
            return false;
        }

        WSDLGenWizard wsdlWizard = (WSDLGenWizard) getWizard();
        // The name is registered only after every check has passed, so each successful validation
        // records it with the wizard again, and a failing validation adds nothing.
        wsdlWizard.addNameToMap(fServiceName,
                MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.Http.Label"), //$NON-NLS-1$
                202);
        return true;
    }

    /**
     * Returns the value read by the last validatePage, or null before the first call.
     */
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
     * @return boolean to indicate if default name is set
     */
    public boolean isDefaultSet() {
        return isDefaultSet;
    }

    /**
     * Set default name for wizard page
     */
    public void setDefaults(String wizardName) {
        // For example, a wizard name of Orders gives OrdersSOAP_HTTP_Service. createControl must
        // run first, because the text field has to exist.
        String defaultName = wizardName + "SOAP_HTTP_Service";
        fServiceNameText.setText(defaultName);
        // Also stored directly, so getServiceName returns the default even before the next
        // validation.
        fServiceName = defaultName;
        isDefaultSet = true;
    }

} //WSDLGenSOAPOverHttpServiceWizardPage
