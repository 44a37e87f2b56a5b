/*
 * Dialog over a WDTServerKeystoreManager that shows every keystore alias in a sorted table with
 * three columns: alias, entry kind and certificate subject. Importing a certificate file adds a
 * trusted entry through the manager, and removing deletes the selected certificate entries after a
 * confirmation. Each edit sets the changed flag and reloads the table from the manager. OK saves
 * through the manager only when something changed, and stays open with an error message if saving
 * throws. Cancel asks the manager to discard the edits. openDialog returns true only for OK after
 * a change.
 */
package com.ibm.etools.wdt.server.ui.internal.ssl.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Lists the entries of the keystore the server trusts and lets the user import trusted
 * certificates from files and remove certificate entries (key entries stay). OK writes the
 * keystore; Cancel reloads it as it was.
 */
public class KeystoreManagementDialog extends TitleAreaDialog {

	/**
	 * The source of all rows; each row is an alias string that the column label providers look up
	 * here.
	 */
	private final WDTServerKeystoreManager manager;
	private TableViewer viewer;
	/**
	 * Kept as a field so the selection listener can enable and disable it.
	 */
	private Button removeButton;
	/**
	 * Set by any import or removal; it tells OK to save, tells Cancel to discard, and gives
	 * openDialog its result.
	 */
	private boolean changed;

	protected KeystoreManagementDialog(Shell parentShell, WDTServerKeystoreManager manager) {
		super(parentShell);
		this.manager = manager;
	}

	/**
	 * Opens the dialog on the keystore; true when the keystore was changed and written.
	 */
	public static boolean openDialog(WDTServerKeystoreManager manager, Shell shell) {
		KeystoreManagementDialog dialog = new KeystoreManagementDialog(shell, manager);
		// The changed flag is read after open returns; Cancel resets it, so an import followed by
		// Cancel returns false.
		return dialog.open() == OK && dialog.changed;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.KeystoreManagementDialog_0);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(Messages.KeystoreManagementDialog_0);
		// The message names the keystore file in the operating system's path form.
		setMessage(NLS.bind(Messages.KeystoreManagementDialog_1, manager.getKeystorePath().toOSString()));

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// MULTI selection lets several certificate entries be removed in one confirmation.
		viewer = new TableViewer(composite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL);
		viewer.getTable().setHeaderVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Size hints give the table a starting size of 450 by 250; FILL_BOTH lets it grow from
		// there.
		data.heightHint = 250;
		data.widthHint = 450;
		viewer.getTable().setLayoutData(data);
		TableViewerColumn alias = new TableViewerColumn(viewer, SWT.NONE);
		alias.getColumn().setText(Messages.KeystoreManagementDialog_2);
		alias.getColumn().setWidth(200);
		alias.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				// Rows are the alias strings themselves, so this column shows them unchanged.
				return (String) element;
			}
		});
		TableViewerColumn type = new TableViewerColumn(viewer, SWT.NONE);
		type.getColumn().setText(Messages.KeystoreManagementDialog_3);
		type.getColumn().setWidth(120);
		type.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				// Asks the manager for each row; any alias that is not a key entry gets the second
				// label.
				return manager.isKeyEntry((String) element) ? Messages.KeystoreManagementDialog_4 : Messages.KeystoreManagementDialog_5;
			}
		});
		TableViewerColumn subject = new TableViewerColumn(viewer, SWT.NONE);
		subject.getColumn().setText(Messages.KeystoreManagementDialog_6);
		subject.getColumn().setWidth(300);
		subject.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				Certificate certificate = manager.getCertificateEntry((String) element);
				// A missing certificate or one that is not X.509 fails the instanceof test and
				// shows an empty subject.
				return certificate instanceof X509Certificate ? ((X509Certificate) certificate).getSubjectX500Principal().getName() : ""; //$NON-NLS-1$
			}
		});
		// ArrayContentProvider also accepts a Collection, so refresh can pass the alias list
		// directly.
		viewer.setContentProvider(ArrayContentProvider.getInstance());

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
		Button addButton = new Button(buttons, SWT.PUSH);
		addButton.setText(Messages.KeystoreManagementDialog_7);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				importCertificate();
			}
		});
		removeButton = new Button(buttons, SWT.PUSH);
		removeButton.setText(Messages.KeystoreManagementDialog_8);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Starts disabled because the table begins with no selection.
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeSelected();
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Enabled only when the selection holds at least one certificate entry; selecting
				// only key entries keeps it off.
				removeButton.setEnabled(!getRemovable().isEmpty());
			}
		});
		// Runs only after the columns, content provider and listeners exist, because it sets the
		// viewer input.
		refresh();
		return area;
	}

	private void refresh() {
		List<String> aliases = new ArrayList<String>();
		Enumeration<String> e = manager.getKeystoreEntryAliases();
		// A null enumeration from the manager leaves the list empty, so the table shows no rows.
		if (e != null)
			aliases.addAll(Collections.list(e));
		// Sorting gives a stable order after every edit; for example, aliases "b" and "a" are
		// listed as "a", "b".
		Collections.sort(aliases);
		viewer.setInput(aliases);
	}

	/** The selected certificate entries; key entries are not removed here. */
	private List<String> getRemovable() {
		List<String> result = new ArrayList<String>();
		for (Object alias : ((IStructuredSelection) viewer.getSelection()).toList()) {
			if (manager.isCertificateEntry((String) alias))
				result.add((String) alias);
		}
		return result;
	}

	private void removeSelected() {
		List<String> aliases = getRemovable();
		// Nothing is removed if no certificate entry is selected or the user answers no. The
		// question lists the aliases in List.toString form, for example [ca, root].
		if (aliases.isEmpty() || !MessageDialog.openQuestion(getShell(), Messages.KeystoreManagementDialog_8,
				NLS.bind(Messages.KeystoreManagementDialog_9, aliases.toString())))
			return;
		for (String alias : aliases)
			manager.removeKeystoreEntry(alias);
		// Marks the edit so OK saves it and Cancel discards it.
		changed = true;
		refresh();
	}

	/** Reads an X.509 certificate (DER or PEM) from a file the user picks and trusts it under its file name. */
	private void importCertificate() {
		FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
		// The first filter matches the usual certificate extensions; the second lets the user
		// choose any file.
		fileDialog.setFilterExtensions(new String[] { "*.cer;*.crt;*.pem;*.der", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
		String path = fileDialog.open();
		// Null means the file dialog was closed without choosing a file.
		if (path == null)
			return;
		File file = new File(path);
		String alias = file.getName();
		// The alias is the file name without its last extension, lower-cased: "My.Cert.CER" gives
		// "my.cert". A leading dot is kept, since dot is 0, so ".pem" stays ".pem".
		int dot = alias.lastIndexOf('.');
		if (dot > 0)
			alias = alias.substring(0, dot);
		alias = alias.toLowerCase();
		try {
			InputStream in = new FileInputStream(file);
			try {
				// The standard X.509 factory reads one certificate, either DER or Base64 with PEM
				// headers, from the start of the stream.
				Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in); //$NON-NLS-1$
				String unique = alias;
				// Appends _1, _2 and so on until the alias matches neither a certificate entry nor
				// a key entry; with "ca" and "ca_1" taken, the certificate is stored as "ca_2".
				for (int i = 1; manager.isCertificateEntry(unique) || manager.isKeyEntry(unique); i++)
					unique = alias + "_" + i; //$NON-NLS-1$
				manager.addTrustedCertificate(new TrustedCertificateEntry(unique, certificate));
				changed = true;
				refresh();
			} finally {
				// Closed in finally, so the file is released even when parsing fails.
				in.close();
			}
		} catch (CertificateException e) {
			// A file that cannot be parsed and a file that cannot be read both show the same error
			// naming the path; the keystore is left as it was.
			MessageDialog.openError(getShell(), Messages.KeystoreManagementDialog_7, NLS.bind(Messages.KeystoreManagementDialog_10, path));
		} catch (IOException e) {
			MessageDialog.openError(getShell(), Messages.KeystoreManagementDialog_7, NLS.bind(Messages.KeystoreManagementDialog_10, path));
		}
	}

	protected void okPressed() {
		if (changed) {
			try {
				// Saving is skipped when nothing changed, so plain OK does not touch the keystore.
				manager.saveChanges();
			} catch (Exception e) {
				// On failure, the exception message is shown in the title area and the dialog
				// stays open with the edits kept, so the user can try again or cancel.
				setErrorMessage(e.getMessage());
				return;
			}
		}
		super.okPressed();
	}

	protected void cancelPressed() {
		if (changed) {
			try {
				// Any failure while discarding is ignored so that Cancel still closes the dialog.
				manager.discardChanges();
			} catch (Exception e) {
				// the keystore on disk is unchanged
			}
			// Resetting the flag makes openDialog return false after Cancel.
			changed = false;
		}
		super.cancelPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so pressing Enter runs okPressed and its save step.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
}
