/*
 * Edits an attach server's JVM, HTTP and BSF ports, its BSF-enabled flag and its debug-perspective
 * switch inside a collapsible server editor section. createSection builds the widgets and init
 * resolves the AttachServer adapter from the server working copy. Each of them ends by calling
 * initialize, which fills the widgets only once both have run, in either order. Text edits run
 * validatePorts and checkbox clicks run the other validate methods, which push changes through
 * commands via execute. The shared updating flag stops handlers from acting while widgets are
 * being filled or a command runs, and getSaveStatus reuses the port checks without writing values.
 */
package com.ibm.etools.serverattach.internal.editor;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;
import com.ibm.etools.serverattach.internal.command.AttachServerCommand;
import com.ibm.etools.serverattach.internal.command.SetBSFEnabledCommand;
import com.ibm.etools.serverattach.internal.command.SetBSFPortCommand;
import com.ibm.etools.serverattach.internal.command.SetDebugPerspectiveSwitchEnabledCommand;
import com.ibm.etools.serverattach.internal.command.SetHttpPortCommand;
import com.ibm.etools.serverattach.internal.command.SetJVMPortCommand;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public class AttachServerEditorPage extends ServerEditorSection {
	
	protected Text jvmPort;
	
	protected Text httpPort;
	
	protected Text bsfPort;
	
	protected Button bsfCheckBox;
	
	private Label bsfLabel;
	
	private Composite checkBoxComposite;
	
	protected Button switchToDebugPerspective;

	protected FormToolkit theToolkit;

	protected Text wasServerInstanceNameText;

	/**
	 * It is raised around the setText calls in initialize and around every execute call; a handler
	 * that finds it set skips its work, so refilling widgets never issues commands.
	 */
	protected boolean updating; // used to block changes made on the server itself.
	
	protected boolean readOnly;
	
	protected PropertyChangeListener listener;

	/**
	 * Set by init; initialize and every handler read and write the server's values through this
	 * reference.
	 */
	private AttachServer attachServer; 
	
	/**
	 * @see ServerEditorSection#createSection(Composite)
	 */
	
	public void createSection(Composite parent) {
		
		theToolkit = new FormToolkit(parent.getDisplay());
		Section section = theToolkit.createSection(parent, Section.TWISTIE | Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED);
		section.setText(AttachServer.GeneralSection);
		section.setDescription(AttachServer.GeneralDescription);
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Composite composite = theToolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2; // one column for the labels, one for the fields
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);

		composite.setLayoutData(data);
		theToolkit.paintBordersFor(composite);
		section.setClient(composite);
		
		
		// Label JVM port
		theToolkit.createLabel(composite, ServerAttachMessages.configurationEditorRemotePort);
		jvmPort = theToolkit.createText(composite, ""); // empty at beginning, will be filled inside initialize() method 
		data = new GridData(GridData.FILL_HORIZONTAL); // specifies that column must take all available space 
		data.widthHint = 100;
		jvmPort.setLayoutData(data);
		// Every keystroke rechecks all three port fields, not only this one, and each valid value
		// is written to the server through its own command.
		jvmPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				AttachServerEditorPage.this.validatePorts(true);
			}
		});
		
		// Label HTTP port
		theToolkit.createLabel(composite, ServerAttachMessages.configurationEditorHTTPPort);
		httpPort = theToolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL); // specifies that column must take all available space 
		data.widthHint = 100;
		httpPort.setLayoutData(data);
		httpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				AttachServerEditorPage.this.validatePorts(true);
			}
		});
		
		//	This composite contains only the BSF Enabling checkbox and the BSF Port widgets 
		checkBoxComposite = theToolkit.createComposite(composite);
		layout = new GridLayout(); 
		layout.numColumns = 1;
		checkBoxComposite.setLayout(layout);
		// In the two-column grid this composite fills the left cell of a new row; the debug
		// checkbox below spans two columns, cannot fit beside it, and so starts the following row.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		checkBoxComposite.setLayoutData(gridData);
		theToolkit.paintBordersFor(checkBoxComposite);
		
		bsfCheckBox = theToolkit.createButton(checkBoxComposite, ServerAttachMessages.configurationEditorBSFEnabled, SWT.CHECK); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		bsfCheckBox.setLayoutData(data);

		bsfCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
			
				// The command runs first, then the BSF port field and its label are enabled from
				// the value now stored on the server, not from the checkbox itself.
				AttachServerEditorPage.this.validateBSFEnabled();
				AttachServerEditorPage.this.bsfPort.setEnabled(attachServer.getBSFEnabled());	
				AttachServerEditorPage.this.bsfLabel.setEnabled(attachServer.getBSFEnabled());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		// This Composite contains only the BSF Label and the TextField
		Composite bsfComposite = theToolkit.createComposite(checkBoxComposite); // this composite will contain just the LABEL and the TEXT
		layout = new GridLayout(); 
		layout.numColumns = 2; // this composite will contain just two widgets
		bsfComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 15; // adds just a little bit of horizontal indentation for the BSF composite 
		bsfComposite.setLayoutData(gridData);				
		theToolkit.paintBordersFor(bsfComposite);
		
		bsfLabel = theToolkit.createLabel(bsfComposite, ServerAttachMessages.configurationEditorBSFPort);
		bsfPort = theToolkit.createText(bsfComposite, ""); // empty at beginning, will be filled inside initialize() method 
		data = new GridData(GridData.FILL_HORIZONTAL); // specifies that column must take all available space 
		data.widthHint = 100;
		bsfPort.setLayoutData(data);
		bsfPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				AttachServerEditorPage.this.validatePorts(true);
			}
		});
		
		//	Checkbox for Perspective switch
		switchToDebugPerspective = theToolkit.createButton(composite, ServerAttachMessages.configurationEditorDebugPerspective, SWT.CHECK); 
		data = new GridData(GridData.FILL_HORIZONTAL); 
		data.widthHint = 250;
		data.horizontalSpan = 2; // Makes this widget occupy all the space of both columns 
		switchToDebugPerspective.setLayoutData(data);

		switchToDebugPerspective.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				AttachServerEditorPage.this.validateSwitchToDebugPerspective();
				// Resets the checkbox to the stored value, so a click whose command was skipped
				// because updating was set is visually undone.
				AttachServerEditorPage.this.switchToDebugPerspective.setSelection(attachServer.getSwitchToDebugPerspective());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
				
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.serverattach.configuration_editor"); //$NON-NLS-1$
		whs.setHelp(jvmPort, "com.ibm.etools.serverattach.configuration_editor_jvm_port"); //$NON-NLS-1$
		whs.setHelp(bsfPort, "com.ibm.etools.serverattach.configuration_editor_bsf_port"); //$NON-NLS-1$
		whs.setHelp(httpPort, "com.ibm.etools.serverattach.configuration_editor_http_port"); //$NON-NLS-1$
		whs.setHelp(bsfCheckBox, "com.ibm.etools.serverattach.configuration_editor_bsf_enabled"); //$NON-NLS-1$
		
		// Fills the widgets now if init has already run; otherwise initialize returns early and
		// init fills them later.
		initialize();
	}
	

	/**
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#dispose()
	 */
	public void dispose() {
		// The toolkit exists only after createSection, so a section disposed before its controls
		// were built has nothing to release.
		if (theToolkit != null) {
			theToolkit.dispose();
		}
		super.dispose();
	}



	/**
	 * Static cache of the AttachServer Class shared by all instances, so Class.forName normally
	 * runs only on the first init.
	 */
	static Class attachServerClass;

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		IServerWorkingCopy server = (IServerWorkingCopy) this.server;
		Class serverClass = attachServerClass;
		if (serverClass == null) {
			try {
				serverClass = Class.forName("com.ibm.etools.serverattach.AttachServer");
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			attachServerClass = serverClass;
		}
		// Asks the working copy for its AttachServer adapter with no progress monitor; all later
		// reads and commands go through this reference.
		attachServer = (AttachServer) server.loadAdapter(serverClass, null);

		initialize();
	}

	/**
	 * <p>Fills the widgets with the current values of the attach server,
	 * once both the server and the widgets are available.</p>
	 */
	protected void initialize() {
		
		// server is set by super.init and jvmPort by createSection; whichever call comes first
		// returns here, and the second does the fill.
		if (server == null || jvmPort == null)
			return;

			// With updating set, each setText below fires the modify listeners, but validatePorts
			// skips all three checks, finds no errors and just clears the error message instead of
			// issuing set-port commands.
			updating = true;  
			jvmPort.setText(new StringBuffer().append(attachServer.getJVMPort()).toString());
			bsfPort.setText(new StringBuffer().append(attachServer.getBSFPort()).toString());
			bsfCheckBox.setSelection(attachServer.getBSFEnabled());
			bsfPort.setEnabled(attachServer.getBSFEnabled());	
			bsfLabel.setEnabled(attachServer.getBSFEnabled());
			httpPort.setText(new StringBuffer().append(attachServer.getHttpPort()).toString());
			switchToDebugPerspective.setSelection(attachServer.getSwitchToDebugPerspective());
			updating = false;
	}


	public void setFocus() {
		// jvmPort is null until createSection runs.
		if (jvmPort != null)
			jvmPort.setFocus();
	}
	
	private void validateBSFEnabled() {
		// Skipped while initialize is filling widgets or another command runs; otherwise the
		// checkbox state is sent as one command, with updating held so nested listener calls do
		// nothing.
		if (!updating) {
			updating = true;
			AttachServerCommand command = new SetBSFEnabledCommand(attachServer,bsfCheckBox.getSelection());
			execute(command);
			updating = false;
		}
	}
	
	/**
	 * Works like validateBSFEnabled, for the debug-perspective checkbox.
	 */
	private void validateSwitchToDebugPerspective() {
		if (!updating) {
			updating = true;
			AttachServerCommand command = new SetDebugPerspectiveSwitchEnabledCommand(attachServer,switchToDebugPerspective.getSelection());
			execute(command);
			updating = false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#getSaveStatus()
	 */
	public IStatus[] getSaveStatus() {
		// Passing false only checks the fields: no set-port commands run, though the first error
		// still becomes the editor's error message.
		ArrayList saveStatus = new ArrayList();
		String[] errors = validatePorts(false);

		// Null, not an empty array, means nothing blocks the save.
		if (errors == null || errors.length == 0)
			return null;

		for (int i = 0; i < errors.length; i++) {
			// Each message becomes its own error status with code 4, so an empty JVM field plus
			// "abc" in the HTTP field yields two statuses.
			saveStatus.add(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 4, errors[i], null));
		}
		return (IStatus[]) saveStatus.toArray(new IStatus[saveStatus.size()]);
	}

	/**
	 * <p>Validates the port fields and sets the error message of the editor
	 * according to what errors have been found.</p>
	 */
	private String[] validatePorts(boolean setValue) {
		// The three checks run in the fixed order JVM, HTTP, BSF, and all of them run, so every
		// bad field adds a message; that order decides which message the editor shows.
		ArrayList errors = new ArrayList();

		// When updating is already set, as during initialize or while a command runs, this check
		// is skipped and adds no error.
		if (!updating) {
			updating = true;
			String portString = jvmPort.getText();
			// An empty field gives the missing-port message; text that parses to zero or less, or
			// does not parse at all, gives the format message.
			if (portString == null || portString.equals("")) {
				errors.add(ServerAttachMessages.errorMissingJVMPort);
			} else {
				try {
					// For example "9080" parses to 9080 and, when setValue is true, is written
					// with SetJVMPortCommand; "0" or "-5" fails the positive check; "abc", " 80"
					// and "99999999999" throw NumberFormatException; "70000" passes, since there
					// is no upper bound.
					int portNum = Integer.parseInt(portString);
					if (portNum <= 0)
						errors.add(ServerAttachMessages.errorJVMNumberFormatException);
					else if (setValue)
						execute(new SetJVMPortCommand(attachServer, portNum));
				} catch (NumberFormatException e) {
					errors.add(ServerAttachMessages.errorJVMNumberFormatException);
				}
			}
			updating = false;
		}

		if (!updating) {
			updating = true;
			String portString = httpPort.getText();
			if (portString == null || portString.equals("")) {
				errors.add(ServerAttachMessages.errorMissingHTTPPort);
			} else {
				try {
					int portNum = Integer.parseInt(portString);
					if (portNum <= 0)
						errors.add(ServerAttachMessages.errorHTTPNumberFormatException);
					else if (setValue)
						execute(new SetHttpPortCommand(attachServer, portNum));
				} catch (NumberFormatException e) {
					errors.add(ServerAttachMessages.errorHTTPNumberFormatException);
				}
			}
			updating = false;
		}
		
		if (!updating) {
			updating = true;
			String portString = bsfPort.getText();
			if (portString == null || portString.equals("")) {
				errors.add(ServerAttachMessages.errorMissingBSFPortWhenEnabled);
			} else {
				try {
					int portNum = Integer.parseInt(portString);
					if(portNum <= 0)
						errors.add(ServerAttachMessages.errorBSFNumberFormatException);
					else if (setValue)
						execute(new SetBSFPortCommand(attachServer, portNum));
				} catch (NumberFormatException e) {
					errors.add(ServerAttachMessages.errorBSFNumberFormatException);
				}
			}
			updating = false;
		}

		// With no errors the message is cleared and null returned, which getSaveStatus reads as
		// nothing to report.
		if (errors.size() == 0) {
			setErrorMessage("");
			return null;
		}
		// Only the first message is shown, so a missing JVM port hides a bad HTTP port in the
		// editor, but the full array goes back to the caller.
		setErrorMessage((String) errors.get(0));
		return (String[]) errors.toArray(new String[errors.size()]);
	}
}
