/*
 * Builds the form page of the server editor for a deployed portal server. init loads the
 * deploy-server adapter from the editor input's working copy and moves its info object and
 * read-only flag into the inherited editor state. createPartControl stacks two expandable
 * sections. The basic section holds an HTTP port field plus inherited base URI and admin controls;
 * the extra section holds install location and home page controls. Edits to the port field go
 * through SetHttpPortCommand and the inherited execute, so they can be undone. initialize runs at
 * the end of init and at the end of each section builder.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.editor.deploy;

import com.ibm.etools.portal.server.remote.v51.internal.WP51DeployServer;

import java.beans.PropertyChangeListener;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

public class InfoEditor extends
		com.ibm.etools.portal.server.tools.common.wpsinfo.InfoEditor {
	protected IServerWorkingCopy origServer;

	public WP51DeployServer server;

	protected PropertyChangeListener listener;

	/**
	 * Port field of the basic section; its text is parsed on every edit.
	 */
	protected Text txtHttpPort;

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;

			// The adapter is loaded only when the input supplies a working copy; the info object
			// and read-only flag are taken after it.
			this.origServer = sepi.getServer();
			if (this.origServer != null) {
				server = (WP51DeployServer) this.origServer.loadAdapter(
						WP51DeployServer.class, null);
			}
			wpsInfo = server.getWpsInfo();
			addChangeListener();
			readOnly = sepi.isServerReadOnly();
			initialize();
		}
	}

	public void createPartControl(Composite parent) {
		if (formToolkit == null)
			formToolkit = new FormToolkit(parent.getDisplay());

		final ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText(Messages.InfoEditor_0);
		form.getBody().setLayout(new GridLayout(1, false));

		Composite formComp = formToolkit.createComposite(form.getBody());
		// One column of equal width, so the two sections stack vertically.
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 10;
		layout.marginWidth = 5;
		formComp.setLayout(layout);
		
		createPartControlBasic(formToolkit, formComp);
		createPartControlExtra(formToolkit, formComp);
	}

	protected void createPartControlBasic(FormToolkit toolkit, Composite page) {

		final Section section = toolkit.createSection(page,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR
						| Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		section.setText(Messages.InfoEditor_1);
		section.setDescription(Messages.InfoEditor_2);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite composite = toolkit.createComposite(section);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		// This layout data replaces the FILL_BOTH data set just after the composite was created.
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		toolkit.createLabel(composite, Messages.InfoEditor_3);

		// Starts with the server's current port as decimal text.
		txtHttpPort = toolkit.createText(composite, String.valueOf(server
				.getHttpPort()), SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		txtHttpPort.setLayoutData(data);

		txtHttpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Text that is not an integer, such as "80a" or an empty field, ends the handler
				// with no change. A parsed value like 8080 inside the checked range becomes a
				// SetHttpPortCommand run through the inherited execute, while -1 parses but is
				// skipped.
				int port = -1;
				try {
					port = Integer.parseInt(txtHttpPort.getText());
				} catch (NumberFormatException e1) {
					return;
				}
				if (port >= 0 && port <= 65536) {
					IUndoableOperation command = new SetHttpPortCommand(server,
							port);
					execute(command);
				}
			}
		});
		createPartControlBaseURI(toolkit, composite);
		createPartControlAdmin(toolkit, composite);
		// Runs once the basic controls exist; the extra section calls it again after adding its
		// own.
		initialize();
	}

	protected void createPartControlExtra(FormToolkit toolkit, Composite page) {

		final Section section = toolkit.createSection(page,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR
						| Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		section.setText(Messages.InfoEditor_4);
		section.setDescription(Messages.InfoEditor_5);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite composite = toolkit.createComposite(section);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		
		createPartControlPortalInstallLocation(toolkit, composite);
		// Two empty labels fill two cells, one full row's width in this two-column grid, leaving a
		// blank row before the home page controls.
		toolkit.createLabel(composite, ""); //$NON-NLS-1$
		toolkit.createLabel(composite, ""); //$NON-NLS-1$
		createPartControlPortalHomePage(toolkit, composite);
		createPartControlPortalPersonalizedHomePage(toolkit, composite);
		initialize();
	}

}
