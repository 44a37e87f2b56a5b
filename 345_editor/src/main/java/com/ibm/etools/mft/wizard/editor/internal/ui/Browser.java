/*
 * Wraps an embedded SWT browser in a composite whose StackLayout shows either that browser or a
 * read-only, wrapping Text widget. If the browser cannot be created, the Text widget shows the
 * incompatible-browser message and takes its place. setTextMode switches which child is on top.
 * setText, setUrl, stop, refresh and setEnabled pass through to the browser when it exists and
 * otherwise fall back to the Text widget or do nothing.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class Browser extends Composite {

	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2011, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/*
	 * internal widgets
	 */
	private org.eclipse.swt.browser.Browser browser = null;
	private Text text;
	/**
	 * Style bits go only to the embedded browser; the composite itself is created with SWT.NONE.
	 */
	int style;
	StackLayout layout;
	/**
	 * When true, setText puts markup into the Text widget as plain characters instead of rendering
	 * it.
	 */
	private boolean textMode = false;

	public Browser(Composite parent, int style) {
		super(parent, SWT.NONE);
		this.style = style;
		this.layout = new StackLayout();
		this.setLayout(layout);
		layout.marginWidth = 0;
		layout.marginHeight = 0;

		try {
			// An SWTError here means no usable browser, so the field is left null and later calls
			// check for null.
			browser = new org.eclipse.swt.browser.Browser(this, this.style);

		} catch (SWTError e) {
			browser = null;
		}
		/* Create a Text widget as well */
		new GridData(SWT.FILL, SWT.FILL, true, true);
		text = new Text(this, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
		text.setBackground(this.getDisplay().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));
		{
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			text.setLayoutData(data);
		}
		// Picks the first top control; StackLayout shows only that child.
		if (browser == null) {
			text.setText(Messages.INCOMPATIBLE_BROWSER);
			layout.topControl = text;
		} else {
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			browser.setLayoutData(data);
			layout.topControl = browser;
		}
		// setting the enabled state to true.
		this.setEnabled(true);

	}

	/**
	 * Returns the browser's own result, or false after switching to text mode when no browser
	 * exists.
	 */
	public boolean setUrl(String url) {

		if (browser != null) {
			return browser.setUrl(url);
		}

		else {
			setTextMode(true);
			text.setText(Messages.INCOMPATIBLE_BROWSER);
			return false;
		}

	}

	public void stop() {
		if (browser != null) {
			browser.stop();
		}

	}

	public void refresh() {
		if (browser != null) {
			browser.refresh();
		}
	}
	
	public org.eclipse.swt.browser.Browser getBrowser() {
		return this.browser;
	}
	
	public boolean setText(String html) {
		if (browser != null) {
			// In text mode, setText("<b>x</b>") shows the tags literally and returns true.
			if (textMode == true) {
				text.setText(html);
				return true;
			}
			return browser.setText(html);
		} else {
			text.setText(Messages.INCOMPATIBLE_BROWSER);
			return false;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {

		if (browser != null) {
			browser.setEnabled(enabled);
		}

		text.setEnabled(enabled);

		super.setEnabled(enabled);

	}

	/**
	 * Calling layout() is what makes StackLayout show the new top control.
	 */
	public void setTextMode(boolean enable) {
		textMode = enable;
		if (enable) {
			layout.topControl = text;
		} else
			layout.topControl = browser;
		layout();
	}

	/**
	 * Only the Text widget and the composite receive the font; the embedded browser keeps its own.
	 */
	public void setFont(Font f) {		

		text.setFont(f);
		super.setFont(f);
	}
}
