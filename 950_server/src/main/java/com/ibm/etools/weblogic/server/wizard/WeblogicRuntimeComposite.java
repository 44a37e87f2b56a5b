/*
 * Builds the wizard page for a server runtime's settings: a name field and four directory fields,
 * each directory paired with a browse button that opens a directory dialog seeded with the current
 * text. Every text field's modify listener writes its value straight into the runtime working copy
 * or its delegate and then calls validate, which turns the delegate's status into the wizard
 * message. The runtime arrives later through setRuntime, which stores the generic working copy and
 * its delegate together and then runs init and validate. init copies the stored values into the
 * fields, and that in turn fires the listeners.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.server.IWeblogicRuntimeWorkingCopy;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicRuntimeWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntimeWorkingCopy;
import com.ibm.wtp.server.ui.internal.SWTUtil;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for editing the settings of a WebLogic runtime.
 */
public class WeblogicRuntimeComposite extends Composite {
	/**
	 * Wizard page handle; it receives the title, image and message, and update runs after each
	 * validation that has a runtime.
	 */
	protected IWizardHandle wizard;

	/**
	 * Generic working copy holding the name and location; runtime below is its delegate, and
	 * setRuntime keeps the two in step, either both null or both set.
	 */
	protected IRuntimeWorkingCopy runtimeWC;
	protected IWeblogicRuntimeWorkingCopy runtime;

	protected Text name;
	protected Text beaHomeDir;
	protected Text installDir;
	protected Text javaHomeDir;
	protected Text domainHomeDir;
	protected Button domainHomeBrowse;
	
	/**
	 * Set by init from the runtime type id; when it is true, the domain field becomes editable and
	 * its browse button is enabled.
	 */
	private boolean enableDomainHomeTextField;

	/**
	 * The title, description and image are set on the handle before createControl builds the
	 * widgets.
	 */
	public WeblogicRuntimeComposite(Composite parent, IWizardHandle wizard) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		wizard.setTitle(Translate.getString("runtimeWizardTitle"));
		wizard.setDescription(Translate.getString("runtimeWizardDescription"));
		wizard.setImageDescriptor(ServerPlugin.getImageDescriptor("wizWeblogic"));

		createControl();
	}

	/**
	 * Create the control.
	 */
	protected void createControl() {
		// Two columns: each label spans both, then a text field fills the first column and, for
		// the directories, a browse button takes the second.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// name
		Label label = new Label(this, SWT.NONE);
		label.setText(Translate.getString("runtimeWizardName"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		name = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(data);
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each keystroke renames the working copy, so runtimeWC must already be set;
				// setRuntime sets it before init fills this field.
				runtimeWC.setName(name.getText());
				validate();
			}
		});

		// beaHomeDir
		label = new Label(this, SWT.NONE);
		label.setText(Translate.getString("serverEditorBeaHomeDir"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		beaHomeDir = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		beaHomeDir.setLayoutData(data);
		beaHomeDir.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				runtime.setBeaHomeDir(beaHomeDir.getText());
				validate();
			}
		});
		Button browse = SWTUtil.createButton(this, Translate.getString("serverEditorBrowseBeaHomeDir"));
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(Translate.getString("serverEditorSelectBeaHomeDir"));
				dialog.setFilterPath(beaHomeDir.getText());
				// open returns null when the dialog is cancelled, which leaves the field
				// unchanged; a chosen path goes through setText and so reaches the runtime through
				// the modify listener above.
				String selectedDirectory = dialog.open();
				if (selectedDirectory != null)
					beaHomeDir.setText(selectedDirectory);
			}
		});

		// installDir
		label = new Label(this, SWT.NONE);
		label.setText(Translate.getString("serverEditorWlsHomeDir"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		installDir = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		installDir.setLayoutData(data);
		installDir.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The text is wrapped in a Path and stored as the working copy's location, whereas
				// the other directories go to the delegate as plain strings.
				runtimeWC.setLocation(new Path(installDir.getText()));
				validate();
			}
		});
		browse = SWTUtil.createButton(this, Translate.getString("serverEditorBrowseWlsHomeDir"));
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(Translate.getString("serverEditorSelectWlsHomeDir"));
				dialog.setFilterPath(installDir.getText());
				String selectedDirectory = dialog.open();
				if (selectedDirectory != null)
					installDir.setText(selectedDirectory);
			}
		});

		// javaHomeDir
		label = new Label(this, SWT.NONE);
		label.setText(Translate.getString("serverEditorJdkHomeDir"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		javaHomeDir = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		javaHomeDir.setLayoutData(data);
		javaHomeDir.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				runtime.setJavaHomeDir(javaHomeDir.getText());
				validate();
			}
		});
		browse = SWTUtil.createButton(this, Translate.getString("serverEditorBrowseJdkHomeDir"));
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(Translate.getString("serverEditorSelectJdkHomeDir"));
				dialog.setFilterPath(javaHomeDir.getText());
				String selectedDirectory = dialog.open();
				if (selectedDirectory != null)
					javaHomeDir.setText(selectedDirectory);
			}
		});

		// domainHomeDir
		label = new Label(this, SWT.NONE);
		label.setText(Translate.getString("runtimeWizardDomainHomeDir"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		domainHomeDir = new Text(this, SWT.BORDER);
		// The field starts read-only and its browse button starts disabled; init enables both only
		// for the runtime types it accepts.
		domainHomeDir.setEditable(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		domainHomeDir.setLayoutData(data);
		domainHomeDir.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				runtime.setDomainHomeDir(domainHomeDir.getText());
				validate();
			}
		});
		domainHomeBrowse = SWTUtil.createButton(this, Translate.getString("runtimeWizardBrowseDomainHomeDir"));
		domainHomeBrowse.setEnabled(false);
		domainHomeBrowse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(Translate.getString("runtimeWizardSelectDomainHomeDir"));
				dialog.setFilterPath(domainHomeDir.getText());
				String selectedDirectory = dialog.open();
				if (selectedDirectory != null)
					domainHomeDir.setText(selectedDirectory);
			}
		});
		
		// initialize the data and validate
		init();
		// At construction no runtime has been set, so init returns at once and validate posts an
		// empty error message, which leaves the page in its error state until setRuntime supplies
		// a runtime.
		validate();

		Dialog.applyDialogFont(this);

		name.forceFocus();
	}

	/**
	 * Sets the runtime object.
	 * 
	 * @param newRuntime
	 */
	protected void setRuntime(IRuntimeWorkingCopy newRuntime) {
		// A null runtime clears both references; init then does nothing and validate shows the
		// empty error message.
		if (newRuntime == null) {
			runtimeWC = null;
			runtime = null;
		} else {
			runtimeWC = newRuntime;
			// The delegate is cast to the concrete working copy class, so a delegate of any other
			// class fails here with a ClassCastException.
			runtime = (WeblogicRuntimeWorkingCopy) newRuntime.getWorkingCopyDelegate();
		}
		init();
		validate();
	}

	/**
	 * Init.
	 */
	protected void init() {
		// Returns early until both the widgets and the runtime exist, which covers the call made
		// from createControl during construction.
		if (name == null || beaHomeDir == null || installDir == null || javaHomeDir == null || domainHomeDir == null || runtime == null)
			return;

		// Null values become empty strings for setText; each setText fires that field's modify
		// listener, which writes the value back and calls validate once per field.
		name.setText(runtimeWC.getName() == null ? "" : runtimeWC.getName());
		beaHomeDir.setText(runtime.getBeaHomeDir() == null ? "" : runtime.getBeaHomeDir());
		installDir.setText(runtimeWC.getLocation() == null ? "" : runtimeWC.getLocation().toOSString());
		javaHomeDir.setText(runtime.getJavaHomeDir() == null ? "" : runtime.getJavaHomeDir());
		
		// the domain home can only be edited for the 7.0 and 8.1 runtimes
		String runtimeTypeId = runtimeWC.getRuntimeType().getId();
		// Only these two runtime type ids turn editing on; for any other id the field and button
		// keep whatever state they already have.
		enableDomainHomeTextField = "com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId) || "com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId);
		if (enableDomainHomeTextField) {
			domainHomeDir.setEditable(true);
			domainHomeBrowse.setEnabled(true);
		}
		// This runs after the editable check, and setText also works on a read-only field, so a
		// stored domain home is shown even when it cannot be changed.
		domainHomeDir.setText(runtime.getDomainHomeDir() == null ? "" : runtime.getDomainHomeDir());
	}

	/**
	 * Validate.
	 */
	protected void validate() {
		// Without a runtime the page shows an error level with empty text, and wizard.update is
		// skipped.
		if (runtime == null) {
			wizard.setMessage("", IMessageProvider.ERROR);
			return;
		}

		IStatus status = runtime.validate();
		// A null status counts as valid and clears the message; any other non-OK status shows its
		// text as an error.
		if (status != null && !status.isOK())
			wizard.setMessage(status.getMessage(), IMessageProvider.ERROR);
		else
			wizard.setMessage(null, IMessageProvider.NONE);
		wizard.update();
	}
}
