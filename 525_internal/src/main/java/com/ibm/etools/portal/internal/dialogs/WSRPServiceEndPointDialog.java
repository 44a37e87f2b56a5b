/*
 * Lets the user view and edit the WSRP endpoint URLs of one producer element: a WSDL URL plus the
 * service description, registration, markup and portlet management service URLs. createDialogArea
 * fills each text field from the producer's parameters, with an empty string where a parameter is
 * absent. The update button parses the WSDL into a Producer and copies its endpoints into the four
 * service fields. Every edit revalidates those four fields to enable or disable OK. okPressed
 * copies the texts into string fields for the getters, so the getters return null until OK has
 * been pressed.
 */
package com.ibm.etools.portal.internal.dialogs;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.wsrp.Producer;
import com.ibm.etools.portal.internal.wsrp.ProducerImpl;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.wsdl.WSDLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The value fields hold the texts captured in okPressed, because the Text widgets are disposed
 * once the dialog closes.
 */
public class WSRPServiceEndPointDialog extends Dialog {
	private Text serviceDescriptionServiceURL, registrationServiceURL,
			markupServiceURL, portletManagementServiceURL;

	private String sdsUrl, rsUrl, msUrl, pmUrl;

	private ApplicationElement fProducer;

	private Text wsdlURL;

	private Button updateButton;

	private String url;

	public WSRPServiceEndPointDialog(Shell parentShell,
			ApplicationElement producer) {
		super(parentShell);

		// Set the dialog to resizable
		setShellStyle(getShellStyle() | SWT.RESIZE);

		fProducer = producer;
	}

	public String getWSDLLocationURL() {
		return url;
	}

	public String getMarkupServiceURL() {
		return msUrl;
	}

	public String getPortletManagementServiceURL() {
		return pmUrl;
	}

	public String getRegistrationServiceURL() {
		return rsUrl;
	}

	public String getServiceDescriptionServiceURL() {
		return sdsUrl;
	}

	/**
	 * Builds a three-column grid. The WSDL row holds a label, a text box and the update button.
	 * Each service row holds a label and a text box spanning the other two columns. A read-only
	 * wrapping message spans all three columns.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite comp = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) comp.getLayout();
		int numColumns = 3;
		Point size = null;
		int msgMaxWidth = 0;
		int textLabelWidth = 0;
		// The WSDL text box gets a fixed width hint; the width of the widest label and of the
		// update button are measured as the rows are built.
		int textBoxWidth = 150;
		int updateButtonWidth = 0;
		layout.numColumns = numColumns;

		Composite messageComposite = new Composite(comp, SWT.NONE);
		GridLayout messageLayout = new GridLayout(1, false);
		messageComposite.setLayout(messageLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = numColumns;
		messageComposite.setLayoutData(gridData);
		Text message = new Text(messageComposite, SWT.MULTI | SWT.READ_ONLY
				| SWT.WRAP);
		message.setText(Messages._UI_WSRPServiceEndPointDialog_0);
		gridData = new GridData(GridData.FILL_BOTH);
		message.setLayoutData(gridData);

		Label label = new Label(comp, SWT.NONE);
		label.setText(Messages._UI_WSRPServiceEndPointDialog_6);
		size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textLabelWidth = Math.max(textLabelWidth, size.x);

		wsdlURL = new Text(comp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = textBoxWidth;
		wsdlURL.setLayoutData(gridData);
		String value = ModelUtil.getParameter(fProducer, "wsdl-url");
		wsdlURL.setText(value != null ? value : ""); //$NON-NLS-1$
		// The listener is added after setText, so filling the field does not run handleModifyText
		// before the button bar exists. getButton(0) would still be null at that point. The WSDL
		// field itself is not validated; editing it only rechecks the service fields.
		wsdlURL.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModifyText(e);
			}
		});

		updateButton = new Button(comp, SWT.PUSH);
		updateButton.setText(Messages._UI_WSRPServiceEndPointDialog_7);
		size = updateButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		updateButtonWidth = size.x;
		updateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonPressed(e);
			}
		});

		label = new Label(comp, SWT.NONE);
		label.setText(Messages._UI_WSRPServiceEndPointDialog_1);
		size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textLabelWidth = Math.max(textLabelWidth, size.x);

		serviceDescriptionServiceURL = new Text(comp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = numColumns - 1;
		serviceDescriptionServiceURL.setLayoutData(gridData);
		value = ModelUtil.getParameter(fProducer, "service-description-url");
		serviceDescriptionServiceURL.setText(value != null ? value : ""); //$NON-NLS-1$
		serviceDescriptionServiceURL.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModifyText(e);
			}
		});

		label = new Label(comp, SWT.NONE);
		label.setText(Messages._UI_WSRPServiceEndPointDialog_2);
		size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textLabelWidth = Math.max(textLabelWidth, size.x);

		registrationServiceURL = new Text(comp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = numColumns - 1;
		registrationServiceURL.setLayoutData(gridData);
		value = ModelUtil.getParameter(fProducer, "registration-url");
		registrationServiceURL.setText(value != null ? value : ""); //$NON-NLS-1$
		registrationServiceURL.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModifyText(e);
			}
		});

		label = new Label(comp, SWT.NONE);
		label.setText(Messages._UI_WSRPServiceEndPointDialog_3);
		size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textLabelWidth = Math.max(textLabelWidth, size.x);

		markupServiceURL = new Text(comp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = numColumns - 1;
		markupServiceURL.setLayoutData(gridData);
		value = ModelUtil.getParameter(fProducer, "markup-url");
		markupServiceURL.setText(value != null ? value : ""); //$NON-NLS-1$
		markupServiceURL.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModifyText(e);
			}
		});

		label = new Label(comp, SWT.NONE);
		label.setText(Messages._UI_WSRPServiceEndPointDialog_4);
		size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textLabelWidth = Math.max(textLabelWidth, size.x);

		portletManagementServiceURL = new Text(comp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = numColumns - 1;
		portletManagementServiceURL.setLayoutData(gridData);
		value = ModelUtil.getParameter(fProducer, "portlet-mgt-url");
		portletManagementServiceURL.setText(value != null ? value : ""); //$NON-NLS-1$
		portletManagementServiceURL.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModifyText(e);
			}
		});

		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench()
				.getHelpSystem();
		helpSystem.setHelp(comp, "com.ibm.etools.portal.editor.wsrpEndpointDlg");

		// Caps the message width at the sum of the three columns so the wrapping text does not
		// widen the dialog. For example, a widest label of 120 and a button of 80 give 120 + 150 +
		// 80 = 350.
		msgMaxWidth = textLabelWidth + textBoxWidth + updateButtonWidth;
		gridData = new GridData();
		gridData.widthHint = msgMaxWidth;
		message.setLayoutData(gridData);

		return comp;
	}

	/**
	 * The WSDL URL is read once, before the operation runs. Running with fork false keeps the
	 * operation on the UI thread, so it may set the text widgets directly. The second false makes
	 * the operation non-cancelable.
	 */
	protected void handleButtonPressed(SelectionEvent e) {
		final String url = wsdlURL.getText();
		IRunnableWithProgress operation = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				Producer producer = null;
				try {
					monitor.beginTask("Retrieving document at '"
							+ url + "'", 2);
					monitor.worked(1);
					producer = new ProducerImpl(url);
					monitor.worked(2);
				} catch (WSDLException e) {
					if (!(e.getTargetException() instanceof UnknownHostException)) {
						PortalEditorPlugin.getDefault().log(e);
					}
					producer = null;
				}
				if (producer != null) {
					// Each setText fires the fields' modify listeners, so OK is re-evaluated after
					// the update. Null registration and portlet management endpoints become empty
					// strings, which validateURL accepts for those two fields.
					serviceDescriptionServiceURL.setText(producer
							.getServiceDescriptionInterfaceEndpoint());
					registrationServiceURL.setText(producer
							.getRegistrationInterfaceEndpoint() != null ? producer
							.getRegistrationInterfaceEndpoint() : ""); //$NON-NLS-1$
					markupServiceURL.setText(producer
							.getMarkupInterfaceEndpoint());
					portletManagementServiceURL
							.setText(producer
									.getPortletManagementInterfaceEndpoint() != null ? producer
									.getPortletManagementInterfaceEndpoint()
									: ""); //$NON-NLS-1$
				} else {
					MessageDialog.openWarning(getShell(),
							Messages._UI_WSRPServiceEndPointDialog_8,
							Messages._UI_WSRPServiceEndPointDialog_9);
				}
			}
		};
		try {
			PlatformUI.getWorkbench().getProgressService().run(false, false,
					operation);
		} catch (InvocationTargetException e1) {
			PortalEditorPlugin.getDefault().log(e1);
		} catch (InterruptedException e1) {
			// ignored
		}
	}

	/**
	 * Checks the four service fields in order and stops at the first invalid one. Service
	 * description and markup must hold a URL. Registration and portlet management may be blank.
	 * Button id 0 is OK, as the inline notes say.
	 */
	protected void handleModifyText(ModifyEvent e) {
		String text = serviceDescriptionServiceURL.getText();
		if (!validateURL(text, false)) {
			getButton(0).setEnabled(false); /* ok button */
			return;
		}

		text = registrationServiceURL.getText();
		if (!validateURL(text, true)) {
			getButton(0).setEnabled(false); /* ok button */
			return;
		}

		text = markupServiceURL.getText();
		if (!validateURL(text, false)) {
			getButton(0).setEnabled(false); /* ok button */
			return;
		}

		text = portletManagementServiceURL.getText();
		if (!validateURL(text, true)) {
			getButton(0).setEnabled(false); /* ok button */
			return;
		}
		getButton(0).setEnabled(true); /* ok button */

	}

	/**
	 * Whitespace-only text returns allowedEmpty. Any other text must parse with java.net.URL. For
	 * example, "abc" has no protocol, so the MalformedURLException makes it invalid.
	 */
	private boolean validateURL(String text, boolean allowedEmpty) {
		if (text.trim().length() == 0)
			return allowedEmpty;
		try {
			new URL(text);
		} catch (MalformedURLException e) {
			return false;
		}
		return true;
	}

	/**
	 * The texts must be read before super.okPressed closes the dialog and disposes the widgets.
	 */
	protected void okPressed() {
		sdsUrl = serviceDescriptionServiceURL.getText();
		rsUrl = registrationServiceURL.getText();
		msUrl = markupServiceURL.getText();
		pmUrl = portletManagementServiceURL.getText();
		url = wsdlURL.getText();
		super.okPressed();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(Messages._UI_WSRPServiceEndPointDialog_5);
	}

}
