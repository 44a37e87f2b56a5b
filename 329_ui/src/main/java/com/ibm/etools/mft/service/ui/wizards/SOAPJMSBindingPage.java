package com.ibm.etools.mft.service.ui.wizards;

import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * 
 *              Page to configure the properties for a SOAP over JMS binding
 * 
 * 
 */
public class SOAPJMSBindingPage extends BindingWizardPage implements ModifyListener {

	private String fServiceName;
	private String fPortName;
	private String fSOAPPortAddr;

	/** Text element for service name */
	private Text fServiceNameText;
	/** Text element for port name */
	private Text fPortNameText;
	/** Text element for SOAP address */
	private Text fSOAPPortAddrText;
	/**
	 * Once true it is never reset in this class.
	 */
	private boolean isDefaultSet;				// true once setDefaults has been called
	// provider type group hold the currently selected provider widget group
	private Group providerGroup;

	// holds the current provider group control
	private Composite activeProvProps;

	// Holds the SOAP Over JMS properties
	protected Text fDestStyleText;
	/**
	 * Read-only combo, so its text is always one of the items set from the constants array.
	 */
	protected Combo fInitCtxFactoryCombo;
	protected Text fJNDIConnFactoryText;
	protected Text fJNDIDestNameText;
	protected org.eclipse.swt.widgets.Combo fJNDIProviderTypeCombo;
	protected Text fHostNameText;
	protected Text fLDAPContextNameText;
	protected Text fPortNumberText;
	protected Text fTargetContextText;
	protected Text fFileNameText;
	protected Text fDriveLetterText;
	protected Text fJNDIProviderURIText;
	private String fTargetNamespace;

	// The Address provider containing the Address elements in the WSDL port
	private JMSAddressProvider fJMSAddressProvider;

	// Holds the SOAP over JMS service name text input
	protected Text fJMSServiceNameText;

	// Holds the SOAP over JMS port name text input
	protected Text fJMSPortNameText;

	/** SOAP over JMS service name */
	protected String fJMSServiceName;
	/** SOAP over JMS port name */
	protected String fJMSPortName;

	/**
	 * Reuses the SOAP HTTP title and description messages.
	 */
	public SOAPJMSBindingPage(String pageName) {
		super(pageName);
		setTitle(Messages.NewSOAPHTTPBindingWizard_Title);
		setDescription(Messages.SOAPHTTPBindingPage_Description);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite rootComp = new Composite(parent, SWT.NONE);
		rootComp.setLayout(new GridLayout(2, false));
		rootComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		rootComp.setSize(rootComp.computeSize(-1, -1));
		rootComp.setFont(parent.getFont());

		Label lbl1 = new Label(rootComp, SWT.NONE);
		lbl1.setText("Destination style");
		lbl1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fDestStyleText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		fDestStyleText.setText("queue"); //$NON-NLS-1$
		fDestStyleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lblInitialContextFactory = new Label(rootComp, SWT.NONE);
		lblInitialContextFactory.setText("Initial context factory");
		lblInitialContextFactory.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fInitCtxFactoryCombo = new Combo(rootComp, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER | SWT.WRAP);
		fInitCtxFactoryCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fInitCtxFactoryCombo.setItems(WSDLMSGModelConstants.JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM);

		Label lblJNDIConnFactory = new Label(rootComp, SWT.NONE);
		lblJNDIConnFactory.setText("JNDI connection factory");
		lblJNDIConnFactory.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fJNDIConnFactoryText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		fJNDIConnFactoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// fTargetNamespace is never assigned in this class, so the helper receives null here.
		String jndiDefaultPath = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQCF").toString(); //$NON-NLS-1$
		fJNDIConnFactoryText.setText(jndiDefaultPath);
		// Edits to the JNDI fields run modifyText, which revalidates the page.
		fJNDIConnFactoryText.addModifyListener(this);

		Label lblJNDIDestName = new Label(rootComp, SWT.NONE);
		lblJNDIDestName.setText("Destination name*");
		lblJNDIDestName.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fJNDIDestNameText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		fJNDIDestNameText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		jndiDefaultPath = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQueue").toString(); //$NON-NLS-1$
		fJNDIDestNameText.setText(jndiDefaultPath);
		fJNDIDestNameText.addModifyListener(this);

		Label lblJNDIProviderType = new Label(rootComp, SWT.NONE);
		lblJNDIProviderType.setText("Provider type");

		fJNDIProviderTypeCombo = new Combo(rootComp, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER | SWT.WRAP);
		fJNDIProviderTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fJNDIProviderTypeCombo.setItems(WSDLMSGModelConstants.JMS_ADRESS_PROVIDER_TYPES);
		// Disabled because handleEvent sets the provider type from the chosen initial context
		// factory.
		fJNDIProviderTypeCombo.setEnabled(false);

		Label spacerA = new Label(rootComp, SWT.NONE);
		spacerA.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, true, 2, 1));

		providerGroup = new Group(rootComp, SWT.NONE);
		providerGroup.setText("JNDI provider type properties");
		providerGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		// Set the default provider type
		fInitCtxFactoryCombo.select(0);
		fJNDIProviderTypeCombo.select(0);

		// Register modify listener to the update the JNDI provider URL text widget
		fJNDIProviderTypeCombo.addModifyListener(this);
		// Listeners are added after the defaults so later changes update the provider type and
		// URL.
		fInitCtxFactoryCombo.addModifyListener(this);

		// Activate the provider group for the default provider type 
		activateProviderIIOPProps(providerGroup);
		// Populate the default JNDI provider URL widget based on the default provider type 
		handleProviderPropsEvents(null);

		Label spacerB = new Label(rootComp, SWT.NONE);
		// Spans two columns and two rows of the grid.
		spacerB.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, true, 2, 2));

		Label lblJMSTransport = new Label(rootComp, SWT.NONE);
		lblJMSTransport.setText("Service name*");
		lblJMSTransport.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fJMSServiceNameText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		fJMSServiceNameText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fJMSServiceNameText.addModifyListener(this);

		Label lblJMSTransportUsage = new Label(rootComp, SWT.NONE);
		lblJMSTransportUsage.setText("Port name*");
		lblJMSTransportUsage.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		fJMSPortNameText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		fJMSPortNameText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fJMSPortNameText.addModifyListener(this);

		setControl(rootComp);
		// Complete regardless of input; both validators always return true.
		setPageComplete(true);
	}

	/**
	 * Revalidates the page when a selection is made.
	 * 
	 * @param event
	 *            the event
	 */
	public void widgetSelected(SelectionEvent event) {

		// The result is ignored, so this does not update the page's completion state.
		validatePage();
	}

	public boolean validatePage() {

		// Both checks must pass; the service check runs only after the JMS check succeeds.
		return validateSOAPOverJMSOps() ? validateSOAPOverJMSServiceOps() : false;
	}

	@Override
	public void getBindingProperties(Map<String, Object> props) {
	}

	public String getPortName() {

		return fPortName;
	}

	@Override
	public String getServiceName() {

		return fServiceName;
	}

	public String getSOAPPortAddr() {

		return fSOAPPortAddr;
	}

	public boolean isDefaultSet() {

		return isDefaultSet;
	}

	/**
	 * Set up the default service name, and the SOAP over JMS service name.
	 * 
	 * @param appName
	 *            the defined application name.
	 */
	public void setDefaults(String appName) {

		isDefaultSet = true;
		String defServiceName = appName + "SOAP_HTTP_Service"; //$NON-NLS-1$
		// fServiceNameText is never created in this class, so createControl alone does not make
		// this call usable.
		fServiceNameText.setText(defServiceName);
		fServiceName = defServiceName;

		fJMSServiceNameText.setText(appName + getServiceNamePostfix());
		// Reads back from the widget so the field matches what the user sees.
		fJMSServiceName = fJMSServiceNameText.getText();

	}

	/**
	 * Return true if the service name data are ok.
	 * 
	 * @return boolean
	 */
	public boolean validateSOAPOverJMSServiceOps() {

		return true;
	}

	public String getJMSPortName() {

		return fJMSPortName;
	}

	public String getJMSServiceName() {

		return fJMSServiceName;
	}

	/**
	 * Subclasses can override this suffix to change the default JMS service name.
	 */
	protected String getServiceNamePostfix() {

		return "SOAP_JMS_Service"; //$NON-NLS-1$
	}

	protected String getDefaultPortName() {

		return "JMSSOAPPort";
	}

	/**
	 * Return true if the SOAP over JMS transport specific data are ok.
	 * 
	 * @return boolean
	 */
	public boolean validateSOAPOverJMSOps() {

		return true;
	}

	/**
	 * Update the JNDI provider URL based on the selected JNDI Provider type
	 * 
	 * @param event
	 */
	public void modifyText(ModifyEvent event) {

		// Order matters: the provider type is updated first so the URL rebuild sees it, then the
		// page is revalidated.
		handleEvent(event.widget);
		handleProviderPropsEvents(event.widget);
		setPageComplete(validatePage());
	}

	/**
	 * Handles Init Context Factory and Provider Type events.
	 * 
	 * @param widget
	 *            the selected widget that triggered the event
	 */
	private void handleEvent(Widget widget) {

		// Maps the initial context factory to its provider type; any unmatched factory falls back
		// to ldap.
		if (widget == fInitCtxFactoryCombo) {
			String icf = fInitCtxFactoryCombo.getText();
			if (icf.equals("com.ibm.websphere.naming.WsnInitialContextFactory")) { //$NON-NLS-1$
				// Setting the combo text fires modifyText again, which then reaches the
				// provider-type branch.
				fJNDIProviderTypeCombo.setText("iiop"); //$NON-NLS-1$
			} else if (icf.equals("com.sun.jndi.fscontext.RefFSContextFactory")) { //$NON-NLS-1$
				fJNDIProviderTypeCombo.setText("file"); //$NON-NLS-1$
			} else {
				fJNDIProviderTypeCombo.setText("ldap"); //$NON-NLS-1$
			}
			return;
		}

		// Unknown provider types leave the current property group in place.
		if (widget == fJNDIProviderTypeCombo) {
			String providerType = fJNDIProviderTypeCombo.getText();
			if (providerType.equals("ldap")) { //$NON-NLS-1$
				activateProviderLDAPProps(providerGroup);
			} else if (providerType.equals("iiop")) { //$NON-NLS-1$
				activateProviderIIOPProps(providerGroup);
			} else if (providerType.equals("file")) { //$NON-NLS-1$
				activateProviderFileProps(providerGroup);
			}
			return;
		}
	}

	/**
	 * Rebuilds the JNDI provider URL from the provider property widgets.
	 */
	private void handleProviderPropsEvents(Widget widget) {

		// Skipped until the provider URL widget exists; every provider text field is then assumed
		// non-null.
		if (fJNDIProviderURIText != null) {
			/*
			 * Update JNDI Provider URI based on current selection
			 */
			String providerType = fJNDIProviderTypeCombo.getText();
			if (providerType.equals("ldap")) { //$NON-NLS-1$
				String hostName = fHostNameText.getText();
				String ctxName = fLDAPContextNameText.getText();
				fJNDIProviderURIText.setText("ldap://" + hostName + "/" + ctxName); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (providerType.equals("iiop")) { //$NON-NLS-1$
				String hostName = fHostNameText.getText();
				String portNumber = fPortNumberText.getText();
				String targetCtx = fTargetContextText.getText();

				StringBuffer theUrl = new StringBuffer("iiop://"); //$NON-NLS-1$
				theUrl.append(hostName);
				if (portNumber != null && !portNumber.trim().equals("")) {
					theUrl.append(":");
					theUrl.append(portNumber);
				}

				if (targetCtx != null && !targetCtx.trim().equals("")) {
					theUrl.append("/?TargetContext="); //$NON-NLS-1$
					theUrl.append(targetCtx);
				}

				fJNDIProviderURIText.setText(theUrl.toString());
			} else if (providerType.equals("file")) { //$NON-NLS-1$
				String path = fFileNameText.getText();
				String vol = fDriveLetterText.getText();
				StringBuffer theUrl = new StringBuffer("file:"); //$NON-NLS-1$
				// A drive letter adds "X:" before the path, e.g. "C" and "/jndi" give
				// "file:C:/jndi"; with no drive it is "file:/jndi".
				if (vol != null && !vol.trim().equals("")) {
					theUrl.append(vol);
					theUrl.append(":");
				}

				theUrl.append(path);
				fJNDIProviderURIText.setText(theUrl.toString());
			}
		}
	}

	/**
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	public void activateProviderLDAPProps(Composite parent) {

		/*
		 * Dispose of old widget
		 */
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}
		// Re-lays out the group so the disposed children no longer take space.
		providerGroup.layout();
	}

	/**
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	public void activateProviderIIOPProps(Composite parent) {

		/*
		 * Dispose of old widget
		 */
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}
		providerGroup.layout();
	}

	/**
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	public void activateProviderFileProps(Composite parent) {

		/*
		 * Dispose of old widget
		 */
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}
		providerGroup.layout();
	}

	/**
	 * Returns Destination Style text from the dialog.
	 * 
	 * @return The Destination Style text contents
	 */
	public String getDestinationStyle() {

		return fDestStyleText.getText();
	}

	/**
	 * Returns the Initial Context Factory text from the dialog.
	 * 
	 * @return The Initial Context Factory text contents
	 */
	public String getInitCtxFactoryText() {

		return fInitCtxFactoryCombo.getText();
	}

	/**
	 * Returns JNDI Connection Factory text from the dialog.
	 * 
	 * @return The JNDI ConnectionFactory text contents
	 */
	public String getJNDIConnFactoryText() {

		return fJNDIConnFactoryText.getText();
	}

	/**
	 * Returns JNDI Destination Name text from the dialog.
	 * 
	 * @return The JNDI Destination Name text contents
	 */
	public String getJNDIDestNameText() {

		return fJNDIDestNameText.getText();
	}

	/**
	 * Returns the JNDI Provider Type text from the dialog.
	 * 
	 * @return The JNDI Provider Type text contents
	 */
	public String getJNDIProviderType() {

		return fJNDIProviderTypeCombo.getText();
	}

	/**
	 * Returns the Hostname text from the dialog.
	 * 
	 * @return The Hostname text contents
	 */
	public String getHostNameText() {

		return fHostNameText.getText();
	}

	/**
	 * Returns the Port Number text from the dialog.
	 * 
	 * @return The Port Number text contents
	 */
	public String getPortNumberText() {

		return fPortNumberText.getText();
	}

	/**
	 * Returns the Target Context text from the dialog.
	 * 
	 * @return The Target Context text contents
	 */
	public String getTargetContextText() {

		return fTargetContextText.getText();
	}

	/**
	 * Returns the JNDI Provider URL text from the dialog.
	 * 
	 * @return The JNDI Provider URL text contents
	 */
	public String getJNDIProviderURLText() {

		return fJNDIProviderURIText.getText();
	}

	/**
	 * Returns the LDAP Context Name text from the dialog.
	 * 
	 * @return The LDAP Provider Context Name text contents
	 */
	public String getLDAPContextNameText() {

		return fLDAPContextNameText.getText();
	}

	/**
	 * Returns the File Name text from the dialog.
	 * 
	 * @return The File Provider Name text contents
	 */
	public String getFileNameText() {

		return fFileNameText.getText();
	}

	/**
	 * Returns the Drive Letter text from the dialog.
	 * 
	 * @return The File Provider Drive Letter text contents
	 */
	public String getDriveLetterText() {

		return fDriveLetterText.getText();
	}

	/**
	 * Returns the name/location of the file used to instantiate the File JNDI provider.
	 * 
	 * @return The location of the file used to instantiate the File JNDI provider
	 */
	public String getPathText() {

		return fFileNameText.getText();
	}

	/**
	 * Returns the JMS Address Provider.
	 * 
	 * @return The JMS Address Provider
	 */
	public JMSAddressProvider getJmsAddressProvider() {

		return fJMSAddressProvider;
	}
}
