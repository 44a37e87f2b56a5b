/*
 * Builds a wizard page that collects the JNDI settings for a SOAP over JMS binding: destination
 * style, initial context factory, connection factory and destination names, provider type, and a
 * provider-specific property panel. Picking a context factory sets the provider type, and a
 * provider-type change swaps the panel for LDAP, IIOP or file fields. Every modify event goes
 * through modifyText, which routes the change, rebuilds the read-only provider URL from the
 * current fields and revalidates to set page completion. getJmsAddressProvider later reads the
 * fields and builds a provider object chosen by the factory's selection index. createControl must
 * run before any getter or validation, because it creates every widget these read.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderLdapCtxFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderRefFSContextFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderWsnInitialContextFactory;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Wizard page for configuring the SOAP over JMS binding.
 */

public class WSDLGenSOAPOverJMSBindingWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Root of the page's widgets, handed to setControl once built.
	 */
	private Composite composite;
	/**
	 * Holds the one active provider panel; each activate method relays it out after swapping its
	 * child.
	 */
	private Group providerGroup;
	/**
	 * Currently shown provider panel; disposed and replaced on every provider-type change, so at
	 * most one exists at a time.
	 */
	private Composite activeProvProps;

	/**
	 * Destination style is fixed to "queue" and disabled in createControl; the provider type combo
	 * is also disabled and only changes through handleEvent.
	 */
	protected Text fDestStyleText;
	protected Combo fInitCtxFactoryCombo;
	protected Text fJNDIConnFactoryText;
	protected Text fJNDIDestNameText;
	protected Combo fJNDIProviderTypeCombo;

	// LDAP
	protected Text fHostNameText;
	/**
	 * The host field is shared by the LDAP and IIOP panels; each activation points it at a newly
	 * created widget.
	 */
	protected Text fLDAPContextNameText;

	// IIOP
	protected Text fPortNumberText;
	/**
	 * Port and target context exist only once the IIOP panel has been built; after a switch to
	 * another provider they still reference disposed widgets, so read them only while the IIOP
	 * panel is active.
	 */
	protected Text fTargetContextText;

	// FILE
	protected Text fFileNameText;
	/**
	 * Null until the file panel is first built; the drive letter field is limited to one
	 * character.
	 */
	protected Text fDriveLetterText;

	// Generated
	protected Text fJNDIProviderURIText;

	/**
	 * Set only by the one-argument constructor, from the wizard's message set name and the details
	 * page namespace; createControl derives the default JNDI names from it.
	 */
	private String fTargetNamespace;
	/**
	 * Last provider built by getJmsAddressProvider; returned again when no branch there matches.
	 */
	private JMSAddressProvider fJMSAddressProvider;

	/**
	 * Constructor.
	 * 
	 * @param pageName
	 * @param selection
	 */
	public WSDLGenSOAPOverJMSBindingWizardPage(String pageName, IStructuredSelection selection) {
		// Passes straight to the base page; fTargetNamespace stays null on this path.
		super(pageName, selection);
	}

	/**
	 * Contructor.
	 * 
	 * @param pageName
	 */
	public WSDLGenSOAPOverJMSBindingWizardPage(String pageName) {
		super(pageName);
		// Needs the wizard to be attached already and to hold a page with id "detailsPage.id"
		// whose namespace text feeds the target namespace.
		fTargetNamespace = WSDLUtil.getTargetNamespace(((WSDLGenWizard) getWizard()).getMessageSetName(),
				((WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) getWizard()).getPage("detailsPage.id")).getWSDLNamespaceText());
	}

	/**
	 * Validate the contents.
	 * 
	 * @return
	 */
	public boolean validatePage() {
		XMLUtilityValidation.getInstance();
		// Cleared first so a message from an earlier failed check does not remain once every check
		// passes.
		setErrorMessage(null);

		// check for valid JNDI destinations
		String conFac = fJNDIConnFactoryText.getText();
		String destName = fJNDIDestNameText.getText();

		// Connection factory and destination name are required for every provider type, and
		// whitespace-only text counts as empty; the first failing check sets its message and
		// returns false, so only one error shows at a time.
		if (conFac == null || conFac.trim().equals("")) {
			// The missing-attribute message is formatted with the field's label as its single
			// argument.
			setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.JNDI.Connection.Factory.Label") }));
			return false;
		}
		if (destName == null || destName.trim().equals("")) {
			setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.JNDI.Destination.Name.Label") }));
			return false;
		}

		String type = fJNDIProviderTypeCombo.getText();
		// check for group properties
		if (type.equals("ldap")) {
			String hostname = fHostNameText.getText();
			String ldapName = fLDAPContextNameText.getText();
			if (hostname == null || hostname.equals("")) {
				setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.Host.Name.Label") }));
				return false;
			} else if (ldapName == null || ldapName.equals("")) {
				setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.LDAP.Context.Name.Label") }));
				return false;
			}
		} else if (type.equals("iiop")) {
			String hostname = fHostNameText.getText();
			String portString = fPortNumberText.getText();
			String targetString = fTargetContextText.getText();
			if (hostname == null || hostname.equals("")) {
				setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.Host.Name.Label") }));
				return false;
			} else if (portString == null || portString.trim().equals("")) {
				// Accept null values for now
			} else {
				// Port is optional; when given it must be accepted by Integer.parseInt, so "2809"
				// passes and "28a9" fails with a message quoting the text, and there is no range
				// check.
				try {
					Integer.parseInt(portString);
				} catch (NumberFormatException nfx) {
					setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Invalid.Port.Number.Msg")).format(new String[] { portString }));
					return false;
				}
			}
		} else if (type.equals("file")) {
			// File provider: path is required; a non-blank drive letter must start with a letter,
			// so "C" passes and "3" fails.
			String fPath = fFileNameText.getText();
			String dLetter = fDriveLetterText.getText();
			if (fPath == null || fPath.equals("")) {
				setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Attr.Msg")).format(new String[] { getString("WSDLGen.WizardPage.Props.File.Path.Label") }));
				return false;
			} else if (dLetter != null && !dLetter.trim().equals("") && !Character.isLetter(dLetter.charAt(0))) {
				setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Invalid.Drive.Letter.Msg")).format(new String[] { dLetter }));
				return false;
			}
		}
		// Base-class validation runs only after every page-specific check has passed.
		return super.validatePage();
	}

	/**
	 * Builds the controls of the page.
	 */
	public void createControl(Composite parent) {
		GridData data;

		// Two columns, so each label sits beside its field.
		composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		// 0. Set the Destination Style
		// Destination Style (non-editable)
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Destination.Style.Label"));
		fDestStyleText = getWidgetFactory().createText(composite);
		// default to Queue
		fDestStyleText.setText("queue");
		fDestStyleText.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fDestStyleText.setLayoutData(data);

		// 1 Set the Initial Context Factory
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Initial.Context.Factory.Label"));
		// Read-only, so only listed factories can be chosen; the item order matters because
		// getJmsAddressProvider maps indexes 0, 1 and 2 to provider classes.
		fInitCtxFactoryCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.SIMPLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fInitCtxFactoryCombo.setLayoutData(data);
		fInitCtxFactoryCombo.setItems(WSDLMSGModelConstants.JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM);

		// 2. Set the JNDI Connection Factory
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Connection.Factory.Label"));
		fJNDIConnFactoryText = getWidgetFactory().createText(composite);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIConnFactoryText.setLayoutData(data);
		// Default connection factory is the path derived from the target namespace with "jms/aQCF"
		// appended; the destination below uses "jms/aQueue".
		String factoryPath = MSGURIToPackageGeneratorHelper
				.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQCF").toString(); //$NON-NLS-1$
		fJNDIConnFactoryText.setText(factoryPath);
		// Added after the default text is set: a modify event now would reach validatePage before
		// fJNDIDestNameText exists.
		fJNDIConnFactoryText.addModifyListener(this);

		// 3. Set the JNDI Destination Name
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Destination.Name.Label"));
		fJNDIDestNameText = getWidgetFactory().createText(composite);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIDestNameText.setLayoutData(data);
		String destinationPath = MSGURIToPackageGeneratorHelper
				.getPathFromNamespaceURI(fTargetNamespace).append("jms/aQueue").toString(); //$NON-NLS-1$
		fJNDIDestNameText.setText(destinationPath);
		fJNDIDestNameText.addModifyListener(this);

		// 4. Set the JNDI Provider Type
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Provider.Type.Label"));
		fJNDIProviderTypeCombo = getWidgetFactory().createCombo(composite, SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderTypeCombo.setLayoutData(data);
		fJNDIProviderTypeCombo.setItems(WSDLMSGModelConstants.JMS_ADRESS_PROVIDER_TYPES);
		// Disabled so the user cannot pick a type that disagrees with the factory; handleEvent
		// sets it.
		fJNDIProviderTypeCombo.setEnabled(false);

		// Two empty labels fill both cells of one grid row, spacing the group below from the
		// fields above.
		getWidgetFactory().createLabel(composite, "");

		getWidgetFactory().createLabel(composite, "");

		// Group for user to set "jndiProviderProperties"
		providerGroup = getWidgetFactory().createGroupFillBoth(composite,
					MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDIProvider.Properties.Label"), 2);
		data = new GridData(GridData.FILL_BOTH);
		// The provider group spans both columns of the grid.
		data.horizontalSpan = 2;
		providerGroup.setLayoutData(data);

		// set defaults on all combos and selection boxes
		fInitCtxFactoryCombo.select(0);
		fJNDIProviderTypeCombo.select(0);

		// add event listeners to all combos
		fJNDIProviderTypeCombo.addModifyListener(this);
		fInitCtxFactoryCombo.addModifyListener(this);

		// build default Provider configuration property
		activateProviderIIOPProps(providerGroup);
		handleProviderPropsEvents(null);

		// done...
		setControl(composite);
		// Sets the initial completion state from the default values.
		setPageComplete(validatePage());
	}

	/**
	 * Reacts to changes in the page's fields and revalidates the page.
	 */
	public void modifyText(ModifyEvent e) {
		// handleEvent runs first so a provider-type change rebuilds the panel before the URL is
		// recomputed from the new fields, and validation then sees the fields that now exist.
		handleEvent(e.widget);
		handleProviderPropsEvents(e.widget);
		setPageComplete(validatePage());
	}

	/**
	 * Handle Combo events
	 */
	private void handleEvent(Widget w) {
		if (w == fInitCtxFactoryCombo) {
			String factoryName = fInitCtxFactoryCombo.getText();
			// Exact string match on the factory name; any name other than the two tested falls
			// back to "ldap". When the text is among the type combo's items, setText fires that
			// combo's own modify event, re-entering modifyText, which rebuilds the panel.
			if (factoryName.equals("com.ibm.websphere.naming.WsnInitialContextFactory")) {
				fJNDIProviderTypeCombo.setText("iiop");
			} else if (factoryName.equals("com.sun.jndi.fscontext.RefFSContextFactory")) {
				fJNDIProviderTypeCombo.setText("file");
			} else {
				fJNDIProviderTypeCombo.setText("ldap");
			}
		} else if (w == fJNDIProviderTypeCombo) {
			String s = fJNDIProviderTypeCombo.getText();
			// Any other type text leaves the current panel in place.
			if (s.equals("ldap")) {
				activateProviderLDAPProps(providerGroup);
			} else if (s.equals("iiop")) {
				activateProviderIIOPProps(providerGroup);
			} else if (s.equals("file")) {
				activateProviderFileProps(providerGroup);
			}
		}
	}

	/**
	 * Handle provider properties events
	 */
	private void handleProviderPropsEvents(Widget w) {
		// Null until a provider panel has been built, so calls made earlier do nothing.
		if (fJNDIProviderURIText != null) {
			String s = fJNDIProviderTypeCombo.getText();
			if (s.equals("ldap")) {
				String h = fHostNameText.getText();
				String l = fLDAPContextNameText.getText();
				fJNDIProviderURIText.setText("ldap://" + h + "/" + l);
			} else if (s.equals("iiop")) {
				String h = fHostNameText.getText();
				String p = fPortNumberText.getText();
				String t = fTargetContextText.getText();
				StringBuffer sb = new StringBuffer();
				sb.append("iiop://");
				sb.append(h);
				if (p == null || p.trim().equals("")) {
				} else {
					sb.append(":");
					sb.append(p);
				}
				if (t == null || t.trim().equals("")) {
				} else {
					sb.append("/?TargetContext=");
					sb.append(t);
				}
				fJNDIProviderURIText.setText(sb.toString());
			} else if (s.equals("file")) {
				String f = fFileNameText.getText();
				String d = fDriveLetterText.getText();
				StringBuffer sb = new StringBuffer();
				sb.append("file:");
				// A blank drive is left out: drive "C" with path "/tmp/x" gives "file:C:/tmp/x",
				// and with no drive "file:/tmp/x".
				if (d == null || d.trim().equals("")) {
				} else {
					sb.append(d);
					sb.append(":");
				}
				sb.append(f);
				fJNDIProviderURIText.setText(sb.toString());
			}
		}
	}

	/**
	 * Activate the LDAP Provider GUI
	 */
	public void activateProviderLDAPProps(Composite panel) {
		GridData data;
		// Disposing the old panel disposes its widgets as well; only the field references this
		// panel recreates are replaced.
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		// 1 Host Name Text
		activeProvProps = getWidgetFactory().createComposite(panel, SWT.NONE, 2);
		data = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(data);
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Host.Name.Label"));
		fHostNameText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fHostNameText.setLayoutData(data);
		fHostNameText.addModifyListener(this);

		// 2. LDAP Context Name Text
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.LDAP.Context.Name.Label"));
		fLDAPContextNameText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fLDAPContextNameText.setLayoutData(data);
		fLDAPContextNameText.addModifyListener(this);

		// 3. JNDI Provider URL
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Provider.URL.Label"));
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(data);
		fJNDIProviderURIText.setEnabled(false);

		// Default values for LDAP Properties
		fHostNameText.setText("localhost");
		fLDAPContextNameText.setText("contextname");

		providerGroup.layout();
	}

	/**
	 * Activate the IIOP Provider GUI
	 */
	public void activateProviderIIOPProps(Composite panel) {
		GridData data;
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		// 1. Host Name Text
		activeProvProps = getWidgetFactory().createComposite(panel, SWT.NONE, 2);
		data = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(data);
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Host.Name.Label"));
		fHostNameText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fHostNameText.setLayoutData(data);

		// 2. Port Number Text
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Port.Number.Label"));
		fPortNumberText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fPortNumberText.setLayoutData(data);

		// 3. Target context URL
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Target.Context.Label"));
		fTargetContextText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fTargetContextText.setLayoutData(data);

		// 4. JNDI Provider URL
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Provider.URL.Label"));
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(data);

		// Default values for IIOP Properties
		fHostNameText.setText("localhost");

		// Listeners are attached after the default host is set, so no event fires here; the caller
		// fills the URL, through handleProviderPropsEvents in createControl or modifyText.
		fHostNameText.addModifyListener(this);
		fPortNumberText.addModifyListener(this);
		fTargetContextText.addModifyListener(this);
		fJNDIProviderURIText.setEnabled(false);

		providerGroup.layout();
	}

	/**
	 * Activate the FILE Provider GUI
	 */
	public void activateProviderFileProps(Composite panel) {
		GridData data;
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		// 1 File Name Text
		activeProvProps = getWidgetFactory().createComposite(panel, SWT.NONE, 2);
		data = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(data);
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Props.File.Path.Label"));
		fFileNameText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fFileNameText.setLayoutData(data);
		fFileNameText.addModifyListener(this);

		// 2. Drive Letter Text
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Drive.Letter.Label"));
		fDriveLetterText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fDriveLetterText.setLayoutData(data);
		// One character, matching validatePage, which checks only its first character.
		fDriveLetterText.setTextLimit(1);
		fDriveLetterText.addModifyListener(this);

		// 3. JNDI Provider URL
		getWidgetFactory().createLabel(activeProvProps, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Provider.URL.Label"));
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(data);
		fJNDIProviderURIText.setEnabled(false);

		// Default values for FILE Properties
		fFileNameText.setText("filename");

		providerGroup.layout();
	}

	/**
	 * Return default destination text
	 */
	public String getDestinationStyle() {
		return fDestStyleText.getText();
	}

	/**
	 * Return Init CTX Factory text.
	 * 
	 * @return
	 */
	public String getInitCtxFactoryText() {
		return fInitCtxFactoryCombo.getText();
	}

	/**
	 * Return JNDI Connection Factory text.
	 * 
	 * @return
	 */
	public String getJNDIConnFactoryText() {
		return fJNDIConnFactoryText.getText();
	}

	/**
	 * Return JNDI Destination Name text.
	 * 
	 * @return
	 */
	public String getJNDIDestNameText() {
		return fJNDIDestNameText.getText();
	}

	/**
	 * Return JNDI Provider Type text.
	 * 
	 * @return
	 */
	public String getJNDIProviderType() {
		return fJNDIProviderTypeCombo.getText();
	}

	/**
	 * Return Host name text.
	 * 
	 * @return
	 */
	public String getHostNameText() {
		// Reads whichever host field the last LDAP or IIOP activation created.
		return fHostNameText.getText();
	}

	/**
	 * Return port Number.
	 * 
	 * @return
	 */
	public String getPortNumberText() {
		return fPortNumberText.getText();
	}

	/**
	 * Return target context text.
	 * 
	 * @return
	 */
	public String getTargetContextText() {
		return fTargetContextText.getText();
	}

	/**
	 * Return JNDI Provider URL.
	 * 
	 * @return
	 */
	public String getJNDIProviderURLText() {
		return fJNDIProviderURIText.getText();
	}

	/**
	 * Return LDAP Context Name.
	 * 
	 * @return
	 */
	public String getLDAPContextNameText() {
		return fLDAPContextNameText.getText();
	}

	/**
	 * Return FileName text.
	 * 
	 * @return
	 */
	public String getFileNameText() {
		return fFileNameText.getText();
	}

	/**
	 * Return Drive Letter text.
	 * 
	 * @return
	 */
	public String getDriveLetterText() {
		return fDriveLetterText.getText();
	}

	/**
	 * Return Path text.
	 * 
	 * @return
	 */
	public String getPathText() {
		// Returns the same field as getFileNameText, so the file provider receives the path twice.
		return fFileNameText.getText();
	}

	/**
	 * Return the localized string for the given key.
	 */
	protected String getString(final String aKey) {
		// Looks the key up through the plugin's message strings; validatePage uses it to format
		// its error messages.
		return MSGGenWizardsPlugin.getMSGString(aKey);
	}

	/**
	 * Return Address provider.
	 * 
	 * @return
	 */
	public JMSAddressProvider getJmsAddressProvider() {
		// Chosen by selection index, not factory text: index 0 passes host, port and target
		// context, index 1 passes host and LDAP context name, and index 2 passes file name, drive
		// letter and path. Any other index (for example -1 with nothing selected) leaves the field
		// unchanged, returning the previous provider or null. Each matching call builds a new
		// object from the current field values.
		if (fInitCtxFactoryCombo.getSelectionIndex() == 0) {
			fJMSAddressProvider = new JMSAddressProviderWsnInitialContextFactory(((WSDLGenWizard) getWizard()).getMessageSetName(),
					((WSDLGenWizard) getWizard()).getCompanyDomainName(), getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(),
					getJNDIDestNameText(), getJNDIProviderType(), getHostNameText(), getPortNumberText(), getTargetContextText(), getJNDIProviderURLText());
		} else if (fInitCtxFactoryCombo.getSelectionIndex() == 1) {
			fJMSAddressProvider = new JMSAddressProviderLdapCtxFactory(((WSDLGenWizard) getWizard()).getMessageSetName(),
					((WSDLGenWizard) getWizard()).getCompanyDomainName(), getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(),
					getJNDIDestNameText(), getJNDIProviderType(), getHostNameText(), getLDAPContextNameText(), getJNDIProviderURLText());
		} else if (fInitCtxFactoryCombo.getSelectionIndex() == 2) {
			fJMSAddressProvider = new JMSAddressProviderRefFSContextFactory(((WSDLGenWizard) getWizard()).getMessageSetName(),
					((WSDLGenWizard) getWizard()).getCompanyDomainName(), getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(),
					getJNDIDestNameText(), getJNDIProviderType(), getFileNameText(), getDriveLetterText(), getPathText(), getJNDIProviderURLText());
		}
		return fJMSAddressProvider;
	}
}
