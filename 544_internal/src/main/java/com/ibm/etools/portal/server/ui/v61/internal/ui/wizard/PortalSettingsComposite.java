package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.net.URL;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Builds the portal settings fields for either the new server wizard or the server editor page; it
 * is its own SWT listener, and every field change is written back to the server through an
 * undoable command.
 */
public class PortalSettingsComposite implements Listener {

	/**
	 * Abstract class that contains code common to all
	 * of the portal attribute changing commands.
	 * 
	 */
	public abstract class AbstractSetPortalAttributeCommand extends AbstractOperation {

		protected String oldValue = null;
		protected String value = null;

		protected Widget widget = null;

		/**
		 * The widget value is captured when the command is built, so the command records what the
		 * user had typed at the moment of the change.
		 */
		public AbstractSetPortalAttributeCommand(String label, Widget widget) {
			super(label);
			this.widget = widget;
			value = getWidgetValue();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.commands.operations.AbstractOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
		 */
		@SuppressWarnings("synthetic-access")
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Save old value
			oldValue = getValue();
			// The updating flag is raised while the widget is refreshed so the Modify event that
			// setText fires is not turned into a second command by executeCommand.
			setValue(value);
			updating = true;
			updateWidget();
			updating = false;
			return Status.OK_STATUS;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.commands.operations.AbstractOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
		 */
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Redo saves the current server value again as oldValue before reapplying the captured
			// value, so a later undo still restores the right value.
			return execute(monitor, info);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.commands.operations.AbstractOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
		 */
		@SuppressWarnings("synthetic-access")
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Undo writes oldValue back to the server and then refreshes the widget, with the same
			// updating guard as execute.
			setValue(oldValue);
			updating = true;
			updateWidget();
			updating = false;
			return Status.OK_STATUS;
		}

		protected void updateWidget() {
			if (widget == null) {
				return;
			}
			String value = getValue();

			// If the widget already shows the server value, nothing is set, which avoids an extra
			// Modify event and a caret jump while typing. A widget that is neither a Text nor a
			// Button gives null here and would throw.
			if (getWidgetValue().equals(value)) {
				return;
			}
			// Only Text widgets are refreshed; the check box keeps whatever selection it has after
			// an undo.
			if (widget instanceof Text) {
				((Text) widget).setText(value);
			} 
		}

		/**
		 * Return a string representation of the widget value
		 * @return String
		 */
		protected String getWidgetValue() {
			if (widget instanceof Text) {
				return ((Text) widget).getText();
			}
			if (widget instanceof Button) {
				return String.valueOf(((Button) widget).getSelection());
			}
			// Any other widget type has no string form.
			return null;
		}

		/**
		 * Sets the value of the command (to the server instance)
		 * @param value String
		 */
		public abstract void setValue(String value);

		/**
		 * Returns the value 
		 * @return String
		 */
		public abstract String getValue();
	}

	protected Text txtContextRoot;
	protected Text txtDefaultHome;
	protected Text txtPersonalisedHome;

	protected Text txtAdminId;
	protected Text txtAdminPassword;

	// Auto-login attributes
	protected Button chkAutoLogin;
	protected Text txtLoginId;
	protected Text txtLoginPassword;
	
	protected Text txtInstallLocation;

	// Other members
	protected IWizardHandle wizard = null;
	protected IWPServer server = null;
	protected FormToolkit toolkit = null;
	protected ServerEditorSection editorSection = null;
	
	/**
	 * Whether admin credentials are copied into the login fields
	 */
	private boolean copyAdmin;
	/**
	 * Raised just before an admin value is copied into a login field, so the Modify event that the
	 * copy fires is not mistaken for the user editing the login field.
	 */
	private boolean isCopyingAdmin;


	/**
	 * Parent composite for this composite
	 */
	private Composite parent = null;

	/**
	 * Flag used to prevent multiple updates from occurring
	 */
	private boolean updating = false;

	/**
	 * Composite for portal settings
	 * @param parent Composite
	 * @param server IWPServer
	 * @param wizard IWizardHandle
	 * @param toolkit FormToolkit
	 * @param editorSection ServerEditorSection
	 */
	private PortalSettingsComposite(Composite parent, IWPServer server, IWizardHandle wizard, FormToolkit toolkit, ServerEditorSection editorSection) {
		this.parent = parent;
		this.server = server;
		this.wizard = wizard;
		this.toolkit = toolkit;
		this.editorSection = editorSection;
		
		
		// Only the wizard form sets the header and turns on copying of admin credentials into the
		// login fields; the editor form starts with copying off.
		if (wizard != null) {
			wizard.setTitle(getWizardTitle());
			wizard.setDescription(getWizardDescription());
			wizard.setImageDescriptor(getWizardImageDescriptor());
			wizard.update();
			copyAdmin = true;
		}
		
		createControl();
		// The first validation runs after the fields are filled, so the wizard shows an error at
		// once for a required field that is empty.
		validate(true);
	}

	/**
	 * Composite for new server wizard
	 * 
	 * @param parent Composite
	 * @param server IWPServer
	 * @param wizard IWizardHandle
	 */
	public PortalSettingsComposite(Composite parent, IWPServer server, IWizardHandle wizard) {
		this(parent, server, wizard, null, null);
	}

	/**
	 * Composite for server overview page
	 * 
	 * @param parent Composite
	 * @param server IWPServer
	 * @param toolkit FormToolkit
	 * @param editorSection ServerEditorSection
	 */
	public PortalSettingsComposite(Composite parent, IWPServer server, FormToolkit toolkit, ServerEditorSection editorSection) {
		this(parent, server, null, toolkit, editorSection);
	}

	/**
	 * Create server settings composite
	 */
	protected void createControl() {
		parent.setLayout(new GridLayout(1, false));

		createPortalSettingsGroup(parent);
		createAdminGroup(parent);
		createLoginGroup(parent);

		// Fields are filled before listeners are added, so the initial setText calls create no
		// commands.
		initFields();
		addListeners();
	}

	/**
	 * Initialize all of the text fields with the values
	 * from the server configuration.
	 */
	protected void initFields() {
		if (txtContextRoot != null)
			txtContextRoot.setText(server.getPortalContextRoot());

		if (txtDefaultHome != null)
			txtDefaultHome.setText(server.getPortalDefaultHome());

		if (txtPersonalisedHome != null)
			txtPersonalisedHome.setText(server.getPortalPersonalisedHome());

		if (txtInstallLocation != null)
			txtInstallLocation.setText(server.getPortalInstallLocation());

		if (txtAdminId != null)
			txtAdminId.setText(server.getAdminID());

		if (txtAdminPassword != null)
			txtAdminPassword.setText(server.getAdminPassword());

		// Auto-login attributes
		if (chkAutoLogin != null)
			chkAutoLogin.setSelection(server.isUseAutoLogin());
		if (txtLoginId != null) {
			txtLoginId.setText(server.getLoginID());
			txtLoginId.setEnabled(server.isUseAutoLogin());
		}
		if (txtLoginPassword != null) {
			txtLoginPassword.setText(server.getLoginPassword());
			txtLoginPassword.setEnabled(server.isUseAutoLogin());
		}
		
		// Focus goes to the first empty field, in the same order the error messages are checked.
		if ((txtContextRoot != null) && txtContextRoot.getText().length() == 0) {
			txtContextRoot.setFocus();
		}
		else if ((txtDefaultHome != null) && txtDefaultHome.getText().length() == 0) {
			txtDefaultHome.setFocus();
		}
		else if ((txtPersonalisedHome != null) && txtPersonalisedHome.getText().length() == 0) {
			txtPersonalisedHome.setFocus();
		}
		else if ((txtInstallLocation != null) && txtInstallLocation.getText().length() == 0) {
			txtInstallLocation.setFocus();
		}
		else if ((txtAdminId != null) && txtAdminId.getText().length() == 0) {
			txtAdminId.setFocus();
		}
		else if ((txtAdminPassword != null) && txtAdminPassword.getText().length() == 0) {
			txtAdminPassword.setFocus();
		}
		else if ((txtLoginId != null) && txtLoginId.getText().length() == 0) {
			txtLoginId.setFocus();
		}
		else if ((txtLoginPassword != null) && txtLoginPassword.getText().length() == 0) {
			txtLoginPassword.setFocus();
		}
	}

	/**
	 * Updates the server
	 * @param curServer
	 */
	public void setServer(IWPServer curServer) {
		if (curServer == null) {
			this.server = null;
		}
		else {
			this.server = curServer;
		}
		try {
			// Now take initialize the elements on the wizard
			initFields();
			// Copying is turned back on each time a server is set, even after the user has edited
			// the login fields earlier.
			copyAdmin =true;
		}
		catch (Throwable t) {
			// Log it, but otherwise ignore the thrown error.
			Logger.println(1, this, "setServer()", "Initialize on the server wizard failed.", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	// Copy admin login info to auto-login fields
	public void handleEvent(Event e) {
		if (e.widget == txtAdminId) {
			// The copy runs only while the user has not edited a login field; it fires Modify on
			// the login field, which clears isCopyingAdmin again below.
			if (copyAdmin) {
				isCopyingAdmin = true;
				txtLoginId.setText(txtAdminId.getText());
			}
		}
		else if (e.widget == txtAdminPassword) {
			if (copyAdmin) {
				isCopyingAdmin = true;
				txtLoginPassword.setText(txtAdminPassword.getText());
			}
		}
		else if (e.widget == txtLoginId) {
			// A login field change that did not come from an admin copy means the user typed it,
			// so copying stops for good until setServer is called again.
			if (!isCopyingAdmin) {
				copyAdmin = false;
			}
			isCopyingAdmin = false;
		}
		else if (e.widget == txtLoginPassword) {
			if (!isCopyingAdmin) {
				copyAdmin = false;
			}
			isCopyingAdmin = false;
		}
		else if (e.widget == chkAutoLogin) {
			txtLoginId.setEnabled(chkAutoLogin.getSelection());
			txtLoginPassword.setEnabled(chkAutoLogin.getSelection());
		}

		// A swt field has been changed.  So create
		// an operation to change it as a portal attribute and use
		// the existing execute mechanism.
		if (e.widget == txtAdminId) {
			// The admin field creates its own command here, and the copy above has already created
			// a login command through the nested Modify event, so the server gets both values.
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_0, e.widget) {
				public void setValue(String value) {
					server.setAdminID(value);
				}

				public String getValue() {
					return server.getAdminID();
				}
			});
		}
		else if (e.widget == txtAdminPassword) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_1, e.widget) {
				public void setValue(String value) {
					server.setAdminPassword(value);
				}

				public String getValue() {
					return server.getAdminPassword();
				}
			});
		}

		// Changed a portal attribute, so
		// execute commands to update the portal attribute using the
		// same command mechanism.
		else if (e.widget == txtContextRoot) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_2, e.widget) {
				public void setValue(String value) {
					server.setPortalContextRoot(value);
				}

				public String getValue() {
					return server.getPortalContextRoot();
				}
			});
		}
		else if (e.widget == txtDefaultHome) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_3, e.widget) {
				public void setValue(String value) {
					server.setPortalDefaultHome(value);
				}

				public String getValue() {
					return server.getPortalDefaultHome();
				}
			});
		}
		else if (e.widget == txtInstallLocation) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_4, e.widget) {
				public void setValue(String value) {
					server.setPortalInstallLocation(value);
					// The family name is set again to its current value after the install location
					// changes, presumably so it is derived again from the new location.
					if (server.getFamilyName() != null) {
					  server.setFamilyName(server.getFamilyName());
					}
				}

				public String getValue() {
					return server.getPortalInstallLocation();
				}
			});
		}

		// Auto-login attributes
		else if (e.widget == chkAutoLogin) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_32, e.widget) {
				public void setValue(String value) {
					// The string comes from Button selection as "true" or "false"; Boolean.valueOf
					// turns any other text into false.
					server.setUseAutoLogin(Boolean.valueOf(value).booleanValue());
				}

				public String getValue() {
					return Boolean.toString(server.isUseAutoLogin());
				}
			});
		}
		else if (e.widget == txtLoginId) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_5, e.widget) {
				public void setValue(String value) {
					server.setLoginID(value);
				}

				public String getValue() {
					return server.getLoginID();
				}
			});
		}
		else if (e.widget == txtLoginPassword) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_6, e.widget) {
				public void setValue(String value) {
					server.setLoginPassword(value);
				}

				public String getValue() {
					return server.getLoginPassword();
				}
			});
		}
		else if (e.widget == txtPersonalisedHome) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_7, e.widget) {
				public void setValue(String value) {
					server.setPortalPersonalisedHome(value);
				}

				public String getValue() {
					return server.getPortalPersonalisedHome();
				}
			});
		}

		// Runs on every event, also when no command was run because updating was set.
		validate(true);
	}

	/**
	 * Wrapper for updating the server text fields.  We use the
	 * editor part's undo manager to allow these field changes to
	 * be undone.
	 * 
	 * @param command AbstractSetPortalAttributeCommand
	 */
	@SuppressWarnings("synthetic-access")
	protected void executeCommand(AbstractSetPortalAttributeCommand command) {
		// The updating flag drops nested or reentrant calls, such as Modify events fired while a
		// command refreshes its widget. It is not reset if the command throws.
		if (!updating) {
			updating = true;
			if (editorSection != null) {
				// In the editor the section runs the command, which lets it be undone; in the
				// wizard it is run directly and no undo history is kept.
				editorSection.execute(command);
			}
			else {
				try {
					command.execute(null, null);
				}
				catch (ExecutionException e) {
					// Never reached
				}
			}
			updating = false;
		}
	}

	/**
	 * Returns the error message to display, or null if there is none.
	 *
	 * @return java.lang.String
	 */
	protected String getErrorMessage() {
		if ((txtContextRoot != null) && txtContextRoot.getText().length() == 0) {
			return Messages.PortalSettingsComposite_8;
		}
		else if ((txtDefaultHome != null) && txtDefaultHome.getText().length() == 0) {
			return Messages.PortalSettingsComposite_9;
		}
		else if ((txtPersonalisedHome != null) && txtPersonalisedHome.getText().length() == 0) {
			return Messages.PortalSettingsComposite_10;
		}
		else if ((txtAdminId != null) && txtAdminId.getText().length() == 0) {
			return Messages.PortalSettingsComposite_11;
		}
		else if ((txtAdminPassword != null) && txtAdminPassword.getText().length() == 0) {
			return Messages.PortalSettingsComposite_12;
		}
		else if ((chkAutoLogin != null) && chkAutoLogin.getSelection()) {
			if ((txtLoginId != null) && txtLoginId.getText().length() == 0) {
				return Messages.PortalSettingsComposite_13;
			}
			else if ((txtLoginPassword != null) && txtLoginPassword.getText().length() == 0) {
				return Messages.PortalSettingsComposite_14;
			}
		}

		// A path must start with "/" and must not end with a space; for example "/wps/portal"
		// passes, "wps" and "/" fail, and "/a b" passes.
		if ((txtContextRoot != null) && !txtContextRoot.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) { //$NON-NLS-1$
			return Messages.PortalSettingsComposite_15;
		}
		else if ((txtDefaultHome != null) && !txtDefaultHome.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) { //$NON-NLS-1$
			return Messages.PortalSettingsComposite_16;
		}
		else if ((txtPersonalisedHome != null) && !txtPersonalisedHome.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) { //$NON-NLS-1$
			return Messages.PortalSettingsComposite_17;
		}

		return null;
	}

	/**
	 * Returns the warning message to display, or null if there is none.
	 *
	 * @return java.lang.String
	 */
	protected String getWarningMessage() {
		// An empty install location gives only a warning, so the page can still be completed.
		if ((txtInstallLocation != null) && txtInstallLocation.getText().length() == 0) {
			return Messages.PortalSettingsComposite_18;
		}

		return null;
	}

	/**
	 * Validate the field values.
	 * 
	 * @param updateMessage Determines whether the wizard's message is
	 * automatically updated. This is false if the document is in the
	 * process of being changed.
	 * @return boolean 
	 */
	public boolean validate(boolean updateMessage) {
		String msg = getErrorMessage();
		// The error message is set even when it is null, which clears an earlier error before the
		// warning step.
		if (wizard != null && updateMessage) {
			wizard.setMessage(msg, IMessageProvider.ERROR);
			wizard.update();
		}

		if (msg != null) {
			return false;
		}

		msg = getWarningMessage();
		if (wizard != null && updateMessage) {
			wizard.setMessage(msg, IMessageProvider.WARNING);
			wizard.update();
		}

		// A warning still counts as valid.
		if (msg != null) {
			return true;
		}

		if (wizard != null && updateMessage) {
			wizard.setMessage(null, IMessageProvider.NONE);
			wizard.update();
		}

		return true;
	}

	/**
	 * Create a group.
	 * 
	 * @param parent Composite
	 * @param style int
	 * @param text String
	 * @return Group
	 */
	protected Group createGroup(Composite parent, int style, String text) {
		Group group = new Group(parent, style);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());

		if (text != null) {
			group.setText(text);
		}

		if (toolkit != null) {
			toolkit.paintBordersFor(group);
		}
		return group;
	}

	/**
	 * Create a label.
	 * 
	 * @param parent Composite
	 * @param style int
	 * @param text String
	 * @return Label
	 */
	protected Label createLabel(Composite parent, int style, String text) {
		if (toolkit != null)
			return toolkit.createLabel(parent, text, style);

		Label lbl = new Label(parent, style);
		if (text != null)
			lbl.setText(text);
		return lbl;
	}

	/**
	 * Create a text control.
	 * 
	 * @param parent Composite
	 * @param style int
	 * @return Text
	 */
	protected Text createText(Composite parent, int style) {
		if (toolkit != null) {
			// With a toolkit the requested style is ignored and SWT.NONE is used.
			return toolkit.createText(parent, "", SWT.NONE); //$NON-NLS-1$
		}

		return new Text(parent, style);
	}

	/**
	 * Create a button.
	 * 
	 * @param parent Composite
	 * @param style int
	 * @param text String
	 * @return Button
	 */
	protected Button createButton(Composite parent, int style, String text) {
		if (toolkit != null) {
			return toolkit.createButton(parent, text, style);
		}

		Button button = new Button(parent, style);
		if (text != null) {
			button.setText(text);
		}
		return button;
	}

	/**
	 * Create a composite used for layout. 
	 * 
	 * @param parent Composite
	 * @param style int
	 * @return Composite
	 */
	protected Composite createComposite(Composite parent, int style) {
		if (toolkit != null) {
			Composite comp = toolkit.createComposite(parent, style);
			toolkit.paintBordersFor(comp);
			return comp;
		}

		return new Composite(parent, style);
	}

	/**
	 * Create the Server Settings Group
	 * 
	 * @param parent Composite
	 */
	protected void createPortalSettingsGroup(Composite parent) {
		Composite group = createComposite(parent, 0);
		{
			GridData grid = new GridData(GridData.FILL_HORIZONTAL);
			group.setLayoutData(grid);
			GridLayout groupLayout = new GridLayout(2, false);
			group.setLayout(groupLayout);
		}

		createContextRoot(group);
		createDefaultHome(group);
		createPersonalisedHome(group);

		createInstallLocation(group);
	}

	/**
	 * Create the contxt root
	 * 
	 * @param parent Composite
	 */
	protected void createContextRoot(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_19);
		{
			// 2052 is SWT.BORDER | SWT.SINGLE.
			txtContextRoot = createText(parent, 2052);
			txtContextRoot.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * Create the default home.
	 * 
	 * @param parent Composite
	 */
	protected void createDefaultHome(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_20);
		{
			txtDefaultHome = createText(parent, 2052);
			txtDefaultHome.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * Create the personalised home
	 * 
	 * @param parent Composite
	 */
	protected void createPersonalisedHome(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_21);
		{
			txtPersonalisedHome = createText(parent, 2052);
			txtPersonalisedHome.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * Create the Install Location
	 * 
	 * @param parent Composite
	 */
	protected void createInstallLocation(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_22);
		{
			txtInstallLocation = createText(parent, 2052);
			txtInstallLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// For a server on localhost the install location field is shown read-only.
			if (server != null && SocketUtil.isLocalhost(server.getIServer().getHost())) {
				txtInstallLocation.setEnabled(false);
				txtInstallLocation.setEditable(false);
			}
		}
		// An empty label fills the first column so the note lines up under the text field.
		createLabel(parent, 0, null);
		createLabel(parent, 0, Messages.PortalSettingsComposite_23);
	}

	/**
	 * Create the Portal Admin group
	 * 
	 * @param parent Composite
	 */
	protected void createAdminGroup(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_24);
		Composite group = createComposite(parent, 0);
		{
			GridLayout groupLayout = new GridLayout(2, false);
			group.setLayout(groupLayout);
			GridData grid = new GridData(GridData.FILL_HORIZONTAL);
			grid.horizontalIndent = 20;
			group.setLayoutData(grid);
		}

		createAdminID(group);
		createAdminPassword(group);
	}

	/**
	 * Create the Admin Id
	 * 
	 * @param parent Composite
	 */
	protected void createAdminID(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_25);
		{
			txtAdminId = createText(parent, 2052);
			txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * Create the admin password.
	 * 
	 * @param parent Composite
	 */
	protected void createAdminPassword(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_26);
		{
			txtAdminPassword = createText(parent, 2052);
			txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// The password text is masked with '*'.
			txtAdminPassword.setEchoChar('*');
		}
	}

	/**
	 * Create the Portal login credentials group
	 * 
	 * @param parent Composite
	 */
	protected void createLoginGroup(Composite parent) {
		chkAutoLogin = createButton(parent, SWT.CHECK, Messages.PortalSettingsComposite_27);

		Composite comp = createComposite(parent, 0);
		{
			GridData grid = new GridData(GridData.FILL_HORIZONTAL);
			grid.horizontalIndent = 20;

			comp.setLayoutData(grid);
			GridLayout layout = new GridLayout(2, false);
			comp.setLayout(layout);
		}
		createLoginID(comp);
		createLoginPassword(comp);
	}

	/**
	 * Create the login ID
	 * 
	 * @param parent Composite
	 */
	protected void createLoginID(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_28);
		{
			txtLoginId = createText(parent, 2052);
			txtLoginId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * Create the login password.
	 * 
	 * @param parent Composite
	 */
	protected void createLoginPassword(Composite parent) {
		createLabel(parent, 0, Messages.PortalSettingsComposite_29);
		{
			txtLoginPassword = createText(parent, 2052);
			txtLoginPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			txtLoginPassword.setEchoChar('*');
		}
	}

	/**
	 * Add listeners.
	 */
	protected void addListeners() {
		if (txtContextRoot != null)
			txtContextRoot.addListener(SWT.Modify, this);

		if (txtDefaultHome != null)
			txtDefaultHome.addListener(SWT.Modify, this);

		if (txtPersonalisedHome != null)
			txtPersonalisedHome.addListener(SWT.Modify, this);

		if (txtInstallLocation != null)
			txtInstallLocation.addListener(SWT.Modify, this);

		if (txtAdminId != null)
			txtAdminId.addListener(SWT.Modify, this);

		if (txtAdminPassword != null)
			txtAdminPassword.addListener(SWT.Modify, this);

		if (txtLoginId != null)
			txtLoginId.addListener(SWT.Modify, this);

		if (txtLoginPassword != null)
			txtLoginPassword.addListener(SWT.Modify, this);

		// The check box reports Selection, not Modify.
		if (chkAutoLogin != null)
			chkAutoLogin.addListener(SWT.Selection, this);
	}

	/**
	 * Return the title for the new server wizard
	 * @return String
	 */
	protected String getWizardTitle() {
		return Messages.PortalSettingsComposite_30;
	}

	/**
	 * Get the descripton for the server wizard 
	 * @return String
	 */
	protected String getWizardDescription() {
		return Messages.PortalSettingsComposite_31;
	}

	/**
	 * Get the image descriptor for the portal wizard. 
	 * @return ImageDescriptor
	 */
	protected ImageDescriptor getWizardImageDescriptor() {
		URL url = WPSDebugPlugin.getInstance().getBundle().getEntry("/icons/wizban/portalservset_wiz.gif");
		return ImageDescriptor.createFromURL(url);
	}
}
