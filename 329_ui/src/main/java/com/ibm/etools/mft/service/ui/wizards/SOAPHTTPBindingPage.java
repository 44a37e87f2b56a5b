/*
 * Wizard page that collects the SOAP version and URL path for a SOAP over HTTP binding.
 * createControl builds SOAP 1.1 and 1.2 radio buttons, a URL field and an italic example line. It
 * then defaults to SOAP 1.1 and to "/" plus the service name read from the wizard. Each URL edit
 * reruns validatePage, which updates the error message and the completion state. On finish,
 * getBindingProperties turns the radio choice into a BindingUtil transport and adds it, with the
 * URL, to the shared map.
 */
package com.ibm.etools.mft.service.ui.wizards;

import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.msg.wsdl.ui.internal.utils.BindingUtil;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SOAPHTTPBindingPage extends BindingWizardPage {

	protected Button soap11Button;
	protected Button soap12Button;
	protected Text urlText;

	public SOAPHTTPBindingPage(String pageName) {
		super(pageName);
		setTitle(Messages.NewSOAPHTTPBindingWizard_Title);
		setDescription(Messages.SOAPHTTPBindingPage_Description);
	}

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite rootComp = new Composite(parent, SWT.NONE);
		rootComp.setLayout(new GridLayout(2, false));
		rootComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		rootComp.setSize(rootComp.computeSize(-1, -1));
		rootComp.setFont(parent.getFont());

		Label lbl1 = new Label(rootComp, SWT.NONE);
		lbl1.setText(Messages.HTTPBindingPage_BindingType);
		lbl1.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

		// The two radio buttons share this two-column composite as their parent, which makes them
		// one group where selecting one clears the other.
		Composite soapVersionComposite = new Composite(rootComp, SWT.NONE);
		soapVersionComposite.setLayout(new GridLayout(2, true));
		soapVersionComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		soap11Button = new Button(soapVersionComposite, SWT.RADIO);
		soap11Button.setText(Messages.HTTPBindingPage_SOAP11);
		soap11Button.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

		soap12Button = new Button(soapVersionComposite, SWT.RADIO);
		soap12Button.setText(Messages.HTTPBindingPage_SOAP12);
		soap12Button.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

		Label lbl2 = new Label(rootComp, SWT.NONE);
		lbl2.setText(Messages.HTTPBindingPage_URL);
		lbl2.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

		urlText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		urlText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		urlText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		Label lbl3 = new Label(rootComp, SWT.NONE);
		lbl3.setText(Messages.SOAPHTTPBindingPage_URL_Example);
		// The example label gets the same italic treatment as on the JSON page, with only the
		// first FontData entry restyled.
		FontData data[] = lbl3.getFont().getFontData();
		if (data != null && data[0] != null) {
			data[0].setStyle(SWT.ITALIC);
			Font boldFont = new Font(null, data);
			lbl3.setFont(boldFont);
		}
		lbl3.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false, 2, 1));

		// Setting the URL text fires the modify listener, so validation runs once before the next
		// line forces the page complete.
		setInitialValues();
		setPageComplete(true);
		setControl(rootComp);
	}

	protected void setInitialValues() {

		soap11Button.setSelection(true);
		// For a service named "Orders", the default URL is "/Orders".
		String urlPath = "/" + getServiceName(); //$NON-NLS-1$
		urlText.setText(urlPath);
	}

	public boolean validatePage() {

		setErrorMessage(null);

		String urlStr = urlText.getText();

		if (urlStr == null || urlStr.length() == 0) {
			setErrorMessage(Messages.BindingError_MissingURL);
			return false;
		}
		if (!urlStr.startsWith("/")) { //$NON-NLS-1$
			setErrorMessage(Messages.BindingError_MustBeginWithSlash);
			return false;
		}
		return true;
	}

	/*
	 * Responsible for retrieving the binding configuration parameters from the widgets and
	 * adding them to the map of binding property name/value pairs.
	 * 
	 * @param props
	 *            The map of binding property name/value pairs to which we will add entries.
	 */
	@Override
	public void getBindingProperties(Map<String, Object> props) {

		BindingUtil.Transport transport;
		// Anything other than a selected SOAP 1.1 button maps to the SOAP 1.2 transport, and the
		// transport entry is always added.
		if (soap11Button.getSelection()) {
			transport = BindingUtil.Transport.SOAP11_JAXWS;
		} else {
			transport = BindingUtil.Transport.SOAP12_JAXWS;
		}
		props.put(BindingUtil.TRANSPORT, transport);

		String urlPath = urlText.getText();
		// The URL entry is added only when the field is non-empty.
		if (urlPath != null && urlPath.length() > 0) {
			props.put(BindingUtil.SOAP_URL, urlPath);
		}
	}
}
