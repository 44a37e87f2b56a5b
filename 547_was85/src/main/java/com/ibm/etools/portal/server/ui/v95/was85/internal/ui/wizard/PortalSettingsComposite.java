/*
 * Builds the SWT form for portal server settings: context root, home pages, install location,
 * admin and auto-login credentials, and DB2 credentials when the server's cloud attribute is set.
 * It runs either as a wizard page (given an IWizardHandle) or inside a server editor (given a
 * FormToolkit and ServerEditorSection). Construction creates the widgets, fills them from the
 * IWPServer model, and only then registers this object as the single listener for every field.
 * Each later Modify or Selection event is wrapped in an undoable AbstractSetPortalAttributeCommand
 * that writes the widget value into the server, and then the form is revalidated. The shared
 * updating flag stops the setText calls made by commands from turning into new commands. The
 * copyAdmin and isCopyingAdmin flags mirror admin credentials into the login fields until the user
 * edits a login field directly.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.etools.portal.server.ui.v95.was85.internal.util.trace.Logger;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.osgi.framework.Bundle;

/**
 * Portal Server Settings wizard section.
 */
public class PortalSettingsComposite implements Listener {
	
	// Context Root
	protected Text txtContextRoot;

	// Default Home Page
	protected Text txtDefaultHome;

	// Personalised Home Page
	protected Text txtPersonalisedHome;

	// Administrator and login settings
	protected Text txtAdminId;
	protected Text txtAdminPassword;
	/**
	 * Its selection enables the login id and password fields, and getErrorMessage only requires
	 * those fields while it is checked.
	 */
	protected Button chkAutoLogin;
	protected Text txtLoginId;
	protected Text txtLoginPassword;
	
	// Install Location
	protected Text txtInstallLocation;

	// DB2 credentials (cloud only)
	protected Text db2Password;
	/**
	 * Both DB2 fields stay null unless createControl found the cloud attribute set, so every use
	 * of them checks for null first.
	 */
	protected Text db2UserId;

	/**
	 * Set only in wizard mode. When it is null, no title is set and validate posts no messages.
	 */
	protected IWizardHandle wizard = null;
	protected IWPServer server = null;
	/**
	 * Non-null only in editor mode. The create* helpers then build form-styled widgets through it
	 * instead of plain SWT widgets.
	 */
	protected FormToolkit toolkit = null;
	/**
	 * When present, commands go through its execute and so join the editor's undo history.
	 * Otherwise executeCommand runs them directly.
	 */
	protected ServerEditorSection editorSection = null;

	/**
	 * True while admin id and password edits should be copied into the login fields. The wizard
	 * constructor and setServer set it, and the first edit the user makes to a login field clears
	 * it.
	 */
	private boolean copyAdmin;	
	/**
	 * Raised just before a copying setText, so the Modify event that setText fires on the login
	 * field can tell a copy apart from user typing.
	 */
	private boolean isCopyingAdmin;

	private Composite parent = null;
	/**
	 * True while a command runs or while it pushes a model value back into its widget.
	 * executeCommand ignores events during that time, which stops the setText calls those steps
	 * make from creating new commands.
	 */
	private boolean updating = false;

	/**
	 * Abstract command to set server attributes.
	 */
	public abstract class AbstractSetPortalAttributeCommand extends AbstractOperation {

		/**
		 * Model value read when execute runs, so undo can restore what was there before this
		 * command.
		 */
		protected String oldValue = null;
		/**
		 * Snapshot of the widget taken when the command is built. Redo re-applies this same
		 * snapshot, not the widget's current text.
		 */
		protected String value = null;
		protected Widget widget = null;

		/**
		 * The value is captured here, at construction, so the command applies the widget state
		 * from the moment the event arrived.
		 */
		public AbstractSetPortalAttributeCommand(String label, Widget widget) {
			super(label);
			this.widget = widget;
			this.value = getWidgetValue();
		}

		/**
		 * Reads the old model value before writing the new one; reversing these two lines would
		 * make undo restore the new value. The widget is then synced with updating raised.
		 */
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			oldValue = getValue();
			setValue(value);
			// Needed when the editor's command stack runs this outside executeCommand, so the
			// Modify event that setText fires is ignored.
			updating = true;
			updateWidget();
			updating = false;
			return Status.OK_STATUS;
		}

		/**
		 * Redo goes through execute, so oldValue is read again from the model before the snapshot
		 * is reapplied.
		 */
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			return execute(monitor, info);
		}

		/**
		 * Restores the saved model value and pushes it back into the widget under the same
		 * updating guard as execute.
		 */
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			setValue(oldValue);
			updating = true;
			updateWidget();
			updating = false;
			return Status.OK_STATUS;
		}

		public abstract void setValue(String value);

		public abstract String getValue();

		/**
		 * Only Text widgets are written to, and only when the text differs from the model, so an
		 * unchanged field fires no extra Modify event. Buttons are compared but never updated
		 * here.
		 */
		protected void updateWidget() {
			if (widget == null){
				return;
			}
			
			String value = getValue();
			
			if (getWidgetValue().equals(value)){
				return;
			}

			if (widget instanceof Text){
				((Text) widget).setText(value);
			}
		}

		/**
		 * A button's selection is returned as "true" or "false", the same form Boolean.toString
		 * gives in the auto-login command's getValue, so equals can compare them.
		 */
		protected String getWidgetValue() {
			if (widget instanceof Text){
				return ((Text) widget).getText();
			} else if (widget instanceof Button){
				return String.valueOf(((Button) widget).getSelection());
			}
			return null;
		}
	}
	
	/**
	 * Constructor.
	 * @param wizard the wizard handle.
	 */
	private PortalSettingsComposite(Composite parent, IWPServer server,
			IWizardHandle wizard, FormToolkit toolkit, ServerEditorSection editorSection) {
		this.parent = parent;
		this.server = server;
		this.wizard = wizard;
		this.toolkit = toolkit;
		this.editorSection = editorSection;
		// Wizard mode only: fills in the page header and starts with admin-to-login copying turned
		// on. Editor mode leaves copyAdmin false.
		if (wizard != null) {
			wizard.setTitle(getWizardTitle());
			wizard.setDescription(getWizardDescription());
			wizard.setImageDescriptor(getWizardImageDescriptor());
			wizard.update();
			copyAdmin = true;
		}
		// Widgets must exist before validate, because getErrorMessage reads their text. In wizard
		// mode any error is shown at once.
		createControl();
		validate(true);
	}

	/**
	 * Wizard variant: with no toolkit or editor section, plain SWT widgets are built and commands
	 * run directly.
	 */
	public PortalSettingsComposite(Composite parent, IWPServer server,
			IWizardHandle wizard) {
		this(parent, server, wizard, null, null);
	}

	/**
	 * Editor variant: toolkit widgets are built and commands go through the editor section. With
	 * no wizard, copyAdmin starts false and validate shows no messages.
	 */
	public PortalSettingsComposite(Composite parent, IWPServer server,
			FormToolkit toolkit, ServerEditorSection editorSection) {
		this(parent, server, null, toolkit, editorSection);
	}

	/**
	 * Create the composite.
	 */
	protected void createControl() {
		// A one-column parent stacks the groups vertically. Each group sets up its own inner grid.
		parent.setLayout(new GridLayout(1, false));
		createPortalSettingsGroup(parent);
		createAdminGroup(parent);
		createLoginGroup(parent);
		// add the DB2 access if cloud enabled
		IServer iServer = server.getIServer();
		// The cloud flag comes from the server's internal attribute map, with false as the
		// default. It decides whether the DB2 group is created at all.
		boolean isCloudEnabled = ((org.eclipse.wst.server.core.internal.Server) iServer).getAttribute("cloudIsEnabled", false);
		if (isCloudEnabled){
			createDatabaseGroup(parent);
		}
		// Fields are filled before listeners are attached, so the first setText calls create no
		// commands and do not touch copyAdmin.
		initFields();
		addListeners();
	}

	/**
	 * Initialize fields from server model.
	 */
	protected void initFields() {
		IServer iServer = server.getIServer();
		// The flag is read again here because setServer can call this method for a different
		// server.
		boolean isCloudEnabled = ((org.eclipse.wst.server.core.internal.Server) iServer).getAttribute("cloudIsEnabled", false);
		if (txtContextRoot != null)
			txtContextRoot.setText(server.getPortalContextRoot());
		if (txtDefaultHome != null)
			txtDefaultHome.setText(server.getPortalDefaultHome());
		if (txtPersonalisedHome != null)
			txtPersonalisedHome.setText(server.getPortalPersonalisedHome());
		if (txtInstallLocation != null){
			//Portal is always located the default location when cloud enabled
			if (isCloudEnabled){
				// With the cloud flag set, the install location, admin id and login id are written
				// into the model with fixed values before being shown. Any stored values are
				// overwritten.
				server.setPortalInstallLocation("/opt/IBM/WebSphere/PortalServer");
				txtInstallLocation.setText(server.getPortalInstallLocation());
			} else {
				txtInstallLocation.setText(server.getPortalInstallLocation());
			}
		}
		if (txtAdminId != null){
			//DefaultAdmin is virtuser when cloud enabled
			if(isCloudEnabled){
				server.setAdminID("virtuser");
				txtAdminId.setText(server.getAdminID());
			} else {
				txtAdminId.setText(server.getAdminID());
			}
		}
		if (txtAdminPassword != null){
			txtAdminPassword.setText(server.getAdminPassword());
		}
		if (chkAutoLogin != null){
			chkAutoLogin.setSelection(server.isUseAutoLogin());
		}
		if (txtLoginId != null){
			if (isCloudEnabled){
				server.setLoginID("virtuser");
				txtLoginId.setText(server.getLoginID());
			} else {
				txtLoginId.setText(server.getLoginID());
			}
			// The login fields start enabled only if auto-login is on in the model. handleEvent
			// keeps this in step afterwards.
			txtLoginId.setEnabled(server.isUseAutoLogin());
		}
		if (txtLoginPassword != null){
			txtLoginPassword.setText(server.getLoginPassword());
			txtLoginPassword.setEnabled(server.isUseAutoLogin());
		}
		if (db2UserId != null) {
			String user = server.getDB2UserId();
			// A user id compared as the unset marker is replaced by a default, and the default is
			// written back so the model and the field agree.
			if (user == "*** unset ***") {
				user = "db2inst1";
				server.setDB2UserId(user);
			}
			db2UserId.setText(user);
		}
		if (db2Password != null) {
			String password = server.getDB2Password();
			// Same handling as the user id: the unset marker is replaced by an empty password in
			// both the model and the field.
			if (password == "*** unset ***") {
				password = "";
				server.setDB2Password(password);
			}
			db2Password.setText(password);
		}
		
		// For a cloud server that is a working copy, the remote profile path attribute is also
		// fixed. A server that is not a working copy is left alone.
		if (isCloudEnabled && server.getIServer().isWorkingCopy()){
			IServerWorkingCopy curServer = (IServerWorkingCopy)server.getIServer();
			((org.eclipse.wst.server.core.internal.ServerWorkingCopy) curServer).setAttribute("remoteStart_ProfilePath", "/opt/IBM/WebSphere/Profiles/wp_profile");
		}

		// Focus goes to the first empty field in form order. If every field is filled, no field
		// gets focus.
		if (txtContextRoot != null && txtContextRoot.getText().length() == 0){
			txtContextRoot.setFocus();
		} else if (txtDefaultHome != null && txtDefaultHome.getText().length() == 0) {
			txtDefaultHome.setFocus();
		} else if (txtPersonalisedHome != null && txtPersonalisedHome.getText().length() == 0) {
			txtPersonalisedHome.setFocus();
		} else if (txtInstallLocation != null && txtInstallLocation.getText().length() == 0) {
			txtInstallLocation.setFocus();
		} else if (txtAdminId != null && txtAdminId.getText().length() == 0) {
			txtAdminId.setFocus();
		} else if (txtAdminPassword != null && txtAdminPassword.getText().length() == 0) {
			txtAdminPassword.setFocus();
		} else if (txtLoginId != null && txtLoginId.getText().length() == 0) {
			txtLoginId.setFocus();
		} else if (txtLoginPassword != null && txtLoginPassword.getText().length() == 0) {
			txtLoginPassword.setFocus();
		}
	}

	/**
	 * Update the server for this attribute page.
	 * 
	 * @param curServer
	 */
	public void setServer(IWPServer curServer) {
		if (curServer == null)
			this.server = null;
		else
			this.server = curServer;

		// Unlike the first call, the listeners are already attached here, so each setText in
		// initFields goes through handleEvent and may create commands.
		try {
			initFields();
			// Reached only when initFields succeeds; on failure copyAdmin keeps its old value.
			copyAdmin = true;
		} catch (Throwable t) {
			if (Logger.INFO)
				Logger.println("/debug/info", this, "setServer()",
						"Initialize on the server wizard failed.", t);
		}
	}

	/**
	 * Handle control events.
	 * 
	 * @param e
	 */
	public void handleEvent(Event e) {
		// First pass handles copying and enablement, second pass builds one command for the
		// widget. Example: typing "a" into admin id with copyAdmin true sets isCopyingAdmin, and
		// the login id setText fires Modify at once. That nested call keeps copyAdmin, clears the
		// flag and runs the login command, then the admin command runs.
		if (e.widget == txtAdminId) {
			if (copyAdmin) {
				isCopyingAdmin = true;
				txtLoginId.setText(txtAdminId.getText());
			}
		} else
			if (e.widget == txtAdminPassword) {
			if (copyAdmin) {
				isCopyingAdmin = true;
				txtLoginPassword.setText(txtAdminPassword.getText());
			}
		} else
			if (e.widget == txtLoginId) {
			// A change not caused by copying the admin name stops
			// further copying into the login name
			if (!isCopyingAdmin)
				copyAdmin = false;
			// Cleared after every login-field event, so only the one event raised by a copying
			// setText counts as a copy.
			isCopyingAdmin = false;
		} else
			if (e.widget == txtLoginPassword) {
			// A change not caused by copying the admin password stops
			// further copying into the login password
			if (!isCopyingAdmin)
				copyAdmin = false;
			isCopyingAdmin = false;
		} else
			if (e.widget == chkAutoLogin){
				// The enabled state follows the check box at once. The model value is written by
				// the command created below.
				txtLoginId.setEnabled(chkAutoLogin.getSelection());
				txtLoginPassword.setEnabled(chkAutoLogin.getSelection());
		}

		if (e.widget == txtAdminId) {
			// Each branch binds this widget to one server getter and setter pair. The message is
			// the command's label.
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_0, e.widget) {
				public void setValue(String value) {
					server.setAdminID(value);
				}

				public String getValue() {
					return server.getAdminID();
				}
			});
		} else
			if (e.widget == txtAdminPassword) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_1, e.widget) {
				public void setValue(String value) {
					server.setAdminPassword(value);
				}

				public String getValue() {
					return server.getAdminPassword();
				}
			});
		} else
			if (e.widget == txtContextRoot) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_2, e.widget) {
				public void setValue(String value) {
					server.setPortalContextRoot(value);
				}

				public String getValue() {
					return server.getPortalContextRoot();
				}
			});
		} else if (e.widget == txtDefaultHome) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_3, e.widget) {
				public void setValue(String value) {
					server.setPortalDefaultHome(value);
				}

				public String getValue() {
					return server.getPortalDefaultHome();
				}
			});
		} else
			if (e.widget == txtInstallLocation) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_4, e.widget) {
				public void setValue(String value) {
					server.setPortalInstallLocation(value);
					// Runs on execute, undo and redo alike, since all of them apply through
					// setValue. The existing family name is set again only when there is one.
					if (server.getFamilyName()!=null)
						server.setFamilyName(server.getFamilyName()); 
				}

				public String getValue() {
					return server.getPortalInstallLocation();
				}
			});
		} else
			if (e.widget == chkAutoLogin) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_32, e.widget) {
				public void setValue(String value) {
					// Boolean.valueOf turns the "true" or "false" snapshot back into the flag; any
					// other text reads as false.
					server.setUseAutoLogin(Boolean.valueOf(value));
				}

				public String getValue() {
					return Boolean.toString(server.isUseAutoLogin());
				}
			});
		} else
			if (e.widget == txtLoginId) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_5, e.widget) {
				public void setValue(String value) {
					server.setLoginID(value);
				}

				public String getValue() {
					return server.getLoginID();
				}
			});
		} else
			if (e.widget == txtLoginPassword) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_6, e.widget) {
				public void setValue(String value) {
					server.setLoginPassword(value);
				}

				public String getValue() {
					return server.getLoginPassword();
				}
			});
		} else if (e.widget == txtPersonalisedHome) {
			executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_7, e.widget) {
				public void setValue(String value) {
					server.setPortalPersonalisedHome(value);
				}

				public String getValue() {
					return server.getPortalPersonalisedHome();
				}
			});
		} else
			if (e.widget == db2Password) {
				executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_39, e.widget) {
					public void setValue(String value) {
						server.setDB2Password(value);
					}
	
					public String getValue() {
						return server.getDB2Password();
					}
				});
			} else
				if (e.widget == db2UserId) {
					executeCommand(new AbstractSetPortalAttributeCommand(Messages.PortalSettingsComposite_38, e.widget) {
						public void setValue(String value) {
							server.setDB2UserId(value);
						}
		
						public String getValue() {
							return server.getDB2UserId();
						}
					});
				}

		// Runs after every event, including those raised by a command's own setText, so the
		// message always reflects the current widget text.
		validate(true);
	}

	/**
	 * Drops the command while updating is set. This is what stops a command's widget refresh, or a
	 * nested event, from recursing.
	 */
	protected void executeCommand(AbstractSetPortalAttributeCommand command) {
		if (!updating) {
			updating = true;
			if(editorSection != null){
				editorSection.execute(command);
			}else{
				// With no editor section, the command runs directly with a null monitor and info
				// and is not recorded for undo.
				try{
					command.execute(null,null);
				}catch(ExecutionException exception){

				}
			}
			updating = false;
		}
	}

	/**
	 * Returns the first problem found, or null. Checks run in this order: required fields in form
	 * order, then the login fields but only when auto-login is checked, then the DB2 fields, then
	 * path syntax. An empty install location is never an error here.
	 */
	protected String getErrorMessage() {
		if (txtContextRoot != null && txtContextRoot.getText().length() == 0){
			return Messages.PortalSettingsComposite_8;
		}else if (txtDefaultHome != null && txtDefaultHome.getText().length() == 0){
			return Messages.PortalSettingsComposite_9;
		}else if (txtPersonalisedHome != null && txtPersonalisedHome.getText().length() == 0){
			return Messages.PortalSettingsComposite_10;
		}else if (txtAdminId != null && txtAdminId.getText().length() == 0){
			return Messages.PortalSettingsComposite_11;
		}else if (txtAdminPassword != null && txtAdminPassword.getText().length() == 0){
			return Messages.PortalSettingsComposite_12;
		}
		if (chkAutoLogin != null && chkAutoLogin.getSelection()){
			if (txtLoginId != null && txtLoginId.getText().length() == 0){
				return Messages.PortalSettingsComposite_13;
			}else if (txtLoginPassword != null && txtLoginPassword.getText().length() == 0){
				return Messages.PortalSettingsComposite_14;
			}
		}
		if (db2UserId != null && db2UserId.getText().length() == 0){
			return Messages.PortalSettingsComposite_36;
		} else if (db2Password != null && !isValidDB2Password(db2Password.getText())){
			// A DB2 password that fails isValidDB2Password reports a message string taken from the
			// common WebSphere UI plug-in.
			return WebSphereServerCommonUIPlugin.getResourceStr("L-InvalidWasAdminSecurityRequiredData");

		} else if (txtContextRoot != null && !txtContextRoot.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){
			return Messages.PortalSettingsComposite_15;
		} else if (txtDefaultHome != null && !txtDefaultHome.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){
			return Messages.PortalSettingsComposite_16;
		} else if (txtPersonalisedHome != null && !txtPersonalisedHome.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){
			return Messages.PortalSettingsComposite_17;
		}
		return null;
	}

	/**
	 * Needs at least one ASCII uppercase letter, one ASCII lowercase letter and one digit
	 * anywhere; length and other characters are not checked. For example, "Passw0rd" passes,
	 * "password1" fails for lack of an uppercase letter, and null or empty fails.
	 */
	protected boolean isValidDB2Password(String password) {
		  if(password != null && password.length() != 0){
			  String REGEX_UPPERCASE_LETTER = "[A-Z]";
			  String REGEX_LOWERCASE_LETTER = "[a-z]";
			  String REGEX_DIGIT = "\\d";
			  
			  Pattern patternUppercaseLetter = Pattern.compile(REGEX_UPPERCASE_LETTER);
			  Pattern patternLowercaseLetter = Pattern.compile(REGEX_LOWERCASE_LETTER);
			  Pattern patternDigit = Pattern.compile(REGEX_DIGIT);

			  boolean foundUppercaseLetter = false;
			  boolean foundLowercaseLetter = false;
			  boolean foundDigit = false;
			  
		      
		      Matcher matcher = patternUppercaseLetter.matcher(password);
		      if (patternUppercaseLetter != null)
		    	matcher = patternUppercaseLetter.matcher(password);
		      // One successful find is enough to set the flag. Further matches do not change the
		      // result.
		      while (matcher != null && matcher.find()) {
		    	  foundUppercaseLetter = true;
		      }

		      if (patternLowercaseLetter != null)
			    	matcher = patternLowercaseLetter.matcher(password);
			      while (matcher != null && matcher.find()) {
			    	  foundLowercaseLetter = true;
			      }

				      if (patternDigit != null)
					    	matcher = patternDigit.matcher(password);
					      while (matcher != null && matcher.find()) {
					    	  foundDigit = true;
					      }

		      
		      // All three classes must be present, so a single missing class rejects the password.
		      if (!foundUppercaseLetter || !foundLowercaseLetter || !foundDigit)
		    	  return false;

		      return true;
			  
		  } else {
			  return false;
		  }
	}
	
	
	/**
	 * Only an empty install location produces a warning. validate does not consult this method.
	 */
	protected String getWarningMessage() {
		if (txtInstallLocation != null && txtInstallLocation.getText().length() == 0)
			return Messages.PortalSettingsComposite_18;
		return null;
	}

	/**
	 * Validates widget content.
	 * 
	 * @param updateMessage
	 * @return True if content is valid or only display warning.
	 */
	public boolean validate(boolean updateMessage) {
		// Only errors are shown here. In wizard mode with updateMessage, the error replaces the
		// page message, and when there is no error the message is cleared. The return value is
		// false on any error, whatever the mode.
		String msg = getErrorMessage();
		if (wizard != null && updateMessage) {
			wizard.setMessage(msg, IMessageProvider.ERROR);
			wizard.update();
		}
		if (msg != null)
			return false;
		if (wizard != null && updateMessage) {
			wizard.setMessage(null, IMessageProvider.NONE);
			wizard.update();
		}
		return true;
	}

	/**
	 * Creates a GroupBox.
	 * 
	 * @param parent
	 * @param style
	 * @param text
	 * @return
	 */
	protected Group createGroup(Composite parent, int style, String text) {
		// The group takes the parent's colours. With a toolkit, its borders are also painted so
		// child fields get form-style borders.
		Group group = new Group(parent, style);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());
		if (text != null){
			group.setText(text);
		}
		if (toolkit != null){
			toolkit.paintBordersFor(group);
		}
		return group;
	}

	/**
	 * Creates a Label.
	 * 
	 * @param parent
	 * @param style
	 * @param text
	 * @return
	 */
	protected Label createLabel(Composite parent, int style, String text) {
		// In editor mode the toolkit builds the label. Without a toolkit, a null text leaves the
		// label empty, and createInstallLocation relies on that to get a grid spacer.
		if (toolkit != null)
			return toolkit.createLabel(parent, text, style);
		else {
			Label lbl = new Label(parent, style);
			if (text != null){
				lbl.setText(text);
			}
			return lbl;
		}
	}

	/**
	 * Create a text field.
	 * 
	 * @param parent
	 * @param style
	 * @return
	 */
	protected Text createText(Composite parent, int style) {
		// With a toolkit, the style passed in is ignored and SWT.NONE is used. Without one, the
		// style, for example SWT.SINGLE | SWT.BORDER, is applied as given.
		if (toolkit != null)
			return toolkit.createText(parent, "", SWT.NONE); //$NON-NLS-1$
		else
			return new Text(parent, style);
	}

	/**
	 * Create a button.
	 * 
	 * @param parent
	 * @param style
	 * @param text
	 * @return
	 */
	protected Button createButton(Composite parent, int style, String text) {
		if (toolkit != null)
			return toolkit.createButton(parent, text, style);
		else {
			Button button = new Button(parent, style);
			if (text != null){
				button.setText(text);
			}
			return button;
		}
	}

	/**
	 * Create a composite.
	 * 
	 * @param parent
	 * @param style
	 * @return
	 */
	protected Composite createComposite(Composite parent, int style) {
		if (toolkit != null) {
			Composite comp = toolkit.createComposite(parent, style);
			// Borders are painted on the composite so the toolkit text fields created inside it
			// get visible borders.
			toolkit.paintBordersFor(comp);
			return comp;
		} else {
			return new Composite(parent, style);
		}
	}

	/**Create an umbrella group portal server settings comprising context root,
	 * default home page, personalised home page and install location.
	 * 
	 * @param parent
	 */
	protected void createPortalSettingsGroup(Composite parent) {
		// Two-column grid: each create* call below adds its label in column one and its field in
		// column two.
		Composite group = createComposite(parent, SWT.NONE);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(grid);
		GridLayout groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);

		createContextRoot(group);
		createDefaultHome(group);
		createPersonalisedHome(group);
		createInstallLocation(group);
	}

	/**
	 * Create the Portal Context Root field and label.
	 * 
	 * @param parent
	 */
	protected void createContextRoot(Composite parent) {
		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_19);
		txtContextRoot = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtContextRoot.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the default home field and label.
	 * 
	 * @param parent
	 */
	protected void createDefaultHome(Composite parent) {
		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_20);
		txtDefaultHome = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtDefaultHome.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the personalised home field and label.
	 * 
	 * @param parent
	 */
	protected void createPersonalisedHome(Composite parent) {
		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_21);
		txtPersonalisedHome = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtPersonalisedHome.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the Portal install location field and label. Note, this field is
	 * disabled if the server's host is the local machine.
	 * 
	 * @param parent
	 */
	protected void createInstallLocation(Composite parent) {

		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_22);
		txtInstallLocation = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtInstallLocation
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The host comes from the underlying IServer. For a localhost server the field is both
		// disabled and read-only; for a remote host it stays editable.
		if (server != null && SocketUtil.isLocalhost(server.getIServer().getHost())) {
			txtInstallLocation.setEnabled(false);
			txtInstallLocation.setEditable(false);
		}
		// An empty label fills the first column, so the hint label below it lands in the second
		// column under the text field.
		createLabel(parent, SWT.NONE, null);
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_23);
	}

	/**
	 * Create the Group widget for the Portal Server Administrator.
	 * 
	 * @param parent
	 */
	protected void createAdminGroup(Composite parent) {
		// The heading label sits in the one-column parent, above a two-column block indented by 20
		// pixels.
		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_24);
		Composite group = createComposite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalIndent = 20;
		group.setLayoutData(grid);

		createAdminID(group);
		createAdminPassword(group);
	}

	/**
	 * Create the Administrator name field and label.
	 * 
	 * @param parent
	 */
	protected void createAdminID(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_25);
		txtAdminId = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtAdminId.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the Administrator password field and label.
	 * 
	 * @param parent
	 */
	protected void createAdminPassword(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_26);
		txtAdminPassword = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtAdminPassword.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Masks the typed characters. The text itself, and therefore the model value, is
		// unchanged.
		txtAdminPassword.setEchoChar('*');
	}

	/**
	 * Create the Group widget for the Portal Server Login.
	 * 
	 * @param parent
	 */
	protected void createLoginGroup(Composite parent) {
		// The check box sits directly on the parent, and the login fields go in an indented block
		// beneath it.
		chkAutoLogin = createButton(parent, SWT.CHECK,
				Messages.PortalSettingsComposite_27);
		
		Composite comp = createComposite(parent, SWT.NONE);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalIndent = 20;
		comp.setLayoutData(grid);
		GridLayout layout = new GridLayout(2, false);
		comp.setLayout(layout);
		createLoginID(comp);
		createLoginPassword(comp);
	}

	/**
	 * Create the login name field and label.
	 * 
	 * @param parent
	 */
	protected void createLoginID(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_28);
		txtLoginId = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtLoginId.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the login password field and label.
	 * 
	 * @param parent
	 */
	protected void createLoginPassword(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_29);
		txtLoginPassword = createText(parent, SWT.SINGLE | SWT.BORDER);
		txtLoginPassword.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		txtLoginPassword.setEchoChar('*');
	}

	/**
	 * Create the Group widget for the DB2 database credentials.
	 * 
	 * @param parent
	 */
	protected void createDatabaseGroup(Composite parent) {
		// Same layout as the admin group: a heading label, then an indented two-column block for
		// the id and password.
		createLabel(parent, SWT.NONE, Messages.PortalSettingsComposite_33);
		Composite group = createComposite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalIndent = 20;
		group.setLayoutData(grid);

		createDatabaseID(group);
		createDatabasePassword(group);
	}

	/**
	 * Create the database user id field and label.
	 * 
	 * @param parent
	 */
	protected void createDatabaseID(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_34);
		db2UserId = createText(parent, SWT.SINGLE | SWT.BORDER);
		db2UserId.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create the database password field and label.
	 * 
	 * @param parent
	 */
	protected void createDatabasePassword(Composite parent) {
		createLabel(parent, SWT.NONE,
				Messages.PortalSettingsComposite_35);
		db2Password = createText(parent, SWT.SINGLE | SWT.BORDER);
		db2Password.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Masks the DB2 password as typed. Validation still reads the real text.
		db2Password.setEchoChar('*');
	}

	/**
	 * Add this panel as a listener to all of the widgets. This section attribute
	 * page uses a shared Event Handler.
	 */
	protected void addListeners() {
		// Text fields report SWT.Modify, which fires both on typing and on setText; the check box
		// reports SWT.Selection. The null checks cover the DB2 fields, which exist only for cloud
		// servers.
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
		if (db2Password != null)
			db2Password.addListener(SWT.Modify, this);
		if (db2UserId != null)
			db2UserId.addListener(SWT.Modify, this);
		if (chkAutoLogin != null)
			chkAutoLogin.addListener(SWT.Selection, this);
	}

	/**
	 * Get the title for this wizard.
	 * 
	 * @return
	 */
	protected String getWizardTitle() {
		return Messages.PortalSettingsComposite_30;
	}

	/**
	 * Get the description for this wizard.
	 * 
	 * @return
	 */
	protected String getWizardDescription() {
		return Messages.PortalSettingsComposite_31;
	}

	/**
	 * Get the image descriptor for this wizard.
	 * 
	 * @return
	 */
	protected ImageDescriptor getWizardImageDescriptor() {
		
		// The banner image is loaded from the common core plug-in's bundle rather than from this
		// class's own bundle.
		final Bundle bundle = WPSCommonCorePlugin.getInstance().getBundle();
		URL url = bundle.getEntry("/icons/wizban/portalservset_wiz.gif"); //$NON-NLS-1$
		return ImageDescriptor.createFromURL(url);
	}
}
