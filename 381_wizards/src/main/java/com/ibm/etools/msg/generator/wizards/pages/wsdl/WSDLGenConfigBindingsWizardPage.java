/*
 * Wizard page where the user picks SOAP over HTTP or SOAP over JMS for a generated WSDL, enters
 * service and port names plus settings for the chosen binding, and exposes the validated values
 * through getters. A StackLayout shows one binding form at a time; the HTTP form is built with the
 * page, and the JMS form is built on first selection, so JMS getters see null widgets until then.
 * Several JMS text fields show a grey hint while empty, and a per-field "user entered" flag
 * decides whether focus clears the hint and whether getters return the text. Nearly every field
 * edit and radio change calls validatePage, which also registers or removes names in the wizard's
 * shared name map and sets the page-complete state.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.generator.jms.SOAPJMSBindingGenerationConstants;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Must live inside a WSDLGenWizard: its constructor, defaults and validation all cast getWizard()
 * to that type.
 */
public class WSDLGenConfigBindingsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {

	protected Button fSOAPJMSCheck;
	protected Button fSOAPHttpCheck;
	protected Button fSOAPMQCheck;

	/**
	 * Holds both binding forms; fBindingConfigLayout.topControl picks which one is visible, and
	 * layout() must be called after changing it.
	 */
	protected Composite fBindingOpsComposite;
	protected StackLayout fBindingConfigLayout;

	protected Composite fJMSComposite;
	protected Composite fHttpComposite;

	protected Text fServiceNameText;
	protected Text fPortNameText;
	protected Text fSOAPActionText;
	protected Label fSOAPPortAddrLabel;
	protected Text fSOAPPortAddrText;

	/**
	 * Set only by setDefaults and reported through isDefaultSet().
	 */
	protected boolean isDefaultSet;

	protected Label fSOAPHTTPTitle;

	protected Combo fDestStyleText;
	protected Text fJNDIDestNameText;
	/**
	 * Stays false until validateSOAPOverJMSOps first passes the destination-name check; before
	 * that a missing destination name fails validation without showing an error message.
	 */
	protected boolean fHasTouchedDestName = false;

	protected Combo fJMSProvider;
	protected Text fInitCtxFactoryText;
	protected Text fJNDIConnFactoryText;
	protected Text fJNDIURLText;
	/**
	 * These flags become true when a field loses focus holding non-blank text; while false the
	 * field shows its grey hint, and focusing it clears that hint.
	 */
	protected boolean fUserEnteredJNDIURL = false;
	protected boolean fUserEnteredConnFactory = false;
	protected boolean fUserEnteredDestinationName = false;

	protected String fTargetNamespace;

	/**
	 * Maps provider display names to JNDI initial context factory class names; the user-defined
	 * entry maps to an empty string, and the sorted keys fill the provider combo.
	 */
	protected static Hashtable<String, String> fJMSProviders = new Hashtable<String, String>();
	/**
	 * Example JNDI URL hints keyed by provider name; setJNDIURIDefaultText shows them and
	 * getJNDIURI compares against them to tell an untouched hint from a real URL.
	 */
	protected static Hashtable<String, String> fJNDIURILabels = new Hashtable<String, String>();
	static {
		fJMSProviders.put("ActiveMQ", "org.apache.activemq.jndi.ActiveMQInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$
		fJMSProviders.put("BEA Weblogic", "weblogic.jndi.WLInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("FioranoMQ", "fiorano.jms.runtime.naming.FioranoInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("WebSphere MQ", "com.sun.jndi.fscontext.RefFSContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_IBMSIB, "com.ibm.websphere.naming.WsnInitialContextFactory");//$NON-NLS-1$ 
		fJMSProviders.put("JBoss", "org.jnp.interfaces.NamingContextFactory");//$NON-NLS-1$ //$NON-NLS-2$  
		fJMSProviders.put("JOnAS", "org.objectweb.carol.jndi.spi.MultiOrbInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$  
		fJMSProviders.put("Joram", "fr.dyade.aaa.jndi2.client.NamingContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("OpenJMS", "org.exolab.jms.jndi.InitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("Oracle OEMS", "com.evermind.server.ApplicationClientInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$  
		fJMSProviders.put("SeeBeyond", "com.stc.is.naming.NamingContextFactory");//$NON-NLS-1$ //$NON-NLS-2$
		fJMSProviders.put("SonicMQ", "com.sun.jndi.ldap.LdapCtxFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("SwiftMQ", "com.swiftmq.jndi.InitialContextFactoryImpl");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put("Tibco EMS", "com.tibco.tibjms.naming.TibjmsInitialContextFactory");//$NON-NLS-1$ //$NON-NLS-2$ 
		fJMSProviders.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_LDAP, "com.sun.jndi.ldap.LdapCtxFactory");//$NON-NLS-1$ 
		fJMSProviders.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_FILE, "com.sun.jndi.fscontext.RefFSContextFactory");//$NON-NLS-1$ 
		fJMSProviders.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_USER_DEFINED, ""); //$NON-NLS-1$

		//WebSphere MQ, IBMSIB, LDAP and File have their own example URL hints.
		//All the other providers fall back to the generic URL hint.
		fJNDIURILabels.put("WebSphere MQ", NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint_example, "file:d:filepath/filename")); //$NON-NLS-1$  //$NON-NLS-2$ 
		fJNDIURILabels.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_IBMSIB, NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint_example, "iiop://host:1234/?TargetContext=cntxt")); //$NON-NLS-1$ 
		fJNDIURILabels.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_LDAP, NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint_example, "ldap://localhost/contextname")); //$NON-NLS-1$ 
		fJNDIURILabels.put(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_FILE, NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint_example, "file:d:filepath/filename")); //$NON-NLS-1$ 

	}

	protected Button fGenerateW3C;
	protected Combo fDeliveryMode;
	protected Text fTimeToLive;
	/**
	 * Same role as the flags above, for the time-to-live and reply-to fields.
	 */
	protected boolean fUserEnteredTimeToLive = false;
	protected Combo fPriority;
	protected Text fReplyToName;
	protected boolean fUserEnteredReplyToName = false;
	/**
	 * Key/value tables for JNDI and user properties; created with the JMS form, so they are null
	 * before JMS is first selected.
	 */
	protected SOAPJMSPropertiesTable fJNDIParameters;
	protected SOAPJMSPropertiesTable fUserParameters;

	/**
	 * Guards the lazy one-time construction of the JMS form in updateBindingOpsComposite.
	 */
	protected boolean fHasConstructedJMSComposite = false;

	public WSDLGenConfigBindingsWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Derives fTargetNamespace from the details page's namespace and the message set name; the
	 * other constructor does not set it, and the JMS form passes it to getPathFromNamespaceURI.
	 */
	public WSDLGenConfigBindingsWizardPage(String pageName) {
		super(pageName);
		String namespace = ((WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) getWizard()).getPage("detailsPage.id")).getWSDLNamespaceText(); //$NON-NLS-1$
		fTargetNamespace = WSDLUtil.getTargetNamespace(((WSDLGenWizard) getWizard()).getMessageSetName(), namespace);
	}

	@Override
	public void createControl(Composite parent) {

		Composite composite;
		GridLayout layout;
		GridData gd;

		// Setup the composite and layout
		composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.horizontalSpacing = 25;
		composite.setLayout(layout);

		// Radio buttons come first because updateBindingOpsComposite and validatePage read their
		// selection.
		createBindingTypeSelectionRadioButton(composite);

		// Own two-column grid so each name label sits beside its text field across the full width
		// of the parent.
		Composite groupComposite = getWidgetFactory().createComposite(composite, SWT.NULL, 1);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		groupComposite.setLayoutData(gd);
		GridLayout glayout = new GridLayout();
		glayout.numColumns = 2;
		groupComposite.setLayout(glayout);

		Label serviceNameLabel = getWidgetFactory().createLabel(groupComposite, NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null));
		fServiceNameText = getWidgetFactory().createText(groupComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fServiceNameText.setLayoutData(gd);
		Label portNameLabel = getWidgetFactory().createLabel(groupComposite, NLS.bind(_UI_WSDL_GEN_PORT_NAME_LABEL, null));
		fPortNameText = getWidgetFactory().createText(groupComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fPortNameText.setLayoutData(gd);

		fBindingOpsComposite = getWidgetFactory().createComposite(composite, SWT.NONE);
		fBindingConfigLayout = new StackLayout();
		fBindingOpsComposite.setLayout(fBindingConfigLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		fBindingOpsComposite.setLayoutData(gd);

		// Must run after the service and port texts exist, because it attaches this page as their
		// modify listener.
		createSOAPHttpComposite(fBindingOpsComposite);
		fBindingConfigLayout.topControl = fHttpComposite;

		setControl(composite);
	}

	/**
	 * Adds a full-width prompt label, a spacer, and the two radio buttons that fill the remaining
	 * cells of the four-column row.
	 */
	protected void createBindingTypeSelectionRadioButton(Composite parent) {

		GridData gd;
		Label label;

		label = getWidgetFactory().createLabel(parent, NLS.bind(_UI_WSDL_GEN_SELECT_BINDINGS_LABEL, null));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		label.setLayoutData(gd);

		// SWT sends a selection event to both the newly selected and the deselected radio button,
		// so this runs twice per switch; both runs read the same final state.
		SelectionAdapter listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBindingOpsComposite();
				setPageComplete(validatePage());
			}
		};

		// Empty label fills the first cell so the radio buttons start in the second column.
		label = getWidgetFactory().createLabel(parent, ""); //$NON-NLS-1$

		String soapOverHTTP = NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null);
		fSOAPHttpCheck = getWidgetFactory().createRadioButton(parent, soapOverHTTP);
		fSOAPHttpCheck.addSelectionListener(listener);

		String soapOverJMS = NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null);
		fSOAPJMSCheck = getWidgetFactory().createRadioButton(parent, soapOverJMS);
		fSOAPJMSCheck.addSelectionListener(listener);

		//Default SOAP/HTTP to on
		fSOAPHttpCheck.setSelection(true);
	}

	/**
	 * Builds the two-column JMS form once, on first JMS selection; hint fields repeat one pattern
	 * of grey hint, focus-clearing and a user-entered flag set on focus loss.
	 */
	protected void createSOAPJMSComposite(Composite parent) {
		GridLayout layout;
		GridData gd;
		Label label;

		fJMSComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		fJMSComposite.setLayout(layout);

		label = getWidgetFactory().createLabel(fJMSComposite, NLS.bind(_UI_WSDL_GEN_SPECIFY_SOAP_JMS_BINDING_PROPS_DESC, null));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		label = getWidgetFactory().createLabel(fJMSComposite, NLS.bind(_UI_WSDL_GEN_DESTINATION_STYLE_LABEL, null));
		// this dropdown is not editable so displaying the default put this into a combo
		// limited to the one option we have for now (jndi) and provide that as the default
		fDestStyleText = getWidgetFactory().createCombo(fJMSComposite, SWT.NONE);
		fDestStyleText.setItems(SOAPJMSBindingGenerationConstants.DESTINATION_STYLE_VALUES);
		fDestStyleText.setText("jndi"); //$NON-NLS-1$
		fDestStyleText.setEnabled(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fDestStyleText.setLayoutData(gd);

		label = getWidgetFactory().createLabel(fJMSComposite, NLS.bind(_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL, null));
		fJNDIDestNameText = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIDestNameText.setLayoutData(gd);
		String pathDef = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("").toString(); //$NON-NLS-1$
		fJNDIDestNameText.setText(pathDef);
		// Each keystroke revalidates the page through modifyText.
		fJNDIDestNameText.addModifyListener(this);
		fJNDIDestNameText.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				// Restores the normal foreground by copying it from another widget, undoing the
				// grey hint colour.
				fJNDIDestNameText.setForeground(fDestStyleText.getForeground());
				if (!fUserEnteredDestinationName)
					fJNDIDestNameText.setText(""); //$NON-NLS-1$
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Whitespace-only text counts as not entered, so the hint comes back and
				// getDestinationName returns null.
				fUserEnteredDestinationName = !"".equals(fJNDIDestNameText.getText().trim()); //$NON-NLS-1$
				setDestinationNameDefaultText();
			}
		});
		setDestinationNameDefaultText();

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Provider_name_Label);
		fJMSProvider = getWidgetFactory().createCombo(fJMSComposite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJMSProvider.setLayoutData(gd);
		// Hashtable key order is unspecified, so names are sorted to give the combo a stable
		// alphabetical list.
		java.util.List providerNames = new ArrayList();
		providerNames.addAll(fJMSProviders.keySet());
		Collections.sort(providerNames);

		fJMSProvider.setItems((String[]) providerNames.toArray(new String[0]));
		// Set before any listener is attached, so no modify callback runs while
		// fInitCtxFactoryText is still null.
		fJMSProvider.setText("WebSphere MQ"); //$NON-NLS-1$
		fJMSProvider.addModifyListener(this);
		// Choosing a named provider copies its factory class into the factory field and refreshes
		// the URL hint unless the user typed a URL; choosing the user-defined entry leaves the
		// factory text as it is.
		fJMSProvider.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (!SOAPJMSBindingGenerationConstants.JMS_PROVIDER_USER_DEFINED.equals(fJMSProvider.getText())) {
					fInitCtxFactoryText.setText(fJMSProviders.get(fJMSProvider.getText()));
					if (fJNDIURLText != null && !fJNDIURLText.isDisposed() && !fUserEnteredJNDIURL) {
						setJNDIURIDefaultText();
					}
				}
			}
		});

		label = getWidgetFactory().createLabel(fJMSComposite, NLS.bind(_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL, null));
		fInitCtxFactoryText = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fInitCtxFactoryText.setLayoutData(gd);
		// Seeds the factory field from the current provider before its own listener exists, so
		// this assignment cannot switch the provider.
		fInitCtxFactoryText.setText(fJMSProviders.get(fJMSProvider.getText()));

		fInitCtxFactoryText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// If the factory text no longer equals the selected provider's class, the provider
				// becomes user-defined. Example: adding one character to a named provider's class
				// switches the combo; the provider listener then skips because the entry is
				// user-defined. Setting text from the provider listener matches the map value, so
				// it never triggers a switch.
				if (!fInitCtxFactoryText.getText().equals(fJMSProviders.get(fJMSProvider.getText()))) {
					fJMSProvider.setText(SOAPJMSBindingGenerationConstants.JMS_PROVIDER_USER_DEFINED);
					if (fJNDIURLText != null && !fJNDIURLText.isDisposed() && !fUserEnteredJNDIURL) {
						setJNDIURIDefaultText();
					}
				}
			}
		});

		label = getWidgetFactory().createLabel(fJMSComposite, NLS.bind(_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL, null));
		fJNDIConnFactoryText = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIConnFactoryText.setLayoutData(gd);
		String connPathDef = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace).append("").toString(); //$NON-NLS-1$
		fJNDIConnFactoryText.setText(connPathDef);
		fJNDIConnFactoryText.addModifyListener(this);
		fJNDIConnFactoryText.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				fJNDIConnFactoryText.setForeground(fInitCtxFactoryText.getForeground());
				if (!fUserEnteredConnFactory)
					fJNDIConnFactoryText.setText(""); //$NON-NLS-1$
			}

			@Override
			public void focusLost(FocusEvent e) {
				fUserEnteredConnFactory = !"".equals(fJNDIConnFactoryText.getText().trim()); //$NON-NLS-1$
				setJNDIConnectionFactoryDefaultText();
			}
		});
		// Puts the grey hint in place of the path text just set, since the user-entered flag is
		// false at this point.
		setJNDIConnectionFactoryDefaultText();

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_Label);
		fJNDIURLText = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIURLText.setLayoutData(gd);

		// The hint depends on fJMSProvider, so this must come after the provider combo is created.
		setJNDIURIDefaultText();
		fJNDIURLText.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				fJNDIURLText.setForeground(fInitCtxFactoryText.getForeground());
				if (!fUserEnteredJNDIURL)
					fJNDIURLText.setText(""); //$NON-NLS-1$
			}

			@Override
			public void focusLost(FocusEvent e) {
				fUserEnteredJNDIURL = !"".equals(fJNDIURLText.getText().trim()); //$NON-NLS-1$
				setJNDIURIDefaultText();
			}
		});

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_delivery_mode);
		// Read-only combo; the empty first item means no delivery mode, and getDeliveryMode then
		// returns null.
		fDeliveryMode = getWidgetFactory().createCombo(fJMSComposite, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fDeliveryMode.setLayoutData(gd);
		fDeliveryMode.setItems(new String[] { "", "PERSISTENT", "NON_PERSISTENT" }); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
		fDeliveryMode.setText(""); //$NON-NLS-1$
		fDeliveryMode.addModifyListener(this);

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_time_to_live);
		fTimeToLive = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fTimeToLive.setLayoutData(gd);
		setTimeToLiveDefaultText();
		fTimeToLive.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				fTimeToLive.setForeground(fInitCtxFactoryText.getForeground());
				if (!fUserEnteredTimeToLive)
					fTimeToLive.setText(""); //$NON-NLS-1$
			}

			@Override
			public void focusLost(FocusEvent e) {
				fUserEnteredTimeToLive = !"".equals(fTimeToLive.getText().trim()); //$NON-NLS-1$
				setTimeToLiveDefaultText();
			}
		});
		fTimeToLive.addModifyListener(this);

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_priority);
		fPriority = getWidgetFactory().createCombo(fJMSComposite, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fPriority.setLayoutData(gd);
		// Empty means unset, otherwise a single digit from 0 to 9.
		fPriority.setItems(new String[] { "", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" }); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$  //$NON-NLS-10$
		fPriority.setText(""); //$NON-NLS-1$
		fPriority.addModifyListener(this);

		label = getWidgetFactory().createLabel(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_reply_to_name);
		fReplyToName = getWidgetFactory().createText(fJMSComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fReplyToName.setLayoutData(gd);
		setReplyToNameDefaultText();
		fReplyToName.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				fReplyToName.setForeground(fInitCtxFactoryText.getForeground());
				if (!fUserEnteredReplyToName)
					fReplyToName.setText(""); //$NON-NLS-1$
			}

			@Override
			public void focusLost(FocusEvent e) {
				fUserEnteredReplyToName = !"".equals(fReplyToName.getText().trim()); //$NON-NLS-1$
				setReplyToNameDefaultText();
			}
		});
		fReplyToName.addModifyListener(this);

		Group jndiGroup = new Group(fJMSComposite, SWT.NONE);
		jndiGroup.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_jndi_parameters);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		jndiGroup.setLayoutData(gd);
		fJNDIParameters = new SOAPJMSPropertiesTable(jndiGroup);

		Group userGroup = new Group(fJMSComposite, SWT.NONE);
		userGroup.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_user_parameters);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		userGroup.setLayoutData(gd);
		fUserParameters = new SOAPJMSPropertiesTable(userGroup, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_user_parameters_info);

		fGenerateW3C = getWidgetFactory().createCheckButton(fJMSComposite, MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_use_w3c);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fGenerateW3C.setLayoutData(gd);
		// Checked by default, and the JNDI properties table is enabled only while this stays
		// checked.
		fGenerateW3C.setSelection(true);
		fGenerateW3C.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fJNDIParameters.setEnabled(fGenerateW3C.getSelection());
			}
		});

		// Provisional; the selection listener's validatePage call that follows
		// updateBindingOpsComposite sets the real completion state.
		setPageComplete(false);
		// Resizes the shell to its preferred size so the taller JMS form fits, then lays out the
		// stack again.
		fBindingOpsComposite.getShell().setSize(fBindingOpsComposite.getShell().computeSize(-1, -1));
		fBindingOpsComposite.layout();
	}

	/**
	 * Does nothing once the user has entered a URL; otherwise shows in grey the selected
	 * provider's example hint, or the generic hint if that provider has none. Display.getCurrent()
	 * needs the UI thread.
	 */
	protected void setJNDIURIDefaultText() {
		if (fUserEnteredJNDIURL)
			return;
		fJNDIURLText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		if (!fJNDIURILabels.containsKey(fJMSProvider.getText())) {
			fJNDIURLText.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint);
		} else {
			fJNDIURLText.setText(fJNDIURILabels.get(fJMSProvider.getText()));
		}
	}

	protected void setJNDIConnectionFactoryDefaultText() {
		if (fUserEnteredConnFactory)
			return;
		fJNDIConnFactoryText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		fJNDIConnFactoryText.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Initial_Context_Factory_hint);
	}

	protected void setTimeToLiveDefaultText() {
		if (fUserEnteredTimeToLive)
			return;
		fTimeToLive.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		fTimeToLive.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_time_to_live_hint);
	}

	protected void setReplyToNameDefaultText() {
		if (fUserEnteredReplyToName)
			return;
		fReplyToName.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		fReplyToName.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_reply_to_name_hint);
	}

	protected void setDestinationNameDefaultText() {
		if (fUserEnteredDestinationName)
			return;
		fJNDIDestNameText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		fJNDIDestNameText.setText(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_destination_name_hint);
	}

	/**
	 * Returns null unless the user entered a URL and the text differs from the hint for the
	 * provider selected now. Example: with no user entry, or with text equal to the current
	 * provider's hint, the result is null.
	 */
	public String getJNDIURI() {
		if (!fUserEnteredJNDIURL)
			return null;

		if (fJNDIURLText != null && !fJNDIURLText.isDisposed() && !"".equals(fJNDIURLText.getText())) { //$NON-NLS-1$
			String displayURL;
			if (!fJNDIURILabels.containsKey(fJMSProvider.getText())) {
				displayURL = MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_hint;
			} else {
				displayURL = fJNDIURILabels.get(fJMSProvider.getText());
			}
			return (!displayURL.equals(fJNDIURLText.getText())) ? fJNDIURLText.getText() : null;
		}
		return null;
	}

	/**
	 * Builds the HTTP form (SOAP action and port address) and wires this page as modify listener
	 * on it and on the shared service and port fields.
	 */
	protected void createSOAPHttpComposite(Composite parent) {

		GridData gd;
		GridLayout layout;

		fHttpComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		fHttpComposite.setLayout(layout);

		fSOAPHTTPTitle = getWidgetFactory().createLabel(fHttpComposite, _UI_WSDL_GEN_SPECIFY_SOAP_HTTP_BINDING_PROPS_DESC);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fSOAPHTTPTitle.setLayoutData(gd);

		getWidgetFactory().createLabel(fHttpComposite, _UI_WSDL_GEN_SOAP_HTTP_ACTION_LABEL);
		fSOAPActionText = getWidgetFactory().createText(fHttpComposite, ""); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPActionText.setLayoutData(gd);

		fSOAPPortAddrLabel = getWidgetFactory().createLabel(fHttpComposite, _UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL);

		fSOAPPortAddrText = getWidgetFactory().createText(fHttpComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPPortAddrText.setLayoutData(gd);

		fSOAPActionText.addModifyListener(this);
		fServiceNameText.addModifyListener(this);
		fPortNameText.addModifyListener(this);
		fSOAPPortAddrText.addModifyListener(this);

		// HTTP is the initial binding, so the page starts complete until the first validation
		// runs.
		setPageComplete(true);
	}

	/**
	 * Shows the form for the selected binding and swaps in that binding's default names; builds
	 * the JMS form first if this is its first use.
	 */
	protected void updateBindingOpsComposite() {
		if (getSelectSOAPHttp()) {
			fBindingConfigLayout.topControl = fHttpComposite;
			setServiceAndPortDefaultsForHTTP();
		} else if (getSelectSOAPJMS()) {
			if (!fHasConstructedJMSComposite) {
				// The JMS composite is built lazily the first time it is needed
				createSOAPJMSComposite(fBindingOpsComposite);
				fHasConstructedJMSComposite = true;
			}
			fBindingConfigLayout.topControl = fJMSComposite;
			setServiceAndPortDefaultsForJMS();
		}
		fBindingOpsComposite.layout();
	}

	@Override
	public boolean validatePage() {

		WSDLGenWizard wizard = ((WSDLGenWizard) getWizard());

		if (!getSelectSOAPJMS()) {
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null), 202);
		}
		if (!getSelectSOAPHttp()) {
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null), 202);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL, null), 202);
		}

		XMLUtilityValidation validator = XMLUtilityValidation.getInstance();

		// Determine the selected binding
		String bindingName = new String();

		if (fSOAPJMSCheck.getSelection()) {
			bindingName = _UI_WSDL_GEN_SOAP_OVER_JMS_LABEL;
		} else if (fSOAPHttpCheck.getSelection()) {
			bindingName = _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL;
		}

		if (fServiceNameText.getText() == null) {
			String[] nls = new String[] { _UI_WSDL_GEN_SERVICE_NAME_LABEL, _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, nls));
			return false;
		} else if (!validator.isValidNCName(fServiceNameText.getText())) {
			String[] nls = new String[] { fServiceNameText.getText(), NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null) };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, nls));
			return false;
		} else if (fPortNameText.getText() == null) {
			String[] nls = new String[] { _UI_WSDL_GEN_PORT_NAME_LABEL, _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, nls));
			return false;
		} else if (!validator.isValidNCName(fPortNameText.getText())) {
			String[] nls = new String[] { fPortNameText.getText(), _UI_WSDL_GEN_PORT_NAME_LABEL };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, nls));
			return false;
		}

		// A non-null result names the conflicting entry, which is shown in the duplicate-name
		// error.
		String sName = wizard.checkBindingOrServiceName(fServiceNameText.getText(), bindingName, 202);
		if (sName != null) {
			String[] nls = new String[] { fServiceNameText.getText(), sName };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG, nls));
			return false;
		}
		((WSDLGenWizard) getWizard()).addNameToMap(fServiceNameText.getText(), bindingName, 202);

		boolean success = true;
		if (getSelectSOAPJMS()) {
			success = validateSOAPOverJMSOps();
		} else if (getSelectSOAPHttp()) {
			success = validateSOAPOverHttpOps();
		}

		if (!success) {
			return success;
		}

		// Even when all checks pass, the page is complete only if one of the two bindings is
		// selected.
		return (getSelectSOAPJMS() || getSelectSOAPHttp());
	}

	/**
	 * Clears any earlier error, then accepts the port address only if
	 * MSGURIToPackageGeneratorHelper.isValidURI accepts it.
	 */
	public boolean validateSOAPOverHttpOps() {
		setErrorMessage(null);
		if (fSOAPPortAddrText.getText() == null) {
			String[] nls = new String[] { _UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL, _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, nls));
			return false;
		} else if (!MSGURIToPackageGeneratorHelper.isValidURI(fSOAPPortAddrText.getText())) {
			String[] nls = new String[] { fSOAPPortAddrText.getText(), _UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL };
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG, nls));
			return false;
		}

		return true;
	}

	public String getSOAPAction() {
		return fSOAPActionText.getText();
	}

	public String getPortName() {
		return fPortNameText.getText();
	}

	public String getServiceName() {
		return fServiceNameText.getText();
	}

	public String getSOAPPortAddr() {
		return fSOAPPortAddrText.getText();
	}

	@Override
	public boolean isDefaultSet() {
		return isDefaultSet;
	}

	@Override
	public void setDefaults(String projectName) {
		isDefaultSet = true;
		setServiceAndPortDefaultsForHTTP();
		fSOAPPortAddrText.setText("http://localhost:7800/" + fServiceNameText.getText()); //$NON-NLS-1$
	}

	/**
	 * Requires a destination name that is neither blank nor the hint, then checks time to live
	 * only when it is neither empty nor its hint.
	 */
	public boolean validateSOAPOverJMSOps() {
		String errMsg = null;

		setErrorMessage(null);
		String temp = fJNDIDestNameText.getText();
		if (temp == null || temp.trim().equals("") || MSGGenWizardsPluginMessages.WSDLGen_WizardPage_destination_name_hint.equals(temp)) { //$NON-NLS-1$
			// Strips the '&' mnemonic marker from the label before it goes into the message.
			String[] nls = new String[] { _UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL.replace("&", "") }; //$NON-NLS-1$  //$NON-NLS-2$
			errMsg = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, nls);
			if (fHasTouchedDestName)
				setErrorMessage(errMsg);
			return false;
		}

		if (temp != null) {
			fHasTouchedDestName = true;
		}
		// validate time to live
		if (fTimeToLive != null && !"".equals(fTimeToLive.getText()) && !MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_time_to_live_hint.equals(fTimeToLive.getText())) { //$NON-NLS-1$
			// Starts at -1 so unparseable text fails the range check below. Examples: "abc" or a
			// value beyond int range stays -1 and fails, "-5" fails, "0" and "3000" pass.
			int value = -1;
			try {
				value = Integer.parseInt(fTimeToLive.getText());
			} catch (NumberFormatException e) {
				// when the value entered isn't an int, the initial (value < 0) check is sufficient
				// for setting an error message and returning
			}
			if (value < 0) {
				errMsg = MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_time_to_live_error;
				setErrorMessage(errMsg);
				return false;
			}
		}

		return true;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		setPageComplete(validatePage());
	}

	/**
	 * JMS getters return null when the JMS form has not been built, the widget is disposed, or the
	 * text is empty.
	 */
	public String getDestinationStyle() {
		return (fDestStyleText != null && !fDestStyleText.isDisposed() && !"".equals(fDestStyleText.getText())) ? fDestStyleText.getText() : null; //$NON-NLS-1$
	}

	public String getInitialContextFactory() {
		return (fInitCtxFactoryText != null && !fInitCtxFactoryText.isDisposed() && !"".equals(fInitCtxFactoryText.getText())) ? fInitCtxFactoryText.getText() : null; //$NON-NLS-1$
	}

	/**
	 * Also returns null while the field still shows its grey hint, so hint text never reaches the
	 * generated binding; the destination name, reply-to and time-to-live getters follow the same
	 * rule.
	 */
	public String getConnectionFactory() {
		return (fJNDIConnFactoryText != null && !fJNDIConnFactoryText.isDisposed() && !"".equals(fJNDIConnFactoryText.getText()) && !MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Initial_Context_Factory_hint.equals(fJNDIConnFactoryText.getText())) ? fJNDIConnFactoryText.getText() : null; //$NON-NLS-1$
	}

	public String getDestinationName() {
		return (fJNDIDestNameText != null && !fJNDIDestNameText.isDisposed() && !"".equals(fJNDIDestNameText.getText()) && !MSGGenWizardsPluginMessages.WSDLGen_WizardPage_destination_name_hint.equals(fJNDIDestNameText.getText())) ? fJNDIDestNameText.getText() : null; //$NON-NLS-1$
	}

	public String getPriority() {
		return (fPriority != null && !fPriority.isDisposed() && !"".equals(fPriority.getText())) ? fPriority.getText() : null; //$NON-NLS-1$
	}

	public String getReplyToName() {
		return (fReplyToName != null && !fReplyToName.isDisposed() && !"".equals(fReplyToName.getText()) && !MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_reply_to_name_hint.equals(fReplyToName.getText())) ? fReplyToName.getText() : null; //$NON-NLS-1$
	}

	public String getDeliveryMode() {
		return (fDeliveryMode != null && !fDeliveryMode.isDisposed() && !"".equals(fDeliveryMode.getText())) ? fDeliveryMode.getText() : null; //$NON-NLS-1$
	}

	public String getTimeToLive() {
		return (fTimeToLive != null && !fTimeToLive.isDisposed() && !"".equals(fTimeToLive.getText()) && !MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_time_to_live_hint.equals(fTimeToLive.getText())) ? fTimeToLive.getText() : null; //$NON-NLS-1$
	}

	/**
	 * Valid only after the JMS form has been built, since the tables are created with it.
	 */
	public HashMap<String, String> getJNDIParameters() {
		return fJNDIParameters.getValues();
	}

	public HashMap<String, String> getUserParameters() {
		return fUserParameters.getValues();
	}

	public boolean isGenerateW3C() {
		return fGenerateW3C.getSelection();
	}

	public boolean getSelectSOAPJMS() {
		return fSOAPJMSCheck.getSelection();
	}

	public boolean getSelectSOAPHttp() {
		return fSOAPHttpCheck.getSelection();
	}

	/**
	 * Replaces a name only if it is empty or still the HTTP default, so names the user typed
	 * survive switching bindings. Example: with message set "Orders", "OrdersSOAP_HTTP_Service"
	 * becomes "OrdersSOAP_JMS_Service", while "MySvc" is left alone.
	 */
	protected void setServiceAndPortDefaultsForJMS() {
		if (fServiceNameText != null && !fServiceNameText.isDisposed()) {
			if ((this.getDefaultHTTPServiceName().equals(fServiceNameText.getText())) || (fServiceNameText.getText().equals(""))) {
				fServiceNameText.setText(this.getDefaultJMSServiceName());
			}
			if ((this.getDefaultHTTPPortName().equals(fPortNameText.getText())) || (fPortNameText.getText().equals(""))) {
				fPortNameText.setText(this.getDefaultJMSPortName());
			}
		}
	}

	/**
	 * Mirror of the JMS version: replaces only empty names or the JMS defaults.
	 */
	protected void setServiceAndPortDefaultsForHTTP() {
		if (fServiceNameText != null && !fServiceNameText.isDisposed()) {
			if ((this.getDefaultJMSServiceName().equals(fServiceNameText.getText())) || (fServiceNameText.getText().equals(""))) {
				fServiceNameText.setText(this.getDefaultHTTPServiceName());
			}
			if ((this.getDefaultJMSPortName().equals(fPortNameText.getText())) || (fPortNameText.getText().equals(""))) {
				fPortNameText.setText(this.getDefaultHTTPPortName());
			}
		}
	}

	/**
	 * Default names are the wizard's message set name plus a fixed suffix; both switch methods
	 * compare against these, so changing a suffix changes which names count as defaults.
	 */
	protected String getDefaultHTTPServiceName() {
		String MSName = ((WSDLGenWizard) getWizard()).getMessageSetName();
		return MSName + "SOAP_HTTP_Service"; //$NON-NLS-1$
	}

	protected String getDefaultJMSServiceName() {
		String MSName = ((WSDLGenWizard) getWizard()).getMessageSetName();
		return MSName + "SOAP_JMS_Service"; //$NON-NLS-1$
	}

	protected String getDefaultHTTPPortName() {
		String MSName = ((WSDLGenWizard) getWizard()).getMessageSetName();
		return MSName + "SOAP_HTTP_Port"; //$NON-NLS-1$
	}

	/**
	 * Unlike the other three defaults, this suffix is "JMSSOAPPort"; for message set "Orders" the
	 * JMS port default is "OrdersJMSSOAPPort".
	 */
	protected String getDefaultJMSPortName() {
		String MSName = ((WSDLGenWizard) getWizard()).getMessageSetName();
		return MSName + "JMSSOAPPort"; //$NON-NLS-1$
	}

}
