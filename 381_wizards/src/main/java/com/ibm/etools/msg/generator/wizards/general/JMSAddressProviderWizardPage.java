/*
 * Builds the part of a wizard page where the user picks one of three JMS address provider kinds
 * with radio buttons and edits that kind's settings in text fields. Each radio selection disposes
 * the current field composite, builds the fields for the chosen kind, fills them from a cached
 * provider object for that kind and re-validates the page. One provider object is kept per kind
 * and created on first use. Values typed for a kind are still there when the user switches back to
 * it. validatePage reads the texts, checks them and copies them into the provider in fProvider,
 * which getJMSAddressProvider hands out. setJMSAddressProviderFields must run before validatePage,
 * because it is what assigns fProvider.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutral;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutralWithJNDIReference;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderSpecific;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * Composes the JMS Address Provider Wizard Page
 */
public abstract class JMSAddressProviderWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Provider object for the kind whose radio was selected when setJMSAddressProviderFields last
	 * ran. It is null until that method first runs, and validatePage writes the user's values into
	 * it.
	 */
	private JMSAddressProvider fProvider;

	/**
	 * Child composite that holds the labels and texts of the active kind. Each activate method
	 * disposes it and replaces it, so only the texts built for the current kind are live widgets.
	 */
	private Composite activeProvProps;

	/**
	 * Cached provider for the neutral kind, created lazily with defaults. It is reused on later
	 * selections so earlier entries survive switching kinds.
	 */
	private JMSAddressProviderNeutral fNeutralProv;

	/**
	 * Cached provider for the neutral-with-JNDI kind. It follows the same lazy creation and reuse
	 * as fNeutralProv.
	 */
	private JMSAddressProviderNeutralWithJNDIReference fNeutralJNDIProv;

	/**
	 * Cached provider for the specific kind, created and reused the same way.
	 */
	private JMSAddressProviderSpecific fSpecificProv;

	/**
	 * The three radios are package-visible and decide every branch in setJMSAddressProviderFields
	 * and validatePage. Exactly one of them is expected to be selected.
	 */
	Button fNeutralRadio;

	Button fNeutralJNDIRadio;

	Button fSpecificRadio;

	/**
	 * Destination style text, shown disabled. Its starting text is "queue", which the provider's
	 * destination style replaces when that value is not null.
	 */
	protected Text fDestStyleText;

	protected Text fVendorURIText;

	protected Text fInitCtxFactoryText;

	/**
	 * Only the texts created by the most recent activate method are valid; the others still refer
	 * to disposed widgets or are null if their kind was never shown.
	 */
	protected Text fProvDestNameText;

	protected Text fJNDIProvURLText;

	protected Text fJNDIConnFactoryText;

	protected Text fJNDIDestNameText;

	protected Text fServerNameText;

	protected Text fPortText;

	protected Text fQueueMgrNameText;

	protected Text fQueueNameText;

	/**
	 * The strings below hold the values validatePage last read from the texts. A field is null
	 * whenever getText yields null for it, and that null is what the required-value checks test.
	 */
	protected String fVendorURI;

	protected String fInitCtxFactory;

	protected String fProvDestName;

	protected String fJNDIProvURL;

	protected String fJNDIConnFactory;

	protected String fJNDIDestName;

	protected String fServerName;

	protected String fPort;

	protected String fQueueMgrName;

	protected String fQueueName;

	/**
	 * Constructor
	 * 
	 * @param pageName
	 * @param selection
	 */
	public JMSAddressProviderWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Constructor
	 * 
	 * @param pageName
	 */
	public JMSAddressProviderWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Creates the user interface.
	 * 
	 * @param parent
	 *            - the parent Composite.
	 */
	@Override
	public abstract void createControl(Composite parent);

	/**
	 * Creates the user interface to compose the JMS address provider.
	 * 
	 * @param parent
	 *            - the parent Composite.
	 */
	protected void makeJMSAddressProviderComposite(Composite parent) {
		// The group has two columns. Each radio spans both, so it takes a full row, and the
		// provider composite is added below them.
		Group providerGroup = getWidgetFactory().createGroupFillBoth(parent,
				NLS.bind(_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_PROPS_LABEL, null), 2);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		providerGroup.setLayoutData(gd);

		fNeutralRadio = getWidgetFactory().createRadioButton(providerGroup,
				NLS.bind(_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_LABEL, null));
		GridData radioGD = new GridData(GridData.FILL_HORIZONTAL);
		radioGD.horizontalSpan = 2;
		fNeutralRadio.setLayoutData(radioGD);

		fNeutralJNDIRadio = getWidgetFactory().createRadioButton(providerGroup,
				NLS.bind(_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI_LABEL, null));
		radioGD = new GridData(GridData.FILL_HORIZONTAL);
		radioGD.horizontalSpan = 2;
		fNeutralJNDIRadio.setLayoutData(radioGD);

		fSpecificRadio = getWidgetFactory().createRadioButton(providerGroup,
				NLS.bind(_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL, null));
		radioGD = new GridData(GridData.FILL_HORIZONTAL);
		radioGD.horizontalSpan = 2;
		fSpecificRadio.setLayoutData(radioGD);

		// set default
		fNeutralRadio.setSelection(true);

		addNeutralRadioListener(providerGroup);
		addNeutralJNDIRadioListener(providerGroup);
		addSpecificRadioListener(providerGroup);

		// Passing false builds the neutral texts without filling them. fProvider stays null until
		// setJMSAddressProviderFields is called, and validatePage depends on that call having
		// happened.
		activateProviderNeutralProps(providerGroup, false);
	}

	/**
	 * Listener for selection of the "provider neutral" button for the JMS
	 * address provider.
	 * 
	 * @param providerGroup
	 *            -- the parent Composite.
	 */
	protected void addNeutralRadioListener(final Composite providerGroup) {

		// SWT sends a selection event both to the radio being deselected and to the one being
		// selected. The guard below keeps only the second, so the composite is rebuilt once per
		// switch.
		SelectionAdapter listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// ignore if deselect event
				if (!fNeutralRadio.getSelection()) {
					return;
				}

				// Passing true fills the new texts from the cached neutral provider and sets
				// fProvider to it.
				activateProviderNeutralProps(providerGroup, true);
				// The old composite was disposed and a new one created, so the group must lay out
				// again or the new fields are not sized and placed.
				providerGroup.layout();

				// Re-checks the page against the fields of the newly selected kind.
				setPageComplete(validatePage());
			}
		};
		fNeutralRadio.addSelectionListener(listener);
	}

	/**
	 * Listener for selection of the "provider neutral with JNDI reference"
	 * button for the JMS address provider.
	 * 
	 * @param providerGroup
	 *            -- the parent Composite.
	 */
	protected void addNeutralJNDIRadioListener(final Composite providerGroup) {

		// Same deselect filtering as the neutral listener, applied to the JNDI radio.
		SelectionAdapter listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// ignore if deselect event
				if (!fNeutralJNDIRadio.getSelection()) {
					return;
				}

				// Rebuilds the texts for the JNDI kind and points fProvider at the cached JNDI
				// provider.
				activateProviderNeutralJNDIProps(providerGroup, true);
				providerGroup.layout();

				setPageComplete(validatePage());
			}
		};
		fNeutralJNDIRadio.addSelectionListener(listener);
	}

	/**
	 * Listener for selection of the "provider specific" button for the JMS
	 * address provider.
	 * 
	 * @param providerGroup
	 *            -- the parent Composite.
	 */
	protected void addSpecificRadioListener(final Composite providerGroup) {

		// Same deselect filtering, applied to the specific radio.
		SelectionAdapter listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// ignore if deselect event
				if (!fSpecificRadio.getSelection()) {
					return;
				}

				// Rebuilds the texts for the specific kind and points fProvider at the cached
				// specific provider.
				activateProviderSpecificProps(providerGroup, true);
				providerGroup.layout();

				setPageComplete(validatePage());
			}
		};
		fSpecificRadio.addSelectionListener(listener);
	}

	/**
	 * Activate the JMS "provider neutral" properties.
	 * 
	 * @param parent
	 *            - the parent Composite.
	 */
	protected void activateProviderNeutralProps(Composite parent, boolean setFields) {

		// The previous kind's composite is disposed first, so only one set of provider fields is
		// ever shown in the group.
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		// The composite has two columns, so each createLabel and createText pair below forms one
		// row.
		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		GridData gd = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(gd);
		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_DESTINATION_STYLE_LABEL, null));
		fDestStyleText = getWidgetFactory().createText(activeProvProps);
		fDestStyleText.setText("queue"); //$NON-NLS-1$
		fDestStyleText.setEnabled(false);
		GridData textGD = new GridData(GridData.FILL_HORIZONTAL);
		fDestStyleText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JMS_VENDOR_URI_LABEL, null));
		fVendorURIText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fVendorURIText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL, null));
		fInitCtxFactoryText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fInitCtxFactoryText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps,
				NLS.bind(_UI_WSDL_GEN_JMS_PROVIDER_DESTINATION_NAME_LABEL, null));
		fProvDestNameText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fProvDestNameText.setLayoutData(textGD);

		// set fields with values of address provider
		if (setFields) {
			// With false, an existing neutral provider is reused as it is, so values entered
			// before switching away come back.
			setJMSAddressProviderFields(false);
		}
		// Attaches this page as modify listener once the fields hold their starting values, so
		// later user edits reach the page.
		addNeutralPropsListeners();
	}

	/**
	 * Add listeners for provider neutral properties.
	 */
	private void addNeutralPropsListeners() {
		// The page itself is the ModifyListener, and it is registered on the editable neutral
		// texts only, not on the disabled destination style text.
		fVendorURIText.addModifyListener(this);
		fInitCtxFactoryText.addModifyListener(this);
		fProvDestNameText.addModifyListener(this);
	}

	/**
	 * Remove listeners for provider neutral properties.
	 */
	private void removeNeutralPropsListeners() {
		// Used by setJMSAddressProviderFields around its setText calls, so filling the fields from
		// the provider does not notify the page.
		fVendorURIText.removeModifyListener(this);
		fInitCtxFactoryText.removeModifyListener(this);
		fProvDestNameText.removeModifyListener(this);
	}

	/**
	 * Activate the JMS "provider neutral with JNDI reference" properties.
	 * 
	 * @param parent
	 *            - the parent Composite.
	 */
	protected void activateProviderNeutralJNDIProps(Composite parent, boolean setFields) {

		// Same dispose and rebuild as for the neutral kind. This composite adds rows for the JNDI
		// provider URL, connection factory and destination name.
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		GridData textGD = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_DESTINATION_STYLE_LABEL, null));
		fDestStyleText = getWidgetFactory().createText(activeProvProps);
		fDestStyleText.setText("queue"); //$NON-NLS-1$
		fDestStyleText.setEnabled(false);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fDestStyleText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JMS_VENDOR_URI_LABEL, null));
		fVendorURIText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fVendorURIText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL, null));
		fInitCtxFactoryText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fInitCtxFactoryText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null));
		fJNDIProvURLText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProvURLText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL, null));
		fJNDIConnFactoryText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIConnFactoryText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL, null));
		fJNDIDestNameText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIDestNameText.setLayoutData(textGD);

		// set fields with values of address provider
		if (setFields) {
			// Restores the cached JNDI provider's values into the new texts.
			setJMSAddressProviderFields(false);
		}
		// Listens to the five editable JNDI-kind texts. The disabled destination style text is not
		// included.
		addNeutralJNDIPropsListeners();
	}

	/**
	 * Add listeners for provider neutral with JNDI reference properties.
	 */
	private void addNeutralJNDIPropsListeners() {
		// The set of texts here must match removeNeutralJNDIPropsListeners, or a listener stays
		// attached after the fields are refilled.
		fVendorURIText.addModifyListener(this);
		fInitCtxFactoryText.addModifyListener(this);
		fJNDIProvURLText.addModifyListener(this);
		fJNDIConnFactoryText.addModifyListener(this);
		fJNDIDestNameText.addModifyListener(this);
	}

	/**
	 * Remove listeners for provider neutral with JNDI reference properties.
	 */
	private void removeNeutralJNDIPropsListeners() {
		fVendorURIText.removeModifyListener(this);
		fInitCtxFactoryText.removeModifyListener(this);
		fJNDIProvURLText.removeModifyListener(this);
		fJNDIConnFactoryText.removeModifyListener(this);
		fJNDIDestNameText.removeModifyListener(this);
	}

	/**
	 * Activate the JMS "provider specific" properties.
	 * 
	 * @param parent
	 *            - the parent Composite.
	 */
	protected void activateProviderSpecificProps(Composite parent, boolean setFields) {

		// The specific kind has no destination style row. Its composite holds vendor URI, server
		// name, port, queue manager name and queue name.
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		GridData gd = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(gd);
		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JMS_VENDOR_URI_LABEL, null));
		fVendorURIText = getWidgetFactory().createText(activeProvProps);
		GridData textGD = new GridData(GridData.FILL_HORIZONTAL);
		fVendorURIText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JMS_PROVIDER_SERVER_NAME_LABEL, null));
		fServerNameText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fServerNameText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_JMS_PROVIDER_PORT_LABEL, null));
		fPortText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fPortText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_QUEUE_MANAGER_NAME_LABEL, null));
		fQueueMgrNameText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fQueueMgrNameText.setLayoutData(textGD);

		getWidgetFactory().createLabel(activeProvProps, NLS.bind(_UI_WSDL_GEN_QUEUE_NAME_LABEL, null));
		fQueueNameText = getWidgetFactory().createText(activeProvProps);
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		fQueueNameText.setLayoutData(textGD);

		// set fields with values of address provider
		if (setFields) {
			// Restores the cached specific provider's values into the new texts.
			setJMSAddressProviderFields(false);
		}
		addSpecificPropsListeners();
	}

	/**
	 * Add listeners for provider specific properties.
	 */
	private void addSpecificPropsListeners() {
		// Covers every editable text of the specific kind, matching removeSpecificPropsListeners.
		fVendorURIText.addModifyListener(this);
		fServerNameText.addModifyListener(this);
		fPortText.addModifyListener(this);
		fQueueMgrNameText.addModifyListener(this);
		fQueueNameText.addModifyListener(this);
	}

	/**
	 * Remove listeners for provider specific properties.
	 */
	private void removeSpecificPropsListeners() {
		fVendorURIText.removeModifyListener(this);
		fServerNameText.removeModifyListener(this);
		fPortText.removeModifyListener(this);
		fQueueMgrNameText.removeModifyListener(this);
		fQueueNameText.removeModifyListener(this);
	}

	/**
	 * Replace the given provider with a new one holding default values, keeping
	 * some of the values of the current provider.
	 * 
	 * @param provider
	 *            - the current JMS address provider.
	 */
	private void updateProviderFields(JMSAddressProvider provider) {
		// The cast requires this page to be hosted by a WSDLGenWizard; under any other wizard it
		// throws ClassCastException. The message set name and company domain name seed every new
		// provider.
		WSDLGenWizard wsdlGenWizard = (WSDLGenWizard) getWizard();

		// The argument is used only to choose the kind. The values carried over are read from the
		// cached field for that kind, which is then replaced.
		if (provider instanceof JMSAddressProviderNeutral) {
			JMSAddressProviderNeutral tmpProvider = new JMSAddressProviderNeutral(wsdlGenWizard.getMessageSetName(),
					wsdlGenWizard.getCompanyDomainName());
			// For the neutral kind, setDefaults fills everything, then the initial context factory
			// and vendor URL from the old provider are put back. All other values, such as the
			// destination name, revert to defaults.
			tmpProvider.setDefaults();
			tmpProvider.setInitCtxFact(fNeutralProv.getInitCtxFact());
			tmpProvider.setJmsVenderURL(fNeutralProv.getJmsVendorURL());

			fNeutralProv = tmpProvider;
		} else if (provider instanceof JMSAddressProviderNeutralWithJNDIReference) {
			JMSAddressProviderNeutralWithJNDIReference tmpProvider = new JMSAddressProviderNeutralWithJNDIReference(
					wsdlGenWizard.getMessageSetName(), wsdlGenWizard.getCompanyDomainName());
			// For the JNDI kind, the initial context factory, vendor URL and JNDI provider URL are
			// kept. The connection factory and destination name revert to defaults.
			tmpProvider.setDefaults();
			tmpProvider.setInitCtxFact(fNeutralJNDIProv.getInitCtxFact());
			tmpProvider.setJmsVenderURL(fNeutralJNDIProv.getJmsVendorURL());
			tmpProvider.setJndiProvURL(fNeutralJNDIProv.getJndiProvURL());

			fNeutralJNDIProv = tmpProvider;
		} else {
			JMSAddressProviderSpecific tmpProvider = new JMSAddressProviderSpecific(wsdlGenWizard.getMessageSetName(),
					wsdlGenWizard.getCompanyDomainName());
			tmpProvider.setDefaults();
			tmpProvider.setQueueManagerName(fSpecificProv.getQueueManagerName());
			tmpProvider.setQueueName(fSpecificProv.getQueueName());
			tmpProvider.setJmsVenderURL(fSpecificProv.getJmsVendorURL());

			fSpecificProv = tmpProvider;
		}
	}

	/**
	 * Set the field values to match the values of the selected address
	 * provider. Default value of JMS address provider is used if not set.
	 * 
	 * @param update
	 *            - whether an existing address provider is recreated with
	 *            default values.
	 */
	protected void setJMSAddressProviderFields(boolean update) {

		// set fields to default values
		WSDLGenWizard wsdlGenWizard = (WSDLGenWizard) getWizard();

		// The branch follows the selected radio. The caller must already have built the composite
		// for that kind, or the setText calls reach disposed or null texts.
		if (fNeutralRadio.getSelection()) {
			// once the provider is created, dont create a new one
			if (fNeutralProv == null) {
				fNeutralProv = new JMSAddressProviderNeutral(wsdlGenWizard.getMessageSetName(),
						wsdlGenWizard.getCompanyDomainName());
				fNeutralProv.setDefaults();
			} else if (update) {
				updateProviderFields(fNeutralProv);
			}

			// From here on, validatePage writes the neutral texts into this same cached object.
			fProvider = fNeutralProv;

			// ignore text changes
			removeNeutralPropsListeners();

			// A null value leaves the text unchanged, so the destination style keeps "queue" and
			// other texts keep whatever they already showed.
			if (fNeutralProv.getDestStyle() != null) {
				fDestStyleText.setText(fNeutralProv.getDestStyle());
			}
			if (fNeutralProv.getJmsVendorURL() != null) {
				fVendorURIText.setText(fNeutralProv.getJmsVendorURL());
			}
			if (fNeutralProv.getInitCtxFact() != null) {
				fInitCtxFactoryText.setText(fNeutralProv.getInitCtxFact());
			}
			if (fNeutralProv.getJmsProvDestName() != null) {
				fProvDestNameText.setText(fNeutralProv.getJmsProvDestName());
			}

			addNeutralPropsListeners();
		} else if (fNeutralJNDIRadio.getSelection()) {
			// For the JNDI kind the rules are the same: create and default on first use, rebuild
			// with kept values only when update is true.
			if (fNeutralJNDIProv == null) {
				fNeutralJNDIProv = new JMSAddressProviderNeutralWithJNDIReference(wsdlGenWizard.getMessageSetName(),
						wsdlGenWizard.getCompanyDomainName());
				fNeutralJNDIProv.setDefaults();
			} else if (update) {
				updateProviderFields(fNeutralJNDIProv);
			}

			// fProvider now refers to the JNDI provider, matching the cast in validatePage's JNDI
			// branch.
			fProvider = fNeutralJNDIProv;

			// ignore text changes
			removeNeutralJNDIPropsListeners();

			// Six values are copied here. Each is skipped when null, for the same reason as in the
			// neutral branch.
			if (fNeutralJNDIProv.getDestStyle() != null) {
				fDestStyleText.setText(fNeutralJNDIProv.getDestStyle());
			}
			if (fNeutralJNDIProv.getJmsVendorURL() != null) {
				fVendorURIText.setText(fNeutralJNDIProv.getJmsVendorURL());
			}
			if (fNeutralJNDIProv.getInitCtxFact() != null) {
				fInitCtxFactoryText.setText(fNeutralJNDIProv.getInitCtxFact());
			}
			if (fNeutralJNDIProv.getJndiProvURL() != null) {
				fJNDIProvURLText.setText(fNeutralJNDIProv.getJndiProvURL());
			}
			if (fNeutralJNDIProv.getJndiConnFactName() != null) {
				fJNDIConnFactoryText.setText(fNeutralJNDIProv.getJndiConnFactName());
			}
			if (fNeutralJNDIProv.getJndiDestName() != null) {
				fJNDIDestNameText.setText(fNeutralJNDIProv.getJndiDestName());
			}

			addNeutralJNDIPropsListeners();
		} else if (fSpecificRadio.getSelection()) {
			// For the specific kind the lifecycle is the same: created with defaults once, then
			// reused or rebuilt on update.
			if (fSpecificProv == null) {
				fSpecificProv = new JMSAddressProviderSpecific(wsdlGenWizard.getMessageSetName(),
						wsdlGenWizard.getCompanyDomainName());
				fSpecificProv.setDefaults();
			} else if (update) {
				updateProviderFields(fSpecificProv);
			}

			// fProvider now refers to the specific provider, which validatePage's specific branch
			// casts to.
			fProvider = fSpecificProv;

			// ignore text changes
			removeSpecificPropsListeners();

			// The port is kept as a String in the provider and shown as it is. It is only checked
			// as a number in validatePage.
			if (fSpecificProv.getJmsVendorURL() != null) {
				fVendorURIText.setText(fSpecificProv.getJmsVendorURL());
			}
			if (fSpecificProv.getServerName() != null) {
				fServerNameText.setText(fSpecificProv.getServerName());
			}
			if (fSpecificProv.getPort() != null) {
				fPortText.setText(fSpecificProv.getPort());
			}
			if (fSpecificProv.getQueueManagerName() != null) {
				fQueueMgrNameText.setText(fSpecificProv.getQueueManagerName());
			}
			if (fSpecificProv.getQueueName() != null) {
				fQueueNameText.setText(fSpecificProv.getQueueName());
			}

			addSpecificPropsListeners();
		}

		// validate received data
		setPageComplete(validatePage());
	}

	/*
	 * @see BaseWizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		// The validator is only used for the server name check in the specific branch.
		XMLUtilityValidation validator = XMLUtilityValidation.getInstance();
		// Checks run in order and the first failure sets the error message. Later checks are
		// guarded by valid, so only one error is shown at a time.
		boolean valid = true;
		// Clear any existing error message.
		setErrorMessage(null);

		// The branch must match the kind held in fProvider; a mismatch makes the cast below throw
		// ClassCastException, and a null fProvider makes the setter calls throw
		// NullPointerException.
		if (fNeutralRadio.getSelection()) {
			JMSAddressProviderNeutral tmpJMSProv = (JMSAddressProviderNeutral) fProvider;

			// A null result from getText marks the field as missing for the required checks that
			// follow.
			fVendorURI = GeneratorViewerWizardPage.getText(fVendorURIText);
			fInitCtxFactory = GeneratorViewerWizardPage.getText(fInitCtxFactoryText);
			fProvDestName = GeneratorViewerWizardPage.getText(fProvDestNameText);

			// For the neutral kind the vendor URI is optional but must be a valid URI when
			// present. The destination name is required, and the initial context factory is not
			// checked.
			if ((fVendorURI != null) && (!MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG,
						new String[] { fVendorURI, _UI_WSDL_GEN_JMS_VENDOR_URI_LABEL }));
				valid = false;
			} else if (valid && fProvDestName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_JMS_PROVIDER_DESTINATION_NAME_LABEL,
						_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_LABEL }));
				valid = false;
			}

			// update field values
			tmpJMSProv.setJmsVenderURL(fVendorURI);
			// Values are written back even when validation fails, so the provider always mirrors
			// the texts and keeps them across a switch of kind.
			tmpJMSProv.setInitCtxFact(fInitCtxFactory);
			tmpJMSProv.setJmsProvDestName(fProvDestName);
		} else if (fNeutralJNDIRadio.getSelection()) {
			JMSAddressProviderNeutralWithJNDIReference tmpJMSProv = (JMSAddressProviderNeutralWithJNDIReference) fProvider;

			fVendorURI = GeneratorViewerWizardPage.getText(fVendorURIText);
			fInitCtxFactory = GeneratorViewerWizardPage.getText(fInitCtxFactoryText);
			fJNDIProvURL = GeneratorViewerWizardPage.getText(fJNDIProvURLText);
			fJNDIConnFactory = GeneratorViewerWizardPage.getText(fJNDIConnFactoryText);
			fJNDIDestName = GeneratorViewerWizardPage.getText(fJNDIDestNameText);

			// For the JNDI kind the vendor URI and JNDI provider URL are optional but must be
			// valid URIs when present. The connection factory and destination name are required,
			// checked in that order.
			if ((fVendorURI != null) && (!MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG,
						new String[] { fVendorURI, _UI_WSDL_GEN_JMS_VENDOR_URI_LABEL }));
				valid = false;
			} else if ((valid) && (fJNDIProvURL != null) && (!MSGURIToPackageGeneratorHelper.isValidURI(fJNDIProvURL))) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG,
						new String[] { fJNDIProvURL, _UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL }));
				valid = false;
			} else if (valid && fJNDIConnFactory == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL,
						_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI_LABEL }));
				valid = false;
			} else if (valid && fJNDIDestName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL,
						_UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI_LABEL }));
				valid = false;
			}

			// update field values
			tmpJMSProv.setJmsVenderURL(fVendorURI);
			// The JNDI provider gets all five values, valid or not, as in the neutral branch.
			tmpJMSProv.setInitCtxFact(fInitCtxFactory);
			tmpJMSProv.setJndiProvURL(fJNDIProvURL);
			tmpJMSProv.setJndiConnFactName(fJNDIConnFactory);
			tmpJMSProv.setJndiDestName(fJNDIDestName);
		} else if (fSpecificRadio.getSelection()) {
			JMSAddressProviderSpecific tmpJMSProv = (JMSAddressProviderSpecific) fProvider;

			fVendorURI = GeneratorViewerWizardPage.getText(fVendorURIText);
			fServerName = GeneratorViewerWizardPage.getText(fServerNameText);
			fPort = GeneratorViewerWizardPage.getText(fPortText);
			fQueueMgrName = GeneratorViewerWizardPage.getText(fQueueMgrNameText);
			fQueueName = GeneratorViewerWizardPage.getText(fQueueNameText);

			// For the specific kind the vendor URI is required, not optional. A missing value
			// reports the specific kind's label, and a present value must then be a valid URI.
			if (fVendorURI == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_JMS_VENDOR_URI_LABEL, _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL }));
				valid = false;
			} else if ((valid) && (!MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG,
						new String[] { fVendorURI, _UI_WSDL_GEN_JMS_VENDOR_URI_LABEL }));
				valid = false;
			} else if (valid && fServerName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_JMS_PROVIDER_SERVER_NAME_LABEL, _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL }));
				valid = false;
			} else if (valid && !validator.isValidNCName(fServerName)) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG,
						new String[] { fServerName, _UI_WSDL_GEN_JMS_PROVIDER_SERVER_NAME_LABEL }));
				valid = false;
			} else if (valid && fPort != null) {
				try {
					Integer.parseInt(fPort);
				} catch (NumberFormatException ef) {
					setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_PORT_NUMBER_MSG, new String[] { fPort }));
					valid = false;
				}
			}
			// This check starts a separate if chain, but because it tests valid it only runs when
			// every earlier check passed. The queue manager name is checked before the queue name.
			if (valid && fQueueMgrName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_QUEUE_MANAGER_NAME_LABEL, _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL }));
				valid = false;
			} else if (valid && fQueueName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
						_UI_WSDL_GEN_QUEUE_NAME_LABEL, _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL }));
				valid = false;
			}

			// update field values
			tmpJMSProv.setJmsVenderURL(fVendorURI);
			// All five specific values are stored in the provider, including a port that did not
			// parse.
			tmpJMSProv.setServerName(fServerName);
			tmpJMSProv.setPort(fPort);
			tmpJMSProv.setQueueManagerName(fQueueMgrName);
			tmpJMSProv.setQueueName(fQueueName);
		} else {
			// With no radio selected there is nothing to validate and nothing is written. The page
			// is reported incomplete without an error message.
			return false;
		}

		return valid;
	}

	/**
	 * Returns the JMS Address Provider selected.
	 * 
	 * @return the JMSAddressProvider.
	 */
	public JMSAddressProvider getJMSAddressProvider() {
		// Returns the provider of the kind last filled by setJMSAddressProviderFields, holding the
		// values from the last validatePage run. It is null if setJMSAddressProviderFields has not
		// yet run.
		return fProvider;
	}

}
