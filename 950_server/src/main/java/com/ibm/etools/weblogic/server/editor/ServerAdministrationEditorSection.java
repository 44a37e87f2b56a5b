/*
 * Shows an editor section where the administration username and password of a server working copy
 * are edited, with a button that opens the server's console page in a web browser. Edits in the
 * two text fields become commands run through the inherited command manager. Property changes
 * reported by the server are copied back into the fields. The shared updating flag stops each
 * direction from echoing into the other. Whichever of init and createSection runs second gets the
 * fields filled by initialize, and validate then sets or clears the section's error message.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.IWeblogicConfiguration;
import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.command.SetPasswordCommand;
import com.ibm.etools.weblogic.server.command.SetUsernameCommand;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.websphere.tools.util.WebBrowserLauncher;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorSection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ServerAdministrationEditorSection extends ServerResourceEditorSection {
	/**
	 * Delegate taken from the server in init; it stays null when there is no server, which makes
	 * initialize return without filling anything.
	 */
	protected IWeblogicServerWorkingCopy weblogicServer;

	protected Text username;
	protected Text password;

	/**
	 * True while this class is itself writing to the fields or the server, so listeners fired by
	 * those writes return at once instead of looping back.
	 */
	protected boolean updating = false;
	protected PropertyChangeListener listener;

	protected ServerAdministrationEditorSection() {
		super();
	}

	/**
	 * Listen for server changes
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Skips events raised while this section's own command or setText is running, so a
				// typed value is not written back into the field it came from.
				if (updating)
					return;

				try {
					updating = true;
					String propName = event.getPropertyName();
					// Only these two property names update a field; any other property change
					// still runs validate.
					if ("username".equals(propName))
						username.setText((String) event.getNewValue());
					else if ("password".equals(propName))
						password.setText((String) event.getNewValue());
					validate();
				} finally {
					updating = false;
				}
			}
		};
		// Registered on the server object, so dispose has to remove it from that same object.
		server.addPropertyChangeListener(listener);
	}

	public void createSection(Composite parent) {
		super.createSection(parent);
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		Section section = toolkit.createSection(parent, Section.TWISTIE | Section.EXPANDED | Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(Translate.getString("serverEditorAdministrationSection")); //$NON-NLS-1$
		section.setDescription(Translate.getString("serverEditorAdministrationDescription")); //$NON-NLS-1$
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		toolkit.createLabel(composite, Translate.getString("serverEditorUsername"));
		username = toolkit.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		username.setLayoutData(data);
		username.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;

				try {
					updating = true;

					// The value is trimmed before it is stored, so "  admin " is saved as "admin"
					// while the field still shows the spaces.
					ITask command = new SetUsernameCommand(weblogicServer, username.getText().trim());
					commandManager.executeCommand(command);
					// validate reads from the working copy, so it checks the stored, trimmed value
					// rather than the raw field text.
					validate();
				} finally {
					updating = false;
				}
			}
		});

		toolkit.createLabel(composite, Translate.getString("serverEditorPassword"));
		password = toolkit.createText(composite, ""); //$NON-NLS-1$
		password.setEchoChar('*');
		data = new GridData(GridData.FILL_HORIZONTAL);
		password.setLayoutData(data);
		password.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;

				try {
					updating = true;

					ITask command = new SetPasswordCommand(weblogicServer, password.getText().trim());
					commandManager.executeCommand(command);
					validate();
				} finally {
					updating = false;
				}
			}
		});

		Button launch = toolkit.createButton(composite, Translate.getString("serverEditorLaunchConsole"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 2;
		launch.setLayoutData(data);
		launch.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				IWeblogicConfiguration config = (IWeblogicConfiguration) server.getServerConfiguration().getDelegate();
				int port = config == null ? 7001 : config.getListenPort();

				try {
					URL url = new URL("http", server.getHostname(), port, "/console"); //$NON-NLS-1$ //$NON-NLS-2$
					WebBrowserLauncher.open(url);
				} catch (MalformedURLException e) {
					// A malformed URL is only traced; nothing is shown to the user and no browser
					// opens.
					Log.trace("Error opening URL", e);
				}
			}
		});

		// Fills the fields here if init has already set the working copy.
		initialize();
	}

	/**
	 * Dispose
	 */
	public void dispose() {
		// The listener is only added when server was non-null in init, so the same check guards
		// its removal.
		if (server != null)
			server.removePropertyChangeListener(listener);
	}

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (server != null) {
			weblogicServer = (IWeblogicServerWorkingCopy) server.getWorkingCopyDelegate();
			addChangeListener();
		}
		initialize();
	}

	/**
	 * Initialize the fields.
	 */
	protected void initialize() {
		// Returns until both the widgets exist and the working copy is set; a call from init
		// before createSection is repeated at the end of createSection.
		if (username == null || weblogicServer == null)
			return;

		try {
			// Set so that the modify listeners ignore these setText calls and issue no commands.
			updating = true;
			username.setText(weblogicServer.getUsername());
			password.setText(weblogicServer.getPassword());
		} finally {
			updating = false;
		}
	}

	/**
	 * Validate contents of the page.
	 */
	protected void validate() {
		String username = weblogicServer.getUsername();
		String password = weblogicServer.getPassword();

		// The username is checked first, so when both are empty only the username error shows; the
		// message clears only when both values are non-empty.
		if (username == null || username.length() == 0)
			setErrorMessage(Translate.getString("errorInvalidUsername")); //$NON-NLS-1$
		else if (password == null || password.length() == 0)
			setErrorMessage(Translate.getString("errorInvalidPassword")); //$NON-NLS-1$
		else
			setErrorMessage(null);
	}
}
