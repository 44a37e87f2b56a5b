package com.ibm.etools.webedit.convert;

import com.ibm.etools.webedit.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeEntry;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeRegistry;

/**
 * Asks how to convert a page to XHTML (written: in no part; HTMLConversionProcessor.askInfo opens it): whether to
 * insert an XML declaration and which XHTML document type (the XML document types of the HTML core's registry, the
 * WML ones only when WML is needed), showing the chosen type's public and system ids. getInfo is null unless the
 * dialog was closed with OK.
 */
public class HTMLConversionDialog extends Dialog {

	/** The data of the XML declaration inserted when asked: the XML version only. */
	private static final String XML_DECLARATION = "version=\"1.0\""; //$NON-NLS-1$

	private boolean needWML = true;
	private final List entries = new ArrayList();
	private Button declarationButton;
	private Combo typeCombo;
	private Label publicIdText;
	private Label systemIdText;
	private HTMLConversionInfo info;

	/** fileName: the file being converted (null for an open model); no text of the dialog shows it. */
	public HTMLConversionDialog(Shell parent, String fileName) {
		super(parent);
	}

	/** Whether the WML document types are offered besides the XHTML ones. */
	public void needWML(boolean needWML) {
		this.needWML = needWML;
	}

	/** The choice made, or null when the dialog was cancelled. */
	public HTMLConversionInfo getInfo() {
		return info;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.UI_CORE_Convert_to_XHTML_1);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.numColumns = 2;

		declarationButton = new Button(composite, SWT.CHECK);
		declarationButton.setText(ResourceHandler.UI_CORE__Insert_XML_declaration_2);
		declarationButton.setSelection(true);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		declarationButton.setLayoutData(data);

		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(ResourceHandler.UI_CORE__XHTML_document_type__3);
		typeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Enumeration e = HTMLDocumentTypeRegistry.getInstance().getEntries(); e.hasMoreElements();) {
			HTMLDocumentTypeEntry entry = (HTMLDocumentTypeEntry) e.nextElement();
			if (!entry.isXMLType() || (entry.isWMLType() && !needWML))
				continue;
			entries.add(entry);
			typeCombo.add(entry.getPublicId());
		}

		new Label(composite, SWT.NONE).setText(ResourceHandler.UI_Public_ID);
		publicIdText = new Label(composite, SWT.NONE);
		publicIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText(ResourceHandler.UI_System_ID);
		systemIdText = new Label(composite, SWT.NONE);
		systemIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showSelectedType();
			}
		});
		if (!entries.isEmpty())
			typeCombo.select(0);
		showSelectedType();
		return composite;
	}

	private HTMLDocumentTypeEntry getSelectedType() {
		int index = (typeCombo == null) ? -1 : typeCombo.getSelectionIndex();
		return (index < 0 || index >= entries.size()) ? null : (HTMLDocumentTypeEntry) entries.get(index);
	}

	private void showSelectedType() {
		HTMLDocumentTypeEntry entry = getSelectedType();
		String publicId = (entry == null) ? null : entry.getPublicId();
		String systemId = (entry == null) ? null : entry.getSystemId();
		publicIdText.setText(publicId == null ? "" : publicId); //$NON-NLS-1$
		systemIdText.setText(systemId == null ? "" : systemId); //$NON-NLS-1$
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null)
			ok.setEnabled(entry != null);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(getSelectedType() != null);
	}

	protected void okPressed() {
		HTMLDocumentTypeEntry entry = getSelectedType();
		String declaration = declarationButton.getSelection() ? XML_DECLARATION : null;
		info = new HTMLConversionInfo(declaration, entry.getPublicId());
		super.okPressed();
	}

	protected void cancelPressed() {
		info = null;
		super.cancelPressed();
	}
}
