/*
 * Builds and runs the general settings page of a server editor for a WeblogicServer, keeping the
 * form's text fields and the server's properties in step in both directions. Local servers get BEA
 * home, WebLogic install and Java home fields with browse buttons; remote servers get a debug port
 * field, and all servers get host, username, password and a console launch button. Each user edit
 * becomes a command run through the editor's command manager, while a property change listener
 * copies server changes back into the widgets, and the shared updating_ flag stops each direction
 * from re-triggering the other. init must run before createPartControl, since it supplies the
 * server and command manager that the widgets' listeners use. validatePage checks the current
 * values, and the error message and save statuses are both built from its list.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.server.ui.editor.ServerResourceEditorPart;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.weblogic.preferences.PreferencesUtil;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.command.SetBeaHomeDirCommand;
import com.ibm.etools.weblogic.server.command.SetDebugPortCommand;
import com.ibm.etools.weblogic.server.command.SetHostCommand;
import com.ibm.etools.weblogic.server.command.SetInstallDirCommand;
import com.ibm.etools.weblogic.server.command.SetJavaHomeDirCommand;
import com.ibm.etools.weblogic.server.command.SetPasswordCommand;
import com.ibm.etools.weblogic.server.command.SetUsernameCommand;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.util.PortUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

public class ServerGeneralEditorPage extends ServerResourceEditorPart {

	/**
	 * Bounds the loop in validatePage that copies stored messages from validationErrLst; with a
	 * value of 1 only slot 0 is read.
	 */
	private static final int NUM_OF_VALIDATION_FIELDS = 0x1;

	/**
	 * Slots for stored validation messages; validatePage adds each non-null entry ahead of the
	 * checks it performs itself.
	 */
	private String[] validationErrLst = new String[0x1];

	private static final int DEBUG_PORT_VALIDATE_INDEX = 0;

	/**
	 * This page's server
	 */
	WeblogicServer server_;

	/**
	 * Taken from the editor input in init; every modify listener runs its Set...Command through
	 * it, so user edits reach the server only by this route.
	 */
	private ICommandManager commandManager_;

	// widgets
	Text beaHomeDir_, installDir_, javaHomeDir_;

	/**
	 * Only one of beaHomeDir_ or debugPort_ is created per page, depending on whether the server
	 * is local, so the fields for the other case stay null.
	 */
	private Text debugPort_, host_, username_, password_;

	/**
	 * Re-entrancy guard shared by the listeners and initialize: it is true while the page itself
	 * is writing either to the server or to the widgets, so setText calls do not issue new
	 * commands and executed commands do not rewrite the field being typed in.
	 */
	private boolean updating_;

	/**
	 * Kept in a field so dispose can remove the same listener instance from the server.
	 */
	private PropertyChangeListener listener_;

	/**
	 * Adds a change listener to this page's server that constantly refreshes the
	 * page's contents.
	 */
	protected void addChangeListener() {
		// Maps each server property name to its widget; names not listed here are ignored apart
		// from the error message refresh.
		listener_ = new PropertyChangeListener() {
			/**
			 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
			 */
			public void propertyChange(PropertyChangeEvent event) {
				// When updating_ is already true the event comes from a command this page just
				// executed, so the widget already shows the value and is left alone.
				if (!updating_) {
					updating_ = true;
					String property = event.getPropertyName();

					if ("bea-home-dir".equals(property)) { //$NON-NLS-1$
						IPath path = (IPath) event.getNewValue();
						// A cleared path is shown as an empty field rather than as text.
						beaHomeDir_.setText(path == null ? "" : //$NON-NLS-1$
								path.toOSString());
					} else if ("install-dir".equals(property)) { //$NON-NLS-1$
						IPath path = (IPath) event.getNewValue();
						installDir_.setText(path == null ? "" : //$NON-NLS-1$
								path.toOSString());
					} else if ("java-home-dir".equals(property)) { //$NON-NLS-1$
						IPath path = (IPath) event.getNewValue();
						javaHomeDir_.setText(path == null ? "" : //$NON-NLS-1$
								path.toOSString());
					} else if ("host".equals(property)) { //$NON-NLS-1$
						host_.setText((String) event.getNewValue());
					} else if ("debug-port".equals(property)) { //$NON-NLS-1$
						// The debug port arrives as an Integer; a text that failed to parse was
						// stored as -1, but that event comes while updating_ is set, so the user's
						// text is not replaced.
						Integer port = (Integer) event.getNewValue();
						debugPort_.setText(port.toString());
					} else if ("username".equals(property)) { //$NON-NLS-1$
						username_.setText((String) event.getNewValue());
					} else if ("password".equals(property)) { //$NON-NLS-1$
						password_.setText((String) event.getNewValue());
					}
					updating_ = false;
				}
				// Runs whether or not the widgets were updated, so the error line always reflects
				// the server's latest values.
				ServerGeneralEditorPage.this.setErrorMessage(getValidationErrMsg());
			}
		};
		((JavaServer) server_).addPropertyChangeListener(listener_);
	}

	public void createPartControl(Composite parent) {
		ScrolledComposite scrollWrapper = new ScrolledComposite(parent,
				SWT.H_SCROLL | SWT.V_SCROLL);
		FormWidgetFactory factory = FormWidgetFactory.getInstance();

		Composite topComp = factory.createTitleComposite(scrollWrapper,
				ServerPlugin.getResource("%serverEditorGeneralPageTitle")); //$NON-NLS-1$

		Composite composite = factory.createComposite(factory.createSectionComposite(topComp,
				ServerPlugin.getResource("%serverEditorGeneralSection"), //$NON-NLS-1$
				ServerPlugin.getResource("%serverEditorGeneralDescription"))); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		// Each row holds three cells: label, field, then a browse button or an empty spacer Label,
		// which is why spacers are added after the single-cell rows below.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		factory.paintBordersFor(composite);

		WorkbenchHelp.setHelp(topComp, "com.ibm.etools.weblogic.doc.weblogic_server_settings_server_tab_context"); //$NON-NLS-1$

		// Local servers edit installation paths; remote servers edit only the debug port in this
		// part of the form.
		if (server_.isLocal()) {
			factory.createLabel(composite,ServerPlugin.getResource("%serverEditorBeaHomeDir")); //$NON-NLS-1$
			beaHomeDir_ = factory.createText(composite, ""); //$NON-NLS-1$
			GridData beaHomeDir_Data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			beaHomeDir_Data.widthHint = 300;
			beaHomeDir_.setLayoutData(beaHomeDir_Data);
			beaHomeDir_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (!updating_) { // ignore changes made by the page itself
						updating_ = true;
						// The field text is turned into a Path as typed, including partial or
						// empty text; validity is judged afterwards by validatePage.
						SetBeaHomeDirCommand command = new SetBeaHomeDirCommand(server_,
								new Path(beaHomeDir_.getText()));
						commandManager_.executeCommand(command);
						ServerGeneralEditorPage.this
								.setErrorMessage(ServerGeneralEditorPage.this
										.getValidationErrMsg());
						updating_ = false;
					}
				}
			});
			WorkbenchHelp.setHelp(beaHomeDir_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_bea_home_context");//$NON-NLS-1$		

			Button browseBeaHomeDir = factory.createButton(composite, ServerPlugin
					.getResource("%serverEditorBrowseBeaHomeDir"), SWT.PUSH); //$NON-NLS-1$
			// making the button look good
			GridData data1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data1.widthHint = 75;
			browseBeaHomeDir.setLayoutData(data1);
			browseBeaHomeDir.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						// Setting the chosen path with setText fires the field's modify listener
						// while updating_ is false, so the choice is stored through the same
						// command path as typing.
						DirectoryDialog dd = new DirectoryDialog(((IWorkbenchSite) ServerGeneralEditorPage.this
								.getEditorSite()).getShell());
						dd.setMessage(ServerPlugin
								.getResource("%serverEditorSelectBeaHomeDir")); //$NON-NLS-1$
						// Opens the dialog at the current BEA home when one is set.
						if (server_.getBeaHomeDir() != null) {
							dd.setFilterPath(server_.getBeaHomeDir().toOSString());
						}
						// open returns null when the dialog is cancelled, and the field is then
						// left unchanged.
						String output = dd.open();
						if (output != null) {
							beaHomeDir_.setText(output);
						}
					} catch (Exception exc) {
						// Any failure while browsing is only traced; the error message is still
						// refreshed below.
						Log.trace("Error browsing", exc); //$NON-NLS-1$
					}
					ServerGeneralEditorPage.this
							.setErrorMessage(ServerGeneralEditorPage.this.getValidationErrMsg());
				}
			});

			factory.createLabel(composite,ServerPlugin.getResource("%serverEditorWlsHomeDir")); //$NON-NLS-1$
			installDir_ = factory.createText(composite, ""); //$NON-NLS-1$
			GridData installDir_Data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			installDir_Data.widthHint = 300;
			installDir_.setLayoutData(installDir_Data);
			// Same pattern as the BEA home field, but stores the install directory through
			// SetInstallDirCommand.
			installDir_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (!updating_) { // ignore changes made by the page itself
						updating_ = true;
						SetInstallDirCommand command = new SetInstallDirCommand(
								server_, new Path(installDir_.getText()));
						commandManager_.executeCommand(command);
						ServerGeneralEditorPage.this
								.setErrorMessage(getValidationErrMsg());
						updating_ = false;
					}
				}
			});
			WorkbenchHelp.setHelp(installDir_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_weblogic_installation_context");//$NON-NLS-1$

			Button browseWlsHomeDir = factory.createButton(composite, ServerPlugin
					.getResource("%serverEditorBrowseWlsHomeDir"), SWT.PUSH); //$NON-NLS-1$
			// making the button look good
			GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data2.widthHint = 75;
			browseWlsHomeDir.setLayoutData(data2);
			browseWlsHomeDir.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						DirectoryDialog dd = new DirectoryDialog(
								((IWorkbenchSite) ServerGeneralEditorPage.this
										.getEditorSite()).getShell());
						dd.setMessage(ServerPlugin
								.getResource("%serverEditorSelectWlsHomeDir")); //$NON-NLS-1$
						if (server_.getWlsHomeDir() != null) {
							dd.setFilterPath(server_.getWlsHomeDir().toOSString());
						}
						String output = dd.open();
						if (output != null) {
							installDir_.setText(output);
						}
					} catch (Exception exc) {
						Log.trace("Error browsing", exc); //$NON-NLS-1$
					}
					ServerGeneralEditorPage.this
							.setErrorMessage(ServerGeneralEditorPage.this.getValidationErrMsg());
				}
			});

			factory.createLabel(composite, ServerPlugin
					.getResource("%serverEditorJdkHomeDir")); //$NON-NLS-1$
			javaHomeDir_ = factory.createText(composite, ""); //$NON-NLS-1$
			GridData javaHomeDir_Data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			javaHomeDir_Data.widthHint = 300;
			javaHomeDir_.setLayoutData(javaHomeDir_Data);
			// Same pattern again for the Java home, stored through SetJavaHomeDirCommand.
			javaHomeDir_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (!updating_) { // ignore changes made by the page itself
						updating_ = true;
						SetJavaHomeDirCommand command = new SetJavaHomeDirCommand(
								server_, new Path(javaHomeDir_.getText()));
						commandManager_.executeCommand(command);
						ServerGeneralEditorPage.this
								.setErrorMessage(getValidationErrMsg());
						updating_ = false;
					}
				}
			});
			WorkbenchHelp.setHelp(javaHomeDir_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_java_home_context");//$NON-NLS-1$

			Button browseJdkDir = factory.createButton(composite, ServerPlugin
					.getResource("%serverEditorBrowseJdkHomeDir"), SWT.PUSH); //$NON-NLS-1$
			// making the button look good
			GridData data3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data3.widthHint = 75;
			browseJdkDir.setLayoutData(data3);
			browseJdkDir.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						DirectoryDialog dd = new DirectoryDialog(((IWorkbenchSite) ServerGeneralEditorPage.this
								.getEditorSite()).getShell());
						dd.setMessage(ServerPlugin
								.getResource("%serverEditorSelectJdkHomeDir")); //$NON-NLS-1$
						if (server_.getJavaHomeDir() != null) {
							dd.setFilterPath(server_.getJavaHomeDir().toOSString());
						}
						String output = dd.open();
						if (output != null) {
							javaHomeDir_.setText(output);
						}
					} catch (Exception exc) {
						Log.trace("Error browsing", exc); //$NON-NLS-1$
					}
					ServerGeneralEditorPage.this
							.setErrorMessage(ServerGeneralEditorPage.this.getValidationErrMsg());
				}
			});
		} else {
			factory.createLabel(composite,ServerPlugin.getResource("%serverEditorDebugPort")); //$NON-NLS-1$
			debugPort_ = factory.createText(composite, ""); //$NON-NLS-1$
			GridData debugPort_Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			debugPort_Data.widthHint = 50;
			debugPort_.setLayoutData(debugPort_Data);
			debugPort_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (!updating_) { // ignore changes made by the page itself
						updating_ = true;
						SetDebugPortCommand command;
						try {
							// Text that is not an integer, such as "" or "80a", is stored as port
							// -1 in the catch block; validatePage then reports the debug port from
							// the field text.
							int port = Integer.parseInt(debugPort_.getText());
							command = new SetDebugPortCommand(server_, port);
							commandManager_.executeCommand(command);
						} catch (NumberFormatException exc) {
							command = new SetDebugPortCommand(server_, -1);
							commandManager_.executeCommand(command);
						}
						ServerGeneralEditorPage.this
								.setErrorMessage(getValidationErrMsg());
						updating_ = false;
					}
				}
			});
			WorkbenchHelp.setHelp(debugPort_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_debug_port_context"); //$NON-NLS-1$

			// Fills the third column of the debug port row so the host label starts a new row.
			new Label(composite, SWT.NONE);// spacer
		}

		factory.createLabel(composite, ServerPlugin
				.getResource("%serverEditorHostAddress")); //$NON-NLS-1$
		host_ = factory.createText(composite, ""); //$NON-NLS-1$
		GridData host_Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		host_Data.widthHint = 150;
		host_.setLayoutData(host_Data);
		// For a local server the host is shown but cannot be edited, so no modify listener is
		// attached to it.
		if (server_.isLocal()) {
			host_.setEnabled(false);
		} else {
			host_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (!updating_) { // ignore changes made by the page itself
						updating_ = true;
						SetHostCommand command = new SetHostCommand(server_,
								host_.getText());
						commandManager_.executeCommand(command);
						ServerGeneralEditorPage.this
								.setErrorMessage(getValidationErrMsg());
						updating_ = false;
					}
				}
			});
		}
		WorkbenchHelp.setHelp(host_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_hostname_context"); //$NON-NLS-1$

		new Label(composite, SWT.NONE);// spacer

		factory.createLabel(composite, ServerPlugin
				.getResource("%serverEditorUsername")); //$NON-NLS-1$
		username_ = factory.createText(composite, ""); //$NON-NLS-1$
		GridData username_Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		username_Data.widthHint = 150;
		username_.setLayoutData(username_Data);
		username_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!updating_) { // ignore changes made by the page itself
					updating_ = true;
					SetUsernameCommand command = new SetUsernameCommand(server_,
							username_.getText());
					commandManager_.executeCommand(command);
					ServerGeneralEditorPage.this
							.setErrorMessage(getValidationErrMsg());
					updating_ = false;
				}
			}
		});
		WorkbenchHelp.setHelp(username_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_admin_username_context"); //$NON-NLS-1$

		new Label(composite, SWT.NONE);// spacer

		factory.createLabel(composite, ServerPlugin
				.getResource("%serverEditorPassword")); //$NON-NLS-1$
		password_ = factory.createText(composite, ""); //$NON-NLS-1$
		// Masks the typed password with '*' characters.
		password_.setEchoChar('*');
		GridData password_Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		password_Data.widthHint = 150;
		password_.setLayoutData(password_Data);
		password_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!updating_) { // ignore changes made by the page itself
					updating_ = true;
					SetPasswordCommand command = new SetPasswordCommand(server_,
							password_.getText());
					commandManager_.executeCommand(command);
					ServerGeneralEditorPage.this
							.setErrorMessage(getValidationErrMsg());
					updating_ = false;
				}
			}
		});
		WorkbenchHelp.setHelp(password_, "com.ibm.etools.weblogic.doc.weblogic_server_settings_password_context"); //$NON-NLS-1$

		// Fills the password row, so the console button starts a new row in the first column.
		new Label(composite, SWT.NONE);// spacer

		Button launchConsole = factory.createButton(composite, ServerPlugin
				.getResource("%serverEditorLaunchConsole"), SWT.PUSH); //$NON-NLS-1$
		GridData data4 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data4.widthHint = 150;
		launchConsole.setLayoutData(data4);
		launchConsole.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				WeblogicConfiguration config = server_.getConfiguration();
				int port = config == null ? 7001 : config.getListenPort();
				try {
					WebBrowser.openURL(new URL("http", server_.getHost(), port,
							"/console")); //$NON-NLS-1$
				} catch (MalformedURLException exc) {
					Log.trace("Error opening URL", exc); //$NON-NLS-1$
				}
			}
		});

		// The minimum size is the content's preferred size, so the scrolled composite shows scroll
		// bars once the editor area is smaller than the form.
		scrollWrapper.setContent(topComp);
		Point size = topComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		scrollWrapper.setExpandHorizontal(true);
		scrollWrapper.setMinWidth(size.x);
		scrollWrapper.setExpandVertical(true);
		scrollWrapper.setMinHeight(size.y);

		// fill the widgets with the server's current values
		initialize();
	}

	/**
	 * server_ is null when init got an input of another type, in which case no listener was added.
	 */
	public void dispose() {
		if (server_ != null)
			((JavaServer) server_).removePropertyChangeListener(listener_);
	}

	/**
	 * Must run before createPartControl: it sets server_, registers the change listener and takes
	 * the command manager.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
			server_ = (WeblogicServer) serverInput.getServerResource();
			addChangeListener();
			this.commandManager_ = serverInput.getCommandManager();
		}
		// At this point the widgets usually do not exist yet, so initialize does nothing;
		// createPartControl calls it again once they are built.
		initialize();
	}

	/**
	 * Initializes the page's contents.
	 */
	protected void initialize() {
		// host_ is created for every kind of server, so a null host_ means createPartControl has
		// not run yet.
		if (host_ != null) {
			// Raised so the setText calls below do not fire commands that would write the same
			// values back to the server.
			updating_ = true;
			if (server_.isLocal()) {
				// Null paths leave their fields at the empty text they were created with.
				if (server_.getBeaHomeDir() != null)
					beaHomeDir_.setText(server_.getBeaHomeDir().toOSString());
				if (server_.getWlsHomeDir() != null)
					installDir_.setText(server_.getWlsHomeDir().toOSString());
				if (server_.getJavaHomeDir() != null)
					javaHomeDir_.setText(server_.getJavaHomeDir().toOSString());
			} else {
				int port = server_.getDebugPort();
				// A port of zero or below, such as the -1 stored for unparsable text, leaves the
				// field empty.
				if (port > 0)
					debugPort_.setText("" + port); //$NON-NLS-1$
			}
			host_.setText(server_.getHost());
			username_.setText(server_.getUsername());
			password_.setText(server_.getPassword());
			updating_ = false;
		}
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// Focuses the first field of whichever layout was built: BEA home for local servers, debug
		// port for remote ones.
		if (beaHomeDir_ != null) {
			beaHomeDir_.setFocus();
		} else if (debugPort_ != null) {
			debugPort_.setFocus();
		}
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// The page itself keeps no unsaved state; every edit has already been handed to the
		// command manager.
		return false;
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Return one "large" message containing all (if any) validation error
	 * messages.
	 * 
	 * @return "null" if validation passes, otherwise a "large" error message
	 */
	final String getValidationErrMsg() {
		// Joins the messages from validatePage with the platform line separator; for ["A", "B"]
		// the result is "A" + separator + "B", and for an empty list it is null, which reports
		// that validation passed.
		List list = validatePage();
		String errMsg = null;
		if (list.size() > 0) {
			String newline = System.getProperty("line.separator"); //$NON-NLS-1$
			StringBuffer errBuffer = new StringBuffer();

			// append all pre-req error messages found
			boolean firstError = true;
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				String err = (String) iter.next();
				if (firstError)
					firstError = false;
				else
					errBuffer.append(newline);
				errBuffer.append(err);
			}

			errMsg = errBuffer.toString();
		}

		return errMsg;
	}

	/**
	 * Reads both the server and the widgets, so it needs createPartControl to have run. Messages
	 * come in a fixed order: stored slots, then the path checks for a local server or the debug
	 * port check for a remote one, then username and password.
	 */
	public List validatePage() {
		List errList = new ArrayList();

		// null errMsg will not be returned
		for (int index = 0; index < NUM_OF_VALIDATION_FIELDS; ++index)
			if (validationErrLst[index] != null)
				errList.add(validationErrLst[index]);

		if (server_.isLocal()) {
			IPath beaHome = server_.getBeaHomeDir();
			IPath wlsHome = server_.getWlsHomeDir();
			IPath javaHome = server_.getJavaHomeDir();

			if (!PreferencesUtil.isBeaHomeValid(beaHome))
				errList.add(ServerPlugin.getResource("%errorInvalidBEAHome")); //$NON-NLS-1$

			// The WebLogic home passes only when the server's stored path is an existing directory
			// and the install field's text passes isWlsHomeDirValid; a null path fails without the
			// second check.
			boolean checkWlsHome = wlsHome != null && wlsHome.toFile().isDirectory();
			checkWlsHome = checkWlsHome
					&& server_.isWlsHomeDirValid(new Path(installDir_.getText()));
			if (!checkWlsHome)
				errList.add(ServerPlugin.getResource("%errorInvalidWLSHome")); //$NON-NLS-1$

			if (!PreferencesUtil.isJdkHomeValid(javaHome))
				errList.add(ServerPlugin.getResource("%errorInvalidJavaHome")); //$NON-NLS-1$
		} else {
			// Checks the raw field text, so an empty or non-numeric entry is reported even though
			// -1 was stored for it.
			if (!PortUtil.isValidPort(debugPort_.getText()))
				errList.add(ServerPlugin
						.getResource("%errorInvalidDebugPort")); //$NON-NLS-1$
		}

		String username = username_.getText();
		String password = password_.getText();

		// An empty username or password each adds its own message.
		if (username == null || !(username.length() > 0))
			errList.add(ServerPlugin.getResource("%errorInvalidUserName")); //$NON-NLS-1$

		if (password == null || !(password.length() > 0))
			errList.add(ServerPlugin.getResource("%errorInvalidPassword")); //$NON-NLS-1$

		return errList;
	}

	/**
	 * Returns null when validation passes; otherwise one ERROR Status per message, in
	 * validatePage's order, each with code 0 and no exception.
	 */
	public IStatus[] getSaveStatus() {
		List errList = validatePage();
		IStatus[] statusArray = null;
		if (errList.size() > 0) {
			statusArray = new IStatus[errList.size()];
			int arrayIndex = 0;
			IStatus curStatus = null;
			for (Iterator iter = errList.iterator(); iter.hasNext();) {
				String errMsg = (String) iter.next();
				curStatus = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, //$NON-NLS-1$
						errMsg, null);
				statusArray[arrayIndex++] = curStatus;
			}
		}
		return statusArray;
	}
}
