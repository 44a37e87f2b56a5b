package com.ibm.etools.mft.pattern.worklight.service.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.pattern.worklight.service.code.Messages;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * ServiceEditor's widget: a disabled text shows the name of the enabled service, and a button
 * opens ServiceDialog to choose the service and its functions. The value exchanged with the
 * pattern editor site is the services' XML (ProjectUtility.saveMobileServices).
 */
public class ServiceComposite extends Composite {

	private final PatternPropertyEditorSite site;
	private final Text txtService;
	private final Button btnConfigure;
	private MobileServices mobileServices;
	private String currentValue;

	public ServiceComposite(Composite parent, int style, PatternPropertyEditorSite site) {
		super(parent, style);
		this.site = site;
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 0;
		setLayout(layout);
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		txtService = new Text(this, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		txtService.setEnabled(false);
		txtService.setLayoutData(data);

		btnConfigure = new Button(this, SWT.NONE);
		btnConfigure.setText(Messages.getString("ServiceComposite.btnConfigure.text")); //$NON-NLS-1$
		btnConfigure.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (mobileServices == null) {
					mobileServices = ProjectUtility.loadMobileServices(getShell(), currentValue);
				}
				ServiceDialog dialog = new ServiceDialog(getShell(), SWT.NONE, mobileServices);
				if (dialog.open()) {
					mobileServices = dialog.getMobileServices();
					currentValue = ProjectUtility.saveMobileServices(getShell(), mobileServices);
					showDisplayName();
					ServiceComposite.this.site.valueChanged();
				}
			}
		});
	}

	/** Shows the services in the XML (the workspace's services when it holds none); the site is not told. */
	public void setValue(String value) {
		currentValue = value;
		mobileServices = ProjectUtility.loadMobileServices(getShell(), value);
		showDisplayName();
	}

	public String getValue() {
		return currentValue;
	}

	/** Only the button follows the enabled state; the text always stays disabled. */
	public void setEnabled(boolean enabled) {
		btnConfigure.setEnabled(enabled);
	}

	private void showDisplayName() {
		txtService.setText(mobileServices == null ? ProjectUtility.DEFAULT_VALUE
				: ProjectUtility.getDisplayName(mobileServices));
	}
}
