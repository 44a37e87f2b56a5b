/*
 * Collects the settings for an MQ binding through a wizard page: host, port and channel, the
 * request and response queue managers and queues, a correlation ID source, and a data-binding
 * handler for requests and responses. createControl builds the fixed widgets, then
 * updatePropertiesDisplay creates or disposes the response and correlation widgets according to
 * the owning SCAGenerateWizard's request-response and outbound state. Each registered widget edit
 * runs modifyText, which calls validatePage to set warnings, errors and page completion. When no
 * early return is taken, validatePage copies widget text into the string fields that the getters
 * return. The page must belong to an SCAGenerateWizard before createControl runs, because several
 * methods cast getWizard() to it.
 */
package com.ibm.etools.msg.generator.wizards.sca.generate;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredSelection;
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

public class MQBindingsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	protected Composite fComposite;
	protected Group fConnectionGroup;
	protected Group fQueueGroup;
	protected Group fOtherGroup;
	/**
	 * Set to true by setDefaults and read back by isDefaultSet; nothing else in this page consults
	 * it.
	 */
	private boolean isDefaultSet;

	protected Text fHostText;
	/**
	 * Each plain String field holds the value validatePage last copied from its widget, and stays
	 * null until validatePage first reaches its copy step.
	 */
	protected String fHost = null;

	protected Text fPortText;
	protected String fPort = null;

	protected Text fChannelText;
	protected String fChannel = null;

	protected Text fRequestQMText;
	protected String fRequestQM = null;

	protected Text fRequestQueueText;
	protected String fRequestQueue = null;

	protected Text fResponseQMText;
	/**
	 * Created lazily by updatePropertiesDisplay, so it may be null, live, or disposed but still
	 * referenced.
	 */
	protected Label fResponseQMLabel = null;
	protected String fResponseQM = null;

	protected Label fResponseQueueLabel;
	protected Text fResponseQueueText;
	protected String fResponseQueue = null;

	protected Label fCorrelationIDLabel;
	/**
	 * Exists only while the wizard reports an outbound component; other code checks both null and
	 * isDisposed before reading it.
	 */
	private Combo fCorrelationIDCombo = null;
	protected String fCorrelationID = null;

	protected Combo fDataBindingRequestCombo;
	protected String fDataBindingRequest = null;

	protected Label fDataBindingResponseLabel = null;
	protected Combo fDataBindingResponseCombo;
	protected String fDataBindingResponse = null;

	// variables to hold whether the user has edited the text yet (for
	// error-message creation)
	protected boolean fHasChangedRequestQM = false;
	protected boolean fHasChangedRequestQueue = false;
	protected boolean fHasChangedResponseQueue = false;
	protected boolean fHasChangedResponseQM = false;
	protected boolean fHasChangedRequestDataBinding = false;
	protected boolean fHasChangedResponseDataBinding = false;

	/**
	 * Flags, once set, are never reset here; validatePage uses them to keep a blank field from
	 * showing an error until the user has typed in it, while still marking the page incomplete.
	 */
	ModifyListener fUserHasEdited = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			if (e.getSource().equals(fRequestQMText)) {
				fHasChangedRequestQM = true;
			} else if (e.getSource().equals(fRequestQueueText)) {
				fHasChangedRequestQueue = true;
			} else if (e.getSource().equals(fResponseQueueText)) {
				fHasChangedResponseQueue = true;
			} else if (e.getSource().equals(fResponseQMText)) {
				fHasChangedResponseQM = true;
			} else if (e.getSource().equals(fDataBindingRequestCombo)) {
				fHasChangedRequestDataBinding = true;
			} else if (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed() && e.getSource().equals(fDataBindingResponseCombo)) {
				fHasChangedResponseDataBinding = true;
			}
		}
	};

	/**
	 * Widgets are not built here; createControl does that later.
	 */
	public MQBindingsWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);

	}

	/**
	 * Builds three stacked groups (connection, queues, data binding), then lets
	 * updatePropertiesDisplay add the optional widgets before the first validation.
	 */
	public void createControl(Composite parent) {
		fComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 25;
		fComposite.setLayout(layout);

		// Generate Properties Group
		fConnectionGroup = getWidgetFactory().createGroupFillHorizontal(fComposite, SCAGenerateWizardMessages.bindingPropertiesLabel, 2);

		getWidgetFactory().createLabel(fConnectionGroup, SCAGenerateWizardMessages.hostName);

		// Connection fields start filled, so the page passes the host, channel and port checks
		// without user input.
		fHostText = getWidgetFactory().createText(fConnectionGroup, "localhost");
		GridData hostNameGD = new GridData(GridData.FILL_HORIZONTAL);
		fHostText.setLayoutData(hostNameGD);

		getWidgetFactory().createLabel(fConnectionGroup, SCAGenerateWizardMessages.port);

		fPortText = getWidgetFactory().createText(fConnectionGroup, "1414");
		GridData portGD = new GridData(GridData.FILL_HORIZONTAL);
		fPortText.setLayoutData(portGD);

		getWidgetFactory().createLabel(fConnectionGroup, SCAGenerateWizardMessages.channel);

		fChannelText = getWidgetFactory().createText(fConnectionGroup, "SYSTEM.DEF.SVRCONN");
		GridData channelGD = new GridData(GridData.FILL_HORIZONTAL);
		fChannelText.setLayoutData(channelGD);

		// queue Group
		fQueueGroup = getWidgetFactory().createGroupFillHorizontal(fComposite, SCAGenerateWizardMessages.bindingQueuePropertiesLabel, 2);

		getWidgetFactory().createLabel(fQueueGroup, SCAGenerateWizardMessages.requestQueueManager);

		fRequestQMText = getWidgetFactory().createText(fQueueGroup);
		GridData requestQMGD = new GridData(GridData.FILL_HORIZONTAL);
		fRequestQMText.setLayoutData(requestQMGD);
		// Only the queue fields get the edit tracker; the prefilled connection fields report
		// errors as soon as they are emptied.
		fRequestQMText.addModifyListener(fUserHasEdited);

		getWidgetFactory().createLabel(fQueueGroup, SCAGenerateWizardMessages.requestQueue);

		fRequestQueueText = getWidgetFactory().createText(fQueueGroup);
		GridData requestQueueGD = new GridData(GridData.FILL_HORIZONTAL);
		fRequestQueueText.setLayoutData(requestQueueGD);
		fRequestQueueText.addModifyListener(fUserHasEdited);

		// Data Binding Group
		fOtherGroup = getWidgetFactory().createGroupFillHorizontal(fComposite, SCAGenerateWizardMessages.bindingOtherPropertiesLabel, 2);
		GridData otherGroupGd = new GridData(GridData.FILL_HORIZONTAL);
		fOtherGroup.setLayoutData(otherGroupGd);

		Label dataBindingWarningLabel = getWidgetFactory().createLabel(fOtherGroup, SCAGenerateWizardMessages.MQBindings_dataHandler_hint, SWT.WRAP);
		GridData labelGd = new GridData(GridData.FILL_HORIZONTAL);
		labelGd.horizontalSpan = 2;
		labelGd.widthHint = 300;
		dataBindingWarningLabel.setLayoutData(labelGd);

		getWidgetFactory().createLabel(fOtherGroup, SCAGenerateWizardMessages.databindingRequest);

		fDataBindingRequestCombo = getWidgetFactory().createEditableCombo(fOtherGroup, SWT.SINGLE);
		GridData dataBindingRequestGD = new GridData(GridData.FILL_HORIZONTAL);
		fDataBindingRequestCombo.setLayoutData(dataBindingRequestGD);

		// Items must be loaded before the default is chosen; setDataBindingDefault sets the combo
		// text to one of these descriptions.
		fillDataBindingTypes(fDataBindingRequestCombo);
		setDataBindingDefault(fDataBindingRequestCombo);

		// Validation listeners are attached after the defaults are written, so setting default
		// text does not run validatePage during construction.
		fRequestQMText.addModifyListener(this);
		fHostText.addModifyListener(this);
		fPortText.addModifyListener(this);
		fChannelText.addModifyListener(this);
		fRequestQueueText.addModifyListener(this);
		fDataBindingRequestCombo.addModifyListener(this);

		// Optional widgets are created after the request combo, so they are laid out at the end of
		// their groups.
		updatePropertiesDisplay();

		setControl(fComposite);
		// With both request queue fields empty, the first result is false, but no error appears
		// because the edit flags are still false.
		setPageComplete(validatePage());

	}

	/**
	 * Keys are the displayed handler descriptions and values are handler class names; built once
	 * on first use and shared by both combos.
	 */
	protected Hashtable<String, String> fDataBindingDescToClassMap = null;

	protected Hashtable<String, String> getDataBindingClassMap() {
		if (fDataBindingDescToClassMap == null) {
			fDataBindingDescToClassMap = new Hashtable<String, String>();

			String csvDescription = SCAGenerateWizardMessages.MQBindings_dataHandler_CSV;
			fDataBindingDescToClassMap.put(csvDescription, "com.ibm.wbiserver.datahandler.delimited.DelimitedDataHandler"); //$NON-NLS-1$

			String fixedWidthDescription = SCAGenerateWizardMessages.MQBindings_dataHandler_FixedWidth;
			fDataBindingDescToClassMap.put(fixedWidthDescription, "com.ibm.wbiserver.datahandler.fixedwidth.FixedWidthDataHandler"); //$NON-NLS-1$

			String xmlDescriptionStr = getXMLDescriptionStr();
			fDataBindingDescToClassMap.put(xmlDescriptionStr, "com.ibm.wbiserver.datahandler.xml.XMLDataHandler"); //$NON-NLS-1$
		}
		return fDataBindingDescToClassMap;
	}

	/**
	 * Overridable hook: this text is a key in the class map, the default chosen for XML or SOAP
	 * message sets, and the reference value that the XML-domain warnings in validatePage compare
	 * against.
	 */
	protected String getXMLDescriptionStr() {
		return SCAGenerateWizardMessages.MQBindings_dataHandler_XML;
	}

	/**
	 * Example: the CSV description maps to the DelimitedDataHandler class name, while a typed
	 * class name such as "com.x.MyHandler" is not a key and is returned unchanged.
	 */
	protected String getDataBindingClass(String text) {
		if (getDataBindingClassMap().containsKey(text)) {
			text = getDataBindingClassMap().get(text);
		}
		return text;
	}

	/**
	 * Hashtable key order is unspecified, so the descriptions are sorted to give a stable,
	 * alphabetical list.
	 */
	protected void fillDataBindingTypes(Combo fDataBindingCombo) {
		// Class Name to description mapping:
		// com.ibm.wbiserver.datahandler.delimited.DelimitedDataHandler
		// com.ibm.wbiserver.datahandler.fixedwidth.FixedWidthDataHandler
		// com.ibm.wbiserver.datahandler.xml.XMLDataHandler
		Set<String> keys = getDataBindingClassMap().keySet();
		String[] dataBindingHandlerList = keys.toArray(new String[0]);
		// sort keys in place
		Arrays.sort(dataBindingHandlerList);
		fDataBindingCombo.setItems(dataBindingHandlerList);

	}

	/**
	 * A default domain starting with "XML" (for example "XMLNSC") or equal to "SOAP" selects the
	 * XML handler; any other domain leaves the combo text as it was.
	 */
	protected void setDataBindingDefault(Combo dataBindingCombo) {
		MRMessageSetHelper msHelper = new MRMessageSetHelper(((SCAGenerateWizard) this.getWizard()).getSelectedMessageSet());
		if (msHelper.getDefaultMessageSetDomain().startsWith("XML") || msHelper.getDefaultMessageSetDomain().equals("SOAP")) { //$NON-NLS-1$ //$NON-NLS-2$
			dataBindingCombo.setText(getXMLDescriptionStr());

		}
	}

	/**
	 * Called when needed to update the display of the properties widgets.
	 * Currently these are the Correlation ID, the Response Queue Manager, and the
	 * Response Queue. These are needed in some cases and not others (based on
	 * whether the component is outbound and whether the interface has
	 * request-response operations.
	 */
	public void updatePropertiesDisplay() {
		// Queried on every call, so calling this again after the wizard's interface or direction
		// changes brings the widgets in line.
		boolean hasRequestResponse = ((SCAGenerateWizard) this.getWizard()).interfaceHasRROperations();
		// decide whether to show response ops
		if (hasRequestResponse && (fDataBindingResponseLabel == null || fDataBindingResponseLabel.isDisposed())) {

			// SWT lays out children in creation order, so a label and combo recreated after being
			// disposed land after any sibling widgets created in the meantime.
			fDataBindingResponseLabel = getWidgetFactory().createLabel(fOtherGroup, SCAGenerateWizardMessages.databindingResponse);

			fDataBindingResponseCombo = getWidgetFactory().createEditableCombo(fOtherGroup, SWT.SINGLE);
			GridData dataBindingResponseGD = new GridData(GridData.FILL_HORIZONTAL);
			fDataBindingResponseCombo.setLayoutData(dataBindingResponseGD);

			fillDataBindingTypes(fDataBindingResponseCombo);
			setDataBindingDefault(fDataBindingResponseCombo);
			fDataBindingResponseCombo.addModifyListener(this);

		} else if (!hasRequestResponse && fDataBindingResponseLabel != null) { // must
			// hide
			// the
			// response
			// stuff
			fDataBindingResponseLabel.dispose();
			// The field still references the disposed combo; later code tells hidden from shown
			// through isDisposed rather than null.
			fDataBindingResponseCombo.dispose();
		}
		// decide whether to show correlation ID
		// can only be present when we are outbound
		if (((SCAGenerateWizard) this.getWizard()).isOutboundComponent()) {

			// Recreated only when missing or disposed, so repeated calls while outbound keep the
			// user's current choice.
			if (fCorrelationIDCombo == null || fCorrelationIDCombo.isDisposed()) {
				fCorrelationIDLabel = getWidgetFactory().createLabel(fOtherGroup, SCAGenerateWizardMessages.correlationID);
				fCorrelationIDCombo = getWidgetFactory().createCombo(fOtherGroup, SWT.READ_ONLY);

				GridData correlationIDGD = new GridData(GridData.FILL_HORIZONTAL);
				fCorrelationIDCombo.setLayoutData(correlationIDGD);

				fillCorrelationTypes();

				fCorrelationIDCombo.addModifyListener(this);
			}
		} else { // isOutboundComp
			// hide the correlation stuff
			if (fCorrelationIDCombo != null) {
				fCorrelationIDCombo.dispose();
				fCorrelationIDLabel.dispose();
			}
		}

		// Relayout is needed because children were added or disposed after the group was first
		// sized.
		fOtherGroup.layout();

		// same for response QM
		if (hasRequestResponse && (fResponseQMLabel == null || fResponseQMLabel.isDisposed()) && ((SCAGenerateWizard) this.getWizard()).isOutboundComponent()) {
			fResponseQMLabel = getWidgetFactory().createLabel(fQueueGroup, SCAGenerateWizardMessages.responseQueueManager);
			fResponseQMText = getWidgetFactory().createText(fQueueGroup);
			GridData respQMGD = new GridData(GridData.FILL_HORIZONTAL);
			fResponseQMText.setLayoutData(respQMGD);
			fResponseQMText.addModifyListener(fUserHasEdited);
			fResponseQMText.addModifyListener(this);
			// already know response is present
		} else if (fResponseQMLabel != null && (!hasRequestResponse || !((SCAGenerateWizard) this.getWizard()).isOutboundComponent())) {
			// must hide response QM
			fResponseQMLabel.dispose();
			fResponseQMText.dispose();
		}

		if (hasRequestResponse && (fResponseQueueLabel == null || fResponseQueueLabel.isDisposed())) {

			fResponseQueueLabel = getWidgetFactory().createLabel(fQueueGroup, SCAGenerateWizardMessages.responseQueue);

			fResponseQueueText = getWidgetFactory().createText(fQueueGroup);
			GridData responseQueueGD = new GridData(GridData.FILL_HORIZONTAL);
			fResponseQueueText.setLayoutData(responseQueueGD);

			fResponseQueueText.addModifyListener(fUserHasEdited);
			fResponseQueueText.addModifyListener(this);

		} else if (!hasRequestResponse && fResponseQueueLabel != null) { // must
			// hide
			// the
			// response
			// stuff
			fResponseQueueLabel.dispose();
			fResponseQueueText.dispose();
		}
		// Inner groups are laid out before the outer composite so the composite sizes to their new
		// contents.
		fQueueGroup.layout();
		fComposite.layout();
	} // end updatePropertiesDisplay

	protected void fillCorrelationTypes() {
		// Index 0 is the message-ID option, so it becomes the default.
		fCorrelationIDCombo.setItems(new String[] { SCAGenerateWizardMessages.fromMsgId, SCAGenerateWizardMessages.fromCorrelId });
		// select FromMsgID as default
		fCorrelationIDCombo.select(0);
	}

	/**
	 * Only refreshes messages; the returned value is dropped, so page completion is not updated
	 * here.
	 */
	public void widgetSelected(SelectionEvent e) {
		this.validatePage();
	}

	/**
	 * Runs in order: data-binding hints, domain warnings, required fields, port range, blank
	 * handler, then copies widget values into fields. Errors end it early with false; a blank
	 * queue field the user has not yet edited only sets the result to false and lets checking
	 * continue.
	 */
	public boolean validatePage() {
		boolean output = true; // true until we find out otherwise

		// Clears any earlier error so a fixed field no longer shows a stale message.
		setErrorMessage(null);
		// show a warning for data bindings:
		boolean requestNeedsHint = true;
		// The response hint can apply only if the response combo has been created at least once.
		boolean responseNeedsHint = fDataBindingResponseCombo != null;
		// Text matching any listed description, or empty text, clears the hint; anything else,
		// such as a typed class name, keeps it and shows the custom-binding warning.
		for (int i = 0; i < fDataBindingRequestCombo.getItemCount(); i++) {
			if (fDataBindingRequestCombo.getText().equals(fDataBindingRequestCombo.getItem(i))) {
				requestNeedsHint = false;
			}
			if (fDataBindingRequestCombo.getText().equals("")) { //$NON-NLS-1$
				// this is here to catch the case of a user editing
				// the combo box by hand
				requestNeedsHint = false;
			}
			// Because this is triggered when the response combo might be
			// coming and going,
			// need to add the !isDisposed check here
			if (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed()) {
				// The response text is compared with the request combo's items, which match its
				// own because fillDataBindingTypes fills both from the same map.
				if (fDataBindingResponseCombo.getText().equals(fDataBindingRequestCombo.getItem(i))) {
					responseNeedsHint = false;
				}
				if (fDataBindingResponseCombo.getText().equals("")) { //$NON-NLS-1$
					responseNeedsHint = false;
				}
			}
		}
		// A disposed response combo never triggers the hint.
		responseNeedsHint &= (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed());
		if (!requestNeedsHint && !responseNeedsHint) {
			setMessage(null);
		} else {
			// don't overwrite the warning about the data binding
			// assignment
			// mismatch
			if (getMessage() == null || !getMessage().equals(SCAGenerateWizardMessages.customDataBindingHint)) {
				setMessage(SCAGenerateWizardMessages.customDataBindingHint, WARNING);
			}
		}
		// proceed becomes true when the message set supports at least one XML-family or SOAP
		// domain.
		MRMessageSetHelper msHelper = new MRMessageSetHelper(((SCAGenerateWizard) this.getWizard()).getSelectedMessageSet());
		boolean proceed = false;
		proceed |= msHelper.hasSupportedMessageDomain("XMLNSC"); //$NON-NLS-1$
		proceed |= msHelper.hasSupportedMessageDomain("XMLNS"); //$NON-NLS-1$
		proceed |= msHelper.hasSupportedMessageDomain("XML"); //$NON-NLS-1$
		proceed |= msHelper.hasSupportedMessageDomain("SOAP"); //$NON-NLS-1$
		// True when any supported domain neither contains "XML" nor equals "SOAP"; for domains
		// {XMLNSC, MRM} it is true because of MRM.
		boolean fCorruptWSDL = false;
		Enumeration keys = msHelper.getIndexedSupportedMessageDomains().keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.indexOf("XML") == -1 && !key.equals("SOAP")) { //$NON-NLS-1$ //$NON-NLS-2$
				fCorruptWSDL = true;
				break;
			}
		}
		// A non-XML handler is warned about only when every domain is XML-like or SOAP. Later
		// setMessage calls overwrite earlier ones, so a response warning replaces a request
		// warning.
		if (!getXMLDescriptionStr().equals(fDataBindingRequestCombo.getText())) {
			if (!fCorruptWSDL) {
				setMessage(SCAGenerateWizardMessages.MQBindings_Warning_IncorrectDataBindingRequest, WARNING);
			}
		}
		if (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed() && !getXMLDescriptionStr().equals(fDataBindingResponseCombo.getText())) {
			if (!fCorruptWSDL) {
				setMessage(SCAGenerateWizardMessages.MQBindings_Warning_IncorrectDataBindingResponse, WARNING);
			}
		}
		// Example: with domains {MRM}, proceed is false and the domain flag is true, so picking
		// the XML handler warns while picking the CSV handler does not.
		if (getXMLDescriptionStr().equals(fDataBindingRequestCombo.getText())) {
			if (!proceed) {
				setMessage(SCAGenerateWizardMessages.MQBindings_Warning_IncorrectDataBindingRequest, WARNING);
			}
		}
		if (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed() && getXMLDescriptionStr().equals(fDataBindingResponseCombo.getText())) {
			if (!proceed) {
				setMessage(SCAGenerateWizardMessages.MQBindings_Warning_IncorrectDataBindingResponse, WARNING);
			}
		}

		// check fields for content validity
		if (fRequestQMText.getText() == null || fRequestQMText.getText().equals("")) { //$NON-NLS-1$
			// Marks the page incomplete without returning, so checks below can still report other
			// errors.
			output = false;
			if (fHasChangedRequestQM) {
				setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noQueueManager);
				return false;
			}
		}
		// Host, channel and port have no edit flag, so clearing any of them reports an error at
		// once.
		if (fHostText.getText() == null || fHostText.getText().equals("")) { //$NON-NLS-1$
			setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noHostName);
			return false;
		}
		if (fChannelText.getText() == null || fChannelText.getText().equals("")) { //$NON-NLS-1$
			setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noChannel);
			return false;
		}
		if (fPortText.getText() == null || fPortText.getText().equals("")) { //$NON-NLS-1$
			setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noPort);
			return false;
		}

		if (fRequestQueueText.getText() == null || fRequestQueueText.getText().equals("")) { //$NON-NLS-1$
			output = false;
			if (fHasChangedRequestQueue) {
				setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noRequestQ);
				return false;
			}
		}
		// only need response queue if we're showing the queue
		// It's possible that the responseQ text-box is non-null but
		// hidden. Need to have an extra check for that
		if (((SCAGenerateWizard) this.getWizard()).interfaceHasRROperations() && (fResponseQueueText != null)) {

			if (fResponseQueueText.getText() == null || fResponseQueueText.getText().equals("")) { //$NON-NLS-1$
				output = false;
				if (fHasChangedResponseQueue) {
					setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noResponseQ);
					return false;
				}
			}
		}
		// Stays -1 when parsing fails, so non-numeric text lands in the range check: "abc" and
		// "70000" are rejected, "1414" passes.
		int port = -1;

		try {
			port = Integer.parseInt(fPortText.getText());
		} catch (NumberFormatException ex) {
			// message will be set below
		}
		if (port < 1 || port > 65535) {
			setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_invalidPort);
			return false;
		}

		// A blank handler always blocks completion; the error text appears only if an edit flag
		// for the data-binding combos is set.
		if ((fDataBindingRequestCombo != null && fDataBindingRequestCombo.getText() != null && fDataBindingRequestCombo.getText().equals("")) || (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed() && fDataBindingResponseCombo.getText() != null && fDataBindingResponseCombo.getText().equals(""))) {//$NON-NLS-1$ //$NON-NLS-2$
			if (fHasChangedRequestDataBinding || (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed() && fHasChangedResponseDataBinding)) {

				setErrorMessage(SCAGenerateWizardMessages.MQBindings_Error_noDataBindingHandler);
			}
			return false;
		}

		// Reached even when output is false because of an unedited blank queue field, so these
		// values are refreshed then too.
		fRequestQM = fRequestQMText.getText();
		fHost = fHostText.getText();
		fChannel = fChannelText.getText();
		fPort = fPortText.getText();
		fRequestQueue = fRequestQueueText.getText();
		// Cleared when the response queue is hidden, so getResponseQueue returns null for
		// interfaces without request-response operations.
		if (fResponseQueueText != null && !fResponseQueueText.isDisposed() && ((SCAGenerateWizard) this.getWizard()).interfaceHasRROperations()) {
			fResponseQueue = fResponseQueueText.getText();
		} else {
			fResponseQueue = null;
		}
		// Unlike the response queue, the response queue manager and correlation ID keep their last
		// values when their widgets are disposed.
		if (fResponseQMText != null && !fResponseQMText.isDisposed()) {
			fResponseQM = fResponseQMText.getText();

		}
		if (fCorrelationIDCombo != null && !fCorrelationIDCombo.isDisposed()) {
			fCorrelationID = fCorrelationIDCombo.getText();
		}
		// Descriptions become handler class names here; typed text is stored as entered.
		fDataBindingRequest = getDataBindingClass(fDataBindingRequestCombo.getText());
		if (fDataBindingResponseCombo != null && !fDataBindingResponseCombo.isDisposed()) {
			fDataBindingResponse = getDataBindingClass(fDataBindingResponseCombo.getText());
		}

		return output;
	}

	/**
	 * Each getter returns the value copied by the last validatePage that reached its copy step, or
	 * null before that.
	 */
	public String getQueueManager() {
		return fRequestQM;
	}

	/**
	 * Returns the port as entered text, not as a parsed number.
	 */
	public String getPortName() {
		return fPort;
	}

	public String getHostname() {
		return fHost;
	}

	public String getChannel() {
		return fChannel;
	}

	public String getRequestQueue() {
		return fRequestQueue;

	}

	public String getResponseQueue() {
		return fResponseQueue;
	}

	public boolean isDefaultSet() {
		return isDefaultSet;
	}

	/**
	 * The file name argument is not read; only the flag changes.
	 */
	public void setDefaults(String xmlFileName) {
		isDefaultSet = true;
	}

	/**
	 * Every registered widget edit revalidates the whole page and updates completion from the
	 * result.
	 */
	public void modifyText(ModifyEvent e) {
		setPageComplete(validatePage());

	}

	public String getCorrelationID() {
		return fCorrelationID;
	}

	public String getResponseQM() {
		return fResponseQM;
	}

	/**
	 * Returns a handler class name, or custom text the user typed into the combo.
	 */
	public String getRequestDataBinding() {
		return this.fDataBindingRequest;
	}

	public String getResponseDataBinding() {
		return this.fDataBindingResponse;
	}
}
