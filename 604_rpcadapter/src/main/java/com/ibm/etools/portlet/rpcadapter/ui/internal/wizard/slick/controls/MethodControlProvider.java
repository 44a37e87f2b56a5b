/*
 * Builds and backs the editor for a single ServiceMethod. The controls are an optional alias
 * field, a description, an HTTP method combo and a read-only URL preview. Each edit is written
 * straight into the ServiceMethod. Alias and description edits rerun validation through the
 * inherited updateValidationState, while an HTTP method change refreshes the URL preview.
 * getValidationState delegates to the method's own validate. updateUrlText reads the inherited
 * modelObject as the owning Service, so it must be set before getContents runs.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls;

import com.ibm.etools.portlet.rpcadapter.ui.internal.ServicesUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.webtools.rpcadapter.core.internal.util.ServiceUtil;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MethodControlProvider extends SlickControlProvider implements ModifyListener, SelectionListener {

	// controls and widget
	private ServiceMethod method;
	private Text descriptionText;
	private Combo httpMethodCombo;
	private Text urlText;
	private Text aliasText;
	
	public MethodControlProvider(ServiceMethod method) {
		this.method = method;
	}

	@Override
	public Composite getContents(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		baseComposite.setLayout(layout);
		baseComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The alias row is created only when the project's RPC adapter namespace equals this fixed
		// string; otherwise aliasText stays null, and modifyText never matches it.
		if ("http://www.ibm.com/xmlns/prod/websphere/featurepack/v6.1/RpcAdapterConfig/1.1".equals(ServiceUtil.getNamespace(method.getService().getProject()) )) {  //$NON-NLS-1$
			Label aliasLabel = new Label(baseComposite, SWT.NONE);
			aliasLabel.setText(Messages.MethodControlProvider_Alias);
			aliasText = new Text(baseComposite, SWT.BORDER);
			aliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// The listener is added before setText, so the initial text fires modifyText, writes
			// the service name back into the model and runs validation.
			aliasText.addModifyListener(this); 
			aliasText.setText(method.getServiceName());		
		}

		Label descriptionLabel = new Label(baseComposite, SWT.NONE);
		descriptionLabel.setText(Messages.MethodControlProvider_description);
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		descriptionText = new Text(baseComposite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 220;
		gData.heightHint = 75;
		descriptionText.setLayoutData(gData);
		// As with the alias, setting the initial text after adding the listener triggers one model
		// write and one validation pass.
		descriptionText.addModifyListener(this);
		descriptionText.setText(method.getDescription());
		
		Label httpMethodLabel = new Label(baseComposite, SWT.NONE);
		httpMethodLabel.setText(Messages.MethodControlProvider_http_method);
		
		httpMethodCombo = new Combo(baseComposite, SWT.READ_ONLY);
		httpMethodCombo.setItems(new String[] {"GET", "POST"}); //$NON-NLS-1$ //$NON-NLS-2$
		httpMethodCombo.addSelectionListener(this);
		
		
		// Any value other than "GET" selects POST. A model value of "PUT" would therefore show
		// POST while the model keeps "PUT" until the user picks an item. Programmatic select does
		// not raise a selection event in SWT.
		if (method.getHttpMethod().equals("GET")) { //$NON-NLS-1$
			httpMethodCombo.select(0);
		} else {
			httpMethodCombo.select(1);
		}
		
		// The URL row is built after the combo, and updateUrlText needs urlText to exist before it
		// runs.
		creatUrlLabelControl(baseComposite);

		// Publishes the initial validation state once every control holds its model value.
		updateValidationState();
		
		return baseComposite;
	}

	private void creatUrlLabelControl(Composite baseComposite) {
		Label urlLabel = new Label(baseComposite, SWT.NONE);
		urlLabel.setText(Messages.MethodControlProvider_url);
		urlLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		urlText = new Text(baseComposite, SWT.BORDER | SWT.WRAP | SWT.READ_ONLY);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.grabExcessHorizontalSpace = true;
		gData.heightHint = 40;
		urlText.setLayoutData(gData);

		updateUrlText();
	}

	/**
	 * The preview is the HTTP method, a space, then the URL built from the Service and the method,
	 * for example "GET " followed by the URL.
	 */
	private void updateUrlText() {
		Service service = (Service) modelObject;
		String httpMethod = method.getHttpMethod();
		urlText.setText(httpMethod + " " + ServicesUtil.constructURL(service, method)); //$NON-NLS-1$
	}

	@Override
	public boolean shouldShow(Object model) {
		return true;
	}

	@Override
	public IStatus getValidationState(){
		return method.validate();
	}
	
	/**
	 * Only description and alias edits revalidate; the URL preview is not refreshed here.
	 */
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if (source == descriptionText) {
			String newDescription = descriptionText.getText();
			method.setDescription(newDescription);
			updateValidationState();
		} else if (source == aliasText) {
			method.setServiceName(aliasText.getText());
			updateValidationState();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// no action on default selection
	}

	/**
	 * The combo text is written to the model before the preview is rebuilt, because updateUrlText
	 * reads the HTTP method back from the model.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source == httpMethodCombo) {
			method.setHttpMethod(httpMethodCombo.getText());
			updateUrlText();
		}
	}
}
