/*
 * Builds and validates a wizard page where the user enters the JMS address of a SOAP over JMS
 * binding, then turns those entries into a JMSAddressProvider. createControl lays out the fixed
 * fields and a provider properties group. The initial context factory combo drives the disabled
 * provider type combo. The provider type decides which field set (LDAP, IIOP or file) is built
 * inside the group, and the previous set is disposed. Every modify event goes through modifyText,
 * which updates the provider type or the field set, rebuilds the read-only provider URL from the
 * current fields and re-validates the page. getJmsAddressProvider reads the live widget values and
 * builds one of three provider classes, chosen by combo selection index.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenWSDLDetailsWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderLdapCtxFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderRefFSContextFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderWsnInitialContextFactory;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Wizard page collecting the JMS address details of a SOAP over JMS binding.
 */
public class WSDLGenSOAPOverJMSBindingWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * Root control of the page, handed to setControl once createControl has built everything.
     */
    private Composite composite;

    /**
     * Group spanning the page width that hosts whichever provider property composite is active.
     */
    private Group providerGroup;

    /**
     * Property composite built by the last activateProvider call. It is disposed and replaced on
     * each switch, so only one set of provider fields exists inside the group at a time.
     */
    private Composite activeProvProps;

    /**
     * Destination style shown to the user; createControl fixes it to "queue" and disables it.
     */
    protected Text fDestStyleText;

    /**
     * Read-only list of initial context factory names. Its text sets the provider type in
     * handleEvent, and its selection index picks the provider class in getJmsAddressProvider.
     */
    protected Combo fInitCtxFactoryCombo;

    protected Text fJNDIConnFactoryText;

    protected Text fJNDIDestNameText;

    /**
     * Disabled, so the user cannot change it directly; only handleEvent sets its text, from the
     * initial context factory choice.
     */
    protected Combo fJNDIProviderTypeCombo;

    /**
     * Host name field. Both the LDAP and the IIOP builders recreate it, so this reference points
     * at the host field of whichever of those sets was built last.
     */
    protected Text fHostNameText;

    protected Text fLDAPContextNameText;

    /**
     * Created only by the IIOP builder; after a switch to another provider it still refers to the
     * old, disposed widget.
     */
    protected Text fPortNumberText;

    protected Text fTargetContextText;

    /**
     * Created only by the file builder, as is the drive letter field below.
     */
    protected Text fFileNameText;

    protected Text fDriveLetterText;

    /**
     * Read-only URL derived by handleProviderPropsEvents. It stays null until the first field set
     * is built, and that null check is what makes URL updates do nothing before then.
     */
    protected Text fJNDIProviderURIText;

    /**
     * Namespace used as the root of the default JNDI connection factory and destination paths.
     * Only the one-argument constructor sets it.
     */
    private String fTargetNamespace;

    /**
     * Provider built by the last getJmsAddressProvider call. That call returns it unchanged when
     * the combo selection index is not 0, 1 or 2.
     */
    private JMSAddressProvider fJMSAddressProvider;

    /**
     * Passes the name and selection to the base page only; the target namespace is not computed on
     * this path.
     */
    public WSDLGenSOAPOverJMSBindingWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    public WSDLGenSOAPOverJMSBindingWizardPage(String pageName) {
        super(pageName);

        // Derives the namespace from the wizard's message set name and from the WSDL namespace
        // text on the page registered as "detailsPage602.id". Both casts require the owning wizard
        // to be a WSDLGenWizard602.
        fTargetNamespace = WSDLUtil
            .getTargetNamespace(
                                ((WSDLGenWizard602) this.getWizard()).getMessageSetName(),
                                ((WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard602) this.getWizard())
                                    .getPage("detailsPage602.id")).getWSDLNamespaceText()); //$NON-NLS-1$
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting its message as
     * the page error and returning false. Only when every check passes does the base page's
     * validation decide the result.
     */
    public boolean validatePage() {
        XMLUtilityValidation.getInstance();
        String message = null;
        // Clears any earlier error first, so a page that has become valid no longer shows a stale
        // message.
        this.setErrorMessage(null);
        String connFactoryText = fJNDIConnFactoryText.getText();
        String destinationText = fJNDIDestNameText.getText();
        // The connection factory and destination checks trim, so a value of only spaces counts as
        // missing.
        if ((null == connFactoryText) || connFactoryText.trim().equals("")) { //$NON-NLS-1$
            this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL }));
            return false;
        } else if ((null == destinationText) || destinationText.trim().equals("")) { //$NON-NLS-1$
            this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL }));
            return false;
        }
        // The provider checks compare with "ldap", "iiop" and "file". Any other provider text
        // skips straight to the base validation.
        String providerType = fJNDIProviderTypeCombo.getText();
        if (providerType.equals("ldap")) { //$NON-NLS-1$
            String hostName = fHostNameText.getText();
            String jndiContextName = fLDAPContextNameText.getText();
            // Unlike the checks above, the LDAP checks do not trim, so a host of only spaces
            // passes here.
            if ((null == hostName) || hostName.equals("")) { //$NON-NLS-1$
                this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_HOST_NAME_LABEL }));
                return false;
            } else if ((null == jndiContextName) || jndiContextName.equals("")) { //$NON-NLS-1$
                this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL }));
                return false;
            }
        } else if (providerType.equals("iiop")) { //$NON-NLS-1$
            String hostName = fHostNameText.getText();
            String portNumber = fPortNumberText.getText();
            String targetCtx = fTargetContextText.getText();
            if ((null == hostName) || hostName.equals("")) { //$NON-NLS-1$
                message = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_HOST_NAME_LABEL });
                this.setErrorMessage(message);
                return false;
            } else if ((null != portNumber) && !portNumber.trim().equals("")) { //$NON-NLS-1$
                try {
                    Integer.parseInt(portNumber);
                } catch (NumberFormatException nfe) {
                    message = NLS.bind(_UI_WSDL_GEN_INVALID_PORT_NUMBER_MSG, new String[] { portNumber });
                    this.setErrorMessage(message);
                    return false;
                }
            }
        } else if (providerType.equals("file")) { //$NON-NLS-1$
            String fileName = fFileNameText.getText();
            String driveLetter = fDriveLetterText.getText();
            // The properties file path is required for the file provider; the drive letter is
            // optional.
            if ((null == fileName) || fileName.equals("")) { //$NON-NLS-1$
                this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, new String[] { _UI_WSDL_GEN_PROPS_FILE_PATH_LABEL }));
                return false;
            }
            // See if drive letter is valid
            else if ((null != driveLetter) && !driveLetter.trim().equals("")) { //$NON-NLS-1$
                // Only the first character is tested, and the field's text limit of one keeps it
                // to a single character. For example, "C" passes and "1" is rejected.
                if (!Character.isLetter(driveLetter.charAt(0))) {
                    this.setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_DRIVE_LETTER, new String[] { driveLetter }));
                    return false;
                }
            }
        }
        return super.validatePage();
    }

    public void createControl(Composite parent) {
        // Builds the page controls in order: destination style, initial context factory, JNDI
        // connection factory and destination names, provider type, and the provider group. It then
        // fills the group with the IIOP fields and sets the initial page completeness.
        composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_DESTINATION_STYLE_LABEL, null));
        fDestStyleText = getWidgetFactory().createText(composite);
        fDestStyleText.setText("queue"); //$NON-NLS-1$
        fDestStyleText.setEnabled(false);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        fDestStyleText.setLayoutData(data);

        getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL, null));
        fInitCtxFactoryCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.SIMPLE | SWT.BORDER);
        GridData cbData = new GridData(GridData.FILL_HORIZONTAL);
        fInitCtxFactoryCombo.setLayoutData(cbData);
        // The items come from a shared constant, and getJmsAddressProvider relies on their
        // positions 0 to 2.
        fInitCtxFactoryCombo.setItems(WSDLMSGModelConstants.JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM);
        getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL, null));
        fJNDIConnFactoryText = getWidgetFactory().createText(composite);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIConnFactoryText.setLayoutData(data2);
        // The default is the path derived from the target namespace with "jms/aQCF" appended. The
        // text is set before the listener is attached: a modify event now would run validatePage,
        // which reads the destination field, and that field does not exist yet.
        String defPath = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQCF").toString(); //$NON-NLS-1$
        fJNDIConnFactoryText.setText(defPath);
        fJNDIConnFactoryText.addModifyListener(this);

        getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL, null));
        fJNDIDestNameText = getWidgetFactory().createText(composite);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIDestNameText.setLayoutData(data3);
        // Same pattern for the destination, with "jms/aQueue" appended, again set before the
        // listener is attached.
        defPath = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQueue").toString(); //$NON-NLS-1$
        fJNDIDestNameText.setText(defPath);
        fJNDIDestNameText.addModifyListener(this);

        getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_JMS_PROVIDER_TYPE_LABEL, null));
        fJNDIProviderTypeCombo = getWidgetFactory().createCombo(composite, SWT.READ_ONLY);
        GridData cbData2 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIProviderTypeCombo.setLayoutData(cbData2);
        fJNDIProviderTypeCombo.setItems(WSDLMSGModelConstants.JMS_ADRESS_PROVIDER_TYPES);
        // Read-only and disabled; it follows the initial context factory choice through
        // handleEvent.
        fJNDIProviderTypeCombo.setEnabled(false);

        // Two empty labels leave a blank row, so the provider group below starts on its own row.
        getWidgetFactory().createLabel(composite, ""); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, ""); //$NON-NLS-1$

        providerGroup = getWidgetFactory()
            .createGroupFillBoth(composite, NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_PROPS_LABEL, null), 2);
        GridData data4 = new GridData(GridData.FILL_BOTH);
        // Spans both columns so the group takes the full page width under the label and field
        // pairs.
        data4.horizontalSpan = 2;
        providerGroup.setLayoutData(data4);

        // The initial selections are made before the listeners are attached, so setup does not go
        // through modifyText. The IIOP fields and the provider URL are therefore produced by the
        // explicit calls below.
        fInitCtxFactoryCombo.select(0);
        fJNDIProviderTypeCombo.select(0);
        fJNDIProviderTypeCombo.addModifyListener(this);
        fInitCtxFactoryCombo.addModifyListener(this);

        // Builds the IIOP field set directly. The next call then fills the provider URL, because
        // the IIOP builder sets its default host before it attaches listeners.
        activateProviderIIOPProps(providerGroup);
        handleProviderPropsEvents(null);

        setControl(composite);
        // The page is registered as its control first, then marked complete according to the
        // current validation result.
        this.setPageComplete(validatePage());

    }

    /**
     * The order matters. handleEvent first brings the provider type and field set up to date, then
     * the URL is rebuilt from those fields, and only then is the page validated.
     */
    public void modifyText(ModifyEvent e) {
        handleEvent(e.widget);
        handleProviderPropsEvents(e.widget);
        this.setPageComplete(validatePage());
    }

    /**
     * Reacts to the two combos only; edits to any other widget pass through without effect here.
     */
    private void handleEvent(Widget w) {
        if (w == fInitCtxFactoryCombo) {
            String initContext = fInitCtxFactoryCombo.getText();
            // WsnInitialContextFactory maps to "iiop" and RefFSContextFactory maps to "file"; any
            // other factory name maps to "ldap". The new provider type text depends on the
            // provider combo's own modify listener to rebuild the fields.
            if (initContext.equals("com.ibm.websphere.naming.WsnInitialContextFactory")) { //$NON-NLS-1$
                fJNDIProviderTypeCombo.setText("iiop"); //$NON-NLS-1$
            } else if (initContext.equals("com.sun.jndi.fscontext.RefFSContextFactory")) { //$NON-NLS-1$
                fJNDIProviderTypeCombo.setText("file"); //$NON-NLS-1$
            } else {
                fJNDIProviderTypeCombo.setText("ldap"); //$NON-NLS-1$
            }
        } else if (w == fJNDIProviderTypeCombo) {
            // Replaces the field set with the one matching the provider type; an unrecognised type
            // leaves the current set in place.
            String providerType = fJNDIProviderTypeCombo.getText();
            if (providerType.equals("ldap")) { //$NON-NLS-1$
                activateProviderLDAPProps(providerGroup);
            } else if (providerType.equals("iiop")) { //$NON-NLS-1$
                activateProviderIIOPProps(providerGroup);
            } else if (providerType.equals("file")) { //$NON-NLS-1$
                activateProviderFileProps(providerGroup);
            }
        }
    }

    /**
     * Rebuilds the read-only provider URL from the current field set. It does nothing before any
     * field set exists and also when the provider type is unrecognised.
     */
    private void handleProviderPropsEvents(Widget w) {
        if (fJNDIProviderURIText != null) {
            String providerType = fJNDIProviderTypeCombo.getText();
            if (providerType.equals("ldap")) { //$NON-NLS-1$
                String hostName = fHostNameText.getText();
                String jndiContextName = fLDAPContextNameText.getText();
                String defPath = "ldap://" + hostName + "/" + jndiContextName; //$NON-NLS-1$ //$NON-NLS-2$
                fJNDIProviderURIText.setText(defPath);
            } else if (providerType.equals("iiop")) { //$NON-NLS-1$
                String hostName = fHostNameText.getText();
                String portNumber = fPortNumberText.getText();
                String targetCtx = fTargetContextText.getText();
                StringBuffer buf = new StringBuffer("iiop://"); //$NON-NLS-1$
                buf.append(hostName);
                if ((null != portNumber) && !portNumber.trim().equals("")) { //$NON-NLS-1$
                    buf.append(":"); //$NON-NLS-1$
                    buf.append(portNumber);
                }
                if ((null != targetCtx) && !targetCtx.trim().equals("")) { //$NON-NLS-1$
                    buf.append("/?TargetContext="); //$NON-NLS-1$
                    buf.append(targetCtx);
                }
                fJNDIProviderURIText.setText(buf.toString());
            } else if (providerType.equals("file")) { //$NON-NLS-1$
                String fileName = fFileNameText.getText();
                String driveLetter = fDriveLetterText.getText();

                // The drive prefix is added only when non-blank. For example, drive "C" and file
                // "/props" give "file:C:/props", and the default file name alone gives
                // "file:filename".
                StringBuffer buf = new StringBuffer("file:"); //$NON-NLS-1$
                if ((null != driveLetter) && !driveLetter.trim().equals("")) { //$NON-NLS-1$
                    buf.append(driveLetter);
                    buf.append(":"); //$NON-NLS-1$
                }
                buf.append(fileName);
                fJNDIProviderURIText.setText(buf.toString());
            }
        }
    }

    /**
     * Replaces the provider fields with host, LDAP context and a disabled URL field, then re-lays
     * out the group.
     */
    public void activateProviderLDAPProps(Composite pg) {
        if (activeProvProps != null) {
            // Disposing the old composite also removes its fields and listeners; the field
            // references for other provider types are not cleared.
            activeProvProps.dispose();
        }

        activeProvProps = getWidgetFactory().createComposite(pg, SWT.NONE, 2);
        GridData data = new GridData(GridData.FILL_BOTH);
        activeProvProps.setLayoutData(data);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_HOST_NAME_LABEL, null));
        fHostNameText = getWidgetFactory().createText(activeProvProps);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        fHostNameText.setLayoutData(data2);
        fHostNameText.addModifyListener(this);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL, null));
        fLDAPContextNameText = getWidgetFactory().createText(activeProvProps);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        fLDAPContextNameText.setLayoutData(data3);
        fLDAPContextNameText.addModifyListener(this);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null));
        fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
        GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIProviderURIText.setLayoutData(data4);
        fJNDIProviderURIText.setEnabled(false);

        fHostNameText.setText("localhost"); //$NON-NLS-1$
        fLDAPContextNameText.setText("contextname"); //$NON-NLS-1$

        providerGroup.layout();
    }

    /**
     * Replaces the provider fields with host, port, target context and a disabled URL field, then
     * re-lays out the group.
     */
    public void activateProviderIIOPProps(Composite pg) {
        if (activeProvProps != null) {
            activeProvProps.dispose();
        }

        activeProvProps = getWidgetFactory().createComposite(pg, SWT.NONE, 2);
        GridData data = new GridData(GridData.FILL_BOTH);
        activeProvProps.setLayoutData(data);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_HOST_NAME_LABEL, null));
        fHostNameText = getWidgetFactory().createText(activeProvProps);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        fHostNameText.setLayoutData(data2);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_PORT_NUMBER_LABEL, null));
        fPortNumberText = getWidgetFactory().createText(activeProvProps);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        fPortNumberText.setLayoutData(data3);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_TARGET_CONTEXT_LABEL, null));
        fTargetContextText = getWidgetFactory().createText(activeProvProps);
        GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
        fTargetContextText.setLayoutData(data4);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null));
        fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
        GridData data5 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIProviderURIText.setLayoutData(data5);

        // The default host is set before any listener is attached, so no event fires. The URL is
        // filled afterwards by handleProviderPropsEvents, called directly in createControl or by
        // modifyText after handleEvent.
        fHostNameText.setText("localhost"); //$NON-NLS-1$

        fHostNameText.addModifyListener(this);
        fPortNumberText.addModifyListener(this);
        fTargetContextText.addModifyListener(this);
        fJNDIProviderURIText.setEnabled(false);

        providerGroup.layout();
    }

    /**
     * Replaces the provider fields with the properties file path, drive letter and a disabled URL
     * field, then re-lays out the group.
     */
    public void activateProviderFileProps(Composite pg) {
        if (activeProvProps != null) {
            activeProvProps.dispose();
        }

        activeProvProps = getWidgetFactory().createComposite(pg, SWT.NONE, 2);
        GridData data = new GridData(GridData.FILL_BOTH);
        activeProvProps.setLayoutData(data);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_PROPS_FILE_PATH_LABEL, null));
        fFileNameText = getWidgetFactory().createText(activeProvProps);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        fFileNameText.setLayoutData(data2);
        fFileNameText.addModifyListener(this);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_DRIVE_LETTER_LABEL, null));
        fDriveLetterText = getWidgetFactory().createText(activeProvProps);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        fDriveLetterText.setLayoutData(data3);
        // Limits input to one character, which the drive letter check in validatePage relies on.
        fDriveLetterText.setTextLimit(1);
        fDriveLetterText.addModifyListener(this);

        getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null));
        fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
        GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
        fJNDIProviderURIText.setLayoutData(data4);
        fJNDIProviderURIText.setEnabled(false);

        // Set after the listener is attached, so the URL becomes "file:filename" and the page is
        // re-validated.
        fFileNameText.setText("filename"); //$NON-NLS-1$

        providerGroup.layout();
    }

    // Getter methods
    public String getDestinationStyle() {
        // Each getter reads the widget's current text directly; no value is cached on the page.
        return fDestStyleText.getText();
    }

    public String getInitCtxFactoryText() {
        return fInitCtxFactoryCombo.getText();
    }

    public String getJNDIConnFactoryText() {
        return fJNDIConnFactoryText.getText();
    }

    public String getJNDIDestNameText() {
        return fJNDIDestNameText.getText();
    }

    public String getJNDIProviderType() {
        return fJNDIProviderTypeCombo.getText();
    }

    /**
     * The port, target context, LDAP context, file name and drive letter getters read widgets of
     * the set last built for their type. SWT rejects getText on a disposed widget, so callers use
     * only the getters of the active provider.
     */
    public String getHostNameText() {
        return fHostNameText.getText();
    }

    public String getPortNumberText() {
        return fPortNumberText.getText();
    }

    public String getTargetContextText() {
        return fTargetContextText.getText();
    }

    public String getJNDIProviderURLText() {
        return fJNDIProviderURIText.getText();
    }

    public String getLDAPContextNameText() {
        return fLDAPContextNameText.getText();
    }

    public String getFileNameText() {
        return fFileNameText.getText();
    }

    public String getDriveLetterText() {
        return fDriveLetterText.getText();
    }

    /**
     * Returns the file name text, the same value as getFileNameText.
     */
    public String getPathText() {
        return fFileNameText.getText();
    }

    /**
     * Builds a new provider from the current field values. The class is chosen by the initial
     * context factory selection index, and each branch reads only the fields of one provider type,
     * so the field set built must match that selection.
     */
    public JMSAddressProvider getJmsAddressProvider() {
        if (fInitCtxFactoryCombo.getSelectionIndex() == 0) {
            // Index 0 passes the host, port and target context fields.
            fJMSAddressProvider = new JMSAddressProviderWsnInitialContextFactory(
                                                                                 ((WSDLGenWizard602) this.getWizard())
                                                                                     .getMessageSetName(),
                                                                                 ((WSDLGenWizard602) this.getWizard())
                                                                                     .getCompanyDomainName(),
                                                                                 getDestinationStyle(),
                                                                                 getInitCtxFactoryText(),
                                                                                 getJNDIConnFactoryText(),
                                                                                 getJNDIDestNameText(),
                                                                                 getJNDIProviderType(),
                                                                                 getHostNameText(),
                                                                                 getPortNumberText(),
                                                                                 getTargetContextText(),
                                                                                 getJNDIProviderURLText());
        } else if (fInitCtxFactoryCombo.getSelectionIndex() == 1) {
            // Index 1 passes the host and LDAP context name instead of the port and target
            // context.
            fJMSAddressProvider = new JMSAddressProviderLdapCtxFactory(
                                                                       ((WSDLGenWizard602) this.getWizard())
                                                                           .getMessageSetName(),
                                                                       ((WSDLGenWizard602) this.getWizard())
                                                                           .getCompanyDomainName(),
                                                                       getDestinationStyle(),
                                                                       getInitCtxFactoryText(),
                                                                       getJNDIConnFactoryText(),
                                                                       getJNDIDestNameText(),
                                                                       getJNDIProviderType(),
                                                                       getHostNameText(),
                                                                       getLDAPContextNameText(),
                                                                       getJNDIProviderURLText());
        } else if (fInitCtxFactoryCombo.getSelectionIndex() == 2) {
            // Index 2 passes the file name, the drive letter, and the file name again as the path.
            fJMSAddressProvider = new JMSAddressProviderRefFSContextFactory(
                                                                            ((WSDLGenWizard602) this.getWizard())
                                                                                .getMessageSetName(),
                                                                            ((WSDLGenWizard602) this.getWizard())
                                                                                .getCompanyDomainName(),
                                                                            getDestinationStyle(),
                                                                            getInitCtxFactoryText(),
                                                                            getJNDIConnFactoryText(),
                                                                            getJNDIDestNameText(),
                                                                            getJNDIProviderType(),
                                                                            getFileNameText(),
                                                                            getDriveLetterText(),
                                                                            getPathText(),
                                                                            getJNDIProviderURLText());
        }

        // When the selection index is none of 0, 1 or 2, this returns the provider from the
        // previous call, or null if none has been built.
        return fJMSAddressProvider;
    }

}
