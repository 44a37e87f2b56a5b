/*
 * Wizard page that collects the URL path for a JSON over HTTP binding. createControl builds a URL
 * field and an italic example line, then seeds the field from the wizard's SOAP/HTTP URL suffix.
 * Each edit reruns validatePage, which sets the error message and the completion state. On finish,
 * getBindingProperties writes the URL, a destination-list flag and the JSON message domain into
 * the shared map.
 */
package com.ibm.etools.mft.service.ui.wizards;

import com.ibm.etools.mft.service.ui.IServiceConstants;
import com.ibm.etools.mft.service.ui.Messages;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class JSONHTTPBindingPage extends BindingWizardPage implements IServiceConstants {

	protected Text urlText;

	public JSONHTTPBindingPage(String pageName) {
		super(pageName);
		setTitle(Messages.NewJSONHTTPBindingWizard_Title);
		setDescription(Messages.JSONHTTPBindingPage_Description);
	}

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite rootComp = new Composite(parent, SWT.NONE);
		rootComp.setLayout(new GridLayout(2, false));
		rootComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Sizes the composite to its preferred size, since -1 is SWT.DEFAULT for both width and
		// height.
		rootComp.setSize(rootComp.computeSize(-1, -1));
		rootComp.setFont(parent.getFont());

		Label pageDescription = new Label(rootComp, SWT.WRAP);
		pageDescription.setText(Messages.JSONHTTPBindingPage_URL_Description1 + "\n" + Messages.JSONHTTPBindingPage_URL_Description2); //$NON-NLS-1$
		pageDescription.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false, 2, 1));

		Label lbl1 = new Label(rootComp, SWT.NONE);
		lbl1.setText(Messages.HTTPBindingPage_URL);
		lbl1.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false));

		urlText = new Text(rootComp, SWT.SINGLE | SWT.BORDER);
		urlText.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		urlText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		Label urlExample = new Label(rootComp, SWT.NONE);
		urlExample.setText(Messages.JSONHTTPBindingPage_URL_Example);
		// The example text is shown in an italic copy of the label's current font, and only the
		// first FontData entry is changed.
		FontData data[] = urlExample.getFont().getFontData();
		if (data != null && data[0] != null) {
			data[0].setStyle(SWT.ITALIC);
			Font boldFont = new Font(null, data);
			urlExample.setFont(boldFont);
		}
		urlExample.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false, 2, 1));

		// setText fires the modify listener, so validatePage runs once here. The next line then
		// marks the page complete whatever that check returned.
		setInitialValues();
		setPageComplete(true);
		setControl(rootComp);
	}

	protected void setInitialValues() {

		String soapurlPrefix = ((NewBindingWizard) getWizard()).getSOAPURLPathSuffix();
		String urlPath = soapurlPrefix + "/json/*"; //$NON-NLS-1$
		urlText.setText(urlPath);
	}

	public boolean validatePage() {

		// Clears any message left by an earlier invalid value, so a passing value shows none.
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

		if (!urlStr.endsWith("/*")) { //$NON-NLS-1$
			setErrorMessage(Messages.BindingError_MustEndWithWildcard);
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

		String urlPath = urlText.getText();
		// URLSpecifier is added only for a non-empty path, while the other two entries are always
		// added.
		if (urlPath != null && urlPath.length() > 0) {
			props.put("URLSpecifier", urlPath); //$NON-NLS-1$
		}

		props.put("setDestinationList", Boolean.TRUE); //$NON-NLS-1$

		// JSON HTTP so the JSON message domain is used
		props.put("messageDomainProperty", "JSON"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
