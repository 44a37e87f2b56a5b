/*
 * Builds an abstract wizard page that collects a WSDL service name and a port name for a JMS
 * service. createControl creates both fields with this page as their modify listener and fills the
 * port with a subclass default. It validates at once so the page's completeness matches the
 * initial text. validatePage checks both names in turn, asks the owning WSDLGenWizard whether the
 * service name is already used and registers it, then defers to the base page's validatePage.
 * Subclasses supply the type label, the service name postfix and the default port name.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The JMS service page
 */
public abstract class JMSServiceWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected Text fServiceNameText;

    protected Text fPortNameText;

    /**
     * Set to the last values read by validatePage; fServiceName is also set by setDefaults. Both
     * are null until then.
     */
    protected String fServiceName;

    protected String fPortName;

    private boolean isDefaultSet;

    public JMSServiceWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    public JMSServiceWizardPage(String pageName) {
        super(pageName);
    }

    /**
     * Label passed into missing-value messages and to the wizard's duplicate check and name
     * registry.
     */
    protected abstract String getType();

    protected abstract String getServiceNamePostfix();

    public void createControl(Composite parent) {
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        //Service Name label
        getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Service.Name.Label")); //$NON-NLS-1$

        fServiceNameText = getWidgetFactory().createText(composite);
        fServiceNameText.addModifyListener(this);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        fServiceNameText.setLayoutData(gd);

        //Port Name label
        getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Port.Name.Label")); //$NON-NLS-1$

        fPortNameText = getWidgetFactory().createText(composite);
        fPortNameText.addModifyListener(this);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        fPortNameText.setLayoutData(gd2);
        // Setting the default port text fires a modify event to the listener added just above.
        fPortNameText.setText(getDefaultPortName());

        setControl(composite);
        // Validates immediately, so the page opens complete or incomplete according to the default
        // port and the service name field.
        setPageComplete(validatePage());

    }

    protected abstract String getDefaultPortName();

    /**
     * Returns false at the first failure, in this order: service name missing, service name not an
     * NCName, port name missing, port name not an NCName, service name already used in the wizard
     * under 202. Port names get no duplicate check. Once the service name is registered, the
     * result comes from BaseWizardPage.validatePage.
     */
    public boolean validatePage() {

        XMLUtilityValidation validator = XMLUtilityValidation.getInstance();
        String duplicate = null;
        String gotValue = null;

        // Cleared first so that a page which now passes shows no stale message.
        setErrorMessage(null);

        fServiceName = GeneratorViewerWizardPage.getText(fServiceNameText);
        fPortName = GeneratorViewerWizardPage.getText(fPortNameText);

        if (fServiceName == null) {
            setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]{ //$NON-NLS-1$
                            getString("WSDLGen.WizardPage.Service.Name.Label"), getType()})); //$NON-NLS-1$
            return false;
        }
        if (!validator.isValidNCName(fServiceName)) {
            setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Invalid.NCName.Msg")).format(new String[]{ //$NON-NLS-1$
                            fServiceName, getString("WSDLGen.WizardPage.Service.Name.Label")})); //$NON-NLS-1$
            return false;
        }

        //DO same for port
        if (fPortName == null) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]{ //$NON-NLS-1$
                            getString("WSDLGen.WizardPage.Port.Name.Label"), getType()})); //$NON-NLS-1$
            return false;
        }
        if (!validator.isValidNCName(fPortName)) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg")).format(new String[]{ //$NON-NLS-1$
                            fPortName, getString("WSDLGen.WizardPage.Port.Name.Label")})); //$NON-NLS-1$
            return false;
        }

        // 202 identifies a WSDL service name
        duplicate = ((WSDLGenWizard) getWizard()).checkBindingOrServiceName(fServiceName, getType(), 202);
        if (duplicate != null) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Duplicate.Service.Name.Msg")).format(new String[]{fServiceName, duplicate})); //$NON-NLS-1$
            return false;
        }
        ((WSDLGenWizard) getWizard()).addNameToMap(fServiceName, getType(), 202);

        return super.validatePage();
    }

    /**
     * @return Returns the fPortName.
     */
    public String getPortName() {
        return fPortName;
    }

    /**
     * @return Returns the fServiceName.
     */
    public String getServiceName() {
        return fServiceName;
    }

    public boolean isDefaultSet() {
        return isDefaultSet;
    }

    /**
     * Requires createControl to have run. The service field gets the base name plus the postfix,
     * and its text is copied into fServiceName; the port name keeps its default.
     */
    public void setDefaults(String baseName) {
        fServiceNameText.setText(baseName + getServiceNamePostfix());
        fServiceName = fServiceNameText.getText();
        isDefaultSet = true;
    }

    /**
     * Looks up a localized message string by key through the plugin.
     */
    protected String getString(String key) {
        return MSGGenWizardsPlugin.getMSGString(key);
    }
}
