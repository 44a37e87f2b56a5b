/*
 * Builds the form page of the server editor for an attached portal server. init takes the server
 * working copy from the editor input, loads its attach-server adapter, and moves that adapter's
 * info object, a change listener and the read-only flag into the inherited editor state.
 * createPartControl lays out a scrolled form with three expandable sections. Each section is
 * filled by one of the three section builders below, which call inherited helpers to add the
 * controls. initialize runs at the end of init and again once the controls exist.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.editor.attach;

import com.ibm.etools.portal.server.remote.common.ui.internal.editor.attach.Messages;
import com.ibm.etools.portal.server.remote.v51.internal.WP51AttachServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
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
	/**
	 * Server working copy taken from the editor input; the typed server below is loaded from it.
	 */
	protected IServerWorkingCopy origServer;

	/**
	 * Attach-server view of the working copy, and the source of the info object the inherited
	 * editor shows.
	 */
	public WP51AttachServer server;

	protected PropertyChangeListener listener;

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;

			// The adapter is loaded only when the input supplies a working copy; the steps after
			// it read from that adapter.
			this.origServer = sepi.getServer();
			if (this.origServer != null) {
				server = (WP51AttachServer) this.origServer.loadAdapter(
						WP51AttachServer.class, null);
			}
			// The info object is stored before the inherited listener and initialize calls run,
			// and the read-only flag comes straight from the editor input.
			wpsInfo = server.getWpsInfo();
			addChangeListener();
			readOnly = sepi.isServerReadOnly();
			initialize();

		}
	}

	public void createPartControl(Composite parent) {
		// A toolkit already held in the inherited state is reused, so only the first call creates
		// one for this display.
		if (formToolkit == null)
			formToolkit = new FormToolkit(parent.getDisplay());

		final ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText(WPSDebugPlugin.getResourceStr("L-WPSTitle"));
		form.getBody().setLayout(new GridLayout(1, false));

		Composite formComp = formToolkit.createComposite(form.getBody());
		GridLayout formLayout = new GridLayout(1, false);
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 5;
		formComp.setLayout(formLayout);

		// Each section starts expanded with a twistie, title bar and description. Its client
		// composite is built, laid out and bordered before setClient makes it the section's
		// collapsible content.
		Section sectionBasic = formToolkit.createSection(formComp,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR
						| Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		sectionBasic.setText(Messages.InfoEditor_0);
		sectionBasic.setDescription(Messages.InfoEditor_1);
		sectionBasic.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compBasic = formToolkit.createComposite(sectionBasic);
		createPartControlBasic(formToolkit, compBasic);
		compBasic.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		// paintBordersFor has the toolkit paint borders around the toolkit-style controls in this
		// composite.
		formToolkit.paintBordersFor(compBasic);
		sectionBasic.setClient(compBasic);

		Section sectionPortlet = formToolkit.createSection(formComp,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR
						| Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		sectionPortlet.setText(Messages.InfoEditor_2);
		sectionPortlet.setDescription(Messages.InfoEditor_3);
		sectionPortlet.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compPortlet = formToolkit.createComposite(sectionPortlet);
		createPartControlPortletSection(formToolkit, compPortlet);
		compPortlet
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
						| GridData.VERTICAL_ALIGN_FILL));
		formToolkit.paintBordersFor(compPortlet);
		sectionPortlet.setClient(compPortlet);


		Section sectionPortal = formToolkit.createSection(formComp,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR
						| Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		sectionPortal.setText(Messages.InfoEditor_4);
		sectionPortal.setDescription(Messages.InfoEditor_5);
		sectionPortal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compPortal = formToolkit.createComposite(sectionPortal);
		createPartControlPortalSection(formToolkit, compPortal);
		compPortal
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
						| GridData.VERTICAL_ALIGN_FILL));
		formToolkit.paintBordersFor(compPortal);
		sectionPortal.setClient(compPortal);
		
						
		// Called again now that the section controls exist; the earlier call in init ran before
		// any were created.
		initialize();
	}

	protected void createPartControlBasic(FormToolkit toolkit, Composite composite) {

		// Two columns, with 15-pixel gaps between columns and 5-pixel gaps between rows; the five
		// inherited helpers below add their controls into this grid in call order.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		createPartControlPortal(toolkit, composite);
		createPartControlPortalPersonalizedHomePage(toolkit, composite);
		createPartControlAdmin(toolkit, composite);
		createPartControlDebugger(toolkit, composite);
		createPartControlUseAnonymousUserAccess(toolkit, composite);

	}

	protected void createPartControlPortletSection(FormToolkit toolkit,
			Composite composite) {

		// Same two-column grid as the basic section, holding the portlet deployment controls.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		createPartControlDeployPortlets(toolkit, composite);
		createPartControlUseSeparatePage(toolkit, composite);
	}

	protected void createPartControlPortalSection(FormToolkit toolkit,
			Composite composite) {

		// Same grid again, for the portal deployment and install-location controls.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		createPartControlDeployPortals(toolkit, composite);
		createPartControlPortalInstallLocation(toolkit, composite);
	}
}
