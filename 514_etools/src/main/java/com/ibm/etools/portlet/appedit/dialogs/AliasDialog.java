/*
 * Collects an alias name and a namespace URI, with two radio buttons choosing between the default
 * namespace (shown read-only) and a custom one. Callers preset values with setAliasName and
 * setNamespaceURI before opening. createButtonBar copies those values into the widgets once the OK
 * button exists. The modify listeners call updateText, which enables OK only when the required
 * fields are not blank. okPressed stores the trimmed texts back into aliasName and nsString for
 * the getters.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;

import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AliasDialog extends Dialog {
	private Text fNameText;
	private Text nsText;
	/**
	 * Serves as both input and output: a preset custom namespace before opening, and the trimmed
	 * namespace text after OK.
	 */
	private String nsString = null;
	private String aliasName;
	private Button[] nsButtons;
	private String title;
	/**
	 * Built once and shared by both radio buttons, so each selection goes through
	 * handleButtonSelected.
	 */
	private SelectionAdapter fSelectionAdapter;
	private String defaultNamespace;

	/**
	* Constructor for AliasDialog
	*/
	public AliasDialog(
		Shell parentShell,
		String title,
		String defaultNamespace) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.title = title;
		this.defaultNamespace = defaultNamespace;
	}

	/**
	* @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	*/
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(PortletAppEditUI._UI_AliasDialog_Text);
		fNameText = new Text(composite, SWT.BORDER);
		fNameText.setText(""); //$NON-NLS-1$
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateText();
			}
		});

		Group infoGroup = new Group(composite, SWT.NONE);
		GridData gd;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 300;
		gd.horizontalSpan = 2;
		infoGroup.setLayoutData(gd);
		infoGroup.setLayout(new GridLayout());
		infoGroup.setText(PortletAppEditUI._UI_Namespace_Information);
		nsButtons = new Button[2];
		// Index 0 is the default-namespace button and index 1 is the custom one.
		// getSelectionIndex, handleButtonSelected and createButtonBar all rely on that order.
		for (int i = 0; i < nsButtons.length; i++) {
			String resource = null;
			switch (i) {
				case 0 :
					resource = PortletAppEditUI._UI_Label_for_default_namespace;
					break;
				case 1 :
					resource = PortletAppEditUI._UI_Label_for_custom_namespace;
					break;
				default :
					break;
			}
			nsButtons[i] = new Button(infoGroup, SWT.RADIO);
			nsButtons[i].setText(resource);
		}

		nsText = new Text(infoGroup, SWT.SINGLE | SWT.BORDER);
		nsText.setText(""); //$NON-NLS-1$
		nsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nsText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateText();
			}
		});

		// Add button listeners
		addButtonListeners();

		return composite;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public String getAliasName() {
		return aliasName;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.nsString = namespaceURI;
	}
	public String getNamespaceURI() {
		return nsString;
	}

	/**
	* @param parent the parent
	* @return Control
	* @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	*/
	protected Control createButtonBar(Composite parent) {
		// The fields are filled here rather than in createDialogArea because the OK button only
		// exists after super.createButtonBar.
		Control c = super.createButtonBar(parent);

		// A missing alias means a new entry, so the dialog starts on the default namespace,
		// locked.
		if (aliasName == null || aliasName.length() == 0) {
			nsButtons[0].setSelection(true);
			nsText.setText(defaultNamespace != null ? defaultNamespace : ""); //$NON-NLS-1$
			nsText.setEnabled(false);
		} else {
			fNameText.setText(aliasName);
			// An existing alias with no namespace is shown as using the default namespace.
			if (nsString == null || nsString.length() == 0) {
				nsButtons[0].setSelection(true);
				nsText.setText(defaultNamespace != null ? defaultNamespace : ""); //$NON-NLS-1$
				nsText.setEnabled(false);
			} else {
				nsText.setText(nsString);
				nsButtons[1].setSelection(true);
			}
		}
		// OK is disabled last, overriding any enabling that setText triggered above through
		// updateText. So even when an existing alias is loaded, the user must edit a field first.
		Button ok = getButton(OK);
		if (ok != null) {
			ok.setEnabled(false);
		}

		return c;
	}

	/**
	 * Check for correctly filled out data
	 */
	protected void updateText() {
		String name = fNameText.getText().trim();
		String namespace = nsText.getText().trim();
		Button ok = getButton(OK);
		if (ok != null) {
			// A disabled namespace field means the default is in use, so only the name is
			// required. For example, name "a" with an enabled, blank namespace leaves OK disabled.
			if (nsText.getEnabled()) {
				ok.setEnabled(namespace.length() > 0 && name.length() > 0);
			} else {
				ok.setEnabled(name.length() > 0);
			}
		}
	}

	private void addButtonListeners() {
		for (int i = 0; i < nsButtons.length; i++) {
			addSelectionListener(nsButtons[i]);
		}
	}

	/**
	 * @param b button
	 */
	protected void addSelectionListener(Button b) {
		if (fSelectionAdapter == null) {
			fSelectionAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
				}
			};
		}
		b.addSelectionListener(fSelectionAdapter);
	}

	private int getSelectionIndex() {
		for (int i = 0; i < nsButtons.length; i++) {
			if (nsButtons[i].getSelection()) {
				return i;
			}
		}
		// Returns -1 when neither button is selected, and handleButtonSelected then changes
		// nothing.
		return -1;
	}

	protected void handleButtonSelected(SelectionEvent e) {
		int index = getSelectionIndex();
		if (index == 0) {
			nsText.setText(defaultNamespace != null ? defaultNamespace : ""); //$NON-NLS-1$
			nsText.setEnabled(false);
		} else if (index == 1) {
			// Switching to custom clears the field, so the user must type a namespace instead of
			// inheriting the default.
			nsText.setText(""); //$NON-NLS-1$
			nsText.setEnabled(true);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		aliasName = fNameText.getText().trim();
		// With the default button chosen, this stores the default namespace shown in the disabled
		// field, not an empty string.
		nsString = nsText.getText().trim();
		super.okPressed();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
}
