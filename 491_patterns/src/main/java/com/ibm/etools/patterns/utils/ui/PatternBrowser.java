package com.ibm.etools.patterns.utils.ui;

import com.ibm.etools.patterns.PatternsUIPlugin;

import java.net.URL;
import java.util.logging.Level;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows a pattern's documentation (an HTML page of the pattern's plug-in) in an embedded browser.
 * Where the platform has no browser, the page's address is shown instead.
 */
public class PatternBrowser {

	private Browser browser;
	private Label fallbackLabel;

	public Composite createBrowser(Composite parent, int style) {
		try {
			browser = new Browser(parent, style);
			browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		} catch (SWTError e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.WARNING, e.getMessage());
			browser = null;
			fallbackLabel = new Label(parent, SWT.WRAP);
			fallbackLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		}
		return parent;
	}

	/**
	 * Shows the page; a null address empties the browser.
	 */
	public void setURL(URL url) {
		if (browser != null && !browser.isDisposed()) {
			if (url == null) {
				browser.setText(""); //$NON-NLS-1$
			} else {
				browser.setUrl(url.toExternalForm());
			}
		} else if (fallbackLabel != null && !fallbackLabel.isDisposed()) {
			fallbackLabel.setText(url == null ? "" : url.toExternalForm()); //$NON-NLS-1$
		}
	}

	/**
	 * @return the browser, or <code>null</code> when the platform has none
	 */
	public Browser getBrowser() {
		return browser;
	}

	public void refresh() {
		if (browser != null && !browser.isDisposed()) {
			browser.refresh();
		}
	}
}
