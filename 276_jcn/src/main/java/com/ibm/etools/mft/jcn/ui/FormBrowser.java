package com.ibm.etools.mft.jcn.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledFormText;

/**
 * A scrolled read-only text area that shows a description, as form text when it is marked up
 * (starts with &lt;form&gt;), else as plain text. Made with its style, its control created later in a
 * parent; text set before the control exists is shown once it is created.
 */
public class FormBrowser {

	private final int style;
	private FormToolkit toolkit;
	private ScrolledFormText scrolledText;
	private String text;

	public FormBrowser(int style) {
		this.style = style;
	}

	public void createControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		scrolledText = new ScrolledFormText(parent, style, true);
		FormText formText = toolkit.createFormText(scrolledText, true);
		scrolledText.setFormText(formText);
		scrolledText.addDisposeListener(e -> toolkit.dispose());
		if (text != null)
			setText(text);
	}

	public Control getControl() {
		return scrolledText;
	}

	public void setText(String text) {
		this.text = text;
		if (scrolledText != null && !scrolledText.isDisposed())
			scrolledText.setText(text == null ? "" : text); //$NON-NLS-1$
	}
}
