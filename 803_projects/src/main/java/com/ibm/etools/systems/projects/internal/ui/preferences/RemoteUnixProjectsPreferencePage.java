/*
 * Shows a preference page with two forms, one listing ignored file types and one listing ignored
 * file classifications, both filled from the shared UnixRemoteProjectPreferenceManager singleton.
 * createContents builds the forms and then calls initForm, which clears each form and refills it
 * from the manager. initForm, performDefaults and performOk all use the form fields, so they rely
 * on createContents having run first. performDefaults resets the manager and reloads the forms
 * from it. performOk copies both forms back into the manager and then fires a
 * RemoteProjectResourceChangeEvent. The page hands itself to both forms, but its event and
 * message-line methods do nothing.
 */
package com.ibm.etools.systems.projects.internal.ui.preferences;

import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.core.model.UnixRemoteProjectPreferenceManager;
import com.ibm.etools.systems.projects.internal.ui.form.IgnoredFileClassificationsForm;
import com.ibm.etools.systems.projects.internal.ui.form.IgnoredFileTypesForm;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for configuring ignored file types and file classifications
 */
public class RemoteUnixProjectsPreferencePage
	extends
		PreferencePage
	implements
		IWorkbenchPreferencePage,
		Listener,
		ISystemMessageLine {

	private IgnoredFileTypesForm _ignoredFilesForm;
	private IgnoredFileClassificationsForm _ignoredFileClassificationForm;
	/**
	 * Shared manager: initForm reads from it, performOk writes to it and performDefaults resets
	 * it.
	 */
	private UnixRemoteProjectPreferenceManager _prefMgr = UnixRemoteProjectPreferenceManager.getInstance();

	/**
	 * Constructor
	 */
	public RemoteUnixProjectsPreferencePage() {
		super();

	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		GridData gridData = new GridData(GridData.FILL_BOTH);
		Composite adp = new Composite(parent, SWT.NONE);
		adp.setLayoutData(gridData);
		adp.setLayout(new GridLayout());

		_ignoredFilesForm = new IgnoredFileTypesForm(getShell(), this);
		_ignoredFilesForm.createContents(adp);

		_ignoredFileClassificationForm = new IgnoredFileClassificationsForm(getShell(), this);
		_ignoredFileClassificationForm.createContents(adp);
		
		// Must come after both forms are built, because initForm dereferences both form fields.
		initForm();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.systems.projects.ui.RemoteUnixProjectPreferencePage"); //$NON-NLS-1$

		Mnemonics mn = new Mnemonics();
		// Runs after both forms have added their controls, so mnemonics can be assigned across
		// every control under parent.
		mn.setOnPreferencePage(true).setMnemonics(parent);

		return adp;
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Clearing before adding means a second call, as from performDefaults, replaces the lists
	 * instead of appending duplicates.
	 */
	private void initForm() {
		FileTypeElement[] elements = _prefMgr.getFileTypes();
		_ignoredFilesForm.clearFileTypes();
		_ignoredFilesForm.addFileTypes(elements);

		FileTypeElement[] classifications = _prefMgr.getFileClassifications();
		_ignoredFileClassificationForm.clearFileClassifications();
		_ignoredFileClassificationForm.addFileClassifications(classifications);
	}

	protected void performDefaults() {
		// The defaults are applied to the manager itself, not only to the forms; initForm then
		// shows the manager's restored values.
		_prefMgr.restoreDefaults();
		initForm();
	}

	public boolean performOk() {
		FileTypeElement[] elements = _ignoredFilesForm.getFileTypes();
		_prefMgr.setFileTypes(elements);

		FileTypeElement[] classificationElements = _ignoredFileClassificationForm.getFileClassifications();
		_prefMgr.setFileClassifications(classificationElements);
		
		// Fired only after both lists have been stored in the manager.
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));

		return super.performOk();
	}

	/**
	 * Empty: events passed to this page are ignored.
	 */
	public void handleEvent(Event e) {

	}

	public void clearErrorMessage() {

	}

	public void clearMessage() {

	}

	/**
	 * No error message is kept, so this is always null.
	 */
	public SystemMessage getSystemErrorMessage() {
		return null;
	}

	public void setErrorMessage(SystemMessage message) {

	}

	public void setErrorMessage(Throwable exc) {

	}

	public void setMessage(SystemMessage message) {

	}

}
