/*
 * Lets the user type or browse to a file path; OK stays disabled while the field is blank. On OK
 * the file is parsed namespace-aware and accepted only if its root element's namespace equals the
 * pattern id set beforehand; otherwise the error is shown in the title area and the dialog stays
 * open. After OK the caller reads the parsed document through getPovXml.
 */
package com.ibm.etools.patterns.dialog;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;

/**
 * Reads a pattern configuration (the parameter document of an instance, e.g. one exported or
 * saved before) from a file. Only a document of the editor's pattern is accepted: its root
 * element is in the pattern id's namespace.
 */
public class OpenPOVXMLDialog extends TitleAreaDialog {

	/**
	 * When null, a document of any namespace, or none, is accepted.
	 */
	private String patternId;
	private Text fileField;
	/**
	 * Reset to null at the start of each read and set only on success, so a failed attempt leaves
	 * it null.
	 */
	private Document povXml;

	public OpenPOVXMLDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}

	/**
	 * @return the document read, once the dialog was closed with OK
	 */
	public Document getPovXml() {
		return povXml;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(PatternUIMessages.OpenPOVXMLDialog_Title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(PatternUIMessages.OpenPOVXMLDialog_Title);
		setMessage(PatternUIMessages.OpenPOVXMLDialog_Message);
		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		new Label(composite, SWT.NONE).setText(PatternUIMessages.OpenPOVXMLDialog_FileLabel);
		fileField = new Text(composite, SWT.BORDER);
		fileField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setErrorMessage(null);
				// The button can be null because the dialog area is built before the button bar,
				// so the check covers changes made before the bar exists.
				Button ok = getButton(IDialogConstants.OK_ID);
				if (ok != null) {
					ok.setEnabled(fileField.getText().trim().length() > 0);
				}
			}
		});
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(PatternUIMessages.OpenPOVXMLDialog_Browse);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
				// The second filter lets files with other extensions be chosen.
				fileDialog.setFilterExtensions(new String[] { "*.xml", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
				String path = fileDialog.open();
				if (path != null) {
					fileField.setText(path);
				}
			}
		});
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The field starts empty, so OK starts disabled; the modify listener enables it once text
		// is entered.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	protected void okPressed() {
		// The path is trimmed, so " /tmp/a.xml " reads /tmp/a.xml.
		String error = readDocument(fileField.getText().trim());
		if (error != null) {
			setErrorMessage(error);
			// Returning without calling super.okPressed keeps the dialog open with the message
			// shown.
			return;
		}
		super.okPressed();
	}

	/**
	 * Reads the file into povXml.
	 * @return the error message, or <code>null</code> when the file holds a configuration of
	 *         the pattern
	 */
	protected String readDocument(String path) {
		povXml = null;
		File file = new File(path);
		// isFile is false both for a missing path and for a directory.
		if (!file.isFile()) {
			return NLS.bind(PatternUIMessages.OpenPOVXMLDialog_NoFile, path);
		}
		Document document;
		try {
			// The namespace-aware factory is needed so that getNamespaceURI below returns the
			// root's namespace instead of null.
			document = PatternWorkbenchUtils.newDocumentBuilderFactory().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			// Any parse or I/O failure is turned into a message carrying the exception's text.
			return NLS.bind(PatternUIMessages.OpenPOVXMLDialog_Unreadable, path, e.getMessage());
		}
		String namespace = document.getDocumentElement().getNamespaceURI();
		// A root without a namespace yields null, which never equals a non-null pattern id, so
		// such a file is rejected.
		if (patternId != null && !patternId.equals(namespace)) {
			return NLS.bind(PatternUIMessages.OpenPOVXMLDialog_WrongPattern, new Object[] { path, namespace, patternId });
		}
		povXml = document;
		return null;
	}
}
