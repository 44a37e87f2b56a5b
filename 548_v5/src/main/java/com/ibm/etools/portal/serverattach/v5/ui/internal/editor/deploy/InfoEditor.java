/*
 * Builds the information page of the server editor for a deploy server. init takes the server and
 * configuration working-copy delegates from the editor input, and createPartControl lays out a
 * scrolled form with two sections. The basic section holds an HTTP port field, then the inherited
 * base URI and admin controls. Edits to the port field become SetHttpPortCommand tasks run through
 * the inherited command manager. The extra section holds the inherited install-location and
 * home-page controls. init must run before createPartControl, because the port field takes its
 * starting text from server.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

import com.ibm.etools.portal.serverattach.v5.internal.WP5DeployServerConfigurationWorkingCopy;
import com.ibm.etools.portal.serverattach.v5.internal.WP5DeployServerWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Information editor page for deploy
 */

public class InfoEditor extends com.ibm.etools.portal.server.tools.common.wpsinfoeditor.InfoEditor {
	/**
	 * origServer and origConfig come from the editor input; server and config hold their
	 * delegates, cast to the deploy-specific working-copy types.
	 */
	protected IServerConfiguration origConfig;
	public WP5DeployServerConfigurationWorkingCopy config;
	protected IServer origServer;
	public WP5DeployServerWorkingCopy server;
	protected PropertyChangeListener listener;
	protected Text txtHttpPort;

	/**
	 * Only an IServerEditorPartInput is handled; with any other input, server, config,
	 * commandManager and readOnly are never assigned here.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
			origServer = (IServer) serverInput.getServer();
			origConfig = (IServerConfiguration) serverInput
					.getServerConfiguration();

			if (origServer != null)
				server = (WP5DeployServerWorkingCopy) origServer.getDelegate();
			if (origConfig != null)
				config = (WP5DeployServerConfigurationWorkingCopy) origConfig
						.getDelegate();
			// wpsInfo is an inherited field taken from the configuration delegate;
			// addChangeListener and initialize run only after it is set.
			wpsInfo = config.getWpsInfo();
			addChangeListener();

			// This is the command manager that the port field's modify listener uses to run edits.
			commandManager = serverInput.getServerConfigurationCommandManager();
			readOnly = serverInput.isServerConfigurationReadOnly();
			initialize();
		}
	}

	/**
	 * Reuses a toolkit that is already set, and otherwise creates one on the parent's display.
	 */
	public void createPartControl(Composite parent) {
		if (formToolkit == null)
			formToolkit = new FormToolkit(parent.getDisplay());

		ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText(Messages.getString("InfoEditor.0")); //$NON-NLS-1$
		form.getBody().setLayout(new GridLayout(1, false));

		Composite bodyComp = formToolkit.createComposite(form.getBody());
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 10;
		layout.marginWidth = 5;
		bodyComp.setLayout(layout);

		// The basic section is created first, so it sits above the extra section in the one-column
		// body layout.
		createPartControlBasic(formToolkit, bodyComp);
		createPartControlExtra(formToolkit, bodyComp);
	}

	protected void createPartControlBasic(FormToolkit toolkit, Composite parent) {
		int sectionStyle = Section.TWISTIE | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR;
		Section section = toolkit.createSection(parent, sectionStyle);
		section.setText(Messages.getString("InfoEditor.1")); //$NON-NLS-1$
		section.setDescription(Messages.getString("InfoEditor.2")); //$NON-NLS-1$

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		section.setLayoutData(data);

		Composite composite = toolkit.createComposite(section);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		composite.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		// Replaces the GridData set on this composite earlier in the method, so fill alignment is
		// what remains in effect.
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		toolkit.createLabel(composite, Messages.getString("InfoEditor.3")); //$NON-NLS-1$

		// The starting text is the working copy's current port, so server must already have been
		// set by init.
		txtHttpPort = toolkit.createText(composite, String.valueOf(server.getHttpPort()),SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		txtHttpPort.setLayoutData(data);

		// Pushes edits of the HTTP port through the command manager
		txtHttpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int port = -1;
				
				try {
					// Non-numeric text, such as an empty field or "80a", makes parseInt throw, and
					// that edit produces no command.
					port = Integer.parseInt(txtHttpPort.getText());					
				}catch(NumberFormatException nfe) {
				  return;
				}
				
				// Values from 0 through 65536 are accepted; for example "8080" becomes a
				// SetHttpPortCommand, while "-1" is ignored. Without a command manager, no value
				// is applied.
				if(port >=0 && port <=65536) { // only apply if port number is valid
					if (commandManager != null) {
						SetHttpPortCommand task = new SetHttpPortCommand(server, port);
						commandManager.executeCommand(task);
					}
				}
			}
		});

		// The base URI and admin rows go into the same two-column composite, after the port row.
		createPartControlBaseURI(toolkit, composite);
				
		createPartControlAdmin(toolkit, composite);

		// Repeats the initialize() call made in init, now after this section's controls exist.
		initialize();
	}

	protected void createPartControlExtra(FormToolkit toolkit, Composite parent) {
		int sectionStyle = Section.TWISTIE | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR;
		Section section = toolkit.createSection(parent, sectionStyle);
		section.setText(Messages.getString("InfoEditor.4")); //$NON-NLS-1$
		section.setDescription(Messages.getString("InfoEditor.5")); //$NON-NLS-1$

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		section.setLayoutData(data);

		Composite composite = toolkit.createComposite(section);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		composite.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		// Replaces the GridData set just above with a new object that has the same fill flags.
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		createPartControlPortalInstallLocation(toolkit, composite);
		// Two empty labels fill both cells of one row in the two-column grid, leaving a blank row
		// between the install location and the home page controls.
		toolkit.createLabel(composite, ""); //$NON-NLS-1$
		toolkit.createLabel(composite, ""); //$NON-NLS-1$
		createPartControlPortalHomePage(toolkit, composite);
		createPartControlPortalPersonalizedHomePage(toolkit, composite);
		// initialize() runs again here, once the extra section's controls are built.
		initialize();
	}
}
