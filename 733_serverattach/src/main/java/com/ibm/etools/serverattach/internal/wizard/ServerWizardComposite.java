/*
 * Collects the JVM, HTTP and BSF ports and the BSF and debug-perspective flags for an attach
 * server on a new-server wizard page. The constructors set the page title, description and banner
 * and build the controls; setServer later binds the page to the working copy's AttachServer
 * adapter and copies its values into the fields. Every text edit reaches handleEvent and then
 * validateComposite, which parses the fields in order, writes each valid value straight to the
 * working copy and stops at the first error. setWizardMessage shows that error and, when a
 * fragment owns the page, lets it advance only while no message is set. The checkbox listeners
 * write their flags directly, then revalidate.
 */
package com.ibm.etools.serverattach.internal.wizard;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.ServerAttachMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class ServerWizardComposite extends Composite implements Listener {

	protected Text portTextField;

	protected Text bsfTextField;
	
	protected Text httpTextField;
	
	protected Button bsfCheckBox;
	
	protected Label bsfLabel;
	
	protected Button switchToDebugPerspective;

	protected IWizardHandle wizard;

	protected ServerWizardFragment fragment;

	private boolean jvmError = false;

	private boolean bsfError = false;

	private boolean httpError = false;

	/**
	 * Null until setServer receives a working copy; every listener writes parsed values into it.
	 */
	protected AttachServer attachServerWC;
	
	/**
	 * Static cache of the AttachServer Class, shared by all instances, so the lookup by name runs
	 * only until it first succeeds.
	 */
	static Class attachServerClass;

	/**
	 * Without a fragment, setWizardMessage updates only the wizard message and never changes page
	 * completion.
	 */
	protected ServerWizardComposite(Composite parent, IWizardHandle wizard) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		initialize();
	}

	protected ServerWizardComposite(Composite parent, IWizardHandle wizard, ServerWizardFragment fragment) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		this.fragment = fragment;
		initialize();
	}

	/**
	 * Runs from both constructors, so the controls exist before setServer is called.
	 */
	private void initialize() {
		wizard.setTitle(ServerAttachMessages.configWizardPageTitle5);
		wizard.setDescription(ServerAttachMessages.configWizardPageDesc);
		ImageDescriptor wizban = RemoteServerAttachPlugin.getImageDescriptor("v5ConfigWizard");
		wizard.setImageDescriptor(wizban);
		createControl();
	}

	protected void setServer(IServerWorkingCopy curServerWc) {
		// A null working copy clears attachServerWC but leaves the field contents as they are.
		if (curServerWc == null) {
			attachServerWC = null;
		} else {
			Class serverClass = attachServerClass;
			if (serverClass == null) {
					try {
						serverClass = Class.forName("com.ibm.etools.serverattach.AttachServer");
					} catch (ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}			
					attachServerClass = serverClass;
			}
		attachServerWC = (AttachServer) curServerWc.loadAdapter(serverClass, null);
		}
		
		// attachServerWC must be set before these setText calls: each one fires the modify
		// listener, and validateComposite writes the parsed ports into this same working copy.
		if (attachServerWC != null) {
			
			portTextField.setText(new StringBuffer().append(attachServerWC.getJVMPort()).toString());
			httpTextField.setText(new StringBuffer().append(attachServerWC.getHttpPort()).toString());
			bsfTextField.setText(new StringBuffer().append(attachServerWC.getBSFPort()).toString());
			// The BSF port field is editable only when the stored BSF flag is on.
			bsfTextField.setEnabled(attachServerWC.getBSFEnabled());
			bsfCheckBox.setSelection(attachServerWC.getBSFEnabled());
			switchToDebugPerspective.setSelection(attachServerWC.getSwitchToDebugPerspective());
		}
		// Applies the dialog font to the page and its children, then gives keyboard focus to the
		// HTTP port field.
		Dialog.applyDialogFont(this);		
		httpTextField.forceFocus(); 
	}

	/**
	 * <p>Create the controls.<p>
	 */
	public void createControl() {
		// holds the top level group 
		GridLayout layout = new GridLayout();
		// A single column stacks each label above its field.
		layout.numColumns = 1;
		setLayout(layout);
		setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		Label label;
		GridData labelData;
		GridData data;
		
		// JVM PORT FIELD 
		label = new Label(this, SWT.LEFT);
		label.setText(ServerAttachMessages.configWizardPageControl_JVMPort);
		labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(labelData);
		portTextField = new Text(this, SWT.SINGLE | SWT.BORDER);
		// Modify events go to this object's handleEvent, so an edit in the JVM, HTTP or BSF field
		// revalidates the whole page.
		portTextField.addListener(SWT.Modify, this);
		data = new GridData(GridData.FILL_HORIZONTAL);
		portTextField.setLayoutData(data);
				
		// HTTP PORT FIELD 
		label = new Label(this, SWT.LEFT);
		label.setText(ServerAttachMessages.configWizardPageControl_httpPort);
		labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(labelData);
		httpTextField = new Text(this, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		httpTextField.setLayoutData(data);
		httpTextField.addListener(SWT.Modify, this);
		
		// BSF ENABLED
		bsfCheckBox = new Button(this, SWT.CHECK); 
		bsfCheckBox.setText(ServerAttachMessages.configWizardPageControl_BSFEnabled);
		data = new GridData(GridData.FILL_HORIZONTAL);
		bsfCheckBox.setLayoutData(data);
		bsfCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {			
				// The flag is stored before revalidating, and the BSF port is checked only while
				// the box is ticked, so ticking it with an empty BSF field shows the
				// missing-BSF-port error and blocks the page.
				attachServerWC.setBSFEnabled(getBSFPortEnabled());	
				ServerWizardComposite.this.bsfTextField.setEnabled(getBSFPortEnabled());
				ServerWizardComposite.this.bsfLabel.setEnabled(getBSFPortEnabled());
				ServerWizardComposite.this.validateComposite();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		
		// BSF FIELD
		bsfLabel = new Label(this, SWT.LEFT);
		labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Indents the BSF port label and field 20 pixels under the checkbox.
		labelData.horizontalIndent = 20;
		bsfLabel.setText(ServerAttachMessages.configWizardPageControl_BSFPort);
		bsfLabel.setLayoutData(labelData);
		bsfTextField = new Text(this, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		bsfTextField.setLayoutData(data);
		bsfTextField.addListener(SWT.Modify, this);
	
		//	Checkbox for Perspective switch
		switchToDebugPerspective = new Button(this, SWT.CHECK); 
		switchToDebugPerspective.setText(ServerAttachMessages.configWizardPageControl_DebugPerspective);
		data = new GridData(GridData.FILL_HORIZONTAL);
		switchToDebugPerspective.setLayoutData(data);
		switchToDebugPerspective.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Stores the flag in the working copy, then revalidates so the message and page
				// completion match the current fields.
				ServerWizardComposite.this.attachServerWC.setSwitchToDebugPerspective(getSwitchToDebugPerspectiveEnabled());
				ServerWizardComposite.this.validateComposite();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
	

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// A single help context covers the whole page.
		whs.setHelp(this, "com.ibm.etools.serverattach.external_server_wizard_5");
	}

	/**
	 * The getters return raw text; parsing and range checks happen only in validateComposite.
	 */
	public String getJVMPort() {
		return portTextField.getText();
	}
	
	public String getHttpPort() {
		return httpTextField.getText();
	}
	
	public String getBSFPort() {
		return bsfTextField.getText();
	}
	
	public boolean getBSFPortEnabled() {
		return bsfCheckBox.getSelection();
	}
	
	public boolean getSwitchToDebugPerspectiveEnabled() {
		return switchToDebugPerspective.getSelection();
	}
	
	public void handleEvent(Event event) {
		validateComposite();
	}

	/**
	 * <p>Validates the contents of the JVM, HTTP and BSF port fields.</p>
	 */
	protected void validateComposite() {
		// validate the port
		if (getJVMPort() == null || getJVMPort().equals("")) {
			// An empty JVM field ends the checks here without a return, since the later fields sit
			// in the else branch.
			setWizardMessage(ServerAttachMessages.errorMissingJVMPort, IMessageProvider.ERROR);
		} else {
			int portNum = 0;
			try {
				// For example "8880" parses to 8880 and is stored before the HTTP field is read;
				// "0", "-1", "abc" or "99999999999" show the JVM format error and return.
				portNum = Integer.parseInt(getJVMPort());
				if (portNum <= 0) {
					setWizardMessage(ServerAttachMessages.errorJVMNumberFormatException, IMessageProvider.ERROR);					
					return;
				}
			} catch (NumberFormatException e) {
				setWizardMessage(ServerAttachMessages.errorJVMNumberFormatException, IMessageProvider.ERROR);
				return;
			}
			// Each valid port is written at once, so a good JVM port is stored even when the HTTP
			// port that follows is bad.
			attachServerWC.setJVMPort(portNum);
			
			if (getHttpPort() == null || getHttpPort().equals("")) {
				setWizardMessage(ServerAttachMessages.errorMissingHTTPPort, IMessageProvider.ERROR);
			} else {
				int httpPortNum = 0;
				try {
					httpPortNum = Integer.parseInt(getHttpPort());
					if (httpPortNum <= 0) {
						setWizardMessage(ServerAttachMessages.errorHTTPNumberFormatException, IMessageProvider.ERROR);					
						return;
					}
				} catch (NumberFormatException e) {
					setWizardMessage(ServerAttachMessages.errorHTTPNumberFormatException, IMessageProvider.ERROR);
					return;
				}
				attachServerWC.setHttpPort(httpPortNum);
				
				// A disabled BSF field's text is neither checked nor stored.
				if (getBSFPortEnabled()) {
					if (getBSFPort() == null || getBSFPort().equals("")) {
						setWizardMessage(ServerAttachMessages.errorMissingBSFPortWhenEnabled, IMessageProvider.ERROR);
						return;
					} else {
						int bsfPortNum = 0;
						try {
							bsfPortNum = Integer.parseInt(getBSFPort());
							if (bsfPortNum <= 0) {
								setWizardMessage(ServerAttachMessages.errorBSFNumberFormatException, IMessageProvider.ERROR);					
								return;
							}
						} catch (NumberFormatException e) {
							setWizardMessage(ServerAttachMessages.errorBSFNumberFormatException, IMessageProvider.ERROR);
							return;
						}
						attachServerWC.setBSFPort(bsfPortNum);
					}
				}
				
				if (jvmError || bsfError || httpError)
					return;
					
				// A null message clears the error and, through setWizardMessage, marks the
				// fragment complete.
				setWizardMessage(null, IMessageProvider.ERROR);
			}
		}
	}

	/**
	 * Keeps the message and the fragment's completion in step: a non-null message marks the page
	 * incomplete and null marks it complete, then wizard.update asks the wizard to refresh.
	 */
	private void setWizardMessage(String message, int errLevel) {
		wizard.setMessage(message, errLevel);
		if (fragment != null) {
			if (message == null)
				fragment.setContinue(true);
			else
				fragment.setContinue(false);
		}
		wizard.update();
	}
}
